/*
 * Shows a confirmation step before account creation, with agree and cancel buttons whose handlers
 * are listener objects built around this activity. onCreate copies the launch extras into a
 * SafeBundle and into fields for the site id, transaction id, token type and country code.
 * chooseRegisterPath then picks the next screen from per-country settings in
 * SiteCountryDataManager and from the bundle, and starts it for a result. onActivityResult passes
 * completion or selected result codes back to the caller. The static getters read fields off the
 * instance they are given.
 */
package com.huawei.hwid20.accountregister;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;

import app.base.common.agreement.AgreementManager;
import app.base.ui.register.AgreeClickListener;
import app.base.ui.register.CancelClickListener;
import app.base.ui.register.ActivityIntentFactory;
import app.base.ui.ActivityNavigator;
import com.hihonor.secure.android.common.intent.SafeBundle;

public class RegisterAdvertActivity extends Base20Activity {
    public Button agreeButton;
    public Button cancelButton;
    public int siteId;
    public String requestTokenType;
    public AgreementManager accountInfoHelper = null;
    public SafeBundle paramBundle = null;
    /**
     * Request code used by startRegisterActivity. It starts at 0, a value onActivityResult does
     * not act on for RESULT_OK.
     */
    public int requestValue = 0;
    public String mRequestTokenType;
    public String mTransID;
    public String countryIsoCode = "";
    public boolean fromOobe = false;
    public View.OnClickListener agreeListener = new AgreeClickListener(this);
    public View.OnClickListener cancelListener = new CancelClickListener(this);

    public static AgreementManager getAccountInfoHelper(RegisterAdvertActivity activity) {
        return activity.accountInfoHelper;
    }

    public static String getTransID(RegisterAdvertActivity activity) {
        return activity.mTransID;
    }

    public static boolean isFromOobe(RegisterAdvertActivity activity) {
        return activity.fromOobe;
    }

