/*
 * Shows account details as a RecyclerView of four rows: head picture, nickname, login id and a
 * "more detail" entry. AccountDetailPresenter owns the data and calls back the view methods here.
 * Each callback changes the row at its stored index, attaches a click listener and calls
 * notifyDataSetChanged. Check errors and dismissals reach the nickname or login-id dialog by
 * fragment tag, using type 1009 or 1001/1002. onCreate builds the presenter, builds the list, then
 * calls presenter.init, so callbacks find the adapter ready. Going back returns result 0 carrying
 * the realnameupdated flag.
 */
package com.huawei.hwid20.accountdetail;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.context.HwIDApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AccountTools;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.GlobalDownloadUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.SiteCountryUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;

import account.client.common.ui.util.AccountDialogs;
import account.client.common.ui.util.AvatarBitmapUtil;
import account.client.common.data.security.UrlHashUtil;
import account.client.center.avatar.AvatarImageLoader;
import account.client.center.ConfigurationChangeCallback;
import account.client.center.ConfigurationChangeHandler;
import account.client.center.detail.AccountDetailAdapter;
import account.client.center.detail.AccountDetailHandler;
import account.client.center.detail.AccountDetailItem;
import account.client.center.detail.AccountDetailPresenter;
import account.client.center.detail.AccountDetailView;
import account.client.center.detail.HeadPictureClickListener;
import account.client.center.detail.LoginIdClickListener;
import account.client.center.detail.LoginIdDialog;
import account.client.center.detail.MoreDetailClickListener;
import account.client.center.detail.NicknameClickListener;
import account.client.center.detail.NicknameDialog;
import account.client.center.detail.SpaceItemDecoration;
import account.client.center.detail.UserInfoView;

import java.util.ArrayList;
import java.util.List;

public class AccountDetailActivity extends Base20Activity implements AccountDetailView, UserInfoView, ConfigurationChangeCallback {
    private static final String TAG = "AccountDetailActivity";
    /**
     * Static, so its value is shared by every instance of this activity.
     */
    public static int itemSpacing = 4;
    /**
     * -1 means no spacing decoration; initView adds one only when this differs from -1.
     */
    public int decorationIndex = -1;
    public int editItemIndex;
    public int nicknameItemIndex;
    public int loginIdItemIndex;
    public int moreItemIndex;
    /**
     * Row models in display order; the index fields say which row each callback updates, and the
     * adapter is built over this list.
     */
    public List<AccountDetailItem> items = new ArrayList();
    public long lastRefreshTime = 0;
    public AccountDetailAdapter adapter;
    public RecyclerView listView;
    public boolean hasUpdateRealName = false;
    public boolean realNameUpdated = false;
    public boolean needRefresh = false;
    public AccountDetailPresenter presenter;
    public boolean snsSupported = false;
    public Handler mHandler = new AccountDetailHandler(this);

    // Static accessors used by the handler and listener classes.
    public static boolean isNeedRefresh(AccountDetailActivity activity) {
        return activity.needRefresh;
    }

    public static void callUpdateSocialCode(AccountDetailActivity activity) {
        activity.updateSocialCode();
    }

    public static AccountDetailPresenter getPresenter(AccountDetailActivity activity) {
        return activity.presenter;
    }

    public static boolean setNeedRefresh(AccountDetailActivity activity, boolean needRefresh) {
        activity.needRefresh = needRefresh;
        return needRefresh;
    }

    /**
     * Does nothing when the nickname dialog is not showing. Each of the three codes selects its
     * own message string, and any other code leaves the dialog unchanged.
     */
    public final void updateNicknameDialogError(int error) {
        NicknameDialog nickNameDialog = (NicknameDialog) getFragmentManager().findFragmentByTag("TAG_NICKNAME_DLG");
        if (nickNameDialog == null) {
            return;
        }
        if (70005002 == error) {
            nickNameDialog.showError(getString(R.string.CS_nickname_exist));
        } else if (70005003 == error) {
            nickNameDialog.showError(getString(R.string.hwid_err_contain_limited_text_new));
        } else if (70005006 == error) {
            nickNameDialog.showError(getString(R.string.purchase_sharing_administrator_can_not_perform));
        }
    }

