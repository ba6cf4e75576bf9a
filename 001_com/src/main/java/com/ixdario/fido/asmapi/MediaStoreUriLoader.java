/*
 * Loads MediaStore URIs on Android Q and later by picking a delegate loader for each request.
 * buildLoadData only creates a MediaStoreUriFetcher; the delegate is chosen when loadData runs.
 * With legacy external storage, the file path is queried and a File goes to the file loader. Media
 * document URIs go to the URI loader unchanged. Other URIs also go to the URI loader, asking for
 * the original file when ACCESS_MEDIA_LOCATION is granted. The fetcher keeps the delegate it built
 * so cancel and cleanup reach it. Two factories build loaders for ParcelFileDescriptor and
 * InputStream data.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

@RequiresApi(api = Build.VERSION_CODES.Q)
public final class MediaStoreUriLoader<DataT> implements ModelLoader<Uri, DataT> {

    public final Context appContext;
    public final ModelLoader<File, DataT> fileLoader;
    public final ModelLoader<Uri, DataT> uriLoader;
    public final Class<DataT> dataClass;

    public MediaStoreUriLoader(
            Context context,
            ModelLoader<File, DataT> fileLoader,
            ModelLoader<Uri, DataT> uriLoader,
            Class<DataT> dataClass) {
        this.appContext = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
        this.dataClass = dataClass;
    }

    @Override
    public LoadData<DataT> buildLoadData(@NonNull Uri uri, int width, int height,
                                         @NonNull LoadOptions options) {
        // No query or file access happens here; all resolution is deferred to the fetcher's
        // loadData.
        return new LoadData<>(
                new ByteArrayRewinder(uri),
                new MediaStoreUriFetcher<>(
                        appContext, fileLoader, uriLoader, uri, width, height, options, dataClass));
    }

    @Override
    public boolean canHandle(@NonNull Uri uri) {
        // The runtime SDK check makes the loader decline every URI on devices older than Q,
        // whatever the annotation says.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && MediaUriChecker.isMediaStoreUri(uri);
    }

    public static final class MediaStoreUriFetcher<DataT> implements DataFetcher<DataT> {

        public static final String[] PROJECTION = {MediaStore.Images.Media.DATA};

        public final Context appContext;
        public final ModelLoader<File, DataT> fileLoader;
        public final ModelLoader<Uri, DataT> uriLoader;
        // The uri to load data from.
        public final Uri uri;
        public final int width;
        public final int height;
        public final LoadOptions options;

        public final Class<DataT> dataClass;
        /**
         * isCancelled and fetcher are volatile, so what cancel writes on one thread is visible to
         * loadData on another, and the reverse.
         */
        public volatile boolean isCancelled;
        @Nullable
        public volatile DataFetcher<DataT> fetcher;

        public MediaStoreUriFetcher(
                Context context,
                ModelLoader<File, DataT> fileLoader,
                ModelLoader<Uri, DataT> uriLoader,
                Uri uri,
                int width,
                int height,
                LoadOptions options,
                Class<DataT> dataClass) {
            this.appContext = context.getApplicationContext();
            this.fileLoader = fileLoader;
            this.uriLoader = uriLoader;
            this.uri = uri;
            this.width = width;
            this.height = height;
            this.options = options;
            this.dataClass = dataClass;
        }

        @Override
        @NonNull
        public Class<DataT> getDataClass() {
            return dataClass;
        }

        @Nullable
        public final ModelLoader.LoadData<DataT> resolveLoadData() throws FileNotFoundException {
            // The legacy-storage check comes first, so in that mode even media document URIs are
            // resolved through a file path.
            if (Environment.isExternalStorageLegacy()) {
                return fileLoader.buildLoadData(getFileFromMediaStore(uri), width, height, options);
            }
            if (MediaUriChecker.isMediaDocumentUri(uri)) {
                return uriLoader.buildLoadData(uri, width, height, options);
            }
            Uri pendingUri =
                    hasMediaLocationPermission() ? MediaStore.setRequireOriginal(uri) : uri;
            return uriLoader.buildLoadData(pendingUri, width, height, options);
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super DataT> callback) {
            try {
                @Nullable DataFetcher<DataT> fetcher = getFetcher();
                // A delegate that yields no load data fails the request through the callback with
                // IllegalArgumentException rather than throwing.
                if (fetcher == null) {
                    callback.onLoadFailed(new IllegalArgumentException("Failed to build fetcher for: " +
                                                                    uri));
                    return;
                }
                // The delegate is stored before the cancel check. If cancel ran during resolution,
                // fetcher was still null and nothing was forwarded. Calling cancel again now
                // reaches the delegate, and its loadData is never started.
                this.fetcher = fetcher;
                if (isCancelled) {
                    cancel();
                } else {
                    fetcher.loadData(priority, callback);
                }
            } catch (FileNotFoundException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            if (fetcher != null) {
                fetcher.cleanup();
            }
        }

        @Override
        public void cancel() {
            isCancelled = true;
            if (fetcher != null) {
                fetcher.cancel();
            }
        }

        @Override
        @NonNull
        public DataSource getDataSource() {
            // Reported as LOCAL whichever delegate was chosen.
            return DataSource.LOCAL;
        }

        @Nullable
        public final DataFetcher<DataT> getFetcher() throws FileNotFoundException {
            LoadData<DataT> loadData = resolveLoadData();
            return loadData != null ? loadData.fetcher : null;
        }

        public final boolean hasMediaLocationPermission() {
            return appContext.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION")
                    == PackageManager.PERMISSION_GRANTED;
        }

        @NonNull
        public final File getFileFromMediaStore(Uri uri) throws FileNotFoundException {
            // Only the DATA column is requested and only the first row is read; the finally block
            // closes the cursor on both the return path and the throw path.
            Cursor cursor =
                    appContext
                            .getContentResolver()
                            .query(uri, PROJECTION, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        String path = cursor.getString(
                                cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        // An empty path throws here. A null cursor or a query with no rows falls
                        // through to the throw after the block.
                        if (TextUtils.isEmpty(path)) {
                            throw new FileNotFoundException("File path was empty in media store for: " + uri);
                        }
                        return new File(path);
                    }
                } finally {
                    cursor.close();
                }
            }
            throw new FileNotFoundException("Failed to media store entry for: " + uri);
        }
    }

    /**
     * Creates loaders whose delegates come from multiFactory for File and Uri models of dataClass.
     * appContext is stored as given here; the loader's constructor then takes its application
     * context.
     */
    public abstract static class BaseUriLoaderFactory<DataT> implements ModelLoaderFactory<Uri, DataT> {

        public final Context appContext;
        public final Class<DataT> dataClass;

        public BaseUriLoaderFactory(Context appContext, Class<DataT> dataClass) {
            this.appContext = appContext;
            this.dataClass = dataClass;
        }

        @Override
        @NonNull
        public final ModelLoader<Uri, DataT> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new MediaStoreUriLoader<>(
                    appContext,
                    multiFactory.getModelLoader(File.class, dataClass),
                    multiFactory.getModelLoader(Uri.class, dataClass),
                    dataClass);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static final class FileDescriptorLoaderFactory extends BaseUriLoaderFactory<ParcelFileDescriptor> {

        public FileDescriptorLoaderFactory(Context appContext) {
            super(appContext, ParcelFileDescriptor.class);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static final class InputStreamLoaderFactory extends BaseUriLoaderFactory<InputStream> {

        public InputStreamLoaderFactory(Context appContext) {
            super(appContext, InputStream.class);
        }
    }
}
