/*
 * Decodes an ImageDecoder.Source into a Bitmap on API 28 and later. The requested width, height
 * and options go to ImageDecoder as its header-decoded listener, and the result is wrapped
 * together with a bitmap pool. The pool is created once per decoder and shared by every result.
 * The check method accepts every source, so any source reaches the decode step.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;

@RequiresApi(api = Build.VERSION_CODES.P)
public final class BitmapImageDecoder implements jj4<ImageDecoder.Source, Bitmap> {
    public final or bitmapPool = new pr();

    @Override
    public ej4<Bitmap> b(@NonNull ImageDecoder.Source source, int width, int height, @NonNull yr3 options)
            throws IOException {
        // The requested size and options travel in the object ImageDecoder calls back once the
        // header is read, so the decoded bitmap can differ in size from the request, as the log
        // below reports.
        Bitmap bitmap =
                ImageDecoder.decodeBitmap(source, new pq0(width, height, options));
        // The guard keeps the message from being built unless verbose logging is on for this tag.
        if (Log.isLoggable("BitmapImageDecoder", Log.VERBOSE)) {
            Log.v(
                    "BitmapImageDecoder",
                    "Decoded ["
                            + bitmap.getWidth()
                            + "x"
                            + bitmap.getHeight()
                            + "] for ["
                            + width
                            + "x"
                            + height
                            + "]");
        }
        return new qr(bitmap, bitmapPool);
    }

    @Override
    public boolean a(@NonNull ImageDecoder.Source source, @NonNull yr3 options)
            throws IOException {
        // Neither the source nor the options are inspected; every input is reported as decodable.
        return true;
    }
}
