/*
 * Asks the IAP service whether a password has been set and exposes the outcome through three
 * single-event LiveData fields for the UI to observe. With no network it reports an error at once.
 * Otherwise it sends the request on the io scheduler and delivers the response to PwdCheckObserver
 * on the main thread.
 */
package com.hihonor.iap.core.ui.inside;

import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.AppContextHolder2;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.PwdCheckObserver;
import com.ixdario.fido.asmapi.IapUtils;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.CheckIsSetPwdReq;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.eventbus.SingleMutableLiveData;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.ui.viewmodel.BaseViewModel;
import com.hihonor.iap.core.utils.NetworkUtil;

import java.util.HashMap;

public final class PwdCheckViewModel extends BaseViewModel {
    public SingleMutableLiveData successResult = new SingleMutableLiveData<>();
    public SingleMutableLiveData<CheckIsSetPwdReq> loadingState = new SingleMutableLiveData<>();
    /**
     * Set directly by checkPwdSet when no network is available.
     */
    public SingleMutableLiveData<ErrorDataBean> errorResult = new SingleMutableLiveData<>();

    public final void checkPwdSet() {
        // On the offline path no request is made; errorResult gets code 80109 with the
        // network_error string instead.
        if (!NetworkUtil.checkNetworkAvailable(AppContextHolder2.getInstance().getContext())) {
            errorResult.setValue(new ErrorDataBean(80109, AppContextHolder2.getInstance().getContext().getString(R.string.
                network_error)));
        } else {
            // Request headers; the single entry puts IapUtils.getFingerprint of the fixed package
            // name under x-iap-idFingerprint.
            HashMap<String, String> map = new HashMap<>();
            map.put("x-iap-idFingerprint", IapUtils.getFingerprint("com.hihonor.id"));
            // The response is handled by PwdCheckObserver, which receives this ViewModel.
            ServiceLocator.getDefault().get(IAP.class).checkPwdIsSet(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PwdCheckObserver(this));
        }
    }
}
