/*
 * Encrypts each request passed through the OkHttp chain and unwraps the reply. When a
 * CipherProcessor is set, intercept calls encryptRequest to replace the body with JSON holding the
 * encrypted text and its MAC, then sends it and reads the reply's code. It may reset the key and
 * resend once, then hands data.encryptedData to decryptResponse and rebuilds the response around
 * the plaintext. Any parse or decryption failure except NoServerException yields a response
 * rebuilt from the undecrypted text.
 */
package com.ixdario.fido.asmapi;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.hihonor.cloudclient.xhttp.exception.NoServerException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CryptInterceptor
 */
public class CryptInterceptor extends BaseInterceptor {
    public final String TAG = CryptInterceptor.class.getSimpleName();

    /**
     * Supplies encryption, decryption and key reset; when null, requests pass through untouched.
     */
    public final CipherProcessor secureAccess;
    /**
     * Enables a single resend when the reply carries code 9005 or 9903.
     */
    public final boolean retryOnKeyExpired;
    /**
     * When true, plaintext request and response bodies are written to the log.
     */
    public final boolean debugLog;

    /**
     * 构造函数
     *
     * @param secureAccess       CipherProcessor
     * @param retryOnKeyExpired  boolean
     * @param toggleSdkDebugable boolean
     */
    public CryptInterceptor(CipherProcessor secureAccess, boolean retryOnKeyExpired,
            boolean toggleSdkDebugable) {
        this.secureAccess = secureAccess;
        this.retryOnKeyExpired = retryOnKeyExpired;
        this.debugLog = toggleSdkDebugable;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final byte[] decryptResponse(CipherProcessor secureAccess, String responseStr) {
        if (TextUtils.isEmpty(responseStr)) {
            XHttpLog.error("responseStr is null when decrypt response");
            return null;
        }

        // Expects "cipherText:mac"; text without a colon yields one piece, and the method returns
        // null.
        String[] resContent = responseStr.split(":");
        if (resContent == null || resContent.length < 2) {
            return null;
        }
        String encryData = resContent[0];
        String hmac = resContent[1];
        TwoPartBytes twoPartBytes = new TwoPartBytes();
        twoPartBytes.setPart1(Base642.decode(encryData));
        twoPartBytes.setPart2(hmac.getBytes());
        return secureAccess.decrypt(twoPartBytes);
    }

    /**
     * Reads the current body text, encrypts it, and returns a copy of the request re-posted with
     * the new JSON body. Empty content or a null encryption result throws IOException, which
     * aborts the call.
     */
    public final Request encryptRequest(Request request) throws IOException {
        String jsonStr = getReqContent(request);
        if (TextUtils.isEmpty(jsonStr)) {
            XHttpLog.error("jsonStr of getReqContent is empty");
            throw new IOException("encryptRequest Fail,origin Json data is Empty");
        }

        if (debugLog) {
            XHttpLog.info("body before encrypt: " + jsonStr);
        }

        // 请求加密-单参数
        TwoPartBytes twoPartBytes = secureAccess.encrypt(jsonStr.getBytes());
        if (twoPartBytes == null) {
            XHttpLog.error("encrytData is empty!");
            throw new IOException("encryptRequest encryData Fail");
        }
        String encryData = Base642.encode(twoPartBytes.getPart1());
        String hmac = Base642.encode(twoPartBytes.getPart2());
        // Both parts are encoded with Base642 and joined by a colon, the same layout
        // decryptResponse splits on.
        encryData = encryData + ":" + hmac;

        JSONObject requestJson = new JSONObject();
        try {
            // 请求数据加密--单参数
            requestJson.put("decryptData", encryData);
        } catch (JSONException e) {
            XHttpLog.error("putJson Err when encrypt request");
        }

        String encryBody = requestJson.toString();
        // Deletes every backslash in the serialized JSON, such as those org.json places before
        // each slash in the encoded text.
        encryBody = encryBody.replaceAll("\\\\", "");

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=UTF-8"), encryBody);
        // 修改请求报文的body

        return request.newBuilder().post(requestBody).build();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // 获取httpRequest
        Request request = chain.request();

        if (secureAccess == null) {
            XHttpLog.info("mSecureAccess in CryptIntercept is null");
            return chain.proceed(request);
        }

        // The original request is kept so a retry can encrypt it again after the key reset.
        Response response = chain.proceed(encryptRequest(request));
        // The body can be read only once, so this text is what later reaches rebuildResponse.
        String responseStr = response.body().string();
        if (debugLog) {
            XHttpLog.info("response before decrypted: " + responseStr);
        }

        try {
            JSONObject jsObj = new JSONObject(responseStr);
            // getString throws when "code" or "msg" is absent, which sends control to the catch
            // and returns the raw text.
            String codeStr = jsObj.getString("code");
            String msg = jsObj.getString("msg");
            XHttpLog.info("response code of CryptIntercept: "
                    + (TextUtils.isEmpty(codeStr) ? "empty" : codeStr));
            if (this.retryOnKeyExpired && (
                    "9005".equalsIgnoreCase(codeStr) || "9903".equalsIgnoreCase(codeStr))) {
                XHttpLog.info("[CryptIntercept] response is " + codeStr + ",try to refresh key");
                // 重新申请key再重新发起一次请求
                secureAccess.reset();
                response = chain.proceed(encryptRequest(request));
                responseStr = response.body().string();
                if (debugLog) {
                    XHttpLog.info("new response of 9005: " + responseStr);
                }
                jsObj = new JSONObject(responseStr);
            }

            // Code 599 becomes a NoServerException carrying the server message, and the catch
            // rethrows it instead of falling back.
            if ("599".equalsIgnoreCase(codeStr)) {
                throw new NoServerException(msg);
            }

            // A missing "data" object makes optJSONObject return null and this call throw, ending
            // in the raw-text fallback.
            String encryptedData = jsObj.optJSONObject("data").optString("encryptedData");

            byte[] resDencry = decryptResponse(secureAccess, encryptedData);
            if (debugLog) {
                if (resDencry == null) {
                    XHttpLog.info("response after decrypted is null!");
                } else {
                    XHttpLog.info("response after decrypted: " + new String(resDencry));
                }
            }
            // If decryptResponse returned null, building the String throws, and the catch returns
            // the undecrypted text instead.
            return rebuildResponse(response, new String(resDencry));
        } catch (Exception e) {
            XHttpLog.error("response Parse Err");
            if (e instanceof NoServerException) {
                throw (NoServerException) e;
            }
            return rebuildResponse(response, responseStr);
        }
    }
}
