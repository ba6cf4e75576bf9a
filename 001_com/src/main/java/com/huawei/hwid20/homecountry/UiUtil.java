/*
 * Static UI helpers with no shared state: tinting drawables on API 23 and later, picking a dialog
 * theme by whether an EMUI theme resource exists, showing a styled toast at the bottom of the
 * screen, converting between dp and px, reading screen size and status bar height, and detecting
 * right-to-left locales. Toast calls flow from showToast through makeToast into customToast, which
 * builds the view on the application context.
 */
package com.huawei.hwid20.homecountry;

import com.hihonor.hnid.common.util.log.LogX;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hwid.R;

import java.util.Locale;

public class UiUtil {

    private static final String TAG = "UiUtil";

    /**
     * 功能描述: 控件着色
     */
    public static void tintImageView(Context context, ImageView imageView, int drawableId,
                                     int colorResID) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = getTintDrawable(context, drawableId, colorResID);
        // When no drawable comes back, the view keeps its current image.
        if (drawable == null) {
            return;
        }
        imageView.setImageDrawable(drawable);
    }

    /**
     * 功能描述: 获取着色后的资源
     */
    public static Drawable getTintDrawable(Context context, int drawableId, int colorResID) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        // The drawable is tinted in place and the same object is returned; below API 23 it comes
        // back untinted.
        tintDrawable(context, drawable, colorResID);
        return drawable;
    }

    /**
     * 功能描述: 为资源着色
     */
    public static void tintDrawable(Context context, Drawable drawable, int colorResID) {
        if (drawable == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The theme-aware getColor(int, Theme) overload needs API 23, so older versions skip
            // tinting entirely.
            drawable.setTint(context.getResources().getColor(colorResID, context.getTheme()));
        }
    }

    /**
     * 功能描述: 判断是否需要进行图片着色
     *
     * @return true 需要着色 false 无需着色
     */
    public static boolean isNeedTintImage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static int getDialogThemeId(Context context) {
        if (context == null) {
            LogX.i(TAG, "getDialogThemeId, context is null", true);
            return AlertDialog.THEME_HOLO_LIGHT;
        }

        // getIdentifier returns 0 when the EMUI theme isn't on the device, so a device without it
        // gets THEME_HOLO_LIGHT, while one with it on API 16 or later gets 0.
        int versionTheme = getThemeID(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && versionTheme != 0) {
            LogX.i(TAG, "getDialogThemeId, NEEDLESS_SETTING_THEME", true);
            return HwidBasicConstant.NEEDLESS_SETTING_THEME;
        } else {
            LogX.i(TAG, "getDialogThemeId, THEME_HOLO_LIGHT", true);
            return AlertDialog.THEME_HOLO_LIGHT;
        }
    }

    public static int getThemeID(Context context) {
        // isUniversal always returns false, so only the Theme.Emui lookup runs.
        if (isUniversal()) {
            return context.getResources().getIdentifier(
                    "androidhwext:style/Theme.Emui.Dark", null, null);
        }
        return context.getResources().getIdentifier(
                "androidhwext:style/Theme.Emui", null, null);
    }

    public static boolean isUniversal() {
        return false;
    }


    public static void showToast(Context context, int id) {
        // context must be non-null here, because getString runs before makeToast's null check.
        String input = context.getString(id);
        makeToast(context, input, Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, String text) {
        makeToast(context, text, Toast.LENGTH_LONG);
    }


    public static void makeToast(Context context, String text, int duration) {
        if(null == context) {
            return;
        }

        // The duration argument is passed on to the toast. The
        // application context keeps the toast from referencing the caller's activity.
        customToast(text,context.getApplicationContext(), duration);
    }

    public static void customToast(String text,Context ctx){
        customToast(text, ctx, Toast.LENGTH_LONG);
    }

    private static void customToast(String text, Context ctx, int duration){
        // The toast view is a plain TextView built in code, padded, given a background and colored
        // from resources.
        TextView view = new TextView(ctx);

        // getDimension returns float pixels and the casts truncate them; left padding uses
        // cs_toast_padding, and the other three sides use cs_toast_padding_5.
        view.setPadding((int)ctx.getResources().getDimension(R.dimen.cs_toast_padding),
                        (int)ctx.getResources().getDimension(R.dimen.cs_toast_padding_5),
                        (int)ctx.getResources().getDimension(R.dimen.cs_toast_padding_5),
                        (int)ctx.getResources().getDimension(R.dimen.cs_toast_padding_5));

        view.setBackgroundResource(R.drawable.cloudsetting_toast_background_c);
        view.setText(text);
        view.setTextColor(ctx.getResources().getColor(R.color.CS_background));

        Toast toast = new Toast(ctx);
        // Anchored at the bottom center and lifted by the cs_20_dp_c dimension in pixels.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                (int)ctx.getResources().getDimension(R.dimen.cs_20_dp_c));
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: at density
        // 2.75, 10 dp gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding the other way: 100 px at density 2.75 gives 36.36 + 0.5, truncated to 36.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * get screen width
     *
     * @param context context
     * @return screen width
     */
    public static int getScreenWidth(Context context) {
        if (null == context) {
            return 0;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        // getSize fills outSize with the default display's size in pixels; a null context gives 0
        // instead.
        wm.getDefaultDisplay().getSize(outSize);
        return outSize.x;

    }

    /**
     * get screen height
     *
     * @param context context
     * @return screen height
     */
    public static int getScreenHeight(Context context) {
        if (null == context) {
            return 0;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        wm.getDefaultDisplay().getSize(outSize);
        return outSize.y;
    }


    public static boolean isRTLModel() {
        // Below API 17 the layout-direction lookup is unavailable, so the method reports
        // left-to-right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (View.LAYOUT_DIRECTION_RTL == TextUtils.getLayoutDirectionFromLocale(Locale
                    .getDefault())) {
                return true;
            }
        }
        return false;
    }

    public static int getStatusBarHeight(Context context) {
        int statusHeight = 0;
        try {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier gives 0 when the dimen is absent, and getDimensionPixelSize(0) then
            // throws Resources.NotFoundException; that, or a null context, lands in the catch and
            // the height stays 0.
            statusHeight = res.getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            LogX.i(TAG, "getStatusBarHeight error", true);
        }
        return statusHeight;
    }
}
