/*
 * Turns a byte array model into an InputStream or a ByteBuffer for an image-loading pipeline that
 * asks a loader for a fetcher. buildLoadData pairs a key over the array with a fetcher. The
 * fetcher converts on the calling thread during loadData and passes the result straight to the
 * callback. The two factories differ only in the converter they plug in: one wraps the bytes in a
 * ByteArrayInputStream, the other uses ByteBuffer.wrap, and neither copies the array.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
    public final DataConverter<Data> converter;

    public ByteArrayLoader(DataConverter<Data> converter) {
        this.converter = converter;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull byte[] model, int width, int height,
                                        @NonNull Options options) {
        // Width, height and options are not used; the key wraps the array object itself.
        return new LoadData<>(new ObjectKey(model), new ByteArrayFetcher<>(model, converter));
    }

    @Override
    public boolean handles(@NonNull byte[] model) {
        // Every byte array is accepted, including an empty one.
        return true;
    }

    /**
     * Supplies both the conversion and its result class, so the fetcher can report its data class
     * without converting anything.
     */
    public interface DataConverter<Data> {
        Data convert(byte[] model);

        Class<Data> getDataClass();
    }

    public static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        public final byte[] bytes;
        public final DataConverter<Data> converter;

        public ByteArrayFetcher(byte[] bytes, DataConverter<Data> converter) {
            this.bytes = bytes;
            this.converter = converter;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
            // Converts and calls back once, synchronously; nothing is held open, so cleanup and
            // cancel have no work to do.
            callback.onDataReady(converter.convert(bytes));
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public Class<Data> getDataClass() {
            return converter.getDataClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // Reported as local because the bytes are already in memory.
            return DataSource.LOCAL;
        }
    }

    public static class ByteArrayStreamLoaderFactory implements ModelLoaderFactory<byte[],
            InputStream> {
        @NonNull
        @Override
        public ModelLoader<byte[], InputStream> build(
                @NonNull MultiModelLoaderFactory multiFactory) {
            // Each build returns a new loader, and its converter keeps no state.
            return new ByteArrayLoader<>(new DataConverter<InputStream>() {
                @Override
                public InputStream convert(byte[] model) {
                    return new ByteArrayInputStream(model);
                }

                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }
            });
        }
    }

    public static class ByteArrayBufferLoaderFactory implements ModelLoaderFactory<byte[],
            ByteBuffer> {
        @NonNull
        @Override
        public ModelLoader<byte[], ByteBuffer> build(
                @NonNull MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader<>(new DataConverter<ByteBuffer>() {
                @Override
                public ByteBuffer convert(byte[] model) {
                    return ByteBuffer.wrap(model);
                }

                @Override
                public Class<ByteBuffer> getDataClass() {
                    return ByteBuffer.class;
                }
            });
        }
    }
}
