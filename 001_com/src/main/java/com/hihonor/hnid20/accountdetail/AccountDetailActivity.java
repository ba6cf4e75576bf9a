/*
 * Shows the signed-in account's profile as a list of editable rows (head picture, nickname, login
 * ID, gender, birthday, area, real name) and serves as the view for AccountDetailPresenter.
 * onCreate builds the presenter and picks the Chinese-site layout from the account's site ID. It
 * then builds the rows through initView and initListItems and hands the launching intent to the
 * presenter. Presenter callbacks and the AccountManager2 listener later fill single rows through
 * the stored index fields and attach click handlers. Edits open dialog fragments under fixed tags,
 * and later results find those dialogs by tag to show errors or dismiss them.
 */
package com.hihonor.hnid20.accountdetail;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.AccountAvatarUtil;
import com.ixdario.fido.asmapi.AccountDetailPresenter;
import com.ixdario.fido.asmapi.AccountManager2;
import com.ixdario.fido.asmapi.AccountView;
import com.ixdario.fido.asmapi.DefaultConfigChangeListener;
import com.ixdario.fido.asmapi.CityListDataManager;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.HeadPictureManager;
import com.ixdario.fido.asmapi.LoginPromptPrefs;
import com.ixdario.fido.asmapi.Sha256Utils;
import com.ixdario.fido.asmapi.UserInfoView;
import com.hihonor.hnid.R;
import com.hihonor.hnid.SettingRedTipManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BottomSafeSpaceDecoration;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.ToastManager;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.AccountPresenter;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号资料
 */
