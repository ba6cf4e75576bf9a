/*
 * Shows the screen that asks a user who signed in with a third-party account to bind it to an
 * existing account or to register a new one. onCreate reads the token, open id, account type and
 * account state from the launching intent. It then builds the views through initRes and starts
 * requestThirdInfo on a pool thread. That thread fetches or reloads the nickname and avatar,
 * stores them in ThirdInfoCacheManager under the open id, and posts them back through
 * mRefreshHandler so that views change only on the UI thread. The account state (1 to 4) decides
 * which bottom buttons are shown. Button clicks start login or registration activities, and
 * onActivityResult either changes the state and rebuilds the views, or finishes with the child's
 * result.
 */
package com.huawei.hwid.ui;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.constant.ThirdConstants;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.threadpool.core.CoreThreadPool;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BitmapDecodeUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.SiteCountryUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.common.vermanager.HwVersionManagerBuilder;
import com.huawei.hwid.datatype.ThirdAuthInfo;
import com.huawei.hwid.datatype.ThirdInfoCacheManager;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.DoOnConfigChanged;
import com.huawei.hwid.util.ThirdUtil;

import lib.common.account.base.image.AvatarBitmapUtil;
import lib.common.account.base.image.AccountDialogs;
import lib.common.account.ui.dialog.DialogHelper;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.util.Locale;

import org.json.JSONObject;

public class OpenWexinFastLoginActivity extends BaseActivity {
    /**
     * Joins query parameters in getRequestUrl; EQUAL joins each name to its value.
     */
    public static final String CONNECT_FLAG = "&";

    public ImageView mThirdHeadPicImageView;

    public TextView mThirdNickNameTextView;

    public TextView mThirdTipText;

    public String mAccessToken;

    public String mOpenId;

    public Bitmap mBitmap;

    /**
     * Passed through unchanged to the login and registration activities and used to describe the
     * analytics scene; it is read from the intent extra of the same name.
     */
    public String mRequestTokenType = "";

    /**
     * Read through SafeBundle in onCreate and used only as the transaction id in analytics
     * reports.
     */
    public String mTransID;

    /**
     * Falls back to Default when the intent has no value, so ordinal() in the click handlers never
     * runs on null.
     */
    public HwAccountConstants.StartActivityWay mStartActivityWay = HwAccountConstants.StartActivityWay.Default;

    public HwAccountConstants.ThirdAccountType mThirdAccountType;

    public TextView mOobeBindTitle;

    /**
     * Message codes for mRefreshHandler: 1 carries a Bitmap in msg.obj, 2 carries a nickname
     * String.
     */
    public static final int REFRESH_HEAD_PICTURE = 1;

    public static final int REFRESH_NICKNAME = 2;

    public static final String HEADIMGURL_WEIXIN = "headimgurl";

    // 微信昵称字段
    public static final String NICKNAME = "nickname";

    public static final String NICKNAME_WEIBO = "screen_name";

    public static final String HEADIMGURL_WEIBO = "avatar_hd";

    /**
     * Account states 1 to 4. Each selects one button layout in checkButtonShow and one tip text in
     * initShowThirdTipTxt; 4 shows only the button that closes the screen.
     */
    public static final int BIND_AND_CREATE_ACCOUNT_STATE = 1;

    public static final int BIND_ACCOUNT_STATE = 2;

    public static final int CREATE_ACCOUNT_STATE = 3;

    public static final int CANNOT_BIND_TOO_YONUNG_STATE = 4;

    /**
     * Passed to AvatarBitmapUtil.scaleHeadBitmap as the head size; RATIO is the scale argument
     * used for both the downloaded and the default avatar.
     */
    public static final int HEAD_WIDTH_HEIGHT = 56;

    public static final int RATIO = 2;

    // 服务器返回的头像信息
    public static final String HEADIMGURL_QQ_1 = "figureurl_qq_1";

    public static final String HEADIMGURL_QQ_2 = "figureurl_qq_2";

    public static final String FLAG_RETURN_PHONE_NUMBER = "FLAG_RETURN_PHONE_NUMBER";

    /**
     * Filled in setBottomViewHeight from the display width and used only to size the content area.
     */
    public int mScreenWidth = 0;

    public String mRequestUrl;

    public View mThirdLoginContentView = null;

    // 底部按钮
    public Button mBindBtn;

    public Button mCreateAndBindBtn;

    public TextView cancelText;

    /**
     * Evaluated once, when the activity is constructed, and appended as oauth_consumer_key to the
     * QQ request URL.
     */
    public String mQQkey = HwVersionManagerBuilder.getInstance()
            .getAppKeyTencent();

    public static final int EURO_SITE = 7;

    /**
     * This default of 1 is always overwritten in onCreate: by the intent extra, which itself
     * defaults to CREATE_ACCOUNT_STATE (3), and then by any saved instance state.
     */
    public int mAccountState = BIND_AND_CREATE_ACCOUNT_STATE;

    public Button mCannotBind;

    // 第三方绑定已经创建账号邮箱名字
    public String mEmailName = "";

    public static final String THIRD_ACCOUNT_STATE = "accountState";

    public static final String THIRD_OPENID = "third_openid";

    public static final String EQUAL = "=";

    /**
     * Taken from the cached ThirdAuthInfo file-name key. It names the local avatar file that
     * AccountDialogs.loadHeadBitmap reads and ThirdUtil.downLoadPic writes; it stays null when
     * nothing is cached.
     */
    public String mUnionId;

