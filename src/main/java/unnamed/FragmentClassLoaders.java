package unnamed;

public final class FragmentClassLoaders {
    public final FragmentManager2 host;
    /**
     * Two levels: class loader to a map of class name to Class.
     */
    public static final fl1 classCache = new fl1(0);

    public FragmentClassLoaders(FragmentManager2 host) {
        this.host = host;
    }

    public static Class loadClass(ClassLoader classLoader, String className) throws ClassNotFoundException {
        fl1 cache = classCache;
        // Per-loader map is created on first use.
        fl1 classMap = (fl1) cache.get(classLoader);
        if (classMap == null) {
            classMap = new fl1(0);
            cache.put(classLoader, classMap);
        }
        Class<? extends Object> cls = (Class) classMap.get(className);
        if (cls == null) {
            // initialize false loads the class without running its static initializers.
            Class loadedClass = Class.forName(className, false, classLoader);
            classMap.put(className, loadedClass);
            return loadedClass;
        }
        return cls;
    }

    /**
     * Both failures become km carrying the class name.
     */
    public static Class loadClassOrThrow(ClassLoader classLoader, String className) {
        try {
            return loadClass(classLoader, className);
        } catch (ClassCastException e) {
            throw new km("Unable to instantiate fragment " + className + ": make sure class is a valid subclass of Fragment", e);
        } catch (ClassNotFoundException e2) {
            throw new km("Unable to instantiate fragment " + className + ": make sure class name exists", e2);
        }
    }
}
