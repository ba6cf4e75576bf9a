/*
 * Shows the signed-in account's profile rows (name, gender, birthday and, for Chinese-site
 * accounts, area and signature) in a RecyclerView and lets the user edit them through dialogs.
 * onCreate decides the site type, initView builds the row list, adapter and DetailPresenter, and
 * the presenter then calls the update and show methods here. Each of those looks up its row by a
 * stored index, sets the row's text and click listener, and repaints the adapter, so the indexes
 * and adapter must exist before any callback arrives. Dialog dismissals and errors come back as
 * request codes that are matched to dialog fragment tags. The birthday row's tip is tracked in
 * pendingItem and dismissed on configuration change and destroy.
 */
package com.huawei.hwid20.accountdetail;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.context.HwIDApplicationContext;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.SiteCountryUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;

import hwid.core.common.base.util.AccountDialogs;
import hwid.core.common.location.CityListManager;
import hwid.core.ui.accountdetail.AppIdListener;
import hwid.core.ui.accountdetail.NameListener;
import hwid.core.ui.accountdetail.BirthdayListener;
import hwid.core.ui.accountdetail.DetailView;
import hwid.core.ui.accountdetail.DetailPresenter;
import hwid.core.ui.accountdetail.AccountView;
import hwid.core.ui.accountdetail.NameDialog;
import hwid.core.ui.accountdetail.SpaceItemDecoration;
import hwid.core.ui.accountdetail.DetailAdapter;
import hwid.core.ui.accountdetail.SettingItem;
import hwid.core.ui.accountdetail.SignatureDialog;
import hwid.core.ui.accountdetail.PasswordVerifier;
import hwid.core.ui.accountdetail.CommonDialogFragment;
import hwid.core.ui.accountdetail.GenderListener;
import hwid.core.ui.accountdetail.AreaListener;
import hwid.core.ui.accountdetail.SignatureListener;
import hwid.core.ui.ConfigurationChangeCallback;
import hwid.core.ui.ConfigurationChangeHandler;

import java.util.ArrayList;
import java.util.List;

public class DetailMoreActivity extends Base20Activity implements DetailView, ConfigurationChangeCallback, AccountView {

    private static final String TAG = "DetailMoreActivity";

    /**
     * Created in initView; the forwarding methods below (checkInput, updateUserInfo,
     * onActivityResult, saveBirthDayTip) dereference it, so they must not run before initView.
     */
    public DetailPresenter presenter;

    /**
     * Row positions in items, assigned by initItems; in the non-Chinese layout only
     * firstLastNameIndex, genderIndex and birthdayIndex are assigned.
     */
    public int nameIndex;

    public int firstLastNameIndex;

    public int genderIndex;

    public int areaIndex;

    public int birthdayIndex;

    public int signatureIndex;

    /**
     * Set once in onCreate before initView; it picks the row layout in initItems and is passed to
     * the presenter.
     */
    public boolean isChineseSite;

    public DetailAdapter adapter;

    public SpaceItemDecoration itemDecoration;

    public List<SettingItem> items = new ArrayList();

    public RecyclerView recyclerView;

    public String originalAppId;

    /**
     * Birthday row remembered by refreshBirthdayItem so its tip can be dismissed later from
     * hideBirthdayTip, onConfigurationChanged and onDestroy.
     */
    public SettingItem pendingItem;

    public ScrollView scrollView;

    /**
     * Written through setVerifyPasswordType; when present, its layout is refreshed on each
     * configuration change.
     */
    public PasswordVerifier verifyPasswordType;

    /**
     * Static accessors let other objects that hold this activity read or replace its presenter,
     * verifier and original app id.
     */
    public static DetailPresenter presenterOf(DetailMoreActivity activity) {
        return activity.presenter;
    }

    public static PasswordVerifier verifyPasswordTypeOf(DetailMoreActivity activity) {
        return activity.verifyPasswordType;
    }

    public static String originalAppIdOf(DetailMoreActivity activity) {
        return activity.originalAppId;
    }

    /**
     * Returns the verifier it was given, so a caller can assign and use it in one expression.
     */
    public static PasswordVerifier setVerifyPasswordType(DetailMoreActivity activity, PasswordVerifier verifier) {
        activity.verifyPasswordType = verifier;
        return verifier;
    }

