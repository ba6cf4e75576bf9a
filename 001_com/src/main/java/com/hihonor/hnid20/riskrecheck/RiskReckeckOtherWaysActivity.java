/*
 * Presents the alternative verification options for a login risk re-check as a list, and handles a
 * shortcut to register a new account instead. onCreate calls restoreState, then initData, then
 * initView. initData reads the launch extras, builds the presenter and asks it for the factor
 * list. showTwoFactorList refills the shared items list that initView handed to the adapter. A
 * list tap hands the chosen factor to a password or two-factor flow through
 * TwoFactorCollectionHelper. The register link either shows a notice dialog or calls
 * startRegisterActivity, which first checks the phone-number permission and then opens the
 * agreement screen for a result. onResume asks the presenter for the list again, so the options
 * are rebuilt each time the screen returns to the foreground.
 */
package com.hihonor.hnid20.riskrecheck;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.RiskFlagParser;
import com.ixdario.fido.asmapi.RiskRecheckPresenter;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.TwoFactorCollectionHelper;
import com.ixdario.fido.asmapi.TwoFactorInfo;
import com.hihonor.hnid.R;
import com.hihonor.hnid.cloudsettings.photo.cache.ImageLoader2;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.hnid20.usecase.welmevia.UpRspCarrierData;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The activity is reached from an SMS, one-key or password login, and it carries that origin
 * through in three flags. The flags are passed on to whichever flow the user picks next.
 */
@NBSInstrumented
public class RiskReckeckOtherWaysActivity extends RiskReckeckBaseActivity implements ConfigChangeListener {
    /**
     * The same string serves as the launch extra name in initData and as the saved-state key in
     * onSaveInstanceState and restoreState.
     */
    private static final String FLAG_RQUEST_TOKEN_TYPE = "FLAG_RQUEST_TOKEN_TYPE";
    public HwRecyclerView recyclerView = null;

    public RiskReckeckRecycleViewAdapter adapter;

    /**
     * Created in initData and handed to the adapter in initView. showTwoFactorList clears and
     * refills this same list instead of replacing it, so the adapter keeps seeing the current
     * entries.
     */
    public List<TwoFactorInfo> items;

    public HwImageView accountProfile = null;
    public HwTextView accountName = null;
    public HwTextView accountPhone = null;
    public HwTextView suggestRegisterView = null;
    /**
     * When non-null, the user came through the one-key carrier path. It then overrides siteId in
     * initData, selects the carrier branch in startRegisterActivity and suppresses the
     * register-source reporting in the link click.
     */
    public UpRspCarrierData oneKeyCarrierData;

    public String appId = "";
    public String loginChannel = "";
    public String requestTokenType;

    public Bundle loginBySmsRespBundle;

    public String loginBySmsRiskFlag;

    public boolean isOobe = false;

    public String realPhoneNumber = "";

    /**
     * The defaults on this and the following strings only last until initData runs. initData
     * overwrites them with getStringExtra, which yields null for any extra that is absent.
     */
    public String smsCodeType = "0";
    public String fullPhoneNumber = "";
    public String showPhoneNumber = "";
    public String verifyCode = "";
    public String transId = "";
    public boolean fromLoginOrRegister = false;
    public boolean fromOneKeyLoginOrRegister = false;
    public boolean fromSms = false;

