/*
 * Uploads one avatar image as a multipart form to the updateDigitalPic endpoint under the HTTPS
 * base URL. The form also carries the user id, the digital type and the language code. The request
 * uses the existing session without saving it. The response is read as URL-encoded pairs: the raw
 * text is kept, and resultCode is parsed into mResultCode. getResultBundle returns the raw text
 * under "photo_result".
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.xmlpull.v1.XmlPullParserException;

public class UploadMagicAvatarRequest extends HttpRequest {
    private static final String TAG = "UploadMagicAvatarRequest";

    public final File imageFile;
    public String photoResult = "";
    public final String userId;
    public final String digitalType;
    /**
     * This field initializer runs before the constructor body and takes the base URL from the
     * superclass.
     */
    public final String updateDigitalPic = (getBaseURLHttps() + "/IUserInfoMng/updateDigitalPic");

    public UploadMagicAvatarRequest(File imageFile, String userId, String digitalType) {
        mAuthType = 1;
        this.imageFile = imageFile;
        this.userId = userId;
        this.digitalType = digitalType;
        setProtocalType(HttpRequest.ProtocalType.URLType);
        setConnectionTimeOut(10);
    }

    @Override
    public RequestBody buildRequestBody() {
        LogX.i(TAG, "buildRequestBody", true);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("userID", this.userId);
        builder.addFormDataPart("reqClientType", "7");
        builder.addFormDataPart("fileCnt", "1");
        builder.addFormDataPart("ver", "60101");
        builder.addFormDataPart("dgType", this.digitalType);
        String languageCode = getLangCode(ApplicationContext.getInstance().getContext());
        builder.addFormDataPart("languageCode", languageCode);
        builder.addFormDataPart("BigImage", this.imageFile.getName(), RequestBody.create(MediaType.parse("image/*"), this.imageFile));
        return builder.build();
    }

    @Override
    public boolean isNeedSaveSession() {
        return false;
    }

    @Override
    public boolean isNeedUseSession() {
        return true;
    }

    @Override
    public boolean isNetWorkKitSupport() {
        return false;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        return null;
    }

    @Override
    public void unPack(String response) throws XmlPullParserException, IOException {
    }

    @Override
    public void unUrlencode(String response) {
        String value;
        this.photoResult = response;
        if (!TextUtils.isEmpty(response)) {
            String[] pairs = response.split("&");
            HashMap hashMap = new HashMap();
            for (String pair : pairs) {
                // A pair with no "=" or an empty value gives fewer than two pieces and is skipped.
                // For example, "resultCode=0&x&y=" keeps only resultCode.
                String[] keyValue = pair.split("=");
                if (keyValue.length > 1) {
                    try {
                        value = URLDecoder.decode(keyValue[1], "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        LogX.e(TAG, "response decode error", true);
                        // A pair whose value cannot be decoded is still stored, with a null value.
                        value = null;
                    }
                    hashMap.put(keyValue[0], value);
                }
            }
            if (hashMap.containsKey("resultCode")) {
                try {
                    String resultCode = (String) hashMap.get("resultCode");
                    // For "resultCode=70002" this sets mResultCode to 70002. An empty or
                    // non-numeric code leaves mResultCode as it was.
                    if (!TextUtils.isEmpty(resultCode)) {
                        this.mResultCode = Integer.parseInt(resultCode);
                        LogX.e(TAG, "mResultCode--->" + this.mResultCode, true);
                    }
                } catch (NumberFormatException e) {
                    LogX.e(TAG, "NumberFormatException.", true);
                }
            }
        }
    }

    @Override
    public String getHostUrl() {
        return this.updateDigitalPic;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public Bundle getResultBundle() {
        // The raw response is added to the bundle built by the superclass.
        Bundle resultBundle = super.getResultBundle();
        resultBundle.putString("photo_result", this.photoResult);
        return resultBundle;
    }
}
