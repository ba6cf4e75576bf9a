package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.Editable;
import android.util.Base64;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hihonor.hnid.common.update.tools.PackageManagerHelper;
import com.hihonor.hnid.R;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ThemeCompatUtil;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.hnid.ui.common.login.LoginUserNameEditor;
import com.hihonor.uikit.hnbubble.widget.HnBubbleView;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

/**
 * The dialog, toast and window helpers of the account screens. The dialogs are the ones UIUtil builds (themed,
 * cutout mode set), under the names these screens call them by.
 */
public final class DialogHelper2 {
    private static final String TAG = "DialogHelper2";

    /**
     * Window private flag that hides the overlay windows of other apps over this window.
     */
    private static final int PRIVATE_FLAG_HIDE_NON_SYSTEM_OVERLAY_WINDOWS = 0x00080000;

    private DialogHelper2() {
    }

    /**
     * Called back with the button a dialog was left by.
     */
    public interface DialogCallback2 {
        void performCancel(DialogInterface dialog);

        void performClick(DialogInterface dialog);
    }

    public static void enableDialogCutoutMode(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        UIUtil.setDialogCutoutMode(dialog);
    }

    /**
     * Builds and shows the dialog; null when there is no builder or it cannot be shown.
     */
    public static AlertDialog showDialogSafely(AlertDialog.Builder builder) {
        return UIUtil.showAlertDialog(builder);
    }

