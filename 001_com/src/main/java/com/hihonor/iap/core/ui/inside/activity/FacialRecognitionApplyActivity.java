/*
 * A second-step payment check screen that asks the user to verify their face. dealIntent takes
 * cashier page data and a RiskController from the intent and may start verification immediately.
 * startFaceVerify launches an account face-verification activity by class name with request code
 * 102. onActivityResult combines that result with the controller's attempt limits to choose the
 * success, retry or failure screen, and reports the outcome through reportVerifyResult. The
 * verifying flag blocks back navigation while verification runs, and the view model's verified
 * flag records that the network error dialog was shown.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.StringBuilderHelper;
import com.ixdario.fido.asmapi.ExceptionLogger;
import com.ixdario.fido.asmapi.DialogHelper3;
import com.hihonor.iap.core.bean.cashier.CashierPageData;
import com.hihonor.iap.core.cashier.CashierDataHandler;

import com.hihonor.iap.core.ui.activity.BaseDisplayIapActivity;

import com.hihonor.iap.core.ui.inside.FaceVerifyViewModel;
import com.hihonor.iap.core.ui.inside.utils.RiskController;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.NetworkUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 支付二次校验-申请人脸识别界面
 */
@NBSInstrumented
public class FacialRecognitionApplyActivity extends BaseDisplayIapActivity {

    /**
     * True from the launch of face verification until a result resets it; onBackPressed does
     * nothing while it is true.
     */
    public boolean verifying;

    /**
     * 前置风控
     */
    public RiskController riskController;

    public TextView descText;

    public HwButton verifyButton;

    /**
     * Obtained through ViewModelProvider, so verified and dataModel persist across configuration
     * changes.
     */
    public FaceVerifyViewModel viewModel;

