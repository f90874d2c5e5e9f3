/*
 * The type field picks the behavior. Type 0 (INSTANCE) accepts any model and fetches it with
 * ObjectFetcher(1, model). Type 1 casts the model to File and uses ObjectFetcher(0, file). Any
 * other type accepts nothing and builds null. Width, height and options are ignored.
 */
package unnamed;

import java.io.File;

public final class FileModelLoader implements DrmProvider {
    public static final FileModelLoader INSTANCE = new FileModelLoader(0);
    public final int type;

    public FileModelLoader(int type) {
        this.type = type;
    }

    @Override
    public final boolean handles(Object model) {
        switch (type) {
            case 0:
                return true;
            case 1:
                File file = (File) model;
                return true;
            default:
                return false;
        }

    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, EncodeOptions options) {
        switch (type) {
            case 0:
                return new LoadData(new ObjectKey(model), new ObjectFetcher(1, model));
            case 1:
                File file = (File) model;
                return new LoadData(new ObjectKey(file), new ObjectFetcher(0, file));
            default:
                return null;
        }

    }
}
