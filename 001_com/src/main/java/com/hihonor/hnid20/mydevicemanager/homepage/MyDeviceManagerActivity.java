/*
 * Displays the signed-in account's devices as grouped cards, switching between loading, error and
 * success layouts. onCreate registers local receivers for login success and device changes, builds
 * the views, and then runs initContentView. initContentView creates a MyDeviceManagerPresenter
 * from the cached account and hands it the launch intent. The presenter calls back through the
 * MyDeviceManagerView methods, mainly showDeviceList and switchViewByFlag. Each device card's
 * unique key maps to its MyDeviceInfo and card item, so a click can be routed back to the
 * presenter. A resumed flag, cleared by a delayed handler message, decides whether home-key and
 * recent-apps broadcasts are reported as events.
 */
package com.hihonor.hnid20.mydevicemanager.homepage;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.mydevicemanager.logic.io.WiseDeviceInfo;
import com.hihonor.hnid20.view.CardListView;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.hnid20.view.CardManager;
import com.ixdario.fido.asmapi.CardContainer;
import com.ixdario.fido.asmapi.CardItemWithoutImage;
import com.ixdario.fido.asmapi.DeviceListInfo;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.MyDeviceManagerPresenter;
import com.ixdario.fido.asmapi.MyDeviceManagerView;
import com.ixdario.fido.asmapi.TitledCard;

