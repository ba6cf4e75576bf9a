/*
 * Shows the signed-in account's devices as grouped cards and reacts to login, device-change and
 * system-key events around that list. onCreate registers the receivers, inflates the layout, then
 * initContent builds a DeviceManagerPresenter and hands it the launch intent. showDeviceList and
 * onViewFlagChanged are the view callbacks through which cards are filled and the success, loading
 * and error layouts are switched. Cards are rebuilt in the shared CardManager in a fixed type
 * order, and deviceInfoMap and cardItemMap are filled with entries keyed by device uuid, which the
 * per-card click listener reads to open a device. The resumed flag and a delayed handler message
 * tie home-key tracking to the activity lifecycle, and onDestroy unregisters the three receivers.
 */
package com.huawei.hwid20.mydevicemanager.homepage;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hwid.R;
import com.huawei.hwid.cloudsettings.ui.CustomScrollView;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.util.CollectionUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.mydevicemanager.logic.io.WiseDeviceInfo;
import com.huawei.hwid20.view.CardListView;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import app.core.common.ui.helper.DialogHelper;
import app.core.feature.card.CardGroup;
import app.core.feature.card.CardItem;
import app.core.feature.card.CardManager;
import app.core.feature.card.PrimaryCardSection;
import app.core.feature.card.SecondaryCardSection;
import app.core.feature.mydevice.manager.DeviceListHandler;
import app.core.feature.mydevice.manager.DeviceListInfo;
import app.core.feature.mydevice.manager.DeviceManagerPresenter;
import app.core.feature.mydevice.manager.DeviceManagerView;
import app.core.feature.mydevice.manager.RetryClickListener;
import app.core.feature.mydevice.manager.ViewFlagListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the presenter's view, a login-success listener and a device-change listener at once; the
 * presenter and both local receivers are built with this instance, so their callbacks land
 * directly here.
 */
