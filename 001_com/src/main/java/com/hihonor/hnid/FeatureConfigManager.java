package com.hihonor.hnid;

import android.content.Context;
import android.content.Intent;

import com.hihonor.hnid.common.util.log.LogX;

/**
 * Which features of other apps this device supports, as the account center asks before it hands
 * over to them.
 */
public class FeatureConfigManager {
    private static final String TAG = "FeatureConfigManager";

    private static final String WALLET_PACKAGE = "com.hihonor.wallet";

    private static final String WALLET_DELETE_CARD_ACTIVITY = "com.hihonor.wallet.DeleteCardActivity";

    private static final FeatureConfigManager INSTANCE = new FeatureConfigManager();

    public static FeatureConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * True when the installed wallet has the screen that empties it before the account logs out
     * (the center starts it with request 1129).
     */
    public boolean isSupportExitWallet(Context context) {
        if (context == null) {
            return false;
        }
        Intent intent = new Intent();
        intent.setClassName(WALLET_PACKAGE, WALLET_DELETE_CARD_ACTIVITY);
        try {
            return intent.resolveActivity(context.getPackageManager()) != null;
        } catch (RuntimeException e) {
            LogX.e(TAG, "isSupportExitWallet error: " + e.getClass().getSimpleName(), true);
            return false;
        }
    }
}
