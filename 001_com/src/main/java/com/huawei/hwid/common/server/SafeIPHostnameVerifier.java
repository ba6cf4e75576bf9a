package com.huawei.hwid.common.server;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * SafeIPAccount协议安全工具类<br>
 *
 * 按指定域名校验服务端证书中的主机名<br>
 *
 */
public final class SafeIPHostnameVerifier implements HostnameVerifier {
    public String domainName;

    /**
     * SafeIPAccount安全工具类方法<br>
     *
     * @param domainName 域名
     */
    public SafeIPHostnameVerifier(String domainName) {
        this.domainName = domainName;
    }

    /**
     * 对比主域名是否匹配<br>
     *
     * @param hostName 机器名
     * @param session  session流
     * @return boolean
     */
    @Override
    public boolean verify(String hostName, SSLSession session) {
        // The hostName argument is ignored. The certificate is checked against domainName, so a
        // connection made to an IP address passes when the certificate matches that domain.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(domainName, session);
    }
}
