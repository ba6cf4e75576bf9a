/*
 * Checks a payment password with the IAP service and reports the outcome through a VerifyCallback.
 * verify hashes, encrypts and encodes the password, then sends it with a fingerprint header on an
 * I/O thread. Results are delivered on the main thread, where each of the three observer paths
 * reads the callback field and skips reporting if it is null.
 */
package com.hihonor.iap.core.ui.inside;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.ServiceLocator;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.IapUtils;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.VerifyPwdErr;
import com.hihonor.iap.core.bean.VerifyPwdResult;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.utils.RsaUtil;
import com.hihonor.iap.core.utils.Sha256;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.HashMap;

public final class PayPwdVerifier {

    /**
     * Computed once when the class loads and sent as a header on every request.
     */
    public static final String ID_FINGERPRINT = IapUtils.getFingerprint("com.hihonor.id");

    /**
     * Must be set before verify's response arrives for results to be reported; while it is null,
     * each outcome is dropped.
     */
    public VerifyCallback callback;

    public interface VerifyCallback {
        void onVerified(VerifyPwdResult verifyPwdResult);

        void onVerifyFailed(@Nullable VerifyPwdErr verifyPwdErr, ErrorDataBean errorDataBean);
    }

    public final void verify(String password) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("x-iap-idFingerprint", ID_FINGERPRINT);
        HashMap<String, Object> body = new HashMap<>();
        // The password is sent as its SHA-256 hash, RSA-encrypted and Base64-encoded
        body.put("pwd", Base64.encodeToString(RsaUtil.encryptByRsa(Sha256.getSHA256(password)), 0));
        // subscribeOn runs the request on the I/O scheduler, and observeOn moves every observer
        // method below onto the main thread, so VerifyCallback methods may touch views.
        ServiceLocator.getDefault().get(IAP.class).checkPayPwd(headers, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<String>() {
            @Override
            public final boolean dispatchOnSuccessFail(BaseResponse<String> baseResponse) {
                if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                    VerifyPwdErr verifyPwdErr = JsonUtil.parse(baseResponse.getData(), VerifyPwdErr.class);
                    if (verifyPwdErr == null) {
                        IapLogUtils.printlnError("PayPwdVerifier", "JsonUtil.parse VerifyPwdErr err ");
                    }
                    VerifyCallback verifyCallback = PayPwdVerifier.this.callback;
                    if (verifyCallback != null) {
                        verifyCallback.onVerifyFailed(verifyPwdErr, new ErrorDataBean(baseResponse.getCode(), baseResponse.getMessage()));
                    }
                    return true;
                }
                return false;
            }

            @Override
            public final void onFailure(int errorCode, String errorMsg) {
                VerifyCallback verifyCallback = PayPwdVerifier.this.callback;
                if (verifyCallback != null) {
                    verifyCallback.onVerifyFailed(null, new ErrorDataBean(errorCode, errorMsg));
                }
            }

            @Override
            public final void onSuccess(BaseResponse<String> baseResponse) {
                VerifyPwdResult verifyPwdResult = JsonUtil.parse(baseResponse.getData(), VerifyPwdResult.class);
                VerifyCallback verifyCallback = PayPwdVerifier.this.callback;
                if (verifyCallback != null) {
                    // A body that does not parse to VerifyPwdResult is reported as a failure with
                    // code 80109 and the message "result null", not as a success.
                    if (verifyPwdResult == null) {
                        verifyCallback.onVerifyFailed(null, new ErrorDataBean(80109, "result null"));
                    } else {
                        verifyCallback.onVerified(verifyPwdResult);
                    }
                }
            }
        });
    }
}
