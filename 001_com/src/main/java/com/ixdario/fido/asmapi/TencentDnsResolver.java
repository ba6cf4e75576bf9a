/*
 * Resolves host names through an HTTP DNS service and turns its text reply into DnsData records.
 * The factory methods choose one of two modes. Token mode sends a plain https query with the
 * token. Key mode encrypts the host list with AES, or with DES when the AES key is empty, sends it
 * over http and decrypts the reply with the same key. resolve builds the URL, makes one GET with
 * the configured timeout and hands the body to parseResponse, which splits it per domain into
 * parseDnsData. Failures caught inside resolve come back as an empty list, not an exception.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.hihonor.hm.httpdns.data.entity.DnsData;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Tencent DNS加载处理.
 *  传入参数：用户指定的域名列表
 *  返回：传入域名列表对应的DnsData 实例，IP地址使用";"分隔
 *  如果没有查询到返回空列表
 */
@NBSInstrumented
public class TencentDnsResolver implements DnsResolver {
    /**
     * Both service addresses are decoded from Base64 once, at class load; getHost picks between
     * them unless customHost is set.
     */
    public static final String HOST_DEFAULT = new String(Base64.decode("MTE5LjI5LjI5Ljk4", Base64.NO_WRAP), StandardCharsets.UTF_8);
    public static final String HOST_AES = new String(Base64.decode("MTE5LjI5LjI5Ljk5", Base64.NO_WRAP), StandardCharsets.UTF_8);

    // 使用token https协议请求发送时候需要用到此参数
    public String token;
    // http加密方式请求时使用的id
    public String appId;
    // aes密钥
    public String aesKey;
    // des密钥
    public String desKey;

    // 使用token https协议请求发送时候需要用到此参数
    public boolean useToken;
    // 使用Aes加密方式
    public boolean useAes;

    /**
     * Applied as both the connect timeout and the read timeout; it stays at 2000 ms unless a
     * factory sets another value.
     */
    public int timeoutMillis = 2000;

    /**
     * When non-empty, this replaces both built-in addresses in request URLs and in each DnsData
     * source.
     */
    public String customHost;

    /**
     * 使用aes或者des加密方式，设置aes或者des密钥、超时时间、id
     *
     * @param appId 请求id
     * @param aesKey aes密钥
     * @param desKey 如果传入的aesKey长度为0 则使用desKey 方式
     * @param timeout 超时时间 毫秒
     */
    @NonNull
    public static TencentDnsResolver create(@NonNull final String appId, @NonNull String aesKey, @NonNull String desKey, final int timeout) {
        return TencentDnsResolver.createWithKeys(appId, aesKey, desKey, timeout, TimeUnit.MILLISECONDS);
    }

    /**
     * 使用aes或者des加密方式，设置aes或者des密钥、超时时间、id
     *
     * @param appId 请求id
     * @param aesKey aes密钥
     * @param desKey 如果传入的aesKey长度为0 则使用desKey 方式
     * @param timeout 超时时间
     * @param unit 时间单位
     */
    @NonNull
    public static TencentDnsResolver createWithKeys(@NonNull final String appId, @NonNull String aesKey, @NonNull String desKey, final int timeout, @NonNull final TimeUnit unit) {

        // Falls back to 2000 ms if the unit conversion throws; for example, 3 seconds becomes
        // 3000.
        int timeoutMsV = 2000;
        try {
            timeoutMsV = (int) unit.toMillis((long) timeout);
        } catch (Exception e) {
            HttpDnsLog.logWarn("TencentDns", e.getMessage());
        }

        final TencentDnsResolver result = new TencentDnsResolver();
        result.useToken = false;
        result.appId = appId;
        result.aesKey = aesKey;
        result.desKey = desKey;
        result.timeoutMillis = timeoutMsV;
        // A null or empty aesKey leaves useAes false, so DES with desKey is used for both
        // encryption and decryption.
        if (aesKey != null && aesKey.length() > 0) {
            result.useAes = true;
        }

        return result;
    }

    /**
     * 发送https请求需要用到token
     *
     * @param token token值
     */
    @NonNull
    public static TencentDnsResolver createWithToken(@NonNull final String token) {
        return TencentDnsResolver.createWithTokenTimeout(token, 2000);
    }

    /**
     * 发送https请求需要用到token
     *
     * @param token token值
     * @param timeout 超时时间，毫秒
     */
    @NonNull
    public static TencentDnsResolver createWithTokenTimeout(@NonNull final String token, final int timeout) {
        return TencentDnsResolver.createWithTokenAndUnit(token, timeout, TimeUnit.MILLISECONDS);
    }

