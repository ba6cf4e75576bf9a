/*
 * Glide header parser that supplies only the EXIF orientation. Both getType overloads return
 * UNKNOWN. The ByteBuffer overload turns the buffer into a stream and hands it to the stream
 * overload, which reads the Orientation tag through ExifInterface. The class requires API 27
 * (O_MR1).
 */
package com.ixdario.fido.asmapi;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

@RequiresApi(Build.VERSION_CODES.O_MR1)
public final class ExifOrientationParser implements ImageHeaderParser {
    @Override
    @NonNull
    public ImageHeaderParser.ImageType getType(@NonNull ByteBuffer byteBuffer) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public int getOrientation(@NonNull ByteBuffer byteBuffer, @NonNull ArrayPool arrayPool) throws IOException {
        return getOrientation(ByteBufferUtils.toStream(byteBuffer), arrayPool);
    }

    @NonNull
    @Override
    public ImageHeaderParser.ImageType getType(@NonNull InputStream inputStream) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public int getOrientation(@NonNull InputStream inputStream, @NonNull ArrayPool arrayPool) throws IOException {
        int orientation = new ExifInterface(inputStream).getAttributeInt("Orientation", 1);
        // A missing tag gives the default 1 (normal), and a stored 0 (undefined) becomes -1,
        // Glide's unknown-orientation value; any other value, such as 6, passes through unchanged.
        return orientation == 0 ? -1 : orientation;
    }
}
