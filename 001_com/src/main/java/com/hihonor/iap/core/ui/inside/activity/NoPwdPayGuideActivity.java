/*
 * Shows a no-password payment guide from a nearly transparent, undimmed dialog-style activity, and
 * reports the user's choice through the activity result. initView finishes with result 2 once the
 * secondary guide count exceeds the cached maximum, and otherwise shows the guide. Choosing type 1
 * submits a token through the view model: the incoming auth token is reused within one minute of
 * the first showing, and after that the payment password is asked for first. Other types are
 * cached and finish with result 2. currentStatus and startTime drive redisplay after configuration
 * changes and are saved with instance state; LiveData success finishes with result 1 carrying
 * authType, and error finishes with result 0.
 */
package com.hihonor.iap.core.ui.inside.activity;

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

import com.ixdario.fido.asmapi.AuthSystemSetCache;
import com.ixdario.fido.asmapi.PayDialogs;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.core.ui.inside.view.PayPwdVerifyDialog;
import com.hihonor.iap.core.ui.viewmodel.AuthSystemSetViewModel;
import com.hihonor.iap.core.ui.viewmodel.NoPayPwdViewModel;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * NoPasswordPayGuideActivity
 */
@NBSInstrumented
public class NoPwdPayGuideActivity extends BaseIapActivity {

    /**
     * Values of currentStatus: 0 before any dialog, 1 while the guide is showing, 2 while password
     * verification is showing, 5 once the activity is ending.
     */
    private static final int DEFAULT_STATUS = 0;

    private static final int GUIDE_DIALOG_STATUS = 1;

    private static final int VERIFY_DIALOG_STATUS = 2;

    private static final int END_STATUS = 5;

    private static final String TAG = "NoPwdPayGuideActivity";

    /**
     * Bundle keys written in onSaveInstanceState and read back in onRestoreInstanceState.
     */
    private static final String CURRENT_STATUS = "currentStatus";

    private static final String START_TIME_KEY = "startTime";

    // 总时间常亮为一分钟
    private static final long TOTAL_TIME = 1 * 60 * 1000;

    public NoPayPwdViewModel payViewModel;

    public AuthSystemSetViewModel authSystemSetViewModel;

    public int currentStatus = DEFAULT_STATUS;

    /**
     * Type picked in the guide; submitted to the view model and returned as the authType extra on
     * success.
     */
    public int authType = 0;

    /**
     * Read from the iap_auth_token intent extra, and submitted without re-verification while still
     * within TOTAL_TIME of startTime.
     */
    public String authToken;

    /**
     * Set only when the guide is first shown, not on repeats; it stays 0 until then.
     */
    public Long startTime = 0L;

    public PayPwdVerifyDialog verifyDialog;

    /**
     * The guide dialog passed back in onGuideSelected, dismissed on success or error.
     */
    public android.app.Dialog dialog;
    /**
     * The dialog returned by showNoPasswordGuideDialog; it is dismissed before verification, on
     * configuration change and in onDestroy.
     */
    public AlertDialog alertDialog;

    /**
     * Type 1 submits the verify token, or an empty one when there is no result. Type 0 shows the
     * description only when no password error object is attached. Type 2 and every other type
     * finish with result 2.
     */
    public PayPwdVerifyDialog.VerifyResultListener verifyCallback = (payPwdVerifyResult) -> {
        switch (payPwdVerifyResult.getPayPwdVerifyEventType()) {
            case 1:
                if (payPwdVerifyResult.getVerifyResult() == null) {
                    submitVerifyToken(NoPwdPayGuideActivity.this, "");
                } else {
                    submitVerifyToken(NoPwdPayGuideActivity.this,
                        payPwdVerifyResult.getVerifyResult().getVerifyToken());
                }
                break;
            case 0:
                if (payPwdVerifyResult.getVerifyPwdErr() == null) {
                    showDialog(payPwdVerifyResult.getDesc(), null);
                }
                break;
            case 2:
                IapLogUtils.printlnDebug(TAG, "PayPwdVerifyEventType password verify cancel.");
                setResult(2);
                finish();
                break;
            default:
                IapLogUtils.printlnDebug(TAG, "PayPwdVerifyEventType password verify default.");
                setResult(2);
                finish();
                break;
        }
    };

