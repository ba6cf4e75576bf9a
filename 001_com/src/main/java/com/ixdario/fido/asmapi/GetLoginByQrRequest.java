/*
 * Sends a QR-code token to the "/DimensionalCode/async" path and reads back a JSON answer. The
 * constructor fixes the path, token and site, selects URL-type protocol and lets the UI handle
 * every error code. getHostUrl picks the host from the QR site and urlencode builds the body.
 * unUrlencode fills userId, siteId, code, userAccount and accountType, which getResultBundle then
 * copies out under its own keys. The XML pack and unPack hooks do nothing.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class GetLoginByQrRequest extends HttpRequest
{
    public String userId;

    public String siteId;

    public String qrSiteId;

    public String qrToken;

    public String userAccount;

    public String accountType;

    public String requestPath;

    public String code;

    public GetLoginByQrRequest(String qrSiteId, String qrToken, String requestToken)
    {
        requestPath = "/DimensionalCode/async";
        // Starts as empty text rather than null, so the bundle holds "" under "code" when the
        // response has no code field.
        code = "";
        this.qrSiteId = qrSiteId;
        this.qrToken = qrToken;
        mAuthType = 0;
        mRequestTokenType = requestToken;
        setProtocalType(HttpRequest.ProtocalType.URLType);

        setIsUIHandlerAllErrCode(true);
    }

    @Override
    public Bundle getResultBundle()
    {
        Bundle resultBundle = super.getResultBundle();
        resultBundle.putString("userID", userId);
        resultBundle.putString("siteID", siteId);
        resultBundle.putString("code", code);
        resultBundle.putString("userAccount", userAccount);
        resultBundle.putString("accountType", accountType);
        resultBundle.putString("qrSiteID", qrSiteId);
        return resultBundle;
    }

    @Override
    public boolean isNeedUseAllCookie()
    {
        return true;
    }

    @Override
    public boolean isNeedRecordOpLog()
    {
        return false;
    }

    @Override
    public String getLangCode(Context context)
    {
        return null;
    }

    @Override
    public boolean isAccountServerRequest()
    {
        return false;
    }

    @Override
    public String getHostUrl()
    {
        // Host index 0 is used when qrSiteId is null or empty, and also when it is not a number:
        // "abc" throws NumberFormatException, which is logged, and i stays 0.
        int i = 0;
        try
        {
            if (!TextUtils.isEmpty(qrSiteId)) {
                i = Integer.parseInt(qrSiteId);
            }
        }
        catch (Throwable e)
        {
            LogX.i("GetLoginByQrRequest", "getHostUrl error " + e.getClass().getSimpleName(), true);
        }
        return getQrURLHttps(i) + requestPath;
    }

    @Override
    public String pack()
            throws IllegalArgumentException, IllegalStateException, IOException
    {
        return null;
    }

    @Override
    public void unPack(String content)
            throws XmlPullParserException, IOException
    {
    }

    @Override
    public String urlencode()
    {
        StringBuffer buffer = new StringBuffer();
        // The token is appended as given, so the body for token T is "qrToken=T".
        buffer.append("qrToken=").append(qrToken);
        return buffer.toString();
    }

    @Override
    public void unUrlencode(String response)
    {
        try
        {
            JSONObject json = new JSONObject(response);
            // Response and result codes are set as soon as the text parses as JSON, whatever
            // resultCode holds; the server's own outcome goes only into mErrorCode.
            mResponseCode = 200;
            mResultCode = 0;
            if (json.has("resultCode")) {
                mErrorCode = NumberUtil.parseIntOrNegative(json.getString("resultCode"));
            }
            if (json.has("errorDesc")) {
                mErrorDesc = json.getString("errorDesc");
            }
            if (json.has("errorDesc")) {
                mErrorDesc = json.getString("errorDesc");
            }
            // Each field is overwritten only when its key is present, so absent keys leave earlier
            // values in place.
            if (json.has("userID")) {
                userId = json.getString("userID");
            }
            if (json.has("siteID")) {
                siteId = json.getString("siteID");
            }
            if (json.has("code")) {
                code = json.getString("code");
            }
            if (json.has("userAccount")) {
                userAccount = json.getString("userAccount");
            }
            if (json.has("accountType")) {
                accountType = json.getString("accountType");
            }
        }
        catch (JSONException e)
        {
            // Failures are logged by class name only and swallowed. If the text is not JSON at
            // all, no field, response code or result code is changed; fields read before a later
            // failure keep their new values.
            LogX.e("GetLoginByQrRequest", "json error " + e.getClass().getSimpleName(), true);
        }
        catch (Throwable t)
        {
            LogX.e("GetLoginByQrRequest", "json Throwable " + t.getClass().getSimpleName(), true);
        }
    }
}
