/*
 * Static helpers for Activity windows and dialogs: window size in pixels, dp conversion,
 * navigation bar height, margins, alert dialog themes and builders, the app bar background, the
 * fullscreen flag, window insets, and fitting a layout's width to a column grid. The dialog theme
 * comes from the Magic theme by name when MagicUtil reports it; otherwise the device default dark
 * or light theme is chosen from the theme_mode string. Fullscreen and width fitting both depend on
 * ScreenTypeUtils and the current orientation.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.utils.MagicUtil;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.DrawableRes;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import com.hihonor.it.ips.cashier.api.R;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;

import java.lang.reflect.Method;

public final class UiUtils {

    public static int getWindowHeight(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();

        // Fills the metrics from the window manager's default display; heightPixels is in pixels.
        wm.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        LogUtils2.logDebugText("getWindowHeight height = " + height);

        return height;
    }

    public static int getDialogThemeId(Context context) {
        // Off the Magic path the fallback handles a null context itself by returning the light
        // theme.
        if (!MagicUtil.isMagic()) {
            return getFallbackThemeId(context);
        }
        if (context == null) {
            LogUtils2.logChunks("getDialogThemeId, context is null");
            // Only on the Magic path does a null context lead to the Holo light theme.
            return AlertDialog.THEME_HOLO_LIGHT;
        }
        Resources resources = context.getResources();
        // Attempt to load the Magic alert dialog theme:
        int dialogStyle = resources.getIdentifier(
                "androidhnext:style/Theme.Magic.Dialog.Alert", null, null);
        if (dialogStyle == 0) {
            // fall back to the device default theme when the Magic theme is missing.
            dialogStyle = getFallbackThemeId(context);
        }

        return dialogStyle;
    }

    public static int getFallbackThemeId(Context context) {
        boolean isDarkTheme = false;
        Resources resources = null;

        if (context != null) {
            resources = context.getResources();
        }
        // Dark is chosen only when the theme_mode string is exactly "Night"; a null context or
        // resources gives the light theme.
        if (resources != null && "Night".equals(resources.getString(R.string.theme_mode))) {
            isDarkTheme = true;
        }
        int dialogStyle;
        if (isDarkTheme) {
            dialogStyle = AlertDialog.THEME_DEVICE_DEFAULT_DARK;
            LogUtils2.logDebugText("getDialogThemeId, non honor rom , isDarkTheme");
        } else {
            dialogStyle = AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
            LogUtils2.logDebugText("getDialogThemeId, non honor rom , is not DarkTheme");
        }
        return dialogStyle;

    }

    public static int dpToPx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }

    public static int getWindowWidth(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        LogUtils2.logDebugText("getWindowWidth width = " + width);

        return width;
    }

    public static int getNavigationBarHeight(Context context) {
        int height = 0;
        // Looks up the platform's own dimension; the height stays 0 when the resource does not
        // exist.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        }

        LogUtils2.logDebugText("getNavigationBarHeight height = " + height);
        return height;
    }

    /**
     * build alert dialog
     *
     * @param context context
     * @param content content
     * @param title dialog title
     * @param yes yes
     * @param no no
     * @param listener listener
     * @return builder
     */
    public static AlertDialog.Builder buildAlertDialog(final Context context, final String content,
            final String title, final String yes, final String no,
            DialogInterface.OnClickListener listener) {
        // The theme id is computed once for the log and again for the builder, and both calls take
        // the same path.
        LogUtils2.logDebugChunks(
                "UiUtils.getDialogThemeId=" + UiUtils.getDialogThemeId(context));
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                UiUtils.getDialogThemeId(context));
        builder.setMessage(content);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // The positive button always gets the caller's listener.
        builder.setPositiveButton(yes, listener);
        if (!TextUtils.isEmpty(no)) {
            // The negative button only dismisses the dialog, and it is added only when its text is
            // non-empty.
            builder.setNegativeButton(no, (dialog, which) -> dialog.dismiss());
        }
        return builder;
    }

    /**
     * Sets the app bar background through ActionBarEx.setAppbarBackground, then on the action bar
     * itself.
     *
     * @param actionBar actionBar
     * @param drawable drawable
     */
    public static void setAppbarBackground(final ActionBar actionBar, final Drawable drawable) {
        // The method is called reflectively with a null receiver, so it must be static on
        // ActionBarEx. Any failure, including a missing class or method, is caught and logged, and
        // in that case the direct setBackgroundDrawable call below is skipped as well.
        try {
            final String className = "com.hihonor.android.app.ActionBarEx";
            final Class<?> classes = Class.forName(className);
            Method method = classes.getMethod("setAppbarBackground", new Class[]{ActionBar.class,
                    Drawable.class});
            method.invoke(null, new Object[]{actionBar, drawable});
            if (actionBar != null) {
                actionBar.setBackgroundDrawable(drawable);
            }
        } catch (Throwable e) {
            LogUtils2.logChunks("setAppbarBackground error: " + e.getMessage());
        }
    }

    /**
     * Change the fullscreen mode flag.
     *
     * @param targetActivity target activity
     * @param window window
     */
    public static void applyFullscreenFlag(Context targetActivity, Window window) {
        // Fullscreen is set only when the screen is neither a large column layout nor an expanded
        // screen and the window is in landscape; a phone in landscape goes fullscreen, while a
        // large layout in either orientation has the flag cleared.
        boolean largeColumnLayout = ScreenTypeUtils.isLargeColumnLayout(targetActivity);
        boolean expandScreen = ScreenTypeUtils.isExpandScreen(targetActivity);
        if (largeColumnLayout || expandScreen) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if (isLandscapeConfig(window.getContext())) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * True only for ORIENTATION_LANDSCAPE; portrait and undefined orientations give false.
     */
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLandscapeConfig(Context context) {
        return context.getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;// Landscape
    }

    /**
     * Sets the margin of view.
     *
     * @param view the view
     * @param left the margin left
     * @param top the margin top
     * @param right the margin right
     * @param bottom the margin bottom
     */
    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        // Views whose layout params do not support margins are left unchanged.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view
                    .getLayoutParams();
            params.setMargins(left, top, right, bottom);
            // requestLayout is needed because changing the params object in place does not trigger
            // a new layout pass.
            view.requestLayout();
        }
    }

    /**
     * Sets up window insets.
     *
     * @param window the window to which applies Insets
     * @param backGroundResId the resource of background drawable
     */
    public static void setupWindowInsets(Window window, @DrawableRes int backGroundResId) {
        // From Android Q the system no longer draws a contrast scrim behind the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setNavigationBarContrastEnforced(false);
        }
        WindowManager.LayoutParams params = window.getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowUtil2.setDisplayCutoutMode(params, 3);
        }

        View decorView = window.getDecorView();
        // The decor view is padded by the combined system bar and cutout insets. Returning
        // CONSUMED keeps child views from applying the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(decorView,
                (v, windowInsets) -> {
                    LogUtils2.logDebugText("onApplyWindowInsets");
                    Insets insets = windowInsets.getInsets(
                            WindowInsetsCompat.Type.systemBars()
                                    | WindowInsetsCompat.Type.displayCutout());
                    v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                    return WindowInsetsCompat.CONSUMED;
                });
        window.setBackgroundDrawableResource(backGroundResId);
    }

    /**
     * Fits the width of the given layout to the column system on large column layouts.
     *
     * @param activity activity
     * @param mainLayout layout whose width is fitted
     */
    public static void fitScreen(FragmentActivity activity, View mainLayout) {
        // Only large column layouts are changed; any other screen keeps its width.
        if (ScreenTypeUtils.isLargeColumnLayout(activity)) {
            if (isLandscapeConfig(activity)) {
                try {
                    HwColumnSystem hwColumnSystem = new HwColumnSystem(activity);
                    int totalColumnCount = hwColumnSystem.getTotalColumnCount();
                    int marginDimen = hwColumnSystem.getMargin();
                    int gutterDimen = hwColumnSystem.getGutter();
                    float columnRawWidth = hwColumnSystem.getSingleColumnWidth();
                    WindowManager wm = activity.getWindow().getWindowManager();
                    DisplayMetrics dm = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(dm);
                    int width = dm.widthPixels;
                    // refresh the view width
                    if (mainLayout != null) {
                        ViewGroup.LayoutParams layoutParams = mainLayout.getLayoutParams();
                        // 4 columns use the full width. 8 columns take away two margins, two
                        // gutters and two columns: a width of 2000 with margin 24, gutter 24 and
                        // column 200 gives 2000 - 48 - 48 - 400 = 1504. 12 columns add 48 dp,
                        // eight columns and seven gutters: at density 2 with column 100 and gutter
                        // 24 that is 96 + 800 + 168 = 1064. Any other count keeps the current
                        // width.
                        if (totalColumnCount == 4) {
                            layoutParams.width = width;
                        } else if (totalColumnCount == 8) {
                            layoutParams.width =
                                    width - 2 * marginDimen - 2 * gutterDimen - (int) (2 * columnRawWidth);
                        } else if (totalColumnCount == 12) {
                            layoutParams.width =
                                    dpToPx(activity, 48) + (int) (8 * columnRawWidth) + 7 * gutterDimen;
                        }
                        mainLayout.setLayoutParams(layoutParams);
                    }
                } catch (Exception e) {
                    LogUtils2.logChunks("fitScreen Exception : " + e.getMessage());
                }
            } else {
                // On a large layout in portrait the view is stretched to its parent's width.
                if (mainLayout != null) {
                    ViewGroup.LayoutParams layoutParams = mainLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mainLayout.setLayoutParams(layoutParams);
                }
            }
        }
    }
}
