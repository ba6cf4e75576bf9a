/*
 * Screen shown after a sign-in through a third-party account, letting the user bind it to an
 * existing account, register a new one or leave; the buttons and tip text it offers depend on an
 * account state number from 1 to 4. onCreate reads the access token, open ID, third-party type and
 * state from the launching intent, and finishes at once if any of the first three is missing;
 * initRes then binds the views, shows the cached nickname and avatar, and applies the state.
 * requestThirdInfo runs requestInfo on a pool thread. For types that
 * PropertyUtils.isChinaThirdAccount accepts, requestInfo fetches the profile over the network; for
 * other types it reuses cached data; both paths write the cache keyed by open ID. Updates reach
 * the views only through RefreshHandler on the main looper, while button clicks start login or
 * agreement screens for a result, and onActivityResult either changes the state and rebuilds with
 * initRes or passes the result back and finishes.
 */
package com.hihonor.hnid.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.ixdario.fido.asmapi.AccountAvatarUtil;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants.RequestActivity;
import com.hihonor.hnid.common.constant.HnAccountConstants.StartActivityWay;
import com.hihonor.hnid.common.constant.HnAccountConstants.ThirdAccountType;
import com.hihonor.hnid.common.constant.ThirdConstants;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BitmapDecodeUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.HnVersionManagerBuilder;
import com.hihonor.hnid.datatype.ThirdAuthInfo;
import com.hihonor.hnid.datatype.ThirdInfoCacheManager;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.DoOnConfigChanged;
import com.hihonor.hnid.util.ThirdUtil;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Locale;

import org.json.JSONObject;

/**
 * mAccountState is the one value that decides which buttons and which tip text appear, so every
 * path that changes it calls initRes again to redraw.
 */
@NBSInstrumented
public class OpenWexinFastLoginActivity extends BaseActivity {
    /**
     * These state values match the literal numbers that checkButtonShow, initShowThirdTipTxt and
     * onActivityResult compare against mAccountState.
     */
    public static final int BIND_ACCOUNT_STATE = 2;
    public static final int BIND_AND_CREATE_ACCOUNT_STATE = 1;
    private static final int CANNOT_BIND_TOO_YONUNG_STATE = 4;
    private static final String CONNECT_FLAG = "&";
    public static final int CREATE_ACCOUNT_STATE = 3;
    private static final String EQUAL = "=";
    private static final int EURO_SITE = 7;
    private static final String FLAG_RETURN_PHONE_NUMBER = "FLAG_RETURN_PHONE_NUMBER";
    /**
     * JSON keys that requestInfo reads from the profile response; which pair it uses depends on
     * mThirdAccountType, and QQ tries the _2 avatar key before the _1 key.
     */
    private static final String HEADIMGURL_QQ_1 = "figureurl_qq_1";
    private static final String HEADIMGURL_QQ_2 = "figureurl_qq_2";
    private static final String HEADIMGURL_WEIBO = "avatar_hd";
    private static final String HEADIMGURL_WEIXIN = "headimgurl";
    private static final int HEAD_WIDTH_HEIGHT = 56;
    private static final String NICKNAME = "nickname";
    private static final String NICKNAME_WEIBO = "screen_name";
    private static final int RATIO = 2;
    /**
     * Message what codes handled by RefreshHandler: setHeadUrl posts 1 with a Bitmap and
     * setNickNameAndHeadUrl posts 2 with a String, both as literals.
     */
    private static final int REFRESH_HEAD_PICTURE = 1;
    private static final int REFRESH_NICKNAME = 2;
    private static final String TAG = "OpenWexinFastLoginActivity";
    private static final String THIRD_ACCOUNT_STATE = "accountState";
    private static final String THIRD_OPENID = "third_openid";
    private HwTextView cancelText;
    private String mAccessToken;
    private HwButton mBindBtn;
    /**
     * Package-private so RefreshHandler can replace it on the main thread; showDownloadHeadView
     * transforms this field rather than its argument, and onDestroy recycles it.
     */
    Bitmap mBitmap;
    private HwButton mCannotBind;
    private HwButton mCreateAndBindBtn;
    private HwButton mCreateNewHnIdBtn;
    private HwButton mLoginRegisteredHnIdBtn;
    private HwTextView mOobeBindTitle;
    private String mOpenId;
    private String mRequestUrl;
    private ThirdAccountType mThirdAccountType;
    private HwImageView mThirdHeadPicImageView;
    /**
     * Package-private because RefreshHandler writes the fetched nickname into it directly.
     */
    HwTextView mThirdNickNameTextView;
    private HwTextView mThirdTipText;
    private String mTransID;
    private String mUnionId;
    /**
     * Starts empty, but onCreate overwrites it with the requestTokenType extra, which may be
     * absent and so null.
     */
    private String mRequestTokenType = "";
    private StartActivityWay mStartActivityWay = StartActivityWay.Default;
    private int mScreenWidth = 0;
    private View mThirdLoginContentView = null;
    /**
     * Used only by getRequestUrl, as the oauth_consumer_key value of the QQ profile URL.
     */
    private String mQQkey = HnVersionManagerBuilder.getInstance().getAppKeyTencent();
    /**
     * Default 1 is replaced in onCreate by the intent extra (default 3 when absent), then by a
     * saved value after recreation, and later by onActivityResult (4 or 3).
     */
    private int mAccountState = 1;
    private String mEmailName = "";
    /**
     * Set only by result code 9999 in onActivityResult and sent on by the login-registered button
     * as registerRealPhoneNumber.
     */
    private String mRegisteredPhoneNumber = "";
    /**
     * Bound to the main looper so that setHeadUrl and setNickNameAndHeadUrl, which run on a pool
     * thread, can hand results to the UI thread.
     */
    private Handler mRefreshHandler = new RefreshHandler(this, Looper.getMainLooper());
    /**
     * On a configuration change the layout is inflated again, so every view reference and listener
     * must be rebuilt through initRes; fields such as mAccountState survive, but requestThirdInfo
     * is not rerun, so the nickname and avatar come back from the cache via showDefaultHeadView.
     */
    private DoOnConfigChanged configChangedCallBack = new DoOnConfigChanged() {
        public void doOnConfigChanged() {
            OpenWexinFastLoginActivity.this.setContentView(R.layout.third_weixin_fast_login);
            OpenWexinFastLoginActivity.this.initRes();
        }
    };

