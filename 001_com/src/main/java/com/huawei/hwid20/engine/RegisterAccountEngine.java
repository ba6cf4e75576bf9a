/*
 * Submits the account-registration request built from the shared RegisterData and routes the
 * result to a RegisterAccountView, after trimming the site's agreement ID list. A child account
 * created from the children manager in the cn region also triggers a family-group refresh through
 * getUserGroupInfo, whose success and failure both end in onCreateChildSuccess with the original
 * registration response; other child accounts get that call directly, and ordinary registrations
 * get registerCallBackSuccess.
 */
package com.huawei.hwid20.engine;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.familygrp.logic.io.UserGroupInfo;
import com.huawei.familygrp.logic.usecase.GetUserGrpInfoUseCase;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.accountregister.RegisterData;
import com.huawei.hwid20.usecase.RegisterAccountCase;

import java.util.ArrayList;

public class RegisterAccountEngine implements IEngine {
    private static final String TAG = "RegisterAccountEngine";

    private RegisterAccountView mRegisterAccountView;

    /**
     * registerAccount reads this without a null check, so the constructor must receive a non-null
     * value.
     */
    private RegisterData mRegisterData = null;

    private UseCaseHandler mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

    public RegisterAccountEngine(RegisterData registerData) {
        mRegisterData = registerData;
    }

    public void setRegisterAccountView(RegisterAccountView registerAccountView) {
        mRegisterAccountView = registerAccountView;
    }

    @Override
    public void destroy() {
    }

    /**
     * retryCount, setpwd, src, isSetPwd and setPwdBundle are forwarded as given; every other
     * request field comes from mRegisterData.
     */
    public void registerAccount(final Bundle setPwdBundle, final int retryCount, final String setpwd, final String src,
                                boolean isSetPwd) {
        if (null != mRegisterAccountView) {
            mRegisterAccountView.showProgressDialog();
        }
        LogX.i(TAG, "execute registerAccount", true);
        // IDs are removed from the list returned by getAgreementIds itself. Example:
        // ["1","7","10","13"] becomes ["1"] for a children-manager registration and ["1","10"]
        // otherwise.
        ArrayList<String> agreementIdList = SiteCountryDataManager
                .getInstance().getAgreementIds(mRegisterData.mISOCountrycode, mRegisterData.mSiteID);

        // "10" is dropped only for children-manager registrations, while "7" and "13" are dropped
        // on every call; remove(Object) takes out only the first occurrence.
        if (agreementIdList.contains("10")
                && mRegisterData.isFromChildrenMgr()) {
            agreementIdList.remove("10");
        }
        if (agreementIdList.contains("7")) {
            agreementIdList.remove("7");
        }
        if (agreementIdList.contains("13")){
            agreementIdList.remove("13");
        }
        String[] ids = agreementIdList.toArray(new String[agreementIdList.size()]);
        LogX.i(TAG, "registerAccount start exe RegisterAccountCase", true);
        // Argument order must match the RequestValues constructor exactly: many neighbouring
        // parameters are Strings, so a swap would still compile.
        RegisterAccountCase.RequestValues requestValues = new RegisterAccountCase.RequestValues(ids,
                mRegisterData.mSiteID, mRegisterData.mISOCountrycode, mRegisterData.mPwd,
                mRegisterData.mReqeustTokenType, mRegisterData.mUserName, mRegisterData.mStartActitityWay,
                retryCount, setpwd, src, mRegisterData.mBirthday, mRegisterData.mNickname,
                mRegisterData.mGuardianAccount, mRegisterData.mGuardianpwd, mRegisterData.mPhoneAuthCode,
                mRegisterData.mThiredaccountType, mRegisterData.mThirdopenid, mRegisterData.mThirdAccountToken,
                mRegisterData.mAccessTokenSecret, setPwdBundle, isSetPwd, mRegisterData.mClientId,
                mRegisterData.mChannelId, mRegisterData.mFirstName, mRegisterData.mLastName,
                mRegisterData.mFlag, mRegisterData.mSmsCodeType, mRegisterData.mRegisterSourceApp,
                mRegisterData.mGuardianAgrVers, mRegisterData.mGuardianTokenType, mRegisterData.mGuardianUserid);

        mUseCaseHandler.execute(new RegisterAccountCase(), requestValues,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle response) {
                        LogX.i(TAG, "registerAccount success.", true);
                        // A null response ends the callback without any view call.
                        if (response == null) {
                            return;
                        }
                        if (mRegisterData.isFromChildrenMgr()) {
                            // The country check ignores case, so "CN" also takes the group-refresh
                            // path; an empty code falls to the direct child-success branch.
                            if (!TextUtils.isEmpty(mRegisterData.mISOCountrycode)
                                    && "cn".equalsIgnoreCase(mRegisterData.mISOCountrycode)) {
                                getUserGroupInfo(response);
                            } else {
                                mRegisterAccountView.dismissProgressDialog();
                                mRegisterAccountView.onCreateChildSuccess(response);
                            }
                        } else {
                            mRegisterAccountView.registerCallBackSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Bundle errResponse) {
                        LogX.i(TAG, "registerAccount error.", true);
                        // Failures of both ordinary and child registrations reach
                        // registerCallBackError with the raw bundle.
                        mRegisterAccountView.registerCallBackError(errResponse);
                    }
                });
    }

    /**
     * mBundle is the registration response, handed unchanged to onCreateChildSuccess on every path
     * that reaches the view.
     */
    public void getUserGroupInfo(final Bundle mBundle) {
        LogX.i(TAG, "getUserGroupInfo start.", true);

        // When nothing is cached a new UserGroupInfo is used, so the group-ID test below decides
        // whether a lookup is made.
        UserGroupInfo userGroupInfo = (UserGroupInfo) HwIDMemCache.getInstance(ApplicationContext.getInstance()
                .getContext()).getCacheObjectByKey("userGroupInfo");
        if (userGroupInfo == null) {
            LogX.i(TAG, "mFamilyGroupInfo is null.", true);
            userGroupInfo = new UserGroupInfo();
        }

        // A group ID of zero or less means there is no group to refresh, so success is reported at
        // once without a network call.
        if (userGroupInfo.getGroupId() <= 0) {
            if (mRegisterAccountView != null) {
                mRegisterAccountView.dismissProgressDialog();
                mRegisterAccountView.onCreateChildSuccess(mBundle);
            }
            return;
        }

        mUseCaseHandler.execute(new GetUserGrpInfoUseCase(),
                new GetUserGrpInfoUseCase.RequestValues(userGroupInfo.getGroupId()),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "getUserGroupInfo onSuccess", true);
                        // Only a non-null snsUserGrpInfo replaces the cache entry; otherwise the
                        // old cached value stays.
                        UserGroupInfo groupInfo = bundle.getParcelable("snsUserGrpInfo");
                        if (groupInfo != null) {
                            HwIDMemCache.getInstance(ApplicationContext.getInstance()
                                    .getContext()).putCacheObject("userGroupInfo", groupInfo);
                        }
                        mRegisterAccountView.dismissProgressDialog();
                        mRegisterAccountView.onCreateChildSuccess(mBundle);
                    }

                    // A failed group lookup does not fail the registration: the child is still
                    // reported as created.
                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "getUserGroupInfo onError", true);
                        mRegisterAccountView.dismissProgressDialog();
                        mRegisterAccountView.onCreateChildSuccess(mBundle);
                    }
                });
    }
}