    /**
     * 自定义dialog点击事件监听器
     */
    public final void onDismissClick(View dialogView) {
        // Runs when either button of the network error dialog is clicked, clearing the flag that
        // would make initView show the dialog again.
        viewModel.verified = false;
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public final void dealIntent(Intent intent) {
        // Cashier page data is optional; when present it is parsed into the view model's
        // dataModel.
        Bundle cashierPageDataBundle = intent.getBundleExtra("cache_bundle");
        if (cashierPageDataBundle != null) {
            CashierPageData cashierPageData = CashierDataHandler
                    .getInstance().parseCashierPageData(cashierPageDataBundle);
            viewModel.dataModel.pageData = cashierPageData;
        }
        // Without a risk_controller extra the field stays null. The description keeps its layout
        // text unless the controller supplies a non-empty anonymous name.
        RiskController controller = intent.getParcelableExtra("risk_controller");
        if (controller != null) {
            this.riskController = controller;
            String displayableName = controller.getAnonymousName();
            if (!TextUtils.isEmpty(displayableName)) {
                final String format = getString(com.hihonor.iap.core.res.R.string.iap_risk_secure_payment_verification_desc_with_name, displayableName);
                descText.setText(format);
            }
        }
        // is_revalidate starts face verification right away instead of waiting for a button tap.
        boolean isRevalidate = intent.getBooleanExtra("is_revalidate", false);
        if (isRevalidate) {
            startFaceVerify();
        }
    }

    private void onVerifyButtonClick(View view) {
        startFaceVerify();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Without a network this only shows the error dialog. Otherwise the button shows a waiting
     * state with its current label, and the result returns to onActivityResult under request code
     * 102.
     */
    public final void startFaceVerify() {
        if (!ensureNetwork()) return;

        verifying = true;
        verifyButton.setWaitingEnable(true, verifyButton.getText().toString());
        Intent intent = new Intent();
        intent.putExtra("appid", "com.hihonor.iap_core");
        intent.putExtra("source", 5);
        intent.setClassName(this, "com.hihonor.hnid20.accountdetail.FaceVerifyActivity");
        startActivityForResult(intent, 102);
    }

    @Override
    public final void initView() {
        setContentView(com.hihonor.iap.core.ui.inside.R.layout.activity_facial_recognition_apply);
        setTitleBar(getString(com.hihonor.iap.core.res.R.string.iap_risk_verify_face));
        viewModel = new ViewModelProvider(this).get(FaceVerifyViewModel.class);
        // 初始化描述文案
        descText = findViewById(com.hihonor.iap.core.ui.inside.R.id.secure_payment_verification_desc);
        // Index 0 of the relative drawables is the start drawable. It is given square bounds of
        // the cs_18_dp size because setCompoundDrawablesRelative uses each drawable's existing
        // bounds.
        Drawable shieldDrawable = descText.getCompoundDrawablesRelative()[0];
        int descIconSize = getResources().getDimensionPixelSize(com.hihonor.iap.core.res.R.dimen.cs_18_dp);
        shieldDrawable.setBounds(0, 0, descIconSize, descIconSize);
        descText.setCompoundDrawablesRelative(shieldDrawable, null, null, null);

        verifyButton = findViewById(com.hihonor.iap.core.ui.inside.R.id.btn_start_verify);
        verifyButton.setOnClickListener(this::onVerifyButtonClick);
        // verified, set by ensureNetwork, survives recreation in the view model. A screen rebuilt
        // while the network dialog was up therefore checks again and shows the dialog if still
        // offline.
        if (viewModel.verified) {
            ensureNetwork();
        }
    }

    public final boolean ensureNetwork() {
        // Returns true when the network is available. Otherwise it shows the error dialog, with
        // onDismissClick wired to both of its buttons, and sets verified.
        boolean isNetworkAvailable = NetworkUtil.checkNetworkAvailable(this);
        if (!isNetworkAvailable) {
            View.OnClickListener dismissListener = this::onDismissClick;
            DialogHelper3.showNetworkErrorDialog(this, dismissListener, dismissListener);
            viewModel.verified = true;
            return false;
        }
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            IapLogUtils.printlnInfo("FacialRecognitionApplyActivity", "onActivityResult requestCode:" + requestCode
                + ", resultCode:" + resultCode);
            // Request 103 comes from the retry screen. Result 1002 closes this screen; otherwise
            // the button is reset so the user can try again.
            if (requestCode == 103) {
                if (resultCode == 1002) {
                    // 退出
                    finish();
                }
                verifying = false;
                verifyButton.setWaitingEnable(false, null);
                return;
            }
            // Any request code other than 102 or 103 closes the screen.
            if (requestCode != 102) {
                finish();
                return;
            }
            // Result -7 only resets the button, with no report and no navigation.
            if (resultCode == -7) {
                verifying = false;
                verifyButton.setWaitingEnable(false, null);
                return;
            }
            // Success needs result 1 and returned data. The idToken is reported, the data goes
            // back to the caller with RESULT_OK, and the success screen replaces this one. Result
            // 1 without data takes the failure branch.
            if (resultCode == 1 && data != null) {
                String idToken = data.getStringExtra("idToken");
                viewModel.reportFaceVerify(idToken, riskController.getReportType());
                setResult(RESULT_OK, data);
                Intent intent = new Intent();
                intent.setClass(this, FacialRecognitionSuccessActivity.class);
                startActivity(intent);
                finish();
            } else {
                viewModel.reportFaceVerify(null, riskController.getReportType());
                // 跳转认证失败页面并返回跳转认证引导页
                Intent intent = new Intent();
                // For the risk and teenager_distinguish report types, only the overall face-verify
                // limit counts. Other types check the single-order limit (or a 70009038 result)
                // first, then the single-day limit. Each limit hit sets result 1003 for the caller
                // and rewrites resultCode to 70009038 or 1001.
                if (riskController.getReportType().equals("risk")
                    || riskController.getReportType().equals("teenager_distinguish")) {
                    if (!riskController.isFaceVerifyLimitReached()) {
                        if (resultCode == 70009038) {
                            setResult(1003);
                        }
                    } else {
                        setResult(1003);
                        resultCode = 1001;
                    }
                } else {
                    if (riskController.isSingleOrderFaceLimitReached() || resultCode == 70009038) {
                        resultCode = 70009038;
                        setResult(1003);
                    } else if (riskController.isSingleDayFaceLimitReached()) {
                        setResult(1003);
                        resultCode = 1001;
                    }
                }

                // Codes 70009019, 70009038 and 1001 end at the failure screen with the code
                // attached; any other code opens the retry screen, which answers on request 103.
                // Example: a risk type with its limit reached and a raw code of 5 becomes 1001, so
                // the failure screen shows and analytics event 2 is reported.
                boolean shouldRetry = true;
                if (resultCode == 70009019
                        || resultCode == 70009038
                        || resultCode == 1001) {
                    shouldRetry = false;
                }
                if (shouldRetry) {
                    intent.setClass(this, FacialRecognitionRetryActivity.class);
                    startActivityForResult(intent, 103);
                } else {
                    intent.setClass(this, FacialRecognitionFailActivity.class);
                    intent.putExtra("live_detect_code", resultCode);
                    startActivity(intent);
                    finish();
                }
            }
            // Reports the possibly rewritten resultCode; the -7 and 103 paths returned earlier and
            // report nothing.
            reportVerifyResult(resultCode);
        } catch (Exception e) {
            ExceptionLogger.logError(e, StringBuilderHelper.create("onActivityResult Exception: "),
                    "FacialRecognitionApplyActivity");
        }
    }

    /**
     * Maps a result code to an analytics event number, sent together with the attempt count and
     * report type. Only success (code 1) reports getVerifyTimes() + 1, for example 2 when the
     * controller holds 1. Unlisted codes report event 0.
     */
    public final void reportVerifyResult(int resultCode) {
        switch (resultCode) {
            case 1:
                HiAnayticsUtils.reportFaceVerifyEvent(4, riskController.getVerifyTimes() + 1, riskController.getReportType());
                break;
            case 70009019:
                HiAnayticsUtils.reportFaceVerifyEvent(3, riskController.getVerifyTimes(), riskController.getReportType());
                break;
            case 70009038:
                HiAnayticsUtils.reportFaceVerifyEvent(1, riskController.getVerifyTimes(), riskController.getReportType());
                break;
            case 1001:
                HiAnayticsUtils.reportFaceVerifyEvent(2, riskController.getVerifyTimes(), riskController.getReportType());
                break;
            default:
                HiAnayticsUtils.reportFaceVerifyEvent(0, riskController.getVerifyTimes(), riskController.getReportType());
                break;
        }
    }

    @Override
    public final void initBlurAbility() {
        getBlurAbility().setTitleLayoutId(com.hihonor.iap.core.ui.inside.R.id.title_layout);
        getBlurAbility().setBlurEnabled(true);
        super.initBlurAbility();
        // The scroll view is looked up by id and cast, so that layout id must refer to a
        // ScrollView.
        getBlurAbility().setScrollView((ScrollView) findViewById(com.hihonor.iap.core.ui.inside.R.id.facial_recognition_apply));
    }

    @Override
    public final void onBackPressed() {
        // Ignored while verification runs. Otherwise the button's listener is detached and the
        // button made unclickable before leaving, so a late tap cannot start verification.
        if (!verifying) {
            verifyButton.setOnClickListener(null);
            verifyButton.setClickable(false);
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // This and the remaining lifecycle and key overrides wrap the superclass calls with
        // instrumentation hooks.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        getBlurAbility().prepare();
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
}
