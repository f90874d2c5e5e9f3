/*
 * Turns JSON text into an object of a requested type. fromJson trims the text, parses text wrapped
 * in square brackets with one org.json.alipay class and text wrapped in braces with another, and
 * passes any other text through unchanged. convert then tries the shared converters against the
 * raw class of the target type.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.alipay.JSONException;

public abstract class JsonDecoder {
    public static final ArrayList converters = new ArrayList();

    public JsonDecoder() {
    }

    public static final Object convert(Object json, Type type) throws IllegalAccessException, InstantiationException, JSONException {
        Object result;
        // Converters are tried in list order; the first one that accepts the raw class and returns
        // non-null wins. A null result lets later converters try, and the method returns null if
        // none succeed.
        for (Object converter : converters) {
            if (((Converter) converter).canHandle(CommonUtils.toRawClass(type))) {
                result = ((Converter) converter).convert(json, type);
                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    public static final Object fromJson(String json, Type type) throws IllegalAccessException, InstantiationException, JSONException {
        // Null or empty input returns null without calling any converter.
        if (json != null && json.length() != 0) {
            Object result;
            json = json.trim();
            if (json.startsWith("[") && json.endsWith("]")) {
                result = new org.json.alipay.a(json);
                return convert(result, type);
            }
            else if (json.startsWith("{") && json.endsWith("}")) {
                result = new org.json.alipay.b(json);
                return convert(result, type);
            }
            else {
                return convert(json, type);
            }
        }
        else {
            return null;
        }
    }

    static {
        // The order of registration sets precedence, because convert stops at the first non-null
        // result.
        converters.add(new PrimitiveConverter(6));
        converters.add(new PrimitiveConverter(3));
        converters.add(new PrimitiveConverter(2));
        converters.add(new PrimitiveConverter(5));
        converters.add(new ObjectConverter());
        converters.add(new PrimitiveConverter(1));
        converters.add(new PrimitiveConverter(0));
        converters.add(new PrimitiveConverter(4));
    }


}
