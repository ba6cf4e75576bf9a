/*
 * Builds and runs the account center settings screen: a card list of entries (child management,
 * country, check update, about) whose clicks go to listener objects that hold this activity.
 * onCreate reads the launch intent's flags, creates the AccountCenterPresenter with this activity
 * as its view, then inflates the layout. The AccountCenterView methods below carry out the
 * presenter's requests: rebuilding cards, showing dialogs, starting activities, quitting or
 * deleting the account. The presenter must exist before onActivityResult or onBackPressed run,
 * because both use it without a null check. The card manager and the two card key strings are
 * shared by the card-building, text and badge updates.
 */
package com.huawei.hwid20.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.IHwAccountManager;
import com.huawei.hwid.common.context.HwIDContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.SiteCountryUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.common.util.update.CheckUpdateVersionTools;
import com.huawei.hwid.core.datatype.selfservice.ChildManageData;
import com.huawei.hwid.core.datatype.selfservice.DeleteAccountData;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.view.CardListView;

import module.account.base.common.util.AccountDialogs;
import module.account.base.common.util.PermissionUtils;
import module.account.base.view.helper.AccountDeleter;
import module.account.base.view.helper.ChildManageIntents;
import module.account.base.view.helper.DialogHelper;
import module.account.ui.setting.AboutClickListener;
import module.account.ui.setting.AccountCenterPresenter;
import module.account.ui.setting.AccountCenterView;
import module.account.ui.setting.ChildManageClickListener;
import module.account.ui.setting.CountryClickListener;
import module.account.ui.setting.RemoveAccountCallback;
import module.account.ui.setting.SettingHandler;
import module.account.ui.setting.StartActivityRunnable;
import module.account.ui.setting.UpdateClickListener;
import module.account.ui.card.CardItem2;
import module.account.ui.card.CardManager;
import module.account.ui.card.item.UpdateCard;
import module.account.ui.BundleIntentFactory;
import module.account.ui.ConfigurationChangeCallback;
import module.account.ui.ConfigurationChangeHandler;

public class AccountCenterSettingActivity extends Base20Activity implements AccountCenterView {
    private static final String TAG = "AccountCenterSettingActivity";
    public CardListView cardListView = null;
    /**
     * Created at field initialisation with this activity, so it exists before onCreate and before
     * cardListView is bound to it in initView.
     */
    public CardManager cardManager = new CardManager(this);
    /**
     * Lookup keys for the keyed cards; the country card is added only under some conditions, so
     * code using these keys first checks that getCard is non-null.
     */
    public String countryKey = "LIST_INDEX_HC_COUNTRY";
    public String checkUpdateKey = "LIST_INDEX_CHECK_UPDATE";
    public AccountCenterPresenter presenter = null;
    public long savedTime = 0L;
    public boolean supportOverseaSns = false;

    /**
     * 是不是成年人
     */
    public boolean isAdult = false;
    public int siteId;
    /**
     * Handler bound to this activity; startActivityInView posts to it, so the start runs on a
     * later pass of the message loop rather than inside the caller.
     */
    public Handler mHandler = new SettingHandler(this);

    /**
     * Each click listener gets this activity and reads its state through the static accessors
     * declared below.
     */
    public View.OnClickListener childManageClickListener = new ChildManageClickListener(this);

    public View.OnClickListener aboutClickListener = new AboutClickListener(this);

    public View.OnClickListener countryClickListener = new CountryClickListener(this);

    public View.OnClickListener updateClickListener = new UpdateClickListener(this);

    // Accessors used by the handler and listener classes of this screen.
    public static HwIDContext getHwIDContext(AccountCenterSettingActivity activity) {
        return activity.mHwIDContext;
    }

    public static boolean isAdultUser(AccountCenterSettingActivity activity) {
        return activity.isAdult;
    }

    public static long getSavedTime(AccountCenterSettingActivity activity) {
        return activity.savedTime;
    }

    public static AccountCenterPresenter getPresenter(AccountCenterSettingActivity activity) {
        return activity.presenter;
    }

    public static void exitAccountCenter(AccountCenterSettingActivity activity) {
        activity.exitAccountCenter();
    }

    /**
     * Returns the value it just stored, so a caller can assign and use the time in one expression.
     */
    public static long setSavedTime(AccountCenterSettingActivity activity, long time) {
        activity.savedTime = time;
        return time;
    }

