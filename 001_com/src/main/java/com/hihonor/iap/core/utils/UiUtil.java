/*
 * Static Android UI helpers: they build themed AlertDialogs, convert dp and sp to pixels, read
 * screen and system bar sizes, and toggle window flags for fullscreen, immersive mode, screenshot
 * blocking and overlay hiding. Dialog builders pick a theme through getDialogThemeId, which
 * branches on device and ROM checks and dark mode, and color the title through setDialogTitle by
 * night mode. One static flag, written by setAllowScreenshot, is read by the screenshot and
 * overlay blocking methods, so it must be set before they run to have any effect. Several methods
 * reach hidden framework or vendor APIs by reflection and fall back to a default value or a
 * standard call when that fails.
 */
package com.hihonor.iap.core.utils;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.ixdario.fido.asmapi.AppContextHolder2;
import com.ixdario.fido.asmapi.ExceptionLogger;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UiUtil {
    private static final String TAG = "UiUtil";

    /**
     * Wraps the title in a font tag: the first argument is the color string built from HEX_FORMAT,
     * the second is the title text.
     */
    private static final String HTML_FONT_FORMAT = "<font color='%s'>%s</font>";

    /**
     * 颜色值按 RGB格式
     */
    private static final String HEX_FORMAT = "#%06X";

    /**
     * Keeps only the red, green and blue bytes of an ARGB color int, so the alpha byte never
     * reaches the six-digit hex string.
     */
    private static final int COLOR_MASK = 0xFFFFFF;

    /**
     * Sentinel returned by getDefaultDisplayDensity when the reflective lookup fails;
     * setToDefaultDisplay and spToPx both test for it.
     */
    public static final int DENSITY_UNKNOW = -1;

    public static final float DEFAULT_FONT_SCALE = 1.0F;

    private static final int HNID_PRIVATE_FLAG_HIDE_NON_SYSTEM_OVERLAY_WINDOWS = 0x00080000;

    /**
     * Shared by every caller in the process; while false, setActivityBanScreenShot and
     * setDialogBanScreenShot add FLAG_SECURE, and setBanOverlayActivity checks it together with
     * the debug flag.
     */
    private static boolean sAllowScreenshot;

    public static void changeDialogStatusBarVisibility(AlertDialog boo, boolean strings) {
        if (boo == null) {
            return;
        }
        Window window = boo.getWindow();
        changeWindowStatusBarVisibility(window, strings);
    }

    /**
     * @param window 弹窗
     * @param isShow 获取状态
     */
    public static void changeWindowStatusBarVisibility(Window window, boolean isShow) {
        // A dialog whose window is not yet available passes null here from
        // changeDialogStatusBarVisibility; it is ignored.
        if (window == null) {
            return;
        }
        int statusBarVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        View decorView = window.getDecorView();
        // Showing keeps only LAYOUT_STABLE, which clears the fullscreen, layout-fullscreen and
        // immersive-sticky bits set by the hide branch.
        if (isShow) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            decorView.setSystemUiVisibility(statusBarVisibility);
        }
    }

    public static AlertDialog.Builder createAlertDialog(Context context) {
        AlertDialog.Builder alertDialog =
                new AlertDialog.Builder(context, getDialogThemeId(context));
        return alertDialog;
    }

    public static AlertDialog.Builder createAlertDialog(
            Context context, String msg, String title, String btnText, DialogInterface.OnClickListener listener) {
        // The title is applied only when non-empty, so a null or empty title leaves the builder
        // without one; the message and positive button are set unconditionally.
        AlertDialog.Builder alertDialog =
                new AlertDialog.Builder(context, getDialogThemeId(context));
        alertDialog.setMessage(msg);
        if (!TextUtils.isEmpty(title)) {
            setDialogTitle(alertDialog, title);
        }
        alertDialog.setPositiveButton(btnText, listener);
        return alertDialog;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 16dp at
        // density 3.0 gives 48.5, truncated to 48; 2.5dp at 2.75 gives 7.375, truncated to 7.
        return (int) (dpValue * scale + 0.5F);
    }

    public static boolean getAllowScreenshot() {
        return sAllowScreenshot;
    }

    public static int getDefaultDisplayDensity() {
        int defaultDensity = DENSITY_UNKNOW;
        try {
            // Asks the window manager service for the initial (factory) display density of display
            // 0 through hidden framework methods, so the result ignores any user display-size
            // change. Any failure, including a missing class or method, leaves DENSITY_UNKNOW.
            Class<?> c = Class.forName("android.view.WindowManagerGlobal");
            Method m = c.getMethod("getWindowManagerService");
            m.setAccessible(true);
            // getWindowManagerService is static, so the receiver passed to invoke is ignored.
            Object windowManagerService = m.invoke(c);
            m = windowManagerService.getClass().getMethod("getInitialDisplayDensity", Integer.TYPE);
            m.setAccessible(true);
            defaultDensity = (int) m.invoke(windowManagerService, 0);
        } catch (Exception ex) {
            IapLogUtils.printlnError("UiUtil", "not found default densityDpi");
        }
        return defaultDensity;
    }

    public static int getDialogThemeId(Context context) {
        return getDialogThemeId(context, false);
    }

    public static float getIapDialogDimAmount(Window window) {
        // Clamps the window's own dim amount into the range 0.2 to 0.4, and uses 0.2 when the
        // value is 0 or below, or 1 or above, or when there are no attributes. For example 0.3
        // stays 0.3, 0.6 becomes 0.4 and 0.1 becomes 0.2.
        float dimAmount = 0.2F;
        if (window == null || window.getAttributes() == null) {
            return dimAmount;
        }
        // set bg dim by rom
        float romDimAmount = window.getAttributes().dimAmount;
        IapLogUtils.printlnInfo("TAG", "getIapDialogDimAmount： " + romDimAmount);
        if (romDimAmount >= 1.0F || romDimAmount <= 0.0F) {
            dimAmount = 0.2F;
        } else if (romDimAmount < dimAmount) {
            dimAmount = 0.2F;
        } else if (romDimAmount > 0.4F) {
            dimAmount = 0.4F;
        } else {
            dimAmount = romDimAmount;
        }
        return dimAmount;
    }

    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        try {
            Resources resources = context.getResources();
            // No check on the returned id: when the dimen does not exist the id is 0,
            // getDimensionPixelSize throws, and the catch leaves the height at 0.
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            //获取NavigationBar的高度
            navigationBarHeight = resources.getDimensionPixelSize(resourceId);
        } catch (Exception exception) {
            ExceptionLogger.log(exception, new StringBuilder("getNavigationBarHeight--error--"), TAG);
        }
        return navigationBarHeight;
    }

    public static int getNonHonorRomThemeId(Context context) {
        // rom is not honor, use new theme
        if (ThemeUtils.isDarkTheme(context)) {
            IapLogUtils.printlnInfo(TAG, "getDialogThemeId, non honor rom , isDarkTheme");
            // The theme id returned depends only on the dark-theme check in ThemeUtils.
            return 4;
        } else {
            IapLogUtils.printlnInfo(TAG, "getDialogThemeId, non honor rom , is not DarkTheme");
            return 5;
        }
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the metrics of the activity's default display, which can differ from the resource
        // metrics read by the Context overload of getScreenWidthHeight.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int[] getScreenWidthHeight(Activity activity) {
        int screenWidth;
        int screenHeight;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Index 0 is the width and index 1 the height, both in pixels.
        return new int[]{screenWidth, screenHeight};
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        // getIdentifier returns 0 when the resource is missing, so the height then stays 0 instead
        // of throwing.
        if (id > 0) {
            result = context.getResources().getDimensionPixelSize(id);
        }
        return result;
    }

    public static Drawable getSvgDrawable(Context context, @DrawableRes int drawableResId, int colorRes) {
        Drawable svgDrawable = null;
        try {
            svgDrawable = ContextCompat.getDrawable(context, drawableResId);
            if (svgDrawable != null) {
                // colorRes is resolved to a color int before tinting, so it must be a color
                // resource id. A missing drawable or color resource is caught and yields null or
                // the untinted drawable.
                svgDrawable.setTint(ContextCompat.getColor(context, colorRes));
            }
        } catch (Exception ex) {
            IapLogUtils.printlnError("UiUtil", " not found svgDrawable ");
        }
        return svgDrawable;
    }

    public static int getThemeID(Context context) {
        // rom is not honor, use new theme
        if (!PropertyUtils.isHwROM()) {
            return getNonHonorRomThemeId(context);
        }
        // isUniversal always returns false, so on this path the ThemeCompatUtil.getThemeId branch
        // is the one taken.
        return isUniversal() ? ThemeCompatUtil.getDarkThemeId(context) : ThemeCompatUtil.getThemeId(context);
    }

    public static boolean isLandscapeScreen(Context context) {
        Configuration mConfiguration = context.getResources().getConfiguration();
        IapLogUtils.printlnDebug(TAG, "orientation: " + mConfiguration.orientation);
        return mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isNavigationBarVisible(Context context) {
        // Starts at 1 so that a failed settings read returns false. A missing setting reads as its
        // default 0, which counts as visible.
        int isNavigationBarVisible = 1;
        try {
            isNavigationBarVisible = Settings.Global.getInt(
                    context.getContentResolver(), "navigationbar_is_min", 0);
            IapLogUtils.printlnInfo(TAG, "isNavigationBarVisible: " + isNavigationBarVisible);
        } catch (Exception exception) {
            ExceptionLogger.log(exception, new StringBuilder("isNavigationBarVisible--error--"), TAG);
        }
        return isNavigationBarVisible == 0;
    }

    /**
     * isNightModeActive
     *
     * @return 返回结果
     */
    public static boolean isNightModeActive() {
        // Uses the process-wide context from AppContextHolder2 rather than a caller's context, so
        // the result follows the application configuration.
        Context context = AppContextHolder2.getInstance().getContext();
        IapLogUtils.printlnInfo(TAG, "isNightModeActive context = " + context);
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isUniversal() {
        return false;
    }

    public static int[] measureView(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view with no layout params is measured as if it matched its parent's width and wrapped
        // its height.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The parent spec passed in is 0, which is UNSPECIFIED mode with size 0. A positive
        // lp.width therefore yields an EXACTLY spec of that width, and other values follow
        // getChildMeasureSpec's rules for an unspecified parent.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int lpHeight = lp.height;
        int heightSpec;
        // Only a positive fixed height is enforced. MATCH_PARENT and WRAP_CONTENT (both negative)
        // measure the height without limit, so the result is the view's natural height.
        if (lpHeight > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(widthSpec, heightSpec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    public static void setActionBarBackground(ActionBar actionBar, Drawable drawable) {
        if (actionBar == null) {
            return;
        }
        try {
            // Tries the static setAppbarBackground method on the vendor ActionBarEx class first.
            // Any Throwable, such as a missing class on other ROMs, falls back to the standard
            // ActionBar.setBackgroundDrawable with the same drawable.
            Class<?> actionbarExClass = Class.forName("com.hihonor.android.app.ActionBarEx");
            Method setAppbarBackgroundDrawable =
                    actionbarExClass.getMethod("setAppbarBackground", ActionBar.class, Drawable.class);
            setAppbarBackgroundDrawable.invoke(null, actionBar, drawable);
        } catch (Throwable e) {
            IapLogUtils.printlnError(TAG, "setAppbarBackground error" + e.getMessage());
            actionBar.setBackgroundDrawable(drawable);
        }
    }

    public static void setActivityBanScreenShot(Activity activity) {
        if (getAllowScreenshot()) {
            return;
        }

        if (activity != null) {
            final Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public static void setAllowScreenshot(boolean allowScreenshot) {
        sAllowScreenshot = allowScreenshot;
    }

    public static void setBanOverlayActivity(Activity activity) {
        // Allowing screenshots skips the overlay ban only when an IAPContext is registered and
        // reports debug mode; otherwise the private flag is still applied.
        if (getAllowScreenshot()) {
            IAPContext iapContext = ServiceLocator.getDefault().getOrNull(IAPContext.class);
            if (iapContext != null && iapContext.isDebug()) {
                return;
            }
        }

        if (activity == null || activity.isFinishing()) {
            return;
        }

        try {
            // Calls the hidden Window.addPrivateFlags by reflection with
            // HNID_PRIVATE_FLAG_HIDE_NON_SYSTEM_OVERLAY_WINDOWS. Failures are logged and leave the
            // window unchanged.
            Class<?> aClass = Class.forName("android.view.Window");
            Method declaredMethod = aClass.getDeclaredMethod("addPrivateFlags", int.class);
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(activity.getWindow(), HNID_PRIVATE_FLAG_HIDE_NON_SYSTEM_OVERLAY_WINDOWS);
        } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            IapLogUtils.printlnError(TAG, "ClassNotFoundException: " + e.getMessage());
        }
    }

    public static void setDialogBanScreenShot(Dialog dialog) {
        if (sAllowScreenshot) {
            return;
        }

        if (dialog != null) {
            Window window = dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public static void setDialogCutoutMode(Dialog dialog) {
        // Check version 9.0 and above.
        if (!MagicUtil.isAboveMagic90()) {
            return;
        }
        try {
            Class layoutParamsClazz = dialog.getWindow()
                    .getAttributes()
                    .getClass();
            Field declaredField = layoutParamsClazz
                    .getDeclaredField("layoutInDisplayCutoutMode");
            declaredField.set(dialog.getWindow()
                    .getAttributes(), 1);
        } catch (RuntimeException runtimeException) {
            IapLogUtils.printlnError(
                    TAG, "setDialogCutoutMode RuntimeException: " + runtimeException.getClass()
                            .getSimpleName());
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, "setDialogCutoutMode Exception: " + e.getClass()
                    .getSimpleName());
        }
    }

    public static void setDialogTitle(AlertDialog.Builder alt, String title) {
        boolean isNightMode = isNightModeActive();
        // Picks white text in night mode and black text otherwise, so the title stays readable on
        // the dialog background.
        int id = isNightMode ? R.color.white : R.color.black;
        String html =
                String.format(
                        HTML_FONT_FORMAT,
                        String.format(HEX_FORMAT, ContextCompat.getColor(alt.getContext(), id) & COLOR_MASK),
                        title);
        IapLogUtils.printlnInfo(TAG, "isNightMode = " + isNightMode + ", title = " + title);
        // The two-argument fromHtml exists only from API 24 (N); older releases use the
        // single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            alt.setTitle(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            alt.setTitle(Html.fromHtml(html));
        }
    }

    public static void setFullScreen(Activity activity, boolean isFullscreen) {
        IapLogUtils.printlnDebug(
                TAG, "setFullScreen: " + isFullscreen + ", " + activity.getClass().getSimpleName());
        // Adds or clears FLAG_FULLSCREEN on the activity window; any Throwable from the window is
        // logged and not rethrown.
        try {
            if (isFullscreen) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Throwable e) {
            IapLogUtils.printlnError(TAG, "setFullScreen error " + e.getMessage() + ", cls: " + e.getClass()
                    .getSimpleName());
        }
    }

    public static Resources setToDefaultDisplay(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        int defaultDensity = getDefaultDisplayDensity();
        // If the initial density cannot be read, the resources are returned untouched.
        if (defaultDensity == DENSITY_UNKNOW) {
            return resources;
        }
        // Changes the configuration only when the current density is above the initial one or the
        // font scale is above 1.0. For example, with a current density of 560 and an initial
        // density of 480, densityDpi becomes 480. With 440 and a font scale of 1.3, densityDpi
        // stays min(480, 440) = 440 and only the font scale drops to 1.0.
        if (resources.getDisplayMetrics().densityDpi > defaultDensity
                || configuration.fontScale > DEFAULT_FONT_SCALE) {
            configuration.densityDpi =
                    Math.min(defaultDensity, resources.getDisplayMetrics().densityDpi);
            configuration.fontScale = DEFAULT_FONT_SCALE;
            // The same Resources object is updated in place and returned.
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    public static void setUiFlagsHideNavigation(Activity activity) {
        // A finishing activity is treated like a null one: it is logged and skipped.
        if (activity == null || activity.isFinishing()) {
            IapLogUtils.printlnError(TAG, "setUiFlagsHideNavigation activity is null!");
            return;
        }
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // darkMode : #FFFFFF
        // lightMode : #000000
        boolean isDark = ThemeUtils.isDarkTheme(activity);
        // The light-status-bar flag is added only in a light theme, giving dark status bar icons;
        // in a dark theme it is left out.
        uiOptions |= isDark ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font scale, unlike spToPx. At a density of 3.0 with a
        // font scale of 1.15, 14sp gives 14 * 3.45 + 0.5 = 48.8, which truncates to 48.
        return (int) (spValue * fontScale + 0.5F);
    }

    public static int spToPx(Context context, float sp) {
        // Scales by the initial display density when known, else the current one, and ignores the
        // user font scale. At 480 dpi, 14sp gives 480 / 160 * 14 = 42 px.
        int density = getDefaultDisplayDensity();
        if (density == DENSITY_UNKNOW) {
            density = context.getResources().getDisplayMetrics().densityDpi;
        }
        return (int) (density / 160.0F * sp + 0.5F);
    }

    public static int[] getScreenWidthHeight(Context context) {
        int screenWidth = 0;
        int screenHeight = 0;
        // Uses the resource display metrics of the given context, not a Display object, and
        // returns the width at index 0 and the height at index 1.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        int[] intArray = {screenWidth, screenHeight};

        return intArray;
    }

    public static void updateConfiguration(Resources old, Resources newR) {
        // Copies old's configuration and metrics into newR only when the density or font scale
        // differs, so matching resources are not updated needlessly.
        if (old.getDisplayMetrics().densityDpi != newR.getDisplayMetrics().densityDpi
                || old.getConfiguration().fontScale != newR.getConfiguration().fontScale) {
            newR.updateConfiguration(old.getConfiguration(), old.getDisplayMetrics());
        }
    }

    public static int getDialogThemeId(Context context, boolean isSetAlertDialogTheme) {
        // On Honor devices or ROMs, a null context gets the fixed id 3. Otherwise the id comes
        // from ThemeUtils, and a result of 0 falls back to getNonHonorRomThemeId.
        if (PropertyUtils.isHonorDevice() || PropertyUtils.isHwROM()) {
            if (context == null) {
                IapLogUtils.printlnError(TAG, "getDialogThemeId, context is null");

                return 3;
            }
            int mThemeid = ThemeUtils.getAlertDialogThemeId(context, isSetAlertDialogTheme);
            return mThemeid == 0 ? getNonHonorRomThemeId(context) : mThemeid;
        }
        // 非honor机型加载非荣耀的主题
        return getNonHonorRomThemeId(context);
    }
}
