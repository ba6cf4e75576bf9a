/*
 * Sends one HTTP request for a BaseHttpRequest over OkHttp and returns an HnIDResponse. execute
 * first asks the throttling manager whether to block the call, and if so returns a 429 result
 * without any network access. Otherwise it stamps the request and response times around
 * realCall(reqUrl). That method walks the DNS types in Dns.TYPE.SYS_FIRST order, and for each type
 * the three-argument realCall tries every resolved IP until an attempt no longer asks for a retry.
 * IPs that fail are dropped from DnsUtil and IPs that succeed are saved there. Redirects re-enter
 * realCall(reqUrl) with the Location URL, and the exceptions from each IP and DNS type are
 * gathered into ResultInfo records.
 */
package com.hihonor.hnid.common.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.hnid.common.context.ApplicationContext;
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
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 实现http请求操作
 *
 */
public class HttpsCall {
    private static final String TAG = "HttpsCall";

    /**
     * The request being sent; it supplies the URL, method, body and headers, and is told about
     * each parsed response and each timing record.
     */
    private BaseHttpRequest mRequest;

    /**
     * Passed unchanged to HnIdOkHttpClient.getOkHttpClient when the client is obtained.
     */
    private int mConnectionTimeOut;

    private HttpsCall(BaseHttpRequest request, int connectionTimeOut) {
        mRequest = request;
        mConnectionTimeOut = connectionTimeOut;
    }

    /**
     * 添加http头
     *
     * @param builder 请求构造
     * @throws SessionExpireException SessionExpireException
     */
    private void addPostHeader(Request.Builder builder) throws SessionExpireException {
        if (builder == null) {
            LogX.e(TAG, "addPostHeader builder == null", true);
            return;
        }

        // builder.header replaces any existing value for the same name, so each key gets one
        // value; a null or empty map adds nothing.
        Map<String, String> headers = mRequest.getHeaders();
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
    }

    @NonNull
    private HnIDResponse getThrottlingDefaultResults() {
        // Builds a 429 response without touching the network, so callers see a throttling status
        // in place of a server reply.
        HnIDResponse hnIDResponse = new HnIDResponse(
                HttpStatus.HN_USE_THROTTLING_STRATEGY, "");
        hnIDResponse.setErrorMsg("Throttling causes the access server return error");
        // Only UPHttpRequest wraps an HttpRequest that can decode this result; other request types
        // get the bare response.
        if (mRequest instanceof UPHttpRequest) {
            HttpRequest request = ((UPHttpRequest) mRequest).getRequest();
            if (request != null) {
                request.decode(hnIDResponse);
            }
        }
        return hnIDResponse;
    }

    private boolean isRedirectCode(int statusCode) {
        // Covers 301, 302, 303 and 307; 300, 304 and 305 are not treated as redirects.
        return statusCode == HttpStatus.HN_MOVED_TEMPORARILY
                || statusCode == HttpStatus.HN_MOVED_PERMANENTLY
                || statusCode == HttpStatus.HN_SEE_OTHER
                || statusCode == HttpStatus.HN_TEMPORARY_REDIRECT;
    }

    /**
     * 创建执行http/https请求
     *
     * @param request           request
     * @param connectionTimeOut 超时时长
     * @return HttpsCall
     */
    public static HttpsCall newCall(BaseHttpRequest request, int connectionTimeOut) {
        return new HttpsCall(request, connectionTimeOut);
    }

