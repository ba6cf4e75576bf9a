/*
 * Takes a login result bundle and fetches the user's agreements. It then works out the advertising
 * consent status and routes the account to non-child or child handling, reporting each outcome to
 * the GetUserAgrsView given at construction. Control runs from getUserAgrs to an async
 * GetUserAgrsCase and then to startUpdateAgrs. For a child account it continues with an async
 * GetUserInfo and ends in getUseInfoSuccess, which checks the guardian fields. One merged Bundle
 * is carried through every step, and on guardian success it is also copied into
 * mUpdateAgreementBundle.
 */
package com.huawei.hwid;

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
import com.huawei.hwid20.engine.IEngine;
import com.hihonor.hnid20.usecase.GetUserAgrsCase;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.huawei.hwid20.util.AgreementUIUtil;

import java.util.ArrayList;

public class GetUserAgrsEngine implements IEngine {
    private static final String TAG = "GetUserAgrsEngine";
    private GetUserAgrsView mGetUserAgrsView;
    /**
     * Starts empty, so the getter never returns null unless the setter is given null. The getter
     * returns this object itself, so a caller that keeps it sees later clear and putAll changes.
     */
    private Bundle mUpdateAgreementBundle = new Bundle();
    private UseCaseHandler mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

    public GetUserAgrsEngine(GetUserAgrsView getUserAgrsView) {
        this.mGetUserAgrsView = getUserAgrsView;
    }

    public Bundle getUpdateAgreementBundle() {
        return this.mUpdateAgreementBundle;
    }

    public void setmUpdateAgreementBundle(Bundle bundle) {
        this.mUpdateAgreementBundle = bundle;
    }

    public void getUserAgrs(final Bundle loginBundle, String userId, int queryFlag, String queryParam, final HnAccount cacheAccount) {
        LogX.i(TAG, "start getUserAgrs", true);
        // Each of these guards only logs and returns. The view gets no dismissProgressDialog call
        // and no failure callback.
        if (cacheAccount == null) {
            LogX.i(TAG, "cacheAccount is null ", true);
        } else if (TextUtils.isEmpty(userId)) {
            LogX.i(TAG, "userId is null ", true);
        } else if (loginBundle == null) {
            LogX.i(TAG, "loginBundle is null ", true);
        } else {
            // Both flags are read now, before the async call, and the callback captures them.
            final String agrFlags = loginBundle.getString("agrFlags");
            final String ageGroupFlag = loginBundle.getString("ageGroupFlag");
            // The case receives its inputs through its constructor, so no request values are
            // passed.
            this.mUseCaseHandler.execute(new GetUserAgrsCase(userId, queryFlag, queryParam), null, new UseCase.UseCaseCallback() {
                @Override
                public void onSuccess(Bundle bundle) {
                    LogX.i(GetUserAgrsEngine.TAG, "getUserAgrs onSuccess()", true);
                    ArrayList<Agreement> parcelableArrayList = bundle.getParcelableArrayList("useragrs");
                    boolean isFirstLoginByPhone = AgreementUIUtil.isFirstLoginByPhone(parcelableArrayList);
                    boolean isAdvertInclude = AgreementUtils.isAdvertInclude(agrFlags);
                    String agreeStatus = "";
                    // The advert status is looked up only when the list exists and agrFlags
                    // include advertising; otherwise it stays "". For example, a null list yields
                    // "" even when the advert flags are present. An empty status from the list
                    // falls back to the site-country default for the account's ISO country code.
                    if (parcelableArrayList != null && isAdvertInclude) {
                        LogX.w(GetUserAgrsEngine.TAG, "null != userAgrs", true);
                        agreeStatus = Agreement.getAdvertAgreeStatus(parcelableArrayList);
                        if (TextUtils.isEmpty(agreeStatus)) {
                            agreeStatus = SiteCountryDataManager.getInstance().getDefaultAdvertState(cacheAccount.getIsoCountryCode());
                        }
                    }
                    Bundle resultBundle = new Bundle();
                    // The order matters: the response bundle is added after the login bundle, so a
                    // key present in both takes the response value. keyAdvertAgreeStatus is set
                    // last, so it overrides any key of that name.
                    resultBundle.putAll(loginBundle);
                    resultBundle.putAll(bundle);
                    resultBundle.putString("keyAdvertAgreeStatus", agreeStatus);
                    GetUserAgrsEngine.this.startUpdateAgrs(resultBundle, cacheAccount, isFirstLoginByPhone, ageGroupFlag);
                }

                @Override
                public void onError(Bundle bundle) {
                    LogX.i(GetUserAgrsEngine.TAG, "getUserAgrs onFail", true);
                    GetUserAgrsEngine.this.mGetUserAgrsView.dismissProgressDialog();
                    GetUserAgrsEngine.this.mGetUserAgrsView.showRequestFailedDialog(bundle);
                }
            });
        }
    }

