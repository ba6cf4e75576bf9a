/*
 * Static helpers that build, theme and show Android alert dialogs and toasts, plus a few window,
 * property and intent helpers. Every dialog factory here returns an unshown AlertDialog.Builder
 * whose theme comes from getDialogThemeId, which branches on the ROM check and on getThemeID.
 * Callers pass the builder to showAlertDialog, which creates the dialog, applies the cutout mode
 * and shows it unless the owning activity is finishing. The unfreeze-account dialogs chain these
 * pieces: their OK button either shows the no-network dialog or launches the intent from
 * getSelfServiceIntent. Reflection is used for action-bar styling, the display cutout field and
 * system properties; on failure each one falls back, logs, or returns the default.
 */
package com.huawei.hwid.common.util;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hwid.R;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.datatype.selfservice.UnfreezeAccountData;

import hwid.common.ui.theme.ThemeUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public class UIUtil {
    public static final float ALPHA_DEFAULT = 1.0f;
    public static final float ALPHA_UNENABLE = 0.3f;
    public static final int BUILDVERSION_P = 28;
    public static final int HWID_PRIVATE_FLAG_HIDE_NON_SYSTEM_OVERLAY_WINDOWS = 524288;
    public static final boolean IS_TABLET = (Build.VERSION.SDK_INT >= 11);
    public static final String KEY_NAVIGATION_BAR_STATUS = "navigationbar_is_min";
    public static final int MIN_HINT_SIZE = 10;
    public static final int NAVIGATION_BAR_HIDE = 1;
    public static final int NAVIGATION_BAR_SHOW = 0;
    public static final int NORMAL_HINT_SIZE = 16;
    public static final int NUMBER_OF_WAIT_HOURS = 24;
    public static final int SCREEN_HEIGHT = 1;
    public static final int SCREEN_WHDTH = 2;
    public static final String TAG = "UIUtil";

    /**
     * Returns null when the builder is null or its context is a finishing Activity. The cutout
     * mode is set on the window attributes before show, while the window is not yet added. A
     * BadTokenException from show is only logged, and the created but unshown dialog is still
     * returned, so a non-null result does not prove the dialog is visible.
     */
    public static AlertDialog showAlertDialog(AlertDialog.Builder builder) {
        if (builder == null) {
            LogX.e(TAG, "showAlertDialog builder is null", true);
            return null;
        }
        AlertDialog ad = builder.create();
        setDialogCutoutMode(ad);
        Context ct = builder.getContext();
        // The dialog has already been created when this check runs, but it is dropped without
        // being shown, so no window is attached to an activity that is going away.
        if ((ct instanceof Activity) && ((Activity) ct).isFinishing()) {
            LogX.e(TAG, "showAlertDialog activity is finishing", true);
            return null;
        }
        try {
            ad.show();
        } catch (WindowManager.BadTokenException ex) {
            LogX.e(TAG, "showAlertDialog BadTokenException:" + ex.getMessage(), true);
        }
        return ad;
    }

    /**
     * Reflectively calls the static ActionBarEx.setAppbarBackground. Because Throwable is caught,
     * a missing class or method, or anything thrown by the call itself, triggers the fallback to
     * the standard setBackgroundDrawable on the same action bar.
     */
    public static void setActionBarBackground(ActionBar actionBar, Drawable background) {
        try {
            Class.forName("com.huawei.android.app.ActionBarEx").getMethod("setAppbarBackground", new Class[]{ActionBar.class, Drawable.class}).invoke(null, new Object[]{actionBar, background});
        } catch (Throwable e) {
            LogX.i(TAG, "setAppbarBackground error", true);
            actionBar.setBackgroundDrawable(background);
        }
    }

    /**
     * Only when EmuiUtil.isAboveEMUI90() is true, sets the public layoutInDisplayCutoutMode field
     * of the dialog window's attributes to 1 through reflection. If the field does not exist, the
     * NoSuchFieldException is logged by class name and the attributes are left unchanged.
     */
    public static void setDialogCutoutMode(Dialog dialog) {
        if (EmuiUtil.isAboveEMUI90()) {
            try {
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                attributes.getClass().getDeclaredField("layoutInDisplayCutoutMode").set(dialog.getWindow().getAttributes(), 1);
            } catch (RuntimeException e) {
                LogX.e(TAG, "setDialogCutoutMode RuntimeException: " + e.getClass().getSimpleName(), true);
            } catch (Exception e) {
                LogX.e(TAG, "setDialogCutoutMode Exception: " + e.getClass().getSimpleName(), true);
            }
        }
    }

    /**
     * Activity counterpart of setDialogCutoutMode, with the same version gate, reflective write
     * and logging; its log messages do not name the method.
     */
    public static void setCutoutMode(Activity activity) {
        if (EmuiUtil.isAboveEMUI90()) {
            try {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.getClass().getDeclaredField("layoutInDisplayCutoutMode").set(activity.getWindow().getAttributes(), 1);
            } catch (RuntimeException e) {
                LogX.e(TAG, "RuntimeException: " + e.getClass().getSimpleName(), true);
            } catch (Exception e) {
                LogX.e(TAG, "Exception: " + e.getClass().getSimpleName(), true);
            }
        }
    }

    /**
     * One-button dialog. A null or empty title leaves the dialog without a title, and the builder
     * is returned unshown.
     */
    public static AlertDialog.Builder createAlertDialog(Context context, String message, String title, String positiveText, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, getDialogThemeId(context));
        builder.setMessage(message);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setPositiveButton(positiveText, positiveListener);
        return builder;
    }

    /**
     * Two-button variant with the same title rule; the negative button and its listener are set
     * after the positive one.
     */
    public static AlertDialog.Builder createAlertDialog(Context context, String message, String title, String positiveText, String negativeText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, getDialogThemeId(context));
        builder.setMessage(message);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setPositiveButton(positiveText, positiveListener);
        builder.setNegativeButton(negativeText, negativeListener);
        return builder;
    }

    /**
     * The int arguments are passed on in swapped order because the delegate takes the title id
     * first. The message id is resolved here, so context must be non-null even though the delegate
     * checks for null.
     */
    public static AlertDialog.Builder createCommonDialog(Context context, int messageId, int titleId) {
        return createCommonDialog(context, titleId, context.getString(messageId), false);
    }

    /**
     * Same as the three-argument overload, but the caller chooses whether OK or cancelling
     * finishes the activity.
     */
    public static AlertDialog.Builder createCommonDialog(Context context, int messageId, int titleId, boolean isFinish) {
        return createCommonDialog(context, titleId, context.getString(messageId), isFinish);
    }

    /**
     * Returns null for a null context. A titleId of 0 means no title, since 0 is never a valid
     * resource id.
     */
    public static AlertDialog.Builder createCommonDialog(Context context, int titleId, String message, boolean isFinish) {
        if (context == null) {
            LogX.w(TAG, "AlertDialog context is null", true);
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, getDialogThemeId(context));
        builder.setMessage(message);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        setDialogButtonListerner(isFinish, context, builder);
        return builder;
    }

    /**
     * With isFinish true, both OK and cancelling the dialog finish the context, so the context
     * must then be an Activity or the cast throws when the user acts. With isFinish false, OK has
     * no listener and only dismisses.
     */
    public static void setDialogButtonListerner(boolean isFinish, final Context context, AlertDialog.Builder builder) {
        if (isFinish) {
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((Activity) context).finish();
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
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
     * Common dialog titled with the generic prompt title string; isFinish has the same meaning as
     * in setDialogButtonListerner.
     */
    public static AlertDialog.Builder createCommonErrorDialog(Context context, String message, boolean isFinish) {
        return createCommonDialog(context, R.string.CS_prompt_dialog_title, message, isFinish);
    }

    /**
     * Returns null for a null context. The OOBE flag is read once here and captured by both
     * listeners, so a later change to it does not affect a dialog that is already built.
     */
    public static AlertDialog.Builder createNoNetDialog(final Context context, String message, final boolean isFinish) {
        if (context == null) {
            LogX.w(TAG, "createNoNetDialog context is null", true);
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, getDialogThemeId(context));
        builder.setMessage(message);
        final boolean isFromOobe = DataAnalyseUtil.isFromOOBE();
        // Cancel finishes the activity only when isFinish is set and the flow is not OOBE. For
        // example, isFinish true with isFromOobe true leaves the activity running and cancel only
        // dismisses.
        if (isFinish && !isFromOobe) {
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((Activity) context).finish();
                }
            });
        } else {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        builder.setPositiveButton(R.string.hwid_CloudSetting_btn_network_setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // During first-boot setup the Wi-Fi setup screen is shown instead of the network settings
                if (isFromOobe) {
                    BaseUtil.intentToWifiSetupActivity(context);
                } else {
                    BaseUtil.gotoNetSettings(context);
                    // Finishing after opening settings needs both isFinish and an Activity
                    // context; any other context only opens the settings.
                    if (isFinish && (context instanceof Activity)) {
                        ((Activity) context).finish();
                    }
                }
            }
        });
        return builder;
    }

    /**
     * Chooses the theme argument for AlertDialog.Builder. When the ROM check fails, it defers to
     * getNonHuaweiRomThemeId. Otherwise a null context gives 3, which is logged as holo light. At
     * SDK 16 or above with a non-zero getThemeID it gives 0, so the builder uses the context's own
     * dialog theme. Example: SDK 28 with the style found gives 0; SDK 28 where getIdentifier
     * returns 0 gives 3.
     */
    public static int getDialogThemeId(Context context) {
        if (!PropertyUtils.isHuaweiROM()) {
            return getNonHuaweiRomThemeId(context);
        }
        if (context == null) {
            LogX.i(TAG, "getDialogThemeId, context is null", true);
            return 3;
        }
        int themeId = getThemeID(context);
        if (Build.VERSION.SDK_INT >= 16 && themeId != 0) {
            LogX.i(TAG, "getDialogThemeId, NEEDLESS_SETTING_THEME", true);
            return 0;
        }
        LogX.i(TAG, "getDialogThemeId, THEME_HOLO_LIGHT", true);
        return 3;
    }

    /**
     * Returns 4 when ThemeUtil reports a dark theme and 5 otherwise; getDialogThemeId passes
     * either value straight to AlertDialog.Builder as its theme argument.
     */
    public static int getNonHuaweiRomThemeId(Context context) {
        if (ThemeUtil.isDarkTheme(context)) {
            LogX.i(TAG, "getDialogThemeId, non huawei rom , isDarkTheme", true);
            return 4;
        }
        LogX.i(TAG, "getDialogThemeId, non huawei rom , is not DarkTheme", true);
        return 5;
    }

    /**
     * When BaseUtil.isSupportEmuiFourTheme() is true, the toast is shown as is. Otherwise the
     * passed context's own theme is replaced with the id from getThemeID before the toast is made,
     * and the change persists on that context. An id of 0 means no style was found, so the theme
     * stays unchanged.
     */
    public static void makeToast(Context context, String message, int length) {
        if (BaseUtil.isSupportEmuiFourTheme()) {
            Toast.makeText(context, message, length).show();
            return;
        }
        int id = getThemeID(context);
        if (id != 0) {
            context.setTheme(id);
        }
        Toast.makeText(context, message, length).show();
    }

    /**
     * A length of 1 is Toast.LENGTH_LONG.
     */
    public static void showToast(Context context, String message) {
        makeToast(context, message, 1);
    }

    /**
     * The message id is resolved through the context, so a null context throws here, before
     * makeToast is reached.
     */
    public static void showToast(Context context, int messageId) {
        makeToast(context, context.getString(messageId), 1);
    }

    /**
     * When the ROM check fails, this returns the dialog theme value from getNonHuaweiRomThemeId
     * instead of a style resource id. Otherwise it looks up the dark or the normal system style by
     * name, depending on DataAnalyseUtil.isUniversal(). getIdentifier returns 0 when the style is
     * absent, and callers treat 0 as no theme.
     */
    public static int getThemeID(Context context) {
        if (!PropertyUtils.isHuaweiROM()) {
            return getNonHuaweiRomThemeId(context);
        }
        if (DataAnalyseUtil.isUniversal()) {
            return context.getResources().getIdentifier("androidhwext:style/Theme.Emui.Dark", null, null);
        }
        return context.getResources().getIdentifier("androidhwext:style/Theme.Emui", null, null);
    }

    /**
     * True above API 28 regardless of the property. At API 28 or below the result depends only on
     * supportHwTint.
     */
    public static boolean needSetStatusNavigationBarWithNew() {
        if (Build.VERSION.SDK_INT > 28 || supportHwTint()) {
            return true;
        }
        return false;
    }

    /**
     * Uses contains, not equals, so any value with "true" inside counts. An unset property or a
     * failed lookup yields the default "false".
     */
    public static boolean supportHwTint() {
        String hwTint = getSystemPropeties("ro.config.hw_tint", "false");
        if (hwTint != null) {
            return hwTint.contains("true");
        }
        return false;
    }

    // Reads a system property through reflection, returning the default value on failure
    public static String getSystemPropeties(String key, String defaultValue) {
        // Holds the default so that each catch branch can return it.
        String str = defaultValue;
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            // The Class object is passed as the receiver, which invoke ignores for a static
            // method. An unknown key comes back as defaultValue from SystemProperties.get itself.
            // Exceptions other than the four caught here propagate to the caller.
            return (String) systemProperties.getDeclaredMethod("get", new Class[]{String.class, String.class}).invoke(systemProperties, new Object[]{key, defaultValue});
        } catch (IllegalAccessException e) {
            LogX.i(TAG, "IllegalAccessException", true);
            return str;
        } catch (InvocationTargetException e) {
            LogX.i(TAG, "InvocationTargetException", true);
            return str;
        } catch (ClassNotFoundException e) {
            LogX.i(TAG, "ClassNotFoundException", true);
            return str;
        } catch (NoSuchMethodException e) {
            LogX.i(TAG, "NoSuchMethodException", true);
            return str;
        }
    }

    /**
     * Inflates one of two layouts depending on BaseUtil.isEmui3Version and writes the message into
     * its R.id.text view. The error dialog is given an empty message, so the text appears only
     * once, inside the custom view.
     */
    public static AlertDialog.Builder createDeviceOverDialog(Context context, String message, boolean isFinish) {
        View view;
        if (BaseUtil.isEmui3Version(context)) {
            view = View.inflate(context, R.layout.cs_common_weblink_dialog_3, null);
        } else {
            view = View.inflate(context, R.layout.cs_common_weblink_dialog, null);
        }
        ((TextView) view.findViewById(R.id.text)).setText(message);
        return createCommonErrorDialog(context, "", isFinish).setView(view);
    }

    /**
     * Frozen-account prompt. OK launches the self-service unfreeze flow with
     * startActivityForResult, so the outcome returns to this activity under requestCode; cancel
     * only dismisses.
     */
    public static AlertDialog.Builder createUnfreezeAccountDialog(final Activity activity, final int requestCode) {
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without a network, the no-network dialog is shown and the launch is skipped. If
                // that builder comes back null, execution falls through and still attempts the
                // launch.
                if (!BaseUtil.networkIsAvaiable(activity)) {
                    AlertDialog.Builder builder = UIUtil.createNoNetDialog(activity, activity.getString(R.string.CS_network_connect_error), false);
                    if (builder != null) {
                        UIUtil.showAlertDialog(builder);
                        return;
                    }
                }
                try {
                    // Any failure while building or starting the intent, for example no activity
                    // handling the action, is logged by exception class name only.
                    activity.startActivityForResult(UIUtil.getSelfServiceIntent(UnfreezeAccountData.create(activity, String.valueOf(7000000), BaseUtil.getGlobalSiteId(activity), ""), null), requestCode);
                } catch (Exception e) {
                    LogX.i(UIUtil.TAG, "UnfreezeAccounts e = " + e.getClass().getSimpleName(), true);
                }
            }
        };
        return createAlertDialog(activity, activity.getResources().getString(R.string.hwid_string_account_frozen), null, activity.getResources().getString(R.string.hwid_string_ok), activity.getResources().getString(android.R.string.cancel), positiveListener, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same flow for any Context, but it launches with startActivity, so no result is delivered
     * back.
     */
    public static AlertDialog.Builder createUnfreezeAccountDialog(final Context context) {
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!BaseUtil.networkIsAvaiable(context)) {
                    AlertDialog.Builder builder = UIUtil.createNoNetDialog(context, context.getString(R.string.CS_network_connect_error), false);
                    if (builder != null) {
                        UIUtil.showAlertDialog(builder);
                        return;
                    }
                }
                try {
                    context.startActivity(UIUtil.getSelfServiceIntent(UnfreezeAccountData.create(context, String.valueOf(7000000), BaseUtil.getGlobalSiteId(context), ""), null));
                } catch (Exception e) {
                    LogX.i(UIUtil.TAG, "UnfreezeAccounts e = " + e.getClass().getSimpleName(), true);
                }
            }
        };
        return createAlertDialog(context, context.getResources().getString(R.string.hwid_string_account_frozen), null, context.getResources().getString(R.string.hwid_string_ok), context.getResources().getString(android.R.string.cancel), positiveListener, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Puts siteDomain on the launch intent only when it is non-empty, and always puts
     * isFromChooseAccount. The success log marks that the builder was made, not that the user
     * acted.
     */
    public static AlertDialog.Builder createUnfreezeAccountDialog(final Context context, final String siteDomain, final boolean isFromChooseAccount) {
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!BaseUtil.networkIsAvaiable(context)) {
                    AlertDialog.Builder builder = UIUtil.createNoNetDialog(context, context.getString(R.string.CS_network_connect_error), false);
                    if (builder != null) {
                        UIUtil.showAlertDialog(builder);
                        return;
                    }
                }
                try {
                    Intent intent = UIUtil.getSelfServiceIntent(UnfreezeAccountData.create(context, String.valueOf(7000000), BaseUtil.getGlobalSiteId(context), ""), null);
                    if (!TextUtils.isEmpty(siteDomain)) {
                        intent.putExtra("siteDomain", siteDomain);
                    }
                    intent.putExtra("isFromChooseAccount", isFromChooseAccount);
                    context.startActivity(intent);
                } catch (Exception e) {
                    LogX.i(UIUtil.TAG, "UnfreezeAccounts e = " + e.getClass().getSimpleName(), true);
                }
            }
        };
        AlertDialog.Builder builder = createAlertDialog(context, context.getResources().getString(R.string.hwid_string_account_frozen), null, context.getResources().getString(R.string.hwid_string_ok), context.getResources().getString(android.R.string.cancel), positiveListener, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        LogX.i(TAG, "createUnfreezeAccountDialog success", true);
        return builder;
    }

    /**
     * The intent is limited by setPackage to HwAccountConstants.HWID_APPID, so only that package
     * can resolve it. The parcelable goes under "servicedata", and otherExtras are merged
     * afterwards, so a key of that name in otherExtras replaces it.
     */
    public static Intent getSelfServiceIntent(Parcelable extra, Bundle otherExtras) {
        Intent intent = new Intent();
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.setAction("com.hihonor.id.ACTION_SELFSERVICE");
        intent.putExtra("servicedata", extra);
        if (otherExtras != null) {
            intent.putExtras(otherExtras);
        }
        return intent;
    }

    /**
     * A null list is ignored. Otherwise every showing dialog is dismissed and the list is then
     * cleared, all under the list's own lock, so code that also synchronizes on the list cannot
     * change it in between. If anything throws, the loop stops and clear is skipped, so the list
     * keeps every entry, including dialogs already dismissed.
     */
    public static void cleanUpAllDialogs(ArrayList<Dialog> dialogs) {
        if (dialogs != null) {
            try {
                synchronized (dialogs) {
                    int dialogsNum = dialogs.size();
                    for (int i = 0; i < dialogsNum; i++) {
                        Dialog dlg = dialogs.get(i);
                        if (dlg.isShowing()) {
                            dlg.dismiss();
                        }
                    }
                    dialogs.clear();
                }
            } catch (IllegalArgumentException e) {
                LogX.i(TAG, "cleanUpAllDialogs IllegalArgumentException", true);
            } catch (Exception e) {
                LogX.i(TAG, "cleanUpAllDialogs Exception", true);
            }
        }
    }
}
