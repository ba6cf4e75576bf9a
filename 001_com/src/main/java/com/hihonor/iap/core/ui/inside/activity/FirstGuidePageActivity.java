/*
 * Shows one of two first-run guide screens, chosen in dealIntent from the guide_type extra: 0 for
 * the agreement screen and 1 or absent for the payment screen. The agreement screen fills texts
 * with tappable links, then posts a pass that shrinks the title and button blocks to fit.
 * Disagreeing closes the screen and reports a failure, while agreeing sends a sign request. On
 * success that request sets isShowIAP and opens PaymentsAndBillsActivity. The payment screen's
 * button does the same from its own click. dealIntent reads binding, so initView must have set it
 * first.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.ixdario.fido.asmapi.AmsCallbacks;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.ams.AmsManager;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.bean.AmsOrderStatus;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.ui.activity.BaseDefaultDisplayIapActivity;
import com.hihonor.iap.core.ui.inside.MainLayoutBinding;
import com.hihonor.iap.core.utils.AgreementPrivacyViewUtils;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 引导首页管理类
 */
@NBSInstrumented
public class FirstGuidePageActivity extends BaseDefaultDisplayIapActivity {
    public static final int defaultGuideType;
    public MainLayoutBinding binding;

    /**
     * One tracker per activity instance; showAgreementGuide configures it with the UUID before
     * reporting events through it.
     */
    public final AmsManager.AmsManageHaControl amsManageControl = new AmsManager.AmsManageHaControl();

    static {
        // The static block also resolves IAPEnv once at class load and discards the returned
        // instance.
        defaultGuideType = 0;
        // 预先获取IAPEnv服务
        ServiceLocator.getDefault().get(IAPEnv.class);
    }

