package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

/**
 * The steps of the device detail screen (AccountDeviceDetailActivity) that its presenter carries out.
 */
public abstract class BaseDeviceDetailPresenter extends AccountPresenter {
    public BaseDeviceDetailPresenter(HnAccount hnAccount) {
        super(hnAccount);
    }

    /**
     * Deletes the device once the fingerprint or password check handed back its token, password and user id.
     */
    public abstract void onDeleteConfirmed(String idToken, String password, String userId);

    /**
     * The device was deleted elsewhere: the screen closes as after a delete.
     */
    public abstract void finishAfterDelete();

    public abstract String getLogoutTimeText();

    /**
     * Looks up the device's protection status (for the owner) and hands it to the view.
     */
    public abstract void runDeviceCheck(Context context, boolean isOwner);

    /**
     * The screen is left without a change.
     */
    public abstract void cancelWithoutChange();

    /**
     * Starts the check that a delete needs.
     */
    public abstract void startPasswordVerify();

    public abstract void releaseHelper(Context context);

    public abstract void modifyAlias(String aliasName);
}
