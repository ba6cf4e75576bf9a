/*
 * Collects the outcome of one request attempt: status, headers, body bytes or text, timing, the IP
 * used, any exception, and the per-IP and per-lookup-type failure lists. Either
 * parseOkHttpResponse or parseRestClientHttpResponse fills it from a response object. Both paths
 * end with a Headers map, so getHeaderField works for each. retry() turns the HTTP status into the
 * decision callers use to move on to another IP.
 */
package com.huawei.hwid.common.network;

import android.text.TextUtils;

import com.huawei.hms.framework.network.restclient.Headers;
import com.huawei.hms.framework.network.restclient.Response;
import com.huawei.hwid.common.util.log.LogX;

import g.D;
import g.X;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;

public class HwIDResponse {

    public static final String TAG = "HwIDResponse";

    /**
     * Also serves as the initial httpStatusCode of a fresh response; retry() treats it,
     * OPEN_GW_DATA_EXCEPTION and 404 as retryable.
     */
    public static final int RETRY_CODE = 3010;

    public static final int OPEN_GW_DATA_EXCEPTION = 3011;

    /**
     * Set only by the ByteUtil constructor and setCode. The String constructor sets httpStatusCode
     * instead, and retry() reads only httpStatusCode.
     */
    public int code;
    public int httpStatusCode;
    public long contentLength;
    public String stringContent;
    public Headers headerMap;

    public ByteUtil byteUtil;
    public String requestIp = "";
    public Exception exception = null;
    public String errorMessage = "result ok";
    public String mLastModified;
    public ArrayList<HostIpInfo> mHostIpInfos = new ArrayList<HostIpInfo>();
    public ArrayList<ResultInfo> mResultInfos = new ArrayList<ResultInfo>();
    public D okHttpHeaderMap;
    public long elapseTime;
    public long openConnTime;
    public long beginTime;

    public HwIDResponse(int code, ByteUtil b) {
        this.code = code;
        this.byteUtil = b;
    }

    public HwIDResponse(int code, String content) {
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        ByteUtil b = new ByteUtil(content.length());
        try {
            b.writeBytes(content.getBytes("UTF-8"), content.length());
        } catch (UnsupportedEncodingException e) {
            LogX.i(TAG, "unsupported utf-8", true);
        }
        this.httpStatusCode = code;
        this.stringContent = content;
    }

    private long getNow() {
        Date now = new Date();
        return now.getTime();
    }

