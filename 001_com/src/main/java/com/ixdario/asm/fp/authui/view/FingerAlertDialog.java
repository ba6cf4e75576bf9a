/*
 * Runs a fingerprint check for the authenticator and reports one outcome to a caller-supplied
 * Handler. showUI stores the parameters through init. On Android P and later with
 * Constant.BIOMETRIC_UI set, it hands the check to the system BiometricPrompt. Otherwise it
 * inflates and shows its own dialog, binds views and switches, and listens through
 * FingerprintOperation. Both paths first require a secure lock screen, enrolled fingerprints and
 * the matching permission in initFinish. Outcomes end in triggerCallback, which stops listening,
 * posts an FpResult with the result and any Signature to the handler once, and dismisses the
 * dialog.
 */
package com.ixdario.asm.fp.authui.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.android.client.asm.sdk.IMatcher;
import com.ixdario.appsdk.util.Constant;
import com.ixdario.asm.fp.authui.FingerprintOperation;
import com.ixdario.asm.fp.authui.params.FpParameter;
import com.ixdario.asm.fp.authui.params.FpResult;
import com.ixdario.asm.fp.port.CustomActionOnMatcherUI;
import com.ixdario.asm.fp.port.SampleActionOnMatcherUI;
import com.ixdario.asm.fp.port.UserInterfaceParams;
import com.ixdario.asm.fp.utils.Logger;
import com.ixdario.fpasm.R;

import java.security.Signature;
import java.util.concurrent.Executor;

