/*
 * A nearly transparent activity that guides the user to turn on fingerprint payment through a
 * chain of dialogs. initView reads the auth token and a cached timestamp from the intent, gets two
 * view models and bumps retryCount. It then finishes at once, shows the guide dialog directly, or
 * starts an asynchronous availability check whose answer arrives in onHaveFingerChecked.
 * Confirming the guide either requests enabling at once or first runs password verification, and
 * the outcome comes back through LiveData observers and event-bus events that move guideState
 * forward. guideState records which dialog is up, so onConfigurationChanged can rebuild it, and
 * each dialog button ends in finishOk.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.appsdk.commlib.api.FidoStatus;
import com.ixdario.fido.asmapi.ClockUtil;
import com.ixdario.fido.asmapi.DialogHelper;
import com.ixdario.fido.asmapi.FingerprintInfo;
import com.ixdario.fido.asmapi.LoadingDialog;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.PayPwdVerifyResult;
import com.hihonor.iap.core.eventbus.IapEventBus;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.core.ui.inside.FingerViewModel;
import com.hihonor.iap.core.ui.inside.view.PayPwdVerifyDialog;
import com.hihonor.iap.core.ui.viewmodel.AuthSystemSetViewModel;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 指纹支付引导页面
 */
@NBSInstrumented
public class FingerPayGuideActivity extends BaseIapActivity {
    private static final String TAG = "FingerPayGuideActivity";
    /**
     * Resolved once when the class loads and shared by every instance; initView reads
     * isEnableFingerPay from it.
     */
    public static final IAPEnv iapEnv = ServiceLocator.getDefault().get(IAPEnv.class);

    /**
     * 未显示引导弹窗
     */
    private static final int NONE_GUIDE = 0;
    /**
     * 正在显示第一次引导弹窗
     */
    private static final int FIRST_GUIDE = 1;

    /**
     * 正在开启底层指纹
     */
    private static final int ENABLE_FINGER = 2;
    /**
     * Set by onRequestEnd when the bus reports the enable request ended; both onLoadingFocusLost
     * and onStartCompleteEnable act only in this state.
     */
    private static final int COMPLETE_ENABLE_FINGER = 3;
    /**
     * 正在完成指纹开启
     */
    private static final int COMPLETING_ENABLE_FINGER = 4;
    /**
     * 正在显示开启成功弹窗
     */
    private static final int ENABLE_SUCCESS = 5;

    /**
     * 指纹开启错误
     */
    private static final int ENABLE_ERROR = 6;
    /**
     * 正在显示验证密码弹窗
     */
    private static final int VERIFY_PASSWORD = 7;

    /**
     * 指纹支付接口类
     */
    public FingerViewModel fingerPayViewModel;
    /**
     * Keeps the guide bookkeeping: shouldShowGuide, the cached guide time and the count bumped by
     * incrementGuideCount.
     */
    public AuthSystemSetViewModel authSystemSetViewModel;

    /**
     * token
     */
    public String authToken;

    /**
     * 当前正在显示的弹窗
     */
    public AlertDialog dialog;

    /**
     * 异常信息
     */
    public ErrorDataBean errorData;

    /**
     * 弹框状态
     */
    public int guideState = NONE_GUIDE;

    /**
     * Created by onConfirmEnable or onPayPwdVerified; onStartCompleteEnable reuses this same
     * instance to show the second loading message.
     */
    public LoadingDialog loadingDialog = null;
    /**
     * Created lazily by showPayPwdVerify and then reused; its number-dialog control is cleared on
     * rotation and in onDestroy.
     */
    public PayPwdVerifyDialog payPwdVerifyDialog;

