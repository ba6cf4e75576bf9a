/*
 * Drives the agreement-update flow for an account: it fetches a user's agreements through
 * RequestAgent and user info through a GetUserInfo use case, relaying each result to a
 * ResultCallback9, and it launches the update-agreement screen through a TopActivityNavigator.
 * startUpdateAgreementActivity builds its intent from a result bundle, while
 * startUpdateChildAgreementActivity rebuilds a full HnAccount from the bundle stored by
 * setUpdateAgreementBundle plus guardian credentials. setHost must be called before either start
 * method, since both dereference the host.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.GetUserInfo;

import java.util.ArrayList;

public class UpdateAgreeEngine {

    private static final String TAG = "UpdateAgreeEngine";

    /**
     * Replaced on each getAgrsForBaseLogin call; the request callback reads this field when it
     * completes, so a later call redirects an earlier request's result to the new listener.
     */
    public ResultCallback9 userAgrListener;

    /**
     * Works like the agreements listener but for getUserInfo; a later call redirects the results
     * of an earlier pending query.
     */
    public ResultCallback9 guardianInfoListener;

    /**
     * Runs GetUserInfo use cases on the scheduler from UseCaseThreadPoolScheduler.getInstance.
     */
    public UseCaseHandler useCaseHandler;

    public Context context;

    /**
     * Supplies the top activity name and starts the update activity; null until setHost, and both
     * start methods dereference it.
     */
    public TopActivityNavigator host;

    /**
     * Starts empty, so until setUpdateAgreementBundle runs, every login-source flag read from it
     * is false; if it is set to null, the child path returns early and the adult path skips those
     * flags.
     */
    public Bundle updateAgreementBundle = new Bundle();

    public UpdateAgreeEngine(Context context) {
        this.context = context;
        this.useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
    }

    public void getAgrsForBaseLogin(String userId, boolean isFromSelectAccount, String siteDomain, int siteId, HnAccount account, ResultCallback9 userAgrCallback) {
        LogX.i(TAG, "getAgrsForBaseLogin start---", true);
        // The listener is stored before the null check, so a null callback still replaces the
        // previous one and no request is sent.
        this.userAgrListener = userAgrCallback;
        if (userAgrListener == null) {
            LogX.i(TAG, "mGetUserAgrListener is null ", true);
            return;
        }
        // An empty userId also sends nothing, and the callback is never invoked.
        if (TextUtils.isEmpty(userId)) {
            LogX.i(TAG, "userId is null ", true);
            return;
        }

        HttpRequest getUserAgrsHttpRequest = new GetUserAgrsRequest(userId);
        if (isFromSelectAccount)
            getUserAgrsHttpRequest.setFromChooseAccount(true);
        // An explicit site domain is used only outside account selection; from account selection,
        // or with no domain, only the site id is set.
        if (!TextUtils.isEmpty(siteDomain) && !isFromSelectAccount) {
            getUserAgrsHttpRequest.setGlobalSiteId(siteId, siteDomain);
        } else {
            getUserAgrsHttpRequest.setGlobalSiteId(siteId);
        }

        // The task carries the given account and forwards both outcomes to whatever
        // userAgrListener holds when it completes.
        RequestAgent.get(context)
                .addTask(
                        new RequestTask.Builder(context, getUserAgrsHttpRequest, new RequestCallback(
                                context) {
                            @Override
                            public void onFail(Bundle bundle) {
                                LogX.i(TAG, "getUserAgrs onFail ", true);
                                userAgrListener.onFail(bundle);
                            }

                            @Override
                            public void onSuccess(Bundle bundle) {
                                LogX.i(TAG, "getUserAgrs onSuccess ", true);
                                userAgrListener.onSuccess(bundle);
                            }
                        }).addHnAccount(account).build());
    }

    /**
     * Returns true only when agrFlags has more than six characters and its character at index 5 is
     * '1': for "0000010" the index-5 check passes, while "000001" fails because its length is
     * exactly six.
     */
    public static boolean isAdvertInclude(String agrFlags) {
        LogX.i(TAG, "isAdvertInclude start---", true);
        if (TextUtils.isEmpty(agrFlags)) {
            LogX.i(TAG, "argFlags is empty", true);
            return false;
        }

        // Any flag string without a '1' exits early; the index check below decides the rest.
        if (!agrFlags.contains("1")) {
            return false;
        }

        if (agrFlags.length() > 6 && "1".equals(agrFlags.substring(5, 6))) {
            LogX.i(TAG, "need update, return true", true);
            return true;
        }
        return false;
    }

    /**
     * getUserInfo
     *
     * @param account account to query
     * @param type 0 for the default query, otherwise passed on with the request
     * @param siteDomain site domain
     * @param siteId site id
     * @param isFromChooseAccount whether the query comes from account selection
     * @param callback result callback
     */
    public void getUserInfo(HnAccount account, int type, String siteDomain, int siteId,
            boolean isFromChooseAccount,
            ResultCallback9 callback) {
        LogX.i(TAG, "getUserInfo start---", true);
        // As with the agreement listener, the callback is stored before the null check, so null
        // replaces the previous one and no query runs.
        this.guardianInfoListener = callback;
        if (guardianInfoListener == null) {
            LogX.i(TAG, "mGetGuardianInfoListener is null ", true);
            return;
        }

        GetUserInfo.RequestValues requestValues;
        UseCase.UseCaseCallback useCaseCallback = new UseCase.UseCaseCallback() {
            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "getUserInfo error ", true);
                guardianInfoListener.onFail(bundle);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "getUserInfo success ", true);
                guardianInfoListener.onSuccess(bundle);
            }

            @Override
            public void onProcess(Bundle bundle) {
                // Delegates to the interface's default onProcess, so progress updates are not
                // passed to guardianInfoListener.
                UseCase.UseCaseCallback.super.onProcess(bundle);
            }
        };
        // Type 0 runs GetUserInfo without the account and with an int argument; any other type
        // builds the account-bound use case and passes type along with the string "1000". Both
        // branches call account.getUserIdByAccount, so account must not be null.
        if (type == 0) {
            LogX.i(TAG, "From default!", true);
            useCaseHandler.execute(new GetUserInfo(), new GetUserInfo.RequestValues(
                                           account.getUserIdByAccount(),
                                           1000000000,
                                           3,
                                           siteDomain, siteId, isFromChooseAccount), useCaseCallback);
        } else {
            requestValues = new GetUserInfo.RequestValues(account.getUserIdByAccount(),
                    "1000",
                    3, type, siteDomain, siteId,
                    isFromChooseAccount);
            useCaseHandler.execute(new GetUserInfo(account), requestValues, useCaseCallback);
        }
    }

    public void setUpdateAgreementBundle(Bundle bundle) {
        LogX.i(TAG, "enter setUpdateAgreementBundle", true);
        updateAgreementBundle = bundle;
    }

    public void setHost(TopActivityNavigator host) {
        this.host = host;
    }

    public void startUpdateAgreementActivity(Bundle bundle, HnAccount account) {
        LogX.i(TAG, "startUpdateAgreementActivity enter.", true);
        if (bundle == null) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        // Keys are read from the caller's bundle; an absent siteId reads as 0, and account must be
        // non-null because its site domain is added to the intent.
        String userId = bundle.getString("userId");
        int siteId = bundle.getInt("siteId");
        String isoCountryCode = bundle.getString("countryIsoCode");
        String agrFlags = bundle.getString("agrFlags");
        String userName = bundle.getString("userName");
        String advertStatus = bundle.getString("keyAdvertAgreeStatus");
        ArrayList userAgrList = bundle.getParcelableArrayList("useragrs");
        ArrayList globalAgrList = bundle.getParcelableArrayList("new_agrs");

        // Passes false and empty strings where the child path passes true, a password and a
        // guardian user id.
        Bundle bundle1 = IntentFactory.buildUpdateAgreeBundle(agrFlags, userId, userName,
                host.getTopActivity(), userAgrList, globalAgrList, account, advertStatus, false,
                "", "", 1003);
        Intent intent = IntentFactory.getUpdateAgreementIntent(context, siteId, isoCountryCode,
                bundle1);
        intent.putExtra("siteDomain", account.getSiteDomain());
        // Login-source flags are copied only if an update bundle is stored; a null one is skipped
        // rather than stopping the launch.
        if (updateAgreementBundle != null) {
            intent.putExtra("loginFromOneKeyLoginOrRegister", updateAgreementBundle.getBoolean("loginFromOneKeyLoginOrRegister"));
            intent.putExtra("loginFromLoginOrRegister", updateAgreementBundle.getBoolean("loginFromLoginOrRegister"));
            intent.putExtra("loginFromSMS", updateAgreementBundle.getBoolean("loginFromSMS"));
            intent.putExtra("loginFromAgreement", updateAgreementBundle.getBoolean("loginFromAgreement"));
        }
        host.startUpdateActivity(intent);
    }

    public void startUpdateChildAgreementActivity(Bundle result) {
        LogX.i(TAG, "entry startUpdateChildAgreementActivity.", true);
        // Reads the top activity before checking result, so host must be set even when result is
        // null.
        String topActivityName = host.getTopActivity();
        if (result == null) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        String password = result.getString("password");
        String guardianUserid = result.getString("guardianUserid");
        String idToken = result.getString("idToken");

        // Unlike the adult path, this one stops without launching anything if no update bundle is
        // stored.
        if (updateAgreementBundle == null) {
            LogX.i(TAG, "mUpdateAgreementBundle is empty", true);
            return;
        }
        String userId = updateAgreementBundle.getString("userId");
        String agrFlags = updateAgreementBundle.getString("agrFlags");
        int siteId = updateAgreementBundle.getInt("siteId");

        String userName = updateAgreementBundle.getString("userName");
        ArrayList globalAgrList = updateAgreementBundle.getParcelableArrayList("new_agrs");
        ArrayList userAgrList = updateAgreementBundle.getParcelableArrayList("useragrs");

        String token = updateAgreementBundle.getString("token");
        String cookie = updateAgreementBundle.getString("cookie");
        String deviceId = updateAgreementBundle.getString("deviceId");
        String uuid = updateAgreementBundle.getString("uuid");
        String udid = updateAgreementBundle.getString("udid");
        String homeCountry = updateAgreementBundle.getString("homeCountry");
        String totpK = updateAgreementBundle.getString("totpK");
        String totpTimeStep = updateAgreementBundle.getString("timeStep");

        String loginUserName = updateAgreementBundle.getString("loginUserName");
        String fullUserAccount = updateAgreementBundle.getString("fullUserAccount");
        String isoCountryCode = updateAgreementBundle.getString("countryIsoCode");
        String subDeviceId = updateAgreementBundle.getString("subDeviceId");
        String deviceType = updateAgreementBundle.getString("deviceType");
        String loginAccountType = updateAgreementBundle.getString("accountType");
        String tokenType = updateAgreementBundle.getString("tokenType");
        String siteDomain = updateAgreementBundle.getString("siteDomain");
        String oauthDomain = updateAgreementBundle.getString("oauthDomain");
        int homeZone = updateAgreementBundle.getInt("homeZone", 0);
        String ageGroupFlag = updateAgreementBundle.getString("ageGroupFlag");
        String appBrand = result.getString("appBrand");

        // build account
        HnAccount account = HnAccount.buildHnAccount(userName,
                tokenType, token, userId, siteId, cookie, deviceId, subDeviceId, deviceType,
                loginAccountType, loginUserName, fullUserAccount, isoCountryCode, uuid, totpK,
                totpTimeStep, udid, homeCountry, siteDomain, oauthDomain, homeZone, appBrand, "1",
                "00000", result.getBoolean("hasPwd", true), "", "", "", "");
        // The age-group flag from the stored bundle is applied after building; appBrand and hasPwd
        // come from result, with hasPwd defaulting to true, while the other account fields come
        // from the stored bundle, with homeZone defaulting to 0.
        account.setAgeGroupFlag(ageGroupFlag);
        Bundle bundle = IntentFactory.buildUpdateAgreeBundle(agrFlags, userId, userName,
                topActivityName, userAgrList, globalAgrList, account, "", true, password,
                guardianUserid, 1003);
        // The idToken from the guardian result is added to the agreement bundle, which the adult
        // path never does.
        bundle.putString("idToken", idToken);
        Intent intent = IntentFactory.getUpdateAgreementIntent(context, siteId, isoCountryCode,
                bundle);
        // Flags are copied unconditionally here, since the null case already returned above.
        intent.putExtra("loginFromOneKeyLoginOrRegister", updateAgreementBundle.getBoolean("loginFromOneKeyLoginOrRegister"));
        intent.putExtra("loginFromLoginOrRegister", updateAgreementBundle.getBoolean("loginFromLoginOrRegister"));
        intent.putExtra("loginFromSMS", updateAgreementBundle.getBoolean("loginFromSMS"));
        intent.putExtra("loginFromAgreement", updateAgreementBundle.getBoolean("loginFromAgreement"));

        host.startUpdateActivity(intent);
    }
}
