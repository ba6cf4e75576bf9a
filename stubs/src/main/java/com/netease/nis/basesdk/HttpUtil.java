// Stand-in for the NetEase captcha SDK (com.netease.nis.captcha, com.netease.nis.basesdk), which no registry serves.
// The captcha service is not rebuilt: a validation is answered as an error and the captcha closes, never as passed.
// No captcha server is reached: a form post is answered as an error.
package com.netease.nis.basesdk;

import java.util.Map;

public final class HttpUtil {
    private HttpUtil() {
    }

    public interface ResponseCallBack {
        void onSuccess(String response);

        void onError(int code, String msg);
    }

    public static void doPostRequestByForm(String url, Map<String, String> params, Map<String, String> headers,
                                           ResponseCallBack callBack) {
        callBack.onError(-1, "captcha service unavailable");
    }
}
