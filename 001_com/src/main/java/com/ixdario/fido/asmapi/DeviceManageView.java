/*
 * View contract for a device-management screen. It declares calls to show status, loading, device,
 * account and app details, a remove dialog, an empty state and list refreshes. Every method
 * returns void.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid20.AccountCenter.HnAppModel;
import com.hihonor.hnid20.mydevicemanager.logic.io.WiseDeviceInfo;

public interface DeviceManageView extends BaseView {
    void showStatus(int status);
    void showLoading();

    void showAppDetail(HnAppModel model, DeviceInfo deviceInfo);

    void showDeviceInfo(String name, String time);

    void showAccountInfo(String name, String time);

    void switchView(int flag);

    void refreshList();

    void showDeviceDetail(DeviceInfo deviceInfo, boolean isCurrentDevice, WiseDeviceInfo wearChild);

    void startLoading();

    void showRemoveDialog(HnAppModel model, DeviceInfo deviceInfo);

    void showEmpty();
}
