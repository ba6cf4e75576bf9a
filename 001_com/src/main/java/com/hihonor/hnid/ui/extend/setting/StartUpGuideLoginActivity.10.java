package com.hihonor.hnid.ui.extend.setting;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.IntentSplitUtil;
import com.ixdario.fido.asmapi.LoginCallback3;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.login.LoginBaseActivity;
import com.hihonor.hnid.ui.common.login.LoginUserNameEditor;
import com.hihonor.hnid20.AccountCenter.CenterActivity;
import com.hihonor.hnid20.usecase.welmevia.CommonLogin;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;
import com.hihonor.hnid20.util.HnCloudHelper;
import com.hihonor.utils.HnIdResUtil;
import com.hihonor.widget.HnIdToolbar;
import java.util.List;

public class StartUpGuideLoginActivity extends LoginBaseActivity implements LoginCallback3 {
    private static final String TAG = "StartUpGuideLoginActivity";
    
    /**account_last_step：帐户输入并点击下一步*/
    private static final int CHECK_USER_STATUS_ACCOUNT_LAST_STEP = 1;
    
    /**account_final_step：帐户及密码最终页*/
    private static final int CHECK_USER_STATUS_ACCOUNT_FINAL_STEP = 2;
    private static final String mCommonType = "0";
    /**
     * Holds the server "exist" string, compared with "0" and "1".
     */
    private String mUserAccountExit;
    
    private boolean mPasswordExit;
    /**
     * Compared with "1" and "2" in the account-status handlers.
     */
    private String mAccountType = "2";
    private  HnIdToolbar mHnIdToolbar;
    private boolean isShowChinaArg = false;
    
    private String mAccountAnonymous;
    private String mAccountName;
    private String mNickName;
    private boolean mSupportComponent;
    private Intent mIntent = new Intent();
    private boolean misHandleBindPhone;

