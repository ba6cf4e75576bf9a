/*
 * Holds static steps shared by the registration presenters. One is a length check for mainland
 * (+86) numbers that reports failure to whichever of three view contracts the given view
 * implements. The other, executeRegisterEmail, builds a RegisterAccountCase request from
 * RegisterData and runs it on the caller's UseCaseHandler. On success an ordinary registration
 * goes to login handling, and one made from children management goes to the child-created screen,
 * after refreshing cached group info when the country is "cn". Failures go to
 * RegisterActivityHelper.dealRegisterEmailFailed.
 */
package com.huawei.hwid20.accountregister;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.familygrp.logic.io.UserGroupInfo;
import com.huawei.familygrp.logic.usecase.GetUserGrpInfoUseCase;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.ixdario.fido.asmapi.BaseView;
import com.hihonor.hnid20.usecase.RegisterAccountCase;

import java.util.ArrayList;

public class RegisterPresenterHelper {
    private static final String TAG = "RegisterPresenterHelper";

    /**
     * Returns true for any country code other than "+86". For "+86", a number that is empty or
     * shorter than 11 characters fails. Otherwise a single leading "0" (but not "00") or a leading
     * "0086" is stripped, and exactly 11 characters must remain. For example, "008613812345678"
     * drops "0086" and passes at 11, while "00861381234567" drops to 10 and fails. Only the local
     * copy is changed, so the caller's string stays as entered.
     */
    protected static boolean checkChinesePhoneValid(BaseView view, String countryCode,
            String phoneNumber) {
        LogX.i(TAG, "checkChinesePhoneValid", true);
        if ("+86".equals(countryCode)) {
            if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 11) {
                // A view may implement more than one contract, and each matching one is told the
                // number is invalid before false is returned.
                if (view instanceof RegisterPhoneContact.RegisterPhoneView) {
                    LogX.i(TAG, "RegisterPhonePresenter checkChinesePhoneValid error", true);
                    RegisterPhoneContact.RegisterPhoneView phoneView =
                            (RegisterPhoneContact.RegisterPhoneView) view;
                    phoneView.showPhoneNumberInValid();
                }
                if (view instanceof RegisterEmailContract.View) {
                    LogX.i(TAG, "RegisterEmailPresenter checkChinesePhoneValid error", true);
                    RegisterEmailContract.View registerView = (RegisterEmailContract.View) view;
                    registerView.showPhoneNumberInValid();
                }
                if (view instanceof RegisterPhoneNumberCommonContract.View) {
                    LogX.i(TAG, "RegisterPhoneNumberCommonContract checkChinesePhoneValid error", true);
                    RegisterPhoneNumberCommonContract.View regView =
                            (RegisterPhoneNumberCommonContract.View) view;
                    regView.showPhoneNumberInValid();
                }
                return false;
            } else {
                // "+86" becomes "0086", the prefix form stripped below.
                String doubleCountryCode = countryCode.replace("+", "00");
                if (phoneNumber.startsWith("0") && !phoneNumber.startsWith("00")) {
                    // replaceFirst takes a regex, but "0" and "0086" contain no special
                    // characters, and startsWith has already confirmed they sit at the front.
                    phoneNumber = phoneNumber.replaceFirst("0", "");
                } else if (phoneNumber.startsWith(doubleCountryCode)) {
                    phoneNumber = phoneNumber.replaceFirst(doubleCountryCode, "");
                }

                if (phoneNumber.length() != 11) {
                    if (view instanceof RegisterPhoneContact.RegisterPhoneView) {
                        RegisterPhoneContact.RegisterPhoneView phoneView =
                                (RegisterPhoneContact.RegisterPhoneView) view;
                        phoneView.showPhoneNumberInValid();
                    }
                    if (view instanceof RegisterEmailContract.View) {
                        RegisterEmailContract.View registerView = (RegisterEmailContract.View) view;
                        registerView.showPhoneNumberInValid();
                    }
                    if (view instanceof RegisterPhoneNumberCommonContract.View) {
                        LogX.i(TAG, "RegisterPhoneNumberCommonContract checkChinesePhoneValid error", true);
                        RegisterPhoneNumberCommonContract.View phoneView =
                            (RegisterPhoneNumberCommonContract.View) view;
                        phoneView.showPhoneNumberInValid();
                    }
                    return false;
                }
            }
        }
        return true;

    }

    /**
     * Submits the account registration and shows nothing itself. Callers show progress first, as
     * the success paths dismiss it.
     */
    public static void executeRegisterEmail(final Base20Activity context, final BaseView view,
            final UseCaseHandler useCaseHandler, final RegisterData registerData,
            Bundle bundle) {
        LogX.i(TAG, "Enter executeRegisterEmail", true);
        SiteCountryDataManager countryDM = SiteCountryDataManager.getInstance();
        // Agreement ids for the country and site. "10" is dropped only for children-management
        // registrations, and "7" and "13" are dropped whenever present, before the remaining ids
        // go into the request.
        ArrayList<String> ids = countryDM.getAgreementIds(registerData.mISOCountrycode, registerData.mSiteID);
        if (ids.contains("10") && registerData.isFromChildrenMgr()) {
            ids.remove("10");
        }
        if (ids.contains("7")) {
            ids.remove("7");
        }

        if (ids.contains("13")) {
            ids.remove("13");
        }
        String[] mAgreementIds = ids.toArray(new String[ids.size()]);

        int type = -1;
        LogX.i(TAG, "executeRegisterSafePhone start exe  RegisterAccountCase", true);
        // type stays -1 unless both the security phone and its verify code are set, in which case
        // it becomes 6.
        if (!TextUtils.isEmpty(registerData.mSecurityPhone) && !TextUtils
                .isEmpty(registerData.mSecurityVerifyCode)) {
            type = 6;
        }
        // A caller's bundle is reused, so the "Activity" entry holding the activity's simple class
        // name is added to it.
        final Bundle data = null != bundle ? bundle : new Bundle();
        data.putString("Activity", context.getClass().getSimpleName());

        RegisterAccountCase.RequestValues request = new RegisterAccountCase.RequestValues(mAgreementIds,
                registerData.mSiteID,
                registerData.mISOCountrycode, registerData.mPwd,
                registerData.mReqeustTokenType, registerData.mUserName,
                registerData.mStartActitityWay, type, registerData.mSecurityPhone,
                registerData.mSecurityVerifyCode, registerData.mBirthday, registerData.mNickname,
                registerData.mGuardianAccount, registerData.mGuardianpwd,
                registerData.mPhoneAuthCode, registerData.mThiredaccountType, registerData.mThirdopenid,
                registerData.mThirdAccountToken, registerData.mAccessTokenSecret,
                data, false, registerData.mClientId,
                registerData.mChannelId, registerData.mFirstName, registerData.mLastName,
                registerData.mFlag, registerData.mSmsCodeType, registerData.mRegisterSourceApp,
                registerData.mGuardianAgrVers, registerData.mGuardianTokenType,
                registerData.mGuardianUserid);
        // The result goes to the two helpers below, each given the same context, data and view.
        useCaseHandler.execute(new RegisterAccountCase(), request, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "Enter executeRegisterEmail onSuccess", true);
                onExecuteRegisterEmailSuccess(context, bundle, registerData, view, useCaseHandler);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "Enter executeRegisterEmail onError", true);
                onExecuteRegisterEmailFailed(context, bundle, registerData, view);
            }
        });
    }

    /**
     * Picks the post-registration path: child account with "cn", child account elsewhere, or
     * ordinary login.
     */
    private static void onExecuteRegisterEmailSuccess(Base20Activity context, Bundle bundle,
            RegisterData registerData, BaseView view, UseCaseHandler useCaseHandler) {
        LogX.i(TAG, "Enter onExecuteRegisterEmailSuccess", true);
        if (registerData.isFromChildrenMgr()) {
            // The country check ignores case, and an empty country code takes the direct
            // child-created path.
            if (!TextUtils.isEmpty(registerData.mISOCountrycode)
                    && "cn".equalsIgnoreCase(registerData.mISOCountrycode)) {
                getUserGroupInfo(context, view, useCaseHandler, bundle);
            } else {
                view.dismissProgressDialog();
                RegisterActivityHelper.onCreateChildSuccess(context, bundle);
            }
        } else {
            RegisterActivityHelper.dealLoginSuccess(context, view, registerData, bundle);
        }
    }

    private static void onExecuteRegisterEmailFailed(Base20Activity context, Bundle bundle,
            final RegisterData registerData, BaseView view) {
        RegisterActivityHelper.dealRegisterEmailFailed(context, bundle, registerData, view);
    }

    /**
     * Reads the cached UserGroupInfo under "userGroupInfo", treating a missing entry as a new
     * object. When the group id is positive it fetches fresh info and caches a non-null result
     * under the same key. Every path dismisses progress and ends in onCreateChildSuccess. The
     * callbacks pass the group request's own bundle, which shadows the bundle parameter.
     */
    public static void getUserGroupInfo(final Base20Activity context, final BaseView view,
            UseCaseHandler useCaseHandler, final Bundle bundle) {
        LogX.i(TAG, "Enter getUserGroupInfo", true);
        HnIDMemCache memCache = HnIDMemCache
                .getInstance(ApplicationContext.getInstance().getContext());
        UserGroupInfo groupInfo = (UserGroupInfo) memCache
                .getCacheObjectByKey("userGroupInfo");
        if (groupInfo == null) {
            groupInfo = new UserGroupInfo();
        }

        long groupId = groupInfo.getGroupId();
        // A non-positive group id skips the request and finishes with the registration bundle.
        if (groupId <= 0) {
            view.dismissProgressDialog();
            RegisterActivityHelper.onCreateChildSuccess(context, bundle);
            return;
        }

        useCaseHandler.execute(new GetUserGrpInfoUseCase(),
                new GetUserGrpInfoUseCase.RequestValues(groupId), new UseCase.UseCaseCallback() {

                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "getUserGroupInfo onSuccess", true);
                        UserGroupInfo userGroupInfo = bundle
                                .getParcelable("snsUserGrpInfo");
                        if (userGroupInfo != null) {
                            HnIDMemCache memCache = HnIDMemCache
                                    .getInstance(ApplicationContext.getInstance().getContext());
                            memCache.putCacheObject("userGroupInfo",
                                    userGroupInfo);
                        }
                        view.dismissProgressDialog();
                        RegisterActivityHelper.onCreateChildSuccess(context, bundle);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "getUserGroupInfo onError", true);
                        view.dismissProgressDialog();
                        RegisterActivityHelper.onCreateChildSuccess(context, bundle);
                    }
                });
    }

}