    public Button mCreateNewHwIdBtn;

    public Button mLoginRegisteredHwIdBtn;

    /**
     * Set from a child's result data under code 9999, then forwarded by the login-registered
     * button so the login screen receives that number.
     */
    public String mRegisteredPhoneNumber = "";

    public static final String TAG = "OpenWexinFastLoginActivity";

    /**
     * Created during activity construction, so it is bound to the UI thread's looper. The pool
     * thread started in requestThirdInfo hands results here instead of touching views directly.
     */
    public Handler mRefreshHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
            case REFRESH_HEAD_PICTURE:
                // The bitmap is stored in the field before showDownloadHeadView runs, because that
                // method scales and converts mBitmap, not its argument, and onDestroy recycles
                // whatever mBitmap holds last.
                mBitmap = (Bitmap) msg.obj;
                showDownloadHeadView(mBitmap);
                break;

            case REFRESH_NICKNAME:
                String nickName = (String) msg.obj;
                mThirdNickNameTextView.setText(nickName);
                break;

            default:
                break;
            }

            super.handleMessage(msg);
        }
    };

    /**
     * setContentView replaces the whole view tree, so initRes must run again to rebind every view
     * field and listener. The third-party info is not requested again; showDefaultHeadView refills
     * the views from the cache instead.
     */
    public DoOnConfigChanged configChangedCallBack = new DoOnConfigChanged() {
        @Override
        public void doOnConfigChanged() {
            setContentView(R.layout.third_weixin_fast_login);
            initRes();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG,
                "onActivityResult resultCode " + resultCode + " requestCode "
                        + requestCode, true);
        super.onActivityResult(requestCode, resultCode, data);
        // Results 10001 and 10002 only switch the account state and rebuild the screen, which
        // changes the tip text and the visible buttons; the activity stays open.
        if (10001 == resultCode) {
            LogX.i(TAG, "onActivityResult CANNOT_BIND_TOO_YONUNG_STATE", true);
            mAccountState = CANNOT_BIND_TOO_YONUNG_STATE;
            initRes();
        } else if (10002 == resultCode) {
            LogX.i(TAG,
                    "onActivityResult THIRD_OVESEA_CANNOT_BIND_RESULT_CODE",
                    true);
            mAccountState = CREATE_ACCOUNT_STATE;
            initRes();
        } else if (9999 == resultCode) {
            // 注册时候发现已经绑定过的手机号要在这个页面去登录
            LogX.i(TAG,
                    "onActivityResult SEC_RELEASE_NUM_GIVE_UP_REGISTER"
                            + resultCode, true);
            // The phone number is kept even when the login button is not visible. The click is
            // only simulated when the button is visible, which in checkButtonShow happens only in
            // CREATE_ACCOUNT_STATE (3).
            if (data != null && data.getExtras() != null) {
                mRegisteredPhoneNumber = data.getStringExtra("registerRealPhoneNumber");
            }
            if (mLoginRegisteredHwIdBtn != null
                    && mLoginRegisteredHwIdBtn.getVisibility() == View.VISIBLE) {
                mLoginRegisteredHwIdBtn.performClick();
            }
        } else if (9989 == resultCode
                || 9988 == resultCode) {
            setResult(resultCode);
            finish();

        } else if (999 == resultCode) {
            LogX.i(TAG, "OpenWexinFastLoginActivity set result", true);
            setResult(resultCode, data);
            finish();
        } else if (RESULT_CANCELED == resultCode) {
            LogX.i(TAG, "OpenWexinFastLoginActivity set result canceled", true);
            setResult(resultCode, data);
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before super.onCreate and setContentView, because
        // Android rejects window features once content has been set.
        if(isOOBELogin() && !BaseUtil.isEmui5()){
            LogX.i(TAG,"isOOBELogin",true);
            requestWindowFeature(Window.FEATURE_NO_TITLE); //  去掉actionbar
        }
        super.onCreate(savedInstanceState);
        setAcctionBarHide();
        LogX.i(TAG, "enter OpenWexinFastLoginActivity onCreate", true);

        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Intent transIntent = getIntent();
        if (transIntent == null) {
            LogX.w(TAG, "intent is null err", true);
            finish();
            return;
        }
        initActionbar23();
        mAccessToken = transIntent.getStringExtra("third_access_token");
        mOpenId = transIntent.getStringExtra("third_openid");
        // The cache lookup keyed by open id supplies the union id that names the local avatar
        // file; a cache miss leaves mUnionId null.
        ThirdAuthInfo info = ThirdInfoCacheManager.getInstance().getThirdInfo(mOpenId);
        if (info != null) {
            mUnionId = info.getFileNameKey();
        }
        mThirdAccountType = (HwAccountConstants.ThirdAccountType) transIntent.getSerializableExtra("third_account_type");
        mEmailName = transIntent.getStringExtra("third_eamil_address");
        mAccountState = transIntent.getIntExtra("third_account_status", CREATE_ACCOUNT_STATE);

        // All three values are needed later (for the request URL, cache keys and enum switches),
        // so the screen closes without showing anything if any one is missing.
        if (TextUtils.isEmpty(mAccessToken) || TextUtils.isEmpty(mOpenId)
                || (mThirdAccountType == null)) {
            LogX.w(TAG, "mAccessToken or mOpenId is null", true);
            finish();
        } else {
            setContentView(R.layout.third_weixin_fast_login);
            setConfigChangedCallBack(configChangedCallBack);
            mRequestTokenType = transIntent.getStringExtra("requestTokenType");
            Bundle bundle = transIntent.getExtras();
            if (bundle != null) {
                SafeBundle safeBundle = new SafeBundle(bundle);
                mTransID = safeBundle.getString("transID");
            }
            mStartActivityWay = (HwAccountConstants.StartActivityWay) transIntent
                    .getSerializableExtra("start_activity_way");
            if (mStartActivityWay == null) {
                mStartActivityWay = HwAccountConstants.StartActivityWay.Default;
            }
            // The saved state wins over the intent's state, so a state changed by onActivityResult
            // (for example 4 after result 10001) survives recreation.
            if (savedInstanceState != null) {
                LogX.i(TAG, "savedInstanceState != null  setThirdUserInfo ", true);
                mAccountState = savedInstanceState.getInt(THIRD_ACCOUNT_STATE,
                        mAccountState);
            }
            // initRes must run before requestThirdInfo: the background request posts messages that
            // write into the view fields bound here.
            initRes();
            requestThirdInfo();
            setEMUI10StatusBarColor();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycling is guarded against a double recycle, and the field is cleared so later code
        // sees no bitmap.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the account state is saved. Token, open id and type are read from the intent again
        // on recreation.
        outState.putInt(THIRD_ACCOUNT_STATE, mAccountState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * init resource.
     */
    private void initRes() {
        LogX.i(TAG, "init resource.", true);
        cancelText = (TextView) findViewById(R.id.cancel_button);
        mThirdHeadPicImageView = (ImageView) findViewById(R.id.third_pic);
        mThirdNickNameTextView = (TextView) findViewById(R.id.third_nickname);
        mThirdTipText = (TextView) findViewById(R.id.third_tip);
        mOobeBindTitle = (TextView) findViewById(R.id.oobeBindTitle);
        // The title changes only for OOBE login on systems that are not EMUI 5; the same condition
        // removed the title bar in onCreate.
        if(isOOBELogin() && !BaseUtil.isEmui5()){
            mOobeBindTitle.setText(BaseUtil.getBrandString(this, R.string.CS_app_name_zj));
        }else {
            mOobeBindTitle.setText(BaseUtil.getBrandString(this, R.string.CS_bind_new_hwid_zj));
        }
        showDefaultHeadView();
        initShowThirdTipTxt();
        initBottomButton();
        setCancelButtonListener();
        setBottomViewHeight();
    }

    private void initShowThirdTipTxt() {
        if (mThirdTipText == null) {
            LogX.i(TAG, "mThirdTipText", true);
            return;
        }
        // The default label is the lower-case enum name. The three listed overseas types replace
        // it with a localized string padded with one space on each side, so it fits into the
        // sentence template.
        String showTipName = mThirdAccountType.toString().toLowerCase(Locale.ENGLISH);
        if (mThirdAccountType == HwAccountConstants.ThirdAccountType.GOOGLEPLUS) {
            showTipName = " ".concat(getString(R.string.hwid_google)).concat(" ");
        } else if (mThirdAccountType == HwAccountConstants.ThirdAccountType.FACEBOOK) {
            showTipName = " ".concat(getString(R.string.hwid_facebook)).concat(" ");
        } else if (mThirdAccountType == HwAccountConstants.ThirdAccountType.TWITTER) {
            showTipName = " ".concat(getString(R.string.hwid_twitter)).concat(" ");
        }
        // The domestic types always get the same centered message, whatever the account state,
        // because this return skips the state switch.
        if (PropertyUtils.isChinaThirdAccount(mThirdAccountType)) { // 国内三方开屏是居中显示
            mThirdTipText.setText(BaseUtil.getBrandString(this, R.string.hwid_string_bind_account_msg_zj));
            mThirdTipText.setGravity(Gravity.CENTER);
            return;
        }
        switch (mAccountState) {
        case CREATE_ACCOUNT_STATE:
            // The tip is set only when the device brand matches this literal, ignoring case.
            // Otherwise the layout's default text remains.
            if ("HONOR".equalsIgnoreCase(BaseUtil.getBrand())) {
                mThirdTipText.setText(getString(R.string.hwid_string_login_or_register_and_bind_msg_zj,
                        showTipName));
            }
            break;
        case BIND_ACCOUNT_STATE:
            if ("HONOR".equalsIgnoreCase(BaseUtil.getBrand())) {
                mThirdTipText.setText(getString(R.string.hwid_string_login_and_bind_account_msg_zj,
                        showTipName));
            }
            break;
        case BIND_AND_CREATE_ACCOUNT_STATE:
            if ("HONOR".equalsIgnoreCase(BaseUtil.getBrand())) {
                mThirdTipText.setText(getString(
                        R.string.hwid_string_register_bind_account_msg_zj,
                        showTipName, showTipName));
            }
            break;
        default:
            break;
        }
    }

    /**
     * bing button listener.
     */
    private void initBottomButton() {
        // Each button is looked up and given its listener on every initRes call. checkButtonShow
        // at the end then chooses which of them is visible for the current state.
        mCannotBind = (Button) findViewById(R.id.btn_cannot_bind);
        mCannotBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCreateAndBindBtn = (Button) findViewById(R.id.btn_create_and_bind_hwid);
        String showTipName = BaseUtil.getBrandString(this,
                R.string.CS_register_and_bind_account_zj);
        mCreateAndBindBtn.setText(showTipName);
        mCreateAndBindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRegisterAndBindDlg();
            }

        });

        mBindBtn = (Button) findViewById(R.id.btn_bind_hwid);
        mBindBtn.setText(BaseUtil.getBrandString(this, R.string.CS_login_bind_account_zj));
        mBindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras of null means the launching intent had none; then no login screen starts,
                // but the click is still reported to analytics.
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    // The bind-existing flow passes the known email and the current state so that
                    // the login screen can use them.
                    extras.putString("third_eamil_address", mEmailName);
                    extras.putInt("third_account_status", mAccountState);
                    startLoginRegisterActivity(mStartActivityWay, "com.huawei.hwid.ui.extend.setting.StartUpGuideLoginActivity", true,
                            mRequestTokenType,
                            HwAccountConstants.RequestActivity.RequestCode_LoginActivity.ordinal(), extras);
                }
                HiAnalyticsUtil.getInstance()
                        .onEventReport("HWID_CLICK_LOGIN_THIRD_BIND_HWID_EXIST",
                                mTransID, AnaHelper.getScenceDes(isOOBELogin(), mRequestTokenType));
            }
        });

        mCreateNewHwIdBtn = (Button) findViewById(R.id.btn_create_new_hwid);
        String showTipNameNewAccount = BaseUtil.getBrandString(this,
                R.string.CS_register_and_bind_account_zj);
        mCreateNewHwIdBtn.setText(showTipNameNewAccount);
        mCreateNewHwIdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = getIntent().getExtras();
                if (extras == null) {
                    LogX.i(TAG, "bundle is null", true);
                    return;
                }
                // These extras tell the registration flow where to return (requestCode,
                // topActivity), how it was started, and that it is a third-party registration.
                // "typeEnterAgree" set to "1" is one of the conditions buildAgreementBundle
                // checks.
                extras.putInt("requestCode", HwAccountConstants.RequestActivity.RequestCode_RegistActivity.ordinal());
                extras.putInt("startactivitywayvalue", mStartActivityWay.ordinal());
                extras.putString("topActivity", "com.huawei.hwid.ui.extend.setting.StartUpGuideLoginActivity");
                extras.putString("requestTokenType", mRequestTokenType);
                extras.putBoolean("ThirdAccountRegister", true);
                extras.putString("typeEnterAgree", "1");

                // Domestic types register with site 1 and country "cn"; other types start with
                // site 0 and an empty country, and the site is left for buildAgreementBundle to
                // resolve.
                if (PropertyUtils.isChinaThirdAccount(mThirdAccountType)) {
                    LogX.i(TAG, "qq ,weixin,weibo register", true);
                    extras.putBoolean("isChinaThirdType", true);
                    Intent intent = getRegisterFirstAgreementIntent(1, "cn", extras);
                    startActivityForResult(intent,
                            HwAccountConstants.RequestActivity.RequestCode_RegistActivity.ordinal());
                } else {
                    LogX.i(TAG, "google ,facebook,etc register", true);
                    extras.putBoolean("isOverSeaThirdType", true);
                    Intent intent = getRegisterFirstAgreementIntent(0, "", extras);
                    startActivityForResult(intent,
                            HwAccountConstants.RequestActivity.RequestCode_RegistActivity.ordinal());
                }

                HiAnalyticsUtil.getInstance().setRegisterFrom("thirdbindnewaccount");
                HiAnalyticsUtil.getInstance()
                        .onEventReport("HWID_CLICK_LOGIN_THIRD_BIND_HWID_NEW",
                                mTransID, AnaHelper.getScenceDes(isOOBELogin(), mRequestTokenType));
            }
        });

        mLoginRegisteredHwIdBtn = (Button) findViewById(R.id.btn_login_registered_hwid);
        mLoginRegisteredHwIdBtn.setText(BaseUtil.getBrandString(this, R.string.CS_login_bind_account_zj));
        mLoginRegisteredHwIdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    // Unlike the bind button, this clears the email and sends the phone number
                    // received from registration under result 9999.
                    extras.putString("third_eamil_address", "");
                    extras.putInt("third_account_status", mAccountState);
                    extras.putString("registerRealPhoneNumber", mRegisteredPhoneNumber);
                    startLoginRegisterActivity(mStartActivityWay,
                            "com.huawei.hwid.ui.extend.setting.StartUpGuideLoginActivity", true,
                            mRequestTokenType,
                            HwAccountConstants.RequestActivity.RequestCode_LoginActivity.ordinal(), extras);
                }
                HiAnalyticsUtil.getInstance()
                        .onEventReport("HWID_CLICK_LOGIN_THIRD_BIND_HWID_EXIST",
                                mTransID, AnaHelper.getScenceDes(isOOBELogin(), mRequestTokenType));
            }
        });

        checkButtonShow(mAccountState);
    }

    /**
     * Resolves the country ISO code from the domestic/overseas flags in the bundle and looks up
     * its site id, then writes both back into the same SafeBundle, replacing any earlier values.
     */
    private void getCountryIsoCodeAndSiteId(SafeBundle safeBundle) {
        LogX.i(TAG, "Enter getCountryIsoCodeAndSiteId", true);
        boolean isOverSeaThirdType = safeBundle.getBoolean("isOverSeaThirdType", false);
        boolean isChinaThirdType = safeBundle.getBoolean("isChinaThirdType");
        String siteCountry = SiteCountryUtils.getInstance(this).getCountyIsoCode(this, isChinaThirdType, isOverSeaThirdType);
        int siteId = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(siteCountry);
        safeBundle.putString("countryIsoCode", siteCountry);
        safeBundle.putInt("siteId", siteId);
    }

    /**
     * Returns null only when extras is null. Both callers check extras first, so
     * startActivityForResult never gets a null intent from here.
     */
    private Intent getRegisterFirstAgreementIntent(int siteId, String siteCountry,
                                                   Bundle extras) {
        LogX.i(TAG, "Enter getRegisterFirstAgreementIntent", true);
        if (extras == null) {
            LogX.i(TAG, "bundle is null", true);
            return null;
        }
        Intent intent = new Intent();
        // The country is lower-cased with the default locale, and null becomes "", so "CN" is
        // stored as "cn". The country and site given by the caller are written first, and
        // buildAgreementBundle may then replace them.
        if (siteCountry != null && !siteCountry.isEmpty()) {
            siteCountry = siteCountry.toLowerCase(Locale.getDefault());
        } else {
            siteCountry = "";
        }
        extras.putString("countryIsoCode", siteCountry);
        extras.putInt("siteId", siteId);
        SafeBundle safeBundle = new SafeBundle(extras);
        buildAgreementBundle(safeBundle);
        // The action is resolved only inside this app's own package because setPackage limits the
        // implicit intent.
        intent.setAction("com.hihonor.id.EUROPE_AGREEMNET_REGISTER");
        intent.putExtras(extras);
        intent.setPackage(getPackageName());
        return intent;
    }

    private void buildAgreementBundle(SafeBundle safeBundle) {
        LogX.i(TAG, "Enter buildAgreeMentBundle", true);
        // The country is resolved again only for a plain agreement entry: typeEnterAgree equals
        // "1", it is not a child account, not started from children management, not a new-account
        // binding, and no phone-number flag is set.
        if (("1".equals(safeBundle.getString("typeEnterAgree")))
                && !safeBundle.getBoolean("isChildrenAccount", false)
                && safeBundle.getInt("startactivitywayvalue") != HwAccountConstants.StartActivityWay.FromChildrenMgr
                .ordinal()
                && !safeBundle.getBoolean("BindNewHwAccount", false) &&
                TextUtils.isEmpty(safeBundle.getString(FLAG_RETURN_PHONE_NUMBER))) {
            LogX.i(TAG, "buildAgreementBundle", true);
            getCountryIsoCodeAndSiteId(safeBundle);
        } else if (!TextUtils.isEmpty(safeBundle.getString(FLAG_RETURN_PHONE_NUMBER))) {
            SiteCountryUtils mSiteCountryUtils = SiteCountryUtils.getInstance(this);
            mSiteCountryUtils.setChoosedCountry(true);
            String countryCode = safeBundle.getString("countryIsoCode");
            LogX.i(TAG, "countryCode: " + countryCode, false);
            if ((!SiteCountryUtils.isSupportHwId(countryCode)
                    || !SiteCountryDataManager.getInstance()
                    .isSupportRegisterByCountryISOCode(countryCode))
                    || SiteCountryDataManager.getInstance()
                    .isInBlocklistByCountryISOCode(countryCode)) {
                getCountryIsoCodeAndSiteId(safeBundle);
            }
        }
    }

    /**
     * Asks for confirmation before register-and-bind. Only the positive button has a listener, so
     * cancelling just closes the dialog.
     */
    private void showRegisterAndBindDlg() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Bundle extras = getIntent().getExtras();
                if (extras == null) {
                    LogX.i(TAG, "bundle is null", true);
                    return;
                }

                extras.putInt("startactivitywayvalue", mStartActivityWay.ordinal());
                extras.putString("requestTokenType", mRequestTokenType);
                extras.putString("topActivity", "com.huawei.hwid.ui.extend.setting.StartUpGuideLoginActivity");
                extras.putInt("requestCode", HwAccountConstants.RequestActivity.RequestCode_RegistActivity.ordinal());
                extras.putString("typeEnterAgree", "1");
                extras.putString("third_eamil_address", mEmailName);
                extras.putInt("third_account_status", mAccountState);
                // Token and open id are added so the registration flow can complete the binding
                // after the new account is created.
                extras.putString("third_openid", mOpenId);
                extras.putString("third_access_token", mAccessToken);
                Intent intent = getIntent();
                String thirdAccountType = PropertyUtils.revertThirdAccountType((HwAccountConstants.ThirdAccountType) intent.getSerializableExtra("third_account_type"));
                // Only overseas types start registration from this dialog. For any other type the
                // click is only logged, but the analytics event below is still reported.
                if (PropertyUtils.isOverSeaThirdAccount(mThirdAccountType)) {
                    extras.putBoolean("isOverSeaThirdType", true);
                    extras.putString("overSeaThirdType", thirdAccountType);
                    Intent overseaIntent = getRegisterFirstAgreementIntent(0,
                            "", extras);
                    startActivityForResult(overseaIntent,
                            HwAccountConstants.RequestActivity.RequestCode_RegistActivity.ordinal());
                } else {
                    LogX.i(TAG, "mCreateAndBindBtn other", true);
                }
                HiAnalyticsUtil.getInstance().setRegisterFrom("thirdbindnewaccount");
                HiAnalyticsUtil.getInstance()
                        .onEventReport("HWID_CLICK_LOGIN_THIRD_BIND_HWID_NEW",
                                mTransID, AnaHelper.getScenceDes(isOOBELogin(), mRequestTokenType));
            }
        };

        String contentStr = getString(R.string.hwid_register_content_dlg_zj, mEmailName);
        String titleStr = BaseUtil.getBrandString(this,
                R.string.hwid_go_to_register_title_zj);
        AlertDialog createDiaLog = DialogHelper.createDialogBuilder(this, contentStr,
                titleStr, getString(R.string.hwid_are_create_account_sure),
                getString(R.string.hwid_are_create_account_cancel),
                dialogClickListener, null).create();
        // The dialog is shown only while the activity is not finishing. It is registered with
        // addManagedDialog before showing.
        if (createDiaLog != null && !createDiaLog.isShowing() && !isFinishing()) {
            addManagedDialog(createDiaLog);
            DialogHelper.prepareDialog(createDiaLog);
            createDiaLog.show();
        }
    }

    /**
     * Each known state shows exactly one layout and hides the rest. An unknown state returns
     * without changing anything, so the layout's default visibility stays.
     */
    private void checkButtonShow(int accountState) {
        switch (accountState) {
        case BIND_AND_CREATE_ACCOUNT_STATE:
            mCannotBind.setVisibility(View.GONE);
            mCreateAndBindBtn.setVisibility(View.VISIBLE);
            mBindBtn.setVisibility(View.GONE);
            mCreateNewHwIdBtn.setVisibility(View.GONE);
            mLoginRegisteredHwIdBtn.setVisibility(View.GONE);
            break;

        case BIND_ACCOUNT_STATE:
            mCreateAndBindBtn.setVisibility(View.GONE);
            mBindBtn.setVisibility(View.VISIBLE);
            mCannotBind.setVisibility(View.GONE);
            mCreateNewHwIdBtn.setVisibility(View.GONE);
            mLoginRegisteredHwIdBtn.setVisibility(View.GONE);
            break;

        case CREATE_ACCOUNT_STATE:
            mCreateAndBindBtn.setVisibility(View.GONE);
            mBindBtn.setVisibility(View.GONE);
            mCannotBind.setVisibility(View.GONE);
            mCreateNewHwIdBtn.setVisibility(View.VISIBLE);
            mLoginRegisteredHwIdBtn.setVisibility(View.VISIBLE);
            // In this state both buttons are visible at once, so their widths are made equal.
            setButtonSize();
            break;

        case CANNOT_BIND_TOO_YONUNG_STATE:
            mCreateAndBindBtn.setVisibility(View.GONE);
            mBindBtn.setVisibility(View.GONE);
            mCreateNewHwIdBtn.setVisibility(View.GONE);
            mLoginRegisteredHwIdBtn.setVisibility(View.GONE);
            mCannotBind.setVisibility(View.VISIBLE);
            break;

        default:
            return;
        }

    }

    /**
     * start login or register activity.
     */
    private void startLoginRegisterActivity(HwAccountConstants.StartActivityWay startActivityWay, String topActivityName, boolean isFromGuide,
                                            String requestTokenType, int requestCode,
                                            Bundle extras) {
        // Reading ordinal() below would fail on null, so a null way stops the launch with an error
        // log.
        if (startActivityWay == null) {
            LogX.e(TAG, "StartActivityWay is null!", true);
            return;
        }

        Intent intent = new Intent();
        ComponentName topActivity;
        // The target is always LoginActivity. topActivityName is only passed as an extra naming
        // where the flow should return.
        topActivity = new ComponentName(
                this,
                "com.huawei.hwid.ui.common.login.LoginActivity");

        intent.setClassName(this, topActivity.getClassName());
        intent.putExtra("startActivityWay", startActivityWay.ordinal());
        intent.putExtra("isFromGuide", isFromGuide);
        intent.putExtra("requestTokenType", requestTokenType);
        intent.putExtra("topActivity", topActivityName);

        // The extras are merged last, so any key they share with the values set above (for example
        // requestTokenType) overrides those values.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Runs on the pool thread. The locally saved avatar for mUnionId is preferred, and the URL is
     * downloaded only on a miss. The bitmap reaches the views only through the handler.
     */
    private void setHeadUrl(String headPicUrl) {
        if (TextUtils.isEmpty(headPicUrl) || mRefreshHandler == null) {
            LogX.w(TAG, "mHeadUrl is null", true);
            return;
        }
        Bitmap bitmap = AccountDialogs.loadHeadBitmap(this,
                mUnionId);
        if (bitmap == null) {
            bitmap = ThirdUtil.downLoadPic(headPicUrl, this,
                    mUnionId);
        }
        if (bitmap != null) {
            Message msg = Message.obtain();
            msg.what = REFRESH_HEAD_PICTURE;
            msg.obj = bitmap;
            mRefreshHandler.sendMessage(msg);
        } else {
            LogX.w(TAG, "bitmap is null", true);
        }
    }

    /**
     * Domestic types show only the nickname. Other types prefer the third-party email and fall
     * back to the nickname; with no info, or both values empty, the "not set" string is shown.
     */
    private void showThirdNickName(ThirdAuthInfo info) {
        if (PropertyUtils.isChinaThirdAccount(mThirdAccountType)) { // 国内三方昵称显示
            if (info == null) {
                mThirdNickNameTextView.setText(R.string.CloudSetting_not_set_nickname);
                return;
            }
            if (!TextUtils.isEmpty(info.getNickName())) {
                mThirdNickNameTextView.setText(info.getNickName());
            } else {
                mThirdNickNameTextView
                        .setText(R.string.CloudSetting_not_set_nickname);
            }
        } else {
            if (info == null) {
                mThirdNickNameTextView.setText(R.string.CloudSetting_not_set_nickname);
                return;
            }
            if (!TextUtils.isEmpty(info.getThirdEmail())) {
                mThirdNickNameTextView.setText(info.getThirdEmail());
            } else if (!TextUtils.isEmpty(info.getNickName())) {
                mThirdNickNameTextView.setText(info.getNickName());
            } else {
                mThirdNickNameTextView
                        .setText(R.string.CloudSetting_not_set_nickname);
            }
        }
    }

    /**
     * The argument is only checked for null; the work is done on mBitmap, which every caller sets
     * to that same bitmap first. Scaling or gray-edge conversion may return null, and each step is
     * skipped then.
     */
    private void showDownloadHeadView(Bitmap bitmap) {
        LogX.i(TAG, "showDownloadHeadView", true);
        if (null == bitmap) {
            return;
        }

        mBitmap = AvatarBitmapUtil.scaleHeadBitmap(mBitmap, HEAD_WIDTH_HEIGHT,
                RATIO, this);
        // 防止空指针
        if (mBitmap != null) {
            mBitmap = ThirdUtil.toGrayEdge(this, mBitmap);
        }

        if (null != mBitmap) {
            mThirdHeadPicImageView.setImageBitmap(mBitmap);
        }

    }

    /**
     * Despite its name, this first shows any cached nickname and saved avatar. The bundled default
     * head image, scaled by RATIO, is used only when there is no cache entry or no saved avatar.
     */
    private void showDefaultHeadView() {
        // 图片仍然不存在，用缺省头像
        ThirdAuthInfo info = ThirdInfoCacheManager.getInstance().getThirdInfo(mOpenId);
        if (info != null) {
            showThirdNickName(info);
            mBitmap = AccountDialogs.loadHeadBitmap(this,
                    mUnionId);
            if (mBitmap != null) {
                showDownloadHeadView(mBitmap);
            } else {
                Context context = this;
                mBitmap = BitmapDecodeUtil.decodeResource(
                        context.getResources(),
                        R.drawable.hwid_cloudsetting_account_center_head);
                if (null != mBitmap) {
                    mBitmap = AvatarBitmapUtil.scaleBitmap(mBitmap,
                            RATIO);
                    mThirdHeadPicImageView.setImageBitmap(mBitmap);
                }
            }
        } else {
            mThirdNickNameTextView.setText(R.string.CloudSetting_not_set_nickname);
            Context context = this;

            mBitmap = BitmapDecodeUtil.decodeResource(context.getResources(),
                    R.drawable.hwid_cloudsetting_account_center_head);
            if (null != mBitmap) {
                mBitmap = AvatarBitmapUtil.scaleBitmap(mBitmap, RATIO);
                mThirdHeadPicImageView.setImageBitmap(mBitmap);
            }
        }
    }

    /**
     * set nick name and head picture.
     */
    private void setNickNameAndHeadUrl(String nickName, String headPicUrl, ThirdAuthInfo info) {
        // The nickname goes through the handler because this runs on the pool thread; an empty
        // name is only logged and the old text stays.
        if (!TextUtils.isEmpty(nickName) && mRefreshHandler != null) {
            Message msg = Message.obtain();
            msg.what = REFRESH_NICKNAME;
            msg.obj = nickName;
            mRefreshHandler.sendMessage(msg);
        } else {
            LogX.w(TAG, "nickName is null", true);
        }

        setHeadUrl(headPicUrl);
        // The cache entry is updated even when the values are null or empty, so the next
        // showDefaultHeadView reflects this response.
        info.setheadUrl(headPicUrl);
        info.setNickName(nickName);
        ThirdInfoCacheManager.getInstance().setThirdUserInfo(mOpenId, info);
    }

    /**
     * set third email and head picture.
     */
    private void setThirdEmailAndHeadUrl(String thirdEmail, String nickName, String headPicUrl, ThirdAuthInfo info) {
        if (TextUtils.isEmpty(thirdEmail)) {
            LogX.w(TAG, "thirdEmail is null", true);
        }
        setHeadUrl(headPicUrl);
        info.setheadUrl(headPicUrl);
        info.setNickName(nickName);
        info.setmThirdEmail(thirdEmail);
        ThirdInfoCacheManager.getInstance().setThirdUserInfo(mOpenId, info);
    }

    private void setBottomViewHeight() {
        // 获取到内容布局
        mThirdLoginContentView = findViewById(R.id.third_backgroud_layout);

        if (mThirdLoginContentView == null) {
            return;
        }
        mScreenWidth = this.getResources().getDisplayMetrics().widthPixels;

        // The content area is set to two thirds of the screen width; for example, a width of 1080
        // pixels gives a height of 720.
        int contentHeight = mScreenWidth * 2 / 3;

        mThirdLoginContentView.getLayoutParams().height = contentHeight;

    }

    private void requestThirdInfo() {
        LogX.w(TAG, "requestThirdInfo", true);
        mRequestUrl = getRequestUrl();
        // Only domestic types need a URL. Overseas types continue with a null URL, which
        // requestInfo ignores in its overseas branch.
        if (TextUtils.isEmpty(mRequestUrl) && PropertyUtils.isChinaThirdAccount(mThirdAccountType)) {
            LogX.w(TAG, "mRequestUrl is null ", true);
            return;
        }
        // The network request and the avatar download run off the UI thread; their results come
        // back through mRefreshHandler.
        CoreThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                requestInfo(mRequestUrl);
            }
        });
    }

    /**
     * Builds a GET URL from the base for the type and the token and id. For WEIXIN this is the
     * base plus "access_token=T&openid=O". WEIBO names the id uid, and QQ adds the consumer key.
     * Other types return null.
     */
    private String getRequestUrl() {
        LogX.i(TAG, "getRequestUrl start.", true);
        StringBuffer requestBuffer = null;
        if (mThirdAccountType == HwAccountConstants.ThirdAccountType.WEIXIN) {
            requestBuffer = new StringBuffer(
                    ThirdConstants.REQUEST_THIRDINFO_URL_WEIXIN);
            requestBuffer
                    .append("access_token")
                    .append(EQUAL).append(mAccessToken).append(CONNECT_FLAG)
                    .append("openid")
                    .append(EQUAL).append(mOpenId);

        } else if (mThirdAccountType == HwAccountConstants.ThirdAccountType.WEIBO) {
            requestBuffer = new StringBuffer(
                    ThirdConstants.REQUEST_THIRDINFO_URL_WEIBO);
            requestBuffer
                    .append("access_token")
                    .append(EQUAL).append(mAccessToken).append(CONNECT_FLAG)
                    .append("uid")
                    .append(EQUAL).append(mOpenId);
        } else if (mThirdAccountType == HwAccountConstants.ThirdAccountType.QQ) {
            requestBuffer = new StringBuffer(
                    ThirdConstants.REQUEST_THIRDINFO_URL_QQ);
            requestBuffer
                    .append("access_token")
                    .append(EQUAL).append(mAccessToken).append(CONNECT_FLAG)
                    .append("openid")
                    .append(EQUAL).append(mOpenId).append(CONNECT_FLAG)
                    .append("oauth_consumer_key")
                    .append(EQUAL).append(mQQkey);
        } else {
            // 非国内渠道 mRequestUrl 为空
            return null;
        }
        return requestBuffer.toString();
    }

    private void setButtonSize() {
        // Measuring with UNSPECIFIED and size 0 gives each button its natural, unconstrained
        // width.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);

        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);

        mCreateNewHwIdBtn.measure(w, h);
        mLoginRegisteredHwIdBtn.measure(w, h);

        int createNewWidth = mCreateNewHwIdBtn.getMeasuredWidth();
        int loginRegisteredWidth = mLoginRegisteredHwIdBtn.getMeasuredWidth();

        // Both buttons get the larger width; for example, 300 and 260 give 300 for both.
        if (createNewWidth > loginRegisteredWidth) {
            mCreateNewHwIdBtn.setWidth(createNewWidth);
            mLoginRegisteredHwIdBtn.setWidth(createNewWidth);
        } else {
            mCreateNewHwIdBtn.setWidth(loginRegisteredWidth);
            mLoginRegisteredHwIdBtn.setWidth(loginRegisteredWidth);
        }

    }

    private void setCancelButtonListener() {
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs on the pool thread. A missing cache entry gets a fresh ThirdAuthInfo, so the setters
     * below always receive a non-null info.
     */
    private void requestInfo(String url) {
        try {
            ThirdAuthInfo info = ThirdInfoCacheManager.getInstance()
                    .getThirdInfo(mOpenId);
            if (info == null) {
                info = new ThirdAuthInfo();
            }

            if (PropertyUtils.isChinaThirdAccount(mThirdAccountType)) { // 国内三方昵称等信息显示
                // org.json getString throws when a key is missing, so one absent field abandons
                // the whole update. The nickname and avatar then keep the values shown by
                // showDefaultHeadView.
                JSONObject json = ThirdUtil.getJSON(url);
                String nickName = null;
                String headPicUrl = null;

                if (mThirdAccountType == HwAccountConstants.ThirdAccountType.WEIXIN) {
                    nickName = json.getString(NICKNAME);
                    headPicUrl = json.getString(HEADIMGURL_WEIXIN);
                } else if (mThirdAccountType == HwAccountConstants.ThirdAccountType.WEIBO) {
                    nickName = json.getString(NICKNAME_WEIBO);
                    headPicUrl = json.getString(HEADIMGURL_WEIBO);
                } else if (mThirdAccountType == HwAccountConstants.ThirdAccountType.QQ) {
                    nickName = json.getString(NICKNAME);
                    headPicUrl = json.getString(HEADIMGURL_QQ_2);
                    // getString returns "" for an empty string value, so the empty check moves to
                    // the smaller avatar field when the larger one is blank.
                    if (TextUtils.isEmpty(headPicUrl)) {
                        headPicUrl = json.getString(HEADIMGURL_QQ_1);
                    }
                }
                setNickNameAndHeadUrl(nickName,headPicUrl,info);
            } else {
                setThirdEmailAndHeadUrl(info.getThirdEmail(), info.getNickName(),
                        info.getHeadUrl(), info);
            }
        } catch (RuntimeException e) {
            LogX.w(TAG,
                    "RuntimeException Exception = " + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.i(TAG, "requestInfo Exception = " + e.getClass().getSimpleName(), true);
        }
    }
}
