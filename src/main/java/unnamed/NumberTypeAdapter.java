/*
 * Reads JSON numbers or null into the number type chosen by numberType, and writes values as
 * Number. FACTORY exposes a shared instance built with type 2.
 */
package unnamed;

public final class NumberTypeAdapter extends TypeAdapter {
    public static final AdapterFactory FACTORY;
    public final int numberType;

    static {
        NumberTypeAdapter numberTypeAdapter = new NumberTypeAdapter(2);
        FACTORY = new AdapterFactory(numberTypeAdapter, 0);
    }

    public NumberTypeAdapter(int numberType) {
        this.numberType = numberType;
    }

    @Override
    public final Object read(JsonInput reader) {
        int token = reader.peekToken();
        int ordinal = ActionParser.ordinalOf(token);
        // Only token ordinals 5 and 6 are read as numbers and ordinal 8 as null. Any other token
        // throws, naming the token and the reader's path.
        if (ordinal != 5 && ordinal != 6) {
            if (ordinal == 8) {
                reader.consumeNull();
                return null;
            }
            throw new JsonFormatException("Expecting number, got: " + EnumStrings.nameOf(token) + "; at path " + reader.path(false));
        }
        return MapUtils.readNumber(this.numberType, reader);
    }

    @Override
    public final void write(JsonOutput writer, Object number) {
        // The value must be a Number, or this cast throws ClassCastException.
        writer.value((Number) number);
    }
}