    // Age group "2" marks a child account, which needs guardian info before updating agreements.
    private void startUpdateAgrs(Bundle bundle, HnAccount hwAccount, boolean isFirstLoginByPhone, String ageGroupFlag) {
        LogX.i(TAG, "startUpdateAgrs", true);
        // countryIsoCode is read from the merged bundle, so a value from the response wins over
        // one from the login bundle.
        SiteCountryUtils.getInstance(ApplicationContext.getInstance().getContext()).saveCachedSiteCountryInfo(bundle.getString("countryIsoCode"));
        if ("2".equals(ageGroupFlag)) {
            getUserInfo(hwAccount, bundle, isFirstLoginByPhone);
            return;
        }
        // For a non-child account the engine's flow ends here: the dialog is dismissed and the
        // view takes over.
        this.mGetUserAgrsView.dismissProgressDialog();
        this.mGetUserAgrsView.onNonChildAccountHandle(bundle, hwAccount);
    }

    private void getUserInfo(final HnAccount hwAccount, final Bundle updateAgreementBundle, final boolean isFirstLoginByPhone) {
        LogX.i(TAG, "start getUserInfo", true);
        UseCase.UseCaseCallback callback = new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(GetUserAgrsEngine.TAG, "getUserInfo success ", true);
                GetUserAgrsEngine.this.mGetUserAgrsView.dismissProgressDialog();
                // If the success bundle is null, the flow ends after the dialog is dismissed, with
                // no further view callback.
                if (bundle != null) {
                    UserInfo userInfo = (UserInfo) bundle.getParcelable("userInfo");
                    LogX.i(GetUserAgrsEngine.TAG, "userInfo == null ? :" + (userInfo == null), true);
                    GetUserAgrsEngine.this.getUseInfoSuccess(userInfo, updateAgreementBundle, hwAccount, isFirstLoginByPhone);
                }
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(GetUserAgrsEngine.TAG, "getUserInfo error ", true);
                // Unlike onSuccess, this path does not dismiss the progress dialog. The view's
                // handler gets the error bundle, and that handler does nothing by default.
                GetUserAgrsEngine.this.mGetUserAgrsView.onChildGetUserInfoFailedHandle(bundle, hwAccount);
            }
        };
        UseCaseHandler useCaseHandler = this.mUseCaseHandler;
        GetUserInfo getUserInfo = new GetUserInfo(hwAccount);
        useCaseHandler.execute(getUserInfo, new GetUserInfo.RequestValues(hwAccount.getUserIdByAccount(), 1000000000, 3, 3), callback);
    }

    private void getUseInfoSuccess(UserInfo userInfo, Bundle bundle, HnAccount hwAccount, boolean isFirstLoginByPhone) {
        LogX.i(TAG, "getUseInfoSuccess start.", true);
        String guardianAccount = null;
        String guardianUserId = null;
        String guardianAcctAnonymous = null;
        if (userInfo != null) {
            guardianUserId = userInfo.getGuardianUserID();
            guardianAccount = userInfo.getGuardianAccount();
            guardianAcctAnonymous = userInfo.getGuardianAcctAnonymous();
        }
        LogX.i(TAG, "guardianUserID is:" + guardianUserId, false);
        LogX.i(TAG, "guardianAccount is:" + guardianAccount, false);
        LogX.i(TAG, "guardianAcctAnonymous is:" + guardianAcctAnonymous, false);
        // All three guardian fields are required. A null userInfo leaves all three null, so it
        // also takes this branch.
        if (guardianUserId == null || guardianAccount == null || guardianAcctAnonymous == null) {
            LogX.i(TAG, "this account is child account, but has not guardian account info.", true);
            this.mGetUserAgrsView.onChildGetGuardianFailedHandle(bundle, hwAccount);
            return;
        }
        LogX.i(TAG, "this account is child account", true);
        // Clearing first keeps keys from an earlier run out of the stored bundle. putAll copies
        // the mappings, so later changes to the incoming bundle do not affect it.
        this.mUpdateAgreementBundle.clear();
        this.mUpdateAgreementBundle.putAll(bundle);
        // This engine always passes false as the last argument.
        this.mGetUserAgrsView.onChildGetGuardianSuccessHandle(bundle, hwAccount, userInfo, isFirstLoginByPhone, false);
    }

    @Override
    public void destroy() {
    }
}
