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
        // Null is written through writeString as the text null, the same way as the booleans.
        jsonWriter.writeString(bool == null ? "null" : bool.toString());
    }
}
