/*
 * Sends a BaseHttpRequest by resolving its host to IP addresses and trying them in turn until a
 * response no longer asks to retry. execute stamps the request's times around the outer realCall,
 * which walks the DNS lookup types. For each IP list, the inner realCall sends one attempt per
 * address through requestOkHttp3, and all attempts share one HwIDResponse. Failures are collected
 * as HostIpInfo and ResultInfo entries, and the request is told of each result through
 * parseResponse and recordRequestTimes.
 */
package com.huawei.hwid.common.network;

import android.text.TextUtils;

import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.UPHttpRequest;
import com.huawei.hwid.common.model.http.opengw.request.GwHttpRequest;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;

import g.S;
import g.W;
import g.X;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Map;

public class HttpsCall {
    public static final String TAG = "HttpsCall";

    public BaseHttpRequest mRequest;

    public int mConnectionTimeOut = 0;

    public HttpsCall(BaseHttpRequest request, int timeout) {
        mRequest = request;
        mConnectionTimeOut = timeout;
    }

    /**
     * Passes every entry of the request's header map to builder.b; a null or empty map adds
     * nothing.
     */
    private void addPostHeader(S.a_2 builder) throws SessionExpireException {
        if (null == builder) {
            LogX.e(TAG, "addPostHeader builder == null", true);
            return;
        }
        Map<String, String> headers = mRequest.getHeaders();
        if (null != headers && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.b(entry.getKey(), entry.getValue());
            }
        }
    }

    public static HttpsCall newCall(BaseHttpRequest request, int timeout) {
        return new HttpsCall(request, timeout);
    }

    /**
     * Stops at the first lookup type whose response has retry() false. The initial response has
     * status RETRY_CODE, so an empty host or empty IP lists for every type yield a 3010 response
     * with no exception, and parseResponse is not called here.
     */
    private HwIDResponse realCall(String url) {
        HwIDResponse hwIdResponse = new HwIDResponse(HwIDResponse.RETRY_CODE, "");
        URL urlObject;
        ArrayList<ResultInfo> dnsList = new ArrayList<ResultInfo>();
        try {
            // A null or empty url, such as a redirect with no Location, makes new URL("") throw
            // MalformedURLException, so it ends in the catch below as a ResultInfo.
            if (TextUtils.isEmpty(url)) {
                urlObject = new URL("");
            } else {
                urlObject = new URL(url);
            }
            String serverHost = urlObject.getHost();
            this.mRequest.getHeaders();
            if (!TextUtils.isEmpty(serverHost)) {
                for (int type : Dns.TYPE.SYS_FIRST) {
                    try {
                        hwIdResponse = realCall(serverHost, url, DnsUtil.getIPListByHost(serverHost, type));
                        if (null != hwIdResponse.getException()) {
                            dnsList.add(new ResultInfo(type, hwIdResponse.getHostIpInfos()));
                        }
                        if (!hwIdResponse.retry()) {
                            break;
                        }
                    } catch (UnknownHostException e) {
                        hwIdResponse.requestException(e);
                        dnsList.add(new ResultInfo(type, e.getClass().getName()));
                        mRequest.recordRequestTimes(hwIdResponse);
                    }
                }
            }
        } catch (MalformedURLException e) {
            LogX.e(TAG, "MalformedURLException", true);
            hwIdResponse.requestException(e);
            dnsList.add(new ResultInfo(e.getClass().getName()));
        } catch (SessionExpireException e) {
            LogX.e(TAG, "SessionExpireException", true);
            hwIdResponse.requestException(e);
            dnsList.add(new ResultInfo(SessionExpireException.class.getName()));
        }
        // Successful responses were already parsed in the inner realCall; here only a failure is
        // parsed, with the per-type list attached.
        if (null != hwIdResponse.getException()) {
            hwIdResponse.setResultInfos(dnsList);
            mRequest.parseResponse(hwIdResponse);
        }
        return hwIdResponse;
    }

    /**
     * Puts dstIp in place of the host in the URL and passes the real host under the "Host" key,
     * then fills hwIdResponse from the result. A null body becomes an IOException, which the inner
     * realCall records like any failed attempt.
     */
    private void requestOkHttp3(String serverHost, String url, String dstIp, W requestBody
            , HwIDResponse hwIdResponse)
            throws IOException, SessionExpireException {
        if (null == requestBody) {
            LogX.i(TAG, "requestBody == null", true);
            throw new IOException();
        }

        X okHttpResponse = null;
        URL url1 = new URL(url.replaceFirst(serverHost, dstIp));
        S.a_2 onlinePostReqBuilder = new S.a_2();
        onlinePostReqBuilder.a(url1);
        onlinePostReqBuilder.a(requestBody);

        // For GET the builder is recreated with only the URL, dropping the body set above.
        if ("GET".equalsIgnoreCase(mRequest.getHttpMethod())) {
            onlinePostReqBuilder = new S.a_2();
            onlinePostReqBuilder.a(url1);
            onlinePostReqBuilder.b();
        }
        addPostHeader(onlinePostReqBuilder);
        onlinePostReqBuilder.a("Host", serverHost);
        S onlinePostReq = null;
        try {
            onlinePostReq = onlinePostReqBuilder.a();
            okHttpResponse = HwIdOkHttpClient.getOkHttpClient(serverHost, mConnectionTimeOut, false)
                    .a(onlinePostReq).execute();
            hwIdResponse.parseOkHttpResponse(okHttpResponse);
            LogX.i(TAG, "aCall.execute success", true);
        } catch (SocketTimeoutException e) {
            //其它接口超时，销毁连接池
            HwIdOkHttpClient.getOkHttpClient(serverHost, mConnectionTimeOut, false).f().a();
            LogX.i(TAG, "aCall.execute SocketTimeoutException" + e.getClass().getSimpleName(), true);
            throw new SocketTimeoutException("SocketTimeoutException");
        } catch (IOException e) {
            LogX.i(TAG, "aCall.execute IOException" + e.getClass().getSimpleName(), true);
            throw e;
        } catch (Exception e) {
            LogX.i(TAG, "aCall.execute Exception" + e.getClass().getSimpleName(), true);
            throw new IOException(e.getClass().getSimpleName());
        } finally {
            if (null != okHttpResponse) {
                try {
                    okHttpResponse.close();
                } catch (Exception e) {
                    LogX.i(TAG, "okHttpResponse close Exception" + e.getClass().getSimpleName(), true);
                }

            }
        }
    }

    /**
     * Returns null for request types other than GwHttpRequest and UPHttpRequest. For those two,
     * the request's timestamps bracket all IP attempts and redirects.
     */
    public HwIDResponse execute() {
        HwIDResponse response = null;
        String url = mRequest.getReqUrl();
        if (mRequest instanceof GwHttpRequest) {
            GwHttpRequest gwHttpRequest = (GwHttpRequest) mRequest;
            gwHttpRequest.setReqTime(BaseUtil.getTimeString());
            response = realCall(url);
            gwHttpRequest.setRspTime(BaseUtil.getTimeString());
        } else if (mRequest instanceof UPHttpRequest) {
            HttpRequest httpHttpRequest = ((UPHttpRequest) mRequest).getRequest();
            httpHttpRequest.setReqTime(BaseUtil.getTimeString());
            response = realCall(url);
            httpHttpRequest.setRspTime(BaseUtil.getTimeString());
        } else {
            LogX.e(TAG, "can not support http request:" +
                    mRequest.getClass().getCanonicalName(), true);
        }
        return response;
    }

    /**
     * Only these four codes count; 308 and other 3xx codes are treated as final responses.
     */
    private boolean isRedirectCode(int responseCode) {
        if (responseCode == 302 || responseCode == 301 || responseCode == 303
                || responseCode == 307) {
            return true;
        }
        return false;
    }

    /**
     * Tries each IP in order on one response object. An empty list returns a fresh RETRY_CODE
     * response, which moves the outer loop on to the next type. MalformedURLException and
     * SessionExpireException end the loop; any other failure is recorded for that IP.
     */
    private HwIDResponse realCall(String serverHost, String url, ArrayList<String> listIP)
            throws MalformedURLException, SessionExpireException {
        HwIDResponse hwIdResponse = new HwIDResponse(HwIDResponse.RETRY_CODE, "");
        if (listIP.isEmpty()) {
            return hwIdResponse;
        }
        URL urlObject = new URL(url);
        int httpResponseCode = HwIDResponse.RETRY_CODE;
        ArrayList<HostIpInfo> ipInfoArrayList = new ArrayList<HostIpInfo>();
        String dstIp = "";
        for (String temp : listIP) {
            dstIp = temp;
            hwIdResponse.setBeginTime();
            try {
                W okHttpRequestBody = this.mRequest.getOkHttpBody();
                requestOkHttp3(serverHost, url, temp, okHttpRequestBody, hwIdResponse);
                httpResponseCode = hwIdResponse.getHttpStatusCode();
                LogX.i(TAG, "Call response code:" + httpResponseCode, true);
                if (isRedirectCode(httpResponseCode)) {
                    String location = hwIdResponse.getHeaderField("Location");
                    String query = urlObject.getQuery();
                    if (null != location && null != query && !location.contains(query)) {
                        location += (location.contains("?") ? "&" : "?") + query;
                    }
                    return realCall(location);
                }
            } catch (MalformedURLException e) {
                LogX.i(TAG, "call in MalformedURLException", true);
                throw e;
            } catch (SessionExpireException e) {
                LogX.i(TAG, "call in SessionExpireException", true);
                throw e;
            } catch (Exception e) {
                LogX.i(TAG, "call in exception:" + e.getClass().getSimpleName(), true);
                ipInfoArrayList.add(new HostIpInfo(temp, e.getClass().getName()));
                hwIdResponse.requestException(e);
            } finally {
                hwIdResponse.setOpenConnTime();
                hwIdResponse.setElapseTime();
                hwIdResponse.setRequestIp(temp);
                if (null != hwIdResponse.getException()) {
                    hwIdResponse.setHostIpInfos(ipInfoArrayList);
                } else if (!isRedirectCode(httpResponseCode)) {
                    this.mRequest.parseResponse(hwIdResponse);
                }
                this.mRequest.recordRequestTimes(hwIdResponse);
            }
            // After a thrown failure httpStatusCode keeps its last value, 3010 at first, so the
            // next IP is tried. A non-retry status saves this IP for the host and stops; a retry
            // status passes it to removeInvalidIP.
            if (!hwIdResponse.retry()) {
                DnsUtil.saveValidIP(serverHost, dstIp);
                break;
            }
            DnsUtil.removeInvalidIP(serverHost, dstIp);
        }

        return hwIdResponse;
    }
}
