/*
 * Shows the other ways a user can pass a login risk re-check and starts the chosen one. In
 * onCreate, restoreSavedState and initData fill the fields from the saved state and the launching
 * intent, and initView then builds the screen from them. When the release type is 1, initView also
 * shows an account panel and a highlighted register prompt. setVerifyOptions turns a list of
 * TwoFactorModel entries into cards, and each card's click listener forwards these fields to a
 * password or two-factor verify flow. The notice dialog's positive button goes through
 * startRegisterActivity, which may first ask for READ_PHONE_STATE.
 */
package com.huawei.hwid20.riskrecheck;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.usecase.welmevia.UpRspCarrierData;
import com.huawei.hwid20.view.CardListView;

import lib.hwid.common.support.image.cache.MemoryCacheManager;
import lib.hwid.common.ui.util.DialogHelper;
import lib.hwid.common.ui.util.DialogBuilderHelper;
import lib.hwid.app.verify.SavedPathHelper;
import lib.hwid.app.verify.HighlightClickListener;
import lib.hwid.app.verify.ConfigManager;
import lib.hwid.app.card.CardManager;
import lib.hwid.app.card.CardItem2;
import lib.hwid.app.AgreementIntentFactory;

import java.util.List;
import java.util.Locale;

public class RiskReckeckOtherWaysActivity extends RiskReckeckBaseActivity {

    /**
     * Gets its CardManager in initView and again after each setVerifyOptions call, when it is
     * already non-null.
     */
    public CardListView cardListView;
    public ImageView accountAvatarView;
    public TextView accountNameView;
    public TextView accountPhoneView;
    public TextView suggestRegisterView;
    /**
     * Created with the activity itself and shared by the list view. setVerifyOptions clears and
     * refills it.
     */
    public CardManager cardManager;
    public String appId;
    public String loginChannel;
    public boolean isOobe;
    public String realPhoneNumber;
    public String smsCodeType;
    public String fullPhoneNumber;
    public String verifyShowPhoneNumber;
    public String verifyCode;
    public String mTransID;
    public String requestTokenType;
    /**
     * Starts from the intent extra, but startRegisterActivity sets it to true on the SMS path. The
     * new value is then also passed on by later verify-option clicks.
     */
    public boolean fromLoginOrRegister;
    public boolean fromOneKeyLoginOrRegister;
    public boolean fromSms;
    /**
     * One-key login data from the intent. When present, it sets hwAccount and selects the carrier
     * branch of startRegisterActivity.
     */
    public UpRspCarrierData carrierData;
    public String riskFlag;
    public Bundle loginBySmsRespBundle;

    /**
     * Fields start as empty strings or false until initData replaces them from the intent.
     */
    public RiskReckeckOtherWaysActivity() {
        this.cardListView = null;
        this.accountAvatarView = null;
        this.accountNameView = null;
        this.accountPhoneView = null;
        this.suggestRegisterView = null;
        this.cardManager = new CardManager(this);
        this.appId = "";
        this.loginChannel = "";
        this.isOobe = false;
        this.realPhoneNumber = "";
        this.smsCodeType = "0";
        this.fullPhoneNumber = "";
        this.verifyShowPhoneNumber = "";
        this.verifyCode = "";
        this.mTransID = "";
        this.fromLoginOrRegister = false;
        this.fromOneKeyLoginOrRegister = false;
        this.fromSms = false;
    }

