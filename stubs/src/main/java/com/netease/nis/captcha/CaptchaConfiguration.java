// Stand-in for the NetEase captcha SDK (com.netease.nis.captcha, com.netease.nis.basesdk), which no registry serves.
// The captcha service is not rebuilt: a validation is answered as an error and the captcha closes, never as passed.
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {
    public enum Theme {
        LIGHT,
        DARK
    }

    final String captchaId;
    final CaptchaListener listener;

    private CaptchaConfiguration(Builder builder) {
        this.captchaId = builder.captchaId;
        this.listener = builder.listener;
    }

    public static class Builder {
        private String captchaId;
        private boolean touchOutsideDisappear = true;
        private CaptchaListener listener;
        private Theme theme = Theme.LIGHT;
        private String apiServer;
        private String staticServer;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        public Builder touchOutsideDisappear(boolean touchOutsideDisappear) {
            this.touchOutsideDisappear = touchOutsideDisappear;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public Builder apiServer(String apiServer) {
            this.apiServer = apiServer;
            return this;
        }

        public Builder staticServer(String staticServer) {
            this.staticServer = staticServer;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this);
        }
    }
}