    /**
     * 提供多IP重试的网络请求
     *
     * @param reqUrl reqUrl
     * @return HnIDResponse 返回结果
     */
    private HnIDResponse realCall(String reqUrl) {
        // 3010 is the default status, and it stays on the response if no DNS type yields any IPs.
        int resultType = 3010;
        HnIDResponse response = new HnIDResponse(resultType, "");
        ArrayList<ResultInfo> resultInfos = new ArrayList<>();

        try {
            // An empty or null reqUrl becomes new URL(""), which throws MalformedURLException and
            // is recorded in the catch below.
            String host = (new URL(TextUtils.isEmpty(reqUrl) ? "" : reqUrl)).getHost();

            mRequest.getHeaders();
            if (!TextUtils.isEmpty(host)) {
                // DNS types are tried in SYS_FIRST order. A type with no IPs is skipped without
                // touching response.
                for (int t : Dns.TYPE.SYS_FIRST) {
                    //尝试请求的IP列表
                    ArrayList<String> ipList;
                    try {
                        // Each DNS type gets a fresh IP list; a type that resolves to nothing is
                        // skipped and leaves response untouched.
                        ipList = DnsUtil.getIPListByHost(host, t);
                        if (ipList.isEmpty()) {
                            continue;
                        }
                        // Each DNS type replaces response, so the result of the last type tried is
                        // the one returned.
                        response = realCall(host, reqUrl, ipList);
                        // A ResultInfo is recorded for a type only when its final IP attempt ended
                        // in an exception.
                        if (response.getException() != null) {
                            resultInfos.add(new ResultInfo(t, response.getHostIpInfos()));
                        }

                        // The loop stops at the first type whose response does not ask for a
                        // retry, so a successful answer ends the DNS fallback.
                        if (!response.retry()) {
                            break;
                        }

                    // 域名解析失败时记录异常信息，继续尝试下一种解析方式
                    } catch (UnknownHostException e) {
                        // The exception is set on the response from an earlier type, or on the
                        // default 3010 response if no type has run yet.
                        response.requestException(e);
                        resultInfos.add(new ResultInfo(t, e.getClass().getName()));
                        mRequest.recordRequestTimes(response);
                    }
                }
            }

        } catch (MalformedURLException e) {
            LogX.e(TAG, "MalformedURLException", true);
            response.requestException(e);
            resultInfos.add(new ResultInfo(e.getClass().getName()));
        } catch (SessionExpireException e) {
            LogX.e(TAG, "SessionExpireException", true);
            response.requestException(e);
            resultInfos.add(new ResultInfo(e.getClass().getName()));
        }

        // Successful responses were already parsed per IP, so only failed runs get the collected
        // ResultInfo list and a parse here.
        if (response.getException() != null) {
            response.setResultInfos(resultInfos);
            mRequest.parseResponse(response);
        }

        return response;
    }

    private void requestOkHttp3(String url4IP, String reqUrl, RequestBody mRequestBody,
                                HnIDResponse hnIDResponse) throws IOException, SessionExpireException {
        // The null-body check runs before the method check, so even a GET fails with an
        // IOException when getOkHttpBody() returns null.
        if (mRequestBody == null) {
            LogX.i(TAG, "requestBody == null", true);
            throw new IOException();
        }
        URL mUrl = new URL(reqUrl);
        Request.Builder requestBuilder = new Request.Builder()
                .url(mUrl)
                .post(mRequestBody);

        // For GET the POST builder is discarded and rebuilt without a body.
        if ("GET".equalsIgnoreCase(mRequest.getHttpMethod())) {
            requestBuilder = new Request.Builder()
                    .url(mUrl)
                    .get();
        }

        addPostHeader(requestBuilder);
        // Added after the request's own headers with addHeader, so the caller's headers do not
        // overwrite it.
        requestBuilder.addHeader("Host", url4IP);
        Response response = null;
        Request request;
        try {
            request = requestBuilder.build();
            LogX.i(TAG, "requestOkHttp3 request:" + request,
                    BaseUtil.isDebug(ApplicationContext.getInstance().getContext()));

            // The client is looked up by the host name passed in as url4IP, together with the
            // timeout.
            OkHttpClient okHttpClient = HnIdOkHttpClient.getOkHttpClient(url4IP, mConnectionTimeOut, false);
            Call aCall = okHttpClient.newCall(request);
            response = aCall.execute();
            // The response is parsed before the finally block closes it, so the body is read while
            // it is still open.
            hnIDResponse.parseOkHttpResponse(response);
            LogX.i(TAG, "aCall.execute success", true);

        } catch (SocketTimeoutException exception) {
            // Evicts all pooled connections of that same client after a timeout, so the next
            // attempt cannot reuse a stalled connection.
            HnIdOkHttpClient.getOkHttpClient(url4IP, mConnectionTimeOut, false).connectionPool().evictAll();
            LogX.i(TAG, "aCall.execute SocketTimeoutException"
                    + exception.getClass().getSimpleName(), true);
            throw new SocketTimeoutException("SocketTimeoutException");
        } catch (IOException exception) {
            LogX.i(TAG, "aCall.execute IOException"
                    + exception.getClass().getSimpleName(), true);
            throw exception;
        } catch (Exception exception) {
            LogX.i(TAG, "aCall.execute Exception"
                    + exception.getClass().getSimpleName(), true);
            // Non-IO failures are rethrown as IOException carrying only the simple class name, so
            // the caller's generic catch handles them as a failed IP.
            throw new IOException(exception.getClass().getSimpleName());
        } finally {
            try {
                if (response != null) {
                    response.close();
                }
            } catch (Exception exception) {
                LogX.i(TAG, "okHttpResponse close Exception"
                        + exception.getClass().getSimpleName(), true);
            }
        }
    }

