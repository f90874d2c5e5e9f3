/*
 * Resolves class names to Class objects through a static two-level cache, keyed first by class
 * loader and then by name. Lookup failures are wrapped as Fragment.InstantiationException, with a
 * message for each cause. The cache is static, so every instance and caller shares it.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentClassLoaders {
    public final FragmentManager host;
    /**
     * Maps each ClassLoader to its own map from class name to the Class loaded through it.
     */
    public static final SimpleArrayMap classCache = new SimpleArrayMap(0);

    public FragmentClassLoaders(FragmentManager host) {
        this.host = host;
    }

    /**
     * On a miss the class is loaded without initializing it (forName with initialize false) and
     * then stored, so the same name under the same loader is loaded once. A ClassNotFoundException
     * propagates and caches nothing.
     */
    public static Class loadClass(ClassLoader classLoader, String className) throws ClassNotFoundException {
        SimpleArrayMap cache = classCache;
        SimpleArrayMap classMap = (SimpleArrayMap) cache.get(classLoader);
        if (classMap == null) {
            classMap = new SimpleArrayMap(0);
            cache.put(classLoader, classMap);
        }
        Class<? extends Object> cls = (Class) classMap.get(className);
        if (cls == null) {
            Class loadedClass = Class.forName(className, false, classLoader);
            classMap.put(className, loadedClass);
            return loadedClass;
        }
        return cls;
    }

    /**
     * Turns a ClassCastException or a ClassNotFoundException into Fragment.InstantiationException,
     * keeping the cause and naming the class in the message.
     */
    public static Class loadClassOrThrow(ClassLoader classLoader, String className) {
        try {
            return loadClass(classLoader, className);
        } catch (ClassCastException e) {
            throw new Fragment.InstantiationException("Unable to instantiate fragment " + className + ": make sure class is a valid subclass of Fragment", e);
        } catch (ClassNotFoundException e2) {
            throw new Fragment.InstantiationException("Unable to instantiate fragment " + className + ": make sure class name exists", e2);
        }
    }
}