public class MyDeviceManagerActivity extends Base20Activity implements DeviceManagerView, ViewFlagListener,
        BaseOnLoginSuccessBroadcastReceiver.OnLoginSuccessListener, DeviceChangeBroadcastReceiver.DeviceChangeListener {
    /**
     * Rebuilds the page after a login only when the error layout is showing (visibility 0 is
     * View.VISIBLE); a page that loaded or is still loading is left as it is.
     */
    @Override
    public void onLoginSuccess() {
        LogX.i(TAG, "receiveOnLoginSuccess", true);
        if (this.errorLayout != null && this.errorLayout.getVisibility() == 0) {
            LogX.i(TAG, "reinit page.", true);
            initContent(getIntent());
        }
    }
    private static final String TAG = "MyDeviceManagerActivity";
    public BaseOnLoginSuccessBroadcastReceiver loginSuccessReceiver;
    public Button retryButton;
    public LinearLayout successLayout;
    /**
     * Created lazily in registerHomeKeyReceiver and reused if that runs again.
     */
    public MyDeviceManagerSystemKeyListenerReceiver systemKeyReceiver;
    public DeviceChangeBroadcastReceiver deviceChangeReceiver;

    /**
     * Click handler bound to one device card; it holds the device uuid, not the list position, so
     * the device is resolved from deviceInfoMap at click time.
     */
    private class DeviceItemClickListener implements View.OnClickListener {
        public String deviceKey;

        public DeviceItemClickListener(String key) {
            this.deviceKey = key;
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped while the presenter reports busy, so a second tap during an open
            // request does nothing.
            if (!MyDeviceManagerActivity.this.presenter.isBusy()) {
                LogX.i(MyDeviceManagerActivity.TAG, "device item on click .", true);
                // If the uuid has no entry, the map lookup yields null and that null is what
                // reaches openDevice.
                MyDeviceInfo selectDeviceInfo = (MyDeviceInfo) MyDeviceManagerActivity.this.deviceInfoMap.get(this.deviceKey);
                // Passes the entry marked current while the list was built, or the empty
                // placeholder if none was, together with the selected device.
                MyDeviceManagerActivity.this.presenter.openDevice(selectDeviceInfo, MyDeviceManagerActivity.this.currentDeviceInfo);
                MyDeviceManagerActivity.this.presenter.trackClick("HWID_CLICK_MY_DEVICE_ONE_DEVICE");
            }
        }
    }

    /**
     * Listens for the system CLOSE_SYSTEM_DIALOGS broadcast and reads its "reason" extra to tell a
     * home press from a recent-apps press; only those two reasons are tracked.
     */
    public class MyDeviceManagerSystemKeyListenerReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                LogX.i(MyDeviceManagerActivity.TAG, "receive home key broadcast: action: " + action, true);
                if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(action)) {
                    String reason = intent.getStringExtra("reason");
                    if ("homekey".equals(reason)) {
                        // The resumed check keeps presses made while another screen is in front
                        // from being counted for this page.
                        if (MyDeviceManagerActivity.this.resumed) {
                            LogX.i(MyDeviceManagerActivity.TAG, "press home key.", true);
                            MyDeviceManagerActivity.this.presenter.trackClick("HWID_CLICK_MY_DEVICE_HOME_KEY");
                        }
                    } else if ("recentapps".equals(reason)) {
                        if (MyDeviceManagerActivity.this.resumed) {
                            LogX.i(MyDeviceManagerActivity.TAG, "long press home key or muti window key.", true);
                            MyDeviceManagerActivity.this.presenter.trackClick("HWID_CLICK_MY_DEVICE_MULTIWINDOW_KEY");
                        }
                    } else {
                        // Any other reason, including a missing extra, is only logged.
                        LogX.i(MyDeviceManagerActivity.TAG, "press other key.", true);
                    }
                }
            }
        }
    }

    public CustomScrollView scrollView;
    public LinearLayout loadingLayout;

    /**
     * Three per-section counters, zeroed at the start of every initContent.
     */
    public int[] sectionCounts = new int[3];
    public Button cancelButton = null;
    public CardListView cardListView;
    /**
     * Built once per activity; reloads clear its cards instead of replacing it, and initContent
     * binds the same manager to the list view again.
     */
    public CardManager cardManager = new CardManager(this);

    public HwAccount hwAccount;
    /**
     * Starts as an empty MyDeviceInfo so the click path never receives null here; addDeviceSection
     * replaces it with the last listed entry whose DeviceInfo reports isCurrent, and it is not
     * reset between reloads.
     */
    public MyDeviceInfo currentDeviceInfo = new MyDeviceInfo();

    public DeviceManagerPresenter presenter;
    /**
     * Both maps are keyed by device uuid, so a device listed under two types, or twice, keeps only
     * the last MyDeviceInfo and CardItem put for it.
     */
    public HashMap<String, MyDeviceInfo> deviceInfoMap = new HashMap();
    public HashMap<String, CardItem> cardItemMap = new HashMap();

    public LinearLayout errorLayout;
    public TextView titleView = null;
    public TextView tipsView = null;
    public RelativeLayout topLayout;
    /**
     * True until any typed section (phone through smart home) is added during the current
     * showDeviceList; addOtherSection reads it to decide whether its section gets a title.
     */
    public boolean noTypeSectionYet = true;
    /**
     * Set true in onResume; within this class it only goes back to false through the static
     * setResumed.
     */
    public boolean resumed = false;
    /**
     * Receives message 100, which onPause posts with a delay and onResume removes.
     */
    public Handler handler = new DeviceListHandler(this);

    /**
     * Builds an explicit intent for this activity inside the HwAccountConstants.HWID_APPID
     * package, carrying the caller's user id and package name under "userId" and
     * "KEY_PACKAGE_NAME".
     */
    public static Intent newIntent(String userId, String packageName) {
        Intent intent = new Intent();
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.setClassName(HwAccountConstants.HWID_APPID, MyDeviceManagerActivity.class.getName());
        intent.putExtra("userId", userId);
        intent.putExtra("KEY_PACKAGE_NAME", packageName);
        return intent;
    }

    public static Intent newIntentWithDevices(String userId, String packageName, ArrayList<MyDeviceInfo> deviceInfoList) {
        Intent intent = newIntent(userId, packageName);
        // A null list leaves the extra absent rather than storing null, so the result matches what
        // newIntent alone produces.
        if (deviceInfoList != null) {
            intent.putParcelableArrayListExtra("myDeviceInfoList", deviceInfoList);
        }
        return intent;
    }

    /**
     * Resets the page for the given intent; it uses cardListView, so it must run after initView,
     * and onLoginSuccess and reloadFromIntent reuse it to rebuild from scratch.
     */
    public final void initContent(Intent intent) {
        LogX.i(TAG, "initContentView", true);
        for (int i = 0; i < this.sectionCounts.length; i++) {
            this.sectionCounts[i] = 0;
        }
        this.hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        // Without a cached account nothing can load, so the activity finishes with result 0
        // (RESULT_CANCELED) and no new presenter is created on this call.
        if (this.hwAccount == null) {
            LogX.i(TAG, "mHwAccount is null", true);
            setResult(0);
            finish();
            return;
        }
        // A fresh presenter replaces any earlier one on each call, so state held by the old
        // presenter is dropped on reload.
        this.presenter = new DeviceManagerPresenter(this, this.hwAccount, this);
        // Cards are cleared and the manager bound before presenter.init, so cards added from here
        // on start from an empty manager the list view already holds; reloadCards then draws
        // whatever it contains.
        this.cardManager.clearCards();
        this.cardListView.setCardManager(this.cardManager);
        this.presenter.init(intent);
        this.cardListView.reloadCards();
    }

    /**
     * Order matters: receivers are registered before the first load so a login or device change
     * during loading is heard, initView must precede initContent because initContent uses
     * cardListView, and the home-key receiver is registered even if initContent finished the
     * activity, so onDestroy still finds it to unregister.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i(TAG, "onCreate", true);
        super.onCreate(savedInstanceState);
        registerLoginReceivers();
        initView();
        initContent(getIntent());
        registerHomeKeyReceiver();
        setEMUI10StatusBarColor();
    }

    /**
     * Both receivers go through LocalBroadcastManager, so they only hear broadcasts sent within
     * this app process.
     */
    public final void registerLoginReceivers() {
        IntentFilter filter = new IntentFilter("com.hihonor.id.innerLoginSuccess");
        this.loginSuccessReceiver = new BaseOnLoginSuccessBroadcastReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(this.loginSuccessReceiver, filter);

        IntentFilter devFilter = new IntentFilter("com.huawei.hwid.deviceChange");
        deviceChangeReceiver = new DeviceChangeBroadcastReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(deviceChangeReceiver, devFilter);
    }

    /**
     * setContentView must come before every findViewById here; if initView runs again, the
     * previous card list's views are removed before the field is pointed at the new layout's list.
     */
    public final void initView() {
        initActionBar();
        setContentView(R.layout.hwid_layout_mydevice_manager);
        initTopBar();
        this.scrollView = (CustomScrollView) findViewById(R.id.mydevice_homepage_scrollview);
        if (this.cardListView != null) {
            this.cardListView.removeAllViews();
        }
        DialogHelper.setErrorIcon((ImageView) findViewById(R.id.authapp_error_icon), this);
        this.cardListView = (CardListView) findViewById(R.id.mydevice_list);
        this.tipsView = (TextView) findViewById(R.id.text_tips);
        this.successLayout = (LinearLayout) findViewById(R.id.layout_mydevice_loadSucc);
        this.loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
        this.errorLayout = (LinearLayout) findViewById(R.id.layout_page_error);
        this.retryButton = (Button) findViewById(R.id.layout_page_button_retry);
        this.retryButton.setOnClickListener(new RetryClickListener(this));
        updateTipsText();
        // Applies the current configuration once at start-up through the same path a later
        // configuration change takes.
        onConfigurationChanged(getResources().getConfiguration());
    }

    /**
     * Runs after initActionBar so mActionBar already tells whether a system action bar exists;
     * when it is null the layout's own top bar is made visible (0 is View.VISIBLE).
     */
    public final void initTopBar() {
        this.cancelButton = (Button) findViewById(R.id.cancel_but);
        this.titleView = (TextView) findViewById(R.id.top_title);
        this.topLayout = (RelativeLayout) findViewById(R.id.topLayout);
        if (this.mActionBar == null) {
            LogX.i(TAG, "MyDeviceManagerActivity use self top layout.", true);
            this.topLayout.setVisibility(0);
        }
        this.titleView.setText(R.string.hwid_mydevice_manager_title);
        // onCancelClickListener is inherited from the base activity.
        this.cancelButton.setOnClickListener(this.onCancelClickListener);
    }

    /**
     * The tip is formatted with a fixed quantity and argument of 10, so its plural form never
     * depends on how many devices are listed; it is hidden (8 is View.GONE) when the account's
     * country supports either the wise-device or the trust-circle feature, and shown otherwise.
     */
    public final void updateTipsText() {
        this.tipsView.setText(getResources().getQuantityString(R.plurals.cs_my_device_manager_tips, 10, new Object[] {
                Integer.valueOf(10)}));
        if (isWiseDeviceSupported() || isTrustCircleSupported()) {
            this.tipsView.setVisibility(8);
        } else {
            this.tipsView.setVisibility(0);
        }
    }

    /**
     * Reads the account from the memory cache on each call rather than from the hwAccount field,
     * so it works before initContent stores it; with no account it reports unsupported.
     */
    public final boolean isWiseDeviceSupported() {
        HwAccount mHwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        if (mHwAccount != null) {
            return SiteCountryDataManager.getInstance().isSupportWiseDevice(mHwAccount.getIsoCountryCode());
        }
        return false;
    }

    /**
     * Same lookup as isWiseDeviceSupported, but the check also takes the account's site id.
     */
    public final boolean isTrustCircleSupported() {
        HwAccount hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        if (hwAccount != null) {
            return SiteCountryDataManager.getInstance().isSupportTrustcircleByCountryISOCode(hwAccount.getIsoCountryCode(), hwAccount.getSiteIdByAccount());
        }
        return false;
    }

    /**
     * Only defers to the base class; initView calls it so any base-class configuration handling
     * also runs once at start.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the presenter that initContent created.
        this.presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed, which finishes the activity: a
        // presenter result intent gives RESULT_OK (-1) with that intent, none gives
        // RESULT_CANCELED (0).
        Intent mIntent = this.presenter.getResultIntent();
        if (mIntent == null) {
            setResult(0);
        } else {
            setResult(-1, mIntent);
        }
        this.presenter.trackClick("HWID_CLICK_MY_DEVICE_BACK_KEY");
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Local receivers are unregistered from LocalBroadcastManager and the home-key receiver
        // from the context, matching how each was registered; the null checks cover a receiver
        // that was never created.
        super.onDestroy();
        if (this.loginSuccessReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.loginSuccessReceiver);
        }

        if (deviceChangeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(deviceChangeReceiver);
        }

        if (this.systemKeyReceiver != null) {
            unregisterReceiver(this.systemKeyReceiver);
        }
    }

    @Override
    public void onResume() {
        // Removing message 100 first cancels the one posted by a pause less than a second ago; for
        // example, pausing at time t and resuming at t plus 0.6 s means the handler never receives
        // it.
        this.handler.removeMessages(100);
        this.resumed = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Posts message 100 one second after the pause; it reaches the handler only if onResume
        // does not run within that second.
        this.handler.sendEmptyMessageDelayed(100, 1000);
    }

    /**
     * Registered with the context rather than LocalBroadcastManager, because CLOSE_SYSTEM_DIALOGS
     * is sent by the system, not by this app.
     */
    public final void registerHomeKeyReceiver() {
        if (this.systemKeyReceiver == null) {
            this.systemKeyReceiver = new MyDeviceManagerSystemKeyListenerReceiver();
        }
        IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(this.systemKeyReceiver, filter);
    }

    /**
     * Rebuilds every card from a new list: noTypeSectionYet is reset first, a null list keeps the
     * cards already shown, and the sections are added in a fixed order with "other" last so it can
     * see whether any typed section came before it.
     */
    @Override
    public void showDeviceList(DeviceListInfo deviceListInfo) {
        LogX.i(TAG, "showDeviceList", true);
        this.noTypeSectionYet = true;
        if (deviceListInfo == null) {
            LogX.i(TAG, "null == deviceListInfo", true);
            return;
        }
        this.cardManager.clearCards();
        addPhoneSection(deviceListInfo);
        addNoteBookSection(deviceListInfo);
        addPadSection(deviceListInfo);
        addSpeakerSection(deviceListInfo);
        addHeadsetSection(deviceListInfo);
        addCarSection(deviceListInfo);
        addVrSection(deviceListInfo);
        addHealthSportSection(deviceListInfo);
        addSmartHomeSection(deviceListInfo);
        addOtherSection(deviceListInfo);
    }

    /**
     * Adds one primary header group with the given title, then one secondary group for each
     * non-empty wearable sub-list, from watch through heart-rate devices, in this fixed order.
     */
    public final void addWearableSections(DeviceListInfo deviceListInfo, String title, boolean hasWideSpace) {
        CardGroup section = new PrimaryCardSection(this, title);
        this.cardManager.addCardGroup(section);
        ArrayList<MyDeviceInfo> watchList = deviceListInfo.getWatchList();
        if (CollectionUtil.isNotEmpty(watchList)) {
            // Passing false makes addDeviceSection build a SecondaryCardSection, so each sub-type
            // gets its own secondary group after the primary header.
            addDeviceSection(watchList, getResources().getString(R.string.cs_my_device_type_watch), false);
        }
        ArrayList<MyDeviceInfo> handRingList = deviceListInfo.getHandRingList();
        if (CollectionUtil.isNotEmpty(handRingList)) {
            addDeviceSection(handRingList, getResources().getString(R.string.cs_my_device_type_hand_ring), false);
        }
        ArrayList<MyDeviceInfo> weighingScalesList = deviceListInfo.getWeighingScalesList();
        if (CollectionUtil.isNotEmpty(weighingScalesList)) {
            addDeviceSection(weighingScalesList, getResources().getString(R.string.cs_my_device_type_weighing_scales), false);
        }
        ArrayList<MyDeviceInfo> childrenWatchList = deviceListInfo.getChildrenWatchList();
        if (CollectionUtil.isNotEmpty(childrenWatchList)) {
            addDeviceSection(childrenWatchList, getResources().getString(R.string.cs_my_device_type_children_watches), false);
        }
        ArrayList<MyDeviceInfo> glucoseMeterList = deviceListInfo.getGlucoseMeterList();
        if (CollectionUtil.isNotEmpty(glucoseMeterList)) {
            addDeviceSection(glucoseMeterList, getResources().getString(R.string.cs_my_device_type_clucose_meter), false);
        }
        ArrayList<MyDeviceInfo> sphygmomanometerList = deviceListInfo.getSphygmomanometerList();
        if (CollectionUtil.isNotEmpty(sphygmomanometerList)) {
            addDeviceSection(sphygmomanometerList, getResources().getString(R.string.cs_my_device_type_sphygmomanometer), false);
        }
        ArrayList<MyDeviceInfo> heartRateDeviceList = deviceListInfo.getHeartRateDeviceList();
        if (CollectionUtil.isNotEmpty(heartRateDeviceList)) {
            addDeviceSection(heartRateDeviceList, getResources().getString(R.string.cs_my_device_type_heart_rate_devices), false);
        }
    }

    /**
     * Same pattern as addWearableSections for the smart-home sub-lists: a primary header group
     * with the given title, then a secondary group for each non-empty list from security through
     * lighting, in this fixed order.
     */
    public final void addSmartDeviceSections(DeviceListInfo deviceListInfo, String title, boolean hasWideSpace) {
        CardGroup section = new PrimaryCardSection(this, title);
        this.cardManager.addCardGroup(section);

        ArrayList<MyDeviceInfo> securityList = deviceListInfo.getSecurityList();
        if (CollectionUtil.isNotEmpty(securityList)) {
            addDeviceSection(securityList, getResources().getString(R.string.cs_my_device_type_security), false);
        }

        ArrayList<MyDeviceInfo> kitchenPowerList = deviceListInfo.getKitchenPowerList();
        if (CollectionUtil.isNotEmpty(kitchenPowerList)) {
            addDeviceSection(kitchenPowerList, getResources().getString(R.string.cs_my_device_type_kitchen_power), false);
        }

        ArrayList<MyDeviceInfo> environmentList = deviceListInfo.getEnvironmentList();
        if (CollectionUtil.isNotEmpty(environmentList)) {
            addDeviceSection(environmentList, getResources().getString(R.string.cs_my_device_type_environment), false);
        }

        ArrayList<MyDeviceInfo> healthList = deviceListInfo.getHealthList();
        if (CollectionUtil.isNotEmpty(healthList)) {
            addDeviceSection(healthList, getResources().getString(R.string.cs_my_device_type_health), false);
        }

        ArrayList<MyDeviceInfo> energySavingList = deviceListInfo.getEnergySavingList();
        if (CollectionUtil.isNotEmpty(energySavingList)) {
            addDeviceSection(energySavingList, getResources().getString(R.string.cs_my_device_type_energy_saving), false);
        }

        ArrayList<MyDeviceInfo> routingList = deviceListInfo.getRoutingList();
        if (CollectionUtil.isNotEmpty(routingList)) {
            addDeviceSection(routingList, getResources().getString(R.string.cs_my_device_type_routing), false);
        }

        ArrayList<MyDeviceInfo> cleanList = deviceListInfo.getCleanList();
        if (CollectionUtil.isNotEmpty(cleanList)) {
            addDeviceSection(cleanList, getResources().getString(R.string.cs_my_device_type_clean), false);
        }

        ArrayList<MyDeviceInfo> bathroomList = deviceListInfo.getBathroomList();
        if (CollectionUtil.isNotEmpty(bathroomList)) {
            addDeviceSection(bathroomList, getResources().getString(R.string.cs_my_device_type_bathroom), false);
        }

        ArrayList<MyDeviceInfo> videoList = deviceListInfo.getVideoList();
        if (CollectionUtil.isNotEmpty(videoList)) {
            addDeviceSection(videoList, getResources().getString(R.string.cs_my_device_type_video), false);
        }

        ArrayList<MyDeviceInfo> lightingList = deviceListInfo.getLightingList();
        if (CollectionUtil.isNotEmpty(lightingList)) {
            addDeviceSection(lightingList, getResources().getString(R.string.cs_my_device_type_lighting), false);
        }
    }

    /**
     * Builds one card group from a list and adds it to the manager after the loop; spaceSmall true
     * gives a PrimaryCardSection, false a SecondaryCardSection. Each entry's card key is
     * "LIST_INDEX_DEVICE_ITEM_" plus its position, so the third entry gets
     * "LIST_INDEX_DEVICE_ITEM_2" and the same keys recur in every section. The list view reloads
     * after each group, so one showDeviceList reloads once per section.
     */
    public final void addDeviceSection(ArrayList<MyDeviceInfo> deviceList, String sectionTitle, boolean spaceSmall) {
        CardGroup deviceSection;
        if (spaceSmall) {
            deviceSection = new PrimaryCardSection(this, sectionTitle);
        } else {
            deviceSection = new SecondaryCardSection(this, sectionTitle);
        }
        for (int i = 0; i < deviceList.size(); i++) {
            MyDeviceInfo selectDeviceInfo = deviceList.get(i);
            // A null entry is skipped but still uses up its index, so later keys keep matching
            // list positions.
            if (selectDeviceInfo == null) {
                LogX.i(TAG, "myDeviceInfo is null.", true);
            } else {
                String deviceId;
                String title;
                String description;
                DeviceInfo deviceInfo = selectDeviceInfo.getDeviceInfo();
                WiseDeviceInfo wiseDeviceInfo = selectDeviceInfo.getWiseDeviceInfo();
                String key = "LIST_INDEX_DEVICE_ITEM_" + i;
                // Account DeviceInfo takes priority over WiseDeviceInfo; the title is the alias
                // name or, when that is empty, the terminal type, and the description comes from
                // getDeviceDescription.
                if (deviceInfo != null) {
                    LogX.i(TAG, "device in up.", true);
                    String deviceAliasName = deviceInfo.getDeviceAliasName();
                    if (TextUtils.isEmpty(deviceAliasName)) {
                        deviceAliasName = deviceInfo.getTerminalType();
                    }
                    title = deviceAliasName;
                    description = getDeviceDescription(deviceInfo);
                    // If several entries report current, the last one built wins.
                    if (deviceInfo.isCurrent(this)) {
                        this.currentDeviceInfo = selectDeviceInfo;
                    }
                    deviceId = selectDeviceInfo.getUuid();
                } else if (wiseDeviceInfo == null) {
                    LogX.i(TAG, "invalid device.", true);
                    continue;
                } else {
                    LogX.i(TAG, "device only in wisedevice.", true);
                    // Wise-only entries always have an empty description; their cards are
                    // still shown.
                    description = "";
                    title = wiseDeviceInfo.getTerminalType();
                    deviceId = selectDeviceInfo.getUuid();
                }
                // The listener is given the uuid rather than the index, so a click resolves its
                // device through deviceInfoMap.
                CardItem deviceItem = this.cardManager.addCardItem(deviceSection, title, description, new DeviceItemClickListener(deviceId), key, -1);
                // Cards with no description are still shown (0 is VISIBLE). This covers wise-only
                // devices and devices that are neither current nor fully trusted.
                deviceItem.setCardVisibility(0);
                // A repeated uuid overwrites the earlier map entries, while the earlier card stays
                // in its section.
                this.deviceInfoMap.put(deviceId, selectDeviceInfo);
                this.cardItemMap.put(deviceId, deviceItem);
            }
        }
        LogX.i(TAG, "for finish", true);
        this.cardManager.addCardGroup(deviceSection);
        this.cardListView.reloadCards();
    }

    /**
     * The title is a plural string given the list size as both quantity and argument; for example,
     * three phones select the plural form for 3 and insert 3. Adding the section clears
     * noTypeSectionYet.
     */
    public final void addPhoneSection(DeviceListInfo deviceListInfo) {
        ArrayList<MyDeviceInfo> phoneList = deviceListInfo.getPhoneList();
        if (CollectionUtil.isNotEmpty(phoneList)) {
            LogX.i(TAG, "phoneList = " + phoneList.size(), true);
            addDeviceSection(phoneList, getResources().getQuantityString(R.plurals.cs_my_device_type_phone, phoneList.size(), new Object[] {
                    Integer.valueOf(phoneList.size())}), true);
            this.noTypeSectionYet = false;
        }
    }

    /**
     * The list comes from getComputerList and the title from the computer plural string; otherwise
     * this follows addPhoneSection.
     */
    public final void addNoteBookSection(DeviceListInfo deviceListInfo) {
        ArrayList<MyDeviceInfo> noteBookList = deviceListInfo.getComputerList();
        if (CollectionUtil.isNotEmpty(noteBookList)) {
            LogX.i(TAG, "noteBookList = " + noteBookList.size(), true);
            addDeviceSection(noteBookList, getResources().getQuantityString(R.plurals.cs_my_device_type_computer, noteBookList.size(), new Object[] {
                    Integer.valueOf(noteBookList.size())}), true);
            this.noTypeSectionYet = false;
        }
    }

    /**
     * Same pattern as addPhoneSection for pads.
     */
    public final void addPadSection(DeviceListInfo deviceListInfo) {
        ArrayList<MyDeviceInfo> padList = deviceListInfo.getPadList();
        if (CollectionUtil.isNotEmpty(padList)) {
            LogX.i(TAG, "padList = " + padList.size(), true);
            addDeviceSection(padList, getResources().getQuantityString(R.plurals.cs_my_device_type_pad, padList.size(), new Object[] {
                    Integer.valueOf(padList.size())}), true);
            this.noTypeSectionYet = false;
        }
    }

    /**
     * Same pattern as addPhoneSection for speakers.
     */
    public final void addSpeakerSection(DeviceListInfo deviceListInfo) {
        ArrayList<MyDeviceInfo> speakerList = deviceListInfo.getSpeakerList();
        if (CollectionUtil.isNotEmpty(speakerList)) {
            LogX.i(TAG, "speakerList = " + speakerList.size(), true);
            addDeviceSection(speakerList, getResources().getQuantityString(R.plurals.cs_my_device_type_smart_speaker, speakerList.size(), new Object[] {
                    Integer.valueOf(speakerList.size())}), true);
            this.noTypeSectionYet = false;
        }
    }

    /**
     * Same pattern as addPhoneSection for headsets.
     */
    public final void addHeadsetSection(DeviceListInfo deviceListInfo) {
        ArrayList<MyDeviceInfo> headsetList = deviceListInfo.getHeadsetList();
        if (CollectionUtil.isNotEmpty(headsetList)) {
            LogX.i(TAG, "headsetList = " + headsetList.size(), true);
            addDeviceSection(headsetList, getResources().getQuantityString(R.plurals.cs_my_device_type_headset, headsetList.size(), new Object[] {
                    Integer.valueOf(headsetList.size())}), true);
            this.noTypeSectionYet = false;
        }
    }

    /**
     * Same pattern as addPhoneSection for cars.
     */
    public final void addCarSection(DeviceListInfo deviceListInfo) {
        ArrayList<MyDeviceInfo> carList = deviceListInfo.getCarList();
        if (CollectionUtil.isNotEmpty(carList)) {
            LogX.i(TAG, "carList = " + carList.size(), true);
            addDeviceSection(carList, getResources().getQuantityString(R.plurals.cs_my_device_type_car, carList.size(), new Object[] {
                    Integer.valueOf(carList.size())}), true);
            this.noTypeSectionYet = false;
        }
    }

    /**
     * Same pattern as addPhoneSection for VR devices.
     */
    public final void addVrSection(DeviceListInfo deviceListInfo) {
        ArrayList<MyDeviceInfo> vrList = deviceListInfo.getVrList();
        if (CollectionUtil.isNotEmpty(vrList)) {
            LogX.i(TAG, "vrList = " + vrList.size(), true);
            addDeviceSection(vrList, getResources().getQuantityString(R.plurals.cs_my_device_type_vr, vrList.size(), new Object[] {
                    Integer.valueOf(vrList.size())}), true);
            this.noTypeSectionYet = false;
        }
    }

    /**
     * The header count comes from healthSportList, but the cards come from the wearable sub-lists
     * read by addWearableSections; with an empty healthSportList no wearable group is added even
     * if those sub-lists hold devices.
     */
    public final void addHealthSportSection(DeviceListInfo deviceListInfo) {
        ArrayList<MyDeviceInfo> healthSportList = deviceListInfo.getHealthSportList();
        if (CollectionUtil.isNotEmpty(healthSportList)) {
            addWearableSections(deviceListInfo, getResources().getQuantityString(R.plurals.cs_my_device_type_health_sport, healthSportList.size(), new Object[] {
                    Integer.valueOf(healthSportList.size())}), true);
            this.noTypeSectionYet = false;
        }
    }

    /**
     * As with health and sport, smartHomeList only gates the block and sets the header count; the
     * cards come from the smart-home sub-lists.
     */
    public final void addSmartHomeSection(DeviceListInfo deviceListInfo) {
        ArrayList<MyDeviceInfo> smartHomeList = deviceListInfo.getSmartHomeList();
        if (CollectionUtil.isNotEmpty(smartHomeList)) {
            LogX.i(TAG, "homeList = " + smartHomeList.size(), true);
            addSmartDeviceSections(deviceListInfo, getResources().getQuantityString(R.plurals.cs_my_device_type_smart_home, smartHomeList.size(), new Object[] {
                    Integer.valueOf(smartHomeList.size())}), true);
            this.noTypeSectionYet = false;
        }
    }

    /**
     * Runs last: when no typed section was added in this pass, the "other" group is the only one
     * and gets an empty title. For example, a list with only two other devices shows one untitled
     * group, while one phone plus two others gives the others the plural title for 2.
     */
    public final void addOtherSection(DeviceListInfo deviceListInfo) {
        ArrayList<MyDeviceInfo> othersList = deviceListInfo.getOtherList();
        if (CollectionUtil.isNotEmpty(othersList)) {
            LogX.i(TAG, "otherList = " + othersList.size(), true);
            String typeName = getResources().getQuantityString(R.plurals.cs_my_device_type_other, othersList.size(), new Object[] {
                    Integer.valueOf(othersList.size())});
            // When "other" is the only type present, its section gets no title.
            if (this.noTypeSectionYet) {
                LogX.i(TAG, "OnlyExistOtherType", true);
                typeName = "";
            }
            addDeviceSection(othersList, typeName, true);
        }
    }

    /**
     * Hands the flag to the base activity's switchView together with the success, loading and
     * error layouts.
     */
    @Override
    public void onViewFlagChanged(int viewFlag) {
        LogX.i(TAG, "viewFlag:" + viewFlag, true);
        switchView(viewFlag, this.successLayout, this.loadingLayout, this.errorLayout);
    }

    @Override
    public View getScrollLayout() {
        return this.scrollView;
    }

    /**
     * Returns one of four labels from two flags: current and fully trusted gives the
     * current-trusted string, current only gives the current-device string, fully trusted only
     * gives the trusted-device string, and neither, or a null DeviceInfo, gives an empty string.
     */
    public final String getDeviceDescription(DeviceInfo deviceInfo) {
        String typeName = "";
        if (deviceInfo == null) {
            return typeName;
        }
        LogX.i(TAG, "getDevceDescription:" + deviceInfo.isFullyTrusted(), true);
        if (deviceInfo.isCurrent(this) && deviceInfo.isFullyTrusted()) {
            return getResources().getString(R.string.hwid_mydevice_current_trust_device);
        }
        if (deviceInfo.isCurrent(this) && !deviceInfo.isFullyTrusted()) {
            return getResources().getString(R.string.hwid_mydevice_cur_device);
        }
        // Both current cases have already returned here, so this test reduces to not fully
        // trusted.
        if (deviceInfo.isCurrent(this) || !deviceInfo.isFullyTrusted()) {
            return typeName;
        }
        return getResources().getString(R.string.hwid_mydevice_trust_device);
    }

    /**
     * Device-change broadcasts are replayed into presenter.onActivityResult with request code
     * 1001, but only for result codes 2001 and 2002; a missing extra defaults to -1 and is
     * ignored.
     */
    @Override
    public void onDeviceChanged(Intent data) {
        if (data == null) {
            return;
        }
        int resultCode = data.getIntExtra("resultCode", -1);
        if (resultCode == 2001 || resultCode == 2002) {
            this.presenter.onActivityResult(1001, resultCode, data);
        }
    }

    /**
     * Static accessors give code outside this class access to the resumed flag, presenter, maps
     * and current device; setResumed returns the value it stored.
     */
    public static boolean setResumed(MyDeviceManagerActivity activity, boolean resumed) {
        activity.resumed = resumed;
        return resumed;
    }

    public static boolean isResumed(MyDeviceManagerActivity activity) {
        return activity.resumed;
    }

    /**
     * Re-runs initContent with the given intent, so it brings the same account check and may
     * finish the activity.
     */
    public static void reloadFromIntent(MyDeviceManagerActivity activity, Intent intent) {
        activity.initContent(intent);
    }

    public static DeviceManagerPresenter getPresenter(MyDeviceManagerActivity activity) {
        return activity.presenter;
    }

    /**
     * Returns the live map, not a copy, so callers see entries added by later list builds.
     */
    public static HashMap getDeviceInfoMap(MyDeviceManagerActivity activity) {
        return activity.deviceInfoMap;
    }

    /**
     * Returns the empty placeholder MyDeviceInfo when no listed device reported current.
     */
    public static MyDeviceInfo getCurrentDeviceInfo(MyDeviceManagerActivity activity) {
        return activity.currentDeviceInfo;
    }
}