    private boolean throttleCheck(String reqUrl) {
        // Request types that are neither GwHttpRequest nor UPHttpRequest are checked with an empty
        // client id and package name.
        String callingClientId ="";
        String callingPackageName="";
        if (mRequest instanceof GwHttpRequest) {
            GwHttpRequest gwRequest = (GwHttpRequest) mRequest;
            callingClientId = gwRequest.getCallingClientId();
            callingPackageName = gwRequest.getCallingPackageName();
        } else if (mRequest instanceof UPHttpRequest) {
            HttpRequest httpRequest = ((UPHttpRequest) mRequest).getRequest();
            if (httpRequest != null) {
                callingClientId = httpRequest.getCallingClientId();
                callingPackageName = httpRequest.getCallingPackageName();
            }
        }
        String path = "";
        try {
            if (!TextUtils.isEmpty(reqUrl)) {
                // A malformed or empty URL leaves the path empty, and the throttle check still
                // runs with it.
                path = (new URL(reqUrl)).getPath();
            }
        } catch (MalformedURLException e) {
            LogX.e(TAG, "throttleCheck->MalformedURLException", true);
        }

        return HnIDThrottlingManager.getInstance()
                .needThrottled(callingClientId, callingPackageName, path);
    }

    /**
     * execute
     *
     * @return HnIDResponse 返回结果
     */
    public HnIDResponse execute() {
        String reqUrl = mRequest.getReqUrl();
        // A throttled call returns at once: no request times are stamped and no DNS lookup
        // happens.
        if (throttleCheck(reqUrl)) {
            LogX.i(TAG, "requests are throttled!", true);
            return getThrottlingDefaultResults();
        }

        HnIDResponse hnIDResponse = null;
        // Request and response times are stamped on the concrete request object around the whole
        // multi-IP call.
        if (mRequest instanceof GwHttpRequest) {
            GwHttpRequest gwHttpRequest = (GwHttpRequest) mRequest;
            gwHttpRequest.setReqTime(BaseUtil.getTimeString());
            hnIDResponse = realCall(reqUrl);
            gwHttpRequest.setRspTime(BaseUtil.getTimeString());
        } else if (mRequest instanceof UPHttpRequest) {
            HttpRequest httpRequest = ((UPHttpRequest) mRequest).getRequest();
            httpRequest.setReqTime(BaseUtil.getTimeString());
            hnIDResponse = realCall(reqUrl);
            httpRequest.setRspTime(BaseUtil.getTimeString());
        } else {
            // Unsupported request types are logged and the method returns null.
            LogX.e(TAG, "can not support http request:"
                    + mRequest.getClass().getCanonicalName(), true);
        }
        return hnIDResponse;
    }

