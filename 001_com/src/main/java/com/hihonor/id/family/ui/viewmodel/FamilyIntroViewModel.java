/*
 * Drives the family creation screen. The constructor starts loading user info into userInfoList.
 * createFamily checks the network, shows loading and asks AccountRepository for the current
 * account's group. It then publishes an InviteInfo built from the returned group ID, or routes a
 * BizException through handleRequestError. Both outcomes report the same analytics event, with "1"
 * on success and "0" on failure, and some server error codes move stepState instead of reaching
 * the base error handling.
 */
package com.hihonor.id.family.ui.viewmodel;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixdario.fido.asmapi.AccountRepository;
import com.ixdario.fido.asmapi.FamilyGroupUtils;
import com.ixdario.fido.asmapi.FamilyGroupInfo;
import com.ixdario.fido.asmapi.InnerBizRepository;
import com.ixdario.fido.asmapi.InviteInfo;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.ParamConfig;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.id.core.data.entity.BizException;

import java.util.List;

/**
 * Family create viewModel
 */
public class FamilyIntroViewModel extends NetGreatlyViewModel {
    private static final String TAG = "FamilyIntroViewModel";

    /**
     * Starts at 0; handleRequestError sets 1, 2 or 3 and resetStep returns it to 0.
     */
    public final MutableLiveData<Integer> stepState = new MutableLiveData<>(0);

    public final MutableLiveData<InviteInfo> inviteInfo = new MutableLiveData<>(new InviteInfo(""));

    public final MutableLiveData<List<ParamConfig>> userInfoList = new MutableLiveData<>();

    public FamilyIntroViewModel() {
        // Runs at construction, so user info starts loading as soon as the view model exists; the
        // subscription is not kept.
        loadUserInfo();
    }

    /**
     * getInviteInfoLiveData
     *
     * @return LiveData<InviteInfo>
     */
    public LiveData<InviteInfo> getInviteInfoLiveData() {
        return inviteInfo;
    }

    public LiveData<Integer> getStepLiveData() {
        return stepState;
    }

    public LiveData<List<ParamConfig>> getUserInfoLiveData() {
        return userInfoList;
    }

    public final void notifyCreateError(Bundle errorBundle) {
        handleRequestError(errorBundle);
        HiAnalyticsUtil.getInstance().onFamilyShareEventReport(
                "881802010019",
                "0",
                "FAMILY_GROUP_CREATE");
    }

    public final void notifyCreateSuccess(String familyId) {
        inviteInfo.setValue(new InviteInfo(familyId));
        HiAnalyticsUtil.getInstance().onFamilyShareEventReport(
                "881802010019",
                "1",
                "FAMILY_GROUP_CREATE");
    }

    public void resetStep() {
        setStep(0);
    }

    public final void setStep(int step) {
        stepState.setValue(step);
    }

    /**
     * create family
     */
    public void createFamily() {
        doCreateFamily();
    }

    @Override
    public void handleRequestError(@NonNull Bundle errorBundle) {
        // Only a bundle carrying a "requestError" ErrorStatus is handled; without one nothing
        // happens, not even the base handling.
        int status = 0;
        if (null != errorBundle.getParcelable("requestError")) {
            ErrorStatus errorStatus = errorBundle.getParcelable("requestError");
            status = errorStatus.getErrorCode();

            // 70007025 maps to step 1, 70110000 and 70110001 to step 3 and 70110003 to step 2; any
            // other code goes to the base class.
            switch (status) {
                case 70007025:
                    setStep(1);
                    break;
                case 70110000:
                case 70110001:
                    setStep(3);
                    break;
                case 70110003:
                    setStep(2);
                    break;
                default:
                    super.handleRequestError(errorBundle);
                    break;
            }
        }
    }

    public final void doCreateFamily() {
        LogX.i(TAG, "start create family", true);
        // When handleNoNetwork returns true the call ends before loading is shown.
        if (handleNoNetwork()) {
            return;
        }
        showLoading();
        // The subscription is not stored, so clearing the view model does not cancel it.
        new AccountRepository(ApplicationContext.getInstance().getContext())
                .fetchCurrentAccount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCreateSuccess, this::onCreateError);
    }

    private void onCreateError(Throwable throwable) {
        // Loading is hidden on every error, but only a BizException produces an error bundle and
        // the failure report.
        hideLoading();
        if (throwable instanceof BizException) {
            notifyCreateError(toErrorBundle((BizException) throwable));
        }
    }

    private void onCreateSuccess(FamilyGroupInfo groupInfo) {
        hideLoading();
        // Wraps the returned group ID in a new InviteInfo and reports success.
        notifyCreateSuccess(groupInfo.getGroupId());
    }

    public final void loadUserInfo() {
        // Errors are only logged, so userInfoList stays unset when this load fails.
        InnerBizRepository.getInstance()
                .getInnerBizList(false, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onUserInfoLoaded,
                        FamilyIntroViewModel::logLoadError);
    }

    private void onUserInfoLoaded(List accountList) {
        List<ParamConfig> paramConfigList = FamilyGroupUtils.convertAndSort(accountList);
        userInfoList.setValue(paramConfigList);
    }

    public static void logLoadError(Throwable exception) {
        LogX.e(TAG, exception.getMessage(), true);
    }
}
