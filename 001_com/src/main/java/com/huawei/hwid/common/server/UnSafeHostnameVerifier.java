package com.huawei.hwid.common.server;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * UnSafeAccount协议安全工具类<br>
 *
 * 使用系统默认主机名校验的HostnameVerifier<br>
 *
 */
public final class UnSafeHostnameVerifier implements HostnameVerifier {
    public String domainName;

    /**
     * UnSafeAccount协议安全工具类方法<br>
     *
     * @param domainName 域名
     */
    public UnSafeHostnameVerifier(String domainName) {
        this.domainName = domainName;
    }

    /**
     * 使用系统默认主机名校验<br>
     *
     * @param hostName 机器名
     * @param session  session对象
     * @return boolean
     */
    @Override
    public boolean verify(String hostName, SSLSession session) {
        // The certificate is checked against the host actually connected to. domainName is stored
        // but never read by this check.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, session);
    }
}
