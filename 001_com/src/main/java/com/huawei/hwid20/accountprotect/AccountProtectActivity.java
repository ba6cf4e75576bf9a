/*
 * Builds the account-protection screen as a RecyclerView of ProtectItem rows and acts as the view
 * for a ProtectPresenterImpl, whose results arrive through the show* methods. onCreate reads user
 * and account data from the intent, decides whether phone binding is allowed, and creates the
 * presenter. It then registers itself as the configuration-change callback and runs
 * doConfigurationChange, which resets the layout, recomputes row positions and rebuilds the list.
 * Row positions depend on orientation: in portrait or vertical display a head row comes first and
 * carries the security-level text, while otherwise that text goes into TextViews of a separate
 * head layout. Each show* method finds its row by the stored index, updates it in place and
 * refreshes the adapter.
 */
package com.huawei.hwid20.accountprotect;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.app.ActionBarEx;
import com.huawei.hwid.R;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.account.UserLoginInfo;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.datatype.selfservice.FaqData;
import com.huawei.hwid20.Base20Activity;

import d.c.j.b.f.AccountDialogs;
import d.c.j.d.e.AccountDeleter;
import d.c.j.d.e.DialogHelper;
import d.c.j.d.e.ScreenHelper;
import d.c.k.ConfigurationChangeCallback;
import d.c.k.ConfigurationChangeHandler;
import d.c.k.b.SpaceItemDecoration;
import d.c.k.d.ProtectAdapter;
import d.c.k.d.ProtectBindPhoneListener;
import d.c.k.d.ProtectCodeListener;
import d.c.k.d.ProtectDismissListener;
import d.c.k.d.ProtectItem;
import d.c.k.d.ProtectPresenter;
import d.c.k.d.ProtectPresenterImpl;
import d.c.k.d.ProtectPwdListener;
import d.c.k.d.ProtectScreenLockListener;
import d.c.k.d.ProtectSwitchListener;
import d.c.k.d.ProtectView;

import java.util.ArrayList;
import java.util.List;

public class AccountProtectActivity extends Base20Activity implements ProtectView, ConfigurationChangeCallback {

    private final static String TAG = "AccountProtectActivity";
    /**
     * Indexed by account level 0 to 2 (low, medium, high) and filled as coloured HTML by
     * initSecurityLevelTexts. The array is static, so every instance shares it.
     */
    public static String[] securityLevelTexts = new String[3];
    /**
     * Its %d is replaced by the leaked-password count in showProtectLevel. initSecurityLevelTexts
     * overwrites this default with a themed colour.
     */
    public static String securityLevelFormat = "<font color=#FF3320>%d<font>";
    public RecyclerView recyclerView;
    /**
     * Row positions in itemList, set by computeItemIndexes. headIndex is assigned only in portrait
     * or vertical display.
     */
    public int protectIndex;
    public int pwdIndex;
    public int emailIndex;
    public int screenLockIndex;
    public int codeIndex;
    public int headIndex;
    public ProtectAdapter adapter;
    public ProtectPresenter presenter;
    public List<ProtectItem> itemList = new ArrayList<>();
    public SpaceItemDecoration itemDecoration;
    public AlertDialog dialog;
    public boolean allowBindPhone;
    /**
     * Lets doConfigurationChange skip presenter.resume on its first run from onCreate, because
     * onResume resumes the presenter right after that.
     */
    public boolean isFirstConfig = true;

    @Override
    public void showBindPhoneFullDialog() {
        String message = getString(BaseUtil.isHonorBrand() ? R.string.CS_bind_phone_full_account_zj : R.string.CS_bind_phone_full_account);
        dialog = DialogHelper.createNoticeDialogBuilder(this, R.string.CS_notification, message).create();
        // The dialog is shown only while the activity is not finishing, so no window is attached
        // to an activity that is going away.
        if (dialog != null && !isFinishing()) {
            DialogHelper.applyDialogStyle(dialog);
            dialog.show();
        }
    }

    /**
     * Keeps the security-code row in step with showCode, using the list size as the test: the row
     * exists exactly when the size is greater than codeIndex. In portrait, codeIndex is 5, so a
     * five-row list gets the row inserted at position 5 and a six-row list is left alone. The
     * decoration is then replaced so that its spacing matches the new row count.
     */
    public final void updateSecurityCodeItem(boolean showCode) {
        if (showCode && itemList.size() <= codeIndex) {
            ProtectItem item = new ProtectItem(getString(R.string.hwid_string_get_security_code), getString(R.string.hwid_get_code_for_login), "", false);
            item.clickListener = new ProtectCodeListener(this);
            item.setTipVisibility(8);
            itemList.add(codeIndex, item);
            adapter.setData(itemList);
            updateItemDecoration(true);
        } else if (!showCode && itemList.size() > codeIndex) {
            itemList.remove(codeIndex);
            adapter.setData(itemList);
            updateItemDecoration(false);
        }
    }

