/*
 * Builds, signs and parses one FIDO authentication-start exchange with the server. getBodyString
 * serializes the request XML from the AccountRequestInfo once and caches it, so pack() and the
 * signature header in getExtraHeaders use the same text. unPack walks the XML reply and records
 * the result code. It then copies either the success fields, through parseResultNode, or the error
 * code and description. getResultBundle adds the success fields to the base bundle.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * FIDO认证开始请求
 *
 */
public class FidoAuthStartRequest extends HttpRequest {
    private static final String TAG = "FIDOAuthStartRequest";
    /**
     * Cached request body. Empty means it is not built yet or the last build failed, so
     * getBodyString serializes again.
     */
    public String bodyString = "";
    public String version;

    public final String huksToken;
    public final AccountRequestInfo authParams;
    public String challenge;
    public int statusCode;
    public String description;
    public String uafRequest;

    public FidoAuthStartRequest(String huksToken, @NonNull AccountRequestInfo authParams) {
        this.huksToken = huksToken;
        this.authParams = authParams;
    }

    @Override
    public boolean isAccountServerRequest() {
        return false;
    }

    @Override
    public HashMap<String, String> getExtraHeaders() {
        HashMap<String, String> result = new HashMap<>();
        result.put("x-huks-token", huksToken);
        // Signs the same cached body that pack() returns, so the signature matches the text that
        // is sent. Calling this first also fills the cache.
        result.put("x-request-sign", HuksKeyUtil.signData(getBodyString()));
        return result;
    }

    @Override
    public boolean isNeedUseSession() {
        // The session is skipped only for scene type 15. Type 15 gives false; any other type gives
        // true.
        return !(authParams.getType() == 15);
    }

    @Override
    public String getHostUrl() {
        return SiteCountryDataManager.getInstance().getServerUrlBySiteID(getGlobalSiteId())
            + "/IDMC/IUserInfoMng/fIDOAuthStart";
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public Bundle getResultBundle() {
        Bundle resultBundle = super.getResultBundle();
        resultBundle.putString("version", version);
        resultBundle.putString("challenge", challenge);
        resultBundle.putInt("statusCode", statusCode);
        resultBundle.putString("description", description);
        resultBundle.putString("uafRequest", uafRequest);
        return resultBundle;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        return getBodyString();
    }

    @Override
    public void unPack(String jsonStr) throws XmlPullParserException, IOException {
        // The reply is read as UTF-8 bytes by a pull parser. 1 is XmlPullParser.END_DOCUMENT, so
        // the loop visits every event until the document ends.
        XmlPullParser xmlPP = XMLPackUtil.createXmlPullParser(jsonStr.getBytes(StandardCharsets.UTF_8));

        int eventType = xmlPP.getEventType();
        while (1 != eventType) {
            String name = xmlPP.getName();
            if (eventType == XmlPullParser.START_TAG) {
                if ("result".equals(name)) {
                    mResultCode = NumberUtil.parseIntOrNegative(xmlPP.getAttributeValue(null, "resultCode"));
                }

                // While the result code is 0, every start tag goes to parseResultNode. The result
                // tag itself falls to the default log there. Otherwise only errorCode and
                // errorDesc are read. The code taken from the result tag decides how every later
                // tag is handled.
                if (mResultCode == 0) {
                    parseResultNode(xmlPP, name);
                } else if ("errorCode".equals(name)) {
                    mErrorCode = NumberUtil.parseIntOrNegative(xmlPP.nextText());
                } else if ("errorDesc".equals(name)) {
                    mErrorDesc = xmlPP.nextText();
                }
            }
            eventType = xmlPP.next();
        }
    }

    /**
     * Copies the text of one known child tag into its field. A read failure is caught and logged
     * by exception class only, which leaves that field at its previous value and lets parsing
     * continue with the later nodes.
     */
    public final void parseResultNode(XmlPullParser xmlPP, String nodeName) {
        switch(nodeName) {
            case "version":
                try {
                    version = xmlPP.nextText();
                } catch (Throwable e) {
                    LogX.i(TAG, "getFidoAuthStartReqResult error " + e.getClass().getSimpleName(), true);
                }
                break;
            case "challenge":
                try {
                    challenge = xmlPP.nextText();
                } catch (Throwable e) {
                    LogX.i(TAG, "getFidoAuthStartReqResult error " + e.getClass().getSimpleName(), true);
                }
                break;
            case "statusCode":
                try {
                    statusCode = NumberUtil.parseIntOrNegative(xmlPP.nextText());
                } catch (Throwable e) {
                    LogX.i(TAG, "getFidoAuthStartReqResult error " + e.getClass().getSimpleName(), true);
                }
                break;
            case "description":
                try {
                    description = xmlPP.nextText();
                } catch (Throwable e) {
                    LogX.i(TAG, "getFidoAuthStartReqResult error " + e.getClass().getSimpleName(), true);
                }
                break;
            case "uafRequest":
                try {
                    uafRequest = xmlPP.nextText();
                } catch (Throwable e) {
                    LogX.i(TAG, "getFidoAuthStartReqResult error " + e.getClass().getSimpleName(), true);
                }
                break;
            default:
                LogX.i(TAG, "do nothing for node: " + nodeName, false);
        }
    }

    public final String getBodyString() {
        if (!TextUtils.isEmpty(bodyString)) {
            return bodyString;
        }

        // Writes a FIDOAuthStartReq document: a fixed version of 72200, the user ID, the scene
        // type as a decimal string, optional device info and the remaining request fields.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createFastXmlSerializer(baos);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "FIDOAuthStartReq");

            XMLPackUtil.setTextIntag(serializer, "version", "72200");
            XMLPackUtil.setTextIntag(serializer, "userID", authParams.getUserId());
            XMLPackUtil.setTextIntag(serializer, "sceneID", String.valueOf(authParams.getType()));
            // The fidoDeviceInfo element is written only when an account is present, and the
            // account writes its own child tags into it.
            if (authParams.getAccount() != null) {
                serializer.startTag(null, "fidoDeviceInfo");
                authParams.getAccount().writeXml(serializer);
                serializer.endTag(null, "fidoDeviceInfo");
            }
            XMLPackUtil.setTextIntag(serializer, "authType", authParams.getStatusCode());

            XMLPackUtil.setTextIntag(serializer, "reqClientType", authParams.getVersion());
            XMLPackUtil.setTextIntag(serializer, "challenge", authParams.getServiceName());

            serializer.endTag(null, "FIDOAuthStartReq");
            serializer.endDocument();

            // The cache is set only after the whole document is written. On IOException it keeps
            // its empty value, so the method returns that value and the next call tries again.
            bodyString =  baos.toString("UTF-8");
        } catch (IOException e) {
            LogX.e(TAG, "getBodyString IOException:" + e.getMessage(), true);
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                LogX.e(TAG,"getBodyString pack error", true);
            }
        }

        return bodyString;
    }

}
