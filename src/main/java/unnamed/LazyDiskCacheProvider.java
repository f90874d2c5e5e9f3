/*
 * Lazily creates one object and caches it, using double-checked locking on this and a volatile
 * field so other threads see the finished reference. Both methods share the same instance field.
 * getDiskCache builds a disk cache in an "image_manager_disk_cache" folder under the app cache
 * directory, falling back to tg(27). get delegates to the wrapped wd0 provider.
 */
package unnamed;

import java.io.File;

public final class LazyDiskCacheProvider implements wd0 {
    public final Object provider;
    public volatile Object instance;

    public LazyDiskCacheProvider(Object obj) {
        this.provider = obj;
    }

    public zx getDiskCache() {
        if ((zx) this.instance == null) {
            synchronized (this) {
                if ((zx) this.instance == null) {
                    nv1 factory = (nv1) this.provider;
                    ci2 cacheDirSource = (ci2) factory.b;
                    File cacheDir = cacheDirSource.b.getCacheDir();
                    Object obj = null;
                    File file = cacheDir == null ? null : new File(cacheDir, "image_manager_disk_cache");
                    // The folder must already be a directory or be created by mkdirs. Otherwise
                    // obj stays null and the fallback below is used.
                    if (file != null && (file.isDirectory() || file.mkdirs())) {
                        obj = new da0(file);
                    }
                    this.instance = obj;
                }
                // The fallback is set inside the lock, so no caller can see a null instance after
                // this block.
                if ((zx) this.instance == null) {
                    this.instance = new tg(27);
                }
            }
        }
        return (zx) this.instance;
    }

    @Override
    public Object get() {
        if (this.instance == null) {
            synchronized (this) {
                if (this.instance == null) {
                    Object obj = ((wd0) this.provider).get();
                    bl0.g(obj, "Argument must not be null");
                    this.instance = obj;
                }
            }
        }
        return this.instance;
    }
}