    /**
     * 在布局绘制完成之后，若标题和内容的总高度超出内容容器，压缩它们的高度。
     */
    private void adjustLayoutHeights() {
        // Uses measured heights, so it must run after layout; showAgreementGuide posts it to the
        // content container for that reason.
        View titleLayout = binding.titleDescBinding.getRoot();
        View bottomViewLayout = binding.dualButtonBinding.getRoot();
        RelativeLayout.LayoutParams tipLp = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        // Both totals include the blocks' top margins, so the margins count against the container
        // height.
        int titleViewHeight = tipLp.topMargin + titleLayout.getHeight();
        RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) bottomViewLayout.getLayoutParams();
        int contentViewHeight = contentLp.topMargin + bottomViewLayout.getHeight();
        int contentLayoutHeight = binding.contentLayout.getHeight();
        if (contentViewHeight + titleViewHeight > contentLayoutHeight) {
            // 如果title和其它组件的总高度大于内容容器的高度，就压缩组件的高度。
            int maxViewHeight = contentLayoutHeight / 2;
            // Example: a 1000 px container, title total 300 and button total 800 overflow by 100.
            // Half is 500 and 300 fits, so the buttons get 1000 - 300 - their margin. A title
            // total of 600 would give each block 500 minus its own margin.
            if (titleViewHeight <= maxViewHeight) {
                // 如果title高度并没有超过均分的高度，就把剩下所有可用空间给其它组件。
                contentLp.height = contentLayoutHeight - titleViewHeight - contentLp.topMargin;
            } else {
                // 否则，两个组件均分内容区域。
                tipLp.height = maxViewHeight - tipLp.topMargin;
                contentLp.height = maxViewHeight - contentLp.topMargin;
            }
            // The new heights take effect only after a layout pass, hence both requests.
            titleLayout.requestLayout();
            bottomViewLayout.requestLayout();
        }
    }

    @Override
    public final void dealIntent(Intent intent) {
        // Any type other than 0 or 1 leaves the screen unfilled and without listeners.
        int type = intent.getIntExtra("guide_type", 1);
        if (type == 0) {
            showAgreementGuide();
        } else if (type == 1) {
            showPaymentGuide();
        }
    }

    public final void showPaymentGuide() {
        setTitleBar(null);
        // footerLayout is null when the inflated layout lacks it. Then the button blocks are
        // swapped and the title block carries the payment texts instead.
        if (binding.footerLayout != null) {
            binding.contentLayout.setVisibility(View.GONE);
            binding.footerLayout.setVisibility(View.VISIBLE);
            if (binding.footerBinding != null) {
                binding.footerBinding.descView.setText(R.string.iap_pay_menu);
                binding.footerBinding.titleView.setText(R.string.enable_payment_text);
            }
        } else {
            binding.dualButtonBinding.getRoot().setVisibility(View.GONE);
            binding.confirmButtonBinding.getRoot().setVisibility(View.VISIBLE);
            binding.titleDescBinding.descView.setText(R.string.iap_pay_menu);
            binding.titleDescBinding.titleView.setText(R.string.enable_payment_text);
        }
        // Both layout variants route the confirm button to onEnterClick.
        binding.confirmButtonBinding.confirmButton.setOnClickListener(this::onEnterClick);
    }

    public final void showAgreementGuide() {
        setTitleBar(null);
        // Reports the agreement dialog as shown as soon as this screen is filled.
        amsManageControl.setAmsManageHaControl(ConfigUtil.getUUid(), false).onAmsDialogShow();
        binding.titleDescBinding.descView.setText(AgreementPrivacyViewUtils.getAmsTitle(this));
        binding.titleDescBinding.titleView.setText(R.string.iap_user_china_agreement_title_hint);
        binding.dualButtonBinding.contentText.setText(AgreementPrivacyViewUtils.getAmsTips(this));
        // LinkMovementMethod makes the link spans in these texts respond to taps.
        binding.dualButtonBinding.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.dualButtonBinding.titleText.setText(AgreementPrivacyViewUtils.getAmsContent(this));
        binding.dualButtonBinding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
        // Posted so the heights are measured after the container is laid out.
        binding.contentLayout.post(this::adjustLayoutHeights);
        binding.dualButtonBinding.secondButton.setOnClickListener(this::onDisagreeClick);
        binding.dualButtonBinding.firstButton.setOnClickListener(this::onAgreeClick);
    }

    @Override
    public final void initView() {
        binding = DataBindingUtil.setContentView(this,
                com.hihonor.iap.core.ui.inside.R.layout.activity_first_guide);
    }

    public final void onEnterClick(View view) {
        // commit writes synchronously, so isShowIAP is stored before the next activity starts.
        SharedPreferences.Editor editor = getSharedPreferences("IAP_PREFERENCE",
                MODE_PRIVATE | MODE_MULTI_PROCESS).edit();
        editor.putBoolean("isShowIAP", true);
        editor.commit();
        Intent pIntent = getIntent();
        // Forwards the caller's is_ams_changed flag unchanged, defaulting to false.
        boolean isAmsChanged = pIntent.getBooleanExtra("is_ams_changed", false);
        Intent intent = new Intent(this, PaymentsAndBillsActivity.class);
        intent.putExtra("is_ams_changed", isAmsChanged);
        startActivity(intent);
        // Finishing removes the guide from the back stack once the payments screen opens.
        finish();

        HiAnayticsUtils.reportBillingSwitch("iap_open_billing_button_click", null);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onDisagreeClick(View view) {
        finish();
        // The activity finishes first and then reports a failure with a fixed code and no
        // description.
        amsManageControl.onAmsAgreeFail(314352, null);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onAgreeClick(View view) {

        // The request is asynchronous; success and failure are handled here, and the other
        // callbacks forward to AmsCallbacks helpers.
        AmsManager.requestSignAgree(ConfigUtil.getCommonHttpHeader(), new AmsManager.OnAmsCallback() {
            @Override
            public final void onAmsAgreeSuccess() {
                SharedPreferences preferences = getSharedPreferences("IAP_PREFERENCE",
                        MODE_PRIVATE | MODE_MULTI_PROCESS);
                // The default is true, so only a stored false is rewritten; either way isShowIAP
                // ends up true before the payments screen opens.
                boolean isShowIAP = preferences.getBoolean("isShowIAP", true);
                if (isShowIAP == false) {
                    SharedPreferences.Editor editor = getSharedPreferences("IAP_PREFERENCE",
                            MODE_PRIVATE | MODE_MULTI_PROCESS).edit();
                    editor.putBoolean("isShowIAP", true);
                    editor.commit();
                }

                Intent intent = new Intent(FirstGuidePageActivity.this, PaymentsAndBillsActivity.class);
                // Unlike onEnterClick, this path always sends false rather than forwarding the
                // caller's flag.
                intent.putExtra("is_ams_changed", false);
                startActivity(intent);
                finish();
            }

            @Override
            public final void onAmsAgreeFail(int errCode, String errDesc) {
                // Every failure shows the same generic message and leaves the user on this screen
                // to retry.
                String result = getString(R.string.coupon_system_error);
                showDialog(result, null);
            }

            @Override
            public void onAmsActivityShow() {
                // Each forwarding callback passes this callback object to the matching
                // AmsCallbacks method.
                AmsCallbacks.queryOrderList(this);
            }

            @Override
            public void onAmsDialogShow() {
                AmsCallbacks.queryUserInfo(this);
            }

            @Override
            public void onAmsDialogDismiss() {
                AmsCallbacks.queryRefundStatus(this);
            }

            @Override
            public void onAmsDialogClickAgree() {
                AmsCallbacks.queryPaymentStatus(this);
            }

            @Override
            public void onAmsAgreeRequest() {
                AmsCallbacks.queryOrderDetail(this);
            }

            @Override
            public void onAmsRequestSuccess(AmsOrderStatus params) {
                AmsCallbacks.notifyOrderStatus(this, params);
            }

            @Override
            public void onAmsRequestFail(int errCode, String errorMsg) {
                AmsCallbacks.queryUserInfoFailed(this, errCode, errorMsg);
            }
        });
        // The click is reported right after sending the request, before its result arrives.
        amsManageControl.onAmsDialogClickAgree();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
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
    public final void onBackPressed() {
        // Back just closes the screen, without the failure report that onDisagreeClick sends.
        IapLogUtils.printlnDebug("FirstGuidePageActivity", "onBackPressed ----> guide");
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
