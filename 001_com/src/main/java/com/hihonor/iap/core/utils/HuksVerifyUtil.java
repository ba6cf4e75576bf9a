package com.hihonor.iap.core.utils;

import android.text.TextUtils;

import com.hihonor.cloudservice.hutils.PackageUtils;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.iap.core.Constants;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.finger.GetChallengeResult;
import com.hihonor.iap.core.bean.huks.HuksVerifyRequest;
import com.hihonor.iap.core.bean.huks.HuksVerifyResult;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.ixdario.fido.asmapi.HuksKeyUtil;
import com.ixdario.fido.asmapi.ServiceLocator;

import java.util.HashMap;

/**
 * The HUKS token of the finger-pay requests: the device key pair is made for a server challenge
 * (HuksKeyUtil), the server verifies the key's certificate chain and answers the token and its
 * expiry; the requests are signed with the same key.
 */
public final class HuksVerifyUtil {
    private static final String TAG = "HuksVerifyUtil";

    private HuksVerifyUtil() {
    }

    /**
     * Blocks until the server has answered. Null when the challenge, the certificates or the
     * verification fail.
     */
    public static HuksVerifyResult obtainHuksVerifyToken() {
        try {
            IAP iap = ServiceLocator.getDefault().get(IAP.class);
            BaseResponse<GetChallengeResult> challengeResult =
                    iap.getChallenge(new HashMap<>(), Constants.GetChallengeScene.HUKS).blockingFirst();
            if (!challengeResult.isSuccessful() || challengeResult.getData() == null
                    || TextUtils.isEmpty(challengeResult.getData().getChallenge())) {
                IapLogUtils.printlnError(TAG, "getChallenge fail: " + challengeResult.getMessage());
                return null;
            }
            String challenge = challengeResult.getData().getChallenge();
            String certs = HuksKeyUtil.getCertificatesBase64(challenge);
            if (TextUtils.isEmpty(certs)) {
                IapLogUtils.printlnError(TAG, "no certificates");
                return null;
            }
            // The fields of the attestation challenge that HuksKeyUtil hashed, so the server can
            // check it against the certificate.
            HuksVerifyRequest request = new HuksVerifyRequest();
            request.setChallenge(challenge);
            request.setCerts(certs);
            request.setAppFingerprint(PackageUtils.getCertFingerprint(HnAccountConstants.HNID_APPID).toLowerCase());
            request.setSenderNonce(String.valueOf(HuksKeyUtil.getRandomValue()));
            request.setTimestamp(System.currentTimeMillis());
            BaseResponse<HuksVerifyResult> verifyResult = iap.verifyHuksCerts(new HashMap<>(), request).blockingFirst();
            if (!verifyResult.isSuccessful() || verifyResult.getData() == null) {
                IapLogUtils.printlnError(TAG, "verifyHuksCerts fail: " + verifyResult.getMessage());
                return null;
            }
            return verifyResult.getData();
        } catch (RuntimeException e) {
            IapLogUtils.printlnError(TAG, "obtainHuksVerifyToken error: " + e.getMessage());
            return null;
        }
    }

    /**
     * The request's signature with the HUKS key (Base64), null without a key.
     */
    public static String signData(String data) {
        return HuksKeyUtil.signData(data);
    }
}
