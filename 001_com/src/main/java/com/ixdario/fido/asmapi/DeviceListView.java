package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.datatype.DeviceInfo;

import java.util.ArrayList;

/**
 * The trusted devices screen (AccountDeviceManagerActivity) as DeviceListPresenter drives it.
 */
public interface DeviceListView extends BaseView {
    void showDeviceList(ArrayList<DeviceInfo> deviceList);

    /**
     * Loads the list again for the signed-in account, after a device's screen changed it.
     */
    void refreshAfterResult();

    void showLoading();

    void hideLoading();
}
