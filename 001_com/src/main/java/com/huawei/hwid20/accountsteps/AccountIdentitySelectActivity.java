/*
 * Shows a screen that lets the user pick another of their account identities, leaving out the
 * account type already used to authenticate. createIntent packs the account list, auth type and
 * login guide status into an intent. initData unpacks them into one string field per recognised
 * type. initView turns each non-empty field into a card with its own click listener and sets an
 * appeal message. The listeners read the fields back through the static accessors at the end, so
 * the fields must be filled before initView builds the cards.
 */
package com.huawei.hwid20.accountsteps;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.view.CardListView;

import hwid.core.common.util.text.DialogHelper;
import hwid.core.ui.card.CardGroup;
import hwid.core.ui.card.CardManager;
import hwid.core.ui.format.AccountMasker;
import hwid.core.ui.identity.AppealLinkClickListener;
import hwid.core.ui.identity.PrimaryOptionClickListener;
import hwid.core.ui.identity.QuaternaryOptionClickListener;
import hwid.core.ui.identity.SecondaryOptionClickListener;
import hwid.core.ui.identity.TertiaryOptionClickListener;

import java.util.ArrayList;
import java.util.Iterator;

public class AccountIdentitySelectActivity extends AccountStepsBaseActivity {
    public CardListView cardListView;
    /**
     * Created once with the activity; initView clears its cards before rebuilding, so the list
     * never holds stale or duplicate cards.
     */
    public CardManager cardManager = new CardManager(this);
    public View.OnClickListener primaryOptionListener = new PrimaryOptionClickListener(this);
    public View.OnClickListener quaternaryOptionListener = new QuaternaryOptionClickListener(this);
    /**
     * Zero matches the default initData uses when the intent carries no status extra.
     */
    public int loginGuideStatus = 0;
    public TextView appealInfoView;
    /**
     * Empty-string defaults count as absent under TextUtils.isEmpty, so a type missing from the
     * intent yields no card.
     */
    public String authType = "";
    public String emailAccount = "";
    public View.OnClickListener secondaryOptionListener = new SecondaryOptionClickListener(this);
    public String secondaryAccount = "";
    public View.OnClickListener tertiaryOptionListener = new TertiaryOptionClickListener(this);
    public String phoneAccount = "";
    public String loginIdAccount = "";

    @Override
    public void initEvents() {
    }

    @Override
    public void onAuthResult(String str) {
    }

    @Override
    public void initView() {
        LogX.i("AccountIdentitySelectActivity", "initView", true);
        setContentView(R.layout.hwid_account_identity_select_layout);
        // On a repeated initView the old list is emptied before the field is pointed at the list
        // in the newly set layout.
        CardListView existingListView = this.cardListView;
        if (existingListView != null) {
            existingListView.removeAllViews();
        }
        this.cardListView = (CardListView) findViewById(R.id.account_identity_select_list);
        // Clearing before buildIdentityCards keeps exactly one card per non-empty account across
        // repeated calls.
        this.cardManager.clearCards();
        buildIdentityCards();
        this.cardListView.setCardManager(this.cardManager);
        this.appealInfoView = (TextView) findViewById(R.id.account_appeal_info);
        // The link text depends on what is available. With neither email nor phone, for example
        // only a login id, the email-unavailable link is used; otherwise the phone-unavailable
        // one. Both variants pass the same appeal string second, which setAppealLink later makes
        // clickable.
        if (TextUtils.isEmpty(this.emailAccount) && TextUtils.isEmpty(this.phoneAccount)) {
            TextView textView = this.appealInfoView;
            Object[] appealArgs = new String[2];
            appealArgs[0] = getString(R.string.hwid_identity_email_unavailable_link);
            appealArgs[1] = getString(R.string.hwid_identity_account_appeal);
            textView.setText(getString(R.string.hwid_identity_appeal_msg, appealArgs));
        } else {
            TextView textView = this.appealInfoView;
            Object[] appealArgs = new String[2];
            appealArgs[0] = getString(R.string.hwid_identity_phone_unavailable_link);
            appealArgs[1] = getString(R.string.hwid_identity_account_appeal);
            textView.setText(getString(R.string.hwid_identity_appeal_msg, appealArgs));
        }
        setAppealLink(this.appealInfoView);
        setEMUI10StatusBarColor();
    }

    /**
     * The clickable span is found by the hwid_identity_account_appeal text, so it only works if
     * that string appears in the text set on the view.
     */
    public final void setAppealLink(TextView textView) {
        DialogHelper.setClickableText(textView, getString(R.string.hwid_identity_account_appeal), new AppealLinkClickListener(this, this), false);
    }