    /**
     * Tries three cache prefixes in turn: "headpic_detail_", then "headpic_center_", then
     * "headpic_edit_". Each try reads the cached picture when filePath is empty, or loads from
     * filePath otherwise. It can return null when all three fail.
     */
    public final Bitmap loadHeadBitmap(String filePath) {
        Bitmap photo = TextUtils.isEmpty(filePath) ? AccountDialogs.loadCachedHeadPic(this, "headpic_detail_") : AccountDialogs.loadHeadPicFromPath(this, filePath, "headpic_detail_");
        if (photo == null) {
            photo = TextUtils.isEmpty(filePath) ? AccountDialogs.loadCachedHeadPic(this, "headpic_center_") : AccountDialogs.loadHeadPicFromPath(this, filePath, "headpic_center_");
        }
        if (photo != null) {
            return photo;
        }
        if (TextUtils.isEmpty(filePath)) {
            return AccountDialogs.loadCachedHeadPic(this, "headpic_edit_");
        }
        return AccountDialogs.loadHeadPicFromPath(this, filePath, "headpic_edit_");
    }

    public final void initView(boolean isChineseSite) {
        LogX.i(TAG, "init view.", true);
        setContentView(R.layout.cloudsetting_layout_accountdetail_activity);
        this.listView = (RecyclerView) findViewById(R.id.account_protect_list_view_entries);
        // Items must be filled before the adapter is constructed over the list.
        initListViewItems(isChineseSite);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        this.listView.setLayoutManager(manager);
        this.adapter = new AccountDetailAdapter(this.items, this);
        if (-1 != this.decorationIndex) {
            this.listView.addItemDecoration(new SpaceItemDecoration(this, 1, itemSpacing, this.decorationIndex));
        }
        this.listView.setAdapter(this.adapter);
        setOnConfigurationChangeCallback(this);
    }

    public final void updateLoginIdDialogError() {
        LoginIdDialog loginIDDialog = (LoginIdDialog) getFragmentManager().findFragmentByTag("TAG_LOGINID_DLG");
        if (loginIDDialog != null) {
            loginIDDialog.showError(getString(R.string.hwid_login_id_available_error_hint_508));
        }
    }

    /**
     * Rebuilds the rows from an empty list so that initListViewItems places them back at indices 0
     * to 3; an account with no site counts as non-Chinese.
     */
    public final void updateSocialCode() {
        LogX.i(TAG, "enter updateSocialCode", true);
        if (this.items != null) {
            this.items.clear();
            HwAccount account = this.mHwIDContext.getHwAccount();
            boolean isChineseSite = true;
            if (account == null) {
                isChineseSite = false;
            } else if (!PropertyUtils.isChineseSite(account.getSiteIdByAccount())) {
                isChineseSite = false;
            }
            initListViewItems(isChineseSite);
        }
    }

    @Override
    public boolean isChildManagerSupported() {
        boolean z = false;
        SiteCountryUtils tmpSites = SiteCountryUtils.getInstance(getApplicationContext());
        // True only when the site utility is available and reports support for the global site id.
        if (tmpSites != null && tmpSites.isSupportChildManager(BaseUtil.getGlobalSiteId(getApplicationContext()))) {
            z = true;
        }
        return z;
    }

