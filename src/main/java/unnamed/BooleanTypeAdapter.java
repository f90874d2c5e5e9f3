package unnamed;

public class BooleanTypeAdapter extends TypeAdapter {

    @Override
    public final Object read(JsonReader jsonReader) {
        // Token 9 is a JSON null
        if (jsonReader.peekToken() == 9) {
            jsonReader.consumeNull();
            return null;
        }
        return Boolean.valueOf(jsonReader.readBoolean());
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) {
        Boolean bool = (Boolean) value;
        // Written as JSON null or a boolean token, the two forms that read takes back.
        if (bool == null) {
            jsonWriter.writeNull();
        } else {
            jsonWriter.writeBoolean(bool);
        }
    }
}
