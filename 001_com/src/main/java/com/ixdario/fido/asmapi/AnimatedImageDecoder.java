/*
 * Decodes animated WebP, and on Android 12 and newer animated AVIF, into platform
 * AnimatedImageDrawable resources through ImageDecoder. The two nested ResourceDecoder adapters
 * take either an InputStream or a ByteBuffer. They pass format detection to the shared parsers and
 * buffer pool, then turn their input into an ImageDecoder.Source for the common decode method. A
 * decoded result is wrapped in AnimatedDrawableResource, which reports an estimated memory size
 * and stops the animation on recycle.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

@RequiresApi(api = 28)
public final class AnimatedImageDecoder {

    /**
     * Header parsers that ImageHeaderParserUtils consults to detect the image type; both handles
     * overloads use them.
     */
    public final List<ImageHeaderParser> parsers;

    /**
     * Only the stream type check uses this; the ByteBuffer check does not need it.
     */
    public final BufferPool bufferPool;

    public AnimatedImageDecoder(List<ImageHeaderParser> parsers, BufferPool bufferPool) {
        this.parsers = parsers;
        this.bufferPool = bufferPool;
    }

    /**
     * Factory for the InputStream-based decoder; each call builds its own AnimatedImageDecoder
     * around the given parsers and pool.
     */
    public static ResourceDecoder<InputStream, Drawable> asStreamDecoder(
            List<ImageHeaderParser> parsers, BufferPool bufferPool) {
        return new StreamAnimatedDecoder(new AnimatedImageDecoder(parsers, bufferPool));
    }

    public static ResourceDecoder<ByteBuffer, Drawable> asByteBufferDecoder(
            List<ImageHeaderParser> parsers, BufferPool bufferPool) {
        final AnimatedImageDecoder decoder = new AnimatedImageDecoder(parsers, bufferPool);
        return new ByteBufferAnimatedDecoder(decoder);
    }

    /**
     * Reads the stream header to classify the image and returns true only for the types accepted
     * by isAnimatedType.
     */
    public boolean handles(@NonNull InputStream is) throws IOException {
        ImageHeaderParser.ImageType type =
                com.bumptech.glide.load.ImageHeaderParserUtils.getType(parsers, is, bufferPool);
        return isAnimatedType(type);
    }

    public boolean handles(@NonNull ByteBuffer byteBuffer) throws IOException {
        ImageHeaderParser.ImageType type = com.bumptech.glide.load.ImageHeaderParserUtils.getType(parsers, byteBuffer);
        return isAnimatedType(type);
    }

    /**
     * ANIMATED_WEBP is accepted on every API level this class runs on. ANIMATED_AVIF is accepted
     * only on API 31 (S) or higher, so on API 28 to 30 an animated AVIF returns false.
     */
    public final boolean isAnimatedType(ImageHeaderParser.ImageType type) {
        return type == ImageHeaderParser.ImageType.ANIMATED_WEBP
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && type == ImageHeaderParser.ImageType.ANIMATED_AVIF);
    }

    public static final class StreamAnimatedDecoder implements ResourceDecoder<InputStream, Drawable> {
        public final AnimatedImageDecoder decoder;

        public StreamAnimatedDecoder(AnimatedImageDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public Resource2<Drawable> decode(@NonNull InputStream inputStream, int width, int height,
                                        @NonNull Options options) throws IOException {
            // The whole stream is turned into a ByteBuffer through ByteBufferUtils.fromStream, and
            // the source is built from that buffer rather than from the stream.
            ImageDecoder.Source source = ImageDecoder.createSource(ByteBufferUtils.fromStream(inputStream));
            return decoder.decode(source, width, height, options);
        }

        @Override
        public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
            return decoder.handles(source);
        }
    }

    public static final class ByteBufferAnimatedDecoder implements ResourceDecoder<ByteBuffer, Drawable> {
        public final AnimatedImageDecoder decoder;

        public ByteBufferAnimatedDecoder(AnimatedImageDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public Resource2<Drawable> decode(@NonNull ByteBuffer byteBuffer, int width, int height,
                                        @NonNull Options options) throws IOException {
            ImageDecoder.Source source = ImageDecoder.createSource(byteBuffer);
            return decoder.decode(source, width, height, options);
        }

        @Override
        public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) throws IOException {
            return decoder.handles(source);
        }
    }

    /**
     * The requested width, height and options go to HeaderDecodedListener, which ImageDecoder
     * calls once the header is read. Only an AnimatedImageDrawable counts as success. Any other
     * Drawable type ends in an IOException, so callers never get a non-animated resource from
     * here.
     */
    public Resource2<Drawable> decode(@NonNull ImageDecoder.Source source, int width, int height, @NonNull Options options) throws IOException {
    	Drawable drawable = ImageDecoder.decodeDrawable(source, new HeaderDecodedListener(width, height, options));
        if (drawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) drawable);
        } else {
            throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
        }
    }

    /**
     * Holds the decoded drawable for the loading pipeline; get returns the same instance on every
     * call.
     */
    public static final class AnimatedDrawableResource implements Resource2<Drawable> {
        @NonNull
        public final AnimatedImageDrawable drawable;

        public AnimatedDrawableResource(@NonNull AnimatedImageDrawable drawable) {
            this.drawable = drawable;
        }

        @NonNull
        @Override
        public Class<Drawable> getResourceClass() {
            return Drawable.class;
        }

        @NonNull
        @Override
        public AnimatedImageDrawable get() {
            return drawable;
        }

        /**
         * Worked example: if getBytesPerPixel returns 4 for ARGB_8888, a 100 by 50 drawable gives
         * 100 * 50 * 4 * 2 = 40,000.
         */
        @Override
        public int getSize() {
            // Estimated size: width * height * ARGB_8888 bytes per pixel, doubled.
            return drawable.getIntrinsicWidth()
                    * drawable.getIntrinsicHeight()
            		* BitmapUtils.getBytesPerPixel(Bitmap.Config.ARGB_8888)
                    * 2;
        }

        /**
         * Stops playback and removes the animation callbacks registered on the drawable; this
         * resource still holds the drawable afterwards.
         */
        @Override
        public void recycle() {
            drawable.stop();
            drawable.clearAnimationCallbacks();
        }
    }
}
