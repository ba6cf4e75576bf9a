/*
 * Lets the user set a payment password, either after first re-entering the current one (mode 1) or
 * directly with a verify token or signature supplied by the caller (mode 2). In mode 1 a full
 * password entry starts a VerifyPwdTask; when the verifier callback reports success the screen
 * switches to mode 2. In mode 2 the new password is typed twice and compared, and the confirm
 * button sends the first entry with the timestamp and sig through SetPwdTask. The
 * PwdResultCallback methods receive the outcome, and setResultData builds the result extras before
 * the activity finishes.
 */
package com.hihonor.iap.core.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.hihonor.hnid.common.util.JsonUtil;
import com.hihonor.iap.core.R;

import com.hihonor.iap.core.api.bean.VerifyPswErr;
import com.hihonor.iap.core.api.bean.VerifyResult;
import com.hihonor.iap.core.base.BaseIapActivity;
import com.hihonor.iap.core.view.PayPasswordWindow;
import com.hihonor.iap.core.view.PwdLayoutView;
import com.hihonor.iap.core.view.SafeKeyboardView;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import unnamed.ActivityStyler;
import unnamed.CardChangeFlag;
import unnamed.HeaderFetcher;
import com.ixdario.fido.asmapi.IapLogger;
import unnamed.PwdResultCallback;
import unnamed.PwdVerifier;
import unnamed.SafeKeyboardHandler;
import unnamed.SetPwdTask;
import unnamed.SlideAnimHelper;
import unnamed.StateHolder;
import unnamed.VerifyPwdTask;

@NBSInstrumented
public class SetPaymentPwdActivity extends BaseIapActivity implements PwdResultCallback {

    /**
     * Intent extra keys shared by the intent builders, onCreate and setResultData; KEY_NEW names
     * the result extra carrying the token parsed from the set-password response.
     */
    private static final String KEY_VERIFY_TOKEN = "verify_token";

    private static final String KEY_AUTHTYPE = "authType";

    public static final int defaultCode;
    private static final String KEY_SIG = "sig";
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_OPEN_OPENURL_IF_SUCCESS = "openUrlIfSuccess";
    private static final String KEY_NEW="set_pwd_verify_token";

    private static final String KEY_MODE = "mode";

    private static final String TAG = "SetPaymentPswActivity";

    public final StateHolder stateHolder = new StateHolder();

    public final PwdVerifier verifier = new PwdVerifier();

    public HwTextView tipText;

    public HwButton confirmButton;

    public PwdLayoutView pwdView;

    public SafeKeyboardView safeKeyboard;

    public View bottomLayout;

    /**
     * First of the two mode-2 entries; it is compared with the repeat and is the value sent on
     * confirm.
     */
    public String firstPwd = "";
    public String openUrl ="";
    /**
     * 1 means the current password must be verified first, 2 means a new password is entered
     * twice; onCreate overwrites it from the intent, defaulting to 1.
     */
    public int mode = 1;
    /**
     * Set only in onSuccess; decides RESULT_OK versus RESULT_CANCELED in setResultData.
     */
    public boolean pwdSet = false;

    public String verifyToken;

    public long timestamp;

    public String sig;

    public SlideAnimHelper animHelper;

    /**
     * 0 from newSigIntent, 2 from newVerifyIntent, 1 after a successful verification, -1 when the
     * extra is missing; onSuccess and setResultData branch on it.
     */
    public int authType;
    public String setPwdVerifyToken ="";

    /**
     * 0 awaits the first entry, 1 awaits the repeat, 2 means both matched and confirm is enabled.
     */
    public int inputStep = 0;

    /**
     * Null is treated as false on first use; selects the wording of the new-password tip.
     */
    public Boolean paypalFlag = null;

    static {
        defaultCode = 0;
    }

