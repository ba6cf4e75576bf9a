/*
 * Runs one HTTP request described by a BaseHttpRequest through the shared rest-client service and
 * turns the outcome into an HnIDResponse. A caller builds an instance with newCall and then calls
 * execute. execute first asks the throttling manager whether the calling client, package and URL
 * path are throttled, then stamps request and response times around realCall(url). realCall(url)
 * extracts the host and delegates to realCall(host, url), which sends through requestRestClient,
 * follows 301/302/303/307 redirects by re-entering realCall(url) with the Location header, and
 * hands the result to the request's parseResponse. The static methods forward CAG setup and
 * queries to HnIDResetClientManager.
 */
package com.hihonor.hnid.common.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.cloudservice.framework.network.restclient.Response;
import com.hihonor.cloudservice.framework.network.restclient.Submit;
import com.hihonor.cloudservice.framework.network.restclient.hianalytics.RequestFinishedInfo;
import com.hihonor.cloudservice.framework.network.restclient.hnhttp.ClientConfiguration;
import com.hihonor.cloudservice.framework.network.restclient.hnhttp.RequestExtraInfo;
import com.hihonor.hnid.common.model.http.HnIDThrottlingManager;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.UPHttpRequest;
import com.hihonor.hnid.common.model.http.opengw.request.GwHttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

public class HnIDRestClientCall {
    private static final String TAG = "HnIDRestClientCall";

    /**
     * Milliseconds; newCall falls back to this when no timeout is given or the given seconds value
     * is out of range.
     */
    private static final int DEFAULT_CONNECTION_TIMEOUT = 5000;

    /**
     * Supplies URL, method, headers and body for the call, and parses and records each response
     * produced here.
     */
    private BaseHttpRequest mRequest;

    /**
     * Connect and read timeout in milliseconds; requestRestClient compares it with the manager's
     * default to decide whether a per-call ClientConfiguration is needed.
     */
    private int mConnectionTimeOut;

    private HnIDRestClientCall(BaseHttpRequest request, int connectionTimeout) {
        mRequest = request;
        mConnectionTimeOut = connectionTimeout;
    }

    /**
     * Copies every request header onto the builder with header(), which replaces any earlier value
     * under the same name; a null or empty header map adds nothing.
     */
    private void addPostHeader(Request.Builder builder) throws SessionExpireException {
        if (builder == null) {
            LogX.e(TAG, "addPostHeader builder == null", true);
            return;
        }
        Map<String, String> postParamMap = mRequest.getHeaders();
        // reset head
        if ((postParamMap != null) && (postParamMap.size() > 0)) {
            Iterator<Map.Entry<String, String>> pIt = postParamMap.entrySet().iterator();
            while (pIt.hasNext()) {
                Map.Entry<String, String> pEntry = pIt.next();
                builder.header(pEntry.getKey(), pEntry.getValue());
            }
        }
    }

    /**
     * disableCag
     *
     */
    public static void disableCag() {
        HnIDResetClientManager.getInstance().disableCag();
    }

    /**
     * getThrottlingDefaultResults
     *
     * @return throttled response
     */
    @NonNull
    private HnIDResponse getThrottlingDefaultResults() {
        // Builds a 429 response without touching the network. For UP requests the wrapped
        // HttpRequest decodes it, so callers get the same parsed shape as a real reply; gateway
        // requests get the raw response.
        HnIDResponse response = new HnIDResponse(429, "");
        response.setErrorMsg("Throttling causes the access server return error");

        if (mRequest instanceof UPHttpRequest) {
            UPHttpRequest upRequest = (UPHttpRequest) mRequest;
            HttpRequest request = upRequest.getRequest();
            if (request != null) {
                request.decode(response);
            }
        }

        return response;
    }

    /**
     * initing cag server
     *
     * @param configDomain config domain
     */
    public static void initCag(String configDomain) {
        LogX.i(TAG, "configdomain:" + configDomain, true);
        HnIDResetClientManager.getInstance().initCag(configDomain);
    }

    /**
     * Only 301, 302, 303 and 307 count as redirects; any other code, including other 3xx values,
     * is treated as final and parsed.
     */
    private boolean isRedirectCode(int responseCode) {
        if (responseCode == 302
            || 301 == responseCode
            || 303 == responseCode
            || 307 == responseCode) {
            return true;
        }
        return false;
    }

    public static boolean needInitCag() {
        return HnIDResetClientManager.getInstance().needInitCag();
    }

