/*
 * Carries the outcome of one HTTP request: status codes, body, headers, timing and host/IP
 * details. The body lives either as text in stringContent or as raw bytes in byteUtil. The String
 * constructor fills both, parseOkHttpResponse fills the bytes and parseRestClientHttpResponse
 * fills the text; getContentString reads the text first and decodes the bytes only as a fallback.
 * setBeginTime has to be called before setOpenConnTime and setElapseTime, and their getters clamp
 * odd values to 100. retry tells callers whether the status code calls for another attempt.
 */
package com.hihonor.hnid.common.network;

import android.text.TextUtils;

import com.hihonor.cloudservice.framework.network.restclient.Headers;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Response;

/**
 * Request返回类
 */
public class HnIDResponse {
    /**
     * Status codes, besides HTTP 404, for which retry returns true.
     */
    public static final int RETRY_CODE = 3010;

    public static final int OPEN_GW_DATA_EXCEPTION = 3011;

    private static final String TAG = "HnIDResponse";

    public ByteUtil byteUtil;

    /**
     * Kept apart from httpStatusCode; only the ByteUtil constructor and setCode write it.
     */
    private int code;

    private String stringContent;

    private int httpStatusCode;

    private long beginTime;

    private long elapseTime;

    private long openConnTime;

    private long contentLength;

    private Headers headerMap;

    /**
     * Both lists are created once and refilled in place by their setters, so a list obtained from
     * a getter reflects later set calls.
     */
    private ArrayList<HostIpInfo> mHostIpInfos = new ArrayList<>();

    private ArrayList<ResultInfo> mResultInfos = new ArrayList<>();

    private String mLastModified;

    private String requestIp = "";

    /**
     * Stays "result ok" until setErrorMsg replaces it.
     */
    private String errorMessage = "result ok";

    private Exception exception = null;
    private okhttp3.Headers okHttpHeaderMap;

    public HnIDResponse(int code, ByteUtil bytes) {
        this.code = code;
        this.byteUtil = bytes;
    }

    public HnIDResponse(int code, String content) {
        // A null or empty content is stored as "", which gives a zero-length buffer. Here the code
        // goes to httpStatusCode, not to code, which stays 0.
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        // The buffer is sized to the UTF-8 byte count; for example "é" needs 2 bytes though it is
        // 1 char.
        this.byteUtil = new ByteUtil(content.getBytes(StandardCharsets.UTF_8).length);
        try {
            byte[] data = content.getBytes("UTF-8");
            byteUtil.writeBytes(data, data.length);
        } catch (UnsupportedEncodingException ex) {
            LogX.i(TAG, "unsupported utf-8", true);
        }
        this.httpStatusCode = code;
        this.stringContent = content;
    }

    private long getNow() {
        Date date = new Date();
        return date.getTime();
    }

    private void setByte(ByteUtil bytes) {
        this.byteUtil = bytes;
    }

    public int getCode() {
        return code;
    }

