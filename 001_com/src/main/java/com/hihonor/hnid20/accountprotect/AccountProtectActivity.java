/*
 * Shows the account protection settings screen as a recycler list and keeps it in sync with a
 * presenter built from the launching intent's extras. The activity is handed to that presenter as
 * its UiCallback. Each callback rewrites one row, found at a position that computeItemIndexes
 * derives from the orientation, and then refreshes the adapter. Rows are the header, account
 * protection, password, phone/email binding, screen lock and an optional security code row. On
 * every configuration change the layout and list are rebuilt from scratch, so after the first
 * build the presenter is resumed to fill the fresh rows again. Rows share the items list, the
 * index fields and the static level strings.
 */
package com.hihonor.hnid20.accountprotect;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.asmapi.AccountProtectItem;
import com.ixdario.fido.asmapi.AccountProtectPresenter;
import com.ixdario.fido.asmapi.BaseAccountProtectPresenter;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DefaultConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.FeatureFlags;
import com.hihonor.hnid.common.util.UIUtil;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.UiCallback;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.UserLoginInfo;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.selfservice.FaqData;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.accountdetail.MultipleItemDecorationGray;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity holding the list state; the index fields are only valid after computeItemIndexes has
 * run for the current layout.
 */
@NBSInstrumented
public class AccountProtectActivity extends Base20Activity implements UiCallback, ConfigChangeListener {
    private static final String TAG = "AccountProtectActivity";

    /**
     * Fallback number markup until initSecurityLevelTexts replaces levelNumberFormat; "%d" is
     * substituted with String.replace in onSizeChanged, not with String.format.
     */
    private static final String DEFAULT_SECURITY_LEVEL_FORMAT = "<font color=#FF3320>%d<font>";

    /**
     * Static, so it is shared by every instance and rewritten by each instance's
     * initSecurityLevelTexts call.
     */
    public static String levelNumberFormat = DEFAULT_SECURITY_LEVEL_FORMAT;

    /**
     * Indexed by the presenter's totalCount in onSizeChanged: slot 0 is low, 1 medium, 2 high,
     * each stored as HTML font markup.
     */
    public static String[] securityLevelTexts = new String[3];

    public BaseAccountProtectPresenter presenter;

    public AlertDialog dialog;

    /**
     * Row positions inside items, all set by computeItemIndexes; headerIndex is only meaningful in
     * portrait or on a pad, where a header row exists.
     */
    public int headerIndex;

    public int accountProtectIndex;

    public int passwordIndex;

    public int phoneBindIndex;

    public int screenLockIndex;

    /**
     * One past screenLockIndex; the security code row exists exactly when items.size() is greater
     * than this value.
     */
    public int securityCodeIndex;

    public HwRecyclerView recyclerView;

    public MultipleItemDecorationGray itemDecoration;

    public AccountProtectAdpater adapter;

    /**
     * True when binding a phone is allowed for the site or the user already has an account of type
     * "6"; decides the phone/email row title in onCancel.
     */
    public boolean isPhoneBindable;

    /**
     * Lets the first doConfigurationChange, called from onCreate, skip presenter.resume, since
     * onResume resumes it right afterwards.
     */
    public boolean isFirstConfigChange = true;

    /**
     * Backing rows for the adapter; cleared and refilled by initList, and updateSecurityCodeItem
     * inserts or removes the security code row and hands the list back through
     * adapter.replaceItems.
     */
    public List<AccountProtectItem> items = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Instrumentation begin marker; every exit from onCreate must reach the matching end
        // marker.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        LogX.i(TAG, "onCreate protect", true);
        UserInfo userInfo = getIntent().getParcelableExtra("userinfo");
        UserLoginInfo loginInfo = getIntent().getParcelableExtra("USERLOGININFO");
        ArrayList<UserAccountInfo> accountList = getIntent().getParcelableArrayListExtra("user_account_info_list");
        boolean isNewUser = getIntent().getBooleanExtra("upgrade_account_protect_prompt", false);
        boolean networkRefresh = getIntent().getBooleanExtra("networkRefresh", false);
        // Looks up the type "6" entry in the account list; a null result only means the
        // phone-binding check falls back to the site permission.
        UserAccountInfo info = UserAccountInfo.getAccountByType(accountList, "6");
        isPhoneBindable = mHnIDContext.isAllowBindPhone() || info != null;
        LogX.i(TAG, "mIsCurrentSiteSupportPhone == " + isPhoneBindable, false);

