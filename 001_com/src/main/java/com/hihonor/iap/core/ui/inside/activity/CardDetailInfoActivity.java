/*
 * Shows the details of one bound payment card and unbinds it in a chain of steps. The submit
 * button starts an account login with request code 10013. A successful result in onActivityResult
 * asks the password view model whether a payment password is set, which leads either to an
 * immediate unbind or to a password dialog whose success callback stores a verify token on
 * bindCardInfo before unbinding. unbindCard sends the delete request on an IO thread and observes
 * it on the main thread, and unbindViewModel's observers then close the page with RESULT_OK or
 * show an error. bindCardInfo, read from the intent in initView, is the state every step shares.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.DelBindCardObserver;
import com.ixdario.fido.asmapi.ExceptionLogger;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.ixdario.fido.asmapi.LoginService;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BindCardInfo;
import com.hihonor.iap.core.bean.ErrorDataBean;

import com.hihonor.iap.core.ui.activity.BaseIapActivity;

import com.hihonor.iap.core.ui.inside.ResultViewModel;
import com.hihonor.iap.core.ui.inside.ScrollContentBinding2;
import com.hihonor.iap.core.ui.inside.CheckPwdIsSetViewModel;
import com.hihonor.iap.core.ui.inside.view.PayPwdVerifyDialog;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwsubheader.R;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Locale;

/**
 * 银行卡详情和解绑页
 *
 */
@NBSInstrumented
public class CardDetailInfoActivity extends BaseIapActivity {
    /**
     * Looked up once when the class loads and shared by every instance; the same service both
     * starts the login and interprets its result in onActivityResult.
     */
    public static final LoginService verifyService;

    static {
        verifyService = ServiceLocator.getDefault().get(LoginService.class);
    }

    /**
     * Data-binding object for the card detail layout; initView assigns it, and initBlurAbility and
     * refreshCardView dereference it.
     */
    public ScrollContentBinding2 binding;
    public PayPwdVerifyDialog payPwdVerifyDialog;
    /**
     * Carries the outcome of the delete-card request; its message and error LiveData decide
     * between closing the page and showing an error.
     */
    public ResultViewModel unbindViewModel;
    /**
     * Publishes through separate LiveData whether a payment password is set, which picks between a
     * direct unbind and password verification.
     */
    public CheckPwdIsSetViewModel cardDetailViewModel;
    /**
     * Event type 0 shows the result description only when getVerifyPwdErr is null, and type 1
     * counts as a passed check that stores the token and unbinds; any other type is ignored.
     */
    public PayPwdVerifyDialog.VerifyResultListener payPwdVerifyCallback = payPwdVerifyResult -> {
        // Falls back to an empty string when there is no verify result or its token is null, so
        // the log check and setVerifyToken get a non-null value.
        String verifyToken = "";
        if (payPwdVerifyResult.getVerifyResult() != null) {
            verifyToken = payPwdVerifyResult.getVerifyResult().getVerifyToken();
            if (verifyToken == null) {
                verifyToken = "";
            }
        }
        // Masks the token, printing asterisks when one exists and nothing otherwise, so its value
        // never reaches the log.
        IapLogUtils.printlnDebug("CardDetailInfoActivity",
                new StringBuilder().append("onPayPwdVerifyEvent EventType: ").append(payPwdVerifyResult.getPayPwdVerifyEventType())
                        .append(", verifyToken : ").append(TextUtils.isEmpty(verifyToken) ? "" : "******").toString());
        switch (payPwdVerifyResult.getPayPwdVerifyEventType()) {
            case 0:
                if (payPwdVerifyResult.getVerifyPwdErr() == null) {
                    showDialog(payPwdVerifyResult.getDesc(), null);
                }
                break;
            case 1:
                this.bindCardInfo.setVerifyToken(verifyToken);
                unbindCard(this.bindCardInfo);
                break;
        }
    };
    /**
     * Card shown and unbound, taken from the "bindCardInfo" intent extra; the password callback
     * writes its verify token into this same object.
     */
    public BindCardInfo bindCardInfo;

    private void showErrorDialog(ErrorDataBean data) {
        showDialog(data.desc, null);
    }