    /**
     * Shows the dialog unless the activity that owns it is finishing.
     */
    public static AlertDialog showDialogSafely(AlertDialog dialog) {
        if (dialog == null) {
            return null;
        }
        Context context = dialog.getContext();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            LogX.i(TAG, "showDialogSafely activity is finishing", true);
            return dialog;
        }
        enableDialogCutoutMode(dialog);
        try {
            dialog.show();
        } catch (RuntimeException e) {
            LogX.e(TAG, "showDialogSafely " + e.getClass().getSimpleName(), true);
        }
        return dialog;
    }

    public static int getDialogThemeId(Context context) {
        return UIUtil.getDialogThemeId(context);
    }

    /**
     * Keeps other apps' overlay windows off the activity's window (a hidden Window method, reached by reflection;
     * where it is missing the window stays as it is).
     */
    public static void markWindowPrivate(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            Method addPrivateFlags = Window.class.getDeclaredMethod("addPrivateFlags", int.class);
            addPrivateFlags.setAccessible(true);
            addPrivateFlags.invoke(activity.getWindow(), PRIVATE_FLAG_HIDE_NON_SYSTEM_OVERLAY_WINDOWS);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            LogX.e(TAG, "markWindowPrivate " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * After a login, offers to bind the fingerprint to the account: starts the binding screen
     * (BindFingerByLoginActivity, looked up by name as the older version did) for requestCode. False when none was
     * started (a secondary user of the device, or no such screen in this build): the caller then ends the login
     * itself.
     */
    public static boolean startBindFingerprint(Activity activity, HnAccountConstants.StartActivityWay fromWhere,
        int requestCode, String userId, String accountName, String requestTokenType, String transId) {
        if (activity == null || activity.isFinishing() || (BaseUtil.apiLevelHigher22() && !BaseUtil.isMainUser())) {
            LogX.w(TAG, "startBindFingerprint not started", true);
            return false;
        }
        try {
            Method start = Class.forName("com.hihonor.hnid.fingerprint.ui.BindFingerByLoginActivity").getMethod(
                "startBindFingerActivity", Activity.class, HnAccountConstants.StartActivityWay.class, int.class,
                String.class, String.class, String.class, String.class);
            Object started = start.invoke(null, activity, fromWhere, requestCode, userId, accountName,
                requestTokenType, transId);
            return started instanceof Boolean && (Boolean) started;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
            | InvocationTargetException e) {
            LogX.i(TAG, "startBindFingerprint " + e.getClass().getSimpleName(), true);
            return false;
        }
    }

    /**
     * Keeps a dialog's content (a password being typed) out of screenshots and the recent-apps view.
     */
    public static void setDialogSecureWindow(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Before a step that needs the user's agreement: with the box checked, closes a reminder still showing and
     * gives null; else shows a reminder bubble ("please check the agreement") in the agreement's layout, in place of
     * the one showing, and gives it, so the screen can close it later.
     */
    public static HnBubbleView checkAgreementBubble(Activity activity, ViewGroup agreementLayout,
        CompoundButton agreementCheckBox, HnBubbleView shownBubble) {
        if (shownBubble != null && shownBubble.isShowing()) {
            shownBubble.dismiss();
        }
        if (agreementCheckBox == null || agreementCheckBox.isChecked()) {
            return null;
        }
        if (activity == null || activity.isFinishing() || agreementLayout == null) {
            return null;
        }
        HnBubbleView bubbleView = new HnBubbleView(activity);
        TextView tipView = new TextView(activity);
        tipView.setText(R.string.hnid_please_check_the_agreement);
        bubbleView.addView(tipView);
        agreementLayout.addView(bubbleView, 0);
        return bubbleView;
    }

    /**
     * A tip bubble (title and text) beside the anchor, in its parent layout, in place of the one showing (which is
     * closed); gives the new bubble so the screen can close it later, or null when the anchor is not laid out.
     */
    public static HnBubbleView showBubble(Activity activity, HnBubbleView shownBubble, View anchor, String title,
        String tip) {
        if (shownBubble != null && shownBubble.isShowing()) {
            shownBubble.dismiss();
        }
        if (activity == null || activity.isFinishing() || anchor == null
            || !(anchor.getParent() instanceof ViewGroup)) {
            return null;
        }
        HnBubbleView bubbleView = new HnBubbleView(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        TextView tipView = new TextView(activity);
        tipView.setText(tip);
        content.addView(titleView);
        content.addView(tipView);
        bubbleView.addView(content);
        ViewGroup parent = (ViewGroup) anchor.getParent();
        parent.addView(bubbleView, parent.indexOfChild(anchor) + 1);
        return bubbleView;
    }

    /**
     * Keeps the window's content out of screenshots and the recent-apps view.
     */
    public static void setSecureWindow(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Lets screenshots and the recent-apps view show the window's content again (undoes setSecureWindow).
     */
    public static void clearSecureWindow(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    public static void setSoftInputMode(Activity activity, int mode) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        activity.getWindow().setSoftInputMode(mode);
    }

    /**
     * A prompt with the message (and title) of the given string ids; 0 for no title.
     */
    public static AlertDialog.Builder createTipsDialog(Context context, int message, int title) {
        return UIUtil.createCommonDialog(context, message, title);
    }

    /**
     * The prompt that the number entered already belongs to an account.
     */
    public static AlertDialog.Builder createPhoneExistDialogBuilder(Context context) {
        return createTipsDialog(context, R.string.CS_phone_already_exist, R.string.CS_title_tips);
    }

    /**
     * The prompt of createTipsDialog with an OK button that, when finishActivity is set, also ends the activity.
     */
    public static AlertDialog.Builder createMessageDialogWithCancel(Context context, int message, int title,
            boolean finishActivity) {
        return UIUtil.createCommonDialog(context, message, title, finishActivity);
    }

    /**
     * A message with a title and one button.
     */
    public static AlertDialog.Builder createMessageButtonDialog(Context context, String message, String title,
            String button, DialogInterface.OnClickListener listener) {
        return UIUtil.createAlertDialog(context, message, title, button, listener);
    }

    /**
     * A message with a title and two buttons.
     */
    public static AlertDialog.Builder createTwoButtonMessageDialog(Context context, String message, String title,
            String positiveButton, String negativeButton, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener) {
        return UIUtil.createAlertDialog(context, message, title, positiveButton, negativeButton, positiveListener,
                negativeListener);
    }

    /**
     * The dialog shown after a permission was refused: the permission as its title, the content as its message and
     * a cancel button that calls denyListener; the caller adds the button that goes to the settings.
     */
    public static AlertDialog.Builder createRefusePermissionDialog(Context context, String permissionName,
            String content, DialogInterface.OnClickListener denyListener) {
        return new AlertDialog.Builder(context, getDialogThemeId(context)).setTitle(permissionName)
                .setMessage(content).setNegativeButton(android.R.string.cancel, denyListener);
    }

    /**
     * A message with one button that only closes the dialog.
     */
    public static AlertDialog.Builder createSingleButtonDialog(Context context, String message, String button) {
        return UIUtil.createAlertDialog(context, message, null, button, null);
    }

    /**
     * A dialog that shows the view, with a title (none when empty) and one button that only closes it.
     */
    public static AlertDialog.Builder buildViewDialog(Context context, View view, String title, String button) {
        return UIUtil.createAlertDialog(context, null, title, button, null).setView(view);
    }

    /**
     * Shows a dialog with a title (none when empty), a message and two buttons of the given string ids; the
     * negative button and a cancel call callback.performCancel, the positive one callback.performClick.
     */
    public static AlertDialog createCustomDialog(Activity activity, String title, String message,
            int negativeButton, int positiveButton, final DialogCallback2 callback) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, getDialogThemeId(activity));
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.performCancel(dialog);
                }
            }
        });
        builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.performClick(dialog);
                }
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (callback != null) {
                    callback.performCancel(dialog);
                }
            }
        });
        return showDialogSafely(builder);
    }

    public static AlertDialog.Builder createNoNetworkDialog(Context context, String message,
            boolean finishActivity) {
        return UIUtil.createNoNetDialog(context, message, finishActivity);
    }

    /**
     * The one-key login's number is held by another account: the user goes on by the account appeal
     * (listener.keepVerifyDialogClick) or cancels.
     */
    public static HnIDDialogBuilder.Builder createKeepVerifyDialog(Activity activity, VerifyDialogListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return new HnIDDialogBuilder.Builder(activity)
                .setTitle(R.string.activity_title_verify_account)
                .setMessage(R.string.hnid_identity_account_appeal)
                .setPositiveButton(R.string.hnid_identity_account_appeal, (dialog, which) -> {
                    if (listener != null) {
                        listener.keepVerifyDialogClick();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null);
    }

    /**
     * The one-key login's number was in use by an earlier account (a number moved to a new owner): the
     * earlier account's name and creation time are shown, and the user logs in to it ("0"), registers a new
     * account ("1") or decides later ("2"), through listener.numPortabilityDialogClick.
     */
    public static HnIDDialogBuilder.Builder createNumPortabilityDialog(Activity activity, String phoneNumber,
            VerifyDialogListener listener, String accountName, String createTime, String avatarUrl,
            Integer nextStep) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        LogX.i(TAG, "createNumPortabilityDialog nextStep:" + nextStep, true);
        StringBuilder message = new StringBuilder(String.format(Locale.ROOT,
                activity.getString(R.string.CloudSetting_two_release_account_content_zj), phoneNumber));
        if (!TextUtils.isEmpty(accountName)) {
            message.append('\n').append(accountName);
        }
        if (!TextUtils.isEmpty(createTime)) {
            message.append('\n').append(createTime);
        }
        return new HnIDDialogBuilder.Builder(activity)
                .setTitle(R.string.CloudSetting_two_release_account_v1_title)
                .setMessage(message.toString())
                .setPositiveButton(R.string.CloudSetting_two_release_account_v1_login,
                        (dialog, which) -> notifyNumPortability(listener, "0"))
                .setNegativeButton(R.string.CloudSetting_two_release_account_v1_register,
                        (dialog, which) -> notifyNumPortability(listener, "1"))
                .setNeutralButton(R.string.pf_tips_start_not_now,
                        (dialog, which) -> notifyNumPortability(listener, "2"));
    }

    /**
     * An e-mail account that registered but is not activated yet (its login kept as the inactive e-mail
     * bundle) is taken to the activation screen, for requestCode, with the bundle and the caller's extras; true
     * when that screen was started, so that the caller stops.
     */
    public static boolean jumpToVerifyEmail(Activity activity, String topActivity, int requestCode, Bundle extras) {
        if (activity == null || !HnIDMemCache.getInstance(activity).isInactiveEmailBundleValid()) {
            return false;
        }
        Bundle inactive = HnIDMemCache.getInstance(activity).getInactiveEmailBundle();
        Intent intent = new Intent();
        intent.setClassName(activity, "com.hihonor.hnid.ui.common.login.RegisterResetVerifyEmailActivity");
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("isFromRegister", false);
        intent.putExtra("isFromOther", true);
        intent.putExtra("isAutoLogin", true);
        intent.putExtra("topActivity", topActivity);
        intent.putExtra("bundle", inactive);
        intent.putExtra("emailName", inactive.getString("userName"));
        intent.putExtra("siteId", inactive.getInt("siteId"));
        intent.putExtra("siteDomain", inactive.getString("siteDomain"));
        intent.putExtra("oauthDomain", inactive.getString("oauthDomain"));
        intent.putExtra("homeZone", inactive.getInt("homeZone"));
        activity.startActivityForResult(intent, requestCode);
        return true;
    }

    /**
     * A text button that is switched off is dimmed, as the login screens dim their disabled buttons.
     */
    public static void setEnabledWithAlpha(View view, boolean enabled) {
        if (view == null) {
            return;
        }
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1.0f : 0.3f);
    }

    private static void notifyNumPortability(VerifyDialogListener listener, String button) {
        if (listener != null) {
            listener.numPortabilityDialogClick(button);
        }
    }

    /**
     * Shows the prompt of a password that is disabled after too many wrong tries (70002058): the user
     * acknowledges it, or goes to "forgot password" through the listener. The shown dialog is returned.
     */
    public static AlertDialog createPwdErrorDialog(Context context, final ForgetPasswordListener listener) {
        if (context == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, getDialogThemeId(context));
        builder.setMessage(R.string.CS_pwd_disable_show_msg);
        builder.setPositiveButton(R.string.CS_know, null);
        builder.setNegativeButton(R.string.CS_forget_password, (dialog, which) -> {
            if (listener != null) {
                listener.onForgetPwdClick();
            }
        });
        return showDialogSafely(builder);
    }

    public static void showToastByResource(Context context, int resId) {
        if (context == null) {
            return;
        }
        UIUtil.showToast(context, resId);
    }

    public static void showToast(Context context, String message) {
        if (context == null) {
            return;
        }
        UIUtil.showToast(context, message);
    }

    public static void showToast(Context context, int resId) {
        showToastByResource(context, resId);
    }

    /**
     * A toast shown for the given Toast duration.
     */
    public static void showToast(Context context, String message, int duration) {
        showToastWithTheme(context, message, duration);
    }

    /**
     * A toast in the context's theme, shown for the given Toast duration.
     */
    public static void showToastWithTheme(Context context, String message, int duration) {
        if (context == null) {
            return;
        }
        UIUtil.makeToast(context, message, duration);
    }

    public static void hideSoftInput(Context context, IBinder windowToken) {
        if (context == null || windowToken == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * Hides the soft keyboard that the view (the focused one, which may be none) holds.
     */
    public static void hideSoftInputForView(Context context, View view) {
        if (view != null) {
            hideSoftInput(context, view.getWindowToken());
        }
    }

    /**
     * Puts the focus into the input and opens the soft keyboard for it.
     */
    public static void requestEditFocus(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        InputMethodManager imm =
                (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Shows the error under the input; an empty text hides it.
     */
    public static void setErrorText(String error, HwErrorTipTextLayout errorTip) {
        if (errorTip == null) {
            return;
        }
        errorTip.setError(error);
    }

    /**
     * Lets the error layout grow with its error text instead of keeping the height of its first layout.
     */
    public static void fixErrorLayoutHeight(View errorLayout) {
        if (errorLayout == null) {
            return;
        }
        ViewGroup.LayoutParams params = errorLayout.getLayoutParams();
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            errorLayout.setLayoutParams(params);
        }
    }

    public static void setClickableSpan(TextView textView, String linkText, ClickSpan clickSpan) {
        setClickableSpan(textView, linkText, clickSpan, true);
    }

    /**
     * Makes linkText, where the view's text holds it, clickable through clickSpan; bold when bold is set.
     */
    public static void setClickableSpan(TextView textView, String linkText, ClickSpan clickSpan, boolean bold) {
        if (textView == null || TextUtils.isEmpty(linkText) || clickSpan == null) {
            return;
        }
        CharSequence text = textView.getText();
        int start = text == null ? -1 : text.toString().indexOf(linkText);
        if (start < 0) {
            return;
        }
        SpannableString span = new SpannableString(text);
        int end = start + linkText.length();
        span.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Puts boldText, where the view's text holds it, in bold.
     */
    public static void setBoldText(TextView textView, String boldText) {
        if (textView == null || TextUtils.isEmpty(boldText)) {
            return;
        }
        CharSequence text = textView.getText();
        int start = text == null ? -1 : text.toString().indexOf(boldText);
        if (start < 0) {
            return;
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, start + boldText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    /**
     * Opens the system page of this app's details (where its permissions are granted).
     */
    public static void gotoAppDetail(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            LogX.e(TAG, "gotoAppDetail " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * The warning shown when the user declines the agreements: the new-agreement text when
     * isNewAgreement is set, else the update text. A touch outside leaves it open; back and the cancel
     * button close it, the caller adds the other buttons before showing it.
     */
    public static AlertDialog createCancelAgreementDialog(Activity activity, boolean isNewAgreement) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, UIUtil.getDialogThemeId(activity));
        builder.setMessage(activity.getString(isNewAgreement ? R.string.hwid_agreement_new_cancel_dialog_content
                : R.string.hwid_agreement_update_cancel_dialog_content));
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        return alertDialog;
    }

    /**
     * Opens the same page for a result, so that the screen checks its permissions again on return.
     */
    public static void gotoAppDetailForResult(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            LogX.e(TAG, "gotoAppDetailForResult " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * The site of the country the device's locale names (site 1 in the domestic version).
     */
    public static int getSiteIdByLocale(Context context) {
        if (context == null || !Features.isOverSeaVersion()) {
            return 1;
        }
        Locale locale = context.getResources().getConfiguration().locale;
        return SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(locale.getCountry());
    }

    /**
     * With canClose false, a dismiss (such as the one after a button click) leaves the dialog open; with true,
     * the dialog closes again as usual.
     */
    public static void cleanupDialogShowing(Dialog dialog, boolean canClose) {
        if (dialog == null) {
            return;
        }
        try {
            Field showing = Dialog.class.getDeclaredField("mShowing");
            showing.setAccessible(true);
            showing.set(dialog, canClose);
        } catch (NoSuchFieldException | IllegalAccessException | RuntimeException e) {
            LogX.e(TAG, "cleanupDialogShowing " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Lets a dialog that cleanupDialogShowing kept open close again (canClose true), or keeps it open (false).
     */
    public static void resetDialogShowing(Dialog dialog, boolean canClose) {
        cleanupDialogShowing(dialog, canClose);
    }

    public static void setErrorTip(String error, HwErrorTipTextLayout errorTip) {
        setErrorText(error, errorTip);
    }

    /**
     * Shows the password in clear text (visible) or masked, keeps the cursor at its end, and sets the switch's
     * icon to match.
     */
    public static void togglePasswordVisibility(Context context, EditText passwordEdit, View switchView,
            boolean visible) {
        if (passwordEdit == null) {
            return;
        }
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | (visible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        Editable text = passwordEdit.getText();
        if (text != null) {
            passwordEdit.setSelection(text.length());
        }
        if (switchView != null) {
            switchView.setBackgroundResource(visible ? R.drawable.cs_pass_display : R.drawable.cs_pass_undisplay);
        }
    }

    /**
     * The color resource as "#RRGGBB", for the font tags of HTML text.
     */
    public static String getColorHex(Context context, int colorRes) {
        int color = context.getResources().getColor(colorRes, context.getTheme());
        return String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF);
    }

    public static int getScreenDimension(Activity activity, int heightOrWidth) {
        return UIUtil.getScreen(activity, heightOrWidth);
    }

    /**
     * Gives a top layout half of the screen's height (the full display, status bar included).
     */
    public static void setHalfScreenLayoutHeight(Activity activity, View layout) {
        if (activity == null || layout == null) {
            return;
        }
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.height = getScreenDimension(activity, 1) / 2;
        layout.setLayoutParams(params);
    }

    /**
     * On a pad the screen's action bar shows the up button.
     */
    public static void applyActivityStyle(Activity activity) {
        if (activity == null || !DeviceUtils3.isPad(activity)) {
            return;
        }
        android.app.ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Sets an input's hint in the given text size (sp), whatever size the typed text has.
     */
    public static void setHintWithSize(Context context, EditText editText, String hint, int sizeSp) {
        if (context == null || editText == null || hint == null) {
            return;
        }
        SpannableString spannableHint = new SpannableString(hint);
        spannableHint.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, hint.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        editText.setHint(spannableHint);
    }

    /**
     * A dialog whose message is two texts (the sign-out prompt). With finish, OK and cancelling close the
     * activity; otherwise OK only closes the dialog. Null for a null context.
     */
    public static AlertDialog.Builder createLogoutDialog(Context context, int titleId, String firstMessage,
            String secondMessage, boolean finish) {
        if (context == null) {
            LogX.w(TAG, "AlertDialog context is null", true);
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, getDialogThemeId(context));
        View tipView = LayoutInflater.from(context).inflate(R.layout.hwid_layout_logout_alertdialog, null);
        ((TextView) tipView.findViewById(R.id.logout_content_first_txt)).setText(firstMessage);
        ((TextView) tipView.findViewById(R.id.logout_content_second_txt)).setText(secondMessage);
        builder.setView(tipView);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        if (finish) {
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> ((Activity) context).finish());
            builder.setOnCancelListener(dialog -> ((Activity) context).finish());
        } else {
            builder.setPositiveButton(android.R.string.ok, null);
        }
        return builder;
    }

    /**
     * Lets the activity's window lay out into the display cutout.
     */
    public static void enableActivityCutoutMode(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        UIUtil.setCutoutMode(activity);
    }

    public static int getThemeIdForRom(Context context) {
        return UIUtil.getThemeID(context);
    }

    public static int getTranslucentThemeId(Context context) {
        return UIUtil.getTranslucentThemeIdForFiveMagic(context);
    }

    public static int getNoTitleBarThemeId(Context context) {
        return ThemeCompatUtil.getNoTitleBarThemeId(context);
    }

    public static int getDarkDialogThemeId(Context context) {
        return ThemeCompatUtil.getDarkThemeId(context);
    }

    /**
     * Fits the hints of the two input fields into hintWidth pixels: a hint that is wider gets a smaller text
     * size, in proportion.
     */
    public static void adjustHintSize(Activity activity, EditText editText, EditText otherEditText, int hintWidth) {
        fitHint(editText, hintWidth);
        fitHint(otherEditText, hintWidth);
    }

    /**
     * Like adjustHintSize, with the width that the verification-code button beside the fields takes.
     */
    public static void adjustInputLayout(Activity activity, EditText editText, EditText otherEditText,
            TextView inputCodeView, int hintWidth) {
        int width = hintWidth;
        if (inputCodeView != null) {
            inputCodeView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            width -= inputCodeView.getMeasuredWidth();
        }
        adjustHintSize(activity, editText, otherEditText, width);
    }

    private static void fitHint(EditText editText, int hintWidth) {
        if (editText == null || hintWidth <= 0 || TextUtils.isEmpty(editText.getHint())) {
            return;
        }
        float hintTextWidth = editText.getPaint().measureText(editText.getHint().toString());
        if (hintTextWidth > hintWidth) {
            editText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                editText.getTextSize() * hintWidth / hintTextWidth);
        }
    }

    /**
     * A permission prompt: the title and message, a cancel button and a button that goes to the settings.
     */
    public static AlertDialog.Builder createGoSettingsDialog(Context context, String title, String message,
            DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener settingsListener) {
        return new AlertDialog.Builder(context, getDialogThemeId(context)).setTitle(title).setMessage(message)
            .setNegativeButton(android.R.string.cancel, cancelListener)
            .setPositiveButton(R.string.CS_go_settings, settingsListener);
    }

    /**
     * The picture as a JPEG in Base64 (no line breaks), or "" for none.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Lets the blur under a top bar show through: the bar's own background is cleared.
     */
    public static void enableDropdownBlur(View bar) {
        if (bar != null) {
            bar.setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Whether the activity in front of this app's task has the given (simple or full) class name.
     */
    public static boolean isTopActivity(String className) {
        Context context = ApplicationContext.getInstance().getContext();
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return false;
        }
        String top = tasks.get(0).topActivity.getClassName();
        return top.equals(className) || top.endsWith("." + className);
    }

    /**
     * The "cannot receive the code" hint below a verification code field, for the accounts the code can go to:
     * phone numbers (types "2" and "6"), e-mail addresses ("1" and "5"), or both.
     */
    public static void initCannotReceiveCodeView(TextView view, List<UserAccountInfo> accounts) {
        if (view == null || accounts == null) {
            return;
        }
        boolean hasPhone = false;
        boolean hasEmail = false;
        for (UserAccountInfo info : accounts) {
            String type = info == null ? null : info.getAccountType();
            if ("2".equals(type) || "6".equals(type)) {
                hasPhone = true;
            } else if ("1".equals(type) || "5".equals(type)) {
                hasEmail = true;
            }
        }
        if (hasPhone && hasEmail) {
            view.setText(R.string.hnid_string_cannot_receive_phone_email);
        } else if (hasPhone) {
            view.setText(R.string.hnid_string_cannot_receive_phone);
        } else if (hasEmail) {
            view.setText(R.string.hnid_string_cannot_receive_email);
        }
    }

    /**
     * The install state of the app market that HiappUpdateWizard hands an update to (com.huawei.appmarket).
     */
    public static PackageManagerHelper.PackageStates getAppMarketStates(Context context) {
        return new PackageManagerHelper(context).getPackageStates("com.huawei.appmarket");
    }

    /**
     * Calls a method of the target's class or of a superclass, also a hidden one (such as a list's
     * trackMotionScroll); a failure is logged and the call has no effect.
     */
    public static Object invokeMethod(Object target, String methodName, Object[] args, Class<?>[] parameterTypes) {
        if (target == null || methodName == null) {
            return null;
        }
        for (Class<?> clazz = target.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
                method.setAccessible(true);
                return method.invoke(target, args);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (Exception e) {
                LogX.e(TAG, "invokeMethod " + e.getClass().getSimpleName(), true);
                return null;
            }
        }
        LogX.i(TAG, "invokeMethod no method " + methodName, true);
        return null;
    }

    /**
     * An empty dialog in the app's dialog theme that the back key and an outside touch cancel; the
     * caller sets its title, message and buttons.
     */
    public static AlertDialog createCancelableDialog(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity, UIUtil.getDialogThemeId(activity)).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * The icon of a screen's load-failed page (the device screens' retry page).
     */
    public static void setErrorIcon(HwImageView errorIcon, Context context) {
        if (errorIcon != null && context != null) {
            errorIcon.setImageDrawable(context.getDrawable(R.drawable.cloudsetting_default_error));
        }
    }

    /**
     * A name field that the user types into by hand: nothing in it came from the account history, and the
     * editor's own IME rule (no extract UI on a pad) applies.
     */
    public static void setupUserNameEdit(LoginUserNameEditor editor) {
        if (editor == null) {
            return;
        }
        editor.setHistory(false);
        editor.setImeOptions(0);
    }

    /**
     * The search key does nothing while the dialog shows (as on the program's other dialogs); other keys
     * keep their default handling.
     */
    public static void setDialogKeyListener(Dialog dialog) {
        if (dialog != null) {
            dialog.setOnKeyListener((dialogInterface, keyCode, event) -> KeyEvent.KEYCODE_SEARCH == keyCode);
        }
    }
}
