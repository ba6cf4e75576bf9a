/*
 * Presenter for the account flow that checks account state, binds a third-party account and logs
 * in, with each request run through the shared UseCaseHandler. init(String, boolean, String) must
 * run before executeGetUserInfo, because the request's user ID, its interface ID and the
 * verification mode all come from the fields it sets. Results are sent to the
 * AccountRegisterContract.View. A bind that succeeds, or that counts as a success, also starts the
 * third-party login activity from the calling Activity.
 */
package com.huawei.hwid.ui.common.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.IHwAccountManager;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.ChildrenInfo;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.AccountTools;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid20.usecase.BindThird2AcctCase;
import com.huawei.hwid20.usecase.GetUserInfo;
import com.huawei.hwid20.usecase.welmevia.UserLoginCase;
import com.huawei.hwid20.usecase.welmevia.UserLoginData;

import hwid.core.support.account.RemoveAccountCallback;
import hwid.core.presenter.AccountFrozenHelper;
import hwid.core.presenter.AccountIntentFactory;
import hwid.core.presenter.UseCaseCallbackAdapter;

import java.util.ArrayList;

public class AccountRegisterPresenter extends AccountRegisterContract.Presenter {

    public static final String TAG = "AccountRegisterPresenter";

    public AccountRegisterContract.View mView;

    /**
     * Runs every use case here. It is given in the constructor and used without a null check.
     */
    public UseCaseHandler mUseCaseHandler = null;

    public String mUserID;
    public boolean mIsChild;
    public String mChildUserID;

    public AccountRegisterPresenter(AccountRegisterContract.View view, UseCaseHandler useCaseHandler) {
        // No HwAccount is passed to the base presenter. The account data used here comes from init
        // and from the method arguments.
        super(null);
        this.mView = view;
        this.mUseCaseHandler = useCaseHandler;
    }

    /**
     * Must run before executeGetUserInfo, which reads all three fields.
     */
    @Override
    public void init(String userID,boolean isChild,String childUserID){
        this.mUserID = userID;
        this.mIsChild = isChild;
        this.mChildUserID = childUserID;
    }

    @Override
    public void resume() {
        LogX.i(TAG, "resume", true);
    }


    @Override
    public void init(Intent intent) {
        LogX.i(TAG, "init", true);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult", true);

    }