    public final void showTwoReleaseAccountNoticeDialog() {
        LogX.i("RiskReckeckOtherWaysActivity", "showTwoReleaseAccountNoticeDialog", true);
        // The response bundle comes only from the launching intent, so without it this returns
        // without a dialog.
        if (this.loginBySmsRespBundle == null) {
            LogX.e("RiskReckeckOtherWaysActivity", "showTwoReleaseAccountNoticeDialog error loginBySMSBundle is null", true);
            return;
        }
        // The account name is built from fullPhoneNumber alone, with an empty first argument. The
        // avatar URL comes from the SMS login response bundle checked above.
        DialogBuilderHelper.AccountNoticeParams params = new DialogBuilderHelper.AccountNoticeParams();
        params.title = getResources().getString(R.string.CloudSetting_has_bound_important_hint);
        params.accountName = DialogBuilderHelper.formatAccountName("", this.fullPhoneNumber);
        params.summary = getResources().getString(R.string.CloudSetting_two_release_account_v1_notice_summary_zj);
        params.headPictureUrl = this.loginBySmsRespBundle.getString("headPictureURL");
        params.firstItem = getResources().getString(R.string.CloudSetting_two_release_account_v1_notice_item1_zj, BaseUtil.getBrandString(this));
        params.secondItem = getResources().getString(R.string.CloudSetting_two_release_account_v1_notice_item2);
        // Positive starts registration with the one-key carrier data, which may be null. In that
        // case startRegisterActivity takes its SMS path.
        params.setPositiveListener((DialogInterface dialog, int which) -> {
            LogX.i("RiskReckeckOtherWaysActivity", "twoReleaseAccountNoticeDialog positive click", true);
            startRegisterActivity(carrierData);
        });

        params.setNegativeListener((DialogInterface dialog, int which) -> {
                LogX.i("RiskReckeckOtherWaysActivity", "twoReleaseAccountNoticeDialog negative click", true);
                dialog.dismiss();
        });
        // The dialog is shown through a helper that hides the navigation bar.
        BaseUtil.showDiaglogWithoutNaviBar(DialogBuilderHelper.createAccountNoticeDialog(this, params));
        LogX.i("RiskReckeckOtherWaysActivity", "showTwoReleaseAccountNoticeDialog success", true);
    }

    public boolean checkReadPhoneStatePermission(int requestCode) {
        // Returns true at once when the platform needs no READ_PHONE_STATE request, or when the
        // check returns 0 (granted). Both cases initialise device info first.
        if (!BaseUtil.isRequestReadPhoneStatePermission() || BaseUtil.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == 0) {
            TerminalInfo.initDeviceInfo(getApplicationContext());
            return true;
        }
        // Otherwise it asks for the permission under the caller's request code and returns false,
        // so the caller stops for now.
        BaseUtil.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"}, requestCode);
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i("RiskReckeckOtherWaysActivity", "onActivityResult:" + requestCode + "/" + resultCode, true);
        boolean isAgreementResultCancel = false;
        // Read before the request code check, but only used for request code 90000.
        if (data != null) {
            isAgreementResultCancel = data.getBooleanExtra("updateAgreement", false);
        }
        // Only 90000 is handled here. Other codes, including the 1006 used by
        // startRegisterActivity, stop after the superclass call.
        if (requestCode != 90000) {
            return;
        }
        // A result code of 0 (cancelled) together with updateAgreement=true is passed back to this
        // activity's caller with the same data, and the screen closes.
        if (resultCode == 0 && isAgreementResultCancel) {
            LogX.i("RiskReckeckOtherWaysActivity", "is update agreement result canceled", true);
            setResult(0, data);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i("RiskReckeckOtherWaysActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // Without an intent there is nothing to read the extras from, so the activity closes
        // before any layout is set.
        if (getIntent() == null) {
            LogX.i("RiskReckeckOtherWaysActivity", "intent is null", true);
            finish();
            return;
        }
        setContentView(R.layout.hwid_risk_recheck_other_ways_activity);
        // The order matters here. Saved values come first, initData skips the intent for those
        // four when a saved state exists, and initView needs fullPhoneNumber from initData.
        restoreSavedState(savedInstanceState);
        initData(savedInstanceState);
        initView(savedInstanceState);
        // Reports the screen entry with the transaction id and a scene taken from the OOBE flag
        // and the token type.
        HiAnalyticsUtil.getInstance().onLoginBySMSReport("HWID_ENTRY_LOGIN_SMS_VERIFY_ACTIVITY", this.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), this.requestTokenType), false, new String[]{RiskReckeckOtherWaysActivity.class.getSimpleName()});
    }

