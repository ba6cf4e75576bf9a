/*
 * startVerifyPhone runs queryAccounts with the local source. queryAccounts executes GetUserInfo
 * through a UseCaseHandler on the shared thread-pool scheduler, and its callback either acts on
 * the accounts or, after a local failure, calls queryAccounts again with the network source. At
 * most two queries run per call, one after the other.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.GetUserInfo;

import java.util.ArrayList;

/**
 * Fetches the user's accounts (the cached copy first, then the server's), then opens the phone
 * verification prompt when a phone account exists; the calling screen is finished either way. When
 * neither lookup answers, the account center opens instead.
 */
public final class VerifyPhoneHelper {
    private static final String TAG = "VerifyPhoneHelper";

    /**
     * Source codes handed to GetUserInfo.RequestValues; the first query always uses SOURCE_LOCAL.
     */
    private static final int SOURCE_LOCAL = 1;

    private static final int SOURCE_NETWORK = 3;

    private VerifyPhoneHelper() {
    }

    /**
     * Only exceptions thrown while the first query starts are caught here; failures reported
     * through onError are handled in the callback.
     */
    public static void startVerifyPhone(Activity activity, String userId) {
        try {
            queryAccounts(activity, SOURCE_LOCAL, userId);
        } catch (Exception e) {
            LogX.e(TAG, "startVerifyPhone Exception", true);
        }
    }

    private static void queryAccounts(final Activity activity, final int source, final String userId) {
        LogX.i(TAG, "queryAccounts:" + source, true);
        GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(userId, "1001", source);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetUserInfo(), requestValues,
            new UseCase.UseCaseCallback() {
                @Override
                public void onSuccess(Bundle result) {
                    ArrayList<UserAccountInfo> accounts = result.getParcelableArrayList("accountsInfo");
                    // The prompt gets the whole account list, not just the phone entries.
                    if (UserAccountInfo.hasPhoneAccount(accounts)) {
                        activity.startActivity(AccountIntentFactory.getVerifyMobilePhonePromptIntent(accounts));
                    } else {
                        LogX.i(TAG, "startVerifyPhone has no phone account", true);
                    }
                    // Reached on both branches, so without a phone account the calling screen just
                    // closes.
                    activity.finish();
                }

                @Override
                public void onError(Bundle result) {
                    // The cached copy failed: ask the server once.
                    if (source == SOURCE_LOCAL) {
                        // The retry passes SOURCE_NETWORK, so its own onError skips this branch
                        // and there is only one retry.
                        queryAccounts(activity, SOURCE_NETWORK, userId);
                        return;
                    }
                    LogX.i(TAG, "startVerifyPhone network onError", true);
                    Intent intent = new Intent();
                    // A network failure also ends here, opening the account center by its explicit
                    // class in the account app's package.
                    intent.setClassName(HnAccountConstants.HNID_APPID,
                        "com.hihonor.hnid20.AccountCenter.CenterActivity");
                    activity.startActivity(intent);
                    activity.finish();
                }
            });
    }
}
