/*
 * Decodes an InputStream into a Bitmap on API 28 or later by buffering the stream and handing an
 * ImageDecoder source to BitmapImageDecoder.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.io.InputStream;

@RequiresApi(api = 28)
public final class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {

    public final BitmapImageDecoder bitmapDecoder = new BitmapImageDecoder();

    @Override
    public Resource2<Bitmap> decode(@NonNull InputStream source, int width, int height, @NonNull LoadOptions options) throws IOException {
        // The stream is read into a ByteBuffer, which ImageDecoder.createSource accepts as its
        // source.
        ImageDecoder.Source imageSource = ImageDecoder.createSource(ByteBufferUtils.fromStream(source));
        return bitmapDecoder.decode(imageSource, width, height, options);
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull LoadOptions options) throws IOException {
        // Claims every stream, so this decoder accepts any input without inspecting it.
        return true;
    }
}