    public int getCode() {
        return code;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public int getHttpStatusCode() {
        return this.httpStatusCode;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setBeginTime() {
        beginTime = getNow();
    }

    /**
     * Both durations are measured from beginTime, so setBeginTime must be called first. The inner
     * realCall sets them one after the other at the end of each attempt.
     */
    public void setOpenConnTime() {
        openConnTime = getNow() - beginTime;
    }

    public void setElapseTime() {
        elapseTime = getNow() - beginTime;
    }


    public void setRequestIp(String ip) {
        this.requestIp = ip;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public long getContentLength() {
        return this.contentLength;
    }

    private void setByte(ByteUtil byteUtil) {
        this.byteUtil = byteUtil;
    }

    public String getmLastModified() {
        return mLastModified;
    }

    public void setmLastModified(Headers headers) {
        if (headers != null) {
            this.mLastModified = headers.get("Last-Modified");
        }
    }

    public void setmLastModified(D headers) {
        LogX.i(TAG, "enter setmLastModified okhttp3 Headers ", true);
        if (headers != null) {
            this.mLastModified = headers.b("Last-Modified");
            LogX.i(TAG, "okhttp3  mLastModified " + this.mLastModified, true);
        }
        LogX.i(TAG, "out setmLastModified okhttp3 Headers ", true);
    }

    public void setRestClientResp(String content) {
        this.stringContent = content;
    }

    /**
     * A null response leaves all fields unchanged. The body is preferred; otherwise the error body
     * is decoded as UTF-8. In both cases contentLength is the string's character count, not a byte
     * count.
     */
    public void parseRestClientHttpResponse(Response<String> response) throws IOException {
        if (response == null) {
            return;
        }
        LogX.i(TAG, "parseOkHttpResponse getCode: " + response.getCode(), true);

        this.setHttpStatusCode(response.getCode());
        this.setHeaderMap(response.getHeaders());
        this.setmLastModified(response.getHeaders());

        if (response.getBody() != null) {
            this.setContentLength(response.getBody().length());
            this.setRestClientResp(response.getBody());
        } else if (response.getErrorBody() != null) {
            String body = new String(response.getErrorBody(), "UTF-8");
            this.setContentLength(body.length());
            this.setRestClientResp(body);
        }
    }

    /**
     * The status code is always taken. Headers, Last-Modified, content length and body are read
     * only when r() is non-null, so getHeaderField returns null otherwise. The body is copied in
     * 1024-byte chunks into a new ByteUtil. The stream is closed even when a read fails and the
     * IOException is rethrown.
     */
    public void parseOkHttpResponse(X response) throws IOException {
        if (response == null) {
            return;
        }
        LogX.w(TAG, "protocol: " + response.A(), true);

        this.setHttpStatusCode(response.t());

        if (response.r() != null) {
            this.setContentLength(response.r().t());
            this.setOkHttpHeaderMap(response.v());
            this.setmLastModified(response.v());

            ByteUtil b = new ByteUtil();
            BufferedInputStream in = new BufferedInputStream(response.r().r());
            byte[] bb = new byte[1024];
            int len = 0;
            try {
                while ((len = in.read(bb)) != -1) {
                    b.writeBytes(bb, len);
                }
            } catch (IOException e) {
                LogX.e(TAG, "parseOkHttpResponse IOException", true);
                throw e;
            } finally {
                StreamUtil.closeStream(in);
            }
            this.setByte(b);
        }

    }


    public ArrayList<HostIpInfo> getHostIpInfos() {
        return mHostIpInfos;
    }

    public ArrayList<ResultInfo> getResultInfos() {
        return mResultInfos;
    }

    /**
     * A null list is ignored and the old entries are kept. Otherwise the entries are copied into
     * this object's own list, so later changes to the argument list do not reach it.
     */
    public void setHostIpInfos(ArrayList<HostIpInfo> hostIpInfos) {
        if (hostIpInfos == null) {
            LogX.i(TAG, "hostIpInfos is null", true);
            return;
        }
        mHostIpInfos.clear();
        mHostIpInfos.addAll(hostIpInfos);
    }

    /**
     * Same null and copy rules as setHostIpInfos.
     */
    public void setResultInfos(ArrayList<ResultInfo> dnsList) {
        if (dnsList == null) {
            LogX.i(TAG, "resultInfos is null", true);
            return;
        }
        mResultInfos.clear();
        mResultInfos.addAll(dnsList);
    }

    public String getRequestIp() {
        return requestIp;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMessage = errorMsg;
    }

    public String getErrorMsg() {
        return errorMessage;
    }

    public void requestException(Exception e) {
        exception = e;
    }

    public Exception getException() {
        return exception;
    }

    public ByteUtil getContent() {
        return byteUtil;
    }

    // UTF-8
    public String getContentString() {
        // Non-empty stringContent wins; otherwise byteUtil is decoded as UTF-8, with any error
        // swallowed. A null or empty result becomes "network error", so the return is always a
        // non-empty string.
        if (!TextUtils.isEmpty(stringContent)) {
            LogX.i(TAG, "getContentString use stringContent", true);
            return stringContent;
        }
        String content = null;
        try {
            if (byteUtil != null) {
                content = new String(byteUtil.getBytesTwo(), "UTF-8");
                LogX.i(TAG, "getContentString use byteUtil", true);
            }
        } catch (Exception e) {
            LogX.i(TAG, "getContentString Exception", true);
        }
        if (TextUtils.isEmpty(content)) {
            return "network error";
        }
        return content;
    }

    public String getHeaderField(String key) {
        if (null != headerMap) {
            return headerMap.get(key);
        }
        return null;
    }


    public Headers getHeaderMap() {
        return headerMap;
    }

    public void setHeaderMap(Headers headerMap) {
        this.headerMap = headerMap;
    }

    /**
     * Rebuilds the headers as a Headers map by copying each pair a(i), b(i) for i from 0 to c() -
     * 1, and keeps the original in okHttpHeaderMap. A null argument leaves both fields unchanged.
     */
    public void setOkHttpHeaderMap(D headers) {
        LogX.i(TAG, "enter setOkHttpHeaderMap", true);
        if (headers != null) {
            int len = headers.c();
            LogX.i(TAG, "setOkHttpHeaderMap len " + len, true);
            Headers.Builder builder = new Headers.Builder();
            for (int i = 0; i < len; ++i) {
                builder.add(headers.a(i), headers.b(i));
            }
            headerMap = builder.build();
            this.okHttpHeaderMap = headers;
        }
        LogX.i(TAG, "out setOkHttpHeaderMap", true);
    }

    /**
     * Out-of-range values are replaced in the field itself: 0, negatives or anything above 10000
     * become 100, so 12000 reads as "100".
     */
    public String getElapseTime() {
        if (elapseTime <= 0 || elapseTime > 10000) {
            elapseTime = 100;
        }
        return String.valueOf(elapseTime);
    }

    /**
     * Falls back to the raw elapseTime field and then applies the same clamp. For example,
     * openConnTime 0 with elapseTime 15000 yields 15000, which is clamped to "100".
     */
    public String getOpenConnTime() {
        if (openConnTime <= 0) {
            openConnTime = elapseTime;
        }
        if (openConnTime <= 0 || openConnTime > 10000) {
            openConnTime = 100;
        }
        return String.valueOf(openConnTime);
    }

    /**
     * A fresh response from the String constructor starts at 3010, so it asks to retry until a
     * real status is parsed; statuses such as 200 or 500 return false.
     */
    public boolean retry() {
        if (httpStatusCode != 404
                && httpStatusCode != HwIDResponse.RETRY_CODE && httpStatusCode != OPEN_GW_DATA_EXCEPTION) {
            return false;
        }
        return true;
    }
}
