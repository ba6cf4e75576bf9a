/*
 * Drives the device list screen from the intent that opened it. init keeps the caller's userId,
 * transID and package name, which later go into the detail screen's intent and the analytics
 * report, so init has to run before the other calls. The list is shown from the intent's extra or
 * fetched through the use case handler, whose success or error callback moves the view off its
 * loading page. The busy flag spans each load and each stay on the detail screen, and the result
 * intent waits for the list's caller to read it.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.mydevicemanager.MyDeviceManagerDetailActivity;
import com.hihonor.hnid20.mydevicemanager.homepage.MyDeviceInfo;
import com.hihonor.hnid20.mydevicemanager.logic.usecase.GetMyDeviceListUseCase;

import java.util.ArrayList;

/**
 * The device list screen's logic: the account's devices (handed in by the caller as
 * "myDeviceInfoList", else loaded through GetMyDeviceListUseCase) sorted into the list's groups, a
 * device's detail screen (request 1001), and a reload when the detail screen deleted (2001) or
 * renamed (2002) the device; that result is handed back to the list's caller.
 */
public class MyDeviceManagerPresenter {
    private static final String TAG = "MyDeviceManagerPresenter";

    private static final int REQUEST_DEVICE_DETAIL = 1001;

    private final Context context;

    private final HnAccount hnAccount;

    private final MyDeviceManagerView view;

    private final UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

    private String userId;

    private String transId;

    private String packageName;

    private Intent resultIntent;

    /**
     * Set while a list load runs or the detail screen is open, and cleared by the load's callbacks
     * or the detail screen's result; callers read it through isBusy.
     */
    private boolean busy;

    public MyDeviceManagerPresenter(Context context, HnAccount hnAccount, MyDeviceManagerView view) {
        this.context = context;
        this.hnAccount = hnAccount;
        this.view = view;
    }

    public void init(Intent intent) {
        // Without an intent the screen is closed with result 0 and no data, before any field is
        // set.
        if (intent == null) {
            view.exit(0, null);
            return;
        }
        userId = intent.getStringExtra("userId");
        transId = intent.getStringExtra("transID");
        packageName = intent.getStringExtra("KEY_PACKAGE_NAME");
        ArrayList<MyDeviceInfo> devices = intent.getParcelableArrayListExtra("myDeviceInfoList");
        // A handed-in list is shown as it is, even when empty, and no request is made; only a
        // missing extra leads to a load.
        if (devices != null) {
            showDevices(devices);
        } else {
            loadDevices();
        }
    }

    /**
     * The tree holds no source of the wise (AT) devices, so the list asks for the account's
     * devices only (needQueryWiseDevice 0).
     */
    private void loadDevices() {
        busy = true;
        // The loading page is shown first; the success or error callback then replaces it with the
        // list or the failed page.
        view.switchViewByFlag(0);
        GetMyDeviceListUseCase.RequestValues values =
                new GetMyDeviceListUseCase.RequestValues(hnAccount.getSiteIdByAccount(), userId, 0);
        useCaseHandler.execute(new GetMyDeviceListUseCase(context), values, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "GetMyDeviceListUseCase onSuccess", true);
                busy = false;
                // The list is read under the same key as init's extra; if the bundle lacks it,
                // null goes on to showDevices.
                ArrayList<MyDeviceInfo> devices = bundle.getParcelableArrayList("myDeviceInfoList");
                showDevices(devices);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "GetMyDeviceListUseCase onError", true);
                busy = false;
                view.switchViewByFlag(2);
            }
        });
    }

    private void showDevices(ArrayList<MyDeviceInfo> devices) {
        // The list is filled in before the switch, so the list page never shows empty in between.
        view.showDeviceList(new DeviceListInfo(devices));
        view.switchViewByFlag(1);
    }

    public void onDeviceItemClick(MyDeviceInfo device, MyDeviceInfo currentDevice) {
        if (device == null) {
            LogX.i(TAG, "device is null", true);
            return;
        }
        // Stays set until onActivityResult sees request 1001 come back.
        busy = true;
        Intent intent = new Intent();
        // The target is named by class inside the account app's package, so the detail screen of
        // that package is opened.
        intent.setClassName(HnAccountConstants.HNID_APPID, MyDeviceManagerDetailActivity.class.getName());
        intent.putExtra("userId", userId);
        intent.putExtra("transID", transId);
        intent.putExtra("KEY_PACKAGE_NAME", packageName);
        intent.putExtra("myDeviceInfo", device);
        view.startActivityInView(REQUEST_DEVICE_DETAIL, intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of other requests leave busy and the result intent untouched.
        if (requestCode != REQUEST_DEVICE_DETAIL) {
            return;
        }
        busy = false;
        // Any other result code, such as a plain return, only clears busy and keeps the list
        // shown; after several deletes or renames, only the last one's data is kept.
        if (resultCode == 2001 || resultCode == 2002) {
            resultIntent = data;
            loadDevices();
        }
    }

    public Intent getResultIntent() {
        // null until the detail screen has reported a delete or a rename.
        return resultIntent;
    }

    public boolean isBusy() {
        return busy;
    }

    public void reportEvent(String eventId) {
        // The scene description is built from the package name that init read, and the transaction
        // id also comes from init.
        HiAnalyticsUtil.getInstance().onEventReport(eventId, transId, AnaHelper.getScenceDes(false, packageName));
    }
}
