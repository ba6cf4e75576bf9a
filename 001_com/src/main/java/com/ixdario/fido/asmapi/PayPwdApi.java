/*
 * Builds the request body that sets a payment password and sends it through the IAP service found
 * in the ServiceLocator. The password is SHA-256 hashed, RSA encrypted and Base64 encoded before
 * it goes into the body. authType decides whether a signature or a verify token goes with it. A
 * signature hash is computed once and sent in a request header.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Observable;
import android.util.Base64;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.utils.RsaUtil;
import com.hihonor.iap.core.utils.Sha256;

import java.util.HashMap;

public final class PayPwdApi {

    /**
     * Computed once when the class loads and reused for every request.
     */
    public static final String idPackage = HeaderUtils.getSignatureHash("com.hihonor.id");

    public Observable<BaseResponse<String>> buildPayPwdRequest(String paySafePw,
                                                                     Long timestamp, String sig, String verifyToken, int authType) {
        HashMap<String, String> header = new HashMap<>();
        header.put("x-iap-idFingerprint", idPackage);
        HashMap<String, Object> hashMap = new HashMap<>();
        // Base64.DEFAULT inserts line breaks into long output, and those breaks stay in the value.
        hashMap.put("pwd", Base64.encodeToString(RsaUtil.encryptByRsa(Sha256.getSHA256(paySafePw)), Base64.DEFAULT));
        hashMap.put("authType", authType);
        hashMap.put("timestamp", timestamp);
        // authType 0 sends sig, and 1, 2 or 3 send verifyToken; any other value sends neither.
        if (authType == 0) {
            hashMap.put("sig", sig);
        }
        if (authType == 1 || authType == 2 || authType == 3) {
            hashMap.put("verifyToken", verifyToken);
        }
        return ServiceLocator.getDefault()
                .get(IAP.class)
                .setPayPwd(header, hashMap);
    }
}
