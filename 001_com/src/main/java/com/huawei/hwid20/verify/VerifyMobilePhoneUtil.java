/*
 * Opens the phone verification screen after loading the user's account list, and finishes the
 * calling Activity on every outcome that reaches a callback. jumpVerifyPhoneActivity starts a
 * query with source 1; on error, executeGetUserInfo repeats it once with source 3, and a second
 * error opens CenterActivity instead. On success, startVerifyPhoneActivity opens the verification
 * intent only if the list has a phone account. The Context passed in must be an Activity, since
 * each of these paths casts it in order to finish it.
 */
package com.huawei.hwid20.verify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.AccountCenter.CenterActivity;
import com.huawei.hwid20.GetCommonIntent;
import com.hihonor.hnid20.usecase.GetUserInfo;

import java.util.ArrayList;

public class VerifyMobilePhoneUtil {

    private static final String TAG = "VerifyMobilePhoneUtil";

    private static void executeGetUserInfo(final Context context, final int source, final String userId) {
        LogX.i(TAG, "executeGetUserInfo:" + source, true);
        GetUserInfo.RequestValues requestValue = new GetUserInfo.RequestValues(
                userId,
                "1001",
                source);
        // A new handler on the shared thread-pool scheduler is created for each request.
        UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        useCaseHandler.execute(
                new GetUserInfo(),
                requestValue,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle result) {
                        // The list goes on as read, and hasPhoneAccount alone decides whether the
                        // verification screen opens.
                        ArrayList<UserAccountInfo> userAccountInfos = result.getParcelableArrayList("accountsInfo");
                        startVerifyPhoneActivity(context, userAccountInfos);
                    }

                    @Override
                    public void onError(Bundle result) {
                        // Retry from the network when the first query fails
                        if (source == 1) {
                            // Source 3 fails the source == 1 test, so at most two requests are
                            // made.
                            executeGetUserInfo(context, 3, userId);
                        } else {
                            LogX.i(TAG, "jumpVerifyPhoneActivity SOURCE_NETWORK onError", true);
                            Intent intent = new Intent();
                            intent.setClassName(context, CenterActivity.class.getName());
                            intent.setPackage(HnAccountConstants.HNID_APPID);
                            context.startActivity(intent);
                            ((Activity) context).finish();
                        }
                    }
                }
        );
    }

    private static void startVerifyPhoneActivity(Context context, ArrayList<UserAccountInfo> userAccountInfos) {
        if (UserAccountInfo.hasPhoneAccount(userAccountInfos)) {
            context.startActivity(GetCommonIntent.getVerifyMobilePhoneIntent(userAccountInfos));
            ((Activity) context).finish();
        } else {
            LogX.i(TAG, "startVerifyPhoneActivity has no phone account", true);
            ((Activity) context).finish();
        }
    }

    public static void jumpVerifyPhoneActivity(Context context, String userId) {
        try {
            // The catch covers only errors thrown while the request is set up; later failures
            // arrive through the callbacks.
            executeGetUserInfo(context, 1, userId);
        } catch (Exception e) {
            LogX.e(TAG, "jumpVerifyPhoneActivity Exception", true);
        }
    }


}
