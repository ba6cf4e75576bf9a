/*
 * Reports the outcome of a face verification and publishes whether the report call succeeded.
 * reportFaceVerify builds a body from the order number in dataModel.pageData, the id token, the
 * report type, risk-control data and optional risk info. Headers come from the page's header
 * bundle, with x-iap-appid copied into them. The IAP service sends the report on the io scheduler.
 * The observer then posts TRUE or FALSE to verifyResult for observers to react to.
 */
package com.hihonor.iap.core.ui.inside;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.ixdario.fido.asmapi.AppContextHolder2;
import com.ixdario.fido.asmapi.CashierPageHolder;
import com.ixdario.fido.asmapi.IapUtils;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.api.RiskInfoGetter;
import com.hihonor.iap.core.bean.RiskInfo;
import com.hihonor.iap.core.bean.cashier.CashierPageData;
import com.hihonor.iap.core.observer.CommonObserver;
import com.hihonor.iap.core.ui.viewmodel.BaseViewModel;
import com.hihonor.iap.core.utils.ErrorUtils;
import com.hihonor.iap.core.utils.HandlerUtils;
import com.hihonor.iap.sdk.bean.UnionNativeCashierData;

import java.util.HashMap;
import java.util.Map;

public final class FaceVerifyViewModel extends BaseViewModel {
    public boolean verified;
    /**
     * Posts TRUE when the report request succeeds and FALSE when it fails. The value reflects the
     * request outcome, not the verify outcome sent in the body.
     */
    public final MutableLiveData<Boolean> verifyResult = new MutableLiveData<>();
    /**
     * Callers must fill pageData before reportFaceVerify runs; both the order number and the
     * headers are read from it.
     */
    public final CashierPageHolder dataModel = new CashierPageHolder();

    /**
     * An empty or null idToken is reported as VERIFY_FAIL, and any other value as VERIFY_SUCCESS.
     */
    public final void reportFaceVerify(String idToken, String reportType) {
        Bundle headerBundle;
        HashMap<String, Object> body = new HashMap<>();
        CashierPageData pageData = this.dataModel.pageData;
        // When pageData or its biz info is missing, the order number comes from the value
        // ErrorUtils.processParamsError returns for this error.
        String bizOrderNo = (pageData == null || pageData.getCashierBizInfo() == null) ? ((UnionNativeCashierData) ErrorUtils.processParamsError("FacialRecognitionDataModel", "CashierPageData is Null.")).getBizOrderNo() : this.dataModel.pageData.getCashierBizInfo().getCashierData().getBizOrderNo();
        body.put("bizOrderNo", bizOrderNo);
        // For example, idToken "" gives VERIFY_FAIL, while any non-empty token gives
        // VERIFY_SUCCESS.
        body.put("verifyResult", !TextUtils.isEmpty(idToken) ? "VERIFY_SUCCESS" : "VERIFY_FAIL");
        body.put("idToken", idToken);
        body.put("reportType", reportType);
        // Adds shared risk-control fields to the same body map before the request is sent.
        HandlerUtils.getInstance().bodyAddRiskControlData(body);
        // The risk info key is added only when the getter returns an object, so the body may lack
        // it.
        RiskInfo riskInfo = ((RiskInfoGetter) ServiceLocator.getDefault().get(RiskInfoGetter.class)).getRiskInfo(AppContextHolder2.getInstance().getContext());
        if (riskInfo != null) {
            body.put("riskInfo", riskInfo);
        }
        // Without a header bundle, the request is sent with this empty header map.
        Map<String, String> hashMap = new HashMap<>();
        CashierPageData cashierPageData = this.dataModel.pageData;
        if (cashierPageData != null) {
            headerBundle = cashierPageData.getHeaderBundle();
        } else {
            headerBundle = null;
        }
        // Request headers are taken from the cashier page's header bundle, plus the app id
        if (headerBundle != null) {
            // All bundle entries become headers; the app id is then put in again explicitly from
            // the same bundle.
            hashMap = IapUtils.bundleToMap(headerBundle);
            String appId;
            CashierPageData cashierPageData2 = this.dataModel.pageData;
            if (cashierPageData2 != null && cashierPageData2.getHeaderBundle() != null) {
                appId = this.dataModel.pageData.getHeaderBundle().getString("x-iap-appid");
            } else {
                appId = (String) ErrorUtils.processParamsError("FacialRecognitionDataModel", "getAppId CashierPageData is Null or headerBundle is null.");
            }
            hashMap.put("x-iap-appid", appId);
        }
        ((IAP) ServiceLocator.getDefault().get(IAP.class)).faceVerifyReport(hashMap, body).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new CommonObserver() {
            @Override // com.hihonor.iap.core.observer.CommonObserver
            public void onFailure(int code, String message) {
                // postValue is used because this callback runs off the main thread; LiveData
                // delivers the value on the main thread.
                FaceVerifyViewModel.this.verifyResult.postValue(Boolean.FALSE);
            }

            @Override // com.hihonor.iap.core.observer.CommonObserver
            public void onSuccess(Object response) {
                FaceVerifyViewModel.this.verifyResult.postValue(Boolean.TRUE);
            }
        });
    }
}
