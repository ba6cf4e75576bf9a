package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the user information that the core process fetched after a push (PushPresenter posts it
 * as the "update user info" event of FamilyPushManager) to the screens that show it: the account
 * center and the account details register a listener while they are alive.
 */
public final class AccountManager2 {
    private static final String TAG = "AccountManager2";

    private static final AccountManager2 INSTANCE = new AccountManager2();

    private final List<AccountListener> listeners = new CopyOnWriteArrayList<>();

    private boolean initialized;

    /**
     * Called with the refreshed user information.
     */
    public interface AccountListener {
        void handleMsgSuccess(UserInfo userInfo);

        void handleMsgFailed();
    }

    private AccountManager2() {
    }

    public static AccountManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * Starts observing the event once; later calls do nothing.
     */
    public synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        FamilyPushManager.getUpdateUserInfoPushEvent().observeForever(this::onUserInfoEvent);
    }

    private void onUserInfoEvent(Bundle bundle) {
        // A failed fetch (or one without the flag) is reported as a failure.
        if (bundle == null || !bundle.getBoolean("isSuccess", false)) {
            LogX.i(TAG, "user info update failed", true);
            for (AccountListener listener : listeners) {
                listener.handleMsgFailed();
            }
            return;
        }
        UserInfo userInfo = bundle.getParcelable("userInfo");
        for (AccountListener listener : listeners) {
            listener.handleMsgSuccess(userInfo);
        }
    }

    public void registerListener(AccountListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(AccountListener listener) {
        listeners.remove(listener);
    }
}
