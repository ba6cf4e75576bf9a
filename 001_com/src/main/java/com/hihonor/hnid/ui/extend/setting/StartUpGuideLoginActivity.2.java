package com.hihonor.hnid.ui.extend.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.LoginCallback3;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.memcache.DataLoadManager;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.datatype.selfservice.EncounterProblemData;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.ui.common.login.LoginBaseActivity;
import com.hihonor.hnid.ui.common.login.LoginUserNameEditor;
import com.hihonor.uikit.hnbubble.widget.HnBubbleView;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.util.Locale;

@NBSInstrumented
public class StartUpGuideLoginActivity extends LoginBaseActivity implements
                                                   LoginCallback3 {
    private final int REQUEST_ADD_PSW = 6363;
    private final int REQUEST_CODE_ADD_PSW = 6365;
    private String mOperateDes;
    /**
     * These origin flags are forwarded unchanged to the introduction page.
     */
    boolean isFromStartUpGuideOobePre = false;
    boolean isFromOverseaOobePre = false;
    boolean isFromStartUpOobeIntroduction = false;

    ErrorStatus errorStatus;

    private LoginUserNameEditor mCheckAccountEdit;

    private HwCheckBox mAgreementCheckbox;

    private boolean mIsFidoFingerprintClearAccount;
    private boolean mIsFormFidoFingerprintLogin;
    private boolean mIsFromOneKeyLogin = false;
    /**
     * UI step: 0 until set, and 1 is the account-input step, whose reports use the input-account
     * events. Any other value reports as the password page. Back from 2 returns to 1 instead of
     * closing.
     */
    private int mCurrentUiStatus = 0;
    private boolean shouledChangeToCheckAccount;
    // 账号输入框是否是可编辑状态
    private boolean isUserNameEditEnable = false;
    private boolean hasIntentExSplitSecondMode = false;

    private boolean isShowChinaArg = true;

    private boolean misHandleBindPhone = false;

    private HnBubbleView agreementTipPopupWindow;

    /**
     * Country ISO and tel code last used by SMS login. They are passed back whenever SMS login is
     * reopened from this page.
     */
    private String mCacheTelCodeFromLoginBySms;
    private String mCacheCountryIsonCodeFromLoginBySms;
    private boolean isFinishToLoginBySms;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1000 always switches to step 2 with the true flag. Message 1001 takes the
            // step from arg1 and passes false.
            int msgWhat = msg.what;
            if (msgWhat == 1000) {
                showViewByStatus(2, true);
            } else if (msgWhat == 1001) {
                int flag = msg.arg1;
                showViewByStatus(flag, false);
            }
        }
    };

    private OnClickListener noOrForgetHonorIDListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            startReport("HNID_CLICK_LOGIN_BY_PASSWORD_ACTIVITY_OTHER_METHOD_BUTTON");
            // From the OOBE introduction or OTA, the user is sent back to the caller with
            // from_pw_back set, instead of opening a new introduction page.
            if (isFromStartUpOobeIntroduction || DataAnalyseUtil.isFromOTA()) {
                Intent result = new Intent();
                result.putExtra("from_pw_back", true);
                setResult(RESULT_CANCELED, result);
                finish();
            } else {
                Intent intent = new Intent(StartUpGuideLoginActivity.this,
                    StartUpGuideOobeHonorIntroductionActivity .class);
                intent.putExtra("sL",
                    mLoginLevel);
                intent.putExtra("requestTokenType",
                    getRequestTokenType());
                if (isNewSCENE) {
                    intent.putExtra("code_login",
                            true);
                }
                intent.putExtra("isfromonekey",
                    mIsFromOneKeyLogin);
                intent.putExtra("is_from_start_up_guide_oobepre",
                    isFromStartUpGuideOobePre);
                intent.putExtra("transID", mTransID);
                intent.putExtra("is_from_oversea_oobepre",
                    isFromOverseaOobePre);
                // CLEAR_TOP reuses an introduction page already in the task instead of stacking a
                // second one; its result arrives under request code 9876.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 9876);
            }
        }
    };

    private OnClickListener mBackListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // 监控Back键点击启动的消息
            if (1 == mCurrentUiStatus) {
                startReport("HNID_CLICK_INPUT_ACCOUNT_ACTIVITY_BACK_BUTTON");
            } else {
                startReport("HNID_CLICK_LOGIN_BY_PASSWORD_ACTIVITY_BACK_BUTTON");
            }
            // When the user arrived from SMS login, back returns there with the cached country and
            // tel code. shouledChangeToCheckAccount is set first, so that return is treated as
            // going back to the account check.
            if (isFinishToLoginBySms) {
                shouledChangeToCheckAccount = true;
                goToLoginBySmsActivity(mLoginLevel, false, mCacheCountryIsonCodeFromLoginBySms, mCacheTelCodeFromLoginBySms);
            } else {
                if (mCurrentUiStatus == 2) {
                    showViewByStatus(1, false);
                } else {
                    LogX.i("StartUpGuideLoginActivity", "mBackListener click and finish StartUpGuideLoginActivity", true);
                    mTransInfo = new TransInfo(mTransID,
                            "loginbyaccount", BaseUtil.getCallAppPackageName(getIntent(), StartUpGuideLoginActivity.this));
                    mOperateDes = "out page StartUpGuideLoginActivity";
                    HiAnalyticsUtil.getInstance().report(907114721, mTransInfo, mOperateDes);
                    // Only the fingerprint path sets RESULT_CANCELED explicitly; the other back
                    // paths finish without setting a result here.
                    if (mIsFormFidoFingerprintLogin && !mIsFidoFingerprintClearAccount) {
                        LogX.i("StartUpGuideLoginActivity", "isFromFidoFingerprintLogin and finish StartUpGuideLoginActivity", true);
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                        return;
                    }
                    if (isToHome()) {
                        finish();
                        return;
                    }
                    finish();
                }
            }
        }
    };

    private OnClickListener mReportProblemListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            LogX.i("StartUpGuideLoginActivity", "mReportProblemListener", true);
            if (1 == mCurrentUiStatus) {
                startReport("HNID_INPUT_ACCOUNT_ACTIVITY_HELP_BUTTON");
            } else {
                startReport("HNID_CLICK_LOGIN_REPORT_ISSUES");
            }
            Bundle bundle = createUserAccountBundle();
            bundle.putString("callingpackage", getCallingPackageName());
            // The complaint site id comes from the country of the current UI locale, not from the
            // account.
            Locale locale = StartUpGuideLoginActivity.this.getResources().getConfiguration().locale;
            int siteId = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(locale.getCountry());
            VerifyCodeUtil.startComplain(StartUpGuideLoginActivity.this, EncounterProblemData.create(StartUpGuideLoginActivity.this,
                "7000800", siteId, ""), isFromChooseAccount,
                    2002, bundle);
            loginProcessReport("click " + "report problem");
        }
    };

    private OnClickListener loginBtnListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A non-null result means the agreement bubble is now showing. It is kept so a
            // configuration change can dismiss it, and login stops until the agreement is
            // accepted.
            HnBubbleView result = DialogHelper2.checkAgreementBubble(StartUpGuideLoginActivity.this,
                    findViewById(R.id.agr_ll), mAgreementCheckbox, agreementTipPopupWindow);
            if (result != null) {
                agreementTipPopupWindow = result;
                return;
            }
            // 监控登录按钮点击启动的消息
            startReport("HNID_CLICK_LOGIN_BY_PASSWORD_ACTIVITY_LOGIN_BUTTON", new HiAnalyticsUtil.BuildParams().addSecurityLevel(mLoginLevel).build());
            // Login goes on only when the read-phone-state permission is already granted.
            // Otherwise it stops here and request code 10016 is used for the permission request.
            if (!checkReadPhoneStatePermission(10016)) {
                return;
            }
            mOperateDes = "click login button";
            HiAnalyticsUtil.getInstance().report(907114720,
                    mTransInfo, mOperateDes);
            // Set before doLoginClick so the login that follows is marked as a password login.
            mIsLoginByPWD = true;
            doLoginClick();
        }
    };

    private OnClickListener mOtherLoginListener = new OnClickListener() {
        public void onClick(View v) {
            LogX.i("StartUpGuideLoginActivity", "mOtherLoginListener otherWayLoginDialog", true);
            otherWayLoginDialog();
        }
    };

    private OnClickListener mLoginBySmsTxtListener = new OnClickListener() {
        public void onClick(View v) {
            goToLoginBySmsActivity(mLoginLevel, false, mCacheCountryIsonCodeFromLoginBySms, mCacheTelCodeFromLoginBySms);
        }
    };

    private OnClickListener mCheckAccountStatusListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Taps within 2000 ms of the previous one are ignored, so one account check runs per
            // burst of taps.
            if (ClickUtils.isDoubleClick(2000L)) {
                LogX.i("StartUpGuideLoginActivity", "ChildMode isDoubleClick", true);
                return;
            }
            // 监控Next键点击启动的消息
            startReport("HNID_CLICK_INPUT_ACCOUNT_ACTIVITY_NEXT_BUTTON");
            checkAccountStatus();
        }
    };
    /**
     * register listener
     */
    private OnClickListener mRegisterListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            registerClick(false, "");
        }
    };

    private OnClickListener mShowHidePasswordListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            LogX.d("StartUpGuideLoginActivity", "mShowHidePasswordListener onClick", true);
            // The flag is flipped before the call, so the helper gets the new visibility state.
            isDisplay = !isDisplay;
            DialogHelper2.togglePasswordVisibility(StartUpGuideLoginActivity.this, mPasswordEdit,
                mDisplayPassWord, isDisplay);
        }
    };

    public final DataLoadManager.DataStatusListener dataStatusListener = new DataLoadManager.DataStatusListener() {
        @Override
        public void onCompleted() {
            LogX.i("StartUpGuideLoginActivity", "onCompleted dataStatus", true);
            // Late data callbacks after the page starts finishing are dropped. runOnUiThread runs
            // initQrView at once on the UI thread, or posts it there from any other thread.
            if (isFinishing()) {
                LogX.i("StartUpGuideLoginActivity", "onCompleted isFinishing", true);
                return;
            }
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initQrView();
                    }
                });
            } catch (Exception e) {
                LogX.i("StartUpGuideLoginActivity", "onCompleted Exception : " + e.getMessage(), true);
            }
        }
    };

    private ConfigChangeListener configChangedCallBack = new ConfigChangeListener() {
        @Override
            public void doConfigurationChange(Activity activity) {
                // 横竖屏切换，气泡框消失
                if (agreementTipPopupWindow != null && agreementTipPopupWindow.isShowing()) {
                    agreementTipPopupWindow.dismiss();
                    agreementTipPopupWindow = null;
                }
                setTheme();
                getWindow().setBackgroundDrawableResource(getBackgroundDrawableId());
                setStatusBar();

                LogX.i("StartUpGuideLoginActivity", "doConfigurationChange activity:" + activity, true);
                try {
                    // The enabled state, focus and cursor position of all three editors are
                    // captured before setConfigChangeView rebuilds the views, then put back
                    // afterwards. Without this, rotating the screen would lose where the user was
                    // typing.
                    if (mUserNameEdit != null) {
                        isUserNameEditEnable = mUserNameEdit.isEnabled();
                    }
                    boolean isUserNameEditable = false;
                    int userCursorIndex = 0;
                    if (null != mUserNameEdit) {
                        isUserNameEditable = mUserNameEdit.hasFocus();
                        userCursorIndex = mUserNameEdit.getSelectionStart();
                    }

                    boolean isPassEditable = false;
                    int passCursorIndex = 0;
                    if (null != mPasswordEdit) {
                        isPassEditable = mPasswordEdit.hasFocus();
                        passCursorIndex = mPasswordEdit.getSelectionStart();
                    }

                    boolean isCheckAccountEditable = false;
                    int checkAccountCursorIndex = 0;
                    if (null != mCheckAccountEdit) {
                        isCheckAccountEditable = mCheckAccountEdit.hasFocus();
                        checkAccountCursorIndex = mCheckAccountEdit.getSelectionStart();
                    }

                    // set ConfigChange view
                    setConfigChangeView();

                    initAgr(StartUpGuideLoginActivity.this);

                    if (mUserNameEdit != null) {
                        mUserNameEdit.setEnabled(isUserNameEditEnable);
                    }

                    if (isCheckAccountEditable && null != mCheckAccountEdit) {
                        mCheckAccountEdit.requestFocus();
                        mCheckAccountEdit.setSelection(checkAccountCursorIndex);
                    }

                    if (isUserNameEditable && null != mUserNameEdit) {
                        mUserNameEdit.requestFocus();
                        mUserNameEdit.setSelection(userCursorIndex);
                    }

                    // Password focus is restored last, and 500 ms later, so it wins over the
                    // account editors if more than one had focus when the configuration changed.
                    if (isPassEditable && null != mPasswordEdit) {
                        final int index = passCursorIndex;
                        mPasswordEdit.postDelayed(new Runnable() {
                            public void run() {
                                mPasswordEdit.setSelection(index);
                                mPasswordEdit.requestFocus();
                            }
                        }, 500);
                    }
                } catch (Throwable e) {
                    LogX.i("StartUpGuideLoginActivity", "doOnConfigChanged error " + e.getClass().getSimpleName(), true);
                }
        }


    };

    private OnClickListener mQrListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            LogX.i("StartUpGuideLoginActivity", "mQrListener", true);
            if (1 == mCurrentUiStatus) {
                startReport("HNID_CLICK_INPUT_ACCOUNT_ACTIVITY_QRCODE_BUTTON");
            }
            jumpQrLogin(false);
        }
    };

    /**
     * Remind people skipped when filling in OOBE
     */
    private OnClickListener mSkipBtnListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            LogX.i("StartUpGuideLoginActivity", "mSkipBtnListener click", true);
            // From one-key login, skipping simply closes this page instead of running the OOBE
            // skip flow.
            if (mIsFromOneKeyLogin) {
                finish();
            } else {
                oobeSkip();
            }
        }
    };

    private OnClickListener mGetPhoneNumberListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            hideSoftInput();
            fillPhoneNumber();
        }
    };

    protected final DialogInterface.OnClickListener mNegtiveListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            if (dialog != null) {
                dialog.dismiss();
            }
            startReport("HNID_LOGIN_BY_PASSWORD_CONFIRM_REGISTER_DIALOG_CLICK_CANCEL_BUTTON");
        }
    };

    /**
     * goto register click listener
     */
    protected final DialogInterface.OnClickListener mPositiveListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            if (dialog != null) {
                dialog.dismiss();
            }
            startReport("HNID_LOGIN_BY_PASSWORD_CONFIRM_REGISTER_DIALOG_CLICK_REGISTER_BUTTON");
            // Overseas builds skip the login and registration switches and register with the
            // trimmed text of the user name field. This is empty when that field is null.
            if (Features.isOverSeaVersion()) {
                // 海外的都不受登录及注册开关管理
                String account = "";
                if (null != mUserNameEdit) {
                    account = mUserNameEdit.getText().toString().trim();
                }
                registerClick(true, account);
            } else {
                // With the global login switch closed, the stored errorStatus and site id go
                // through code verification instead of registration.
                if (!BaseUtil.isGlobalLoginSwitchOpen()) {
                    verifyCode(errorStatus, mUsername, mSiteIdNotLoginIn, false);
                } else {
                    // For the China GRS default or account type "2", the user goes to SMS login
                    // with level "1" and the flag set, and registration is not shown.
                    if (BaseUtil.isGrsDefaultChina(StartUpGuideLoginActivity.this) ||
                            "2".equals(
                                    BaseUtil.checkAccountType(mUsername))) {
                        // 跳到短信登录页，不展示注册
                        goToLoginBySmsActivity("1", true,
                                mCacheCountryIsonCodeFromLoginBySms, mCacheTelCodeFromLoginBySms);
                    } else {
                        // 展示注册页
                        registerClick(true, mUsername);
                    }
                }
            }
        }
    };

}
