/*
 * Loads Android resource ids into data of a chosen type, following Glide's pattern of model
 * loaders, factories and data fetchers. Each of the three nested factories is also the
 * ResourceReader that opens and closes one data type: a raw InputStream, an AssetFileDescriptor or
 * a Drawable. Its build() wraps that reader in a ResourceIdLoader. buildLoadData takes Resources
 * from the requested theme, or else from the application context, and returns a LoadEntry holding
 * a ResourceFetcher. The fetcher opens the data in loadData, hands it or a missing-resource
 * failure to the callback, and closes it in cleanup.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;
import java.io.InputStream;

/**
 * Allows loading a resource for the given model into the given arbitrary data type for a
 * specific resource type.
 *
 * @param <DataT>type of resource.
 */
public final class ResourceIdLoader<DataT> implements ModelDataLoader<Integer, DataT> {
    public final Context appContext;
    public final ResourceReader<DataT> loader;

    public ResourceIdLoader(Context context, ResourceReader<DataT> loader) {
        // Stores the application context rather than the caller's context.
        appContext = context.getApplicationContext();
        this.loader = loader;
    }

    public static ModelDataLoaderFactory<Integer, AssetFileDescriptor> newAssetFdFactory(Context context) {
        return new AssetFdLoader(context);
    }

    public static ModelDataLoaderFactory<Integer, Drawable> newDrawableFactory(Context context) {
        return new DrawableLoader(context);
    }

    public static ModelDataLoaderFactory<Integer, InputStream> newRawStreamFactory(Context context) {
        return new RawStreamLoader(context);
    }

    @Override
    public boolean handles(@NonNull Integer o) {
        // Every Integer is accepted; whether it names a real resource is only discovered when the
        // fetcher opens it.
        return true;
    }

    @Override
    public ModelDataLoader.LoadEntry<DataT> buildLoadData(@NonNull Integer resourceId, int width, int height,
                                                          @NonNull LoadSettings options) {
        // A theme passed in the options takes precedence, and its Resources are used. Otherwise
        // the application resources are used.
        Resources.Theme theme = options.getOption(ThemeOptions.THEME);
        Resources resources = theme != null ? theme.getResources() : appContext.getResources();

        // The key is built from the resource id alone; width and height are not used here.
        return new ModelDataLoader.LoadEntry<>(new ModelKey(resourceId),
            new ResourceFetcher<>(theme, resources, loader, resourceId));
    }

    /**
     * Factory for producing InputStreams from Resource files.
     */
    public static final class RawStreamLoader
        implements ModelDataLoaderFactory<Integer, InputStream>, ResourceReader<InputStream> {
        public final Context appContext;

        public RawStreamLoader(Context context) {
            // The raw context is stored as passed; the ResourceIdLoader built from it converts it
            // to the application context.
            this.appContext = context;
        }

        @Override
        @NonNull
        public ModelDataLoader<Integer, InputStream> build(
            @NonNull LoaderFactoryRegistry multiFactory) {
            // The factory passes itself as the ResourceReader, so one object both builds loaders
            // and opens streams.
            return new ResourceIdLoader<>(appContext, this);
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public InputStream openData(@Nullable Resources.Theme theme, Resources resources,
                                    int resourceId) {
            // An unknown id throws Resources.NotFoundException, which the fetcher reports as a
            // load failure.
            return resources.openRawResource(resourceId);
        }

        @Override
        public void closeData(InputStream data) throws IOException {
            data.close();
        }
    }

    /**
     * Factory for producing AssetFileDescriptors from Resource files.
     */
    public static final class AssetFdLoader
        implements ModelDataLoaderFactory<Integer, AssetFileDescriptor>,
        ResourceReader<AssetFileDescriptor> {
        public final Context appContext;

        public AssetFdLoader(Context context) {
            this.appContext = context;
        }

        @Override
        @NonNull
        public ModelDataLoader<Integer, AssetFileDescriptor> build(
            @NonNull LoaderFactoryRegistry multiFactory) {
            // Same pattern as the stream factory: this object is also the reader.
            return new ResourceIdLoader<>(appContext, this);
        }

        @Override
        public Class<AssetFileDescriptor> getDataClass() {
            return AssetFileDescriptor.class;
        }

        @Override
        public AssetFileDescriptor openData(@Nullable Resources.Theme theme, Resources resources,
                                            int resourceId) {
            // A missing id throws Resources.NotFoundException, just as in the stream variant.
            return resources.openRawResourceFd(resourceId);
        }

        @Override
        public void closeData(AssetFileDescriptor data) throws IOException {
            data.close();
        }
    }

    /**
     * Factory for producing Drawables from resource id Integers.
     */
    public static final class DrawableLoader
        implements ModelDataLoaderFactory<Integer, Drawable>,
        ResourceReader<Drawable> {
        public final Context appContext;

        public DrawableLoader(Context context) {
            this.appContext = context;
        }

        @Override
        @NonNull
        public ModelDataLoader<Integer, Drawable> build(
            @NonNull LoaderFactoryRegistry multiFactory) {
            return new ResourceIdLoader<>(appContext, this);
        }

        @Override
        public Class<Drawable> getDataClass() {
            return Drawable.class;
        }

        @Override
        public Drawable openData(@Nullable Resources.Theme theme, Resources resources,
                                 int resourceId) {
            // Delegates to ThemedDrawables with the stored context and the requested theme; the
            // resources argument is not used here.
            return ThemedDrawables.getDrawable(appContext, resourceId, theme);
        }

        /**
         * A Drawable owns no stream or descriptor, so there is nothing to release.
         */
        @Override
        public void closeData(Drawable data) throws IOException {
            // Do nothing.
        }
    }

    public interface ResourceReader<DataT> {
        DataT openData(@Nullable Resources.Theme theme, Resources resources, int resourceId);

        void closeData(DataT data) throws IOException;

        Class<DataT> getDataClass();
    }

    /**
     * Holds one opened data object from loadData until cleanup. Only cleanup closes what loadData
     * opened, so cleanup must be called after use.
     */
    public static final class ResourceFetcher<DataT> implements DataProvider<DataT> {
        @Nullable
        public final Resources.Theme theme;
        public final Resources resources;
        public final ResourceReader<DataT> loader;
        public final int resourceId;
        @Nullable
        public DataT data;

        public ResourceFetcher(@Nullable Resources.Theme theme,
                               Resources resources, ResourceReader<DataT> loader, int resourceId) {
            this.theme = theme;
            this.resources = resources;
            this.loader = loader;
            this.resourceId = resourceId;
        }

        @Override
        public void loadData(@NonNull Priority priority,
                             @NonNull DataProvider.Callback<? super DataT> callback) {
            try {
                // Kept in a field so that cleanup can close it later.
                data = loader.openData(theme, resources, resourceId);
                callback.onDataReady(data);
            } catch (Resources.NotFoundException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            // Data is null when loadData never ran or failed, and then there is nothing to close.
            if (data != null) {
                try {
                    // Close failures are swallowed, so cleanup never throws.
                    loader.closeData(data);
                } catch (IOException e) {
                    // Ignored.
                }
            }
        }

        /**
         * Opening happens synchronously inside loadData, so cancel has no pending work to stop.
         */
        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public Class<DataT> getDataClass() {
            return loader.getDataClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // The data is read from the app's own resources, so the source is reported as local.
            return DataSource.LOCAL;
        }
    }
}
