/*
 * Lets the user request a numeric verification code for an account and submit it before moving on
 * to set a payment password. dealIntent reads verifyType, account and verifyToken, then
 * refreshVerifyState either sends a code straight away or, if the current user is still locked
 * out, only re-enables the send button. Sending runs through an RxJava chain whose observer
 * receives the CaptchaViewModel, and the LiveData observed in initLiveDataObservers then starts a
 * 60-second countdown or resets the button. The static verifyLockCache keeps lockouts per user id
 * across instances of this screen. A successful check opens SetPayPwdActivity, and its result
 * closes this screen.
 */
package com.hihonor.iap.core.ui.inside.activity;

import com.hihonor.iap.core.utils.StringUtils;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.LoginService;
import com.ixdario.fido.asmapi.UserInfo2;
import io.reactivex.rxjava3.disposables.Disposable;
import com.ixdario.fido.asmapi.SendCaptchaFunction;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.StringBuilderHelper;
import com.ixdario.fido.asmapi.SendCaptchaObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.TimeUtil;
import com.ixdario.fido.asmapi.VerifyCodeTextWatcher;
import com.ixdario.fido.asmapi.ExceptionLogger;
import com.ixdario.fido.asmapi.VerifyCodeClickListener;
import com.ixdario.fido.asmapi.SubmitVerifyCodeClickListener;
import com.ixdario.fido.asmapi.HeaderUtils;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Observable;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.captcha.SendCaptchaResult;
import com.hihonor.iap.core.bean.captcha.VerifyCaptchaResult;

import com.hihonor.iap.core.ui.activity.BaseIapActivity;

import com.hihonor.iap.core.ui.inside.CaptchaViewModel;
import com.hihonor.iap.core.ui.inside.FeedbackBinding;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwsubheader.R;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@NBSInstrumented
public class CheckVerifyCodeActivity extends BaseIapActivity {

    /**
     * Login service looked up once when the class loads; its getUserInfo supplies the user id that
     * keys verifyLockCache.
     */
    public static final LoginService API = ServiceLocator.getDefault().get(LoginService.class);
    /**
     * Lockout records keyed by user id, or by TAG when no user info is available. Because the map
     * is static, an entry outlives this activity and is read by the next instance's
     * refreshVerifyState.
     */
    public static HashMap<String, VerifyCaptchaResult> verifyLockCache = new HashMap<>();
    public FeedbackBinding binding;
    public CaptchaViewModel viewModel;
    private static final String TAG = "CheckVerifyCodeActivity";

    /**
     * Filled from the launching intent in dealIntent; a verifyType of 0 or an empty account or
     * token closes the screen. A verifyType of 2 selects the SMS hint text.
     */
    public int verifyType;
    public String account;
    public String verifyToken;

    /**
     * Subscription of the running countdown; it is disposed when sending fails or the activity is
     * destroyed, so ticks stop updating the views.
     */
    public Disposable countdownDisposable;

    /**
     * Records or clears a lockout for the current user. A positive resendLambda is stored as the
     * lockout length in seconds, starting at currentMS; for example (300, now) blocks automatic
     * sending for five minutes. Zero or a negative value removes the user's entry, or empties the
     * whole cache when no user id is available and TAG is the key.
     */
    public static void updateLockState(CheckVerifyCodeActivity checkVerifyCodeActivity, int resendLambda, long currentMS) {
        String pidOrAnonymous = TAG;
        UserInfo2 userInfo = API.getUserInfo();
        if (userInfo != null) {
            pidOrAnonymous = userInfo.getUserId();
        }
        if (resendLambda > 0) {
            VerifyCaptchaResult result = new VerifyCaptchaResult();
            result.setLockTime(currentMS);
            result.setExpired(resendLambda);
            verifyLockCache.put(pidOrAnonymous, result);
        } else {
            if (!TAG.equals(pidOrAnonymous)) {
                verifyLockCache.remove(pidOrAnonymous);
            } else {
                verifyLockCache.clear();
            }
        }
    }

