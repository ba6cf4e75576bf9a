/*
 * Shows the account's devices in a recycler list and switches between a loading view, a
 * load-failure view and the list. A DeviceListPresenter created in the constructor drives it.
 * onCreate builds the views and then calls presenter.init with the launch intent, and the
 * presenter reports back through DeviceListView callbacks such as showLoading, showDeviceList and
 * startActivityInView. Activity results go back to the presenter, and so does the userId used for
 * a refresh after a result. Before display the list is reordered: the current device first, then
 * logged-in devices, then logged-out devices, each by descending time.
 */
package com.hihonor.hnid20.devicemanager;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.AccountTaskBase2;
import com.ixdario.fido.asmapi.DefaultConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceListPresenter;
import com.ixdario.fido.asmapi.DeviceListView;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BottomSafeSpaceDecoration;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.mydevicemanager.homepage.MyDeviceInfo;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@NBSInstrumented
public class AccountDeviceManagerActivity extends Base20Activity implements DeviceListView {

    private static final String TAG = "AccountDeviceManagerActivity";

    /**
     * showLoading, showLoadFailed and showDeviceList each leave exactly one of recycerView,
     * loadingView and loadFailView visible.
     */
    public HwRecyclerView recycerView;

    public AccountTaskBase2 presenter;

    public DeviceInfoCardAdapter adapter;

    public LinearLayout loadingView = null;

    public LinearLayout loadFailView = null;

    /**
     * The adapter is built on this list in initView. showDeviceList later points the adapter at
     * the list it receives, because its parameter shadows this field.
     */
    public List<DeviceInfo> deviceList = new ArrayList<>();

    public AccountDeviceManagerActivity() {
        // The presenter is created here, so it exists before onCreate runs. It keeps this activity
        // as its DeviceListView.
        this.presenter = new DeviceListPresenter(this);
    }

    @Override
    public void startActivityInView(int resultCode, Intent deviceDetailIntent) {
        // The value named resultCode is used as the request code. It comes back as requestCode in
        // onActivityResult, which hands it to the presenter.
        startActivityForResult(deviceDetailIntent, resultCode);
    }

    @Override
    public void refreshAfterResult() {
        // Only the first account of the configured account type is used. With no such account, or
        // with an empty stored userId, nothing is handed to the presenter.
        Account[] accounts = AccountManager.get(this)
                .getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (accounts == null || accounts.length <= 0) {
            return;
        }
        String accountName = accounts[0].name;
        String userId = HnAccountManagerBuilder.getInstance(this)
                .getUserData(this, accountName, "userId", false, false);
        if (!TextUtils.isEmpty(userId)) {
            // A non-empty userId read from the account's user data goes to
            // presenter.onTokenReceived.
            presenter.onTokenReceived(userId);
        }
    }

