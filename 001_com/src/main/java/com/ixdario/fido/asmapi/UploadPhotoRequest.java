/*
 * Uploads a profile picture as a multipart form to the updateHeadPic path under the HTTPS base
 * URL, using the current session without saving a new one. buildRequestBody supplies the form. The
 * reply goes to unUrlencode, which keeps the raw text for getResultBundle and reads resultCode
 * from its key=value pairs. pack returns null, and unPack and unStream only log.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.network.ByteUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 上传头像请求
 *
 */
public class UploadPhotoRequest extends HttpRequest {
    private static final String TAG = "UploadPhotoRequest";

    public File photoFile;
    public String thirdAccountType;
    public String resultText = "";
    /**
     * Built from getBaseURLHttps() while the field initializers run, which is before the
     * constructor body.
     */
    public String updateUrl = getBaseURLHttps() + "/IUserInfoMng/updateHeadPic";
    public String userId;

    /**
     * 构造上传头像请求
     *
     * @param photoFile         大头像文件
     * @param userId            用户id
     * @param thirdAccountType  第三方帐号类型
     */
    public UploadPhotoRequest(File photoFile, String userId, String thirdAccountType) {
        mAuthType = 1;
        this.photoFile = photoFile;
        this.userId = userId;
        this.thirdAccountType = thirdAccountType;
        setProtocalType(ProtocalType.URLType);
        setConnectionTimeOut(10);
        // These two codes are registered for the UI handler here, and unUrlencode copies the same
        // two into mErrorCode.
        addUIHandlerErrorCode(70005007);
        addUIHandlerErrorCode(70005006);
    }

    @Override
    public String getHostUrl() {
        return updateUrl;
    }

    @Override
    public boolean isNetWorkKitSupport() {
        return false;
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
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        return null;
    }

    @Override
    public void unPack(String resultString) throws XmlPullParserException, IOException {
        LogX.i(TAG, "unPack", true);
    }

    @Override
    public void unUrlencode(String result) {
        // The raw reply is kept even when it is empty, so getResultBundle can pass it on.
        resultText = result;
        String info = null;
        if (!TextUtils.isEmpty(result)) {
            // For example, resultCode=70005007&msg=a%20b maps resultCode to 70005007 and msg to "a
            // b".
            String[] string = result.split("&");
            Map<String, String> map = new HashMap<String, String>();
            for (String aString : string) {
                // Only the text after the first = is kept, so a=b=c stores b. A pair like key=
                // yields a single part and is skipped, because split drops trailing empty strings.
                // A repeated key overwrites its earlier value.
                String[] strTemp = aString.split("=");
                if (strTemp.length > 1) {
                    try {
                        info = URLDecoder.decode(strTemp[1], "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        // On failure the key is still stored, with a null value.
                        info = null;
                        LogX.e(TAG, "response decode error", true);
                    }
                    map.put(strTemp[0], info);
                }
            }
            if (map.containsKey("resultCode")) {
                try {
                    // A non-numeric or null resultCode is logged, and mResultCode keeps its
                    // earlier value.
                    mResultCode = Integer.parseInt(map.get("resultCode"));
                } catch (NumberFormatException e) {
                    LogX.e(TAG, "NumberFormatException.", true);
                }
            }
            // Only these two result codes are copied into mErrorCode. Any other code leaves it
            // unchanged.
            if (mResultCode == 70005007) {
                mErrorCode = 70005007;
            }
            if (mResultCode == 70005006) {
                mErrorCode = 70005006;
            }
        }
    }

    @Override
    public void unStream(ByteUtil byteUtil, long len, String domain) {
        LogX.i(TAG, "unStream", true);
    }

    @Override
    public RequestBody buildRequestBody() {
        LogX.i(TAG, "buildRequestBody", true);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Text fields are added in this fixed order before the image part. thirdAccountType is
        // added only when it is non-empty.
        builder.addFormDataPart("userID", userId);
        builder.addFormDataPart("reqClientType", "7");
        builder.addFormDataPart("fileCnt", "1");
        builder.addFormDataPart("ver", "60101");

        builder.addFormDataPart("languageCode",
                getLangCode(ApplicationContext.getInstance().getContext()));
        builder.addFormDataPart("BigImage",
                photoFile.getName(), RequestBody.create(MediaType.parse("image/*"), photoFile));
        if (!TextUtils.isEmpty(thirdAccountType)) {
            builder.addFormDataPart("thirdAccountType", thirdAccountType);
        }
        return builder.build();
    }

    @Override
    public Bundle getResultBundle() {
        // Adds the raw reply under photo_result to the bundle built by the parent request.
        Bundle bundle = super.getResultBundle();
        bundle.putString("photo_result", resultText);
        return bundle;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }
}
