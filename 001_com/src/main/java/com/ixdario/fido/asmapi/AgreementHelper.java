/*
 * Works in one of two modes, fixed by the constructor used; each constructor leaves the other
 * target null. A listener-built helper only relays queryAgreements to its listener. A view-built
 * helper runs the login flow. That flow fetches the signed agreements on a thread-pool use case,
 * then merges the login bundle with the response. It saves the country and then branches on the
 * age group: it hands the account straight to the view, or first looks up the guardian.
 * agreementBundle is filled only after a child's guardian lookup succeeds.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.Agreement;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.GetUserAgrsCase;
import com.hihonor.hnid20.usecase.GetUserInfo;

import java.util.ArrayList;

/**
 * Fetches the user's agreements after a login and hands the account to the login screen: a child
 * account ("ageGroupFlag" 2) only after its guardian is looked up, any other account at once.
 */
public class AgreementHelper {
    private static final String TAG = "AgreementHelper";

    /**
     * Null when the helper is built with a listener; the login flow calls into it from every
     * callback.
     */
    private final GetUserAgrsView view;

    /**
     * The last child login's merged bundle, for the child agreement update screen.
     */
    private final Bundle agreementBundle = new Bundle();

    /**
     * Each use case runs on the shared thread-pool scheduler. The results come back through the
     * callbacks below, which call the view or the listener.
     */
    private final UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

    /**
     * Hears the answer of queryAgreements (the settings screen's presenter); null for a login's helper.
     */
    private final BundleListener listener;

    public AgreementHelper(GetUserAgrsView view) {
        this.view = view;
        this.listener = null;
    }

    public AgreementHelper(BundleListener listener) {
        this.view = null;
        this.listener = listener;
    }

    /**
     * The agreements the account has signed ("useragrs"), for the settings screen's about page.
     */
    public void queryAgreements(HnAccount account) {
        // A view-built helper always returns here, since its listener is null, and nothing is
        // sent.
        if (account == null || listener == null) {
            return;
        }
        // Takes the user and site id from the account itself, unlike checkAgreementUpdate, which
        // receives them as arguments. No request values are passed.
        useCaseHandler.execute(new GetUserAgrsCase(account.getUserIdByAccount(), account.getSiteIdByAccount()), null,
            new UseCase.UseCaseCallback() {
                @Override
                public void onSuccess(Bundle bundle) {
                    listener.onSuccess(bundle);
                }

                @Override
                public void onError(Bundle bundle) {
                    listener.onFailure(bundle);
                }
            });
    }

    public Bundle getAgreementBundle() {
        return agreementBundle;
    }

