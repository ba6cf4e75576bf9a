/*
 * Shows one of several push-triggered account dialogs in a transparent activity, chosen from
 * intent extras: a login approval prompt, a password-reset prompt, a bind-new-phone prompt, or the
 * login verification code itself. onCreate reads the extras, registers the activity as the
 * PushPresenter singleton's push view, and then either shows the code view or, if the presenter
 * has an object for notifyId, branches on DialogType. Allowing a login shows a loading dialog,
 * uploads an operation log, and then shows the code, which a Timer refreshes every 30 seconds
 * through VerifyCodeHandler; refusing leads to a change-password prompt. The latest custom dialog
 * is kept in currentDialog and the refresh timer in refreshTimer and refreshTask, so onDestroy can
 * dismiss the dialog and cancel the timer. Password screens are started with
 * startActivityForResult, and their results either close the activity or reopen the prompt.
 */
package com.hihonor.hnid20.push;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.AccountIntents;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.SelfServiceIntents;
import com.ixdario.fido.asmapi.TimeoutListener;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.selfservice.ForgetData;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid20.BaseTransparentActivity;
import com.hihonor.hnid20.usecase.OpLogUseCase;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

@NBSInstrumented
public class PushDialogActivity extends BaseTransparentActivity implements TimeoutListener
{

    /**
     * Package-private so VerifyCodeHandler can log under the same tag.
     */
    static final String TAG = "PushDialogActivity";

    private static final String DEFAULT_VALUE = "";

    /**
     * Request codes that onActivityResult uses to tell the change-password result from the
     * forget-password result.
     */
    private static final int REQUEST_PASSWORD_CODE = 10001;

    private static final int REQUEST_FORGET_PASSWORD_CODE = 10002;

    /**
     * In milliseconds, and used as both the first delay and the repeat period, so a shown code is
     * refreshed at 30 s, 60 s, 90 s and so on.
     */
    private static final int REFRESH_TIME = 30000;

    /**
     * Default notification id, used when the NotifyId extra is absent.
     */
    private static final int EXTRA_NOTIFY_ID = 0;

    /**
     * Compared against the VerifyCode extra, which showVerifyCodeDialog receives as the verify
     * state.
     */
    private static final String PARAM_DEVICE_STATE = "1";

    /**
     * Extra keys placed in the bundle that dealPushResetPwdAllow passes to the self-service
     * intent.
     */
    private static final String FORGET_PASSWORD_CALLINGPACKAGE = "callingpackage";

    private static final String FORGET_PASSWORD_SRCSCENID_KEY = "srcscenid";

    /**
     * Only appears in the TimerTask's log line; errorState is read by VerifyCodeHandler for its
     * log on unknown messages.
     */
    public String successState = "success";

    public String errorState = "error";

    /**
     * Set by showVerifyView and cleared by closeTimer; null whenever no refresh is running.
     */
    public Timer refreshTimer;

    /**
     * Paired with refreshTimer, and cancelled and nulled together with it in closeTimer.
     */
    public TimerTask refreshTask;

    /**
     * Taken from the NotifyId extra and used for the hasNotifyObj check, for cleanNotifyById in
     * onResume, and again in onTimeout.
     */
    public int notifyId = EXTRA_NOTIFY_ID;

    /**
     * Set only by showResetPwdDialog, so that handleResetPwdChoice can rebuild the reset prompt.
     * The local of the same name in onCreate shadows it.
     */
    public String accountName;

    /**
     * Holds the last CustomAlertDialog shown, so onDestroy can dismiss it. The bind-new-phone
     * dialog and the no-network dialog are never stored here.
     */
    public Dialog currentDialog;

