/*
 * Screen that lists account detail rows (name, gender, birthday and, on some China setups, area
 * and signature) and keeps them in step with AccountDetailPresenter. buildItems picks the rows by
 * site and records each row's position in an index field. The presenter then calls the view
 * methods back, and each one rewrites the title and click listener of the row at its index and
 * notifies the adapter. Row listeners extend SafeClickListener, which drops double clicks and
 * clicks made while the birthday guide flag is set. Dialogs are found again by fragment tag, both
 * to dismiss them (setTitleRes) and to show server errors in them (showProgress).
 */
package com.hihonor.hnid20.accountdetail;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.asmapi.AccountDetailPresenter;
import com.ixdario.fido.asmapi.AccountView;
import com.ixdario.fido.asmapi.CityListDataManager;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.UserInfoView;
import com.hihonor.hnid.R;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDApplicationContext;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.ToastManager;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DetailMoreActivity extends Base20Activity implements AccountView, ConfigChangeListener, UserInfoView {
    /**
     * The decoration added by initView; doConfigurationChange later swaps out whatever sits at
     * decoration index 0, not this field.
     */
    public MultipleItemDecorationGray decoration;

    public HwRecyclerView recyclerView;

    /**
     * Row positions in items, set by buildItems. The China layout sets nameIndex, areaIndex and
     * signatureIndex, and the overseas layout sets overseasNameIndex; any index the chosen layout
     * does not set keeps its default of 0.
     */
    public int nameIndex;

    public int genderIndex;

    public int birthdayIndex;

    public int signatureIndex;

    public int overseasNameIndex;

    public int areaIndex;

    public AccountDetailAdapter adapter;

    /**
     * Backing list handed to the adapter in initView, so the adapter shows the rows buildItems
     * inserts here.
     */
    public List<AccountDetailItem> items = new ArrayList<>();

    public String accountId;

    public AccountDetailPresenter presenter;

    /**
     * Server birthday stored by saveCredentials and passed to the dialog opened from
     * onEnterAnimationComplete; null until saveCredentials runs.
     */
    public String birthday;

    /**
     * Assigned only by refreshBirthdayItem, and read by onDestroy and onConfigurationChanged to
     * hide that row's tip.
     */
    public AccountDetailItem birthdayItem;

    /**
     * Set by showBirthdayDialog, or recovered by its tag in updateBirthdayDialog.
     */
    public BirthdayDialogFragment birthdayDialog;

    public HwScrollView scrollView;

    /**
     * While true, SafeClickListener ignores every row click; readSceneType sets it and
     * clearGuideFlag clears it.
     */
    public boolean shouldShowGuide = false;

    public boolean isChinaSite;

    public String getAccountId() {
        return accountId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        HnAccount account = mHnIDContext.getHnAccount();
        // A null account counts as not China, which selects the overseas layout in buildItems.
        isChinaSite = account != null && (account.getServiceCountryCode().equals("CN")
                || PropertyUtils.isChineseSite(account.getSiteIdByAccount()));
        // Must run before initView builds rows that read the flag, and before any click can
        // arrive.
        readSceneType();
        initView();

        ConfigChangeListener configChangeCallback = new BirthdayRefreshCallback(this);
        setOnConfigurationChangeCallback(configChangeCallback);
        // Runs the callback once right away, so a birthday dialog already registered under its
        // tag, such as one restored with the activity, is refreshed.
        configChangeCallback.doConfigurationChange(this);

        this.setMagic10StatusBarColor();
        this.setAppBarBackground();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * A missing intent or a missing extra (read as 0) leaves the guide off; only scene type 1
     * turns it on.
     */
    public final void readSceneType() {
        shouldShowGuide = false;
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        int sceneType = intent.getIntExtra("set_birthday_scene_type", 0);
        if (sceneType == 1) {
            shouldShowGuide = true;
        }
    }

    /**
     * Shows the birthday dialog automatically once, for scene type 1.
     */
    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        int sceneType = intent.getIntExtra("set_birthday_scene_type", 0);
        if (sceneType == 1) {
            // Resetting the extra on the activity's own intent stops a later enter animation from
            // opening the dialog again.
            intent.putExtra("set_birthday_scene_type", 0);
            showBirthdayDialog(birthday);
            scheduleGuideReset();
        }
    }

    /**
     * Keeps row clicks blocked for 1000 ms after the automatic dialog appears.
     */
    public final void scheduleGuideReset() {
        // The posted method reference holds the activity until the delay runs.
        new Handler(Looper.getMainLooper()).postDelayed(this::clearGuideFlag, 1000L);
    }

    private void clearGuideFlag() {
        shouldShowGuide = false;
    }

    @Override
    public void saveCredentials(String accountId, String serverBirthDay) {
        // On the China layout the birthday row is only updated while the displayed name is empty.
        // That is also the only case in which buildItems added the row there, so birthdayIndex would
        // otherwise point at the name row.
        if (isChinaSite && !TextUtils.isEmpty(mHnIDContext.getHnAccount().getDisplayedName())) {
            return;
        }
        this.accountId = accountId;
        this.birthday = serverBirthDay;
        // This local shadows the birthdayItem field, which only refreshBirthdayItem assigns.
        AccountDetailItem birthdayItem = adapter.getItem(birthdayIndex);
        // The title is built by HeadPicUtil.formatBirthday from the stored accountId; an empty
        // result shows the not-set text.
        String birthdayInfo = HeadPicUtil.formatBirthday(getApplicationContext(), this.accountId);
        if (!TextUtils.isEmpty(birthdayInfo)) {
            birthdayItem.title = birthdayInfo;
        } else {
            birthdayItem.title = getString(R.string.CloudSetting_not_set);
        }
        // The listener captures the server birthday, so a later click opens the dialog with this
        // value.
        birthdayItem.setClickListener(new BirthdayClickAction(this, serverBirthDay));

        presenter.handleAccountInput(this.accountId);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isInputValid() {
        SiteCountryUtils siteCountryUtils = SiteCountryUtils.getInstance(this.getApplicationContext());
        if (siteCountryUtils == null) {
            return false;
        }
        return siteCountryUtils.isSupportChildManager(BaseUtil.getGlobalSiteId(this.getApplicationContext()));
    }

    /**
     * Uses the cached dialog first. If the field is null but a dialog exists under its tag, it
     * caches that dialog before refreshing it. With neither, nothing happens.
     */
    public final void updateBirthdayDialog() {
        if (birthdayDialog != null) {
            birthdayDialog.refreshDialog();
        } else if (getFragmentManager().findFragmentByTag("TAG_BIRTHDAY_DLG")
                != null) {
            birthdayDialog = (BirthdayDialogFragment) getFragmentManager().findFragmentByTag(
                    "TAG_BIRTHDAY_DLG");
            birthdayDialog.refreshDialog();
        }
    }

    @Override
    public void showAccountError(String countryCode, String provinceCode) {
        AccountDetailItem areaItem = adapter.getItem(areaIndex);
        if (TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(provinceCode)) {
            areaItem.title = getString(R.string.Social_choose_area);
        } else {
            areaItem.title = CityListDataManager.getInstance().getProvinceCityName(countryCode, provinceCode);
        }
        areaItem.setClickListener(new AreaClickAction(this));
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setTitleRes(int mode) {
        LogX.i("DetailMoreActivity", "dismissDlg:" + mode, true);
        DialogFragment dialog = null;
        if (mode == 1003) {
            dialog = (DialogFragment) getFragmentManager().findFragmentByTag(
                    "TAG_GENDER_DLG");
        } else if (mode == 1005) {
            dialog = (DialogFragment) getFragmentManager().findFragmentByTag(
                    "TAG_SIGNATURE_DLG");
        } else if (mode == 1010) {
            dialog = (DialogFragment) getFragmentManager().findFragmentByTag(
                    "TAG_NAME_DLG");
        } else if (mode == 1006) {
            dialog = (DialogFragment) getFragmentManager().findFragmentByTag(
                    "TAG_BIRTHDAY_DLG");

        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(0));
        if (BaseUtil.isScreenOriatationPortrait(this)) {
            recyclerView.addItemDecoration(
                    new MultipleItemDecorationGray(this, 1, null));
        } else {
            recyclerView.addItemDecoration(new MultipleItemDecorationGray(this,
                    0, null));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the presenter after the base activity has handled it.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    public final void initView() {
        LogX.i("DetailMoreActivity", "init view.", true);
        // The layout must be set before findViewById can find the list and the scroll view.
        setContentView(R.layout.cloudsetting_layout_accountdetail_activity);
        recyclerView = (HwRecyclerView) findViewById(R.id.account_protect_list_view_entries);

        // Rows are built before the adapter is created, since the adapter is given this items
        // list.
        buildItems(isChinaSite);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // 指定为竖向布局
        recyclerView.setLayoutManager(mLayoutManager);
        // 新建一个适配器
        adapter = new AccountDetailAdapter(false, items, false, this);
        decoration = new MultipleItemDecorationGray(this, 1, null);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        bindRecyclerView(recyclerView);
        // The adapter is built first because view callbacks such as showName and showHint read rows from it.
        presenter = new AccountDetailPresenter(mHnIDContext.getHnAccount(), mHnIDContext.getUserInfo(),
                null, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this, null);
        // The presenter is created and initialised only after the adapter exists.
        presenter.init(getIntent());
        setOnConfigurationChangeCallback(this);
        // getScrollLayout returns null until this line runs.
        scrollView = (HwScrollView) findViewById(R.id.tips_layout);
    }

    /**
     * China example with an empty displayed name on a China ROM: name 0, gender 1, birthday 2,
     * area 3, signature 4. With a displayed name, area is 2 and signature 3, and birthdayIndex
     * stays 0. Overseas: name 0, gender 1, birthday 2.
     */
    public final void buildItems(boolean isChinaSite) {
        if (isChinaSite) {
            nameIndex = 0;
            items.add(0,
                    new AccountDetailItem(getString(
                                    R.string.Social_name),
                            getString(
                                    R.string.CloudSetting_not_set)));

            genderIndex = 1;
            items.add(1,
                    new AccountDetailItem(getString(
                            R.string.CloudSetting_gender),
                            getString(
                                    R.string.CloudSetting_not_set)));

            // Next free position: 2, or 3 once the birthday row has been inserted.
            int nextAddIndex = 2;
            // isChinaSite was true in onCreate only for a non-null account, so this branch reads
            // that account.
            if (TextUtils.isEmpty(mHnIDContext.getHnAccount().getDisplayedName())) {
                birthdayIndex = 2;
                AccountDetailItem item = new AccountDetailItem(getString(R.string.hnid_string_birthday),
                        getString(R.string.CloudSetting_not_set));
                item.enabled = true;
                item.activity = this;
                items.add(birthdayIndex, item);
                nextAddIndex = nextAddIndex + 1;
            }

            // Area and signature rows exist only on a China ROM, so showAccountError and
            // showSignature depend on this branch.
            if (PropertyUtils.isChinaROM()) {
                areaIndex = nextAddIndex;
                items.add(nextAddIndex,
                        new AccountDetailItem(getString(
                                R.string.Social_area),
                                getString(R.string.Social_choose_area)));
                nextAddIndex = nextAddIndex + 1;
                signatureIndex = nextAddIndex;
                items.add(nextAddIndex,
                        new AccountDetailItem(getString(
                                R.string.Social_new_personal_signature),
                                getString(R.string.CloudSetting_not_set)));
            }

        } else {
            overseasNameIndex = 0;
            items.add(0,
                    new AccountDetailItem(getString(
                                    R.string.Social_name),
                            getString(
                                    R.string.CloudSetting_not_set)));

            genderIndex = 1;
            items.add(1,
                    new AccountDetailItem(getString(
                            R.string.CloudSetting_gender),
                            getString(
                                    R.string.CloudSetting_not_set)));

            birthdayIndex = 2;
            AccountDetailItem item = new AccountDetailItem(getString(R.string.hnid_string_birthday),
                    getString(R.string.CloudSetting_not_set));
            item.enabled = true;
            item.activity = this;
            items.add(birthdayIndex, item);
        }

    }

    @Override
    public void showNetworkError() {
        AccountDetailItem item = adapter.getItem(birthdayIndex);
        if (null == item || 8 == item.initialVisibility) {
            return;
        }

        item.initialVisibility = 8;
        // Hides the tip on the row read from the adapter.
        item.hide();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void saveBirthDayTip() {
        presenter.saveBirthdayTipClicked();
        showNetworkError();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Lets the presenter refresh each time the screen comes back.
        presenter.resume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null means refreshBirthdayItem never recorded a tip row, so there is nothing to dismiss.
        if (birthdayItem != null) {
            birthdayItem.hide();
        }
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
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogX.i("DetailMoreActivity", "onConfigurationChanged", true);
        AccountDetailItem item = adapter.getItem(birthdayIndex);
        AccountDetailItem birthdayTmp = birthdayItem;
        if (birthdayTmp == null || item == null || (0 != item.initialVisibility)) {
            return;
        }
        birthdayTmp.hide();
    }

    public void refreshBirthdayItem() {
        AccountDetailItem birthDayItem = adapter.getItem(birthdayIndex);
        // Returns while the tip is visible (0). Otherwise it refreshes and records the row for showNetworkError,
        // onDestroy and onConfigurationChanged.
        if (null == birthDayItem || 0 == birthDayItem.initialVisibility) {
            return;
        }

        adapter.notifyDataSetChanged();
        birthdayItem = birthDayItem;
    }

    @Override
    public void showProgress(int errCode, int errTag) {
        if (errTag == 1005) {
            showSignatureError(errCode);
        } else if (errTag == 1007
                || errTag == 1010) {
            showNameError(errCode);
        } else if (errTag == 1006) {
            if (70007005 == errCode
                    || 70007015 == errCode) {
                String childRemindMsg = getString(R.string.hnid_cloudsetting_birthday_child_remind);
                String msg;
                if (70007015 != errCode) {
                    msg = childRemindMsg;
                } else {
                    msg = getString(R.string.hnid_real_name_user_sets_birthday_tips);
                }
                CommonDialogFragment childRemindFragment = CommonDialogFragment.newInstance();
                childRemindFragment.setMessage2(msg);
                childRemindFragment.show(this.getFragmentManager(), "CommonDialogFragment");
            }
        }
    }

    /**
     * Does nothing when the signature dialog is not showing, and leaves it unchanged for error
     * codes not listed here.
     */
    public final void showSignatureError(int errCode) {
        SignatureDialogFragment fragment = (SignatureDialogFragment) getFragmentManager()
                .findFragmentByTag("TAG_SIGNATURE_DLG");
        if (fragment == null) {
            return;
        }
        if (errCode == 70005003) {
            fragment.setError(getString(R.string.hnid_err_contain_limited_text));
        } else if (errCode == 70005006) {
            fragment.setError(getString(R.string.purchase_sharing_administrator_can_not_perform));
        }
    }

    /**
     * Only 4053 marks the last-name field; the other listed codes mark the first-name field.
     */
    public final void showNameError(int errCode) {
        FirstNameDialogFragment fragment = (FirstNameDialogFragment) getFragmentManager()
                .findFragmentByTag("TAG_NAME_DLG");
        if (fragment == null) {
            return;
        }
        if (errCode == 70005003
                || errCode == 4052) {
            fragment.setError(getString(R.string.hnid_err_contain_limited_text));
        } else if (errCode == 70009017) {
            fragment.setError(getString(R.string.hnid_err_cannot_modify_realname));
        } else if (errCode == 4053) {
            fragment.setLastNameError(getString(R.string.hnid_err_contain_limited_text));
        } else if (errCode == 70005006) {
            fragment.setError(getString(R.string.purchase_sharing_administrator_can_not_perform));
        }
    }

    /**
     * A non-empty signature is run through handleReverseOrderValue, and the listener gets that
     * processed text; an empty one shows not-set text and hands the empty value to the listener.
     */
    public void showSignature(String signature) {
        String signatureDisPlay = signature;
        AccountDetailItem signatureItem = adapter.getItem(signatureIndex);
        if (!TextUtils.isEmpty(signatureDisPlay)) {
            signatureDisPlay = BaseUtil.handleReverseOrderValue(
                    ApplicationContext.getInstance().getContext(), signatureDisPlay);
            signatureItem.title = signatureDisPlay;
        } else {
            signatureItem.title = getString(R.string.CloudSetting_not_set);
        }
        signatureItem.setClickListener(new SignatureClickListener(this, signatureDisPlay));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSuccess() {
        // Clears the stored authorization info for this context.
        HnIDApplicationContext.clearAuthorizationInfo(this);
    }

    @Override
    public void updateLoginID(String loginID) {
    }

    /**
     * The rows the presenter has no call for: the name rows and, where it is listed, the signature.
     */
    @Override
    public void refreshDetailViews() {
        // Overseas accounts use the single combined name row and stop there.
        UserInfo userInfo = presenter.getCurrentUserInfo();
        if (!isChinaSite) {
            updateFullName(userInfo.getFirstName(), userInfo.getLastName());
            return;
        }
        showName(userInfo.getFirstName());
        // The signature row exists only on a China ROM, so it is updated only there.
        if (PropertyUtils.isChinaROM()) {
            showSignature(userInfo.getUserSign());
        }
    }

    /**
     * This screen has no nickname, head picture, login id or real-name row.
     */
    @Override
    public void showMessage(String nickName) {
    }

    @Override
    public void showToast(String headPicUrl) {
    }

    @Override
    public void showErrorTip(boolean loginIdStatus, String loginID) {
    }

    @Override
    public void setButtonEnabled(boolean realName) {
    }

    @Override
    public void clearInput() {
    }

    @Override
    public void finishPage() {
        adapter.notifyDataSetChanged();
    }

    /**
     * 提示系统升级中
     */
    @Override
    public void hideLoading() {
        // Shows the system-upgrade notice as a long toast.
        ToastManager.showLongToast(this, getString(R.string.hnid_string_system_upgrade_tips));
    }

    /**
     * Whether buildItems listed the area row.
     */
    @Override
    public boolean isLoading() {
        return isChinaSite && PropertyUtils.isChinaROM();
    }

    /**
     * Whether buildItems listed the birthday row.
     */
    @Override
    public boolean hasPendingRequest() {
        return !isChinaSite || TextUtils.isEmpty(mHnIDContext.getHnAccount().getDisplayedName());
    }

    @Override
    public void updateLoginIDRedTipStatus() {

    }

    public void close() {
        finish();
    }

    /**
     * Writes to nameIndex, which only the China layout sets. A non-empty name is passed through
     * handleReverseOrderValue, and the listener receives that processed value.
     */
    public void showName(String displayedName) {
        LogX.i("DetailMoreActivity", "showName:", true);
        AccountDetailItem nameInfo = adapter.getItem(nameIndex);

        if (TextUtils.isEmpty(displayedName)) {
            nameInfo.title = getString(R.string.CloudSetting_not_set);
        } else {
            displayedName = BaseUtil.handleReverseOrderValue(
                    ApplicationContext.getInstance().getContext(), displayedName);
            nameInfo.title = displayedName;
        }
        nameInfo.setClickListener(new NameClickListener(this, displayedName));
        adapter.notifyDataSetChanged();

    }

    /**
     * Joins whichever parts are non-empty: ("Jo", "") gives "Jo", ("", "Li") gives "Li", ("Jo",
     * "Li") gives "Jo Li", and two empty parts give not-set text. The listener still gets both raw
     * parts.
     */
    public void updateFullName(String firstName, String lastName) {
        AccountDetailItem nameInfo = adapter.getItem(overseasNameIndex);

        if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
            nameInfo.title = getString(R.string.CloudSetting_not_set);
        } else if (TextUtils.isEmpty(firstName)) {
            nameInfo.title = lastName;
        } else if (TextUtils.isEmpty(lastName)) {
            nameInfo.title = firstName;
        } else {
            nameInfo.title = firstName + " " + lastName;
        }
        nameInfo.setClickListener(new OverseaNameClickListener(this, firstName, lastName));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showHint(String gender) {
        LogX.i("DetailMoreActivity", "showGender:", true);
        AccountDetailItem genderInfo = adapter.getItem(genderIndex);

        genderInfo.title = "0".equals(gender)
                ? getString(R.string.CloudSetting_gerder_man)
                : "1".equals(gender)
                        ? getString(R.string.CloudSetting_gerder_woman)
                        : "2".equals(gender)
                                ? getString(R.string.hnid_gender_secret)
                                : getString(R.string.CloudSetting_not_set);
        genderInfo.setClickListener(new GenderClickAction(this, gender));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateUserInfo(UserInfo userInfo, int updateMode) {
        // Forwards the edited info and mode to the presenter, which saves it.
        presenter.updateUserInfo(userInfo, updateMode);
    }

    @Override
    public void checkInput(UserInfo userInfo, int checkMode, int errTag) {
        // Sends the name check to the presenter's validateName with the same mode and tag.
        presenter.validateName(userInfo, checkMode, errTag);

    }

    @Override
    public View getScrollLayout() {
        return scrollView;
    }

    @Override
    public com.hihonor.hnid20.AccountPresenter getBasePresenter() {
        return presenter;
    }


    /**
     * The sequence after showing the dialog matches saveBirthDayTip (record click, hide tip),
     * followed by a click report.
     */
    public final void showBirthdayDialog(String birthday) {
        // accountId is the value last stored by saveCredentials and is null until it runs.
        birthdayDialog = BirthdayDialogFragment.newInstance(accountId, birthday);
        birthdayDialog.show(getFragmentManager(), "TAG_BIRTHDAY_DLG");
        presenter.saveBirthdayTipClicked();
        showNetworkError();
        startReport("HNID_CLICK_PERSIONAL_INFO_MORE_BIRTHDAY");
    }

    @NBSInstrumented
    public abstract class SafeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            // Every early return calls onClickEventExit, so it stays paired with the enter call
            // above.
            if (ClickUtils.isDoubleClick()) {
                LogX.i("DetailMoreActivity", "isDoubleClick() return", true);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Drops clicks while the birthday guide is pending, until 1 s after the automatic
            // dialog has opened.
            if (isGuideNeeded(DetailMoreActivity.this)) {
                LogX.i("DetailMoreActivity", "The automatic guidance pop-up window needs to pop "
                        + "up", true);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            onValidClick(v);
            NBSActionInstrumentation.onClickEventExit();
        }

        public abstract void onValidClick(View view);
    }

    /**
     * A row action with the same guards, for the *ClickAction rows.
     */
    public abstract class ClickAction extends SafeClickListener {
        @Override
        public void onValidClick(View view) {
            handleClick(view);
        }

        public abstract void handleClick(View v);
    }

    /**
     * Gives outside classes the flag that SafeClickListener checks.
     */
    public static boolean isGuideNeeded(DetailMoreActivity activity) {
        return activity.shouldShowGuide;
    }

    /**
     * Returns null before initView creates the presenter.
     */
    public static AccountDetailPresenter getPresenter(DetailMoreActivity activity) {
        return activity.presenter;
    }

    public static void openBirthdayDialog(DetailMoreActivity activity, String birthday) {
        activity.showBirthdayDialog(birthday);
    }

    /**
     * Entry point used by BirthdayRefreshCallback on configuration changes.
     */
    public static void refreshBirthdayDialog(DetailMoreActivity activity) {
        activity.updateBirthdayDialog();
    }
}
