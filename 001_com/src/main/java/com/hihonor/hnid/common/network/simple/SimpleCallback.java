/*
 * Adapts OkHttp's Callback to ISimpleCallback by turning each network outcome into either a
 * decoded string or a SimpleNetException with a numeric code. A successful response has its whole
 * body buffered and closed. The bytes are then decoded either as gzip or as plain UTF-8. Transport
 * failures, a missing body, read errors and non-2xx statuses each map to a distinct code. Every
 * forwarding step checks for a null wrapped callback, so with no callback each outcome is simply
 * dropped.
 */
package com.hihonor.hnid.common.network.simple;

import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SimpleCallback implements Callback {

    private static String TAG = SimpleCallback.class.getSimpleName();

    /**
     * May be null; every path that would notify it checks first and does nothing when it is
     * absent.
     */
    private ISimpleCallback callback;

    public SimpleCallback(ISimpleCallback callback) {
        this.callback = callback;
    }

    private void handleEx(Call call, int errorCode, String msg) {
        if (callback != null) {
            callback.onFailure(new SimpleNetException(msg, errorCode));
        }
    }

    /**
     * Reads the body to its end into memory and closes it even if reading throws. Any exception
     * here is caught by onResponse and reported as -9996.
     */
    private void handleSuccess(Call call, Response response) throws Exception {
        InputStream is = response.body().byteStream();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int len;
        byte[] buf = new byte[1024];
        try {
            while ((len = is.read(buf)) > -1)
            {
                baos.write(buf, 0, len);
            }
        } finally {
            response.body().close();
        }
        baos.flush();
        // A body that is not gzip makes unZip return "", so the raw bytes are decoded as UTF-8
        // instead. A gzip body that decompresses to nothing takes the same fallback.
        String unZipContent = unZip(new ByteArrayInputStream(baos.toByteArray()));
        String content;
        if (TextUtils.isEmpty(unZipContent)) {
            content = baos.toString("utf-8");
        } else {
            content = unZipContent;
        }
        if (callback != null) {
            callback.onResponse(content);
        }
    }

    /**
     * A stream without a gzip header fails in the GZIPInputStream constructor with an IOException,
     * which is logged and turned into "". This means "" stands for both not gzip and empty.
     */
    private String unZip(InputStream inputStream) {
        GZIPInputStream gzip = null;
        ByteArrayOutputStream out = null;
        try {
            gzip = new GZIPInputStream(inputStream);
            out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int offset;
            while ((offset = gzip.read(buffer)) != -1) {
                out.write(buffer, 0, offset);
            }
            return out.toString("utf-8");
        } catch (IOException e) {
            LogX.e(TAG, "unZip Exception :" + e.getClass().getSimpleName(), true);
            return "";
        } finally {
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (IOException e) {
                    LogX.e(TAG, e.getClass().getSimpleName(), true);
                }
            }
            if (out!= null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogX.e(TAG, e.getClass().getSimpleName(), true);
                }
            }
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (callback != null) {
            // Transport-level failures such as timeouts or refused connections reach here and all
            // share the code -9999, with the exception text as the message.
            callback.onFailure(new SimpleNetException(e.toString(), -9999));
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Only 2xx responses are decoded. Every other status closes its body and is mapped to a
        // code without reading it.
        if (response.isSuccessful()) {
            if (response.body() != null)
            {
                try
                {
                    handleSuccess(call, response);
                }
                catch (Exception e)
                {
                    LogX.e(TAG, "HttpStatusValue: 服务器内部错误", true);
                    // Failure while reading or decoding the body.
                    handleEx(call, -9996, "");
                }
            }
            else
            {
                LogX.e(TAG, "HttpStatusValue: 服务器内部错误", true);
                // A successful status with no body gets its own code, -9997.
                handleEx(call, -9997, "");
            }
        }
        else
        {
            if (response.body() != null) {
                response.body().close();
            }
            LogX.e(TAG, "HttpStatus: " + response.code(), true);
            // The statuses 404, 416, 500, 502 and 504 are passed on as their own HTTP code with an
            // empty message.
            if (response.code() == 404)
            {
                LogX.e(TAG, "HttpStatusValue: 请求页面路径错误", true);
                handleEx(call, 404, "");
            }
            else if (response.code() == 416)
            {
                LogX.e(TAG, "HttpStatusValue: ", true);
                handleEx(call, 416, "");
            }
            else if (response.code() == 500)
            {
                LogX.e(TAG, "HttpStatusValue: 服务器内部错误", true);
                handleEx(call, 500, "");
            }
            else if (response.code() == 502)
            {
                LogX.e(TAG, "HttpStatusValue: 错误网关", true);
                handleEx(call, 502, "");
            }
            else if (response.code() == 504)
            {
                LogX.i(TAG, "HttpStatusValue: 网关超时", true);
                handleEx(call, 504, "");
            }
            else
            {
                // Any other non-2xx status, for example 403, becomes -99998, and the response's
                // toString is the only place its details survive.
                handleEx(call, -99998, response.toString());
            }
        }
    }
}
