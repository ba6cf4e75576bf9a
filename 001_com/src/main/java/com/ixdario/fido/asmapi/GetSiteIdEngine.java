package com.ixdario.fido.asmapi;

import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.login.GetUserSiteIdCase;

/**
 * getSiteId interface class
 */
public class GetSiteIdEngine {
    private static final String TAG = "GetSiteIdInfoEngine";

    /**
     * Each call replaces this field; the callbacks deliver to the listener passed with their own
     * call.
     */
    public ResultCallback9 listener;

    public UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

    /**
     * getSiteId method using user account information
     * @param siteInfo user site information
     * @param userName user name
     * @param userAccount user Account
     * @param countryCode countryCode
     * @param hasChoosen hasChoosen param
     * @param siteIdListener Callback interface
     */
    public void getSiteIdWithUserInfo(SiteInfo siteInfo, final String userName, final String userAccount,
                                      final String countryCode, final boolean hasChoosen, final ResultCallback9 siteIdListener) {
        listener = siteIdListener;
        LogX.i(TAG, " getSiteIdWithUserInfo --- ", true);
        // With no listener nothing is built or executed, because there would be nowhere to deliver
        // the result.
        if (null == listener) {
            LogX.i(TAG, "SiteIdListener is null! ", true);
            return;
        }
        GetUserSiteIdCase.RequestValues.Builder builder =
                new GetUserSiteIdCase.RequestValues.Builder(userName, userAccount, countryCode)
                        .setFromChooseAccount(hasChoosen);
        // siteInfo is optional; when it is null the request carries only name, account, country
        // and the choose flag.
        if (null != siteInfo) {
            builder.setSiteId(siteInfo.getSiteID());
            builder.setRegCountry(siteInfo.getRegCy());
        }

        GetUserSiteIdCase case9 = new GetUserSiteIdCase();
        useCaseHandler.execute(case9, builder.build4(), new UseCase.UseCaseCallback() {
            @Override
            public void onProcess(Bundle progress) {
                // Progress bundles are handed to the helper with this callback rather than to the
                // listener.
                CallbackDefaults.dispatchResult(this, progress);
            }

            @Override
            public void onSuccess(Bundle value) {
                LogX.i(TAG, " getSiteInfo success!", true);
                // The result bundle is passed to the listener unchanged.
                siteIdListener.onSuccess(value);
            }

            @Override
            public void onError(Bundle errorCode) {
                LogX.i(TAG, " getSiteInfo error! ", true);
                siteIdListener.onFail(errorCode);
            }
        });

    }

    /**
     * getSiteId method using user account information and extra siteInfo
     * @param siteInfo user site information
     * @param userName user name
     * @param userAccount user Account
     * @param countryCode countryCode
     * @param hasChoosen hasChoosen param
     * @param extraInfo extraInfo information
     * @param siteIdListener Callback interface
     */
    public void getSiteIdWithUserInfoAndExtra(SiteInfo siteInfo, final String userName, final String userAccount,
                                              final String countryCode, final boolean hasChoosen,
                                              final String extraInfo, final ResultCallback9 siteIdListener) {
        listener = siteIdListener;
        LogX.i(TAG, " getSiteIdWithUserInfo --- ", true);
        if (null == listener) {
            LogX.i(TAG, "SiteIdListener is null! ", true);
            return;
        }
        GetUserSiteIdCase.RequestValues.Builder builder =
                new GetUserSiteIdCase.RequestValues.Builder(userName, userAccount, countryCode)
                        .setFromChooseAccount(hasChoosen);
        // A null or empty extraInfo leaves the user id unset, so the request matches
        // getSiteIdWithUserInfo.
        if (!TextUtils.isEmpty(extraInfo)) {
            builder.setUserId(extraInfo);
        }
        if (null != siteInfo) {
            builder.setSiteId(siteInfo.getSiteID());
            builder.setRegCountry(siteInfo.getRegCy());
        }

        GetUserSiteIdCase case9 = new GetUserSiteIdCase();
        useCaseHandler.execute(case9, builder.build4(), new UseCase.UseCaseCallback() {
            @Override
            public void onProcess(Bundle progress) {
                CallbackDefaults.dispatchResult(this, progress);
            }

            @Override
            public void onSuccess(Bundle value) {
                LogX.i(TAG, " getSiteInfo success!", true);
                siteIdListener.onSuccess(value);
            }

            @Override
            public void onError(Bundle errorCode) {
                LogX.i(TAG, " getSiteInfo error! ", true);
                siteIdListener.onFail(errorCode);
            }
        });
    }
}