    /**
     * In child mode, it returns true only when some child entry has mChildUserID and user state
     * "1". Otherwise it returns true when any account has type "1" and state "1". Null lists, null
     * entries and no match all give false. For example, accounts [(type "2", state "1"), (type
     * "1", state "1")] give true from the second entry.
     */
    private boolean isVerified(ArrayList<UserAccountInfo> accountsInfo,
            ArrayList<ChildrenInfo> childrenInfo) {
        /*check child accountState*/
        if (mIsChild) {
            if (childrenInfo != null) {
                LogX.i(TAG, "size = " + childrenInfo.size(), true);
                for (ChildrenInfo info : childrenInfo) {
                    if (info != null && !TextUtils.isEmpty(info.getChildrenUserID())
                            && info.getChildrenUserID().equals(mChildUserID)) {
                        if ("1".equals(info.getUserState())) {
                            return true;
                        }
                    }
                }
            }
        }else{
            /*check master accountState*/
            if (accountsInfo != null) {
                for (UserAccountInfo info : accountsInfo) {
                    if (info != null) {
                        if ("1".equals(info.getAccountType())) {
                            if ("1".equals(info.getAccountState())) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * A null loginBundle returns at once, so neither bindThird2Suc nor bindThird2Fail is called.
     * The site domain and site ID (0 when missing) are read from the bundle and sent with the bind
     * request.
     */
    public void bindThirdAcc(Activity context, String userID, HwAccountConstants.ThirdAccountType loginAccountType,
            String loginAccount, String openID, String accessToken, String accountType,
            String transid, Bundle loginBundle, int iLoginID, String pwd, boolean isFromRegister) {
        LogX.i(TAG, "enter bindThirdAcc", true);
        if(null == loginBundle){
            return ;
        }
        String siteDomain = loginBundle.getString("siteDomain");
        int siteId = loginBundle.getInt("siteId", 0);
        mUseCaseHandler.execute(new BindThird2AcctCase(userID, accountType),
        new BindThird2AcctCase.RequestValues(loginAccount, openID, accessToken, pwd, "",siteId,siteDomain),
        new UseCase.UseCaseCallback() {

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "bindThirdAcc onSuccess", true);
                mView.bindThird2Suc(bundle);
                Intent intent = AccountIntentFactory.createThirdLoginIntent(loginAccountType, openID, transid, accessToken, false, loginBundle);
                context.startActivityForResult(intent, iLoginID);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "bindThirdAcc onError", true);
                // The special case needs the registration flag, a request-success flag of true and
                // an error status with this exact code. Any other error goes to bindThird2Fail
                // with userID.
                ErrorStatus error = bundle.getParcelable("requestError");
                boolean isSuccess = bundle.getBoolean("isRequestSuccess", false);
                if (isFromRegister && error != null && isSuccess && 70005004 == error
                        .getErrorCode()) {
                    /* coming from register, this error code continues like a successful bind */
                    mView.bindThird2Suc(bundle);
                    Intent intent = AccountIntentFactory.createThirdLoginIntent(loginAccountType, openID, transid, accessToken, false, loginBundle);
                    context.startActivityForResult(intent, iLoginID);
                } else {
                    mView.bindThird2Fail(bundle, userID);
                }
            }
        });
    }

    @Override
    public void executeGetUserInfo(int vistorType, int siteId, String siteDomain, String userId, boolean isShowAccFrozenDialog) {
        LogX.i(TAG,"executeGetUserInfo:"+vistorType, true);

        // The child flag from init picks which of the two interface IDs the request uses.
        int interFaceID = 1111000000;
        if(mIsChild){
            interFaceID = 1111001000;
        }
        GetUserInfo.RequestValues getUserInfoRequest = new GetUserInfo.RequestValues(mUserID,interFaceID,vistorType,siteDomain, siteId,isShowAccFrozenDialog);
        mUseCaseHandler.execute(new GetUserInfo(), getUserInfoRequest, new UseCase.UseCaseCallback(){
            @Override
            public void onError(Bundle bundle) {
                // A frozen-account error is handled here, and the view's onError gets null instead
                // of the bundle. Any other error passes the bundle straight to the view.
                if(AccountFrozenHelper.isAccountFrozenError(bundle)) {
                    // Adds the site domain and the choose-account flag to the bundle before it is
                    // used for the frozen dialog or the relogin intent.
                    bundle.putString("siteDomain", siteDomain);
                    bundle.putBoolean("isFromChooseAccount",isShowAccFrozenDialog);
                    boolean showFrozenDialog = AccountFrozenHelper.showAccountFrozenDialog(mView.getContext(), bundle);
                    // When the frozen dialog was shown, nothing else runs, and the view's onError
                    // is not called either.
                    if(showFrozenDialog){
                        LogX.i(TAG, "isShowAccountFrozenDialog", true);
                    } else {
                        HwAccount hwAccountNoST = AccountTools.getHwAccountNoST(ApplicationContext.getInstance().getContext());
                        Intent intent = AccountFrozenHelper.getReloginIntent(ApplicationContext.getInstance().getContext(), bundle, hwAccountNoST);
                        // If a relogin intent can be built, the view starts it with request code
                        // 69999. Otherwise the stored account is removed, and the relogin flag,
                        // which defaults to true, is passed to the removal callback.
                        if(null!= intent){
                            mView.startActivityForRelogin(intent,69999);
                        } else {
                            IHwAccountManager accountMgr = HwAccountManagerBuilder
                                    .getInstance(ApplicationContext.getInstance().getContext());
                            boolean isRelog = bundle.getBoolean("isGotoAccountCenterAfterRelogin", true);
                            LogX.i(TAG, "isrelog="+isRelog, true );
                            if (null != hwAccountNoST) {
                                accountMgr.removeAccount(mView.getContext(), hwAccountNoST.getAccountName(), null,
                                        new RemoveAccountCallback(mView.getContext(),isRelog));
                            }
                        }
                        // Runs after either the relogin or the removal path, so the view always
                        // gets a null error once the dialog is not shown.
                        mView.onError(null);
                    }
                } else {
                    mView.onError(bundle);
                }
            }

            @Override
            public void onSuccess(Bundle bundle) {
                ArrayList<UserAccountInfo> inListAccountsInfo;
                ArrayList<ChildrenInfo> inListChildrenInfo;
                // Both lists can be missing from the bundle. isVerified treats a null list as not
                // verified.
                inListAccountsInfo = bundle.getParcelableArrayList("accountsInfo");
                inListChildrenInfo = bundle.getParcelableArrayList("childrenInfo");
                mView.setResultToCaller(isVerified(inListAccountsInfo,inListChildrenInfo));
            }
        });
    }

    /**
     * Go to loginUserCase
     *
     * @param accountname account Name
     * @param callback login call back
     */
    @Override
    public void goToLogin(Context context,String accountname,int retry,String authCode,boolean isTrustedLogin,BaseActivity.ForegroundRequestCallback callback,boolean bSiteIDLogin,String loginUrl,String tranid,int iLoginID) {
        LogX.i(TAG, "enter gotoLogin", true);

        // The password comes from the shared ApplicationContext, not from an argument. The result
        // reaches the caller's callback through UseCaseCallbackAdapter.
        UserLoginData.UserLoginDataBuilder builder = new UserLoginData.UserLoginDataBuilder(accountname,
            ApplicationContext.getInstance().getPassword());
        builder.setSiteId(retry);
        builder.setAuthCode(authCode);
        builder.setAutoLogin(bSiteIDLogin);
        builder.setTrusted(isTrustedLogin);
        builder.setLoginUrl(loginUrl);
        builder.setSessionKey(tranid);
        builder.setRetryCount(iLoginID);
        UserLoginData aruData = builder.build();

        UserLoginCase.RequestValues requestValues = new UserLoginCase.RequestValues.Builder(aruData).build4();

        mUseCaseHandler.execute(new UserLoginCase(), requestValues,
            new UseCaseCallbackAdapter(callback));
    }
}
