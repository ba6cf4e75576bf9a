/*
 * Loads icons into ImageViews with Glide and shrinks bitmaps that are too large. The image string
 * is either a resource reference starting with "R." or a JSON array of relative paths, each added
 * to the HTTP base URL. Every load attaches an ImageZoomListener, which either draws a scaled copy
 * itself or leaves Glide to draw the original. The two entry points choose a default icon and
 * whether width or height is limited.
 */
package com.hihonor.it.ips.cashier.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.hihonor.it.ips.cashier.common.R;
import com.hihonor.it.ips.cashier.common.StringBuilderHelper;
import com.hihonor.it.ips.cashier.common.network.HttpManager;
import com.hihonor.it.ips.logger.entrance.LogUtil;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 加载图片
 */
public class ImageLoadUtil {
    private static final String TAG = "ImageLoadUtil";

    @SuppressLint("CheckResult")
    public static void loadImage(Context context, String imageUrl,
            boolean fpxFlag, @DrawableRes int defaultImage, ImageView... imgView) {
        // Returns at once when the string is empty or no views are given.
        if (TextUtils.isEmpty(imageUrl) || imgView == null || imgView.length == 0) {
            return;
        }
        // Integer.MIN_VALUE keeps the original image size
        final BaseRequestOptions requestOptions = new RequestOptions()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        // This error drawable applies to the JSON-path loads; the resource path builds its own
        // options without one.
        requestOptions.error(defaultImage);
        if (imageUrl.startsWith("R.")) {
            for (ImageView iv : imgView) {
                RequestOptions requestOptions1 = new RequestOptions()
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE);
                // "R.drawable.icon" splits into R, drawable and icon: the last part is the
                // resource name and the part before it is the type, looked up in the app's own
                // package. A string with fewer than three parts loads nothing.
                String[] resIdStringArray = imageUrl.split("\\.");
                if (resIdStringArray.length > 2) {
                    int resId = context.getResources().getIdentifier(
                            resIdStringArray[resIdStringArray.length - 1], resIdStringArray[resIdStringArray.length - 2],
                            context.getApplicationInfo().packageName);
                    // In the resource path every view gets the same resource and a height-limited
                    // listener, whatever fpxFlag says.
                    Glide.with(context).asBitmap().load(resId).apply(requestOptions1)
                            .listener(new ImageZoomListener(iv, false)).into(iv);
                }
            }
        } else {
            JSONArray imageUrls;
            try {
                imageUrls = new JSONArray(imageUrl);
                if (imageUrls.length() == 0) {
                    // An empty array puts the default icon on the first view only.
                    imgView[0].setImageResource(defaultImage);
                } else {
                    int index = 0;
                    // Loads only as many URLs as there are views, in reverse order. With three
                    // URLs and two views, view 0 gets URL 1 and view 1 gets URL 0, and URL 2 is
                    // ignored.
                    for (int i = Math.min(imageUrls.length(), imgView.length) - 1; i >= 0; i--) {
                        String url = HttpManager.getInstance().getBaseUrl() + imageUrls.getString(i);
                        Glide.with(context).asBitmap().load(url.trim()).apply(requestOptions)
                                .listener(new ImageZoomListener(imgView[index], fpxFlag)).into(imgView[index]);
                        index++;
                    }
                }
            } catch (JSONException e) {
                LogUtil.warn(TAG, StringBuilderHelper.createStringBuilder("imageUrls not json, Response error! ")
                        .append(e.getMessage()).toString());
                // Text that is not a JSON array puts the default icon on every view.
                for (ImageView image : imgView) {
                    image.setImageResource(defaultImage);
                }
            }
        }
    }

    /**
     * 从BankChooseView加载
     *
     * @param context context
     * @param imageUrl imageUrl
     * @param imgView imgView
     */
    public static void loadImageFromBankChoose(Context context, String imageUrl,
            ImageView imgView) {
        int defaultImgIcon;
        defaultImgIcon = R.drawable.ips_icon_fpx_card_default;
        // Bank icons are limited by width.
        loadImage(context, imageUrl, true, defaultImgIcon, imgView);
    }

    /**
     * loadImages
     *
     * @param context context
     * @param imageUrl imageUrl
     * @param imgView imgView
     */
    public static void loadImages(Context context, String imageUrl, ImageView... imgView) {
        int defaultImgIcon;
        defaultImgIcon = R.drawable.ips_icon_normal_card_default;
        // Other card icons are limited by height.
        loadImage(context, imageUrl, false, defaultImgIcon, imgView);
    }

    /**
     * 图片拉伸监听器
     */
    public static final class ImageZoomListener implements RequestListener {
        /**
         * Holds the view weakly so that a pending load does not keep a discarded view alive.
         */
        public final WeakReference<View> viewRef;

        /**
         * true表示宽度参考，false表示高度参考
         */
        public final boolean useWidth;

        /**
         * target max width 单位：px
         */
        public int widthLimit;

        /**
         * target max height 单位：px
         */
        public int heightLimit;

        /**
         * 初始化图片缩放监听器
         *
         * @param v  v
         * @param useWidthSwitch useWidthSwitch
         */
        public ImageZoomListener(ImageView v, boolean useWidthSwitch) {
            this.viewRef = new WeakReference<View>(v);
            this.useWidth = useWidthSwitch;
            // Only the limit on the chosen side is set. The other stays 0 and is never read.
            if (useWidthSwitch) {
                // The limit is 120 dp for width or 22 dp for height, converted to pixels for this
                // view.
                widthLimit = UiUtils.dp2px(v.getContext(), 120);
            } else {
                heightLimit = UiUtils.dp2px(v.getContext(), 22);
            }
        }

        @Override
        public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target target,
                boolean isFirstResource) {
            LogUtil.info(TAG, StringBuilderHelper.createStringBuilder("onLoadFailed:")
                    .append(e == null ? null : e.getMessage()).toString());
            // Returning false lets Glide go on to its normal failure handling, such as showing a
            // set error drawable.
            return false;
        }

        @Override
        public final boolean onResourceReady(Object o, Object model, Target target, DataSource dataSource,
                boolean isFirstResource) {
            Bitmap target1 = (Bitmap) o;
            if (target1 == null) {
                return false;
            }
            // 以参考标准对原图进行缩放
            int imageWidth = target1.getWidth();
            int imageHeight = target1.getHeight();
            // 是否超过参照标准
            boolean canZoom = useWidth ? (imageWidth > widthLimit) : (imageHeight > heightLimit);
            // Images at or under the limit are left to Glide as they are; nothing is ever scaled
            // up.
            if (canZoom) {
                final ImageView view = (ImageView) this.viewRef.get();
                if (view != null) {
                    try {
                        int originWidth = target1.getWidth();
                        int originHeight = target1.getHeight();
                        // The same rate on both axes keeps the aspect ratio. With a 360 px width
                        // limit, a 720x200 bitmap gets rate 0.5 and is drawn at 360x100.
                        float rate = useWidth ? (1.0F * widthLimit / originWidth) : (1.0F * heightLimit / originHeight);
                        Matrix matrix = new Matrix();
                        matrix.postScale(rate, rate);
                        // The scaled copy is set on the view here, and the true returned below
                        // tells Glide not to put the unscaled bitmap over it.
                        view.setImageBitmap(Bitmap.createBitmap(target1, 0, 0,
                                originWidth, originHeight, matrix, false));
                    } catch (Exception ex) {
                        LogUtil.error(TAG, StringBuilderHelper.createStringBuilder("Zoom bitmap error! ")
                                .append(ex.getMessage()).toString());
                        // If scaling fails, returning false lets Glide show the original bitmap.
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    }
}
