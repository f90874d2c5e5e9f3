/*
 * Adapter factory that hands out one fixed ValueAdapter when the requested TypeKey matches its
 * target, and returns null otherwise.
 */
package unnamed;

public final class SingleTypeAdapterFactory implements AdapterFactory {

    public final ValueAdapter adapter;

    public final Object target;
    /**
     * 0 compares raw classes exactly, 1 accepts the target class or any subclass, any other value
     * compares whole TypeKeys; target must be a Class for 0 and 1 and a TypeKey otherwise, or
     * create throws ClassCastException.
     */
    public final int matchType;

    public SingleTypeAdapterFactory(int i, ValueAdapter typeAdapter, Object obj) {
        this.matchType = i;
        this.target = obj;
        this.adapter = typeAdapter;
    }

    @Override
    public final ValueAdapter create(JsonContext jsonContext, TypeKey typeKey) {
        boolean isAssignableFrom;
        switch (this.matchType) {
            case 0:
                if (typeKey.rawType != ((Class) this.target)) {
                    return null;
                }
                return this.adapter;
            case 1:
                isAssignableFrom = ((Class) this.target).isAssignableFrom(typeKey.rawType);
                if (!isAssignableFrom) {
                    return null;
                }
                // Hierarchy matches get a new TypeAdapter2 bound to the concrete raw type instead
                // of the shared adapter.
                return new TypeAdapter2(this, typeKey.rawType);
            default:
                if (!typeKey.equals(((TypeKey) this.target))) {
                    return null;
                }
                return this.adapter;
        }
    }

    public final String toString() {
        switch (this.matchType) {
            case 0:
                return "Factory[type=" + ((Class) this.target).getName() + ",adapter=" + this.adapter + "]";
            case 1:
                return "Factory[typeHierarchy=" + ((Class) this.target).getName() + ",adapter=" + this.adapter + "]";
            default:
                return super.toString();
        }
    }
}