    /**
     * Reads the launch intent into fields and starts loading the factor list. It must run before
     * initView because initView gives the items list created here to the adapter.
     */
    public final void initData(Bundle bundle) {
        LogX.i("RiskReckeckOtherWaysActivity", "init data.", true);
        Intent intent = getIntent();
        // These intent extras are read only on a fresh launch. On recreation, restoreState has
        // already filled requestTokenType, appId, loginChannel and isOobe from the saved bundle.
        if (null == bundle) {
            requestTokenType = intent.getStringExtra(FLAG_RQUEST_TOKEN_TYPE);
            topActivityName = intent.getStringExtra("topActivity");
            appId = intent.getStringExtra("KEY_APP_ID");
            loginChannel = intent.getStringExtra("loginChannel");
            isOobe = intent.getBooleanExtra("isOOBE", false);
        }

        // These extras are read on every creation, including recreation, because the launch intent
        // is kept across recreation and they are not saved in onSaveInstanceState.
        transId = intent.getStringExtra("transID");
        smsCodeType = intent.getStringExtra("smsCodeType");
        fullPhoneNumber = intent.getStringExtra("loginFullPhoneNumber");
        verifyCode = intent.getStringExtra("loginVerifyCode");
        realPhoneNumber = intent.getStringExtra("loginRealPhoneNumber");
        showPhoneNumber = intent.getStringExtra("loginVerifyShowPhoneNumber");
        loginBySmsRiskFlag = intent.getStringExtra("loginBySmsRiskFlag");
        loginBySmsRespBundle = intent.getBundleExtra("loginBySMSRespBundle");

        // Only this activity is passed as a non-null argument, so the presenter reports back
        // through this activity's callbacks.
        presenter = new RiskRecheckPresenter(null, this, null, null, null, null);

        items = new ArrayList<>();
        // May call back into showTwoFactorList before initView runs. The null check on adapter
        // there covers that case.
        presenter.showTwoFactorAccounts("-1");
        oneKeyCarrierData = intent.getParcelableExtra("loginOneKeyUpRspCarrierData");
        twoFactorModel = TwoFactorCollectionHelper.getInstance().getFirstTwoFactorModel();
        fromLoginOrRegister = intent.getBooleanExtra("loginFromLoginOrRegister", false);
        fromOneKeyLoginOrRegister = intent.getBooleanExtra("loginFromOneKeyLoginOrRegister", false);
        fromSms = intent.getBooleanExtra("loginFromSMS", false);
        // Missing extras fall back to 0 for homeZone and siteId.
        setSiteDomain(intent.getStringExtra("siteDomain"));
        setOauthDomain(intent.getStringExtra("oauthDomain"));
        setHomeZone(intent.getIntExtra("homeZone", 0));
        setSiteId(intent.getIntExtra("siteId", 0));
        // The carrier data's site id replaces the siteId extra read just above. For example, extra
        // siteId 5 with carrier data reporting 1 leaves siteId at 1.
        if (oneKeyCarrierData != null) {
            siteId = oneKeyCarrierData.getSiteId();
        }
    }

