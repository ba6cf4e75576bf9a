/*
 * Builds the avatar and logo bitmaps for the account UI. The main chain is toRoundCornerByWidth:
 * it crops a non-square image to a centred square with scaleCenterSquare, scales it to a pixel
 * size derived from dp, then either rounds its corners or rounds them and draws a brand frame on
 * top. Which drawables and which finishing step are used depends on BaseUtil brand checks and
 * ThemeUtils2 night mode. Failures during bitmap creation are logged and turned into a null
 * result, except in toRoundCorner, which hands back its input.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BitmapDecodeUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AccountAvatarUtil {

    /**
     * Scales the shorter side to size and the longer side in proportion, then cuts the middle size
     * x size square. Returns null for a null or recycled bitmap, for a size of zero or less, or
     * when either bitmap call throws.
     */
    public static Bitmap scaleCenterSquare(Bitmap bitmap, int size) {
        if (bitmap == null || bitmap.isRecycled() || size <= 0) {
            return null;
        }

        LogX.i("AccountCenterUtil", "Enter centerSquareScaleBitmap", true);
        int bmp_w = bitmap.getWidth();
        int bmp_h = bitmap.getHeight();
        int scale_w = size;
        int scale_h = size;
        if (bmp_w < bmp_h) {
            // Integer arithmetic, so the ratio truncates: a 200x100 bitmap with size 50 scales to
            // 100x50, and a square bitmap keeps size x size.
            scale_h = scale_h * Math.max(bmp_w, bmp_h) / Math.min(bmp_w, bmp_h);
        } else if (bmp_w > bmp_h) {
            scale_w = scale_w * Math.max(bmp_w, bmp_h) / Math.min(bmp_w, bmp_h);
        }
        Bitmap scaleBitmap;
        try {
            scaleBitmap = Bitmap.createScaledBitmap(bitmap, scale_w, scale_h, true);
        } catch (Exception e) {
            LogX.e("AccountCenterUtil", e.getClass().getSimpleName(), true);
            return null;
        }

        Bitmap centerBitmap;
        // Offsets centre the crop; for the 100x50 case above face_h is 25 and face_v is 0, so
        // columns 25..74 are kept.
        int face_h = (scale_w - size) / 2;
        int face_v = (scale_h - size) / 2;
        try {
            centerBitmap = Bitmap.createBitmap(scaleBitmap, face_h, face_v, size, size);
        } catch (Exception e) {
            LogX.e("AccountCenterUtil", e.getClass().getSimpleName(), true);
            return null;
        }

        // createBitmap may hand back its source, which must not be recycled then
        if (scaleBitmap != bitmap && scaleBitmap != centerBitmap) {
            scaleBitmap.recycle();
        }
        return centerBitmap;
    }

    /**
     * The context is not read; the same logo resource is returned every time.
     */
    public static int getLogoResId(Context context) {
        return R.drawable.hnid_ic_hornorid_logo;
    }

    /**
     * 加载HONOR ID LOGO图片
     */
    public static Bitmap loadLogoBitmap(Context context) {
        int resId = getLogoResId(context);
        Resources res = context.getResources();
        return BitmapDecodeUtil.decodeResource(res, resId);
    }

    /**
     * 加载默认头像图片
     */
    public static Bitmap loadDefaultAvatar(Context context) {
        int resId = getDefaultAvatarResId(context);
        Resources res = context.getResources();
        Bitmap bitmap = BitmapDecodeUtil.decodeResource(res, resId);
        if (bitmap != null) {
            return toRoundCorner(bitmap, 2f);
        }
        return bitmap;
    }

    /**
     * The Honor-brand check runs first and keeps the default head image. Only off that brand do
     * the Honor device or night-mode checks switch to the 48dp pictures, using the dark one in
     * night mode.
     */
    public static int getDefaultAvatarResId(Context context) {
        int avatarId = R.drawable.hnid_cloudsetting_default_head_img;
        if (BaseUtil.isHonorBrand()) {
            avatarId = R.drawable.hnid_cloudsetting_default_head_img;
        } else if (BaseUtil.isHonor(context) || ThemeUtils2.isHonorNightMode(context)) {
            avatarId = ThemeUtils2.isHonorNightMode(context)
                    ? R.drawable.icon48dp_pic_dark : R.drawable.icon48dp_pic;
        }
        return avatarId;
    }

    /**
     * 图片转成圆角
     *
     * @param roundPx 可调整圆角弧度，系数roundPx越小弧度越大
     */
    public static Bitmap toRoundedBitmap(Bitmap bitmap, float roundPx) {
        Bitmap output =
                Bitmap.createBitmap(
                        bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);

        // Clears the new bitmap to fully transparent so that only the rounded mask drawn next has
        // any alpha.
        canvas.drawARGB(0, 0, 0, 0);

        // Corner radii are width/roundPx and height/roundPx; a 100x100 bitmap with roundPx 2 gets
        // radius 50, which makes a circle.
        canvas.drawRoundRect(rectF, bitmap.getWidth() / roundPx, bitmap.getHeight() / roundPx, paint);
        // SRC_IN keeps source pixels only where the mask is opaque, so the bitmap shows only
        // inside the rounded rectangle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    public static Bitmap toRoundedBitmapWithOverlay(Bitmap bitmap, float roundPx,
            Bitmap overlay) {
        Bitmap output =
                Bitmap.createBitmap(
                        bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);

        canvas.drawRoundRect(rectF, bitmap.getWidth() / roundPx, bitmap.getHeight() / roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        // The overlay is drawn over the masked image at the top-left, unscaled, so it only lines
        // up when its size matches the bitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        Matrix matrix = new Matrix();
        canvas.drawBitmap(overlay, matrix, paint);

        return output;
    }

    /**
     * Pads the bitmap with a ring of the given color, about 1dp wide, and returns null on a null
     * or recycled input or on any exception.
     */
    public static Bitmap addWhiteEdge(Context context, Bitmap bitmap, int color) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        LogX.i("AccountCenterUtil", "Enter toWhiteEdge", true);
        int DEFAULT_EDGE_PADDING = BaseUtil.dip2px(context, 1.0F);
        LogX.i("AccountCenterUtil", "ringWidth = " + DEFAULT_EDGE_PADDING, true);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);

        // The output side is based on width only: a 100px-wide bitmap with 3px padding gives a
        // 106x106 canvas and a filled circle of radius 53. The bitmap is drawn at (3,3), so the
        // circle edge shows as the ring.
        int radius = bitmap.getWidth() / 2 + DEFAULT_EDGE_PADDING;
        int dis = radius * 2;
        Bitmap output;
        try {
            output = Bitmap.createBitmap(dis, dis, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            canvas.drawCircle(radius, radius, radius, paint);

            Paint bkPaint = new Paint();
            bkPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            canvas.drawBitmap(bitmap, DEFAULT_EDGE_PADDING, DEFAULT_EDGE_PADDING, bkPaint);
        } catch (Exception e) {
            LogX.i("AccountCenterUtil",
                    "toEdge createBitmap Exception " + e.getClass().getSimpleName(), true);
            return null;
        }

        return output;
    }

    /**
     * Wraps toRoundedBitmap with a null or recycled check and exception handling.
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, float radius) {
        LogX.i("AccountCenterUtil", "Enter toRoundCorner", true);
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        try {
            return toRoundedBitmap(bitmap, radius);
        } catch (Exception e) {
            LogX.e("AccountCenterUtil",
                    "toRoundCorner createBitmap Exception" + e.getClass().getSimpleName(), true);
            // On failure the caller gets back the same instance it passed in, unrounded, rather
            // than null.
            return bitmap;
        }
    }

    /**
     * 图片转成圆角
     *
     * @param dpSize 转成圆角后的图片大小，单位dp
     * @param radius 可调整圆角弧度，系数越小弧度越大
     * @return 圆角后的图片（失败则返回空）
     */
    public static Bitmap toRoundCornerByWidth(Bitmap bitmap, int dpSize, float radius,
            Context ctx) {

        // The dp-to-pixel conversion happens before the null check, so ctx must be usable even
        // when bitmap is null.
        int pxSize = BaseUtil.dip2px(ctx, dpSize);

        LogX.i("AccountCenterUtil", "Enter toRoundCornerByWidth", true);
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        Bitmap centerBitmap = bitmap;
        // Only non-square inputs are cropped. If pxSize is zero or less, scaleCenterSquare returns
        // null and so does this method.
        if (bitmap.getWidth() != bitmap.getHeight()) {
            centerBitmap = scaleCenterSquare(bitmap, pxSize);
            if (centerBitmap == null) {
                return null;
            }
        }

        Bitmap scaleBitmap = centerBitmap;
        // Scales the square so its width becomes pxSize. For example, a 300x300 input with pxSize
        // 144 uses a scale of 0.48; an input already cropped to pxSize uses 1.0.
        if (pxSize > 0) {
            Matrix matrix = new Matrix();
            float scale = (float) pxSize / centerBitmap.getWidth();
            LogX.i("AccountCenterUtil", "scale = " + scale, true);
            matrix.postScale(scale, scale);
            try {
                scaleBitmap = Bitmap.createBitmap(centerBitmap, 0, 0, centerBitmap.getWidth(),
                        centerBitmap
                        .getHeight(), matrix, true);
            } catch (Exception e) {
                scaleBitmap = null;
            }
        }

        if (scaleBitmap == null || scaleBitmap.isRecycled()) {
            return null;
        }

        // Same condition that getDefaultAvatarResId uses to pick the 48dp pictures, so the framed
        // path matches those avatars.
        boolean addBk = !BaseUtil.isHonorBrand()
                && (BaseUtil.isHonor(ctx) || ThemeUtils2.isHonorNightMode(ctx));

        if (!addBk) {
            try {
                return toRoundedBitmap(scaleBitmap, radius);
            } catch (Exception e) {
                LogX.e("AccountCenterUtil",
                        "111Exception " + e.getClass().getSimpleName(), true);
            }
        } else {

            // Picks the frame matching dpSize 48 or 56; any other dpSize falls back to the 40dp
            // frame.
            int drawable = R.drawable.icon40dp_pic_bord;
            if (dpSize == 48) {
                drawable = R.drawable.icon48dp_pic_bord;
            } else if (dpSize == 56) {
                drawable = R.drawable.icon56dp_pic_bord;
            }

            try {
                return toRoundedBitmapWithOverlay(scaleBitmap, radius, NBSBitmapFactoryInstrumentation.decodeResource(ctx.getResources(), drawable));
            } catch (Exception e) {
                LogX.e("AccountCenterUtil",
                        "111Exception " + e.getClass().getSimpleName(), true);
            }
        }
        // Reached only when rounding or frame drawing throws.
        return null;
    }

}