    /**
     * Non-cancelable, so the user must either continue creation or leave. Leaving skips OOBE, or
     * else reports back, broadcasts exit and finishes.
     */
    private void showRootedDialog(final Bundle savedInstanceState, final boolean needSetContentView) {
        AlertDialog rootedDialog = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this))
                .setTitle(getResources().getString(R.string.CS_title_tips))
                .setMessage(BaseUtil.getBrandString(this, R.string.hnid_root_tip_zj))
                .setPositiveButton(R.string.CloudSetting_root_go_on, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        handlePostCreate(savedInstanceState, needSetContentView);
                        arg0.dismiss();
                        loginProcessReport("click rooted dialog positive button");
                    }
                }).setNegativeButton(R.string.CloudSetting_root_not_use, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        loginProcessReport("click rooted dialog negative button");
                        if (isOOBELogin()) {
                            oobeSkip();
                        } else {
                            LogX.i(TAG, "returnByFingerprint and finish StartUpGuideLoginActivity", true);
                            returnByFinferprint();
                            sendExitLocalBrd();
                            finish();
                        }
                    }
                }).setCancelable(false).create();
        // Nothing is shown once the activity is finishing.
        if (!isFinishing()) {
            addManagedDialog(rootedDialog);
            LogX.i(TAG, "ShowRootedDialog", true);
            hasShowRootDialog = true;
            DialogHelper2.enableDialogCutoutMode(rootedDialog);
            // A stale window token throws BadTokenException here; it is logged and swallowed.
            try {
                if (mDialog == null) {
                    BaseUtil.showDiaglogWithoutNaviBar(rootedDialog);
                } else {
                    mDialog = rootedDialog;
                    DialogHelper2.resetDialogShowing(mDialog, true);
                    mDialog.dismiss();
                }
            } catch (WindowManager.BadTokenException e) {
                LogX.e(TAG, "ShowRootedDialog error: " + e.getMessage(), true);
            }
        }
    }    
    
    private void showViewByStatus(int status, boolean showLoginBySms) {
        String methed = "showViewByStatus = ";
        LogX.i(TAG, methed + status, true);
        // The two-step component layout needs component support, both content views inflated and a
        // non-OTA entry. Otherwise only the register and bind views are adjusted.
        if ((LoginLevelUtils.supportComponent(mIsFromAboveMAGIC80 || mSupportComponent)
                && mWelcomeContent != null && mCheckAccountContent != null) && !DataAnalyseUtil.isFromOTA()) {
            // Unknown status values are stored but change no views.
            mCurrentUiStatus = status;
            if (CHECK_USER_STATUS_ACCOUNT_LAST_STEP == status) {
                mWelcomeContent.setVisibility(View.GONE);
                mCheckAccountContent.setVisibility(View.VISIBLE);
                // Returning to the account step clears the typed name.
                mUserNameEdit.setText("");
                handleBackIcon();
                showBottomView();
                handlerBindBluerView();
            } else if (CHECK_USER_STATUS_ACCOUNT_FINAL_STEP == status) {
                if (showLoginBySms) {
                    setLoginBySmsTxtVisibility(View.VISIBLE);
                    // Remembers the SMS-link state for later visibility checks.
                    hideLoginBySmsTxtFlag = false;
                } else {
                    setLoginBySmsTxtVisibility(View.GONE);
                    hideLoginBySmsTxtFlag = true;
                }
                mWelcomeContent.setVisibility(View.VISIBLE);
                mCheckAccountContent.setVisibility(View.GONE);
                if (mHnIdToolbar != null) {
                    mHnIdToolbar.setNavigationIconVisibility(View.VISIBLE);
                }
                hideBottomView();
                handlerBindBluerView();
            }
            initAgr(this);
        } else {
            if (Features.isOverSeaVersion()) {
                // Overseas builds show the overseas register layout only while Google login is
                // visible, and the normal register layout otherwise.
                if (mGoogleLoginLayout != null && mGoogleLoginLayout.getVisibility() == View.VISIBLE) {
                    if (mRegisterLayout != null) {
                        mRegisterLayout.setVisibility(View.GONE);
                    }
                    if (mOverseaRegisterAccountLayout != null) {
                        mOverseaRegisterAccountLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mRegisterLayout != null) {
                        mRegisterLayout.setVisibility(View.VISIBLE);
                    }
                    if (mOverseaRegisterAccountLayout != null) {
                        mOverseaRegisterAccountLayout.setVisibility(View.GONE);
                    }
                }
            }
            if (Features.isOverSeaVersion()) {
                handlerBindOverseaBluerView();
            } else {
                handlerBindBluerView();
            }
        }
    }

    /** start account center */
    private void startAccountCenter() {
        LogX.i(TAG, "enter startAccountCenter", true);
        try {
            Intent intent = new Intent();
            intent.setClass(this, CenterActivity.class);
            intent.putExtra("isGoToWelcome", true);
            intent.putExtra("accountName", mAccountName);
            intent.putExtra("nickName", mNickName);
            intent.putExtra("transID", mTransID);
            intent.putExtra("from_honor_for_settings", mIsFromAboveMAGIC80);
            intent.putExtra("accountAnonymous", mAccountAnonymous);
            if (mIntent != null) {
                String callingPackageName = mIntent.getStringExtra("callingpackage");
                if (TextUtils.isEmpty(callingPackageName)) {
                    LogX.i(TAG, "sendCallingPackageName fail", true);
                } else {
                    intent.putExtra("callingpackage", callingPackageName);
                }
            }
            // Caller extras are copied after the explicit ones, so a caller key of the same name
            // overrides them.
            if (mIntent != null && mIntent.getExtras() != null) {
                intent.putExtras(mIntent.getExtras());
            }
            // isGoToAccountCenterLoginSuc starts true, so CLEAR_TOP is set unless it was cleared
            // elsewhere.
            if (isGoToAccountCenterLoginSuc || DeviceUtils3.isLargeScreenDevice(this)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            
            IntentSplitUtil.markSplitSecondMode(intent);
            startActivity(intent, false);
            // The open animation is applied once after a bind-phone flow, then the flag is reset.
            if (misHandleBindPhone) {
                overridePendingTransition(HnIdResUtil.getHnAnimId(this, "activity_open_enter",
                        R.anim.activity_open_enter),
                        HnIdResUtil.getHnAnimId(this, "activity_open_exit", R.anim.activity_open_exit));
                misHandleBindPhone = false;
            }
        } catch (Exception e) {
            LogX.w(TAG, e.getClass().getSimpleName(), true);
        }
    }
    
    private HnAccountConstants.StartActivityWay startActivityWay = HnAccountConstants.StartActivityWay.Default;
    private void startActivityWayProcess(int position, ComponentName mComponentName, String callingPackage) {
        // Positions outside 1..values().length-1 leave startActivityWay unchanged, including 0.
        if (position > 0 && position < HnAccountConstants.StartActivityWay.values().length) {
            startActivityWay = HnAccountConstants.StartActivityWay.values()[position];
        }
        // Entry through one of these three account-manager activities counts as coming from
        // settings unless already FromApp, and back stays enabled. Only this branch passes the way
        // to the superclass.
        if (mComponentName != null
                && (mComponentName.getClassName()
                .equalsIgnoreCase("com.hihonor.hnid.manager.accountmgr.AuthenticatorActivity")
                || mComponentName.getClassName()
                .equalsIgnoreCase("com.hihonor.hnid.manager.AccountManagerActivity") || 
                mComponentName.getClassName().equalsIgnoreCase("com.hihonor.hnid.manager.accountmgr.auth.GetTokenActivity"))) {
            if (HnAccountConstants.StartActivityWay.FromApp != startActivityWay) {
                startActivityWay = HnAccountConstants.StartActivityWay.FromSetting;
                super.setStartActivityWay(startActivityWay);
            }
            setBackEnabled(true);
        } else if (HnAccountConstants.StartActivityWay.FromOOBEApp == startActivityWay) {
            setBackEnabled(false);
        } else if ((!TextUtils.isEmpty(callingPackage)
                && "com.hihonor.hnstartupguide".equalsIgnoreCase(callingPackage))
                || HnAccountConstants.StartActivityWay.FromOOBE == startActivityWay) {
            startActivityWay = HnAccountConstants.StartActivityWay.FromOOBE;
            setBackEnabled(false);
        } else {
            // Only entries matching none of the cases above run init().
            init();
        }
    }
    
    private void startToHnCloud(final int resultCode, final Intent data) {
        // On non-large screens, center info is fetched and the one-key-login result set before the
        // cloud guide decides anything.
        if (!DeviceUtils3.isLargeScreenDevice(this)) {
            getMyCenterInfoFromServer();
            if (mIsFromOneKeyLogin) {
                setResult(resultCode, data);
            }
        }
        HnCloudHelper.startSynGuideHnCloud(this, new HnCloudHelper.HnCloudGuideCallback() {

            @Override
            public void noGotoHnCloud() {
                // Guide callbacks may arrive off the main thread, so UI work and finish are posted
                // to it.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        
                        if (mIsFromAboveMAGIC80) {
                            checkJumpMyCenter(resultCode, data);
                            getMyCenterInfoFromServer();
                        } else {
                            LogX.i(TAG, "startAccountCenter", true);
                            startAccountCenter();
                            loginProcessReport("out page login complete, finish StartUpGuideLoginActivity.");
                            if (mIsFromOneKeyLogin) {//快速登录
                                // Permission flags are stripped from data before it is returned as
                                // the result.
                                removeAttackPermissionFlags(data);
                                setResult(resultCode, data);
                            }
                            finish();
                        }                      
                    }
                });
            }

            @Override
            public void onAction(final boolean isNeedOpenAccountCenter) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {                                        
                        // Large screens always go to the account center, whatever the guide
                        // returns.
                        if (isNeedOpenAccountCenter || DeviceUtils3.isLargeScreenDevice(StartUpGuideLoginActivity.this)) {
                            getMyCenterInfoFromServer();
                            checkJumpMyCenter(resultCode, data);
                            return;
                        }

                        StartUpGuideLoginActivity.this.finish();
                    }
                });
            }
        });
    }
    
    private boolean hasShowRootDialog = false;
    
    /**
     * Default true makes the account center open with CLEAR_TOP.
     */
    private boolean isGoToAccountCenterLoginSuc = true;
    
    private boolean mIsFromAboveMAGIC80 = false;

    private boolean mIsFromOneKeyLogin = false;
    
    private View mWelcomeContent;
    private AlertDialog mDialog = null;
    private int mCurrentUiStatus = 0;

    private LinearLayout mCheckAccountContent;
    private LoginUserNameEditor mCheckAccountEdit;
    private String mCheckAccountIsoCode;
    private int mCheckAccountSiteID;

    private String mCheckAccountType;
    private boolean mPhoneExit;
    private String mDeviceUsedStatus;
    private LinearLayout mRegisterLayout;
    private LinearLayout mOverseaRegisterAccountLayout;
    private LinearLayout mGoogleLoginLayout;
    //是否隐藏验证码登录
    private boolean hideLoginBySmsTxtFlag;

    private void userFocusChangeCheck(boolean hasFocus) {
        LogX.e(TAG, "onFocusChangeCheck  " + hasFocus, true);
        // Losing focus with a non-empty name clears the error text and re-evaluates the login
        // button.
        if (!hasFocus && mUserNameEdit.getText().length() != 0) {  
            DialogHelper2.setErrorText("", userErrorTip); 
            //set loginBtn enable
            setLoginBtnEnable();
        }
    }
    
    /**
     * Any edit marks the name as typed rather than picked from history.
     */
    private void userTextChange(CharSequence utils, int start, int before, int count) {
        mUserNameEdit.setHistory(false);
        mIsHistoryAccount = false;
        if (before == 0) {
            // Keeps only the changed span [start, start + count) of the watched text and puts the
            // cursor after it. For example, text "abc" with start 1, before 0 and count 2 leaves
            // "bc" with the cursor at 2. start + count must not exceed the text length, or
            // substring throws.
            mUserNameEdit.setText(utils.toString().substring(start, start + count));
            mUserNameEdit.setSelection(count);
        } else if (count == 0) {
            mUserNameEdit.setText("");
        } else {
            mUserNameEdit.setText(utils.toString().substring(start, start + count));
            mUserNameEdit.setSelection(count);
        }
    }
    
    private void verifyCode(ErrorStatus errorStatus, String userName,int siteId, boolean isAddPwd) {
        // The password comes from the shared ApplicationContext, not from the edit field.
        UserLoginData userLoginData = new UserLoginData.UserLoginDataBuilder(userName,
                ApplicationContext
                        .getInstance().getPassword()).setSiteID(siteId)
                .setFromChooseAccount(isFromChooseAccount)
                .setReqTokenType(getRequestTokenType())
                .setFromThirdAccAccount(isThirdAccLogin())
                .setFromQuickLogin(HnAccountConstants.StartActivityWay.FromOpenSDK == getStartActivityWay())
                .setClientAndChannel(getAppId(), getChannelId())
                .setSiteDomain(mSiteDomain)
                .setLoginLevel(mLoginLevel)
                .setOauthDomain(mOauthDomain)
                .setHomeZone(mHomeZone)
                .build();

        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.welmevia.verify"
                + ".VerifyWelmeViaActivity");
        intent.putExtra("userlogindata", userLoginData);
        intent.putExtra("error_code", errorStatus.getErrorCode());
        intent.putExtra("login_type_flag", new CommonLogin());
        intent.putExtra("userName", userName);
        intent.putExtra("new_scene", isNewSCENE);
        intent.putExtra("popup_flag", true);
        intent.putExtra("exist", mUserAccountExit);
        intent.putExtra("sL", mLoginLevel);
        intent.putExtra("accountType", BaseUtil.checkAccountType(userName));
        intent.putExtra("siteId", siteId);
        intent.putExtra("transID", mTransID);
        intent.putExtra("isAddPwd", isAddPwd);
        int requestCode;
        // OTA entry and errors 70002404 or 70002401 use request code 6365, all others 6363. The
        // result handler tells the two paths apart by this code.
        if (DataAnalyseUtil.isFromOTA()|| 70002404 == errorStatus.getErrorCode()
                || 70002401 == errorStatus.getErrorCode()) {
            requestCode = 6365;
        } else {
            requestCode = 6363;
        }

        intent.putExtra("topActivity", getTopActivity());
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void addPasswordStrategy(ErrorStatus error, Bundle responseInfo) {
        String msg = null;
        // 70002405 gets the existing-user reminder and a report with the migrate flag. Every other
        // code is treated as a missing password.
        if (error.getErrorCode() == 70002405) {
            msg = getString(R.string.password_reminder_for_existing_users);
            startReport("HNID_LOGIN_BY_PASSWORD_FAIL_MIGRATE_USER",
                    new HiAnalyticsUtil.BuildParams().addSecurityLevel(mLoginLevel).addIsRegisterNewAccount(true)
                            .addMigrateFlag(true).build());
        } else {
            msg = getString(R.string.Cs_add_password);
            startReport("HNID_LOGIN_BY_PASSWORD_FAIL_NO_PASSWORD_USER",
                    new HiAnalyticsUtil.BuildParams().addSecurityLevel(mLoginLevel).addIsRegisterNewAccount(false)
                            .addMigrateFlag(false).build());
        }
        
        DialogHelper2.DialogCallback2 callBack = new DialogHelper2.DialogCallback2() {

            @Override
            public void performCancel(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void performClick(DialogInterface dialog) {
                // Confirming re-runs verification with isAddPwd true for the current user and
                // site. Cancelling only dismisses.
                verifyCode(error, mUsername, mSiteIdNotLoginIn, true);
            }
        };
        DialogHelper2.createCustomDialog(this, "", msg, R.string.hnid_not_allow,
                R.string.cs_account_set, callBack);
    }

    @Override
    public int[] bottomFixedView() {
        // Portrait phones and tablets use the base layout. Landscape phones pin these four views
        // instead.
        if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isTabletDevice(this)) {
            return super.bottomFixedView();
        }
        return new int[]{R.id.ll_bottom_left, 
                R.id.not_agreement_layout, 
                R.id.ll_bottom_right,
                R.id.v_bottom_right};
    }


    @Override
    public void checkAccountStatusError(Bundle bundle) {
        // A missing bundle or error entry falls back to the generic account error.
        if (null != bundle && null != bundle.getParcelable("requestError")) {
            ErrorStatus errorStatus = bundle.getParcelable("requestError");
            int errorCode = errorStatus.getErrorCode();
            if (1007 == errorCode) {
                showNoNetworkDialog(bundle);
            } else if (70002409 == errorCode) {
                //oversea: cannot register by phone, switch to email
                if ("1".equals(mAccountType)
                        && BaseUtil.isChinaSupportGlobalLogin() && !BaseUtil.isGrsDefaultChina(this)) {
                    goToRegisterEmailActivity(mCheckAccountEdit.getText().toString().trim());
                } else {
                    showRegisterByPhoneDialog("", getString(R.string.hnid_account_is_not_exst));
                }
            } else if (4098 == errorCode) {
                AlertDialog.Builder builder = DialogHelper2
                        .createDialogFromResource(this, R.string.CS_ERR_for_unable_get_data, 0);
                AlertDialog dialog  = builder.create(); 
                addManagedDialog(dialog);
                DialogHelper2.enableDialogCutoutMode(dialog);
                BaseUtil.showDiaglogWithoutNaviBar(dialog);
            } else if (70008800 == errorCode) {
                showErrorDialog(R.string.hnid_risk_refuse_req, R.string.CS_i_known);
            } else {
                showErrorDialog(R.string.Cs_account_error, R.string.CS_i_known);
            }
        } else {
            showErrorDialog(R.string.Cs_account_error, R.string.CS_i_known);
        }
    }


    /**
     * bundle is dereferenced without a check, so it must not be null. Branches are tried in order
     * and the first match wins, so the low-level SMS route only applies when the account-exists
     * check above did not match.
     */
    @Override
    public void checkAccountStatusSuccess(Bundle bundle) {
        mUserAccountExit = bundle.getString("exist");
        mPasswordExit = bundle.getBoolean("passwordStatus");
        mCheckAccountType = bundle.getString("accountType");
        mPhoneExit = bundle.getBoolean("phoneStatus");
        // 0 for not be used; 1: used
        mDeviceUsedStatus = bundle.getString("deviceUsedStatus");
        // Either status missing aborts with the generic error. Fields read above keep their new
        // values.
        if (TextUtils.isEmpty(mUserAccountExit) || TextUtils.isEmpty(mDeviceUsedStatus)) {
            showErrorDialog(R.string.Cs_account_error, R.string.CS_i_known);
            return;
        }

        isShowChinaArg = true;
        int siteId = bundle.getInt("siteID");
        String mCheckAccountCountryISOCode = "";
        String mCheckAccountCountryCode = "";
        List<SiteInfo> siteInfoList = bundle.getParcelableArrayList("siteInfoList");
        // Looks up the site matching siteId. A server-sent registration country wins over the ISO
        // code. Both codes stay empty when siteId is below 1 or nothing matches.
        if (siteId >= 1 && siteInfoList != null) {
            for (SiteInfo tmpSiteInfo : siteInfoList) {
                if (tmpSiteInfo != null && siteId == tmpSiteInfo.getSiteID()) {
                    String tmpCy = tmpSiteInfo.getRegCy();
                    //tmpCy值以服务器下发为准,若服务器未下发则用ISO码
                    mCheckAccountCountryISOCode = TextUtils.isEmpty(tmpCy) ? tmpSiteInfo.getISOCode():tmpCy;
                    mCheckAccountCountryCode = tmpSiteInfo.getCy();  
                    break;
                }
            }
        }

        // A missing site ID with an existing account falls back to the site list only when it has
        // exactly one entry. The China agreement then shows only for site 1; otherwise
        // isShowChinaArg stays true.
        if (siteId < 1 && "1".equals(mUserAccountExit)) {
            if (siteInfoList != null && siteInfoList.size() == 1) {
                SiteInfo siteInfo = siteInfoList.get(0);
                mCheckAccountSiteID = siteInfo.getSiteID();
                mCheckAccountIsoCode = siteInfo.getISOCode();
                isShowChinaArg = mCheckAccountSiteID == 1;
            }
            showViewByStatus(CHECK_USER_STATUS_ACCOUNT_FINAL_STEP, false);
            mUserNameEdit.setText(mCheckAccountEdit.getText().toString().trim());
            mUserNameEdit.setEnabled(false);
            mPasswordEdit.setText("");
        } else if (mCommonType.equals(mUserAccountExit) && !"2".equals(mAccountType)) {
            //oversea: cannot register by phone, switch to email
            if ("1".equals(mAccountType)
                    && BaseUtil.isChinaSupportGlobalLogin() && !BaseUtil.isGrsDefaultChina(this)) {
                goToRegisterEmailActivity(mCheckAccountEdit.getText().toString().trim());
            } else {
                showErrorDialog(R.string.Cs_account_error, R.string.CS_i_known);
            }
        } else if (mCommonType.equals(mLoginLevel)) {
            LogX.i(TAG, "checkAccountStatusSuccess -- low level login.Go to LoginBySmsActivity", true);
            goToLoginBySmsActivity(mLoginLevel, false, mCheckAccountCountryISOCode,
                        mCheckAccountCountryCode);
        } else if (!mCommonType.equals(mUserAccountExit) && !"2".equals(mAccountType)) {
            showViewByStatus(CHECK_USER_STATUS_ACCOUNT_FINAL_STEP, false);
            
            startReport("HNID_ENTRY_LOGIN_BY_PASSWORD_ACTIVITY");
            mUserNameEdit.setText(mCheckAccountEdit.getText().toString().trim());
            mUserNameEdit.setEnabled(false);
        } else {
            // Password login only when the account exists, this device was never used and a
            // password is set. Every other case falls back to SMS login.
            if ("1".equals(mUserAccountExit) && 
                    "0".equals(mDeviceUsedStatus) && mPasswordExit) {
                //用户使用过，且当前设备未使用过
                mUserNameEdit.setText(mCheckAccountEdit.getText().toString().trim());
                mUserNameEdit.setEnabled(false);
                if (null != mPasswordEdit) {
                    mPasswordEdit.setText("");
                }
                showViewByStatus(CHECK_USER_STATUS_ACCOUNT_FINAL_STEP, false);
                startReport("HNID_ENTRY_LOGIN_BY_PASSWORD_ACTIVITY");
            } else {
                goToLoginBySmsActivity(mLoginLevel, false, mCheckAccountCountryISOCode,
                        mCheckAccountCountryCode);
            }
        }
    }
}