    /**
     * Builds the list and, for channel 1 only, the account card and the register suggestion. In
     * every other case the card, the reregister block and the myAccount label are hidden, and a
     * different title is used.
     */
    @SuppressLint("StringFormatMatches")
    public final void initView(Bundle bundle) {
        LogX.i("RiskReckeckOtherWaysActivity", "Enter initView", true);
        getWindow().setBackgroundDrawableResource(R.color.magic_color_bg_cardview);

        recyclerView = findViewById(R.id.hwid_risk_recheck_other_ways_list);
        // Clearing focus keeps the list from taking initial focus when the screen opens.
        recyclerView.clearFocus();
        recyclerView.setOnItemClickListener(new ItemClickListener());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new RiskReckeckRecycleViewAdapter();
        recyclerView.setAdapter(adapter);
        // items may already hold entries if the presenter answered during initData; later refills
        // reach the screen through notifyDataSetChanged.
        adapter.setItems(items);
        LinearLayout llAccountInfo = (LinearLayout) findViewById(R.id.hwid_verify_account_info_ll);
        LinearLayout llRereegisterInfo = (LinearLayout) findViewById(R.id.hwid_verify_guide_reregister_ll);
        HwTextView myAccount = (HwTextView) findViewById(R.id.hwid_verify_myaccount_tv);
        suggestRegisterView = (HwTextView) findViewById(R.id.hwid_verify_suggest_register);
        HwTextView titleOther = findViewById(R.id.hwid_tv_verify_option);

        if (TwoFactorCollectionHelper.getInstance().getChannel() != 1) {
            LogX.i("RiskReckeckOtherWaysActivity", "initView, not two release!", true);
            llAccountInfo.setVisibility(View.GONE);
            llRereegisterInfo.setVisibility(View.GONE);
            myAccount.setVisibility(View.GONE);
            titleOther.setText(R.string.hnid_verify_option);
        } else {
            LogX.i("RiskReckeckOtherWaysActivity", "initView, two release!", true);
            llAccountInfo.setVisibility(View.VISIBLE);
            llRereegisterInfo.setVisibility(View.VISIBLE);
            myAccount.setVisibility(View.VISIBLE);
            titleOther.setText(R.string.hnid_verify_one_option);

            accountProfile = (HwImageView) llAccountInfo.findViewById(R.id.hwid_vefigy_account_profile);
            accountName = (HwTextView) llAccountInfo.findViewById(R.id.hwid_verify_account_name);
            accountPhone = (HwTextView) llAccountInfo.findViewById(R.id.hwid_verify_account_phone);

            // The default head drawable stays visible until ImageLoader2 replaces it with the
            // avatar from the site info, or stays for good if the load never completes.
            accountProfile.setImageResource(R.drawable.hnid_cloudsetting_account_center_head);
            ImageLoader2.getInstance().loadImage(TwoFactorCollectionHelper.getInstance()
                    .getSiteInfo().getAvatarUrl(), accountProfile);
            // An empty nickname hides the name row entirely rather than showing a blank line.
            if (TwoFactorCollectionHelper.getInstance().getSiteInfo().getNickName().isEmpty()) {
                accountName.setVisibility(View.GONE);
            } else {
                accountName.setText(TwoFactorCollectionHelper.getInstance().getSiteInfo().getNickName());
            }
            accountPhone.setText(TwoFactorCollectionHelper.getInstance().getSiteInfo().getLoginID());
            String boldString = getApplicationContext()
                    .getString(R.string.hnid_verify_suggest_v1_register_bold_zj);
            // The suggestion text is formatted with two arguments: the masked display form of
            // fullPhoneNumber and the bold phrase. Locale.ROOT keeps the formatting independent of
            // the device locale.
            suggestRegisterView.setText(String.format(Locale.ROOT, getResources().getString(
                    R.string.hnid_verify_suggest_v1_register),
                    StringUtil.formatAccountDisplayName(BaseUtil.getChinaPhoneOverseaNoChange(fullPhoneNumber),
                            true),
                    boldString));
            // The click span is attached to the bold phrase, so the same boldString value that was
            // formatted into the text must be passed here.
            bindSuggestRegisterSpan(suggestRegisterView, boldString);
        }

        // On OOBE or OTA entry the virtual status bar is disabled for this screen.
        if (DataAnalyseUtil.isFromOOBE() || DataAnalyseUtil.isFromOTA()) {
            BaseUtil.disableVirtualStatusBar(this);
        }
    }