    /**
     * create HnIDRestClientCall object by BaseHttpRequest
     *
     * @param request BaseHttpRequest object
     * @param connectionTimeOut set connection time out value
     * @return HnIDRestClientCall object
     */
    public static HnIDRestClientCall newCall(BaseHttpRequest request, int connectionTimeOut) {
        // The argument is in seconds: values 1 to 99 are scaled to milliseconds, e.g. 30 becomes
        // 30000, while 0, negatives and 100 or more fall back to 5000.
        int timeout = DEFAULT_CONNECTION_TIMEOUT;
        if (connectionTimeOut > 0 && connectionTimeOut < 100) {
            timeout = connectionTimeOut * 1000;
        }
        return new HnIDRestClientCall(request, timeout);
    }

    /**
     * Entry for one URL, also re-entered for each redirect target. It starts from a 3010
     * placeholder response, which is what gets returned when the URL or session check fails before
     * any reply exists.
     */
    private HnIDResponse realCall(String url) {
        HnIDResponse response;
        String host = "";
        response = new HnIDResponse(3010, "");
        ArrayList<ResultInfo> resultInfos = new ArrayList<ResultInfo>();

        try {
            // An empty or null url is turned into "" for URL, which throws MalformedURLException,
            // so the call ends here without a network attempt.
            host = new URL(TextUtils.isEmpty(url) ? "" : url).getHost();
            LogX.i(TAG, "realCall host:" + host, true);
            LogX.i(TAG, "realCall url: url:" + url, false);
            // get all head
            mRequest.getHeaders();
            response = realCall(host, url);
            LogX.i(TAG, "realCall host:" + host + " OK", true);
            LogX.i(TAG, "realCall url: url:" + url + "OK", false);
        } catch (MalformedURLException e) {
            LogX.i(TAG, "realCall host:" + host + " MalformedURLException", true);
            LogX.e(TAG, "realCall url:" + url + "MalformedURLException", false);
            response.requestException(e);
            resultInfos.add(new ResultInfo(e.getClass().getName()));
        } catch (SessionExpireException e) {
            LogX.i(TAG, "realCall host:" + host + " SessionExpireException", true);
            LogX.e(TAG, "realCall url:" + url + "SessionExpireException", false);
            response.requestException(e);
            resultInfos.add(new ResultInfo(e.getClass().getName()));
        }
        // Only failures caught here are parsed at this level; every other call was already parsed
        // inside the host-level realCall.
        if (!resultInfos.isEmpty()) {
            // The list holds one entry naming the caught exception class, e.g.
            // java.net.MalformedURLException, and the request parses the placeholder response with
            // it.
            response.setResultInfos(resultInfos);
            mRequest.parseResponse(response);
        }
        return response;
    }

