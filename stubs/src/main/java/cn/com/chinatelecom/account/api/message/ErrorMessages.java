// Stand-in for the China Telecom account SDK (cn.com.chinatelecom.account.api, partly vendored), which no registry
// serves. Carrier login is not rebuilt: every pre-login is answered as unavailable, never with an access code.
package cn.com.chinatelecom.account.api.message;

import cn.com.chinatelecom.account.api.util.ErrorCodes;

public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static String get(int code) {
        switch (code) {
            case ErrorCodes.REQUEST_TIMEOUT:
                return "request timeout";
            case ErrorCodes.NETWORK_ERROR:
                return "network error";
            case ErrorCodes.NETWORK_TIMEOUT:
                return "network timeout";
            default:
                return "error " + code;
        }
    }
}