    @Override
    public void showLoading() {
        // The failure view and the list are hidden first, so the loading view is the only one
        // shown.
        loadFailView.setVisibility(View.GONE);
        recycerView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Only the loading view is hidden here. showDeviceList or showLoadFailed must follow for
        // anything else to become visible.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first. Then the presenter gets every request and result pair, including those
        // started through startActivityInView.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The failure view's top margin is recomputed for the new configuration.
        // updateLoadFailMargin does nothing unless that view is visible.
        updateLoadFailMargin();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, or its findViewById calls find nothing.
        setContentView(R.layout.cloudsetting_layout_device_manager_activity);

        // The listener is registered for later changes and is also applied once now, for the
        // starting configuration.
        DefaultConfigChangeListener exe = new DefaultConfigChangeListener();
        setOnConfigurationChangeCallback(exe);
        exe.doConfigurationChange(this);

        initView();
        // initView runs first because any view callback the presenter makes from init dereferences
        // the fields initView sets. The presenter is then given to the base class through
        // basePresenter.
        presenter.init(getIntent());
        super.basePresenter = presenter;
        NBSAppInstrumentation.activityCreateEndIns();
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
    public void onDestroy() {
        LogX.i(TAG, "onDestroy", true);
        super.onDestroy();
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

    public final void initView() {
        LayoutInflater.from(
                AccountDeviceManagerActivity.this).inflate(
                R.layout.cloudsetting_layout_device_manager_header_view, null);
        loadingView = findViewById(R.id.cloudsettings_linearLayout_device_list_loading);
        loadFailView = findViewById(R.id.cloudsettings_linearLayout_device_list_loading_fail);
        recycerView = findViewById(R.id.cloudsettings_lst_device_list);
        recycerView.setLayoutManager(new LinearLayoutManager(this));
        // The anonymous adapter subclass adds a click listener to each row after the standard
        // binding.
        adapter = new DeviceInfoCardAdapter(this, deviceList) {
            @Override
            public void bindDeviceInfo(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
                super.bindDeviceInfo(holder, position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        // A click passes the row's bound position to presenter.onErrorCode.
                        // Positions follow the reordered list that showDeviceList gave the
                        // adapter.
                        presenter.onErrorCode(position);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
                NBSActionInstrumentation.setRowTagForList(holder, position);
                // The row is tagged for instrumentation first. Binding then goes through the
                // overriding bindDeviceInfo above, so every bound row gets its click listener.
                bindDeviceInfo((ViewHolder) holder, position);
            }
        };
        // Adds bottom space sized from cs_12_dp. bindRecyclerView then hands the list to the base
        // activity.
        recycerView.addItemDecoration(new BottomSafeSpaceDecoration(this, R.dimen.cs_12_dp));
        recycerView.setAdapter(adapter);
        bindRecyclerView(recycerView);
    }

    @Override
    public void exit(int resultCode, Intent data) {
        // setResult must come before finish for the result to reach the caller.
        setResult(resultCode, data);
        finish();
    }

    @Override
    public View getScrollLayout() {
        return recycerView;
    }

    /**
     * Orders the list as: current device, then logged-in devices by login time,
     * then logged-out devices by logout time, each newest first.
     */
    @Override
    public void showDeviceList(ArrayList<DeviceInfo> deviceList) {
        // A null or empty list from the presenter is treated as a load failure.
        if (deviceList == null || deviceList.isEmpty()) {
            LogX.i(TAG, "deviceList is null", true);
            showLoadFailed();
            return;
        }
        // After this call, index 0 holds the current device if one was found at a later index.
        // Otherwise the original first element stays at index 0 and is kept there unsorted.
        moveCurrentDeviceToTop(deviceList);
        if (deviceList.size() > 0) {
            List<DeviceInfo> onlineDeviceList = new ArrayList<>();
            List<DeviceInfo> offlineDeviceList = new ArrayList<>();
            // Index 0 is skipped because it stays at the head. Example: [A off logout 5, B
            // current, C on login 10, D on login 20, E off logout 9] becomes [B, A, C, D, E] after
            // the move, giving online [C, D] and offline [A, E].
            for (int i = 1; i < deviceList.size() && deviceList.size() > i; i++) {
                DeviceInfo deviceInfo = deviceList.get(i);
                if (deviceInfo.isLogin()) {
                    onlineDeviceList.add(deviceInfo);
                } else {
                    offlineDeviceList.add(deviceInfo);
                }
            }
            List<DeviceInfo> list = new ArrayList<>();
            list.add(deviceList.get(0));
            if (onlineDeviceList.size() > 0) {
                // Sorts by login time in descending order by comparing the values, not subtracting
                // them, so large times cannot overflow. Collections.sort is stable, so equal times
                // keep their relative order. Online [C 10, D 20] becomes [D, C].
                Collections.sort(onlineDeviceList, new Comparator<DeviceInfo>() {
                    @Override
                    public int compare(DeviceInfo o1, DeviceInfo o2) {
                        if (o2.getLoginTime() < o1.getLoginTime()) {
                            return -1;
                        } else if (o2.getLoginTime() == o1.getLoginTime()) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                });
                list.addAll(onlineDeviceList);
            }
            if (offlineDeviceList.size() > 0) {
                // Uses the same descending order, by logout time. Offline [A 5, E 9] becomes [E,
                // A], so the final list is [B, D, C, E, A].
                Collections.sort(offlineDeviceList, new Comparator<DeviceInfo>() {
                    @Override
                    public int compare(DeviceInfo o1, DeviceInfo o2) {
                        if (o2.getLogoutTime() < o1.getLogoutTime()) {
                            return -1;
                        } else if (o2.getLogoutTime() == o1.getLogoutTime()) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                });
                list.addAll(offlineDeviceList);
            }
            // The caller's list is rewritten in place. The adapter is then pointed at that list,
            // not at the field it was built with.
            deviceList.clear();
            deviceList.addAll(list);
            adapter.updateData(deviceList);
            // Only now does the list become visible, replacing the loading or failure view.
            showDeviceList();
        }
    }

    public final boolean isCurrentDevice(DeviceInfo deviceInfo) {
        // A null entry is never treated as current. Otherwise DeviceInfo.isCurrent decides, with
        // this activity as context.
        if (deviceInfo == null) {
            return false;
        }
        return deviceInfo.isCurrent(this);
    }

    public final void moveCurrentDeviceToTop(ArrayList<DeviceInfo> deviceList) {
        // A list with fewer than two entries needs no move. The scan starts at index 1, since a
        // device at index 0 is already in place, and only the first match is moved.
        if (deviceList == null || 1 >= deviceList.size()) {
            return;
        }
        int size = deviceList.size();
        boolean isMoved = false;
        DeviceInfo currentDevice = null;
        int position = 1;
        for (; position < size; position++) {
            currentDevice = deviceList.get(position);
            if (isCurrentDevice(currentDevice)) {
                isMoved = true;
                break;
            }
        }
        if (isMoved) {
            // The entry is removed first and then inserted at 0, so the entries before it shift
            // down by one. Example: [A, B, C] with B current becomes [B, A, C].
            deviceList.remove(position);
            deviceList.add(0, currentDevice);
        }
    }

    public final void showLoadFailed() {
        loadingView.setVisibility(View.GONE);
        recycerView.setVisibility(View.GONE);
        loadFailView.setVisibility(View.VISIBLE);
        // The margin is applied after the view is made visible, because updateLoadFailMargin skips
        // hidden views.
        updateLoadFailMargin();
    }

    public final void updateLoadFailMargin() {
        if (loadFailView != null && loadFailView.getVisibility() == View.VISIBLE) {
            // The cast requires loadFailView's parent to be a RelativeLayout. The top margin comes
            // from BaseUtil.getMarginTopBaseOnPercent with the value 30.
            RelativeLayout.LayoutParams failParams = (RelativeLayout.LayoutParams) loadFailView
                    .getLayoutParams();
            failParams.topMargin = BaseUtil.getMarginTopBaseOnPercent(this, 30);
            loadFailView.setLayoutParams(failParams);
        }
    }

    public final void showDeviceList() {
        loadFailView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        recycerView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public static Intent buildIntent(String userId, String deviceId) {
        Intent intent = new Intent();
        // The target is this activity in the package named by HNID_APPID, set as both package and
        // component. The deviceId is stored under the extra key KEY_PACKAGE_NAME.
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, AccountDeviceManagerActivity.class.getName());
        intent.putExtra("userId", userId);
        intent.putExtra("KEY_PACKAGE_NAME", deviceId);
        return intent;
    }

    public static Intent buildIntentWithDevices(String userId, String deviceId, ArrayList<MyDeviceInfo> myDeviceInfoList) {
        Intent intent = buildIntent(userId, deviceId);
        // A null list adds no extra, so the intent is then identical to buildIntent's.
        if (myDeviceInfoList != null) {
            intent.putParcelableArrayListExtra("myDeviceInfoList", myDeviceInfoList);
        }
        return intent;
    }
}
