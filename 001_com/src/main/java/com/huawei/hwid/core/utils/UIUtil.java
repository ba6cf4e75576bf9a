/*
 * Static helpers for the account screens build themed AlertDialog.Builder instances, show dialogs,
 * switch password fields between masked and visible, size hint and label text to fit, adjust
 * layouts for display cutouts and system bars, and open settings or self-service screens. The
 * builder factories take their theme from getDialogThemeId, which picks between
 * getNonHuaweiRomThemeId and getThemeID depending on the ROM check, and they return unshown
 * builders that callers extend and usually pass to showAlertDialog. Cutout handling shares the
 * static mScreenStatue cache: screenAdapter reads it, and handleOnApplyWindow fills it once from
 * the first window insets it receives. Several helpers reach hidden platform or vendor APIs by
 * reflection, and when a class, method or field is absent they log the failure and carry on.
 */
package com.huawei.hwid.core.utils;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.InputType;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.huawei.hms.app.CoreApplication;
import com.huawei.hwid.R;
import com.huawei.hwid.cloudsettings.photo.cache.ImageLoader;
import com.huawei.hwid.cloudsettings.tools.Util;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.datatype.SiteInfo;
import com.huawei.hwid.common.update.tools.PackageManagerHelper;
import com.huawei.hwid.common.util.AppInfoUtil;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.CollectionUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.HwInvoke;
import com.huawei.hwid.common.util.OobeEmailVerifyUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.datatype.selfservice.ForgetData;
import com.huawei.hwid.core.datatype.selfservice.UnfreezeAccountData;
import com.huawei.hwid.core.encrypt.UPUtils;
import com.huawei.hwid.core.helper.handler.PwdDiasbleCallback;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.ClickSpan;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.util.ThemeUtils;
import com.huawei.support.widget.HwErrorTipTextLayout;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class UIUtil {
    /**
     * API level used by needSetStatusNavigationBarWithNew; only levels strictly above it take the
     * newer status-bar path without also needing the tint system property.
     */
    public static final int BUILDVERSION_P = 28;
    public static final boolean IS_TABLET = Build.VERSION.SDK_INT >= 11;
    /**
     * Matches the value 1 that setProfiledMargin compares against the navigationbar_is_min
     * setting: in ROTATION_270 that reading adds an end margin, and any other reading clears it.
     */
    public static final int NAVIGATION_BAR_HIDE = 1;
    /**
     * Passed to Window.addPrivateFlags by setBanOverLayActivity through invokeMethod; if the
     * window class does not declare that method, invokeMethod returns null and nothing changes.
     */
    public static final int HWID_PRIVATE_FLAG_HIDE_NON_SYSTEM_OVERLAY_WINDOWS = 524288;
    /**
     * Settings.Global key read by getNavigationStatue, which returns NAVIGATION_BAR_SHOW when the
     * key has never been written.
     */
    protected static final String KEY_NAVIGATION_BAR_STATUS = "navigationbar_is_min";
    protected static final int NAVIGATION_BAR_SHOW = 0;
    private static final String TAG = "UIUtil";
    /**
     * Alpha pair for setViewEnable: full opacity when enabled, 0.3 when disabled, so a disabled
     * control looks dimmed as well as not reacting.
     */
    private static final float ALPHA_DEFAULT = 1.0f;
    private static final float ALPHA_UNENABLE = 0.3f;
    /**
     * Text size bounds in sp for setHintSize and setHintAndTextSize: shrinking starts at
     * NORMAL_HINT_SIZE and stops once the size falls below MIN_HINT_SIZE. setHintAndTextSize also
     * reuses NORMAL_HINT_SIZE as a 16 dp gap in its width sums.
     */
    private static final int MIN_HINT_SIZE = 10;
    private static final int NORMAL_HINT_SIZE = 16;
    /**
     * Format argument inserted into the too-many-errors text of createPWDDisabledDialog.
     */
    public static final int NUMBER_OF_WAIT_HOURS = 24;
    /**
     * Cutout state shared by screenAdapter and handleOnApplyWindow: -1 means not yet known, 1
     * means the insets reported a display cutout, 0 means none was found or the lookup failed.
     * Because the field is static, the first activity to receive insets decides the value for
     * every later call in the process.
     */
    private static int mScreenStatue = -1;
    /**
     * Selectors for getScreen: SCREEN_HEIGHT returns the real display height, and any other value,
     * including SCREEN_WHDTH, returns the real width.
     */
    public static final int SCREEN_HEIGHT = 1;
    public static final int SCREEN_WHDTH = 2;

    /**
     * Enables or disables the view and sets the matching alpha in one call; a null view is
     * ignored.
     */
    public static void setViewEnable(View view, boolean isEnable) {
        if (view != null) {
            view.setEnabled(isEnable);
            view.setAlpha(isEnable ? ALPHA_DEFAULT : ALPHA_UNENABLE);
        }
    }

    /**
     * Resolves msgStringID to text and delegates to the (title id, message string) overload; the
     * title and message arguments are in opposite order in the two signatures.
     */
    public static AlertDialog.Builder createCommonDialog(Context context, int msgStringID, int titleStringID) {
        return createCommonDialog(context, titleStringID, context.getString(msgStringID));
    }

    /**
     * Reorders the arguments into the (title id, message) overload, which adds an OK button with
     * no listener.
     */
    public static AlertDialog.Builder createCommonDialog(Context context, String msgString, int titleStringID) {
        return createCommonDialog(context, titleStringID, msgString);
    }

    /**
     * Resolves the message text and delegates to the isFinish overload, whose OK button and cancel
     * both finish the activity when isFinish is true.
     */
    public static AlertDialog.Builder createCommonDialog(
        Context context, int msgStringID, int titleStringID, boolean isFinish) {
        return createCommonDialog(context, titleStringID, context.getString(msgStringID), isFinish);
    }

    /**
     * Themed dialog with the message and an OK button without listener, so a click only dismisses.
     * A titleStringID of 0 leaves the title out, since 0 is never a valid resource id.
     */
    public static AlertDialog.Builder createCommonDialog(Context context, int titleStringID, String msgString) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, getDialogThemeId(context));
        builder.setMessage(msgString);
        if (titleStringID != 0) {
            builder.setTitle(titleStringID);
        }
        builder.setPositiveButton(android.R.string.ok, null);
        return builder;
    }

    /**
     * Same as the id-based variant, except that a null or empty title string leaves the dialog
     * without a title.
     */
    public static AlertDialog.Builder createCommonDialog(Context context, String titleString, String msgString) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, getDialogThemeId(context));
        builder.setMessage(msgString);
        if (!TextUtils.isEmpty(titleString)) {
            builder.setTitle(titleString);
        }
        builder.setPositiveButton(android.R.string.ok, null);
        return builder;
    }

    /**
     * Variant of createCommonDialog whose single button carries the CS_i_known label instead of
     * the system OK label.
     */
    public static AlertDialog.Builder createKnownDialog(Context context, int msgStringID, int titleStringID) {
        return createKnownDialog(context, titleStringID, context.getString(msgStringID));
    }

    public static AlertDialog.Builder createKnownDialog(Context context, int titleStringID, String msgString) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, getDialogThemeId(context));
        builder.setMessage(msgString);
        if (titleStringID != 0) {
            builder.setTitle(titleStringID);
        }
        builder.setPositiveButton(R.string.CS_i_known, null);
        return builder;
    }

    /**
     * Wraps a caller-supplied content view with an optional title and one button whose handler
     * dismisses the dialog. A null context returns null, so callers must check the result; a null
     * button label is replaced by an empty string rather than passed on.
     */
    public static AlertDialog.Builder createCustomTipDialog(
            Context context, View childView, String titleString, String positText) {
        if (context == null) {
            LogX.w(TAG, "AlertDialog context is null", true);
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, getDialogThemeId(context));
        builder.setView(childView);
        if (!TextUtils.isEmpty(titleString)) {
            builder.setTitle(titleString);
        }
        builder.setPositiveButton(positText == null ? "" : positText,
                new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        return builder;
    }

    /**
     * create dialog
     */
    public static AlertDialog.Builder createAlertDialog(Context context, String msgString, String titleString,
            String positText, AlertDialog.OnClickListener positListener) {
        // Message, optional title and one positive button; the caller's listener runs on click,
        // and AlertDialog then dismisses the dialog as it does for any button.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, getDialogThemeId(context));
        builder.setMessage(msgString);
        if (!TextUtils.isEmpty(titleString)) {
            builder.setTitle(titleString);
        }
        builder.setPositiveButton(positText, positListener);
        return builder;
    }

    /**
     * Single-button dialog with a caller-provided label; the handler only dismisses, so no caller
     * callback runs on the click.
     */
    public static AlertDialog.Builder createAlertDialogKnow(Context context, String msgString, String knowString) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, getDialogThemeId(context));
        builder.setMessage(msgString);
        builder.setPositiveButton(knowString, new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder;
    }

    /**
     * Creates the dialog, applies the cutout mode and shows it through
     * BaseUtil.showDiaglogWithoutNaviBar. It returns null for a null builder, or when the
     * builder's context is an Activity that is already finishing, so nothing is shown over a
     * closing screen. A BadTokenException during show is logged, and the created but unshown
     * dialog is still returned.
     */
    public static AlertDialog showAlertDialog(AlertDialog.Builder builder) {
        if (builder == null) {
            return null;
        }
        AlertDialog dialog = builder.create();
        setDialogCutoutMode(dialog);
        Context context = builder.getContext();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        try {
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        } catch (WindowManager.BadTokenException e) {
            LogX.e(TAG, "BadTokenException", true);
        }

        return dialog;
    }

    /**
     * create dialog
     */
    public static AlertDialog.Builder createAlertDialog(Context context, String msgString, String titleString,
            String positText, String negaText, AlertDialog.OnClickListener positListener,
            AlertDialog.OnClickListener negaListener) {
        // Two-button variant; unlike createNoMessageAlertDialog, it passes both buttons to the
        // builder whatever their labels are.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, getDialogThemeId(context));
        builder.setMessage(msgString);
        if (!TextUtils.isEmpty(titleString)) {
            builder.setTitle(titleString);
        }
        builder.setPositiveButton(positText, positListener);
        builder.setNegativeButton(negaText, negaListener);
        return builder;
    }

    /**
     * create alert dialog
     */
    public static AlertDialog.Builder createNoMessageAlertDialog(Context context, String titleString,
            String negaText, String positText, AlertDialog.OnClickListener negaListener,
            AlertDialog.OnClickListener positListener) {
        // Adds each button only when its label is non-empty, so passing null or "" for a label
        // leaves that button out. No message is set here; any content has to come from setView on
        // the returned builder.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, getDialogThemeId(context));
        if (!TextUtils.isEmpty(titleString)) {
            builder.setTitle(titleString);
        }

        if (!TextUtils.isEmpty(negaText)) {
            builder.setNegativeButton(negaText, negaListener);
        }

        if (!TextUtils.isEmpty(positText)) {
            builder.setPositiveButton(positText, positListener);
        }

        return builder;
    }

    /**
     * Bare themed builder with an optional title; createBindPhoneHasExistDialog and
     * createBindPhoneHasTwoReleaseDialog add their own view and buttons to it.
     */
    public static AlertDialog.Builder createTwoReleaseAccountAlertDialog(Context context, String titleString) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, getDialogThemeId(context));
        if (!TextUtils.isEmpty(titleString)) {
            builder.setTitle(titleString);
        }
        return builder;
    }

    /**
     * Same as createTwoReleaseAccountAlertDialog: a themed builder with an optional title and
     * nothing else.
     */
    public static AlertDialog.Builder createSmsReceiveRetryAlertDialog(Context context, String titleString) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, getDialogThemeId(context));
        if (!TextUtils.isEmpty(titleString)) {
            builder.setTitle(titleString);
        }
        return builder;
    }

    /**
     * create alert dialog
     */
    public static AlertDialog.Builder createNoButtonAlertDialog(Context context, String titleString) {
        // Returns a builder with no buttons, so unless the caller adds one the dialog can only be
        // left by cancelling it, for example with the back key.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, getDialogThemeId(context));
        if (!TextUtils.isEmpty(titleString)) {
            builder.setTitle(titleString);
        }
        return builder;
    }

    /**
     * create dialog
     */
    public static AlertDialog.Builder createBindPhoneHasExistDialog(Context context) {
        // Inflates the layout variant chosen by BaseUtil.isEmui3Version, shows the
        // already-registered text, and adds one negative button with no listener, so tapping it
        // only dismisses. An empty title is passed, so no title is set.
        View tipView = null;
        LayoutInflater factory = LayoutInflater.from(context);
        if (BaseUtil.isEmui3Version(context)) {
            tipView = factory.inflate(R.layout.hwid_layout_two_release_account_3, null);
        } else {
            tipView = factory.inflate(R.layout.hwid_layout_two_release_account, null);
        }
        AlertDialog.Builder builder = createTwoReleaseAccountAlertDialog(context, "");
        TextView contentView = (TextView) tipView.findViewById(R.id.two_account_registered_content);
        contentView.setText(context.getResources().getString(R.string.CloudSetting_two_release_children_account_registered));
        contentView.setVisibility(View.VISIBLE);
        builder.setView(tipView);
        builder.setNegativeButton(context.getString(R.string.hwid_Europe_know_btn),
                null);

        return builder;
    }


    public static AlertDialog.Builder createBindPhoneHasTwoReleaseDialog(final Context context, final String phoneNum,
            SiteInfo siteInfo, final AlertDialog.OnClickListener continueBindListener, final AlertDialog.OnClickListener cancleBindListener) {
        // Inflates the matching layout and fills it with the formatted message, the nickname, the
        // avatar and the phone number from BaseUtil.getChinaPhoneOverseaNoChange. siteInfo must be
        // non-null. The nickname row is made visible only when the nickname is non-empty, while
        // the avatar view is made visible unconditionally and filled asynchronously by ImageLoader
        // from getAvatarUrl.
        View tipView = null;
        LayoutInflater factory = LayoutInflater.from(context);
        if (BaseUtil.isEmui3Version(context)) {
            tipView = factory.inflate(R.layout.hwid_layout_two_release_account_3, null);
        } else {
            tipView = factory.inflate(R.layout.hwid_layout_two_release_account, null);
        }
        String showPhoneNo = BaseUtil.getChinaPhoneOverseaNoChange(phoneNum);
        String title = context.getResources().getString(R.string.CloudSetting_two_release_account_v1_title);
        // Locale.ROOT keeps the formatting of the number argument independent of the device
        // locale; the localized pattern itself still comes from resources.
        String info = String.format(Locale.ROOT,
                context.getString(R.string.CloudSetting_two_release_account_content_zj),
                showPhoneNo);
        String positText = context.getResources().getString(R.string.CloudSetting_continue_binding_phone);
        String negaText = context.getResources().getString(R.string.CloudSetting_abandon_binding_phone);
        AlertDialog.Builder builder = createTwoReleaseAccountAlertDialog(context, title);
        TextView contentView = (TextView) tipView.findViewById(R.id.two_account_content);
        ImageView img = (ImageView) tipView.findViewById(R.id.two_account_headImg);
        TextView nickName = (TextView) tipView.findViewById(R.id.two_account_nickname);
        TextView phone = (TextView) tipView.findViewById(R.id.two_account_phone);
        contentView.setText(info);
        contentView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(siteInfo.getNickName())) {
            nickName.setText(siteInfo.getNickName());
            nickName.setVisibility(View.VISIBLE);
        }
        img.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().asyncDownLoadDisplayImage(siteInfo.getAvatarUrl(), img);
        // Wrapping the number in LEFT-TO-RIGHT OVERRIDE (U+202D) and POP DIRECTIONAL FORMATTING
        // (U+202C) keeps digits and a leading plus sign in order when the surrounding text is
        // right-to-left.
        phone.setText(("\u202D" + showPhoneNo + "\u202C"));
        phone.setVisibility(View.VISIBLE);
        builder.setNegativeButton(positText, continueBindListener);
        builder.setPositiveButton(negaText, cancleBindListener);
        builder.setView(tipView);
        return builder;
    }

    /**
     * create dialog
     */
    public static AlertDialog.Builder createUnfreezeAccountDialog(final Context context) {
        // On confirm it checks connectivity first: when offline it shows the no-network dialog and
        // returns. createNoNetDialog returns null only for a null context, and in that case the
        // code falls through and still tries to open the self-service screen.
        AlertDialog.OnClickListener positiveListener = new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!BaseUtil.networkIsAvaiable(context)) {
                    AlertDialog.Builder noNetDialog = createNoNetDialog(context,
                            context.getString(R.string.CS_network_connect_error), false
                    );
                    if (noNetDialog != null) {
                        showAlertDialog(noNetDialog);
                        return;
                    }
                }
                try {
                    // The fixed user id, the global site id and an empty string go to
                    // UnfreezeAccountData.build as given. Any exception while building the intent
                    // or starting the activity is logged by class name only and swallowed, so the
                    // user sees nothing happen.
                    int cUserId = 7000000;
                    Intent intent = GetActivityIntent.getSelfServiceIntent(
                            UnfreezeAccountData.build(context, String.valueOf(cUserId), BaseUtil.getGlobalSiteId(context), ""), null);
                    context.startActivity(intent);
                } catch (Exception e) {
                    LogX.i(TAG, "UnfreezeAccounts e = " + e.getClass().getSimpleName(), true);
                }
            }
        };
        AlertDialog.OnClickListener cancleListener = new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        // Message, confirm and cancel labels come from resources; the null title makes
        // createAlertDialog skip setTitle, and the cancel handler only dismisses.
        String frozen = context.getResources().getString(R.string.hwid_string_account_frozen);
        String ok = context.getResources().getString(R.string.hwid_string_ok);
        String cancelString = context.getResources().getString(android.R.string.cancel);
        AlertDialog.Builder builder = createAlertDialog(context, frozen, null, ok, cancelString,
                positiveListener, cancleListener);
        return builder;
    }

    /**
     * Same flow as the single-argument overload, with two extras added to the launch intent:
     * siteDomain only when it is non-empty, and isFromChooseAccount in every case.
     */
    public static AlertDialog.Builder createUnfreezeAccountDialog(final Context context, final String siteDomain, final boolean isFromChooseAccount) {
        AlertDialog.OnClickListener positiveListener = new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!BaseUtil.networkIsAvaiable(context)) {
                    AlertDialog.Builder noNetDialog = createNoNetDialog(context,
                            context.getString(R.string.CS_network_connect_error), false
                    );
                    if (noNetDialog != null) {
                        showAlertDialog(noNetDialog);
                        return;
                    }
                }
                try {
                    int cUserId = 7000000;
                    Intent intent = GetActivityIntent.getSelfServiceIntent(
                            UnfreezeAccountData.build(context, String.valueOf(cUserId), BaseUtil.getGlobalSiteId(context), ""), null);
                    if (!TextUtils.isEmpty(siteDomain)) {
                        intent.putExtra("siteDomain", siteDomain);
                    }
                    intent.putExtra("isFromChooseAccount", isFromChooseAccount);
                    context.startActivity(intent);
                } catch (Exception e) {
                    LogX.i(TAG, "UnfreezeAccounts e = " + e.getClass().getSimpleName(), true);
                }
            }
        };
        AlertDialog.OnClickListener cancleListener = new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        String frozen = context.getResources().getString(R.string.hwid_string_account_frozen);
        String ok = context.getResources().getString(R.string.hwid_string_ok);
        String cancelString = context.getResources().getString(android.R.string.cancel);
        AlertDialog.Builder builder = createAlertDialog(context, frozen, null, ok, cancelString,
                positiveListener, cancleListener);
        return builder;
    }

    /**
     * create dialog
     */
    public static AlertDialog.Builder createRetrievePasswordDialog(final Context context,
            String msg, AlertDialog.OnClickListener positiveListener) {
        // The caller supplies the message and the retrieve-password action; the cancel button only
        // dismisses, and no title is set.
        AlertDialog.OnClickListener cancleListener = new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        String retrievepsw = context.getResources().getString(R.string.hwid_retrieve_password);
        String cancelString = context.getResources().getString(android.R.string.cancel);
        AlertDialog.Builder builder = createAlertDialog(context, msg, null, retrievepsw, cancelString,
                positiveListener, cancleListener);
        return builder;
    }

    /**
     * A null context gives null. The message is used as given, a titleId of 0 leaves the title
     * out, and setDialogButtonListerner decides whether OK and cancel finish the activity.
     */
    public static AlertDialog.Builder createCommonDialog(Context context, int titleId, String msg,
            boolean isFinish) {
        if (context == null) {
            LogX.w(TAG, "AlertDialog context is null", true);
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, getDialogThemeId(context));
        builder.setMessage(msg);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }

        setDialogButtonListerner(isFinish, context, builder);
        return builder;
    }

    /**
     * Puts the two message strings into separate TextViews of an inflated layout, chosen by
     * BaseUtil.isEmui3Version, instead of using setMessage. Both layouts must contain the two text
     * ids; otherwise findViewById returns null and setText throws. Title and buttons follow the
     * same rules as the isFinish createCommonDialog.
     */
    public static AlertDialog.Builder createLogoutDialog(
            Context context, int titleId, String msgFirst, String msgSecond, boolean isFinish) {
        if (context == null) {
            LogX.w(TAG, "AlertDialog context is null", true);
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, getDialogThemeId(context));
        View tipView = null;
        LayoutInflater factory = LayoutInflater.from(context);
        if (BaseUtil.isEmui3Version(context)) {
            tipView = factory.inflate(R.layout.hwid_layout_logout_alertdialog_3, null);
        } else {
            tipView = factory.inflate(R.layout.hwid_layout_logout_alertdialog, null);
        }
        TextView msg1 = (TextView) tipView.findViewById(R.id.logout_content_first_txt);
        TextView msg2 = (TextView) tipView.findViewById(R.id.logout_content_second_txt);
        msg1.setText(msgFirst);
        msg2.setText(msgSecond);
        builder.setView(tipView);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }

        setDialogButtonListerner(isFinish, context, builder);
        return builder;
    }

    /**
     * With isFinish, both the OK click and a cancel (back key or outside touch) finish the host
     * activity, so the screen closes however the dialog ends. Both handlers cast context to
     * Activity, so the caller must pass an Activity in that case. Without isFinish, OK only
     * dismisses.
     */
    private static void setDialogButtonListerner(final boolean isFinish, final Context context,
            AlertDialog.Builder builder) {
        if (isFinish) {
            builder.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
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
     * Network error dialog with cancel and network-settings buttons. DataAnalyseUtil.isFromOOBE is
     * read once, when the builder is made, and captured by both handlers. When it is true, the
     * settings button opens the Wi-Fi setup screen through BaseUtil.intentToWifiSetupActivity.
     * Otherwise the settings button opens network settings through BaseUtil.gotoNetSettings and,
     * when isFinish is set, finishes the activity.
     */
    public static AlertDialog.Builder createNoNetDialog(final Context context, String msg,
            boolean isFinish) {
        if (context == null) {
            LogX.w(TAG, "createNoNetDialog context is null", true);
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, getDialogThemeId(context));
        builder.setMessage(msg);
        final boolean isFromOOBE = DataAnalyseUtil.isFromOOBE();
        // Cancel finishes the host only when isFinish is set and the isFromOOBE flag is false.
        // This handler casts context to Activity without a check, unlike the settings handler,
        // which tests instanceof first.
        if (isFinish && !isFromOOBE) {
            builder.setNegativeButton(android.R.string.cancel, new AlertDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((Activity) context).finish();
                }
            });
        } else {
            builder.setNegativeButton(android.R.string.cancel, null);
        }

        builder.setPositiveButton(R.string.hwid_CloudSetting_btn_network_setting,
                new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isFromOOBE) {
                            BaseUtil.intentToWifiSetupActivity(context);
                        } else {
                            BaseUtil.gotoNetSettings(context);
                            if (isFinish && (context instanceof Activity)) {
                                ((Activity) context).finish();
                            }
                        }
                    }
                }
        );
        return builder;
    }

    /**
     * Error dialog titled with the shared CS_prompt_dialog_title resource; the message is used as
     * given.
     */
    public static AlertDialog.Builder createCommonErrorDialog(final Context context, String msg) {
        return createCommonDialog(context, R.string.CS_prompt_dialog_title, msg);
    }

    /**
     * Same as the two-argument version, plus the finish-on-OK-or-cancel behaviour of the isFinish
     * overload.
     */
    public static AlertDialog.Builder createCommonErrorDialog(final Context context, String msg,
            boolean isFinish) {
        return createCommonDialog(context, R.string.CS_prompt_dialog_title, msg, isFinish);
    }

    /**
     * hide inputmethod
     */
    public static void hideInputMethod(Context context, View view) {
        // A view without a window token is not attached to a window, so there is no keyboard to
        // hide for it and the call returns early.
        if (view == null || view.getWindowToken() == null) {
            return;
        }
        hideInputMethod(context, view.getWindowToken());
    }

    /**
     * hide soft input method
     */
    public static void hideInputMethod(Context context, IBinder token) {
        // Hides the soft keyboard for the given window token with no flags; a null context or a
        // missing InputMethodManager makes the call a no-op.
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(token, 0);
        }
    }

    @SuppressLint("NewApi")
    public static AlertDialog createPWDDisabledDialog(final Activity mActivity, String account,
            final boolean finish, final boolean isLoginFromApp, final String requetokenType, final PwdDiasbleCallback callback) {
        // Builds and at once shows a password dialog in a locked state: the input is disabled and
        // dimmed to 0.2 alpha, the toggle is dimmed, the error text names NUMBER_OF_WAIT_HOURS,
        // and OK is disabled. getButton returns the button only after show() has built the
        // dialog's views, which is why setEnabled(false) comes after show(). The active paths left
        // are cancel, which finishes the activity when finish is true, and the forgot-password
        // link.
        View view = null;
        if (BaseUtil.isEmui3Version(mActivity)) {
            view = View.inflate(mActivity, R.layout.cs_disable_pwd_dialog_3, null);
        } else {
            view = View.inflate(mActivity, R.layout.cs_disable_pwd_dialog, null);
        }
        final EditText input = (EditText) view.findViewById(R.id.input_password);
        final TextView togglePwd = (TextView) view.findViewById(R.id.display_pass);
        TextView forgetPwd = (TextView) view.findViewById(R.id.forget_pwd);
        // When BaseUtil.isEmui5() is false, the forgot-password link gets an explicit jump-link
        // colour.
        if (!BaseUtil.isEmui5()) {
            forgetPwd.setTextColor(mActivity.getResources().getColor(R.color.CS_textview_jump_color));
        }
        input.setEnabled(false);
        input.setAlpha(0.2f);
        togglePwd.setAlpha(0.2f);
        TextView overtimeTipTv = (TextView) view.findViewById(R.id.error_overtime_tip);
        overtimeTipTv.setText(mActivity.getString(R.string.hwid_string_password_error_toomany, NUMBER_OF_WAIT_HOURS));
        AlertDialog.Builder builer = new AlertDialog.Builder(mActivity, getDialogThemeId(mActivity)).setView(view)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (finish) {
                            if (mActivity != null) {
                                mActivity.finish();
                            }
                        }
                    }
                });

        AlertDialog dialog = null;
        builer.setPositiveButton(mActivity.getString(android.R.string.ok), null);
        builer.setTitle(R.string.hwid_input_account_password);
        dialog = builer.create();
        final AlertDialog finalDialog = dialog;
        // Outside touches do not cancel, so the user has to use cancel, the forgot link or the
        // back key; a back-key cancel does not run the cancel button listener, so it never
        // finishes the activity.
        finalDialog.setCanceledOnTouchOutside(false);
        setDialogCutoutMode(dialog);
        finalDialog.show();
        finalDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        forgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null callback takes over the forgot-password action completely. Otherwise
                // the self-complaint activity is started with ForgetData built from a site id that
                // starts at the fixed default, becomes the other fixed value when
                // DataAnalyseUtil.isFromOOBE is true, or comes from AppInfoUtil.getAppChannel when
                // requetokenType is non-empty.
                if (null != callback) {
                    callback.onForget();
                } else {
                    String siteId = String.valueOf(7000000);
                    if (DataAnalyseUtil.isFromOOBE()) {
                        siteId = "8000000";
                    } else if (!TextUtils.isEmpty(requetokenType)) {
                        if (DataAnalyseUtil.isFromOOBE()) {
                            siteId = "8000000";
                        } else {
                            siteId = AppInfoUtil.getAppChannel(mActivity, requetokenType);
                        }
                    }
                    // Landing-page extras handed to VerifyCodeUtil.startSelfComplainActivity
                    // together with isLoginFromApp and request code 70001.
                    Bundle landPagesBundle = new Bundle();
                    landPagesBundle.putString("isForgetPwd", "1");
                    landPagesBundle.putString("callingpackage", HwAccountConstants.HWID_APPID);
                    landPagesBundle.putString("srcscenid", "100002");
                    VerifyCodeUtil.startSelfComplainActivity(mActivity,
                            ForgetData.build(mActivity, siteId), isLoginFromApp, 70001, landPagesBundle);
                }
                // After either branch the dialog is dismissed and, when finish is true, the
                // activity is finished, so the forgot link always closes this dialog.
                if (finalDialog != null) {
                    finalDialog.dismiss();
                }
                if (finish) {
                    if (mActivity != null) {
                        mActivity.finish();
                    }
                }
            }
        });
        return finalDialog;
    }

    /**
     * Shows msgString in an inflated text view rather than as the dialog message:
     * createCommonErrorDialog is given an empty message string, and setView adds the custom layout
     * under the prompt title.
     */
    public static AlertDialog.Builder createDeviceOverDialog(final Context context, String msgString) {
        View tipView = null;
        if (BaseUtil.isEmui3Version(context)) {
            tipView = View.inflate(context, R.layout.cs_common_weblink_dialog_3, null);
        } else {
            tipView = View.inflate(context, R.layout.cs_common_weblink_dialog, null);
        }
        TextView text = (TextView) tipView.findViewById(R.id.text);
        text.setText(msgString);
        AlertDialog.Builder builder = createCommonErrorDialog(context, "").setView(tipView);
        return builder;
    }

    /**
     * Same as the two-argument version, but through the isFinish overload, so OK and cancel finish
     * the activity when isFinish is true.
     */
    public static AlertDialog.Builder createDeviceOverDialog(final Context context, String msgString, final boolean isFinish) {
        View tipView = null;
        if (BaseUtil.isEmui3Version(context)) {
            tipView = View.inflate(context, R.layout.cs_common_weblink_dialog_3, null);
        } else {
            tipView = View.inflate(context, R.layout.cs_common_weblink_dialog, null);
        }
        TextView text = (TextView) tipView.findViewById(R.id.text);
        text.setText(msgString);
        AlertDialog.Builder builder = createCommonErrorDialog(context, "", isFinish).setView(tipView);
        return builder;
    }

    /**
     * make toast util
     */
    public static void showToast(Context context, int stringResId) {
        // Long toast for a string resource; makeToast may set a theme on the context before the
        // toast is created.
        makeToast(context, context.getString(stringResId), Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, String msg) {
        makeToast(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * Walks from the object's runtime class up to, but not including, Object, and returns the
     * first method declared with the given name and parameter types. getDeclaredMethod finds
     * private and protected methods that getMethod would miss, but only on the class that declares
     * them, hence the walk. A miss at one level is logged and the search moves to the superclass;
     * null means no class in the chain declares the method.
     */
    private static Method getMethod(final Object object, String methodName, Object[] args, Class[] argsClass) {
        for (Class objectClass = object.getClass(); objectClass != Object.class; objectClass = objectClass.getSuperclass()) {
            try {
                return objectClass.getDeclaredMethod(methodName, argsClass);
            } catch (NoSuchMethodException e) {
                LogX.i(TAG, e.getClass().getSimpleName(), true);
            } catch (SecurityException e) {
                LogX.i(TAG, e.getClass().getSimpleName(), true);
            }
        }
        return null;
    }

    /**
     * Finds the method with getMethod, makes it accessible and invokes it inside
     * AccessController.doPrivileged. A null target, a missing method, and access, argument or
     * invocation errors all end in null, so a null result cannot be told apart from a method that
     * returned null or void.
     */
    public static Object invokeMethod(final Object object, final String methodName, Object[] args, Class[] argsClass) {
        if (object == null) {
            return null;
        }
        try {
            PrivilegedAction<Object> action = new PrivilegedAction<Object>() {
                @Override
                public Object run() {
                    Method method = getMethod(object, methodName, args, argsClass);
                    if (null != method) {
                        method.setAccessible(true);
                        try {
                            return method.invoke(object, args);
                        } catch (IllegalAccessException e) {
                            LogX.i(TAG, e.getClass().getSimpleName(), true);
                        } catch (IllegalArgumentException e) {
                            LogX.i(TAG, e.getClass().getSimpleName(), true);
                        } catch (InvocationTargetException e) {
                            LogX.i(TAG, e.getClass().getSimpleName(), true);
                        }
                    }
                    return null;
                }
            };
            // On Android, doPrivileged runs the action directly on the calling thread and returns
            // its result.
            return AccessController.doPrivileged(action);
        } catch (Exception e) {
            LogX.e(TAG, "Exception: " + e.getClass().getSimpleName(), true);
        }
        return null;
    }

    /**
     * Works only on the first insets dispatch: once mScreenStatue is known, later insets pass
     * through untouched. WindowInsets.getDisplayCutout is looked up by reflection so the class
     * still loads and runs on API levels that lack it; any failure there, including a missing
     * method, lands in the Throwable catch and records 0. The insets are always returned
     * unconsumed.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    private static WindowInsets handleOnApplyWindow(View mainLayout, Activity activity, WindowInsets insets) {
        if (mScreenStatue != -1) {
            return insets;
        }
        try {
            Method getDisplayCutoutMethod = (Method) WindowInsets.class.getMethod("getDisplayCutout");
            Object currentDisplayCutout = getDisplayCutoutMethod.invoke(insets);
            if (currentDisplayCutout != null) {
                LogX.i(TAG, "onApplyWindowInsets Profiled screen ", true);
                mScreenStatue = 1;
                // Margins are applied here only at detection time; later rotations change them
                // only when screenAdapter is called again and finds mScreenStatue set to 1.
                setProfiledMargin(mainLayout, activity);
                return insets;
            }
        } catch (Throwable err) {
            LogX.i(TAG, "screenAdapter error " + err.getClass().getSimpleName(), true);
        }
        mScreenStatue = 0;
        return insets;
    }

    /**
     * Installs the insets listener on the decor view. Before API 20 (KITKAT_WATCH) the listener
     * interface does not exist, so nothing is installed and mScreenStatue stays -1. Setting it
     * replaces any insets listener already on the decor view.
     */
    private static void setListener(final View mainLayout, final Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            return;
        }
        activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                return handleOnApplyWindow(mainLayout, activity, insets);
            }
        });
    }

    /**
     * handle profile screen
     */
    public static void screenAdapter(View mainLayout, Activity activity) {
        // Uses the cached result when there is one: 1 applies the cutout margins at once, and 0
        // changes nothing. While the value is still -1 it registers the insets listener, which
        // decides on the next insets dispatch, so the first call does not change margins itself.
        if (mainLayout == null) {
            return;
        }
        if (mScreenStatue == 1) {
            LogX.i(TAG, "Profiled screen", true);
            setProfiledMargin(mainLayout, activity);
            return;
        } else if (mScreenStatue == 0) {
            LogX.i(TAG, "not Profiled screen", true);
            return;
        }
        setListener(mainLayout, activity);
    }

    /**
     * Switches the field between visible and masked password input. The caret position is read
     * before setInputType, only when the field has focus, and restored afterwards if it is still
     * within the text. It then blocks the selection action mode so the password cannot be cut or
     * copied, and updates the toggle's icon and accessibility text.
     */
    public static void changeInputType(Context context, EditText username, TextView togglePwd, boolean show) {
        int position = -1;
        if (username.hasFocus()) {
            position = username.getSelectionStart();
        }
        if (show) {
            // show pwd
            username.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            // hide pwd
            username.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        if (position > -1 && position <= username.getText().toString().length()) {
            username.setSelection(position);
        }
        LogX.i(TAG, "changeInputType Build.VERSION.SDK_INT  " + Build.VERSION.SDK_INT, true);
        // Below API 11 it disables long press and extracted-UI editing instead of installing a
        // selection callback.
        if (Build.VERSION.SDK_INT < 11) {
            LogX.i(TAG, "changeInputType setLongClickable", true);
            username.setLongClickable(false);
            username.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        } else {
            LogX.i(TAG, "changeInputType setCustomSelectionActionModeCallback", true);
            // Returning false from onCreateActionMode stops the selection action mode from
            // starting, so no cut, copy or share menu appears for this field.
            username.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode actionMode) {

                }

                @Override
                public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                    return false;
                }
            });
        }

        setBackgroud(context, togglePwd, show);
    }

    /**
     * Updates the toggle's content description and icon: visible passwords get the undisplay icon
     * and masked ones the display icon. When Util.isNeedTintImage is true, Util.tintView tints the
     * icon with the primary colour resource; otherwise the drawable is set as the background
     * directly. The announcement event lets accessibility services read out the new state. A null
     * toggle is ignored.
     */
    private static void setBackgroud(Context context, TextView togglePwd, boolean show) {
        if (togglePwd != null) {
            if (show) {
                togglePwd.setContentDescription(context.getString(R.string.CS_selected_show_pwd));
                if (Util.isNeedTintImage()) {
                    Util.tintView(context, togglePwd, R.drawable.cs_pass_undisplay, R.color.emui_color_primary);
                } else {
                    togglePwd.setBackgroundResource(R.drawable.cs_pass_undisplay);
                }

            } else {
                togglePwd.setContentDescription(context.getString(R.string.hwid_barrier_free_login_hide_pwd));
                if (Util.isNeedTintImage()) {
                    Util.tintView(context, togglePwd, R.drawable.cs_pass_display, R.color.emui_color_primary);
                } else {
                    togglePwd.setBackgroundResource(R.drawable.cs_pass_display);
                }
            }
            togglePwd.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        }
    }

    /**
     * Metrics from Display.getMetrics, which can leave out areas taken by system decorations such
     * as the navigation bar; getScreen reads the real size instead.
     */
    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * get Login info
     */
    public static Bundle getLoginBundle(Bundle cloudAccount, String siteid) {
        // Copies account fields into a new bundle under new keys (userName becomes accountName)
        // and replaces the raw token with the service token that UPUtils.getCloudServiceToken
        // derives for the given site id. A null input gives an empty bundle rather than null;
        // missing keys come through as null strings, or 0 for siteId.
        if (cloudAccount == null) {
            return new Bundle();
        }
        Bundle retBundle = new Bundle();
        retBundle.putString("accountName", cloudAccount.getString("userName"));
        retBundle.putString("userId", cloudAccount.getString("userId"));
        retBundle.putString("deviceId", cloudAccount.getString("deviceId"));
        retBundle.putString("deviceType", cloudAccount.getString("deviceType"));
        retBundle.putInt("siteId", cloudAccount.getInt("siteId"));
        retBundle.putString("serviceToken",
                UPUtils.getCloudServiceToken(cloudAccount.getString("token"), siteid));
        return retBundle;
    }

    /**
     * When BaseUtil.isSupportEmuiFourTheme is false, the id from getThemeID is set on the passed
     * context itself, not only on the toast, before the toast is created; an id of 0 (theme not
     * found) skips setTheme.
     */
    public static void makeToast(Context context, String msg, int duration) {
        if (BaseUtil.isSupportEmuiFourTheme()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            int themeId = getThemeID(context);
            if (themeId != 0) {
                context.setTheme(themeId);
            }
            Toast.makeText(context, msg, duration).show();
        }

    }

    /**
     * Makes one occurrence of privacyString clickable: the first, or the last when resetFirst is
     * true. For the text "Read the Privacy terms" and "Privacy", indexOf gives 9 and the span
     * covers 9 to 16. An absent substring leaves the text unchanged. The highlight colour is
     * cleared so a tap paints no selection box, and ClickSpan.LinkTouchMovementMethod is what
     * delivers taps to the span. Exceptions such as a null string are logged and swallowed.
     */
    public static void initClickPrivacyText(TextView text, String privacyString, ClickableSpan clickSpan, boolean resetFirst) {
        try {
            SpannableString spanStr = new SpannableString(text.getText());
            int st;

            if (resetFirst) {
                st = text.getText().toString().lastIndexOf(privacyString);
            } else {
                st = text.getText().toString().indexOf(privacyString);
            }

            if (st < 0) {
                return;
            }

            spanStr.setSpan(clickSpan, st, st + privacyString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setHighlightColor(0);
            text.setText(spanStr);
            text.setMovementMethod(new ClickSpan.LinkTouchMovementMethod());
        } catch (Exception e) {
            LogX.i(TAG, "error string " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * When PropertyUtils.isHuaweiROM is false, the device dark or light default is used. Otherwise
     * a null context gives THEME_HOLO_LIGHT. When getThemeID finds the system theme on API 16 or
     * higher, it returns 0, which makes AlertDialog.Builder resolve the dialog theme from the
     * context. Holo light is forced only when that theme is not found.
     */
    public static int getDialogThemeId(Context context) {
        if (!PropertyUtils.isHuaweiROM()) {
            return getNonHuaweiRomThemeId(context);
        }
        if (null == context) {
            LogX.i(TAG, "getDialogThemeId, context is null", true);
            return AlertDialog.THEME_HOLO_LIGHT;
        }

        int themeId = getThemeID(context);
        if (android.os.Build.VERSION.SDK_INT >= 16
                && themeId != 0) {
            LogX.i(TAG, "getDialogThemeId, NEEDLESS_SETTING_THEME", true);
            return 0;
        }
        LogX.i(TAG, "getDialogThemeId, THEME_HOLO_LIGHT", true);
        return AlertDialog.THEME_HOLO_LIGHT;
    }

    /**
     * Maps ThemeUtils.isDarkTheme to the device-default dark or light AlertDialog theme.
     */
    public static int getNonHuaweiRomThemeId(Context context) {
        if (ThemeUtils.isDarkTheme(context)) {
            LogX.i(TAG, "getDialogThemeId, non huawei rom , isDarkTheme", true);
            return AlertDialog.THEME_DEVICE_DEFAULT_DARK;
        } else {
            LogX.i(TAG, "getDialogThemeId, non huawei rom , is not DarkTheme", true);
            return AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
        }
    }

    /**
     * Returns false without launching when either guard matches: BaseUtil.isAboveEmui6 is true and
     * fromWhere is not FromFingerprint, or BaseUtil.apiLevelHigher22 is true and the user is not
     * the main user; && binds tighter than ||, so the two guards are separate. Otherwise
     * HwInvoke.staticFun calls the static starter on the fingerprint binding activity class, and
     * its boolean result is returned, with null reported as false.
     */
    public static boolean startBindFingerActivity(Activity activity, HwAccountConstants.StartActivityWay fromWhere,
            int bindfingerRequrestCode, String accountName, String serviceToken, String userId, String siteName) {
        if (BaseUtil.isAboveEmui6() && HwAccountConstants.StartActivityWay.FromFingerprint != fromWhere
                || BaseUtil.apiLevelHigher22() && !BaseUtil.isMainUser()) {
            LogX.w(TAG, "apiLevelHigher22 ,not main user startBindFingerActivity return false", true);
            return false;
        }
        Object ret = HwInvoke.staticFun("com.huawei.hwid.fingerprint.ui.BindFingerByLoginActivity",
                "startBindFingerActivity", new Class[] {
                    Activity.class, HwAccountConstants.StartActivityWay.class, int.class, String.class, String.class,
                    String.class, String.class
                }, new Object[] {
                    activity, fromWhere, bindfingerRequrestCode, accountName, serviceToken, userId, siteName
                });
        if (null != ret) {
            boolean isSuccess = (boolean) ret;
            LogX.i(TAG, "startBindFingerActivity: " + isSuccess, true);
            return isSuccess;
        } else {
            LogX.e(TAG, "startBindFingerActivity return null by invoke, object is null", true);
            return false;
        }
    }

    /**
     * Resolves the system theme by name at run time with Resources.getIdentifier, which returns 0
     * when the style is not present; DataAnalyseUtil.isUniversal picks the dark variant. When
     * PropertyUtils.isHuaweiROM is false, it returns the device-default dialog theme from
     * getNonHuaweiRomThemeId instead, which is non-zero.
     */
    public static int getThemeID(Context mContext) {
        int theme_id = 0;
        if (!PropertyUtils.isHuaweiROM()) {
            return getNonHuaweiRomThemeId(mContext);
        }
        if (DataAnalyseUtil.isUniversal()) {
            theme_id = mContext.getResources().getIdentifier("androidhwext:style/Theme.Emui.Dark", null, null);
        } else {
            theme_id = mContext.getResources().getIdentifier("androidhwext:style/Theme.Emui", null, null);
        }
        return theme_id;
    }

    /**
     * Creates the warning dialog without showing it; isNewAgreement chooses which message is used.
     * Only a cancel button with an empty handler is added, so a click just dismisses, and outside
     * touches do not cancel.
     */
    public static AlertDialog createCancelUpdateAgrWarnDialog(Activity activity, boolean isNewAgreement) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, getDialogThemeId(activity));
        String cancelUpdateAgrDialogString = activity.getString(R.string.hwid_agreement_update_cancel_dialog_content);
        builder.setMessage(isNewAgreement ? activity.getString(R.string.hwid_agreement_new_cancel_dialog_content)
                : cancelUpdateAgrDialogString);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                activity.getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
        return alertDialog;
    }

    /**
     * Empty themed dialog that ignores outside touches; title, message and buttons are left to the
     * caller.
     */
    public static AlertDialog createSingleAgrTipDialog(Activity activity) {
        final AlertDialog alertDialog = new AlertDialog.Builder(activity, getDialogThemeId(activity)).create();
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }

    /**
     * Integer.MIN_VALUE as the request code selects the plain startActivity path in
     * gotoAppDetailForResult, as any negative code does.
     */
    public static void gotoAppDetail(Context context) {
        if (context == null) {
            return;
        }
        gotoAppDetailForResult(context, Integer.MIN_VALUE);
    }

    /**
     * Opens the system details screen for this app, addressed by a package: URI built from the
     * context's own package name. FLAG_ACTIVITY_NEW_TASK lets startActivity work from a
     * non-activity context. A non-negative requestCode needs an Activity context because of the
     * cast; a failed cast or a missing settings activity is caught by the Exception handler and
     * only logged.
     */
    public static void gotoAppDetailForResult(Context context, int requestCode) {
        if (context == null) {
            return;
        }
        try {
            LogX.i(TAG, "gotoAppDetailForResult", true);
            Intent ittIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            ittIntent.setData(Uri.parse("package:" + context.getPackageName()));
            ittIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (requestCode < 0) {
                context.startActivity(ittIntent);
            } else {
                ((Activity) context).startActivityForResult(ittIntent, requestCode);
            }
        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Builds, registers and shows a CustomAlertDialog in one call, with button labels from string
     * resource ids. Positive maps to listener.performClick and negative to listener.performCancel,
     * each skipped when listener is null. Base20Activity and BaseActivity hosts get the dialog
     * through addManagedDialog; other activities receive it without registration.
     */
    public static com.huawei.hwid.ui.common.customctrl.CustomAlertDialog showYesNoDialog(Activity activity, String title,
                                                                                         String msg, int negaString, int ok, final YesNoDialogClickListener listener) {
        com.huawei.hwid.ui.common.customctrl.CustomAlertDialog dialog = new com.huawei.hwid.ui.common.customctrl.CustomAlertDialog(activity);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getText(ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.performClick(dialog);
                }
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getText(negaString), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.performCancel(dialog);
                }
            }
        });
        if (activity instanceof Base20Activity) {
            ((Base20Activity) activity).addManagedDialog(dialog);
        } else if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).addManagedDialog(dialog);
        }
        setDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
        return dialog;
    }

    /**
     * Tip shown when phone registration is not offered: tips title and bind-phone message, with
     * cancel as the negative button and next as the positive one.
     */
    public static void showNotSupportPhoneRegTipDialog(BaseActivity activity, final YesNoDialogClickListener listener) {
        UIUtil.showYesNoDialog(activity, activity.getString(R.string.CS_title_tips),
                activity.getString(R.string.CS_bind_phone_message),
                R.string.CS_check_identity_btn_cancel,
                R.string.CS_next,
                listener);
    }

    /**
     * Pass-through to showYesNoDialog for Base20Activity callers that supply their own texts.
     */
    public static void showNotSupportPhoneRegTipDialog(Base20Activity activity, String title,
                                                       String msg, int negaString, int ok, final YesNoDialogClickListener listener) {
        UIUtil.showYesNoDialog(activity, title, msg, negaString, ok, listener);
    }

    /**
     * Explains a denied permission with a two-text custom layout. When EmuiUtil.isAboveEMUI100 is
     * true, the permission name uses a headline dimension in pixels, with COMPLEX_UNIT_PX because
     * getDimensionPixelSize already converts to pixels. The go-settings button opens this app's
     * details screen, and cancel runs denyListener.
     */
    public static AlertDialog.Builder createRefusePermissionBuild(final Context context,
                                                                  String permissionName, String content,
                                                                  AlertDialog.OnClickListener denyListener) {
        LogX.i(TAG, "createRefusePermissionBuild", true);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, getDialogThemeId(context));
        View view = View.inflate(context, R.layout.cloudsetting_refuse_permission_dialog, null);
        TextView textView1 = ((TextView) view.findViewById(R.id.text1));
        if (EmuiUtil.isAboveEMUI100()) {
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.emui_text_size_headline7));
        }
        textView1.setText(permissionName);
        ((TextView) view.findViewById(R.id.text2)).setText(content);
        builder.setView(view)
                .setPositiveButton(R.string.CS_go_settings, new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        gotoAppDetail(context);
                    }
                })
                .setNegativeButton(android.R.string.cancel, denyListener);
        return builder;
    }

    /**
     * Weak password warning: message CS_password_weak, title CS_title_tips and a plain OK button.
     */
    public static AlertDialog.Builder showAlertWeakPwdDialog(Context mContext) {
        return createCommonDialog(mContext, R.string.CS_password_weak, R.string.CS_title_tips);
    }

    /**
     * set the dialog's internal showing flag via reflection
     */
    public static void cleanupDialog(final Dialog dialog, final boolean showing) {
        if (dialog == null) {
            LogX.w(TAG, "cleanupDialog, is null", true);
            return;
        }

        try {
            PrivilegedAction<Object> action = new PrivilegedAction<Object>() {
                @Override
                public Object run() {
                    try {
                        Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                        field.setAccessible(true);
                        field.set(dialog, showing);
                    } catch (RuntimeException e) {
                        LogX.e(TAG, "RuntimeException: " + e.getClass().getSimpleName(), true);
                    } catch (Exception e) {
                        LogX.e(TAG, "Exception getDeclaredField: " + e.getClass().getSimpleName(), true);
                    }
                    return new Object();
                }
            };
            AccessController.doPrivileged(action);
        } catch (Exception e) {
            LogX.e(TAG, "Exception: " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Decides whether the cached unverified e-mail must be verified now. It returns false and
     * cancels notification 10013 when the unactivated flag is not 1, or when the stored timestamp
     * fails isMeetEmailVerifyTimestap; in the second case the cached verify data is cleared too.
     * Otherwise it starts the verify-email activity for a result with the cached extras,
     * topActivity and fixed flags, cancels the notification and returns true.
     */
    public static boolean needJumpVerifyEmailActivity(Activity activity, String topActivity, int requestCode,
                                                      Bundle data) {
        if (activity == null) {
            LogX.w(TAG, "needJumpVerifyEmailActivity activity is null", true);
            return false;
        }
        if (OobeEmailVerifyUtil.getInstance().getOobeEmailUnactivated() != 1) {
            LogX.i(TAG, "Unactivated", true);
            BaseUtil.cancelNotification(activity, 10013);
            return false;
        }

        if (!isMeetEmailVerifyTimestap()) {
            LogX.i(TAG, "not meet Timestap", true);
            BaseUtil.cancelNotification(activity, 10013);
            OobeEmailVerifyUtil.getInstance().clearOobeVerifyEmailCache();
            return false;
        }

        LogX.i(TAG, "needJumpVerifyEmailActivity", true);
        Intent intent = new Intent();
        intent.setClassName(activity,
                "com.huawei.hwid.ui.common.login.RegisterResetVerifyEmailActivity"
        );
        intent.putExtras(OobeEmailVerifyUtil.getInstance().getIntent());
        intent.putExtra("topActivity", topActivity);
        intent.putExtra("isEmotionIntroduce", false);
        intent.putExtra("isDirectJump", true);
        // Caller extras are merged last, so a key present both in data and in the cached or fixed
        // extras takes the caller's value.
        if (data != null) {
            intent.putExtras(data);
        }
        activity.startActivityForResult(intent, requestCode);
        BaseUtil.cancelNotification(activity, 10013);
        return true;
    }

    /**
     * True when the current time lies within a fixed number of milliseconds of the stored
     * unactivated timestamp, on either side, because Math.abs ignores the sign of the difference.
     * A stored value of 0 gives a difference equal to the current epoch time, far larger than the
     * window, so the result is false.
     */
    public static boolean isMeetEmailVerifyTimestap() {
        Calendar c = Calendar.getInstance();
        long currentTimeInMillis = c.getTimeInMillis();
        long oobeEemailUnactivatedTimestap = OobeEmailVerifyUtil.getInstance().getOobeEemailUnactivatedTimestap();
        return Math.abs(currentTimeInMillis - oobeEemailUnactivatedTimestap) < 257400000L;
    }

    /**
     * FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays; a
     * null activity is ignored.
     */
    public static void setActivityBanScreenShot(Activity activity) {
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * A dialog has its own window, separate from its activity's, so it needs this flag set on it
     * as well; getWindow() is expected to be non-null here.
     */
    public static void setDialogBanScreenShot(Dialog dialog) {
        if (dialog != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Asks the window to hide non-system overlay windows through Window.addPrivateFlags, called by
     * reflection because it is not public API; null or finishing activities are skipped. When the
     * method does not exist the call quietly does nothing.
     */
    public static void setBanOverLayActivity(Activity mActivity) {
        if (mActivity != null) {
            if (!mActivity.isFinishing()) {
                invokeMethod(mActivity.getWindow(), "addPrivateFlags",
                        new Object[] { HWID_PRIVATE_FLAG_HIDE_NON_SYSTEM_OVERLAY_WINDOWS },
                        new Class[] { int.class });
            }
        }
    }

    /**
     * Reads a colour string resource and removes its first "ff", so an #AARRGGBB value with opaque
     * alpha becomes #RRGGBB for HTML: "#ff33b5e5" becomes "#33b5e5". An empty result falls back to
     * "#FFFFFF".
     */
    public static String getHtmlColorString(Context context, int colorId) {
        String colorHexString = context.getString(colorId);
        if (TextUtils.isEmpty(colorHexString)) {
            return "#FFFFFF";
        } else {
            return colorHexString.replaceFirst("ff", "");
        }
    }

    /*
     * dismiss all dialogs
     */
    public static void cleanUpAllDialogs(ArrayList<Dialog> dialogs) {
        if (dialogs == null) {
            return;
        }

        try {
            synchronized (dialogs) {
                int size = dialogs.size();
                for (int i = 0; i < size; i++) {
                    Dialog dialog = dialogs.get(i);
                    if (dialog.isShowing()) {
                        dialog.dismiss();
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

    /**
     * Calls Display.getRealMetrics by reflection to get the full physical size, system bars
     * included. If the call fails, both sizes stay 0 and the method returns 0, which setItemWidth
     * and setMaxItemWidth then divide.
     */
    public static int getScreen(Activity activity, int type) {
        DisplayMetrics metrics;
        Display mDisplay = activity.getWindowManager().getDefaultDisplay();
        metrics = new DisplayMetrics();
        int mWidthPixels = 0;
        int mHeightPixels = 0;
        try {
            Class.forName("android.view.Display").
                    getMethod("getRealMetrics", DisplayMetrics.class).invoke(mDisplay, metrics);
            mHeightPixels = metrics.heightPixels;
            mWidthPixels = metrics.widthPixels;
        } catch (RuntimeException e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        }

        return (type == SCREEN_HEIGHT) ? mHeightPixels : mWidthPixels;
    }

    /**
     * Hands the error to the layout's own error display; a null layout is ignored.
     */
    public static void setError(String error, HwErrorTipTextLayout mTextInputLayout) {
        if (mTextInputLayout == null) {
            return;
        }
        mTextInputLayout.setError(error);
    }

    /**
     * Shows or clears a field error in one of two styles: when BaseUtil.isEmui5 is true, a
     * separate TextView carries the message and the field switches to the error background;
     * otherwise the platform EditText.setError popup is used. A null or empty error clears
     * whichever style applies. Both views must be non-null even though the popup style only
     * touches the EditText.
     */
    public static void setError(String error, TextView errorTv, EditText editText) {
        if (errorTv == null
                || editText == null) {
            return;
        }
        if (TextUtils.isEmpty(error)) {
            if (BaseUtil.isEmui5()) {
                errorTv.setVisibility(View.GONE);
                errorTv.setText(null);
                editText.setBackgroundResource(R.drawable.cs_textview_normal);
            } else {
                editText.setError(null);
            }
        } else {
            if (BaseUtil.isEmui5()) {
                errorTv.setText(error);
                errorTv.setVisibility(View.VISIBLE);
                editText.setBackgroundResource(R.drawable.cs_edittext_bg_error);
            } else {
                editText.setError(error);
            }
        }
    }

    public static void updateCannotReceiveMsg(final TextView cannotReceiveMsg, ArrayList<UserAccountInfo> accounts) {
        if (accounts == null || cannotReceiveMsg == null) {
            return;
        }
        // Looks accounts up by type string, trying "6" before "2" for the first flag and "1"
        // before "5" for the second; whether each lookup found an account is passed to the boolean
        // overload.
        UserAccountInfo phoneAccount = UserAccountInfo.getAccountByType(accounts, "6");
        if (phoneAccount == null) {
            phoneAccount = UserAccountInfo.getAccountByType(accounts, "2");
        }
        UserAccountInfo emiAccount = UserAccountInfo.getAccountByType(accounts, "1");
        if (emiAccount == null) {
            emiAccount = UserAccountInfo.getAccountByType(accounts, "5");
        }

        boolean isNoPhone = (phoneAccount != null);
        boolean isNoEmail = (emiAccount != null);
        updateCannotReceiveMsg(cannotReceiveMsg, isNoPhone, isNoEmail);
    }

    /**
     * Sets one of three messages from the two flags; when both are false, the text keeps its
     * current value.
     */
    public static void updateCannotReceiveMsg(final TextView cannotReceiveMsg, boolean isNoPhone, boolean isNoEmail) {
        if (cannotReceiveMsg == null) {
            return;
        }
        if (isNoPhone && isNoEmail) {
            cannotReceiveMsg.setText(R.string.hwid_string_cannot_receive_phone_email);
        } else if (isNoPhone) {
            cannotReceiveMsg.setText(R.string.hwid_string_cannot_receive_phone);
        } else if (isNoEmail) {
            cannotReceiveMsg.setText(R.string.hwid_string_cannot_receive_email);
        }
    }

    /**
     * When EmuiUtil.isAboveEMUI90 is true, writes 1 into
     * WindowManager.LayoutParams.layoutInDisplayCutoutMode by reflection, so the code still
     * compiles against SDKs without that field. The value goes into the object returned by
     * getAttributes, with no setAttributes call after it. A missing field or access error is
     * logged and ignored.
     */
    public static void setCutoutMode(Activity mActivity) {
        if (EmuiUtil.isAboveEMUI90()) {
            try {
                Field attr = mActivity.getWindow().getAttributes().getClass()
                        .getDeclaredField("layoutInDisplayCutoutMode");
                attr.set(mActivity.getWindow().getAttributes(), 1);
            } catch (RuntimeException re) {
                LogX.e(TAG, "RuntimeException: " + re.getClass().getSimpleName(), true);
            } catch (Exception e) {
                LogX.e(TAG, "Exception: " + e.getClass().getSimpleName(), true);
            }
        }
    }

    /**
     * Dialog version of setCutoutMode; callers in this class apply it to freshly created dialogs
     * before show(). The dialog's window must be non-null, otherwise the NullPointerException is
     * caught as a RuntimeException and logged.
     */
    public static void setDialogCutoutMode(Dialog dialog) {
        if (EmuiUtil.isAboveEMUI90()) {
            try {
                Field attr = dialog.getWindow().getAttributes().getClass()
                        .getDeclaredField("layoutInDisplayCutoutMode");
                attr.set(dialog.getWindow().getAttributes(), 1);
            } catch (RuntimeException re) {
                LogX.e(TAG, "RuntimeException: " + re.getClass().getSimpleName(), true);
            } catch (Exception e) {
                LogX.e(TAG, "Exception: " + e.getClass().getSimpleName(), true);
            }
        }
    }

    /**
     * Converts dp to pixels with the display density, rounding to the nearest value by adding 0.5
     * before the int cast: 28 dp at density 2.75 gives 77 + 0.5 = 77.5, truncated to 77.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * get navigation bar
     */
    @SuppressLint("NewApi")
    public static int getNavigationStatue(Activity mActivity) {
        // Returns the navigationbar_is_min global setting, or NAVIGATION_BAR_SHOW (0) when unset;
        // -1 comes back only when the read throws, for example for a null activity.
        try {
            return Settings.Global.getInt(mActivity.getContentResolver(), KEY_NAVIGATION_BAR_STATUS, NAVIGATION_BAR_SHOW);
        } catch (RuntimeException e) {
            LogX.i(TAG, "RuntimeException" + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.i(TAG, "Exception " + e.getClass().getSimpleName(), true);
        }

        return -1;
    }

    /**
     * Moves the main layout away from the cutout according to rotation: ROTATION_0 and
     * ROTATION_180 clear both side margins, ROTATION_90 sets a 28 dp start margin, and
     * ROTATION_270 sets a 28 dp end margin only when getNavigationStatue returns 1, clearing it
     * otherwise. Relative margins need API 17, so older levels are left unchanged. The layout
     * params must be MarginLayoutParams or the cast throws.
     */
    public static void setProfiledMargin(View mainLayout, Activity mActivity) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mainLayout.getLayoutParams();
        int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                if (Build.VERSION.SDK_INT >= 17) {
                    lp.setMarginStart(dip2px(mActivity, 0f));
                    lp.setMarginEnd(dip2px(mActivity, 0f));
                    mainLayout.setLayoutParams(lp);
                }
                break;
            case Surface.ROTATION_90:
                if (Build.VERSION.SDK_INT >= 17) {
                    lp.setMarginStart(dip2px(mActivity, 28f));
                    mainLayout.setLayoutParams(lp);
                }
                break;
            case Surface.ROTATION_180:
                if (Build.VERSION.SDK_INT >= 17) {
                    lp.setMarginStart(dip2px(mActivity, 0f));
                    lp.setMarginEnd(dip2px(mActivity, 0f));
                    mainLayout.setLayoutParams(lp);
                }
                break;
            case Surface.ROTATION_270:
                if (Build.VERSION.SDK_INT >= 17) {
                    // get navigation bar status
                    if (1 == UIUtil.getNavigationStatue(mActivity)) {
                        lp.setMarginEnd(dip2px(mActivity, 28f));
                        mainLayout.setLayoutParams(lp);
                    } else {
                        lp.setMarginEnd(dip2px(mActivity, 0f));
                        mainLayout.setLayoutParams(lp);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tries the vendor ActionBarEx.setAppbarBackground through reflection and, on any Throwable
     * including a missing class, falls back to ActionBar.setBackgroundDrawable.
     */
    public static void setActionBarBackground(ActionBar path, Drawable shiftBack) {
        try {
            Method shiftBackMethod = Class.forName("com.huawei.android.app.ActionBarEx").
                    getMethod("setAppbarBackground", ActionBar.class, Drawable.class);
            shiftBackMethod.invoke(null, path, shiftBack);
        } catch (Throwable err) {
            LogX.i(TAG, "setAppbarBackground error", true);
            path.setBackgroundDrawable(shiftBack);
        }
    }

    /**
     * Reads a system property through the hidden static android.os.SystemProperties.get(String,
     * String) by reflection; invoke ignores the receiver argument for a static method. The four
     * caught reflection failures return defaultValue, while other runtime exceptions reach the
     * caller.
     */
    public static String getSystemPropeties(String key, String defaultValue) {
        try {
            Class<?> mClassType = Class.forName("android.os.SystemProperties");
            Method getter = mClassType.getDeclaredMethod("get", new Class<?>[] {
                String.class, String.class
            });
            String value = (String) getter.invoke(mClassType, new Object[] {
                key, defaultValue
            });
            return value;
        } catch (IllegalAccessException e) {
            LogX.i(TAG, "IllegalAccessException", true);
        } catch (InvocationTargetException e) {
            LogX.i(TAG, "InvocationTargetException", true);
        } catch (ClassNotFoundException e) {
            LogX.i(TAG, "ClassNotFoundException", true);
        } catch (NoSuchMethodException e) {
            LogX.i(TAG, "NoSuchMethodException", true);
        }

        return defaultValue;
    }

    /**
     * True when ro.config.hw_tint contains "true"; the property is read with "false" as its
     * default, so an unset property means no tint support.
     */
    private static boolean supportHwTint() {
        String value = getSystemPropeties("ro.config.hw_tint", "false");
        if (value != null) {
            return value.contains("true");
        } else {
            return false;
        }
    }

    /**
     * True above API 28 or when the tint property is set; setTranslucentModel uses it to choose
     * between changeStatusbar and FLAG_TRANSLUCENT_STATUS.
     */
    public static boolean needSetStatusNavigationBarWithNew() {
        return Build.VERSION.SDK_INT > BUILDVERSION_P || supportHwTint();
    }

    /**
     * true clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, so the status bar icons are drawn light, and
     * false sets it for dark icons. The stable and fullscreen layout flags let content draw under
     * the status bar, which is then made transparent. The method returns early below API 23, where
     * the light flag first exists, and anything thrown is logged.
     */
    public static void changeStatusbar(Activity act, boolean isLightStatusbar) {
        try {
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }
            Window window = act.getWindow();
            View decor = window.getDecorView();
            int ui = decor.getSystemUiVisibility();
            ui = isLightStatusbar == true ? (ui & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) :
                    (ui | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            ui |= (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            decor.setSystemUiVisibility(ui);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        } catch (Throwable err) {
            LogX.i(TAG, "changeStatusbar error " + err.getClass().getSimpleName(), true);
        }
    }

    /**
     * Minimum width is one third of the real screen width: 1080 px gives 360 px.
     */
    public static void setItemWidth(Activity activity, TextView mainTv) {
        if (mainTv == null) {
            return;
        }
        mainTv.setMinWidth(getScreen(activity, SCREEN_WHDTH) / 3);
    }

    /**
     * Maximum width is two thirds of the screen width after subtracting the padding converted from
     * dp: 1080 px with 24 dp at density 3 (72 px) gives 2 × 1008 / 3 = 672 px. Multiplying before
     * dividing means the integer division truncates only once.
     */
    public static void setMaxItemWidth(Activity activity, TextView mainTv, int padding) {
        if (mainTv == null) {
            return;
        }
        mainTv.setMaxWidth(2 * (getScreen(activity, SCREEN_WHDTH) - dip2px(activity, padding)) / 3);
    }

    /**
     * Starting at 16 sp, each pass sets the account field's text size to i, measures the hint
     * again with the field's paint and decrements i. It stops when the hint fits within max or i
     * has fallen below 10. The final i then sizes the fixed replacement hints of both fields
     * through setEditTextHintSize, which also resets the fields' own text size to 16 sp.
     */
    public static void setHintSize(Activity activity, EditText accedtit, EditText passedit, int max) {
        if (activity == null || accedtit == null || accedtit.getHint() == null) {
            return;
        }
        Context context = activity.getApplicationContext();
        // Layout.getDesiredWidth measures with the field's current Paint, so the width follows the
        // text size last set on the field.
        int hintWidth = (int) Layout.getDesiredWidth(accedtit.getHint().toString(), 0, accedtit.getHint().length(), accedtit.getPaint());
        LogX.i(TAG, "editTextWidth=" + max + ",hintWidth=" + hintWidth, false);
        int i = NORMAL_HINT_SIZE;
        for (; hintWidth > max; i--) {
            if (i < MIN_HINT_SIZE) {
                break;
            }
            accedtit.setTextSize(TypedValue.COMPLEX_UNIT_SP, i);
            hintWidth = (int) Layout.getDesiredWidth(accedtit.getHint().toString(), 0, accedtit.getHint().length(), accedtit.getPaint());
            LogX.i(TAG, "i=" + i + ",hintWidth=" + hintWidth, false);
        }
        setEditTextHintSize(activity, accedtit, context.getResources().getString(R.string.CloudSetting_phone_email_loginid_hint_508), i);
        if (passedit != null) {
            setEditTextHintSize(activity, passedit, context.getResources().getString(R.string.CS_old_pwd), i);
        }
    }

    /**
     * Fits the account hint and the login label side by side within max pixels. Both shrink
     * together from 16 sp while the hint width plus the label width plus a 16 dp gap exceed max,
     * down to the 10 sp floor. The label width is then clamped to between one fifth and one third
     * of the screen width and to no more than its measured text, and the field is padded by that
     * width plus 16 dp.
     */
    public static void setHintAndTextSize(Activity activity, EditText accedtit, EditText passedit, TextView login, int max) {
        if (activity == null || accedtit == null || accedtit.getHint() == null || login == null) {
            LogX.i(TAG, "activity is null " + (activity == null), true);
            LogX.i(TAG, "username is null " + (accedtit == null), true);
            LogX.i(TAG, "text is null " + (login == null), true);
            return;
        }
        Context context = activity.getApplicationContext();
        int hintWidth = (int) Layout.getDesiredWidth(accedtit.getHint().toString(), 0, accedtit.getHint().length(), accedtit.getPaint());
        int textWidth = (int) login.getPaint().measureText(login.getText().toString());
        int totalWidth = hintWidth + textWidth + dip2px(context, NORMAL_HINT_SIZE);
        LogX.i(TAG, "editTextWidth=" + max + ",hintWidth=" + hintWidth
                + ",textWith=" + textWidth + "totalWith=" + totalWidth, false);
        int i = NORMAL_HINT_SIZE;
        for (; totalWidth > max; i--) {
            if (i < MIN_HINT_SIZE) {
                break;
            }
            accedtit.setTextSize(TypedValue.COMPLEX_UNIT_SP, i);
            login.setTextSize(TypedValue.COMPLEX_UNIT_SP, i);
            hintWidth = (int) Layout.getDesiredWidth(accedtit.getHint().toString(), 0, accedtit.getHint().length(), accedtit.getPaint());
            textWidth = (int) login.getPaint().measureText(login.getText().toString()) + dip2px(context, NORMAL_HINT_SIZE);
            totalWidth = hintWidth + textWidth;
            LogX.i(TAG, "i=" + i + ",hintWidth=" + hintWidth, false);
            LogX.i(TAG, "i=" + i + ",textWidth=" + textWidth, false);
        }
        setEditTextHintSize(activity, accedtit, context.getResources().getString(R.string.CloudSetting_phone_email_loginid_hint_508), i);
        // set text size
        login.setTextSize(TypedValue.COMPLEX_UNIT_SP, i);
        // Example: max 900, hint 500 px and a 16 dp gap at density 3 (48 px) give 352; on a 1080
        // px screen the bounds are 216 and 360, so 352 stays, and is then cut to the label's
        // measured text width if that is smaller.
        int loginMaxLength = max - hintWidth - dip2px(context, NORMAL_HINT_SIZE);
        if (loginMaxLength > getScreen(activity, SCREEN_WHDTH) / 3) {
            loginMaxLength = getScreen(activity, SCREEN_WHDTH) / 3;
        }
        if (loginMaxLength < getScreen(activity, SCREEN_WHDTH) / 5) {
            loginMaxLength = getScreen(activity, SCREEN_WHDTH) / 5;
        }

        int TextviewMaxLength = (int) login.getPaint().measureText(login.getText().toString());
        if (loginMaxLength > TextviewMaxLength) {
            loginMaxLength = TextviewMaxLength;
        }

        login.setWidth(loginMaxLength);
        login.setPadding(0, 0, 0, dip2px(context, 2f));

        if (passedit != null) {
            setEditTextHintSize(activity, passedit, context.getResources().getString(R.string.CS_old_pwd), i);
        }

        int paddingCenter = 0;
        // From OOBE below EMUI 9.0, add start padding so the text stays centered
        if (DataAnalyseUtil.isFromOOBE() && !EmuiUtil.isAboveEMUI90()) {
            paddingCenter = dip2px(context, 16f);
        }

        // The space reserved for the label goes on the field's end side, which is the left edge in
        // RTL layouts; the other side gets paddingCenter.
        if (LocaleUtil.isRtlLayout(activity)) {
            accedtit.setPadding(loginMaxLength + dip2px(context, 16f), 0, paddingCenter, 0);
        } else {
            accedtit.setPadding(paddingCenter, 0, loginMaxLength + dip2px(context, 16f), 0);
        }

        accedtit.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Line height from font metrics: ascent is negative, so descent minus ascent adds both parts,
     * for example ascent −30 and descent 8 give 38.
     */
    public static float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /**
     * Resets the field's text size to 16 sp, then sets a hint whose whole length carries an
     * AbsoluteSizeSpan of size sp converted to pixels, so the hint can be drawn smaller than the
     * typed text. Nothing changes when any argument is null or the hint is empty.
     */
    public static void setEditTextHintSize(Activity activity, EditText edt, String hintText, int size) {
        if (activity != null && edt != null && !TextUtils.isEmpty(hintText)) {
            Context applension = activity.getApplicationContext();
            edt.setTextSize(TypedValue.COMPLEX_UNIT_SP, NORMAL_HINT_SIZE);
            SpannableString spStr = new SpannableString(hintText);
            AbsoluteSizeSpan spAbsStrSize = new AbsoluteSizeSpan(sp2px(applension, size));
            spStr.setSpan(spAbsStrSize, 0, spStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            edt.setHint(new SpannedString(spStr));
        }
    }

    /**
     * Like dip2px, but with scaledDensity, so the user's font-scale setting is included: 14 sp at
     * scaledDensity 3.3 gives 46.2 + 0.5 = 46.7, truncated to 46.
     */
    private static int sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * install state of the app market package
     */
    public static PackageManagerHelper.PackageStates getHiappStatus(Context context) {
        // A new PackageManagerHelper is built for each query, so nothing is cached between calls.
        PackageManagerHelper pmHelper = new PackageManagerHelper(context);
        return pmHelper.getPackageStates("com.huawei.appmarket");
    }

    /**
     * install state of the given package
     */
    public static PackageManagerHelper.PackageStates getAppStatus(Context context, String basePackage) {
        PackageManagerHelper pmHelper = new PackageManagerHelper(context);
        return pmHelper.getPackageStates(basePackage);
    }

    /**
     * The view is made focusable in both touch and non-touch modes first, because requestFocus
     * fails on a view that is not focusable in the current mode.
     */
    public static void requestFocus(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * In portrait only (real height greater than width) it sets the layout's height to half the
     * display height, so 2340 × 1080 gives 1170 px; landscape leaves the layout unchanged. From
     * API 19 getRealSize includes the system bars, while older versions use getSize.
     */
    public static void setTopImageHalfHeight(Activity activity, RelativeLayout setViewId) {
        if (activity != null && setViewId != null) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            int screenHeight;
            int screenWidth;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                display.getRealSize(size);
            } else {
                display.getSize(size);
            }
            screenHeight = size.y;
            screenWidth = size.x;
            LogX.i(TAG, "screenHeight: " + screenHeight, true);
            LogX.i(TAG, "screenWidth: " + screenWidth, true);
            if (screenHeight > screenWidth) {
                int statusBarHeight = getStatusBarHeight(activity);
                LogX.e(TAG, "statusBarHeight: " + statusBarHeight, true);
                int layoutViewHeight = screenHeight / 2;
                LogX.e(TAG, "layoutViewHeight: " + layoutViewHeight, true);
                ViewGroup.LayoutParams ll = setViewId.getLayoutParams();
                ll.height = layoutViewHeight;
                setViewId.setLayoutParams(ll);
            }
        }
    }

    /**
     * Looks up the framework's status_bar_height dimension by name; it returns 0 when the activity
     * is null or getIdentifier does not find the resource.
     */
    public static int getStatusBarHeight(Activity activity) {
        int mStatusBarHeight = 0;

        if (activity == null) {
            return mStatusBarHeight;
        }
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            mStatusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return mStatusBarHeight;
    }

    /**
     * When EmuiUtil.isAboveEMUI50 is true, the status bar is handled either by
     * changeStatusbar(false), which sets the light-status-bar flag for dark icons over a
     * transparent bar, or by FLAG_TRANSLUCENT_STATUS. The action bar also gets the split-line
     * option when getHwActionBarNoLineValue finds it, and a transparent background. Otherwise only
     * the translucent flag and the transparent background are applied.
     */
    public static void setTranslucentModel(Activity activity) {
        if (EmuiUtil.isAboveEMUI50()) {
            if (UIUtil.needSetStatusNavigationBarWithNew()) {
                UIUtil.changeStatusbar(activity, false);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            int hwActionBarNoLineValue = getHwActionBarNoLineValue();
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                if (0 != hwActionBarNoLineValue) {
                    // setDisplayOptions with one argument replaces all display options of the
                    // action bar, not just the split-line bit.
                    actionBar.setDisplayOptions(hwActionBarNoLineValue);
                }
                setActionBarBackground(actionBar, activity.getResources().getDrawable(
                        android.R.color.transparent));
            }
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                setActionBarBackground(actionBar, activity.getResources().getDrawable(
                        android.R.color.transparent));
            }
        }
    }

    /**
     * Reads the ActionBar constant DISPLAY_HW_NO_SPLIT_LINE by reflection; 0 means it is absent,
     * and setTranslucentModel then leaves the display options alone.
     */
    private static int getHwActionBarNoLineValue() {
        int hwActionBarNoLineValue = 0;
        try {
            hwActionBarNoLineValue = ActionBar.class.getField("DISPLAY_HW_NO_SPLIT_LINE").getInt(null);
        } catch (RuntimeException e) {
            LogX.i(TAG, "reflect get split_line error", true);
        } catch (Exception e) {
            LogX.i(TAG, "reflect get split_line error", true);
        }
        return hwActionBarNoLineValue;
    }

    /**
     * Sets the button's minimum width to half the display width from the resources' display
     * metrics, for example 540 px on a 1080 px-wide display.
     */
    public static void setButtonMaxWidth(Context context, Button button) {
        if (button == null || context == null) {
            return;
        }
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        int screenWidth = metric.widthPixels;
        button.setMinWidth(screenWidth / 2);
    }

    /**
     * Lets content draw under a transparent status bar and chooses the icon colour from the theme:
     * when EmuiUtil.isAboveEMUI100 is true night mode decides, else when tinting is supported or
     * EmuiUtil.isAboveEMUI90 is true the dark-theme setting decides, and light themes add
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for dark icons. An activity without window, action bar or
     * decor view is left unchanged.
     */
    public static void initImmersive(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || activity == null) {
            return;
        }

        Window window = activity.getWindow();
        ActionBar actionBar = activity.getActionBar();
        if (window == null || actionBar == null) {
            return;
        }

        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }

        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        LogX.i(TAG, "visibility: " + visibility, true);
        if (EmuiUtil.isAboveEMUI100()) {
            boolean isNightMode = ThemeUtils.isNightMode(activity);
            LogX.i(TAG, "isNightMode: " + isNightMode, true);
            if (!isNightMode) {
                // light mode
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(visibility);
            } else {
                // dark mode
                decorView.setSystemUiVisibility(visibility);
            }
        } else if (ThemeUtils.isTintSupport() || EmuiUtil.isAboveEMUI90()) {
            boolean deepDarkTheme = ThemeUtils.isDarkTheme(activity);
            LogX.i(TAG, "deepDarkTheme: " + deepDarkTheme, true);
            if (!deepDarkTheme) {
                // light mode
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(visibility);
            } else {
                // dark mode
                decorView.setSystemUiVisibility(visibility);
            }
        } else {
            decorView.setSystemUiVisibility(visibility);
        }
        Resources resources = activity.getResources();
        if (null != resources && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(resources.getColor(R.color.mc_trans_white));
        }

        // The action bar background is cleared twice, once through the reflective ActionBarEx call
        // and once with the standard setter.
        actionBarExsetAppbarBackground(actionBar, new ColorDrawable(Color.TRANSPARENT));
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Reflective call to ActionBarEx.setAppbarBackground; a missing class or method is only
     * logged, so without it nothing changes, and unlike setActionBarBackground there is no
     * fallback here.
     */
    public static void actionBarExsetAppbarBackground(ActionBar actionBar, Drawable drawable) {
        try {
            Class<?> actionBarExCls = Class.forName("com.huawei.android.app.ActionBarEx");
            Method setAppbarBgMethod = actionBarExCls.getDeclaredMethod("setAppbarBackground", ActionBar.class, Drawable.class);
            setAppbarBgMethod.invoke(actionBarExCls, actionBar, drawable);
        } catch (NoSuchMethodException e) {
            LogX.i(TAG, "NoSuchMethodException", true);
        } catch (IllegalAccessException e) {
            LogX.i(TAG, "IllegalAccessException", true);
        } catch (InvocationTargetException e) {
            LogX.i(TAG, "InvocationTargetException", true);
        } catch (ClassNotFoundException e) {
            LogX.i(TAG, "ClassNotFoundException", true);
        }
    }

    /**
     * getLineCount returns 0 until the text has a layout, so the check is posted to run later on
     * the UI thread instead of now. A count of 0 or 1 centres the text horizontally; more lines
     * align it left.
     */
    public static void setTextViewShowType(final TextView textView) {
        if (textView == null) {
            return;
        }
        textView.post(new Runnable() {
            @Override
            public void run() {
                LogX.i(TAG, "textView.getLineCount()=" + textView.getLineCount(), true);
                if (1 >= textView.getLineCount()) {
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                } else {
                    textView.setGravity(Gravity.LEFT);
                }
            }
        });
    }

    public static void setErrorImage(ImageView imageView, Context context) {
        imageView.setImageResource(R.drawable.cloudsetting_name_authentication_fail_img);
    }

    public static void setSuccessImage(ImageView imageView, Context context) {
        imageView.setImageResource(R.drawable.cloudsetting_name_authentication_success_img);
    }

    /**
     * Multi-window mode exists from API 24; on earlier releases the method returns false.
     */
    public static boolean isMultiWindowMode(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.isInMultiWindowMode();
        }
        return false;
    }

    /**
     * Same layout and text sizing as createRefusePermissionBuild, but the returned builder carries
     * no buttons.
     */
    public static AlertDialog.Builder createRefusePermissionBuildFeedback(final Context context,
                                                                          String permissionName, String content,
                                                                          AlertDialog.OnClickListener denyListener) {
        LogX.i(TAG, "createRefusePermissionBuild", true);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, getDialogThemeId(context));
        View view = View.inflate(context, R.layout.cloudsetting_refuse_permission_dialog, null);
        TextView textView1 = ((TextView) view.findViewById(R.id.text1));
        if (EmuiUtil.isAboveEMUI100()) {
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.emui_text_size_headline7));
        }
        textView1.setText(permissionName);
        ((TextView) view.findViewById(R.id.text2)).setText(content);
        builder.setView(view);
        return builder;
    }

    /**
     * Compares the top activity of the most recent task from ActivityManager.getRunningTasks(1)
     * with className by suffix, so a simple name such as "LoginActivity" also matches
     * "XLoginActivity" in any package. An empty name gives false.
     */
    public static boolean isForeground(String className) {
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) CoreApplication.getCoreBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        return list != null && !CollectionUtil.isEmpty(list) && list.get(0).topActivity.getClassName().endsWith(className);
    }

    /**
     * Callbacks for showYesNoDialog: performClick runs for the positive button and performCancel
     * for the negative one.
     */
    public interface YesNoDialogClickListener {
        void performClick(DialogInterface dialog);

        void performCancel(DialogInterface dialog);
    }
}