    /**
     * Rebuilds items from the presenter's models, then refreshes the adapter if initView has
     * created it. Each factor type gets a display label, an analytics token and a session id. A
     * type outside "1", "2", "3" and "100" is still added to the list, just without a label, token
     * or session id.
     */
    @Override
    public void showTwoFactorList(List<TwoFactorModel> twoFactorModelList) {
        items.clear();
        for (TwoFactorModel twoFactorModel : twoFactorModelList) {
            TwoFactorInfo twoFactorInfo = new TwoFactorInfo();
            twoFactorInfo.setTwoFactorModel(twoFactorModel);
            // Whether the row needs verification comes straight from the model's
            // isVerifyAvailable.
            twoFactorInfo.setNeedVerify(twoFactorModel.isVerifyAvailable());
            switch (twoFactorModel.getFactorType()) {
                case "1":
                    twoFactorInfo.setUserName(getString(R.string.hnid_verify_real_name));
                    twoFactorInfo.setToken("HNID_CLICK_LOGIN_SMS_VERIFY_REALNAME");
                    twoFactorInfo.setSessionId("1");
                    break;
                case "2":
                    twoFactorInfo.setUserName(getString(R.string.hnid_verify_security_phone));
                    twoFactorInfo.setToken("HNID_CLICK_LOGIN_SMS_VERIFY_SEC_PHONE");
                    // For types "2" and "3" the session id is the type followed by the anonymous
                    // value. For example, an anonymous value "ab" gives "2ab".
                    twoFactorInfo.setSessionId("2"
                            + twoFactorModel.getAnonymousValue());
                    break;
                case "3":
                    twoFactorInfo.setToken("HNID_CLICK_LOGIN_SMS_VERIFY_SEC_EMAIL");
                    twoFactorInfo.setSessionId("3"
                            + twoFactorModel.getAnonymousValue());
                    // The email label depends on the account type. "1" and "5" get different
                    // strings, and any other account type leaves the user name unset.
                    if ("1".equals(twoFactorModel.getAccountType())) {
                        twoFactorInfo.setUserName(getString(R.string.hnid_verify_register_emall));
                    } else if ("5"
                            .equals(twoFactorModel.getAccountType())) {
                        twoFactorInfo.setUserName(getString(R.string.hnid_verify_security_emall));
                    }
                    break;
                case "100":
                    twoFactorInfo.setUserName(getString(R.string.hnid_verify_account_password));
                    twoFactorInfo.setToken("HNID_CLICK_LOGIN_SMS_VERIFY_PWD");
                    twoFactorInfo.setSessionId("100");
                    break;
                default:
                    break;
            }
            items.add(twoFactorInfo);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Wraps the link text in a ClickSpan. On click, the span records where the registration came
     * from, reports the click, and then either shows the notice dialog or goes straight to
     * registration, depending on the SMS risk flag.
     */
    public final void bindSuggestRegisterSpan(HwTextView textView, String linkText) {
        ClickSpan span = new ClickSpan(this) {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                LogX.i("RiskReckeckOtherWaysActivity",
                        "Enter suggestRegister onClick loginBySMSRiskFlag:"
                                + loginBySmsRiskFlag, true);
                // The register source is set only when there is no carrier data.
                // fromLoginOrRegister is checked before fromSms, so "simpleregister" wins when
                // both flags are true.
                if (oneKeyCarrierData == null && fromLoginOrRegister) {
                    HiAnalyticsUtil.getInstance().setRegisterFrom("simpleregister");
                } else if (oneKeyCarrierData == null && fromSms) {
                    HiAnalyticsUtil.getInstance().setRegisterFrom("loginsmsregister");
                }
                HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_LOGIN_SMS_VERIFY_SECOND_NUMBER",
                        transId, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), requestTokenType), false,
                        new String[]{RiskReckeckOtherWaysActivity.class.getSimpleName()});

                // The risk flag from the SMS login response decides whether the user first sees
                // the notice dialog. The dialog's positive button then leads to the same
                // startRegisterActivity call made in the else branch.
                if (RiskFlagParser.isFindPhoneEnableOrPayUsed(loginBySmsRiskFlag)) {
                    // 需要弹框告知用户
                    showTwoReleaseAccountNoticeDialog();
                } else {
                    startRegisterActivity(oneKeyCarrierData);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };

        DialogHelper2.setClickableSpan(textView, linkText, span, false);
    }

