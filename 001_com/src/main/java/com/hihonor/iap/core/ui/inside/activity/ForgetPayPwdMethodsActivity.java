/*
 * Hosts the forgot-payment-password screen, offering two rows: account verification and bank-card
 * verification. When the view model posts a verify-type result, the activity keeps it and starts
 * the login flow for request code 6381921. The result returns through onActivityResult, where
 * verifyMode picks the next step. With verifyMode 1, a successful login token opens
 * CheckVerifyCodeActivity. Any other verifyMode starts a bind-card flow instead. The fields
 * verifyTypeResult, verifyToken and fromSource carry state between these callbacks, so they must
 * be set before the step that reads them.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.BindCardPresenter;
import com.ixdario.fido.asmapi.ForgetPayPwdBankCardClickListener;
import com.ixdario.fido.asmapi.ForgetPayPwdCaptchaClickListener;
import com.ixdario.fido.asmapi.ForgetPwdHelper;
import com.ixdario.fido.asmapi.IapManager;
import com.ixdario.fido.asmapi.LoginService;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.captcha.GetVerifyTypeResult;
import com.hihonor.iap.core.eventbus.IapEventBus;

import com.hihonor.iap.core.ui.activity.BaseIapActivity;

import com.hihonor.iap.core.ui.inside.ScrollContentBaseBinding;
import com.hihonor.iap.core.ui.inside.PayPwdResultObserver;
import com.hihonor.iap.core.ui.inside.CaptchaViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwcommon.R;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.ref.WeakReference;

@NBSInstrumented
public class ForgetPayPwdMethodsActivity extends BaseIapActivity {
    private static final String TAG = "ForgetPayPwdMethodsActivity";

    public static final int DEFAULT_CODE = 0;

    public ScrollContentBaseBinding binding;

    /**
     * Resolved from the service locator when the activity is constructed. It starts the login for
     * request 6381921 and parses its result.
     */
    public final LoginService idPwdVerifier = ServiceLocator.getDefault().get(LoginService.class);

    /**
     * Receives the result for request code 10025 after fromSource has been posted to the event
     * bus.
     */
    public final ForgetPwdHelper bindCardHandler = new ForgetPwdHelper();

    public CaptchaViewModel viewModel;

    /**
     * Stays null until the view model's first verify-type result arrives.
     * jumpVerifyCaptchaActivity returns early while it is null.
     */
    public GetVerifyTypeResult verifyTypeResult;

    /**
     * Stays null when the launching intent has no extras; otherwise it defaults to "account" when
     * the key is absent.
     */
    public String fromSource;

    /**
     * Set from a successful login result and passed on as the "verifyToken" extra to
     * CheckVerifyCodeActivity.
     */
    public String verifyToken;

    /**
     * Only the value 1 takes the captcha branch for request 6381921. The default of 2, or any
     * other value, takes the bind-card branch.
     */
    public Integer verifyMode = 2;

    @Override
    public BaseIapActivity getActivity() {
        return this;
    }

    @Override
    public void initBlurAbility() {
        // The title layout id is set before super runs and the scroll view after it. The scroll
        // view comes from binding, so initView must already have created the binding.
        getBlurAbility().setTitleLayoutId(com.hihonor.iap.core.ui.inside.R.id.title_layout);
        super.initBlurAbility();
        getBlurAbility().setScrollView(this.binding.scrollView);
    }

    @Override
    public void initLiveDataObservers() {
        super.initLiveDataObservers();
        // A verify type of 0 only logs and stops, so no login starts. Any other value is stored
        // and launches the login.
        this.viewModel.verifyTypeResult.observeNotStick(this, getVerifyType -> {
            dismissLoading();
            ForgetPayPwdMethodsActivity.this.verifyTypeResult = getVerifyType;
            if (getVerifyType.getVerifyType() == 0) {
                IapLogUtils.printlnError(TAG, "no support forgetPwd methods , VerifyType : NO_SUPPORT");
                return;
            }
            this.idPwdVerifier.startLogin(ForgetPayPwdMethodsActivity.this, 6381921);
        });
        this.viewModel.verifyTypeError.observeNotStick(this, this::handleError);
    }

    private void handleError(ErrorDataBean data) {
        dismissLoading();
        // Shows the error description in a dialog with no extra action, after hiding the loading
        // indicator.
        showDialog(data.desc, null);
    }

    @Override
    public void dealIntent(Intent intent) {
        super.dealIntent(intent);
        // Reads the activity's own intent rather than the parameter. A missing intent or missing
        // extras leaves fromSource unchanged.
        Bundle bundle = getIntent() == null ? null : getIntent().getExtras();
        if (bundle != null) {
            this.fromSource = bundle.getString("fromSource", "account");
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The binding and view model are created here, and the later steps and lifecycle callbacks
        // depend on them.
        this.binding = DataBindingUtil.setContentView(this, com.hihonor.iap.core.ui.inside.R.layout.activity_forget_pay_pwd_methods);
        this.viewModel = new ViewModelProvider(this).get(CaptchaViewModel.class);
        setTitleBar(getString(com.hihonor.iap.core.res.R.string.forget_payment_password));

        binding.lineView3.setBackgroundResource(R.color.magic_color_bg_cardview);
        HwTextView tipsLeft = binding.lineView3.findViewById(com.hihonor.uikit.hwsubheader.R.id.hwsubheader_title_left);
        // Lets the tips subheader wrap over as many lines as the text needs.
        tipsLeft.setMaxLines(Integer.MAX_VALUE);
        tipsLeft.setText(getString(com.hihonor.iap.core.res.R.string.verify_type_tips));

        setupVerifyItem(binding.lineView1.findViewById(com.hihonor.uikit.hwlistpattern.R.id.hwlistpattern_move_layout),
            getString(com.hihonor.iap.core.res.R.string.verify_type_account));
        setupVerifyItem(binding.lineView2.findViewById(com.hihonor.uikit.hwlistpattern.R.id.hwlistpattern_move_layout),
            getString(com.hihonor.iap.core.res.R.string.verify_type_bankcard));

        binding.lineView1.setOnClickListener(new ForgetPayPwdCaptchaClickListener(this));
        binding.lineView2.setOnClickListener(new ForgetPayPwdBankCardClickListener(this));
        // Registers an observer for the set-payment-password result on the event bus. onDestroy
        // removes the observers tied to this activity.
        IapEventBus.get().with("eventBus_setPayPwdResult", Boolean.class).observeForeverNotStick(this,
            new PayPwdResultObserver(this));
    }

    /**
     * Only the bank-card row is toggled. onActivityResult re-enables it after every login result.
     */
    public void setNextEnabled(boolean enable) {
        binding.lineView2.setEnabled(enable);
    }

    /**
     * Turns a list-pattern row into a multi-line title with no horizontal padding and no
     * right-hand text or icon. If the title view is missing, it returns without changing anything.
     */
    public void setupVerifyItem(View view, String text) {
        TextView titleView = view.findViewById(com.hihonor.uikit.hwlistpattern.R.id.hwlistpattern_title);
        if (titleView == null) {
            return;
        }
        titleView.setText(text);
        titleView.setSingleLine(false);
        view.setPadding(0, view.getPaddingTop(), 0, view.getPaddingBottom());
        View rightView = view.findViewById(com.hihonor.uikit.hwlistpattern.R.id.hwlistpattern_text_right);
        if (rightView != null) {
            rightView.setVisibility(View.GONE);
        }
        HwTextView iconTextView = view.findViewById(com.hihonor.uikit.hwlistpattern.R.id.hwlistpattern_text2_right);
        if (iconTextView != null) {
            iconTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the account from the stored verify type: type 2 uses the phone and type 1 uses the
     * email. Any other type logs and returns without navigating. For example, with type 1 and a
     * login token, CheckVerifyCodeActivity receives verifyType 1, the email and that token.
     */
    public void jumpVerifyCaptchaActivity() {
        if (verifyTypeResult == null) {
            IapLogUtils.printlnError(TAG, "not support result is null");
            return;
        }

        String account;
        int verifyType = verifyTypeResult.getVerifyType();
        if (verifyType == 2) {
            account = verifyTypeResult.getPhone();
        } else if (verifyType == 1) {
            account = verifyTypeResult.getEmail();
        } else {
            IapLogUtils.printlnError(TAG, "not support verifyType error");
            return;
        }

        IapLogUtils.printlnInfo(TAG, "jumpVerifyCaptchaActivity ");

        Bundle bundle = new Bundle();
        bundle.putInt("verifyType", verifyType);
        bundle.putString("account", account);
        bundle.putString("verifyToken", this.verifyToken);

        Intent intent = new Intent(ForgetPayPwdMethodsActivity.this, CheckVerifyCodeActivity.class);
        intent.putExtras(bundle);
        // A RESULT_OK returned for this request code makes this activity report RESULT_OK and
        // finish.
        startActivityForResult(intent, 2232617);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // The blur ability is prepared before super.onCreate, which goes on to run the base
        // initialisation.
        getBlurAbility().prepare();
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Publishes this activity to IapManager through a weak reference, so holding it there does
        // not keep the activity alive.
        IapManager.instance.activityRef = new WeakReference<>(this);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        IapLogUtils.printlnInfo(TAG, "onActivityResult requestCode：" + requestCode + ", resultCode: " + resultCode);
        // Any exception thrown while handling a result is logged and swallowed, so the activity
        // stays open.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                case 10025:
                    IapLogUtils.printlnInfo(TAG, "onActResult type native " + this.fromSource);
                    IapEventBus.get().with("forgetPwdBindCardFrom", String.class).setValue(this.fromSource);
                    this.bindCardHandler.onActivityResult(this, requestCode, resultCode, data);
                    break;
                case 2232617:
                    if (resultCode == RESULT_OK) {
                        setResult(RESULT_OK);
                        finish();
                    }
                    break;
                case 6381921:
                    if (this.verifyMode == 1) {
                        LoginService.LoginResult loginResult = this.idPwdVerifier.handleActivityResult(resultCode, data);
                        IapLogUtils.printlnInfo(TAG, "onActResult type captcha, iapIdPwdVerify result: " + loginResult.success + ", token: " +
                            !TextUtils.isEmpty(loginResult.message));
                        if (loginResult.success) {
                            verifyToken = loginResult.message;
                            jumpVerifyCaptchaActivity();
                        }
                    } else {
                        LoginService.LoginResult loginResult = this.idPwdVerifier.handleActivityResult(resultCode, data);
                        // A failed login gives an empty token. Only a non-empty token starts the
                        // bind-card flow with scene "1".
                        String token = loginResult.success != false ? loginResult.message : "";
                        IapLogUtils.printlnInfo(TAG, "onActResult type H5, iapIdPwdVerify result-> isSuccess: " + loginResult.success + ", token: " +
                            TextUtils.isEmpty(loginResult.message));
                        if (!TextUtils.isEmpty(token)) {
                            this.verifyToken = token;
                            BindCardPresenter bindPresenter = new BindCardPresenter(this);
                            bindPresenter.bindCardByScene("1");
                        }
                    }
                    // Runs whichever branch was taken and whether or not login succeeded, so the
                    // bank-card row becomes clickable again.
                    setNextEnabled(true);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, "onActivityResult Exception : " + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        // Observers are removed before super.onDestroy, so no event-bus callback reaches the
        // activity after it is destroyed.
        IapEventBus.get().removeObservers(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        // The start, restart, stop, key and touch overrides only wrap the base behaviour with
        // instrumentation hooks.
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
