package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

/**
 * The presenter type of the device detail screen (MyDeviceManagerDetailActivity): the menu, dialog,
 * map and back steps the screen hands it, and the cloud status observers it releases.
 */
public abstract class BaseAccountPresenter2 extends AccountPresenter {
    public BaseAccountPresenter2(HnAccount hnAccount) {
        super(hnAccount);
    }

    public abstract void onDestroy();

    public abstract void onBack();

    public abstract void openFindMyPhone();

    /**
     * A menu item: 1 rename, 2 delete.
     */
    public abstract void onSocialItemClick(int position);

    public abstract void requestDeleteAuthCodeSend();

    public abstract void requestDeleteAuthCode();

    public abstract void initDeviceStatusObservers();

    public abstract void onDeleteConfirmed(String uniCode);

    public abstract void modifyDeviceAlias(String deviceAliasName);

    public abstract void reportEvent(String eventId);
}
