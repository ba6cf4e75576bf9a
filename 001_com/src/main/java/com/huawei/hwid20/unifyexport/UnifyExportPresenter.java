/*
 * Presenter that decides whether the account must accept updated agreements and which screen comes
 * next. checkAgreement asks CheckAgreementEngine; if an update is needed, updateAgreement keeps
 * the result bundle and, for accounts flagged "2", getUserInfo looks up guardian details to choose
 * between a guardian password check and a direct update screen. Every end of the flow reports
 * through reportAgreeUpdate and exits with a code: 10001 no account, 10002 no update needed, 10003
 * request failure, 10004 guardian check failed. The progress dialog opened in checkAgreement stays
 * up across the child path until the user-info request returns.
 */
package com.huawei.hwid20.unifyexport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.CheckAgreementEngine;
import com.huawei.hwid.CheckAgreementListener;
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

public class UnifyExportPresenter extends UnifyExportContract.Presenter {
    private static final String TAG = "UnifyExportPresenter";

    private UseCaseHandler mUseCaseHandler;

    private UnifyExportContract.View mView;

    private UserInfo mUserInfo;

    /**
     * Starts empty; updateAgreement replaces it with the engine's result bundle, and
     * onGuardianVerified merges guardian results into that same object before opening the update
     * screen.
     */
    private Bundle updateAgrBundle = new Bundle();

    protected UnifyExportPresenter(HnAccount hwAccount, UnifyExportContract.View view, UserInfo userInfo,
        UseCaseHandler useCaseHandler) {
        super(hwAccount);
        this.mView = view;
        this.mUserInfo = userInfo;
        this.mUseCaseHandler = useCaseHandler;
    }

    /**
     * init, resume and onActivityResult only log; all work starts from the explicit methods below.
     */
    @Override
    public void init(Intent intent) {
        LogX.i(TAG, "init  do  nothing", true);
    }

