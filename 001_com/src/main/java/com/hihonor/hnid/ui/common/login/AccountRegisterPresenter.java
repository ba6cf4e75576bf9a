/*
 * Drives third-party binding, verification checks and login for the register screen by running use
 * cases through a shared UseCaseHandler and reporting results to the view. init stores the user ID
 * and child fields that executeGetUserInfo and isVerified read. setCallingPkg stores the package
 * sent with bind and login requests, so both should be called before those requests. bindThirdAcc
 * opens the next screen for result on success or on two accepted error codes. executeGetUserInfo
 * either reports verification or routes relogin errors.
 */
package com.hihonor.hnid.ui.common.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.AccountErrorHandler;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.ixdario.fido.asmapi.RequestUseCaseCallback;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.ChildrenInfo;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.manager.RemovedAccountRelogin;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid20.usecase.BindThird2AcctCase;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.welmevia.UserLoginCase;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;

import java.util.ArrayList;

public class AccountRegisterPresenter extends AccountRegisterContract.Presenter {
    private static final String TAG = "AccountRegisterPresenter";

    private AccountRegisterContract.View mView;

    private UseCaseHandler mUseCaseHandler;

    private String mUserID;

    /**
     * Set by init; selects the child user type in executeGetUserInfo and the child branch in
     * isVerified.
     */
    private boolean mIsChild;
    /**
     * Child user ID that isVerified compares against each childrenInfo entry.
     */
    private String mChildUserID;

    /**
     * Stays null until setCallingPkg is called; forwarded in the bind request values and as the
     * source app name of the login request.
     */
    private String mCallingPkg;

    public AccountRegisterPresenter(AccountRegisterContract.View view, UseCaseHandler useCaseHandler) {
        // The base presenter gets a null account; this class keeps its own identity fields, which
        // init fills.
        super(null);
        this.mView = view;
        this.mUseCaseHandler = useCaseHandler;
    }


    /**
     * Lifecycle hooks only log; identity arrives through init(String, boolean, String) rather than
     * from the intent.
     */
    @Override
    public void init(Intent intent) {
        LogX.i(TAG, "init", true);
    }

