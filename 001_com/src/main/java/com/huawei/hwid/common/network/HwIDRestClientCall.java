/*
 * Runs one HTTP exchange for a gateway or UP request through the shared rest-client service and
 * returns an HwIDResponse. execute stamps request and response times around realCall(url), which
 * takes the host from the URL and hands off to realCall(host, url). That method sends through
 * requestRestClient, follows 301/302/303/307 by recursing on the Location header, and lets the
 * request parse the final response. Failures are stored in the response as exceptions and
 * ResultInfo entries rather than thrown to the caller. The static CAG methods only forward to the
 * HwIDResetClientManager singleton.
 */
package com.huawei.hwid.common.network;

import android.text.TextUtils;

import com.huawei.hms.framework.network.restclient.Response;
import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.hianalytics.RequestFinishedInfo;
import com.huawei.hms.framework.network.restclient.hwhttp.ClientConfiguration;
import com.huawei.hms.framework.network.restclient.hwhttp.RequestExtraInfo;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.UPHttpRequest;
import com.huawei.hwid.common.model.http.opengw.request.GwHttpRequest;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;

import g.S;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HwIDRestClientCall {
    /**
     * Milliseconds; newCall uses it as the default and also when it is given an out-of-range
     * timeout.
     */
    public static final int DEFAULT_CONNECTION_TIMEOUT = 5000;

    public BaseHttpRequest mRequest;

    /**
     * Milliseconds once the constructor stores it: newCall converts second counts before
     * construction, while the public constructor stores its argument as given.
     */
    public int mConnectionTimeOut = DEFAULT_CONNECTION_TIMEOUT;

    public static final String TAG = "HwIDRestClientCall";

    public HwIDRestClientCall(BaseHttpRequest request, int connectionTimeOut) {
        mRequest = request;
        mConnectionTimeOut = connectionTimeOut;
    }

    /**
     * Copies every entry of the request's header map onto the builder. A null or empty map adds
     * nothing, and a null builder is only logged.
     */
    private void addPostHeader(S.a_2 builder) throws SessionExpireException {
        if (builder == null) {
            LogX.e(TAG, "addPostHeader builder == null", true);
            return;
        }
        Map<String, String> headers = mRequest.getHeaders();
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.b(e.getKey(), e.getValue());
            }
        }
    }

    public static void disableCag() {
        HwIDResetClientManager.getInstance().disableCag();
    }

    public static void initCag(String configdomain) {
        LogX.i(TAG, "configdomain:" + configdomain, true);
        HwIDResetClientManager.getInstance().initCag(configdomain);
    }

    public static boolean needInitCag() {
        return HwIDResetClientManager.getInstance().needInitCag();
    }

    public static HwIDRestClientCall newCall(BaseHttpRequest request) {
        return new HwIDRestClientCall(request, DEFAULT_CONNECTION_TIMEOUT);
    }

    /**
     * Treats 1 to 99 as seconds and converts them to milliseconds, so 10 gives 10000. Anything
     * else, including 0, negatives or a value already in milliseconds such as 150, falls back to
     * DEFAULT_CONNECTION_TIMEOUT (5000).
     */
    public static HwIDRestClientCall newCall(BaseHttpRequest request, int connectionTimeOut) {
        if (connectionTimeOut > 0 && connectionTimeOut < 100) {
            connectionTimeOut = connectionTimeOut * 1000;
        } else {
            connectionTimeOut = DEFAULT_CONNECTION_TIMEOUT;
        }
        return new HwIDRestClientCall(request, connectionTimeOut);
    }

    /**
     * Entry point for the first hop and re-entry point for each redirect. A null or empty url
     * becomes new URL(""), which throws MalformedURLException, so a redirect without a Location
     * header ends here as a failed response.
     */
    private HwIDResponse realCall(String url) {
        // 3010 stays as the code whenever realCall(host, url) never returns a response, for
        // example when the URL cannot be parsed.
        HwIDResponse response = new HwIDResponse(3010, "");
        String host = "";
        ArrayList<ResultInfo> resultInfos = new ArrayList<ResultInfo>();
        try {
            URL headerUrl = new URL(TextUtils.isEmpty(url) ? "" : url);
            host = headerUrl.getHost();
            LogX.i(TAG, "realCall host:" + host, true);
            LogX.i(TAG, "realCall url: url:" + url, false);
            mRequest.getHeaders();
            response = realCall(host, url);
            LogX.i(TAG, "realCall host:" + host + " OK", true);
            LogX.i(TAG, "realCall url: url:" + url + "OK", false);
        } catch (MalformedURLException e) {
            LogX.i(TAG, "realCall host:" + host + " MalformedURLException", true);
            LogX.e(TAG, "realCall url:" + url + "MalformedURLException", false);
            response.requestException(e);
            // Only the exception class name is recorded. ResultInfo(String) leaves the type at -1,
            // so the serialized entry holds just errMsg.
            resultInfos.add(new ResultInfo(e.getClass().getName()));
        } catch (SessionExpireException e) {
            LogX.i(TAG, "realCall host:" + host + " SessionExpireException", true);
            LogX.e(TAG, "realCall url:" + url + "SessionExpireException", false);
            response.requestException(e);
            resultInfos.add(new ResultInfo(SessionExpireException.class.getName()));
        }
        // Only failures caught here are parsed here. Every other call was already parsed in
        // realCall(host, url), so parseResponse runs once per final hop.
        if (!resultInfos.isEmpty()) {
            response.setResultInfos(resultInfos);
            mRequest.parseResponse(response);
        }
        return response;
    }

    /**
     * Reads the finished request's metrics and stores the host together with the IP that succeeded
     * in Dns.NetWorkKitMemory. A missing layer returns quietly, and every exception is logged and
     * swallowed, so recording never turns a completed request into a failure.
     */
    private void recordDomainAndIP(Submit<String> call) {
        LogX.i(TAG, "recordDomainAndIP", true);
        try {
            RequestExtraInfo requestExtraInfo = call.request().getRequestExtraInfo();
            if (requestExtraInfo == null) {
                return;
            }
            RequestFinishedInfo requestFinishedInfo = requestExtraInfo.getRequestFinishedInfo();
            if (requestFinishedInfo == null) {
                return;
            }
            RequestFinishedInfo.Metrics metrics = requestFinishedInfo.getMetrics();
            if (metrics != null) {
                Dns.NetWorkKitMemory.update(requestFinishedInfo.getHost(), metrics.getSuccessIp());
            }
        } catch (IOException e) {
            LogX.e(TAG, "recordDomainAndIP IOException" + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.e(TAG, "recordDomainAndIP Exception" + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Sends one request and fills response from the result. The method is GET when getHttpMethod
     * equals GET ignoring case; every other method goes through post with body. Errors inside the
     * send block leave only as IOException: socket timeouts are rethrown with a fixed message,
     * other IO errors are rethrown as they are, and any other exception is wrapped.
     */
    private void requestRestClient(String host, String url, String body, HwIDResponse response, HostIpInfo hostIpInfo)
            throws IOException, SessionExpireException {
        HwIDRestClientService hwIDRestClientService =
                HwIDResetClientManager.getInstance().getHwIDRestClientService();
        S.a_2 builder = new S.a_2();
        builder.b(url);
        if ("GET".equalsIgnoreCase(mRequest.getHttpMethod())) {
            builder = new S.a_2();
            builder.b(url);
            builder.b();
        }
        addPostHeader(builder);
        // host comes from the URL parsed in realCall(url), so on a redirect it follows the host of
        // the new Location.
        builder.a("Host", host);
        try {
            LogX.i(TAG,
                    "HwIDResetClientManager init " + "mConnectionTimeOut:" + mConnectionTimeOut, true);
            // This map is the only header set handed to the service below, so whatever the loop
            // collects is what gets sent.
            HashMap<String, String> headers = new HashMap<String, String>();
            for (String name : builder.a().e()
                    .a()) {
                headers.put(name, builder.a().e()
                        .b(name));
            }
            ClientConfiguration configuration = null;
            // A ClientConfiguration is built only when this call's timeout differs from the
            // manager default, and it sets the connect and read timeouts to the same value. With
            // null, the service overloads without a configuration are used. Example: newCall(req,
            // 10) gives 10000 here.
            if (mConnectionTimeOut != HwIDResetClientManager.getInstance().getDefaultConnectionTimeout()) {
                configuration =
                        new ClientConfiguration.Builder().connectTimeout(mConnectionTimeOut)
                                .readTimeout(mConnectionTimeOut).build();
            }
            Response restClientHttpResponse;
            response.setBeginTime();
            if ("GET".equalsIgnoreCase(mRequest.getHttpMethod())) {
                if(configuration != null){
                    Submit<String> call = hwIDRestClientService.get(url, headers,configuration);
                    restClientHttpResponse = call.execute();
                    // Domain and IP recording happens only after execute returns normally; a
                    // throwing execute skips it.
                    recordDomainAndIP(call);
                }else{
                    Submit<String> call = hwIDRestClientService.get(url, headers);
                    restClientHttpResponse = call.execute();
                    recordDomainAndIP(call);
                }

            } else {
                if(configuration != null){
                    Submit<String> call =
                            hwIDRestClientService.post(url, headers, body,configuration);
                    restClientHttpResponse = call.execute();
                    recordDomainAndIP(call);
                }else{
                    Submit<String> call = hwIDRestClientService.post(url, headers, body);
                    restClientHttpResponse = call.execute();
                    recordDomainAndIP(call);
                }
            }
            // response is filled only on a normal return. On any exception it keeps the 3010 code
            // it was created with, plus the begin time.
            response.parseRestClientHttpResponse(restClientHttpResponse);
            LogX.i(TAG, "aCall.execute success", true);
        } catch (SocketTimeoutException e) {
            LogX.e(TAG,
                    "aCall.execute SocketTimeoutException" + e.getClass().getSimpleName(), true);
            // The replacement exception carries a fixed message, so the original detail message is
            // not passed on.
            throw new SocketTimeoutException("SocketTimeoutException");
        } catch (IOException e) {
            LogX.e(TAG, "aCall.execute IOException" + e.getClass().getSimpleName(), true);
            throw e;
        } catch (Exception e) {
            LogX.e(TAG, "aCall.execute Exception" + e.getClass().getSimpleName(), true);
            // Example: a NullPointerException becomes IOException("NullPointerException"), which
            // realCall(host, url) then records like any network failure.
            throw new IOException(e.getClass().getSimpleName());
        }

    }

    /**
     * Returns null after logging for any request that is neither GwHttpRequest nor UPHttpRequest,
     * so callers must check the result. For UPHttpRequest the times are set on the wrapped
     * HttpRequest, not on the wrapper.
     */
    public HwIDResponse execute() {
        String url = mRequest.getReqUrl();
        HwIDResponse response = null;
        if (mRequest instanceof GwHttpRequest) {
            GwHttpRequest request = (GwHttpRequest) mRequest;
            request.setReqTime(BaseUtil.getTimeString());
            // The response time is set after realCall returns, so it spans every redirect hop.
            response = realCall(url);
            request.setRspTime(BaseUtil.getTimeString());
        } else if (mRequest instanceof UPHttpRequest) {
            HttpRequest request = ((UPHttpRequest) mRequest).getRequest();
            request.setReqTime(BaseUtil.getTimeString());
            response = realCall(url);
            request.setRspTime(BaseUtil.getTimeString());
        } else {
            LogX.e(TAG,
                    "can not support http request:"
                            + mRequest.getClass()
                            .getCanonicalName(),
                    true);
        }
        return response;
    }

    /**
     * Performs one hop. rc starts at 3010 and is replaced only after requestRestClient returns, so
     * a request that throws is never taken for a redirect in the finally block.
     */
    private HwIDResponse realCall(String host, String url) throws MalformedURLException, SessionExpireException {
        int rc = 3010;
        HwIDResponse response = new HwIDResponse(3010, "");// io error default
        // Parsed to read the query for redirect forwarding. A bad url throws here, before the try,
        // straight back to realCall(url) without running the finally block.
        URL _url = new URL(url);
        ArrayList<HostIpInfo> hostIpInfos = new ArrayList<HostIpInfo>();
        HostIpInfo hostIpInfo = new HostIpInfo("", "");
        try {

            requestRestClient(host, url, mRequest.getNetWorkKitBody(), response,
                    hostIpInfo);
            rc = response.getHttpStatusCode();
            LogX.i(TAG, "realCall response code:" + rc, true);
            // The original query is appended to Location unless Location already contains it.
            // Example: with query k=1, a Location of p becomes p?k=1, and a Location of p?z=2
            // becomes p?z=2&k=1.
            if (isRedirectCode(rc)) {
                String newUrl = response.getHeaderField("Location");
                String query = _url.getQuery();
                if (newUrl != null && query != null && !newUrl.contains(query)) {
                    newUrl = newUrl + (newUrl.contains("?") ? "&" : "?") + query;
                }
                // The next hop runs through realCall(String), and its response is returned. This
                // hop's finally block still runs first: it records request times for this hop's
                // response but skips parseResponse because rc is a redirect code.
                HwIDResponse redirectResponse = realCall(newUrl);
                return redirectResponse;
            }

        } catch (MalformedURLException e) {
            LogX.e(TAG, "realCall MalformedURLException" + e.getClass().getSimpleName(), true);
            throw e;
        } catch (SessionExpireException e) {
            LogX.e(TAG, "realCall SessionExpireException" + e.getClass().getSimpleName(), true);
            throw e;
        } catch (Exception e) {
            // Any other failure, including the IOExceptions from requestRestClient, is stored on
            // response instead of thrown. The IP that DnsUtil gives for url and the exception
            // class name are stored with it.
            LogX.e(TAG, "realCall exception" + e.getClass().getSimpleName(), true);
            hostIpInfo.setHostIp(DnsUtil.getIPByURLInNetWorkKit(url));
            hostIpInfo.setErrorMsg(e.getClass().getName());
            hostIpInfos.add(hostIpInfo);
            response.requestException(e);
        } finally {
            response.setOpenConnTime();
            response.setElapseTime();
            response.setRequestIp(hostIpInfo.getHostIp());
            // On failure the host-IP list is attached, and parseResponse runs after
            // recordRequestTimes with an empty ResultInfo list. On success it runs before
            // recordRequestTimes. For a redirect it does not run here, so it runs at most once per
            // hop.
            if (response.getException() != null) {
                response.setHostIpInfos(hostIpInfos);
            } else if (!isRedirectCode(rc)) {
                mRequest.parseResponse(response);
            }
            mRequest.recordRequestTimes(response);
            if (response.getException() != null) {
                response.setResultInfos(new ArrayList<ResultInfo>());
                mRequest.parseResponse(response);
            }
        }
        LogX.i(TAG, "realCall return response", true);
        return response;
    }

    /**
     * Only these four codes count as redirects; 308 and every other 3xx code is parsed as a final
     * response.
     */
    private boolean isRedirectCode(int rspCode) {
        return rspCode == 302 || rspCode == 301 || rspCode == 303 || rspCode == 307;
    }
}
