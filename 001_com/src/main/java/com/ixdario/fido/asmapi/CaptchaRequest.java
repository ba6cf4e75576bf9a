/*
 * Downloads a captcha picture and saves its bytes to a file in the app's cache folder. The
 * constructor sets a stream reply and a URL-style request, so the request body is the query string
 * from urlencode (pack only forwards to it), and the reply is handled by unStream rather than
 * unPack. The result code becomes 0 only after the picture has been written to disk.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.network.ByteUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downloads a picture captcha. The reply is the picture itself (a stream), kept as
 * "captcha_pic.png" in the cache folder, where CaptchaDialogFragment reads it.
 */
public class CaptchaRequest extends HttpRequest {
    private static final String TAG = "CaptchaRequest";

    private final String hostUrl = getBaseURLHttps() + "/IDM/getCaptcha";

    private final Context context;

    public CaptchaRequest(Context context) {
        // Only the application context is kept, and unStream uses it later to find the cache
        // folder.
        this.context = context.getApplicationContext();
        setResponseType(ProtocalType.Stream);
        setProtocalType(ProtocalType.URLType);
        setIsUIHandlerAllErrCode(true);
    }

    @Override
    public String getHostUrl() {
        return hostUrl;
    }

    @Override
    public String getLangCode(Context ctx) {
        return BaseUtil.getLanguageCode(ctx);
    }

    @Override
    public String pack() {
        return urlencode();
    }

    @Override
    public String urlencode() {
        StringBuffer buffer = new StringBuffer();
        // The only query parameter is the language code of the stored context.
        appendQueryParameter(buffer, "languageCode", getLangCode(context));
        return buffer.toString();
    }

    @Override
    public void unPack(String content) {
        // The reply is a picture, read by unStream.
    }

    @Override
    public void unStream(ByteUtil byteUtil, long contentLength, String lastModified) {
        // With no reply bytes the method returns before touching mResultCode, so the request is
        // not marked as a success.
        if (byteUtil == null) {
            return;
        }
        // The file name is fixed, so each download overwrites the previous picture.
        File file = new File(context.getCacheDir(), "captcha_pic.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(byteUtil.getBytes());
            // This line is reached only when the write succeeded; on an IOException the code stays
            // unchanged and the log shows only the exception's class name.
            mResultCode = 0;
        } catch (IOException e) {
            LogX.e(TAG, "save captcha " + e.getClass().getSimpleName(), true);
        }
    }
}
