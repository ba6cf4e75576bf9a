// Stand-in for the China Telecom account SDK (cn.com.chinatelecom.account.api, partly vendored), which no registry
// serves. Carrier login is not rebuilt: every pre-login is answered as unavailable, never with an access code.
package cn.com.chinatelecom.account.api.util;

public final class ErrorCodes {
    public static final int REQUEST_TIMEOUT = 80000;
    public static final int NETWORK_ERROR = 80800;
    public static final int NETWORK_TIMEOUT = 80801;

    private ErrorCodes() {
    }
}
