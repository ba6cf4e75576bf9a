package com.ixdario.fido.asmapi;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A base {@link DataFetcher} that loads data from a {@link ContentResolver} and a {@link Uri}.
 *
 * @param <T> The type of data that will be loaded.
 */
public abstract class LocalUriFetcher<T> implements DataFetcher<T> {
    /**
     * The opened resource is kept in data so that cleanup can close it after the consumer is done.
     */
    public final Uri uri;
    public final ContentResolver resolver;
    public T data;

    public LocalUriFetcher(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    public final void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback) {
        try {
            // Only FileNotFoundException is reported to the callback. Any other exception thrown
            // by openData propagates to the caller of loadData.
            data = openData(uri, resolver);
            callback.onDataReady(data);
        } catch (FileNotFoundException e) {
            // The exception is logged only when debug logging is enabled for the "LocalUriFetcher"
            // tag.
            if (Log.isLoggable("LocalUriFetcher", Log.DEBUG)) {
                Log.d("LocalUriFetcher", "Failed to open Uri", e);
            }
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        // If opening failed or loadData never ran, there is nothing to close. Errors from closing
        // are swallowed.
        if (data != null) {
            try {
                closeData(data);
            } catch (IOException e) {
                // Ignored.
            }
        }
    }

    /**
     * The open happens synchronously inside loadData, so there is no pending work to stop.
     */
    @Override
    public void cancel() {
        // Do nothing.
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    /**
     * Open the resource.
     *
     * @param uri      An {@link Uri} that refers to the desired resource.
     * @param resolver An {@link ContentResolver} to help access the resource.
     * @return The resource that was opened.
     * @throws FileNotFoundException if the resource can't be opened
     */
    public abstract T openData(Uri uri, ContentResolver resolver) throws FileNotFoundException;

    /**
     * Close the resource.
     *
     * @param data The resource being closed.
     * @throws IOException if closing fails
     */
    public abstract void closeData(T data) throws IOException;
}
