/*
 * Lets the user pick another verified identity of the account (a security phone, security email,
 * phone or email) and returns that choice to the caller. initData reads the account list from the
 * launch intent built by createIdentitySelectIntent. It drops entries whose type equals the
 * incoming auth type and stores one account string per type in the fields. buildCards turns each
 * non-empty field into a tappable row, and each row's listener finishes with RESULT_OK plus the
 * account name and type code. A link in the footer text opens the account complaint flow instead,
 * and initView reads the fields initData fills, so data must be loaded before the view is built
 * for any rows to appear.
 */
package com.hihonor.hnid20.accountsteps;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.ListCard;
import com.ixdario.fido.asmapi.NumberUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.selfservice.ApplyChangeAccountCodeData;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.hnid20.view.CardListView;
import com.hihonor.hnid20.view.CardManager;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class AccountIdentitySelectActivity extends AccountStepsBaseActivity {
    private static final String TAG = "AccountIdentitySelectActivity";

    public CardListView cardListView;
    /**
     * Holds the card containers; it is cleared and refilled on each initView, so a rebuild does
     * not add duplicate rows.
     */
    public CardManager cardManager = new CardManager(this);
    public HwTextView appealTextView;
    /**
     * Each of the four account fields stays "" when no matching entry arrives, and an empty field
     * means its row is not built. The type codes are security phone "6", phone "2", security email
     * "5" and email "1"; initData uses them to fill the fields and the listeners send the same
     * codes back.
     */
    public String securityPhoneAccount = "";
    public String phoneAccount = "";
    public String securityEmailAccount = "";
    public String emailAccount = "";
    /**
     * Entries of this type are filtered out in initData, so only a different identity is offered;
     * if the extra is absent this may be null and then nothing is filtered.
     */
    public String authType = "";
    /**
     * Decides, in the appeal click, which cached account is read; it defaults to 0 when the extra
     * is missing.
     */
    public int loginGuideStatus = 0;

    /**
     * Builds an explicit intent for this activity inside the HNID package. The three extra keys
     * must match the ones read in initData, otherwise the list, auth type or status arrive empty.
     */
    public static Intent createIdentitySelectIntent(ArrayList<UserAccountInfo> userAccountInfos,
            String authType, int loginGuideStatus) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, AccountIdentitySelectActivity.class.getName());
        intent.putParcelableArrayListExtra("user_account_info_list", userAccountInfos);
        intent.putExtra("extraAuthType", authType);
        intent.putExtra("extraLoginGuideStatus", loginGuideStatus);
        return intent;
    }

    @Override
    public void initView() {
        LogX.i(TAG, "initView" , true);
        setContentView(R.layout.hnid_account_identity_select_layout);
        // On a repeated initView the old list's child views are removed before the new layout's
        // list is looked up.
        if (cardListView != null) {
            cardListView.removeAllViews();
        }
        cardListView = findViewById(R.id.account_identity_select_list);
        // Clearing before buildCards keeps a second call from appending the same rows twice.
        cardManager.clear();
        buildCards();
        cardListView.setCardManager(cardManager);
        appealTextView = findViewById(R.id.account_appeal_info);
        initIdentityUI();
        // Must follow initIdentityUI, which sets the text that the link span is attached to.
        setupAppealLink(appealTextView);
        setMagic10StatusBarColor();
    }

    /**
     * Puts one space between the two resource strings by filling the "%s" placeholder; for the
     * strings "A" and "B" the result is "A B".
     */
    public String joinStringResources(int emId, int appealId) {
        return String.format(getResources().getString(emId) + "%s" + getResources().getString(appealId)," ");
    }

    @Override
    public void initListeners() {
    }

    private void initIdentityUI() {
        // The email-unavailable text is shown only when both phone fields are empty; a phone of
        // either kind selects the phone text. For example, with only emailAccount set, the email
        // text is used.
        if (TextUtils.isEmpty(securityPhoneAccount) && TextUtils.isEmpty(phoneAccount)) {
            String format = joinStringResources(R.string.hnid_identity_email_unavailable_link, R.string.hnid_identity_account_appeal);
            appealTextView.setText(format);
        } else {
            String format = joinStringResources(R.string.hnid_identity_phone_unavailable_link, R.string.hnid_identity_account_appeal);
            appealTextView.setText(format);
        }
    }

    /**
     * Adds rows in a fixed order (security phone, security email, phone, email) into one container
     * that is added once at the end. With all four fields empty, the container is still added but
     * has no rows. Each account is wrapped by NumberUtil.wrapLtr before it goes into the choose
     * message.
     */
    public final void buildCards() {
        ListCard cardBuilder = new ListCard(this);
        if (!TextUtils.isEmpty(securityPhoneAccount)) {
            String msg = getString(R.string.hnid_identity_choose_msg, NumberUtil.wrapLtr(securityPhoneAccount));
            cardManager.addCardLine(cardBuilder, msg, securityPhoneClickListener, "");
        }
        if (!TextUtils.isEmpty(securityEmailAccount)) {
            String msg = getString(R.string.hnid_identity_choose_msg, NumberUtil.wrapLtr(securityEmailAccount));
            cardManager.addCardLine(cardBuilder, msg, securityEmailClickListener, "");
        }
        if (!TextUtils.isEmpty(phoneAccount)) {
            String msg = getString(R.string.hnid_identity_choose_msg, NumberUtil.wrapLtr(phoneAccount));
            cardManager.addCardLine(cardBuilder, msg, phoneClickListener, "");
        }
        if (!TextUtils.isEmpty(emailAccount)) {
            String msg = getString(R.string.hnid_identity_choose_msg, NumberUtil.wrapLtr(emailAccount));
            cardManager.addCardLine(cardBuilder, msg, emailClickListener, "");
        }
        cardManager.addContainer(cardBuilder);
    }

    public final void setupAppealLink(HwTextView appealInfoText) {
        // The span covers only the appeal substring inside the text that initIdentityUI set.
        DialogHelper2.setClickableSpan(appealInfoText, getString(R.string.hnid_identity_account_appeal), new ClickSpan(this) {
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget);
                Bundle bundle = new Bundle();
                HnAccount hnAccount;
                // status 1 reads the cached account instead of the current one
                if (1 == loginGuideStatus) {
                    hnAccount = HnIDMemCache.getInstance(AccountIdentitySelectActivity.this).getCachedHnAccount();
                } else {
                    hnAccount = HnIDMemCache.getInstance(AccountIdentitySelectActivity.this).getHnAccount();
                }

                // The bundle carries the account name, site id, account type and calling package
                // for the complaint screen.
                bundle.putString("userName", hnAccount.getAccountName());
                bundle.putInt("siteId", hnAccount.getSiteIdByAccount());
                bundle.putString("accountType", hnAccount.getAccountType());
                bundle.putString("requestTokenType", AccountIdentitySelectActivity.this.mCallingPackageName);
                String channel;
                // OOBE sessions use a fixed channel; otherwise the app channel for the cloud auth
                // token type is looked up.
                if (DataAnalyseUtil.isFromOOBE()) {
                    channel = "8000000";
                } else {
                    channel = AppInfoUtil.getAppChannel(AccountIdentitySelectActivity.this,
                            HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
                }
                AccountIdentitySelectActivity activity = AccountIdentitySelectActivity.this;
                // Starts the complaint flow with request code 10001; onActivityResult only logs
                // the result, so nothing on this screen changes afterwards.
                VerifyCodeUtil.startComplain(activity,
                    ApplyChangeAccountCodeData.create(activity, channel,
                    hnAccount.getSiteIdByAccount(), ""), false, 10001, bundle);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, false);
    }

    /**
     * Drops every card's row views that the manager holds, keyed by card id, and builds them again.
     */
    public final void clearCardViews() {
        for (String cardId : cardManager.getContainersByName().keySet()) {
            cardManager.getContainer(cardId).onComplete();
        }
    }

    @Override
    public void initData() {
        // With no list, the method returns before reading authType and loginGuideStatus, so they
        // keep "" and 0 and no rows will be built.
        ArrayList<UserAccountInfo> userAccountInfos = getIntent().getParcelableArrayListExtra("user_account_info_list");
        if (userAccountInfos == null) {
            LogX.i(TAG, "userAccountInfos is null", true);
            return;
        }
        authType = getIntent().getStringExtra("extraAuthType");
        loginGuideStatus = getIntent().getIntExtra("extraLoginGuideStatus", 0);
        for (UserAccountInfo userAccountInfo : userAccountInfos) {
            if (userAccountInfo == null) {
                continue;
            }
            String accountType = userAccountInfo.getAccountType();
            // The comparison is an exact string match; an entry with an empty or null type is
            // never filtered.
            if (!TextUtils.isEmpty(accountType) && accountType.equals(authType)) {
                //过滤掉与authType相同类型的账号身份列表
                continue;
            }
            String userAccountString = userAccountInfo.getUserAccount();
            LogX.i(TAG, "accountType: " + accountType, true);

            // Unknown types are ignored. If two entries share a type, the later one overwrites the
            // earlier.
            if ("6".equals(accountType)) {
                securityPhoneAccount = userAccountString;
            } else if ("2".equals(accountType)) {
                phoneAccount = userAccountString;
            } else if ("5".equals(accountType)) {
                securityEmailAccount = userAccountString;
            } else if ("1".equals(accountType)) {
                emailAccount = userAccountString;
            }
        }
    }

    /**
     * Each listener returns its field together with the same type code that initData matched to
     * fill it, then exits with RESULT_OK.
     */
    public View.OnClickListener securityPhoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            LogX.i(TAG, "SecurityPhoneNum click", true);
            Intent data = new Intent();
            data.putExtra("resultAccountName", securityPhoneAccount);
            data.putExtra("resultAccountType", "6");
            exit(Activity.RESULT_OK, data);
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    public View.OnClickListener securityEmailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            LogX.i(TAG, "SecurityEmail click", true);
            Intent data = new Intent();
            data.putExtra("resultAccountName", securityEmailAccount);
            data.putExtra("resultAccountType", "5");
            exit(Activity.RESULT_OK, data);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public View.OnClickListener phoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            LogX.i(TAG, "PhoneNum click", true);
            Intent data = new Intent();
            data.putExtra("resultAccountName", phoneAccount);
            data.putExtra("resultAccountType", "2");
            exit(Activity.RESULT_OK, data);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public View.OnClickListener emailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            LogX.i(TAG, "Email click", true);
            Intent data = new Intent();
            data.putExtra("resultAccountName", emailAccount);
            data.putExtra("resultAccountType", "1");
            exit(Activity.RESULT_OK, data);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public void onStatusChanged(String status) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "onActivityResult resultCode " + resultCode + " requestCode " + requestCode, true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // initView is not called here, so the same cardListView and containers are kept and only
        // clearCardViews runs over them.
        clearCardViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Dereferences cardListView, which is assigned only in initView, so initView must have run
        // before the first resume.
        cardListView.reloadCards();
        clearCardViews();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestory", true);
        super.onDestroy();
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