    /**
     * 处理错误信息
     */
    private void handleEnableError(ErrorDataBean errorDataBean) {
        IapLogUtils.printlnDebug(FingerPayGuideActivity.TAG, "enableFinger error : " + errorDataBean);
        dismissAllLoading();
        // An error of type 3 whose code matches the CANCELED ordinal is treated as a user cancel.
        // It closes with RESULT_OK and shows no dialog and sends no report.
        if (errorDataBean.type == 3 &&
                errorDataBean.code == FidoStatus.CANCELED.ordinal()) {
            finishOk();
        } else {
            // Any other error shows the failure dialog. That dialog keeps errorDataBean so a
            // rotation can rebuild the same message, and the failure reason is reported.
            showEnableFailDialog(errorDataBean);
            HiAnayticsUtils.reportFingerSwitchFailReason(
                    errorDataBean.desc, "1", "finger_guide");
        }
    }

    /**
     * 弹框返回键处理
     */
    private boolean onDialogKey(DialogInterface dialog, int i, KeyEvent keyEvent) {
        // Back on the guide dialog closes the activity with RESULT_OK and consumes the key; other
        // keys return false so the dialog handles them normally.
        if (i == KeyEvent.KEYCODE_BACK) {
            finishOk();
            return true;
        }
        return false;
    }

    /**
     * Listener for the guide dialog's dismissing action; declining simply closes with RESULT_OK.
     */
    private void onDialogAction(DialogInterface dialog, int which) {
        finishOk();
    }

    /**
     * 开启成功
     *
     * @param unused :Boolean
     */
    private void onEnableSuccess(Boolean unused) {
        IapLogUtils.printlnDebug(FingerPayGuideActivity.TAG, "enableFinger success");
        dismissAllLoading();
        // showSuccessDialog moves guideState to ENABLE_SUCCESS, so a later rotation rebuilds the
        // success dialog.
        showSuccessDialog();
        HiAnayticsUtils.reportFingerSwitchSuccess("1", "finger_guide");
    }

    private void onErrorDialogAction(DialogInterface dialog, int which) {
        finishOk();
    }

    /**
     * 开启请求结束
     *
     * @param unused :Boolean
     */
    private void onRequestEnd(Boolean unused) {
        IapLogUtils.printlnDebug(FingerPayGuideActivity.TAG, "endRequestEnableFingerPay " + unused);
        // Only the state changes here; the loading dialog stays up until a focus-lost or
        // completion-start event arrives.
        guideState = COMPLETE_ENABLE_FINGER;
    }

    private void onSuccessDialogAction(DialogInterface dialog, int which) {
        finishOk();
    }

    /**
     * 加载失去焦点
     *
     * @param unused :Boolean
     */
    private void onLoadingFocusLost(Boolean unused) {
        IapLogUtils.printlnDebug(FingerPayGuideActivity.TAG, "loadingDialogLoseFocus " + unused);
        // Losing focus dismisses the loading dialogs only after the request has ended. While still
        // in ENABLE_FINGER, the event is ignored.
        if (guideState == COMPLETE_ENABLE_FINGER) {
            dismissAllLoading();
        }
    }

