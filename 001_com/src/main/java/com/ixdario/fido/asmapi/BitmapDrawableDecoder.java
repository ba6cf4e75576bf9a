/*
 * Decodes data of any source type into a BitmapDrawable. The bitmap work is delegated to another
 * ResourceDecoder, and its result is wrapped with the Resources given at construction. Whether a
 * source is accepted is decided entirely by the wrapped decoder.
 */
package com.ixdario.fido.asmapi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import java.io.IOException;

public class BitmapDrawableDecoder<DataType> implements ResourceDecoder<DataType, BitmapDrawable>
{
    public final ResourceDecoder<DataType, Bitmap> bitmapDecoder;

    public final Resources resources;

    public BitmapDrawableDecoder(@NonNull Resources resources, @NonNull ResourceDecoder<DataType, Bitmap> decoder)
    {
        this.resources = ModelLoaderUtils.checkNotNull(resources);
        bitmapDecoder = ModelLoaderUtils.checkNotNull(decoder);
    }

    @Override
    public boolean handles(@NonNull DataType data, @NonNull Options options)
            throws IOException
    {
        return bitmapDecoder.handles(data, options);
    }

    @Override
    public Resource2<BitmapDrawable> decode(@NonNull DataType data, int width, int height, @NonNull Options options)
            throws IOException
    {
        // The requested width, height and options go straight to the wrapped decoder; this class
        // adds no scaling of its own.
        Resource2<Bitmap> bitmapResource = bitmapDecoder.decode(data, width, height, options);
        return BitmapDrawableResource.create(resources, bitmapResource);
    }
}
