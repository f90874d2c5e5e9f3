/*
 * startNext walks the source keys in order. For each key whose cached file exists, it tries that
 * file's model loaders until one yields load data with a usable load path, then starts fetching
 * with this object as callback. sourceIndex, loaderIndex and the loader list persist between
 * calls, so a later call resumes with the next untried loader or key. onDataReady and onLoadFailed
 * forward results for the current key to the load callback.
 */
package unnamed;

import java.io.File;
import java.util.List;

/**
 * Looks up each source key in the disk cache and tries the model loaders for a cached file until one starts loading.
 */
public final class ResourceFetcherGenerator implements DataFetcherGenerator, FetcherCallbacks {
    public final List<Key> sourceKeys;
    public final LoadContext helper;
    public final LoadCallback callback;

    public int sourceIndex = -1;
    public Key currentKey;
    public List modelLoaders;
    public int loaderIndex;
    public volatile LoadData currentLoadData;
    public File currentFile;

    public ResourceFetcherGenerator(List<Key> keys, LoadContext helper, LoadCallback cb) {
        sourceKeys = keys;
        this.helper = helper;
        callback = cb;
    }

    @Override
    public final boolean startNext() {
        while (true) {
            boolean started = false;
            // Leftover loaders for the current key are tried first. A key with no cached file, or
            // with an empty loader list, skips straight to the next key.
            if (modelLoaders != null && loaderIndex < modelLoaders.size()) {
                currentLoadData = null;
                while (!started && loaderIndex < modelLoaders.size()) {
                    @SuppressWarnings("unchecked") List<DrmProvider> loaders = modelLoaders;
                    DrmProvider loader = loaders.get(loaderIndex++);
                    currentLoadData = loader.buildLoadData(currentFile,
                            helper.width,
                            helper.height,
                            helper.options);

                    if (currentLoadData != null && helper.getLoadPath(currentLoadData.fetcher.getDataClass())
                            != null) {
                        started = true;
                        currentLoadData.fetcher.loadData(helper.priority, this);
                    }
                }

                // Returns false if all of this key's remaining loaders failed to start. The loader
                // index then sits at the end, so the next call moves on to the next key.
                return started;
            }

            sourceIndex++;
            if (sourceIndex >= sourceKeys.size()) {
                return false;
            }

            Key sourceKey = sourceKeys.get(sourceIndex);

            DataCacheKey originalKey = new DataCacheKey(sourceKey, helper.signature);
            DiskCache diskCache = helper.diskCacheProvider.getDiskCache();
            currentFile = diskCache.get(originalKey);
            if (currentFile != null) {
                currentKey = sourceKey;
                modelLoaders = helper.registryHolder.getRegistry().getModelLoaders(currentFile);
                loaderIndex = 0;
            }
        }
    }

    @Override
    public final void onDataReady(Object data) {
        callback.onDataFetcherReady(currentKey, data, currentLoadData.fetcher, 3,
                    currentKey);
    }

    @Override
    public final void onLoadFailed(Exception e) {
        callback.onDataFetcherFailed(currentKey, e, currentLoadData.fetcher, 3);
    }

    @Override
    public final void cancel() {
        // The volatile field is read once so that the null check and the cancel act on the same
        // load data.
        LoadData local = currentLoadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }
}