    /**
     * Saves the host and the IP that actually served the request, taken from the finished-request
     * metrics, into Dns.NetWorkKitMemory. Every failure here is only logged, so a reply that
     * already arrived is never lost because metrics are missing.
     */
    private void recordDomainAndIP(Submit<String> submit) {
        LogX.i(TAG, "recordDomainAndIP", true);
        try {
            RequestExtraInfo extra = submit.request().getRequestExtraInfo();
            if (extra != null) {
                RequestFinishedInfo finishInfo = extra.getRequestFinishedInfo();
                if (finishInfo != null) {
                    RequestFinishedInfo.Metrics mrc = finishInfo.getMetrics();
                    if (mrc != null) {
                        Dns.NetWorkKitMemory.update(finishInfo.getHost(), mrc.getSuccessIp());
                    }
                }
            }
        } catch (IOException e) {
            LogX.e(TAG, "recordDomainAndIP IOException" + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.e(TAG, "recordDomainAndIP Exception" + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Builds the header map, picks GET or POST and the client configuration, executes
     * synchronously and fills response through parseRestClientHttpResponse. SessionExpireException
     * from addPostHeader is thrown before the try block and passes through unchanged. Inside the
     * try block, every failure reaches the caller as an IOException or SocketTimeoutException.
     */
    private void requestRestClient(String host, String url, String content,
        HnIDResponse response, HostIpInfo info)throws IOException, SessionExpireException {
        HnIDRestClientService service = HnIDResetClientManager.getInstance()
            .getHnIDRestClientService();

        // For methods other than GET the builder keeps its default method; the builder is only
        // used to collect headers, and the method is chosen again when the service is called.
        Request.Builder builder = new Request.Builder().url(url);
        if ("GET".equalsIgnoreCase(mRequest.getHttpMethod())) {
            builder = new Request.Builder().url(url).get();
        }
        addPostHeader(builder);
        // Host is set from the parsed URL so it matches the URL actually requested, which matters
        // when realCall(url) is re-entered for a redirect to another host.
        builder.addHeader("Host", host);
        try {
            LogX.i(TAG, "HnIDResetClientManager init mConnectionTimeOut:" + mConnectionTimeOut,
                true);
            // Building the OkHttp Request is only a way to read back the normalized header list;
            // Headers.get keeps the last value for a name that occurs more than once.
            Headers headers = builder.build().headers();
            HashMap<String, String> headerMap = new HashMap<>();
            for (String headerName : headers.names()) {
                headerMap.put(headerName, headers.get(headerName));
            }
            ClientConfiguration tempConfiguration = null;
            // A per-call ClientConfiguration is attached only when this call's timeout differs
            // from the manager's default, e.g. 30000 against a different default; an equal value
            // reuses the service's own settings.
            int defaultConnTime = HnIDResetClientManager.getInstance().getDefaultConnectionTimeout();
            if (mConnectionTimeOut != defaultConnTime) {
                tempConfiguration = new ClientConfiguration.Builder().connectTimeout(mConnectionTimeOut)
                    .readTimeout(mConnectionTimeOut)
                    .build();
            }
            Response resp;
            Submit<String> aCall;
            // The begin time is stamped right before execution, so the timing recorded later
            // starts at the network call and not at header building.
            response.setBeginTime();
            if ("GET".equalsIgnoreCase(mRequest.getHttpMethod())) {
                if (tempConfiguration != null) {
                    aCall = service.get(url, headerMap, tempConfiguration);
                    resp = aCall.execute();
                    // The domain and IP are recorded only after execute returns; a thrown
                    // exception skips recording.
                    recordDomainAndIP(aCall);
                } else {
                    aCall = service.get(url, headerMap);
                    resp = aCall.execute();
                    recordDomainAndIP(aCall);
                }
            } else {
                if (tempConfiguration != null) {
                    aCall = service.post(url, headerMap, content, tempConfiguration);
                    resp = aCall.execute();
                    recordDomainAndIP(aCall);
                } else {
                    aCall = service.post(url, headerMap, content);
                    resp = aCall.execute();
                    recordDomainAndIP(aCall);
                }
            }
            response.parseRestClientHttpResponse(resp);
            LogX.i(TAG, "aCall.execute success", true);
        } catch (SocketTimeoutException e) {
            LogX.e(TAG, "aCall.execute SocketTimeoutException" + e.getClass().getSimpleName(), true);
            // Rethrown as a new SocketTimeoutException with a fixed message, so the class name
            // that realCall(host, url) logs and stores still marks a timeout.
            throw new SocketTimeoutException("SocketTimeoutException");
        } catch (IOException e) {
            LogX.e(TAG, "aCall.execute IOException" + e.getClass().getSimpleName(), true);
            throw e;
        } catch (Exception e) {
            LogX.e(TAG, "aCall.execute Exception" + e.getClass().getSimpleName(), true);
            // Runtime failures from the framework are wrapped in an IOException carrying only the
            // original class name.
            throw new IOException(e.getClass().getSimpleName());
        }
    }

    /**
     * check throttling
     *
     * @return need throttling or not
     */
    private boolean throttleCheck(String url) {
        String clientId = "";
        String packageName = "";
        if (mRequest instanceof GwHttpRequest) {
            GwHttpRequest gwHttpRequest = (GwHttpRequest) mRequest;
            clientId = gwHttpRequest.getCallingClientId();
            packageName = gwHttpRequest.getCallingPackageName();
        } else if (mRequest instanceof UPHttpRequest) {
            UPHttpRequest upRequest = (UPHttpRequest) mRequest;
            HttpRequest httpRequest = upRequest.getRequest();
            if (httpRequest != null) {
                clientId = httpRequest.getCallingClientId();
                packageName = httpRequest.getCallingPackageName();
            }
        }
        String currentPath = "";
        try {
            if (!TextUtils.isEmpty(url)) {
                currentPath = new URL(url).getPath();
            }
        } catch (MalformedURLException e) {
            LogX.e(TAG, "throttleCheck->MalformedURLException", true);
        }

        return HnIDThrottlingManager.getInstance()
            .needThrottled(clientId, packageName, currentPath);
    }

    /**
     * execute http task
     *
     * @return response, or null for an unsupported request type
     */
    public HnIDResponse execute() {
        // Returns null for request types that are neither gateway nor UP requests; throttling is
        // checked before that type test, so any type can receive the 429 result.
        HnIDResponse response = null;
        String url;

        url = mRequest.getReqUrl();
        if (throttleCheck(url)) {
            LogX.i(TAG, "requests are throttled!", true);
            return getThrottlingDefaultResults();
        }

        if (mRequest instanceof GwHttpRequest) {
            GwHttpRequest gwHttpRequest = (GwHttpRequest) mRequest;
            // Request and response times bracket the whole realCall, including any redirect hops.
            gwHttpRequest.setReqTime(BaseUtil.getTimeString());
            response = realCall(url);
            gwHttpRequest.setRspTime(BaseUtil.getTimeString());
        } else if (mRequest instanceof UPHttpRequest) {
            UPHttpRequest upRequest = (UPHttpRequest) mRequest;
            HttpRequest request = upRequest.getRequest();
            request.setReqTime(BaseUtil.getTimeString());
            response = realCall(url);
            request.setRspTime(BaseUtil.getTimeString());
        } else {
            LogX.e(TAG, "can not support http request:"
                + mRequest.getClass().getCanonicalName(), true);
        }
        return response;
    }

    /**
     * create HnIDRestClientCall object by BaseHttpRequest
     *
     * @param request BaseHttpRequest object
     * @return HnIDRestClientCall object
     */
    public static HnIDRestClientCall newCall(BaseHttpRequest request) {
        // Uses the 5000 ms default directly, without the seconds conversion done by the other
        // overload.
        return new HnIDRestClientCall(request, DEFAULT_CONNECTION_TIMEOUT);
    }

    /**
     * Sends one attempt to url with host as the Host header. On success with a non-redirect code,
     * the request parses the response. On a redirect code, the Location target is fetched through
     * realCall(url) and that result is returned; this attempt's finally block still records timing
     * and the request count but skips parsing. Other exceptions are stored on the response
     * together with the IP that failed, then parsed with an empty ResultInfo list.
     * MalformedURLException and SessionExpireException are rethrown for realCall(url) to handle.
     */
    private HnIDResponse realCall(String host, String url) throws MalformedURLException,
        SessionExpireException {
        HnIDResponse response = new HnIDResponse(3010, "");
        // Parsed up front so the original query string can be reused for redirects; a malformed
        // url throws here before any request.
        URL realServerURL = new URL(url);
        ArrayList<HostIpInfo> hostIpInfoList = new ArrayList<HostIpInfo>();
        HostIpInfo hostIpInfo = new HostIpInfo("", "");
        // Stays 3010 when the request throws, so the redirect checks in the finally block are
        // false in that case.
        int responseCode = 3010;
        try {
            requestRestClient(host, url, mRequest.getNetWorkKitBody(), response, hostIpInfo);
            responseCode = response.getHttpStatusCode();
            LogX.i(TAG, "realCall response code:" + responseCode, true);

            if (isRedirectCode(responseCode)) { // if result is 30x try again
                String location = response.getHeaderField("Location");
                String query = realServerURL.getQuery();
                if (location != null && query != null && !location.contains(query)) {
                    location += (location.contains("?") ? "&" : "?") + query;
                }

                // Redirect hops go through realCall(url), not execute, so they are not
                // throttle-checked again.
                HnIDResponse redirectResponse = realCall(location);
                return redirectResponse;
            }
        } catch (MalformedURLException e) {
            LogX.e(TAG, "realCall MalformedURLException" + e.getClass().getSimpleName(), true);
            throw e;
        } catch (SessionExpireException e) {
            LogX.e(TAG, "realCall SessionExpireException" + e.getClass().getSimpleName(), true);
            throw e;
        } catch (Exception e) {
            LogX.e(TAG, "realCall exception" + e.getClass().getSimpleName(), true);
            // The IP is looked up for the failed url so the failure is reported together with the
            // address that was tried.
            hostIpInfo.setHostIp(DnsUtil.getIPByURLInNetWorkKit(url));
            hostIpInfo.setErrorMsg(e.getClass().getName());
            hostIpInfoList.add(hostIpInfo);
            response.requestException(e);
        } finally {
            response.setOpenConnTime();
            response.setElapseTime();
            response.setRequestIp(hostIpInfo.getHostIp());
            // A response without an exception is parsed here unless it was a redirect; failed
            // responses instead get the list of host IPs that failed.
            if (response.getException() == null) {
                if (!isRedirectCode(responseCode)) {
                    mRequest.parseResponse(response);
                }
            } else {
                response.setHostIpInfos(hostIpInfoList);
            }

            mRequest.recordRequestTimes(response);
            // Failed attempts are parsed only after recordRequestTimes, with an empty ResultInfo
            // list.
            if (response.getException() != null) {
                response.setResultInfos(new ArrayList<ResultInfo>());
                mRequest.parseResponse(response);
            }
        }

        LogX.i(TAG, "realCall return response", true);
        return response;
    }
}
