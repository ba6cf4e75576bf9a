package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.datatype.DeviceInfo;

/**
 * The device details screen (AccountDeviceDetailActivity) as DeviceDetailPresenter drives it.
 */
public interface DeviceDetailView extends BaseView {
    void showDeviceInfo(DeviceInfo deviceInfo);

    void updateProtectStatus(int status);

    void showDeviceDeletedDialog();

    void sendDeviceDeleteBroadcast(DeviceInfo deviceInfo);
}