    /**
     * 发送https请求需要用到token
     *
     * @param token token值
     * @param timeout 超时时间
     * @param unit 时间单位
     */
    @NonNull
    public static TencentDnsResolver createWithTokenAndUnit(@NonNull final String token, final int timeout, @NonNull final TimeUnit unit) {

        // Uses the same 2000 ms fallback as the key-based factory.
        int timeoutMsV = 2000;
        try {
            timeoutMsV = (int) unit.toMillis((long) timeout);
        } catch (Exception e) {
            HttpDnsLog.logWarn("TencentDns", e.getMessage());
        }

        final TencentDnsResolver result = new TencentDnsResolver();
        result.useToken = true;
        result.token = token;
        result.timeoutMillis = timeoutMsV;

        return result;
    }

    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public List<DnsData> resolve(List<String> hostnames) {
        HttpDnsLog.logVerbose("TencentDns", ">> start load Tencent HttpDns");

        // 查询地址
        String url;
        // Token mode builds an unencrypted https URL; key mode builds an http URL whose host list
        // is encrypted.
        if (useToken) {
            url = buildHttpsUrl(hostnames);
        } else {
            url = buildHttpUrl(hostnames);
        }

        // 判断请求地址
        if (url == null) {
            // A null URL means token mode got no host names, or building the key-mode URL threw.
            return Collections.emptyList();
        }

        // 日志中不输出token
        String logUrl = useToken ? url.substring(0, url.indexOf("&token=")) : url;
        // The token parameter is cut off along with everything after it; for example,
        // ...?dn=a.com&token=T&ttl=1 is logged as ...?dn=a.com.
        HttpDnsLog.logVerbose("TencentDns", ">> request url:" + logUrl);

        HttpURLConnection conn = null;
        try {
            URL getUrl = new URL(url);
            // Only http and https URLs are opened; any other scheme returns an empty list.
            if (!getUrl.getProtocol().equalsIgnoreCase("http") && !getUrl.getProtocol().equalsIgnoreCase("https")) {
                HttpDnsLog.logInfo("TencentDns", "The url: <" + logUrl + "> is invalid.");
                return Collections.emptyList();
            }

            // The connection is wrapped by the instrumentation library before it is used, and the
            // finally block disconnects it on every path once it is opened.
            conn = (HttpURLConnection) NBSInstrumentation.openConnection(getUrl.openConnection());
            conn.setConnectTimeout(this.timeoutMillis);
            conn.setReadTimeout(this.timeoutMillis);
            conn.setRequestMethod("GET");
            conn.connect();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = conn.getInputStream();
                String response = readStream(in);
                // Only key-mode replies are encrypted; token-mode replies are parsed as plain
                // text.
                if (!useToken) {
                    response = decrypt(response);
                }

                HttpDnsLog.logVerbose("TencentDns", ">> response:" + response);

                return parseResponse(hostnames, response);
            } else {
                // A non-200 status is logged and then falls through to the empty list.
                HttpDnsLog.logVerbose("TencentDns", ">> response is failed !");
            }
        } catch (Exception e) {
            HttpDnsLog.logError("TencentDns", ">> response is failed with exception !", e);
            return Collections.emptyList();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return Collections.emptyList();
    }

    /**
     * Mirrors encrypt, using AES with aesKey when useAes is set and DES with desKey otherwise,
     * which matches the alg parameter sent in the request.
     */
    public final String decrypt(String data) throws Exception {
        return useAes ? DnsCipher.aesDecrypt(data, aesKey) : DnsCipher.desDecrypt(data, desKey);
    }


    /**
     * 进行加密串改变
     * @param originalStr 原始字符串
     * @return 加密后字符串
     * @throws Exception 异常
     */
    public final String encrypt(String originalStr) throws Exception {
        return useAes ? DnsCipher.aesEncrypt(originalStr, aesKey)
                : DnsCipher.desEncrypt(originalStr, desKey);
    }

    /**
     * 解析地址
     * @param domain 进行获取地址数据的域名
     * @param response 进行解析的数据
     * @return 进行解析后的数据
     */
    public final DnsData parseDnsData(@NonNull final String domain, final String response) {
        if (response == null || response.length() == 0) {
            return null;
        }

        // 返回格式为 "IP列表,ttl"
        String[] resArray = response.split(",");
        if (resArray.length != 2) {
            return null;
        }

        // 地址的返回是否有值
        String ipStr = resArray[0];
        String timeStr = resArray[1];
        // An IP field of "0" counts as no result for the domain.
        if (ipStr == null || ipStr.equals("0")) {
            return null;
        }

        DnsData.DnsDataBuilder dnsDataBuilder = new DnsData.DnsDataBuilder(domain);
        dnsDataBuilder.setIpType(2);
        // A non-numeric TTL throws NumberFormatException here, and inside resolve that becomes an
        // empty list.
        dnsDataBuilder.setTtl(Integer.parseInt(timeStr));
        dnsDataBuilder.setCreateTime(System.currentTimeMillis());
        dnsDataBuilder.setIps(Arrays.asList(resArray[0].split(";")));
        // Records the service address returned by getHost at parse time.
        dnsDataBuilder.setSource(getHost());

        return dnsDataBuilder.build();
    }