    /**
     * The old decoration is removed first because RecyclerView keeps every decoration added, and
     * repeated calls would otherwise stack them. The tip variant also receives codeIndex, and both
     * variants start at protectIndex.
     */
    public final void updateItemDecoration(boolean showTip) {
        recyclerView.removeItemDecoration(itemDecoration);
        if (showTip) {
            itemDecoration = new SpaceItemDecoration(this, 1, codeIndex);
        } else {
            itemDecoration = new SpaceItemDecoration(this, 1);
        }
        itemDecoration.setStartIndex(protectIndex);
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Opens the FAQ page for faqType with request code 70001. showAccountProtectIcon passes the
     * leaked-password count as faqType.
     */
    class FaqClickListener implements View.OnClickListener {
        public int faqType;

        public FaqClickListener(int faqType) {
            this.faqType = faqType;
        }

        @Override
        public void onClick(View v) {
            AccountDeleter.startFaqActivity(AccountProtectActivity.this, new FaqData(AccountProtectActivity.this, String.valueOf(7000000), faqType, 2), false, 70001, null);
        }
    }

    public final void showScreenPwdTipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, DialogHelper.getDialogTheme(this));
        builder.setTitle(getString(R.string.hwid_string_set_screen_pwd_title));
        String message = getString(R.string.hwid_string_open_accountprotect_tip);
        // A null listener leaves the positive button with only its default action of closing the
        // dialog.
        builder.setPositiveButton(R.string.CS_i_known, null);
        builder.setMessage(message);
        dialog = builder.create();
        if (!isFinishing()) {
            DialogHelper.applyDialogStyle(dialog);
            dialog.show();
        }
    }

    /**
     * Acts only in landscape without vertical display, where the head is a separate layout. The
     * head fills the height and is four tenths of mScreenHeight wide; for example, a height of
     * 2400 gives (2400*4)/10 = 960.
     */
    public final void adjustHeadLayout() {
        if (BaseUtil.isScreenOriatationPortrait(this) || ScreenHelper.isVerticalDisplay(this)) {
            return;
        }
        LinearLayout layout = findViewById(R.id.hwid_account_protect20_head);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = (mScreenHeight * 4) / 10;
        layout.setLayoutParams(layoutParams);
        layout.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Portrait gives head 0, protect 1, password 2, email 3, screen lock 4 and code 5. Landscape
     * has no head row, so the same rows take 0 to 4 and codeIndex is 4.
     */
    public final void computeItemIndexes() {
        int index = 0;
        // the head item is only part of the list in the vertical layout
        if (BaseUtil.isScreenOriatationPortrait(this) || ScreenHelper.isVerticalDisplay(this)) {
            headIndex = index;
            index++;
        }
        protectIndex = index;
        index++;
        pwdIndex = index;
        index++;
        emailIndex = index;
        index++;
        screenLockIndex = index;
        index++;
        codeIndex = index;
    }

    public final void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Cleared first because this runs on every configuration change and the rows are inserted
        // at fixed indexes.
        itemList.clear();
        computeItemIndexes();
        // Uses the same orientation test as computeItemIndexes, so the head row is added exactly
        // when headIndex has just been assigned.
        if (BaseUtil.isScreenOriatationPortrait(this) || ScreenHelper.isVerticalDisplay(this)) {
            itemList.add(headIndex, new ProtectItem("", ""));
        }
        itemList.add(protectIndex, new ProtectItem(getString(R.string.CloudSetting_account_protect), getString(R.string.hwid_string_protect_summary), "", true));
        itemList.add(pwdIndex, new ProtectItem(getString(R.string.hwid_string_protect_account_pwd), "", "", false));
        itemList.add(emailIndex, new ProtectItem(getString(R.string.CloudSetting_account_protect_security_emailaddr),
                getString(R.string.CS_security_phone_email_new_summary), "", false));
        String screenLockSummary = getString(R.string.hwid_string_account_screen_lock_summary_zj);
        itemList.add(screenLockIndex, new ProtectItem(getString(R.string.hwid_string_protect_screen_lock_pwd), screenLockSummary, getString(R.string.CloudSetting_not_set), false));
        // A new adapter is built on every rebuild. Its rows hold these initial texts until the
        // show* methods update them.
        adapter = new ProtectAdapter(this, itemList, presenter);
        recyclerView.removeItemDecoration(itemDecoration);
        // The code row is not in a fresh list, so the plain decoration without codeIndex is used.
        itemDecoration = new SpaceItemDecoration(this, 1);
        itemDecoration.setStartIndex(protectIndex);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
    }

    public final void initSecurityLevelTexts() {
        // Level 2 uses one colour resource, while levels 0 and 1 and the count format share
        // another. Each entry is an HTML font span for Html.fromHtml.
        securityLevelTexts[2] = "<font color=" + DialogHelper.getColorString(getApplicationContext(), R.color.emui_color_4) + ">" + getString(R.string.hwid_string_protect_level_high) + "</font>";
        securityLevelTexts[1] = "<font color=" + DialogHelper.getColorString(getApplicationContext(), R.color.emui_color_8) + ">" + getString(R.string.hwid_string_protect_level_midium) + "</font>";
        securityLevelTexts[0] = "<font color=" + DialogHelper.getColorString(getApplicationContext(), R.color.emui_color_8) + ">" + getString(R.string.hwid_string_protect_level_low) + "</font>";
        securityLevelFormat = "<font color=" + DialogHelper.getColorString(getApplicationContext(), R.color.emui_color_8) + ">%d</font>";
    }

    @Override
    public void doConfigurationChange(Activity mActivity) {
        // Inflates the layout again, so initViews has to follow to find the new RecyclerView and
        // rebuild the rows from their initial texts.
        setContentView(R.layout.cloudsetting_layout_accountprotect20_activity);
        LogX.i(TAG, "doConfigurationChange", true);
        new ConfigurationChangeHandler().doConfigurationChange(this);
        initViews();
        if (!isFirstConfig) {
            presenter.resume();
        }
        isFirstConfig = false;
    }

    public final void initViews() {
        adjustHeadLayout();
        recyclerView = findViewById(R.id.account_protect_list_view_entries);
        initList();
    }

    @Override
    public void showPasswordStatus(boolean showIt) {
        // Nothing changes when the adapter returns no item at pwdIndex. When showIt is false the
        // row shows the simple-password summary with its tip; when true it shows the high-level
        // summary without the tip.
        ProtectItem item = adapter.getItem(pwdIndex);
        if (item != null) {
            item.summaryColor = R.color.emui_color_gray_7;
            if (!showIt) {
                item.summary = getString(R.string.hwid_pwd_simple_summary);
                item.setTipVisibility(0);
            } else {
                item.setTipVisibility(8);
                item.summary = getString(R.string.hwid_pwd_high_level_summary);
            }
            item.statusText = "";
            item.clickListener = new ProtectPwdListener(this);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSecurityPhoneEmail() {
        ProtectItem item = adapter.getItem(emailIndex);
        if (item != null) {
            // The title mentions the phone only when allowBindPhone was set in onCreate.
            if (allowBindPhone) {
                item.title = getString(R.string.CloudSetting_account_protect_security_phone_and_emailaddr_new);
            } else {
                item.title = getString(R.string.CloudSetting_account_protect_security_emailaddr);
            }
            int bindType = presenter.getBindType();
            LogX.i(TAG, "bindType = " + bindType, true);
            item.summary = getString(R.string.hwid_has_secret_phone_summary_new);
            item.summaryColor = R.color.emui_color_gray_7;
            // bindType 0 gives the not-set summary with a tip, 6 and 7 give the two safe-account
            // summaries (with a tip only for 6), and any other value keeps the default summary set
            // above without a tip.
            if (0 == bindType) {
                item.summary = getString(R.string.hwid_not_set_secure_phone);
                item.setTipVisibility(0);
            } else if (6 == bindType) {
                item.summary = getString(R.string.hwid_string_safe_account_sub_1st);
                item.setTipVisibility(0);
            } else if (7 == bindType) {
                item.summary = getString(R.string.hwid_string_safe_account_sub_2nd);
                item.setTipVisibility(8);
            } else {
                item.setTipVisibility(8);
            }
            item.clickListener = new ProtectBindPhoneListener(this);
            item.showWarning = presenter.shouldShowBindWarning();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the presenter after the base class has handled it.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogX.i(TAG, "onCreate protect", true);
        // A missing extra gives null for the parcelables and false for the two flags. The account
        // list is searched for an account of type "6".
        UserInfo info = getIntent().getParcelableExtra("userinfo");
        UserLoginInfo loginInfo = getIntent().getParcelableExtra("USERLOGININFO");
        ArrayList<UserAccountInfo> accountInfos = getIntent().getParcelableArrayListExtra("user_account_info_list");
        boolean isFromSettingPush = getIntent().getBooleanExtra("upgrade_account_protect_prompt", false);
        boolean isNetworkRefresh = getIntent().getBooleanExtra("networkRefresh", false);
        UserAccountInfo emailAccout = UserAccountInfo.getAccountByType(accountInfos, "6");
        // Phone binding is allowed when the context allows it or when a type "6" account exists.
        allowBindPhone = mHwIDContext.isAllowBindPhone() || null != emailAccout;
        LogX.i(TAG, "mIsCurrentSiteSupportPhone == " + allowBindPhone, false);
        initSecurityLevelTexts();
        // The callback and the presenter are set up before doConfigurationChange because initList
        // passes the presenter to the new adapter.
        setOnConfigurationChangeCallback(this);
        presenter = new ProtectPresenterImpl(mHwIDContext.getHwAccount(), info, loginInfo, accountInfos, isFromSettingPush, isNetworkRefresh,
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this, allowBindPhone);
        presenter.init(getIntent());
        // The presenter is also stored in basePresenter for the base activity.
        basePresenter = presenter;
        doConfigurationChange(this);
        setEMUI10StatusBarColor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != dialog) {
            dialog.dismiss();
        }
        // The leave event is reported on every destroy, including one caused by a configuration
        // change that rebuilds the activity.
        reportEvent("HWID_LEAVE_ACCOUNT_PROTECT_ACTIVITY");
    }

    @Override
    public void onResume() {
        LogX.i(TAG, "onResume", true);
        super.onResume();
        presenter.resume();
    }

    @Override
    public void showScreenLockStatus(boolean isSetScreenLock) {
        ProtectItem item = adapter.getItem(screenLockIndex);
        if (item != null) {
            // When no lock is set, the row gets a warning, a tip and the no-lock summary; when a
            // lock is set, all three are cleared. The row is enabled in both cases.
            item.statusText = getString(isSetScreenLock ? R.string.hwid_string_hava_set : R.string.CloudSetting_not_set);
            item.summaryColor = R.color.emui_color_gray_7;
            if (!isSetScreenLock) {
                item.summary = getString(R.string.hwid_no_lock_summary);
                item.showWarning = true;
                item.setTipVisibility(0);
            } else {
                item.setTipVisibility(8);
                item.summary = getString(R.string.hwid_string_account_screen_lock_summary_zj);
                item.showWarning = false;
            }
            item.enabled = true;
            item.clickListener = new ProtectScreenLockListener(this);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showProtectOpenedToast() {
        DialogHelper.showToast(this, getString(R.string.hwid_string_has_open_accountprotect), 0);
    }

    @Override
    public void showAccountProtect(int status, boolean showSecurityCode) {
        LogX.i(TAG, "showAccountProtect:" + status, true);
        ProtectItem item = adapter.getItem(protectIndex);
        if (item != null) {
            // Status 0 gives the closed summary with a tip, status 1 fills the protect summary
            // with the upgrade text, and 2 keeps the opened summary. Any other value keeps the
            // opened summary but leaves summaryColor unchanged.
            item.summary = getString(R.string.hwid_open_protect_summary);
            item.protectStatus = status;
            item.setTipVisibility(8);
            if (0 == status) {
                item.summary = getString(R.string.hwid_close_protect_summary);
                item.summaryColor = R.color.emui_color_gray_7;
                item.setTipVisibility(0);
            } else if (1 == status) {
                item.summary = getString(R.string.hwid_string_protect_summary, getString(R.string.hwid_string_upgrade_account_protect));
                item.summaryColor = R.color.emui_color_gray_7;
            } else if (2 == status) {
                item.summaryColor = R.color.emui_color_gray_7;
            }
            item.clickListener = new ProtectSwitchListener(this);
        }
        // The code row is synced even when the protect row is missing.
        updateSecurityCodeItem(showSecurityCode);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAccountProtectIcon(int protectLevel, int leakPwdCount) {
        // isFrozen is true only for protectLevel 2 and is passed as the end icon's flag.
        boolean isFrozen = false;
        if (2 == protectLevel) {
            isFrozen = true;
        }
        // Icons are set only when the extended action bar is enabled and the ActionBarEx class
        // exists at runtime. Any exception from it is logged and ignored.
        if (DialogHelper.actionBarExEnabled && BaseUtil.isExsitOfClass("com.huawei.android.app.ActionBarEx")) {
            ActionBar bar = getActionBar();
            try {
                if (BaseUtil.isEmui3Version(this)) {
                    ActionBarEx.setEndIcon(bar, isFrozen, getResources().getDrawable(R.drawable.cloudsetting_account_protect_icon_normal_emui3),
                            new FaqClickListener(leakPwdCount));
                } else {
                    ActionBarEx.setEndIcon(bar, isFrozen, getResources().getDrawable(R.drawable.cloudsetting_account_protect_icon_drawable_emui5),
                            new FaqClickListener(leakPwdCount));
                }
                ActionBarEx.setStartIcon(bar, false, getResources().getDrawable(R.drawable.cloudsetting_account_protect_icon_drawable_emui5), null);
            } catch (Exception e) {
                LogX.e(TAG, "error = " + e.getClass().getSimpleName(), true);
            }
        } else {
            LogX.i(TAG, "showAccountProtectIcon error", true);
        }
    }

    @Override
    public void showProtectLevel(int accountLevel, int pwdLeakCount) {
        String leakPwdRes = "", levelRes;
        // An accountLevel of 3 or more gives an empty level text.
        if (accountLevel < securityLevelTexts.length) {
            levelRes = getString(R.string.hwid_string_protect_level, securityLevelTexts[accountLevel]);
        } else {
            levelRes = "";
        }
        if (pwdLeakCount > 0) {
            // The plural form is chosen by the count, then the digits of the count in the text are
            // wrapped in securityLevelFormat. For example, 3 becomes the font span around 3.
            // String.replace changes every occurrence of those digits in the text.
            leakPwdRes = getResources().getQuantityString(R.plurals.hwid_string_protect_level_description_new, pwdLeakCount, pwdLeakCount)
                    .replace(String.valueOf(pwdLeakCount), String.valueOf(securityLevelFormat.replace("%d", String.valueOf(pwdLeakCount))));
        } else {
            // A count of zero or less uses the zero plural form without colouring.
            leakPwdRes = getResources().getQuantityString(R.plurals.hwid_string_protect_level_description_new, 0, 0);

        }
        // In portrait the texts are stored in the head row for the adapter to render. Otherwise
        // they are written straight into the TextViews as HTML, and the description is hidden at
        // level 2.
        if (BaseUtil.isScreenOriatationPortrait(this) || ScreenHelper.isVerticalDisplay(this)) {
            ProtectItem item = adapter.getItem(headIndex);
            if (item != null) {
                item.levelText = levelRes;
                item.levelDescription = leakPwdRes;
            }
        } else {
            TextView textViewLevel = findViewById(R.id.hwid_textview_security_level);
            TextView textViewLevelDesc = findViewById(R.id.hwid_textview_security_level_description);
            if (textViewLevel != null) {
                textViewLevel.setText(Html.fromHtml(levelRes), TextView.BufferType.SPANNABLE);
            }

            if (textViewLevelDesc != null) {
                if (2 == accountLevel) {
                    textViewLevelDesc.setVisibility(View.GONE);
                } else {
                    textViewLevelDesc.setVisibility(View.VISIBLE);
                }
                textViewLevelDesc.setText(Html.fromHtml(leakPwdRes), TextView.BufferType.SPANNABLE);
            }
        }
    }

    @Override
    public void reportEvent(String report) {
        HiAnalyticsUtil.getInstance().onEventReport(report, "", AnaHelper.getScenceDes(false, null), new String[]{AccountProtectActivity.class.getSimpleName()});
    }

    @Override
    public void showRequestError(Bundle b, int errorCode) {
        // The dismiss listener is attached after show, and it runs when the error dialog closes.
        AlertDialog error = AccountDialogs.createErrorDialog(this);
        DialogHelper.applyDialogStyle(error);
        error.show();
        error.setOnDismissListener(new ProtectDismissListener(this));
    }

    /**
     * The static accessors expose instance state to code outside this class. Both transaction-id
     * accessors return mTransID.
     */
    public static ProtectPresenter getPresenter(AccountProtectActivity activity) {
        return activity.presenter;
    }

    public static void showScreenPwdTipDialog(AccountProtectActivity activity) {
        activity.showScreenPwdTipDialog();
    }

    public static String getTransId(AccountProtectActivity activity) {
        return activity.mTransID;
    }

    public static String getCurrentTransId(AccountProtectActivity activity) {
        return activity.mTransID;
    }

    public static ProtectAdapter getAdapter(AccountProtectActivity activity) {
        return activity.adapter;
    }
}