    /**
     * Opens straight into mode 2 with authType 2; no sig or timestamp extras are added, so
     * onCreate reads them as null and 0.
     */
    public static Intent newVerifyIntent(Context context, String verifyToken) {
        Intent it = new Intent(context, SetPaymentPwdActivity.class);
        it.putExtra(KEY_AUTHTYPE, 2);
        it.putExtra(KEY_VERIFY_TOKEN, verifyToken);
        it.putExtra(KEY_MODE, 2);
        return it;
    }

    /**
     * Opens straight into mode 2 with authType 0; the open URL is passed back in the result only
     * for authType 0.
     */
    public static Intent newSigIntent(Context context, String sig, long timestamp, String openUrlIfSuccess) {
        Intent it = new Intent(context, SetPaymentPwdActivity.class);
        it.putExtra(KEY_AUTHTYPE, 0);
        it.putExtra(KEY_SIG, sig);
        it.putExtra(KEY_TIMESTAMP, timestamp);

        it.putExtra(KEY_OPEN_OPENURL_IF_SUCCESS, openUrlIfSuccess);
        it.putExtra(KEY_MODE, 2);
        return it;
    }

    private void onPwdViewClick(View v) {
        showSafeKeyboard();
    }

    @Override
    public void onSuccess(Object s) {
        // A null result passes the cast and is skipped by the isEmpty check below.
        String result = (String) s;
        pwdSet = true;
        CardChangeFlag.changed=true;
        hideLoadingOnUiThread();

        Toast.makeText(this, R.string.set_success, Toast.LENGTH_SHORT).show();

        // Parsing errors are only logged, so the result stays RESULT_OK, just without the token
        // extra.
        if(authType==0||2==authType){
            try {
                if (!TextUtils.isEmpty(result)){
                setPwdVerifyToken = JsonUtil.jsonToBean(result,VerifyResult.class).getVerifyToken();
                }

            }catch (Exception e){
                IapLogger.error(TAG,"SetPaymentPwdActivity onSuccess--Exception:"+e.getMessage());
            }
        }

        // The result must be set before finish for the caller to receive it.
        setResultData();

        finish();
    }

    /**
     * Confirm is enabled only at step 2, where firstPwd equals the repeat; sig and timestamp are
     * read from the intent only in mode 2, so after a mode-1 verification they are still null and
     * 0.
     */
    public final void onConfirmClick(View v) {
        String authTokenInput = firstPwd;
        long ts = timestamp;
        String sign = sig;
        HeaderFetcher.execute(this, new SetPwdTask(this, authTokenInput, ts, sign));
    }

    /**
     * Dereferences the views, so it must run after the findViewById calls in onCreate.
     */
    public final void initListeners() {
        safeKeyboard.setOnSafeKeyboardListener(new SafeKeyboardHandler(this));

        confirmButton.setOnClickListener(this::onConfirmClick);
        pwdView.setOnClickListener(this::onPwdViewClick);

        verifier.callback = new PwdVerifier.Callback() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onVerifySuccess(VerifyResult result) {
                // Switching to mode 2 and authType 1 routes the next full entry into the two-step
                // path; inputStep is untouched in mode 1, so it is still 0 here.
                verifyToken = result.getVerifyToken();
                pwdView.clearPassword();
                mode = 2;
                authType = 1;
                if (null == paypalFlag){
                    paypalFlag = Boolean.FALSE;
                }


                if (paypalFlag) {
                    showTip(getString(R.string.set_psw_wording_paypal),
                            false);
                } else {
                    showTip(getString(R.string.set_psw), false);
                }

                showSafeKeyboard();
            }

            @Override
            public void onVerifyFail(@Nullable VerifyPswErr error, String tip) {
                // A null error falls through to the mismatch message in the else branch.
                if (error != null) {
                    int attempt = error.getRemainingAttemptTimes();
                    // No attempts left: the tip shows the try count and how long entry is locked.
                    if (attempt == 0) {
                        String times = getResources().getQuantityString(
                                R.plurals.time, error.getTryTimes(), error.getTryTimes());
                        // lock time in seconds, shown in minutes or hours
                        int expired = error.getExpired();
                        String expireTime;
                        // For example 45 s shows 1 minute, 150 s shows 2 minutes because of
                        // integer division, 7200 s shows 2 hours, and a negative value leaves the
                        // duration empty.
                        if (expired >= 0 && expired < 60) {
                            expireTime = getResources().getQuantityString(R.plurals.minute, 1, 1);
                        } else if (expired >= 60 && expired < 3600) {
                            int minutes = expired / 60;
                            expireTime = getResources().getQuantityString(R.plurals.minute, minutes, minutes);
                        } else if (expired >= 3600) {
                            int hours = expired / 3600;
                            expireTime = getResources().getQuantityString(R.plurals.hour, hours, hours);
                        } else {
                            expireTime = "";
                        }
                        tip = getString(R.string.psw_err_tips, times, expireTime);
                    } else {
                        // Otherwise the plural tip shows the remaining attempts, e.g. 3 picks the
                        // form for 3.
                        tip = getResources().getQuantityString(R.plurals.set_password_tips,
                                attempt, attempt);
                    }
                    showTip(tip, true);
                } else {
                    showTip(getString(R.string.psw_not_equal), true);
                }
                // Cleared after every failure so the next full entry is a fresh attempt.
                pwdView.clearPassword();
            }
        };

