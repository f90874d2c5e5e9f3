package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/** Provides a TypeAdapter for a single known type and its hierarchy. */
public final class SingleTypeAdapterFactory2 implements TypeAdapterFactory {
    public final Class type;
    public final Class hierarchyType;
    public final TypeAdapter adapter;

    public SingleTypeAdapterFactory2(Class type, Class hierarchyType, TypeAdapter adapter) {
        this.type = type;
        this.hierarchyType = hierarchyType;
        this.adapter = adapter;
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        Class rawType = typeToken.getRawType();
        boolean matches = rawType == this.type
                || rawType == this.hierarchyType;
        return matches ? this.adapter : null;
    }

    @Override
    public final String toString() {
        return "Factory[type=" + this.hierarchyType.getName()
                + "+" + this.type.getName()
                + ",adapter=" + this.adapter + "]";
    }
}