    /**
     * Rows are added at ascending indexes, so each add is effectively an append and the stored
     * index equals the row's list position. Example for a Chinese site: name 0, gender 1, birthday
     * 2, area 3, signature 4; when isTwRomAndSimcard is true the area row is skipped and i drops
     * from 4 to 3, so signature lands at 3.
     */
    public final void initItems(boolean z) {
        int i = 4;
        if (z) {
            this.nameIndex = 0;
            this.items.add(this.nameIndex, new SettingItem(getString(R.string.Social_name), getString(R.string.CloudSetting_not_set)));
            this.genderIndex = 1;
            this.items.add(this.genderIndex, new SettingItem(getString(R.string.CloudSetting_gender), getString(R.string.CloudSetting_not_set)));
            this.birthdayIndex = 2;
            SettingItem settingItem = new SettingItem(getString(R.string.hwid_string_birthday), getString(R.string.CloudSetting_not_set));
            // The birthday row is the only one flagged to carry a tip, with this activity as its
            // listener.
            settingItem.hasTips = true;
            settingItem.tipsListener = this;
            this.items.add(this.birthdayIndex, settingItem);
            if (!PropertyUtils.isTwRomAndSimcard()) {
                this.areaIndex = 3;
                this.items.add(this.areaIndex, new SettingItem(getString(R.string.Social_area), getString(R.string.Social_choose_area)));
            } else {
                i = 3;
            }
            this.signatureIndex = i;
            this.items.add(this.signatureIndex, new SettingItem(getString(R.string.Social_new_personal_signature), getString(R.string.CloudSetting_not_set)));
            return;
        }
        // Non-Chinese layout: three rows only, with the name row tracked by firstLastNameIndex
        // instead of nameIndex.
        this.firstLastNameIndex = 0;
        this.items.add(this.firstLastNameIndex, new SettingItem(getString(R.string.Social_name), getString(R.string.CloudSetting_not_set)));
        this.genderIndex = 1;
        this.items.add(this.genderIndex, new SettingItem(getString(R.string.CloudSetting_gender), getString(R.string.CloudSetting_not_set)));
        this.birthdayIndex = 2;
        SettingItem settingItem = new SettingItem(getString(R.string.hwid_string_birthday), getString(R.string.CloudSetting_not_set));
        settingItem.hasTips = true;
        settingItem.tipsListener = this;
        this.items.add(this.birthdayIndex, settingItem);
    }

    @Override
    public boolean isSupportChildManager() {
        // Reports false when no SiteCountryUtils instance is available; otherwise the answer
        // depends on the global site id.
        SiteCountryUtils siteCountryUtils = SiteCountryUtils.getInstance(getApplicationContext());
        if (siteCountryUtils != null) {
            return siteCountryUtils.isSupportChildManager(BaseUtil.getGlobalSiteId(getApplicationContext()));
        }
        return false;
    }

    public String getOriginalAppId() {
        return this.originalAppId;
    }

    @Override
    public void refreshBirthdayItem() {
        // Only a birthday row whose state is non-zero triggers a repaint and is kept as
        // pendingItem.
        SettingItem item = this.adapter.getItem(this.birthdayIndex);
        if (item != null && item.state != 0) {
            this.adapter.notifyDataSetChanged();
            this.pendingItem = item;
        }
    }

