/*
 * Gives Gson the one stored adapter when a requested type's raw class is either the primitive or
 * the boxed class, so int and Integer share it. Any other type gets null, which tells Gson to ask
 * its next factory.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/** Provides one TypeAdapter for a primitive type and its boxed type, as Gson's TypeAdapters.newFactory. */
public final class BoxedTypeAdapterFactory implements TypeAdapterFactory {
    public final Class unboxed;
    public final Class boxed;
    public final TypeAdapter adapter;

    public BoxedTypeAdapterFactory(Class unboxed, Class boxed, TypeAdapter adapter) {
        this.unboxed = unboxed;
        this.boxed = boxed;
        this.adapter = adapter;
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        Class rawType = typeToken.getRawType();
        // Class objects are compared by identity, and int.class and Integer.class are distinct,
        // hence the two checks.
        boolean matches = rawType == this.unboxed
                || rawType == this.boxed;
        return matches ? this.adapter : null;
    }

    @Override
    public final String toString() {
        return "Factory[type=" + this.boxed.getName()
                + "+" + this.unboxed.getName()
                + ",adapter=" + this.adapter + "]";
    }
}
