package almeza

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.hihonor.hosmananger.R
import com.hihonor.hosmananger.widgetx.roundimage.RoundedImageView
import com.hihonor.servicecore.utils.LogUtils

object AppIconLoader {
    /**
     * A non-null drawable is used and iconUrl is ignored; only when drawable is null is the icon
     * fetched from iconUrl.
     */
    fun loadAppIcon(context: Context, imageView: RoundedImageView, iconUrl: String?, drawable: Drawable?) {
        if (drawable != null) {
            // The bitmap conversion and optimisation run on the calling thread before Glide is
            // involved.
            val optimeiseIcon = optimeiseIcon(context.resources, drawable.toBitmap())
            Glide.with(context)
                .load(optimeiseIcon)
                .apply(RequestOptions()
                    .placeholder(R.drawable.hos_down_recall_icon_shape)
                    .error(R.drawable.hos_down_page3_appicon_error))
                .into(imageView)
            HosLogger.instance.logDebug("click: Hm_down_recall loadAppIcon recall")
        } else {
            Glide.with(context)
                .load(iconUrl)
                .apply(RequestOptions()
                    .placeholder(R.drawable.hos_down_recall_icon_shape)
                    .error(R.drawable.hos_down_page3_appicon_error))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        HosLogger.instance.logDebug("click: Hm_down_recall loadAppIcon down onLoadFailed")
                        // Returning true marks the failure as handled here, so the error drawable
                        // set above may not be shown.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable?>,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A null resource gives a null bitmap here, and setImageBitmap(null)
                        // clears the view.
                        val optimeiseIcon = optimeiseIcon(context.resources, resource?.toBitmap())
                        imageView.setImageBitmap(optimeiseIcon)
                        HosLogger.instance.logDebug("click: Hm_down_recall loadAppIcon down onResourceReady")
                        // The view is set directly, and true is returned so the target does not
                        // also apply the unoptimised drawable.
                        return true
                    }

                })
                .into(imageView)
        }
    }

    /**
     * Calls the platform's ResourcesEx.getOptimizationIcon by reflection. If the call fails in any
     * way, the input bitmap is returned unchanged.
     */
    fun optimeiseIcon(resources: Resources, bitmap: Bitmap?): Bitmap? {
        try {
            val clazz = Class.forName("com.hihonor.android.content.res.ResourcesEx")
            val method =
                clazz.getMethod(
                    "getOptimizationIcon",
                    Resources::class.java,
                    Bitmap::class.java)
            val invoke = method?.invoke(clazz, resources, bitmap)
            // A null result fails this cast and lands in the Throwable branch, which also returns
            // the input bitmap.
            return invoke as Bitmap
        } catch (e1: ClassNotFoundException) {
            LogUtils.error(
                "getOptimizationIcon ClassNotFoundException:${e1.message ?: ""}",
            )
        } catch (e2: Throwable) {
            LogUtils.error(
                "getOptimizationIcon Throwable: ${e2.message ?: ""}",
            )
        }
        return bitmap
    }

}