    @Override
    public void hideBirthdayTip() {
        SettingItem item = this.adapter.getItem(this.birthdayIndex);
        // The state check keeps this idempotent, so dismissTip runs once per transition to 8;
        // pendingItem is expected to have been set by refreshBirthdayItem.
        if (item != null && 8 != item.state) {
            item.state = 8;
            this.pendingItem.dismissTip();
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void checkInput(UserInfo userInfo, int i, int i2) {
        this.presenter.checkInput(userInfo, i, i2);
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        // Swaps the first decoration for a new one matching the orientation: 1 for portrait, 0 for
        // landscape.
        this.recyclerView.removeItemDecoration(this.recyclerView.getItemDecorationAt(0));
        if (BaseUtil.isScreenOriatationPortrait(this)) {
            this.recyclerView.addItemDecoration(new SpaceItemDecoration(this, 1, null));
        } else {
            this.recyclerView.addItemDecoration(new SpaceItemDecoration(this, 0, null));
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void updateOriginalAppId(String str, String str2) {
        // The id is stored before the display text is derived from it; an empty display text shows
        // the not-set label instead.
        this.originalAppId = str;
        SettingItem item = this.adapter.getItem(this.birthdayIndex);
        String displayText = AccountDialogs.getDisplayText(getApplicationContext(), this.originalAppId);
        if (TextUtils.isEmpty(displayText)) {
            item.value = getString(R.string.CloudSetting_not_set);
        } else {
            item.value = displayText;
        }
        item.setItemClickListener(new AppIdListener(this, str2));
        // The presenter gets the same id so its later requests use it.
        this.presenter.setOriginalAppId(this.originalAppId);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void updateArea(String str, String str2) {
        SettingItem item = this.adapter.getItem(this.areaIndex);
        // Both codes are needed to resolve a name; if either is empty the row shows the
        // choose-area prompt.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            item.value = getString(R.string.Social_choose_area);
        } else {
            item.value = CityListManager.getInstance().getAreaName(str, str2);
        }
        item.setItemClickListener(new AreaListener(this));
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public View getScrollLayout() {
        return this.scrollView;
    }

    @Override
    public void clearAuthorization() {
        HwIDApplicationContext.clearAuthorizationInfo(this);
    }

    @Override
    public void dismissDlg(int i) {
        LogX.i(TAG, "dismissDlg:" + i, true);
        DialogFragment dialogFragment = null;
        // Request codes map to dialog tags: 1003 gender, 1005 signature, 1010 name, 1006 birthday;
        // any other code, or a tag with no fragment showing, does nothing.
        if (i == 1003) {
            dialogFragment = (DialogFragment) getFragmentManager().findFragmentByTag("TAG_GENDER_DLG");
        } else if (i == 1005) {
            dialogFragment = (DialogFragment) getFragmentManager().findFragmentByTag("TAG_SIGNATURE_DLG");
        } else if (i == 1010) {
            dialogFragment = (DialogFragment) getFragmentManager().findFragmentByTag("TAG_NAME_DLG");
        } else if (i == 1006) {
            dialogFragment = (DialogFragment) getFragmentManager().findFragmentByTag("TAG_BIRTHDAY_DLG");
        }
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // The base class handles the result first, then the presenter gets the same request and
        // result codes.
        this.presenter.onActivityResult(i, i2, intent);
    }

    @Override
    public void updateLoginID(String str) {
    }

    @Override
    public void updateLoginIDRedTipStatus() {
    }

    public final void initView() {
        LogX.i(TAG, "init view.", true);
        setContentView(R.layout.cloudsetting_layout_accountdetail_activity);
        this.recyclerView = (RecyclerView) findViewById(R.id.account_protect_list_view_entries);
        // Rows must exist before the adapter is built over the same list.
        initItems(this.isChineseSite);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is created before the presenter so that update callbacks triggered by
        // presenter.init find it.
        this.adapter = new DetailAdapter(this.items, this);
        this.itemDecoration = new SpaceItemDecoration(this, 1, null);
        this.recyclerView.setAdapter(this.adapter);
        this.presenter = new DetailPresenter(this.mHwIDContext.getHwAccount(), this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this.mHwIDContext.getUserInfo(), this, this.isChineseSite);
        this.presenter.init(getIntent());
        setOnConfigurationChangeCallback(this);
        this.scrollView = (ScrollView) findViewById(R.id.tips_layout);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        HwAccount hwAccount = this.mHwIDContext.getHwAccount();
        boolean z = false;
        if (hwAccount != null) {
            // The account counts as a Chinese site if its service country is "CN" or its site id
            // is Chinese; with no account it stays false.
            if (hwAccount.getServiceCountryCode().equals("CN") || PropertyUtils.isChineseSite(hwAccount.getSiteIdByAccount())) {
                z = true;
            }
        }
        this.isChineseSite = z;
        initView();
        ConfigurationChangeCallback configurationChangeHandler = new ConfigurationChangeHandler();
        setOnConfigurationChangeCallback(configurationChangeHandler);
        configurationChangeHandler.doConfigurationChange(this);
        setEMUI10StatusBarColor();
    }

    @Override
    public void updateUserInfo(UserInfo userInfo, int i) {
        this.presenter.updateUserInfo(userInfo, i);
    }

    @Override
    public void showName(String str) {
        LogX.i(TAG, "showName:", true);
        SettingItem item = this.adapter.getItem(this.nameIndex);
        // An empty name shows the not-set label, but the listener still receives the raw value so
        // the dialog opens with it.
        if (TextUtils.isEmpty(str)) {
            item.value = getString(R.string.CloudSetting_not_set);
        } else {
            item.value = str;
        }
        item.setItemClickListener(new NameListener(this, str));
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void updateFullName(String str, String str2) {
        SettingItem item = this.adapter.getItem(this.firstLastNameIndex);
        // Example: "Ann" and "Lee" give "Ann Lee"; only one non-empty part shows that part alone;
        // both empty shows not set.
        if (TextUtils.isEmpty(str) && TextUtils.isEmpty(str2)) {
            item.value = getString(R.string.CloudSetting_not_set);
        } else if (TextUtils.isEmpty(str)) {
            item.value = str2;
        } else if (TextUtils.isEmpty(str2)) {
            item.value = str;
        } else {
            item.value = str + " " + str2;
        }
        item.setItemClickListener(new BirthdayListener(this, str, str2));
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void updateGender(String str) {
        LogX.i(TAG, "showGender:", true);
        SettingItem item = this.adapter.getItem(this.genderIndex);
        // Gender codes "0", "1" and "2" map to their labels; null or any other value shows not
        // set.
        if ("0".equals(str)) {
            item.value = getString(R.string.CloudSetting_gerder_man);
        } else if ("1".equals(str)) {
            item.value = getString(R.string.CloudSetting_gerder_woman);
        } else if ("2".equals(str)) {
            item.value = getString(R.string.hwid_gender_secret);
        } else {
            item.value = getString(R.string.CloudSetting_not_set);
        }
        item.setItemClickListener(new GenderListener(this, str));
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void showSignature(String str) {
        SettingItem item = this.adapter.getItem(this.signatureIndex);
        if (!TextUtils.isEmpty(str)) {
            item.value = str;
        } else {
            item.value = getString(R.string.CloudSetting_not_set);
        }
        item.setItemClickListener(new SignatureListener(this, str));
        this.adapter.notifyDataSetChanged();
    }

    public final void showNameDialogError(int i) {
        NameDialog nameDialog = (NameDialog) getFragmentManager().findFragmentByTag("TAG_NAME_DLG");
        if (nameDialog != null) {
            // Error codes 70005003 and 4052 mark the first field, 4053 the second, and 70009017
            // shows the cannot-modify message; other codes and an absent dialog are ignored.
            if (i == 70005003 || i == 4052) {
                nameDialog.showError(getString(R.string.hwid_err_contain_limited_text));
            } else if (i == 70009017) {
                nameDialog.showError(getString(R.string.hwid_err_cannot_modify_realname));
            } else if (i == 4053) {
                nameDialog.showSecondError(getString(R.string.hwid_err_contain_limited_text));
            }
        }
    }

    public final void showSignatureDialogError(int i) {
        SignatureDialog signatureDialog = (SignatureDialog) getFragmentManager().findFragmentByTag("TAG_SIGNATURE_DLG");
        if (signatureDialog == null) {
            return;
        }
        // Only 70005003 and 70005006 produce a message; other codes leave the dialog unchanged.
        if (i == 70005003) {
            signatureDialog.showError(getString(R.string.hwid_err_contain_limited_text));
        } else if (i == 70005006) {
            signatureDialog.showError(getString(R.string.purchase_sharing_administrator_can_not_perform));
        }
    }

    @Override
    public void onDialogError(int i, int i2) {
        // i is the error code and i2 the request code: 1005 goes to the signature dialog, 1007 and
        // 1010 go to the name dialog, and 1006 with 70007005 opens a separate reminder dialog;
        // anything else is ignored.
        if (i2 == 1005) {
            showSignatureDialogError(i);
        } else if (i2 != 1007 && i2 != 1010) {
            if (i2 == 1006 && i == 70007005) {
                CommonDialogFragment dialog = CommonDialogFragment.newInstance();
                dialog.setMessage(getString(R.string.hwid_cloudsetting_birthday_child_remind));
                dialog.show(getFragmentManager(), "CommonDialogFragment");
            }
        } else {
            showNameDialogError(i);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        LogX.i(TAG, "onConfigurationChanged", true);
        PasswordVerifier passwordVerifier = this.verifyPasswordType;
        if (passwordVerifier != null) {
            passwordVerifier.refreshLayout();
        }
        // A pending tip is dismissed when the birthday row's state is 0, so it is not left showing
        // after the layout changes.
        SettingItem item = this.adapter.getItem(this.birthdayIndex);
        SettingItem settingItem = this.pendingItem;
        if (settingItem != null && item != null && item.state == 0) {
            this.pendingItem.dismissTip();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any tip still showing so it does not outlive the activity.
        SettingItem settingItem = this.pendingItem;
        if (settingItem != null) {
            settingItem.dismissTip();
        }
    }

    @Override
    public void saveBirthDayTip() {
        // The presenter saves the tip first, then the row's tip is hidden locally.
        this.presenter.saveBirthdayTip();
        hideBirthdayTip();
    }
}
