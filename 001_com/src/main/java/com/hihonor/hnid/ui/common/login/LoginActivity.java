/*
 * Runs the password sign-in screen, covering plain login, binding a third-party account to an
 * existing account, two-release phone-number accounts and quick login started from an open SDK.
 * onCreate reads the launch extras into fields, initView builds the layout, and initResourceRefs
 * wires the inputs. The base activity performs the login and calls back into addPasswordStrategy,
 * registAccountStrategy and dealErrorPasswordStrategy when it fails. Those callbacks open dialogs
 * that lead to verification, registration or SMS login screens, whose results come back through
 * onActivityResult. On a configuration change the layout is rebuilt and the typed username,
 * password and error tips are carried over, while history accounts are loaded on a worker thread
 * and delivered through mHandler.
 */
package com.hihonor.hnid.ui.common.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixdario.fido.asmapi.AccountAvatarUtil;
import com.ixdario.fido.asmapi.AccountIntentFactory2;
import com.ixdario.fido.asmapi.AgreementUtil;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.WindowHelper;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HistoryAccount;
import com.hihonor.hnid.common.account.HistoryAccountData;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.dataanalysis.OpLogItem;
import com.hihonor.hnid.common.dataanalysis.OpLogUtil;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.ConfigUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.StringCommonUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.datatype.selfservice.ForgetData;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.cloudsettings.photo.cache.ImageLoader2;
import com.hihonor.hnid.ui.common.PasswordStyleAdapter;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.usecase.welmevia.CommonLogin;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hnbubble.widget.HnBubbleView;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

@NBSInstrumented
public class LoginActivity extends LoginBaseActivity {
    protected static final String CONNECT_FLAG = "&";

    protected static final String EQUAL = "=";

    protected static final String REQCLIENTTYPE = "reqClientType";

    protected static final String LANGUAGE = "lang";
    protected static final String LOGINCHANNEL = "loginChannel";
    private static final String TAG = "LoginActivity";
    private static final String GERMANY_ISOCODE = "de";
    private static final String TAIWAI_ISOCODE = "tw";
    /**
     * Request codes for the VerifyWelmeViaActivity launch in verifyCode. onActivityResult uses
     * them to tell its results apart, and only the expanded column-screen code leads on to the
     * add-password screen after RESULT_OK.
     */
    private static final int REQUEST_ADD_PSW = 6363;
    private static final int REQUEST_ADD_PSW_EXPAND = 6364;

    /**
     * 是否展示历史账号
     */
    private boolean isShowHistoryAccount = true;
    /**
     * Third-party credentials read from the launch intent in onCreate. They are forwarded
     * unchanged to SMS login, email registration and, for third-party binds, to verification.
     */
    private String mAccessToken;
    private String mAccessTokenSecret;
    private String mOpenID;
    private String mNickName;
    /**
     * Launch extras taken in onCreate. The register and phone-registration flows write further
     * keys such as defaultRegMethod, siteId or isRegisteredOverseas into this same bundle before
     * handing it on, so a later flow started from this screen also carries what an earlier one
     * added.
     */
    private Bundle mBundle;
    private View mCountryCodeLayout;
    private View mCountryArrow;
    private HwTextView mCountryName;
    private HwTextView mTvGiveName;
    private HwTextView mTvNickName;
    private HwButton mBtnLinkOtherAccount;
    /**
     * Country shown in the overseas third-party view. It is filled by the fallback chain in
     * initSiteCountryInfo or by the country picker result, and updateCountryCode pushes it into
     * mBundle and the country label.
     */
    private SiteCountryInfo mCurSiteCountryInfo = null;
    /**
     * Set by initContentView whenever the landscape layout is chosen.
     */
    private boolean mIsScreenOrientationLandScape = false;
    private boolean mIsThirdLogin;
    private HwButton mBtRegister;
    private HwTextView mTvLoginBySms;

    // 第三方账号绑定logo
    private HwImageView mIvThirdBindLogo;

    // 第三方账号绑定描述
    private HwTextView mTvBindDescription;
    // 第三方账号绑定logo map
    private Map<String, Integer> mThirdLogos = new HashMap<>();
    /**
     * Third-party email and its status from the launch intent. Status 1 or 2 allows prefilling the
     * username in initUserNameEditTextAndStatus, and both values are forwarded to SMS login and
     * email registration.
     */
    private String thirdEmailAddress;
    private int thirdEmailStatus;
    /**
     * Third-party type key read from delthirdtype. It picks the bind logo through mThirdLogos and
     * is forwarded as overSeaThirdType to SMS login.
     */
    private String mThirdAccountType;
    private AtomicInteger mPwdErrorCount;

    // 注册入口
    private LinearLayout mRegisterLayout;

    // 协议入口
    private LinearLayout mAgreementLayout;
    private HwTextView mAgreement;
    private HwCheckBox mAgreementCheckbox;
    private HnBubbleView agreementTipPopupWindow;
    /**
     * Receives the history account list that openShowHistoryChoose loads off the main thread;
     * message 100 carries an ArrayList of HistoryAccountData. The list is always stored, but it is
     * only shown when the intent lacks needShowRegisterUsername or sets it to false, so a caller
     * asking for the registered username keeps that name in the field.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                mLoginedNames = (ArrayList<HistoryAccountData>) msg.obj;
                if (getIntent() != null && getIntent().hasExtra("needShowRegisterUsername")) {
                    if (!getIntent().getBooleanExtra("needShowRegisterUsername", false)) {
                        initHistoryUI();
                    }
                } else {
                    initHistoryUI();
                }
            }
            super.handleMessage(msg);
        }
    };
    private HwTextView mTvQuickLoginTips;
    protected HwButton mLoginBtn;

    /**
     * Container that columnContentLayout positions together with the form sections; it is looked
     * up again on every layout rebuild.
     */
    protected View rightLayout;

    /**
     * True only on the overseas build when a third-party openid came with the launch intent. It
     * switches on the register button, the SMS link and the country picker in showThirdLoginView,
     * and it changes which site id the forget-password flow uses.
     */
    protected boolean mThirdOverseaAccountFlag;

    /**
     * Read from isFromThirdBind in onCreate. When it is true, verifyCode forwards the third-party
     * token, secret, openid, top activity and account type to the verification screen.
     */
    private boolean is_from_third;
    /**
     * Registered in onCreate so that the base activity rebuilds this screen through
     * initConfigurationChange after a configuration change.
     */
    private ConfigChangeListener configChangedCallBack = new ConfigChangeListener() {
        @Override
        public void doConfigurationChange(Activity activity) {
            initConfigurationChange();
        }
    };