    @Override
    public void resume() {
        LogX.i(TAG, "resume", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent results) {
        LogX.i(TAG, "onActivityResult", true);
    }

    public void setCallingPkg(String callingPkg) {
        mCallingPkg = callingPkg;
    }

    @Override
    public void init(String userID, boolean isChildAccount, String childUserID) {
        mUserID = userID;
        mIsChild = isChildAccount;
        mChildUserID = childUserID;
    }

    public void bindThirdAcc(final Activity context, String saName, final HnAccountConstants.ThirdAccountType loginAccountType,
                             String thirdType, final String thirdOpenID, final String thirdAccessToken, String pwd,
                             final String transId, final Bundle loginBundle, final int requestCode,
                             String thirdAccessTokenSecret, final boolean isFromRegister) {
        LogX.i(TAG, "enter bindThirdAcc", true);
        // The bundle supplies siteDomain and siteId and is also passed into the success intent, so
        // without it no request is sent.
        if (loginBundle == null) {
            return;
        }
        String siteDomain = loginBundle.getString("siteDomain");
        // siteId falls back to 0 when the bundle lacks it.
        int siteId = loginBundle.getInt("siteId", 0);
        // The use case is built with the account name and password; the request carries the
        // third-party tokens, the site data and the calling package.
        mUseCaseHandler.execute(new BindThird2AcctCase(saName, pwd),
                new BindThird2AcctCase.RequestValues(thirdType, thirdOpenID, thirdAccessToken, thirdAccessTokenSecret,
                        "", siteId, siteDomain, mCallingPkg), new UseCase.UseCaseCallback() {
                    @Override
                    public void onProcess(Bundle progress) {
                        // Progress bundles go to the default dispatch for this callback.
                        CallbackDefaults.dispatchResult(this, progress);
                    }

                    @Override
                    public void onSuccess(Bundle result) {
                        LogX.i(TAG, "bindThirdAcc onSuccess", true);
                        // The view is told first; then the success intent starts for result with
                        // the caller's request code, so the activity's onActivityResult sees the
                        // outcome.
                        mView.bindThird2Suc(result);
                        Intent intent = AccountIntentFactory.getBindThirdAccountSuccessIntent(loginAccountType, thirdOpenID,
                                transId, thirdAccessToken, false, loginBundle);
                        context.startActivityForResult(intent, requestCode);
                    }

                    @Override
                    public void onError(Bundle result) {
                        LogX.i(TAG, "bindThirdAcc onError", true);
                        ErrorStatus errorStatus = (ErrorStatus) result.getParcelable("requestError");
                        // Defaults to false when absent, so 70005004 leads to the success path
                        // only when the bundle marks the request as completed and the bind came
                        // from registration.
                        boolean isRequestSuccess = result.getBoolean("isRequestSuccess", false);
                        // These error codes are handled the same way as a successful bind
                        if (isFromRegister && errorStatus != null &&
                                isRequestSuccess && 70005004 == errorStatus.getErrorCode()) {
                            mView.bindThird2Suc(result);
                            Intent intent = AccountIntentFactory.getBindThirdAccountSuccessIntent(loginAccountType, thirdOpenID,
                                    transId, thirdAccessToken, false, loginBundle);
                            context.startActivityForResult(intent, requestCode);
                            return;
                        }
                        // 70005006 leads to the success path regardless of isFromRegister or
                        // isRequestSuccess.
                        if (errorStatus != null && errorStatus.getErrorCode() == 70005006) {
                            LogX.i(TAG, "bindThirdAcc onSuccess", true);
                            mView.bindThird2Suc(result);
                            Intent intent = AccountIntentFactory.getBindThirdAccountSuccessIntent(loginAccountType, thirdOpenID,
                                    transId, thirdAccessToken, false, loginBundle);
                            context.startActivityForResult(intent, requestCode);
                            return;
                        }
                        // Any other error, including a missing requestError, goes to the view
                        // together with the account name.
                        mView.bindThird2Fail(result, saName);

                    }
                });


    }

    @Override
    public void executeGetUserInfo(int accountType, int siteId, String siteDomain, String oauthDomain,
                                   final boolean isFromChooseAccount) {
        LogX.i(TAG, "executeGetUserInfo:" + accountType, true);
        // Child accounts query with 1111001000 and others with 1111000000; mUserID must already be
        // set by init.
        int userType = mIsChild ? 1111001000 : 1111000000;
        GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(
                mUserID, userType, accountType, siteDomain, siteId, isFromChooseAccount);

        mUseCaseHandler.execute(new GetUserInfo(), requestValues, new UseCase.UseCaseCallback() {

            @Override
            public void onSuccess(Bundle response) {
                // Either list may be missing from the response; isVerified treats null as no
                // match.
                ArrayList<UserAccountInfo> accountInfos = response.getParcelableArrayList("accountsInfo");
                ArrayList<ChildrenInfo> childrenInfos = response.getParcelableArrayList("childrenInfo");
                mView.setResultToCaller(isVerified(accountInfos, childrenInfos));
            }

            @Override
            public void onError(Bundle error) {
                // Relogin errors get siteDomain and isFromChooseAccount added, because the
                // frozen-account check and the relogin intent are both built from this bundle.
                if (AccountErrorHandler.isReloginError(error)) {
                    error.putString("siteDomain", siteDomain);
                    error.putBoolean("isFromChooseAccount", isFromChooseAccount);
                    // When the frozen dialog is shown, nothing further is reported to the view.
                    if (AccountErrorHandler.showAccountFrozenDialogIfNeeded(mView.getContext(), error)) {
                        LogX.i(TAG, "isShowAccountFrozenDialog", true);
                    } else {
                        HnAccount hnAccountNoST = AccountTools.getHnAccountNoST(ApplicationContext.getInstance().getContext());
                        Intent intent = AccountErrorHandler.getReloginIntent(ApplicationContext.getInstance().getContext(),
                                error, hnAccountNoST);
                        if (intent != null) {
                            // The relogin screen starts for result with request code 69999.
                            mView.startActivityForRelogin(intent, 69999);
                        } else {
                            IHnAccountManager hnAccountManager = HnAccountManagerBuilder.getInstance(ApplicationContext.
                                    getInstance().getContext());
                            // Defaults to true when the error bundle does not carry the flag.
                            boolean isgotoAccountCenter = error.getBoolean("isGotoAccountCenterAfterRelogin", true);
                            LogX.i(TAG, "isrelog=" + isgotoAccountCenter, true);
                            // Without a stored account there is nothing to remove, and only the
                            // view is notified.
                            if (hnAccountNoST != null) {
                                hnAccountManager.removeAccount(mView.getContext(), hnAccountNoST.getAccountName(), null,
                                        new RemovedAccountRelogin(mView.getContext(), isgotoAccountCenter));
                            }
                        }
                        // Reached after either starting relogin or removing the account; the view
                        // gets null because the error was handled here.
                        mView.onError(null);
                    }
                } else {
                    // Errors that do not call for relogin reach the view unchanged.
                    mView.onError(error);
                }
            }

            @Override
            public void onProcess(Bundle response) {
                CallbackDefaults.dispatchResult(this, response);
            }
        });
    }

    /**
     * Returns true on the first matching entry, and false when the list is null or nothing
     * matches. For a child, an entry matches when its children user ID equals mChildUserID and its
     * user state is "1". Otherwise an account matches when both its account type and its account
     * state are "1". For example, an entry with type "1" and state "0" is skipped, but a later
     * entry with both set to "1" returns true.
     */
    private boolean isVerified(ArrayList<UserAccountInfo> accountInfos, ArrayList<ChildrenInfo> childrenInfos) {
        if (mIsChild) {
            if (childrenInfos != null) {
                LogX.i(TAG, "size = " + childrenInfos.size(), true);
                for (ChildrenInfo info : childrenInfos) {
                    if (info != null && !TextUtils.isEmpty(info.getChildrenUserID())
                            && info.getChildrenUserID().equals(mChildUserID)
                            && "1".equals(info.getUserState())) {
                        return true;
                    }
                }
            }
        } else {
            if (accountInfos != null) {
                for (UserAccountInfo info : accountInfos) {
                    if (info != null && "1".equals(info.getAccountType())
                            && "1".equals(info.getAccountState())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void goToLogin(Context context, String accountName, int siteId, String accountPwd,
                          boolean fromThirdAccAccount, BaseActivity.ForegroundRequestCallback foregroundRequestCallback,
                          boolean isFromChooseAccount, String siteDomain, String oauthDomain, int homeZone) {
        LogX.i(TAG, "enter gotoLogin", true);

        // The password comes from ApplicationContext, while accountPwd is set as the request token
        // type.
        UserLoginData loginData = new UserLoginData.UserLoginDataBuilder(accountName, ApplicationContext.
                getInstance().getPassword())
                .setSiteID(siteId)
                .setReqTokenType(accountPwd)
                .setFromChooseAccount(isFromChooseAccount)
                .setFromThirdAccAccount(fromThirdAccAccount)
                .setSiteDomain(siteDomain)
                .setOauthDomain(oauthDomain)
                .setHomeZone(homeZone).build();

        UserLoginCase.RequestValues requestValues = new UserLoginCase.RequestValues.LoginRequestBuilder
                (loginData).build();
        // Tags the request with the calling package as its source app name.
        requestValues.setExtraParams(new HttpRequestExtraParams.Builder().addSrcAppName(mCallingPkg).build());
        // The result goes to a RequestUseCaseCallback that wraps the caller's foreground callback.
        mUseCaseHandler.execute(new UserLoginCase(), requestValues, new RequestUseCaseCallback(foregroundRequestCallback));
    }
}