    private HnIDResponse realCall(String host, String reqUrl, ArrayList<String> hostIPList)
            throws MalformedURLException, SessionExpireException {
        HnIDResponse response = new HnIDResponse(3010, "");
        // An empty list returns the default 3010 response without any attempt.
        if (hostIPList.isEmpty()) {
            LogX.i(TAG, "hostIPList is empty", true);
            return response;
        }
        URL url = new URL(reqUrl);

        ArrayList<HostIpInfo> hostIPInfos = new ArrayList<>();
        // 最近一次请求得到的状态码，跨IP重试时保留
        int responseCode = 3010;
        for (String ip : hostIPList) {
            HnIDResponse redirectResponse = null;
            response.setBeginTime();

            try {
                // The exception left by the previous IP is cleared, because the same response
                // object is reused for each attempt.
                response.requestException(null);

                // The host name is passed as url4IP, so the Host header and client lookup use the
                // host; ip itself is recorded on the response and used for the DnsUtil updates.
                requestOkHttp3(host, reqUrl, mRequest.getOkHttpBody(), response);
                responseCode = response.getHttpStatusCode();
                LogX.i(TAG, "Call response code:" + responseCode, true);
                if (isRedirectCode(responseCode)) {
                    String redirectUrl = response.getHeaderField("Location");
                    String query = url.getQuery();
                    // The original query is added when Location lacks it; for query x=1, Location
                    // /a becomes /a?x=1, and Location /a?y=2 becomes /a?y=2&x=1.
                    if (redirectUrl != null && query != null && !redirectUrl.contains(query)) {
                        redirectUrl += (redirectUrl.contains("?") ? "&" : "?") + query;
                    }
                    // The redirect goes through the full DNS fallback again; a null Location
                    // becomes new URL(""), and that call returns a response holding the
                    // MalformedURLException.
                    redirectResponse = realCall(redirectUrl);
                }
            } catch (MalformedURLException e) {
                LogX.i(TAG, "call in MalformedURLException", true);
                // URL and session errors are thrown out of the IP loop, skipping the remaining
                // IPs, and are recorded by realCall(reqUrl).
                throw e;
            } catch (SessionExpireException e) {
                LogX.i(TAG, "call in SessionExpireException", true);
                throw e;
            } catch (Exception exception) {
                LogX.i(TAG, "call in exception:" + exception.getClass().getSimpleName(), true);
                // The failure is kept per IP as its full exception class name and attached to the
                // response in the finally block.
                hostIPInfos.add(new HostIpInfo(ip, exception.getClass().getName()));
                response.requestException(exception);
            } finally {
                response.setOpenConnTime();
                response.setElapseTime();
                // setRequestIp must follow setOpenConnTime.
                response.setRequestIp(ip); //setOpenConnTime 后调用

                if (response.getException() == null) {
                    // Redirect responses are not parsed here; the result of the redirected call is
                    // returned instead.
                    if (!isRedirectCode(responseCode))  {
                        mRequest.parseResponse(response);
                    }
                } else {
                    response.setHostIpInfos(hostIPInfos);
                }

                // A timing record is made for every IP attempt, whether it succeeds, fails or
                // redirects.
                mRequest.recordRequestTimes(response);
            }
            if (redirectResponse != null) {
                return redirectResponse;
            }
            // An IP whose response asks for a retry is removed from DnsUtil's list for the host
            // before the next one is tried; the first IP that does not ask for one is saved and
            // ends the loop.
            if (response.retry()) {
                DnsUtil.removeInvalidIP(host, ip);
            } else {
                DnsUtil.saveValidIP(host, ip);
                break;
            }
        }
        return response;
    }

}