    /**
     * Decides whether the agreement screen gets a freshly derived country and site. When
     * enterAgree is "1", the account is not a child's, the start way is not FromChildrenMgr,
     * BindNewHnAccount is false and no return-phone flag is set, it calls
     * getCountryIsoCodeAndSiteId. When the return-phone flag is set, it marks the country as
     * chosen and replaces the given country only if that country is unsupported, not open to
     * registration or blocklisted. Otherwise it leaves the bundle alone. Both register paths here
     * set enterAgree "1", so without the other flags the first branch applies.
     */
    private void buildAgreementBundle(SafeBundle safeBundle) {
        LogX.i(TAG, "Enter buildAgreeMentBundle", true);
        if (!"1".equals(safeBundle.getString("enterAgree")) || safeBundle.getBoolean("isChildrenAccount", false) || safeBundle.getInt("startactivitywayvalue") == StartActivityWay.FromChildrenMgr.ordinal() || safeBundle.getBoolean("BindNewHnAccount", false) || !TextUtils.isEmpty(safeBundle.getString(FLAG_RETURN_PHONE_NUMBER))) {
            if (!TextUtils.isEmpty(safeBundle.getString(FLAG_RETURN_PHONE_NUMBER))) {
                SiteCountryUtils.getInstance(this).setChoosedCountry(true);
                String countryIsoCode = safeBundle.getString("countryIsoCode");
                LogX.i(TAG, "countryCode: " + countryIsoCode, false);
                if (!SiteCountryUtils.isSupportHnId(countryIsoCode) || !SiteCountryDataManager.getInstance().isSupportRegisterByCountryISOCode(countryIsoCode) || SiteCountryDataManager.getInstance().isInBlocklistByCountryISOCode(countryIsoCode)) {
                    getCountryIsoCodeAndSiteId(safeBundle);
                    return;
                }
                return;
            }
            return;
        }
        LogX.i(TAG, "buildAgreementBundle", true);
        getCountryIsoCodeAndSiteId(safeBundle);
    }

    /**
     * Shows the button set for a state: 1 create-and-bind, 2 bind, 3 create-new plus
     * login-registered, 4 only cannot-bind. Any other value
     * leaves visibility as it was.
     */
    private void checkButtonShow(int accountState) {
        if (accountState != 1) {
            if (accountState != 2) {
                if (accountState != 3) {
                    if (accountState == 4) {
                        this.mCreateAndBindBtn.setVisibility(View.GONE);
                        this.mBindBtn.setVisibility(View.GONE);
                        this.mCreateNewHnIdBtn.setVisibility(View.GONE);
                        this.mLoginRegisteredHnIdBtn.setVisibility(View.GONE);
                        this.mCannotBind.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                this.mCreateAndBindBtn.setVisibility(View.GONE);
                this.mBindBtn.setVisibility(View.GONE);
                this.mCannotBind.setVisibility(View.GONE);
                this.mCreateNewHnIdBtn.setVisibility(View.VISIBLE);
                this.mLoginRegisteredHnIdBtn.setVisibility(View.VISIBLE);
                setButtonSize();
                return;
            }
            this.mCreateAndBindBtn.setVisibility(View.GONE);
            this.mBindBtn.setVisibility(View.VISIBLE);
            this.mCannotBind.setVisibility(View.GONE);
            this.mCreateNewHnIdBtn.setVisibility(View.GONE);
            this.mLoginRegisteredHnIdBtn.setVisibility(View.GONE);
            return;
        }
        this.mCannotBind.setVisibility(View.GONE);
        this.mCreateAndBindBtn.setVisibility(View.VISIBLE);
        this.mBindBtn.setVisibility(View.GONE);
        this.mCreateNewHnIdBtn.setVisibility(View.GONE);
        this.mLoginRegisteredHnIdBtn.setVisibility(View.GONE);
    }

    /**
     * Derives an ISO country code from the two third-party type flags, looks up the site ID for
     * that code, and puts both under the same keys that getRegisterFirstAgreementIntent has just
     * set, replacing them in the SafeBundle.
     */
    private void getCountryIsoCodeAndSiteId(SafeBundle safeBundle) {
        LogX.i(TAG, "Enter getCountryIsoCodeAndSiteId", true);
        boolean isOverSeaThirdType = safeBundle.getBoolean("isOverSeaThirdType", false);
        boolean isChinaThirdType = safeBundle.getBoolean("isChinaThirdType");
        String countyIsoCode = SiteCountryUtils.getInstance(this).getCountyIsoCode(this, isChinaThirdType, isOverSeaThirdType);
        int siteIDByCountryISOCode = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countyIsoCode);
        safeBundle.putString("countryIsoCode", countyIsoCode);
        safeBundle.putInt("siteId", siteIDByCountryISOCode);
    }

    /**
     * Returns null when the bundle is null; otherwise builds an explicit intent to the agreement
     * activity in this package. The country code is lowercased with the default locale, and null
     * or empty becomes "", so "CN" gives "cn". Both values are put before buildAgreementBundle may
     * replace them, and the bundle is attached last.
     */
    private Intent getRegisterFirstAgreementIntent(int siteId, String countryIsoCode, Bundle bundle) {
        LogX.i(TAG, "Enter getRegisterFirstAgreementIntent", true);
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return null;
        }
        Intent intent = new Intent();
        if (countryIsoCode != null && !countryIsoCode.isEmpty()) {
            countryIsoCode = countryIsoCode.toLowerCase(Locale.getDefault());
        } else {
            countryIsoCode = "";
        }
        bundle.putString("countryIsoCode", countryIsoCode);
        bundle.putInt("siteId", siteId);
        buildAgreementBundle(new SafeBundle(bundle));
        intent.putExtras(bundle);
        intent.setClassName(getPackageName(), "com.hihonor.hnid20.agreement.AgreementForAspiegelNoticeActivity");
        return intent;
    }

