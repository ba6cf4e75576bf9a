// Stand-in for the NetEase captcha SDK (com.netease.nis.captcha, com.netease.nis.basesdk), which no registry serves.
// The captcha service is not rebuilt: a validation is answered as an error and the captcha closes, never as passed.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onCaptchaShow();

    void onValidate(String result, String validate, String msg);

    void onError(int code, String msg);

    void onClose(Captcha.CloseType closeType);
}
