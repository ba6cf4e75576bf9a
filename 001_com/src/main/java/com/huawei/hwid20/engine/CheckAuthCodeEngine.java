/*
 * Checks a phone verification code against the server through PhoneChkReRegisterUseCase, run on
 * the shared thread-pool scheduler, and reports the outcome to a CheckAuthCodeView set beforehand
 * with setCheckAuthCodeView. The two foreground variants show a progress dialog and pass the
 * result flags or the error bundle straight to the view; they differ only in whether the caller's
 * list of accepted codes goes along. The background variant shows no dialog, updates two
 * caller-owned lists, and itself picks which phone-already-registered message to show.
 */
package com.huawei.hwid20.engine;

import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.huawei.hwid.core.utils.UHDUIUtil;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.huawei.hwid20.params.CheckAuthCodeParams;
import com.hihonor.hnid20.usecase.PhoneChkReRegisterUseCase;

import java.util.ArrayList;
import java.util.List;

public class CheckAuthCodeEngine implements IEngine {
    private static final String TAG = "CheckAuthCodeEngine";

    /**
     * Value of reRegisterFlag that selects the secondary-release message in the background check.
     */
    private static final String TWO_RELEASE_FLAG = "1";

    /**
     * Cap on the accepted-code list kept by the background check.
     */
    private static final int RIGHT_AUTH_CODE_MAX_SIZE = 100;

    /**
     * Set through setCheckAuthCodeView before calling any check method, because the result
     * callbacks call it directly.
     */
    private CheckAuthCodeView mCheckAuthCodeView;

    private UseCaseHandler mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

    private int mSiteId;

    private RegisterData mRegisterData;

    public CheckAuthCodeEngine(int siteID, RegisterData registerData) {
        mSiteId = siteID;
        mRegisterData = registerData;
    }

    public void setCheckAuthCodeView(CheckAuthCodeView checkAuthCodeView) {
        mCheckAuthCodeView = checkAuthCodeView;
    }

    @Override
    public void destroy() {
    }

