/*
 * Glide target for drawables that puts each drawable Glide delivers, including null when the
 * request is cleared, straight onto the wrapped ImageView.
 */
package com.ixdario.fido.asmapi;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ImageViewTarget;

public class DrawableTarget extends ImageViewTarget<Drawable>
{

    public DrawableTarget(ImageView view)
    {
        super(view);
    }

    /**
     * waitForLayout is passed through unchanged to Glide's deprecated superclass constructor.
     */
    @Deprecated
    public DrawableTarget(ImageView view, boolean waitForLayout)
    {
        super(view, waitForLayout);
    }

    @Override
    public void setResource(@Nullable Drawable resource)
    {
        view.setImageDrawable(resource);
    }
}