@NBSInstrumented
public class MyDeviceManagerActivity extends Base20Activity implements MyDeviceManagerView,
        BaseOnLoginSuccessBroadcastReceiver.LoginSuccessListener, DeviceChangeBroadcastReceiver.DeviceChangeListener {
    private static final String TAG = "MyDeviceManagerActivity";
    /**
     * Renders the containers held by cardManager and is redrawn with reloadCards after containers
     * change. initView replaces it with a fresh lookup each time it runs.
     */
    public CardListView cardListView;
    public LinearLayout errorLayout;
    public HnAccount hnAccount;
    public LinearLayout loadingLayout;
    public HwButton retryButton;
    public HwScrollView scrollView;
    public LinearLayout successLayout;
    public DeviceChangeBroadcastReceiver deviceChangeReceiver;
    public BaseOnLoginSuccessBroadcastReceiver loginSuccessReceiver;
    /**
     * Created in initContentView. onBackPressed, onActivityResult, handleResultIntent and the item
     * click listener dereference it, so they rely on initContentView having found an account.
     */
    public MyDeviceManagerPresenter deviceLogic;
    public MyDeviceManagerSystemKeyListenerReceiver systemKeyReceiver;
    public CardManager cardManager = new CardManager(this);
    public HwButton cancelButton = null;
    public HwTextView titleText = null;
    public HwTextView tipsText = null;
    /**
     * Reset to true at the start of showDeviceList and set to false by every category method
     * except showOtherList. showOtherList reads it to decide whether the "other" group gets a
     * title.
     */
    public boolean onlyOtherDevices = true;
    public RelativeLayout topLayout;
    /**
     * Starts as an empty MyDeviceInfo. addDeviceCards replaces it with any device whose DeviceInfo
     * reports isCurrent, and every item click passes it to the presenter.
     */
    public MyDeviceInfo currentDevice = new MyDeviceInfo();
    /**
     * Keyed by getDeviceUniqueIdentify. A later put with the same key overwrites the earlier
     * device, and the click listener reads from this map when the click happens.
     */
    public HashMap<String, MyDeviceInfo> deviceInfoMap = new HashMap<>();
    public HashMap<String, CardItemWithoutImage> cardItemMap = new HashMap<>();
    /**
     * True from onResume until message 100 is handled, about one second after onPause. While it is
     * true, home-key and recent-apps broadcasts are reported as events.
     */
    public boolean resumed = false;
    /**
     * Bound to the main looper, so the flag is written on the UI thread, the same thread that runs
     * onResume.
     */
    public Handler delayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogX.i(MyDeviceManagerActivity.TAG, "handleMessage=" + msg.what, true);
            // Sent shortly after onPause: the page is no longer treated as in the foreground
            if (msg.what == 100) {
                MyDeviceManagerActivity.this.resumed = false;
            }
        }
    };
    /**
     * Three counters that initContentView sets back to zero each time it runs.
     */
    public int[] categoryCounts = new int[3];

    /**
     * Picks the text from the current and fully-trusted flags. A current, trusted device gets the
     * current-trust string. A current, untrusted device gets the current-device string, and a
     * trusted device that isn't current gets the trust-device string. A device that is neither, or
     * a null input, yields "", and addDeviceCards then hides the summary view.
     */
    public final String getDeviceDescription(DeviceInfo info) {
        String descriptionText = "";
        if (info == null) {
            return "";
        }
        LogX.i(TAG, "getDevceDescription:" + info.isFullyTrusted(), true);
        if (info.isCurrent(this) && info.isFullyTrusted()) {
            descriptionText = getResources().getString(R.string.hnid_mydevice_current_trust_device);
        } else if (info.isCurrent(this) && !info.isFullyTrusted()) {
            descriptionText = getResources().getString(R.string.hnid_mydevice_cur_device);
        } else if (!info.isCurrent(this) && info.isFullyTrusted()) {
            descriptionText = getResources().getString(R.string.hnid_mydevice_trust_device);
        }
        return descriptionText;
    }

    /**
     * Runs from onCreate, from the retry button and from receiveOnLoginSuccess, each time with the
     * activity's intent. Each run resets the counters, reads the cached account, builds a new
     * presenter, empties the card manager and lets the presenter initialise from the intent before
     * the cards are reloaded.
     */
    public final void initContentView(Intent intent) {
        LogX.i(TAG, "initContentView", true);
        // Sets every entry of categoryCounts back to 0. For example, a {2, 1, 4} left from an
        // earlier load becomes {0, 0, 0}.
        int i = 0;
        while (true) {
            int[] iArr = this.categoryCounts;
            if (i >= iArr.length) {
                break;
            }
            iArr[i] = 0;
            i++;
        }
        HnAccount hnIdMemCache = HnIDMemCache.getInstance(this).getHnAccount();
        this.hnAccount = hnIdMemCache;
        // Without an account, the page closes with RESULT_CANCELED. It returns before a presenter
        // is built, so deviceLogic keeps whatever value it had.
        if (hnIdMemCache == null) {
            LogX.i(TAG, "mHwAccount is null", true);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // A new presenter replaces any earlier one, so a retry starts from fresh presenter state.
        this.deviceLogic = new MyDeviceManagerPresenter(this, this.hnAccount, this);
        // The manager is emptied and attached before init, so the list starts blank before the
        // presenter receives the intent. createIntentWithList can put a device list in that
        // intent.
        this.cardManager.clear();
        this.cardListView.setCardManager(this.cardManager);
        this.deviceLogic.init(intent);
        this.cardListView.reloadCards();
    }

    /**
     * Requires setContentView to have run, because the title bar views are looked up in the
     * inflated layout.
     */
    public final void initTitleBar() {
        this.cancelButton = (HwButton) findViewById(R.id.cancel_but);
        this.titleText = (HwTextView) findViewById(R.id.top_title);
        this.topLayout = (RelativeLayout) findViewById(R.id.topLayout);
        // The layout's own top bar is shown only when there is no action bar.
        if (this.mActionBar == null) {
            LogX.i(TAG, "MyDeviceManagerActivity use self top layout.", true);
            this.topLayout.setVisibility(View.VISIBLE);
        }
        this.titleText.setText(R.string.hnid_mydevice_manager_title);
        this.cancelButton.setOnClickListener(this.onCancelClickListener);
    }

    /**
     * Reads the account from the memory cache rather than the hnAccount field. Without an account
     * the answer is false; otherwise the country ISO code and site id decide it.
     */
    public final boolean isTrustCircleSupported() {
        HnAccount hnAccount = HnIDMemCache.getInstance(this).getHnAccount();
        if (hnAccount != null) {
            String countrCodeISO = hnAccount.getIsoCountryCode();
            int siteId = hnAccount.getSiteIdByAccount();
            return SiteCountryDataManager.getInstance().isSupportTrustcircleByCountryISOCode(countrCodeISO, siteId);
        }
        return false;
    }

    /**
     * Same lookup as isTrustCircleSupported, but only the country ISO code is passed to the
     * site-country data.
     */
    public final boolean isWiseDeviceSupported() {
        HnAccount hnAccount = HnIDMemCache.getInstance(this).getHnAccount();
        if (hnAccount != null) {
            String countrCodeISO = hnAccount.getIsoCountryCode();
            return SiteCountryDataManager.getInstance().isSupportWiseDevice(countrCodeISO);
        }
        return false;
    }

    /**
     * Both receivers use LocalBroadcastManager, so only in-process broadcasts reach them. They
     * call back into receiveOnLoginSuccess and the DeviceChangeListener methods, and onDestroy
     * unregisters them.
     */
    public final void registerLoginReceivers() {
        IntentFilter loginFilter = new IntentFilter("com.hihonor.id.innerLoginSuccess");
        this.loginSuccessReceiver = new BaseOnLoginSuccessBroadcastReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(this.loginSuccessReceiver, loginFilter);
        IntentFilter deviceChangeFilter = new IntentFilter("com.hihonor.hnid.deviceChange");
        this.deviceChangeReceiver = new DeviceChangeBroadcastReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(this.deviceChangeReceiver, deviceChangeFilter);
    }

    /**
     * A system-wide registration for CLOSE_SYSTEM_DIALOGS, whose "reason" extra the receiver
     * inspects. An existing receiver instance is reused, and onDestroy unregisters it.
     */
    public final void registerSystemKeyReceiver() {
        if (this.systemKeyReceiver == null) {
            this.systemKeyReceiver = new MyDeviceManagerSystemKeyListenerReceiver();
        }
        IntentFilter homeKeyEventFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(this.systemKeyReceiver, homeKeyEventFilter);
    }

    /**
     * The plural text is chosen and formatted with the fixed quantity 10. It is shown only when
     * neither wise devices nor the trust circle are supported for the account's country, and
     * hidden when either one is.
     */
    public final void updateTipsText() {
        this.tipsText.setText(getResources().getQuantityString(R.plurals.cs_my_device_manager_tips, 10, 10));
        if (isWiseDeviceSupported() || isTrustCircleSupported()) {
            this.tipsText.setVisibility(View.GONE);
        } else {
            this.tipsText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The group title uses the health-sport list size for both the plural choice and the number.
     * For example, 3 devices selects the quantity-3 form formatted with 3, and the subcategory
     * cards then come from the separate watch, band and similar lists.
     */
    public final void showHealthSportList(DeviceListInfo deviceList) {
        ArrayList<MyDeviceInfo> healthSportList = deviceList.getHealthSportList();
        if (CollectionUtil.isNotEmpty(healthSportList)) {
            addWearableCategories(deviceList, getResources().getQuantityString(R.plurals.cs_my_device_type_health_sport, healthSportList.size(), Integer.valueOf(healthSportList.size())), true);
            this.onlyOtherDevices = false;
        }
    }

    /**
     * The title count comes from getSmartHomeList, while the cards come from the subcategory lists
     * read in addSmartHomeCategories.
     */
    public final void showSmartHomeList(DeviceListInfo deviceList) {
        ArrayList<MyDeviceInfo> smartHomeList = deviceList.getSmartHomeList();
        if (CollectionUtil.isNotEmpty(smartHomeList)) {
            LogX.i(TAG, "homeList = " + smartHomeList.size(), true);
            addSmartHomeCategories(deviceList, getResources().getQuantityString(R.plurals.cs_my_device_type_smart_home, smartHomeList.size(), Integer.valueOf(smartHomeList.size())), true);
            this.onlyOtherDevices = false;
        }
    }

    /**
     * Adds a titled container with no items as the group heading, then one container for each
     * non-empty subcategory in fixed order: security, kitchen, environment, health, energy saving,
     * routing, clean, bathroom, video and lighting. Subcategory containers are added with
     * isHasCategory false.
     */
    public final void addSmartHomeCategories(DeviceListInfo deviceList, String categoryTitle, boolean isHasCategory) {
        CardContainer groupCard = new TitledCard(this, categoryTitle);
        // The heading container is added before any subcategory container, so it comes first in
        // the manager.
        this.cardManager.addContainer(groupCard);
        ArrayList<MyDeviceInfo> homeMainList = deviceList.getSecurityList();
        if (CollectionUtil.isNotEmpty(homeMainList)) {
            addDeviceCards(homeMainList, getResources().getString(R.string.cs_my_device_type_security), false);
        }
        ArrayList<MyDeviceInfo> kitchenappliancesList = deviceList.getKitchenList();
        if (CollectionUtil.isNotEmpty(kitchenappliancesList)) {
            addDeviceCards(kitchenappliancesList, getResources().getString(R.string.cs_my_device_type_kitchen_power), false);
        }
        ArrayList<MyDeviceInfo> environmentList = deviceList.getEnvironmentList();
        if (CollectionUtil.isNotEmpty(environmentList)) {
            addDeviceCards(environmentList, getResources().getString(R.string.cs_my_device_type_environment), false);
        }
        ArrayList<MyDeviceInfo> healthyList = deviceList.getHealthList();
        if (CollectionUtil.isNotEmpty(healthyList)) {
            addDeviceCards(healthyList, getResources().getString(R.string.cs_my_device_type_health), false);
        }
        ArrayList<MyDeviceInfo> energySavingList = deviceList.getEnergySavingList();
        if (CollectionUtil.isNotEmpty(energySavingList)) {
            addDeviceCards(energySavingList, getResources().getString(R.string.cs_my_device_type_energy_saving), false);
        }
        ArrayList<MyDeviceInfo> routingList = deviceList.getRoutingList();
        if (CollectionUtil.isNotEmpty(routingList)) {
            addDeviceCards(routingList, getResources().getString(R.string.cs_my_device_type_routing), false);
        }
        ArrayList<MyDeviceInfo> floorList = deviceList.getCleanList();
        if (CollectionUtil.isNotEmpty(floorList)) {
            addDeviceCards(floorList, getResources().getString(R.string.cs_my_device_type_clean), false);
        }
        ArrayList<MyDeviceInfo> bathroomList = deviceList.getBathroomList();
        if (CollectionUtil.isNotEmpty(bathroomList)) {
            addDeviceCards(bathroomList, getResources().getString(R.string.cs_my_device_type_bathroom), false);
        }
        ArrayList<MyDeviceInfo> mediaList = deviceList.getVideoList();
        if (CollectionUtil.isNotEmpty(mediaList)) {
            addDeviceCards(mediaList, getResources().getString(R.string.cs_my_device_type_video), false);
        }
        ArrayList<MyDeviceInfo> lightList = deviceList.getLightingList();
        if (CollectionUtil.isNotEmpty(lightList)) {
            addDeviceCards(lightList, getResources().getString(R.string.cs_my_device_type_lighting), false);
        }
    }

    public final void showCarList(DeviceListInfo deviceList) {
        ArrayList<MyDeviceInfo> carList = deviceList.getCarList();
        if (CollectionUtil.isNotEmpty(carList)) {
            LogX.i(TAG, "carList = " + carList.size(), true);
            addDeviceCards(carList, getResources().getQuantityString(R.plurals.cs_my_device_type_car, carList.size(), Integer.valueOf(carList.size())), true);
            this.onlyOtherDevices = false;
        }
    }

    public final void showVrList(DeviceListInfo deviceList) {
        ArrayList<MyDeviceInfo> vrList = deviceList.getVrList();
        if (CollectionUtil.isNotEmpty(vrList)) {
            LogX.i(TAG, "vrList = " + vrList.size(), true);
            addDeviceCards(vrList, getResources().getQuantityString(R.plurals.cs_my_device_type_vr, vrList.size(), Integer.valueOf(vrList.size())), true);
            this.onlyOtherDevices = false;
        }
    }

    public final void showHeadsetList(DeviceListInfo deviceList) {
        ArrayList<MyDeviceInfo> headSetList = deviceList.getHeadsetList();
        if (CollectionUtil.isNotEmpty(headSetList)) {
            LogX.i(TAG, "headsetList = " + headSetList.size(), true);
            addDeviceCards(headSetList, getResources().getQuantityString(R.plurals.cs_my_device_type_headset, headSetList.size(), Integer.valueOf(headSetList.size())), true);
            this.onlyOtherDevices = false;
        }
    }

    public final void showSpeakerList(DeviceListInfo deviceList) {
        ArrayList<MyDeviceInfo> speakerList = deviceList.getSpeakerList();
        if (CollectionUtil.isNotEmpty(speakerList)) {
            LogX.i(TAG, "speakerList = " + speakerList.size(), true);
            addDeviceCards(speakerList, getResources().getQuantityString(R.plurals.cs_my_device_type_smart_speaker, speakerList.size(), Integer.valueOf(speakerList.size())), true);
            this.onlyOtherDevices = false;
        }
    }

    public final void showPadList(DeviceListInfo deviceList) {
        ArrayList<MyDeviceInfo> padList = deviceList.getPadList();
        if (CollectionUtil.isNotEmpty(padList)) {
            LogX.i(TAG, "padList = " + padList.size(), true);
            addDeviceCards(padList, getResources().getQuantityString(R.plurals.cs_my_device_type_pad, padList.size(), Integer.valueOf(padList.size())), true);
            this.onlyOtherDevices = false;
        }
    }

    public final void showPhoneList(DeviceListInfo deviceList) {
        ArrayList<MyDeviceInfo> phoneList = deviceList.getPhoneList();
        if (CollectionUtil.isNotEmpty(phoneList)) {
            LogX.i(TAG, "phoneList = " + phoneList.size(), true);
            addDeviceCards(phoneList, getResources().getQuantityString(R.plurals.cs_my_device_type_phone, phoneList.size(), Integer.valueOf(phoneList.size())), true);
            this.onlyOtherDevices = false;
        }
    }

    public final void showNotebookList(DeviceListInfo deviceList) {
        ArrayList<MyDeviceInfo> noteBookList = deviceList.getComputerList();
        if (CollectionUtil.isNotEmpty(noteBookList)) {
            LogX.i(TAG, "noteBookList = " + noteBookList.size(), true);
            addDeviceCards(noteBookList, getResources().getQuantityString(R.plurals.cs_my_device_type_computer, noteBookList.size(), Integer.valueOf(noteBookList.size())), true);
            this.onlyOtherDevices = false;
        }
    }

    /**
     * Runs last in showDeviceList, so onlyOtherDevices already reflects every earlier category. It
     * does not change the flag itself.
     */
    public final void showOtherList(DeviceListInfo deviceList) {
        ArrayList<MyDeviceInfo> otherList = deviceList.getOtherList();
        if (CollectionUtil.isNotEmpty(otherList)) {
            LogX.i(TAG, "otherList = " + otherList.size(), true);
            String categoryTitle = getResources().getQuantityString(R.plurals.cs_my_device_type_other, otherList.size(), Integer.valueOf(otherList.size()));
            // When no other category added cards, the title is "", so the lone "other" group
            // carries no heading text.
            if (this.onlyOtherDevices) {
                LogX.i(TAG, "OnlyExistOtherType", true);
                categoryTitle = "";
            }
            addDeviceCards(otherList, categoryTitle, true);
        }
    }

    /**
     * Same pattern as addSmartHomeCategories: an item-less heading container, then non-empty lists
     * in the order watch, band, scale, children watch, glucose meter, blood pressure and heart
     * rate.
     */
    public final void addWearableCategories(DeviceListInfo deviceList, String categoryTitle, boolean isHasCategory) {
        CardContainer groupCard = new TitledCard(this, categoryTitle);
        this.cardManager.addContainer(groupCard);
        ArrayList<MyDeviceInfo> smartWatchList = deviceList.getWatchList();
        if (CollectionUtil.isNotEmpty(smartWatchList)) {
            addDeviceCards(smartWatchList, getResources().getString(R.string.cs_my_device_type_watch), false);
        }
        ArrayList<MyDeviceInfo> smartBandList = deviceList.getBandList();
        if (CollectionUtil.isNotEmpty(smartBandList)) {
            addDeviceCards(smartBandList, getResources().getString(R.string.cs_my_device_type_hand_ring), false);
        }
        ArrayList<MyDeviceInfo> weightingScalelList = deviceList.getScaleList();
        if (CollectionUtil.isNotEmpty(weightingScalelList)) {
            addDeviceCards(weightingScalelList, getResources().getString(R.string.cs_my_device_type_weighing_scales), false);
        }
        ArrayList<MyDeviceInfo> childrenWatchList = deviceList.getChildrenWatchList();
        if (CollectionUtil.isNotEmpty(childrenWatchList)) {
            addDeviceCards(childrenWatchList, getResources().getString(R.string.cs_my_device_type_children_watches), false);
        }
        ArrayList<MyDeviceInfo> glucoserMeterList = deviceList.getGlucoseMeterList();
        if (CollectionUtil.isNotEmpty(glucoserMeterList)) {
            addDeviceCards(glucoserMeterList, getResources().getString(R.string.cs_my_device_type_clucose_meter), false);
        }
        ArrayList<MyDeviceInfo> bloodPressureList = deviceList.getBloodPressureList();
        if (CollectionUtil.isNotEmpty(bloodPressureList)) {
            addDeviceCards(bloodPressureList, getResources().getString(R.string.cs_my_device_type_sphygmomanometer), false);
        }
        ArrayList<MyDeviceInfo> heartRateList = deviceList.getHeartRateList();
        if (CollectionUtil.isNotEmpty(heartRateList)) {
            addDeviceCards(heartRateList, getResources().getString(R.string.cs_my_device_type_heart_rate_devices), false);
        }
    }

    /**
     * Builds one container for a list and adds a card per usable device. Null entries are logged
     * and skipped. A device with a DeviceInfo uses its alias name, falling back to the terminal
     * type, with a description from getDeviceDescription. A device with only WiseDeviceInfo uses
     * its name and no description. Devices with neither are skipped and get no card or map
     * entries. For example, [null, wise-only B] yields one card for B under the key ending in 1.
     */
    public final void addDeviceCards(ArrayList<MyDeviceInfo> deviceList, String categoryTitle, boolean isHasCategory) {
        CardContainer card;
        if (isHasCategory) {
            card = new TitledCard(this, categoryTitle);
        } else {
            card = new TitledCard(this, categoryTitle);
        }
        for (int i = 0; i < deviceList.size(); i++) {
            MyDeviceInfo temp = deviceList.get(i);
            if (temp == null) {
                LogX.i(TAG, "myDeviceInfo is null.", true);
            } else {
                DeviceInfo upDeviceInfo = temp.getDeviceInfo();
                WiseDeviceInfo wiseInfo = temp.getWiseDeviceInfo();
                String deviceName = "";
                String deviceDescription = "";
                if (upDeviceInfo != null) {
                    LogX.i(TAG, "device in up.", true);
                    deviceName = upDeviceInfo.getDeviceAliasName();
                    if (TextUtils.isEmpty(deviceName)) {
                        deviceName = upDeviceInfo.getTerminalType();
                    }
                    deviceDescription = getDeviceDescription(upDeviceInfo);
                    // When several devices report isCurrent, the last one in list order is kept.
                    if (upDeviceInfo.isCurrent(this)) {
                        this.currentDevice = temp;
                    }
                } else if (wiseInfo != null) {
                    LogX.i(TAG, "device only in wisedevice.", true);
                    deviceName = wiseInfo.getDeviceName();
                    deviceDescription = "";
                } else {
                    LogX.i(TAG, "invalid device.", true);
                    continue;
                }
                // The unique id keys both maps and the click listener, tying a card click back to
                // its MyDeviceInfo.
                String deviceKey = temp.getDeviceUniqueIdentify();
                // The item key is built from the index within this list, and the same string is
                // used right after to fetch the created item.
                this.cardManager.addCardWithoutImage(card, deviceName, deviceDescription, this.mScreenWidth, new DeviceItemClickListener(deviceKey), "LIST_INDEX_DEVICE_ITEM_" + i, true);
                CardItemWithoutImage deviceItem = (CardItemWithoutImage) this.cardManager.getItem("LIST_INDEX_DEVICE_ITEM_" + i);
                // Empty descriptions take no space in the card.
                if (TextUtils.isEmpty(deviceDescription)) {
                    deviceItem.summaryView.setVisibility(View.GONE);
                } else {
                    deviceItem.summaryView.setVisibility(View.VISIBLE);
                }
                this.deviceInfoMap.put(deviceKey, temp);
                this.cardItemMap.put(deviceKey, deviceItem);
            }
        }
        LogX.i(TAG, "for finish", true);
        // The container is added only after its items are filled, and the list is reloaded once
        // for each category.
        this.cardManager.addContainer(card);
        this.cardListView.reloadCards();
    }

    /**
     * The flag is reset before the null check, so a null list leaves the existing cards in place
     * with the flag set to true. Otherwise the manager is cleared and the categories are added in
     * fixed order, ending with "other" so it can test the flag.
     */
    @Override
    public void showDeviceList(DeviceListInfo deviceList) {
        LogX.i(TAG, "showDeviceList", true);
        this.onlyOtherDevices = true;
        if (deviceList == null) {
            LogX.i(TAG, "null == deviceListInfo", true);
            return;
        }
        // Clearing here means a repeated call replaces the content instead of appending to it.
        this.cardManager.clear();
        showPhoneList(deviceList);
        showNotebookList(deviceList);
        showPadList(deviceList);
        showSpeakerList(deviceList);
        showHeadsetList(deviceList);
        showCarList(deviceList);
        showVrList(deviceList);
        showHealthSportList(deviceList);
        showSmartHomeList(deviceList);
        showOtherList(deviceList);
    }

    /**
     * The action bar is set up before setContentView, and the title bar is set up after it because
     * it looks up views in the inflated layout. The method ends by passing the current
     * configuration to onConfigurationChanged.
     */
    public final void initView() {
        initActionBar();
        setContentView(R.layout.hnid_layout_mydevice_manager);
        initTitleBar();
        this.scrollView = (HwScrollView) findViewById(R.id.mydevice_homepage_scrollview);
        // On a repeated call this still holds the previous list view, which is emptied before the
        // new lookup. On the first call it is null and the removal is skipped.
        LinearLayout linearLayout = this.cardListView;
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
        DialogHelper2.setErrorIcon((HwImageView) findViewById(R.id.authapp_error_icon), this);
        this.cardListView = (CardListView) findViewById(R.id.mydevice_list);
        this.tipsText = (HwTextView) findViewById(R.id.text_tips);
        this.successLayout = (LinearLayout) findViewById(R.id.layout_mydevice_loadSucc);
        this.loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
        this.errorLayout = (LinearLayout) findViewById(R.id.layout_page_error);
        HwButton hwButton = (HwButton) findViewById(R.id.layout_page_button_retry);
        this.retryButton = hwButton;
        // Retry reruns initContentView with the activity's own intent, building a new presenter.
        hwButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                MyDeviceManagerActivity myDeviceManagerActivity = MyDeviceManagerActivity.this;
                myDeviceManagerActivity.initContentView(myDeviceManagerActivity.getIntent());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        updateTipsText();
        onConfigurationChanged(getResources().getConfiguration());
    }

    @Override
    public void switchViewByFlag(int viewFlag) {
        LogX.i(TAG, "viewFlag:" + viewFlag, true);
        switchView(viewFlag, this.successLayout, this.loadingLayout, this.errorLayout);
    }

    @Override
    public void handleResultIntent(Intent resultIntent) {
        if (resultIntent != null) {
            int resultCode = resultIntent.getIntExtra("resultCode", -1);
            if (resultCode == 2001 || resultCode == 2002) {
                this.deviceLogic.onActivityResult(1001, resultCode, resultIntent);
            }
        }
    }

    @Override
    public View getScrollLayout() {
        return this.scrollView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        LogX.i(TAG, "onCreate", true);
        super.onCreate(savedInstanceState);
        registerLoginReceivers();
        initView();
        initContentView(getIntent());
        registerSystemKeyReceiver();
        setMagic10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.deviceLogic.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns RESULT_OK with the presenter's intent when it has one, otherwise
     * RESULT_CANCELED. The result must be set before super.onBackPressed finishes the page.
     */
    @Override
    public void onBackPressed() {
        Intent intent = this.deviceLogic.getResultIntent();
        if (intent == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, intent);
        }
        // The back-key event is reported before super.onBackPressed closes the page.
        this.deviceLogic.reportEvent("HNID_CLICK_MY_DEVICE_BACK_KEY");
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseOnLoginSuccessBroadcastReceiver baseOnLoginSuccessBroadcastReceiver = this.loginSuccessReceiver;
        if (baseOnLoginSuccessBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(baseOnLoginSuccessBroadcastReceiver);
        }
        DeviceChangeBroadcastReceiver deviceChangeBroadcastReceiver = this.deviceChangeReceiver;
        if (deviceChangeBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(deviceChangeBroadcastReceiver);
        }
        MyDeviceManagerSystemKeyListenerReceiver myDeviceManagerSystemKeyListenerReceiver = this.systemKeyReceiver;
        if (myDeviceManagerSystemKeyListenerReceiver != null) {
            unregisterReceiver(myDeviceManagerSystemKeyListenerReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.delayHandler.sendEmptyMessageDelayed(100, 1000L);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        this.delayHandler.removeMessages(100);
        this.resumed = true;
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void receiveOnLoginSuccess() {
        LogX.i(TAG, "receiveOnLoginSuccess", true);
        LinearLayout linearLayout = this.errorLayout;
        // Rebuilds only when the error layout is visible. A successful login does
        // not disturb a page that loaded or is still loading.
        if (linearLayout != null && linearLayout.getVisibility() == View.VISIBLE) {
            LogX.i(TAG, "reinit page.", true);
            initContentView(getIntent());
        }
    }

    @NBSInstrumented
    public class DeviceItemClickListener implements View.OnClickListener {
        public String deviceKey;

        public DeviceItemClickListener(String key) {
            this.deviceKey = key;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Clicks are ignored while the presenter is busy. The exit call before returning keeps
            // the instrumentation enter and exit calls paired.
            if (MyDeviceManagerActivity.this.deviceLogic.isBusy()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LogX.i(MyDeviceManagerActivity.TAG, "device item on click .", true);
            // Passes null to the presenter when the key has no entry in deviceInfoMap.
            MyDeviceInfo deviceInfo = (MyDeviceInfo) MyDeviceManagerActivity.this.deviceInfoMap.get(this.deviceKey);
            MyDeviceManagerActivity.this.deviceLogic.onDeviceItemClick(deviceInfo, MyDeviceManagerActivity.this.currentDevice);
            MyDeviceManagerActivity.this.deviceLogic.reportEvent("HNID_CLICK_MY_DEVICE_ONE_DEVICE");
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reacts only to CLOSE_SYSTEM_DIALOGS. The reason "homekey" reports the home-key event and
     * "recentapps" reports the multi-window event, both only while resumed is true. Any other
     * reason is only logged, and a null intent is ignored.
     */
    public class MyDeviceManagerSystemKeyListenerReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            LogX.i(MyDeviceManagerActivity.TAG, "receive home key broadcast: action: " + action, true);
            if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(action)) {
                String reason = intent.getStringExtra("reason");
                if ("homekey".equals(reason)) {
                    if (MyDeviceManagerActivity.this.resumed) {
                        LogX.i(MyDeviceManagerActivity.TAG, "press home key.", true);
                        MyDeviceManagerActivity.this.deviceLogic.reportEvent("HNID_CLICK_MY_DEVICE_HOME_KEY");
                    }
                } else if ("recentapps".equals(reason)) {
                    if (MyDeviceManagerActivity.this.resumed) {
                        LogX.i(MyDeviceManagerActivity.TAG, "long press home key or muti window key.", true);
                        MyDeviceManagerActivity.this.deviceLogic.reportEvent("HNID_CLICK_MY_DEVICE_MULTIWINDOW_KEY");
                    }
                } else {
                    LogX.i(MyDeviceManagerActivity.TAG, "press other key.", true);
                }
            }
        }
    }

    /**
     * Builds an explicit intent for this activity in the account app's package, carrying the
     * account id as "userId" and the caller's package as "KEY_PACKAGE_NAME".
     */
    public static Intent createIntent(String accountId, String packageName) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, MyDeviceManagerActivity.class.getName());
        intent.putExtra("userId", accountId);
        intent.putExtra("KEY_PACKAGE_NAME", packageName);
        return intent;
    }

    /**
     * The device list is attached as the "myDeviceInfoList" parcelable extra only when it is
     * non-null; otherwise the intent matches createIntent.
     */
    public static Intent createIntentWithList(String accountId, String packageName, ArrayList<MyDeviceInfo> deviceList) {
        Intent intent = createIntent(accountId, packageName);
        if (deviceList != null) {
            intent.putParcelableArrayListExtra("myDeviceInfoList", deviceList);
        }
        return intent;
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is recorded before super.onStop, matching the start record made in onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
