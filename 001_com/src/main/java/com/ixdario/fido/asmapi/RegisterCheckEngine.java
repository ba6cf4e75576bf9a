/*
 * Sends phone re-registration checks through PhoneChkReRegisterUseCase on a UseCaseHandler backed
 * by the thread-pool scheduler, and passes each outcome to a SiteInfoView. All three entry points
 * share the requestType given at construction, and each success callback reads "siteInfoList",
 * "reRegisterFlag" and "riskFlag" from the result bundle. The background check also keeps two
 * caller-owned name lists up to date. setView must be called before any callback can run, because
 * the callbacks use view without a null check.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.usecase.PhoneChkReRegisterUseCase;

import java.util.ArrayList;
import java.util.List;

public class RegisterCheckEngine {
    private static final String TAG = "CheckAuthCodeEngine";

    public SiteInfoView view;

    /**
     * Only the background check reads this, and only for its ISO country code; the other two
     * checks take the country code as an argument.
     */
    public RegisterData registerData;

    public int requestType;

    /**
     * Each engine builds its own handler over the scheduler returned by getInstance.
     */
    public UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

    public RegisterCheckEngine(int requestType,RegisterData registerData) {
        this.requestType = requestType;
        this.registerData = registerData;
    }

    /**
     * usedUserNames holds names whose check is still running, and the name is removed on both
     * success and error; userNames gets the name only after a successful check.
     */
    public void checkPhoneReRegister(final String userName, final String pwd, final String phoneNum, final List<String> userNames, final List<String> usedUserNames) {
        useCaseHandler.execute(new PhoneChkReRegisterUseCase(), new PhoneChkReRegisterUseCase.RequestValues(phoneNum, userName, requestType, "2", registerData.mISOCountrycode,"4"), new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                usedUserNames.remove(userName);
                LogX.i(TAG, "checkAuthCodeBackground onSuccess", true);
                // keep at most 100 checked entries
                if (userNames.size() >= 100) {
                    // Drops the oldest entry first, so with 100 names stored the first one is
                    // removed before the new name is appended.
                    userNames.remove(0);
                }
                userNames.add(userName);
                ArrayList<SiteInfo> siteInfoList = bundle.getParcelableArrayList("siteInfoList");
                String reRegisterFlag = bundle.getString("reRegisterFlag");
                String enableFlag = bundle.getString("riskFlag");

                // With flag "1" and two sites returned, only the first site is shown, beside the
                // phone number reformatted by fomatPhoneNumberToPlus. Any other non-empty flag
                // shows the phone-exists error instead, and a null or empty flag, or an empty or
                // missing list, shows nothing.
                if ("1".equals(reRegisterFlag)) {
                    if (siteInfoList != null && siteInfoList.size() > 0) {
                        SiteInfo siteInfo = (SiteInfo) siteInfoList.get(0);
                        // The raw risk flag is reduced to the boolean the view expects by
                        // RiskFlagParser.
                        view.showSiteInfo(BaseUtil.fomatPhoneNumberToPlus(phoneNum), siteInfo, RiskFlagParser.isFindPhoneEnableOrPayUsed(enableFlag));
                    }
                } else if (!TextUtils.isEmpty(reRegisterFlag)) {
                    if (siteInfoList != null && siteInfoList.size() > 0) {
                        view.showPhoneHasExistError();
                    }
                }
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.e(TAG, "checkAuthCodeBackgroundRequest onError", true);
                usedUserNames.remove(userName);
                // With a null bundle nothing is shown, but the name has already been removed from
                // usedUserNames.
                if (bundle != null) {
                    boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
                    view.showResult(bundle, isRequestSuccess, userName, pwd);
                }
            }
        });
    }

    /**
     * Shows the progress dialog only when a view is already set, even though both callbacks still
     * use view.
     */
    public void checkRegisterRequest(final String userName, final String phoneNum, final String isoCountryCode,
                                     final String password, final String operateType) {
        LogX.i(TAG, "checkAuthCodeRegisterRequest", true);
        if (null != this.view) {
            this.view.showProgressDialog();
        }
        useCaseHandler.execute(new PhoneChkReRegisterUseCase(), new PhoneChkReRegisterUseCase.RequestValues(phoneNum, userName, requestType, "2", isoCountryCode, operateType), new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "checkAuthCodeRegisterRequest onSuccess", true);
                ArrayList<SiteInfo> siteInfoList = bundle.getParcelableArrayList("siteInfoList");
                String reRegisterFlag = bundle.getString("reRegisterFlag");
                String riskFlag = bundle.getString("riskFlag");
                // The flags and list are passed on unchanged, so the view must handle a null list
                // or null flags itself.
                view.showSiteSelection(reRegisterFlag,riskFlag, siteInfoList,phoneNum, userName);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.e(TAG, "checkAuthCodeRegisterRequest onError",true);
                if (bundle != null) {
                    boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
                    // Errors go to showLoginResult here, whereas the background check uses
                    // showResult.
                    view.showLoginResult(bundle, isRequestSuccess, userName, password);
                }
            }
        });
    }
    /**
     * Works like checkRegisterRequest, but packs the flags, user name and phone into a
     * ReRegisterCheckResult and passes lastLoginSites through to the view.
     */
    public void checkRegisterRequestWithList(final String userName, final String phoneNum, final String isoCountryCode, final String password, final String operateType, final List<String> lastLoginSites) {
        LogX.i(TAG, "checkAuthCodeRegisterRequest", true);
        if (null != this.view) {
            this.view.showProgressDialog();
        }
        useCaseHandler.execute(new PhoneChkReRegisterUseCase(), new PhoneChkReRegisterUseCase.RequestValues(phoneNum, userName, requestType, "2", isoCountryCode, operateType), new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "checkAuthCodeRegisterRequest onSuccess", true);
                ArrayList<SiteInfo> siteInfoList = bundle.getParcelableArrayList("siteInfoList");
                String reRegisterFlag = bundle.getString("reRegisterFlag");
                String riskFlag = bundle.getString("riskFlag");
                LogX.i(TAG, "reRegisterFlag:" + reRegisterFlag + " riskFlag:" + riskFlag, true);
                ReRegisterCheckResult aRequest = new ReRegisterCheckResult(riskFlag, userName, phoneNum, reRegisterFlag);
                view.showSiteList(aRequest,siteInfoList, lastLoginSites);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.e(TAG, "checkAuthCodeRegisterRequest onError",true);
                if (bundle != null) {
                    boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
                    view.showLoginResult(bundle, isRequestSuccess, userName, password);
                }
            }
        });
    }

    public void setView(SiteInfoView view) {
        this.view = view;
    }
}