    /**
     * Fills NoticeDialogParams from the SMS login response bundle and resources, wires both
     * buttons, and shows the dialog without the navigation bar.
     */
    public final void showTwoReleaseAccountNoticeDialog() {
        LogX.i("RiskReckeckOtherWaysActivity", "showTwoReleaseAccountNoticeDialog", true);
        // Without the response bundle no dialog is shown and no registration starts, so the link
        // click has no visible effect in that case.
        if (loginBySmsRespBundle == null) {
            LogX.e("RiskReckeckOtherWaysActivity",
                    "showTwoReleaseAccountNoticeDialog error loginBySMSBundle is null", true);
            return;
        }
        RiskFlagParser.NoticeDialogParams params = new RiskFlagParser.NoticeDialogParams();

        // 弹框标题
        params.title = getResources().getString(R.string.CloudSetting_has_bound_important_hint);

        // 头像
        String headPictureURL = loginBySmsRespBundle.getString("headPictureURL");
        params.avatarUrl = headPictureURL;

        // 相同phone脱敏号
        String dimAnonymousPhone = RiskFlagParser.formatNickAndPhone("", fullPhoneNumber);
        params.subTitle = dimAnonymousPhone;

        // 提示摘要
        String noticeSummary = getResources().
                getString(R.string.CloudSetting_two_release_account_v1_notice_summary_zj);
        params.summary = noticeSummary;

        // 提示1
        String noticeItem1 = getResources().
                getString(R.string.CloudSetting_two_release_account_v1_notice_item1_zj,
                        BaseUtil.getBrandString(this));
        params.item1 = noticeItem1;

        // 提示2
        String noticeItem2 = getResources().
                getString(R.string.CloudSetting_two_release_account_v1_notice_item2);
        params.item2 = noticeItem2;

        // Confirming continues to registration with the current oneKeyCarrierData. Only the
        // positive button leads anywhere.
        params.setPositiveListener(this::onTwoReleaseAccountPositiveClick);
        // Static because it needs nothing from the activity: it only closes the dialog.
        params.setNegativeListener(RiskReckeckOtherWaysActivity::onTwoReleaseAccountNegativeClick);
        BaseUtil.showDiaglogWithoutNaviBar(RiskFlagParser.createNoticeDialog(this, params));
        LogX.i("RiskReckeckOtherWaysActivity", "showTwoReleaseAccountNoticeDialog success", true);
    }

    private void onTwoReleaseAccountPositiveClick(DialogInterface dialog, int which) {
        LogX.i("RiskReckeckOtherWaysActivity", "twoReleaseAccountNoticeDialog positive click", true);
        startRegisterActivity(oneKeyCarrierData);
    }

    public static void onTwoReleaseAccountNegativeClick(DialogInterface dialog, int which) {
        LogX.i("RiskReckeckOtherWaysActivity", "twoReleaseAccountNoticeDialog negative click", true);
        dialog.dismiss();
    }