    /**
     * 提交免密支付设置
     *
     * @param activity    activity
     * @param safeVerifyToken safeVerifyToken
     */
    public static void submitVerifyToken(NoPwdPayGuideActivity activity, String safeVerifyToken) {
        // Sends the activity's current authType, so authType must already be set, as
        // onGuideSelected does before calling this.
        activity.payViewModel.openNoPayPwd(activity, activity.authType, safeVerifyToken);
    }
    // 观察ViewModel中的LiveData
    @Override
    public final void initLiveDataObservers() {
        // Nothing is observed while payViewModel is still null; it is created in initView.
        if (payViewModel == null) {
            return;
        }
        // 观察设置成功的LiveData
        payViewModel.getPaySuccessLiveData().observe(this, this::onPwdFreeOpenSuccess);
        // 观察设置失败的LiveData
        payViewModel.getPayErrorLiveData().observe(this, this::onSetAuthTypeError);
    }

    /**
     * 根据认证结果回调处理
     *
     * @param isOpen 是否允许免密支付
     */
    private void onPwdFreeOpenSuccess(Boolean isOpen) {
        IapLogUtils.printlnDebug(TAG, "isOpenPwdFree ----> successed.");
        HiAnayticsUtils.reportPasswordFreeSetting("PaymentSuccess", String.valueOf(authType), "cashier");
            // Caches authType locally once the view model reports success.
            AuthSystemSetCache.setAuthType(authType);
        if (dialog != null) {
            dialog.dismiss();
        }
        // END_STATUS matches neither status that onConfigurationChanged acts on, so no dialog is
        // shown again while the activity finishes.
        currentStatus = END_STATUS;
        Intent intent = getIntent();
        intent.putExtra("authType", authType);
        // Result 1 returns the launching intent with the authType extra added.
        setResult(1, intent);
        finish();
    }

    private void onSetAuthTypeError(ErrorDataBean data) {
        if (dialog != null) {
            dialog.dismiss();
        }
        currentStatus = END_STATUS;
        // An error ends with result 0 and no data.
        setResult(0);
        finish();
    }

    @Override
    public final void setActionBarTheme() {
    }

