/*
 * Fetches an image with an HTTP GET and decodes it into a Bitmap, returning null on any failure.
 * The OkHttp client comes from HnIdOkHttpClient for the URL's host. The response is parsed into an
 * HnIDResponse and closed, and only then are its status and body checked. Only a status 200 body
 * of at most 4 MiB is decoded.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Bitmap;

import com.hihonor.hnid.common.network.HnIDResponse;
import com.hihonor.hnid.common.network.HnIdOkHttpClient;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * DownloadImageUtil
 */
@NBSInstrumented
public class DownloadImageUtil {

    private static final String TAG = "DownloadImageUtil";
    // Limited picture size 4M
    private static final long MAX_IMG_SIZE = 4 * 1024 * 1024;

    /**
     * Download image by url
     *
     * @param imageUrl String
     * @return Bitmap
     */
    public static Bitmap downloadBitmap(String imageUrl) {
        HnIDResponse okHttpResponse = new HnIDResponse(3010,
                "");
        // This runs outside the try, so a URL that Request.Builder rejects throws
        // IllegalArgumentException to the caller.
        Request.Builder okHttpRequestBuilder = new Request.Builder().url(imageUrl).get();
        Response callResponseRet = null;
        try {
            // new URL throws MalformedURLException, which is an IOException, so URLs it rejects
            // are logged by the catch below rather than propagated.
            OkHttpClient okHttpClient = HnIdOkHttpClient.getOkHttpClient(new URL(imageUrl).getHost(),
                    10000, true);
            callResponseRet = okHttpClient.newCall(okHttpRequestBuilder.build()).execute();
            okHttpResponse.parseOkHttpResponse(callResponseRet);
        } catch (IOException e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        } finally {
            if (callResponseRet != null) {
                try {
                    // Closed in finally, so the response is released even when execute or parsing
                    // throws.
                    callResponseRet.close();
                } catch (Exception e) {
                    LogX.i(TAG, "okHttpResponse close Exception"
                            + e.getClass().getSimpleName(), true);
                }
            }
        }
        int resultCode = okHttpResponse.getHttpStatusCode();
        Bitmap bitmap = null;
        // The body runs once and has no break, so it acts as a plain block.
        do {
            if (200 == resultCode) {
                try {
                    if (okHttpResponse.getContent() != null) {
                        // The check is strictly greater-than: 4,194,304 bytes is still decoded,
                        // one byte more is rejected.
                        if(okHttpResponse.getContent().getBufferSize() > MAX_IMG_SIZE) {
                            LogX.i(TAG, "picInputStream is too big", true);
                        } else {
                            bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(okHttpResponse.getContent().getBytes(), 0,
                                    okHttpResponse.getContent().getBytes().length);
                        }
                    } else {
                        LogX.i(TAG, "Content is null", true);
                    }
                } catch (Exception e) {
                    LogX.i(TAG, "decodeByteArray error: " + e.getMessage(), true);
                }
            } else {
                LogX.i(TAG, "when download pic, result code is " + resultCode, true);
            }
        } while (false);
        return bitmap;
    }
}
