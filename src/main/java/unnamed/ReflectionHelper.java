/*
 * Picks a Kotlin reflection factory once, at class load: the full implementation when it can be
 * loaded and instantiated, otherwise the basic factory. createKotlinClass wraps a Java class in a
 * ClassReference.
 */
package unnamed;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.ReflectionFactory;

public abstract class ReflectionHelper {

    public static final ReflectionFactory FACTORY;

    static {
        ReflectionFactory factory = null;
        try {
            Class<?> cls = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl");
            factory = (ReflectionFactory) cls.newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            // fall back to the default factory
        }
        // FACTORY is never null, because any caught failure leaves factory null and selects the
        // default.
        FACTORY = factory != null ? factory : new ReflectionFactory();
    }

    public static ClassReference createKotlinClass(Class jClass) {
        FACTORY.getClass();
        return new ClassReference(jClass);
    }
}
