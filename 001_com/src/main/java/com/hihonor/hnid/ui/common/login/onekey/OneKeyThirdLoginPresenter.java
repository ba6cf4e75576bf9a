/*
 * Binds a third-party account to the ID tied to the device's default data phone number.
 * addThirdAccountToHnId reads the third-party OpenID, token, secret and type from the intent and
 * the user id from the bundle. bindThirdAcc then runs BindThird2AcctCase through a handler backed
 * by the thread-pool scheduler. On success, or on error code 70005006, the caller's bundle is
 * saved as the account and passed to the view's success callback. Any other error clears the
 * cached account and reports failure. saveAccounts also writes the agreement state to persistent
 * preferences.
 */
package com.hihonor.hnid.ui.common.login.onekey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.AgreeStateUtil;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.sp.PersistentPreferenceDataHelper;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.PhoneUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.usecase.BindThird2AcctCase;

public class OneKeyThirdLoginPresenter implements OneKeyThirdLoginContract.Presenter {
    private static final String TAG = OneKeyThirdLoginPresenter.class.getSimpleName();
    private final UseCaseHandler useCaseHandler;

    private OneKeyThirdLoginContract.View oneKeyThirdLoginView;

    private String thirdAccountType;

    /** 调用方包名 */
    private String mCallingPackageName = "";

    public OneKeyThirdLoginPresenter(@NonNull OneKeyThirdLoginContract.View view, String callingPackageName) {
        oneKeyThirdLoginView = view;
        useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        // view.getIntent() must be non-null at construction, or this line throws
        // NullPointerException.
        thirdAccountType = view.getIntent().getStringExtra("delthirdtype");
        mCallingPackageName = callingPackageName;
    }

    @Override
    public void addThirdAccountToHnId(Intent intent, Bundle bundle) {
        LogX.i(TAG, "addThirdAccountToHnId ---", true);
        // A null bundle only hides the progress dialog; no bind is started and the view gets
        // neither result callback.
        if(bundle == null){
            oneKeyThirdLoginView.dismissProgressDialog();
            return;
        }
        /**
         * Extract third openID, access credential, and user ID
         */
        String openID = intent.getStringExtra("third_openid");
        String accessCredential = intent.getStringExtra("third_access_token");
        String accountSecret = intent.getStringExtra("access_token_secret");
        String userId = bundle.getString("userId");

        // The ThirdAccountType enum from the intent is turned by PropertyUtils into the string
        // passed to the bind request as accountType.
        String finalAccountType =
                PropertyUtils.revertThirdAccountType((HnAccountConstants.ThirdAccountType) intent.getSerializableExtra("third_account_type"));
        // The access-token secret goes into the parameter named openIdClient, and userId goes in
        // as otherId.
        bindThirdAcc(finalAccountType, openID, accessCredential, userId, bundle, accountSecret);
    }

    private void bindThirdAcc(String accountType, String openID, String accessCredential, String otherId,
                              final Bundle bundle, String openIdClient) {
        LogX.i(TAG, "enter bindThirdAcc", true);
        // Repeats the caller's null check, so a null bundle ends the same way here.
        if (bundle == null) {
            oneKeyThirdLoginView.dismissProgressDialog();
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        // The account is the device's default data phone number, not anything from the bundle.
        String account = PhoneUtil.getDefaultDataPhoneNumber();
        String loginSiteDomain = bundle.getString("siteDomain");
        // Site id falls back to 0 when absent, and the site domain may be null.
        int loginSiteId = bundle.getInt("siteId", 0);
        // In RequestValues the empty string fills the slot between openIdClient and the site id.
        useCaseHandler.execute(new BindThird2AcctCase(account, otherId),
                new BindThird2AcctCase.RequestValues(accountType, openID, accessCredential, openIdClient,
                        "",
                        loginSiteId, loginSiteDomain, mCallingPackageName),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onProcess(Bundle bundle) {
                        // Progress bundles are handed to CallbackDefaults.dispatchResult together
                        // with this callback.
                        CallbackDefaults.dispatchResult(this, bundle);
                    }

                    @Override
                    public void onSuccess(Bundle response) {
                        LogX.i(TAG, "bindThirdAcc onSuccess", true);
                        oneKeyThirdLoginView.dismissProgressDialog();
                        // A null response only hides the dialog: nothing is saved and no success
                        // callback fires.
                        if (response == null) {
                            LogX.i(TAG, "bundle is null", true);
                            return;
                        }
                        // A false result from saveAccounts is only logged, and the view still gets
                        // the success callback.
                        if (!saveAccounts(getContext(), bundle)) {
                            LogX.i(TAG, "sava account fail", true);
                        }
                        oneKeyThirdLoginView.bindAccountThirdSuccess(bundle);
                    }

                    @Override
                    public void onError(Bundle errorBundle) {
                        LogX.i(TAG, "bindThirdAcc onError", true);
                        oneKeyThirdLoginView.dismissProgressDialog();
                        if (errorBundle == null) {
                            LogX.i(TAG, "bundle is null", true);
                            return;
                        }
                        ErrorStatus errorStatus = errorBundle.getParcelable("requestError");
                        // Error code 70005006 takes the success path: the bundle is saved and
                        // bindAccountThirdSuccess is called instead of the failure callback.
                        if (errorStatus != null && errorStatus.getErrorCode() == 70005006) {
                            LogX.i(TAG, "bindThirdAcc onSuccess", true);
                            oneKeyThirdLoginView.dismissProgressDialog();
                            if (!saveAccounts(getContext(), bundle)) {
                                LogX.i(TAG, "sava account fail", true);
                            }
                            oneKeyThirdLoginView.bindAccountThirdSuccess(bundle);
                            return;
                        }
                        // Tags the error bundle with the string account type and clears the cached
                        // account before the view hears of the failure.
                        errorBundle.putString("third_account_type", accountType);
                        HnIDMemCache.getInstance(getContext()).clearAccount();
                        oneKeyThirdLoginView.bindAccountThirdFail(errorBundle);
                    }
                });
    }