    public ByteUtil getContent() {
        return byteUtil;
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getContentString() {

        // Text from the String constructor or from a RestClient parse wins over the byte buffer,
        // even when both are set.
        if (! TextUtils.isEmpty(stringContent)){
            LogX.i(TAG, "getContentString use stringContent", true);
            return stringContent;
        }

        String result = null;
        try {
            if (byteUtil != null) {
                result = new String(byteUtil.getBytes(), "UTF-8");
                LogX.i(TAG, "getContentString use byteUtil", true);
            }
        } catch (Exception e) {
            LogX.i(TAG, "getContentString Exception", true);
        }
        // An empty decode, a null buffer and a decode failure all give "network error", so callers
        // never get null or "".
        if (TextUtils.isEmpty(result)) {
            result = "network error";
        }
        return result;
    }

    public String getElapseTime() {
        // Values outside 1..10000 are replaced by 100 and stored back. For example, 15000 reads as
        // "100" while 250 reads as "250", and an unset elapse time also reads as "100".
        if (elapseTime <= 0 || elapseTime > 10000) {
            elapseTime = 100;
        }
        return String.valueOf(elapseTime);
    }

    public String getErrorMsg() {
        return errorMessage;
    }

    public Exception getException() {
        return exception;
    }

    public String getHeaderField(String fieldName) {
        if (headerMap != null) {
            return headerMap.get(fieldName);
        }
        return null;
    }

    public Headers getHeaderMap() {
        return headerMap;
    }

    /**
     * 获取HostIpInfos字段
     * @return HostIpInfos
     */
    public ArrayList<HostIpInfo> getHostIpInfos() {
        return mHostIpInfos;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public String getOpenConnTime() {
        // Falls back to the elapse time when setOpenConnTime was not called, then applies the same
        // 1..10000 range, so with both unset the result is "100".
        if (openConnTime <= 0) {
            openConnTime = elapseTime;
        }
        if (openConnTime <= 0 || openConnTime > 10000) {
            openConnTime = 100;
        }
        return String.valueOf(openConnTime);
    }

    public String getRequestIp() {
        return requestIp;
    }

    public ArrayList<ResultInfo> getResultInfos() {
        return mResultInfos;
    }

    public String getmLastModified() {
        return mLastModified;
    }

    /**
     * parseOkHttpResponse
     *
     * @param okHttpResponse okhttp3.Response
     * @throws IOException IOException
     */
    public void parseOkHttpResponse(Response okHttpResponse) throws IOException {
        if (okHttpResponse != null) {
            LogX.w(TAG, "protocol: " + okHttpResponse.protocol(), true);
            // The status is recorded even when there is no body; headers, Last-Modified and
            // content are copied only when a body exists.
            setHttpStatusCode(okHttpResponse.code());
            if (okHttpResponse.body() != null) {
                // okhttp reports -1 here when the length is unknown, and that value is stored as
                // is.
                setContentLength(okHttpResponse.body().contentLength());
                setOkHttpHeaderMap(okHttpResponse.headers());
                setmLastModified(okHttpResponse.headers());
                ByteUtil rsp = new ByteUtil();
                InputStream is = new BufferedInputStream(okHttpResponse.body().byteStream());
                byte[] buffer = new byte[1024];
                try {
                    int len;
                    // Reads in 1024-byte chunks and passes only len bytes on each read, so a short
                    // last chunk is not padded.
                    while ((len = is.read(buffer)) != -1) {
                        rsp.writeBytes(buffer, len);
                    }
                } catch (IOException e) {
                    LogX.e(TAG, "parseOkHttpResponse IOException", true);
                    // Rethrown after logging. The finally block still closes the stream, and
                    // byteUtil keeps its previous value because setByte runs only after a full
                    // read.
                    throw e;
                } finally {
                    StreamUtil.closeStream(is);
                }
                setByte(rsp);
            }
        }
    }

    /**
     * 解析RestClient格式结果
     * @param rspRestClient Response<String>
     * @throws IOException
     */
    public void parseRestClientHttpResponse(
            com.hihonor.cloudservice.framework.network.restclient.Response<String> rspRestClient) throws IOException {
        if (rspRestClient != null) {
            LogX.i(TAG, "parseOkHttpResponse getCode: " + rspRestClient.getCode(), true);
            setHttpStatusCode(rspRestClient.getCode());
            // Unlike the okhttp path, headers and Last-Modified are stored before the body is
            // checked, so they are set even when both bodies are null.
            setHeaderMap(rspRestClient.getHeaders());
            setmLastModified(rspRestClient.getHeaders());
            if (rspRestClient.getBody() != null) {
                // The length here is the string's char count, not its byte count, so non-ASCII
                // text gives a smaller number than its encoded size.
                setContentLength(rspRestClient.getBody().length());
                setRestClientResp(rspRestClient.getBody());
            } else if (rspRestClient.getErrorBody() != null) {
                // The error body is used only when the normal body is null. It is decoded as UTF-8
                // and stored as text, and byteUtil is not touched on this path.
                String temp = new String(rspRestClient.getErrorBody(), "UTF-8");
                setContentLength(temp.length());
                setRestClientResp(temp);
            }
        }
    }

    public void requestException(Exception e) {
        this.exception = e;
    }

    public boolean retry() {
        // 404, RETRY_CODE (3010) and OPEN_GW_DATA_EXCEPTION (3011) are the only codes that ask for
        // another attempt. httpStatusCode is 0 until set, and 0 gives false.
        if (httpStatusCode == HttpURLConnection.HTTP_NOT_FOUND
                || httpStatusCode == RETRY_CODE
                || httpStatusCode == OPEN_GW_DATA_EXCEPTION) {
            return true;
        }

        return false;
    }

    public void setBeginTime() {
        beginTime = getNow();
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setContentLength(long length) {
        contentLength = length;
    }

    public void setElapseTime() {
        long endTime = getNow();
        // Measured from the last setBeginTime. If setBeginTime was never called, beginTime is 0,
        // so the difference is the full clock time, which getElapseTime then clamps to 100.
        elapseTime = (endTime - beginTime);
    }

    public void setErrorMsg(String errorMsg) {
        errorMessage = errorMsg;
    }

    public void setHeaderMap(Headers headerMap) {
        this.headerMap = headerMap;
    }

    public void setHostIpInfos(ArrayList<HostIpInfo> hostIpInfos) {
        // A null argument keeps the current list; a non-null one replaces its contents with a copy
        // of the elements.
        if (hostIpInfos == null) {
            LogX.i(TAG, "hostIpInfos is null", true);
            return;
        }
        mHostIpInfos.clear();
        mHostIpInfos.addAll(hostIpInfos);
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public void setOkHttpHeaderMap(okhttp3.Headers okHttpHeaderMap) {
        LogX.i(TAG, "enter setOkHttpHeaderMap", true);
        if (okHttpHeaderMap != null) {
            int size = okHttpHeaderMap.size();
            LogX.i(TAG, "setOkHttpHeaderMap len " + size, true);
            Headers.Builder builder = new Headers.Builder();
            for (int i = 0; i < size; i++) {
                // Converts the okhttp headers into the RestClient Headers type pair by pair, so
                // getHeaderField works the same for both parse paths.
                builder.add(okHttpHeaderMap.name(i), okHttpHeaderMap.value(i));
            }
            headerMap = builder.build();
            this.okHttpHeaderMap = okHttpHeaderMap;
        }
        LogX.i(TAG, "out setOkHttpHeaderMap", true);
    }

    public void setOpenConnTime() {
        long openEndConn = getNow();
        openConnTime = (openEndConn - beginTime);
    }

    public void setRequestIp(String ip) {
        requestIp = ip;
    }

    public void setRestClientResp(String content) {
        stringContent = content;
    }

    /**
     * 设置ResultInfos字段
     * @param resultInfos resultInfos
     */
    public void setResultInfos(ArrayList<ResultInfo> resultInfos) {
        if (resultInfos == null) {
            LogX.i(TAG, "resultInfos is null", true);
            return;
        }
        mResultInfos.clear();
        mResultInfos.addAll(resultInfos);
    }

    public void setmLastModified(Headers headerMap) {
        if (headerMap != null) {
            // A null header set leaves any earlier Last-Modified value in place.
            mLastModified = headerMap.get("Last-Modified");
        }
    }

    /**
     * setmLastModified
     *
     * @param okHttpHeaderMap Headers
     */
    public void setmLastModified(okhttp3.Headers okHttpHeaderMap) {
        LogX.i(TAG, "enter setmLastModified okhttp3 Headers ", true);
        if (okHttpHeaderMap != null) {
            // okhttp returns null when the header is missing, which clears any earlier value.
            mLastModified = okHttpHeaderMap.get("Last-Modified");
            LogX.i(TAG, "okhttp3  mLastModified " + mLastModified, true);
        }
        LogX.i(TAG, "out setmLastModified okhttp3 Headers ", true);
    }
}