    /**
     * 刷新获取验证码按钮：2、3 可获取，4 倒计时，5 可重新发送，其他不可点击
     */
    public final void updateSendButtonState(int state, int second) {
        int stateText;
        boolean enable;
        // Example: state 4 with second 42 disables the button and fills the resend_timer text with
        // the plural form for 42. State 1 falls to the default case, which shows the get-code text
        // but disabled.
        switch (state) {
			case 3:
            case 2:
                stateText = com.hihonor.iap.core.res.R.string.get_verify_code;
                enable = true;
                break;
            case 4:
                enable = false;
                stateText = com.hihonor.iap.core.res.R.string.resend_timer;
                break;
            case 5:
                enable = true;
                stateText = com.hihonor.iap.core.res.R.string.resend;
                break;
            default:
                enable = false;
                stateText = com.hihonor.iap.core.res.R.string.get_verify_code;
                break;
        }
        binding.subtitleTextView.setEnabled(enable);
        if (state == 4) {
            // second is passed twice: once to pick the plural form and once as its format
            // argument.
            String secondString = getResources().getQuantityString(com.hihonor.iap.core.res.R.plurals.second_s, second, second);
            binding.subtitleTextView.setText(getString(stateText, secondString));
        } else {
            binding.subtitleTextView.setText(stateText);
        }
    }
    /**
     * 发送验证码
     */
    public final void sendVerifyCode() {
        // The loading indicator is dismissed in the sendCaptchaResult and sendCaptchaError
        // observers.
        showLoading(false);
        HashMap<String, String> map = new HashMap<>();
        // The same header map is passed both to getSnsChallenge and to SendCaptchaFunction.
        map.put("x-iap-idFingerprint", HeaderUtils.getSignatureHash("com.hihonor.id"));
        // The challenge result is chained into SendCaptchaFunction, the work runs on the IO
        // scheduler, and the outcome is delivered on the main thread to SendCaptchaObserver, which
        // holds the view model.
        ServiceLocator.getDefault().get(IAP.class).getSnsChallenge(map, verifyType)
                .flatMap(new SendCaptchaFunction(verifyToken, verifyType, map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SendCaptchaObserver(viewModel));
    }

    /**
     * Moves the caret to the end and lets an empty field wrap, so a long hint stays visible. After
     * the next layout pass it sets equal top and bottom margins.
     */
    public final void adjustHintMargin() {
        final int textLength = binding.inputEditText.getText().length();
        // Single-line only when text is present; with no text the hint may wrap onto several
        // lines.
        binding.inputEditText.setSingleLine(textLength != 0);
        binding.inputEditText.setSelection(textLength);
        binding.inputEditText.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    // maxWidth is the field width divided by the text size, roughly how many
                    // characters fit on one line. If the hint needs more than one line, the
                    // cs_10_dp margin is returned. Example: a 30-character hint in a field 20
                    // sizes wide gives ceil(1.5) = 2, so the margin applies.
                    private int computeHintMargin(float editSize, float maxWidth) {
                        if ((int) Math.ceil(binding.inputEditText.getHint().length() / maxWidth) > 1) {
                            return (int) getResources().getDimension(com.hihonor.iap.core.res.R.dimen.cs_10_dp);
                        }
                        return 0;
                    }

                    @Override
                    public void onGlobalLayout() {
                        int topMargin = 0;
                        // Margins are added only for an empty field, where the hint shows; once
                        // text is present they reset to 0.
                        if (binding.inputEditText.getText().length() == 0) {
                            float editSize = binding.inputEditText.getTextSize();
                            float maxWidth = binding.inputEditText.getMeasuredWidth() / editSize;
                            topMargin = computeHintMargin(editSize, maxWidth);
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.inputEditText.getLayoutParams();
                        params.topMargin = topMargin;
                        params.bottomMargin = topMargin;
                        binding.inputEditText.setLayoutParams(params);
                        // Removing the listener makes the adjustment run once per adjustHintMargin
                        // call rather than on every layout pass.
                        binding.inputEditText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    /**
     * Shows 60 seconds at once; then intervalRange emits 1 to 60, one second apart. These are
     * mapped to 59 down to 0, so the last tick arrives after 60 seconds.
     */
    public final void startCountdown() {
        updateSendButtonState(4, 60);
        CheckVerifyCodeActivity activity = this;
        countdownDisposable = Observable.intervalRange(1L, 60L, 1L, 1L, TimeUnit.SECONDS)
                .map(aLong -> 60L - aLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(second -> activity.onCountdownTick(second));
    }

    /**
     * Each tick shows the remaining seconds; at 0 the button switches to the enabled resend state
     * 5.
     */
    private void onCountdownTick(Long second) throws Throwable {
        updateSendButtonState(4, second.intValue());
        if (second <= 0) {
            updateSendButtonState(5, 0);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // 2232617 is the request code used when opening SetPayPwdActivity. Whatever that
            // screen returns, this one reports RESULT_OK and closes.
            if (requestCode == 2232617) {
                setResult(RESULT_OK);
                finish();
            }
        } catch (Exception e) {
            // Exceptions here are logged and not rethrown.
            ExceptionLogger.logError(e, StringBuilderHelper.create("onActivityResult Exception : "), TAG);
        }
    }

    @Override
    public final void dealIntent(Intent intent) {
        super.dealIntent(intent);
        // Extras are read from getIntent(). A missing bundle becomes an empty one, so the defaults
        // below apply.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        verifyType = bundle.getInt("verifyType", 0);
        account = bundle.getString("account", "");
        verifyToken = bundle.getString("verifyToken", "");

        // Without a type, an account and a token no code can be sent, so the screen logs which of
        // them are present and finishes.
        if (verifyType == 0 || TextUtils.isEmpty(account) || TextUtils.isEmpty(verifyToken)) {
            IapLogUtils.printlnError( TAG,
                    "dealIntent mVerifyType: " + verifyType
                            + ", " + !TextUtils.isEmpty(account)
                            + ", " + !TextUtils.isEmpty(verifyToken));
            finish();
            return;
        }
        // refreshVerifyState reads binding, so it relies on initView having run before dealIntent.
        refreshVerifyState();
    }

    public final void refreshVerifyState() {
        HwTextView firstLoginTips = binding.dividerView.findViewById(R.id.hwsubheader_title_left);
        // The account is masked before it is placed in the tips text.
        firstLoginTips.setText(String.format(Locale.ROOT,
                getString(com.hihonor.iap.core.res.R.string.get_verify_code_tips), StringUtils.formattingStringToMask(account)));
        if (verifyType == 2) {
            binding.inputEditText.setHint(com.hihonor.iap.core.res.R.string.sms_verify_code);
        } else {
            binding.inputEditText.setHint(com.hihonor.iap.core.res.R.string.verify_code);
        }
        adjustHintMargin();
        String pidOrAnonymous = TAG;
        UserInfo2 userInfo = API.getUserInfo();
        if (userInfo != null) {
            pidOrAnonymous = userInfo.getUserId();
        }
        // The user is locked while the seconds elapsed since lockTime stay below expired. Example:
        // a lock set 120 seconds ago with expired 300 gives 120 < 300, so no code is sent and
        // state 2 only offers the button. At 300 seconds or more the lock no longer applies.
        VerifyCaptchaResult lock = verifyLockCache.get(pidOrAnonymous);
        boolean isLock = lock != null
                && lock.getLockTime() > 0
                && lock.getExpired() > 0
                && (System.currentTimeMillis() - lock.getLockTime()) / 1000
                < lock.getExpired();
        if (isLock) {
            updateSendButtonState(2, 0);
        } else {
            // Not locked: the button is disabled (state 1) while a code is sent straight away.
            updateSendButtonState(1, 0);
            sendVerifyCode();
        }
    }

    @Override
    public final void initView() {
        super.initView();
        // binding is created here, and every later method that reads binding depends on this
        // having run.
        binding = DataBindingUtil.setContentView(
                this, com.hihonor.iap.core.ui.inside.R.layout.activity_check_verify_code_layout);
        setTitleBar(getString(com.hihonor.iap.core.res.R.string.activity_title_verify_account));
        //验证码功能校验
        viewModel = new ViewModelProvider(this).get(CaptchaViewModel.class);
        //验证码分割线样式设置
        binding.dividerView.setBackgroundResource(com.hihonor.uikit.hwcommon.R.color.magic_color_bg_cardview);
        HwTextView firstLoginTips = binding.dividerView.findViewById(R.id.hwsubheader_title_left);
        firstLoginTips.setMaxLines(10);

        HwEditText inputEditText = binding.inputEditText;
        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        inputEditText.setEnabled(true);
        inputEditText.requestFocus();
        inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The inline error line starts hidden and is shown only by the verifyCaptchaError
        // observer; submit starts disabled.
        binding.titleTextView.setVisibility(View.GONE);
        binding.submitButton.setEnabled(false);
        binding.subtitleTextView.setOnClickListener(new VerifyCodeClickListener(this));
        binding.submitButton.setOnClickListener(new SubmitVerifyCodeClickListener(this));
        binding.inputEditText.addTextChangedListener(new VerifyCodeTextWatcher(this));
    }

    @Override
    public final void initLiveDataObservers() {
        super.initLiveDataObservers();
        viewModel.sendCaptchaResult.observeNotStick(this, new Observer() {
            @Override
            public void onChanged(Object result) {
                SendCaptchaResult sendCaptchaResult = (SendCaptchaResult) result;
                dismissLoading();
                // A sent code ends loading and starts the 60-second countdown.
                startCountdown();
            }

        });
        viewModel.sendCaptchaError.observeNotStick(this, new Observer<ErrorDataBean>() {
            @Override
            public void onChanged(ErrorDataBean errorDataBean) {
                dismissLoading();
                // State 3 re-enables the get-code text so the user can retry. Any countdown still
                // running is cancelled so it cannot overwrite that state.
                updateSendButtonState(3, 0);
                if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                    countdownDisposable.dispose();
                    countdownDisposable = null;
                }
                // Code 600010 is shown as a toast instead of a dialog.
                if (errorDataBean.code == 600010) {
                    ToastUtils.showLong(getActivity(),
                            getString(com.hihonor.iap.core.res.R.string.captcha_obtained_frequently_tips));
                    return;
                }

                showDialog(errorDataBean.desc, null);
            }
        });
        viewModel.verifyCaptchaResult.observeNotStick(this, new Observer() {
            @Override
            public void onChanged(Object result) {
                VerifyCaptchaResult verifyCaptchaResult = (VerifyCaptchaResult) result;
                dismissLoading();
                // A successful check lifts any lockout for this user before moving to the password
                // screen.
                updateLockState(CheckVerifyCodeActivity.this, -1, 0);
                Intent intent = new Intent(getActivity(), SetPayPwdActivity.class);
                intent.putExtra("authType", 3);
                intent.putExtra("verify_token", verifyCaptchaResult.getToken());
                intent.putExtra("mode", 2);
                // The result comes back to onActivityResult under this request code.
                startActivityForResult(intent, 2232617);
            }
        });
        viewModel.verifyCaptchaError.observeNotStick(this, new Observer<ErrorDataBean>() {
            @Override
            public void onChanged(ErrorDataBean errorDataBean) {
                dismissLoading();
                String setPwdErrorTips = null;
                // Codes 600013 and 600012 produce inline text in titleTextView; every other code
                // falls through to a dialog showing errorDataBean.desc.
                switch (errorDataBean.code) {
                    case 600013:
                        setPwdErrorTips = getString(com.hihonor.iap.core.res.R.string.verify_code_error_tips);
                        break;
                    case 600012:
                        // 60 seconds is the fallback lockout when the error object carries no
                        // positive expired value. For example, an expired of 600 replaces it: it
                        // is formatted as a short duration in the message and locks automatic
                        // sending for 600 seconds from now.
                        int expired = 60;
                        Object object = errorDataBean.object;
                        VerifyCaptchaResult verifyCaptchaResult = null;
                        if (object instanceof VerifyCaptchaResult) {
                            verifyCaptchaResult = (VerifyCaptchaResult) object;
                        }
                        if (verifyCaptchaResult != null && verifyCaptchaResult.getExpired() > 0) {
                            expired = verifyCaptchaResult.getExpired();
                        }
                        setPwdErrorTips = getActivity().getString(
                                com.hihonor.iap.core.res.R.string.verify_code_error_too_many_times_tips,
                                TimeUtil.formatShortDuration( getActivity(), expired));
                        updateLockState(CheckVerifyCodeActivity.this, expired,
                                System.currentTimeMillis());
                        break;
                    default:
                        break;
                }
                if (!TextUtils.isEmpty(setPwdErrorTips)) {
                    binding.titleTextView.setVisibility(View.VISIBLE);
                    binding.titleTextView.setText(setPwdErrorTips);
                } else {
                    showDialog(errorDataBean.desc, null);
                }
            }
        });
    }

    @Override
    public final void initBlurAbility() {
        // The title layout and blur flag are set before the base setup runs; the scroll view from
        // binding is attached afterwards.
        getBlurAbility().setTitleLayoutId(com.hihonor.iap.core.ui.inside.R.id.title_layout);
        getBlurAbility().setBlurEnabled(true);
        super.initBlurAbility();
        getBlurAbility().setScrollView(binding.scrollView);
    }

    @Override
    public final void onDestroy() {
        // Stops countdown ticks so they never reach the views of a destroyed activity.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        super.onDestroy();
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
        // The blur helper is prepared before super.onCreate runs.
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
