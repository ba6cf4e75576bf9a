/*
 * Shows the advertising identifier settings screen: a main switch plus a list of apps with per-app
 * switches in a RecyclerView, and an options menu to allow all apps, reject all apps or show/hide
 * system apps. The presenter loads data and calls back through the view methods (updateItems,
 * updateSwitchState, showProgress, hideProgress, showResetDialog, refreshCheckedKeys), while
 * switch toggles go directly to OaIdStateUtil. onCreate must bind views, then build the adapter,
 * then create the presenter, so the presenter's callbacks find the recycler view and adapter
 * already set. During the session, hadReset, oldOaid, currentOaid and allOffOrAllowSwitch hold the
 * user's actions, and onDestroy sends them in one tracker event; openedMenu and reopenMenu let an
 * open options menu reappear after a configuration change.
 */
package com.hihonor.id.oaid.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.asmapi.AdvertisingPrivacyView;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogItem;
import com.ixdario.fido.asmapi.NetworkAgreementManager;
import com.ixdario.fido.asmapi.OaIdStateUtil;
import com.hihonor.cloudservice.tracker.TrackerHandler;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.PadUtil;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.id.R;
import com.hihonor.id.oaid.adapter.OaIdAdapter;
import com.hihonor.id.oaid.present.OaIdPresenter;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 广告隐私界面
 *
 */
