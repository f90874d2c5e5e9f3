/*
 * Converts between JSON numbers and byte values, with null passing through unchanged in both
 * directions.
 */
package unnamed;

public class ByteTypeAdapter extends ez1 {
    @Override
    public final Object b(bm0 jsonReader) {
        // A peeked token code of 9 is consumed with F and read as null.
        if (jsonReader.J() == 9) {
            jsonReader.F();
            return null;
        }
        int value;
        try {
            value = jsonReader.B();
        } catch (NumberFormatException e) {
            throw new cm0(e);
        }
        // The accepted range is -128 to 255, so 200 is narrowed to the byte -56. A value of 256
        // throws cm0 with the reader's path.
        if (value <= 255 && value >= -128) {
            return (byte) value;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Lossy conversion from ").append(value).append(" to byte; at path ");
        sb.append(jsonReader.u(true));
        throw new cm0(sb.toString());
    }

    @Override
    public final void c(dm0 jsonWriter, Object obj) {
        Number number = (Number) obj;
        if (number == null) {
            jsonWriter.v();
        } else {
            // byteValue narrows wider numbers the same way, without any range check.
            jsonWriter.C(number.byteValue());
        }
    }
}