    @Override
    public void updateHeadPicture(String headImagePath) {
        Bitmap item = loadHeadBitmap(headImagePath);
        // editItemIndex is 0, so the picture always goes to the first row. A null bitmap falls
        // back to the default avatar.
        AccountDetailItem model = this.adapter.getItem(this.editItemIndex);
        if (item == null) {
            model.setIcon(AvatarImageLoader.getDefaultAvatar(this));
        } else {
            model.setIcon(AvatarBitmapUtil.createRoundedBitmap(item, 40, 2.0F, this));
        }
        model.setClickListener(new HeadPictureClickListener(this));
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void showSocialCard() {
        LogX.i(TAG, "enter showSocailCard", true);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        // Replaces the decoration at position 0 with one that passes 1 in portrait and 0
        // otherwise, keeping the same spacing and decorationIndex.
        this.listView.removeItemDecoration(this.listView.getItemDecorationAt(0));
        if (BaseUtil.isScreenOriatationPortrait(this)) {
            this.listView.addItemDecoration(new SpaceItemDecoration(this, 1, itemSpacing, this.decorationIndex));
        } else {
            this.listView.addItemDecoration(new SpaceItemDecoration(this, 0, itemSpacing, this.decorationIndex));
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void dismissDlg(int type) {
        LogX.i(TAG, "dismissDlg:" + type, true);
        DialogFragment dlg = null;
        // Uses the same type mapping as showCheckError: 1009 targets the login-id dialog, 1001 and
        // 1002 the nickname dialog, and any other type dismisses nothing.
        if (type == 1009) {
            dlg = (DialogFragment) getFragmentManager().findFragmentByTag("TAG_LOGINID_DLG");
        } else if (type == 1001 || type == 1002) {
            dlg = (DialogFragment) getFragmentManager().findFragmentByTag("TAG_NICKNAME_DLG");
        }
        if (dlg != null) {
            dlg.dismiss();
        }
    }

    @Override
    public void refreshMoreItem(boolean isClear) {
        // Refreshes only when a row exists at moreItemIndex.
        if (this.adapter.getItem(this.moreItemIndex) != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent resultData = data;
        super.onActivityResult(requestCode, resultCode, resultData);
        // Applies only to request 69999 when the result is not RESULT_OK (-1). CANCEL_RELOGIN is
        // true when no account is logged in any more.
        if (requestCode == 69999 && resultCode != -1) {
            // With no returned data, a fresh intent carries the flag and the activity is set to
            // finish, though the presenter still gets the result below.
            if (data == null) {
                resultData = new Intent();
                finish();
            }
            resultData.putExtra("CANCEL_RELOGIN", !AccountTools.isLoginAccount(this));
        }
        this.presenter.onActivityResult(requestCode, resultCode, resultData);
    }

    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed mHasUpdateRealName:" + this.hasUpdateRealName, true);
        Intent intent = new Intent();
        intent.putExtras(new Bundle());
        // The result carries realNameUpdated, while hasUpdateRealName is only logged.
        intent.putExtra("realnameupdated", this.realNameUpdated);
        setResult(0, intent);
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle state) {
        LogX.i(TAG, "enter onCreate", true);
        super.onCreate(state);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // Keeps an existing transaction id and creates one only when it is empty; the presenter
        // receives it below.
        this.mTransID = TextUtils.isEmpty(this.mTransID) ? BaseUtil.createNewTransID(this) : this.mTransID;
        HwAccount account = this.mHwIDContext.getHwAccount();
        boolean isChineseSite = true;
        // The presenter gets the cached account, user info and account info, a use-case handler on
        // the shared thread pool, this view, and the "accountDetailType" extra.
        this.presenter = new AccountDetailPresenter(this.mHwIDContext.getHwAccount(), this.mHwIDContext.getUserInfo(), HwIDMemCache.getInstance(this).getUserAccountInfo(), new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this, intent.getStringExtra("accountDetailType"));
        if (account == null) {
            isChineseSite = false;
        } else if (!PropertyUtils.isChineseSite(account.getSiteIdByAccount())) {
            isChineseSite = false;
        }
        initView(isChineseSite);
        ConfigurationChangeCallback handler = new ConfigurationChangeHandler();
        setOnConfigurationChangeCallback(handler);
        handler.doConfigurationChange((Activity) this);
        this.presenter.setTransID(this.mTransID);
        this.basePresenter = this.presenter;
        // Runs after initView so that presenter callbacks such as showNickname or showLoginId find
        // the adapter and rows already built.
        this.presenter.init(intent);
        GlobalDownloadUtil.downloadGlobalCityListBackground(getApplicationContext(), null);
        setEMUI10StatusBarColor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the presenter refresh each time the screen returns to the foreground.
        this.presenter.resume();
    }

    @Override
    public void showNickname(String nickname) {
        AccountDetailItem model = this.adapter.getItem(this.nicknameItemIndex);
        // An empty nickname shows the "not set" text, while the click listener still receives the
        // raw value.
        if (TextUtils.isEmpty(nickname)) {
            model.value = getString(R.string.CloudSetting_not_set);
        } else {
            model.value = nickname;
        }
        model.setClickListener(new NicknameClickListener(this, nickname));
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void showSocialCode(String socialCardNum) {
        AccountDetailItem socialCardModel = this.adapter.getItem(this.moreItemIndex);
        socialCardModel.setClickListener(new MoreDetailClickListener(this));
        // Only the listener is set here; the code itself goes to the presenter, and the row is not
        // redrawn.
        this.presenter.setSocialCode(socialCardNum);
    }

    @Override
    public void clearAuthorization() {
        HwIDApplicationContext.clearAuthorizationInfo(this);
    }

    @Override
    public void updateLoginID(String email) {
        this.presenter.changeLoginId(email);
    }

    @Override
    public void updateLoginIDRedTipStatus() {
        if (this.adapter != null) {
            // 4 is View.INVISIBLE; the adapter check covers calls that arrive before initView.
            this.adapter.getItem(this.loginIdItemIndex).redTipVisibility = 4;
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateUserInfo(UserInfo sendUserInfo, int from) {
        this.presenter.handleUserInfoUpdate(sendUserInfo, from);
    }

    @Override
    public void checkInput(UserInfo sendUserInfo, int from, int checkType) {
    }

    @Override
    public void showLoginId(boolean isSupport, String value) {
        AccountDetailItem model = this.adapter.getItem(this.loginIdItemIndex);
        HwAccount account = this.mHwIDContext.getHwAccount();
        // With no cached account the row is left unchanged. Otherwise the listener gets a hash of
        // the user id rather than the id itself.
        if (account != null) {
            String accStr = UrlHashUtil.hash(account.getUserIdByAccount());
            // 4 is View.INVISIBLE and 0 is View.VISIBLE: the arrow is hidden when isSupport is
            // true. An empty value overrides this with a visible arrow and the "not set" text.
            model.arrowVisibility = isSupport ? 4 : 0;
            if (TextUtils.isEmpty(value)) {
                model.value = getString(R.string.CloudSetting_not_set);
                model.arrowVisibility = 0;
            } else {
                model.value = value;
            }
            model.setClickListener(new LoginIdClickListener(this, isSupport, value, accStr));
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCheckError(int errorCode, int type) {
        // 1009 reports a login-id error whatever the code, while 1001 and 1002 pass errorCode on
        // to the nickname dialog mapping.
        if (type == 1009) {
            updateLoginIdDialogError();
        } else if (type == 1001 || type == 1002) {
            updateNicknameDialogError(errorCode);
        }
    }

    /**
     * Expects an empty list: rows are inserted at 0, 1, 2 and 3, with each index chained from the
     * previous one, so the final log reports 4 rows.
     */
    public final void initListViewItems(boolean isChineseSite) {
        LogX.i(TAG, "enter initListViewItem", true);
        this.editItemIndex = 0;
        this.items.add(this.editItemIndex, new AccountDetailItem(getString(R.string.hwid_account_detail_edit)));
        this.nicknameItemIndex = this.editItemIndex + 1;
        itemSpacing = this.nicknameItemIndex;
        this.items.add(this.nicknameItemIndex, new AccountDetailItem(getString(R.string.CloudSetting_nick_name), getString(R.string.CloudSetting_not_set_nickname)));
        this.loginIdItemIndex = this.nicknameItemIndex + 1;
        this.items.add(this.loginIdItemIndex, new AccountDetailItem(getString(R.string.hwid_login_id_508), ""));
        LogX.i(TAG, "initListViewItem----support sns", true);
        this.snsSupported = true;
        this.moreItemIndex = this.loginIdItemIndex + 1;
        this.items.add(this.moreItemIndex, new AccountDetailItem(getString(R.string.CS_more_detail), ""));
        LogX.i(TAG, "initListViewItem finish:" + (this.moreItemIndex + 1), true);
    }
}
