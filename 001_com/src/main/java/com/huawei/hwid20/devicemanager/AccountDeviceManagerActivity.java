/*
 * Lists the devices signed in to the account and moves the current device to the top. The
 * presenter is created with the activity itself. onCreate applies the configuration handler, binds
 * the views and only then initialises the presenter. The presenter drives the screen through the
 * view callbacks: loadUserId reads the user ID of the first account of the account type and asks
 * for the device list, and setDeviceList fills the list. At most one of three layouts is left
 * visible at a time: loading, load failure or the list.
 */
package com.huawei.hwid20.devicemanager;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwid.R$id;
import com.huawei.hwid.R$layout;
import com.huawei.hwid.R$string;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;

import app.core.account.devicemanager.DeviceItemClickListener;
import app.core.account.devicemanager.DeviceListAdapter;
import app.core.account.devicemanager.DeviceManagerPresenter;
import app.core.account.devicemanager.DeviceManagerView;
import app.core.account.devicemanager.DeviceManagerPresenterImpl;
import app.core.account.ConfigurationChangeHandler;

import java.util.ArrayList;

public class AccountDeviceManagerActivity extends Base20Activity implements DeviceManagerView {
    private static final String TAG = "AccountDeviceManagerActivity";
    public DeviceListAdapter deviceListAdapter;
    public ListView deviceListView = null;
    public LinearLayout loadFailLayout = null;
    public LinearLayout loadingLayout = null;
    /**
     * Created when the activity object is built, before onCreate, and handed the activity as its
     * view.
     */
    public DeviceManagerPresenter presenter = new DeviceManagerPresenterImpl(this);

    public static DeviceManagerPresenter getPresenter(AccountDeviceManagerActivity accountDeviceManagerActivity) {
        return accountDeviceManagerActivity.presenter;
    }