    /**
     * 进行地址数据处理
     * @param domains 域名集
     * @param response 返回地址
     * @return 地址信息列表
     */
    public final List<DnsData> parseResponse(@NonNull final List<String> domains, final String response) {
        if (response == null || response.length() == 0) {
            return Collections.emptyList();
        }

        List<DnsData> dnsDataList = new ArrayList<DnsData>();
        // 如果解析单独域名的话，将域名结果解析
        if (domains.size() == 1) {
            // With a single domain, the whole body is parsed as that domain's record.
            DnsData dnsData = parseDnsData(domains.get(0), response);
            if (dnsData != null) {
                dnsDataList.add(dnsData);
            }
        } else {
            // 多域名时按行解析
            String[] lines =  response.split("\n");
            // With several domains, each line must split into exactly two pieces, a domain and its
            // "ips,ttl" part; any other line is skipped.
            for (String line : lines) {
                String[] resArray =  line.split(".:");
                if (resArray.length != 2) {
                    continue;
                }

                DnsData dnsData = parseDnsData(resArray[0], resArray[1]);
                if (dnsData != null) {
                    dnsDataList.add(dnsData);
                }
            }
        }

        return dnsDataList;
    }

    public String getHost() {
        if (TextUtils.isEmpty(customHost)) {
            return useToken ? HOST_AES : HOST_DEFAULT;
        } else {
            return customHost;
        }
    }

    @Override
    public DnsData lookup(final String host) {
        // Resolves one host and returns its first record, or null when nothing was found.
        List<DnsData> tencentDnsDataList = resolve(Collections.singletonList(host));
        return tencentDnsDataList == null || tencentDnsDataList.isEmpty() ? null : tencentDnsDataList.get(0);
    }

    /**
     * 构建 http协议需要查询的地址
     *
     * @param hostnames 需要获取的域名地址集
     * @return 查询地址，出错时返回null
     */
    public final String buildHttpUrl(final List<String> hostnames) {
        // The comma-joined host list is encrypted as a whole and sent as dn, together with ttl=1,
        // the algorithm name (for example alg=aes when useAes is set) and the app id.
        String hosts = joinHostnames(hostnames);
        try {
            String encryptedHosts = encrypt(hosts);
            String alg = useAes ? "aes" : "des";

		    return "http://" + getHost() + "/d?dn=" + encryptedHosts + "&ttl=1&alg=" + alg + "&id=" + appId;
        } catch (Exception e) {
            HttpDnsLog.logError("TencentDns", "getHttpQueryUrl error!", e);
            return null;
        }
    }

    /**
     * 构建 https协议需要查询的地址
     *
     * @param hostnames 需要获取的域名地址集
     * @return 查询地址，没有域名时返回null
     */
    public final String buildHttpsUrl(final List<String> hostnames) {
        String hosts = joinHostnames(hostnames);
        if (TextUtils.isEmpty(hosts)) {
            return null;
        }

        // The token sits before ttl, so the logged URL can be cut at "&token=".
        return "https://" + getHost() + "/d?dn=" + hosts + "&token=" + token + "&ttl=1";
    }

    /**
     * 多域名合并
     *
     * @param hostnames 需要获取的域名地址集
     * @return 插入","分割的域名
     */
    public final String joinHostnames(List<String> hostnames) {
        // Returns null for a null or empty list; otherwise [a.com, b.com] becomes "a.com,b.com"
        // once the leading comma is dropped.
        String hosts = null;
        if (hostnames != null && !hostnames.isEmpty()) {
            StringBuilder hostnameBuilder = new StringBuilder();
            for (String hostname : hostnames) {
                hostnameBuilder.append(",").append(hostname);
            }

            hosts = hostnameBuilder.substring(1);
        }

        return hosts;
    }

    /**
     * 读取网络请求返回的内容
     * @param is InputStream
     * @return 读取内容
     * @exception IOException 异常
     */
    public final String readStream(InputStream is) throws IOException {
        // Reads to the end of the stream in 1 KB chunks, closes the input stream and decodes the
        // bytes as UTF-8.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = is.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }

        baos.close();
        is.close();

        return baos.toString("UTF-8");
    }
}