    /**
     * 开始完成指纹开启，更新加载提示
     *
     * @param unused :Boolean
     */
    private void onStartCompleteEnable(Boolean unused) {
        IapLogUtils.printlnDebug(FingerPayGuideActivity.TAG, "startCompleteEnableFingerPay " + unused);
        // Acts once: the state moves to COMPLETING_ENABLE_FINGER, so a repeated event does
        // nothing. The existing loading dialog is reused with the "opening" text and shown again.
        if (guideState == COMPLETE_ENABLE_FINGER) {
            LoadingDialog loadingDialog = this.loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.setMessage(getString(R.string.btn_open_ing));
                this.loadingDialog.show();
            }
            guideState = COMPLETING_ENABLE_FINGER;
        }
    }

    /**
     * 确认开启指纹支付
     *
     * @param dialog :DialogInterface
     * @param which  :int
     */
    public final void onConfirmEnable(DialogInterface dialog, int which) {
        //超过一分钟需要进行数字密码验证
        if (System.currentTimeMillis() - FingerprintInfo.cachedValue > 60000L) {
            // Reached when more than 60000 ms have passed since FingerprintInfo.cachedValue, which
            // initView sets from the intent. With the default of 0 the gap is the whole epoch
            // time, so password verification is always required.
            showPayPwdVerify();
        } else {
            // Example: with cachedValue 1000000 and now 1045000 the gap is 45000 ms, so enabling
            // is requested at once with the intent's auth token. The loading dialog is
            // non-cancelable so it stays up while the request runs.
            fingerPayViewModel.enableFingerPay(this, authToken);
            String loadingText = getString(R.string.please_wait);
            LoadingDialog loadingDialog = new LoadingDialog(this,
                    UiUtil.getDialogThemeId(FingerPayGuideActivity.this));
            loadingDialog.setMessage(loadingText);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            // Stored so dismissAllLoading and onStartCompleteEnable can reach it later.
            this.loadingDialog = loadingDialog;
            guideState = ENABLE_FINGER;
        }
    }

    /*
     * 验证密码回调处理
     */
    public final void onPayPwdVerified(PayPwdVerifyResult result) {
        // Per the log messages, type 1 is a successful verification and 2 a cancel. Type 0 carries
        // a failure, and any other type is handled like a cancel.
        int eventType = result.getPayPwdVerifyEventType();
        switch (eventType) {
            case 1:
                IapLogUtils.printlnDebug(FingerPayGuideActivity.TAG,
                        "pay pwd verify succeed, request server open finger");
                // A success without a verify result still requests enabling, passing an empty
                // token instead of the verify token.
                if (result.getVerifyResult() == null) {
                    fingerPayViewModel.enableFingerPay(FingerPayGuideActivity.this, "");
                } else {
                    String verifyToken = result.getVerifyResult().getVerifyToken();
                    fingerPayViewModel.enableFingerPay(FingerPayGuideActivity.this, verifyToken);
                }
                // Same loading setup as onConfirmEnable; from here the enable flow continues
                // through the same observers and bus events.
                String loadingText = getString(R.string.please_wait);
                LoadingDialog loadingDialog = new LoadingDialog(this,
                        UiUtil.getDialogThemeId(FingerPayGuideActivity.this));
                loadingDialog.setMessage(loadingText);
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                this.loadingDialog = loadingDialog;
                guideState = ENABLE_FINGER;
                break;
            case 0:
                // The description is shown only when no verify-password error object is present;
                // either way guideState stays VERIFY_PASSWORD.
                if (result.getVerifyPwdErr() == null) {
                    showDialog(result.getDesc(), null);
                }
                break;
            case 2:
                IapLogUtils.printlnDebug(FingerPayGuideActivity.TAG,
                        "PayPwdVerifyEventType password verify cancel.");
                // Closes with result code 2, not the RESULT_OK that finishOk sets.
                setResult(2);
                finish();
                break;
            default:
                IapLogUtils.printlnDebug(FingerPayGuideActivity.TAG,
                        "PayPwdVerifyEventType password verify default.");
                setResult(2);
                finish();
                break;
        }

    }

    public final void onHaveFingerChecked(Boolean having) {
        IapLogUtils.printlnDebug(FingerPayGuideActivity.TAG, "check haveFinger : " + having);
        if (having) {
            // retryCount is bumped in each initView run on the same ViewModel store. A value of 1
            // means the first creation: showGuideDialog(false) then bumps the stored guide count.
            // Later values pass true and count nothing.
            int getActivityCreateCount = fingerPayViewModel.retryCount;
            IapLogUtils.printlnDebug(FingerPayGuideActivity.TAG,
                    "initLiveDataObservers getActivityCreateCount:" + getActivityCreateCount);
            showGuideDialog(getActivityCreateCount != 1);
        } else {
            finishOk();
        }

    }

    /**
     * checkTime true means the stored guide count is not bumped; rotation rebuilds and the
     * initView path pass true.
     */
    public final void showGuideDialog(boolean checkTime) {
        Dialog guideDialog = DialogHelper.showFingerPayGuideDialog(this,
                this::onConfirmEnable, this::onDialogAction);
        // The cast relies on DialogHelper returning an AlertDialog; the reference is what rotation
        // and onDestroy dismiss.
        this.dialog = (AlertDialog) guideDialog;
        guideDialog.setOnKeyListener(this::onDialogKey);
        guideState = FIRST_GUIDE;

        if (!checkTime) {
            authSystemSetViewModel.incrementGuideCount();
        }
    }

    public final void showEnableFailDialog(ErrorDataBean errorDataBean) {
        // Only type 2 with code 1412 or 3037 replaces this default text with the blacklist
        // message; every other combination keeps it.
        String msg = getString(R.string.tips_open_finger_pay_fail_guide);
        //判断是不是支付黑名单
        switch (errorDataBean.type) {
            case 2:
                switch (errorDataBean.code) {
                    case 1412:
                    case 3037:
                        msg = getString(R.string.tips_open_finger_pay_blacklist);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        this.dialog = (AlertDialog) DialogHelper.showInfoDialog(this, msg, this::onErrorDialogAction);
        // errorData is kept so onConfigurationChanged can call this method again with the same
        // error.
        guideState = ENABLE_ERROR;
        errorData = errorDataBean;

    }

    /**
     * Dismisses both the loading dialog owned by the base class and the one held in loadingDialog.
     */
    public final void dismissAllLoading() {
        dismissLoading();
        dismissLoading(loadingDialog);
    }

    /**
     * Every normal exit from the dialogs ends here, so the caller receives RESULT_OK whether the
     * user enabled, declined or cancelled at the system prompt.
     */
    public final void finishOk() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public final void setActionBarTheme() {
        // 不需要实现
    }

    /**
     * Dim 0 and window alpha 0.1 leave the activity barely visible, so its dialogs appear over the
     * previous screen. Each null check turns the remaining steps into a no-op.
     */
    public final void applyTransparentTheme() {
        setTheme(R.style.Theme_NoTitle);

        if (getWindow() == null) {
            return;
        }

        getWindow().setDimAmount(0f);
        if (getWindow().getAttributes() == null) {
            return;
        }

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.1f;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        //进入活动时，背景透明化
        applyTransparentTheme();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void initLiveDataObservers() {
        // Three LiveData sources feed the flow: the availability check, enable success and enable
        // error. The three string-keyed bus events below drive the later loading states.
        fingerPayViewModel.getFingerVerifyData().observeNotStick(this, this::onHaveFingerChecked);
        fingerPayViewModel.getEnableSuccessData().observeNotStick(this, this::onEnableSuccess);
        fingerPayViewModel.getEnableErrorData().observeNotStick(this, this::handleEnableError);
        IapEventBus.get().with("endRequestEnableFingerPay", Boolean.class).observe(this, this::onRequestEnd);
        IapEventBus.get().with("loadingDialogLoseFocus", Boolean.class).observe(this, this::onLoadingFocusLost);
        IapEventBus.get().with("startCompleteEnableFingerPay", Boolean.class)
                .observe(this, this::onStartCompleteEnable);
    }

    @Override
    public final void initView() {
        getWindow().setDimAmount(0f);

        Intent parseIntent = getIntent();
        // The token is used only by onConfirmEnable and is null if the extra is absent.
        authToken = parseIntent.getStringExtra("iap_auth_token");
        // Written into a static field, so it is shared process-wide; a missing extra yields 0,
        // which forces password verification.
        FingerprintInfo.cachedValue = parseIntent.getLongExtra("finger_tip_countdown", 0L);

        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        fingerPayViewModel = viewModelProvider.get(FingerViewModel.class);
        authSystemSetViewModel = viewModelProvider.get(AuthSystemSetViewModel.class);
        FingerViewModel fingerPayViewModelTemp = fingerPayViewModel;
        // ViewModelProvider(this) ties the view model to this activity's store, so the count grows
        // only when initView runs again on the same store.
        fingerPayViewModelTemp.retryCount++;
        boolean showFingerGuide = authSystemSetViewModel.shouldShowGuide();
        boolean enablePayFingerPrint = iapEnv.isEnableFingerPay();
        IapLogUtils.printlnDebug(TAG, "showDialogIfNeeded: isShowFingerGuide: "
                + showFingerGuide + " isEnableFingerPay:" + enablePayFingerPrint);
        int remainingTimes = FingerprintInfo.getRemainingNum2(this);
        // No remaining attempts means the activity closes without any guide.
        if (remainingTimes == 0) {
            finishOk();
        } else if (!showFingerGuide || enablePayFingerPrint) {
            // Here the guide is not wanted or finger pay is already on, and the cached guide time
            // defaults to 1. The activity closes on the first creation, or when the current
            // seconds are below that time.
            int guideTimes = authSystemSetViewModel.getGuideTimesFromCache(1);

            if (fingerPayViewModel.retryCount == 1 || ClockUtil.getCurrentTimeSeconds() < guideTimes) {
                finishOk();
                return;
            }
            // Example: retryCount 2, guideTimes 1 and a current time far above 1 skip both exits
            // and show the guide without bumping the count.
            showGuideDialog(true);
        } else {
            // The answer arrives asynchronously in onHaveFingerChecked, which shows the guide or
            // closes.
            fingerPayViewModel.checkFingerPayAvailable(this);
        }
    }

    //屏幕横竖屏切换
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The old dialog is dismissed first and then rebuilt for the new configuration. NONE_GUIDE
        // and the three enabling states rebuild nothing.
        if (dialog != null) {
            //1.先取消dialog
            dialog.dismiss();
        }
        if (payPwdVerifyDialog != null) {
            payPwdVerifyDialog.clearNumberDialogControl();
        }
        //2.再根据当前的状态显示dialog
        if (guideState == FIRST_GUIDE) {
            // checkTime true, so a rotation is not counted as a new guide showing.
            showGuideDialog(true);
        } else if (guideState == ENABLE_SUCCESS) {
            showSuccessDialog();
        } else if (guideState == ENABLE_ERROR) {
            showEnableFailDialog(errorData);
        } else if (guideState == VERIFY_PASSWORD) {
            showPayPwdVerify();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismisses the last dialog stored in dialog and releases the password dialog's control so
        // neither outlives the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
        //销毁数字密码验证的弹窗变量
        if (payPwdVerifyDialog != null) {
            payPwdVerifyDialog.clearNumberDialogControl();
        }
    }

    public final void showSuccessDialog() {
        this.dialog = (AlertDialog) DialogHelper.showFingerPayEnabledDialog(this,
                FingerPayGuideActivity.this::onSuccessDialogAction);
        this.guideState = FingerPayGuideActivity.ENABLE_SUCCESS;
    }

    /**
     * 显示开启指纹支付的数字密码验证
     */
    public final void showPayPwdVerify() {
        IapLogUtils.printlnDebug(TAG, "Enable fingerprint payment, number pwd verification ");
        // Created once per activity and reused when rotation calls this method again.
        if (payPwdVerifyDialog == null) {
            payPwdVerifyDialog = new PayPwdVerifyDialog();
        }
        // The current dialog, normally the guide, is dismissed before the password dialog opens;
        // its result goes to onPayPwdVerified.
        dialog.dismiss();
        payPwdVerifyDialog.showVerifyDialog(this, PayPwdVerifyDialog.buildParams("account"), this::onPayPwdVerified);
        guideState = FingerPayGuideActivity.VERIFY_PASSWORD;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch, key and lifecycle overrides below only notify the instrumentation agent around
        // the normal framework calls.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