    /**
     * Starts the registration agreement screen for request code 1006, carrying the launch extras
     * plus the phone number and origin details. Nothing happens when the launch intent has no
     * extras. The method also returns early when checkReadPhoneStatePermission starts a permission
     * request instead of initializing device info.
     */
    public void startRegisterActivity(UpRspCarrierData upRspCarrierData) {
        LogX.i("RiskReckeckOtherWaysActivity", "Enter startRegisterActivity", true);
        if (getIntent().getExtras() != null) {
            if (!checkReadPhoneStatePermission(10008)) {
                return;
            }
            // This bundle becomes the extras passed to IntentFactory. The keys put here describe
            // the phone number source: either the encrypted carrier number with its SMS code, or
            // fullPhoneNumber.
            Bundle phoneNumberBundle = getIntent().getExtras();
            phoneNumberBundle.putBoolean("isEmotionIntroduce", isOobe);
            phoneNumberBundle.putString("enterAgree", "1");
            if (upRspCarrierData != null) {
                LogX.i("RiskReckeckOtherWaysActivity", "upRspCarrierData not null,"
                        + " is from onekey", true);
                phoneNumberBundle.putString("FLAG_RETURN_PHONE_NUMBER",
                        upRspCarrierData.getEncryptedPhoneNum());
                phoneNumberBundle.putString("accountType", "2");
                phoneNumberBundle.putString("authcode", upRspCarrierData.getSmsCode());
                phoneNumberBundle.putString("userName", upRspCarrierData.getEncryptedPhoneNum());
                LogX.i("RiskReckeckOtherWaysActivity", "upRspCarrierData phoneNumber:"
                        + upRspCarrierData.getAnonymousPhone(), false);
            } else {
                phoneNumberBundle.putString("FLAG_RETURN_PHONE_NUMBER", fullPhoneNumber);
                LogX.i("RiskReckeckOtherWaysActivity", "Sms phoneNumber:"
                        + fullPhoneNumber, false);
            }
            int siteId = 0;
            String iso = "";
            SiteCountryInfo siteCountryInfo = null;
            // The first two characters are dropped before the site lookup, so a value like "00xyz"
            // is looked up as "xyz". The length check prevents substring from throwing on a
            // shorter number, and a null or short number keeps siteId 0 and an empty iso.
            if (fullPhoneNumber != null && fullPhoneNumber.length() >= 2) {
                siteCountryInfo = SiteCountryDataManager.getInstance()
                        .getSiteCountryInfoByFullName(fullPhoneNumber.substring(2));
            }
            if (siteCountryInfo != null) {
                siteId = siteCountryInfo.getmSiteID();
                iso = siteCountryInfo.getISOCode();
            }
            // The one-key origin always overrides the lookup result with site 1 and iso "cn".
            if (fromOneKeyLoginOrRegister) {
                siteId = 1;
                iso = "cn";
            }

            Intent intent = IntentFactory.getRegisterFirstAgreementIntent(this,
                    siteId, iso, phoneNumberBundle);
            // Without carrier data this forces fromLoginOrRegister to true. As a result, the
            // else-if below always runs in that case, and the flag passed on further down is true.
            if (upRspCarrierData == null) {
                fromLoginOrRegister = true;
            }
            if (upRspCarrierData != null) {
                intent.putExtra("bundle_register_flag", "2");
                intent.putExtra("accountType", "2");
                intent.putExtra("authcode", upRspCarrierData.getSmsCode());
                intent.putExtra("userName", upRspCarrierData.getEncryptedPhoneNum());
                intent.putExtra("showPhoneNum", upRspCarrierData.getAnonymousPhone());
            } else if (fromLoginOrRegister) {
                LogX.i("RiskReckeckOtherWaysActivity", "isFromSmsLoginOrRegister= "
                        + fromLoginOrRegister, true);
                intent.putExtra("bundle_register_flag", "1");
                intent.putExtra("authcode", verifyCode);
                // setRegisterFrom is called twice when fromSms is set, and the second call's
                // "loginsmsregister" is the one that stands.
                HiAnalyticsUtil.getInstance().setRegisterFrom("simpleregister");
                LogX.i("RiskReckeckOtherWaysActivity", "mIsFromLoginBySMS= "
                        + fromSms, false);
                if (fromSms) {
                    HiAnalyticsUtil.getInstance().setRegisterFrom("loginsmsregister");
                }
            }
            // These three flags are passed on so the registration screen receives the same origin
            // information this screen was given, after the adjustment above.
            intent.putExtra("loginFromLoginOrRegister", fromLoginOrRegister);
            intent.putExtra("loginFromOneKeyLoginOrRegister", fromOneKeyLoginOrRegister);
            intent.putExtra("loginFromSMS", fromSms);
            startActivityForResult(intent, 1006);
        }
    }

