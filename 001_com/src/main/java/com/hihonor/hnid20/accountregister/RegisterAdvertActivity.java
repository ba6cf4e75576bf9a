/*
 * Shows a two-button agreement screen during account registration, records the user's choice in
 * the shared AgreementMemCache, then forwards to the next registration screen. onCreate copies the
 * intent extras into a SafeBundle and fills the fields that both click listeners and goToNextStep
 * read, so routing works only after onCreate has passed its early finish. goToNextStep picks one
 * of five screens from per-country settings in SiteCountryDataManager and from the extras.
 * onActivityResult then closes this screen or passes certain result codes back to the caller. The
 * lifecycle and input overrides only wrap the superclass calls with instrumentation hooks.
 */
package com.hihonor.hnid20.accountregister;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ixdario.fido.asmapi.RegisterIntents;
import com.ixdario.fido.asmapi.AccountIntentFactory2;
import com.hihonor.hnid.R;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class RegisterAdvertActivity extends Base20Activity {
    public HwButton agreeButton;
    public HwButton cancelButton;
    /**
     * Read from the same "requestTokenType" extra as requestTokenType, but used only to build the
     * analytics scene description.
     */
    public String sceneRequestTokenType;
    /**
     * Taken from the "siteId" extra, or from BaseUtil.getGlobalSiteId when that extra is missing
     * or 0.
     */
    public int siteId;
    public boolean fromOobe = false;
    public String transId;
    public String requestTokenType;
    /**
     * Null until onCreate sets it, and both listeners dereference it, so a click assumes onCreate
     * finished normally.
     */
    public AgreementMemCache agreementMemCache = null;
    public SafeBundle extrasBundle = null;
    /**
     * Request code for the register screen. It is never assigned in this class, so it stays 0 and
     * never matches the 1000–1003 codes that close this screen on success.
     */
    public int requestValue = 0;
    public String countryIsoCode = "";

    /**
     * Stores consent before routing, so the cache already holds the choice when the next screen is
     * started. The analytics event is sent after that start.
     */
    class AgreeClickListener implements View.OnClickListener {
        AgreeClickListener() {
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            RegisterAdvertActivity.this.agreementMemCache.setAgreed(true);
            RegisterAdvertActivity.this.goToNextStep();
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_MARKETING_AGR_AGREE", RegisterAdvertActivity.this.transId, AnaHelper.getScenceDes(RegisterAdvertActivity.this.fromOobe, RegisterAdvertActivity.this.sceneRequestTokenType), true, "AgreementForAspiegelStep2Activity");
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Mirror of AgreeClickListener: it stores a refusal, but the routing is the same, so declining
     * does not stop registration.
     */
    class CancelClickListener implements View.OnClickListener {
        CancelClickListener() {
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            RegisterAdvertActivity.this.agreementMemCache.setAgreed(false);
            RegisterAdvertActivity.this.goToNextStep();
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_MARKETING_AGR_NOT_AGREE", RegisterAdvertActivity.this.transId, AnaHelper.getScenceDes(RegisterAdvertActivity.this.fromOobe, RegisterAdvertActivity.this.sceneRequestTokenType), true, "AgreementForAspiegelStep2Activity");
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    // Picks the next registration screen from the country's settings and the extras.
    public void goToNextStep() {
        // A value of 1 sends the user to the user-name screen ahead of every other branch.
        int nameDisplayByCountryISOCode = SiteCountryDataManager.getInstance().getNameDisplayByCountryISOCode(this.countryIsoCode);
        LogX.i("RegisterAdvertActivity", "setUNFlag:" + nameDisplayByCountryISOCode, true);
        if (nameDisplayByCountryISOCode == 1) {
            launchRegisterGuide(this.extrasBundle.getBundle());
        } else if (RegisterIntents.startsWithOne(RegisterIntents.getRegisterFlag(this.extrasBundle))) {
            launchThirdAccountGuide(this.extrasBundle.getBundle());
        } else {
            boolean supportChildManageByCountryISOCode = SiteCountryDataManager.getInstance().isSupportChildManageByCountryISOCode(this.countryIsoCode);
            LogX.i("RegisterAdvertActivity", "supportChildManage:" + supportChildManageByCountryISOCode, true);
            String birthday = this.extrasBundle.getString("birthdaychoose");
            HnAccountConstants.ThirdAccountType thirdAccountType = (HnAccountConstants.ThirdAccountType) this.extrasBundle.getSerializable("third_account_type");
            boolean isFacebook = thirdAccountType != null && thirdAccountType.equals(HnAccountConstants.ThirdAccountType.FACEBOOK);
            // The child screen is skipped only for a Facebook account that already has a birthday.
            // Example: child management is supported, birthday is non-empty and the type is
            // FACEBOOK, so both conditions are false and the code falls through. Any non-Facebook
            // account, or an empty birthday, opens the child screen.
            if (supportChildManageByCountryISOCode && (TextUtils.isEmpty(birthday) || !isFacebook)) {
                launchChildManage(this.extrasBundle.getBundle());
                return;
            }
            int guideDisplayByCountryISOCode = SiteCountryDataManager.getInstance().getGuideDisplayByCountryISOCode(this.countryIsoCode);
            LogX.i("RegisterAdvertActivity", "guideDispaly:" + guideDisplayByCountryISOCode, true);
            // XOR with true negates isEmpty(), so this is true when the site has at least one
            // phone-registration country for this country code.
            boolean hasPhoneCountries = SiteCountryDataManager.getInstance().getRegPhoneNumberCountryListBySiteID(this.siteId, this.countryIsoCode, false).isEmpty() ^ true;
            boolean isAllowBindPhoneByCountryISOCode = SiteCountryDataManager.getInstance().isAllowBindPhoneByCountryISOCode(this.countryIsoCode);
            // Phone binding counts as allowed only when the country permits it and a phone country
            // list exists.
            if (isAllowBindPhoneByCountryISOCode && hasPhoneCountries) {
                isAllowBindPhoneByCountryISOCode = true;
            } else {
                isAllowBindPhoneByCountryISOCode = false;
            }
            LogX.i("RegisterAdvertActivity", "guideDispaly:" + guideDisplayByCountryISOCode + ", supportPhone:" + hasPhoneCountries, true);
            String thirdEmail = this.extrasBundle.getString("third_eamil_address", "");
            int thirdAccountStatus = this.extrasBundle.getInt("third_account_status", 0);
            // The phone guide needs guide display 1 and phone binding allowed, unless a
            // third-party email is present with status 1. Example: email present and status 1
            // gives the generic register screen.
            if (guideDisplayByCountryISOCode == 1 && isAllowBindPhoneByCountryISOCode && (TextUtils.isEmpty(thirdEmail) || thirdAccountStatus != 1)) {
                launchPhoneGuide(this.extrasBundle.getBundle());
                return;
            } else {
                LogX.i("RegisterAdvertActivity", "enter register", true);
                startRegisterActivity(this.extrasBundle, this.requestTokenType);
                return;
            }
        }
    }

    /**
     * Request codes 1000 (birthday), 1001 (user name), 1002 (register type) and 1003 (password)
     * are the ones onActivityResult treats as finishing this step.
     */
    public void launchChildManage(Bundle bundle) {
        startActivityForResult(RegisterIntents.newSetBirthdayIntent_2(bundle), 1000);
    }

    public void launchPhoneGuide(Bundle bundle) {
        startActivityForResult(RegisterIntents.newChooseRegisterTypeIntent(bundle), 1002);
    }

    public void launchRegisterGuide(Bundle bundle) {
        startActivityForResult(RegisterIntents.newSetUserNameIntent(bundle), 1001);
    }

    public void launchThirdAccountGuide(Bundle bundle) {
        startActivityForResult(RegisterIntents.newSetPasswordIntent(bundle), 1003);
    }

    public void startRegisterActivity(SafeBundle safeBundle, String requestTokenType) {
        // getInt yields 0 when the extra is absent, selecting the first StartActivityWay constant.
        // A value beyond the enum's length throws ArrayIndexOutOfBoundsException when indexing
        // values().
        int wayValue = safeBundle.getInt("startactivitywayvalue");
        String topActivity = safeBundle.getString("topActivity");
        LogX.i("RegisterAdvertActivity", "startActivityWayValue:" + wayValue, true);
        LogX.i("RegisterAdvertActivity", "requestValue:" + this.requestValue, true);
        LogX.i("RegisterAdvertActivity", "mRequestTokenType:" + requestTokenType, true);
        // The result comes back with requestValue as its request code, which is outside 1000–1003.
        startActivityForResult(AccountIntentFactory2.getRegisterIntent(this, HnAccountConstants.StartActivityWay.values()[wayValue], true, requestTokenType, topActivity, safeBundle, false), this.requestValue);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The gesture hook sees every touch before normal dispatch, and the return value is the
        // superclass's.
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogX.i("RegisterAdvertActivity", "resultCode:" + resultCode + ", requestCode:" + requestCode, true);
        // RESULT_OK closes this screen only for the child, register-guide,
        // phone-guide and third-account requests (1000–1003). OK from the register screen
        // leaves this screen open.
        if (RESULT_OK == resultCode) {
            if (requestCode == 1000 || requestCode == 1001 || requestCode == 1002 || requestCode == 1003) {
                // Passes -1, the value of RESULT_OK, so the caller sees success from this screen
                // too.
                exit(-1, null);
            }
        } else if (9999 == resultCode || resultCode == 9993 || resultCode == 9989 || resultCode == 9988) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        // 1 is SCREEN_ORIENTATION_PORTRAIT. Portrait is forced only when BaseUtil reports that
        // orientation changes are unsupported.
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(1);
        }
        setContentView(R.layout.hnid_register_advert);
        setTitle("");
        Intent intent = getIntent();
        // Without extras there is nothing to route on. The event is reported with transId and
        // sceneRequestTokenType still null, and the instrumentation end call is made before
        // returning so begin and end stay paired.
        if (intent == null || intent.getExtras() == null) {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_ACTIVITY_FINISH_EXCEPTION", this.transId, AnaHelper.getScenceDes(this.fromOobe, this.sceneRequestTokenType), true, "AgreementForAspiegelStep2Activity");
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        Bundle extras = intent.getExtras();
        SafeBundle safeBundle = new SafeBundle(extras);
        this.extrasBundle = safeBundle;
        // A site id of 0 counts as missing.
        int i = safeBundle.getInt("siteId", 0);
        if (i == 0) {
            this.siteId = BaseUtil.getGlobalSiteId(this);
        } else {
            this.siteId = i;
        }
        this.fromOobe = DataAnalyseUtil.isFromOOBE();
        this.transId = this.extrasBundle.getString("transID");
        this.sceneRequestTokenType = this.extrasBundle.getString("requestTokenType");
        // Defaults to empty rather than null, so the SiteCountryDataManager lookups always receive
        // a string.
        this.countryIsoCode = this.extrasBundle.getString("countryIsoCode", "");
        this.requestTokenType = this.extrasBundle.getString("requestTokenType");
        // Shared cache instance that the listeners write the agree or decline flag into.
        this.agreementMemCache = AgreementMemCache.getInstance(this);
        this.agreeButton = (HwButton) findViewById(R.id.btn_agree);
        this.cancelButton = (HwButton) findViewById(R.id.btn_cancle);
        this.agreeButton.setText(R.string.hnid_are_create_account_sure);
        this.cancelButton.setText(R.string.hnid_are_create_account_cancel);
        this.agreeButton.setOnClickListener(new AgreeClickListener());
        this.cancelButton.setOnClickListener(new CancelClickListener());
        HwTextView hwTextView = (HwTextView) findViewById(R.id.register_advert_notice);
        // Guarded because findViewById returns null when the layout has no such view. The notice
        // string takes the brand-name string as its format argument.
        if (hwTextView != null) {
            hwTextView.setText(getString(R.string.hnid_register_advert_notice_zj, getString(R.string.hnid_honor_brand_name)));
        }
        // Entry event, reported only after the extras were read, so transId and the scene are
        // filled.
        HiAnalyticsUtil.getInstance().onEventReport("HNID_ENTTRY_REGISTER_MARKETING_AGR_ACTIVITY", this.transId, AnaHelper.getScenceDes(this.fromOobe, this.sceneRequestTokenType), true, "AgreementForAspiegelStep2Activity");
        setMagic10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Records the key code for instrumentation, then defers entirely to the superclass.
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onRestart() {
        // onRestart, onResume and onStart bracket the superclass call with begin and end hooks,
        // while onStop makes a single hook call before the superclass call.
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
