package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.captcha.SendCaptchaRequest;
import com.hihonor.iap.core.bean.captcha.SendCaptchaResult;
import com.hihonor.iap.core.exception.IapCommonException;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.Map;

/**
 * The second step of sending a verification code: with the server's SNS challenge, asks it to send
 * the code of the given type for the verify token. A failed or empty challenge ends the chain with
 * the server's code.
 */
public final class SendCaptchaFunction
        implements Function<BaseResponse<String>, ObservableSource<BaseResponse<SendCaptchaResult>>> {
    public final String verifyToken;
    public final int verifyType;
    public final Map<String, String> headers;

    public SendCaptchaFunction(String verifyToken, int verifyType, Map<String, String> headers) {
        this.verifyToken = verifyToken;
        this.verifyType = verifyType;
        this.headers = headers;
    }

    @Override
    public ObservableSource<BaseResponse<SendCaptchaResult>> apply(BaseResponse<String> challenge) throws Throwable {
        if (!challenge.isSuccessful() || TextUtils.isEmpty(challenge.getData())) {
            throw new IapCommonException(challenge.getCode(), challenge.getMessage());
        }
        SendCaptchaRequest request = new SendCaptchaRequest();
        request.setChallenge(challenge.getData());
        request.setVerifyToken(verifyToken);
        request.setVerifyType(verifyType);
        return ServiceLocator.getDefault().get(IAP.class).sendCaptcha(headers, request);
    }
}
