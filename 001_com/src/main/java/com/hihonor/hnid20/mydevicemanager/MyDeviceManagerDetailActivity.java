/*
 * Shows the detail page for one device linked to the signed-in account. The page has a header with
 * the name, icon and current-device label, a main card with model, ID and login/logout rows, and a
 * data-protection card built from app models. onCreate wires the views, the card manager, the
 * home-key receiver and a presenter built from the cached account. The presenter then drives the
 * page through the DeviceManageView callbacks. startLoading arms a 2000 ms timer; when it fires,
 * RefreshTimeoutHandler sets isRefreshTimeout, which blocks later protection-card updates.
 * isResumed is shared with the home-key receiver and PauseDelayHandler, so home and recent-apps
 * events are reported only while the flag holds.
 */
package com.hihonor.hnid20.mydevicemanager;

import android.annotation.SuppressLint;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.HeadPicUtil;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.eventbus.HnEventBus;
import com.hihonor.eventbus.HnSubscribe;
import com.hihonor.eventbus.HnThreadMode;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.update.tools.PackageManagerHelper;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.hnid20.AccountCenter.HnAppModel;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.mydevicemanager.devicedetail.MyDeviceNameDialogFragment;
import com.hihonor.hnid20.mydevicemanager.homepage.BaseOnLoginSuccessBroadcastReceiver;
import com.hihonor.hnid20.mydevicemanager.logic.io.WiseDeviceInfo;
import com.hihonor.hnid20.util.ServiceStartTimer;
import com.hihonor.hnid20.view.CardListView;
import com.hihonor.hnid20.view.CardManager;
import com.ixdario.fido.asmapi.BaseAccountPresenter2;
import com.ixdario.fido.asmapi.BroadcastUtils;
import com.ixdario.fido.asmapi.CardContainer;
import com.ixdario.fido.asmapi.DeviceManageView;
import com.ixdario.fido.asmapi.FinishFidoRegisterCallBack;
import com.ixdario.fido.asmapi.ItemInfo;
import com.ixdario.fido.asmapi.MyDeviceDetailPresenter;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.TitledCard;
import com.ixdario.fido.asmapi.WindowHelper;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the view handed to MyDeviceDetailPresenter in initPresenter. It also listens for the
 * in-process login-success broadcast registered in onCreate.
 */