    public static String getRequestTokenType(RegisterAdvertActivity activity) {
        return activity.requestTokenType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation 1 is portrait, locked when rotation is reported as unsupported.
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(1);
        }
        setContentView(R.layout.hwid_register_advert);
        setTitle("");
        Intent intent = getIntent();
        // With no extras the exit event is reported while mTransID is still null and fromOobe
        // still false, then the activity finishes.
        if (intent == null || intent.getExtras() == null) {
            HiAnalyticsUtil.getInstance().onEventReport("HWID_ACTIVITY_FINISH_EXCEPTION", this.mTransID, AnaHelper.getScenceDes(this.fromOobe, this.requestTokenType), true, new String[]{"AgreementForAspiegelStep2Activity"});
            finish();
            return;
        }
        Bundle mBundleData = intent.getExtras();
        this.paramBundle = new SafeBundle(mBundleData);
        this.siteId = this.paramBundle.getInt("siteId", 0);
        // A missing or zero siteId falls back to the global site id.
        if (this.siteId == 0) {
            this.siteId = BaseUtil.getGlobalSiteId(this);
        }
        this.fromOobe = DataAnalyseUtil.isFromOOBE();
        this.mTransID = this.paramBundle.getString("transID");
        // requestTokenType and mRequestTokenType come from the same key. The first feeds analytics
        // and the static getter, the second the register screen.
        this.requestTokenType = this.paramBundle.getString("requestTokenType");
        this.countryIsoCode = this.paramBundle.getString("countryIsoCode", "");
        this.mRequestTokenType = this.paramBundle.getString("requestTokenType");
        this.accountInfoHelper = AgreementManager.getInstance(this);
        this.agreeButton = (Button) findViewById(R.id.btn_agree);
        this.cancelButton = (Button) findViewById(R.id.btn_cancle);
        this.agreeButton.setText(R.string.hwid_are_create_account_sure);
        this.cancelButton.setText(R.string.hwid_are_create_account_cancel);
        this.agreeButton.setOnClickListener(this.agreeListener);
        this.cancelButton.setOnClickListener(this.cancelListener);
        TextView noticeTextview = (TextView) findViewById(R.id.register_advert_notice);
        if (noticeTextview != null) {
            noticeTextview.setText(getString(R.string.hwid_register_advert_notice_zj, new Object[]{getString(R.string.hwid_honor_brand_name)}));
        }
        HiAnalyticsUtil.getInstance().onEventReport("HWID_ENTTRY_REGISTER_MARKETING_AGR_ACTIVITY", this.mTransID, AnaHelper.getScenceDes(this.fromOobe, this.requestTokenType), true, new String[]{"AgreementForAspiegelStep2Activity"});
        setEMUI10StatusBarColor();
    }

    /**
     * First match wins. Name display flag 1 opens the user-name screen (1001). Otherwise, a
     * required phone binding opens phone bind (1003). Otherwise, when child management is
     * supported and it is not the case that a birthday was already chosen on a Facebook account,
     * the birthday screen opens (1000). Any other case goes to the guide or register screen. For
     * example, a child-management country with no birthdaychoose value gets the birthday screen.
     */
    public void chooseRegisterPath() {
        int flag = SiteCountryDataManager.getInstance().getNameDisplayByCountryISOCode(this.countryIsoCode);
        LogX.i("RegisterAdvertActivity", "setUNFlag:" + flag, true);
        if (flag == 1) {
            startUserNameActivity(this.paramBundle.getBundle());
        } else if (ActivityIntentFactory.isBindPhoneRequired(ActivityIntentFactory.readRegisterInfo(this.paramBundle))) {
            startPhoneBindActivity(this.paramBundle.getBundle());
        } else {
            boolean supportChildManage = SiteCountryDataManager.getInstance().isSupportChildManageByCountryISOCode(this.countryIsoCode);
            LogX.i("RegisterAdvertActivity", "supportChildManage:" + supportChildManage, true);
            String mIsChosen = this.paramBundle.getString("birthdaychoose");
            HwAccountConstants.ThirdAccountType accountType = (HwAccountConstants.ThirdAccountType) this.paramBundle.getSerializable("third_account_type");
            boolean isFacebook = false;
            // A null accountType leaves isFacebook false.
            if (accountType != null && accountType.equals(HwAccountConstants.ThirdAccountType.FACEBOOK)) {
                isFacebook = true;
            }
            if (!supportChildManage || (!TextUtils.isEmpty(mIsChosen) && isFacebook)) {
                int guideDispaly = SiteCountryDataManager.getInstance().getGuideDisplayByCountryISOCode(this.countryIsoCode);
                LogX.i("RegisterAdvertActivity", "guideDispaly:" + guideDispaly, true);
                // Phone registration needs a non-empty country list for this site and country,
                // plus phone binding allowed for the country.
                boolean supportPhone = !SiteCountryDataManager.getInstance().getRegPhoneNumberCountryListBySiteID(this.siteId, this.countryIsoCode, false).isEmpty();
                boolean isAllowRegPhone = false;
                if (SiteCountryDataManager.getInstance().isAllowBindPhoneByCountryISOCode(this.countryIsoCode) && supportPhone) {
                    isAllowRegPhone = true;
                }
                LogX.i("RegisterAdvertActivity", "guideDispaly:" + guideDispaly + ", supportPhone:" + supportPhone, true);
                String email = this.paramBundle.getString("third_eamil_address", "");
                int status = this.paramBundle.getInt("third_account_status", 0);
                // The guide (1002) opens only when guide display is 1, phone registration is
                // allowed, and there is no third-party email with status 1. A third-party account
                // with an email and status 1 goes straight to registration even in a guide
                // country.
                if (guideDispaly != 1 || !isAllowRegPhone || (!TextUtils.isEmpty(email) && status == 1)) {
                    LogX.i("RegisterAdvertActivity", "enter register", true);
                    startRegisterActivity(this.paramBundle, this.mRequestTokenType);
                    return;
                }
                startGuideActivity(this.paramBundle.getBundle());
                return;
            }
            startBirthdayChooseActivity(this.paramBundle.getBundle());
        }
    }

    public void startBirthdayChooseActivity(Bundle bundle) {
        startActivityForResult(ActivityIntentFactory.createBirthdayChooseIntent(bundle), 1000);
    }

    public void startUserNameActivity(Bundle bundle) {
        Intent intent = ActivityIntentFactory.createUserNameIntent(bundle);
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i("RegisterAdvertActivity", "resultCode:" + resultCode + ", requestCode:" + requestCode, true);
        // -1 is RESULT_OK. It ends this screen through exit only for the birthday, user-name and
        // guide requests, and RESULT_OK from phone bind or from requestValue is ignored here.
        if (-1 == resultCode) {
            switch (requestCode) {
                case 1000:
                case 1001:
                case 1002:
                    exit(resultCode, null);
                    return;
                default:
                    return;
            }
        } else if (9999 == resultCode || 9993 == resultCode || 9989 == resultCode || 9988 == resultCode) {
            setResult(resultCode);
            finish();
        }
    }

    public void startRegisterActivity(SafeBundle paramBundle2, String mRequestTokenType2) {
        String topActivity = paramBundle2.getString("topActivity");
        int startActivityWayValue = paramBundle2.getInt("startactivitywayvalue");
        LogX.i("RegisterAdvertActivity", "startActivityWayValue:" + startActivityWayValue, true);
        LogX.i("RegisterAdvertActivity", "requestValue:" + this.requestValue, true);
        LogX.i("RegisterAdvertActivity", "mRequestTokenType:" + mRequestTokenType2, true);
        // startactivitywayvalue is used as an index into StartActivityWay.values(), so a value
        // outside its range throws ArrayIndexOutOfBoundsException.
        Intent intent = ActivityNavigator.createRegisterIntent(this, HwAccountConstants.StartActivityWay.values()[startActivityWayValue], true, mRequestTokenType2, topActivity, paramBundle2, false, false);
        startActivityForResult(intent, this.requestValue);
    }

    public void startPhoneBindActivity(Bundle bundle) {
        Intent intent = ActivityIntentFactory.createPhoneBindIntent(bundle);
        startActivityForResult(intent, 1003);
    }

    public void startGuideActivity(Bundle bundle) {
        Intent intent = ActivityIntentFactory.createGuideIntent(bundle);
        startActivityForResult(intent, 1002);
    }
}