        // Level strings are filled before the presenter is created and initialised, so
        // onSizeChanged can index them.
        initSecurityLevelTexts();
        setOnConfigurationChangeCallback(this);

        presenter = new AccountProtectPresenter(mHnIDContext.getHnAccount(), userInfo, loginInfo,
                accountList, isNewUser, networkRefresh, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()),
                this, isPhoneBindable);
        presenter.init(getIntent());
        // Stores the presenter in the base class field as well, so base activity logic works on
        // the same instance.
        this.basePresenter = presenter;
        // If the activity is already finishing at this point, for example after presenter.init, no
        // layout is built; the end marker is still recorded before returning.
        if (isFinishing()) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Builds the layout and list the first time; isFirstConfigChange is still true here, so no
        // resume happens yet.
        doConfigurationChange(this);
        setMagic10StatusBarColor();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses whichever dialog was last stored so it does not outlive the window.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Reports the leave event through onMessage, which tags it with this class name.
        onMessage("HNID_LEAVE_ACCOUNT_PROTECT_ACTIVITY");
    }

    /**
     * These overrides only wrap the superclass call with instrumentation hooks, begin before and
     * end after super.
     */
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

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        LogX.i(TAG, "onResume", true);
        super.onResume();
        // Resume lets the presenter push fresh state through the UiCallback methods after
        // returning from other screens.
        presenter.resume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded unchanged to the presenter, which owns every request code started
        // from this screen.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        // Replacing the content view discards the old recycler view and adapter, so initViews
        // rebuilds them and all row state set by earlier callbacks is lost.
        setContentView(R.layout.cloudsetting_layout_accountprotect20_activity);
        LogX.i(TAG, "doConfigurationChange", true);
        new DefaultConfigChangeListener().doConfigurationChange(this);
        initViews();
        // On later configuration changes the rebuilt rows hold only defaults, so the presenter is
        // resumed to refill them.
        if (!isFirstConfigChange) {
            presenter.resume();
        }
        isFirstConfigChange = false;
    }

    @Override
    public void onPositionChanged(int currentLevel, int resId) {
        // The help icon is only visible when currentLevel equals 2; resId is reused as the FAQ id
        // opened by its click listener.
        boolean showHelpDrawable = currentLevel == 2;
        // Action bar icons are only touched when the feature flag is on and the action bar
        // extension class exists at runtime; otherwise only a log line is written.
        if (FeatureFlags.isEnabled() && BaseUtil.isExsitOfClass("com.hihonor.android.app.ActionBarEx")) {
            ActionBar actionBar = getActionBar();
            try {
                // The version check picks which drawable variant backs the end icon; the listener
                // is the same either way.
                if (BaseUtil.isMagic3Version(this)) {
                    MagicUtil.setEndIcon(actionBar, showHelpDrawable, getResources(
                            ).getDrawable(R.drawable.cloudsetting_account_protect_icon_normal_magic3),
                            new FaqClickListener(resId));
                } else {
                    MagicUtil.setEndIcon(actionBar, showHelpDrawable, getResources(
                            ).getDrawable(R.drawable.cloudsetting_account_protect_icon_drawable_magic5),
                            new FaqClickListener(resId));
                }
                // The start icon is always set hidden, with no listener.
                MagicUtil.setStartIcon(actionBar, false, getResources(
                        ).getDrawable(R.drawable.cloudsetting_account_protect_icon_drawable_magic5), null);
            } catch (Exception e) {
                // Any failure while decorating the action bar is logged by exception class name
                // only, and the screen carries on.
                LogX.e(TAG, "error = " + e.getClass().getSimpleName(), true);
            }
        } else {
            LogX.i(TAG, "showAccountProtectIcon error", true);
        }
    }

    @Override
    public void onResult(Bundle resulBundle, int requestCode) {
        // Shows an info dialog; when it is dismissed the list is redrawn so rows reflect any
        // change made meanwhile.
        Dialog acountProtectIconDialog = HeadPicUtil.createInfoDialog(this);
        DialogHelper2.enableDialogCutoutMode(acountProtectIconDialog);
        acountProtectIconDialog.show();
        acountProtectIconDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The adapter may not exist yet if the layout was never built, hence the null
                // check.
                if (getAdapter(AccountProtectActivity.this) != null) {
                    getAdapter(AccountProtectActivity.this).notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onStart2() {
        DialogHelper2.showToastWithTheme(this, getString(R.string.hnid_string_has_open_accountprotect), 0);
    }

    @Override
    public void onMessage(String messageId) {
        // Each message id becomes an analytics event tagged with this activity's class name.
        HiAnalyticsUtil.getInstance().onEventReport(messageId, "", AnaHelper.getScenceDes(false, null),
                new String[]{AccountProtectActivity.class.getSimpleName()});
    }

    @Override
    public void onCancel() {
        // getItem may return null, for example before the list exists, in which case nothing is
        // updated.
        AccountProtectItem phoneAndMailItem = adapter.getItem(phoneBindIndex);
        if (phoneAndMailItem != null) {
            if (isPhoneBindable) {
                phoneAndMailItem.title = getString(
                        R.string.CloudSetting_account_protect_security_phone_and_emailaddr_new);
            } else {
                phoneAndMailItem.title = getString(R.string.CloudSetting_account_protect_security_emailaddr);
            }
            // Status codes from the presenter: 0 means not set, and 6 and 7 select the two
            // safe-account texts. Any other value keeps the default summary set just below.
            int isSettedPhone = presenter.getVerifyStatus();
            LogX.i(TAG, "bindType = " + isSettedPhone, true);
            // Defaults are set first and only overridden by the branches. Visibility 0 and 8 match
            // View.VISIBLE and View.GONE, so codes 0 and 6 show the warning while 7 and the rest
            // hide it.
            phoneAndMailItem.summary = getString(R.string.hnid_has_secret_phone_summary_new);
            phoneAndMailItem.summaryColor = R.color.magic_color_gray_7;
            if (isSettedPhone == 0) {
                phoneAndMailItem.summary = getString(R.string.hnid_not_set_secure_phone);
                phoneAndMailItem.setWarningIconVisibility(0);
            } else if (isSettedPhone == 6) {
                phoneAndMailItem.summary = getString(R.string.hnid_string_safe_account_sub_1st);
                phoneAndMailItem.setWarningIconVisibility(0);
            } else if (isSettedPhone == 7) {
                phoneAndMailItem.summary = getString(R.string.hnid_string_safe_account_sub_2nd);
                phoneAndMailItem.setWarningIconVisibility(8);
            } else {
                phoneAndMailItem.setWarningIconVisibility(8);
            }
            phoneAndMailItem.clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    getPresenter(AccountProtectActivity.this).clickVerifyAccounts();
                    NBSActionInstrumentation.onClickEventExit();
                }
            };
            // Whether the row is marked active comes from the presenter rather than from the
            // status code.
            phoneAndMailItem.active = presenter.hasActiveAccount();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFinish() {
        String warnText;
        // The branch check picks which warning text the dialog shows; the dialog itself is built
        // the same way in both cases.
        if (BaseUtil.isHonorBrand()) {
            warnText = getString(R.string.CS_bind_phone_full_account_zj);
        } else {
            warnText = getString(R.string.CS_bind_phone_full_account);
        }
        AlertDialog.Builder builder = UIUtil.createCommonDialog(this, R.string.CS_notification, warnText, false);
        // Stored in the dialog field so onDestroy can dismiss it.
        dialog = builder.create();
        // The dialog is not shown on a finishing activity, whose window may already be going away.
        if (dialog != null && !isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(dialog);
            dialog.show();
        }
    }

    @Override
    public void onEnabledChanged(boolean isHighLevelPassword) {
        // Password row: a weak password gets the simple summary with a visible warning, a
        // high-level one the strong summary with the warning hidden.
        AccountProtectItem pswItem = adapter.getItem(passwordIndex);
        if (pswItem != null) {
            pswItem.summaryColor = R.color.magic_color_gray_7;
            if (!isHighLevelPassword) {
                pswItem.summary = getString(R.string.hnid_pwd_simple_summary);
                pswItem.setWarningIconVisibility(0);
            } else {
                pswItem.setWarningIconVisibility(8);
                pswItem.summary = getString(R.string.hnid_pwd_high_level_summary);
            }
            // Clears any status text so only the summary describes the password.
            pswItem.statusText = "";
            pswItem.clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    getPresenter(AccountProtectActivity.this).clickChangePassword();
                    // Each tap on the password row is also reported with this screen's transaction
                    // id.
                    HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_MODIFY_PWD",
                            getTransIdForPassword(AccountProtectActivity.this),
                            AnaHelper.getScenceDes(false, "normal"));
                    NBSActionInstrumentation.onClickEventExit();
                }
            };
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSizeChanged(int totalCount, int enableCount) {
        String level = "";
        // An out-of-range totalCount leaves level empty rather than indexing past the array.
        if (totalCount < securityLevelTexts.length) {
            level = getString(R.string.hnid_string_protect_level, new Object[]{securityLevelTexts[totalCount]});
        }
        String protectedProjests = "";
        // Example: enableCount 3 fetches the plural text for 3. Every "3" in it is then replaced
        // by levelNumberFormat with "%d" set to 3, so the number is shown coloured.
        if (enableCount > 0) {
            String singlePlatureFormat = getResources().getQuantityString(
                    R.plurals.hnid_string_protect_level_description_new, enableCount,
                    new Object[]{Integer.valueOf(enableCount)});
            protectedProjests = singlePlatureFormat.replace(String.valueOf(enableCount),
                    String.valueOf(levelNumberFormat.replace(
                            "%d", String.valueOf(enableCount))));
        } else {
            // With zero enabled items, the plural text for 0 is used without colouring the number.
            protectedProjests = getResources().getQuantityString(
                    R.plurals.hnid_string_protect_level_description_new, 0, new Object[]{Integer.valueOf(0)});
        }
        // Portrait or pad: level and description are kept on the header row. Otherwise they go
        // straight into the separate head text views.
        if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isPad(this)) {
            AccountProtectItem item = adapter.getItem(headerIndex);
            if (item != null) {
                item.level = level;
                item.description = protectedProjests;
            }
        } else {
            HwTextView levelTextView = (HwTextView) findViewById(R.id.hwid_textview_security_level);
            HwTextView levelDescTextview = (HwTextView) findViewById(R.id.hwid_textview_security_level_description);
            if (levelTextView != null) {
                levelTextView.setText(Html.fromHtml(level), TextView.BufferType.SPANNABLE);
            }
            if (levelDescTextview != null) {
                // In the landscape head the description is hidden at the top level, totalCount 2,
                // and shown for lower levels.
                if (totalCount == 2) {
                    levelDescTextview.setVisibility(View.GONE);
                } else {
                    levelDescTextview.setVisibility(View.VISIBLE);
                }
                levelDescTextview.setText(Html.fromHtml(protectedProjests), TextView.BufferType.SPANNABLE);
            }
        }
    }

    @Override
    public void onStateChanged(int stateType, boolean isOpen) {
        LogX.i(TAG, "showAccountProtect:" + stateType, true);
        AccountProtectItem protectItem = adapter.getItem(accountProtectIndex);
        if (protectItem != null) {
            // The open summary and a hidden warning are the defaults that the branches below
            // override.
            protectItem.summary = getString(R.string.hnid_open_protect_summary);
            protectItem.status = stateType;
            protectItem.setWarningIconVisibility(8);
            if (stateType == 0) {
                protectItem.summary = getString(R.string.hnid_close_protect_summary);
                protectItem.summaryColor = R.color.magic_color_gray_7;
                protectItem.setWarningIconVisibility(0);
            } else if (stateType == 1) {
                protectItem.summary = getString(R.string.hnid_string_protect_summary,
                        new Object[]{getString(R.string.hnid_string_upgrade_account_protect)});
                protectItem.summaryColor = R.color.magic_color_gray_7;
            } else if (stateType == 2) {
                protectItem.summaryColor = R.color.magic_color_gray_7;
            }
            protectItem.clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    getPresenter(AccountProtectActivity.this).checkProtectStatusAndRoute();
                    NBSActionInstrumentation.onClickEventExit();
                }
            };
        }
        // Runs even when the protection row is missing, so the security code row follows isOpen
        // whenever state changes.
        updateSecurityCodeItem(isOpen);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onVisibilityChanged(boolean isLogined) {
        // Screen lock row: a set lock shows the set status with the warning hidden and active
        // false. No lock shows the not-set status with the warning visible and active true.
        AccountProtectItem item = adapter.getItem(screenLockIndex);
        if (item != null) {
            item.statusText = getString(isLogined ? R.string.hnid_string_hava_set : R.string.CloudSetting_not_set);
            item.summaryColor = R.color.magic_color_gray_7;
            if (isLogined) {
                item.setWarningIconVisibility(8);
                item.summary = getString(R.string.hnid_string_account_screen_lock_summary_zj);
                item.active = false;
            } else {
                item.summary = getString(R.string.hnid_no_lock_summary);
                item.active = true;
                item.setWarningIconVisibility(0);
            }
            // The row stays enabled in both cases so its click listener keeps working.
            item.enabled = true;
            item.clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // Tapping only opens an explanatory dialog and reports the click; no setting
                    // is changed here.
                    openSetScreenPwdDialog(AccountProtectActivity.this);
                    HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_ACCOUNT_PROTECT_SET_LOCKSCREEN",
                            getTransIdForProtect(AccountProtectActivity.this),
                            AnaHelper.getScenceDes(false, "normal"));
                    NBSActionInstrumentation.onClickEventExit();
                }
            };
            adapter.notifyDataSetChanged();
        }
    }

    public final void updateSecurityCodeItem(boolean isOpen) {
        // Inserts only when the row is absent and removes only when present, so repeated calls
        // with the same flag do nothing. Example: portrait indexes 0..4 plus code 5 give a base
        // size of 5. Open inserts at 5 and closed removes position 5.
        if (isOpen && items.size() <= securityCodeIndex) {
            AccountProtectItem item = new AccountProtectItem(getString(R.string.hnid_string_get_security_code),
                    getString(R.string.hnid_get_code_for_login), "", false);
            item.clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    getPresenter(AccountProtectActivity.this).clickProtectSettings();
                    NBSActionInstrumentation.onClickEventExit();
                }
            };
            item.setWarningIconVisibility(8);
            items.add(securityCodeIndex, item);
            adapter.replaceItems(items);
            // Decorations are rebuilt whenever the row count changes so the security code position
            // is accounted for.
            updateItemDecoration(true);
        } else if (!isOpen && items.size() > securityCodeIndex) {
            items.remove(securityCodeIndex);
            adapter.replaceItems(items);
            updateItemDecoration(false);
        }
    }

    public final void adjustHeadLayout() {
        // Only landscape phones get a side head. Height -1 is MATCH_PARENT and width is 40% of
        // mScreenHeight, so 1080 gives 432. Gravity 16 is Gravity.CENTER_VERTICAL.
        if (!BaseUtil.isScreenOriatationPortrait(this) && !DeviceUtils3.isPad(this)) {
            LinearLayout head = (LinearLayout) findViewById(R.id.hwid_account_protect20_head);
            ViewGroup.LayoutParams lp = head.getLayoutParams();
            lp.height = -1;
            lp.width = (mScreenHeight * 4) / 10;
            head.setLayoutParams(lp);
            head.setGravity(16);
        }
    }

    public final void computeItemIndexes() {
        // Positions follow the list order. With a header (portrait or pad) they are protect 1,
        // password 2, phone 3, lock 4, code 5. Without it they are 0, 1, 2, 3 and code 4.
        int currentIndex = 0;
        if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isPad(this)) {
            headerIndex = 0;
            currentIndex = 0 + 1;
        }
        accountProtectIndex = currentIndex;
        currentIndex++;
        passwordIndex = currentIndex;
        currentIndex++;
        phoneBindIndex = currentIndex;
        currentIndex++;
        screenLockIndex = currentIndex;
        // The security code index is reserved after the lock row but filled only by
        // updateSecurityCodeItem.
        securityCodeIndex = currentIndex + 1;
    }

    public final void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Clearing first means a rebuild after a configuration change never keeps rows from the
        // previous layout.
        items.clear();
        computeItemIndexes();

        // The header row is an empty placeholder whose level and description are filled later by
        // onSizeChanged.
        if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isPad(this)) {
            items.add(headerIndex, new AccountProtectItem("", ""));
        }

        // Rows are added in index order, so each add at its index is effectively an append.
        items.add(accountProtectIndex, new AccountProtectItem(getString(R.string.CloudSetting_account_protect),
                getString(R.string.hnid_string_protect_summary), "", true));
        items.add(passwordIndex, new AccountProtectItem(getString(R.string.hnid_string_protect_account_pwd),
                "", "", false));
        items.add(phoneBindIndex, new AccountProtectItem(
                getString(R.string.CloudSetting_account_protect_security_emailaddr),
                getString(R.string.CS_security_phone_email_new_summary), "", false));

        String lockScreenSummary;
        lockScreenSummary = getString(R.string.hnid_string_account_screen_lock_summary_zj);
        items.add(screenLockIndex, new AccountProtectItem(getString(R.string.hnid_string_protect_screen_lock_pwd),
                lockScreenSummary, getString(R.string.CloudSetting_not_set), false));

        // A new adapter is created on every rebuild; the callbacks later reach rows through
        // getItem on this adapter.
        adapter = new AccountProtectAdpater(this, items, presenter);
        // The previous decoration is removed before a new one is added, so rebuilds do not stack
        // decorations.
        recyclerView.removeItemDecoration(itemDecoration);
        itemDecoration = new MultipleItemDecorationGray(this, 1);
        // The account protection row position is registered as a skip position on the decoration.
        itemDecoration.addSkipPositions(accountProtectIndex);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
    }

    public final void initSecurityLevelTexts() {
        // Fills the level array high, medium, low, wrapping each text in a font tag with a colour
        // from resources.
        String priority3 = getString(R.string.hnid_string_protect_level_high);
        String priority2 = getString(R.string.hnid_string_protect_level_midium);
        String priority1 = getString(R.string.hnid_string_protect_level_low);
        // High uses magic_color_4, while medium, low and the number markup all use magic_color_8.
        securityLevelTexts[2] = "<font color=" + DialogHelper2.getColorHex(
                getApplicationContext(), R.color.magic_color_4) + ">" + priority3 + "</font>";
        securityLevelTexts[1] = "<font color=" + DialogHelper2.getColorHex(
                getApplicationContext(), R.color.magic_color_8) + ">" + priority2 + "</font>";
        securityLevelTexts[0] = "<font color=" + DialogHelper2.getColorHex(
                getApplicationContext(), R.color.magic_color_8) + ">" + priority1 + "</font>";
        levelNumberFormat = "<font color=" + DialogHelper2.getColorHex(
                getApplicationContext(), R.color.magic_color_8) + ">%d</font>";
    }

    public final void updateItemDecoration(boolean hasSms) {
        recyclerView.removeItemDecoration(itemDecoration);
        if (hasSms) {
            // With the security code row present, its index is passed to the decoration. Otherwise
            // the plain constructor is used, as in initList.
            itemDecoration = new MultipleItemDecorationGray(this, 1, securityCodeIndex);
        } else {
            itemDecoration = new MultipleItemDecorationGray(this, 1);
        }
        itemDecoration.addSkipPositions(accountProtectIndex);
        recyclerView.addItemDecoration(itemDecoration);
    }

    public final void initViews() {
        // The head must be sized before the list is built, and the list needs recyclerView from
        // the freshly set layout.
        adjustHeadLayout();
        recyclerView = (HwRecyclerView) findViewById(R.id.account_protect_list_view_entries);
        initList();
    }

    public final void showSetScreenPwdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this));
        builder.setTitle(getString(R.string.hnid_string_set_screen_pwd_title));
        String message = getString(R.string.hnid_string_open_accountprotect_tip);
        // A null listener leaves the button with the default dismiss behaviour only.
        builder.setPositiveButton(R.string.CS_i_known, null);
        builder.setMessage(message);
        // Kept in the dialog field so onDestroy dismisses it if the screen closes while it is
        // open.
        dialog = builder.create();
        if (!isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(dialog);
            dialog.show();
        }
    }

    /**
     * Static accessors used by the anonymous listeners to reach instance state; they read the
     * field at click time, so they see the adapter or presenter current then.
     */
    public static AccountProtectAdpater getAdapter(AccountProtectActivity instance) {
        return instance.adapter;
    }

    public static BaseAccountProtectPresenter getPresenter(AccountProtectActivity instance) {
        return instance.presenter;
    }

    public static void openSetScreenPwdDialog(AccountProtectActivity instance) {
        instance.showSetScreenPwdDialog();
    }

    /**
     * Both transaction id accessors return the same mTransID from the base activity.
     */
    public static String getTransIdForProtect(AccountProtectActivity instance) {
        return instance.mTransID;
    }

    public static String getTransIdForPassword(AccountProtectActivity instance) {
        return instance.mTransID;
    }

    @NBSInstrumented
    public class FaqClickListener implements View.OnClickListener {

        /**
         * FAQ id chosen by onPositionChanged from the presenter's resource id.
         */
        public int faqId;

        public FaqClickListener(int faqId) {
            this.faqId = faqId;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            // Opens the help flow with this FAQ id and fixed arguments, using request code 70001.
            VerifyCodeUtil.startComplain(AccountProtectActivity.this, new FaqData(
                    AccountProtectActivity.this, String.valueOf(7000000),
                    faqId, 2), false, 70001, null);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
