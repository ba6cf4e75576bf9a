/*
 * Runs account registration and its follow-up steps through a UseCaseHandler and reports results
 * to a RegisterView. Registration builds a RegisterAccountCase request from RegisterData. On
 * success it either finishes the login, binds a third-party account with BindThird2AcctCase, or
 * first refreshes the cached user group and then finishes the flow. Registration errors go through
 * handleRegisterError to RegisterNavigator.handleRegisterFailure. checkChinesePhoneValid is a
 * separate synchronous check that makes the view reset its countdown when a +86 number has the
 * wrong length.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.familygrp.logic.io.UserGroupInfo;
import com.hihonor.familygrp.logic.usecase.GetUserGrpInfoUseCase;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.usecase.BindThird2AcctCase;
import com.hihonor.hnid20.usecase.RegisterAccountCase;

import java.util.ArrayList;

/**
 * Every method is static, and results arrive later through use-case callbacks. Each anonymous
 * callback captures the activity, view and data of the call that created it.
 */
public class RegisterPresenterHelper {
    private static final String TAG = "RegisterPresenterHelper";

    /**
     * Reads the new account's userId and userName from resultData; Bundle.getString yields null
     * for a missing key. siteDomain falls back to an empty string and siteId to 0.
     */
    public static void bindThirdAccount(Base20Activity activity,
                                        Bundle resultData,
                                        RegisterData data,
                                        RegisterView registerView,
                                        UseCaseHandler useCaseHandler) {
        LogX.i(TAG, "bindThirdAcc start.", true);

        String newUserId = resultData.getString("userId");
        String newUserName = resultData.getString("userName");
        // The third-party type is always this one constant converted by PropertyUtils, whatever
        // data.mThiredaccountType holds. The open id, token and source app still come from data.
        String thirdAccountType = PropertyUtils
                .revertThirdAccountType(HnAccountConstants.ThirdAccountType.GOOGLEPLUS);

        String userDomainName = resultData.getString("siteDomain", "");
        int siteId = resultData.getInt("siteId", 0);

        // Success, and both error codes tested in onError, lead to
        // RegisterNavigator.handleLoginSuccess.
        useCaseHandler
                .execute(new BindThird2AcctCase(newUserName, newUserId),
                        new BindThird2AcctCase.RequestValues(thirdAccountType,
                                data.mThirdopenid,
                                data.mThirdAccountToken,
                                "",
                                "",
                                siteId,
                                userDomainName,
                                data.mRegisterSourceApp),
                        new UseCase.UseCaseCallback() {
                            // This resultData shadows the method parameter, so handleLoginSuccess
                            // receives the bind result rather than the registration bundle.
                            @Override
                            public void onSuccess(Bundle resultData) {
                                RegisterNavigator.handleLoginSuccess(activity, registerView, data,
                                        resultData);
                            }

                            @Override
                            public void onError(Bundle errorData) {
                                ErrorStatus errorStatus = errorData.getParcelable("requestError");
                                // isRequestSuccess defaults to false, so a bundle without that key
                                // never takes the 70005004 branch.
                                boolean isSucess = errorData.getBoolean("isRequestSuccess", false);
                                // Error 70005004 counts as success only when isRequestSuccess is
                                // also true. 70005006 counts as success on its own, which is why
                                // that branch logs onSuccess. Both branches pass errorData on as
                                // the result.
                                if (null != errorStatus && isSucess
                                        && 70005004 == errorStatus.getErrorCode()) {
                                    RegisterNavigator.handleLoginSuccess(activity, registerView, data,
                                            errorData);
                                } else if (null != errorStatus
                                        && errorStatus.getErrorCode() == 70005006) {
                                    LogX.i(TAG, "bindThirdAcc onSuccess", true);
                                    RegisterNavigator.handleLoginSuccess(activity, registerView, data,
                                            errorData);
                                } else {
                                    // Any other failure, including a missing requestError, closes
                                    // the progress dialog and shows the error bundle. It then asks
                                    // the account manager to remove the account named newUserName.
                                    registerView.dismissProgressDialog();
                                    registerView.showRequestFailedDialog(errorData);
                                    HnAccountManagerBuilder.getInstance(activity)
                                            .removeAccount(activity, newUserName,
                                                    HnAccountConstants.HONOR_ACCOUNT_TYPE);
                                }
                            }

                            // Progress bundles go to CallbackDefaults.dispatchResult together with
                            // this callback; every callback in this class forwards progress the
                            // same way.
                            @Override
                            public void onProcess(Bundle progressData) {
                                CallbackDefaults.dispatchResult(this, progressData);
                            }
                        });
    }