@NBSInstrumented
public class AdvertisingPrivacyActivity extends Base20Activity implements AdvertisingPrivacyView,
    ConfigChangeListener {

    /**
     * String flags put into the tracker map in onDestroy; they are sent as text, so the map holds
     * only strings.
     */
    private static final String ZERO_STRING_VALUE = "0";

    private static final String ONE_STRING_VALUE = "1";

    private static final String TWO_STRING_VALUE = "2";

    /**
     * RecyclerView 显示列表
     */
    public HwRecyclerView recyclerView;

    /**
     * 查询中的进度布局
     */
    public HwColumnLinearLayout progressLayout;

    /**
     * Created in initRecyclerView; view callbacks such as updateItems and updateSwitchState use it
     * without a null check, so they assume onCreate has run.
     */
    public OaIdAdapter adapter;

    /**
     * The adapter receives this list in initRecyclerView, and updateItems clears and refills it in
     * place instead of assigning a new list.
     */
    public List<DialogItem> items;

    public Menu optionsMenu;

    /**
     * Menu that is open right now; it is set in onMenuOpened and cleared when an item is chosen,
     * when the panel closes normally, or when it is reopened.
     */
    public Menu openedMenu;

    /**
     * Set by doConfigurationChange so that onPanelClosed keeps openedMenu and onPrepareOptionsMenu
     * opens the menu again once.
     */
    public boolean reopenMenu = false;

    public OaIdPresenter presenter;

    /**
     * Becomes "1" after the user confirms a reset and never goes back to "0" during this
     * activity's life.
     */
    public String hadReset = ZERO_STRING_VALUE;

    /**
     * Holds the identifier from before the latest reset; it stays empty if no reset happened.
     */
    public String oldOaid = "";

    public String currentOaid = "";

    /**
     * "2" until a bulk menu action is chosen; then "1" for allow all or "0" for reject all, and
     * the last choice wins.
     */
    public String allOffOrAllowSwitch = TWO_STRING_VALUE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // The pad layout is used only on pad devices that are not foldable; foldables and phones
        // use the normal layout.
        if (DeviceUtils3.isPadDevice(this) && !PadUtil.getScreenIsFoldable()) {
            setContentView(R.layout.activity_advertising_privacy_pad);
        } else {
            setContentView(R.layout.activity_advertising_privacy);
        }
        setAppBarBackground();
        // Registers this activity so doConfigurationChange runs on configuration changes.
        setOnConfigurationChangeCallback(this);
        initViews();
        initRecyclerView();
        initData();
        // Read after initData, so it reflects any state the presenter applied during init.
        currentOaid = OaIdStateUtil.getOaId(this);
        setCallingPackageName(BaseUtil.getBusinessPackageName(this));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Releases the presenter's handler before the tracker event is built so it posts no
            // more view callbacks during teardown.
            presenter.releaseHandler();
        }
        // LinkedHashMap keeps the keys in insertion order in the event payload.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("mainSwitchState", ONE_STRING_VALUE);
        // The switched-off app names are added only when network use is not allowed; otherwise the
        // key is left out.
        if (!NetworkAgreementManager.getInstance().isNetworkAllowed(this)) {
            map.put("switchOffApps", presenter != null ? presenter.getNewSelectedNames(this) : "");
        }
        String displaySystemApp = ZERO_STRING_VALUE;
        map.put("oldOaid", oldOaid);
        map.put("currentOaid", currentOaid);
        if (presenter != null) {
            displaySystemApp = (presenter.isShowAll() ? ONE_STRING_VALUE : ZERO_STRING_VALUE);
        }
        map.put("displaySystemApp", displaySystemApp);
        map.put("allOffOrAllowSwitch", allOffOrAllowSwitch);
        map.put("hadReset", hadReset);
        map.put("callingPackageName", getCallingPackageName());
        // The event is sent through checkAllowNetWorkEvent together with the whole map, just
        // before super.onDestroy.
        TrackerHandler.checkAllowNetWorkEvent(this, "881802010026", map, true);
        super.onDestroy();
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        // Flagging reopenMenu here keeps openedMenu through the panel close that the change
        // causes, so onPrepareOptionsMenu can reopen it.
        reopenMenu = true;
        ColumnLayoutUtil.layoutColumnsCenteredDefault(this, findViewById(R.id.account_content));
    }

    @Override
    public void showResetDialog() {
        AlertDialog alertdialog = UIUtil
            .createAlertDialog(this, getString(R.string.hnid_oaid_reset_adv_identifier_tip),
                getString(R.string.hnid_oaid_reset_adv_identifier),
                getString(R.string.hnid_reset),
                getString(android.R.string.cancel), this::onResetConfirmed,
                AdvertisingPrivacyActivity::onResetCancelled).create();
        addManagedDialog(alertdialog);
        UIUtil.setDialogCutoutMode(alertdialog);
        BaseUtil.showDiaglogWithoutNaviBar(alertdialog);
    }

    @Override
    public void updateSwitchState(boolean isAllOff) {
        // The main switch is shown on when not all apps are off, then the per-app checks are
        // reloaded from the stored access list.
        adapter.setSwitchChecked(!isAllOff);
        adapter.setCheckedKeys(OaIdStateUtil.getRecordAccessPackages(this));
    }

    @Override
    public void updateItems(List<DialogItem> list) {
        // A null list keeps the current items but still refreshes the adapter; items is created
        // lazily only if it was never set.
        if (list != null) {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.clear();
            items.addAll(list);
        }
        adapter.setData(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first stops a re-created menu from holding duplicate items after the inflate
        // below.
        if (menu != null) {
            optionsMenu = menu;
            menu.clear();
        }
        getMenuInflater().inflate(R.menu.hnid_oaid_menu, menu);
        // Index 2 is the third inflated item; its title is set from the presenter's show-all state
        // only when the menu has more than two items.
        int size = 2;
        if (optionsMenu != null && optionsMenu.size() > size) {
            String title = presenter != null && presenter.isShowAll()
                ? getString(R.string.hnid_oaid_hide_system_program)
                : getString(R.string.hnid_oaid_show_system_program);
            optionsMenu.getItem(size).setTitle(title);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean visible = super.onPrepareOptionsMenu(menu);
        // Reopens only when a menu was open, the menu is visible and a configuration change
        // flagged it; both fields are reset first so the reopen happens once.
        if (null != openedMenu && visible && reopenMenu) {
            openedMenu = null;
            reopenMenu = false;
            super.openOptionsMenu();
        }
        return visible;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item);
        int id = item.getItemId();
        // A second tap on the same item within 1000 ms skips the actions but still runs super and
        // the exit hook so the instrumentation stays balanced.
        if (ClickUtils.isDoubleClick(id, 1000L)) {
            openedMenu = null;
            boolean visible = super.onOptionsItemSelected(item);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return visible;
        }

        // Allow all applies the switch state through the presenter and records "1"; reject all
        // restores it and records "0". The flag is set even if the presenter is null.
        if (id == R.id.menu_oaid_all_allowed) {
            if (presenter != null) {
                presenter.applySwitchState();
            }
            allOffOrAllowSwitch = ONE_STRING_VALUE;
        } else if (id == R.id.menu_oaid_reject_all) {
            if (presenter != null) {
                presenter.restoreSwitchState();
            }
            allOffOrAllowSwitch = ZERO_STRING_VALUE;
        } else if (id == R.id.menu_oaid_control_system_program) {
            if (presenter != null) {
                // The title is read after the toggle, so it names the action the next tap will do:
                // after switching to show all it reads "hide system program".
                presenter.toggleShowAll();
                String title = getString(
                    presenter.isShowAll() ? R.string.hnid_oaid_hide_system_program
                        : R.string.hnid_oaid_show_system_program);
                item.setTitle(title);
            }
        }
        // Choosing an item closes the menu, so it is not reopened later.
        openedMenu = null;
        boolean visible = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return visible;
    }

    @Override
    public boolean onMenuOpened(int featureId, @NonNull Menu menu) {
        boolean visible = super.onMenuOpened(featureId, menu);
        if (visible) {
            // Stores the menu so a configuration change can reopen it; clearing reopenMenu ends
            // any pending reopen.
            openedMenu = menu;
            reopenMenu = false;
        }
        return visible;
    }

    @Override
    public void onPanelClosed(int featureId, @NonNull Menu menu) {
        // When reopenMenu is set the close came from a configuration change, so openedMenu is kept
        // for onPrepareOptionsMenu.
        if (!reopenMenu) {
            openedMenu = null;
        }
        super.onPanelClosed(featureId, menu);
    }

    @Override
    public void showProgress() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void openPrivacyPolicy() {
        Intent intent = new Intent();
        // Opens the privacy policy screen through an explicit component name, with fixed agreement
        // number, site, country, branch and language extras.
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid.ui.common.login.PrivacyPolicyActivity");
        intent.putExtra("privacyType", "19");
        intent.putExtra("agreementNO", "1137");
        intent.putExtra("siteId", 1);
        intent.putExtra("agreementCountryCode", "cn");
        intent.putExtra("agreementSiteName", "cn");
        intent.putExtra("agreementBranchId", "0");
        intent.putExtra("agreementLanguage", "zh-cn");
        startActivity(intent);
    }

    @Override
    public void refreshCheckedKeys() {
        if (adapter != null) {
            adapter.setCheckedKeys(OaIdStateUtil.getRecordAccessPackages(this));
        }
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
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

    public final void initViews() {
        LogX.i("AdvertisingPrivacyActivity", "enter initView", true);
        // On a repeat call, rows are removed from the previous recycler view before the references
        // are looked up again.
        if (recyclerView != null) {
            recyclerView.removeAllViews();
        }
        recyclerView = findViewById(R.id.oa_id_list);
        progressLayout = findViewById(R.id.oaid_progress_layout);
        ColumnLayoutUtil.layoutColumnsCenteredDefault(this, findViewById(R.id.account_content));
    }

    public final void initData() {
        presenter = new OaIdPresenter(this, this);
        presenter.init(getIntent());
    }

    public final void initRecyclerView() {
        // Special users get a different action bar title; the check on getActionBar skips this
        // when there is no action bar.
        if (OaIdStateUtil.isSpecialUser() && getActionBar() != null) {
            getActionBar().setTitle(R.string.hnid_oaid_prevent_ad_tracking);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list scrolls with its parent layout instead of on
        // its own.
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new OaIdAdapter(this, this);
        items = new ArrayList<>();
        adapter.setData(items);
        // The initial main switch state is the result of OaIdStateUtil.triggerUninstalledCheck,
        // and the checked apps come from the recorded access list.
        adapter.setSwitchChecked(OaIdStateUtil.triggerUninstalledCheck(this));
        adapter.setCheckedKeys(OaIdStateUtil.getRecordAccessPackages(this));

        adapter.setSwitchChangeListener(this::onSwitchChanged);

        recyclerView.setAdapter(adapter);
        bindRecyclerView(recyclerView);
    }

    /**
     * Checking a switch clears the global identifier only for special users and then sets the
     * package's limit state; unchecking clears it only for other users and updates the limit by
     * mode. Either way the checked keys are then reloaded from storage, so the adapter shows the
     * stored state.
     */
    private void onSwitchChanged(View view, boolean isChecked, String packageName) {
        if (isChecked) {
            if (OaIdStateUtil.isSpecialUser()) {
                OaIdStateUtil.clearGlobalOaId(this);
            }
            OaIdStateUtil.setLimitPackageState(this, packageName);
        } else {
            if (!OaIdStateUtil.isSpecialUser()) {
                OaIdStateUtil.clearGlobalOaId(this);
            }
            OaIdStateUtil.updateLimitPackageByMode(this, packageName);
        }
        adapter.setCheckedKeys(OaIdStateUtil.getRecordAccessPackages(this));
    }

    private void onResetConfirmed(DialogInterface dialog, int which) {
        resetIdentifier();
    }

    /**
     * Cancelling only dismisses the dialog; no state or tracker field changes.
     */
    public static void onResetCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Marks the reset and copies currentOaid to oldOaid before applying the new state, then reads
     * the identifier again so the tracker gets both the before and after values.
     */
    public final void resetIdentifier() {
        hadReset = ONE_STRING_VALUE;
        oldOaid = currentOaid;
        presenter.applyOaidState(true, true);
        currentOaid = OaIdStateUtil.getOaId(this);
    }
}