    /**
     * Does nothing when the country card was not added by initListItems.
     */
    public void setCountryText(String countryCode) {
        if (this.cardManager.getCard(this.countryKey) != null) {
            this.cardManager.setCardText(this.countryKey, countryCode);
        }
    }

    /**
     * Sends two in-process local broadcasts, first the exit action and then the remove-account
     * action, then reports RESULT_OK (-1) with an empty intent before finishing.
     */
    public final void exitAccountCenter() {
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(getApplicationContext());
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.exitapp");
        instance.sendBroadcast(intent);
        Intent intent2 = new Intent();
        intent2.setAction("com.hihonor.id.ACTION_REMOVE_ACCOUNT");
        instance.sendBroadcast(intent2);
        setResult(-1, new Intent());
        finish();
    }

    @Override
    public void hideSystemUI() {
        super.hideSystemUI();
    }

    @Override
    public void bindCardManager() {
        // cardListView stays null until initView runs, so binding is skipped if this is called
        // earlier.
        if (this.cardListView != null) {
            this.cardListView.setCardManager(this.cardManager);
        }
    }

    public void initView() {
        LogX.i(TAG, "enter initView", true);
        setContentView(R.layout.cloudsetting_layout_accountsetting_activity);
        this.cardListView = (CardListView) findViewById(R.id.account_protect_list_view_entries);
        this.cardListView.clearFocus();
        this.cardListView.setCardManager(this.cardManager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        startReport("HWID_CLICK_SETTING_CANCEL");
        Intent intent = new Intent();
        // The extra is written only when true; a receiver reading it with a false default sees the
        // same answer either way.
        if (this.presenter.isBindAccount()) {
            intent.putExtra("isbindaccount", true);
        }
        setResult(-1, intent);
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i(TAG, "onCreate", true);
        super.onCreate(savedInstanceState);
        // Finishes before any presenter or view is created when there is no launch intent.
        if (getIntent() == null) {
            LogX.i(TAG, "intent is null", true);
            finish();
            return;
        }
        Intent intent = getIntent();
        this.isAdult = intent.getBooleanExtra("KEY_ISADULT", false);
        boolean refreshUserInfo = intent.getBooleanExtra("refreshUserInfo", false);
        String ageGroupFlag = intent.getStringExtra("ageGroupFlag");
        this.supportOverseaSns = intent.getBooleanExtra("IsSupportOverSeaSns", false);
        boolean isMinor = false;
        // isMinor is true only when cached user info exists and the flag is exactly "2"; for
        // example, flag "2" with no cached user info, or flag "1" with cached info, both give
        // false.
        if (HwIDMemCache.getInstance(getApplicationContext()).getUserInfo() != null) {
            isMinor = ageGroupFlag != null && ageGroupFlag.equals("2");
        }
        this.siteId = BaseUtil.getGlobalSiteId(getApplicationContext());
        // The presenter gets the current account from the context plus the flags read above and
        // the global site id.
        this.presenter = new AccountCenterPresenter(this, this.mHwIDContext.getHwAccount(), this.isAdult, refreshUserInfo, isMinor, false, this.siteId);
        this.presenter.init(intent);
        // The same presenter is also stored in the inherited basePresenter field.
        this.basePresenter = this.presenter;
        initView();
        ConfigurationChangeCallback mConfigurationChangeCallback = new ConfigurationChangeHandler();
        setOnConfigurationChangeCallback(mConfigurationChangeCallback);
        // Runs the configuration handling once right away, not only on later configuration
        // changes.
        mConfigurationChangeCallback.doConfigurationChange(this);
        registerNewVersionBrd();
        setEMUI10StatusBarColor();
    }

    @Override
    public void onDestroy() {
        CheckUpdateVersionTools.getInstance(this).clearActivity();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 10002 is handled; results for any other code are ignored.
        if (10002 != requestCode) {
            return;
        }
        if (PermissionUtils.isGranted(grantResults)) {
            LogX.i(TAG, "write_external_storage ok", true);
            return;
        }
        LogX.i(TAG, "write_external_storage refuse", true);
        // On refusal, a notice dialog is built whose message has the storage permission name
        // inserted into a format string.
        AlertDialog.Builder builder = DialogHelper.createNoticeDialogBuilder(this, getResources().getString(R.string.hwid_string_permission_show_520_zj, new Object[]{getResources().getString(R.string.hwid_string_permission_storage)}), getResources().getString(R.string.hwid_string_permission_use_feedback), null);
        // The dialog is not shown while the activity is finishing.
        if (!isFinishing()) {
            AlertDialog alertDialog = builder.create();
            addManagedDialog(alertDialog);
            DialogHelper.applyDialogStyle(alertDialog);
            alertDialog.show();
        }
    }

    @Override
    public void onResume() {
        LogX.i(TAG, "onResume", true);
        super.onResume();
        // The badge is refreshed on every resume, because the update state can change while the
        // screen is away, for example after a check started by startCheckUpdateAPK.
        if (this.cardManager.getCard(this.checkUpdateKey) != null) {
            this.cardManager.setCardBadge(this.checkUpdateKey, CheckUpdateVersionTools.getInstance(getApplicationContext()).isNeedUpdateVersion());
        }
    }

    @Override
    public void startChildManage(Bundle options) {
        LogX.i(TAG, "startCalreToWebView", true);
        // Without a network connection only a toast is shown and nothing is started.
        if (!BaseUtil.networkIsAvaiable(this)) {
            DialogHelper.showToastById(this, R.string.CS_network_connect_error);
            return;
        }
        HwAccount hwAccount = this.mHwIDContext.getHwAccount();
        if (hwAccount == null) {
            LogX.i(TAG, "hwAccount is null", true);
            return;
        }
        String status = HwAccountManagerBuilder.getInstance(this).getSTValidStatus(this, hwAccount.getAccountName());
        // Any status other than "0" sends the user to reauthentication with request code 1001;
        // only a status of "0" opens child management with code 1000. Both results come back
        // through onActivityResult to the presenter.
        if (!"0".equals(status)) {
            LogX.i(TAG, "check local service token is expired", true);
            startActivityForResult(BundleIntentFactory.createReauthIntent(hwAccount.getAccountName(), hwAccount.getAccountType(), hwAccount.getSiteIdByAccount()), 1001);
            return;
        }
        Intent intent = ChildManageIntents.createChildManageIntent(ChildManageData.create(this, "7000000"), options);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void quitAccount() {
        LogX.i(TAG, "need to quit account", true);
        HwAccount account = this.mHwIDContext.getHwAccount();
        IHwAccountManager hwAccountManager = HwAccountManagerBuilder.getInstance(this);
        // A logged-in account is removed, with RemoveAccountCallback handling completion;
        // otherwise the screen exits at once through exitAccountCenter.
        if (hwAccountManager.isAccountAlreadyLogin(this, account.getAccountName())) {
            // The remove-account broadcast flag is set to false before removal starts.
            BaseUtil.setSendRemoveAccountBroadcast(this, false);
            hwAccountManager.removeAccount(this, account.getAccountName(), null, new RemoveAccountCallback(this, this, false, false));
            return;
        }
        exitAccountCenter();
    }

    @Override
    public void deleteAccount(int deleteAccountType) {
        HwAccount account = this.mHwIDContext.getHwAccount();
        AccountDeleter.startDeleteAccount(this, DeleteAccountData.create(this, "7000000", account.getSiteIdByAccount(), ""), false, deleteAccountType, null);
    }

    @Override
    public void startActivityInView(int requestCode, Intent intent) {
        this.mHandler.post(new StartActivityRunnable(this, intent, requestCode));
    }

    @Override
    public void startCheckUpdateAPK() {
        // The toast appears before the check starts; setActivity registers this activity with the
        // shared update tool, and onDestroy clears it again.
        DialogHelper.showToast(this, getString(R.string.CloudSetting_checking_update), 0);
        CheckUpdateVersionTools.getInstance(getApplicationContext()).startCheckUpdateAPK(true);
        CheckUpdateVersionTools.getInstance(getApplicationContext()).setCheckUpdateFromSetting(true);
        CheckUpdateVersionTools.getInstance(getApplicationContext()).setActivity(this);
    }

    @Override
    public void showMessageDialog(int messageID) {
        AlertDialog dialog = DialogHelper.createMessageDialogBuilder(this, getString(messageID), null, getString(R.string.CS_i_known), null).create();
        if (dialog != null && !isFinishing()) {
            DialogHelper.applyDialogStyle(dialog);
            dialog.show();
            addManagedDialog(dialog);
        }
    }

    /**
     * Returns true only when all three hold: the site utility exists, the site supports child
     * management and the account is adult. For example, an adult account on an unsupported site
     * gives false and logs each input.
     */
    public final boolean canManageChildren(boolean isAdultAccount, int globalSiteId) {
        SiteCountryUtils siteCountryUtils = SiteCountryUtils.getInstance(this);
        if (siteCountryUtils != null && siteCountryUtils.isSupportChildManager(globalSiteId) && isAdultAccount) {
            return true;
        }
        LogX.i(TAG, "isAdultAccount: " + isAdultAccount, true);
        LogX.i(TAG, "globalSiteId: " + globalSiteId, true);
        if (siteCountryUtils == null) {
            LogX.i(TAG, "siteCountryUtils is null", true);
        } else {
            LogX.i(TAG, "isSupportChildManager: " + siteCountryUtils.isSupportChildManager(globalSiteId), true);
        }
        return false;
    }

    @Override
    public void initListItems(boolean needPassWord, boolean isSupportOverseaSns, boolean isAdultAccount) {
        LogX.i(TAG, "enter initListViewItem", true);
        // Existing cards are cleared first, so repeated calls rebuild the list instead of adding
        // duplicates.
        this.cardManager.clearCards();
        CardItem2 cardItem2 = null;
        if (canManageChildren(isAdultAccount, this.siteId)) {
            cardItem2 = new CardItem2(this);
            this.cardManager.addItem(cardItem2, getString(R.string.hwid_europe_cloudsetting_children_management_menu), this.childManageClickListener);
        }
        // cardItem2 is non-null only when the child management item was created above, so the card
        // is added only in that case.
        if (cardItem2 != null) {
            this.cardManager.addCard(cardItem2);
        }
        HwAccount account = HwIDMemCache.getInstance(this).getHwAccount();
        // The country card appears only when country change display is enabled for the account's
        // ISO country and isTwRomAndSimcard is false.
        if (SiteCountryDataManager.getInstance().isHcChangeDisplay(account.getIsoCountryCode()) && !PropertyUtils.isTwRomAndSimcard()) {
            CardItem2 cardItem3 = new CardItem2(this);
            this.cardManager.addKeyedItem(cardItem3, getString(R.string.hwid_string_cloudsetting_country_set_520), this.countryClickListener, this.countryKey);
            this.cardManager.addCard(cardItem3);
            String homeCountry = account.getServiceCountryCode();
            // An empty service country code leaves the country card without text.
            if (!TextUtils.isEmpty(homeCountry)) {
                setCountryText(PropertyUtils.getDisplayCountryByCountryISOCode(homeCountry));
            }
        }
        // One card holds both the check update item and the about item, in that order.
        CardItem2 cardItem4 = new CardItem2(this);
        boolean isNeedUpdate = CheckUpdateVersionTools.getInstance(getApplicationContext()).isNeedUpdateVersion();
        this.cardManager.addKeyedItem(cardItem4, getString(R.string.CloudSetting_check_update), this.updateClickListener, this.checkUpdateKey);
        UpdateCard updateCard = this.cardManager.getCard(this.checkUpdateKey);
        if (updateCard != null) {
            // 0 and 8 are View.VISIBLE and View.GONE, so the badge shows only when an update is
            // needed.
            updateCard.setBadgeVisibility(isNeedUpdate ? 0 : 8);
        }
        this.cardManager.addItem(cardItem4, getString(R.string.CloudSetting_about_new), this.aboutClickListener);
        this.cardManager.addCard(cardItem4);
    }

    @Override
    public void showAccountDialog(String loginName, String errorCode, int reqCode) {
        // The dialog uses the current account name from the context together with the login name,
        // error code and request code given by the caller.
        AlertDialog dialog = AccountDialogs.createAccountDialog(this, this.mHwIDContext.getHwAccount().getAccountName(), loginName, errorCode, reqCode, false);
        DialogHelper.applyDialogStyle(dialog);
        dialog.show();
        addManagedDialog(dialog);
    }
}