        pwdView.setFullListener(new PayPasswordWindow.OnFullListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onFull(String pwd) {
                // Any other mode value ignores the entry.
                switch (mode) {
                    case 2:
                        switch (inputStep) {
                            case 0://第一次输入密码
                                // Confirm is shown but stays disabled until the repeat matches.
                                firstPwd = pwd;

                                showTip(getString(R.string.set_psw_again),
                                        false);
                                confirmButton.setVisibility(View.VISIBLE);
                                confirmButton.setEnabled(false);
                                inputStep = 1;

                                pwdView.clearPassword();

                                showSafeKeyboard();

                                break;
                            case 1://第二次输入密码
                                // On a match the field is not cleared; a further full entry at
                                // step 2 matches neither case and is ignored.
                                if (pwd.equals(firstPwd)) {
                                    inputStep = 2;
                                    confirmButton.setEnabled(true);
                                } else {
                                    showTip(getString(R.string.psw_not_equal), true);
                                    confirmButton.setVisibility(View.GONE);
                                    // A mismatch restarts from the first entry and hides confirm;
                                    // firstPwd is overwritten by the next step-0 entry.
                                    inputStep = 0;
                                    pwdView.clearPassword();
                                }
                                break;
                        }
                        break;
                    case 1:
                        // Mode 1 sends the typed current password for verification; the outcome
                        // arrives through the verifier callback.
                        HeaderFetcher.execute(SetPaymentPwdActivity.this,new VerifyPwdTask(SetPaymentPwdActivity.this, pwd));

                        break;
                }
            }
        });
    }

    /**
     * Used by onSuccess, the navigation icon and the back key, so every exit path sets a result.
     */
    public final void setResultData(){
        Intent intent = new Intent();
        if (authType == 0&&!TextUtils.isEmpty(openUrl)){
            intent.putExtra(KEY_OPEN_OPENURL_IF_SUCCESS,openUrl);
        }
        if (!TextUtils.isEmpty(setPwdVerifyToken)){
            intent.putExtra(KEY_NEW,setPwdVerifyToken);
        }
        if (pwdSet) {
            setResult(RESULT_OK,intent);
        } else {
            setResult(RESULT_CANCELED,intent);
        }
    }

    @Override
    public void finish() {
        // On API 21 and later the task is removed together with the activity.
        if (Build.VERSION.SDK_INT >= 21) {
            super.finishAndRemoveTask();
        } else {
            super.finish();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        ActivityStyler.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_payment_psw);
        ActivityStyler.applyWindowStyle(this);
        Intent it = getIntent();
        mode = it.getIntExtra(KEY_MODE, 1);
        authType = it.getIntExtra(KEY_AUTHTYPE, -1);
        it.getIntExtra("key_from", 0);
        // Token, sig, timestamp and URL are read only in mode 2; in mode 1 they keep their field
        // defaults.
        if (mode==2){
            verifyToken = it.getStringExtra(KEY_VERIFY_TOKEN);
            sig = it.getStringExtra(KEY_SIG);
            timestamp = it.getLongExtra(KEY_TIMESTAMP, 0L);
            openUrl =  it.getStringExtra(KEY_OPEN_OPENURL_IF_SUCCESS);
        }
        setupAppBar(getString(R.string.pay_psw_title));
        // Leaving without setting a password returns RESULT_CANCELED, plus any extras already
        // gathered.
        navigationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                setResultData();
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        tipText = (HwTextView) findViewById(R.id.set_psw_tip);
        confirmButton = (HwButton) findViewById(R.id.set_button_ok);
        pwdView = (PwdLayoutView) findViewById(R.id.pwd_view);
        safeKeyboard = (SafeKeyboardView) findViewById(R.id.view_safeKeyboard);
        bottomLayout = findViewById(R.id.view_bottom_ll);

        // Listeners are attached only after every view is found, since initListeners uses them.
        initListeners();

        // Mode 2 starts at the first entry; mode 1 asks for the current password.
        if (2 == mode) {
            if (null == paypalFlag){
                paypalFlag = Boolean.FALSE;
            }


            if (paypalFlag) {
                showTip(getString(R.string.set_psw_wording_paypal),
                        false);
            } else {
                showTip(getString(R.string.set_psw), false);
            }

            inputStep = 0;

        } else {
            showTip(getString(R.string.set_psw_original), false);
        }

        // The keyboard is shown on open so typing can begin at once.
        showSafeKeyboard();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets the result and finishes, and the event is still passed to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResultData();
                finish();

                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Red text marks errors; primary text colour marks normal prompts.
     */
    public final void showTip(String tip, boolean red) {
        tipText.setText(tip);
        if (red) {
            tipText.setTextColor(getResources().getColor(R.color.magic_functional_red));
        } else {
            tipText.setTextColor(
                    getResources().getColor(R.color.magic_color_text_primary));
        }
    }

    public final void showSafeKeyboard() {
        // The helper is built once; its end listener keeps bottomLayout visible and hides the
        // keyboard when an animation it runs ends.
        if (null == animHelper) {
            animHelper = new SlideAnimHelper(bottomLayout);
            animHelper.animationListener = new SlideAnimHelper.AnimListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    bottomLayout.setVisibility(View.VISIBLE);
                    safeKeyboard.setVisibility(View.GONE);
                }
            };
        }
        // Nothing to do when both the area and the keyboard are already visible.
        if (bottomLayout.getVisibility() == View.VISIBLE && safeKeyboard.getVisibility() == View.VISIBLE) {
            return;
        }
        safeKeyboard.setVisibility(View.VISIBLE);
        // play the show animation on the bottom area, creating it once
        SlideAnimHelper helper = animHelper;
        helper.view.setVisibility(View.VISIBLE);
        // The show animation is created on the first call and reused afterwards.
        if (helper.showAnimation == null) {
            helper.showAnimation = helper.createAnimation(300, 1.0F, 0.0F, 0.0F, 1.0F);
        }
        // Clearing first lets the same animation object be attached and started again.
        helper.view.clearAnimation();
        helper.view.setAnimation(helper.showAnimation);
        helper.showAnimation.start();
    }

    @Override
    public void onFailure(String errMsg) {
        IapLogger.warn(TAG, "set pwd fail " + errMsg, true);
        hideLoadingOnUiThread();
        Toast.makeText(this, R.string.set_fail, Toast.LENGTH_SHORT).show();
    }


    /**
     * Each lifecycle override wraps the super call with the NBS instrumentation begin and end
     * hooks.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
