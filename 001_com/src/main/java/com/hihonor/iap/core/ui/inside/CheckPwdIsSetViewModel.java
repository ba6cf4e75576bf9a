/*
 * Asks the IAP service whether a password is set and reports the outcome through three LiveData
 * fields that the UI observes. checkPwdIsSet3 adds a fingerprint header, runs the request on the
 * io scheduler and delivers the result on the main thread. A failure posts an ErrorDataBean. A
 * success flips either pwdSetLiveData or pwdUnsetLiveData.
 */
package com.hihonor.iap.core.ui.inside;

import androidx.lifecycle.MutableLiveData;

import com.ixdario.fido.asmapi.ServiceLocator;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.IapUtils;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.CheckIsSetPwdReq;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.viewmodel.BaseViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.HashMap;

public final class CheckPwdIsSetViewModel extends BaseViewModel {

    /**
     * The value is a toggle, not the answer itself. The first result sets false and each later one
     * inverts it, so observers should react to the change and not to the boolean.
     */
    public MutableLiveData<Boolean> pwdSetLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> pwdUnsetLiveData = new MutableLiveData<>();

    public MutableLiveData<ErrorDataBean> errorLiveData = new MutableLiveData<>();

    public final void checkPwdIsSet3() {
        HashMap<String, String> hashMap = new HashMap<>();
        // The header carries the fingerprint that IapUtils derives for the fixed package name
        // given here.
        hashMap.put("x-iap-idFingerprint", IapUtils.getFingerprint("com.hihonor.id"));
        // The service is looked up on every call. subscribeOn and observeOn keep the request off
        // the main thread and the callbacks on it, which setValue requires.
        ServiceLocator.getDefault().get(IAP.class).checkPwdIsSet(hashMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<CheckIsSetPwdReq>() {
                @Override
                public final void onFailure(int errorCode, String errorMessage) {
                    IapLogUtils.printlnError("CheckPwdIsSetViewModel","checkPwdIsSet onFailure errorMessage: " + errorMessage);
                    errorLiveData.setValue(new ErrorDataBean(errorCode, errorMessage));
                }

                @Override
                public final void onSuccess(BaseResponse<CheckIsSetPwdReq> baseResponse) {
                    CheckIsSetPwdReq checkIsSetPwdReq = baseResponse.getData();
                    // Only a pwdIsSet of exactly 1 counts as set. A null data body or any other
                    // value takes the unset branch.
                    if (null != checkIsSetPwdReq && checkIsSetPwdReq.getPwdIsSet() == 1) {
                        IapLogUtils.printlnInfo("CheckPwdIsSetViewModel","checkPwdIsSet onSuccess have setPwd");
                        // Worked sequence: the first result changes null to false, the second
                        // false to true, and the third true to false.
                        if (pwdSetLiveData.getValue() == null) {
                            pwdSetLiveData.setValue(false);
                        } else {
                            pwdSetLiveData.setValue(!pwdSetLiveData.getValue());
                        }
                    } else {
                        IapLogUtils.printlnInfo("CheckPwdIsSetViewModel","checkPwdIsSet onSuccess haven't setPwd");

                        if (pwdUnsetLiveData.getValue() == null) {
                            pwdUnsetLiveData.setValue(false);
                        } else {
                            pwdUnsetLiveData.setValue(!pwdUnsetLiveData.getValue());
                        }
                    }
                }
            });
    }
}