    /**
     * Success passes reRegisterFlag, riskFlag and the siteInfoList array to the view with
     * fullPhoneNumber and the code; errors pass finalPhoneNumber instead of the full number.
     */
    public void checkAuthCodeRegisterRequest(String authCode, final String fullPhoneNumber, String isoCountryCode,
                                             final String finalPhoneNumber, String nickName) {
        LogX.i(TAG, "checkAuthCodeRegisterRequest", true);
        if (null != mCheckAuthCodeView) {
            mCheckAuthCodeView.showProgressDialog();
        }

        // Every variant sends the literal "2" after the site ID; the request runs asynchronously,
        // so this method returns before either callback fires.
        mUseCaseHandler.execute(new PhoneChkReRegisterUseCase(),
                new PhoneChkReRegisterUseCase.RequestValues(fullPhoneNumber, authCode,
                        mSiteId, "2", isoCountryCode, nickName),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle response) {
                        LogX.i(TAG, "checkAuthCodeRegisterRequest onSuccess", true);
                        ArrayList<SiteInfo> infoList = response.getParcelableArrayList("siteInfoList");
                        String reRegisterFlag = response.getString("reRegisterFlag");
                        String riskFlag = response.getString("riskFlag");
                        mCheckAuthCodeView.dealCheckAuthCodeSuccess(reRegisterFlag, riskFlag, infoList, fullPhoneNumber, authCode);
                    }

                    @Override
                    public void onError(Bundle errResponse) {
                        LogX.e(TAG, "checkAuthCodeRegisterRequest onError", true);
                        // A null error bundle is dropped with no view call; otherwise the
                        // isRequestSuccess flag, false when absent, goes to the view with the
                        // bundle.
                        if (null != errResponse) {
                            boolean isRequestSuccess = errResponse.getBoolean("isRequestSuccess", false);
                            mCheckAuthCodeView.dealCheckAuthCodeError(errResponse,
                                    isRequestSuccess, authCode, finalPhoneNumber);
                        }
                    }
                });

    }

    /**
     * Same request as the five-argument form, but on success the flags, code and full number are
     * packed into CheckAuthCodeParams and the caller's accepted-code list is handed on untouched.
     */
    public void checkAuthCodeRegisterRequest(final String authCode, final String fullPhoneNumber,
                                             String isoCountryCode, final String finalPhoneNumber,
                                             String nickName, final List<String> mRightAuthCodeList) {
        LogX.i(TAG, "checkAuthCodeRegisterRequest", true);
        if (null != mCheckAuthCodeView) {
            mCheckAuthCodeView.showProgressDialog();
        }

        mUseCaseHandler.execute(new PhoneChkReRegisterUseCase(),
                new PhoneChkReRegisterUseCase.RequestValues(fullPhoneNumber, authCode,
                        mSiteId, "2", isoCountryCode, nickName),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle response) {
                        LogX.i(TAG, "checkAuthCodeRegisterRequest onSuccess", true);
                        ArrayList<SiteInfo> infoList = response.getParcelableArrayList("siteInfoList");
                        String reRegisterFlag = response.getString("reRegisterFlag");
                        String riskFlag = response.getString("riskFlag");
                        LogX.i(TAG, "reRegisterFlag:" + reRegisterFlag + " riskFlag:" + riskFlag, true);
                        CheckAuthCodeParams responseParam = new CheckAuthCodeParams(riskFlag,
                                authCode, fullPhoneNumber, reRegisterFlag);
                        mCheckAuthCodeView.dealCheckAuthCodeSuccess(responseParam, infoList, mRightAuthCodeList);
                    }

                    @Override
                    public void onError(Bundle errResponse) {
                        LogX.e(TAG, "checkAuthCodeRegisterRequest onError", true);
                        if (null != errResponse) {
                            boolean isRequestSuccess = errResponse.getBoolean("isRequestSuccess", false);
                            mCheckAuthCodeView.dealCheckAuthCodeError(errResponse,
                                    isRequestSuccess, authCode, finalPhoneNumber);
                        }
                    }
                });

    }

    /**
     * Both lists belong to the caller and are changed from the callbacks: the code leaves
     * mCheckingAuthCodeList whichever way the request ends, and joins mRightAuthCodeList only on
     * success.
     */
    public void checkAuthCodeBackgroundRequest(final String authCode, final String finalPhoneNumber, final String fullPhoneNumber,
                                               final List<String> mRightAuthCodeList, final List<String> mCheckingAuthCodeList) {
        // The country comes from the RegisterData given to the constructor, and the literal "4"
        // fills the slot the foreground checks use for the nickname.
        mUseCaseHandler.execute(new PhoneChkReRegisterUseCase(),
                new PhoneChkReRegisterUseCase.RequestValues(fullPhoneNumber, authCode,
                        mSiteId, "2",
                        mRegisterData.mISOCountrycode, "4"),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle response) {
                        mCheckingAuthCodeList.remove(authCode);
                        LogX.i(TAG, "checkAuthCodeBackground onSuccess", true);
                        // With 100 codes stored, index 0, the earliest added, is removed before
                        // appending, so the size stays 100. Duplicates are not checked, so one
                        // code can appear more than once.
                        if (mRightAuthCodeList.size() >= RIGHT_AUTH_CODE_MAX_SIZE) {
                            mRightAuthCodeList.remove(0);
                        }
                        mRightAuthCodeList.add(authCode);
                        ArrayList<SiteInfo> infoList = response.getParcelableArrayList("siteInfoList");
                        String reRegisterFlag = response.getString("reRegisterFlag");
                        String riskFlag = response.getString("riskFlag");
                        // Flag "1" with at least one site shows the secondary-release error using
                        // the first SiteInfo, the number in plus format and a boolean derived from
                        // riskFlag; any other non-empty flag with sites shows the phone-exists
                        // error; an empty flag or empty site list shows nothing.
                        if (TWO_RELEASE_FLAG.equals(reRegisterFlag)) {
                            if (infoList != null && infoList.size() > 0) {
                                SiteInfo mSiteInfo = infoList.get(0);
                                mCheckAuthCodeView.showPhoneHasSecReleaseError(BaseUtil.fomatPhoneNumberToPlus(fullPhoneNumber),
                                        mSiteInfo, UHDUIUtil.isFindPhoneEnableOrPayUsed(riskFlag));
                            }
                        } else if (!TextUtils.isEmpty(reRegisterFlag)) {
                            if (infoList != null && infoList.size() > 0) {
                                mCheckAuthCodeView.showPhoneHasExistError();
                            }
                        }
                    }

                    @Override
                    public void onError(Bundle errResponse) {
                        LogX.e(TAG, "checkAuthCodeBackgroundRequest onError", true);
                        mCheckingAuthCodeList.remove(authCode);
                        if (null != errResponse) {
                            // Unlike the foreground checks, the success flag is read under the key
                            // "isSuccess", false when absent.
                            boolean isRequestSuccess = errResponse.getBoolean("isSuccess", false);
                            mCheckAuthCodeView.dealcheckAuthCodeBackgroundError(errResponse,
                                    isRequestSuccess, authCode, finalPhoneNumber);
                        }
                    }
                });

    }
}