    @Override
    public void resume() {
        LogX.i(TAG, "resume  do  nothing", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult do  nothing", true);
    }

    @Override
    public void onGuardianVerified(boolean validGuardianCode, Bundle bundle) {
        // A false result ends the flow with code 10004 and opens no update screen.
        if (validGuardianCode) {
            mView.reportAgreeUpdate(0, TAG, "onGuardianVerified", "success startUpdateAgreementActivity");
            onGuardianVerified(bundle);
        } else {
            mView.reportAgreeUpdate(10004, TAG, "onGuardianVerified",
                "verified error");
            mView.exitApp(10004, "guardian verified error");
        }
    }

    @Override
    public void saveAgeGroupFlag() {
        // Uses the mUserInfo given to the constructor and the hwAccount field, unlike getUserInfo,
        // which saves fetched data.
        AgreeStateUtil.saveAgeGroupFlag(hwAccount, mUserInfo);
    }

    @Override
    public void onGuardianVerified(Bundle bundle) {
        if (bundle != null) {
            // A null bundle is skipped, so the screen still gets whatever updateAgrBundle already
            // held.
            updateAgrBundle.putAll(bundle);
        }
        // The true flag opens the update screen in child mode, because this path follows a passed
        // guardian check.
        mView.startUpdateAgreementActivity(true, updateAgrBundle);
    }

    @Override
    public void checkAgreement() {
        LogX.i(TAG, "CheckAgreement  stAuth", true);
        // Without an account nothing is requested and no dialog is shown; the flow exits with
        // 10001.
        if (hwAccount == null) {
            mView.exitApp(10001, "unlogin");
            LogX.i(TAG, "CheckAgreement not login", true);
            mView.reportAgreeUpdate(10001, TAG, "checkAgreement",
                "hwAccount is null exitApp");
            return;
        }
        mView.showProgressDialog();
        LogX.i(TAG, "CheckAgreement CheckAgreementUseCase start", true);
        CheckAgreementEngine checkAgreementEng = new CheckAgreementEngine(hwAccount);
        checkAgreementEng.checkAgreement(new CheckAgreementListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                // getBoolean yields false when the key is absent, so a success bundle without this
                // key is handled as no update needed.
                if (bundle.getBoolean("NEED_UPDATE_AGREEMENT")) {
                    LogX.i(TAG, "CheckAgreement onSuccess need to update Agreement", true);

                    Context context = ApplicationContext.getInstance().getContext();
                    // The agreement info JSON is stored before branching, so it is written on both
                    // the adult and child paths.
                    PersistentPreferenceDataHelper.getInstance()
                        .saveString2File(context, "0", "key_agree_info_v1",
                            AgreeStateUtil.getAgreeInfoJson("1"));

                    mView.reportAgreeUpdate(0, TAG, "checkAgreement",
                        "CheckAgreementUseCase onSuccess needUpdateAgreement");
                    updateAgreement(bundle);
                } else {
                    mView.dismissProgressDialog();
                    mView.exitApp(10002, "not need update agreement");
                    mView.reportAgreeUpdate(10002, TAG, "checkAgreement",
                        "CheckAgreementUseCase onSuccess no need UpdateAgreement");
                    LogX.i(TAG, "CheckAgreement onSuccess no need to update Agreement", true);
                }
            }

            @Override
            public void onFail(Bundle bundle) {
                mView.dismissProgressDialog();
                mView.reportAgreeUpdate(10003, TAG, "checkAgreement",
                    "CheckAgreementUseCase onError");
                mView.exitApp(10003, "request error");
                LogX.i(TAG, "CheckAgreement onError need to update Agreement", true);
            }
        });
    }

    private void updateAgreement(Bundle bundle) {
        // The engine's bundle replaces the field's earlier contents rather than being merged into
        // them.
        this.updateAgrBundle = bundle;
        // Only flag "2" triggers the guardian lookup; null, "1" or any other value opens the
        // update screen directly in non-child mode.
        if (hwAccount != null && "2".equals(hwAccount.getAgeGroupFlag())) {
            getUserInfo();
        } else {
            // The dialog is dismissed here only on the non-child branch; on the child branch
            // getUserInfo's callbacks dismiss it.
            mView.dismissProgressDialog();
            mView.reportAgreeUpdate(0, TAG, "updateAgreement", "not child startUpdateAgreementActivity");
            mView.startUpdateAgreementActivity(false, updateAgrBundle);
        }
    }

    private void getUserInfo() {
        LogX.i(TAG, "GetUserInfo start", true);
        mUseCaseHandler.execute(new GetUserInfo(),
            new GetUserInfo.RequestValues(hwAccount.getUserIdByAccount(), 1000000000),
            new UseCase.UseCaseCallback() {
                @Override
                public void onSuccess(Bundle bundle) {
                    mView.dismissProgressDialog();
                    UserInfo userInfo = (UserInfo) bundle.getParcelable("userInfo");
                    // Saves against the account currently held by HnIDContext, not the hwAccount
                    // field.
                    AgreeStateUtil.saveAgeGroupFlag(
                        HnIDContext.getInstance(ApplicationContext.getInstance().getContext()).getHnAccount(),
                        userInfo);
                    String guardianUserID = null;
                    String guardianAccount = null;
                    String guardianAcctAnonymous = null;
                    if (userInfo != null) {
                        guardianUserID = userInfo.getGuardianUserID();
                        guardianAccount = userInfo.getGuardianAccount();
                        guardianAcctAnonymous = userInfo.getGuardianAcctAnonymous();
                    }
                    // If userInfo is null or any guardian field is empty, the account is treated
                    // as not a child even though its flag was "2".
                    if (TextUtils.isEmpty(guardianUserID) || TextUtils.isEmpty(guardianAccount)
                        || TextUtils.isEmpty(guardianAcctAnonymous)) {
                        LogX.i(TAG, "GetUserInfo not isChild", true);
                        mView.reportAgreeUpdate(0, TAG, "getUserInfo", "onSuccess is not child startUpdateAgreementActivity");
                        mView.startUpdateAgreementActivity(false, updateAgrBundle);
                    } else {
                        LogX.i(TAG, "GetUserInfo isChild", true);
                        // Defaults to false when the key is missing from the engine's bundle.
                        boolean isFirstLoginByPhone = updateAgrBundle.getBoolean(
                                "IS_FISRT_LOGIN_BY_PHONE", false);
                        mView.reportAgreeUpdate(0, TAG, "getUserInfo",
                            "onSuccess startVerifyGuardianPasswordActivity");
                        // The last argument is fixed at false in this flow.
                        mView.startVerifyGuardianPasswordActivity(updateAgrBundle, guardianUserID, guardianAccount,
                            guardianAcctAnonymous, isFirstLoginByPhone, false);

                    }
                }

                @Override
                public void onError(Bundle bundle) {
                    LogX.i(TAG, "GetUserInfo onError", true);
                    mView.dismissProgressDialog();
                    mView.reportAgreeUpdate(10003, TAG, "getUserInfo", "onError exit");
                    mView.exitApp(10003, "request error");
                }
            });
    }

    @Override
    public void showUserAgrs() {
        mView.showProgressDialog();
        // Read before the request starts, so the callback uses the flag as it was at call time.
        final boolean isChildAccount = isChildAccount();
        GetUserAgrsCase getUserAgrsCase =
            new GetUserAgrsCase(hwAccount.getUserIdByAccount(), hwAccount.getSiteIdByAccount());
        // Request values are null because the user and site ids are passed to the GetUserAgrsCase
        // constructor.
        mUseCaseHandler.execute(getUserAgrsCase, null, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                mView.dismissProgressDialog();
                mView.reportAgreeShow(0, TAG, "showUserAgrs", "onSuccess enter show");
                // The fetched agreements go to the view along with the child flag captured above.
                mView.delGetUserAg(bundle, isChildAccount);
            }

            @Override
            public void onError(Bundle resultBundel) {
                mView.dismissProgressDialog();
                mView.reportAgreeShow(10003, TAG, "showUserAgrs", "onError exitApp");
                mView.exitApp(10003, "request error");
            }
        });
    }

    @Override
    public boolean checkUserLoginState() {
        // Returns false only when there is no account; otherwise it refreshes the account's
        // age-group flag from APKAccountManager, so later isChildOrUnderAge, isChildAccount and
        // updateAgreement read the current value.
        if (hwAccount == null) {
            return false;
        } else {
            String ageGroupFlag = APKAccountManager.getInstance(ApplicationContext.getInstance().getContext())
                .getAgeGroupFlag(ApplicationContext.getInstance().getContext(), hwAccount.getAccountName());
            hwAccount.setAgeGroupFlag(ageGroupFlag);
        }
        return true;
    }

    @Override
    public boolean isChildOrUnderAge() {
        if (hwAccount != null) {
            String ageGroupFlag = hwAccount.getAgeGroupFlag();
            if (TextUtils.isEmpty(ageGroupFlag)) {
                return false;
            } else {
                // Both "1" and "2" count here, while isChildAccount accepts only "2"; for example,
                // flag "1" gives true here but false there.
                return ageGroupFlag.equals("2") || ageGroupFlag.equals("1");
            }
        }
        return false;
    }

    private boolean isChildAccount() {
        if (hwAccount != null) {
            String ageGroupFlag = hwAccount.getAgeGroupFlag();
            // An empty or null flag counts as not a child.
            return !TextUtils.isEmpty(ageGroupFlag) && ageGroupFlag.equals("2");
        }
        return false;
    }
}
