/*
 * Drives approving or rejecting a join application for the group whose id is read from
 * FamilyRefreshEventBus, and reports each outcome through one LiveData of LabeledItem. Each action
 * shows loading, calls the repository, switches to the main thread, hides loading, and then posts
 * a type code. The codes are 7 after approveJoin succeeds, 8 after rejectJoin succeeds, or an
 * error type from postErrorState that carries the application id and whether the action was an
 * approval. Type 0 is both the initial value and the one restored by resetState.
 */
package com.hihonor.id.family.ui.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixdario.fido.asmapi.FamilyGroupInfo;
import com.ixdario.fido.asmapi.FamilyMemberRepository;
import com.ixdario.fido.asmapi.LabeledItem;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.FamilyRefreshEventBus;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.id.core.data.entity.BizException;

public class ProcessApplicationViewModel extends NetGreatlyViewModel {

    /**
     * Starts at the class hash code, so a first checkRequestToken call with that same value
     * already returns true.
     */
    public int lastRequestToken = ProcessApplicationViewModel.class.hashCode();
    /**
     * Filled lazily by getApiClient; because it is public, it can be assigned before the first
     * action.
     */
    public FamilyMemberRepository apiClient;
    /**
     * Uses setValue, which LiveData allows only on the main thread; this is why every repository
     * result is observed on AndroidSchedulers.mainThread().
     */
    public final MutableLiveData<LabeledItem> uiState = new MutableLiveData<>(new LabeledItem(0));

    /**
     * Creates the repository from the application context on first call and returns the same
     * instance afterwards.
     */
    public final FamilyMemberRepository getApiClient() {
        if (apiClient == null) {
            apiClient = new FamilyMemberRepository(ApplicationContext.getInstance().getContext());
        }
        return apiClient;
    }

    // Returns true if the token equals the last one seen; otherwise stores it and returns false.
    public boolean checkRequestToken(int requestToken) {
        if (lastRequestToken == requestToken) {
            return true;
        }
        // For example, calling with 5 then 5 returns false then true; calling with 6 next returns
        // false and stores 6.
        lastRequestToken = requestToken;
        return false;
    }

    public final void postErrorState(Bundle errorBundle, String applicationId, boolean isApproveAction) {
        // Missing data leaves uiState unchanged, so observers see no error even though loading was
        // already hidden.
        if (errorBundle == null || errorBundle.getParcelable("requestError") == null) {
            return;
        }
        ErrorStatus errorStatus = errorBundle.getParcelable("requestError");
        // Maps server error codes to UI state types; unknown codes go to the generic error handling.
        switch (errorStatus.getCode()) {
            case 70002009:
                uiState.setValue(new LabeledItem(1, applicationId, isApproveAction));
                break;

            case 70110001:
                uiState.setValue(new LabeledItem(2, applicationId, isApproveAction));
                break;
            case 701100019:
                uiState.setValue(new LabeledItem(3, applicationId, isApproveAction));
                break;
            case 70110006:
                uiState.setValue(new LabeledItem(4, applicationId, isApproveAction));
                break;
            case 70111000:
                uiState.setValue(new LabeledItem(5, applicationId, isApproveAction));
                break;
            case 70001109:
                uiState.setValue(new LabeledItem(6, applicationId, isApproveAction));
                break;
            case 701100015:
                uiState.setValue(new LabeledItem(9, applicationId, isApproveAction));
                break;
            default:
                // Unmapped codes post a bare -1 with no application id and then hand the bundle to
                // the base class; for example, code 12345 yields LabeledItem(-1) followed by
                // handleRequestError.
                uiState.setValue(new LabeledItem(-1));
                handleRequestError(errorBundle);
                break;
        }
    }

    public void submitApplication(String applicationId) {
        showLoading();
        // Success of this rejectJoin call is reported as type 8 with isApproveAction false; the
        // group id is read at call time.
        getApiClient().rejectJoin(applicationId, FamilyRefreshEventBus.getInstance().getGroupId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onSubmitSuccess(applicationId, response), err ->
                        onSubmitError(applicationId, err));
    }

    private void onSubmitSuccess(String applicationId, FamilyGroupInfo applicationResponse) throws Throwable {
        hideLoading();
        uiState.setValue(new LabeledItem(8, applicationId, false));
    }

    private void onSubmitError(String applicationId, Throwable err) throws Throwable {
        hideLoading();
        // Only BizException is turned into an error state; any other throwable just hides loading.
        if (err instanceof BizException) {
            postErrorState(toErrorBundle((BizException) err), applicationId, false);
        }
    }

    public void resetState() {
        uiState.setValue(new LabeledItem(0));
    }

    public void loadApplication(String applicationId) {
        showLoading();
        // Success of approveJoin is reported as type 7, and errors carry isApproveAction true.
        getApiClient().approveJoin(applicationId, FamilyRefreshEventBus.getInstance().getGroupId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onLoadSuccess(applicationId, response), err -> onLoadError(applicationId, err));
    }

    private void onLoadError(String applicationId, Throwable err) throws Throwable {
        hideLoading();
        if (err instanceof BizException) {
            postErrorState(toErrorBundle((BizException) err), applicationId, true);
        }
    }

    private void onLoadSuccess(String applicationId, FamilyGroupInfo applicationResponse) throws Throwable {
        hideLoading();
        uiState.setValue(new LabeledItem(7, applicationId, true));
    }

    public LiveData<LabeledItem> getUiState() {
        return uiState;
    }
}
