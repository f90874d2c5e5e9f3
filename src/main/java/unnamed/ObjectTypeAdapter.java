/*
 * Reads any JSON value into an ArrayList, OrderedMap, String, number, Boolean or null. Nested
 * arrays and objects are walked with an explicit stack of parents instead of recursion, so nesting
 * depth is not limited by the call stack. Writing looks up the adapter for the value's runtime
 * class and delegates to it, except that a class resolving back to this adapter type is written as
 * an empty object.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ObjectTypeAdapter extends TypeAdapter {
    public static final ObjectTypeFactory FACTORY = new ObjectTypeFactory(1);
    public final Gson gson;
    /**
     * Passed to StringFormat.readNumber to choose how JSON numbers are read.
     */
    public final int numberStrategy;

    public ObjectTypeAdapter(Gson gson, int i) {
        this.gson = gson;
        this.numberStrategy = i;
    }

    @Override
    public final Object read(JsonReader jsonReader) {
        int token = jsonReader.peekToken();
        // Category 0 opens an array and 2 an object; any other category is a scalar read by
        // readByToken.
        int i = ActionParser.categoryOf(token);
        Object current;
        if (i != 0) {
            if (i != 2) {
                current = null;
            } else {
                jsonReader.beginObject();
                current = new OrderedMap(true);
            }
        } else {
            jsonReader.beginArray();
            current = new ArrayList<>();
        }
        if (current == null) {
            return readByToken(token, jsonReader);
        }
        // Enclosing containers of the one currently being filled
        ArrayDeque<Object> arrayDeque = new ArrayDeque<>();
        while (true) {
            if (jsonReader.hasNext()) {
                // Object members need their name read before the value; array elements have none.
                String name = current instanceof Map ? jsonReader.readName() : null;
                int peekToken = jsonReader.peekToken();
                int i2 = ActionParser.categoryOf(peekToken);
                Object value;
                if (i2 != 0) {
                    if (i2 != 2) {
                        value = null;
                    } else {
                        jsonReader.beginObject();
                        value = new OrderedMap(true);
                    }
                } else {
                    jsonReader.beginArray();
                    value = new ArrayList<>();
                }
                boolean isContainer = value != null;
                if (value == null) {
                    value = readByToken(peekToken, jsonReader);
                }
                if (current instanceof List) {
                    ((List) current).add(value);
                } else {
                    ((Map) current).put(name, value);
                }
                // A new container is added to its parent first, then filled. For {"a":[1,2]}, the
                // list is put under "a" and the map is pushed; 1 and 2 go into the list; ending
                // the array pops the map; ending the object returns it.
                if (isContainer) {
                    arrayDeque.addLast(current);
                    current = value;
                }
            } else {
                if (current instanceof List) {
                    jsonReader.endArray();
                } else {
                    jsonReader.endObject();
                }
                // An empty stack means the outermost container just closed.
                if (arrayDeque.isEmpty()) {
                    return current;
                }
                current = arrayDeque.removeLast();
            }
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        if (obj == null) {
            jsonWriter.writeNull();
            return;
        }
        Class cls = obj.getClass();
        Gson gson = this.gson;
        gson.getClass();
        TypeAdapter adapter = gson.getAdapter(new TypeToken(cls));
        // Delegating to an adapter of this type would come straight back here with the same class,
        // so {} is written instead.
        if (adapter instanceof ObjectTypeAdapter) {
            jsonWriter.beginObject();
            jsonWriter.endObject();
            return;
        }
        adapter.write(jsonWriter, obj);
    }

    public final Serializable readByToken(int token, JsonReader jsonReader) {
        int i = ActionParser.categoryOf(token);
        // Categories 7, 6, 5 and 8 read a boolean, a number, a string and a null.
        if (i != 7) {
            if (i != 6) {
                if (i != 5) {
                    if (i == 8) {
                        jsonReader.consumeNull();
                        return null;
                    }
                    // Any other category is passed to Failures.illegalState with the token's name.
                    Failures.illegalState("Unexpected token: ".concat(EnumStrings.tokenName(token)));
                    return null;
                }
                return jsonReader.readString();
            }
            return StringFormat.readNumber(this.numberStrategy, jsonReader);
        }
        return jsonReader.readBoolean();
    }
}