    @Override
    public void onResume() {
        super.onResume();
        // The state is reset to "-1" on every resume, as it also is when initData creates the
        // helper.
        if (this.savedPath != null) {
            this.savedPath.setState("-1");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The token type is written under two keys, but restoreSavedState reads back only
        // FLAG_RQUEST_TOKEN_TYPE.
        outState.putString("FLAG_RQUEST_TOKEN_TYPE", this.requestTokenType);
        outState.putString("requestTokenType", this.requestTokenType);
        outState.putString("KEY_APP_ID", this.appId);
        outState.putString("loginChannel", this.loginChannel);
        outState.putBoolean("isOOBE", this.isOobe);
        // The superclass call comes last, after this class has added its own keys to the same
        // bundle.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void restoreSavedState(Bundle savedInstanceState) {
        super.restoreSavedState(savedInstanceState);
        // Only these four values are restored. The phone numbers, verify code, risk flag and
        // response bundle are not saved; initData re-reads them from the intent.
        if (savedInstanceState != null) {
            this.requestTokenType = savedInstanceState.getString("FLAG_RQUEST_TOKEN_TYPE");
            this.appId = savedInstanceState.getString("KEY_APP_ID");
            this.loginChannel = savedInstanceState.getString("loginChannel");
            this.isOobe = savedInstanceState.getBoolean("isOOBE", false);
        }
    }

    public final void initData(Bundle savedInstanceState) {
        LogX.i("RiskReckeckOtherWaysActivity", "init data.", true);
        Intent intent = getIntent();
        if (savedInstanceState == null) {
            // On a fresh start these five values come from the intent. After recreation they keep
            // what restoreSavedState read, and pathClassMap is not saved by this class.
            this.requestTokenType = intent.getStringExtra("FLAG_RQUEST_TOKEN_TYPE");
            this.pathClassMap = intent.getStringExtra("topActivity");
            this.appId = intent.getStringExtra("KEY_APP_ID");
            this.loginChannel = intent.getStringExtra("loginChannel");
            this.isOobe = intent.getBooleanExtra("isOOBE", false);
        }
        // These are re-read on every creation, as they are not saved. smsCodeType becomes null
        // when the extra is absent, replacing the "0" default.
        this.fullPhoneNumber = intent.getStringExtra("loginFullPhoneNumber");
        this.verifyCode = intent.getStringExtra("loginVerifyCode");
        this.realPhoneNumber = intent.getStringExtra("loginRealPhoneNumber");
        this.verifyShowPhoneNumber = intent.getStringExtra("loginVerifyShowPhoneNumber");
        this.riskFlag = intent.getStringExtra("loginBySmsRiskFlag");
        this.loginBySmsRespBundle = intent.getBundleExtra("loginBySMSRespBundle");
        this.mTransID = intent.getStringExtra("transID");
        this.smsCodeType = intent.getStringExtra("smsCodeType");
        // A new helper is made on each creation and set to state "-1".
        this.savedPath = new SavedPathHelper(null, this, null, null, null, null);
        this.savedPath.setState("-1");
        this.carrierData = (UpRspCarrierData)intent.getParcelableExtra("loginOneKeyUpRspCarrierData");
        // Caches whether ConfigManager supports the path, for use by the base class.
        this.isSupportedPath = ConfigManager.getInstance().isSupportedPath();
        this.fromLoginOrRegister = intent.getBooleanExtra("loginFromLoginOrRegister", false);
        this.fromOneKeyLoginOrRegister = intent.getBooleanExtra("loginFromOneKeyLoginOrRegister", false);
        this.fromSms = intent.getBooleanExtra("loginFromSMS", false);
        setSiteDomain(intent.getStringExtra("siteDomain"));
        setOauthDomain(intent.getStringExtra("oauthDomain"));
        // homeZone and siteId default to 0 when the extras are absent.
        setHomeZone(intent.getIntExtra("homeZone", 0));
        setSiteId(intent.getIntExtra("siteId", 0));
        // hwAccount is only overwritten for one-key login, where it takes the carrier type.
        if (this.carrierData != null) {
            this.hwAccount = this.carrierData.getCarrierType();
        }
    }

    @SuppressLint("StringFormatMatches")
    public final void initView(Bundle savedInstanceState) {
        LogX.i("RiskReckeckOtherWaysActivity", "Enter initView", true);
        getWindow().setBackgroundDrawableResource(R.color.CS_background);
        this.cardListView = (CardListView)findViewById(R.id.hwid_risk_recheck_other_ways_list);
        this.cardListView.clearFocus();
        // The manager may still be empty here. setVerifyOptions fills it and sets it on the list
        // again.
        this.cardListView.setCardManager(this.cardManager);
        LinearLayout accountInfo = (LinearLayout)findViewById(R.id.hwid_verify_account_info_ll);
        LinearLayout guideRegister = (LinearLayout)findViewById(R.id.hwid_verify_guide_reregister_ll);
        TextView myAccount = (TextView)findViewById(R.id.hwid_verify_myaccount_tv);
        this.suggestRegisterView = (TextView)findViewById(R.id.hwid_verify_suggest_register);
        TextView verifyOption = (TextView)findViewById(R.id.hwid_tv_verify_option);
        int visible;
        // Release type 1 shows the account panel and register prompt. Any other value hides all
        // three sections (8 is GONE) and uses the general option title.
        if (ConfigManager.getInstance().getReleaseType() != 1) {
            LogX.i("RiskReckeckOtherWaysActivity", "initView, not two release!", true);
            visible = 8;
            accountInfo.setVisibility(visible);
            guideRegister.setVisibility(visible);
            myAccount.setVisibility(visible);
            verifyOption.setText(R.string.hwid_verify_option);
        } else {
            LogX.i("RiskReckeckOtherWaysActivity", "initView, two release!", true);
            // 0 is VISIBLE. These views stay hidden in the other branch, so the fields below stay
            // null there.
            guideRegister.setVisibility(0);
            accountInfo.setVisibility(0);
            myAccount.setVisibility(0);
            verifyOption.setText(R.string.hwid_verify_one_option);
            this.accountAvatarView = (ImageView)accountInfo.findViewById(R.id.hwid_vefigy_account_profile);
            this.accountNameView = (TextView)accountInfo.findViewById(R.id.hwid_verify_account_name);
            this.accountPhoneView = (TextView)accountInfo.findViewById(R.id.hwid_verify_account_phone);
            // The default head drawable is set first, and then the cached-image loader gets the
            // avatar URL for the same view.
            this.accountAvatarView.setImageResource(R.drawable.hwid_cloudsetting_account_center_head);
            MemoryCacheManager.getInstance().loadImage(ConfigManager.getInstance().getAccountInfo().getAvatarUrl(), this.accountAvatarView);
            // An empty nickname hides the name line instead of showing a blank.
            if (ConfigManager.getInstance().getAccountInfo().getNickName().isEmpty()) {
                this.accountNameView.setVisibility(8);
            } else {
                this.accountNameView.setText(ConfigManager.getInstance().getAccountInfo().getNickName());
            }
            this.accountPhoneView.setText(ConfigManager.getInstance().getAccountInfo().getLoginID());
            String clickableString = getApplicationContext().getString(R.string.hwid_verify_suggest_v1_register_bold_zj);
            // The template gets the display form of fullPhoneNumber and the bold clickable text.
            // It is formatted with Locale.ROOT, so the result does not depend on the device
            // locale.
            this.suggestRegisterView.setText(String.format(Locale.ROOT, getResources().getString(R.string.hwid_verify_suggest_v1_register), StringUtil.formatAccountDisplayName(BaseUtil.getChinaPhoneOverseaNoChange(this.fullPhoneNumber), true), clickableString));
            // Must run after setText, since it finds clickableString inside the text already set.
            setHighlightText(this.suggestRegisterView, clickableString);
        }
        if (DataAnalyseUtil.isFromOOBE()) {
            hideSystemUI();
            BaseUtil.disableVirtualStatusBar(this);
        }
    }

    public final void setHighlightText(TextView view, String str) {
        // Marks str inside the view's text as a clickable highlight, with this activity as the
        // listener's context and target.
        DialogHelper.setHighlightSpan(view, str, new HighlightClickListener(this, this), false);
    }

    @Override
    public boolean isCloseOnBackAllowed() {
        // Always allows the back key to close this screen.
        return true;
    }

    public void startRegisterActivity(UpRspCarrierData upRspCarrierData) {
        LogX.i("RiskReckeckOtherWaysActivity", "Enter startRegisterActivity", true);
        // With no extras on the launching intent, nothing is started.
        if (getIntent().getExtras() != null) {
            // Runtime permissions are only checked above API 22. If the permission is missing, the
            // request is made and registration stops until it is tried again.
            if (Build.VERSION.SDK_INT > 22 && !checkReadPhoneStatePermission(10008)) {
                return;
            }
            // The intent extras are the base of the register bundle. isOobe and an agreement entry
            // type of "1" are added on both paths.
            Bundle loginBundle = getIntent().getExtras();
            loginBundle.putBoolean("isEmotionIntroduce", this.isOobe);
            loginBundle.putString("typeEnterAgree", "1");
            if (upRspCarrierData != null) {
                LogX.i("RiskReckeckOtherWaysActivity", "upRspCarrierData not null, is from onekey", true);
                // One-key path: the carrier account becomes the return number and user name, the
                // carrier name goes in as authcode, and the account type is "2".
                loginBundle.putString("FLAG_RETURN_PHONE_NUMBER", upRspCarrierData.getCarrierAccount());
                loginBundle.putString("accountType", "2");
                loginBundle.putString("authcode", upRspCarrierData.getCarrierName());
                loginBundle.putString("userName", upRspCarrierData.getCarrierAccount());
                String phoneNumber = upRspCarrierData.getCarrierId();
                LogX.i("RiskReckeckOtherWaysActivity", "upRspCarrierData phoneNumber:" + phoneNumber, false);
            } else {
                loginBundle.putString("FLAG_RETURN_PHONE_NUMBER", this.fullPhoneNumber);
                String phoneNumber2 = this.fullPhoneNumber;
                LogX.i("RiskReckeckOtherWaysActivity", "Sms phoneNumber:" + phoneNumber2, false);
            }
            String phoneNumber3 = "";
            // Drops the first two characters of fullPhoneNumber before the site-country lookup.
            // This holds on both paths, so the one-key path also depends on this field.
            SiteCountryInfo mSiteCountry = SiteCountryDataManager.getInstance().getSiteCountryInfoByFullName(this.fullPhoneNumber.substring(2));
            int mSiteId = 0;
            // A failed lookup leaves site 0 and an empty ISO code for the register intent.
            if (mSiteCountry != null) {
                mSiteId = mSiteCountry.getmSiteID();
                phoneNumber3 = mSiteCountry.getISOCode();
            }
            // One-key login always uses site 1 and "cn", whatever the lookup found.
            if (this.fromOneKeyLoginOrRegister) {
                mSiteId = 1;
                phoneNumber3 = "cn";
            }
            Intent it = AgreementIntentFactory.createRegisterIntent(this, mSiteId, phoneNumber3, loginBundle);
            // When there is no carrier data, the SMS flag is forced on. The else-if below
            // therefore always runs for SMS, and the new flag is also forwarded later.
            if (upRspCarrierData == null) {
                this.fromLoginOrRegister = true;
            }
            // Carrier registration is flagged "2", sets account type "2", and shows the carrier id
            // as the phone number.
            if (upRspCarrierData != null) {
                it.putExtra("bundle_register_flag", "2");
                it.putExtra("accountType", "2");
                it.putExtra("authcode", upRspCarrierData.getCarrierName());
                it.putExtra("userName", upRspCarrierData.getCarrierAccount());
                it.putExtra("showPhoneNum", upRspCarrierData.getCarrierId());
            } else if (this.fromLoginOrRegister) {
                LogX.i("RiskReckeckOtherWaysActivity", "isFromSmsLoginOrRegister= " + this.fromLoginOrRegister, true);
                // SMS registration is flagged "1" and passes the SMS verify code as authcode. The
                // register source is "simpleregister", or "loginsmsregister" when fromSms is set.
                it.putExtra("bundle_register_flag", "1");
                it.putExtra("authcode", this.verifyCode);
                HiAnalyticsUtil.getInstance().setRegisterFrom("simpleregister");
                LogX.i("RiskReckeckOtherWaysActivity", "mIsFromLoginBySMS= " + this.fromSms, false);
                if (this.fromSms) {
                    HiAnalyticsUtil.getInstance().setRegisterFrom("loginsmsregister");
                }
            }
            // All three origin flags are forwarded, including fromLoginOrRegister as it was just
            // changed.
            it.putExtra("loginFromLoginOrRegister", this.fromLoginOrRegister);
            it.putExtra("loginFromOneKeyLoginOrRegister", this.fromOneKeyLoginOrRegister);
            it.putExtra("loginFromSMS", this.fromSms);
            // Started with request code 1006.
            startActivityForResult(it, 1006);
        }
    }

    @Override
    public void setVerifyOptions(List<TwoFactorModel> twoFactorModels) {
        // Each call rebuilds the list from scratch, and every card goes into one CardItem2 group
        // that is added after the loop.
        this.cardManager.clearCards();
        CardItem2 cardItem2 = new CardItem2(this);
        for (TwoFactorModel tfModel : twoFactorModels) {
            // 65535 (the largest char) marks "no match", so that entry adds no card.
            char c = 65535;
            // string switch: hash match first, then confirmed with equals
            int hashCode = tfModel.getAccountType().hashCode();
            // 48625 is "100".hashCode(): 49*31*31 + 48*31 + 48. The cases 49, 50 and 51 are the
            // hashes of "1", "2" and "3".
            if (hashCode != 48625) {
                switch (hashCode) {
                    case 49:
                        if (tfModel.getAccountType().equals("1")) {
                            c = 0;
                            break;
                        }
                        break;
                    case 50:
                        if (tfModel.getAccountType().equals("2")) {
                            c = 1;
                            break;
                        }
                        break;
                    case 51:
                        if (tfModel.getAccountType().equals("3")) {
                            c = 2;
                            break;
                        }
                        break;
                }
            } else if (tfModel.getAccountType().equals("100")) {
                c = 3;
            }
            // c = 0 is real-name verification, with the fixed card key "1". When isAllowed()
            // returns true, that card is set disabled.
            if (c == 0) {
                this.cardManager.addCard(cardItem2, getString(R.string.hwid_verify_real_name), new VerifyOptionClickListener(tfModel, "HWID_CLICK_LOGIN_SMS_VERIFY_REALNAME"), "1");
                if (tfModel.isAllowed()) {
                    this.cardManager.setCardEnabled("1", false);
                }
            } else if (c == 1) {
                // Phone cards are keyed "2" plus the model's mobile value, so each number gets its
                // own card. The same key is used to disable it.
                this.cardManager.addCard(cardItem2, getString(R.string.hwid_verify_security_phone), new VerifyOptionClickListener(tfModel, "HWID_CLICK_LOGIN_SMS_VERIFY_SEC_PHONE"), "2" + tfModel.getMobile());
                if (tfModel.isAllowed()) {
                    this.cardManager.setCardEnabled("2" + tfModel.getMobile(), false);
                }
            } else if (c != 2) {
                if (c == 3) {
                    // The password card has the fixed key "100", so one entry gives one card.
                    this.cardManager.addCard(cardItem2, getString(R.string.hwid_verify_account_password), new VerifyOptionClickListener(tfModel, "HWID_CLICK_LOGIN_SMS_VERIFY_PWD"), "100");
                    if (tfModel.isAllowed()) {
                        this.cardManager.setCardEnabled("100", false);
                    }
                }
            } else if ("1".equals(tfModel.getSessionId())) {
                this.cardManager.addCard(cardItem2, getString(R.string.hwid_verify_register_emall), new VerifyOptionClickListener(tfModel, "HWID_CLICK_LOGIN_SMS_VERIFY_SEC_EMAIL"), "3" + tfModel.getMobile());
                if (tfModel.isAllowed()) {
                    this.cardManager.setCardEnabled("3" + tfModel.getMobile(), false);
                }
            } else if ("5".equals(tfModel.getSessionId())) {
                // This card reports the same analytics event as the registered-email card.
                this.cardManager.addCard(cardItem2, getString(R.string.hwid_verify_security_emall), new VerifyOptionClickListener(tfModel, "HWID_CLICK_LOGIN_SMS_VERIFY_SEC_EMAIL"), "3" + tfModel.getMobile());
                if (tfModel.isAllowed()) {
                    this.cardManager.setCardEnabled("3" + tfModel.getMobile(), false);
                }
            }
        }
        this.cardManager.addGroup(cardItem2);
        // The list is guarded because this may run before initView has found it. Setting the
        // manager again lets the list pick up the rebuilt cards.
        if (this.cardListView != null) {
            this.cardListView.setCardManager(this.cardManager);
        }
    }

    /**
     * Holds the model and analytics event of one card, and reads the activity's fields only when
     * clicked, so it sees their values at click time.
     */
    private class VerifyOptionClickListener implements android.view.View.OnClickListener {
        public TwoFactorModel model;
        public String eventId;

        public VerifyOptionClickListener(TwoFactorModel model, String eventId) {
            this.model = model;
            this.eventId = eventId;
        }

        @Override
        public void onClick(View v) {
            // Reports the card's event before starting any verify flow.
            HiAnalyticsUtil.getInstance().onLoginBySMSReport(this.eventId, RiskReckeckOtherWaysActivity.this.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), RiskReckeckOtherWaysActivity.this.requestTokenType), false, new String[]{RiskReckeckOtherWaysActivity.class.getSimpleName()});
            // Type "100" starts password verification with the phone numbers, code and origin
            // flags. Every other type starts two-factor verification with the model itself.
            if ("100".equals(this.model.getAccountType())) {
                ConfigManager.startPasswordVerify(RiskReckeckOtherWaysActivity.this, RiskReckeckOtherWaysActivity.this.realPhoneNumber, RiskReckeckOtherWaysActivity.this.fullPhoneNumber, RiskReckeckOtherWaysActivity.this.requestTokenType, RiskReckeckOtherWaysActivity.this.pathClassMap, RiskReckeckOtherWaysActivity.this.mTransID, RiskReckeckOtherWaysActivity.this.appId, RiskReckeckOtherWaysActivity.this.loginChannel, RiskReckeckOtherWaysActivity.this.verifyCode, RiskReckeckOtherWaysActivity.this.hwAccount, RiskReckeckOtherWaysActivity.this.verifyShowPhoneNumber, RiskReckeckOtherWaysActivity.this.fromLoginOrRegister, RiskReckeckOtherWaysActivity.this.fromOneKeyLoginOrRegister, RiskReckeckOtherWaysActivity.this.fromSms, RiskReckeckOtherWaysActivity.this.smsCodeType, RiskReckeckOtherWaysActivity.this.carrierData, RiskReckeckOtherWaysActivity.this.getSiteDomain(), RiskReckeckOtherWaysActivity.this.getOauthDomain(), RiskReckeckOtherWaysActivity.this.getHomeZone());
            } else {
                ConfigManager.startTwoFactorVerify(RiskReckeckOtherWaysActivity.this, this.model, RiskReckeckOtherWaysActivity.this.pathClassMap, RiskReckeckOtherWaysActivity.this.mTransID, RiskReckeckOtherWaysActivity.this.fromLoginOrRegister, RiskReckeckOtherWaysActivity.this.fromOneKeyLoginOrRegister, RiskReckeckOtherWaysActivity.this.fromSms, RiskReckeckOtherWaysActivity.this.getSiteId(), RiskReckeckOtherWaysActivity.this.getSiteDomain(), RiskReckeckOtherWaysActivity.this.getOauthDomain(), RiskReckeckOtherWaysActivity.this.getHomeZone());
            }
        }
    }
}
