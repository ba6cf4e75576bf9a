// Stand-in for the NetEase captcha SDK (com.netease.nis.captcha, com.netease.nis.basesdk), which no registry serves.
// The captcha service is not rebuilt: a validation is answered as an error and the captcha closes, never as passed.
package com.netease.nis.captcha;

public final class Captcha {
    public enum CloseType {
        ERROR
    }

    private static final Captcha INSTANCE = new Captcha();
    private CaptchaConfiguration configuration;

    private Captcha() {
    }

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public void init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
    }

    public void validate() {
        CaptchaListener listener = configuration == null ? null : configuration.listener;
        if (listener != null) {
            listener.onError(-1, "captcha service unavailable");
            listener.onClose(CloseType.ERROR);
        }
    }

    public void changeDialogLayout() {
    }

    public void destroy() {
        configuration = null;
    }
}