    /**
     * Requests READ_PHONE_NUMBERS when it is needed and not granted; otherwise initializes device info.
     *
     * @param requestCode permission request code
     * @return true if device info was initialized, false if a permission request was started
     */
    public boolean checkReadPhoneStatePermission(int requestCode) {
        if (Build.VERSION.SDK_INT >= 30) {
            // A request is made only when BaseUtil asks for the permission and it is not yet
            // granted. In every other case device info is initialized right away and true is
            // returned.
            if (BaseUtil.isRequestReadPhoneStatePermission()
                    && BaseUtil.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_NUMBERS)
                    != PackageManager.PERMISSION_GRANTED) {
                BaseUtil.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_NUMBERS}, requestCode);
                return false;
            } else {
                TerminalInfo.initDeviceInfo(getApplicationContext());
                return true;
            }
        } else {
            if (BaseUtil.isRequestReadPhoneStatePermission()
                    && BaseUtil.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_NUMBERS)
                    != PackageManager.PERMISSION_GRANTED) {
                BaseUtil.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_NUMBERS}, requestCode);
                return false;
            } else {
                TerminalInfo.initDeviceInfo(getApplicationContext());
                return true;
            }
        }
    }

    /**
     * Touch events are reported to the instrumentation agent before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Called through the callback registered in onCreate, so the bottom layout is recomputed after
     * each configuration change.
     */
    @Override
    public void doConfigurationChange(Activity activity) {
        adjustBottomLayout();
    }

    /**
     * Only one result is acted on here: request 90000, cancelled, with updateAgreement true. In
     * that case the result data is passed back to this screen's caller and the screen closes.
     * Other results, including 1006 from registration, get only the base class handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i("RiskReckeckOtherWaysActivity",
                "onActivityResult:" + requestCode + "/" + resultCode, true);
        boolean isUpdateAgreement = false;
        // Null result data counts as no agreement update.
        if (data != null) {
            isUpdateAgreement = data.getBooleanExtra("updateAgreement", false);
        }
        if (requestCode == 90000
                && resultCode == RESULT_CANCELED
                && isUpdateAgreement) {
            LogX.i("RiskReckeckOtherWaysActivity", "is update agreement result canceled", true);
            setResult(RESULT_CANCELED, data);
            finish();
        }
    }

    /**
     * When entered from OTA, back returns result code 400 with the SMS verification code instead
     * of doing the normal back handling.
     */
    @Override
    public void onBackPressed() {
        if (DataAnalyseUtil.isFromOTA()) {
            Intent intent = new Intent();
            intent.putExtra("smsCode", verifyCode);
            setResult(400, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The order matters. restoreState must run before initData, because initData skips the intent
     * values that restoreState already filled on recreation. The config callback is registered
     * only after the views it adjusts exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i("RiskReckeckOtherWaysActivity", "onCreate", true);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // finish alone does not stop onCreate, so the return is needed. The create-end
        // instrumentation call is made before returning to keep it paired with the begin call.
        if (null == intent) {
            LogX.i("RiskReckeckOtherWaysActivity", "intent is null", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        setContentView(R.layout.hnid_risk_recheck_other_ways_activity);
        adjustBottomLayout();
        restoreState(savedInstanceState);

        initData(savedInstanceState);
        initView(savedInstanceState);
        setOnConfigurationChangeCallback(this);
        setMagic10StatusBarColor();
        setAppBarBackground();
        HiAnalyticsUtil.getInstance().onLoginBySMSReport("HNID_ENTRY_LOGIN_SMS_VERIFY_ACTIVITY", transId,
                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), requestTokenType), false,
                new String[]{RiskReckeckOtherWaysActivity.class.getSimpleName()});
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Asking the presenter again on every resume rebuilds the option list after the user returns
     * from a verification flow. The null check covers a create that finished early because the
     * intent was null.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        if (presenter != null) {
            presenter.showTwoFactorAccounts("-1");
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // requestTokenType is written under two keys, and restoreState reads only the first one.
        outState.putString(FLAG_RQUEST_TOKEN_TYPE, requestTokenType);
        outState.putString("requestTokenType", requestTokenType);
        outState.putString("KEY_APP_ID", appId);
        outState.putString("loginChannel", loginChannel);
        outState.putBoolean("isOOBE", isOobe);
        super.onSaveInstanceState(outState);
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
    public boolean shouldBlockBack() {
        return true;
    }

    /**
     * Restores the four values that initData reads from the intent only on a fresh launch. On a
     * fresh launch (null bundle) only the base restore runs.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        if (savedInstanceState != null) {
            requestTokenType = savedInstanceState.getString(FLAG_RQUEST_TOKEN_TYPE);
            appId = savedInstanceState.getString("KEY_APP_ID");
            loginChannel = savedInstanceState.getString("loginChannel");
            isOobe = savedInstanceState.getBoolean("isOOBE", false);
        }
    }

    /**
     * Maps a tap on a row to the matching flow. Factor type "100" goes to password login, and
     * every other type goes to the two-factor flow. Each flow has a variant that adds the
     * third-party account values when thirdAccountLogin is set.
     */
    public class ItemClickListener implements HwRecyclerView.OnItemClickListener {
        public ItemClickListener() {
        }

        @Override
        public boolean onItemClick(@NonNull View itemView, int position, long itemId) {
            // position indexes items directly, so it relies on the adapter showing items in the
            // same order.
            TwoFactorInfo twoFactorInfo = items.get(position);
            // Stores the chosen model in the shared twoFactorModel field, replacing the first
            // model set in initData.
            twoFactorModel = twoFactorInfo.getTwoFactorModel();
            HiAnalyticsUtil.getInstance().onLoginBySMSReport(twoFactorInfo.getToken(), transId,
                    AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), requestTokenType), false,
                    new String[]{RiskReckeckOtherWaysActivity.class.getSimpleName()});
            if ("100".equals(twoFactorModel.getFactorType())) {
                if (thirdAccountLogin) {
                    // The password paths pass the siteId field, which may hold the carrier site id
                    // from initData. The two-factor paths pass getSiteId() instead.
                    TwoFactorCollectionHelper.launchPwdLoginWithThird(RiskReckeckOtherWaysActivity.this,
                            realPhoneNumber, fullPhoneNumber, requestTokenType, topActivityName, transId,
                            appId, loginChannel, verifyCode, siteId,
                            showPhoneNumber, fromLoginOrRegister, fromOneKeyLoginOrRegister, fromSms,
                            smsCodeType, oneKeyCarrierData,
                            getSiteDomain(), getOauthDomain(), getHomeZone(), thirdOpenId, thirdAccessToken, accessTokenSecret, thirdAccountType);
                } else {
                    TwoFactorCollectionHelper.launchPwdLogin(RiskReckeckOtherWaysActivity.this,
                            realPhoneNumber, fullPhoneNumber, requestTokenType, topActivityName, transId,
                            appId, loginChannel, verifyCode, siteId, showPhoneNumber,
                            fromLoginOrRegister, fromOneKeyLoginOrRegister, fromSms, smsCodeType, oneKeyCarrierData,
                            getSiteDomain(), getOauthDomain(), getHomeZone());
                }
            } else {
                if (thirdAccountLogin) {
                    TwoFactorCollectionHelper.launchTwoFactorWithThird(RiskReckeckOtherWaysActivity.this,
                            twoFactorModel, topActivityName, transId, fromLoginOrRegister, fromOneKeyLoginOrRegister, fromSms, getSiteId(), getSiteDomain(),
                            getOauthDomain(), getHomeZone(), thirdOpenId, thirdAccessToken, accessTokenSecret, thirdAccountType);
                } else {
                    TwoFactorCollectionHelper.launchTwoFactor(RiskReckeckOtherWaysActivity.this,
                            twoFactorModel, topActivityName, transId, fromLoginOrRegister,
                            fromOneKeyLoginOrRegister, fromSms, getSiteId(), getSiteDomain(), getOauthDomain(), getHomeZone());
                }
            }
            // Returns false after launching the flow.
            return false;
        }
    }
}