    @Override
    public void hideLoading() {
        // Hides only the loading layout; the other two layouts keep their state.
        this.loadingLayout.setVisibility(8);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        this.presenter.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R$layout.cloudsetting_layout_device_manager_activity);
        // The handler is registered for later changes and also applied once right away.
        ConfigurationChangeHandler configurationChangeHandler = new ConfigurationChangeHandler();
        setOnConfigurationChangeCallback(configurationChangeHandler);
        configurationChangeHandler.doConfigurationChange(this);
        // The views are bound before presenter.init, so any callback made during init finds them
        // non-null.
        initView();
        this.presenter.init(getIntent());
        this.basePresenter = this.presenter;
        setEMUI10StatusBarColor();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The failure layout's top margin is a percentage of the screen, so it is worked out again
        // when the configuration changes.
        adjustLoadFailMargin();
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestroy", true);
        super.onDestroy();
    }

    @Override
    public View getScrollLayout() {
        return this.deviceListView;
    }

    @Override
    public void setDeviceList(ArrayList<DeviceInfo> arrayList) {
        // A null or empty list shows the load-failure layout, not an empty list.
        if (arrayList == null || arrayList.isEmpty()) {
            LogX.i(TAG, "deviceList is null", true);
            showLoadingView();
            return;
        }
        // The list is reordered in place before it is shown.
        moveCurrentDeviceToTop(arrayList);
        // The adapter is built from the first non-empty list. After that it is only told that its
        // data changed.
        if (this.deviceListAdapter == null) {
            this.deviceListAdapter = new DeviceListAdapter(this, arrayList);
            this.deviceListView.setAdapter(this.deviceListAdapter);
        } else {
            this.deviceListAdapter.notifyDataSetChanged();
        }
        showDeviceList();
    }

    @Override
    public void showLoading() {
        this.loadFailLayout.setVisibility(8);
        this.deviceListView.setVisibility(8);
        this.loadingLayout.setVisibility(0);
    }

    @Override
    public void exit(int i, Intent intent) {
        // The result is set before finish() so that the caller receives it.
        setResult(i, intent);
        finish();
    }

    @Override
    public void startActivityInView(int requestCode, Intent intent) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * Despite its name, this shows the load-failure layout and hides the loading layout and the
     * list.
     */
    public final void showLoadingView() {
        this.loadingLayout.setVisibility(8);
        this.deviceListView.setVisibility(8);
        this.loadFailLayout.setVisibility(0);
        adjustLoadFailMargin();
    }

    public final void showDeviceList() {
        this.loadFailLayout.setVisibility(8);
        this.loadingLayout.setVisibility(8);
        this.deviceListView.setVisibility(0);
    }

    public final void adjustLoadFailMargin() {
        // Applied only while the failure layout is visible. The cast requires that layout's parent
        // to be a RelativeLayout.
        if (this.loadFailLayout != null && this.loadFailLayout.getVisibility() == 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.loadFailLayout.getLayoutParams();
            layoutParams.topMargin = BaseUtil.getMarginTopBaseOnPercent(this, 30);
            this.loadFailLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void loadUserId() {
        // Only the first account of the type is used. With no account or an empty user ID, no
        // query is made and the screen is left unchanged.
        Account[] accountsByType = AccountManager.get(this).getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        if (accountsByType != null && accountsByType.length > 0) {
            String userData = HwAccountManagerBuilder.getInstance(this).getUserData(this, accountsByType[0].name, "userId", false, false);
            if (!TextUtils.isEmpty(userData)) {
                this.presenter.queryDeviceList(userData);
            }
        }
    }

    public final void initView() {
        // The header is inflated with no parent and added below, before setDeviceList sets any
        // adapter.
        View inflate = LayoutInflater.from(this).inflate(R$layout.cloudsetting_layout_device_manager_header_view, null);
        this.loadingLayout = (LinearLayout) findViewById(R$id.cloudsettings_linearLayout_device_list_loading);
        this.loadFailLayout = (LinearLayout) findViewById(R$id.cloudsettings_linearLayout_device_list_loading_fail);
        this.deviceListView = (ListView) findViewById(R$id.cloudsettings_lst_device_list);
        this.deviceListView.addHeaderView(inflate);
        TextView textView = (TextView) findViewById(R$id.device_tip);
        if (textView != null) {
            // The tip string is formatted with the number 10.
            textView.setText(getString(R$string.CloudSetting_device_list_tip_new, new Object[]{10}));
        }
        // Header dividers are turned off only when BaseUtil.isEmui5 returns true.
        if (!BaseUtil.isEmui5()) {
            this.deviceListView.setHeaderDividersEnabled(true);
        } else {
            this.deviceListView.setHeaderDividersEnabled(false);
        }
        this.deviceListView.setOnItemClickListener(new DeviceItemClickListener(this));
    }

    public final boolean isCurrentDevice(DeviceInfo deviceInfo) {
        // A null entry counts as not current.
        return deviceInfo != null && deviceInfo.isCurrent(this);
    }

    /**
     * Finds the first current device from index 1 onward, removes it and inserts it at 0, so the
     * other entries keep their order. Example: [A, B, C*] becomes [C*, A, B]. Lists of size 0 or 1
     * are left unchanged.
     */
    public final void moveCurrentDeviceToTop(ArrayList<DeviceInfo> arrayList) {
        DeviceInfo deviceInfo;
        boolean found = false;
        if (arrayList != null && 1 < arrayList.size()) {
            int size = arrayList.size();
            // Index 0 is already at the top, so the search starts at 1
            int i = 1;
            while (true) {
                if (i >= size) {
                    deviceInfo = null;
                    // When nothing is found, found stays false, so the move below is skipped.
                    i = 0;
                    break;
                }
                deviceInfo = arrayList.get(i);
                if (isCurrentDevice(deviceInfo)) {
                    found = true;
                    break;
                }
                i++;
            }
            if (found) {
                arrayList.remove(i);
                arrayList.add(0, deviceInfo);
            }
        }
    }
}
