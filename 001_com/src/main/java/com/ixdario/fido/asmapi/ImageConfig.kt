package com.ixdario.fido.asmapi

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener

/**
 * One image request of the wallet's ImageLoader: what to load, into which view, and how. Values
 * that are not set keep ImageLoader's "not set" marks (0, -1, null, false).
 */
class ImageConfig private constructor(builder: Builder) {
    val url: String? = builder.url
    val drawableId: Int = 0

    /** The disk cache strategy (0 automatic, 1 none, 2 resource, 3 data, 4 all). */
    val scaleType: Int = builder.scaleType
    val isCrossFade: Boolean = false
    val roundedRadius: Int = 0
    val transforms: Array<Transformation<Bitmap>>? = builder.transforms.takeIf { it.isNotEmpty() }?.toTypedArray()
    val placeholder: Int? = builder.placeholder
    val rotation: Int = -1
    val errorId: Int = builder.errorId
    val width: Int = 0
    val height: Int = 0
    val isCenterCrop: Boolean = false
    val isFitCenter: Boolean = false
    val thumbnail: Float? = null
    val isDontTransform: Boolean = false
    val listener: RequestListener<Drawable>? = builder.listener
    val isDontAnimate: Boolean = false
    val imageView: ImageView? = builder.imageView

    fun hasRoundedCorners(): Boolean = roundedRadius > 0

    class Builder {
        internal var url: String? = null
        internal var scaleType: Int = 0
        internal val transforms = ArrayList<Transformation<Bitmap>>()
        internal var placeholder: Int? = null
        internal var errorId: Int = 0
        internal var listener: RequestListener<Drawable>? = null
        internal var imageView: ImageView? = null

        fun url(url: String?) = apply { this.url = url }

        /** An image that may not be cached on disk is loaded with no disk cache. */
        fun cacheable(cacheable: Boolean) = apply { scaleType = if (cacheable) 0 else 1 }

        fun circle(circle: Boolean) = apply { if (circle) transforms.add(CircleCrop()) }

        fun placeholder(resId: Int) = apply { placeholder = resId }

        fun error(resId: Int) = apply { errorId = resId }

        fun transformation(transformation: Transformation<Bitmap>) = apply { transforms.add(transformation) }

        fun imageView(imageView: ImageView?) = apply { this.imageView = imageView }

        fun listener(listener: RequestListener<Drawable>?) = apply { this.listener = listener }

        fun build() = ImageConfig(this)
    }

    companion object {
        fun builder() = Builder()
    }
}