    /**
     * Adds at most four cards to one group in a fixed order: email, login id, phone, secondary.
     * Each card shows the masked account inside the choose message and is wired to its own
     * listener. If every field is empty, an empty group is still added.
     */
    public final void buildIdentityCards() {
        CardGroup cardGroup = new CardGroup(this);
        if (!TextUtils.isEmpty(this.emailAccount)) {
            this.cardManager.addCard(cardGroup, getString(R.string.hwid_identity_choose_msg, new Object[]{AccountMasker.mask(this.emailAccount)}), this.primaryOptionListener, "");
        }
        if (!TextUtils.isEmpty(this.loginIdAccount)) {
            this.cardManager.addCard(cardGroup, getString(R.string.hwid_identity_choose_msg, new Object[]{AccountMasker.mask(this.loginIdAccount)}), this.secondaryOptionListener, "");
        }
        if (!TextUtils.isEmpty(this.phoneAccount)) {
            this.cardManager.addCard(cardGroup, getString(R.string.hwid_identity_choose_msg, new Object[]{AccountMasker.mask(this.phoneAccount)}), this.tertiaryOptionListener, "");
        }
        if (!TextUtils.isEmpty(this.secondaryAccount)) {
            this.cardManager.addCard(cardGroup, getString(R.string.hwid_identity_choose_msg, new Object[]{AccountMasker.mask(this.secondaryAccount)}), this.quaternaryOptionListener, "");
        }
        this.cardManager.addGroup(cardGroup);
    }

    @Override
    public void initData() {
        // On a missing list the early return leaves every field at its default, so initView shows
        // no cards and the email-unavailable appeal text.
        ArrayList parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("user_account_info_list");
        if (parcelableArrayListExtra == null) {
            LogX.i("AccountIdentitySelectActivity", "userAccountInfos is null", true);
            return;
        }
        this.authType = getIntent().getStringExtra("extraAuthType");
        this.loginGuideStatus = getIntent().getIntExtra("extraLoginGuideStatus", 0);
        Iterator it = parcelableArrayListExtra.iterator();
        while (it.hasNext()) {
            UserAccountInfo userAccountInfo = (UserAccountInfo) it.next();
            // Null entries in the list are skipped rather than failing the cast or lookups.
            if (userAccountInfo != null) {
                String accountType = userAccountInfo.getAccountType();
                // The account type already used for authentication is not offered again.
                if (TextUtils.isEmpty(accountType) || !accountType.equals(this.authType)) {
                    String userAccount = userAccountInfo.getUserAccount();
                    LogX.i("AccountIdentitySelectActivity", "accountType: " + accountType, true);
                    // Only the four listed type codes are kept; an empty or unknown type passes
                    // the auth filter but matches no branch and is dropped. A later entry of the
                    // same type overwrites an earlier one. If authType is null, equals returns
                    // false, so every entry passes the filter.
                    if ("6".equals(accountType)) {
                        this.emailAccount = userAccount;
                    } else if ("2".equals(accountType)) {
                        this.phoneAccount = userAccount;
                    } else if ("5".equals(accountType)) {
                        this.loginIdAccount = userAccount;
                    } else if ("1".equals(accountType)) {
                        this.secondaryAccount = userAccount;
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cards are reloaded on every resume; this needs cardListView, which initView assigns.
        this.cardListView.reloadCards();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only logs the result; no result is acted on here.
        LogX.i("AccountIdentitySelectActivity", "onActivityResult resultCode " + i2 + " requestCode " + i, true);
    }

    @Override
    public void onDestroy() {
        LogX.i("AccountIdentitySelectActivity", "onDestory", true);
        super.onDestroy();
    }

    /**
     * Builds an explicit intent for this activity. Its extra keys must match the ones initData
     * reads: str becomes authType and i becomes loginGuideStatus.
     */
    public static Intent createIntent(ArrayList<UserAccountInfo> arrayList, String str, int i) {
        Intent intent = new Intent();
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.setClassName(HwAccountConstants.HWID_APPID, AccountIdentitySelectActivity.class.getName());
        intent.putParcelableArrayListExtra("user_account_info_list", arrayList);
        intent.putExtra("extraAuthType", str);
        intent.putExtra("extraLoginGuideStatus", i);
        return intent;
    }

    // Accessors used by the option click listeners.
    public static String getEmailAccount(AccountIdentitySelectActivity accountIdentitySelectActivity) {
        return accountIdentitySelectActivity.emailAccount;
    }

    public static String getLoginIdAccount(AccountIdentitySelectActivity accountIdentitySelectActivity) {
        return accountIdentitySelectActivity.loginIdAccount;
    }

    public static String getPhoneAccount(AccountIdentitySelectActivity accountIdentitySelectActivity) {
        return accountIdentitySelectActivity.phoneAccount;
    }

    public static String getSecondaryAccount(AccountIdentitySelectActivity accountIdentitySelectActivity) {
        return accountIdentitySelectActivity.secondaryAccount;
    }

    /**
     * Read by the click listeners, alongside the account accessors above.
     */
    public static int getLoginGuideStatus(AccountIdentitySelectActivity accountIdentitySelectActivity) {
        return accountIdentitySelectActivity.loginGuideStatus;
    }
}