    /**
     * Returns true without looking at the number for any country code other than +86, including
     * null. For +86, the number must have exactly 11 characters after an optional leading prefix
     * is stripped. On failure the view is told to stop or reset its countdown, and false is
     * returned.
     */
    public static boolean checkChinesePhoneValid(BaseView mRegisterView, String countryCode,
                                                 String phoneNumber) {
        LogX.i(TAG, "checkChinesePhoneValid", true);
        if ("+86".equals(countryCode)) {
            // Numbers shorter than 11 characters fail before stripping, because removing a prefix
            // could only shorten them further.
            if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 11) {
                // The checks are separate ifs, not else-ifs. A view that implements more than one
                // of these types has its countdown stopped once for each type.
                if (mRegisterView instanceof RegisterPhoneView) {
                    LogX.i(TAG, "RegisterPhonePresenter checkChinesePhoneValid error", true);
                    ((RegisterPhoneView) mRegisterView).cancelTimeAndResetView();
                }
                if (mRegisterView instanceof PhoneAuthView2) {
                    LogX.i(TAG, "RegisterEmailPresenter checkChinesePhoneValid error", true);
                    ((PhoneAuthView2) mRegisterView).hideCountdown();
                }
                if (mRegisterView instanceof RegisterPhoneNumberCommonContract) {
                    LogX.i(TAG,
                            "RegisterPhoneNumberCommonContract checkChinesePhoneValid error", true);
                    ((RegisterPhoneNumberCommonContract) mRegisterView).onPhoneNumberInvalid();
                }
                return false;
            }

            // For +86 this gives the prefix 0086.
            String sPrefix = countryCode.replace("+", "00");
            // A single leading 0 is dropped, but a leading 00 is left for the 0086 check:
            // 012345678901 becomes 12345678901. replaceFirst takes a regular expression, which
            // makes no difference here because neither 0 nor 0086 contains special characters.
            if (phoneNumber.startsWith("0") && !phoneNumber.startsWith("00")) {
                phoneNumber = phoneNumber.replaceFirst("0", "");
            } else if (phoneNumber.startsWith(sPrefix)) {
                phoneNumber = phoneNumber.replaceFirst(sPrefix, "");
            }
            // The length rule is applied again after stripping. 12345678901 passes, while
            // 00861234567890 becomes 1234567890 (10 characters) and fails here.
            if (phoneNumber.length() != 11) {
                // Sends the same view notifications as the short-number case, but only the
                // contract notification is logged here.
                if (mRegisterView instanceof RegisterPhoneView) {
                    ((RegisterPhoneView) mRegisterView).cancelTimeAndResetView();
                }
                if (mRegisterView instanceof PhoneAuthView2) {
                    ((PhoneAuthView2) mRegisterView).hideCountdown();
                }
                if (mRegisterView instanceof RegisterPhoneNumberCommonContract) {
                    LogX.i(TAG,
                            "RegisterPhoneNumberCommonContract checkChinesePhoneValid error", true);
                    ((RegisterPhoneNumberCommonContract) mRegisterView).onPhoneNumberInvalid();
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Registers an account from data with login level "1". Success goes to
     * handleRegisterEmailSuccess and errors go to handleRegisterError. params may be null; a
     * non-null bundle is modified in place.
     */
    public static void executeRegisterEmail(Base20Activity activity,
                                            RegisterView mRegisterView,
                                            UseCaseHandler useCaseHandler,
                                            RegisterData data,
                                            Bundle params) {
        LogX.i(TAG, "Enter executeRegisterEmail", true);
        // Starts from the agreement IDs configured for the country and site. ID 10 is dropped only
        // when data.isFromChildrenMgr() is true; 7 and 13 are always dropped. remove(Object)
        // deletes only the first occurrence, so a duplicated ID would still be sent once.
        ArrayList<String> list =
                SiteCountryDataManager.getInstance().getAgreementIds(data.mISOCountrycode,
                        data.mSiteID);
        if (list.contains("10") && data
                .isFromChildrenMgr()) {
            list.remove("10");
        }
        if (list.contains("7")) {
            list.remove("7");
        }
        if (list.contains("13")) {
            list.remove("13");
        }
        // The array is sized to the list, so toArray fills it and returns that same array.
        String[] agreementIds = list.toArray(new String[list.size()]);

        LogX.i(TAG, "executeRegisterSafePhone start exe  RegisterAccountCase", true);

        // verifyScenes stays -1 unless both the security phone and its verify code are non-empty,
        // in which case it becomes 6.
        int verifyScenes = -1;
        if (!TextUtils.isEmpty(data.mSecurityPhone) && !TextUtils
                .isEmpty(data.mSecurityVerifyCode)) {
            verifyScenes = 6;
        }
        if (params == null) {
            params = new Bundle();
        }
        // Records the calling activity's simple class name under the Activity key.
        params.putString("Activity", activity.getClass().getSimpleName());
        // The arguments are positional and must follow the RequestValues constructor order. The
        // literal false is fixed, and the trailing "1" sits in the login level position.
        RegisterAccountCase.RequestValues requestValues =
                new RegisterAccountCase.RequestValues(agreementIds,
                        data.mSiteID,
                        data.mISOCountrycode,
                        data.mPwd,
                        data.mReqeustTokenType,
                        data.mUserName,
                        data.mStartActitityWay,
                        verifyScenes,
                        data.mSecurityPhone,
                        data.mSecurityVerifyCode,
                        data.mBirthday,
                        data.mNickname,
                        data.mGuardianAccount,
                        data.mGuardianpwd,
                        data.mPhoneAuthCode,
                        data.mThiredaccountType,
                        data.mThirdopenid,
                        data.mThirdAccountToken,
                        data.mAccessTokenSecret,
                        params,
                        false,
                        data.mClientId,
                        data.mChannelId,
                        data.mFirstName,
                        data.mLastName,
                        data.mFlag,
                        data.mSmsCodeType,
                        data.mRegisterSourceApp,
                        data.mGuardianAgrVers,
                        data.mGuardianTokenType,
                        data.mGuardianUserid,
                        "1");
        // The callback only routes outcomes; the view updates and navigation happen in the helpers
        // it calls.
        useCaseHandler.execute(new RegisterAccountCase(),
                requestValues, new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle successData) {
                        LogX.i(TAG, "Enter executeRegisterEmail onSuccess", true);
                        handleRegisterEmailSuccess(activity, successData, data, mRegisterView,
                                useCaseHandler);
                    }

                    @Override
                    public void onError(Bundle errorData) {
                        LogX.i(TAG, "Enter executeRegisterEmail onError", true);
                        handleRegisterError(activity, errorData, data, mRegisterView);
                    }

                    @Override
                    public void onProcess(Bundle processData) {
                        CallbackDefaults.dispatchResult(this, processData);
                    }
                });
    }

    /**
     * Goes through executeRegisterEmailWithOptions with login level "1" and quick registration
     * off. Unlike executeRegisterEmail, this sends a successful registration on to
     * startBindThirdAccount.
     */
    public static void executeRegisterEmailSimple(Base20Activity activity,
                                                  RegisterView mRegisterView,
                                                  UseCaseHandler useCaseHandler,
                                                  RegisterData data,
                                                  Bundle params) {
        executeRegisterEmailWithOptions(activity, mRegisterView, useCaseHandler, data, params,
                "1", false);
    }

    /**
     * Builds the same request as executeRegisterEmail, with the same agreement filtering,
     * verifyScenes rule and Activity entry. The difference is that the login level comes from the
     * caller and the quick-registration flag is set on the request.
     */
    public static void executeRegisterEmailWithOptions(Base20Activity activity,
                                                       RegisterView mRegisterView,
                                                       UseCaseHandler useCaseHandler,
                                                       RegisterData data,
                                                       Bundle params,
                                                       String loginLevel,
                                                       boolean isThirdQuickRegister) {
        LogX.i(TAG, "Enter executeRegisterEmail", true);
        ArrayList<String> list =
                SiteCountryDataManager.getInstance().getAgreementIds(data.mISOCountrycode,
                        data.mSiteID);
        if (list.contains("10") && data
                .isFromChildrenMgr()) {
            list.remove("10");
        }
        if (list.contains("7")) {
            list.remove("7");
        }
        if (list.contains("13")) {
            list.remove("13");
        }
        String[] agreementIds = list.toArray(new String[list.size()]);

        LogX.i(TAG, "executeRegisterSafePhone start exe  RegisterAccountCase", true);

        int verifyScenes = -1;
        if (!TextUtils.isEmpty(data.mSecurityPhone) && !TextUtils
                .isEmpty(data.mSecurityVerifyCode)) {
            verifyScenes = 6;
        }
        if (params == null) {
            params = new Bundle();
        }
        params.putString("Activity", activity.getClass().getSimpleName());
        RegisterAccountCase.RequestValues requestValues =
                new RegisterAccountCase.RequestValues(agreementIds,
                        data.mSiteID,
                        data.mISOCountrycode,
                        data.mPwd,
                        data.mReqeustTokenType,
                        data.mUserName,
                        data.mStartActitityWay,
                        verifyScenes,
                        data.mSecurityPhone,
                        data.mSecurityVerifyCode,
                        data.mBirthday,
                        data.mNickname,
                        data.mGuardianAccount,
                        data.mGuardianpwd,
                        data.mPhoneAuthCode,
                        data.mThiredaccountType,
                        data.mThirdopenid,
                        data.mThirdAccountToken,
                        data.mAccessTokenSecret,
                        params,
                        false,
                        data.mClientId,
                        data.mChannelId,
                        data.mFirstName,
                        data.mLastName,
                        data.mFlag,
                        data.mSmsCodeType,
                        data.mRegisterSourceApp,
                        data.mGuardianAgrVers,
                        data.mGuardianTokenType,
                        data.mGuardianUserid,
                        loginLevel);
        // The same isThirdQuickRegister value decides in onSuccess whether binding is skipped.
        requestValues.setThirdQuickRegister(isThirdQuickRegister);
        useCaseHandler.execute(new RegisterAccountCase(),
                requestValues, new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle successData) {
                        LogX.i(TAG, "Enter executeRegisterEmail onSuccess", true);
                        // Only a quick registration whose login level passes
                        // LoginLevelUtils.shouldLowLogin logs in directly. Every other success,
                        // including the executeRegisterEmailSimple path, goes on to bind the
                        // third-party account.
                        if (isThirdQuickRegister && LoginLevelUtils
                                .shouldLowLogin(loginLevel)) {
                            RegisterNavigator.handleLoginSuccess(activity, mRegisterView, data,
                                    successData);
                        } else {
                            // successData becomes bindThirdAccount's resultData, so the userId and
                            // userName for the bind are read from the registration result.
                            startBindThirdAccount(activity, successData, data, mRegisterView,
                                    useCaseHandler);
                        }
                    }

                    @Override
                    public void onError(Bundle errorData) {
                        LogX.i(TAG, "Enter executeRegisterEmail onError", true);
                        // Errors take the same route as in executeRegisterEmail.
                        handleRegisterError(activity, errorData, data, mRegisterView);
                    }

                    @Override
                    public void onProcess(Bundle processData) {
                        CallbackDefaults.dispatchResult(this, processData);
                    }
                });
    }

    /**
     * Passes its arguments unchanged to bindThirdAccount; loginResultData is the bundle the user
     * id, name, site domain and site id are read from.
     */
    public static void startBindThirdAccount(Base20Activity activity,
                                             Bundle loginResultData,
                                             RegisterData data,
                                             RegisterView registerView,
                                             UseCaseHandler useCaseHandler) {
        bindThirdAccount(activity, loginResultData, data, registerView, useCaseHandler);
    }

    /**
     * Passes straight through to onExecuteRegisterEmailSuccess, which chooses between logging in,
     * refreshing the group and finishing the flow.
     */
    public static void handleRegisterEmailSuccess(Base20Activity activity,
                                                  Bundle resultData,
                                                  RegisterData data,
                                                  RegisterView registerView,
                                                  UseCaseHandler useCaseHandler) {
        onExecuteRegisterEmailSuccess(activity, resultData, data, registerView, useCaseHandler);
    }

    /**
     * Passes through to routeRegisterError, which in turn calls
     * RegisterNavigator.handleRegisterFailure.
     */
    public static void handleRegisterError(Base20Activity activity,
                                           Bundle errorData,
                                           RegisterData data,
                                           RegisterView registerView) {
        routeRegisterError(activity, errorData, data, registerView);
    }

    /**
     * Refreshes the cached user group before finishing registration. Every path dismisses the
     * progress dialog before finishRegisterFlow, but the bundle passed on differs. It is data when
     * there is no group to query, and otherwise the group request's result or error bundle.
     */
    public static void getUserGroupInfo(Base20Activity activity,
                                        RegisterView mRegisterView,
                                        UseCaseHandler useCaseHandler,
                                        Bundle data) {
        LogX.i(TAG, "Enter getUserGroupInfo", true);

        // The cast expects the userGroupInfo cache entry to be a UserGroupInfo; an entry of
        // another type throws ClassCastException here.
        UserGroupInfo userGrpInfo =
                (UserGroupInfo) HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext())
                        .getCacheObjectByKey("userGroupInfo");
        // A missing entry is replaced by a new UserGroupInfo so the group id check below needs no
        // null test.
        if (userGrpInfo == null) {
            userGrpInfo = new UserGroupInfo();
        }
        // A group id of zero or below skips the request, and the flow finishes at once with the
        // registration bundle.
        if (userGrpInfo.getGroupId() <= 0) {
            mRegisterView.dismissProgressDialog();
            RegisterNavigator.finishRegisterFlow(activity, data);
            return;
        }
        useCaseHandler.execute(new GetUserGrpInfoUseCase(),
                new GetUserGrpInfoUseCase.RequestValues(userGrpInfo.getGroupId()),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle resultData) {
                        LogX.i(TAG, "getUserGroupInfo onSuccess", true);
                        // The fetched group replaces the cached entry only when it is present; a
                        // null result leaves the old entry in place.
                        UserGroupInfo snsUserGrpInfo =
                                resultData.getParcelable("snsUserGrpInfo");
                        if (snsUserGrpInfo != null) {
                            HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext())
                                    .putCacheObject("userGroupInfo", snsUserGrpInfo);
                        }
                        mRegisterView.dismissProgressDialog();
                        RegisterNavigator.finishRegisterFlow(activity, resultData);
                    }

                    @Override
                    public void onError(Bundle errorData) {
                        // A failed group fetch still finishes registration, with errorData handed
                        // on as the flow's result.
                        LogX.i(TAG, "getUserGroupInfo onError", true);
                        mRegisterView.dismissProgressDialog();
                        RegisterNavigator.finishRegisterFlow(activity, errorData);
                    }

                    @Override
                    public void onProcess(Bundle processData) {
                        CallbackDefaults.dispatchResult(this, processData);
                    }
                });
    }

    /**
     * The one place in this class where registration errors reach
     * RegisterNavigator.handleRegisterFailure.
     */
    public static void routeRegisterError(Base20Activity activity,
                                          Bundle errorData,
                                          RegisterData data,
                                          RegisterView registerView) {
        RegisterNavigator.handleRegisterFailure(activity, errorData, data, registerView);
    }

    /**
     * Chooses the step after a successful registration. When data.isFromChildrenMgr() is true
     * there is no login here. With country code cn, compared ignoring case, the group cache is
     * refreshed first; otherwise the flow finishes at once. All other registrations go to
     * handleLoginSuccess.
     */
    public static void onExecuteRegisterEmailSuccess(Base20Activity activity,
                                                     Bundle resultData,
                                                     RegisterData data,
                                                     RegisterView registerView,
                                                     UseCaseHandler useCaseHandler) {
        LogX.i(TAG, "Enter onExecuteRegisterEmailSuccess", true);

        if (data.isFromChildrenMgr()) {
            if (!TextUtils.isEmpty(data.mISOCountrycode) && "cn".equalsIgnoreCase(data.mISOCountrycode)) {
                getUserGroupInfo(activity, registerView, useCaseHandler, resultData);
            } else {
                // The dialog is closed here because, outside the getUserGroupInfo path, nothing
                // else on this path closes it.
                registerView.dismissProgressDialog();
                RegisterNavigator.finishRegisterFlow(activity, resultData);
            }
        } else {
            RegisterNavigator.handleLoginSuccess(activity, registerView, data, resultData);
        }
    }
}