    /**
     * Builds a profile request URL from a fixed base for each type. WEIXIN gives base +
     * "access_token=T&openid=O", WEIBO uses uid instead of openid for the same open ID, and QQ
     * adds "&oauth_consumer_key=K" from mQQkey. Any other type yields null, which requestThirdInfo
     * accepts for non-China types because requestInfo does not use the URL for them.
     */
    private String getRequestUrl() {
        LogX.i(TAG, "getRequestUrl start.", true);
        ThirdAccountType thirdAccountType = this.mThirdAccountType;
        if (thirdAccountType == ThirdAccountType.WEIXIN) {
            StringBuffer stringBuffer = new StringBuffer(ThirdConstants.REQUEST_THIRDINFO_URL_WEIXIN);
            stringBuffer.append("access_token");
            stringBuffer.append("=");
            stringBuffer.append(this.mAccessToken);
            stringBuffer.append("&");
            stringBuffer.append("openid");
            stringBuffer.append("=");
            stringBuffer.append(this.mOpenId);
            return stringBuffer.toString();
        } else if (thirdAccountType == ThirdAccountType.WEIBO) {
            StringBuffer stringBuffer = new StringBuffer(ThirdConstants.REQUEST_THIRDINFO_URL_WEIBO);
            stringBuffer.append("access_token");
            stringBuffer.append("=");
            stringBuffer.append(this.mAccessToken);
            stringBuffer.append("&");
            stringBuffer.append("uid");
            stringBuffer.append("=");
            stringBuffer.append(this.mOpenId);
            return stringBuffer.toString();
        } else if (thirdAccountType != ThirdAccountType.QQ) {
            return null;
        } else {
            StringBuffer stringBuffer = new StringBuffer(ThirdConstants.REQUEST_THIRDINFO_URL_QQ);
            stringBuffer.append("access_token");
            stringBuffer.append("=");
            stringBuffer.append(this.mAccessToken);
            stringBuffer.append("&");
            stringBuffer.append("openid");
            stringBuffer.append("=");
            stringBuffer.append(this.mOpenId);
            stringBuffer.append("&");
            stringBuffer.append("oauth_consumer_key");
            stringBuffer.append("=");
            stringBuffer.append(this.mQQkey);
            return stringBuffer.toString();
        }
    }