    /**
     * loginBundle carries the login's "agrFlags" and "ageGroupFlag"; siteId and siteDomain go to the
     * agreements request. Nothing happens without an account, a user id or a login bundle.
     */
    public void checkAgreementUpdate(final Bundle loginBundle, String userId, int siteId, String siteDomain,
        final HnAccount account) {
        LogX.i(TAG, "start getUserAgrs", true);
        // On this early return neither the view nor the listener is called.
        if (account == null || TextUtils.isEmpty(userId) || loginBundle == null) {
            LogX.i(TAG, "account, userId or loginBundle is missing", true);
            return;
        }
        // Both flags are read here, before the asynchronous call, so the callback uses this
        // login's values.
        final String agrFlags = loginBundle.getString("agrFlags");
        final String ageGroupFlag = loginBundle.getString("ageGroupFlag");
        useCaseHandler.execute(new GetUserAgrsCase(userId, siteId, siteDomain), null, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "getUserAgrs onSuccess", true);
                ArrayList<Agreement> userAgrs = bundle.getParcelableArrayList("useragrs");
                String agreeStatus = "";
                // The advert status is worked out only when the response has a "useragrs" list and
                // agrFlags includes the advert agreement. Otherwise it stays "".
                if (userAgrs != null && UpdateAgreeEngine.isAdvertInclude(agrFlags)) {
                    agreeStatus = Agreement.getAdvertAgreeStatus(userAgrs);
                    // If the signed list yields no advert status, the default for the account's
                    // ISO country is used instead.
                    if (TextUtils.isEmpty(agreeStatus)) {
                        agreeStatus = SiteCountryDataManager.getInstance().getDefaultAdvertState(account.getIsoCountryCode());
                    }
                }
                // Response keys overwrite login keys; the advert status goes last.
                Bundle result = new Bundle();
                // For example, a "countryIsoCode" present in both bundles ends up with the
                // response's value.
                result.putAll(loginBundle);
                result.putAll(bundle);
                result.putString("keyAdvertAgreeStatus", agreeStatus);
                // A response without "useragrs" gives a null list here, which counts as a first
                // login.
                onAgreements(result, account, isFirstLoginByPhone(userAgrs), ageGroupFlag);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "getUserAgrs onError", true);
                // On error, the progress dialog is dismissed before the failure dialog shows the
                // error bundle; no account is handed on.
                view.dismissProgressDialog();
                view.showRequestFailedDialog(bundle);
            }
        });
    }

    /**
     * True while the user has accepted no agreement yet (the account's first login).
     */
    public static boolean isFirstLoginByPhone(ArrayList<Agreement> userAgrs) {
        // Null and empty lists both give true.
        return userAgrs == null || userAgrs.isEmpty();
    }

    private void onAgreements(Bundle bundle, HnAccount account, boolean isFirstLoginByPhone, String ageGroupFlag) {
        // The country is cached before the branch, so child and non-child logins both save it.
        SiteCountryUtils.getInstance(ApplicationContext.getInstance().getContext())
            .saveCachedSiteCountryInfo(bundle.getString("countryIsoCode"));
        // The flag is compared as a string; null and every value other than "2" take the non-child
        // path.
        if ("2".equals(ageGroupFlag)) {
            getGuardian(account, bundle, isFirstLoginByPhone);
            return;
        }
        view.dismissProgressDialog();
        view.onNonChildAccountHandle(bundle, account);
    }

    private void getGuardian(final HnAccount account, final Bundle bundle, final boolean isFirstLoginByPhone) {
        LogX.i(TAG, "start getUserInfo", true);
        // The progress dialog stays up through this lookup. It is dismissed in onSuccess before
        // any check of the result.
        useCaseHandler.execute(new GetUserInfo(account),
            new GetUserInfo.RequestValues(account.getUserIdByAccount(), 1000000000, 3, 3), new UseCase.UseCaseCallback() {
                @Override
                public void onSuccess(Bundle result) {
                    view.dismissProgressDialog();
                    // A null result ends the flow with no further view call.
                    if (result == null) {
                        return;
                    }
                    UserInfo userInfo = result.getParcelable("userInfo");
                    // All four guardian values must be present. If any one is missing, the merged
                    // bundle goes to the failure handler and agreementBundle stays unchanged.
                    if (userInfo == null || userInfo.getGuardianUserID() == null || userInfo.getGuardianAccount() == null
                        || userInfo.getGuardianAcctAnonymous() == null) {
                        LogX.i(TAG, "child account without guardian info", true);
                        view.onChildGetGuardianFailedHandle(bundle, account);
                        return;
                    }
                    // Clearing first keeps keys from an earlier child login out of the bundle the
                    // update screen reads.
                    agreementBundle.clear();
                    agreementBundle.putAll(bundle);
                    view.onChildGetGuardianSuccessHandle(bundle, account, userInfo, isFirstLoginByPhone, false);
                }

                @Override
                public void onError(Bundle result) {
                    LogX.i(TAG, "getUserInfo onError", true);
                    // This path hands on the getUserInfo error bundle, not the merged login
                    // bundle.
                    view.onChildGetUserInfoFailedHandle(result, account);
                }
            });
    }
}
