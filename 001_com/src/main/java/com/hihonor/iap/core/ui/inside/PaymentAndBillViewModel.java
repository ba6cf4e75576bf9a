/*
 * Backs the payments and bills screen: each request checks a condition and publishes its outcome
 * to a LiveData the screen observes. Network checks run on the io scheduler and deliver on the
 * main thread before the next step runs. Each result is exposed through a pair of fields, a final
 * LiveData and a public alias that starts as the same object. The other fields hold screen state
 * such as refund details, the bill list and the filters.
 */
package com.hihonor.iap.core.ui.inside;

import android.os.Bundle;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.ixdario.fido.asmapi.AmsCheckCallback;
import com.ixdario.fido.asmapi.AppContextHolder2;
import com.ixdario.fido.asmapi.AsmApiStub;
import com.ixdario.fido.asmapi.BindCardListFilter;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.ixdario.fido.asmapi.IapUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.PaymentAndBillDataModel;
import com.ixdario.fido.asmapi.PwdSetObserver;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.ams.AmsManager;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.PointAndBillRep;
import com.hihonor.iap.core.bean.SupportIapServiceResponse;
import com.hihonor.iap.core.bean.subscription.OrderStatistics;
import com.hihonor.iap.core.eventbus.SingleMutableLiveData;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.NetworkUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class PaymentAndBillViewModel extends SdkAuthViewModel {
    public final SingleMutableLiveData envResult = new SingleMutableLiveData<>();
    public SingleMutableLiveData envResultLive = envResult;
    /**
     * Resolved once when the class loads and shared by every instance. checkEnv therefore relies
     * on an IAPEnv being registered by then.
     */
    public static final IAPEnv env = ServiceLocator.getDefault().get(IAPEnv.class);
    public final SingleMutableLiveData agreementResult = new SingleMutableLiveData<>();
    public SingleMutableLiveData agreementResultLive = agreementResult;
    public final SingleMutableLiveData pwdSetResult = new SingleMutableLiveData<>();
    public SingleMutableLiveData pwdSetResultLive = pwdSetResult;
    public boolean isReady;
    public String refundId;
    public String refundReason;
    public Integer refundStatus;
    public String payType;
    public final MutableLiveData<PointAndBillRep> pointAndBillResult = new MutableLiveData<>();
    public MutableLiveData pointAndBillResultLive = pointAndBillResult;
    public final SingleMutableLiveData refundResult = new SingleMutableLiveData<>();
    public SingleMutableLiveData refundResultLive = refundResult;
    public final SingleMutableLiveData<Boolean> cancelResult = new SingleMutableLiveData<>();
    public SingleMutableLiveData<Boolean> cancelResultLive = cancelResult;
    public final SingleMutableLiveData<Boolean> payResult = new SingleMutableLiveData<>();
    public SingleMutableLiveData<Boolean> payResultLive = payResult;
    public final SingleMutableLiveData<ErrorDataBean> billResult = new SingleMutableLiveData<>();
    public SingleMutableLiveData<ErrorDataBean> billResultLive = billResult;
    public final SingleMutableLiveData pointResult = new SingleMutableLiveData<>();
    public SingleMutableLiveData pointResultLive = pointResult;
    public final SingleMutableLiveData checkResult = new SingleMutableLiveData<>();
    public SingleMutableLiveData checkResultLive = checkResult;
    public final SingleMutableLiveData signResult = new SingleMutableLiveData<>();
    public SingleMutableLiveData signResultLive = signResult;
    public final SingleMutableLiveData unsignResult = new SingleMutableLiveData<>();
    public SingleMutableLiveData unsignResultLive = unsignResult;
    public final SingleMutableLiveData verifyResult = new SingleMutableLiveData<>();
    public SingleMutableLiveData verifyResultLive = verifyResult;
    public final MutableLiveData<ErrorDataBean> errorResult = new MutableLiveData<>();
    public MutableLiveData errorResultLive = errorResult;
    public final SingleMutableLiveData loadingResult = new SingleMutableLiveData<>();
    public final ArrayList billList = new ArrayList<>();
    public final OrderStatistics statistics = new OrderStatistics();
    public String lastOrderId = "";
    /**
     * volatile, so a write from one thread is seen by reads on another.
     */
    public volatile String lastPayDate = "";
    public final PaymentAndBillDataModel subscribeCache = new PaymentAndBillDataModel();
    public final BindCardListFilter pointRepo = new BindCardListFilter();
    public final AsmApiStub billRepo = new AsmApiStub();
    public String filterType = "ALL";
    public String filterStatus = "ALL";

    /**
     * Packs the readiness flag and the response into a single Pair and sends it with setValue.
     * response must not be null because its toString is logged.
     */
    private void showEnvResult(boolean isReady, SupportIapServiceResponse response) {
        IapLogUtils.printlnInfo("PaymentAndBillViewModel",
            "checkEnv isReady: " + isReady + ", response: " + response.toString());
        Pair result = new Pair(isReady, response);
        this.envResult.setValue(result);
    }


    /**
     * Routes the callback to showEnvResult. That method uses setValue, so the callback has to
     * arrive on the main thread.
     */
    public final void checkEnv() {
        env.checkEnv((isReady, response)  -> PaymentAndBillViewModel.this.showEnvResult(isReady, response) ,false);
    }

    /**
     * isCon must not be null, since it is unboxed. Online, the status check goes to AmsManager
     * with the common HTTP headers and a callback bound to this view model. Offline, error 80109
     * with the network error text goes to pwdSetResult through postValue, which may be called from
     * any thread.
     */
    public final void showAgreementDialog(Context context, String fromSource, Boolean isCon) throws Throwable {
        if(isCon){
            AmsManager amsManager = AmsManager.create();
            Bundle fAmsHttpHeader = ConfigUtil.getCommonHttpHeader();
            AmsCheckCallback callback = new AmsCheckCallback(PaymentAndBillViewModel.this);
            amsManager.checkStatusAndShowAmsDialog(context, fromSource, fAmsHttpHeader , callback);
        }else{
            IapLogUtils.printlnError("PaymentAndBillViewModel", "checkAgreement, netWork disconnect");
            ErrorDataBean errorBean = new ErrorDataBean(80109, context.getString(R.string.network_error));
            PaymentAndBillViewModel.this.pwdSetResult.postValue(errorBean);
        }
    }

    @SuppressLint({"CheckResult"})
    public final void checkNetworkAndPwd(boolean isToOmCharge) {
        NetworkUtil.isNetAvailable(AppContextHolder2.getInstance().getContext()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(isCon -> PaymentAndBillViewModel.this.checkPwdIsSet(isToOmCharge, isCon));
    }

    /**
     * Offline, error 80109 with the network error text goes to billResult; setValue works because
     * the caller delivers on the main thread. Online, the request carries a fingerprint header for
     * a fixed package name, runs on io, and PwdSetObserver gets the result on the main thread
     * along with isToOmCharge.
     */
    public final void checkPwdIsSet(boolean isToOmCharge, Boolean isCon) throws Throwable {
        if (!isCon) {
            ErrorDataBean errorBean = new ErrorDataBean();
            errorBean.code = 80109;
            errorBean.desc = AppContextHolder2.getInstance().getContext().getString(R.string.network_error);
            PaymentAndBillViewModel.this.billResult.setValue(errorBean);
        } else {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("x-iap-idFingerprint", IapUtils.getFingerprint("com.hihonor.id"));
            ServiceLocator.getDefault().get(IAP.class).checkPwdIsSet(headers).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PwdSetObserver(PaymentAndBillViewModel.this, isToOmCharge));
        }
    }

    @SuppressLint({"CheckResult"})
    public final void checkAgreement(Context context) {
        String fromSource = "com.hihonor.iap.core.ui.inside.activity.PaymentsAndBillsActivity";
        IapLogUtils.printlnInfo("PaymentAndBillViewModel", "checkAgreement, fromSource: " + fromSource);
        NetworkUtil.isNetAvailable(context.getApplicationContext()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(isCon -> PaymentAndBillViewModel.this.showAgreementDialog(context, fromSource, isCon));
    }
}