    /**
     * Must run after setContentView, because every findViewById here depends on the current
     * layout. It binds all five buttons, sets their labels and click handlers, and ends with
     * checkButtonShow so that only the set for mAccountState is visible.
     */
    private void initBottomButton() {
        this.mCannotBind = (HwButton) findViewById(R.id.btn_cannot_bind);
        // Cannot-bind simply closes the screen without setting a result.
        this.mCannotBind.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                OpenWexinFastLoginActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        this.mCreateAndBindBtn = (HwButton) findViewById(R.id.btn_create_and_bind_hwid);
        this.mCreateAndBindBtn.setText(BaseUtil.getBrandString(this, R.string.CS_register_and_bind_account_zj));
        // Create-and-bind goes through a confirmation dialog; the launch happens only in the
        // dialog's positive handler.
        this.mCreateAndBindBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                OpenWexinFastLoginActivity.this.showRegisterAndBindDlg();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        this.mBindBtn = (HwButton) findViewById(R.id.btn_bind_hwid);
        this.mBindBtn.setText(BaseUtil.getBrandString(this, R.string.CS_login_bind_account_zj));
        this.mBindBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                // Reuses the launching intent's extras, adding the email and current state, and
                // opens the login screen. When the extras are null nothing is launched, but the
                // analytics event below is still reported.
                Bundle extras = OpenWexinFastLoginActivity.this.getIntent().getExtras();
                if (extras != null) {
                    extras.putString("third_eamil_address", OpenWexinFastLoginActivity.this.mEmailName);
                    extras.putInt("third_account_status", OpenWexinFastLoginActivity.this.mAccountState);
                    OpenWexinFastLoginActivity openWexinFastLoginActivity = OpenWexinFastLoginActivity.this;
                    openWexinFastLoginActivity.startLoginRegisterActivity(openWexinFastLoginActivity.mStartActivityWay, "com.hihonor.hnid.ui.extend.setting.StartUpGuideLoginActivity", true, OpenWexinFastLoginActivity.this.mRequestTokenType, RequestActivity.RequestCode_LoginActivity.ordinal(), extras);
                }
                HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_LOGIN_THIRD_BIND_HNID_EXIST", OpenWexinFastLoginActivity.this.mTransID, AnaHelper.getScenceDes(OpenWexinFastLoginActivity.this.isOOBELogin(), OpenWexinFastLoginActivity.this.mRequestTokenType));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        this.mCreateNewHnIdBtn = (HwButton) findViewById(R.id.btn_create_new_hwid);
        this.mCreateNewHnIdBtn.setText(BaseUtil.getBrandString(this, R.string.CS_register_and_bind_account_zj));
        this.mCreateNewHnIdBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                // Builds register extras on top of the launching intent's extras. enterAgree "1"
                // makes buildAgreementBundle derive the country and site, and requestCode and
                // startactivitywayvalue tell the later screens where to return.
                Bundle extras = OpenWexinFastLoginActivity.this.getIntent().getExtras();
                if (extras == null) {
                    LogX.i(OpenWexinFastLoginActivity.TAG, "bundle is null", true);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                extras.putInt("requestCode", RequestActivity.RequestCode_RegistActivity.ordinal());
                extras.putInt("startactivitywayvalue", OpenWexinFastLoginActivity.this.mStartActivityWay.ordinal());
                extras.putString("topActivity", "com.hihonor.hnid.ui.extend.setting.StartUpGuideLoginActivity");
                extras.putString("requestTokenType", OpenWexinFastLoginActivity.this.mRequestTokenType);
                extras.putBoolean("ThirdAccountRegister", true);
                extras.putString("enterAgree", "1");
                // China types start from site 1 with code "cn" and set isChinaThirdType; other
                // types start from site 0 and an empty code with isOverSeaThirdType. In both cases
                // the flag chooses how getCountryIsoCodeAndSiteId derives the final code.
                if (PropertyUtils.isChinaThirdAccount(OpenWexinFastLoginActivity.this.mThirdAccountType)) {
                    LogX.i(OpenWexinFastLoginActivity.TAG, "qq ,weixin,weibo register", true);
                    extras.putBoolean("isChinaThirdType", true);
                    Intent intent = OpenWexinFastLoginActivity.this.getRegisterFirstAgreementIntent(1, "cn", extras);
                    OpenWexinFastLoginActivity.this.startActivityForResult(intent, RequestActivity.RequestCode_RegistActivity.ordinal());
                } else {
                    LogX.i(OpenWexinFastLoginActivity.TAG, "google ,facebook,etc register", true);
                    extras.putBoolean("isOverSeaThirdType", true);
                    Intent intent = OpenWexinFastLoginActivity.this.getRegisterFirstAgreementIntent(0, "", extras);
                    OpenWexinFastLoginActivity.this.startActivityForResult(intent, RequestActivity.RequestCode_RegistActivity.ordinal());
                }
                HiAnalyticsUtil.getInstance().setRegisterFrom("thirdbindnewaccount");
                HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_LOGIN_THIRD_BIND_HNID_NEW", OpenWexinFastLoginActivity.this.mTransID, AnaHelper.getScenceDes(OpenWexinFastLoginActivity.this.isOOBELogin(), OpenWexinFastLoginActivity.this.mRequestTokenType));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        this.mLoginRegisteredHnIdBtn = (HwButton) findViewById(R.id.btn_login_registered_hwid);
        this.mLoginRegisteredHnIdBtn.setText(BaseUtil.getBrandString(this, R.string.CS_login_bind_account_zj));
        this.mLoginRegisteredHnIdBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                Bundle extras = OpenWexinFastLoginActivity.this.getIntent().getExtras();
                if (extras != null) {
                    // Unlike the bind button, this clears the email and passes the phone number,
                    // which is non-empty only after onActivityResult has handled result code 9999.
                    extras.putString("third_eamil_address", "");
                    extras.putInt("third_account_status", OpenWexinFastLoginActivity.this.mAccountState);
                    extras.putString("registerRealPhoneNumber", OpenWexinFastLoginActivity.this.mRegisteredPhoneNumber);
                    OpenWexinFastLoginActivity openWexinFastLoginActivity = OpenWexinFastLoginActivity.this;
                    openWexinFastLoginActivity.startLoginRegisterActivity(openWexinFastLoginActivity.mStartActivityWay, "com.hihonor.hnid.ui.extend.setting.StartUpGuideLoginActivity", true, OpenWexinFastLoginActivity.this.mRequestTokenType, RequestActivity.RequestCode_LoginActivity.ordinal(), extras);
                }
                HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_LOGIN_THIRD_BIND_HNID_EXIST", OpenWexinFastLoginActivity.this.mTransID, AnaHelper.getScenceDes(OpenWexinFastLoginActivity.this.isOOBELogin(), OpenWexinFastLoginActivity.this.mRequestTokenType));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Runs after all five buttons are found, since every state branch touches several of them.
        checkButtonShow(this.mAccountState);
    }

    /**
     * Called from onCreate, from the configuration-change callback and from onActivityResult after
     * a state change, so it re-finds every view and re-attaches every listener each time. The
     * order matters: showDefaultHeadView needs the image and nickname views, and
     * initShowThirdTipTxt and initBottomButton both read mAccountState.
     */
    private void initRes() {
        LogX.i(TAG, "init resource.", true);
        this.cancelText = (HwTextView) findViewById(R.id.cancel_button);
        this.mThirdHeadPicImageView = (HwImageView) findViewById(R.id.third_pic);
        this.mThirdNickNameTextView = (HwTextView) findViewById(R.id.third_nickname);
        this.mThirdTipText = (HwTextView) findViewById(R.id.third_tip);
        this.mOobeBindTitle = (HwTextView) findViewById(R.id.oobeBindTitle);
        // The app-name title is used only for OOBE login off Magic5; every other case shows the
        // bind title.
        if (!isOOBELogin() || BaseUtil.isMagic5()) {
            this.mOobeBindTitle.setText(BaseUtil.getBrandString(this, R.string.CS_bind_new_hnid_zj));
        } else {
            this.mOobeBindTitle.setText(BaseUtil.getBrandString(this, R.string.CS_app_name_zj));
        }
        showDefaultHeadView();
        initShowThirdTipTxt();
        initBottomButton();
        setCancelButtonListener();
        setBottomViewHeight();
    }

    /**
     * Picks the tip line. China types get one brand message, centred with gravity 17. Other types
     * get a message chosen by state (1 register-and-bind with the name twice, 2 login-and-bind, 3
     * login-or-register) only when the device brand matches a fixed string; state 4 or another
     * brand leaves the layout's text.
     */
    private void initShowThirdTipTxt() {
        if (this.mThirdTipText == null) {
            LogX.i(TAG, "mThirdTipText", true);
            return;
        }
        // Default display name is the enum name in lowercase, such as "line" for a LINE type;
        // GOOGLEPLUS, FACEBOOK and TWITTER are replaced by localized names padded with one space
        // on each side.
        String thirdName = this.mThirdAccountType.toString().toLowerCase(Locale.ENGLISH);
        ThirdAccountType thirdAccountType = this.mThirdAccountType;
        if (thirdAccountType == ThirdAccountType.GOOGLEPLUS) {
            thirdName = " ".concat(getString(R.string.hnid_google)).concat(" ");
        } else if (thirdAccountType == ThirdAccountType.FACEBOOK) {
            thirdName = " ".concat(getString(R.string.hnid_facebook)).concat(" ");
        } else if (thirdAccountType == ThirdAccountType.TWITTER) {
            thirdName = " ".concat(getString(R.string.hnid_twitter)).concat(" ");
        }
        if (PropertyUtils.isChinaThirdAccount(this.mThirdAccountType)) {
            this.mThirdTipText.setText(BaseUtil.getBrandString(this, R.string.hnid_string_bind_account_msg_zj));
            this.mThirdTipText.setGravity(17);
        } else {
            int accountState = this.mAccountState;
            if (accountState != 1) {
                if (accountState != 2) {
                    if (accountState == 3 && "HONOR".equalsIgnoreCase(BaseUtil.getBrand())) {
                        this.mThirdTipText.setText(getString(R.string.hnid_string_login_or_register_and_bind_msg_zj, new Object[]{thirdName}));
                    }
                } else if ("HONOR".equalsIgnoreCase(BaseUtil.getBrand())) {
                    this.mThirdTipText.setText(getString(R.string.hnid_string_login_and_bind_account_msg_zj, new Object[]{thirdName}));
                }
            } else if ("HONOR".equalsIgnoreCase(BaseUtil.getBrand())) {
                this.mThirdTipText.setText(getString(R.string.hnid_string_register_bind_account_msg_zj, new Object[]{thirdName, thirdName}));
            }
        }
    }

    /**
     * Runs on a pool thread. It starts from the cached entry for mOpenId, or a new one, so that
     * storing the result never discards cached fields. Only China types make a network call;
     * JSONObject.getString throws when a key is missing, and that exception, like any
     * RuntimeException, is logged and dropped, which leaves the default nickname and avatar on
     * screen.
     */
    private void requestInfo(String requestUrl) {
        try {
            ThirdAuthInfo thirdInfo = ThirdInfoCacheManager.getInstance().getThirdInfo(this.mOpenId);
            if (thirdInfo == null) {
                thirdInfo = new ThirdAuthInfo();
            }
            if (PropertyUtils.isChinaThirdAccount(this.mThirdAccountType)) {
                String headUrl = null;
                JSONObject json = ThirdUtil.getJSON(requestUrl);
                String nickName = null;
                if (this.mThirdAccountType == ThirdAccountType.WEIXIN) {
                    nickName = json.getString(NICKNAME);
                    headUrl = json.getString(HEADIMGURL_WEIXIN);
                } else if (this.mThirdAccountType == ThirdAccountType.WEIBO) {
                    nickName = json.getString(NICKNAME_WEIBO);
                    headUrl = json.getString(HEADIMGURL_WEIBO);
                } else if (this.mThirdAccountType == ThirdAccountType.QQ) {
                    nickName = json.getString(NICKNAME);
                    headUrl = json.getString(HEADIMGURL_QQ_2);
                    // A QQ profile with an empty _2 avatar falls back to the _1 key; a missing _2
                    // key throws instead and ends the method.
                    if (TextUtils.isEmpty(headUrl)) {
                        headUrl = json.getString(HEADIMGURL_QQ_1);
                    }
                }
                setNickNameAndHeadUrl(nickName, headUrl, thirdInfo);
                return;
            }
            // Non-China types make no request and only re-store the cached email, nickname and
            // avatar URL, loading the avatar as a side effect.
            setThirdEmailAndHeadUrl(thirdInfo.getThirdEmail(), thirdInfo.getNickName(), thirdInfo.getHeadUrl(), thirdInfo);
        } catch (RuntimeException e) {
            LogX.w(TAG, "RuntimeException Exception = " + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.i(TAG, "requestInfo Exception = " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Skips the background fetch only when a China type yields an empty URL; a null URL for other
     * types is still dispatched because requestInfo ignores it for them.
     */
    private void requestThirdInfo() {
        LogX.w(TAG, "requestThirdInfo", true);
        this.mRequestUrl = getRequestUrl();
        if (TextUtils.isEmpty(this.mRequestUrl) && PropertyUtils.isChinaThirdAccount(this.mThirdAccountType)) {
            LogX.w(TAG, "mRequestUrl is null ", true);
        } else {
            CoreThreadPool.getInstance().execute(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    OpenWexinFastLoginActivity.this.requestInfo(OpenWexinFastLoginActivity.this.mRequestUrl);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    /**
     * Sets the header height to two thirds of the screen width using integer arithmetic, for
     * example 1080 px wide gives 1080 * 2 / 3 = 720 px; it does nothing if the layout has no such
     * view.
     */
    private void setBottomViewHeight() {
        this.mThirdLoginContentView = findViewById(R.id.third_backgroud_layout);
        if (this.mThirdLoginContentView != null) {
            this.mScreenWidth = getResources().getDisplayMetrics().widthPixels;
            this.mThirdLoginContentView.getLayoutParams().height = (this.mScreenWidth * 2) / 3;
        }
    }

    /**
     * Measures both state-3 buttons with the same two specs and gives both the larger width, for
     * example 300 and 420 px both become 420 px; a tie takes the login width, which is the same
     * value.
     */
    private void setButtonSize() {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        this.mCreateNewHnIdBtn.measure(widthMeasureSpec, heightMeasureSpec);
        this.mLoginRegisteredHnIdBtn.measure(widthMeasureSpec, heightMeasureSpec);
        int createWidth = this.mCreateNewHnIdBtn.getMeasuredWidth();
        int loginWidth = this.mLoginRegisteredHnIdBtn.getMeasuredWidth();
        if (createWidth > loginWidth) {
            this.mCreateNewHnIdBtn.setWidth(createWidth);
            this.mLoginRegisteredHnIdBtn.setWidth(createWidth);
            return;
        }
        this.mCreateNewHnIdBtn.setWidth(loginWidth);
        this.mLoginRegisteredHnIdBtn.setWidth(loginWidth);
    }

    private void setCancelButtonListener() {
        this.cancelText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                OpenWexinFastLoginActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Runs on the pool thread. A non-empty headUrl only opens the path; the bitmap stored under
     * mUnionId is tried first, and a download happens only when none exists. mUnionId stays null
     * when onCreate found no cache entry. A bitmap reaches the UI only as a what 1 message.
     */
    private void setHeadUrl(String headUrl) {
        if (!TextUtils.isEmpty(headUrl) && this.mRefreshHandler != null) {
            Bitmap bitmap = HeadPicUtil.loadThirdHeadBitmap(this, this.mUnionId);
            if (bitmap == null) {
                bitmap = ThirdUtil.downLoadPic(headUrl, this, this.mUnionId);
            }
            if (bitmap != null) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = bitmap;
                this.mRefreshHandler.sendMessage(message);
                return;
            }
            LogX.w(TAG, "bitmap is null", true);
            return;
        }
        LogX.w(TAG, "mHeadUrl is null", true);
    }

    /**
     * Posts the nickname only when it is non-empty, then loads the avatar synchronously, and only
     * after that stores both values, even null ones, in the cache under mOpenId.
     */
    private void setNickNameAndHeadUrl(String nickName, String headUrl, ThirdAuthInfo thirdAuthInfo) {
        if (!TextUtils.isEmpty(nickName) && this.mRefreshHandler != null) {
            Message message = Message.obtain();
            message.what = 2;
            message.obj = nickName;
            this.mRefreshHandler.sendMessage(message);
        } else {
            LogX.w(TAG, "nickName is null", true);
        }
        setHeadUrl(headUrl);
        thirdAuthInfo.setheadUrl(headUrl);
        thirdAuthInfo.setNickName(nickName);
        ThirdInfoCacheManager.getInstance().setThirdUserInfo(this.mOpenId, thirdAuthInfo);
    }

    /**
     * An empty email is only logged; the avatar is still loaded and all three values are stored
     * back under mOpenId.
     */
    private void setThirdEmailAndHeadUrl(String thirdEmail, String nickName, String headUrl, ThirdAuthInfo thirdAuthInfo) {
        if (TextUtils.isEmpty(thirdEmail)) {
            LogX.w(TAG, "thirdEmail is null", true);
        }
        setHeadUrl(headUrl);
        thirdAuthInfo.setheadUrl(headUrl);
        thirdAuthInfo.setNickName(nickName);
        thirdAuthInfo.setmThirdEmail(thirdEmail);
        ThirdInfoCacheManager.getInstance().setThirdUserInfo(this.mOpenId, thirdAuthInfo);
    }

    /**
     * Fills the header before any fetch finishes. With a cache entry it shows the cached name and
     * the stored avatar, falling back to the bundled default head image with rounded corners;
     * without an entry it shows the not-set placeholder and the same default image.
     */
    private void showDefaultHeadView() {
        ThirdAuthInfo thirdInfo = ThirdInfoCacheManager.getInstance().getThirdInfo(this.mOpenId);
        if (thirdInfo != null) {
            showThirdNickName(thirdInfo);
            this.mBitmap = HeadPicUtil.loadThirdHeadBitmap(this, this.mUnionId);
            Bitmap bitmap = this.mBitmap;
            if (bitmap != null) {
                showDownloadHeadView(bitmap);
            } else {
                this.mBitmap = BitmapDecodeUtil.decodeResource(getResources(), R.drawable.hnid_cloudsetting_account_center_head);
                if (this.mBitmap != null) {
                    this.mBitmap = AccountAvatarUtil.toRoundCorner(this.mBitmap, 2.0f);
                    this.mThirdHeadPicImageView.setImageBitmap(this.mBitmap);
                }
            }
        } else {
            this.mThirdNickNameTextView.setText(R.string.CloudSetting_not_set_nickname);
            this.mBitmap = BitmapDecodeUtil.decodeResource(getResources(), R.drawable.hnid_cloudsetting_account_center_head);
            if (this.mBitmap != null) {
                this.mBitmap = AccountAvatarUtil.toRoundCorner(this.mBitmap, 2.0f);
                this.mThirdHeadPicImageView.setImageBitmap(this.mBitmap);
            }
        }
    }

    /**
     * Only the argument's nullness is checked; the image shown is built from mBitmap, so callers
     * set mBitmap first, as RefreshHandler and showDefaultHeadView do. The bitmap is rounded to
     * width 56 with radius 2, then given a grey edge, and each step keeps the previous image if
     * the call returns null.
     */
    final void showDownloadHeadView(Bitmap bitmap) {
        LogX.i(TAG, "showDownloadHeadView", true);
        if (bitmap != null) {
            this.mBitmap = AccountAvatarUtil.toRoundCornerByWidth(this.mBitmap, 56, 2.0f, this);
            if (this.mBitmap != null) {
                this.mBitmap = ThirdUtil.toGrayEdge(this, this.mBitmap);
            }
            Bitmap headBitmap = this.mBitmap;
            if (headBitmap != null) {
                this.mThirdHeadPicImageView.setImageBitmap(headBitmap);
            }
        }
    }

    /**
     * Shows a two-button confirmation whose message includes the email. The positive handler adds
     * the open ID, access token, email and state to the launching extras; only for overseas types
     * does it open the agreement screen, other types only log. Analytics are still reported in
     * both cases, and the negative button has no handler, so it just closes the dialog.
     */
    private void showRegisterAndBindDlg() {
        Dialog dialog = DialogHelper2.createTwoButtonMessageDialog(this, getString(R.string.hnid_register_content_dlg_zj, new Object[]{this.mEmailName}), BaseUtil.getBrandString(this, R.string.hnid_go_to_register_title_zj), getString(R.string.hnid_are_create_account_sure), getString(R.string.hnid_are_create_account_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                Bundle extras = OpenWexinFastLoginActivity.this.getIntent().getExtras();
                if (extras == null) {
                    LogX.i(OpenWexinFastLoginActivity.TAG, "bundle is null", true);
                    return;
                }
                extras.putInt("startactivitywayvalue", OpenWexinFastLoginActivity.this.mStartActivityWay.ordinal());
                extras.putString("requestTokenType", OpenWexinFastLoginActivity.this.mRequestTokenType);
                extras.putString("topActivity", "com.hihonor.hnid.ui.extend.setting.StartUpGuideLoginActivity");
                extras.putInt("requestCode", RequestActivity.RequestCode_RegistActivity.ordinal());
                extras.putString("enterAgree", "1");
                extras.putString("third_eamil_address", OpenWexinFastLoginActivity.this.mEmailName);
                extras.putInt("third_account_status", OpenWexinFastLoginActivity.this.mAccountState);
                extras.putString("third_openid", OpenWexinFastLoginActivity.this.mOpenId);
                extras.putString("third_access_token", OpenWexinFastLoginActivity.this.mAccessToken);
                // Reads the type again from the intent, not from mThirdAccountType, and converts
                // it to the string passed as overSeaThirdType.
                String revertThirdAccountType = PropertyUtils.revertThirdAccountType((ThirdAccountType) OpenWexinFastLoginActivity.this.getIntent().getSerializableExtra("third_account_type"));
                if (PropertyUtils.isOverSeaThirdAccount(OpenWexinFastLoginActivity.this.mThirdAccountType)) {
                    extras.putBoolean("isOverSeaThirdType", true);
                    extras.putString("overSeaThirdType", revertThirdAccountType);
                    Intent intent = OpenWexinFastLoginActivity.this.getRegisterFirstAgreementIntent(0, "", extras);
                    OpenWexinFastLoginActivity.this.startActivityForResult(intent, RequestActivity.RequestCode_RegistActivity.ordinal());
                } else {
                    LogX.i(OpenWexinFastLoginActivity.TAG, "mCreateAndBindBtn other", true);
                }
                HiAnalyticsUtil.getInstance().setRegisterFrom("thirdbindnewaccount");
                HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_LOGIN_THIRD_BIND_HNID_NEW", OpenWexinFastLoginActivity.this.mTransID, AnaHelper.getScenceDes(OpenWexinFastLoginActivity.this.isOOBELogin(), OpenWexinFastLoginActivity.this.mRequestTokenType));
            }
        }, (DialogInterface.OnClickListener) null).create();
        // Registers the dialog with the base activity and shows it only while the activity is not
        // finishing.
        if (dialog != null && !dialog.isShowing()) {
            if (!isFinishing()) {
                addManagedDialog(dialog);
                DialogHelper2.enableDialogCutoutMode(dialog);
                dialog.show();
            }
        }
    }

    /**
     * China types show the nickname; other types prefer the email, then the nickname. Any missing
     * entry or empty value falls back to the not-set placeholder.
     */
    private void showThirdNickName(ThirdAuthInfo thirdAuthInfo) {
        if (PropertyUtils.isChinaThirdAccount(this.mThirdAccountType)) {
            if (thirdAuthInfo == null) {
                this.mThirdNickNameTextView.setText(R.string.CloudSetting_not_set_nickname);
            } else if (!TextUtils.isEmpty(thirdAuthInfo.getNickName())) {
                this.mThirdNickNameTextView.setText(thirdAuthInfo.getNickName());
            } else {
                this.mThirdNickNameTextView.setText(R.string.CloudSetting_not_set_nickname);
            }
        } else if (thirdAuthInfo == null) {
            this.mThirdNickNameTextView.setText(R.string.CloudSetting_not_set_nickname);
        } else if (!TextUtils.isEmpty(thirdAuthInfo.getThirdEmail())) {
            this.mThirdNickNameTextView.setText(thirdAuthInfo.getThirdEmail());
        } else if (!TextUtils.isEmpty(thirdAuthInfo.getNickName())) {
            this.mThirdNickNameTextView.setText(thirdAuthInfo.getNickName());
        } else {
            this.mThirdNickNameTextView.setText(R.string.CloudSetting_not_set_nickname);
        }
    }

    /**
     * Opens the login activity by explicit class name within this app. The bundle is added after
     * the fixed extras, so a same-named key in it, such as requestTokenType copied from the
     * launching intent, replaces the value set above. A null start way aborts without launching.
     */
    private void startLoginRegisterActivity(StartActivityWay startActivityWay, String topActivity, boolean isFromGuide, String requestTokenType, int requestCode, Bundle bundle) {
        if (startActivityWay == null) {
            LogX.e(TAG, "StartActivityWay is null!", true);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(this, "com.hihonor.hnid.ui.common.login.LoginActivity");
        intent.putExtra("startActivityWay", startActivityWay.ordinal());
        intent.putExtra("isFromGuide", isFromGuide);
        intent.putExtra("requestTokenType", requestTokenType);
        intent.putExtra("topActivity", topActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Touch, key and menu events first pass through instrumentation hooks, then go to the normal
     * platform handling.
     */
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Maps result codes to actions. 10001 sets state 4 and 10002 sets state 3, and each rebuilds
     * the screen through initRes. 9999 keeps the returned phone number and clicks the
     * login-registered button when it is visible, which is the state-3 layout. 9989 and 9988 are
     * forwarded without data, while 999 and RESULT_CANCELED are forwarded with data, and all four
     * then finish. Any other code leaves the screen as it is.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogX.i(TAG, "onActivityResult resultCode " + resultCode + " requestCode " + requestCode, true);
        super.onActivityResult(requestCode, resultCode, intent);
        if (10001 == resultCode) {
            LogX.i(TAG, "onActivityResult CANNOT_BIND_TOO_YONUNG_STATE", true);
            this.mAccountState = 4;
            initRes();
        } else if (10002 == resultCode) {
            LogX.i(TAG, "onActivityResult THIRD_OVESEA_CANNOT_BIND_RESULT_CODE", true);
            this.mAccountState = 3;
            initRes();
        } else if (9999 == resultCode) {
            LogX.i(TAG, "onActivityResult SEC_RELEASE_NUM_GIVE_UP_REGISTER" + resultCode, true);
            // The phone number is replaced only when the result carries extras; otherwise the
            // previous value is passed on.
            if (!(intent == null || intent.getExtras() == null)) {
                this.mRegisteredPhoneNumber = intent.getStringExtra("registerRealPhoneNumber");
            }
            HwButton hwButton = this.mLoginRegisteredHnIdBtn;
            if (hwButton != null && hwButton.getVisibility() == View.VISIBLE) {
                this.mLoginRegisteredHnIdBtn.performClick();
            }
        } else if (resultCode == 9989 || resultCode == 9988) {
            setResult(resultCode);
            finish();
        } else if (resultCode == 999) {
            LogX.i(TAG, "OpenWexinFastLoginActivity set result", true);
            setResult(resultCode, intent);
            finish();
        } else if (resultCode == RESULT_CANCELED) {
            LogX.i(TAG, "OpenWexinFastLoginActivity set result canceled", true);
            setResult(resultCode, intent);
            finish();
        }
    }

    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // A window feature must be requested before super.onCreate and setContentView.
        if (isOOBELogin() && !BaseUtil.isMagic5()) {
            LogX.i(TAG, "isOOBELogin", true);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(bundle);
        setAcctionBarHide();
        LogX.i(TAG, "enter OpenWexinFastLoginActivity onCreate", true);
        // When the device reports no orientation support, the screen is fixed to orientation value
        // 1.
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(1);
        }
        Intent intent = getIntent();
        if (intent == null) {
            LogX.w(TAG, "intent is null err", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        initActionbar23();
        this.mAccessToken = intent.getStringExtra("third_access_token");
        this.mOpenId = intent.getStringExtra(THIRD_OPENID);
        // mUnionId, the key for the stored avatar bitmap, is set only when a cache entry already
        // exists; otherwise later avatar lookups use null.
        ThirdAuthInfo thirdInfo = ThirdInfoCacheManager.getInstance().getThirdInfo(this.mOpenId);
        if (thirdInfo != null) {
            this.mUnionId = thirdInfo.getFileNameKey();
        }
        this.mThirdAccountType = (ThirdAccountType) intent.getSerializableExtra("third_account_type");
        this.mEmailName = intent.getStringExtra("third_eamil_address");
        this.mAccountState = intent.getIntExtra("third_account_status", 3);
        // Token, open ID and type are required for the request URL and the cache key, so their
        // absence ends the screen before any layout is set.
        if (TextUtils.isEmpty(this.mAccessToken) || TextUtils.isEmpty(this.mOpenId) || this.mThirdAccountType == null) {
            LogX.w(TAG, "mAccessToken or mOpenId is null", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        setContentView(R.layout.third_weixin_fast_login);
        setConfigChangedCallBack(this.configChangedCallBack);
        this.mRequestTokenType = intent.getStringExtra("requestTokenType");
        Bundle extras = intent.getExtras();
        if (extras != null) {
            this.mTransID = new SafeBundle(extras).getString("transID");
        }
        // An absent or mistyped start way falls back to Default, so the login launchers never
        // receive null.
        this.mStartActivityWay = (StartActivityWay) intent.getSerializableExtra("start_activity_way");
        if (this.mStartActivityWay == null) {
            this.mStartActivityWay = StartActivityWay.Default;
        }
        // A saved state overrides the intent's state so that a result-driven change, such as 4
        // from result code 10001, survives recreation.
        if (bundle != null) {
            LogX.i(TAG, "savedInstanceState != null  setThirdUserInfo ", true);
            this.mAccountState = bundle.getInt("accountState", this.mAccountState);
        }
        // initRes must come before requestThirdInfo, because the handler messages write into views
        // that initRes binds.
        initRes();
        requestThirdInfo();
        setMAGIC10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public void onDestroy() {
        super.onDestroy();
        Bitmap bitmap = this.mBitmap;
        // Recycles the current avatar bitmap once, guarded so that a bitmap already recycled is
        // not touched again.
        if (bitmap != null && !bitmap.isRecycled()) {
            this.mBitmap.recycle();
            this.mBitmap = null;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, keyEvent);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(menuItem);
        // A menu item with this fixed ID is treated as a back press; every other item goes to the
        // superclass.
        if (menuItem.getItemId() == 16908332) {
            super.onBackPressed();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean onOptionsItemSelected = super.onOptionsItemSelected(menuItem);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelected;
    }

    /**
     * These lifecycle overrides only wrap the superclass call in instrumentation begin and end
     * hooks.
     */
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Saves mAccountState under the key onCreate reads back, so the same button set returns after
     * recreation.
     */
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("accountState", this.mAccountState);
    }

    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
