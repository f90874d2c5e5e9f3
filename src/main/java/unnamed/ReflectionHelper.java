package unnamed;

public abstract class ReflectionHelper {

    public static final KotlinReflectionFactory FACTORY;

    static {
        // Any listed failure leaves factory null, so FACTORY falls back to the plain factory and
        // is never null.
        KotlinReflectionFactory factory = null;
        try {
            Class<?> cls = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl");
            factory = (KotlinReflectionFactory) cls.newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            // fall back to the default factory
        }
        FACTORY = factory != null ? factory : new KotlinReflectionFactory();
    }

    public static ClassifierImpl createKotlinClass(Class jClass) {
        // Throws only if FACTORY is null. The returned classifier does not depend on the factory.
        FACTORY.getClass();
        return new ClassifierImpl(jClass);
    }
}
