/*
 * Looks up an installed app's icon and display name, picks and decodes the default head image for
 * the brand and theme, and reshapes bitmaps. toRoundCornerByWidth chains the bitmap helpers:
 * centerSquareScaleBitmap crops a non-square image, a Matrix scales it to the target width, and
 * roundBitmap masks it. It adds a border image on Honor devices or in night theme. toEdge adds a
 * coloured ring. Most failures are logged and returned as null rather than thrown.
 */
package com.huawei.hwid.cloudsettings.tools;

import android.app.ActionBar;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.huawei.hwid.R;
import com.hihonor.hnid.common.datatype.MetaData;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BitmapDecodeUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.huawei.hwid20.util.ThemeUtils;

public class AccountCenterUtil
{
    private static final int HEAD_WIDTH_DP = 1;
    private static final String TAG = "AccountCenterUtil";

    /**
     * Returns null when there is no PackageManager or the package is not installed.
     */
    public static Drawable getAppIcon(Context context, String packageName)
    {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null)
        {
            return null;
        }
        Drawable icon = null;
        try
        {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            icon = packageManager.getApplicationIcon(applicationInfo);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            LogX.e("AccountCenterUtil", "pm.getApplicationInfo err", true);
        }
        return icon;
    }

    /**
     * Prefers the name MetaData reads from the main activity and falls back to the application
     * label. Returns "" without a PackageManager but null for an unknown package.
     */
    public static String getAppName(Context context, String packageName)
    {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null)
            return "";
        String appName = null;
        try
        {
            // An unknown package throws here, before MetaData is asked.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            appName = MetaData.getAppNameFromMainActivity(context, packageName);
            if (TextUtils.isEmpty(appName))
                appName = packageManager.getApplicationLabel(applicationInfo).toString();
        }
        catch (PackageManager.NameNotFoundException e)
        {
            LogX.e("AccountCenterUtil", "pm.getApplicationInfo err", true);
        }
        return appName;
    }

    /**
     * Example: 400x300 with size 150 gives longSide 400*150/300 = 200, a 200x150 copy, offsets x
     * 25 and y 0, and a 150x150 crop. Returns null for bad input or if either bitmap call throws;
     * the input is never recycled.
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int size)
    {
        if ((bitmap == null) || (bitmap.isRecycled()) || (size <= 0))
            return null;
        LogX.i("AccountCenterUtil", "Enter centerSquareScaleBitmap", true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Scale so the shorter side matches size, then crop the centre square
        int longSide = Math.max(width, height) * size / Math.min(width, height);
        int scaledWidth;
        int scaledHeight;
        if (width > height)
        {
            scaledWidth = longSide;
            scaledHeight = size;
        }
        else
        {
            scaledWidth = size;
            scaledHeight = longSide;
        }
        Bitmap scaledBitmap;
        try
        {
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        }
        catch (Exception e)
        {
            LogX.e("AccountCenterUtil", e.getClass().getSimpleName(), true);
            return null;
        }
        int x = (scaledWidth - size) / 2;
        int y = (scaledHeight - size) / 2;
        try
        {
            Bitmap squareBitmap = Bitmap.createBitmap(scaledBitmap, x, y, size, size);
            // The intermediate copy is recycled only when it is a separate object, since the
            // Bitmap factory calls may return their source.
            if (scaledBitmap != bitmap && scaledBitmap != squareBitmap)
                scaledBitmap.recycle();
            return squareBitmap;
        }
        catch (Exception e)
        {
            LogX.e("AccountCenterUtil", e.getClass().getSimpleName(), true);
            return null;
        }
    }

    /**
     * The context is unused; every caller gets the same drawable.
     */
    public static int getAuthorDefaultImageId(Context context)
    {
        return R.drawable.hwid_ic_hornorid_logo;
    }

    public static Bitmap getAuthorDefaultPic(Context context)
    {
        Bitmap bitmap = BitmapDecodeUtil.decodeResource(context.getResources(), getAuthorDefaultImageId(context));
        return bitmap;
    }

    /**
     * Ratio 2.0 makes the radii half the width and height, clipping the image to a circle or
     * ellipse. Returns null if decoding fails.
     */
    public static Bitmap getDefaultHeadPic(Context context)
    {
        int imageId = getDefaultImageId(context);
        Bitmap bitmap = BitmapDecodeUtil.decodeResource(context.getResources(), imageId);
        return bitmap != null ? toRoundCorner(bitmap, 2.0F) : bitmap;
    }

    /**
     * Checks run in order. The Honor brand, or a device that is neither Honor nor in Honor night
     * theme, gets the default head image. Otherwise night theme picks the dark 48dp icon, and any
     * other device gets the light one.
     */
    public static int getDefaultImageId(Context context)
    {
        if (BaseUtil.isHonorBrand())
            return R.drawable.hwid_cloudsetting_default_head_img;
        if ((!BaseUtil.isHonor(context)) && (!ThemeUtils.isHonorNight(context)))
            return R.drawable.hwid_cloudsetting_default_head_img;
        if (ThemeUtils.isHonorNight(context))
            return R.drawable.icon48dp_pic_dark;
        return R.drawable.icon48dp_pic;
    }

    /**
     * Reads the static int DISPLAY_HW_NO_SPLIT_LINE from ActionBar by reflection, hence
     * getInt(null). Returns 0 when the field is missing or unreadable.
     */
    public static int getHwActionBarNoLineValue(Context context)
    {
        try
        {
            return ActionBar.class.getField("DISPLAY_HW_NO_SPLIT_LINE").getInt(null);
        }
        catch (RuntimeException e)
        {
            LogX.i("AccountCenterUtil", "reflect get split_line error", true);
        }
        catch (Exception e)
        {
            LogX.i("AccountCenterUtil", "reflect get split_line error", true);
        }
        return 0;
    }

    /**
     * Draws an anti-aliased rounded rectangle as a mask, then the bitmap with SRC_IN, so only
     * pixels inside the mask remain and the corners stay transparent. Radii are width/ratio and
     * height/ratio: 96x96 with ratio 2 gives radius 48, a circle.
     */
    private static Bitmap roundBitmap(Bitmap bitmap, float ratio)
    {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, bitmap.getWidth() / ratio, bitmap.getHeight() / ratio, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return result;
    }

    /**
     * Applies the same mask, then draws border over it with SRC_OVER at the top-left at its own
     * size, since the identity Matrix does not scale it.
     */
    private static Bitmap roundBitmap(Bitmap bitmap, float ratio, Bitmap border)
    {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, bitmap.getWidth() / ratio, bitmap.getHeight() / ratio, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        canvas.drawBitmap(border, new Matrix(), paint);
        return result;
    }

    /**
     * Fills a circle in the colour, with radius ringWidth (1dp in pixels) plus half the bitmap
     * width, then draws the bitmap offset by ringWidth. Example: a 3px ring and 100px width give
     * radius 53, a 106x106 canvas and the bitmap at (3,3). Only the width sets the canvas size.
     * Returns null for a null or recycled bitmap or a failed allocation.
     */
    public static Bitmap toEdge(Context context, Bitmap bitmap, int color)
    {
        Bitmap result = null;
        if ((bitmap == null) || (bitmap.isRecycled()))
            return result;
        LogX.i("AccountCenterUtil", "Enter toWhiteEdge", true);
        int ringWidth = BaseUtil.dip2px(context, 1.0F);
        LogX.i("AccountCenterUtil", "ringWidth = " + ringWidth, true);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        int radius = ringWidth + bitmap.getWidth() / 2;
        try
        {
            Bitmap edgeBitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(edgeBitmap);
            canvas.drawCircle(radius, radius, radius, paint);
            Paint bitmapPaint = new Paint();
            bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            canvas.drawBitmap(bitmap, ringWidth, ringWidth, bitmapPaint);
            result = edgeBitmap;
        }
        catch (Exception e)
        {
            LogX.i("AccountCenterUtil", "toEdge createBitmap Exception " + e.getClass().getSimpleName(), true);
        }
        return result;
    }

    /**
     * Guards against null and recycled input and turns roundBitmap exceptions into null.
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, float ratio)
    {
        LogX.i("AccountCenterUtil", "Enter toRoundCorner", true);
        Bitmap result = null;
        if ((bitmap == null) || (bitmap.isRecycled()))
            return result;
        try
        {
            result = roundBitmap(bitmap, ratio);
        }
        catch (Exception e)
        {
            LogX.e("AccountCenterUtil", "toRoundCorner createBitmap Exception" + e.getClass().getSimpleName(), true);
        }
        return result;
    }

    /**
     * Converts widthDp to pixels, crops a non-square image to a centred square of that size and
     * scales it to exactly that width before rounding. Example: 40dp at 3x density is 120px, so
     * 300x200 becomes 120x120 with scale 1.0. If width is 0 or less, a non-square image gives null
     * and a square one is rounded at its own size.
     */
    public static Bitmap toRoundCornerByWidth(Bitmap bitmap, int widthDp, float ratio, Context context)
    {
        int width = BaseUtil.dip2px(context, widthDp);
        LogX.i("AccountCenterUtil", "Enter toRoundCornerByWidth", true);
        Bitmap result = null;
        if ((bitmap == null) || (bitmap.isRecycled()))
            return result;
        if (bitmap.getWidth() != bitmap.getHeight())
        {
            bitmap = centerSquareScaleBitmap(bitmap, width);
            if (bitmap == null)
                return null;
        }
        if (width > 0)
        {
            Matrix matrix = new Matrix();
            // Uses float division; integer division would make the scale 0 for any image wider
            // than the target.
            float scale = (float) width / bitmap.getWidth();
            LogX.i("AccountCenterUtil", "scale = " + scale, true);
            matrix.postScale(scale, scale);
            try
            {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            catch (Exception e)
            {
                bitmap = null;
            }
        }
        if ((bitmap == null) || (bitmap.isRecycled()))
            return result;
        // Adds a border only when isHonorBrand is false and the device is Honor or in Honor night
        // theme, the same split as getDefaultImageId.
        if ((!BaseUtil.isHonorBrand()) && ((BaseUtil.isHonor(context)) || (ThemeUtils.isHonorNight(context))))
        {
            // Honor themes draw a border over the round head image
            int borderId = R.drawable.icon40dp_pic_bord;
            // Only 48dp and 56dp have their own border; any other widthDp uses the 40dp one.
            if (widthDp == 48)
                borderId = R.drawable.icon48dp_pic_bord;
            else if (widthDp == 56)
                borderId = R.drawable.icon56dp_pic_bord;
            Bitmap border = BitmapFactory.decodeResource(context.getResources(), borderId);
            try
            {
                result = roundBitmap(bitmap, ratio, border);
            }
            catch (Exception e)
            {
                LogX.e("AccountCenterUtil", "111Exception " + e.getClass().getSimpleName(), true);
            }
            return result;
        }
        try
        {
            result = roundBitmap(bitmap, ratio);
        }
        catch (Exception e)
        {
            LogX.e("AccountCenterUtil", "111Exception " + e.getClass().getSimpleName(), true);
        }
        return result;
    }
}