    /*按钮监听*/
    public DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener()
    {
        // Used as the negative button of the bind-new-phone dialog.
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // finish() here leaves the task in recents, unlike exitActivity.
            dialog.dismiss();
            finish();
        }
    };

    /**
     * Decides the whole flow of the activity from its intent. The showVerifyDialog extra goes
     * straight to the code view. Otherwise, when the presenter has no object for notifyId, the
     * activity exits with no dialog. In all remaining cases the DialogType extra picks the prompt.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        isNeedSetGeneralTheme = false;
        setTranslucentThemeForFiveMagic();
        LogX.i(TAG, "onCreate", true);
        super.onCreate(savedInstanceState);

        // Every extra starts as an empty string, so an absent extra matches none of the DialogType
        // or verifyState cases and leads to exitActivity.
        String dialogType = DEFAULT_VALUE;
        String verifyCode = DEFAULT_VALUE;
        String deviceState = DEFAULT_VALUE;
        String phoneNumber = DEFAULT_VALUE;
        String accountName = DEFAULT_VALUE;
        boolean isShowVerifyView = false;

        Intent intent = getIntent();

        // Any Throwable thrown while reading the extras ends the activity. activityCreateEndIns is
        // called on this path as well, so the instrumentation begin and end calls stay paired.
        try
        {
            dialogType = intent.hasExtra("DialogType") ? intent.getStringExtra("DialogType") : "";
            deviceState = intent.hasExtra("DeviceName") ? intent.getStringExtra("DeviceName") : "";
            verifyCode = intent.hasExtra("VerifyCode") ? intent.getStringExtra("VerifyCode") : "";
            accountName = intent.hasExtra("AccountName") ? intent.getStringExtra("AccountName") : "";
            if (intent.hasExtra("NotifyId"))
            {
                // The current notifyId, 0 unless changed, serves as the fallback value.
                notifyId = intent.getIntExtra("NotifyId", notifyId);
            }
            if (intent.hasExtra("showVerifyDialog"))
            {
                isShowVerifyView = intent.getBooleanExtra("showVerifyDialog", false);
            }
            if (intent.hasExtra("PhoneNumber"))
            {
                phoneNumber = intent.getStringExtra("PhoneNumber");
            }
        }
        catch (Throwable tr)
        {
            LogX.i(TAG, "intent error " + tr.getClass().getSimpleName(), true);
            exitActivity();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Registers this activity with the presenter before any dialog is built.
        PushPresenter.getInstance(getApplicationContext(), null, null).setPushView(
                this);
        // When this flag is true, both the notify-object check and DialogType are skipped.
        if (isShowVerifyView)
        {
            /*设置验证码*/
            showLoginVerifyCodeDialog();
        }
        else
        {
            Boolean isNeedUpdate = PushPresenter.getInstance(getApplicationContext(), null, null).
                    hasNotifyObj(notifyId);
            if (!isNeedUpdate)
            {
                LogX.i(TAG, "Activity has created " + notifyId, true);
                exitActivity();
            }
            else
            {
                if ("verifyCode".equals(dialogType))
                {
                    // The VerifyCode extra is passed as verifyState and the DeviceName extra as
                    // deviceName.
                    showVerifyCodeDialog(verifyCode, deviceState, dialogType,
                            accountName);
                }
                else if ("resetPwd".equals(dialogType))
                {
                    showResetPwdDialog(dialogType, accountName);
                }
                else if ("bindNewPhone".equals(dialogType))
                {
                    showBindNewPhoneDialog(phoneNumber);
                }
                else
                {
                    LogX.i(TAG, "intent parmas error", true);
                    exitActivity();
                }

                /*设置状态栏颜色*/
                setMagic10StatusBarColor();
            }
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 展示登录时的验证码
     */
    public final void showLoginVerifyCodeDialog()
    {
        // Builds the code dialog, fills it and starts the refresh timer through showVerifyView,
        // then sets the buttons with isError false so Cancel and Back stop the timer.
        LogX.i(TAG, "showLoginVerifyCodeDialog start.", true);
        CustomAlertDialog alertDialog = new CustomAlertDialog(this);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.cleanupDialog(false);

        alertDialog.setTitle(BaseUtil.getBrandFitString(this,
                R.string.hnid_string_push_login_verify_title,
                R.string.hnid_string_push_login_verify_title_zj));

        View contentView = LayoutInflater.from(this).inflate(
                R.layout.cloudsetting_layout_verifycode_dialog, null);
        alertDialog.setView(contentView);

        // The timer starts here even when isFinishing later stops the dialog from being shown; in
        // that case it runs until closeTimer is called from onDestroy.
        showVerifyView(contentView);

        setVerifyCodeButton(alertDialog, contentView, false, false);
        DialogHelper2.enableDialogCutoutMode(alertDialog);
        // currentDialog is assigned before the isFinishing check, so onDestroy can still dismiss
        // the dialog whether or not it was shown.
        currentDialog = alertDialog;
        if (!isFinishing())
        {
            alertDialog.show();
        }
    }

    /**
     * 展示登录时的验证码, 内容
     *
     * @param contentView 所传布局
     */
    public final void showVerifyView(View contentView)
    {
        // Writes the presenter's current code into the view, then schedules a TimerTask that posts
        // message what 1 to a VerifyCodeHandler. The handler reads the code again and updates the
        // same text view. Each call replaces refreshTimer and refreshTask.
        LogX.i(TAG, "showVerifyView start.", true);

        HwTextView verCodeDesTextView = (HwTextView)contentView.findViewById(
                R.id.vercode_des);
        verCodeDesTextView.setText(getString(R.string.hnid_string_push_login_verify_content_my_device));

        String verCode = PushPresenter.getInstance(getApplicationContext(),
                HnIDMemCache.getInstance(this).getHnAccount(), null).getVerifyCode();
        HwTextView textView = (HwTextView)contentView.findViewById(R.id.login_verify_code);
        textView.setText(verCode);

        // The handler is bound to the main looper because TimerTask.run executes on the Timer's
        // own thread, and views may only be changed on the UI thread.
        final VerifyCodeHandler handler = new VerifyCodeHandler(this, Looper.getMainLooper(), textView);

        refreshTimer = new Timer();
        refreshTask = new TimerTask()
        {
            @Override
            public void run()
            {
                // 需要做的事:发送消息
                LogX.i(TAG, "TimerTask " + successState, true);
                Message message = new Message();
                // What 1 is the only value VerifyCodeHandler treats as a refresh.
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        // The first run is at 30000 ms, with later runs every 30000 ms.
        refreshTimer.schedule(refreshTask, REFRESH_TIME, REFRESH_TIME); // 延时30秒后执行，每30秒执行一次
    }

    public final void setVerifyCodeButton(CustomAlertDialog alertDialog,
            View contentView, boolean isError, boolean isLoadError)
    {
        final String buttonLabel = isError ? getString(R.string.CS_check_identity_btn_cancel)
                : getString(R.string.CS_i_known);
        LogX.i(TAG, "setVerifyCodeButton " + isLoadError + ":" + isError, true);
        if (isLoadError)
        {
            // Retry dismisses the error dialog and shows the loading dialog again, which repeats
            // the operation-log upload.
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                    getString(R.string.hnid_string_revokeauth_list_loadretry),
                    new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            alertDialog.dismiss();
                            showVerifyLoadDialog();
                        }
                    });
        }
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, buttonLabel,
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Only the code view (isError false) has a running timer, so only that
                        // case stops it before exiting.
                        if (!isError)
                        {
                            closeTimer();
                        }
                        alertDialog.dismiss();
                        exitActivity();
                    }
                });
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
            {
                // Reacts only to the first ACTION_DOWN of Back, ignoring repeats and the key-up.
                // Returning false leaves the event to the dialog's default handling after the
                // activity is already closing.
                if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    LogX.i(TAG, "onKey keycode_back", true);
                    if (!isError)
                    {
                        closeTimer();
                    }
                    if (alertDialog != null)
                    {
                        alertDialog.dismiss();
                    }
                    exitActivity();
                }
                return false;
            }
        });
    }

    /**
     * 展示加载失败
     */
    public final void showLoadErrorDialog()
    {
        // Reuses the verify-code layout but replaces its description with the unable-to-get-data
        // text. Its buttons are Cancel and a retry that goes back to showVerifyLoadDialog.
        LogX.i(TAG, "showLoadErrorDialog start.", true);
        CustomAlertDialog alertDialog = new CustomAlertDialog(this);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.cleanupDialog(false);

        alertDialog.setTitle(BaseUtil.getBrandFitString(this,
                R.string.hnid_string_push_login_verify_title,
                R.string.hnid_string_push_login_verify_title_zj));

        View contentView = LayoutInflater.from(this).inflate(
                R.layout.cloudsetting_layout_verifycode_dialog, null);
        alertDialog.setView(contentView);

        HwTextView verCodeDesTextView = (HwTextView)contentView.findViewById(
                R.id.vercode_des);
        verCodeDesTextView.setText(getString(R.string.CS_ERR_for_unable_get_data));

        setVerifyCodeButton(alertDialog, contentView, true, true);
        DialogHelper2.enableDialogCutoutMode(alertDialog);
        currentDialog = alertDialog;
        if (!isFinishing())
        {
            alertDialog.show();
        }

    }

    /**
     * 加载中
     */
    public final void showVerifyLoadDialog()
    {
        // Shows the load layout and hides the code layout, with a Cancel button that stops no
        // timer.
        LogX.i(TAG, "showVerifyLoadDialog start.", true);
        CustomAlertDialog alertDialog = new CustomAlertDialog(this);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.cleanupDialog(false);
        alertDialog.setTitle(BaseUtil.getBrandFitString(this,
                R.string.hnid_string_push_login_verify_title,
                R.string.hnid_string_push_login_verify_title_zj));

        View contentView = LayoutInflater.from(this).inflate(
                R.layout.cloudsetting_layout_verifycode_dialog, null);
        alertDialog.setView(contentView);

        View loadView = contentView.findViewById(R.id.load_layout);
        View verifyCodeView = contentView.findViewById(R.id.verify_code_layout);
        loadView.setVisibility(View.VISIBLE);
        verifyCodeView.setVisibility(View.GONE);
        setVerifyCodeButton(alertDialog, contentView, true, false);

        DialogHelper2.enableDialogCutoutMode(alertDialog);
        currentDialog = alertDialog;
        if (!isFinishing())
        {
            alertDialog.show();
            // The upload starts only when the dialog was shown, so a finishing activity triggers
            // no follow-up dialog.
            uploadOpLogVersion(alertDialog);
        }
    }

    /**
     * Runs OpLogUseCase on the use-case thread pool with the account's site id. Success dismisses
     * the loading dialog and shows the code dialog; error dismisses it and shows the load-error
     * dialog. Either path replaces currentDialog.
     */
    public final void uploadOpLogVersion(final CustomAlertDialog alertDialog)
    {
        LogX.i(TAG, "upLoadOpLogVer init.", true);

        OpLogUseCase.RequestValues requestValues = new OpLogUseCase.RequestValues(this, "202", "pushDialogAllow", mHnIDContext.getHnAccount().getSiteIdByAccount());
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
                .execute(new OpLogUseCase(), requestValues, new UseCase.UseCaseCallback()
                {
                    @Override
                    public void onSuccess(Bundle response)
                    {
                        LogX.i(TAG, "OpLogUseCase onSuccess", true);
                        if (null != alertDialog)
                        {
                            alertDialog.dismiss();
                        }
                        showLoginVerifyCodeDialog();
                    }

                    @Override
                    public void onError(Bundle response)
                    {
                        LogX.i(TAG, "OpLogUseCase onError", true);
                        if (null != alertDialog)
                        {
                            alertDialog.dismiss();
                        }
                        showLoadErrorDialog();
                    }

                    @Override
                    public void onProcess(Bundle response)
                    {
                        // Intermediate results go to CallbackDefaults.dispatchResult along with
                        // this callback.
                        CallbackDefaults.dispatchResult(this, response);
                    }
                });
    }

    /**
     * 展示登录时的验证码弹框
     *
     * @param verifyState 验证状态
     * @param deviceName  设备名
     */
    public final void showVerifyCodeDialog(String verifyState, String deviceName, String dialogType,
            String accountName)
    {
        // VerifyState "1" formats the content with an empty last argument, "0" appends the sub
        // text, and any other value exits. A deviceName of "unknown" picks the variant without a
        // device name. For example, "0" with "unknown" gives the no-device-name string filled with
        // accountName and the sub text.
        String content;
        if (PARAM_DEVICE_STATE.equals(verifyState))
        {
            boolean isSpecialDevice = deviceName != null && deviceName.equals("unknown");
            content = isSpecialDevice ? getString(
                    R.string.hnid_string_push_login_dialog_content_no_devicename_zj,
                    accountName, "")
                    : getString(R.string.hnid_string_push_login_dialog_content_zj,
                            accountName, deviceName, "");
        }
        else if ("0".equals(verifyState))
        {
            boolean isSpecialDevice = (deviceName != null && deviceName.equals("unknown"));
            content = isSpecialDevice ? getString(
                    R.string.hnid_string_push_login_dialog_content_no_devicename_zj,
                    accountName,
                    getString(R.string.hnid_string_push_login_dialog_content_sub))
                    : getString(R.string.hnid_string_push_login_dialog_content_zj, accountName,
                    deviceName, getString(R.string.hnid_string_push_login_dialog_content_sub));
        }
        else
        {
            LogX.i(TAG, "showVerifyCodeDialog error", true);
            exitActivity();
            return;
        }

        // Both accepted states share the same title.
        String title = getString(R.string.hnid_string_push_login_title);

        showConfirmDialog(content, dialogType, title);
    }

    /**
     * 展示重置密码时的弹框
     *
     * @param accountName
     */
    public final void showResetPwdDialog(String dialogType, String accountName)
    {
        // Saved so a cancelled forget-password screen can reopen this prompt with the same account
        // name.
        this.accountName = accountName;
        String content = getString(
                R.string.hnid_string_push_restpwd_dialog_content_zj, accountName);

        String title = getString(R.string.hnid_string_push_restpwd_title_zj);

        showConfirmDialog(content, dialogType, title);
    }

    /**
     * 展示绑定新手机
     *
     * @param phoneNumber
     */
    public final void showBindNewPhoneDialog(String phoneNumber)
    {
        // Builds a two-button dialog: the positive button runs BindPhoneClickListener and the
        // negative button runs dismissListener. A custom view shows the phone number and two
        // content lines. The dialog is not stored in currentDialog and is shown without an
        // isFinishing check.
        LogX.i(TAG, "showBindNewPhoneDialog", true);
        AlertDialog.Builder builder = DialogHelper2.createTwoButtonMessageDialog(this, null,
                getString(R.string.CloudSetting_has_bound_important_hint),
                getString(R.string.CS_bind_account),
                getString(R.string.hnid_not_allow),
                new BindPhoneClickListener(), dismissListener);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.hnid_layout_phone_bound, null);
        HwTextView phoneNuberTextView1 = (HwTextView)view.
                findViewById(R.id.phone_bind_subtitle);

        // Locale.ROOT keeps the formatting independent of the device locale. The number passes
        // through getChinaPhoneOverseaNoChange before it is inserted.
        phoneNuberTextView1.setText(String.format(Locale.ROOT, getResources().getString(R.string.CloudSetting_has_bound_subtitle),
                BaseUtil.getChinaPhoneOverseaNoChange(phoneNumber)));

        HwTextView phoneNuberTextView2 = (HwTextView)view.
                findViewById(R.id.phone_bind_body_1);
        phoneNuberTextView2.setText(getResources().getString(R.string.CloudSetting_has_bound_content_item1));

        HwTextView phoneNuberTextView3 = (HwTextView)view.
                findViewById(R.id.phone_bind_body_2);
        phoneNuberTextView3.setText(getResources().getString(R.string.CloudSetting_has_bound_content_item2));

        builder.setView(view);
        AlertDialog dialog = builder.create();
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
        LogX.i(TAG, "showBindNewPhoneDialog success", true);
    }

    public final void showConfirmDialog(String content, String dialogType, String title)
    {
        // Shared by the verifyCode and resetPwd prompts. The captured dialogType lets Allow and
        // Not Allow route to the matching handling.
        final String dialogTypeInner = dialogType;
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.cleanupDialog(false);

        alertDialog.setTitle(title);
        alertDialog.setMessage(content);

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getString(R.string.hnid_allow),
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {

                        LogX.i(TAG, "positive", true);
                        dealAllow(dialogTypeInner, alertDialog);
                        // The security code is cleared after every Allow press, whichever branch
                        // dealAllow took and whether or not the network check stopped it.
                        PushPresenter.getInstance(null, null, null).cleanSecurityCode();
                    }
                });

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(
                R.string.hnid_not_allow_2),
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dealNotAllow(dialogTypeInner, alertDialog);
                    }
                });

        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
            {
                if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    LogX.i(TAG, "onKey keycode_back", true);
                    if (alertDialog != null)
                    {
                        alertDialog.dismiss();
                    }
                    // Back is handed to the activity's own Back handling here, not to exitActivity as
                    // in the other dialogs.
                    onBackPressed();
                }
                return false;
            }
        });

        DialogHelper2.enableDialogCutoutMode(alertDialog);
        currentDialog = alertDialog;
        // As in the other builders, currentDialog is set before the show guard.
        if (!isFinishing())
        {
            alertDialog.show();
        }
    }

    @SuppressWarnings("deprecation")
    public final void dealAllow(String dialogType, CustomAlertDialog alertDialog)
    {
        LogX.i(TAG, "dealAllow start.", true);
        if ("resetPwd".equals(dialogType))
        {
            HiAnalyticsUtil.getInstance().onEventReport(
                    "HNID_RESET_PASSWORD_REQUEST_CLICK_ALLOW", mTransID, AnaHelper.getScenceDes(
                            false, null),
                    new String[]{PushDialogActivity.class.getSimpleName()});
            dealPushResetPwdAllow(alertDialog);
        }
        else
        {
            alertDialog.dismiss();
            if (!BaseUtil.networkIsAvaiable(this))
            {
                LogX.i(TAG, "BUTTON_POSITIVE no networkIsAvaiable", true);
                AlertDialog.Builder builder = DialogHelper2.createNoNetworkDialog(this,
                        getString(R.string.CS_network_connect_error), true);
                if (builder != null)
                {
                    AlertDialog dialog = DialogHelper2.showDialogSafely(builder);
                    addManagedDialog(dialog);
                    return;
                }
            }
            showVerifyLoadDialog();
        }
    }

    /**
     * Dismisses the prompt first in both branches. A refused reset reports the click and exits; a
     * refused login opens the change-password prompt.
     */
    public final void dealNotAllow(String dialogType, CustomAlertDialog alertDialog)
    {
        LogX.i(TAG, "dealNotAllow start.", true);
        alertDialog.dismiss();
        if ("resetPwd".equals(dialogType))
        {
            HiAnalyticsUtil.getInstance().onEventReport(
                    "HNID_RESET_PASSWORD_REQUEST_CLICK_NOT_ALLOW", mTransID, AnaHelper.getScenceDes(
                            false, null),
                    new String[]{PushDialogActivity.class.getSimpleName()});
            dealPushResetPwdNotAllow();
        }
        else
        {
            showChangePwdDialog();
        }
    }

    /**
     * 弹框选择允许修改密码
     *
     * @param alertDialog 弹框
     */
    @SuppressWarnings("deprecation")
    public final void dealPushResetPwdAllow(CustomAlertDialog alertDialog)
    {
        // Passes isForgetPwd "1", the calling package and source scene "100002" to the
        // self-service intent. The registration channel is "8000000" when the flow comes from
        // OOBE, and otherwise the app channel for the auth token type. The result comes back as
        // REQUEST_FORGET_PASSWORD_CODE.
        LogX.i(TAG, "dealPushResetPwdAllow start.", true);
        alertDialog.dismiss();
        Bundle extras = new Bundle();
        extras.putString("isForgetPwd", "1");
        extras.putString(FORGET_PASSWORD_CALLINGPACKAGE,
                BaseUtil.getBusinessPackageName(PushDialogActivity.this));
        extras.putString(FORGET_PASSWORD_SRCSCENID_KEY, "100002");
        String regChannel;
        if (DataAnalyseUtil.isFromOOBE())
        {
            regChannel = "8000000";
        }
        else
        {
            regChannel = String.valueOf(AppInfoUtil
                    .getAppChannel(PushDialogActivity.this,
                            HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE));
        }

        Intent forgetPwdIntent = SelfServiceIntents.createSelfServiceIntent(ForgetData.create(this,
                regChannel,
                DialogHelper2.getSiteIdByLocale(this)), extras);

        startActivityForResult(forgetPwdIntent,
                REQUEST_FORGET_PASSWORD_CODE);
    }

    /**
     * 弹框选择不允许修改密码
     */
    public final void dealPushResetPwdNotAllow()
    {
        // Refusing a reset only closes the activity.
        exitActivity();
    }

    /**
     * Shown after a login request is refused. The negative button and Back close the activity; the
     * positive button starts the verification flow, whose result is handled in
     * handleChangePwdChoice.
     */
    public final void showChangePwdDialog()
    {
        final CustomAlertDialog changePwdDialog = new CustomAlertDialog(this);
        changePwdDialog.setCanceledOnTouchOutside(false);
        changePwdDialog.cleanupDialog(false);

        changePwdDialog.setTitle(BaseUtil.getBrandFitString(this,
                R.string.hnid_string_push_login_change_pwd_title,
                R.string.hnid_string_push_login_change_pwd_title_zj));
        changePwdDialog.setMessage(
                getString(R.string.hnid_string_push_login_change_pwd_content));

        changePwdDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                getString(R.string.hnid_string_push_login_not_change_pwd_btn),
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        changePwdDialog.dismiss();
                        exitActivity();
                    }
                });

        changePwdDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getString(R.string.hnid_string_push_login_change_pwd_btn),
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        // This listener does not dismiss the dialog itself; on a non-OK result,
                        // handleChangePwdChoice builds a new dialog and replaces currentDialog.
                        startModifyPassword();
                    }
                });

        changePwdDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
            {
                if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    LogX.i(TAG, "onKey keycode_back", true);
                    if (changePwdDialog != null)
                    {
                        changePwdDialog.dismiss();
                    }
                    exitActivity();
                }
                return false;
            }
        });
        DialogHelper2.enableDialogCutoutMode(changePwdDialog);
        currentDialog = changePwdDialog;
        if (!isFinishing())
        {
            changePwdDialog.show();
        }
    }

    /**
     * The result returns as REQUEST_PASSWORD_CODE and is handled in handleChangePwdChoice.
     */
    public final void startModifyPassword()
    {
        startActivityForResult(AccountIntentFactory.getModifyPasswordIntent(),
                REQUEST_PASSWORD_CODE);

    }

    /**
     * Cancels the timer and its task, then nulls both, so later calls, or calls when no code view
     * was ever shown, skip the cancels. Any Throwable is logged and swallowed.
     */
    public final void closeTimer()
    {
        try
        {
            if (refreshTimer != null)
            {
                refreshTimer.cancel();
            }
            if (refreshTask != null)
            {
                refreshTask.cancel();
            }
            refreshTimer = null;
            refreshTask = null;
        }
        catch (Throwable tr)
        {
            LogX.i(TAG, "closeTimer error " + tr.getClass().getSimpleName(), true);
        }
    }

    /**
     * 退出界面
     */
    public final void exitActivity()
    {
        // finishAndRemoveTask also removes the activity's task from recents, unlike the plain
        // finish() used by the bind-phone listeners.
        try
        {
            finishAndRemoveTask();
        }
        catch (Throwable tr)
        {
            LogX.i(TAG, "exitActivity error " + tr.getClass().getSimpleName(), true);
        }
    }

    @Override
    public void onStart()
    {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume()
    {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Runs on every resume, including returns from the password screens, clearing the
        // notification for notifyId again.
        PushPresenter.getInstance(getApplicationContext(), null, null).cleanNotifyById(notifyId);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop()
    {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onRestart()
    {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onDestroy()
    {
        try
        {
            // Stops the timer so no further refresh messages are posted after destruction, and
            // dismisses the last dialog so its window is not left attached to a destroyed
            // activity.
            closeTimer();
            if (currentDialog != null)
            {
                currentDialog.dismiss();
                currentDialog = null;
            }
        }
        catch (Throwable tr)
        {
            LogX.i(TAG, "onDestroy error " + tr.getClass().getSimpleName(), true);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes other than the two password codes are ignored.
        switch (requestCode)
        {
            case REQUEST_PASSWORD_CODE:
                handleChangePwdChoice(resultCode);
                break;
            case REQUEST_FORGET_PASSWORD_CODE:
                handleResetPwdChoice(resultCode);
                break;
            default:
                break;
        }
    }

    public final void handleChangePwdChoice(int resultCode)
    {
        // Only RESULT_OK closes the activity; any other result, for example a cancel, brings the
        // change-password prompt back.
        if (RESULT_OK == resultCode)
        {
            exitActivity();
        }
        else
        {
            showChangePwdDialog();
        }
    }

    public final void handleResetPwdChoice(int resultCode)
    {
        if (RESULT_OK == resultCode)
        {
            exitActivity();
        }
        else
        {
            // The reset prompt is rebuilt from the saved accountName field.
            showResetPwdDialog("resetPwd", accountName);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onTimeout()
    {
        LogX.i(TAG, "loginCancel:cleanVerifyCode", true);
        PushPresenter.getInstance(getApplicationContext(), null,
                null).cleanNotifyById(notifyId);
        exitActivity();
    }

    /**
     * Starts the change-phone intent, then dismisses the dialog and finishes with plain finish().
     */
    public class BindPhoneClickListener implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            Intent intent = AccountIntents.createChangePhoneForSecondNumberIntent(0, "2", false, 2);
            startActivity(intent);
            dialog.dismiss();
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // The touch event is passed to the gesture instrumentation before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

}