    private boolean saveAccounts(Context context, Bundle bundle) {
        LogX.i(TAG, "enter saveAccounts", true);
        // Starts at true, so a null bundle or an invalid account is treated as needing an update
        // and is only cached.
        boolean outDate = true;
        HnAccount tmpHnAccount = HnAccount.buildHnAccount(bundle);
        if (bundle == null || !tmpHnAccount.isValidHnAccount()) {
            outDate = true;
        } else {
            String agreeFlag = bundle.getString("agrFlags");
            // Stores agreement state "1" when isCommonAgreeNeedUpdate returns true for the
            // account's ISO country code, and "0" otherwise.
            updateSPAgreeState(BaseUtil.isCommonAgreeNeedUpdate(agreeFlag, tmpHnAccount.getIsoCountryCode(),
                    true));
            // add the judgment on setting birthday login

            boolean isNeedSetBirthdayLoginBySMS = BaseUtil.isNeedSetBirthdayLoginBySMS(bundle.getString("flag"));

            // True if agreements need updating or birthday login by SMS must be set. For example,
            // agreements current but birthday flag needed gives true, so the account is only
            // cached and the method returns false.
            outDate = BaseUtil.isCommonAgreeNeedUpdate(agreeFlag, tmpHnAccount.getIsoCountryCode(), true)
                    || isNeedSetBirthdayLoginBySMS;
        }
        if (!outDate) {
            // Only a fully current account is saved through saveHnAccount with false. Otherwise it
            // is set as the cached account and the bundle's country ISO code is stored for the
            // site.
            HnIDMemCache.getInstance(context.getApplicationContext()).saveHnAccount(tmpHnAccount, false);
        } else {
            HnIDMemCache.getInstance(context.getApplicationContext())
                    .setCachedHnAccount(tmpHnAccount);
            if (bundle != null) {
                String countryIsoCode = bundle.getString("countryIsoCode");
                SiteCountryUtils.getInstance(context).saveCachedSiteCountryInfo(countryIsoCode);
            }
        }
        // Returns true only when the account was saved rather than just cached.
        return !outDate;
    }

    private Context getContext() {
        // The view's activity is the context used for the memory cache and the site country data.
        return oneKeyThirdLoginView.getActivity();
    }

    private void updateSPAgreeState(boolean hasUpdateAgree) {
        LogX.i(TAG, "enter updateSPAgreeState", true);
        String agreeState = "1";
        if (!hasUpdateAgree) {
            agreeState = "0";
        }
        LogX.i(TAG, "update Local, agreeState = " + agreeState, true);
        // Wraps the state with AgreeStateUtil.buildAgreeStateJson and writes it to preference file
        // "0" under key "key_agree_info_v1", using the application context rather than the
        // activity.
        PersistentPreferenceDataHelper.getInstance().saveString2File(ApplicationContext.getInstance().getContext(),
                "0", "key_agree_info_v1",
                AgreeStateUtil.buildAgreeStateJson(agreeState));
    }
}
