/*
 * Runs the payment-password screen: in mode 1 the user first enters the old password for
 * verification, and in mode 2 the user types a new password twice on an in-app safe keyboard and
 * submits it. dealIntent reads the mode, authType and tokens, and onCreate shows the matching tip
 * and opens the keyboard. Each full entry reaches onPasswordInput, which hands it to the view
 * model's tracker in mode 1 or to the step machine in handleInputPassword in mode 2. Submission
 * runs off the main thread, and its outcome returns through the view model's LiveData to the
 * observers. Every exit path calls setActivityResult before finish, and updateDialogPosition
 * re-lays the screen for split or full-width windows.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.ColumnSystemUtils;
import com.ixdario.fido.asmapi.ExceptionLogger;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.PayPwdKeyboardListener;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.SetPayPwdObserver;
import com.ixdario.fido.asmapi.StringBuilderHelper;
import com.ixdario.fido.asmapi.TimeUtil;
import com.ixdario.fido.asmapi.ViewAnimationHelper;
import com.hihonor.iap.core.Constants;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.PayPwdVerifyResult;
import com.hihonor.iap.core.bean.VerifyPwdErr;
import com.hihonor.iap.core.bean.VerifyPwdResult;
import com.hihonor.iap.core.eventbus.IapEventBus;

import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.core.ui.inside.PayPwdVerifyCallback;
import com.hihonor.iap.core.ui.inside.PayPwdViewModel;

import com.hihonor.iap.core.ui.inside.SetPwdBindingBase;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwresources.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SetPayPwdActivity extends BaseIapActivity {

    private static final String TAG = "SetPayPwdActivity";

    /**
     * Resolved once when the class loads and shared by all instances; it is only read to fill
     * supportPayPal.
     */
    public static final IAPEnv iapEnv = ServiceLocator.getDefault().getOrNull(IAPEnv.class);

    /**
     * verifyToken
     */
    public String verifyToken;

    /**
     * Filled only from a successful response when authType is 0 or 2, and handed back to the
     * caller as the "set_pwd_verify_token" extra.
     */
    public String setPwdVerifyToken;

    /**
     * 签名
     */
    public String sig;

    /**
     * 时间戳
     */
    public long timestamp;

    /**
     * url
     */
    public String openUrlIfSuccess;

    /**
     * 0:第一次输入密码；
     * 1:第二次输入密码；
     * 2:两次输入一致；
     */
    public int inputStep;

    /**
     * Holds the first of the two entries and is the value onSubmitClick sends; the OK button is
     * enabled only once the second entry matches it.
     */
    public String firstPassword = "";

    /**
     * Defaults to -1 from the intent, is 0 for createSigIntent and 2 for createVerifyIntent, and
     * becomes 1 after the old password verifies; only 0 and 2 parse a token on success, and only 0
     * returns openUrlIfSuccess.
     */
    public int authType;

    /**
     * 1表示验证旧支付密码；
     * 2表示设置支付密码；
     */
    public int mode;

    public SetPwdBindingBase binding;

    public PayPwdViewModel viewModel;

    private static final String KEY_FROM = "key_from";
    private static final int FROM_HOME = 1;
    /**
     * Set only in onSetPwdSuccess; setActivityResult turns it into RESULT_OK or RESULT_CANCELED
     * and posts it on the event bus.
     */
    public boolean success = false;

    /**
     * Created lazily on the first showKeyboardPanel call, because it wraps a view from binding.
     */
    public ViewAnimationHelper animHelper;

    /**
     * Stays null until a tip first needs it, then caches iapEnv's answer so the environment is
     * asked at most once per instance.
     */
    public Boolean supportPayPal = null;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Instrumentation hooks bracket the body; the overlay ban is applied before
        // super.onCreate.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        UiUtil.setBanOverlayActivity(this);
        super.onCreate(savedInstanceState);

        // Every creation starts at the first of the two entries.
        inputStep = 0;

        // Mode is read after super.onCreate; with mode 2 the tip asks for a new password, worded
        // by supportPayPal, and any other mode asks for the original password.
        if (mode == 2) {
            if (supportPayPal == null) {
                supportPayPal = iapEnv.isSupportPayPal();
            }
            if (supportPayPal) {
                setTipText(getString(com.hihonor.iap.core.res.R.string.set_psw_wording_paypal), false);
            }else {
                setTipText(getString(com.hihonor.iap.core.res.R.string.set_psw), false);
            }
        } else {
            setTipText(getString(com.hihonor.iap.core.res.R.string.set_psw_original), false);
        }
        showKeyboardPanel();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void dealIntent(Intent intent) {
        super.dealIntent(intent);
        // A missing mode defaults to 1 (verify the old password first); a missing authType becomes
        // -1, which matches neither 0 nor 2, so no token is parsed and no URL is returned.
        mode = intent.getIntExtra("mode", 1);
        authType = intent.getIntExtra("authType", -1);
        // The return value is not stored, so KEY_FROM has no effect on this screen's state.
        intent.getIntExtra(KEY_FROM, 0);
        // Tokens are read only in mode 2; in mode 1 verifyToken comes later from
        // handleVerifyResult.
        if (mode == 2) {
            verifyToken = intent.getStringExtra("verify_token");
            sig = intent.getStringExtra("sig");
            timestamp = intent.getLongExtra("timestamp", 0);
            openUrlIfSuccess = intent.getStringExtra("openUrlIfSuccess");
        }
    }

    /**
     * Sets mode 2 and authType 2 with no sig or timestamp, so dealIntent leaves sig null and
     * timestamp 0 for the submit request.
     */
    public static Intent createVerifyIntent(Context context, String verifyToken) {
        Intent intent = new Intent(context, SetPayPwdActivity.class);
        //加入verifyToken(验证token)
        intent.putExtra("authType", 2);
        intent.putExtra("verify_token", verifyToken);
        intent.putExtra("mode", 2);
        return intent;
    }


    /**
     * Sets authType 0 and carries the signature, timestamp and a URL that setActivityResult hands
     * back only for authType 0.
     */
    public static Intent createSigIntent(Context context, String verifyToken, String sig, long timestamp,
                                         String openUrlIfSuccess) {
        Intent intent = new Intent(context, SetPayPwdActivity.class);
        intent.putExtra("authType", 0);
        intent.putExtra("sig", sig);
        intent.putExtra("timestamp",timestamp);
        intent.putExtra("openUrlIfSuccess",openUrlIfSuccess);
        intent.putExtra("mode", 2);
        intent.putExtra(KEY_FROM, FROM_HOME);
        intent.putExtra("verify_token", verifyToken);
        return intent;
    }

    @Override
    public final void initView() {
        // The binding must be set here before any method that touches binding runs; screenshots
        // are blocked right after the content view exists.
        binding = DataBindingUtil.setContentView(this, com.hihonor.iap.core.ui.inside.R.layout.activity_set_pay_pwd);

        UiUtil.setActivityBanScreenShot(this);
        viewModel = new ViewModelProvider(this).get(PayPwdViewModel.class);

        setTitleBar(getString(com.hihonor.iap.core.res.R.string.pay_psw_title));

        // Safe-keyboard events go to a PayPwdKeyboardListener holding this activity, and the
        // tracker's callback is a PayPwdVerifyCallback over the same view model, so mode-1
        // verification reports through that view model.
        binding.safeKeyboard.setOnSafeKeyboardListener(new PayPwdKeyboardListener(this));
        viewModel.payPwdTracker.callback = new PayPwdVerifyCallback(viewModel);

        setKeyboardListener();

        // OK submits the password; tapping the password view reopens the keyboard.
        binding.setButtonOk.setOnClickListener(this::onSubmitClick);
        binding.pwdView.setOnClickListener(this::onBackClick);
    }

    @Override
    public final void initLiveDataObservers() {
        // Observed with the activity as lifecycle owner: success messages, error beans and
        // verification results each have their own handler.
        viewModel.payPwdMessage.observe(this, this::onSetPwdSuccess);
        viewModel.payPwdError.observe(this, this::onSetPwdError);
        viewModel.payPwdResult.observe(this, this::handleVerifyResult);
    }

    /**
     * Shows loading, builds the request from firstPassword and the stored tokens, runs it on the
     * io scheduler and delivers on the main thread; SetPayPwdObserver gets the view model, and
     * results come back via the LiveData observers. After mode-1 verification, for example, it
     * sends authType 1, the verified token, timestamp 0 and a null sig.
     */
    public final void onSubmitClick(View view) {
        showLoading(true);
        viewModel.payPwdRequester.buildPayPwdRequest(firstPassword,timestamp,sig,verifyToken,authType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SetPayPwdObserver(viewModel));
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onBackClick(View view) {
        showKeyboardPanel();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Marks success, sets the global refresh flag and parses a new token only for authType 0 or 2;
     * an empty message leaves setPwdVerifyToken null, and a parse failure is only logged, so the
     * screen still sets its result and finishes.
     */
    private void onSetPwdSuccess(String msg) {
        success = true;
        Constants.IsRefresh = true;
        dismissLoading();
        ToastUtils.showShort(this, getString(com.hihonor.iap.core.res.R.string.set_success));
        if(authType == 0 || 2 == authType){

            try {
                // 成功生成新token
                if (!TextUtils.isEmpty(msg)) {
                    VerifyPwdResult result = JsonUtil.parse(msg, VerifyPwdResult.class);
                    if (result == null) {
                        IapLogUtils.printlnError(TAG, "JsonUtil.parse VerifyPwdResult err ");
                    } else {
                        this.setPwdVerifyToken = result.getVerifyToken();
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.log(e, StringBuilderHelper.create("SetPayPwdActivity onSuccess--Exception:"), TAG);
            }
        }

        // The result must be set before finish so the caller receives it.
        setActivityResult();

        finish();
    }

    /**
     * Code 1002 shows the retry-later text and any other code the generic failure; the screen
     * stays open with inputStep still at 2, so the OK button can be pressed again.
     */
    private void onSetPwdError(ErrorDataBean errorBean) {
        dismissLoading();
        if (errorBean.code == 1002) {
            ToastUtils.showShort(this, getString(com.hihonor.iap.core.res.R.string.set_fail_later_retry));
        } else {
            ToastUtils.showShort(this, getString(com.hihonor.iap.core.res.R.string.set_fail));
        }
    }

    /**
     * Event type 1 means the old password verified; event type 0 means it failed; other types are
     * ignored.
     */
    public final void handleVerifyResult(PayPwdVerifyResult verifyResult) {
        // 第一次验证
        if (verifyResult.getPayPwdVerifyEventType() == 1) {
            // Keeps the verification token for the submit request, then switches to mode 2 with
            // authType 1 so the next full entries go to handleInputPassword at step 0.
            verifyToken = verifyResult.getVerifyResult().getVerifyToken();
            binding.pwdView.clearPwd();
            // 跳转 设置密码页面
            this.mode = 2;
            this.authType = 1;
            if (supportPayPal == null) {
                supportPayPal = iapEnv.isSupportPayPal();
            }
            if (supportPayPal) {
                setTipText(getString(com.hihonor.iap.core.res.R.string.set_psw_wording_paypal), false);
            }else {
                setTipText(getString(com.hihonor.iap.core.res.R.string.set_psw), false);
            }
            showKeyboardPanel();
        } else if (verifyResult.getPayPwdVerifyEventType() == 0) {
            VerifyPwdErr pwdVerifyErr = verifyResult.getVerifyPwdErr();
            if (pwdVerifyErr != null) {
                String tipText;
                int remainingAttemptTimes = pwdVerifyErr.getRemainingAttemptTimes();
                // With no attempts left the tip names the try count and a short lockout duration
                // from getExpired; otherwise it uses the remaining-attempts plural, e.g. 2 left
                // selects the plural form for 2.
                if (remainingAttemptTimes == 0) {
                    String attemptsOfTimes = getResources().getQuantityString(com.hihonor.iap.core.res.R.plurals.time,
                            pwdVerifyErr.getTryTimes(), pwdVerifyErr.getTryTimes());
                    tipText = getString(com.hihonor.iap.core.res.R.string.psw_err_tips, attemptsOfTimes,
                            TimeUtil.formatShortDuration(this, pwdVerifyErr.getExpired()));
                } else {
                    tipText = getResources().getQuantityString(com.hihonor.iap.core.res.R.plurals.set_password_tips,
                            remainingAttemptTimes, remainingAttemptTimes);
                }
                setTipText(tipText, true);
            } else {
                // Without error details the tip falls back to the mismatch text, and a dialog
                // below shows the server description.
                setTipText(getString(com.hihonor.iap.core.res.R.string.psw_not_equal), true);
            }
            binding.pwdView.clearPwd();

            IapLogUtils.printlnDebug(TAG, "pay pwd verify fail");
            if(verifyResult.getVerifyPwdErr() == null) {
                showDialog(verifyResult.getDesc(), null);
            }
        }
    }

    public final void setKeyboardListener() {
        binding.pwdView.setFullListener(this::onPasswordInput);
    }

    /**
     * Any mode other than 1 or 2 ignores the entry.
     */
    public final void onPasswordInput(String password) {
        // 校验旧支付密码
        if (mode == 1) {
            viewModel.payPwdTracker.verify(password);
        } else if (mode == 2) {
            // 设置支付密码
            handleInputPassword(password);
        }
    }

    /**
     * Steps run 0 to 1 to 2: entering 123456 stores it, shows the disabled OK button and moves to
     * step 1; entering 123456 again moves to step 2 and enables OK; entering 654321 instead shows
     * the red mismatch tip, hides the button and returns to step 0. At step 2 the entry is not
     * cleared and further full inputs are ignored.
     */
    public final void handleInputPassword(String password) {
        switch (inputStep) {
            case 0: // 第一次输入
                firstPassword = password;
                setTipText(getString(com.hihonor.iap.core.res.R.string.set_psw_again), false);
                binding.setButtonOkGroup.setVisibility(View.VISIBLE);
                binding.setButtonOk.setEnabled(false);
                inputStep = 1;
                binding.pwdView.clearPwd();
                showKeyboardPanel();
                break;
            case 1: // 第二次输入
                if (password.equals(firstPassword)) {
                    inputStep = 2;
                    binding.setButtonOk.setEnabled(true);
                } else {
                    setTipText(getString(com.hihonor.iap.core.res.R.string.psw_not_equal), true);
                    binding.setButtonOkGroup.setVisibility(View.GONE);
                    inputStep = 0;
                    binding.pwdView.clearPwd();
                }
                break;
            case 2: // 第三次输入
                return;
            default:
                break;
        }
    }

    /**
     * Red marks errors; all other tips use the primary text color.
     */
    public final void setTipText(String tip, boolean isRed) {
        binding.setPwdTip.setText(tip);
        if (isRed) {
            binding.setPwdTip.setTextColor(getResources().getColor(R.color.magic_functional_red));
        } else {
            binding.setPwdTip.setTextColor(getResources().getColor(R.color.magic_color_text_primary));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The end listener, attached once, hides the safe keyboard, keeps the bottom container visible
     * and re-lays the screen.
     */
    public final void showKeyboardPanel() {
        if (animHelper == null) {
            animHelper = new ViewAnimationHelper(binding.viewBottomLayout);
            animHelper.endListener = new ViewAnimationHelper.VisibilityAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    binding.viewBottomLayout.setVisibility(View.VISIBLE);
                    binding.safeKeyboard.setVisibility(View.GONE);
                    updateDialogPosition();
                }
            };
        }
        // No animation runs when both the container and keyboard are already visible, so repeated
        // calls do not restart it.
        boolean show = !(binding.viewBottomLayout.getVisibility() == View.VISIBLE && binding.safeKeyboard.getVisibility() == View.VISIBLE);
        // 执行动画
        if (show) {
            binding.safeKeyboard.setVisibility(View.VISIBLE);
            ViewAnimationHelper helper = animHelper;
            helper.targetView.setVisibility(View.VISIBLE);
            if (helper.enterAnimation == null) {
                // The enter animation is built once with a 300 ms duration and reused.
                helper.enterAnimation = helper.createAnimationSet(300, 1.0F, 0.0F, 0.0F, 1.0F);
            }
            helper.targetView.clearAnimation();
            helper.targetView.setAnimation(helper.enterAnimation);
            helper.enterAnimation.start();
            // Relayout runs at once so the split-screen arrangement matches the now visible
            // keyboard.
            updateDialogPosition();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Exceptions thrown by the base handling are logged and swallowed.
        try {
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            ExceptionLogger.log(e, StringBuilderHelper.create("onActivityResult Exception: "), TAG);
        }
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // Re-lays the screen on each start so it fits the current window.
        updateDialogPosition();
        NBSAppInstrumentation.activityStartEndIns();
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
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        // Sets the result before finishing so the caller sees the current success value.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setActivityResult();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item);
        switch (item.getItemId()) {
            // The toolbar home button takes the same exit as the back key.
            case android.R.id.home:
                setActivityResult();
                finish();
                NBSActionInstrumentation.onOptionsItemSelectedExit();
                return true;
            default:
                break;
        }
        boolean boolCallab = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return boolCallab;
    }


    @Override
    public final void finish() {
        // Every finish call, including the one after success, goes through finishAndRemoveTask.
        super.finishAndRemoveTask();
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Window size or orientation may change, so the split layout is recomputed.
        updateDialogPosition();
    }

    /**
     * For authType 0, a non-empty openUrlIfSuccess and success, the caller gets RESULT_OK with the
     * URL and any new token; on cancel the same extras travel with RESULT_CANCELED. The event bus
     * is posted only if that key already exists.
     */
    public final void setActivityResult() {
        Intent intent = new Intent();
        if(authType == 0 && !TextUtils.isEmpty(openUrlIfSuccess)){
            intent.putExtra("openUrlIfSuccess", openUrlIfSuccess);
        }
        if (!TextUtils.isEmpty(setPwdVerifyToken)){
            intent.putExtra("set_pwd_verify_token", setPwdVerifyToken);
        }
        if(IapEventBus.get().isContainsKey("eventBus_setPayPwdResult")) {
            IapEventBus.get().with("eventBus_setPayPwdResult", Boolean.class).setValue(success);
        }
        if(success){
            setResult(RESULT_OK, intent);
        }else {
            setResult(RESULT_CANCELED, intent);
        }
    }
    /**
     * In split mode with the keyboard shown, the password group takes the start half and the
     * keyboard the end half: on a 2000 px screen with a 24 px start dimension the group is 2000/2
     * - 48 = 952 px wide and the keyboard 1000 px. In every other case, including split mode with
     * the keyboard hidden, the group is full width and centered with the larger margins.
     */
    public final void updateDialogPosition() {
        boolean isSplitMode = ColumnSystemUtils.isSplitScreenNeeded(getActivity());
        boolean isHideKeyboard = false;
        if (binding.safeKeyboard.getVisibility() == View.GONE) {
            isHideKeyboard = true;
        }
        IapLogUtils.printlnDebug(TAG,"updateDialogPosition" + isHideKeyboard + ", " + isHideKeyboard);
        // 设置密码子布局参数配置
        RelativeLayout.LayoutParams pwdViewItemGroupLp = (RelativeLayout.LayoutParams) binding.pwdViewItemGroup.getLayoutParams();
        pwdViewItemGroupLp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // Both positioning rules are removed first so only the one added below applies.
        pwdViewItemGroupLp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        pwdViewItemGroupLp.removeRule(RelativeLayout.ALIGN_PARENT_START);

        if (isSplitMode && !isHideKeyboard) {
            int paddingStartEnd = (int) getResources().getDimension(R.dimen.magic_dimens_default_start);
            int paddingStartEndRight = (int) getResources().getDimension(R.dimen.magic_dimens_default_end);

            // 从 pwdViewItemGroup 宽度 开始配置
            int pwdViewItemGroupWidth = UiUtil.getScreenWidthHeight(this)[0] / 2 - paddingStartEnd * 2;
            pwdViewItemGroupLp.width = pwdViewItemGroupWidth;
            pwdViewItemGroupLp.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            pwdViewItemGroupLp.setMarginStart(paddingStartEnd);
            pwdViewItemGroupLp.setMarginEnd(paddingStartEndRight);
        } else {
            int pwdViewItemMarginStart = (int) getResources().getDimension(R.dimen.magic_dimens_max_start);
            int pwdViewItemMarginEnd = (int) getResources().getDimension(R.dimen.magic_dimens_max_end);
            pwdViewItemGroupLp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            pwdViewItemGroupLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            pwdViewItemGroupLp.setMarginStart(pwdViewItemMarginStart);
            pwdViewItemGroupLp.setMarginEnd(pwdViewItemMarginEnd);
        }

        binding.pwdViewItemGroup.setLayoutParams(pwdViewItemGroupLp);

        // Called after the group parameters are final, because the tip and button group copy its
        // width and margins.
        updateLayoutParams(pwdViewItemGroupLp, isSplitMode, isHideKeyboard);

        // The keyboard container is resized only while the keyboard is visible.
        if (!isHideKeyboard) {
            // viewBottomLayout 布局参数配置
            RelativeLayout.LayoutParams safeKeyboardLp = (RelativeLayout.LayoutParams) binding.viewBottomLayout.getLayoutParams();
            safeKeyboardLp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            if (isSplitMode) {
                int safeKeyboardWidth = UiUtil.getScreenWidthHeight(this)[0] / 2;
                safeKeyboardLp.width = safeKeyboardWidth;
                safeKeyboardLp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                safeKeyboardLp.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            } else {
                safeKeyboardLp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                safeKeyboardLp.removeRule(RelativeLayout.ALIGN_PARENT_END);
                safeKeyboardLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            }
            binding.viewBottomLayout.setLayoutParams(safeKeyboardLp);
        }
    }

    /**
     * The tip copies the group's width and margins, which may be MATCH_PARENT. In split mode with
     * the keyboard shown, the OK group is pinned to the bottom start and the button gets
     * start-dimension margins; otherwise the group sits above view_bottom_ll and the button
     * margins are zero. Rules from the other branch are removed each time so switching modes
     * leaves no stale rule.
     */
    public final void updateLayoutParams(RelativeLayout.LayoutParams pwdViewItemGroupLp,
                                    boolean isSplitMode, boolean isHideKeyboard) {
        // 提示文字布局处理

        RelativeLayout.LayoutParams lpPwdTip = (RelativeLayout.LayoutParams) binding.setPwdTip.getLayoutParams();
        lpPwdTip.width = pwdViewItemGroupLp.width;
        lpPwdTip.setMarginStart(pwdViewItemGroupLp.getMarginStart());
        lpPwdTip.setMarginEnd(pwdViewItemGroupLp.getMarginEnd());
        binding.setPwdTip.setLayoutParams(lpPwdTip);

        // 设置 修改密码按钮布局参数配置
        RelativeLayout.LayoutParams setButtonOkGroupLp = (RelativeLayout.LayoutParams) binding.setButtonOkGroup.getLayoutParams();
        setButtonOkGroupLp.width = pwdViewItemGroupLp.width;

        if (isSplitMode && !isHideKeyboard) {
            setButtonOkGroupLp.removeRule(RelativeLayout.ABOVE);
            setButtonOkGroupLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            setButtonOkGroupLp.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            int paddingStartEnd = (int) getResources().getDimension(com.hihonor.iap.core.res.R.dimen.magic_dimens_default_start);

            // 确认按钮 页面处理
            LinearLayout.LayoutParams setOkLp = (LinearLayout.LayoutParams) binding.setButtonOk.getLayoutParams();
            setOkLp.setMarginStart(paddingStartEnd);
            setOkLp.setMarginEnd(paddingStartEnd);
        }else {
            setButtonOkGroupLp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            setButtonOkGroupLp.removeRule(RelativeLayout.ALIGN_PARENT_START);
            setButtonOkGroupLp.addRule(RelativeLayout.ABOVE, com.hihonor.iap.core.ui.inside.R.id.view_bottom_ll);

            // 确认按钮 页面处理
            LinearLayout.LayoutParams setOkLp = (LinearLayout.LayoutParams) binding.setButtonOk.getLayoutParams();
            setOkLp.setMarginStart(0);
            setOkLp.setMarginEnd(0);
        }

        binding.setButtonOkGroup.setLayoutParams(setButtonOkGroupLp);
    }
}
