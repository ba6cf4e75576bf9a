package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.wallet.business.loan.WalletLoanSDK;
import com.hihonor.wallet.business.loan.infra.entry.WalletEntryInfo;

/**
 * Loads the wallet loan entry of the account center off the main thread: the wallet SDK's query
 * blocks (it reads the red dot from the wallet's provider), so it runs on a worker thread and the
 * result goes to the callback there.
 */
public final class WalletEntryLoader {
    private static final String TAG = "WalletEntryLoader";

    private WalletEntryLoader() {
    }

    /**
     * Receives the wallet entry; null when the query failed.
     */
    public interface WalletEntryCallback {
        void onWalletEntryInfo(WalletEntryInfo walletEntryInfo);
    }

    public static void loadWalletEntry(Context context, WalletEntryCallback callback) {
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            WalletEntryInfo info = null;
            try {
                info = WalletLoanSDK.INSTANCE.getHonorWalletInfo(appContext);
            } catch (RuntimeException e) {
                LogX.e(TAG, "loadWalletEntry failed: " + e.getClass().getSimpleName(), true);
            }
            callback.onWalletEntryInfo(info);
        }, TAG).start();
    }
}
