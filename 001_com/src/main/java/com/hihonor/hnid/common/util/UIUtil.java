/*
 * Static UI helpers that build and show themed AlertDialogs, style the status, navigation and
 * action bars, show toasts, and read some platform state through reflection. Each dialog factory
 * returns an AlertDialog.Builder whose theme comes from getDialogThemeId. Callers hand that
 * builder to showAlertDialog, which creates the dialog, adjusts it and shows it against the
 * hosting Activity. The account-frozen dialogs chain these pieces: their OK handler either shows a
 * no-network dialog or launches the screen built by getSelfServiceIntent. Most window-styling
 * methods check for a null or finishing Activity first and log platform errors instead of
 * throwing; every member is static and the fields are constants.
 */
package com.hihonor.hnid.common.util;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.BadTokenException;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.ixdario.fido.asmapi.ThemeUtils2;
import com.ixdario.fido.asmapi.WindowUtil2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.selfservice.UnfreezeAccountData;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class UIUtil {
    /**
     * SDK level threshold for needSetStatusNavigationBarWithNew, which counts only levels strictly
     * above it as new, so level 28 itself also needs the tint property.
     */
    public static final int BUILDVERSION_P = 28;

    /**
     * Evaluates to 450 ms; showAlertDialog pauses this long before showing a dialog when the
     * column screen is expanded.
     */
    private static final int DELAY_TIME = 500 - 50;

    /**
     * Whole visibility masks written by immersiveSystemUi: the PORTRAIT pair is used when
     * isLightMode is true and the LAND pair when it is false, each split by night mode.
     */
    private static final int LAND_LIGHT_SYSTEM_UI_VISIBILITY = 0x2704;

    private static final int LAND_NIGHT_SYSTEM_UI_VISIBILITY = 0x704;

    private static final int PORTRAIT_LIGHT_SYSTEM_UI_VISIBILITY = 0x2700;

    private static final int PORTRAIT_NIGHT_SYSTEM_UI_VISIBILITY = 0x700;

    /**
     * Set to true in the static block, so the guard in setActionBar always passes.
     */
    public static final boolean IS_TABLET;

    /**
     * Selector values for the height_width argument of getScreen; only 1 picks the height, and any
     * other value picks the width.
     */
    public static final int SCREEN_HEIGHT = 1;

    public static final int SCREEN_WHDTH = 2;

    private static final String TAG = "UIUtil";

    static {
        IS_TABLET = true;
    }

    /**
     * Makes the status bar transparent and lets content lay out beneath it. With lightBar true the
     * light-status-bar flag is cleared, and with false it is set. The other visibility bits
     * survive because the value is read, edited and written back. Any failure, including a null
     * activity, is logged and ignored.
     */
    public static void changeStatusBarColor(final Activity activity, final boolean lightBar) {
        try {
            Window mWindow = activity.getWindow();
            View decor = mWindow.getDecorView();
            int ui = decor.getSystemUiVisibility();
            if (lightBar) {
                ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            // Both layout flags are added in either branch, so the transparent bar always overlays
            // the content.
            ui |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decor.setSystemUiVisibility(ui);
            mWindow.setStatusBarColor(Color.TRANSPARENT);
        } catch (Throwable e) {
            LogX.i(TAG, "changeStatusbar error " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Guard used before window work: it returns false for a null or finishing Activity, and the
     * log records which of the two conditions applied.
     */
    public static boolean checkHaveActivity(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing()) {
            LogX.i(TAG, "mActivity is null ==" + (mActivity == null)
                    + ",mActivity is isFinishing ==" + (mActivity != null && mActivity.isFinishing()), true);

            return false;
        } else {
            return true;
        }
    }

    /**
     * Dismisses each showing dialog and then empties the list, holding the list's monitor so code
     * locking the same list cannot change it during the loop. A null list is ignored. If a get or
     * dismiss throws, for example on a null element, the exception is logged, the remaining
     * dialogs are skipped and clear() is not reached, so the entries stay in the list.
     */
    public static void cleanUpAllDialogs(final ArrayList<Dialog> unclosedDialogs) {
        if (unclosedDialogs == null) {
            return;
        }
        try {
            synchronized (unclosedDialogs) {
                int n = unclosedDialogs.size();
                for (int i = 0; i < n; i++) {
                    Dialog d = unclosedDialogs.get(i);
                    if (d.isShowing()) {
                        d.dismiss();
                    }
                }
                // Dialogs that were not showing are removed too, so a loop that completes always
                // leaves the list empty.
                unclosedDialogs.clear();
            }
        } catch (IllegalArgumentException e) {
            LogX.i(TAG, "cleanUpAllDialogs IllegalArgumentException", true);
        } catch (Exception e) {
            LogX.i(TAG, "cleanUpAllDialogs Exception", true);
        }
    }

    /**
     * Single-button dialog. The title is set only when it is non-null and non-empty; otherwise the
     * dialog shows the message alone.
     */
    public static AlertDialog.Builder createAlertDialog(final Context context, String caption, String title,
            String positive, final OnClickListener yesListener) {
        Builder builder = new Builder(context, getDialogThemeId(context));
        builder.setMessage(caption);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setPositiveButton(positive, yesListener);
        return builder;
    }

    /**
     * Turns the caption resource into text and forwards with finish false, so OK only dismisses.
     * Caption comes before title here but after it in the target overload.
     */
    public static AlertDialog.Builder createCommonDialog(final Context context, int caption, int title) {
        return createCommonDialog(context, title, context.getString(caption), false);
    }

    /**
     * Error dialog with the fixed prompt title. With finish true, both OK and cancelling close the
     * hosting Activity (see setDialogButtonListerner).
     */
    public static AlertDialog.Builder createCommonErrorDialog(final Context context, String caption, boolean finish) {
        return createCommonDialog(context, R.string.CS_prompt_dialog_title, caption, finish);
    }

    /**
     * The caption is shown through the text view of the inflated link layout, not as the dialog
     * message, so an empty message is passed down. setView attaches that layout to the builder
     * returned by createCommonErrorDialog.
     */
    public static AlertDialog.Builder createDeviceOverDialog(final Context context, String caption, boolean finish) {
        View linkLayout = View.inflate(context, R.layout.cs_common_weblink_dialog, null);
        HwTextView messageTextView = linkLayout.findViewById(R.id.text);
        messageTextView.setText(caption);
        return createCommonErrorDialog(context, "", finish).setView(linkLayout);
    }

    /**
     * Network-error dialog with a Cancel button and a network-settings button. It returns null for
     * a null context, so callers must check the result before showing it.
     * DataAnalyseUtil.isFromOOBE() is read once here and captured by both listeners.
     */
    public static AlertDialog.Builder createNoNetDialog(final Context context, String caption,
            final boolean finishActivity) {
        if (context == null) {
            LogX.w(TAG, "createNoNetDialog context is null", true);
            return null;
        }
        Builder builder = new Builder(context, getDialogThemeId(context));
        builder.setMessage(caption);
        final boolean isFromOOBE = DataAnalyseUtil.isFromOOBE();

        // Cancel finishes the Activity only when finishActivity is set and the flow is not from
        // OOBE; in every other case Cancel just dismisses.
        if (finishActivity && (!isFromOOBE)) {
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    ((Activity) context).finish();
                }
            });
        } else {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        builder.setPositiveButton(R.string.hnid_CloudSetting_btn_network_setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // In the OOBE case the button opens the Wi-Fi setup screen through BaseUtil and
                // never finishes the Activity. Otherwise it opens network settings and finishes
                // the context only when finishing was requested and the context is an Activity.
                if (isFromOOBE) {
                    BaseUtil.intentToWifiSetupActivity(context);
                } else {
                    BaseUtil.gotoNetSettings(context);
                    if (finishActivity && (context instanceof Activity)) {
                        ((Activity) context).finish();
                    }
                }
            }
        });

        return builder;
    }

    /**
     * Account-frozen dialog for an Activity that wants a result. OK launches the self-service
     * screen with startActivityForResult under requestCode, so the caller's onActivityResult gets
     * the outcome. Cancel calls cancel and then dismiss, so any cancel listener on the dialog also
     * fires.
     */
    public static AlertDialog.Builder createUnfreezeAccountDialog(final Activity activity, int requestCode) {
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without a network, a no-network dialog (finishActivity false) is shown and the
                // launch is skipped.
                if (!BaseUtil.networkIsAvaiable(activity)) {
                    AlertDialog.Builder errorBuilder = UIUtil.createNoNetDialog(activity,
                            activity.getString(R.string.CS_network_connect_error), false);
                    if (errorBuilder != null) {
                        UIUtil.showAlertDialog(errorBuilder);
                        return;
                    }
                }
                // Any failure while building or starting the intent, such as no matching activity,
                // is logged and not thrown.
                try {
                    Intent intent = UIUtil.getSelfServiceIntent(UnfreezeAccountData.createInstance(activity,
                            String.valueOf(7000000), BaseUtil.getGlobalSiteId(activity),
                            ""), null);
                    activity.startActivityForResult(intent, requestCode);
                } catch (Exception e) {
                    LogX.i(TAG, "UnfreezeAccounts e = " + e.getClass().getSimpleName(), true);
                }
            }
        };
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                dialog.dismiss();

            }
        };
        // Uses the seven-argument createAlertDialog with no title, OK as the positive button and
        // Cancel as the negative button.
        return createAlertDialog(activity, activity.getResources().getString(R.string.hnid_string_account_frozen),
                null, activity.getResources().getString(R.string.hnid_string_ok),
                activity.getResources().getString(android.R.string.cancel), okListener, cancelListener);
    }

    /**
     * Takes ThemeCompatUtil's alert-dialog theme id and passes it through the fallback rules of
     * getDialogThemeId(Context, int).
     */
    public static int getDialogThemeId(Context context) {
        return getDialogThemeId(context, ThemeCompatUtil.getAlertDialogThemeId(context));
    }

    /**
     * Chooses one of two fixed theme ids depending on whether ThemeUtils2 reports a dark color
     * theme. It also serves as the fallback when no ROM theme id is usable.
     */
    public static int getNonHonorRomThemeId(Context context) {
        if (ThemeUtils2.isDarkColorTheme(context)) {
            LogX.i(TAG, "getDialogThemeId, non honor rom , isDarkTheme", true);
            return 4;
        }
        LogX.i(TAG, "getDialogThemeId, non honor rom , is not DarkTheme", true);
        return 5;
    }

    /**
     * Reads the real display size by calling Display.getRealMetrics through reflection, so the
     * system bars are included. Passing 1 returns heightPixels and any other value returns
     * widthPixels. For example, on a 1080x2400 portrait screen, 1 gives 2400 and 2 gives 1080. If
     * the reflective call fails, both values stay 0 and 0 is returned.
     */
    public static int getScreen(Activity mActivity, int height_width) {
        Display mDisplay = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        int h = 0;
        int w = 0;
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(mDisplay, dm);
            h = dm.heightPixels;
            w = dm.widthPixels;
        } catch (RuntimeException e) {

            LogX.i(TAG, e.getClass().getSimpleName(), true);
        } catch (Exception e) {

            LogX.i(TAG, e.getClass().getSimpleName(), true);
        }
        if (height_width == 1) {
            return h;
        } else {
            return w;
        }
    }

    /**
     * Builds an explicit intent for the web self-service activity in the HNID_APPID package and
     * stores the parcelable under "servicedata". The bundle is merged afterwards, so a bundle key
     * named "servicedata" would replace the parcelable.
     */
    public static Intent getSelfServiceIntent(Parcelable extra, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid.europe.apk.ui.WebViewSelfServiceActivity");
        intent.putExtra("servicedata", extra);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * Reads a system property through the hidden android.os.SystemProperties class using
     * reflection. On any of the four checked reflective failures, the default value is returned
     * unchanged; unchecked exceptions are not caught.
     */
    @SuppressLint("PrivateApi")
    public static String getSystemPropeties(String key, String defaultValue) {
        String value = defaultValue;
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class, String.class);
            // get is a static method, so the receiver argument is ignored; the Class object only
            // fills that slot.
            value = (String) (get.invoke(c, key, defaultValue));
        } catch (IllegalAccessException e) {
            LogX.i(TAG, "IllegalAccessException", true);
        } catch (InvocationTargetException e) {
            LogX.i(TAG, "InvocationTargetException", true);
        } catch (ClassNotFoundException e) {
            LogX.i(TAG, "ClassNotFoundException", true);
        } catch (NoSuchMethodException e) {
            LogX.i(TAG, "NoSuchMethodException", true);
        }
        return value;
    }

    /**
     * Activity theme choice: getNonHonorRomThemeId when PropertyUtils.isHwROM() is false, the dark
     * theme when DataAnalyseUtil.isUniversal() holds, and ThemeCompatUtil's default theme id
     * otherwise.
     */
    public static int getThemeID(Context context) {
        if (!PropertyUtils.isHwROM()) {
            return getNonHonorRomThemeId(context);
        }
        if (DataAnalyseUtil.isUniversal()) {
            return ThemeCompatUtil.getDarkThemeId(context);
        }
        return ThemeCompatUtil.getThemeId(context);
    }

    public static int getTranslucentThemeIdForFiveMagic(Context context) {
        return ThemeCompatUtil.getTranslucentThemeId(context);
    }

    /**
     * Lets the window draw behind the system bars, using setDecorFitsSystemWindows on API 30 and
     * above and FLAG_LAYOUT_NO_LIMITS below, and can drop the title. Android accepts
     * requestWindowFeature only before content is added, so call this before setContentView.
     */
    public static void immersiveSetting(Activity activity, boolean isShowTitle) {
        if (!checkHaveActivity(activity)) {
            return;
        }
        Window window = activity.getWindow();

        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(false);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        if (!isShowTitle) {
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    /**
     * Writes one of four fixed visibility masks, chosen by isLightMode and night mode. A
     * screenConfig of 0 means night mode is read from the current configuration. For example, if
     * the uiMode night bits equal UI_MODE_NIGHT_YES and isLightMode is true,
     * PORTRAIT_NIGHT_SYSTEM_UI_VISIBILITY is applied. The mask replaces the whole visibility
     * value, so flags set earlier, such as those from changeStatusBarColor, are overwritten.
     */
    public static void immersiveSystemUi(Activity activity, int screenConfig, boolean isLightMode) {
        if (!checkHaveActivity(activity)) {
            return;
        }

        Configuration configuration = activity.getResources().getConfiguration();

        Window window = activity.getWindow();
        View decorView = window.getDecorView();

        if (screenConfig == 0) {
            screenConfig = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        }
        if (isLightMode) {
            if (screenConfig == Configuration.UI_MODE_NIGHT_YES) {
                decorView.setSystemUiVisibility(PORTRAIT_NIGHT_SYSTEM_UI_VISIBILITY);
            } else {
                decorView.setSystemUiVisibility(PORTRAIT_LIGHT_SYSTEM_UI_VISIBILITY);
            }
        } else {
            if (screenConfig == Configuration.UI_MODE_NIGHT_YES) {
                decorView.setSystemUiVisibility(LAND_NIGHT_SYSTEM_UI_VISIBILITY);
            } else {
                decorView.setSystemUiVisibility(LAND_LIGHT_SYSTEM_UI_VISIBILITY);
            }
        }

        // On API 30 and above, the cutout mode ALWAYS is written into the window's attribute
        // object through WindowUtil2.
        WindowManager.LayoutParams params = window.getAttributes();
        if (Build.VERSION.SDK_INT >= 30) {
            WindowUtil2.setDisplayCutoutMode(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS);
        }
    }

    /**
     * Shows a toast. Unless BaseUtil.isSupportMagicFourTheme() holds, the context's theme is first
     * switched to the result of getThemeID when that result is non-zero. setTheme acts on the
     * passed context itself, so the change stays on that context.
     */
    @Deprecated
    public static void makeToast(final Context context, String message, final int showTime) {

        if (BaseUtil.isSupportMagicFourTheme()) {
            Toast.makeText(context, message, showTime).show();
            return;
        }
        int themeId = getThemeID(context);
        if (themeId != 0) {
            context.setTheme(themeId);
        }
        Toast.makeText(context, message, showTime).show();
    }

    /**
     * True on SDK levels above 28, and on level 28 or below only when ro.config.hw_tint contains
     * "true".
     */
    public static boolean needSetStatusNavigationBarWithNew() {
        if (Build.VERSION.SDK_INT > BUILDVERSION_P || supportHwTint()) {
            return true;
        }
        return false;
    }

    /**
     * Turns on home-as-up and sets a non-empty title on the framework ActionBar when one exists. A
     * null action bar does nothing, and errors are only logged.
     */
    public static void setActionBar(Activity activity, CharSequence title, boolean isHomeAsUp) {
        if (IS_TABLET) {
            try {
                ActionBar actionBar = activity.getActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(isHomeAsUp);
                    if (!TextUtils.isEmpty(title)) {
                        actionBar.setTitle(title);
                    }
                }
            } catch (Exception e) {
                LogX.w(TAG, e.getClass().getSimpleName(), true);
            }
        }
    }

    public static void setActionBarBackground(ActionBar actionBar, Drawable drawable) {
        MagicUtil.setActionBarBackground(actionBar, drawable);
    }

    /**
     * Colors the status and navigation bars from color resources and paints the action bar in the
     * status bar color so the two match. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added and both
     * translucent flags are cleared before the colors are set, because the platform applies bar
     * colors only in that state. A missing resource or other error is logged, and the remaining
     * steps are skipped.
     */
    public static void setAppBarBackground(Activity activity, ActionBar actionBar,
            @ColorRes int statusBarColor, @ColorRes int navigationBarColor) {
        try {
            if (!checkHaveActivity(activity)) {
                return;
            }

            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int startStatusBarColor = ContextCompat.getColor(activity, statusBarColor);
            int endNavigationBarColor = ContextCompat.getColor(activity, navigationBarColor);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setStatusBarColor(startStatusBarColor);
            window.setNavigationBarColor(endNavigationBarColor);
            Drawable colorDrawable = new ColorDrawable(startStatusBarColor);
            setActionBarBackground(actionBar, colorDrawable);
        } catch (Throwable e) {
            LogX.i(TAG, "setAppBarBackground error " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * When MagicUtil.isAboveMagic90() is true, writes 1 into the layoutInDisplayCutoutMode field
     * of the window attributes through reflection. Reflection failures are logged.
     */
    public static void setCutoutMode(final Activity activity) {
        if (!MagicUtil.isAboveMagic90()) {
            return;
        }

        try {
            Class<?> clazz = activity.getWindow().getAttributes().getClass();
            Field layoutInDisplayCutoutMode = clazz.getDeclaredField("layoutInDisplayCutoutMode");
            layoutInDisplayCutoutMode.set(activity.getWindow().getAttributes(), 1);
        } catch (RuntimeException e) {
            LogX.e(TAG, "RuntimeException: " + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.e(TAG, "Exception: " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * With finish true, both OK and cancelling (back or a touch outside) finish the context, which
     * must then be an Activity. With finish false, OK has no listener and only dismisses the
     * dialog.
     */
    private static void setDialogButtonListerner(boolean finish, final Context context, Builder builder) {
        if (finish) {
            builder.setPositiveButton(android.R.string.ok, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    ((Activity) context).finish();
                }
            });
            builder.setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ((Activity) context).finish();
                }
            });
        } else {
            builder.setPositiveButton(android.R.string.ok, null);
        }
    }

    /**
     * Does the same reflective cutout write as setCutoutMode, but on a dialog's window;
     * showAlertDialog calls it for every dialog it creates.
     */
    public static void setDialogCutoutMode(Dialog dialog) {
        if (!MagicUtil.isAboveMagic90()) {
            return;
        }
        try {
            Class<?> clazz = dialog.getWindow().getAttributes().getClass();
            Field layoutInDisplayCutoutMode = clazz.getDeclaredField("layoutInDisplayCutoutMode");
            layoutInDisplayCutoutMode.set(dialog.getWindow().getAttributes(), 1);
        } catch (RuntimeException e) {
            LogX.e(TAG, "setDialogCutoutMode RuntimeException: " + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.e(TAG, "setDialogCutoutMode Exception: " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Colors only the navigation bar from a color resource; a null activity or any error is logged
     * and ignored.
     */
    public static void setNavigationBarColor(Activity activity, @ColorRes int navigationBarColor) {
        try {
            if (activity == null) {
                LogX.i(TAG, "setStatusBarColor-activity==null", true);
                return;
            }
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(ContextCompat.getColor(activity, navigationBarColor));
        } catch (Throwable e) {
            LogX.i(TAG, "setStatusBarColor error " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Styles a TextView like a borderless button: padding, minimum height, functional blue text
     * and the borderless selector background. Without a view context it falls back to the
     * application context. A missing resource stops the styling and is logged.
     */
    public static void setSpanClickEffect4TV(TextView showMoreTV) {
        if (showMoreTV == null) {
            return;
        }
        Context context = showMoreTV.getContext();
        if (context == null) {
            context = ApplicationContext.getInstance().getContext();
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return;
        }
        try {
            int padding = (int) resources.getDimension(R.dimen.hwbutton_borderless_button_bg_padding);
            int textColor = resources.getColor(R.color.magic_functional_blue);
            int height = (int) (resources.getDimension(R.dimen.hwbutton_borderless_button_min_height));
            showMoreTV.setPadding(padding, 0, padding, 0);
            showMoreTV.setMinHeight(height);
            showMoreTV.setTextColor(textColor);
            showMoreTV.setBackgroundResource(R.drawable.hwbutton_selector_borderless_magic);
        } catch (Resources.NotFoundException e) {
            LogX.e("UIUtil", "setTVSpanClickEffect error:" + e.getMessage(), true);
        }
    }

    /**
     * Colors only the status bar from a color resource; a null activity or any error is logged and
     * ignored.
     */
    public static void setStatusBarColor(Activity activity, @ColorRes int statusBarColor) {
        try {
            if (activity == null) {
                LogX.i(TAG, "setStatusBarColor-activity==null", true);
                return;
            }
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColor));
        } catch (Throwable e) {
            LogX.i(TAG, "setStatusBarColor error " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Creates the dialog, applies the cutout mode and shows it. If the builder's base context is a
     * finishing Activity, it returns null instead. The builder's context is cast to
     * ContextThemeWrapper, and its base context to Activity for the pad check. On
     * BadTokenException or interruption, the dialog is returned without being shown.
     */
    public static AlertDialog showAlertDialog(final AlertDialog.Builder builder) {
        if (builder == null) {
            LogX.e(TAG, "showAlertDialog builder is null", true);
            return null;
        }
        Context context = ((ContextThemeWrapper) builder.getContext()).getBaseContext();
        final AlertDialog dialog = builder.create();
        setDialogCutoutMode(dialog);
        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
            LogX.e(TAG, "showAlertDialog activity is finishing", true);
            return null;
        }
        try {
            if (PadUtil.isColumnScreenExpand((Activity) context)) {
                // Nothing ever counts this latch down, so await acts as a DELAY_TIME pause of 450
                // ms on the calling thread.
                CountDownLatch countDownLatch = new CountDownLatch(1);
                countDownLatch.await(DELAY_TIME, TimeUnit.MILLISECONDS);
            }
            dialog.show();
        } catch (BadTokenException e) {
            LogX.e(TAG, "showAlertDialog BadTokenException:" + e.getMessage(), true);
        } catch (InterruptedException ex) {
            LogX.e(TAG, "countDownLatch: " + ex.getMessage(), true);
        }
        return dialog;
    }

    /**
     * Long toast of a string resource, shown through makeToast.
     */
    @Deprecated
    public static void showToast(Context context, int id) {
        makeToast(context, context.getString(id), Toast.LENGTH_LONG);
    }

    /**
     * True only when ro.config.hw_tint contains "true"; the "false" default makes a missing
     * property count as unsupported.
     */
    private static boolean supportHwTint() {
        boolean support = false;
        String value = getSystemPropeties("ro.config.hw_tint", "false");
        if (value != null) {
            support = value.contains("true");
        }
        return support;
    }

    /**
     * Turns the caption resource into text and forwards it with the given finish flag.
     */
    public static AlertDialog.Builder createCommonDialog(Context context, int caption, int title,
            boolean finish) {
        return createCommonDialog(context, title, context.getString(caption), finish);
    }

    /**
     * Rules are applied in order. When PropertyUtils.isHwROM() is false, the result is always
     * getNonHonorRomThemeId. Otherwise a null context gets a fixed id, a themeId of 0 falls back
     * to getNonHonorRomThemeId, and any other themeId is returned as is.
     */
    public static int getDialogThemeId(Context context, int themeId) {
        if (!PropertyUtils.isHwROM()) {
            return getNonHonorRomThemeId(context);
        }
        if (context == null) {
            LogX.i(TAG, "getDialogThemeId, context is null", true);
            return 3;
        }
        if (themeId == 0) {
            return getNonHonorRomThemeId(context);
        }
        return themeId;
    }

    @Deprecated
    public static void showToast(Context context, String errorMessage) {
        makeToast(context, errorMessage, Toast.LENGTH_LONG);
    }

    /**
     * Same as the int-title, String-caption overload with the arguments reordered.
     */
    public static AlertDialog.Builder createCommonDialog(Context context, String caption, int title,
            boolean finish) {
        return createCommonDialog(context, title, caption, finish);
    }

    /**
     * Two-button variant: leftBtn becomes the positive button and rightBtn the negative one. The
     * title is set only when it is non-empty.
     */
    public static AlertDialog.Builder createAlertDialog(final Context context, String caption, String title, String leftBtn,
            String rightBtn, final OnClickListener yesListener, final OnClickListener cancelListener) {
        Builder builder = new Builder(context, getDialogThemeId(context));
        builder.setMessage(caption);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setPositiveButton(
                leftBtn, yesListener);
        builder.setNegativeButton(rightBtn, cancelListener);
        return builder;
    }

    /**
     * Account-frozen dialog for any context. OK starts the self-service screen with startActivity,
     * so no result comes back, and Cancel only dismisses.
     */
    public static AlertDialog.Builder createUnfreezeAccountDialog(final Context context) {
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!BaseUtil.networkIsAvaiable(context)) {
                    AlertDialog.Builder errorBuilder = UIUtil.createNoNetDialog(context,
                            context.getString(R.string.CS_network_connect_error), false);
                    if (errorBuilder != null) {
                        UIUtil.showAlertDialog(errorBuilder);
                        return;
                    }
                }
                try {
                    Intent intent = UIUtil.getSelfServiceIntent(UnfreezeAccountData.createInstance(context,
                            String.valueOf(7000000), BaseUtil.getGlobalSiteId(context),
                            ""), null);
                    context.startActivity(intent);
                } catch (Exception e) {
                    LogX.i(TAG, "UnfreezeAccounts e = " + e.getClass().getSimpleName(), true);
                }
            }
        };
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        };
        return createAlertDialog(context, context.getResources().getString(R.string.hnid_string_account_frozen), null,
                context.getResources().getString(R.string.hnid_string_ok),
                context.getResources().getString(android.R.string.cancel), okListener, cancelListener);
    }

    /**
     * Same as the Context-only overload, except the intent also carries siteDomain when it is
     * non-empty, and always carries isFromChooseAccount.
     */
    public static AlertDialog.Builder createUnfreezeAccountDialog(final Context context, final String siteDomain,
            final boolean fromChooseAccount) {
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!BaseUtil.networkIsAvaiable(context)) {
                    AlertDialog.Builder errorBuilder = UIUtil.createNoNetDialog(context,
                            context.getString(R.string.CS_network_connect_error), false);
                    if (errorBuilder != null) {
                        UIUtil.showAlertDialog(errorBuilder);
                        return;
                    }
                }
                try {
                    Intent intent = UIUtil.getSelfServiceIntent(UnfreezeAccountData.createInstance(context,
                            String.valueOf(7000000), BaseUtil.getGlobalSiteId(context),
                            ""), null);
                    if (!TextUtils.isEmpty(siteDomain)) {
                        intent.putExtra("siteDomain", siteDomain);
                    }
                    intent.putExtra("isFromChooseAccount", fromChooseAccount);
                    context.startActivity(intent);
                } catch (Exception e) {
                    LogX.i(TAG, "UnfreezeAccounts e = " + e.getClass().getSimpleName(), true);
                }
            }
        };
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        };
        AlertDialog.Builder builder = createAlertDialog(context,
                context.getResources().getString(R.string.hnid_string_account_frozen), null,
                context.getResources().getString(R.string.hnid_string_ok),
                context.getResources().getString(android.R.string.cancel), okListener, cancelListener);
        LogX.i(TAG, "createUnfreezeAccountDialog success", true);
        return builder;
    }

    /**
     * Base factory for the common dialogs. A null context returns null, a title of 0 leaves the
     * dialog untitled, and the OK and cancel behaviour comes from setDialogButtonListerner.
     */
    public static AlertDialog.Builder createCommonDialog(Context context, int title, String caption, boolean finish) {
        if (context == null) {
            LogX.w(TAG, "AlertDialog context is null", true);
            return null;
        }
        Builder builder = new Builder(context, getDialogThemeId(context));
        builder.setMessage(caption);
        if (title != 0) {
            builder.setTitle(title);
        }
        setDialogButtonListerner(finish, context, builder);
        return builder;
    }
}
