package com.hihonor.hnid.ui.extend.setting;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixdario.fido.asmapi.DialogHelper;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.LocalBroadcaster;
import com.ixdario.fido.asmapi.LoginCallback;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HistoryAccountData;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.third.ThirdAccountLogin;
import com.hihonor.hnid.third.ThirdAccountManager;
import com.hihonor.hnid.ui.common.login.LoginBaseActivity;
import com.hihonor.hnid.ui.common.login.LoginUserNameEditor;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwradiobutton.widget.HwRadioButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.util.ArrayList;

/**
 * 开机向导登录页面 <br>
 */
@NBSInstrumented
public class StartUpGuideLoginActivity extends LoginBaseActivity implements LoginCallback
{
    /**
     * 获取手机号按钮
     */
    private HwButton tvGetPhoneNumber = null;

    protected HnAccount mHnAccount = null;

    private SoftKeyBoardListener mSoftKeyBoardListener = null;

    private LoginUserNameEditor mCheckAccountEdit;

    private String mRegisteredPhoneNumber = "";

    // 启动本页面的方式
    private HnAccountConstants.StartActivityWay startActivityWay = HnAccountConstants.StartActivityWay.Default;

    private ThirdAccountManager thirdAccountManager;

    private ThirdAccountLogin thirdAccountLogin;

    private String mCurrentHc;

    private boolean isStartForGoToAccountCenter = true;

    private boolean mIsFromOneKeyLoadingError = false;

    private boolean mIsFromQrLogin = false;

    private boolean mIsFromOneKeyLogin = false;

    private String mCacheTelCodeFromLoginBySms;

    private String mCacheCountryIsonCodeFromLoginBySms;

    /**
     * Stays -1 until set; QR login sets it to 5.
     */
    private int loginScene = -1;

    private String phoneFromSMSLogin = null;

    private boolean isLoginBySMS = false;

    private boolean isReturnFromOnekey = false;

    private boolean isVerifyPwdFinish = false;

    private ArrayList<HistoryAccountData> historyAccounts;

    /**
     * Index into historyAccounts picked on the one-key page. It is also passed to the SMS login
     * intent.
     */
    private int which = 0;

    private String phoneNumber1;

    private String phoneNumber2;

    private boolean isFinishToLoginBySms;

    private boolean shouledChangeToCheckAccount;

    private boolean isLoginBySmsUserNameNotExist = false;

    private int mCurrentUiStatus = 0;

    /**
     * Replaced by BaseUtil.checkAccountType on each status check.
     */
    private String mAccountType = "2";

    private void createPhoneNumberSelectDialog()
    {

        String title = getString(R.string.hnid_string_oobe_select_phone_number_dialog_title);


        // This is a one-element array so the anonymous listeners can change the selection. It
        // starts at phoneNumber1 to match radioButton1, which is checked below.
        final String[] phoneNumber = {this.phoneNumber1};

        AlertDialog.Builder selectPhoneDialog = new AlertDialog.Builder(this,
                DialogHelper.getDialogThemeId(this));
        LayoutInflater inflater = LayoutInflater.from(this);
        View selectPhoneLayout = inflater.inflate(R.layout.hnid_oobe_get_phone_number_dialog, null);
        LinearLayout ll_phone_number1 = selectPhoneLayout.findViewById(R.id.ll_phone_number1);
        LinearLayout ll_phone_number2 = selectPhoneLayout.findViewById(R.id.ll_phone_number2);

        final HwRadioButton radioButton1 = selectPhoneLayout.findViewById(R.id.rb_1);
        final HwRadioButton radioButton2 = selectPhoneLayout.findViewById(R.id.rb_2);

        radioButton1.setChecked(true);

        // Each listener sets both radio buttons, so exactly one stays checked. The same listener
        // is attached to the row and to its button, so tapping either one selects that number.
        View.OnClickListener radioButtonClickListener1 = new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);

