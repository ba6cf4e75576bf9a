/*
 * Loader that turns a File into a ByteBuffer. Its factory builds the loader, and the loader keys
 * each request by an ObjectKey of the file. The paired fetcher reads the whole file through
 * ByteBufferUtil.fromFile and reports the data as coming from local storage.
 */
package com.ixdario.fido.asmapi;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class FileByteBufferLoader implements ModelLoader<File, ByteBuffer> {

    public static class FileByteBufferLoaderFactory implements ModelLoaderFactory<File, ByteBuffer> {
        @Override
        @NonNull
        public ModelLoader<File, ByteBuffer> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new FileByteBufferLoader();
        }
    }

    @Override
    public boolean handles(@NonNull File file) {
        // Accepts every file without checking that it exists; a missing or unreadable file shows
        // up later as a load failure in the fetcher.
        return true;
    }

    public static final class FileByteBufferFetcher implements DataFetcher<ByteBuffer> {
        public final File file;

        public FileByteBufferFetcher(File file) {
            this.file = file;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super ByteBuffer> dataCallback) {
            try {
                dataCallback.onDataReady(ByteBufferUtil.fromFile(this.file));
            } catch (IOException e) {
                if (Log.isLoggable("ByteBufferFileLoader", 3)) {
                    Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                }
                dataCallback.onLoadFailed(e);
            }
        }

        /**
         * Nothing is held open after loadData returns, so there is nothing to release or cancel.
         */
        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        @NonNull
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        @NonNull
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    /**
     * Width, height and options are not used, so the same file always gets the same key and
     * fetcher behaviour.
     */
    @Override
    public ModelLoader.LoadData<ByteBuffer> buildLoadData(@NonNull File file, int i, int i2, @NonNull Options options) {
        return new ModelLoader.LoadData<>(new ObjectKey(file), new FileByteBufferFetcher(file));
    }
}
