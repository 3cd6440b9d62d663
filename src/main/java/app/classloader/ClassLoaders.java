package app.classloader;

import dalvik.system.DelegateLastClassLoader;

/**
 * Class loader helpers.
 */
public abstract class ClassLoaders {
    /** Creates a loader that looks up classes in {@code dex} before asking {@code parent}. */
    public static DelegateLastClassLoader createLoader(ClassLoader parent, String dex) {
        // DelegateLastClassLoader takes the dex path first and the parent loader second.
        return new DelegateLastClassLoader(dex, parent);
    }

    public static void init() {
        // no-op
    }
}
