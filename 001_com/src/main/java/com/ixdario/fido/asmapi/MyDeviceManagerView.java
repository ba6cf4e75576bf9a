package com.ixdario.fido.asmapi;

import android.content.Intent;

/**
 * The device list screen (MyDeviceManagerActivity) as MyDeviceManagerPresenter drives it.
 */
public interface MyDeviceManagerView extends BaseView {
    void showDeviceList(DeviceListInfo deviceList);

    /**
     * 0 loading, 1 the list, 2 the load-failed page (Base20Activity.switchView).
     */
    void switchViewByFlag(int viewFlag);

    void handleResultIntent(Intent resultIntent);
}