@NBSInstrumented
public class AccountDetailActivity extends Base20Activity
    implements AccountView, UserInfoView, ConfigChangeListener {
    private static final String TAG = "AccountDetailActivity";
    /**
     * Fragment tags for the edit dialogs. setTitleRes and the show*Error methods look dialogs up
     * by these tags, and GenderClickListener uses the literal "TAG_GENDER_DLG", which must stay
     * equal to TAG_GENDER_DLG.
     */
    private static final String TAG_NICKNAME_DLG = "TAG_NICKNAME_DLG";
    private static final String TAG_GENDER_DLG = "TAG_GENDER_DLG";
    private static final String TAG_SIGNATURE_DLG = "TAG_SIGNATURE_DLG";
    private static final String TAG_LOGINID_DLG = "TAG_LOGINID_DLG";
    private static final String TAG_BIRTHDAY_DLG = "TAG_BIRTHDAY_DLG";
    private static final String TAG_NAME_DLG = "TAG_NAME_DLG";
    /**
     * Position of the first row that gets the gray divider. It is static, so every instance shares
     * it, and each initListItems call resets it to headPicIndex + 1, which is 1.
     */
    public static int dividerStartIndex = 4;

    /**
     * Divider color for MultipleItemDecorationGray; while it stays -1, initView adds no divider
     * decoration.
     */
    public int dividerColor = -1;
    /**
     * Time of the last accepted real-name click, used by the 300 ms throttle in setButtonEnabled.
     */
    public long lastClickTime = 0;
    /**
     * Rows backing the adapter; initListItems clears and refills this same list instead of
     * assigning a new one.
     */
    public List<AccountDetailItem> items = new ArrayList<>();
    /**
     * Read from the realNameInfo intent extra; together with the mem cache's real-name flag it
     * decides whether the adapter shows the red point.
     */
    public boolean hasRealNameInfo;
    /**
     * Set by setButtonEnabled and returned to the caller as the realnameupdated extra in
     * onBackPressed.
     */
    public boolean hasUpdateRealName = false;
    public AccountDetailPresenter presenter;
    public HwRecyclerView recyclerView;
    public AccountDetailAdapter adapter;
    public boolean realNameUpdated = false;
    /**
     * Row positions assigned by initListItems. Every update method reaches its row through these,
     * so they must match the current list; areaIndex and realNameIndex are only assigned in the
     * Chinese-site layout.
     */
    public int headPicIndex;
    public int nickNameIndex;
    public int genderIndex;
    public int loginIdIndex;
    /**
     * Fixed in onCreate from the account's site ID. It decides whether the birthday row depends on
     * real-name status and, together with a China ROM, whether the area row exists.
     */
    public boolean isChineseSite;
    public int birthdayIndex;
    public int areaIndex;
    public int realNameIndex;
    /**
     * Written by MainHandler when it receives a message whose what is 1.
     */
    public boolean socialOpen = false;
    public boolean supportSns = false; // 是否还支持SNS功能
    /**
     * Bound to the main looper, so MainHandler rebuilds rows on the UI thread.
     */
    public Handler handler = new MainHandler(this, Looper.getMainLooper());


    public HwScrollView scrollView;

    /**
     * True from readIntentScene in onCreate until clearBirthdayScene runs; while it is true,
     * GuardedClickListener ignores row clicks.
     */
    public boolean birthdayScene = false;
    /**
     * The birthday row object, kept so it can be hidden directly; it stays null when the first
     * build of the Chinese-site layout leaves the birthday row out.
     */
    public AccountDetailItem birthdayItem;
    public String cachedAccount;
    /**
     * Birthday from the last saveCredentials call; the automatic dialog in
     * onEnterAnimationComplete opens with it.
     */
    public String cachedBirthday;
    public BirthdayDialogFragment birthdayDialog;

    /**
     * Registered in onCreate and unregistered in onDestroy. On a user-info update it stores the
     * info in the presenter, resets the cached head picture when the URL is empty, then refills
     * the head-picture row.
     */
    public final AccountManager2.AccountListener userInfoListener = new AccountManager2.AccountListener() {
        @Override
        public void handleMsgSuccess(UserInfo userInfo) {
            // A null result leaves both the presenter and the row unchanged.
            if (null == userInfo) {
                LogX.i(TAG, "userInfo is null", true);
                return;
            }
            LogX.i(TAG, "handleMsgSuccess", true);
            presenter.setUserInfo(userInfo);
            String headPicUrl = userInfo.getHeadPictureURL();
            if (TextUtils.isEmpty(headPicUrl)) {
                LogX.i(TAG, "headPictureURL is null", true);
                HeadPicUtil.clearHeadPicIfEmpty(headPicUrl, ApplicationContext.getInstance().getContext());
                HeadPictureManager.getDefaultHead(ApplicationContext.getInstance().getContext());
            }
            showToast(headPicUrl);
        }

        @Override
        public void handleMsgFailed() {
            LogX.i(TAG, "handleMsgFailed", true);
        }
    };

    /**
     * Called by the delayed post from scheduleClearBirthdayScene; after it runs, the guarded rows
     * accept clicks again.
     */
    private void clearBirthdayScene() {
        birthdayScene = false;
    }

    /**
     * 更新登录ID项
     *
     * @param loginIdStatus loginIdStatus
     * @param loginID       loginID
     */
    @Override
    public void showErrorTip(boolean loginIdStatus, String loginID) {
        // The status is written to preferences before the account check. The click listener reads
        // it back at click time, so a later call changes the behavior of a listener built earlier.
        LoginPromptPrefs.getInstance(this).saveBoolean("hanReName", loginIdStatus);
        // 设置loginId为编辑状态。
        AccountDetailItem item = adapter.getItem(loginIdIndex);
        final HnAccount hnAccount = mHnIDContext.getHnAccount();
        if (null == hnAccount) {
            return;
        }
        // Hash of the account's user ID; a click stores "1" under this key, so the mark is kept
        // per account.
        final String accountSha256 = Sha256Utils.sha256(hnAccount.getUserIdByAccount());
        // sortOrder is 4 when loginIdStatus is true and 0 otherwise; an empty loginID forces 0 and
        // shows the not-set text.
        item.sortOrder = loginIdStatus ? 4 : 0;
        if (TextUtils.isEmpty(loginID)) {
            item.title = getString(R.string.CloudSetting_not_set);
            item.sortOrder = 0;
        } else {
            item.title = loginID;
        }
        item.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every return path below calls onClickEventExit so it pairs with this
                // onClickEventEnter.
                NBSActionInstrumentation.onClickEventEnter(view);
                if (ClickUtils.isDoubleClick()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LogX.i(TAG, "login id clicked " + loginIdStatus, true);
                // Clicks are ignored when the saved status is true and a login ID is set. For
                // example, status true with ID "abc" does nothing, while status true with an empty
                // ID still opens the dialog.
                if (LoginPromptPrefs.getInstance(AccountDetailActivity.this).getBoolean("hanReName", false)
                    && !TextUtils.isEmpty(loginID)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                DialogFragment dlg = LoginIdDialogFragment
                    .newInstance(getResources().getString(R.string.hnid_login_id_508));
                dlg.show(getFragmentManager(), TAG_LOGINID_DLG);
                LoginPromptPrefs.getInstance(ApplicationContext.getInstance()
                    .getContext()).saveValue(AccountDetailActivity.this, accountSha256, "1");
                startReport("HNID_CLICK_PERSIONAL_LOGIN_ID");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示错误提示
     *
     * @param errorCode   errorCode
     * @param loadingType loadingType
     */
    @Override
    public void showProgress(int errorCode, int loadingType) {
        // Routes an error code to the open edit dialog chosen by loadingType: 1001/1002 nickname,
        // 1009 login ID, 1005 signature, 1007/1010 name. For 1006, only codes 70007005 and
        // 70007015 show a common dialog; all other combinations are ignored.
        if (loadingType == 1001 || loadingType == 1002) {
            showNickNameError(errorCode);
        } else if (loadingType == 1009) {
            showLoginIdError(errorCode);
        } else if (loadingType == 1005) {
            showSignatureError(errorCode);
        } else if (loadingType == 1007 || loadingType == 1010) {
            showNameError(errorCode);
        } else if (loadingType == 1006 && (errorCode == 70007005 || errorCode == 70007015)) {
            String childRemind = getString(R.string.hnid_cloudsetting_birthday_child_remind);
            // 70007015 shows the real-name birthday tip; 70007005 shows the child reminder.
            String dispErrMsg = errorCode == 70007015
                ? getString(R.string.hnid_real_name_user_sets_birthday_tips) : childRemind;
            CommonDialogFragment dlg = CommonDialogFragment.newInstance();
            dlg.setMessage2(dispErrMsg);
            dlg.show(getFragmentManager(), "CommonDialogFragment");
        }
    }

    /**
     * 提示系统升级中
     */
    @Override
    public void hideLoading() {
        // Only shows the system-upgrade toast; no loading view is touched.
        ToastManager
            .showLongToast(AccountDetailActivity.this, getString(R.string.hnid_string_system_upgrade_tips));
    }

    @Override
    public void finishPage() {
        // Only refreshes the list, so rows must already hold their new values.
        LogX.i(TAG, "enter showSocailCard", true);
        adapter.notifyDataSetChanged();
    }

    /**
     * 是否显示地区项
     */
    @Override
    public boolean isLoading() {
        // True only for a Chinese-site account on a China ROM; in that case initListItems inserts
        // the area row.
        return isChineseSite && PropertyUtils.isChinaROM();
    }

    /**
     * 校验是否能够进行子账号管理
     *
     * @return true:支持子账号管理，否则不支持
     */
    @Override
    public boolean isInputValid() {
        SiteCountryUtils instance = SiteCountryUtils.getInstance(getApplicationContext());
        // Without a SiteCountryUtils instance, child management is reported as unsupported.
        if (instance != null) {
            return instance.isSupportChildManager(
                    BaseUtil.getGlobalSiteId(getApplicationContext()));
        }
        return false;
    }

    @Override
    public void checkInput(UserInfo userInfo, int loadingType, int updateScene) {
        // Name validation is left entirely to the presenter.
        presenter.validateName(userInfo, loadingType, updateScene);
    }

    /**
     * 更新实名项
     *
     * @param realName realName
     */
    @Override
    public void setButtonEnabled(boolean realName) {
        LogX.i(TAG, "showRealName hasUpdate:" + realName, true);
        // Kept for onBackPressed, which reports it in the realnameupdated extra.
        hasUpdateRealName = realName;
        adapter.getItem(realNameIndex).setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                LogX.i(TAG, "real name clicked", true);
                // The red tip is cleared before the throttle check, so even a rejected fast click
                // clears it.
                SettingRedTipManager.getInstance().setItemClicked("real_name_clicked", 1);
                adapter.setShowRedPoint(false);
                long time = System.currentTimeMillis();
                // 不允许连续进入
                if (Math.abs(time - lastClickTime) < 300L) {
                    LogX.i(TAG, "click too much time", true);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                lastClickTime = time;
                Intent intent = new Intent(AccountDetailActivity.this, RealNameActivity.class);
                intent.putExtra("source", 3);
                // The launching intent's accountsInfo list is forwarded to the real-name page.
                // Request code 70000 routes the result through onActivityResult to the presenter.
                ArrayList<UserAccountInfo> accountsInfo = getIntent()
                    .getParcelableArrayListExtra("accountsInfo");
                // 保证跳到实名认证界面也有帐号信息。
                intent.putParcelableArrayListExtra("accountsInfo", accountsInfo);
                startActivityForResult(intent, 70000);
                startReport("HNID_CLICK_REAL_NAME_VERIFY");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新实名项
     */
    @Override
    public void clearInput() {
        // Rebuilds all rows, which resets every row's title and listener to its default, then
        // writes the displayed real name into the real-name row.
        initListItems(isChineseSite);
        AccountDetailItem item = adapter.getItem(realNameIndex);
        if (null != mHnIDContext && null != mHnIDContext.getHnAccount()) {
            item.title = mHnIDContext.getHnAccount().getDisplayedName();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        // 去掉分隔线
        recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(0));

        // 按屏幕方向添加分隔线
        if (BaseUtil.isScreenOriatationPortrait(this)) {
            recyclerView.addItemDecoration(
                new MultipleItemDecorationGray(this, RecyclerView.VERTICAL, dividerStartIndex, dividerColor));
        } else {
            recyclerView.addItemDecoration(
                new MultipleItemDecorationGray(this, RecyclerView.HORIZONTAL, dividerStartIndex, dividerColor));
        }
        
        adapter.notifyDataSetChanged();
    }

    /**
     * 隐藏生日项提示
     */
    @Override
    public void showNetworkError() {
        // Hides the birthday row only when the layout has one. Once its initialVisibility is 8,
        // later calls neither hide it again nor refresh the list.
        if (hasPendingRequest()) {
            AccountDetailItem item = adapter.getItem(birthdayIndex);
            if (item != null && 8 != item.initialVisibility) {
                item.initialVisibility = 8;
                birthdayItem.hide();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 更新头像
     *
     * @param headPicUrl headPicUrl
     */
    @Override
    public void showToast(String headPicUrl) {
        // Fills the head-picture row with the rounded bitmap from loadHeadPicture, or with the
        // default head image when no cache has one.
        AccountDetailItem item = adapter.getItem(headPicIndex);
        Bitmap bitmap = loadHeadPicture(headPicUrl);
        if (null == bitmap) {
            item.setIcon(
                HeadPictureManager.getDefaultHead(AccountDetailActivity.this));
        } else {
            item.setIcon(
                AccountAvatarUtil.toRoundCornerByWidth(bitmap, 40, 2.0F,
                    AccountDetailActivity.this));
        }
        // While the current user info is double-verified, the row shows the checking text;
        // otherwise its title is empty.
        item.setTitle(HeadPicUtil.isDoubleVerified(presenter.getCurrentUserInfo())
            ? getString(R.string.hnid_upload_head_picture_checking) : "");
        item.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (ClickUtils.isDoubleClick()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LogX.i(TAG, "head pic clicked", true);
                // Picture handling is delegated to presenter.openHandlePhoto; the row only starts
                // it and reports the click.
                presenter.openHandlePhoto();
                startReport("HNID_CLICK_PERSIONAL_INFO_HEADPIC");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public View getScrollLayout() {
        return scrollView;
    }

    /**
     * Returns the account last passed to saveCredentials, or null before the first call.
     */
    public String getCachedAccount() {
        return cachedAccount;
    }

    /**
     * 更新昵称
     *
     * @param nickName nickName
     */
    @Override
    public void showMessage(String nickName) {
        // The dialog is prefilled with the string shown in the row, not the raw input. An empty
        // nickname prefills that empty value while the row shows the not-set text.
        final String displayedNickName;
        AccountDetailItem item = adapter.getItem(nickNameIndex);
        if (TextUtils.isEmpty(nickName)) {
            item.title = getString(R.string.CloudSetting_not_set);
            displayedNickName = nickName;
        } else {
            // handleReverseOrderValue adjusts the nickname for display; the result is used both as
            // the row title and as the dialog prefill.
            String shownNickName = BaseUtil.handleReverseOrderValue(
                ApplicationContext.getInstance().getContext(), nickName);
            item.title = shownNickName;
            displayedNickName = shownNickName;
        }
        item.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (ClickUtils.isDoubleClick()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LogX.i(TAG, "nick name clicked", true);
                DialogFragment dlg = NickNameDialogFragment
                        .newInstance(displayedNickName, false, "", null, null);
                dlg.show(getFragmentManager(), TAG_NICKNAME_DLG);
                AccountDetailActivity.this.startReport("HNID_CLICK_PERSIONAL_INFO_NICK_NAME");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新生日
     *
     * @param account  account
     * @param birthday birthday
     */
    @Override
    public void saveCredentials(String account, String birthday) {
        // Requires a non-null HnAccount. When the account has a displayed real name it returns
        // before caching anything, so cachedAccount and cachedBirthday keep their older values.
        if (!TextUtils.isEmpty(mHnIDContext.getHnAccount().getDisplayedName())) {
            // 已设置实名时直接返回
            return;
        }
        cachedAccount = account;
        cachedBirthday = birthday;
        AccountDetailItem item = adapter.getItem(birthdayIndex);

        // The row title is formatted from the account argument; an empty result shows the not-set
        // text.
        String birthDayStr = HeadPicUtil.formatBirthday(getApplicationContext(), cachedAccount);
        if (!TextUtils.isEmpty(birthDayStr)) {
            item.title = birthDayStr;
        } else {
            item.title = getString(R.string.CloudSetting_not_set);
        }
        // The listener captures this call's birthday, which prefills the dialog on click; the
        // presenter then receives the same account value.
        item.setClickListener(new BirthdayClickListener(this, birthday));
        presenter.handleAccountInput(cachedAccount);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void saveBirthDayTip() {
        // Marks the tip as clicked, then hides the birthday row if the layout has one.
        presenter.saveBirthdayTipClicked();
        showNetworkError();
    }

    /**
     * 延时清除自动引导弹窗状态
     */
    public final void scheduleClearBirthdayScene() {
        // Uses a plain main-looper Handler rather than the handler field, because MainHandler
        // would rebuild the rows on any message.
        Handler h = new Handler(Looper.getMainLooper());
        h.postDelayed(() -> clearBirthdayScene(), 1000L);
    }

    public final void showBirthdayDialog(String birthday) {
        // The dialog is kept in birthdayDialog so configuration changes can refresh it. The tip is
        // then marked clicked and the birthday row hidden when allowed, in that order.
        birthdayDialog = BirthdayDialogFragment.newInstance(cachedAccount, birthday);
        birthdayDialog.show(getFragmentManager(), TAG_BIRTHDAY_DLG);
        presenter.saveBirthdayTipClicked();
        showNetworkError();
        startReport("HNID_CLICK_PERSIONAL_INFO_MORE_BIRTHDAY");
    }


    /**
     * 是否显示生日项
     *
     * @return 非中国站点或未设置实名时为true
     */
    @Override
    public boolean hasPendingRequest() {
        // Non-Chinese sites always have a birthday row. Chinese sites have it only while the
        // account shows no real name, and never when there is no account.
        if (!isChineseSite) {
            return true;
        }

        if (null == mHnIDContext || null == mHnIDContext.getHnAccount()) {
            return false;
        }

        return TextUtils.isEmpty(mHnIDContext.getHnAccount().getDisplayedName());
    }

    /**
     * 更新登录ID
     *
     * @param loginID loginID
     */
    @Override
    public void updateLoginID(String loginID) {
        // Login ID changes go through presenter.queryAccountProtect rather than updating the row
        // directly.
        presenter.queryAccountProtect(loginID);
    }

    /**
     * 更新红点
     */
    @Override
    public void updateLoginIDRedTipStatus() {
        // Returns early when called before initView has built the adapter.
        if (null == adapter) {
            return;
        }
        AccountDetailItem item = adapter.getItem(loginIdIndex);
        item.initialVisibility = 4;
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新用户信息
     *
     * @param userInfo     userInfo
     * @param updateScene updateScene
     */
    @Override
    public void updateUserInfo(UserInfo userInfo, int updateScene) {
        presenter.updateUserInfo(userInfo, updateScene);
    }

    /**
     * 更新性别界面
     *
     * @param gender gender
     */
    @Override
    public void showHint(String gender) {
        LogX.i(TAG, "showGender:", true);
        AccountDetailItem item = adapter.getItem(genderIndex);
        // Gender codes: "0" man, "1" woman, "2" secret; null or any other value shows not set. The
        // dialog receives the raw code, not the label.
        if ("0".equals(gender)) {
            item.title = getString(R.string.CloudSetting_gerder_man);
        } else if ("1".equals(gender)) {
            item.title = getString(R.string.CloudSetting_gerder_woman);
        } else if ("2".equals(gender)) {
            item.title = getString(R.string.hnid_gender_secret);
        } else {
            item.title = getString(R.string.CloudSetting_not_set);
        }
        item.setClickListener(new GenderClickListener(this, gender));
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新地区
     *
     * @param prov prov
     * @param city city
     */
    @Override
    public void showAccountError(String prov, String city) {
        AccountDetailItem item = adapter.getItem(areaIndex);
        // Province and city must both be non-empty to look up a combined name; otherwise the
        // choose-area prompt is shown.
        if (!TextUtils.isEmpty(prov) && !TextUtils.isEmpty(city)) {
            String provCityName = CityListDataManager.getInstance()
                .getProvinceCityName(prov, city);
            item.title = provCityName;
        } else {
            item.title = getString(R.string.Social_choose_area);
        }
        item.setClickListener(new AreaClickListener(this));
        adapter.notifyDataSetChanged();
    }

    public final void readIntentScene() {
        // The flag is reset first, so a missing intent or any extra value other than 1 leaves the
        // guard off.
        birthdayScene = false;
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        final int birthdaySceneValue = intent.getIntExtra("set_birthday_scene_type", 0);
        if (birthdaySceneValue == 1) {
            birthdayScene = true;
        }
    }

    public final void initListItems(boolean isShowGlobalItem) {
        // Clears in place, then inserts rows at fixed positions. For example, a Chinese-site
        // account without a real name on a China ROM gets head 0, nickname 1, login ID 2, gender
        // 3, birthday 4, area 5 and real name 6.
        if (items != null && items.size() > 0) {
            items.clear();
        }
        LogX.i(TAG, "enter initListViewItem", true);
        // 头像
        headPicIndex = 0;
        items.add(0, new AccountDetailItem(
            (HeadPicUtil.isDoubleVerified(presenter.getCurrentUserInfo())
                ? getString(R.string.hnid_upload_head_picture_checking) : "")));
        // Dividers start below the head-picture row.
        dividerStartIndex = headPicIndex + 1;
        // 昵称
        nickNameIndex = 1;
        items.add(nickNameIndex, new AccountDetailItem(
            getString(R.string.CloudSetting_nick_name),
            getString(R.string.CloudSetting_not_set_nickname)));

        // 登陆ID
        loginIdIndex = 2;
        items.add(loginIdIndex, new AccountDetailItem(getString(R.string.hnid_login_id_508), ""));
        LogX.i(TAG, "initListViewItem----support sns", true);
        // supportSns is set to true on every rebuild.
        supportSns = true;
        // Next free position once gender and birthday are placed; it drops to 4 when the birthday
        // row is left out.
        int itemCount = 5;

        if (isShowGlobalItem) {
            genderIndex = 3;
            items.add(genderIndex, new AccountDetailItem(getString(R.string.CloudSetting_gender),
                                                         getString(R.string.CloudSetting_not_set)));
            if (hasPendingRequest()) {
                // 生日
                birthdayIndex = 4;
                birthdayItem = 
                        new AccountDetailItem(getString(R.string.hnid_string_birthday),
                                               getString(R.string.CloudSetting_not_set));
                birthdayItem.enabled = true;
                birthdayItem.activity = this;
                items.add(birthdayIndex, birthdayItem);
            } else {
                // Without a birthday row the later rows shift up: area 4 and real name 5, or real
                // name 4 when there is no area row.
                itemCount = 4;
            }
            if (isLoading()) {
                // 地区
                areaIndex = itemCount;
                items.add(itemCount, new AccountDetailItem(getString(R.string.Social_area),
                                                           getString(R.string.Social_choose_area)));
                itemCount++;
            }

            realNameIndex = itemCount;

            // The real-name row shows the displayed name, or null when there is no account.
            HnAccount hnAccount = mHnIDContext.getHnAccount();
            // 实名
            items.add(realNameIndex, new AccountDetailItem(
                                             getString(R.string.CloudSetting_unique_real_name),
                                             (hnAccount != null) ? hnAccount.getDisplayedName() : null,
                                             true));
            itemCount++;
        } else {
            // Non-Chinese layout: gender and birthday rows are always present, there is no area or
            // real-name row, and itemCount stays 5.
            genderIndex = 3;
            items.add(genderIndex, new AccountDetailItem(getString(R.string.CloudSetting_gender),
                                                         getString(R.string.CloudSetting_not_set)));
            // 生日
            birthdayIndex = 4;
            birthdayItem = 
                    new AccountDetailItem(getString(R.string.hnid_string_birthday),
                                          getString(R.string.CloudSetting_not_set));
            birthdayItem.enabled = true;
            birthdayItem.activity = this;
            items.add(birthdayIndex, birthdayItem);
        }

        LogX.i(TAG, "initListViewItem finish:" + itemCount, true);
    }

    public final void initView(boolean isShowGlobalItem) {

        LogX.i(TAG, "init view.", true);
        // Must run after the presenter exists, because initListItems asks it for the current user
        // info.
        setContentView(R.layout.cloudsetting_layout_accountdetail_activity);
        // 初始化view，填入数据
        recyclerView = findViewById(R.id.account_protect_list_view_entries);
        initListItems(isShowGlobalItem);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new AccountDetailAdapter(isShowGlobalItem, items, true, this);
        // The red point shows only when the intent flagged real-name info and the mem cache says
        // the account is not yet real-named.
        adapter.setShowRedPoint(hasRealNameInfo && !HnIDMemCache.getInstance(this).getIsRealName());

        if (-1 != dividerColor) {
            recyclerView.addItemDecoration(
                new MultipleItemDecorationGray(this, RecyclerView.VERTICAL, dividerStartIndex, dividerColor));
        }

        recyclerView.setAdapter(adapter);
        // 底部安全空间
        recyclerView.addItemDecoration(new BottomSafeSpaceDecoration(24));
        bindRecyclerView(recyclerView);
        // Registers this activity as the configuration-change listener; onCreate registers another
        // listener right afterwards.
        setOnConfigurationChangeCallback(this);
        scrollView = (HwScrollView) findViewById(R.id.tips_layout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 69999 with any non-OK result, CANCEL_RELOGIN is true when no account is
        // logged in. A null data intent is replaced so the extra can be added, and the page then
        // finishes. Every result, matching or not, is passed to the presenter.
        if (requestCode == 69999 && resultCode != RESULT_OK) {
            if (data == null) {
                data = new Intent();
                finish();
            }

            data.putExtra("CANCEL_RELOGIN", !AccountTools.isLoginAccount(this));
        }
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed mHasUpdateRealName:" + hasUpdateRealName, true);
        // An empty bundle plus the realnameupdated extra is always returned with RESULT_CANCELED,
        // so callers read the flag regardless of result code.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.putExtra("realnameupdated", hasUpdateRealName);
        setResult(RESULT_CANCELED, intent);
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Hides the birthday row only when the layout has one, the row object exists, and the
        // adapter's birthday item still has initialVisibility 0.
        if (hasPendingRequest()) {
            boolean needHideBirthday = false;
            AccountDetailItem birthday = adapter.getItem(birthdayIndex);
            if (this.birthdayItem != null && birthday != null
                    && 0 == birthday.initialVisibility) {
                needHideBirthday = true;
            }
            if (needHideBirthday) {
                this.birthdayItem.hide();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "enter onCreate", true);
        super.onCreate(savedInstanceState);
        boolean isShowGlobalItem;
        Intent intent = getIntent();
        // A missing intent ends the page; activityCreateEndIns is still called so the
        // instrumentation begin/end pair stays balanced.
        if (intent == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // An existing transaction ID is kept; a new one is created only when it is empty.
        mTransID = TextUtils.isEmpty(mTransID) ? BaseUtil.createNewTransID(this) : mTransID;
        HnAccount account = mHnIDContext.getHnAccount();
        String accountDetailType = intent.getStringExtra("accountDetailType");
        hasRealNameInfo = intent.getBooleanExtra("realNameInfo", false);

        // 初始化presenter
        ArrayList<UserAccountInfo> accountsInfo = HnIDMemCache.getInstance(this).getUserAccountInfo();
        // The presenter must exist before initView, because building the rows asks it for the
        // current user info.
        presenter = new AccountDetailPresenter(mHnIDContext.getHnAccount(), mHnIDContext.getUserInfo(), accountsInfo,
            new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this, accountDetailType);
        // Runs before any row listener is created, so the birthday guard is already in place for
        // the first click.
        readIntentScene();
        // A null account counts as non-Chinese.
        if (account != null && PropertyUtils.isChineseSite(account.getSiteIdByAccount())) {
            isShowGlobalItem = true;
        } else {
            isShowGlobalItem = false;
        }
        isChineseSite = isShowGlobalItem;
        // 初始化view，填入数据
        initView(isShowGlobalItem);

        // Refreshes an open birthday dialog and the list on configuration changes; it is also run
        // once right away.
        ConfigChangeListener listener = new DefaultConfigChangeListener() {
            @Override
            public void doConfigurationChange(Activity activity) {
                super.doConfigurationChange(activity);
                updateBirthdayDialog();
                adapter.notifyDataSetChanged();
            }
        };
        setOnConfigurationChangeCallback(listener);
        listener.doConfigurationChange(this);

        // The presenter gets the transaction ID and becomes the base presenter before init
        // receives the launching intent.
        presenter.setEntrySource(mTransID);
        basePresenter = presenter;
        presenter.init(intent);

        // 后台下载城市列表
        GlobalDownloadUtil.downloadGlobalCityListBackground(getApplicationContext(), null);

        setAppBarBackground();

        // Registered after the adapter exists, because the listener's success path writes into
        // adapter rows.
        AccountManager2.getInstance().registerListener(userInfoListener);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops AccountManager2 from calling into the destroyed activity; the
        // birthday row is also hidden.
        AccountManager2.getInstance().unregisterListener(userInfoListener);
        if (birthdayItem != null) {
            birthdayItem.hide();
        }
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // The extra is reset to 0 in the intent so the automatic dialog opens only once. Clicks
        // stay blocked until one second after the dialog appears.
        final int birthdaySceneValue = intent.getIntExtra("set_birthday_scene_type", 0);
        if (birthdaySceneValue == 1) {
            intent.putExtra("set_birthday_scene_type", 0);
            showBirthdayDialog(cachedBirthday);
            scheduleClearBirthdayScene();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // These lifecycle overrides only wrap the superclass call in instrumentation begin and end
        // hooks.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Lets the presenter act on every resume.
        presenter.resume();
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void showSuccess() {
        // 清除授权信息。
        HnIDApplicationContext.clearAuthorizationInfo(this);
    }

    public final Bitmap loadHeadPicture(String headPicUrl) {
        Bitmap bitmap;
        // Without a URL, cached pictures are tried by prefix in the order detail, center, edit.
        if (TextUtils.isEmpty(headPicUrl)) {
            bitmap = HeadPicUtil
                .loadHeadPicBitmapByPrefix(this, "headpic_detail_");
            if (bitmap == null) {
                bitmap = HeadPicUtil
                    .loadHeadPicBitmapByPrefix(this, "headpic_center_");
            }
            if (bitmap == null) {
                bitmap = HeadPicUtil.loadHeadPicBitmapByPrefix(this, "headpic_edit_");
            }
        } else {
            bitmap = HeadPicUtil.loadHeadPicBitmapByName(this, headPicUrl, "headpic_detail_");

            // 如果没有, 从服务器下载。
            if (bitmap == null) {
                // A missing detail picture triggers presenter.downloadHeadPic while the center and
                // edit caches are tried. The result is null if none of them has the picture.
                presenter.downloadHeadPic();
                bitmap = HeadPicUtil.loadHeadPicBitmapByName(this, headPicUrl,
                    "headpic_center_");
            }

            if (bitmap == null) {
                bitmap = HeadPicUtil
                    .loadHeadPicBitmapByName(this, headPicUrl, "headpic_edit_");
            }
        }

        return bitmap;
    }

    @Override
    public AccountPresenter getBasePresenter() {
        return presenter;
    }

    @Override
    public void setTitleRes(int loadingType) {
        LogX.i(TAG, "dismissDlg:" + loadingType, true);
        DialogFragment dlg = null;
        // Dismisses the dialog for loadingType: 1001/1002 nickname, 1009 login ID, 1003 gender,
        // 1005 signature, 1010 name, 1006 birthday. Other types, and dialogs that are not open,
        // are ignored.
        if (loadingType == 1001 || loadingType == 1002) {
            dlg = (DialogFragment) getFragmentManager()
                .findFragmentByTag(TAG_NICKNAME_DLG);
        } else if (loadingType == 1009) {
            dlg = (DialogFragment) getFragmentManager().findFragmentByTag(TAG_LOGINID_DLG);
        } else if (loadingType == 1003) {
            dlg = (DialogFragment) getFragmentManager().findFragmentByTag(TAG_GENDER_DLG);
        } else if (loadingType == 1005) {
            dlg = (DialogFragment) getFragmentManager().findFragmentByTag(TAG_SIGNATURE_DLG);
        } else if (loadingType == 1010) {
            dlg = (DialogFragment) getFragmentManager().findFragmentByTag(TAG_NAME_DLG);
        } else if (loadingType == 1006) {
            dlg = (DialogFragment) getFragmentManager().findFragmentByTag(TAG_BIRTHDAY_DLG);
        }

        if (dlg != null) {
            dlg.dismiss();
        }
    }

    /**
     * 防重复点击，自动引导弹窗待弹出时拦截点击
     */
    @NBSInstrumented
    public abstract class GuardedClickListener implements View.OnClickListener {
        /**
         * Drops double clicks and every click while birthdayScene is true, then calls
         * onGuardedClick. Subclasses are created with outer.super(), so they read the owning
         * activity's birthdayScene.
         */
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (ClickUtils.isDoubleClick()) {
                LogX.i(TAG, "isDoubleClick() return", true);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // 如果自动引导弹窗需要弹出来，那么就禁止其他操作
            if (birthdayScene) {
                LogX.i(TAG, "The automatic guidance pop-up window needs to pop up", true);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            onGuardedClick(view);
            NBSActionInstrumentation.onClickEventExit();
        }

        /**
         * Runs only for clicks that passed both checks, inside the instrumentation enter/exit
         * pair.
         */
        public abstract void onGuardedClick(View v);
    }

    @Override
    public void refreshDetailViews() {
        // Only rebuilds the row list; the adapter is not notified here.
        updateSocialCodeItems();
    }

    public final void updateSocialCodeItems() {
        LogX.i(TAG, "enter updateSocialCode", true);
        // Returns when items is null; otherwise clears and rebuilds the list. The site is
        // re-derived from the current account, while the isChineseSite field keeps its onCreate
        // value for isLoading.
        if (items == null) {
            return;
        }

        // 重新拉取列表
        items.clear();
        HnAccount account = mHnIDContext.getHnAccount();
        boolean isShowGlobalItem;
        if (account != null && PropertyUtils.isChineseSite(account.getSiteIdByAccount())) {
            isShowGlobalItem = true;
        } else {
            isShowGlobalItem = false;
        }

        initListItems(isShowGlobalItem);
    }

    public final void updateBirthdayDialog() {
        // Prefers the stored dialog. Otherwise it recovers a dialog the fragment manager holds
        // under TAG_BIRTHDAY_DLG, stores it and refreshes it; nothing happens when neither exists.
        if (birthdayDialog != null) {
            birthdayDialog.refreshDialog();
        } else {
            Fragment fragment = getFragmentManager().findFragmentByTag(TAG_BIRTHDAY_DLG);
            if (fragment == null) {
                return;
            }

            birthdayDialog = (BirthdayDialogFragment) fragment;
            birthdayDialog.refreshDialog();
        }
    }

    public final void showNameError(int errorCode) {
        // 如果DlG不存在，就不显示对应的错误码
        FirstNameDialogFragment dialogFragment = (FirstNameDialogFragment) getFragmentManager()
                .findFragmentByTag(TAG_NAME_DLG);
        if (dialogFragment != null) {
            // 70005003 and 4052 give the limited-text error, 70009017 the cannot-modify error,
            // 4053 marks the last name, and 70005006 gives the administrator message; other codes
            // show nothing.
            if (errorCode == 70005003 || errorCode == 4052) {
                dialogFragment.setError(getString(R.string.hnid_err_contain_limited_text));
            } else if (errorCode == 70009017) {
                dialogFragment.setError(getString(R.string.hnid_err_cannot_modify_realname));
            } else if (errorCode == 4053) { // 姓名包含特殊字符、敏感词。
                dialogFragment.setLastNameError(getString(R.string.hnid_err_contain_limited_text));
            } else if (errorCode == 70005006) {
                dialogFragment.setError(getString(R.string.purchase_sharing_administrator_can_not_perform));
            }
        }
    }

    public final void showLoginIdError(int errorCode) {
        LoginIdDialogFragment dlgLoginID = (LoginIdDialogFragment) getFragmentManager()
                .findFragmentByTag(TAG_LOGINID_DLG);
        if (dlgLoginID != null) {
            // 70005003 shows the illegal-account text; every other code shows the login-ID
            // unavailable hint.
            if (70005003 == errorCode) {
                dlgLoginID.setError(getString(R.string.hnid_account_illegal));
            } else {
                dlgLoginID.setError(getString(R.string.hnid_login_id_available_error_hint_508));
            }
        }
    }

    public final void showSignatureError(int errorCode) {
        SignatureDialogFragment dlgSignature = (SignatureDialogFragment) getFragmentManager()
                .findFragmentByTag(TAG_SIGNATURE_DLG);

        if (dlgSignature != null) {
            // Only 70005003 and 70005006 set an error; other codes leave the signature dialog
            // unchanged.
            if (errorCode == 70005003) {
                dlgSignature.setError(getString(R.string.hnid_err_contain_limited_text));
            } else if (errorCode == 70005006) {
                dlgSignature.setError(getString(R.string.purchase_sharing_administrator_can_not_perform));
            }
        }
    }

    public final void showNickNameError(int errorCode) {
        NickNameDialogFragment dlgNickName = (NickNameDialogFragment) getFragmentManager()
                .findFragmentByTag(TAG_NICKNAME_DLG);
        if (dlgNickName != null) {
            // 70005002 means the nickname exists, 70005003 limited text, 70005006 the
            // administrator message; other codes show nothing.
            if (70005002 == errorCode) {
                dlgNickName.setError(getString(R.string.CS_nickname_exist));
            } else if (70005003 == errorCode) {
                dlgNickName.setError(getString(R.string.hnid_err_contain_limited_text_new));
            } else if (70005006 == errorCode) {
                dlgNickName.setError(getString(R.string.purchase_sharing_administrator_can_not_perform));
            }
        }
    }

}
