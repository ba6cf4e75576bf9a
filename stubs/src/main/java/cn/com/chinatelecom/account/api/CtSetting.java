// Stand-in for the China Telecom account SDK (cn.com.chinatelecom.account.api, partly vendored), which no registry
// serves. Carrier login is not rebuilt: every pre-login is answered as unavailable, never with an access code.
package cn.com.chinatelecom.account.api;

public class CtSetting {
    private final int connTimeout;
    private final int readTimeout;
    private final int totalTimeout;

    public CtSetting(int connTimeout, int readTimeout, int totalTimeout) {
        this.connTimeout = connTimeout;
        this.readTimeout = readTimeout;
        this.totalTimeout = totalTimeout;
    }
}