@NBSInstrumented
public class MyDeviceManagerDetailActivity extends Base20Activity
    implements DeviceManageView, BaseOnLoginSuccessBroadcastReceiver.LoginSuccessListener {
    static final String TAG = "MyDeviceManagerDetailActivity";

    /**
     * Backed by the shared thread-pool scheduler instance and passed to every presenter that
     * initPresenter builds.
     */
    public UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

    /**
     * Null until initPresenter finds a cached account; the same object is also stored in
     * basePresenter. The retry button and receiveOnLoginSuccess each re-run initPresenter, which
     * replaces this with a new instance.
     */
    public BaseAccountPresenter2 devicePresenter;

    /**
     * Built lazily by buildDeleteDialog and reused on later calls; onDestroy dismisses it and
     * clears it.
     */
    public HnIDDialogBuilder.Builder deleteDialogBuilder;

    /**
     * Built lazily by showLoading and reused on later calls; onDestroy dismisses it and clears it.
     */
    public HnIDDialogBuilder.Builder deviceDeletedDialogBuilder;

    public LinearLayout loadingLayout;

    /**
     * switchView swaps between the scroll view, loadingLayout and this layout.
     * receiveOnLoginSuccess re-initialises the page only while this layout is VISIBLE.
     */
    public LinearLayout errorLayout;

    public HwButton retryButton;

    public HwScrollView scrollView;

    /**
     * Non-null only between registerHomeKeyReceiver and unregisterHomeKeyReceiver.
     */
    public HomeKeyListenerReceiver homeKeyReceiver = null;

    public HwImageView deviceIcon;

    public HwTextView deviceNameView;

    public HwTextView currentDeviceView;

    /**
     * A click here opens the find-my-phone map through MapClickListener. updateCurrentDeviceLabel
     * hides it for the current device, and updateCardItem shows it for other devices whose
     * phone-finder item is open.
     */
    public HwTextView deviceContentView;

    /**
     * Created by initCardManager, added to cardManager once by refreshDeviceCards, and filled with
     * rows by updateDeviceDetails.
     */
    public CardContainer mainCard = null;

    public CardListView cardListView;

    /**
     * Holds the last DeviceInfo given to showDeviceDetail, which may be null. onCreateOptionsMenu
     * reads it to hide delete for the current device.
     */
    public DeviceInfo deviceInfo;

    public BaseOnLoginSuccessBroadcastReceiver loginSuccessReceiver;

    /**
     * Card key for the backup item. It is used by showDeviceInfo for its text and detail, and by showAppDetail to place
     * the item at index 0.
     */
    public String backupItemKey = "KEY_CLOUD_BACK_UP_ITEM";

    /**
     * Card key for the phone-finder item. It is used by showAccountInfo, and by showRemoveDialog with index -1.
     * updateCardItem compares against it to decide on the map link.
     */
    public String phoneFinderItemKey = "KEY_CLOUD_PHONE_FINDER_ITEM";

    /**
     * updateCardItem inserts the protection card at the position just after the container that has
     * this key.
     */
    public String accountListIndexKey = "LIST_INDEX_ACCOUNT";

    public CardManager cardManager = new CardManager(this);

    /**
     * Created on the first updateCardItem call and reused after that, so both protection items
     * land in one container.
     */
    public CardContainer protectionCard = null;

    /**
     * Read by onCreateOptionsMenu. The menu is inflated only when this is true, and showDeviceDetail updates it
     * before invalidating the menu.
     */
    public boolean isExistInUp = false;

    /**
     * Set true in onResume and whenever a close-system-dialogs broadcast arrives.
     * PauseDelayHandler sets it false 1000 ms after onPause, unless onResume removes that message
     * first.
     */
    public boolean isResumed = false;

    /**
     * Listens for CLOSE_SYSTEM_DIALOGS and reads its "reason" extra. After a ServiceStartTimer
     * delay of 1000 it reports a home-key event for "homekey" or a multi-window event for
     * "recentapps". Any other reason, or a null one, reports nothing.
     */
    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {
        HomeKeyListenerReceiver() {
            super();
        }

        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            String reason = null;
            if (intent == null) {
                LogX.i(TAG, "intent is null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i(TAG, "HomeKeyListenerReceiver onReceive: action: " + action, true);
            String systemDialogReason = "reason";
            if (action != null && action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                // Any throwable while reading the extra is logged and leaves reason null. A null
                // reason matches neither case below, so no event is reported.
                try {
                    reason = intent.getStringExtra(systemDialogReason);
                } catch (Throwable ex) {
                    LogX.e(TAG, ex.getClass().getSimpleName(), true);
                }
                LogX.i(TAG, "reason: " + reason, true);
                // The delayed callback reads this flag again after its wait, so a
                // PauseDelayHandler message that clears it in the meantime suppresses the report.
                MyDeviceManagerDetailActivity.this.isResumed = true;
                // Copied into a final local so the anonymous callback can capture it.
                final String timeoutReason = reason;
                new ServiceStartTimer(1000, new Bundle(), new ServiceStartTimer.ServiceStartCallback() {
                    @Override
                    public void onResult(Bundle timeOutBundle) {
                        if (MyDeviceManagerDetailActivity.this.devicePresenter == null) {
                            LogX.e(MyDeviceManagerDetailActivity.TAG, "HomeKeyListenerReceiver onTimeoutCallBack error. null == mPresenter", true);
                        } else if ("homekey".equals(timeoutReason)) {
                            LogX.i(MyDeviceManagerDetailActivity.TAG, "homekey", true);
                            if (MyDeviceManagerDetailActivity.this.isResumed) {
                                MyDeviceManagerDetailActivity.this.devicePresenter.reportEvent("HNID_CLICK_MY_DEVICE_DETAIL_HOME_KEY");
                            }
                        } else if ("recentapps".equals(timeoutReason)) {
                            LogX.i(MyDeviceManagerDetailActivity.TAG, "long press home key or activity switch", true);
                            if (MyDeviceManagerDetailActivity.this.isResumed) {
                                MyDeviceManagerDetailActivity.this.devicePresenter.reportEvent("HNID_CLICK_MY_DEVICE_DETAIL_MULTIWINDOW_KEY");
                            }
                        }

                    }
                }).start();
            }
        }
    }

    /**
     * Makes sure refreshDeviceCards adds mainCard to cardManager only on its first call.
     */
    public boolean isFirstShow = true;

    public HnAccount account = null;

    /**
     * Set true by RefreshTimeoutHandler when the 2000 ms timer from startLoading fires. Once true, showAppDetail and showRemoveDialog
     * drop further card updates.
     */
    public boolean isRefreshTimeout = false;

    /**
     * Non-null only while a refresh timeout is pending. startLoading arms it only when it is null, and
     * RefreshTimeoutHandler cancels and clears it.
     */
    public Timer timeoutTimer = null;

    /**
     * Bound to the main looper, so the message sent from the Timer's background thread in
     * startLoading changes views on the UI thread.
     */
    public Handler timeoutHandler = new RefreshTimeoutHandler(this, Looper.getMainLooper());

    public Handler pauseHandler = new PauseDelayHandler(this, Looper.getMainLooper());

    /**
     * The static accessors below let RefreshTimeoutHandler and PauseDelayHandler read and write
     * this activity's fields. Each setter returns the value it stored.
     */
    public static boolean setRefreshTimeout(MyDeviceManagerDetailActivity activity, boolean isRefreshTimeout) {
        activity.isRefreshTimeout = isRefreshTimeout;
        return isRefreshTimeout;
    }

    public static HwScrollView getScrollView(MyDeviceManagerDetailActivity activity) {
        return activity.scrollView;
    }

    public static LinearLayout getLoadingLayout(MyDeviceManagerDetailActivity activity) {
        return activity.loadingLayout;
    }

    public static LinearLayout getErrorLayout(MyDeviceManagerDetailActivity activity) {
        return activity.errorLayout;
    }

    public static void switchViewOf(MyDeviceManagerDetailActivity activity, int position, View contentView,
                                    View loadingView, View errorView) {
        activity.switchView(position, contentView, loadingView, errorView);
    }

    public static Timer getTimeoutTimer(MyDeviceManagerDetailActivity activity) {
        return activity.timeoutTimer;
    }

    public static Timer setTimeoutTimer(MyDeviceManagerDetailActivity activity, Timer timer) {
        activity.timeoutTimer = timer;
        return timer;
    }

    public static boolean setResumed(MyDeviceManagerDetailActivity activity, boolean isResumed) {
        activity.isResumed = isResumed;
        return isResumed;
    }

    /**
     * The order matters. The layout must be set before initView looks up views, and initView must
     * run before initCardManager binds the manager to cardListView. initPresenter may finish the
     * activity and leave devicePresenter null, which the check below handles. Subscribers on the
     * event bus are registered last.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LogX.i(TAG, "onCreate", true);
        setContentView(R.layout.cloudsetting_device_more_detial);
        IntentFilter intentFilter = new IntentFilter("com.hihonor.id.innerLoginSuccess");

        this.loginSuccessReceiver = new BaseOnLoginSuccessBroadcastReceiver(this);
        // LocalBroadcastManager delivers only broadcasts sent inside this process.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.loginSuccessReceiver, intentFilter);
        String string = getResources().getString(R.string.hnid_europe_agreement_page_title1_1_2);

        setTitle(string);
        initView();
        initCardManager();
        registerHomeKeyReceiver();
        initPresenter();
        if (this.devicePresenter != null) {
            this.devicePresenter.initDeviceStatusObservers();
        }
        setMagic10StatusBarColor();
        HnEventBus.getDefault().register(this);
    }

    /**
     * Clears cards from any earlier run and creates mainCard with the same title as the page. The
     * card is not shown until refreshDeviceCards adds it.
     */
    public final void initCardManager() {
        this.cardManager.clear();
        this.mainCard = new TitledCard(this, getString(R.string.hnid_europe_agreement_page_title1_1_2));
        this.cardListView.setCardManager(this.cardManager);
    }

    /**
     * Also called from the retry button and from receiveOnLoginSuccess. Each call builds a fresh
     * presenter and runs init with the launching intent.
     */
    public final void initPresenter() {
        // 1. 缓存中获取帐号
        this.account = HnIDMemCache.getInstance(this).getHnAccount();
        if (this.account == null) {
            LogX.i(TAG, "mHwAccount is null", true);
            // 0 is Activity.RESULT_CANCELED, which tells the caller that no page was shown for
            // lack of an account.
            setResult(0);
            finish();
            return;
        }
        this.devicePresenter = new MyDeviceDetailPresenter(this, this.useCaseHandler, this.account);
        this.devicePresenter.init(getIntent());
        this.basePresenter = this.devicePresenter;
    }

    public final void initView() {
        this.loadingLayout = (LinearLayout)findViewById(R.id.layout_loading);
        this.errorLayout = (LinearLayout)findViewById(R.id.layout_page_error);
        this.retryButton = (HwButton)findViewById(R.id.layout_page_button_retry);
        DialogHelper2.setErrorIcon((HwImageView)findViewById(R.id.authapp_error_icon), this);
        // Retry re-runs only initPresenter; the views and cards set up in onCreate stay as they
        // are.
        this.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                MyDeviceManagerDetailActivity.this.initPresenter();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        this.scrollView = (HwScrollView)findViewById(R.id.account_center_scrollview);
        this.deviceIcon = (HwImageView)findViewById(R.id.device_detail_head);
        this.deviceNameView = (HwTextView)findViewById(R.id.device_detail_name);
        this.currentDeviceView = (HwTextView)findViewById(R.id.current_device);
        this.deviceContentView = (HwTextView)findViewById(R.id.device_detail_content);
        this.cardListView = (CardListView)findViewById(R.id.account_device_info_list);
        this.deviceContentView.setOnClickListener(new MapClickListener());
    }

    /**
     * Confirming the device-already-deleted notice asks the presenter for a delete auth code.
     */
    private void onDeletedDialogConfirmed(DialogInterface dialog, int which) {
        this.devicePresenter.requestDeleteAuthCode();
    }

    /**
     * Shows the device-already-deleted notice. Its builder is created on the first call and shown
     * again on later calls.
     */
    @Override
    public void showLoading() {
        if (deviceDeletedDialogBuilder == null) {
            deviceDeletedDialogBuilder = new HnIDDialogBuilder.DefaultBuilder(this).setMessage(R.string.hnid_string_device_already_delete).setPositiveButton(R.string.CS_i_known, (dialog, which) -> {
                onDeletedDialogConfirmed(dialog, which);
            });
        }
        deviceDeletedDialogBuilder.show();
    }

    @Override
    public void switchView(int position) {
        switchView(position, this.scrollView, this.loadingLayout, this.errorLayout);
    }

    /**
     * Arms a one-shot 2000 ms timeout only when none is pending, so repeated calls do not stack
     * timers. RefreshTimeoutHandler cancels the timer and sets it to null when it fires.
     */
    @Override
    public void startLoading() {
        if (this.timeoutTimer == null) {
            this.timeoutTimer = new Timer();
            this.timeoutTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    // 2 is the only code RefreshTimeoutHandler acts on.
                    message.what = 2;
                    MyDeviceManagerDetailActivity.this.timeoutHandler.sendMessage(message);
                }
            }, 2000L);
        }
    }

    /**
     * Writes both values into the phone-finder item of cardManager, as its text and its subtitle.
     */
    @Override
    public void showAccountInfo(String accountValue, String accountFindMyPhoneStatus) {
        this.cardManager.setItemText(this.phoneFinderItemKey, accountValue);
        this.cardManager.setItemSubTitle(this.phoneFinderItemKey, accountFindMyPhoneStatus);
    }

    @Override
    public void showDeviceInfo(String text, String description) {
        this.cardManager.setItemText(this.backupItemKey, text);
        this.cardManager.setItemSubTitle(this.backupItemKey, description);
    }

    /**
     * Once the refresh timeout has fired, results are dropped. Before that, the backup item is
     * added to the protection card at index 0.
     */
    @Override
    public void showAppDetail(HnAppModel appModel, DeviceInfo info) {
        if (this.isRefreshTimeout) {
            return;
        }
        updateCardItem(appModel, info, this.backupItemKey, 0);
    }

    /**
     * Uses the same path as showAppDetail, but for the phone-finder item at index -1, so it too is
     * dropped after the timeout.
     */
    @Override
    public void showRemoveDialog(HnAppModel appModel, DeviceInfo info) {
        if (this.isRefreshTimeout) {
            return;
        }
        updateCardItem(appModel, info, this.phoneFinderItemKey, -1);
    }

    /**
     * Opens the rename dialog pre-filled with the name now shown, or with "" when the view or its
     * text is null. The fragment tag is "updateDevice".
     */
    @Override
    public void refreshList() {
        String currentName = "";
        if (this.deviceNameView != null && this.deviceNameView.getText() != null) {
            currentName = this.deviceNameView.getText().toString();
        }
        MyDeviceNameDialogFragment.newInstance(currentName).show(getFragmentManager(), "updateDevice");
    }

    /**
     * Prefers deviceInfo; wiseDeviceInfo is used only when deviceInfo is null. Login and logout
     * times come only from deviceInfo. When both are null, the method returns before touching the
     * menu flag or any view.
     */
    @Override
    public void showDeviceDetail(DeviceInfo deviceInfo, boolean isExistInUp, WiseDeviceInfo wiseDeviceInfo) {
        String deviceModel = "";
        String deviceName = "";
        String deviceId = "";
        String deviceLoginTime = "";
        String deviceLogoutTime = "";
        if (deviceInfo == null && wiseDeviceInfo == null) {
            LogX.i(TAG, "mydeviceInfo is null", true);
            return;
        }
        // invalidateOptionsMenu makes onCreateOptionsMenu run again with the new isExistInUp.
        this.isExistInUp = isExistInUp;
        invalidateOptionsMenu();
        this.deviceInfo = deviceInfo;
        if (deviceInfo != null) {
            updateCurrentDeviceLabel(deviceInfo);
            deviceName = deviceInfo.getDeviceAliasName();
            deviceModel = deviceInfo.getTerminalType();
            deviceId = deviceInfo.getDeviceID();
            deviceLoginTime = deviceInfo.getLoginTime(this);
            deviceLogoutTime = deviceInfo.getLogoutTime(this);
        } else if (wiseDeviceInfo != null) {
            deviceName = wiseDeviceInfo.getDeviceName();
            deviceId = wiseDeviceInfo.getSn();
            deviceModel = wiseDeviceInfo.getModel();
        }

        // Locale.ENGLISH keeps the upper-casing free of the device locale. For example,
        // "lon-al00-pd" becomes "LON-AL00-PD", which updateDeviceDetails then shortens to
        // "LON-AL00".
        if (!TextUtils.isEmpty(deviceModel)) {
            deviceModel = deviceModel.toUpperCase(Locale.ENGLISH);
        }

        updateDeviceDetails(deviceName, deviceModel, deviceId, deviceLoginTime, deviceLogoutTime);

        LogX.i(TAG, "showDeviceInfo", true);
        // Adds mainCard on the first show and reloads the list, so the rows just added become
        // visible.
        refreshDeviceCards();
    }

    public final void updateDeviceDetails(String deviceName, String deviceModel, String deviceId,
                                     String deviceLoginTime, String deviceLogoutTime) {
        // The name is always set, even when empty, unlike the card rows below.
        this.deviceNameView.setText(deviceName);
        // Each detail card is added only when its value is non-empty and no card with that key
        // exists yet. Repeated showDeviceDetail calls therefore keep the first value rather than adding
        // duplicates.
        if (!TextUtils.isEmpty(deviceModel) && this.cardManager.getItem("DEVICE_MODE") == null) {
            String formatModelMagic5 = deviceModel;
            // Only these two model strings lose their "-PD" suffix; every other model is shown as
            // given.
            if (deviceModel.equals("LON-AL00-PD")) {
                formatModelMagic5 = "LON-AL00";
            } else if (deviceModel.equals("LON-L29-PD")) {
                formatModelMagic5 = "LON-L29";
            }
            this.cardManager.addCardWithoutImage(this.mainCard, getString(R.string.CloudSetting_device_type_magic5),
                    formatModelMagic5, this.mScreenWidth, null, "DEVICE_MODE", false);
        }
        if (!TextUtils.isEmpty(deviceId) && this.cardManager.getItem("DEVICE_ID") == null) {
            this.cardManager.addCardWithoutImage(this.mainCard, getString(R.string.CloudSetting_device_ID_magic5),
                    deviceId.toUpperCase(Locale.ENGLISH),
                    this.mScreenWidth, null, "DEVICE_ID", false);
        }
        if (!TextUtils.isEmpty(deviceLoginTime) && this.cardManager.getItem("DEVICE_LOGIN_TIME") == null) {
            this.cardManager.addCardWithoutImage(this.mainCard, getString(R.string.CloudSetting_login_time_magic5),
                    deviceLoginTime, this.mScreenWidth, null, "DEVICE_LOGIN_TIME", false);
        }
        if (!TextUtils.isEmpty(deviceLogoutTime) && this.cardManager.getItem("DEVICE_LOGOUT_TIME") == null) {
            this.cardManager.addCardWithoutImage(this.mainCard, getString(R.string.CloudSetting_logout_time_magic5),
                    deviceLogoutTime, this.mScreenWidth, null, "DEVICE_LOGOUT_TIME", false);
        }
    }

    /**
     * For the current device the label is shown, its text depends on isFullyTrusted, and the map
     * link is hidden. For any other device only the label is hidden, and the map link stays as
     * updateCardItem left it.
     */
    public final void updateCurrentDeviceLabel(DeviceInfo deviceInfo) {
        if (deviceInfo.isCurrent(this)) {
            this.currentDeviceView.setVisibility(View.VISIBLE);
            deviceContentView.setVisibility(View.GONE);
            if (deviceInfo.isFullyTrusted()) {
                currentDeviceView.setText(R.string.hnid_mydevice_current_trust_device);
            } else {
                currentDeviceView.setText(R.string.hnid_mydevice_cur_device);
            }
        } else {
            this.currentDeviceView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the delete confirmation dialog.
     */
    @Override
    public void showEmpty() {
        buildDeleteDialog();
    }

    @Override
    public View getScrollLayout() {
        return this.scrollView;
    }

    /**
     * Both appModel and its retCode must be non-null. The first call creates protectionCard and
     * adds the item. Later calls add the item and then remove the container, and every call
     * inserts the container after the account list. For example, showAppDetail creates the card
     * with the backup item at 0, and a later showRemoveDialog adds the phone-finder item at -1 and
     * puts the same card back at the same spot.
     */
    public final void updateCardItem(HnAppModel appModel, DeviceInfo info, String clickKey, int index) {
        String retCode = appModel.getRetCode();
        boolean isMyCurrentDevice = (info != null) && info.isCurrent(this);

        // The map link is shown only when the device is not current, the key is phone-finder,
        // retCode is "open" and the find-my-phone package is enabled. This method never hides it.
        if (!isMyCurrentDevice && this.phoneFinderItemKey.equals(clickKey)
            && retCode.equals("open") && isFindMyPhoneEnabled()) {
            this.deviceContentView.setVisibility(View.VISIBLE);
        }
        if (this.protectionCard == null) {
            this.protectionCard = new TitledCard(this, getString(R.string.hnid_mydevice_device_data_protection));

            this.cardManager.addCardWithImage(protectionCard, isMyCurrentDevice, appModel.getTitle(),
                    appModel.getSubTitle(), appModel.getSummary(), appModel.getDrawable(),
                    new ClickKeyListener(clickKey), clickKey, index);
        } else {
            this.cardManager.addCardWithImage(protectionCard, isMyCurrentDevice, appModel.getTitle(),
                    appModel.getSubTitle(), appModel.getSummary(), appModel.getDrawable(),
                    new ClickKeyListener(clickKey), clickKey, index);

            // Removed here so that the insertContainer call below leaves the card in the list only
            // once.
            this.cardManager.removeContainer(protectionCard);
        }
        int index_ac = cardManager.indexOfContainer(accountListIndexKey);
        this.cardManager.insertContainer(index_ac + 1, protectionCard, cardListView);
    }

    @NBSInstrumented
    public class ClickKeyListener implements View.OnClickListener {
        public String clickKey;

        public ClickKeyListener(String key) {
            this.clickKey = key;
        }

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (TextUtils.isEmpty(this.clickKey)) {
                LogX.i(TAG, "mClickKey == null", true);
                // The exit hook also runs on the early return, so each enter hook is paired with
                // an exit.
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * onResume finishes the page when this returns false.
     */
    public final boolean isLoggedIn() {
        return AccountTools.isLoginAccount(this);
    }

    public final void refreshDeviceCards() {
        if (this.isFirstShow) {
            this.cardManager.addContainer(mainCard);
            this.isFirstShow = false;
        }
        this.cardListView.reloadCards();
    }

    /**
     * Confirming goes through onDeleteConfirmed to requestDeleteAuthCodeSend on the presenter. The
     * builder is created once and reused, with its title refreshed on each call.
     */
    public final void buildDeleteDialog() {
        // The title takes the device name shown at each call, so the cached builder follows a
        // rename.
        String dialogTitle = getResources().getString(R.string.hnid_delete_device_dialog_title,
                this.deviceNameView.getText().toString());
        if (deleteDialogBuilder == null) {
            deleteDialogBuilder = new HnIDDialogBuilder.WarnBuilder(this)
                    .setTitle(dialogTitle)
                    .setMessage(R.string.hnid_delete_device_dialog_content_zj)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(R.string.CS_delete_account, (dialog, which) -> {
                        onDeleteConfirmed(dialog, which);
                    });
        }
        deleteDialogBuilder.setTitle(dialogTitle);
        deleteDialogBuilder.show();
    }

    /**
     * devicePresenter may be null when no account was cached, and then the confirmation does
     * nothing.
     */
    private void onDeleteConfirmed(DialogInterface dialogInterface, int dialogId) {
        if (this.devicePresenter != null) {
            this.devicePresenter.requestDeleteAuthCodeSend();
        }
    }

    /**
     * The NewApi suppression covers Drawable.setTint (API 21) and Resources.getColor(int, Theme)
     * (API 23). When HeadPicUtil.alwaysAllowed() is true, the icon is tinted with the tertiary
     * colour. Otherwise the resource is set untinted.
     */
    @SuppressLint({"NewApi"})
    @Override
    public void showStatus(int icon) {
        if (HeadPicUtil.alwaysAllowed()) {
            if (this.deviceIcon != null) {
                Drawable drawable = getResources().getDrawable(icon);
                if (drawable != null) {
                    drawable.setTint(getResources().getColor(R.color.magic_color_tertiary, getTheme()));
                    this.deviceIcon.setImageDrawable(drawable);
                }
            }
        } else {
            this.deviceIcon.setImageResource(icon);
        }
    }

    /**
     * The receiver instance is reused if it already exists. The filter lets through only
     * CLOSE_SYSTEM_DIALOGS.
     */
    public final void registerHomeKeyReceiver() {
        if (this.homeKeyReceiver == null) {
            this.homeKeyReceiver = new HomeKeyListenerReceiver();
        }
        IntentFilter intentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");

        BroadcastUtils.registerReceiver(this, this.homeKeyReceiver, intentFilter);
    }

    /**
     * Setting the field to null makes a second call do nothing. onDestroy relies on this path.
     */
    public final void unregisterHomeKeyReceiver() {
        if (this.homeKeyReceiver != null) {
            unregisterReceiver(this.homeKeyReceiver);
            this.homeKeyReceiver = null;
        }
    }

    /**
     * Forwards the new alias to the presenter, which must already exist.
     */
    public void updateDeviceName(String deviceAliasName) {
        LogX.i(TAG, "updateDeviceName", true);
        this.devicePresenter.modifyDeviceAlias(deviceAliasName);
    }

    /**
     * Only the ENABLED state of the find-my-phone package counts; every other state returns false.
     */
    public final boolean isFindMyPhoneEnabled() {
        PackageManagerHelper packageManagerHelper = new PackageManagerHelper(this);
        PackageManagerHelper.PackageStates packageStates = packageManagerHelper.getPackageStates("com.hihonor.android.findmyphone");
        return packageStates.equals(PackageManagerHelper.PackageStates.ENABLED);
    }

    /**
     * Removing pending pause messages means a pause followed by a resume within 1000 ms leaves
     * isResumed true. A signed-out user gets finish() instead of presenter.resume().
     */
    @Override
    public void onResume() {
        super.onResume();
        this.pauseHandler.removeCallbacksAndMessages(null);
        this.isResumed = true;
        if (isLoggedIn()) {
            this.devicePresenter.resume();
        } else {
            finish();
        }
    }

    /**
     * PauseDelayHandler clears isResumed on any message, so the code 1 is not checked there.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogX.i(TAG, "onPause", true);
        if (this.pauseHandler != null) {
            this.pauseHandler.sendEmptyMessageDelayed(1, 1000L);
        }
        WindowHelper.onWindowPause(getWindow());
    }

    /**
     * Receivers, the presenter, the event bus and both dialogs are released before
     * super.onDestroy(), and each dialog field is set to null.
     */
    @Override
    public void onDestroy() {
        unregisterHomeKeyReceiver();
        if (this.devicePresenter != null) {
            this.devicePresenter.onDestroy();
        }
        if (this.loginSuccessReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.loginSuccessReceiver);
        }
        HnEventBus.getDefault().unregister(this);
        if (this.deleteDialogBuilder != null) {
            this.deleteDialogBuilder.dismiss();
            this.deleteDialogBuilder = null;
        }
        if (this.deviceDeletedDialogBuilder != null) {
            this.deviceDeletedDialogBuilder.dismiss();
            this.deviceDeletedDialogBuilder = null;
        }
        super.onDestroy();
    }

    /**
     * A failure while hiding the keyboard is logged and does not stop the result from reaching the
     * presenter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            DialogHelper2.hideSoftInput(this, getWindow().getDecorView().getWindowToken());
        } catch (Throwable ex) {
            LogX.e(TAG, "error = " + ex.getClass().getSimpleName(), true);
        }
        this.devicePresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * No menu is inflated until showDeviceDetail sets isExistInUp, since it starts false. Delete
     * is hidden when deviceInfo is the current device.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (this.isExistInUp) {
            getMenuInflater().inflate(R.menu.hnid_device_detail_menu, menu);
            if (this.deviceInfo != null && this.deviceInfo.isCurrent(this)) {
                menu.findItem(R.id.menu_delete).setVisible(false);
            }
        }
        LogX.i(TAG, "mIsExistInUP: " + this.isExistInUp, true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (PropertyUtils.isHwROM() && !BaseUtil.isMagic5()) {
            return super.onPrepareOptionsMenu(menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Rename maps to onSocialItemClick(1) and delete to onSocialItemClick(2). Each path still
     * calls super and returns its result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(menuItem);
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_rename) {
            this.devicePresenter.reportEvent("HNID_CLICK_MY_DEVICE_DETAIL_RENAME");
            this.devicePresenter.onSocialItemClick(1);
        } else if (itemId == R.id.menu_delete) {
            this.devicePresenter.reportEvent("HNID_CLICK_MY_DEVICE_DETAIL_DELETE");
            this.devicePresenter.onSocialItemClick(2);
        } else {
            LogX.i(TAG, "other menu.", true);
        }
        boolean bool = super.onOptionsItemSelected(menuItem);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return bool;
    }

    /**
     * The back event is reported and the presenter notified before super closes the page.
     */
    @Override
    public void onBackPressed() {
        this.devicePresenter.reportEvent("HNID_CLICK_MY_DEVICE_DETAIL_BACK_KEY");
        this.devicePresenter.onBack();
        super.onBackPressed();
    }

    /**
     * Reports the map click, then asks the presenter to open find-my-phone.
     */
    @NBSInstrumented
    public class MapClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            MyDeviceManagerDetailActivity.this.devicePresenter.reportEvent("HNID_CLICK_MY_DEVICE_DETAIL_PHONE_SEARCH_MAP");
            MyDeviceManagerDetailActivity.this.devicePresenter.openFindMyPhone();
            LogX.i(MyDeviceManagerDetailActivity.TAG, "jump to map", true);
            NBSActionInstrumentation.onClickEventExit();
        }

        public MapClickListener() {
        }
    }

    /**
     * Delivered on the main thread. Code 4 removes the stored public key, hides the keyboard and
     * shows a retry error dialog; other codes are ignored.
     */
    @HnSubscribe(sticky = false, threadMode = HnThreadMode.MAIN)
    public void onMessageEvent(ItemInfo event) {
        int code = event.getCode();
        if (4 == code) {
            LogX.i(TAG, "key error, show retry dialog.", true);
            PublicKeyUtils.getInstance(getApplicationContext()).removePublicKey();
            hideSoftKeyboard();
            showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
        }
    }

    /**
     * Result code 1 with a non-empty id token forwards the token to presenter.onDeleteConfirmed.
     * An empty token is only logged, and other codes are ignored.
     */
    @HnSubscribe(sticky = false, threadMode = HnThreadMode.MAIN)
    public void onMessageEvent(FinishFidoRegisterCallBack event) {
        if (event == null) {
            return;
        }
        int action = event.getResultCode();
        if (1 == action) {
            String idToken = event.getIdToken();
            if (!TextUtils.isEmpty(idToken)) {
                this.devicePresenter.onDeleteConfirmed(idToken);
            } else {
                LogX.e(TAG, "FinishFidoRegisterCallBack idToken is null, pls check", true);
            }
        }
    }

    /**
     * The page is rebuilt only when the error layout is showing; a page that loaded normally is
     * left as it is.
     */
    @Override
    public void receiveOnLoginSuccess() {
        LogX.i(TAG, "receiveOnLoginSuccess", true);
        if (this.errorLayout != null && View.VISIBLE == this.errorLayout.getVisibility()) {
            LogX.i(TAG, "reinit page.", true);
            initPresenter();
        }
    }
}