    @Override
    public final void initView() {
        // 设置窗口背景透明度
        getWindow().setDimAmount(0);
        authSystemSetViewModel = new ViewModelProvider(this).get(AuthSystemSetViewModel.class);
        Intent intent = getIntent();
        authToken = intent.getStringExtra("iap_auth_token");
        verifyDialog = new PayPwdVerifyDialog();
        payViewModel = new ViewModelProvider(this).get(NoPayPwdViewModel.class);
        // guideTimes is checked against the maximum from the auth view model. For example, with a
        // maximum of 3, counts 0 through 3 still show the guide and 4 finishes with result 2,
        // because the test is <=.
        int guideTimes = AuthSystemSetCache.getSecondaryGuideCount();
        int pwdFreeGuideMaxTimes = authSystemSetViewModel.getGuideTimesFromCache(2);
        IapLogUtils.printlnDebug(TAG,
            "initView---> pwdfreeGuideTimes:" + guideTimes + " pwdFreeGuideMaxTimes:" + pwdFreeGuideMaxTimes);
        // The attempt count is increased before it is read. Only a reading of 1 shows the guide as
        // a first showing, which counts it and starts the timer; higher readings show it as a
        // repeat.
        payViewModel.incrementAttemptCount();
        if (guideTimes <= pwdFreeGuideMaxTimes) {
            if (payViewModel.getAttemptCount() == 1) {
                showGuideDialog(false);
            } else {
                showGuideDialog(true);
            }
        } else {
            // 引导次数已达上限
            setResult(2);
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onBackPressed() {
        IapLogUtils.printlnDebug(TAG, "onBackPressed ----> 2");
        // Back ends with result 2 and marks END_STATUS, so no dialog is redrawn.
        setResult(2);
        currentStatus = END_STATUS;
        finish();
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A guide still showing is dismissed. Status 1 redraws it as a repeat, which keeps the
        // count and startTime. Status 2 only repositions the verify dialog.
        if (alertDialog != null && alertDialog.isShowing() && !isFinishing()) {
            alertDialog.dismiss();
        }
        if (currentStatus == GUIDE_DIALOG_STATUS) {
            showGuideDialog(true);
        } else if (currentStatus == VERIFY_DIALOG_STATUS) {
            if (verifyDialog != null) {
                verifyDialog.refreshDialogPosition();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // The dialog theme and window alpha are applied before super.onCreate.
        applyDialogWindowStyle();
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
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

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        IapLogUtils.printlnDebug(TAG, "onSaveInstanceState ----> outState:" + (outState != null) + " mStartTime:"
            + startTime + " mCurrentStatus:" + currentStatus);
        // Saving startTime keeps the one-minute window measured from the first showing across
        // recreation.
        outState.putLong(START_TIME_KEY, startTime);
        outState.putInt(CURRENT_STATUS, currentStatus);
        super.onSaveInstanceState(outState);
    }

    /**
     * 显示免密支付引导弹窗
     *
     * @param isRepeat 是否重复显示
     */
    public final void showGuideDialog(boolean isRepeat) {
        alertDialog = (AlertDialog) PayDialogs.showNoPasswordGuideDialog(this,
            new PayDialogs.NoPwdGuideListener() {
                @Override
                public void onGuideSelected(Dialog dialogInter, int pwdFreeAuthType) {
                    // The chosen type and the dialog are stored first, because submitVerifyToken
                    // and the LiveData handlers read them.
                    authType = pwdFreeAuthType;
                    dialog = dialogInter;

                    if (authType == 1) {
                        // Example: 45000 ms after startTime, 45000 <= 60000, so the incoming token
                        // is submitted directly; at 61000 ms the password dialog is shown instead.
                        // If startTime is still 0, the elapsed time is huge and verification is
                        // required.
                        if ((System.currentTimeMillis() - startTime) <= TOTAL_TIME) {
                            submitVerifyToken(NoPwdPayGuideActivity.this, authToken);
                        } else if (verifyDialog != null) {
                            alertDialog.dismiss();
                            verifyDialog.showVerifyDialog(NoPwdPayGuideActivity.this,
                                PayPwdVerifyDialog.buildParams("cashier"),
                                verifyCallback);
                            // Status 2 makes configuration changes reposition the verify dialog
                            // and makes state restore reopen it.
                            currentStatus = VERIFY_DIALOG_STATUS;
                        }
                    } else {
                        // Types other than 1 are reported and cached locally without a view-model
                        // call, and finish with result 2 and the launching intent.
                        HiAnayticsUtils.reportPasswordFreeSetting("PaymentSuccess", String.valueOf(authType),
                            "cashier");
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        AuthSystemSetCache.setAuthType(authType);

                        setResult(2, getIntent());
                        finish();
                    }
                }
            });
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                IapLogUtils.printlnDebug(TAG, " keyCode:" + keyCode);
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back during verification only moves the status back to 1; back while the
                    // guide shows runs onBackPressed. Every back key is consumed by returning
                    // true, and other keys pass through.
                    if (currentStatus == VERIFY_DIALOG_STATUS) {
                        // 密码确认的时候返回键，只消费掉验证密码的返回事件，保留引导弹窗
                        currentStatus = GUIDE_DIALOG_STATUS;
                    } else if (verifyDialog != null) {
                        if (currentStatus == GUIDE_DIALOG_STATUS && !isFinishing()) {
                            NoPwdPayGuideActivity.this.onBackPressed();
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        // Status becomes 1 on every showing, including repeats.
        currentStatus = GUIDE_DIALOG_STATUS;
        IapLogUtils.printlnDebug(TAG, "showNoPasswordPayGuideDialog---> repeat:" + isRepeat);
        // Only a first showing increases the stored guide count, restarts the one-minute window
        // and reports the dialog to analytics.
        if (!isRepeat) {
            authSystemSetViewModel.incrementSecondaryGuideCount();
            startTime = System.currentTimeMillis();
            HiAnayticsUtils.reportPasswordFreeDialogShow("PaymentSuccess", "cashier");
        }
    }

    public final void applyDialogWindowStyle() {
        // Applies the title-less theme, removes the dim and sets the window alpha to 0.1, so only
        // the dialog content stands out.
        setTheme(R.style.Theme_NoTitle);
        if (getWindow() != null) {
            getWindow().setDimAmount(0.0f);
            if (getWindow().getAttributes() != null) {
                WindowManager.LayoutParams windowParams = getWindow().getAttributes();
                // 设置窗口背景透明度
                windowParams.alpha = 0.1f;
                getWindow().setAttributes(windowParams);
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        IapLogUtils.printlnDebug(TAG, "onRestoreInstanceState ----> savedInstanceState:" + (savedInstanceState != null));
        if (savedInstanceState != null) {
            // Missing keys read as 0 and 0L. A restored status of 2 reopens the verify dialog;
            // other statuses are not redrawn here.
            currentStatus = savedInstanceState.getInt(CURRENT_STATUS);
            startTime = savedInstanceState.getLong(START_TIME_KEY);
            IapLogUtils.printlnDebug(TAG, "onRestoreInstanceState ----> mCurrentStatus:" + currentStatus
                + " mStartTime:" + startTime);
            if (currentStatus == VERIFY_DIALOG_STATUS) {
                verifyDialog.showVerifyDialog(this,
                    PayPwdVerifyDialog.buildParams("cashier"), verifyCallback);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // A still-showing alert is dismissed, so its window is not leaked past the activity.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }
}