    /**
     * Shared negative button of both register dialogs; it only closes the dialog.
     */
    protected final DialogInterface.OnClickListener mNegtiveListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    };

    protected final DialogInterface.OnClickListener mPositiveListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (!mThirdOverseaAccountFlag && Features.isOverSeaVersion()) {
                registerClick();
            } else if (!TextUtils.isEmpty(mUsername) && StringUtil.onlyContainNumber(mUsername)) {
                if (Features.isOverSeaVersion()) {
                    clickRegisterPhone();
                } else {
                    verifyCode(null, null, false);
                }
            } else {
                registerEmailClick();
            }
        }
    };

    // 展示历史账号
    final void initHistoryUI() {
        // Shows the most recent history account, which is the first list entry, with its name
        // selected, so that the history mode of the username listener replaces the whole name on
        // the first edit. An empty list or a null first entry leaves the field as it is.
        if (mLoginedNames.isEmpty()) {
            return;
        }
        HistoryAccountData historyAccountData = mLoginedNames.get(0);
        if (historyAccountData == null) {
            return;
        }

        // Makes the history selector visible beside the username field and binds it to
        // mSelectListener.
        HistoryAccount.showHistoryClickLayout(this, mUserNameEdit, mSelectLayout);
        mSelectLayout.setOnClickListener(mSelectListener);
        mHistoryAccount = mLoginedNames.get(0);
        String accountName = historyAccountData.getmAccountName();
        String displayName = StringUtil.formatAccountDisplayName(accountName, true);
        if (!TextUtils.isEmpty(displayName)) {
            // History mode is switched off around setText because the username listener treats any
            // change made while the flag is on as a user edit and would rewrite the text. It is
            // switched back on once the display name is in place.
            mUserNameEdit.setHistory(false);
            mIsHistoryAccount = false;
            // A phone number handed over from registration takes priority over the history name,
            // but mHistoryAccount still points at the first entry.
            if (!TextUtils.isEmpty(mRegisteredPhoneNumber)) {
                mUserNameEdit.setText(mRegisteredPhoneNumber);
            } else {
                mUserNameEdit.setText(displayName);
            }
            // 选中字符
            mUserNameEdit.selectAll();
            mUserNameEdit.setHistory(true);
            mIsHistoryAccount = true;
        }
    }

    // 来自配置变更布局
    private void aboutTwoReleaseAccount(String pwdErrStr, String accountErrStr, String userName,
        String password) {
        // Called after the layout has been rebuilt on a configuration change. It restores, in this
        // order, the two-release header, the username, the password and its visibility, the two
        // error tips, and the history selector binding when history entries exist.
        if (mIsTwoReleaseAccount) {
            initTwoReleaseAccountView(mTwoReleaseSiteInfo);
        }
        // 重新赋值
        if (mUserNameEdit != null && !TextUtils.isEmpty(userName)) {
            // Uses the same off, set, on sequence as initHistoryUI, so a restored history name
            // stays selected and in history mode instead of being treated as a fresh edit.
            if (mIsHistoryAccount) {
                mUserNameEdit.setHistory(false);
                mIsHistoryAccount = false;
                mUserNameEdit.setText(userName);
                mUserNameEdit.setHistory(true);
                mUserNameEdit.selectAll();
                mIsHistoryAccount = true;
            } else {
                mUserNameEdit.setText(userName);
            }
        }

        if (mPasswordEdit != null) {
            if (!TextUtils.isEmpty(password)) {
                mPasswordEdit.setText(password);
            }
            // Re-evaluates the login button because the restored text may now fill both fields.
            setLoginBtnEnable();
            if (mDisplayPassWord != null) {
                // 根据配置变更前的显示模式 切换密文/明文显示
                DialogHelper2.togglePasswordVisibility(this, mPasswordEdit,
                    mDisplayPassWord, isDisplay);
            }
        }

        // An empty string means no tip was showing before the change. setConfigChangeView passes
        // empty strings instead of null, so these calls never see null from that path.
        if (!pwdErrStr.isEmpty()) {
            setInputEditError(pwdErrStr);
        }

        if (!accountErrStr.isEmpty()) {
            setError(accountErrStr);
        }

        if (mLoginedNames != null && !mLoginedNames.isEmpty() && (mSelectLayout != null)) {
            mSelectLayout.setOnClickListener(mSelectListener);
        }
    }

    /**
     * Opens the third-party SMS login screen with all launch extras plus the third-party token,
     * secret, openid, type and email. Every username key is blanked, so the SMS screen starts
     * without a prefilled account, and "exist" is empty here, unlike the "0" sent by
     * goToThirdLoginBySmsActivity.
     */
    private void clickLoginBySms() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putAll(mBundle);
        bundle.putString("FLAG_FULL_ACCOUNT_NAME", "");
        bundle.putString("userName", "");
        bundle.putString("fillRegisteredAccount", "");

        bundle.putString("third_access_token", mAccessToken);
        bundle.putString("access_token_secret",
            mAccessTokenSecret);
        bundle.putString("third_openid", mOpenID);
        bundle.putString("overSeaThirdType",
            mThirdAccountType);

        bundle.putString("third_eamil_address", thirdEmailAddress);
        bundle.putInt("third_account_status", thirdEmailStatus);
        bundle.putBoolean("third_is_account_login", true);
        intent.putExtras(bundle);
        intent.putExtra("exist", "");
        intent.setClassName(this, "com.hihonor.hnid20.login.loginbysms.ThirdLoginBySmsActivity");
        startActivityForResult(intent, HnAccountConstants.RequestActivity.RequestCode_LoginActivity.ordinal());
    }

    // 点击手机注册
    private void clickRegisterPhone() {
        // Does nothing without launch extras. It marks mobile as the default registration method.
        // On the overseas build it records a country code only when checkAccountType classes the
        // username as "2" and exactly one country code matches the number; otherwise telCode is
        // empty.
        if (mBundle != null) {
            Intent intent = new Intent();
            intent.putExtra("third_from_type", "24");
            mBundle.putString("defaultRegMethod", "mobile");

            if (Features.isOverSeaVersion()) {
                mBundle.putInt("isRegisteredOverseas", 1);
                String phoneCountryCode = "";
                if ("2".equals(BaseUtil.checkAccountType(mUsername))) {
                    if (BaseUtil.isMatchOnlyOneCountryCodeWithPhone(mUsername)) {
                        phoneCountryCode = BaseUtil.getCountryCodeFromPhone(mUsername);
                    }
                }
                mBundle.putString("telCode", phoneCountryCode);
                mBundle.putString("fillRegisteredAccount",
                    mUsername);
            }

            // The bundle's userName is replaced by the trimmed field text when the two differ, so
            // the registration data reflects what is on screen at the moment of the click.
            String userName = mBundle.getString("userName", "");
            String tmpUserName = mUserNameEdit.getText().toString().trim();
            if (!TextUtils.equals(userName, tmpUserName)) {
                mBundle.putString("userName", tmpUserName);
            }
            SafeBundle safeBundle = new SafeBundle(mBundle);
            RegisterData registerData = RegisterData.createFromBundle(safeBundle);
            // Setting third_is_account_login to false marks this launch as registration, unlike
            // clickLoginBySms and goToThirdLoginBySmsActivity, which send true to the same SMS
            // screen.
            safeBundle.putBoolean("third_is_account_login", false);
            intent.putExtra("REGISTER_DATA", registerData);
            intent.putExtras(safeBundle.getBundle());
            intent.setClassName(this, "com.hihonor.hnid20.login.loginbysms.ThirdLoginBySmsActivity");
            startActivityForResult(intent, 0);

        }
    }

    private void columnContentLayout() {
        // Uses the column layout when the device allows it, with the OOBE flag as an input.
        // Otherwise it uses a centered layout that also covers the agreement row and the
        // quick-login name and password rows.
        if (ColumnLayoutUtil.canUseColumnLayout(this, DataAnalyseUtil.isFromOOBE())) {
            ColumnLayoutUtil.layoutColumnsDefault(this, rightLayout,
                findViewById(R.id.hcl_forget_pwd),
                findViewById(R.id.hcll_login),
                findViewById(R.id.hcll_regiest),
                findViewById(R.id.hcl_card),
                findViewById(R.id.welcome_header),
                findViewById(R.id.third_logo_content),
                findViewById(R.id.release_account_lay));
        } else {
            ColumnLayoutUtil.layoutColumnsCenteredDefault(this, rightLayout,
                findViewById(R.id.hcl_forget_pwd),
                findViewById(R.id.hcll_login),
                findViewById(R.id.hcll_regiest),
                findViewById(R.id.hcl_card),
                findViewById(R.id.welcome_header),
                findViewById(R.id.third_logo_content),
                findViewById(R.id.release_account_lay),
                findViewById(R.id.agr_ll),
                findViewById(R.id.ll_quick_login_name),
                findViewById(R.id.hcll_quick_login_pwd));

        }
    }

    private void dealParaCompleted(Intent intent) {
        // For launches that did not come from another app, the new intent simply becomes the
        // result, OK or CANCELED according to its completed flag, and the screen stays open. For
        // app launches a reply addressed to the requesting package is built instead.
        if (getStartActivityWay() != HnAccountConstants.StartActivityWay.FromApp) {
            LogX.v(TAG, "startActivityWay is not FromApp and don't use SDK", true);
            setIntent(intent);
            if (intent.getBooleanExtra("completed", false)) {
                setResult(Activity.RESULT_OK, getIntent());
            } else {
                setResult(Activity.RESULT_CANCELED, getIntent());
            }
            return;
        }
        LogX.v(TAG, "startActivityWay is FromApp and don't use SDK", true);
        Intent backIntent = new Intent();
        backIntent.putExtra("isUseSDK", false);
        backIntent.setPackage(getRequestTokenType());
        // On completion the reply carries the account name, the incoming extras and the full
        // account bundle. Otherwise it carries an error bundle with code 3002. In both cases
        // deposeResult delivers the reply and the screen finishes.
        if (intent.getBooleanExtra("completed", false)) {
            backIntent.putExtra("isChangeAccount", false);
            backIntent.putExtra("currAccount", intent.getStringExtra("accountName"));
            backIntent.putExtras(intent);

            Bundle bundle = intent.getBundleExtra("bundle");
            Bundle accBundle = AccountTools.getFullInfoForAPP(this, intent.getStringExtra("accountName"),
                    getRequestTokenType());
            backIntent.putExtra("bundle", accBundle);
            deposeResult(backIntent, true);

        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("errorcode", 3002);
            bundle.putString("errorreason",
                "getAuthTokenByFeatures : OperationCanceledException occur");
            backIntent.putExtra("bundle", bundle);
            deposeResult(backIntent, false);
        }
        finish();
    }

    private void dealParaLoginWithUserName(Intent intent) {
        // 把账号填充到输入框中
        String userName = null;
        // Fills the username from authAccount only when it is present and not empty, with history
        // mode off so the listener does not rewrite the text.
        if (null != intent.getExtras()) {
            userName = intent.getExtras().getString("authAccount");
        }
        if (userName != null && !TextUtils.isEmpty(userName)) {
            mUserNameEdit.setHistory(false);
            mIsHistoryAccount = false;
            mUserNameEdit.setText(userName);
        }
    }

    private void deposeResult(Intent backIntent, boolean isSucess) {
        // When started by the guide screen, the reply is always returned as RESULT_OK, even for a
        // failure. Otherwise success sets RESULT_OK, and failure sends a login-cancel broadcast,
        // except at login level "0", where nothing is sent and no result is set.
        if (getFromGuide()) {
            LogX.i(TAG, "start APK by old way, set result to StartUpGuideLoginActivity", true);
            setResult(RESULT_OK, backIntent);
        } else {
            // 将结果通过 setResult 或广播返回
            if (isSucess) {
                setResult(RESULT_OK, backIntent);
            } else {
                if ("0".equals(mLoginLevel)) {// 无广播的登录
                    return;
                }
                BroadcastUtil.sendLoginCancelBroadcast(this, new Intent());
            }
        }
    }

    /**
     * Closes the agreement bubble only while it is showing, and forgets it so that a later check
     * does not reuse the old view.
     */
    private void dismissPopupWindow() {
        if (agreementTipPopupWindow != null && agreementTipPopupWindow.isShowing()) {
            agreementTipPopupWindow.dismiss();
            agreementTipPopupWindow = null;
        }
    }

    /**
     * Returns "" when reading the extra throws, and null when the extra is simply absent.
     */
    private String getPackageNameFromIntent() {
        String packageName = "";
        try {
            packageName = getIntent().getStringExtra("KEY_PACKAGE_NAME");
        } catch (Exception e) {
            LogX.w(TAG, "getPackageNameFromIntent : " + e.getClass().getSimpleName(), true);
        }

        return packageName;
    }

    private int getRegisterType() {
        int registerType = 5;
        if (TextUtils.isEmpty(mUsername) || mUsername.contains("@")) {
            registerType = 5;
        } else {
            registerType = 4;
        }
        return registerType;
    }

    private void goToSetPwdActivity(Intent verifyIntent) {
        // Continues registration after verification returned result 12100; without returned data
        // it does nothing. The returned authcode becomes the phone auth code of a RegisterData
        // built from the launch extras, with flag "1", the typed username and the type from
        // getRegisterType, and the set-password screen starts with request code 1001.
        if (verifyIntent == null) {
            return;
        }
        String checkCode = verifyIntent.getStringExtra("authcode");
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID,
            "com.hihonor.hnid20.accountregister.RegisterSetPwdActivity");
        intent.putExtras(mBundle);
        intent.putExtra("registerVerifyCodeFromType", 1);
        intent.putExtra("registereEmailRisk", false);

        SafeBundle bundle = new SafeBundle(mBundle);
        RegisterData data = RegisterData.createFromBundle(bundle);
        data.setType(getRegisterType());
        intent.putExtra(
            "third_account_type", HnAccountConstants.ThirdAccountType.GOOGLEPLUS);
        data.mFlag = "1";
        data.mPhoneAuthCode = checkCode;

        data.mUserName = mUsername;

        intent.putExtra("REGISTER_DATA", data);
        startActivityForResult(intent, 1001);
    }

    // 前往三方短信登录页面
    private void goToThirdLoginBySmsActivity() {

        // Copies the current launch intent so that its extras travel along. The username is
        // prefilled only when checkAccountType classes it as "2"; any other input is sent as an
        // empty name, and "exist" is "0" here.
        Intent intent = new Intent(getIntent());
        Bundle extras = intent.getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        String userName = "";
        if (mUserNameEdit != null && mUserNameEdit.getText() != null) {
            userName = mUserNameEdit.getText().toString().trim();
        }
        String accountType = BaseUtil.checkAccountType(userName);
        String username = "";
        if ("2".equals(accountType)) {
            username = userName;
        }
        extras.putString("FLAG_FULL_ACCOUNT_NAME", username);
        extras.putString("userName", username);
        extras.putString("third_access_token", mAccessToken);
        extras.putString("access_token_secret",
            mAccessTokenSecret);
        extras.putString("third_openid", mOpenID);
        extras.putString("overSeaThirdType",
            mThirdAccountType);

        extras.putString("third_eamil_address", thirdEmailAddress);
        extras.putInt("third_account_status", thirdEmailStatus);
        extras.putBoolean("third_is_account_login", true);
        intent.putExtras(extras);
        intent.putExtra("exist", "0");
        intent.setClassName(this, "com.hihonor.hnid20.login.loginbysms.ThirdLoginBySmsActivity");
        startActivityForResult(intent, HnAccountConstants.RequestActivity.RequestCode_LoginActivity.ordinal());
    }

    /**
     * 注册和协议入口布局处理
     *
     * @param isShow boolean
     */
    private void handleAgreementLayout(boolean isShow) {
        // Shows or hides the agreement row and the bottom area together. Either view may be
        // missing from the current layout, hence the null checks.
        if (mAgreementLayout != null) {
            mAgreementLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        View bottomLayout = findViewById(R.id.ll_bottom);
        if (bottomLayout != null) {
            bottomLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    private void handleRegisterBtn(Activity activity, Bundle bundle, String phoneNumber,
        boolean isCloseBroadcast) {
        // Starts the first agreement step of registration on a copy of the given bundle. A phone
        // number's country code selects the site and ISO code. With no number, as in
        // registerClick, which passes null, site 0 and an empty ISO code are used. Nothing starts
        // if the factory returns no intent, and the request code is the bundle's requestCode, or 0
        // if it is absent.
        Bundle newBundle = new Bundle();
        newBundle.putAll(bundle);
        newBundle.putBoolean("isEmotionIntroduce", isOOBELogin());
        newBundle.putString("enterAgree", "1");
        newBundle.putString("FLAG_RETURN_PHONE_NUMBER", phoneNumber);
        newBundle.putBoolean("bundle_login_flag", false);
        String countryCode = "";
        if (!TextUtils.isEmpty(phoneNumber)) {
            countryCode = BaseUtil.getCountryCode(phoneNumber);
        }
        SiteCountryInfo siteCountryInfo = null;
        int countrySiteID = 0;
        String countryISOCode = "";
        if (!TextUtils.isEmpty(countryCode)) {
            siteCountryInfo = SiteCountryDataManager.getInstance()
                .getSiteCountryInfoByTelcode(countryCode);
            if (siteCountryInfo != null) {
                countrySiteID = siteCountryInfo.getmSiteID();
                countryISOCode = siteCountryInfo.getISOCode();
            }
        }
        Intent registerFirstAgreementAct = IntentFactory.getRegisterFirstAgreementIntent(activity,
            countrySiteID,
            countryISOCode, newBundle);
        if (registerFirstAgreementAct == null) {
            return;
        }
        registerFirstAgreementAct.putExtra("sL", mLoginLevel);
        activity.startActivityForResult(registerFirstAgreementAct,
            newBundle.getInt("requestCode", 0));
    }

    private void initAgr(Activity activity) {
        // Shows the agreement row only when the agreement is required. Otherwise the row is looked
        // up first so that handleAgreementLayout can hide it together with the bottom area.
        if (AgreementUtil.isAgreementRequired(activity)) {
            showAgreement();
        } else {
            mAgreementLayout = findViewById(R.id.agr_ll);
            handleAgreementLayout(false);
        }
    }

    private void initForgetPwdListener() {
        mForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String appChannel;
                // Chooses the channel: the account chooser path uses the app channel as is, OOBE
                // uses a fixed channel value, and other paths use the app channel as a string.
                // Only non-chooser third-party logins report the click event.
                if (isFromChooseAccount) {
                    appChannel = AppInfoUtil.getAppChannel(LoginActivity.this,
                        getRequestTokenType());
                } else {
                    if (DataAnalyseUtil.isFromOOBE()) {
                        appChannel = "8000000";
                    } else {
                        appChannel = String.valueOf(AppInfoUtil.getAppChannel(LoginActivity.this,
                            getRequestTokenType()));
                    }
                    if (isThirdAccountLogin()) { // 第三方登录
                        HiAnalyticsUtil.getInstance().onEventReport(
                            "HNID_CLICK_LOGIN_THIRD_BIND_HNID_FORGET_PWD", mTransID,
                            AnaHelper.getScenceDes(isOOBELogin(), getRequestTokenType()));
                    }
                }
                Bundle bundle = createUserAccountBundle();
                bundle.putString("transID", mTransID);
                bundle.putString("requestTokenType", getRequestTokenType());
                bundle.putString("isForgetPwd", "1");
                bundle.putString("callingpackage", getCallingPackageName());
                bundle.putString("srcscenid", "100001");

                // isFromSemiLogin is set only when the screen was not opened from the account
                // chooser.
                if (!isFromChooseAccount) {
                    bundle.putBoolean("isFromSemiLogin", true);
                }

                // The site follows the device locale, except for an overseas third-party login
                // that is not in password-verify mode, which uses the site picked with the country
                // picker.
                int siteId = DialogHelper2.getSiteIdByLocale(LoginActivity.this);
                if (mThirdOverseaAccountFlag && !mThirdVerifyPwd) {
                    siteId = mSiteId;
                }

                ForgetData forgetData =
                    ForgetData.create(LoginActivity.this, appChannel, siteId);

                VerifyCodeUtil.startComplain(LoginActivity.this, forgetData,
                    isFromChooseAccount, 100, bundle);
            }
        });

    }

    private boolean initFromOpenSDKWayView() {
        // Handles quick login from an open SDK. For a two-release account it shows the
        // phone-number card and disables history. Otherwise the supplied phone number is locked
        // into the username field and focus moves to the password. With no number, login is
        // reported as failed and true is returned, so initResourceRefs stops wiring the rest of
        // the screen.
        String openSDKPhoneNumber = getIntent().getStringExtra("openSDKPhoneNumber");
        // 开发者三方应用携带手机号码双包账号登录场景
        if (getIntent().getBooleanExtra("two_release_account", false)) {
            LogX.i(TAG, "This is from Open SDK and two release account", true);
            mIsTwoReleaseAccount = true;
            mTwoReleaseFullPhoneNumber = openSDKPhoneNumber;
            mTwoReleaseSiteInfo = getIntent().getParcelableExtra("openSDKSiteInfo");
            isShowHistoryAccount = false;
            initTwoReleaseAccountView(mTwoReleaseSiteInfo);
        } else {
            // 开发者三方应用携带手机号码普通登录场景
            if (TextUtils.isEmpty(openSDKPhoneNumber)) {
                LogX.i(TAG,
                    "from openSDK, phoneNumber is empty, return to StartUpGuideLoginActivity",
                    true);
                onLoginedComplete(false, null);
                return true;
            }
            if (mUserNameEdit != null) {
                mUserNameEdit.setText(openSDKPhoneNumber);
                mUserNameEdit.setEnabled(false);
            }
            // mPasswordEdit is rebound in initResourceRefs before this method is reached, so it
            // refers to the current layout here.
            mPasswordEdit.requestFocus();
            isShowHistoryAccount = false;
        }
        return false;
    }

    /**
     * Shows the logo and the brand welcome text when the current layout contains those views; it
     * runs again after every layout rebuild.
     */
    private void initLogoAndText() {
        HwImageView logoImage = findViewById(R.id.hwid_logo_id_new);
        HwTextView welcomeHeaderText = findViewById(R.id.welcome_header_text);
        if (logoImage != null) {
            logoImage.setVisibility(View.VISIBLE);
            logoImage.setImageResource(R.drawable.hnid_ic_hornorid_logo);
        }

        if (welcomeHeaderText != null) {
            welcomeHeaderText.setText(BaseUtil.getBrandString(this, R.string.CS_app_name_zj));
        }
    }

    /**
     * Fills the quick-login card. The nickname is shown in full, and the given-name view shows its
     * last non-blank character, so "Alex " trims to "Alex" and shows "x". A tip names the
     * third-party email in bold. The link button reports an analytics event and relaunches this
     * activity with the same extras through startLoginActivity.
     */
    private void initQuickLoginView() {
        mTvGiveName = findViewById(R.id.tv_given_name);
        mTvNickName = findViewById(R.id.tv_nick_name);
        mTvQuickLoginTips = findViewById(R.id.tv_quick_login_tips);
        mBtnLinkOtherAccount = findViewById(R.id.btn_third_quick_link);
        if (!TextUtils.isEmpty(mNickName)) {
            if (mTvNickName != null) {
                mTvNickName.setText(mNickName);
            }
            String trimmedNickName = mNickName.trim();
            if (!TextUtils.isEmpty(trimmedNickName) && mTvGiveName != null) {
                mTvGiveName.setText(trimmedNickName.substring(trimmedNickName.length() - 1));
            }
        }
        if (mTvQuickLoginTips != null && !TextUtils.isEmpty(thirdEmailAddress)) {
            mTvQuickLoginTips.setText(
                getString(R.string.hnid_login_by_email_and_bind_google, thirdEmailAddress));
            DialogHelper2.setBoldText(mTvQuickLoginTips, thirdEmailAddress);
        }

        // The password hint changes only while the field is empty, so a password restored after a
        // configuration change keeps its text.
        if (mPasswordEdit != null && TextUtils.isEmpty(mPasswordEdit.getText())) {
            mPasswordEdit.setHint(R.string.hnid_set_pwd_tips);
        }
        mBtnLinkOtherAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HiAnalyticsUtil.getInstance().onEvent("881802010029",
                    new HiAnalyticsUtil.BuildParams()
                        .addTransId(mTransID)
                        .addActivity(LoginActivity.class.getSimpleName())
                        .addAppId(mCallingPackageName)
                        .addPublicParam()
                        .addDetail("THIRD_ACCOUNT:GOOGLE")
                        .addScene("CLICK_BIND_HONOR_ACCOUNT_WITH_THIRD_ACCOUNT")
                        .build(), true);

                startLoginActivity();
            }
        });
    }

    private void initResourceRefs(boolean showAccountMgr) {
        // Binds the login form to the current layout. It runs on first creation through initView
        // and again through setConfigChangeView after each configuration change, where
        // showAccountMgr is true so history loading is not started again. Without the login button
        // or the username field the screen finishes.
        LogX.i(TAG, "initResourceRefs start.", true);
        DialogHelper2.setSecureWindow(this);
        mLoginBtn = findViewById(R.id.btn_login);
        rightLayout = findViewById(R.id.right_layout);
        mUserNameEdit = findViewById(R.id.email_name);
        if (mUserNameEdit != null) {
            mUserNameEdit.setTypeface(Typeface.SANS_SERIF);
            // Direction follows the first strong character and falls back to left-to-right, so
            // numeric account names do not flip in right-to-left locales.
            mUserNameEdit.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        }
        // 初始化页面控件及相关操作事件
        if (mLoginBtn == null || mUserNameEdit == null) {
            LogX.i(TAG, "mLoginBtn or mUserNameEdit is null", true);
            finish();
            return;
        }
        if (isThirdAccountLogin()) {
            mLoginBtn.setText(R.string.CS_log_in);
        }
        // A phone number handed over from registration is shown selected. In China-global mode the
        // field is locked when the caller forbids changing the account.
        if (!TextUtils.isEmpty(mRegisteredPhoneNumber) && (mUserNameEdit != null)) {
            mUserNameEdit.setText(mRegisteredPhoneNumber);
            mUserNameEdit.selectAll();
            // 不允许切换账号时禁止编辑
            if (BaseUtil.isChinaSupportGlobalLogin() && getIntent().hasExtra("allowChangeAccount")
                && !getIntent().getBooleanExtra("allowChangeAccount", true)) {
                mUserNameEdit.setEnabled(false);
            }
        }

        // The password is read from the field of the layout being replaced, before mPasswordEdit
        // is rebound below, so typed text survives the switch to a new content view. When no field
        // exists yet, nothing is carried over.
        String password = "";
        if (mPasswordEdit != null && mPasswordEdit.getText() != null) {
            password = mPasswordEdit.getText().toString();
        }
        mLoginBtn.setOnClickListener(mLoginBtnListener);

        mPasswordEdit = findViewById(R.id.input_password);
        // The listeners must be attached after mPasswordEdit is rebound; otherwise they would
        // watch the discarded view.
        setUserNamePwdEditStyleAdapter();
        if (!TextUtils.isEmpty(password)) {
            mPasswordEdit.setText(password);
        }
        mForgetPwd = findViewById(R.id.forget_pwd);
        setLoginBtnEnable();
        initUserNameEditTextAndStatus();
        // The open-SDK path may end setup here; see initFromOpenSDKWayView.
        if (HnAccountConstants.StartActivityWay.FromOpenSDK == getStartActivityWay()
            && initFromOpenSDKWayView()) {
            return;
        }
        mSelectLayout = findViewById(R.id.select_layout);
        // Three modes. Verifying a third-party account's password locks the username and hides
        // history. A third-party login hides history and shows the binding view, with a
        // quick-login title and no up button when isQuickLogin holds. Every other case may load
        // history accounts.
        if (mThirdVerifyPwd) {
            mUserNameEdit.setEnabled(false);
            mSelectLayout.setVisibility(View.GONE);
            setTitle(R.string.hnid_verify_account_password);
            mLoginBtn.setText(R.string.CloudSetting_account_check);
        } else if (mIsThirdLogin) {
            mLoginBtn.setText(R.string.CS_log_in);
            mSelectLayout.setVisibility(View.GONE);
            if (getActionBar() != null) {
                if (isQuickLogin()) {
                    getActionBar().setTitle(R.string.hnid_login_your_honor_account);
                    getActionBar().setDisplayHomeAsUpEnabled(false);
                } else {
                    getActionBar().setTitle(R.string.third_bind_honor_account);
                }
            }
            showThirdLoginView();
        } else {
            openShowHistoryChoose(showAccountMgr);
        }

        initForgetPwdListener();

        mDisplayPassWord = findViewById(R.id.display_pass);
        mDisplayPassWordLayout = findViewById(R.id.display_pass_layout);
        // Password visibility is set from isDisplay, the mode kept across configuration changes,
        // so the new field matches the old one.
        mDisplayPassWord.setOnClickListener(mDisplayPasswordListener);
        // 根据配置变更前的显示模式 切换密文/明文显示
        DialogHelper2.togglePasswordVisibility(this, mPasswordEdit, mDisplayPassWord,
            isDisplay);
        // The error tip views are looked up again on every rebuild because the previous ones
        // belong to the discarded layout.
        userErrorTip = findViewById(R.id.user_error_tips);
        pwdErrorTip = findViewById(R.id.password_error);
        DialogHelper2.fixErrorLayoutHeight(userErrorTip);
        DialogHelper2.fixErrorLayoutHeight(pwdErrorTip);

        initAgr(this);
    }

    private void initSiteCountryInfo() {
        LogX.i(TAG, "initSiteCountryInfo start.", true);
        // Picks the country in fallback order: the tw registration site when the ROM and SIM card
        // call for it, then the registration site matching the device's site ISO code, then the de
        // site looked up without the registration filter. Only a found country updates the views
        // and the bundle.
        if (mCurSiteCountryInfo == null && PropertyUtils.isTwRomAndSimcard()) {
            mCurSiteCountryInfo = SiteCountryDataManager.getInstance()
                .getSupportRegSiteCountryInfoByISOCode(TAIWAI_ISOCODE);
        }
        if (mCurSiteCountryInfo == null) {
            SiteCountryInfo mSiteCountryInfo = BaseUtil.getSiteCountryInfo(this);
            String iso = mSiteCountryInfo.getISOCode();
            mCurSiteCountryInfo = SiteCountryDataManager.getInstance()
                .getSupportRegSiteCountryInfoByISOCode(iso);
        }
        if (mCurSiteCountryInfo == null) {
            mCurSiteCountryInfo = SiteCountryDataManager.getInstance()
                .getSiteCountryInfoByISOCode(GERMANY_ISOCODE);
        }

        if (mCurSiteCountryInfo != null) {
            LogX.i(TAG, "mCurSiteCountryInfo country name: "
                + mCurSiteCountryInfo.getCountryName(), false);
            updateCountryCode();
        }
    }

    private void initThirdLogo() {
        // Fills the logo map by mode: overseas third-party mode registers only type "24", and
        // other modes register "22" and "32". updateBindLogo then looks up mThirdAccountType in
        // it.
        if (mThirdOverseaAccountFlag) {
            mThirdLogos.put("24", R.drawable.bind_ic_google);

        } else {
            mThirdLogos.put("22", R.drawable.bind_ic_weixin);
            mThirdLogos.put("32", R.drawable.bind_ic_honor);
        }
        updateBindLogo();
    }

    private void initTitle() {
        // 将标题设为登录 HnID 账号
        if (isThirdAccountLogin()) {
            setTitle(BaseUtil.getBrandString(this, R.string.CS_bind_old_hnid_account_zj),
                R.drawable.cs_actionbar_icon);
        } else if (mIsTwoReleaseAccount) {
            setTitle("");
        } else {
            setTitle(BaseUtil.getBrandString(this, R.string.hnid_login_account_zj),
                R.drawable.cs_actionbar_icon);
        }
    }

    private void initTwoReleaseAccountView(SiteInfo site) {
        // Switches the header to the two-release account card. It hides the logo header and any
        // username error and shows the phone number, plus the nickname and avatar when site info
        // exists. A cached head picture is shown at once, rounded, and the image loader then loads
        // the URL into the same view.
        findViewById(R.id.welcome_header).setVisibility(View.GONE);
        // 清空报错信息
        findViewById(R.id.user_error_tips).setVisibility(View.GONE);
        findViewById(R.id.release_account_lay).setVisibility(View.VISIBLE);
        HwTextView twoAccountHint = findViewById(R.id.two_account_registered_hint);
        twoAccountHint.setVisibility(View.VISIBLE);
        twoAccountHint.setText(getString(R.string.CloudSetting_account_registered_hint_zj));
        HwTextView accountHit = findViewById(R.id.two_account_phone);
        accountHit.setText(
            BaseUtil.getChinaPhoneOverseaNoChange(mTwoReleaseFullPhoneNumber));
        if (site != null) {
            HwTextView nickName = findViewById(R.id.two_account_nickname);
            if (!TextUtils.isEmpty(site.getNickName())) {
                nickName.setText(site.getNickName());
                nickName.setVisibility(View.VISIBLE);
            }
            HwImageView imageView = findViewById(R.id.two_account_headImg);
            String headPicUrl = site.getAvatarUrl();
            if (!TextUtils.isEmpty(headPicUrl)) {
                Bitmap cacheBitmap = HeadPicUtil.loadHeadPicBitmapByName(this,
                    headPicUrl, "headpic_detail_");
                if (cacheBitmap != null) {
                    Bitmap bitmap = AccountAvatarUtil.toRoundCornerByWidth(cacheBitmap,
                        48, 2.0F, this);
                    imageView.setImageBitmap(bitmap);
                }
                ImageLoader2.getInstance().loadImage(headPicUrl, imageView);
            }

        }
    }

    private void initUserNameEditTextAndStatus() {
        // Locks the username to authAccount when the caller forbids changing accounts; a
        // registered phone number already in the field is kept.
        String userName = getIntent().getStringExtra("authAccount");
        LogX.i(TAG, "initUserNameEditTextAndStatus", true);
        if (!TextUtils.isEmpty(userName) && getIntent().hasExtra("allowChangeAccount")) {
            setAllowChangeAccount(getIntent().getBooleanExtra("allowChangeAccount", true));
            if (!isAllowChangeAccount()) {
                if (TextUtils.isEmpty(mRegisteredPhoneNumber)) {
                    mUserNameEdit.setText(userName);
                }
                mUserNameEdit.setEnabled(false);
                isShowHistoryAccount = false;
            }
        }
        //判断、若使用三方账号登录则保持邮箱字段
        thirdEmailAddress = getIntent().getStringExtra("third_eamil_address");
        thirdEmailStatus = getIntent().getIntExtra("third_account_status", 0);
        // An overseas third-party login with email status 1 or 2 and no registered phone number
        // gets the email prefilled. Both this case and the locked account above turn off history
        // loading.
        if (thirdEmailAddress != null && !TextUtils.isEmpty(thirdEmailAddress)
            && isOverSeaThirdAccountLogin()
            && (thirdEmailStatus == 1
            || thirdEmailStatus == 2)
            && TextUtils.isEmpty(mRegisteredPhoneNumber)) {
            mUserNameEdit.setText(thirdEmailAddress);
            isShowHistoryAccount = false;
        }
    }

    private void initView() {
        // Order matters: the title comes before the content view, initResourceRefs needs the new
        // layout, and columnContentLayout positions views that initResourceRefs may have shown or
        // hidden.
        initTitle();
        initContentView();
        initResourceRefs(false);
        columnContentLayout();
        initLogoAndText();
    }

    private void openShowHistoryChoose(boolean showAccountMgr) {
        // History is loaded on the core thread pool only outside a configuration rebuild and when
        // HistoryAccount says it should be shown. The result returns through mHandler, which was
        // created on the activity's thread.
        if (!showAccountMgr && HistoryAccount
            .isNeedShowHistroyChoose(this, getFromAccountMgr(), isShowHistoryAccount)) {
            CoreThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    HistoryAccount.initLoginedNames(LoginActivity.this, mHandler);
                }
            });
        }
    }

    private void registerClick() {
        // Launches general registration with details from the launch intent. A failure while
        // reading extras is only logged, so the flow continues with whatever was already copied.
        Bundle bundle = new Bundle();
        if (getIntent() == null) {
            LogX.i(TAG, "registerClick intent is empty.", true);
            return;
        }

        try {
            bundle.putBoolean("isFromManager",
                getIntent().getBooleanExtra("isFromManager", false));
            bundle.putString("KEY_PACKAGE_NAME", getPackageNameFromIntent());
            bundle.putString("KEY_APP_ID", getIntent().getStringExtra("KEY_APP_ID"));
            bundle.putString("businessPackageName",
                getIntent().getStringExtra("businessPackageName"));

        } catch (Exception e) {
            LogX.w(TAG, "registerClick : " + e.getClass().getSimpleName(), true);
        }
        bundle.putString("enterAgree", "1");
        bundle.putInt("startactivitywayvalue", getStartActivityWay().ordinal());
        LogX.i(TAG, "startActivityType" + getStartActivityWay(), true);
        bundle.putString("requestTokenType", getRequestTokenType());
        bundle.putString("topActivity", LoginActivity.class.getName());
        bundle.putInt("requestCode",
            HnAccountConstants.RequestActivity.RequestCode_Agree.ordinal());
        // Registration is limited to phone numbers on the overseas build. When the remote
        // configuration is due, it is fetched and a register click is reported.
        bundle.putBoolean("onlyRegisterPhone", Features.isOverSeaVersion());
        bundle.putString("transID", mTransID);
        // 为注册账号添加渠道号
        bundle.putString("loginChannel", getChannelId());
        bundle.putBoolean("isRegisterFromStartUp", true);
        handleRegisterBtn(this, bundle, null, true);
        HiAnalyticsUtil.getInstance()
            .setRegisterFrom("adultregister");
        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER", mTransID,
            AnaHelper.getScenceDes(isOOBELogin(), getRequestTokenType()), true,
            new String[] {LoginActivity.class.getSimpleName()});
        // 触发联网更新配置
        if (ConfigUtil.getInstance().isNeedRequestConfigurationConf()) {
            LogX.i(TAG, "getConfigurationFromServer from register.", true);
            getConfigurationFromServer();
            HiAnalyticsUtil.getInstance().report(907114730, 0, "",
                "click " + "register", mTransID);
        }
    }

    private void registerEmailClick() {
        // Email registration writes the default start way, the third-party credentials and the
        // email into mBundle itself, so these keys remain in the launch extras for later flows.
        // Nothing happens without launch extras.
        if (mBundle != null) {
            mBundle.putInt("startactivitywayvalue",
                HnAccountConstants.StartActivityWay.Default.ordinal());
            LogX.i(TAG, "startActivityType" + HnAccountConstants.StartActivityWay.Default, true);
            mBundle.putString("requestTokenType", getRequestTokenType());
            mBundle.putString("topActivity", LoginActivity.class.getName());
            mBundle.putInt("requestCode",
                HnAccountConstants.RequestActivity.RequestCode_Agree.ordinal());
            mBundle.putBoolean("onlyRegisterPhone", false);
            mBundle.putString("defaultRegMethod", "email");
            mBundle.putString("transID", mTransID);
            mBundle.putString("third_access_token",
                mAccessToken);
            mBundle.putString("access_token_secret",
                mAccessTokenSecret);
            mBundle.putString("third_openid", mOpenID);
            mBundle.putSerializable(
                "third_account_type", HnAccountConstants.ThirdAccountType.GOOGLEPLUS);

            mBundle.putString("third_eamil_address", thirdEmailAddress);
            mBundle.putInt("third_account_status", thirdEmailStatus);
            // 为注册账号添加渠道号
            mBundle.putString("loginChannel", getChannelId());
            mBundle.putBoolean("isRegisterFromStartUp", false);
            if (Features.isOverSeaVersion()) {
                mBundle.putInt("isRegisteredOverseas", 1);
                mBundle.putString("fillRegisteredAccount",
                    mUsername);
            }
            SafeBundle bundle = new SafeBundle(mBundle);
            Intent intent = AccountIntentFactory2.getRegisterIntent(this,
                HnAccountConstants.StartActivityWay.Default,
                false, getRequestTokenType(), LoginActivity.class.getName(), bundle, false);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * 来自配置变更布局
     */
    private void setConfigChangeView() {
        // Snapshots the error tips, the trimmed username and the password before initResourceRefs
        // rebinds the views, so that they can be restored into the new layout.
        String errorPasswordTips = "";
        if (pwdErrorTip != null && pwdErrorTip.getError() != null) {
            errorPasswordTips = pwdErrorTip.getError().toString();
        }

        String errorAccountTips = "";
        if (userErrorTip != null && userErrorTip.getError() != null) {
            errorAccountTips = userErrorTip.getError().toString();
        }

        String userName = null;
        if (mUserNameEdit != null) {
            userName = mUserNameEdit.getText().toString().trim();
        }

        String password = null;
        if (mPasswordEdit != null) {
            password = mPasswordEdit.getText().toString();
        }

        initResourceRefs(true);
        aboutTwoReleaseAccount(errorAccountTips, errorPasswordTips, userName, password);
    }

    private void setLoginBtnEnable() {
        if (mUserNameEdit != null) {
            // Two-release accounts need a password and a known phone number, and the username
            // field is not checked. Otherwise both fields must be filled, or a two-release phone
            // number must be known. Example: username "abc", empty password and no phone number
            // leave the button disabled. mPasswordEdit and mLoginBtn must already be bound.
            if (mIsTwoReleaseAccount) {
                if (mPasswordEdit.getText().length() == 0
                    || TextUtils.isEmpty(mTwoReleaseFullPhoneNumber)) {
                    mLoginBtn.setEnabled(false);
                } else {
                    mLoginBtn.setEnabled(true);
                }
            } else {
                if ((mPasswordEdit.getText().length() != 0
                    && mUserNameEdit.getText().length() != 0)
                    || !TextUtils.isEmpty(mTwoReleaseFullPhoneNumber)) {
                    mLoginBtn.setEnabled(true);
                } else {
                    mLoginBtn.setEnabled(false);
                }
            }

        }
    }

    private void setLoginBtnWidth() {
        final Context context = this;
        if (mLoginBtn != null) {
            // OOBE logins use their own button width; other logins use the standard button style.
            if (!isOOBELogin()) {
                DeviceUtils3.setButtonStyle(context, mLoginBtn);
            } else {
                DeviceUtils3.setOobeButtonWidth(context, mLoginBtn);
            }
        }
    }

    private void setUserNamePwdEditStyleAdapter() {
        if (mPasswordEdit != null) {
            // The done key or IME_NULL, which a hardware enter key sends, hides the keyboard and
            // presses login only when the button is enabled. Either way the event is consumed.
            mPasswordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_NULL) {
                        hideSoftKeyboard();
                        if (mLoginBtn != null && mLoginBtn.isEnabled()) {
                            mLoginBtn.performClick();
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
        // Created only for its callbacks; the adapter instance is not stored here.
        new LoginPasswordStyleAdapter(this, mPasswordEdit) {
            @Override
            public void afterTextChanged(Editable result) {
                // After each password edit, extra text is trimmed, the button state is refreshed,
                // the quick-login hint returns when the field is empty, and the special-symbol
                // error is shown or cleared.
                deleteExtraText(result);
                setLoginBtnEnable();
                // 一键登录页面且密码为空时显示提示
                if (TextUtils.isEmpty(result) && isQuickLogin()) {
                    mPasswordEdit.setHint(R.string.hnid_set_pwd_tips);
                }
                if (textView != null && !StringCommonUtil
                    .isAllInuptAllowed(textView.getText().toString())) {
                    setError(getString(R.string.CS_error_have_special_symbol));
                    return;
                }
                if (textView != null) {
                    setError(null);
                }
            }

            @Override
            public void onFocusChangeCheck(View view, boolean hasFocus) {
                if (textView != null
                    && !StringCommonUtil.isAllInuptAllowed(textView.getText().toString())) {
                    setError(getString(R.string.CS_error_have_special_symbol));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                setLoginBtnEnable();
            }
        };

        new TextEditStyleAdapter(mUserNameEdit) {


            @Override
            public void onFocusChangeCheck(View view, boolean hasFocus) {
                // Leaving a non-empty username refreshes the button. Focusing a history name turns
                // off input suggestions.
                if (!hasFocus) {
                    if (mUserNameEdit.getText().length() != 0) {
                        setLoginBtnEnable();
                    }
                } else {
                    if (mUserNameEdit != null && mUserNameEdit.isHistory()) {
                        mUserNameEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any username edit clears both error tips. While a history name is shown, the
                // first edit replaces the whole name with only the newly typed characters, or
                // clears it on a deletion. History mode is turned off first, so the setText inside
                // does not re-enter this branch.
                setInputEditError(null);
                setError(null);
                if (mUserNameEdit.isHistory()) {
                    mUserNameEdit.setHistory(false);
                    mIsHistoryAccount = false;

                    // Example: a history name of length 11 is selected and "7" is typed, so start
                    // is 0, before is 11 and count is 1. The field becomes "7", and the cursor
                    // goes to position 1.
                    if (before != 0) {
                        if (count == 0) {
                            mUserNameEdit.setText("");
                        } else {
                            mUserNameEdit.setText(s.toString().substring(start, start + count));
                            mUserNameEdit.setSelection(count);
                        }

                    } else {
                        mUserNameEdit.setText(s.toString().substring(start, start + count));
                        mUserNameEdit.setSelection(count);
                    }
                } else {
                    super.onTextChanged(s, start, before, count);
                }
                setLoginBtnEnable();
            }


        };
    }

    // 初始化协议入口布局
    private void showAgreement() {
        // Shows the agreement row with its text and hides it again if the text came out empty. The
        // checkbox starts from the saved choice, and each change is saved; checking it also
        // removes the reminder bubble.
        mAgreementLayout = findViewById(R.id.agr_ll);
        handleAgreementLayout(true);
        final Context context = this;
        mAgreement = findViewById(R.id.login_by_one_key_agreement);
        AgreementUtil.setLoginAgreementText(this, mAgreement);
        if (mAgreement.getText().length() < 1) {
            handleAgreementLayout(false);
        }
        mAgreementCheckbox = findViewById(R.id.agreement_checkbox);
        mAgreementCheckbox.setChecked(AgreementUtil.isAgreementChecked(context));
        if (mAgreementCheckbox != null) {
            mAgreementCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    dismissPopupWindow();
                }
                AgreementUtil.saveAgreementChecked(context, isChecked);
            });
        }
        DialogHelper2.setSoftInputMode(this, 48);
    }

    /**
     * Register dialog for domestic usernames that are not digits only. Its positive button opens
     * third-party SMS login through goToThirdLoginBySmsActivity rather than the register paths of
     * mPositiveListener.
     */
    private void showRegisterByPhoneDialog(String title, String message) {
        LogX.i(TAG, "Enter showRegisterByPhoneDialog", true);

        AlertDialog alertDialog = DialogHelper2.createTwoButtonMessageDialog(this, message,
            title, getString(R.string.hnid_register_account),
            getString(android.R.string.cancel),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    goToThirdLoginBySmsActivity();
                }
            }, mNegtiveListener).create();

        addManagedDialog(alertDialog);
        DialogHelper2.enableDialogCutoutMode(alertDialog);
        BaseUtil.showDiaglogWithoutNaviBar(alertDialog);
    }

    private void showThirdLoginView() {
        // Third-party binding view: hides the logo header and shows the bind logo and description.
        findViewById(R.id.welcome_header).setVisibility(View.GONE); // 隐藏 LOGO 区域
        findViewById(R.id.third_logo_content).setVisibility(View.VISIBLE);
        mIvThirdBindLogo = findViewById(R.id.iv_bind_third_logo);
        mTvBindDescription = findViewById(R.id.tv_bind_description);

        initThirdLogo();
        // Only overseas third-party mode adds the register button, the SMS login link and the
        // country picker. The link is made visible only outside quick login, where the quick-login
        // card is filled instead. The picker's first country comes from initSiteCountryInfo, which
        // runs last because it writes into mCountryName.
        if (mThirdOverseaAccountFlag) {
            mLoginBtn.setText(getString(R.string.CS_log_in));
            mRegisterLayout = findViewById(R.id.register_layout);
            mBtRegister = findViewById(R.id.register_hwid);
            mRegisterLayout.setVisibility(View.VISIBLE);
            mBtRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 跳转注册页面
                    thirdRegisterClick();
                }
            });
            mTvLoginBySms = findViewById(R.id.login_by_sms_txt);
            View tvLoginBySmsLl = findViewById(R.id.login_by_sms_txt_ll);
            if (isQuickLogin()) {
                initQuickLoginView();
            } else {
                mTvLoginBySms.setVisibility(View.VISIBLE);
                if (tvLoginBySmsLl != null) {
                    tvLoginBySmsLl.setVisibility(View.VISIBLE);
                }
            }
            mTvLoginBySms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转短信登录界面，并将相关的数据传递过去
                    clickLoginBySms();
                }
            });

            mCountryCodeLayout = findViewById(R.id.phone_country_header_layout);
            mCountryName = findViewById(R.id.country_name);
            mCountryArrow = findViewById(R.id.arrow_img);
            mCountryCodeLayout.setVisibility(View.VISIBLE);

            mCountryCodeLayout.setOnClickListener(mCountryNameListener);
            mCountryArrow.setVisibility(View.VISIBLE);
            mCountryName.setTextColor(getResources().getColor(R.color.magic_color_text_primary));
            initSiteCountryInfo();
        }
    }

    // 三方注册界面
    private void thirdRegisterClick() {
        // The default registration method comes from the device's site and ISO code. "mobile", in
        // any letter case, opens phone registration marked as not an account login; any other
        // value opens general registration. The overseas build also passes the typed username for
        // prefilling.
        SiteCountryInfo siteCountryInfo = BaseUtil.getSiteCountryInfo(this);
        int siteId = siteCountryInfo.getmSiteID();
        String iso = siteCountryInfo.getISOCode();
        String defaultRegMethod = SiteCountryDataManager.getInstance()
            .getDefaultRegMethod(iso, siteId);
        LogX.i(TAG, "registerClick defaultRegMethod：" + defaultRegMethod, true);
        mBundle.putString("defaultRegMethod",
            defaultRegMethod);

        String userName = "";
        if (mUserNameEdit != null && mUserNameEdit.getText() != null) {
            userName = mUserNameEdit.getText().toString().trim();
        }

        if (Features.isOverSeaVersion()) {
            mBundle.putInt("isRegisteredOverseas", 1);
            mBundle.putString("fillRegisteredAccount", userName);
        }

        SafeBundle bundle = new SafeBundle(mBundle);

        Intent intent;
        if ("mobile".equalsIgnoreCase(defaultRegMethod)) {
            bundle.putBoolean("third_is_account_login", false);
            intent = AccountIntentFactory2.getPhoneRegisterIntent(this,
                getStartActivityWay(), false, getRequestTokenType(), mTopActivity, bundle, false);
            intent.putExtra("third_from_type", "24");
        } else {
            intent = AccountIntentFactory2.getRegisterIntent(this,
                getStartActivityWay(),
                false, getRequestTokenType(), mTopActivity, bundle, false);
        }
        startActivityForResult(intent, 0);
    }

    private void updateCountryCode() {
        // Applies mCurSiteCountryInfo: the tel code, ISO code and site id go into fields and into
        // mBundle, together with the site's QR server domain. mCountryName and mBundle must
        // already be bound, as showThirdLoginView ensures before initSiteCountryInfo.
        countryCode = mCurSiteCountryInfo.getmTelCode();
        mCurCountryISOCode = mCurSiteCountryInfo.getISOCode();
        mSiteId = mCurSiteCountryInfo.getmSiteID();
        mBundle.putInt("siteId", mSiteId);
        mBundle.putString("countryIsoCode", mCurCountryISOCode);
        mBundle.putString("siteDomain",
            SiteCountryDataManager.getInstance().getQrServerDomainBySiteID(mSiteId));
        Intent sourceIntent = getIntent();
        if (sourceIntent != null) {
            BaseBundle sourceBundle = sourceIntent.getExtras();
            if (sourceBundle != null) {
                sourceBundle.putString("countryIsoCode",
                    mCurCountryISOCode);
            }
        }
        // On a tw ROM with a tw SIM the label shows the tel code; otherwise it shows the country
        // name.
        if (PropertyUtils.isTwRomAndSimcard()) {
            mCountryName.setText(mCurSiteCountryInfo.getmTelCode());
        } else {
            mCountryName.setText(mCurSiteCountryInfo.getCountryName());
        }
        // mSiteId is then taken from the first site listed for the ISO code, when the list is not
        // empty.
        List<SiteCountryInfo> infoList = SiteCountryDataManager.getInstance()
            .getSiteCountryInfoListByISOCode(mCurCountryISOCode);
        if (infoList.size() > 0) {
            mSiteId = infoList.get(0).getmSiteID();
        }
    }

    private void verifyCode(ErrorStatus errorStatus, Bundle bundle, boolean isAddPwd) {
        // Opens VerifyWelmeViaActivity. Without an ErrorStatus the error code defaults to
        // 70002404. The login data combines the typed username with the password held in
        // ApplicationContext and marks quick login when the screen was started from an open SDK.
        Intent intent = new Intent();
        int errorCode = 70002404;
        if (errorStatus != null) {
            errorCode = errorStatus.getErrorCode();
        }
        intent.setClassName(HnAccountConstants.HNID_APPID,
            "com.hihonor.hnid20.welmevia.verify.VerifyWelmeViaActivity");

        UserLoginData userLoginData =
            (new UserLoginData.UserLoginDataBuilder
                (mUsername, ApplicationContext.getInstance().getPassword()))
                .setSiteID(mSiteIdNotLoginIn)
                .setFromChooseAccount(isFromChooseAccount)
                .setReqTokenType(getRequestTokenType())
                .setFromThirdAccAccount(isThirdAccLogin())
                .setFromQuickLogin(HnAccountConstants.StartActivityWay.FromOpenSDK == getStartActivityWay())
                .setClientAndChannel(getAppId(), getChannelId())
                .setSiteDomain(mSiteDomain)
                .setLoginLevel(mLoginLevel)
                .setOauthDomain(mOauthDomain)
                .setHomeZone(mHomeZone).build();

        intent.putExtra("userlogindata", userLoginData);

        intent.putExtra("login_type_flag", new CommonLogin());
        intent.putExtra("error_code", errorCode);

        intent.putExtra("userName", mUsername);
        intent.putExtra("new_scene", isNewSCENE);
        intent.putExtra("popup_flag", true);
        intent.putExtra("accountType",
            BaseUtil.checkAccountType(mUsername));
        intent.putExtra("siteId", mSiteIdNotLoginIn);
        intent.putExtra("overseaThirdType",
            mThirdOverseaAccountFlag);

        // Third-party bind details are forwarded only when this screen came from a third-party
        // bind. The account type is copied only when the launch intent carries one.
        if (is_from_third) {
            intent.putExtra("isFromThirdBind", true);
            intent.putExtra("third_openid", mOpenID);
            intent.putExtra("third_access_token", mAccessToken);
            intent.putExtra("access_token_secret", mAccessTokenSecret);
            intent.putExtra("topActivity", mTopActivity);
            if (getIntent().hasExtra("third_account_type")) {
                HnAccountConstants.ThirdAccountType type =
                    (HnAccountConstants.ThirdAccountType) getIntent()
                    .getSerializableExtra("third_account_type");
                if (type != null) {
                    intent.putExtra("third_account_type", type);
                }
            }
        }
        intent.putExtra("isAddPwd", isAddPwd);
        intent.putExtra("isColumnScreenExpand", DeviceUtils3.isColumnScreenExpand(this));
        // The request code is 6364 on an expanded column screen and 6363 otherwise;
        // onActivityResult branches on the same pair.
        if (DeviceUtils3.isColumnScreenExpand(this)) {
            startActivityForResult(intent, REQUEST_ADD_PSW_EXPAND);
        } else {
            startActivityForResult(intent, REQUEST_ADD_PSW);
        }
    }

    @Override
    public void addPasswordStrategy(final ErrorStatus error, final Bundle bundle) {
        // Called when the account has no usable password. Error 70002405 shows the reminder for
        // existing users and reports a migrate-user failure; any other code shows the add-password
        // text. Confirming opens verification with isAddPwd true, and the other button only closes
        // the dialog.
        String addPasswordErrTip;
        if (error.getErrorCode() == 70002405) {
            addPasswordErrTip = getString(R.string.password_reminder_for_existing_users);
            startReport("HNID_LOGIN_BY_PASSWORD_FAIL_MIGRATE_USER",
                new HiAnalyticsUtil.BuildParams().addSecurityLevel(mLoginLevel)
                    .addIsRegisterNewAccount(true)
                    .addMigrateFlag(true)
                    .build());
        } else {
            addPasswordErrTip = getString(R.string.Cs_add_password);
            startReport(
                "HNID_LOGIN_BY_PASSWORD_FAIL_NO_PASSWORD_USER",
                new HiAnalyticsUtil.BuildParams().addSecurityLevel(mLoginLevel)
                    .addIsRegisterNewAccount(false)
                    .addMigrateFlag(false)
                    .build());
        }
        DialogHelper2.createCustomDialog(this, "", addPasswordErrTip, R.string.hnid_not_allow,
            R.string.cs_account_set, new DialogHelper2.DialogCallback2() {
                @Override
                public void performCancel(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                }

                @Override
                public void performClick(DialogInterface dialogInterface) {
                    verifyCode(error, bundle, true);
                }
            }
        );
    }

    @Override
    public int[] bottomFixedView() {
        // In landscape on a screen that is not large, the bottom bar and the no-agreement layout
        // stay fixed; otherwise the base class decides.
        final int[] noBlurView = new int[] {
            R.id.ll_bottom,
            R.id.not_agreement_layout
        };
        if (!BaseUtil.isScreenOriatationPortrait(this)
            && !DeviceUtils3.isLargeScreenDevice(this)) {
            return noBlurView;
        } else {
            return super.bottomFixedView();
        }
    }

    @Override
    public void dealErrorPasswordStrategy(ErrorStatus errResponse, Bundle params) {
        super.dealErrorPasswordStrategy(errResponse, params);
    }

    @Override
    public void dealRequestCodeCountryCodeResult(int resultCode, int rq, Intent data) {
        LogX.i(TAG, "Enter dealRequestCodeCountryCodeResult onBackChooseCountry", true);
        if (data != null) {
            Bundle bundle = data.getExtras();

            if (bundle != null) {
                Parcelable parcelable = bundle.getParcelable("CHOOSE_COUNTRY");
                if (parcelable != null) {
                    mCurSiteCountryInfo = (SiteCountryInfo) bundle.getParcelable("CHOOSE_COUNTRY");
                    updateCountryCode();
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Gesture, key and lifecycle hooks of the performance monitoring agent wrap the platform
        // calls, and the behaviour itself stays with the base class.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getHnBottomPatternId() {
        // 竖屏或竖屏类布局且开启模糊时，底部为协议区域
        if ((BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isLargeScreenDevice(this))
            && isBlurMode()) {
            return R.id.agr_ll;
        }
        return super.getHnBottomPatternId();
    }

    /**
     * 根据第三方类型获取对应icon的资源id
     *
     * @param type String
     * @return int
     */
    public int getThirdLogoResId(String type) {
        // Returns 0 for a null or unknown type, which updateBindLogo treats as meaning no logo.
        if (mThirdLogos.containsKey(type)) {
            return mThirdLogos.get(type);
        }
        return 0;
    }

    // 配置变更回调
    public void initConfigurationChange() {
        // Order: close the bubble tied to the old views, set the title, swap the content view,
        // restore the form into it, then lay out the columns and the logo.
        dismissPopupWindow();
        initTitle();
        initContentView();
        setConfigChangeView();
        columnContentLayout();
        initLogoAndText();
    }

    public void initContentView() {
        // Portrait or large screens use the portrait layout with one scroll view. Otherwise the
        // landscape layout binds two scrollable panes with no bottom padding.
        if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isLargeScreenDevice(this)) {
            setContentView(R.layout.cs_login_activity_portrait);
            ScrollView welcomePageScroll = findViewById(R.id.welcome_page_scroll);
            bindScrollView(welcomePageScroll);
        } else {
            mIsScreenOrientationLandScape = true;
            setContentView(R.layout.cs_login_activity);
            View leftView = findViewById(R.id.cs_login_left_scroll);
            View navigationView = findViewById(R.id.id_nested_scrollview);
            bindScrollableViews(leftView, navigationView);
            setScrollableViewPaddingBottom(0);
        }
    }

    /**
     * 重写方法，判断是否需要弹出同意气泡
     *
     * @return 是否勾选了协议
     */
    @Override
    public boolean isAgrChecked() {
        // Returns false when DialogHelper2 produces a reminder bubble for the unchecked agreement.
        // The bubble is kept so that dismissPopupWindow can close it when the box is checked or
        // the layout changes.
        HnBubbleView bubbleView = DialogHelper2.checkAgreementBubble(this, mAgreementLayout,
            mAgreementCheckbox, agreementTipPopupWindow);
        if (bubbleView != null) {
            agreementTipPopupWindow = bubbleView;
            return false;
        }
        return true;
    }

    @Override
    public boolean isAutoBindView() {
        return false;
    }

    /**
     * Biometric login is never offered on this screen, whatever password or key is passed.
     */
    @Override
    public boolean isSupportBioAuth(String pwd, String ivKey) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 清除密码框焦点
        if (mPasswordEdit != null) {
            mPasswordEdit.clearFocus();
        }
        // Runs before the base handling so that the button matches the fields on return from any
        // screen.
        setLoginBtnEnable();
        super.onActivityResult(requestCode, resultCode, data);
        // 取消时关闭页面
        if (resultCode == RESULT_CANCELED && (305 == requestCode
            || 301 == requestCode || 304 == requestCode)) {
            // A cancel from request 305, 301 or 304 closes this screen as well and passes CANCELED
            // with the returned data.
            LogX.i(TAG, "onActivityResult result canceled", true);
            setResult(Activity.RESULT_CANCELED, data);
            finish();
            return;
        }

        // Result 12100 from either verification request continues registration in
        // goToSetPwdActivity.
        if ((REQUEST_ADD_PSW == requestCode || REQUEST_ADD_PSW_EXPAND == requestCode)
            && resultCode == 12100) {
            goToSetPwdActivity(data);
            return;
        }

        // 前往添加密码
        if (REQUEST_ADD_PSW_EXPAND == requestCode && Activity.RESULT_OK == resultCode
            && data != null) {
            // Only the expanded column-screen request reaches this step. It forwards the returned
            // extras to the add-password screen and keeps this screen open.
            Intent newIntent = new Intent();
            newIntent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid.ui.common.login.AddPasswordActivity");
            newIntent.putExtras(data);
            startActivity(newIntent);
            return;
        }
        // Result 999 carrying third2bindhwid is passed up unchanged, and this screen closes.
        if (data != null && resultCode == 999 && data.hasExtra("third2bindhwid")) {
            setResult(999, data);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        DialogHelper2.markWindowPrivate(this);
        LogX.i(TAG, "onCreate", true);
        setBackEnabled(true);
        setAppBarBackground();
        // A transaction info with empty ids and the request token type is used when none exists
        // yet.
        if (mTransInfo == null) {
            mTransInfo = new TransInfo("", "", getRequestTokenType());
        }
        Intent intent = getIntent();
        if (intent != null) {
            // The start-up guide login screen is the default top activity when none was set.
            if (TextUtils.isEmpty(mTopActivity)) {
                mTopActivity = "com.hihonor.hnid.ui.extend.setting.StartUpGuideLoginActivity";
            }
            mBundle = intent.getExtras();
            isFromChooseAccount = intent.getBooleanExtra("isFromChooseAccount", false);
            mRegisteredPhoneNumber = intent.getStringExtra("registerRealPhoneNumber");
            mNickName = intent.getStringExtra("nickName");
            mThirdVerifyPwd = intent.getBooleanExtra("VERIFY_PWD", false);
            mIsThirdLogin = intent.getBooleanExtra("isThirdLogin", false);
            mAccessToken = intent.getStringExtra("third_access_token");
            mAccessTokenSecret = intent.getStringExtra("access_token_secret");
            mOpenID = intent.getStringExtra("third_openid");
            // The login level comes from the launch intent, with "1" as the default.
            mLoginLevel = LoginLevelUtils.getAccountLoginLevel(LoginActivity.this.getIntent(), "1");
            mThirdAccountType = intent.getStringExtra("delthirdtype");
            // 海外版字段中openid字段不为空时显示三方账号登录视图
            mThirdOverseaAccountFlag = Features.isOverSeaVersion()
                && (!TextUtils.isEmpty(mOpenID));

            // Two-release details are read from the launch extras only when the screen was not
            // started from an open SDK; that path reads its own extras in initFromOpenSDKWayView.
            if (mBundle != null
                && (HnAccountConstants.StartActivityWay.FromOpenSDK != getStartActivityWay())) {
                mTransID = mBundle.getString("transID");
                mIsTwoReleaseAccount = mBundle.getBoolean("two_release_account");
                if (mIsTwoReleaseAccount) {
                    mTwoReleaseFullPhoneNumber = mBundle.getString("phone_number");
                    mTwoReleaseSiteInfo = mBundle.getParcelable("site_info");
                    isShowHistoryAccount = false;
                }
            }
            mIsFromSmsLoginOrRegister = intent.getBooleanExtra("loginFromLoginOrRegister", false);
            mIsFromLoginBySMS = intent.getBooleanExtra("loginFromSMS", false);
            // loginFromAgreement is written into the launch intent itself, and the presenter, when
            // present, receives the same SMS and agreement flags.
            intent.putExtra("loginFromAgreement", true);
            mIsFromOnekeyLoginOrRegister = false;
            if (mLoginBasePresenter != null) {
                mLoginBasePresenter.setmIsFromSmsLoginOrRegister(mIsFromSmsLoginOrRegister);
                mLoginBasePresenter.setmIsFromLoginBySMS(mIsFromLoginBySMS);
                mLoginBasePresenter.setmIsFromLoginAgreement(true);
            }

            // 是否从三方绑定跳转而来
            is_from_third = intent.getBooleanExtra("isFromThirdBind", false);
        }

        // The callback must be registered before the views exist, so that a later configuration
        // change rebuilds through initConfigurationChange.
        setOnConfigurationChangeCallback(configChangedCallBack);

        // 登录统计
        OpLogItem item = new OpLogItem(this, "8");
        if (HnAccountConstants.StartActivityWay.FromOOBE == getStartActivityWay()) {
            item.setOOBE(true);
        }
        OpLogUtil.recordOpLog(item, this, isFromChooseAccount);
        startCheckUpdateAPK();
        initView();
        // The two-release card is applied again after initView, because initView has just created
        // the layout the card lives in; open-SDK launches get the card from initFromOpenSDKWayView
        // instead.
        if (mIsTwoReleaseAccount
            && HnAccountConstants.StartActivityWay.FromOpenSDK != getStartActivityWay()) {
            initTwoReleaseAccountView(mTwoReleaseSiteInfo);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestroy", true);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogX.v(TAG, "LoginActiviy, onNewIntent", true);
        // Dispatches on the new intent's extras. completed returns the result and closes the
        // screen, tokenInvalidate clears the password, loginWithUserName fills the username, and
        // any other intent, or a null one, closes the screen.
        if (intent != null && intent.hasExtra("completed")) {
            dealParaCompleted(intent);
            super.onNewIntent(intent);
            finish();
        } else if (intent != null && intent.hasExtra("tokenInvalidate")) {
            mPasswordEdit.setText("");
        } else if (intent != null && intent.hasExtra("loginWithUserName")) {
            dealParaLoginWithUserName(intent);
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        LogX.i(TAG, "LoginActivity onPause", true);
        WindowHelper.onWindowPause(getWindow());
        super.onPause();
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
        LogX.i(TAG, "LoginActivity onResume", true);
        WindowHelper.onWindowResume(getWindow());
        super.onResume();
        // Each resume resets the user-choose-agreement tag to 0 and re-reads the saved agreement
        // choice, so the checkbox matches the stored state.
        HnIDMemCache.getInstance(this.getApplicationContext()).saveUserChooseAgreementTag(0);
        if (mAgreementCheckbox != null) {
            mAgreementCheckbox.setChecked(AgreementUtil.isAgreementChecked(this));
        }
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
    public void registAccountStrategy(ErrorStatus error, Bundle bundle) {
        String title = "";
        String message = getString(R.string.hnid_regiset_account_no_exit);
        boolean isBili = StringUtil.onlyContainNumber(mUsername);
        if (Features.isOverSeaVersion() || isBili) {
            showRegisterDialog(title, message);
        } else {
            title = "";
            message = getString(R.string.hnid_account_is_not_exst);
            showRegisterByPhoneDialog(title, message);
        }
    }

    public void showRegisterDialog(String title, String message) {
        LogX.i(TAG, "Enter showRegisterDialog", true);

        // Both register dialogs are tracked with addManagedDialog, allowed into the display
        // cutout, and shown without the navigation bar.
        AlertDialog alertDialog = DialogHelper2.createTwoButtonMessageDialog(this, message,
            title, getString(R.string.hnid_register_account),
            getString(android.R.string.cancel),
            mPositiveListener, mNegtiveListener).create();

        addManagedDialog(alertDialog);
        DialogHelper2.enableDialogCutoutMode(alertDialog);
        BaseUtil.showDiaglogWithoutNaviBar(alertDialog);
    }

    /**
     * startLoginActivity
     */
    public void startLoginActivity() {
        // Starts a new instance of this activity carrying the same launch extras. The quick-login
        // link button in initQuickLoginView uses it.
        Intent startInten = new Intent();
        startInten.putExtras(mBundle);
        startInten.setPackage("com.hihonor.id");
        startInten.setClassName(this, "com.hihonor.hnid.ui.common.login.LoginActivity");
        startActivity(startInten);
    }

    /**
     * updateBindLogo
     */
    public void updateBindLogo() {
        // Sets the bind logo and a description that names the account title from HeadPicUtil. A
        // type without a logo leaves both views unchanged. mIvThirdBindLogo and mTvBindDescription
        // must be bound, as showThirdLoginView does before initThirdLogo.
        int logoResId = getThirdLogoResId(mThirdAccountType);
        if (logoResId == 0) {
            return;
        }
        mIvThirdBindLogo.setImageResource(logoResId);
        String description = getString(R.string.only_once_bind_then_login_by);
        mTvBindDescription.setText(String.format(description,
            HeadPicUtil.getThirdAccountTitle(this, mThirdAccountType)));
    }

    public static class LoginPasswordStyleAdapter extends PasswordStyleAdapter {
        /**
         * Adds nothing to PasswordStyleAdapter; setUserNamePwdEditStyleAdapter subclasses it
         * anonymously to override its text and focus callbacks for the password field.
         */
        public LoginPasswordStyleAdapter(Context context, HwEditText editText) {
            super(context, editText);
        }
    }

}
