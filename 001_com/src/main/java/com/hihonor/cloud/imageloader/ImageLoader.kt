/*
 * Loads images into views through Glide. loadImage turns an ImageConfig into one Glide request. It
 * picks the source (a drawable resource when drawableId is non-zero, otherwise the URL), then uses
 * scaleType to choose a disk cache strategy, and then adds each optional setting the config has
 * set before calling into on the target view. loadImageFromUrl is a shortcut: it builds an
 * ImageConfig from its arguments, uses the same resource for both the placeholder and the error
 * image, and passes it to loadImage. loadBitmap is a separate path that crops a bitmap to a circle
 * and blurs it.
 */
package com.hihonor.cloud.imageloader

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ixdario.fido.asmapi.ImageConfig
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.util.Preconditions
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.Rotate
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

object ImageLoader {

    /**
     * Lazy with no locking, and its value is simply the framework's transparent color resource id.
     */
    val placeHolderImageView = lazy(mode = LazyThreadSafetyMode.NONE) { android.R.color.transparent }

    /**
     * Gives the same transparent color resource id as placeHolderImageView.
     */
    val circlePlaceholderImageView = lazy(mode = LazyThreadSafetyMode.NONE) { android.R.color.transparent }

    /**
     * Supplies the default placeholderRes for loadImageFromUrl, so by default both the placeholder
     * and the error image are transparent.
     */
    fun getPlaceholderRes(): Int {
        return placeHolderImageView.value
    }

    fun ImageView.loadBitmap(
        context: Context,
        bitmap: Bitmap, radius: Int, listener: RequestListener<Bitmap>? = null
    ) {
        // The transformations run in the order listed, so the blur of the given radius is applied
        // to the already circle-cropped bitmap.
        val multiTransformation =
            MultiTransformation(CircleCrop(), BlurTransformation(radius))
        Glide.with(context)
            .asBitmap()
            .load(bitmap)
            .apply(
                RequestOptions.bitmapTransform(multiTransformation)
            )
            .listener(listener)
            .into(this)
    }

    /**
     * Throws from the precondition checks if the context, the config or its imageView is null, so
     * those checks must stay before any request is built.
     */
    @SuppressLint("CheckResult")
    @Suppress("ComplexMethod")
    fun loadImage(context: Context, imageConfig: ImageConfig) {
        Preconditions.checkNotNull(context, "Context is required")
        Preconditions.checkNotNull(imageConfig, "ImageConfigImpl is required")
        Preconditions.checkNotNull(imageConfig.imageView, "ImageView is required")

        // A drawableId of 0 means no resource, so the request falls back to the URL. The disk
        // strategy set in this branch is set again by the when below for both sources.
        val glideRequestOptions = if (imageConfig.drawableId != 0) Glide
            .with(context)
            .load(imageConfig.drawableId)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        else Glide
            .with(context)
            .load(imageConfig.url)
        //判断使用何种缓存的处理
        when (imageConfig.scaleType) {
            // Worked mapping: scaleType 3 gives DATA, and any value outside 0 to 4, such as 7,
            // gives AUTOMATIC, the same as 0.
            0 -> glideRequestOptions.diskCacheStrategy(
                DiskCacheStrategy.AUTOMATIC
            )
            1 -> glideRequestOptions.diskCacheStrategy(
                DiskCacheStrategy.NONE
            )
            2 -> glideRequestOptions.diskCacheStrategy(
                DiskCacheStrategy.RESOURCE
            )
            3 -> glideRequestOptions.diskCacheStrategy(
                DiskCacheStrategy.DATA
            )
            4 -> glideRequestOptions.diskCacheStrategy(
                DiskCacheStrategy.ALL
            )
            else -> glideRequestOptions.diskCacheStrategy(
                DiskCacheStrategy.AUTOMATIC
            )
        }
        //desc 设置loadImageView中的图片交叉渐变
        if (imageConfig.isCrossFade) glideRequestOptions.transition(DrawableTransitionOptions.with(
            DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true)
                .build()
        ))
        //desc 设置loadImageView中的图片圆角
        if (imageConfig.hasRoundedCorners()) glideRequestOptions.transform(
            RoundedCorners(imageConfig.roundedRadius)
        )
        //desc 添加不同的图片转换
        if (imageConfig.transforms != null) glideRequestOptions.transforms(*imageConfig.transforms!!)
        //desc 设置加载过程中的占位符
        if (imageConfig.placeholder != null) glideRequestOptions.placeholder(imageConfig.placeholder)
        // -1 means no rotation is set.
        if (imageConfig.rotation != -1) glideRequestOptions.transform(Rotate(imageConfig.rotation))
        //desc 设置出错图片
        if (imageConfig.errorId != 0) glideRequestOptions.error(imageConfig.errorId)
        //desc 跳转进action的loadImageView的大小
        if (imageConfig.width != 0 && imageConfig.height != 0) {
            // Size is overridden only when both values are non-zero. For example, width 200 with
            // height 0 leaves the size to the view.
            glideRequestOptions.override(imageConfig.width, imageConfig.height)
        }
        //desc 设置外层包起来的图片形状确定裁剪到父布局大小的方式
        if (imageConfig.isCenterCrop) {
            // If both crop flags are set, fitCenter is called after this one.
            glideRequestOptions.centerCrop()
        }
        //desc 设置外层表装起来的图片形状确定适合父布局或者自身大小的方式
        if (imageConfig.isFitCenter) {
            glideRequestOptions.fitCenter()
        }
        //desc 设置缩略图
        if (imageConfig.thumbnail != null) glideRequestOptions.thumbnail(imageConfig.thumbnail)
        //desc 不做任何图片转换
        if (imageConfig.isDontTransform) {
            // Comes after the rounded corner, transforms, rotation and crop calls, so any
            // transformation those calls added is removed.
            glideRequestOptions.dontTransform()
        }
        //desc 添加监听器图片加载进行监听
        if (imageConfig.listener != null) glideRequestOptions.listener(imageConfig.listener!!)
        //desc 不进行渐变动画
        if (imageConfig.isDontAnimate) {
            glideRequestOptions.dontAnimate()
        }
        // into is the call that starts the load, so nothing loads unless a view is present.
        if (imageConfig.imageView != null) glideRequestOptions.into(imageConfig.imageView!!)
    }

    /**
     * Defaults give a cacheable, non-circular, transparent-placeholder load with no listener and
     * no extra transformation.
     */
    fun ImageView.loadImageFromUrl(
        context: Context,
        url: String?, @DrawableRes placeholderRes: Int = getPlaceholderRes(),
        listener: RequestListener<Drawable>? = null,
        cacheable: Boolean = true, circle: Boolean = false,
        transformation: BitmapTransformation? = null
    ) {
        val builder = ImageConfig.builder()
            .url(url)
            .cacheable(cacheable)
            .circle(circle)
            // 加载过程中的占位符
            .placeholder(placeholderRes)
            // 设置出错图片
            .error(placeholderRes)
        // 图片转换
        transformation?.let {
            // The transformation is added only when one is passed in.
            builder.transformation(it)
        }

        // The receiver view becomes the target, and a null listener is passed through unchanged.
        loadImage(
            context, builder.imageView(this).listener(listener).build()
        )
    }

}
