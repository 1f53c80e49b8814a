/*
 * Combines several model loaders of one data type into one, trying their fetchers in order until
 * one yields data. buildLoadData asks each loader that handles the model for load data and wraps
 * every non-null result's fetcher in a MultiFetcher, keyed by the last loader's source key.
 * MultiFetcher starts the first fetcher, acts as its callback, and on a null result or a failure
 * moves to the next one. Failures are collected in a list taken from the shared pool in loadData
 * and given back in cleanup.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.util.Preconditions;

/**
 * A {@link ModelLoader} that delegates to a list of {@link ModelLoader}s with the same data
 * type to fetch data.
 *
 * @param <Model> The type of the model.
 * @param <Data>  The type of data that this loader loads (and its data fetcher provides).
 */
public class MultiModelLoader<Model, Data> implements ModelLoader<Model, Data> {

    /**
     * Pool of lists used to collect the exceptions of the delegated fetchers.
     */
    public final Pools.Pool<List<Throwable>> listPool;

    /**
     * Tried in list order; that order decides which fetcher runs first and which source key is
     * kept.
     */
    public final List<ModelLoader<Model, Data>> loaders;

    public MultiModelLoader(List<ModelLoader<Model, Data>> modelLoaders, Pools.Pool<List<Throwable>> listPool) {
        this.loaders = modelLoaders;
        this.listPool = listPool;
    }

    @Override
    public LoadData<Data> buildLoadData(Model model, int width, int height, Options options) {
        // Ends as the key of the last loader that returned load data: with loaders A and B both
        // matching, B's key is used although A's fetcher runs first.
        Key sourceKey = null;
        int size = loaders.size();
        List<DataFetcher<Data>> fetchers = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            ModelLoader<Model, Data> modelLoader = loaders.get(i);
            if (modelLoader.handles(model)) {
                ModelLoader.LoadData<Data> loadData = modelLoader.buildLoadData(model, width, height, options);
                if (loadData != null) {
                    sourceKey = loadData.sourceKey;
                    fetchers.add(loadData.fetcher);
                }
            }
        }

        // null when no loader handles the model or every matching loader returns null load data.
        return !fetchers.isEmpty() ? new LoadData<>(sourceKey, new MultiFetcher<>(fetchers, listPool)) : null;
    }

    @Override
    public boolean handles(Model model) {
        for (ModelLoader<Model, Data> loader : loaders) {
            if (loader.handles(model)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "MultiModelLoader{" + "modelLoaders=" + Arrays.toString(loaders.toArray(new ModelLoader[loaders.size()])) + '}';
    }


    /**
     * A DataFetcher that delegates to a list of DataFetchers for the same data type.
     *
     * @param <Data> The type of data that this loader loads (and its data fetchers provide).
     */
    public static class MultiFetcher<Data> implements DataFetcher<Data>, DataFetcher.DataCallback<Data> {

        public final List<DataFetcher<Data>> fetchers;
        public final Pools.Pool<List<Throwable>> exceptionPool;

        /**
         * Index of the fetcher now running; it only moves forward and is not reset, so loadData
         * starts from wherever it stands.
         */
        public int currentIndex;
        public Priority priority;
        public DataCallback<? super Data> callback;

        /**
         * Taken from the pool in loadData, must be non-null whenever a fetcher fails, and handed
         * back to the pool in cleanup.
         */
        @Nullable
        public List<Throwable> exceptions;

        public MultiFetcher(List<DataFetcher<Data>> fetchers, Pools.Pool<List<Throwable>> exceptionPool) {
            this.exceptionPool = exceptionPool;
            // Rejects an empty list, since getDataClass, getDataSource and loadData all read from
            // the fetcher list by index.
            Preconditions.checkNotEmpty(fetchers);
            this.fetchers = fetchers;
            currentIndex = 0;
        }

        @NonNull
        @Override
        public Class<Data> getDataClass() {
            // All fetchers load the same data type, so the first one answers for the whole list.
            return fetchers.get(0).getDataClass();
        }

        @Override
        public void cleanup() {
            // Releases the list and then nulls the field, so a second cleanup does not release it
            // again.
            if (exceptions != null) {
                exceptionPool.release(exceptions);
            }
            exceptions = null;
            for (DataFetcher<Data> fetcher : fetchers) {
                fetcher.cleanup();
            }
        }

        @Override
        public void onDataReady(Data data) {
            // A null result counts as a miss, not a failure: nothing is added to exceptions before
            // the next fetcher starts.
            if (data != null) {
                callback.onDataReady(data);
            } else {
                startNextOrFail();
            }
        }

        @Override
        public void onLoadFailed(Exception e) {
            // A failure reported before loadData finds exceptions null and makes this check throw.
            Preconditions.checkNotNull(exceptions).add(e);
            startNextOrFail();
        }

        /**
         * Cancels every fetcher, including ones that have not started or have already finished.
         */
        @Override
        public void cancel() {
            for (DataFetcher<Data> fetcher : fetchers) {
                fetcher.cancel();
            }
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return fetchers.get(0).getDataSource();
        }

        @Override
        public void loadData(Priority priority,
                             DataCallback<? super Data> callback) {
            this.priority = priority;
            this.callback = callback;
            exceptions = exceptionPool.acquire();
            fetchers.get(currentIndex).loadData(priority, this);
        }

        public final void startNextOrFail() {
            // Example with three fetchers: failures at index 0 and 1 advance to 2, and a failure
            // at 2 reports one GlideException holding all three causes; the copy keeps those
            // causes after cleanup returns the pooled list.
            if (currentIndex < fetchers.size() - 1) {
                currentIndex++;
                // Goes on with the same list, so the causes of earlier fetchers are kept.
                fetchers.get(currentIndex).loadData(priority, this);
            } else {
                Preconditions.checkNotNull(exceptions);
                callback.onLoadFailed(new GlideException("Fetch failed", new ArrayList<>(exceptions)));
            }
        }
    }
}
