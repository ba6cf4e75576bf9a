/*
 * Checks and updates a user's agreements for one account and reports each step to a ProgressView.
 * checkAgreement asks CheckAgreementEngine whether an update is needed. If it is, the agree state
 * is recorded and updateAgreement runs. For accounts whose age group flag is "2", updateAgreement
 * fetches user info to find a guardian, then either opens guardian verification through launchPage
 * or hands the bundle on through onResultReceived; onGuardianVerified continues after
 * verification. The agreementBundle field is shared by these steps, while getUserAgreementList
 * loads the agreement list on its own.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.APKAccountManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.sp.PersistentPreferenceDataHelper;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.GetUserAgrsCase;
import com.hihonor.hnid20.usecase.GetUserInfo;

public class UserAgreementPresenter extends AbstractAccountOperation {
    private ProgressView view;
    /**
     * Set at construction and read only by saveUserInfo; the guardian lookup in getUserInfo uses a
     * freshly fetched UserInfo instead.
     */
    private UserInfo userInfo;
    private UseCaseHandler useCaseHandler;
    /**
     * Starts empty. updateAgreement replaces it with the check result, and startUpdateAgreement
     * adds to it; the view receives this same object.
     */
    private Bundle agreementBundle = new Bundle();

    public UserAgreementPresenter(HnAccount account, ProgressView view, UserInfo userInfo, UseCaseHandler useCaseHandler) {
        super(account);
        this.view = view;
        this.userInfo = userInfo;
        this.useCaseHandler = useCaseHandler;
    }

    /**
     * No setup is done here; work starts only when checkAgreement or getUserAgreementList is
     * called.
     */
    @Override
    public void init(Intent intent) {
        LogX.i("UnifyExportPresenter", "init  do  nothing", true);
    }

    /**
     * Without an account it reports code 10001 and returns before any dialog or request. Otherwise
     * it shows progress and lets the engine callback choose the next step.
     */
    public void checkAgreement() {
        LogX.i("UnifyExportPresenter", "CheckAgreement  stAuth", true);
        if (null == hnAccount) {
            view.showError(10001, "unlogin");
            LogX.i("UnifyExportPresenter", "CheckAgreement not login", true);
            view.showMessage(10001, "UnifyExportPresenter", "checkAgreement", "hwAccount is null exitApp");
            return;
        }
        view.showProgressDialog();
        LogX.i("UnifyExportPresenter", "CheckAgreement CheckAgreementUseCase start", true);
        new CheckAgreementEngine(hnAccount).checkAgreement(new CheckAgreementListener() {
            @Override
            public void onSuccess(android.os.Bundle result) {

        boolean needUpdateAgreement = false;
        // A result without the NEED_UPDATE_AGREEMENT key counts as no update needed.
        if (result.getBoolean("NEED_UPDATE_AGREEMENT", false)) {
            needUpdateAgreement = true;
        }
        if (needUpdateAgreement) {
            LogX.i("UnifyExportPresenter", "CheckAgreement onSuccess need to update Agreement", true);
            Context context = ApplicationContext.getInstance().getContext();
            // Stores the agree state that AgreeStateUtil builds from "1" under key_agree_info_v1
            // before the update flow continues.
            PersistentPreferenceDataHelper.getInstance().saveString2File(context, "0",
                    "key_agree_info_v1", AgreeStateUtil.buildAgreeStateJson("1"));
            view.showMessage(0, "UnifyExportPresenter", "checkAgreement", "CheckAgreementUseCase onSuccess needUpdateAgreement");
            // The progress dialog stays open here and is dismissed later by updateAgreement or by
            // the callbacks in getUserInfo.
            updateAgreement(result);
            return;
        }
        view.dismissProgressDialog();

        // A check that needs no update is reported through showError with code 10002, not through
        // onResultReceived.
        view.showError(10002, "not need update agreement");
        view.showMessage(10002, "UnifyExportPresenter", "checkAgreement", "CheckAgreementUseCase onSuccess no need UpdateAgreement");
        LogX.i("UnifyExportPresenter", "CheckAgreement onSuccess no need to update Agreement", true);

            }

            /**
             * 调用接口返回的错误码或者错误信息
             *
             * @param result result
             */
            @Override
            public void onFail(android.os.Bundle result) {
                // Every failure of the check ends with code 10003; the failure bundle is not read.
                view.dismissProgressDialog();
                view.showMessage(10003, "UnifyExportPresenter", "checkAgreement", "CheckAgreementUseCase onError");
                view.showError(10003, "request error");
                LogX.i("UnifyExportPresenter", "CheckAgreement onError need to update Agreement", true);
            }
        });
    }

    /**
     * Merges arguments into the existing bundle rather than replacing it, so keys from the check
     * result remain unless they are overwritten. Null arguments just resend the current bundle.
     * Unlike the non-guardian paths, which pass false, this passes true to onResultReceived.
     */
    public void startUpdateAgreement(Bundle arguments) {
        if (arguments != null) {
            agreementBundle.putAll(arguments);
        }
        view.onResultReceived(true, agreementBundle);
    }

    /**
     * Only a successful verification continues to the update; a failed one reports code 10004 and
     * stops.
     */
    public void onGuardianVerified(boolean isVerified, Bundle arguments) {
        if (isVerified) {
            view.showMessage(0, "UnifyExportPresenter", "onGuardianVerified", "success startUpdateAgreementActivity");
            startUpdateAgreement(arguments);
        } else {
            view.showMessage(10004, "UnifyExportPresenter", "onGuardianVerified", "verified error");
            view.showError(10004, "guardian verified error");
        }

    }

    /**
     * Replaces the stored bundle with the check result, which drops anything merged into it
     * earlier. A flag of "2" leads to the guardian lookup; a flag of "1", a null flag or a missing
     * account sends the bundle on at once with false.
     */
    private void updateAgreement(Bundle arguments) {
        agreementBundle = arguments;
        if (hnAccount != null && "2".equals(hnAccount.getAgeGroupFlag())) {
            getUserInfo();
        } else {
            view.dismissProgressDialog();
            view.showMessage(0, "UnifyExportPresenter", "updateAgreement", "not child startUpdateAgreementActivity");
            view.onResultReceived(false, agreementBundle);
        }
    }

    /**
     * hnAccount is non-null here, because the only caller, updateAgreement, checks it before
     * calling.
     */
    private void getUserInfo() {
        LogX.i("UnifyExportPresenter", "GetUserInfo start", true);
        useCaseHandler.execute(new GetUserInfo(),
                new GetUserInfo.RequestValues(hnAccount.getUserIdByAccount(), 1000000000),
                new UseCase.UseCaseCallback() {

                    @Override
                    public void onSuccess(Bundle result) {
                        view.dismissProgressDialog();

        // 存亲子状态标记
        UserInfo userInfo = result.getParcelable("userInfo");
        // The age group flag is saved for the account held by HnIDContext, which is not
        // necessarily hnAccount.
        HnAccount hwAccount = HnIDContext.getInstance(ApplicationContext.getInstance().getContext()).getHnAccount();
        AgreeStateUtil.saveAgeGroupFlag2(hwAccount, userInfo);
        String guardianUserID = null;
        String guardianAccount = null;
        String guardianAcctAnonymous = null;

        if (null != userInfo) {
            guardianUserID = userInfo.getGuardianUserID();
            guardianAccount = userInfo.getGuardianAccount();
            guardianAcctAnonymous = userInfo.getGuardianAcctAnonymous();
        }

        // The account is treated as having a guardian only when all three guardian fields are
        // non-empty. A null userInfo, or an empty value in any one field, takes the else branch.
        if (!TextUtils.isEmpty(guardianUserID) && !TextUtils.isEmpty(guardianAccount)
                && !TextUtils.isEmpty(guardianAcctAnonymous)) {
            LogX.i("UnifyExportPresenter", "GetUserInfo isChild", true);
            // A check result without IS_FISRT_LOGIN_BY_PHONE gives false.
            boolean needEffectImm = agreementBundle.getBoolean("IS_FISRT_LOGIN_BY_PHONE", false);
            view.showMessage(0, "UnifyExportPresenter", "getUserInfo", "onSuccess startVerifyGuardianPasswordActivity");
            view.launchPage(agreementBundle, guardianUserID, guardianAccount, guardianAcctAnonymous, needEffectImm, false);
        } else {
            LogX.i("UnifyExportPresenter", "GetUserInfo not isChild", true);
            view.showMessage(0, "UnifyExportPresenter", "getUserInfo", "onSuccess is not child startUpdateAgreementActivity");
            view.onResultReceived(false, agreementBundle);
        }

                    }

                    @Override
                    public void onProcess(Bundle result) {
                        // Progress results go to CallbackDefaults rather than to the view.
                        CallbackDefaults.dispatchResult(this, result);
                    }

                    @Override
                    public void onError(Bundle result) {
                        LogX.i("UnifyExportPresenter", "GetUserInfo onError", true);
                        view.dismissProgressDialog();
                        view.showMessage(10003, "UnifyExportPresenter", "getUserInfo",
                                "onError exit");
                        view.showError(10003, "request error");
                    }
                });
    }

    public void getUserAgreementList() {
        view.showProgressDialog();
        // The child flag is read once, before the request, so the callback uses the value from the
        // time of the call.
        final boolean isChild = isChildAccount();
        // The use case receives the user and site ids through its constructor, so no request
        // values are passed.
        useCaseHandler.execute(new GetUserAgrsCase(hnAccount.getUserIdByAccount(), hnAccount.getSiteIdByAccount()), null,
                new UseCase.UseCaseCallback() {

                    @Override
                    public void onSuccess(Bundle result) {
                        view.dismissProgressDialog();
                        view.showMessage(0, "UnifyExportPresenter", "showUserAgrs",
                                "onSuccess enter show");
                        // The view gets the raw result together with the child flag.
                        view.handleBundle(result, isChild);
                    }

                    @Override
                    public void onProcess(Bundle result) {
                        CallbackDefaults.dispatchResult(this, result);
                    }

                    @Override
                    public void onError(Bundle result) {
                        view.dismissProgressDialog();
                        view.showMessage(10003, "UnifyExportPresenter", "showUserAgrs",
                                "onError exitApp");
                        view.showError(10003, "request error");
                    }
                });
    }

    /**
     * True only for a non-null account whose flag equals "2"; a null, empty or other value gives
     * false.
     */
    private boolean isChildAccount() {
        boolean isChild = false;
        if (hnAccount != null) {
            String strAgeGroupFlag = hnAccount.getAgeGroupFlag();
            if (!TextUtils.isEmpty(strAgeGroupFlag) && strAgeGroupFlag.equals("2")) {
                isChild = true;
            }
        }
        return isChild;
    }

    /**
     * Function to load ageGroupFlag
     *
     * @return boolean for success or failure
     */
    public boolean loadAgeGroupFlag() {
        boolean success = false;
        if (hnAccount == null) {
            success = false;
        } else {
            // Overwrites the in-memory flag with the value stored for the account name, and
            // isChildAccount and updateAgreement read that value later.
            String ageGroupFlag = APKAccountManager.getInstance(ApplicationContext.getInstance().getContext())
                    .getAgeGroupFlag(ApplicationContext.getInstance().getContext(), hnAccount.getAccountName());
            hnAccount.setAgeGroupFlag(ageGroupFlag);
            // True whenever an account exists, even if the flag that was read is null or empty.
            success = true;
        }
        return success;
    }

    public void saveUserInfo() {
        // Uses the userInfo passed to the constructor, not the one fetched in getUserInfo.
        AgreeStateUtil.saveAgeGroupFlag2(hnAccount, userInfo);
    }

    @Override
    public void resume(){
        LogX.i("UnifyExportPresenter", "resume  do  nothing", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        LogX.i("UnifyExportPresenter", "onActivityResult do  nothing", true);
    }
}