                LogX.i("StartUpGuideLoginActivity", "radioButtonClickListener1", true);
                radioButton1.setChecked(true);
                radioButton2.setChecked(false);
                phoneNumber[0] = phoneNumber1;
                NBSActionInstrumentation.onClickEventExit();
            }
        };

        View.OnClickListener radioButtonClickListener2 = new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);

                LogX.i("StartUpGuideLoginActivity", "radioButtonClickListener2", true);
                radioButton1.setChecked(false);
                radioButton2.setChecked(true);
                phoneNumber[0] = phoneNumber2;
                NBSActionInstrumentation.onClickEventExit();
            }
        };

        ll_phone_number1.setOnClickListener(radioButtonClickListener1);
        ll_phone_number2.setOnClickListener(radioButtonClickListener2);
        radioButton1.setOnClickListener(radioButtonClickListener1);
        radioButton2.setOnClickListener(radioButtonClickListener2);


        TextView phone_number_1_tv = (HwTextView) selectPhoneLayout.findViewById(R.id.tv_phone_number_1);
        TextView phone_number_2_tv = (HwTextView) selectPhoneLayout.findViewById(R.id.tv_phone_number_2);
        phone_number_1_tv.setText(phoneNumber1);
        phone_number_2_tv.setText(phoneNumber2);

        selectPhoneDialog.setView(selectPhoneLayout);

        selectPhoneDialog.setTitle(title);

        // OK fills in the chosen number, disables the get-number button and moves focus to the
        // password field. Cancel only closes the dialog.
        selectPhoneDialog.setPositiveButton(getString(R.string.hnid_string_ok), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {

                LogX.i("StartUpGuideLoginActivity", "select dialog ok button click",true);
                mUserNameEdit.setText(phoneNumber[0]);
                tvGetPhoneNumber.setEnabled(false);
                //光标定位
                mPasswordEdit.requestFocus();
                dialog.dismiss();

            }
        });

        selectPhoneDialog.setNegativeButton(getString(R.string.hnid_not_allow), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                dialog.dismiss();
            }
        });
        Dialog alertDialog = selectPhoneDialog.create();
        // Touching outside does not close the dialog; only its buttons do.
        alertDialog.setCanceledOnTouchOutside(false);
        addManagedDialog(alertDialog);
        DialogHelper.enableDialogCutoutMode(alertDialog);
        BaseUtil.showDiaglogWithoutNaviBar(alertDialog);

    }

    /**
     * With no cached account this returns without finishing the page. The result is passed back to
     * the caller only for one-key login; in every case the account center is then opened.
     */
    private void checkJumpMyCenter(int resultCode, Intent intent)
    {
        LogX.i("StartUpGuideLoginActivity", "mCurrentHc " + mCurrentHc, false);

        mHnAccount = HnIDMemCache.getInstance(this).getHnAccount();

        if (mHnAccount == null)
        {
            LogX.i("StartUpGuideLoginActivity", "mHnAccount is mull", true);
            return;
        }

        if (mIsFromOneKeyLogin)
        {
            setResult(resultCode, intent);
        }

        LogX.i("StartUpGuideLoginActivity", "mHnAccount is mull and finish StartUpGuideLoginActivity", true);
        startAccountCenter();
        finishActToCenter();
    }

    /**
     * 从指纹入口进入时，若本机已有荣耀账号则返回指纹流程
     *
     * @return true表示可继续登录 false表示已存在账号
     */
    private boolean checkHasAccountFromFinger()
    {
        // The account check is done only for fingerprint entry. Any account of the type already on
        // the device sends the flow back to fingerprint.
        if (HnAccountConstants.StartActivityWay.FromFingerprint == startActivityWay)
        {
            Account[] accountArray = AccountManager.get(this)
                    .getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
            if (accountArray != null && accountArray.length > 0)
            {
                LogX.i("StartUpGuideLoginActivity", "there has hnid account already, please check bind finger type again", true);
                returnByFinferprint();
                return false;
            }
        }
        return true;
    }

    private void checkAccountStatus()
    {
        hideSoftKeyboard();
        String accountName = mCheckAccountEdit.getText().toString().trim();
        // A trimmed empty name shows an error and no status query is made.
        if (TextUtils.isEmpty(accountName))
        {
            showErrorDialog(R.string.Cs_account_error, R.string.CS_i_known);
            return;
        }
        // The detected type is stored in mAccountType so it matches the status query.
        mAccountType = BaseUtil.checkAccountType(accountName);
        mLoginBasePresenter.checkAccountStatus(accountName, mAccountType);
    }

    private void checkNeedJumpOnekeyLogin()
    {
        LogX.i("StartUpGuideLoginActivity", "enter checkNeedJumpOnekeyLogin", true);
        // When simple login is supported, this page hands over to SMS login. The SMS page gets a
        // copy of this page's extras.
        if (isSupportSimpleLogin())
        {
            LogX.i("StartUpGuideLoginActivity", "isSupportSimpleLogin jump Login Or Register By SMS", true);
            Intent smsIntent = IntentFactory.createSmsLoginIntent(which, getRequestTokenType());
            smsIntent.putExtras(getIntent().getExtras());
            startActivityForResult(smsIntent,
                    HnAccountConstants.RequestActivity.RequestCode_JUMP_SMS_LOGIN.ordinal());
        }
    }

    private void addKeyBoardChangeListener()
    {
        // An existing listener is reused with its stored height reset to 0, so a second one is not
        // created. The callback is replaced on each call.
        if (mSoftKeyBoardListener == null)
        {
            mSoftKeyBoardListener = new SoftKeyBoardListener(this);
        }
        else
        {
            LogX.i("StartUpGuideLoginActivity", "keyBoardChangeListener is exists", true);
            mSoftKeyBoardListener.rootViewVisibleHeight = 0;
        }

        mSoftKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener()
        {
            @Override
            public void keyBoardShow(int height)
            {
                LogX.i("StartUpGuideLoginActivity", "SoftKeyBoardListener is show", true);

            }

            @Override
            public void keyBoardHide(int height)
            {
                LogX.i("StartUpGuideLoginActivity", "SoftKeyBoardListener is hide", true);
            }
        });
    }

    private void dealRequestActivityResult(final int requestCode, final int resultCode, final Intent data,
            HnAccountConstants.RequestActivity activity)
    {
        switch (activity)
        {
            case RequestCode_LoginActivity:
            case RequestCode_RegistActivity:
                LogX.i("StartUpGuideLoginActivity", "resultCode:" + resultCode + "requestCode:" + requestCode, true);
                if (Activity.RESULT_OK == resultCode)
                {
                    returnStartActivity(resultCode, data);
                }
                break;
            case RequestCode_WeixinActivity:
            case RequestCode_Third_CheckIdentity:
            case RequestCode_Third_Bind_Verify_Phone:
                // 第三方登录，绑定，校验返回
                if (thirdAccountManager != null)
                {
                    thirdAccountManager.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case RequestCode_SMS_Login:
                dealSMSLoginResult(resultCode, data);
                break;
            case RequestCode_ONE_KEY_Login:
                dealOneKeyLoginResult(resultCode, data);
                break;
            // The QR flags and loginScene 5 are set before the result is handled, so the code that
            // follows can see them.
            case RequestCode_QR_Login:
                mIsFromQrLogin = true;
                loginScene = 5;
                dealQrLoginResult(resultCode, data);
                break;
            case RequestCode_Set_Login_Birthday:
                if (Activity.RESULT_OK == resultCode)
                {
                    thirdAccountLogin.setBirthdaySuccess();
                }
                else
                {
                    // If setting the birthday fails or is cancelled, the cached account is cleared
                    // so the half-finished third-party login is not kept.
                    HnIDMemCache.getInstance(getApplicationContext()).setCachedHnAccount(null);
                }
                break;
            case RequestCode_BindFingerActivity:
                requestCodeBindFingerActivity();
                break;
            // The result code and data of the SMS page are passed straight through to the caller,
            // and this page finishes whatever the outcome.
            case RequestCode_JUMP_SMS_LOGIN:
                LogX.i("StartUpGuideLoginActivity", "RequestCode_JUMP_SMS_LOGIN finish StartUpGuideLoginActivity", true);
                setResult(resultCode, data);
                finish();
                break;
            default:
                LogX.i("StartUpGuideLoginActivity", "retActivity default", true);
                break;
        }
    }

    /**
     * 用于处理扫二维码登录的结果 <br>
     *
     * @param resultCode resultCode
     * @param data       data
     */
    private void dealQrLoginResult(int resultCode, Intent data)
    {
        LogX.i("StartUpGuideLoginActivity", "enter dealQrLoginResult", true);
        // 12000 is handled exactly like RESULT_OK. Other codes are only logged and leave the page
        // open.
        if (Activity.RESULT_OK == resultCode || 12000 == resultCode)
        {
            if (isStartForGoToAccountCenter)
            {
                setResult(Activity.RESULT_OK);
                startAccountCenter();
                finishActToCenter();
            }
            else
            {
                exit(Activity.RESULT_OK, getIntentFromMemCache());
            }
        }
        else
        {
            LogX.i("StartUpGuideLoginActivity", "dealQrLoginResult ,uncatch resultCode =" + resultCode, true);
        }
        LogX.i("StartUpGuideLoginActivity", "leave dealQrLoginResult", true);
    }

    private void dealSMSLoginResult(int resultCode, Intent data)
    {
        // 12000 counts as success here too. isLoginBySMS must be set before onLoginedComplete,
        // which runs the completion flow.
        if (Activity.RESULT_OK == resultCode || 12000 == resultCode)
        {
            isLoginBySMS = true;
            onLoginedComplete(true, data);
        }
        else
        {
            if (data != null)
            {
                if (data.getBooleanExtra("FLAG_TWOFACTOR_LOGIN_BY_PASSWORD", false))
                {
                    boolean shouldEnableButton = data
                            .getBooleanExtra("FLAG_TWOFACTOR_LOGIN_SHOULD_ENABLE_BUTTON", false);
                    if (shouldEnableButton)
                    {
                        phoneFromSMSLogin = mUserNameEdit != null ? mUserNameEdit.getText().toString().trim() : "";
                        enableSmsLoginBtn(false);
                    }
                }

                if (data.getBooleanExtra("LOGIN_BY_SMS_USERNAME_NOT_EXIST", false))
                {
                    isLoginBySmsUserNameNotExist = true;
                }

                // A return flagged fromSystemSetting switches to UI status 2. The entry report is
                // sent only when the page was in status 1. The returned user name is then locked
                // in the field and the password is cleared.
                if (data.getBooleanExtra("fromSystemSetting", false))
                {
                    isFinishToLoginBySms = true;
                    shouledChangeToCheckAccount = false;
                    if (mCurrentUiStatus == 1) {
                        startReport("HNID_ENTRY_LOGIN_BY_PASSWORD_ACTIVITY");
                    }
                    showViewByStatus(2, true);
                    String userName = data.getStringExtra("userName");
                    String code = data.getStringExtra("FLAG_TEL_CODE");
                    if (BaseUtil.isChinaSupportGlobalLogin())
                    {
                        mCacheTelCodeFromLoginBySms = code;
                        mCacheCountryIsonCodeFromLoginBySms = data.getStringExtra("countryIsoCode");
                    }
                    // Mainland builds only. The code is normalised to a 00 prefix, so "+852" and
                    // "852" both become "00852". It is then put in front of the user name unless
                    // it is "0086". For example, "+852" with "12345678" gives "0085212345678". The
                    // value cached above is the raw code from before this step.
                    if (!Features.isOverSeaVersion() && !TextUtils.isEmpty(code))
                    {
                        if (code.startsWith("+"))
                        {
                            code = code.replace("+", "00");
                        }

                        if (!code.startsWith("00"))
                        {
                            code = "00" + code;
                        }

                        if (!TextUtils.isEmpty(userName))
                        {
                            if (!"0086".equals(code))
                            {
                                userName = code + userName;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(userName))
                    {
                        mUserNameEdit.setText(userName);
                        mUserNameEdit.setEnabled(false);
                        if(mPasswordEdit != null)
                        {
                            mPasswordEdit.setText("");
                        }
                    }
                }
            }
        }
    }

    private void dealOneKeyLoginFlag(Intent data)
    {
        LogX.i("StartUpGuideLoginActivity", "dealOneKeyLoginFlag",true);
        if(data == null)
        {
            LogX.i("StartUpGuideLoginActivity","intent is null",true);
            return;
        }
        // isReturnFromOnekey is only ever set to true here, never cleared. isVerifyPwdFinish is
        // overwritten on each call and becomes false when the extra is missing.
        boolean isFromOneKeyLogin = data.getBooleanExtra("isfromonekey", false);
        // 密码验证页面返回标记
        isVerifyPwdFinish = data.getBooleanExtra("isVerifyPwdFinish", false);
        if(isFromOneKeyLogin)
        {
            LogX.i("StartUpGuideLoginActivity","check login isReturnFromOnekey",true);
            isReturnFromOnekey = true;
        }
    }

    private void dealOneKeyLoginResult(int resultCode, Intent data)
    {
        LogX.i("StartUpGuideLoginActivity", "enter dealOneKeyLoginResult",true);

        if(data != null)
        {
            // 从一键登录页面过来的
            isReturnFromOnekey = data.getBooleanExtra("isReturnFromOneKey", false);
            // 密码验证页面返回标记
            isVerifyPwdFinish = data.getBooleanExtra("isVerifyPwdFinish", false);
        }

        // The extras are read first. A RESULT_OK then forces isReturnFromOnekey to true, whatever
        // the extra said. dealSMSLoginResult treats RESULT_OK as success and sets isLoginBySMS.
        if(Activity.RESULT_OK == resultCode)
        {
            LogX.i("StartUpGuideLoginActivity", "result is ok",true);
            isReturnFromOnekey = true;
            dealSMSLoginResult(resultCode, data);
        }
        else if(10003 == resultCode)
        {
            LogX.i("StartUpGuideLoginActivity", "ONE_KEY_LOADING_ERROR_RESULT_CODE do nothing",true);
            mIsFromOneKeyLoadingError = true;
            which = data !=null ? data.getIntExtra("selectHistoryWhich",0) : 0;

            // The size check keeps "which" in range; it defaults to 0 when the extra is missing.
            // If the chosen history account is not of type "2", the normal login view is shown and
            // the SMS jump is skipped.
            if(CollectionUtil.isNotEmpty(historyAccounts) && historyAccounts.size() > which && !"2".equals(BaseUtil.checkAccountType(historyAccounts.get(which).getmAccountName())))
            {
                LogX.i("StartUpGuideLoginActivity","normal login",true);
                setContentView();
                return;
            }

            // Jumping to SMS needs two things: the business app or the caller package is
            // registered, and the site registers by phone. Otherwise the normal login view is
            // used. That result comes back under RequestCode_JUMP_SMS_LOGIN, which finishes this
            // page.
            if (mIsFromOneKeyLoadingError && (SiteCountryDataManager.getInstance().containRegisterApp(getBusinessPackageName())
                    || SiteCountryDataManager.getInstance().containRegisterApp(getPackageNameFromIntent()))
                    && SiteCountryDataManager.getInstance().registerMethodIsPhone(this))
            {
                LogX.i("StartUpGuideLoginActivity", "dealOneKeyLoginResult jump Login Or Register By SMS",true);

                Intent smsIntent = IntentFactory.createSmsLoginIntent(which,getRequestTokenType());
                smsIntent.putExtras(getIntent().getExtras());
                startActivityForResult(smsIntent,
                        HnAccountConstants.RequestActivity.RequestCode_JUMP_SMS_LOGIN.ordinal());
            }
            else
            {
                LogX.i("StartUpGuideLoginActivity","normal login",true);
                setContentView();
            }
        }
        else if(11000 == resultCode)
        {
            LogX.i("StartUpGuideLoginActivity","result code is onekeylogin cancel, finish StartUpGuideLoginActivity",true);
            isReturnFromOnekey = true;
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
        else if(12009 == resultCode)
        {
            // This marks FIDO risk control and then falls back to the normal login view.
            LogX.i("StartUpGuideLoginActivity","normal login",true);
            isFidoLoginRiskControl = true;
            setContentView();
        }
        else if(12000 == resultCode)
        {
            dealSMSLoginResult(resultCode, data);
        }
        else if(isOOBELogin())
        {
            dealOpenSdkStartActivityWay();
        }
    }

    private void dealOpenSdkStartActivityWay()
    {
        LogX.i("StartUpGuideLoginActivity", "dealOpenSdkStartActivityWay", true);
        if (isOOBELogin())
        {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("isSuccess", true);
            // Only the OOBE app flow ends here, cancelling with no data. Other OOBE starts stay on
            // this page.
            if (isOOBEAppLogin())
            {
                LogX.i("StartUpGuideLoginActivity", "oobeapp", true);
                setResult(Activity.RESULT_CANCELED, null);
                finish();
            }
            LogX.i("StartUpGuideLoginActivity", "finish StartUpGuideLoginActivity", true);
        }
        else if (BaseUtil.checkHasAccount(this))
        {
            returnStartActivity(Activity.RESULT_OK, null);
        }
    }

    private void dealOtherStartActivityWay(Intent data, String accountName)
    {
        switch (startActivityWay)
        {
            case FromSetting:
                returnFromSetting(accountName);
                break;
            case FromFingerprint:
                returnFromFingerprint(accountName);
                break;
            case FromOOBE:
                returnStartActivity(Activity.RESULT_OK, data);
                break;
            // The OOBE app path returns no data intent.
            case FromOOBEApp:
                returnFromOOBEApp(Activity.RESULT_OK);
                break;
            case FromOpenSDK:
                returnFromOpenSDK(accountName);
                break;
            // OTA returns result code 200, not RESULT_OK.
            case FromOTA:
                returnStartActivity(200, data);
                break;
            default:
                returnFromDefault(accountName);
                break;
        }
    }

    private void dealShowType()
    {
        // During OOBE or OTA the navigation UI is hidden. The page closes at once if an account
        // already exists.
        if (isOOBELogin() || DataAnalyseUtil.isFromOTA())
        {
            hideNavigationUI();
            if (BaseUtil.checkHasAccount(this))
            {
                LogX.i("StartUpGuideLoginActivity",
                        "this is second login or has already account, finish StartUpGuideLoginActivity", true);
                finish();
            }
        }
    }

    private void dealSkipResult(int resultCode, Intent data)
    {
        LogX.i("StartUpGuideLoginActivity", "enter dealSkipResult", true);
        if (Activity.RESULT_OK == resultCode)
        {
            oobeSkip();
        }
        else if (Activity.RESULT_CANCELED == resultCode)
        {
            // A cancel counts as a skip only when the returned intent carries isSuccess. A new
            // intent with isSuccess is then passed back.
            if (data != null && data.getBooleanExtra("isSuccess", false))
            {
                LogX.i("StartUpGuideLoginActivity", "isSkip, so finish StartUpGuideLoginActivity", true);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("isSuccess", true);
                setResult(Activity.RESULT_CANCELED, resultIntent);
                finish();
            }
        }
        else if (9999 == resultCode)
        {
            // 放弃注册时回填已注册的手机号
            LogX.i("StartUpGuideLoginActivity", "onActivityResult SEC_RELEASE_NUM_GIVE_UP_REGISTER" + resultCode, true);
            // Only during OOBE: the phone number given up at registration is put back and fully
            // selected, so typing replaces it.
            if (data != null && data.getExtras() != null && isOOBELogin())
            {
                mRegisteredPhoneNumber = data.getStringExtra("registerRealPhoneNumber");
                mUserNameEdit.setText(mRegisteredPhoneNumber);
                mUserNameEdit.selectAll();
            }
        }
    }

    private void dealWithReleaseRegisterRequest(Intent data)
    {
        if (data != null && data.getExtras() != null)
        {
            // Refills the registered number and selects all of it. With no data nothing changes
            // and the page stays open.
            mRegisteredPhoneNumber = data.getStringExtra("registerRealPhoneNumber");
            mUserNameEdit.setText(mRegisteredPhoneNumber);
            mUserNameEdit.selectAll();
            return;
        }
        LogX.i("StartUpGuideLoginActivity", "data is null and finish StartUpGuideLoginActivity", true);
    }

    private void dealWithUnActivateRequest(Intent data)
    {
        LogX.i("StartUpGuideLoginActivity", "enter dealWithUnActivateRequest", true);
        // With no data the page finishes. Otherwise this is treated as a completed login.
        if (data == null)
        {
            LogX.i("StartUpGuideLoginActivity", "data is null and finish StartUpGuideLoginActivity", true);
            finish();
            return;
        }
        onLoginedComplete(true, data);
    }

    private int dip2px(Context context, float dpValue)
    {
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel. For
        // example, 10dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void disMissPop()
    {
        closeContextMenu();
    }

    private void doPermissionResult(final int[] grantResults, View view)
    {
        // Only the first grant result is checked. An empty or null array counts as denied and
        // shows the tip dialog.
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            handleClick(view);
        }
        else
        {
            showPermissionTipDialog();
        }
    }

    private void doWeiXinLogin(String code)
    {
        // 显示等待弹框
        showProgressDialog(getString(R.string.CS_logining_message));
        // 清除缓存中的微信授权码
        ApplicationContext.getInstance().setWeiXinCode("");
        Intent intent = new Intent();
        intent.setAction("com.hihonor.hnid.third.ACTION_WEIXIN_LOGIN_RESP");
        intent.putExtra("third_account_type", HnAccountConstants.ThirdAccountType.WEIXIN);
        // -1 is the value of Activity.RESULT_OK.
        intent.putExtra("resultCode",-1);
        intent.putExtra("code", code);
        LocalBroadcaster.getInstance(this).sendBroadcast(intent);
    }

}