    /**
     * Used when no password is set: the Boolean is not read and the card is unbound at once.
     */
    private void onPwdVerifyPassed(Boolean pwdVerified) {
        unbindCard(bindCardInfo);
    }

    /**
     * Used when a password is set: opens the dialog with the same "account" parameters and
     * callback that initView passed to setUp; isSet is not read.
     */
    private void showPayPwdDialog(Boolean isSet) {
        payPwdVerifyDialog.showVerifyDialog(this, PayPwdVerifyDialog.buildParams("account"),
                payPwdVerifyCallback);
    }

    /**
     * Fills the icon, title, label, button and tail text from the bank code, and closes the page
     * when there is no card or the code is empty. Unknown codes fall through to default, which
     * keeps the PayPal icon, leaves the title, label and button empty, and still shows the masked
     * tail.
     */
    public final void refreshCardView() {
        setTitleBar(null);
        if (bindCardInfo == null || TextUtils.isEmpty(bindCardInfo.getBankCode())) {
            finish();
            return;
        }
        int imageSrc = com.hihonor.iap.core.res.R.mipmap.ic_card_paypal;
        String titleText = "";
        // 卡号尾号
        String cardTailStr = String.format(Locale.ROOT, "**** %s", bindCardInfo.getCardTail());
        String linkText = "";
        String buttonText = "";
        // Lower-casing with Locale.US keeps matching independent of the device locale, so "VISA"
        // and "Visa" both reach the visa case.
        String bankCode = bindCardInfo.getBankCode().toLowerCase(Locale.US);
        switch (bankCode) {
            case "mastercard":
                linkText = getResources().getString(com.hihonor.iap.core.res.R.string.card_number);
                titleText = getString(com.hihonor.iap.core.res.R.string.master_card);
                buttonText = getResources().getString(com.hihonor.iap.core.res.R.string.unbind_bank_card);
                imageSrc = com.hihonor.iap.core.res.R.mipmap.ic_card_master;
                break;
            case "visa":
                linkText = getResources().getString(com.hihonor.iap.core.res.R.string.card_number);
                titleText = getString(com.hihonor.iap.core.res.R.string.visa_card);
                buttonText = getResources().getString(com.hihonor.iap.core.res.R.string.unbind_bank_card);
                imageSrc = com.hihonor.iap.core.res.R.mipmap.ic_card_visa;
                break;
            case "mir":
                linkText = getResources().getString(com.hihonor.iap.core.res.R.string.card_number);
                titleText = getString(com.hihonor.iap.core.res.R.string.mir_card);
                buttonText = getResources().getString(com.hihonor.iap.core.res.R.string.unbind_bank_card);
                imageSrc = com.hihonor.iap.core.res.R.mipmap.ic_card_mir;
                break;
            case "paypal":
                linkText = getResources().getString(com.hihonor.iap.core.res.R.string.account);
                titleText = getString(com.hihonor.iap.core.res.R.string.paypal);
                buttonText = getResources().getString(com.hihonor.iap.core.res.R.string.button_unbind_paypal);
                imageSrc = com.hihonor.iap.core.res.R.mipmap.ic_card_paypal;
                cardTailStr = bindCardInfo.getCardTail();
                break;
            default:
                break;
        }
        // Applied after the switch, so every branch, default included, updates the same five
        // views.
        binding.icon.setImageResource(imageSrc);
        binding.titleText.setText(titleText);
        binding.linkText.setText(linkText);
        binding.submitButton.setText(buttonText);
        binding.tipText.setText(cardTailStr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Passes the touch event to the instrumentation hook first; the result of normal dispatch
        // is returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void initBlurAbility() {
        // Title layout and blur are configured before the base setup runs, and the scroll view is
        // attached after it; binding must already be set by initView.
        getBlurAbility().setTitleLayoutId(com.hihonor.iap.core.ui.inside.R.id.title_layout);
        getBlurAbility().setBlurEnabled(true);

        super.initBlurAbility();
        getBlurAbility().setScrollView(binding.scrollView);
    }

    @Override
    public final void initLiveDataObservers() {
        // 未设置支付密码时直接解绑
        cardDetailViewModel.pwdUnsetLiveData.observe(this, this::onPwdVerifyPassed);
        // 已设置支付密码时先校验密码
        cardDetailViewModel.pwdSetLiveData.observe(this, this::showPayPwdDialog);
        cardDetailViewModel.errorLiveData.observe(this, this::showErrorDialog);

        // Any message means the unbind succeeded; its value is ignored, loading is hidden,
        // RESULT_OK goes back to the caller and the page closes.
        unbindViewModel.messageLiveData.observe(this, value -> {
            dismissLoading();
            setResult(RESULT_OK);
            finish();
        });
        // On failure the page stays open after the error dialog, so the user can press the button
        // again.
        unbindViewModel.errorLiveData.observe(this, value -> {
            dismissLoading();
            showDialog(value.desc, null);
        });
    }

    @Override
    public final void initView() {
        binding = DataBindingUtil.setContentView(this, com.hihonor.iap.core.ui.inside.R.layout.activity_card_detail);
        // Both view models are scoped to this activity, so they survive configuration changes.
        unbindViewModel = new ViewModelProvider(this).get(ResultViewModel.class);
        cardDetailViewModel = new ViewModelProvider(this).get(CheckPwdIsSetViewModel.class);

        // The dialog is prepared once here; showPayPwdDialog later only displays it.
        payPwdVerifyDialog = new PayPwdVerifyDialog();
        payPwdVerifyDialog.setUp(this, PayPwdVerifyDialog.buildParams("account"),
                payPwdVerifyCallback);

        HwTextView view = binding.divider.findViewById(R.id.hwsubheader_title_left);
        UiUtil.setBanOverlayActivity(this);
        // Read before refreshCardView, which finishes the page if the card or its bank code is
        // missing.
        bindCardInfo = getIntent().getParcelableExtra("bindCardInfo");
        if (view != null && (view.getParent() instanceof LinearLayout)) {
            LinearLayout topParent = (LinearLayout) view.getParent();
            topParent.setBackground(null);
        }
        view.setText(getResources().getString(com.hihonor.iap.core.res.R.string.payment_method_information_string));

        refreshCardView();

        // The button does not unbind directly. It starts a login with request code 10013, and the
        // flow resumes in onActivityResult.
        binding.submitButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            // 解绑前先进行帐号校验，结果在onActivityResult中处理
            verifyService.startLogin(CardDetailInfoActivity.this, 10013);
            // 解除按钮埋点
            HiAnayticsUtils.reportCount("iap_delbankcard_button_click", "account");
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 10013 with a successful login result moves on to the password check.
        // Exceptions from super or from the result handling are logged and not rethrown, so the
        // activity stays alive.
        IapLogUtils.printlnInfo("CardDetailInfoActivity",
                "onActivityResult requestCode = " + requestCode + ", resultCode = " + resultCode);
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 10013
                    && verifyService.handleActivityResult(resultCode, data).success) {
                cardDetailViewModel.checkPwdIsSet3();
            }
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("onActivityResult Exception : "), "CardDetailInfoActivity");
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The null check covers a configuration change that arrives before initView has created
        // the dialog.
        if (payPwdVerifyDialog != null) {
            payPwdVerifyDialog.refreshDialogPosition();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Blur support is prepared before super.onCreate; the instrumentation hooks bracket that
        // call.
        getBlurAbility().prepare();
        super.onCreate(savedInstanceState);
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
        // Reports the stop to instrumentation before the normal stop handling.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();

    }

    /**
     * Shows the unbinding state, then sends the delete request with an empty extra-parameter map.
     * The request subscribes on the IO scheduler and delivers on the main thread to a
     * DelBindCardObserver built around unbindViewModel. The parameter shadows the field; both
     * callers pass the field.
     */
    public final void unbindCard(BindCardInfo bindCardInfo) {
        showUnbinding(false);
        HashMap<String, String> map = new HashMap<>();
        ServiceLocator.getDefault().get(IAP.class).delBindCard(map, bindCardInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DelBindCardObserver(unbindViewModel));
    }
}
