package com.hihonor.iap.core.ui.inside;

import com.ixdario.fido.asmapi.ds4;
import com.ixdario.fido.asmapi.gr1;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.pq6;
import com.ixdario.fido.asmapi.sp5;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.eventbus.SingleMutableLiveData;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.ui.viewmodel.BaseViewModel;
import com.hihonor.iap.core.utils.NetworkUtil;

import java.util.HashMap;

/**
 * Checks through IAP.checkPwdIsSet whether a password is set, and reports results through the
 * three LiveData fields.
 */
public final class PwdCheckViewModel extends BaseViewModel {
    public SingleMutableLiveData successResult = new SingleMutableLiveData<>();
    public SingleMutableLiveData loadingState = new SingleMutableLiveData<>();
    public SingleMutableLiveData errorResult = new SingleMutableLiveData<>();

    public final void checkPwdSet() {
        // With no network, no request is sent. errorResult instead gets code 80109 with the
        // network error string.
        if (!NetworkUtil.checkNetworkAvailable(gr1.c().a())) {
            errorResult.setValue(new ErrorDataBean(80109, gr1.c().a().getString(R.string.
                network_error)));
        } else {
            HashMap<String, String> map = new HashMap<>();
            // This header is added to the single request made here.
            map.put("x-iap-idFingerprint", sp5.b("com.hihonor.id"));
            // The response is handled by pq6, which receives this ViewModel.
            ds4.e().d(IAP.class).checkPwdIsSet(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).a(new pq6(this));
        }
    }
}