public class FingerAlertDialog extends AlertDialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    private static final String TAG = "FingerAlertDialog_fido";

    /**
     * Set in init from the context passed to showUI, not from the constructor, so color, string
     * and service lookups only work after showUI has started.
     */
    private Context context;
    /**
     * Inflated layout from initUI; it stays null on the BiometricPrompt path, where no dialog view
     * is built.
     */
    private View rootView;

    /**
     * Created in init and set to null by triggerCallback after it stops listening, so later
     * callbacks skip the stop call.
     */
    private FingerprintOperation fingerprintOperation;// 指纹认证操作管理类
    /**
     * Receives button, switch and dismiss events; it is only assigned in initUI, so the
     * BiometricPrompt path never calls it.
     */
    private CustomActionOnMatcherUI customActionCallback;
    /**
     * Static, so it is shared by all instances, and the latest showUI call on any instance
     * replaces it.
     */
    private static FingerprintManager.CryptoObject mCryptoObject;
    /**
     * One-shot result target: triggerCallback nulls it after sending, so any later outcome, such
     * as a detach after a button press, sends no second message.
     */
    private Handler mResultHandler;
    /**
     * Starts true and is cleared just before triggerCallback dismisses the dialog, so the detach
     * that follows that dismiss does not report an extra CANCEL.
     */
    private boolean isDialogDismiss = true;
    private String strTitle;
    private String strTransText;

    private ImageView ivIcon;
    private TextView tvScanFpHint;
    private TextView tvTransContent;
    private Switch switchOne;
    private Switch switchTwo;
    private static final int MAX_DEFAULT = 5;
    /**
     * Replaced in initFinish by the parameter's limit: 0 or anything above MAX_DEFAULT becomes 5,
     * so a limit of 3 stays 3 and a limit of 8 becomes 5.
     */
    private int maxMismatchCount = MAX_DEFAULT; // 最大错误次数 默认5次
    /**
     * Counts failed matches since the last initFinish; it also indexes the optional per-attempt
     * hint array in showAuthenticationFailed.
     */
    private int mismatchedCount = 0; // 错误次数

    public FingerAlertDialog(Context context) {
        super(context);
    }

    public FingerAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void setCustomActionCallback(CustomActionOnMatcherUI customActionCallback) {
        this.customActionCallback = customActionCallback;
    }

    /**
     * Only the cancel and use-password views are registered with this listener in initView. Each
     * click tells the custom callback which one was pressed and then always reports CANCEL.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_cancel) {
            if (customActionCallback != null) {
                customActionCallback.onCancelBtnClicked();
            }
        } else if (viewId == R.id.btn_use_pwd) {
            if (customActionCallback != null) {
                customActionCallback.onUsePwdBtnClicked();
            }
        }
        triggerCallback(IMatcher.RESULT.CANCEL, null);
    }

    /**
     * Reports CANCEL when the window goes away by any route other than triggerCallback's own
     * dismiss, for example when the host closes it.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isDialogDismiss) {
            Log.e(TAG, "trigger onDetachedFromWindow");
            triggerCallback(IMatcher.RESULT.CANCEL, null);
        }
    }

    /**
     * Registered only in initUI, so it fires only for the custom dialog, after each dismiss,
     * whatever result was reported.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (customActionCallback != null) {
            customActionCallback.onMatcherUserInterfaceDismissed();
        }
    }

    /**
     * The order matters: init must set the context, crypto object and handler before anything
     * else. On the dialog path, initUI must inflate and show the view before initView looks up
     * children. initFinish comes last because its UI setters use those views. Exceptions are
     * logged and swallowed, so a failure here may leave the caller with no result message.
     */
    public void showUI(Context context, FpParameter fpParameter, CustomActionOnMatcherUI callback) {
        try {
            Logger.d(TAG, "showUI: run enter");
            if (fpParameter == null) {
                Logger.e(TAG, "showUI error , params is null");
                return;
            }

            init(context, fpParameter);

            // Only this branch uses the system prompt; no dialog view is inflated or shown for it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Constant.BIOMETRIC_UI) {
                initFinish(fpParameter, true);
            } else {
                initUI(callback);

                initView();

                initEvent();

                initFinish(fpParameter, false);
            }
        } catch (Exception e) {
            Log.e(TAG, "showUI exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Resolves a color resource id through the context; if lookup throws, the id itself is
     * returned and treated as a color value.
     */
    private int getColor(int id) {
        try {
            return context.getColor(id);
        } catch (Exception e) {
            // fall back to the given value
        }
        return id;
    }

    private int getColorCorrect() {
        return getColor(UserInterfaceParams.COLOR_ID_TEXT_CORRECT);
    }

    private int getColorFailed() {
        return getColor(UserInterfaceParams.COLOR_ID_TEXT_FAILED);
    }

    private int getColorNormal() {
        return getColor(UserInterfaceParams.COLOR_ID_TEXT_NORMAL);
    }

    /**
     * Prefers the configured too-many-attempts text and falls back to the bundled string resource
     * when that text is null or empty.
     */
    private String getTooManyAttempts() {
        if (TextUtils.isEmpty(UserInterfaceParams.STRING_ID_HINT_TOO_MANY_ATTEMPTS)) {
            return context.getString(R.string.toomanyattempts);
        }
        return UserInterfaceParams.STRING_ID_HINT_TOO_MANY_ATTEMPTS;
    }

    /**
     * Builds a fresh FingerprintOperation for every showUI call; the crypto object and result
     * handler come from the parameters unchanged.
     */
    private void init(Context context, FpParameter fpParameter) {
        Logger.d(TAG, "showUI:" + fpParameter);
        this.context = context;
        mCryptoObject = fpParameter.getCryptoObject();
        mResultHandler = fpParameter.getResultHandler();

        fingerprintOperation = new FingerprintOperation(this.context);
    }

    /**
     * Builds and shows the custom dialog. Touches outside are ignored, and both the back key and
     * the negative button report CANCEL instead of silently closing.
     */
    private void initUI(CustomActionOnMatcherUI callback) {
        rootView = View.inflate(context, UserInterfaceParams.RES_ID_LAYOUT_MATCHER_UI, null);
        setView(rootView);
        setOnDismissListener(this); // 监听消失
        setCanceledOnTouchOutside(false);

        setCustomActionCallback(callback);

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so the dialog's default cancel does not
                // run; the dialog closes through triggerCallback instead.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    triggerCallback(IMatcher.RESULT.CANCEL, null);
                    return true;
                }
                return false;
            }
        });

        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // triggerCallback already dismisses a showing dialog, so this dismiss
                        // covers the case where triggerCallback did not.
                        triggerCallback(IMatcher.RESULT.CANCEL, null);
                        dialogInterface.dismiss();
                    }
                });


        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // set alert gravity
            dialogWindow.setGravity(UserInterfaceParams.ALERT_DIALOG_GRAVITY);

            if (UserInterfaceParams.ALERT_DIALOG_BG_TRANSPARENT) {
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            }

            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 背景变暗
            dialogWindow.setDimAmount(UserInterfaceParams.ALERT_WINDOW_DIM_AMOUNT);
        }

        // The dialog is shown before the custom geometry below is applied; gravity, background and
        // dim were set on the window before showing.
        show();

        // may set dialog window parameters here
        if (dialogWindow != null) {
            // Only x, y, width and height are copied from the configured params; every other
            // window attribute keeps its current value.
            if (UserInterfaceParams.alertLayoutParams != null) { // not null, set it!
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.x = UserInterfaceParams.alertLayoutParams.x;
                lp.y = UserInterfaceParams.alertLayoutParams.y;
                lp.width = UserInterfaceParams.alertLayoutParams.width;
                lp.height = UserInterfaceParams.alertLayoutParams.height;
                dialogWindow.setAttributes(lp);
            }
        }
    }

    /**
     * Looks up optional views by id; the cancel and use-password buttons are wired only if the
     * layout contains them. The UI setters use ivIcon and tvScanFpHint without null checks, so the
     * layout must provide those two.
     */
    private void initView() {
        if (rootView == null) {
            Logger.d(TAG, "showUI rootView is null");
            triggerCallback(IMatcher.RESULT.CANCEL, null);
            return;
        }
        switchOne = rootView.findViewById(R.id.sw_custom_1);
        switchTwo = rootView.findViewById(R.id.sw_custom_2);
        ivIcon = rootView.findViewById(R.id.finger_imageview);// 指纹图像
        tvScanFpHint = rootView.findViewById(R.id.tv_scan_fp_hint);// 指纹扫描文本信息
        tvTransContent = rootView.findViewById(R.id.tv_trans_content); // 交易内容描述

        View cancelView = rootView.findViewById(R.id.btn_cancel);// 取消按钮
        if (cancelView != null) {
            cancelView.setOnClickListener(this);
        }

        View usePwdView = rootView.findViewById(R.id.btn_use_pwd);// 使用密码按钮
        if (usePwdView != null) {
            usePwdView.setOnClickListener(this);
        }
    }

    /**
     * Seeds each switch from SampleActionOnMatcherUI before attaching its listener, so the initial
     * setChecked does not fire the custom callback.
     */
    private void initEvent() {
        if (switchOne != null) {
            switchOne.setChecked(SampleActionOnMatcherUI.getSwitchOneCheckedStatus());
            switchOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (customActionCallback != null) {
                        customActionCallback.onSwitchOneCheckedChangeListener(isChecked);
                    }
                }
            });
        }

        if (switchTwo != null) {
            switchTwo.setChecked(SampleActionOnMatcherUI.getSwitchTwoCheckedStatus());
            switchTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (customActionCallback != null) {
                        customActionCallback.onSwitchTwoCheckedChangeListener(isChecked);
                    }
                }
            });
        }
    }

    /**
     * Shared tail of both paths. It resets the mismatch count, reads title, transaction text and
     * limit, and then runs the checks. Without a secure lock screen or enrolled fingerprints, the
     * system path reports ERRORAUTH, while the dialog path only shows an error message and leaves
     * the dialog open. A missing permission reports ERRORAUTH on both paths.
     */
    @SuppressLint("NewApi")
    private void initFinish(FpParameter fpParameter, boolean isCurrentBiometrics) {
        mismatchedCount = 0;
        strTitle = fpParameter.getTitle();
        strTransText = fpParameter.getTransaction();
        maxMismatchCount = fpParameter.getMaxMiss();
        if (maxMismatchCount == 0 || maxMismatchCount > MAX_DEFAULT) {
            maxMismatchCount = MAX_DEFAULT;
        }

        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (!keyguardManager.isKeyguardSecure()) {
            Logger.e(TAG, "showUI Lock screen security not enabled in Settings");
            if (isCurrentBiometrics) {
                triggerCallback(IMatcher.RESULT.ERRORAUTH, null);
                return;
            }
            setNoSetLockScreenUI();
            return;
        }
        if (fingerprintOperation != null && !fingerprintOperation.hasEnrolledFingerprints()) {
            Logger.d(TAG, "showUI No Enrolled Fingerprints");
            if (isCurrentBiometrics) {
                triggerCallback(IMatcher.RESULT.ERRORAUTH, null);
                return;
            }
            setNoEnrolledFingerprintUI(); // 未录入指纹
        } else {
            // The permission checked depends on the path: USE_BIOMETRIC for BiometricPrompt and
            // USE_FINGERPRINT for the FingerprintManager dialog.
            String permission = "android.permission.USE_FINGERPRINT";
            if (isCurrentBiometrics) {
                permission = "android.permission.USE_BIOMETRIC";
            }
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                Logger.e(TAG, "showUI Fingerprint authentication permission not enabled");
                triggerCallback(IMatcher.RESULT.ERRORAUTH, null);
            } else {
                if (isCurrentBiometrics) {
                    showBiometricUI(strTransText);
                } else {
                    showFingerDialogUI();
                }
            }
        }
    }

    private void showFingerDialogUI() {
        setScanningUI();// 展示扫描中: (默认首次)

        startIdentify();// 开始认证
    }

    /**
     * Shows the system prompt. The transaction text, when non-empty, replaces any configured
     * description because setDescription is called again. A configured sub-title or description id
     * of -1 means that line is left out.
     */
    private void showBiometricUI(String strTransContent) {
        if (mCryptoObject == null) {
            Logger.e(TAG, "CryptoObject is null or opID is 0!");
            triggerCallback(IMatcher.RESULT.ERRORAUTH, null);
            return;
        }

        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.P) {
            android.hardware.biometrics.BiometricPrompt.AuthenticationCallback authenticationCallback = new android.hardware.biometrics.BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    Logger.d(TAG, "onAuthenticationError");
                    // Maps prompt errors to results: timeout to TIMEOUT, lockout to
                    // TOOMANYATTEMPTS, system or user cancel to CANCEL, and any other code to
                    // ERRORAUTH.
                    if (errorCode == android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT) {
                        triggerCallback(IMatcher.RESULT.TIMEOUT, null);
                    } else if (errorCode == android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT) {
                        triggerCallback(IMatcher.RESULT.TOOMANYATTEMPTS, null);
                    } else if (errorCode == android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_CANCELED
                            || errorCode == android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED) {
                        triggerCallback(IMatcher.RESULT.CANCEL, null);
                    } else {
                        triggerCallback(IMatcher.RESULT.ERRORAUTH, null);
                    }
                }

                @Override
                public void onAuthenticationSucceeded(android.hardware.biometrics.BiometricPrompt.AuthenticationResult result) {
                    Logger.d(TAG, "onAuthenticationSucceeded");

                    if (result == null) {
                        Logger.e(TAG, "FingerprintId is not available!");
                        triggerCallback(IMatcher.RESULT.ERRORAUTH, null);
                    } else {
                        android.hardware.biometrics.BiometricPrompt.CryptoObject obj = result.getCryptoObject();
                        // A successful match with no crypto object is still reported as SUCCESS,
                        // with a null signature.
                        if (obj == null) {
                            Logger.i(TAG, "crypto object is null, fido 1.0 GM ALG in register processing.");
                            triggerCallback(IMatcher.RESULT.SUCCESS, null);
                            return;
                        }

                        Signature signature = result.getCryptoObject().getSignature();
                        if (signature != null) {
                            triggerCallback(IMatcher.RESULT.SUCCESS, signature);
                        }
                    }
                }
            };

            android.hardware.biometrics.BiometricPrompt.Builder builder = new android.hardware.biometrics.BiometricPrompt.Builder(context);
            builder.setTitle(context.getString(UserInterfaceParams.SYS_BIOMETRIC_TITLE));
            if (UserInterfaceParams.SYS_BIOMETRIC_SUB_TITLE != -1) {
                builder.setSubtitle(context.getString(UserInterfaceParams.SYS_BIOMETRIC_SUB_TITLE));
            }
            if (UserInterfaceParams.SYS_BIOMETRIC_DESC != -1) {
                builder.setDescription(context.getString(UserInterfaceParams.SYS_BIOMETRIC_DESC));
            }
            if (!TextUtils.isEmpty(strTransContent)) {
                builder.setDescription(strTransContent);
            }

            android.hardware.biometrics.BiometricPrompt prompt = builder
                    .setNegativeButton(context.getString(UserInterfaceParams.SYS_BIOMETRIC_CANCEL_TEXT), context.getMainExecutor(),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Log.i(TAG, "Cancel button clicked");
                                    triggerCallback(IMatcher.RESULT.CANCEL, null);
                                }
                            })
                    .build();

            // Only a Signature is carried over into the prompt's crypto object. If the stored
            // object holds none, authentication runs without a crypto object.
            android.hardware.biometrics.BiometricPrompt.CryptoObject cryptoObject = null;
            Signature signature = mCryptoObject.getSignature();
            if (signature != null) {
                cryptoObject = new android.hardware.biometrics.BiometricPrompt.CryptoObject(signature);
            }

            Executor executor = context.getMainExecutor();

            // Uses the same cancellation signal that FingerprintOperation holds, so the prompt is
            // tied to the operation that triggerCallback stops.
            CancellationSignal cancellationSignal = fingerprintOperation.getCancellationSignal();
            // 无CryptoObject时不带加密对象进行认证
            if (cryptoObject == null) {
                prompt.authenticate(cancellationSignal, executor, authenticationCallback);
            } else {
                prompt.authenticate(cryptoObject, cancellationSignal, executor, authenticationCallback);
            }
        } else {
            // Below P no prompt is shown and no result is sent from here.
            Log.i(TAG, "android sdk int is " + sdkInt);
        }
    }

    /**
     * Starts FingerprintManager listening for the custom dialog. A missing crypto object shows the
     * unknown-error state, which also reports ERRORAUTH. Each callback updates the dialog and,
     * except for an ordinary failed match, ends in a result.
     */
    public void startIdentify() {//这里做指纹认证操作
        if (mCryptoObject == null) {
            Logger.e(TAG, "CryptoObject is null or opID is 0!");
            setUnknownErrorUI();
            return;
        }
        Logger.d(TAG + "crypto in", "startIdentify:" + mCryptoObject);
        fingerprintOperation.startListening(mCryptoObject, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                Logger.d(TAG, "onAuthenticationError errorCode:" + errorCode + " errString:" + errString);
                // A timeout reports TIMEOUT, and a cancel reports CANCEL. A lockout goes through
                // the mismatch UI with lock-out set, so TOOMANYATTEMPTS is reported 500 ms later.
                // Any other error reports ERRORAUTH.
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_TIMEOUT) {
                    setTimeoutUI();
                } else if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                    setMismatchUI(true, getTooManyAttempts());
                } else if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED
                        || errorCode == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED) {
                    setCancelUI();
                } else {
                    setUnknownErrorUI();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                // A failed match does not stop listening; it only updates the count and hint,
                // unless the limit has been reached.
                showAuthenticationFailed();
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                super.onAuthenticationHelp(helpMsgId, helpString);

                // vendor help code 1011 cancels the authentication
                if (helpMsgId == 1011) {
                    triggerCallback(IMatcher.RESULT.CANCEL, null);
                }
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                Logger.d(TAG, "onAuthenticationSucceeded");

                if (result != null) {
                    Logger.d(TAG + "crypto out", "onAuthenticationSucceeded:" + result.getCryptoObject());
                    setAuthPassedUI(result);
                } else {
                    Logger.e(TAG, "FingerprintId is not available!");
                    setUnknownErrorUI();
                }
            }
        });
    }

    /**
     * Resets the icon and hint to the scanning state and shows the transaction text if present.
     * The title view is looked up from rootView, so this needs the dialog path to have run initUI.
     */
    public void setScanningUI() {
        ivIcon.setImageResource(UserInterfaceParams.RES_ID_ICON_FINGER_NORMAL);
        tvScanFpHint.setTextColor(getColorNormal());
        tvScanFpHint.setText(UserInterfaceParams.STRING_ID_HINT_NORMAL);
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        String titleHint = strTitle;
        if (!TextUtils.isEmpty(titleHint)) {
            tvTitle.setText(titleHint);
            tvTitle.setVisibility(View.VISIBLE);
        }

        String transtxt = strTransText;
        if (!TextUtils.isEmpty(transtxt) && tvTransContent != null) {
            tvTransContent.setText(transtxt);
            tvTransContent.setVisibility(View.VISIBLE);
        }

        tvTitle.setText(UserInterfaceParams.ALERT_DIALOG_TITLE);
        tvTitle.setVisibility(UserInterfaceParams.ALERT_DIALOG_TITLE_VISIBLE);
    }

    /**
     * Shows the lock-screen error but reports no result, so the dialog stays open until the user
     * cancels or it is detached.
     */
    public void setNoSetLockScreenUI() {
        Logger.d(TAG, "setNoEnrolledFingerprintUI called");
        ivIcon.setImageResource(UserInterfaceParams.RES_ID_ICON_FINGER_FAILED);
        tvScanFpHint.setTextColor(getColorFailed());
        tvScanFpHint.setText(UserInterfaceParams.STRING_ID_HINT_NO_SET_LOCK_SCREEN);
    }

    /**
     * Like the lock-screen case, no result is sent here; the dialog stays open showing the
     * enrolment message.
     */
    public void setNoEnrolledFingerprintUI() {
        Logger.d(TAG, "setNoEnrolledFingerprintUI called");
        ivIcon.setImageResource(UserInterfaceParams.RES_ID_ICON_FINGER_FAILED);
        tvScanFpHint.setTextColor(getColorFailed());
        tvScanFpHint.setText(UserInterfaceParams.STRING_ID_HINT_NO_ENROLL_FINGERPRINTS_IN_SYSTEM);
    }

    /**
     * Shows the canceled state and reports CANCEL right away, so the dialog closes as soon as the
     * text is set.
     */
    private void setCancelUI() {
        ivIcon.setImageResource(UserInterfaceParams.RES_ID_ICON_FINGER_FAILED);
        tvScanFpHint.setTextColor(getColorFailed());
        tvScanFpHint.setText(R.string.cancel);
        triggerCallback(IMatcher.RESULT.CANCEL, null);
    }

    private void setTimeoutUI() {
        ivIcon.setImageResource(UserInterfaceParams.RES_ID_ICON_FINGER_FAILED);
        tvScanFpHint.setTextColor(getColorFailed());
        tvScanFpHint.setText(UserInterfaceParams.STRING_ID_HINT_TIME_OUT);
        triggerCallback(IMatcher.RESULT.TIMEOUT, null);
    }

    /**
     * The success icon and text show first. SUCCESS with the result's signature follows 200 ms
     * later on a Handler bound to the calling thread's Looper.
     */
    private void setAuthPassedUI(final FingerprintManager.AuthenticationResult result) {
        ivIcon.setImageResource(UserInterfaceParams.RES_ID_ICON_FINGER_CORRECT);
        tvScanFpHint.setTextColor(getColorCorrect());
        tvScanFpHint.setText(UserInterfaceParams.STRING_ID_HINT_AUTH_CORRECT);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                triggerCallback(IMatcher.RESULT.SUCCESS, result.getCryptoObject().getSignature());
            }
        }, 200);
    }

    /**
     * Used for a missing crypto object, a null success result and unmapped errors; each reports
     * ERRORAUTH.
     */
    private void setUnknownErrorUI() {
        ivIcon.setImageResource(UserInterfaceParams.RES_ID_ICON_FINGER_FAILED);
        tvScanFpHint.setTextColor(getColorFailed());
        tvScanFpHint.setText(UserInterfaceParams.STRING_ID_HINT_UNKNOWN_ERROR);
        triggerCallback(IMatcher.RESULT.ERRORAUTH, null);
    }

    /**
     * Two overloads let callers pass either literal hint text or a string resource id; both then
     * share the failure styling in updateMismatchUI.
     */
    private void setMismatchUI(boolean isLockedOut, CharSequence charSequence) {
        tvScanFpHint.setText(charSequence);
        updateMismatchUI(isLockedOut);
    }

    private void setMismatchUI(boolean isLockedOut, int stringId) {
        tvScanFpHint.setText(stringId);// 指纹输错了
        updateMismatchUI(isLockedOut);
    }

    /**
     * When lock-out is set, TOOMANYATTEMPTS is posted 500 ms later, so the failure text and shake
     * animation play before the dialog closes. Without lock-out, only the failed styling and shake
     * are applied.
     */
    private void updateMismatchUI(boolean isLockedOut) {
        ivIcon.setImageResource(UserInterfaceParams.RES_ID_ICON_FINGER_FAILED);
        tvScanFpHint.setTextColor(getColorFailed());

        if (isLockedOut) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.e(TAG, "Maximum mismatch reached: " + maxMismatchCount + "count and UI closed.");
                    triggerCallback(IMatcher.RESULT.TOOMANYATTEMPTS, null);
                }
            }, 500);
        }

        Animation shakeAnim = AnimationUtils.loadAnimation(context, R.anim.shake);
        tvScanFpHint.startAnimation(shakeAnim);
    }

    // 认证失败
    private void showAuthenticationFailed() {
        // The hint is picked with the count before it is increased, so the first failure uses
        // index 0 of the hint array. When there is no array, the index is past its end, or the
        // entry is empty, the generic failed-match text is used.
        Logger.d(TAG, "onAuthenticationFailed");
        try {
            String strTooManyHints = null;
            if (UserInterfaceParams.ALERT_DIALOG_TOO_MANY_HINTS != null
                    && mismatchedCount < UserInterfaceParams.ALERT_DIALOG_TOO_MANY_HINTS.length) {
                strTooManyHints = UserInterfaceParams.ALERT_DIALOG_TOO_MANY_HINTS[mismatchedCount];
            }

            ++mismatchedCount;
            Logger.d(TAG, "mismatchedCount: " + mismatchedCount);

            // The UI is updated only while the count stays below MAX_DEFAULT. With a limit of 3,
            // failures 1 and 2 show a hint, and failure 3 sets lock-out and reports
            // TOOMANYATTEMPTS after 500 ms.
            if (mismatchedCount < MAX_DEFAULT) {
                boolean isLockedOut = mismatchedCount >= maxMismatchCount;

                if (TextUtils.isEmpty(strTooManyHints)) {
                    setMismatchUI(isLockedOut, UserInterfaceParams.STRING_ID_HINT_AUTH_FAILED);
                } else {
                    setMismatchUI(isLockedOut, strTooManyHints);
                }
            }

        } catch (Exception e) {
            // The fallback never sets lock-out, so an exception here only shows the generic
            // failure text.
            setMismatchUI(false, UserInterfaceParams.STRING_ID_HINT_AUTH_FAILED);
            Logger.d(TAG, "onAuthenticationFailed exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Ends the attempt in a fixed order: stop listening, send the result, then dismiss. Clearing
     * the operation and handler makes any repeat call send nothing. The message carries the
     * result's ordinal in arg1 and an FpResult with the result and signature in obj.
     */
    private void triggerCallback(IMatcher.RESULT result, Signature signature) {
        Logger.e(TAG, "trigger Callback:" + result.name());
        try {
            if (fingerprintOperation != null) {
                fingerprintOperation.stopListening(); // stop listening so it does not keep running after the dialog closes
                fingerprintOperation = null;
            }

            if (mResultHandler != null) {
                Message message = Message.obtain();
                message.arg1 = result.ordinal();
                FpResult fpResult = new FpResult();
                fpResult.setResult(result).setSignature(signature);
                message.obj = fpResult;
                mResultHandler.sendMessage(message);
                mResultHandler = null;
            } else {
                Log.e(TAG, "trigger Callback mResultHandler is null");
            }

            // Dismiss runs only while the dialog is showing and the flag is still true. Clearing
            // the flag first keeps onDetachedFromWindow from treating this close as a cancel.
            if (isShowing()) {
                if (isDialogDismiss) {
                    isDialogDismiss = false;
                    dismiss();
                }
            }

        } catch (Exception e) {
            Logger.e(TAG, result.name() + " trigger Callback exception:" + e.getMessage());
        }
    }
}
