/*
 * Builds the XML body for the FIDO registration-finish call from the account info, sends the token
 * and a signature of that body as headers, and parses the XML reply. buildBody caches the
 * serialized XML in body, so pack and getExtraHeaders both use the same string and the signature
 * covers exactly what is sent. unPack sets mResultCode from the result element. While that code is
 * 0, later elements go to parseNode. Otherwise only errorCode and errorDesc are captured.
 * getResultBundle then adds the parsed statusCode, version and description to the base bundle.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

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
 * Request that finishes the FIDO authenticator registration.
 */
public class FidoAuthRegFinishRequest extends HttpRequest {
    private static final String TAG = "FIDOAuthRegFinishRequest";

    public final HnAccountInfo requestData;
    public final String token;

    public String description;
    public String version;
    public String body = "";
    public int statusCode;

    public FidoAuthRegFinishRequest(String token, HnAccountInfo requestData) {
        this.token = token;
        this.requestData = requestData;
        registerErrorCodes();
    }

    /**
     * Returns the cached body when it is non-empty; otherwise serializes it and stores the result.
     * If serialization throws IOException, the error is logged, an empty string is returned, and
     * the next call tries again.
     */
    public final String buildBody() {
        if (!TextUtils.isEmpty(body)) {
            return body;
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createFastXmlSerializer(byteArrayOutputStream);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "FIDOAuthRegFinishReq");
            XMLPackUtil.setTextIntag(serializer, "version", "72200");
            XMLPackUtil.setTextIntag(serializer, "userID", requestData.getUserId());
            // With null account info, the fidoDeviceInfo element is left out entirely; otherwise
            // its children come from that object's writeXml.
            if (requestData.getAccountInfo() != null) {
                serializer.startTag(null, "fidoDeviceInfo");
                requestData.getAccountInfo().writeXml(serializer);
                serializer.endTag(null, "fidoDeviceInfo");
            }
            XMLPackUtil.setTextIntag(serializer, "authType", requestData.getType());
            XMLPackUtil.setTextIntag(serializer, "uafResponse", requestData.getServiceName());
            XMLPackUtil.setTextIntag(serializer, "challenge", requestData.getAppId());
            XMLPackUtil.setTextIntag(serializer, "riskfreeKey", requestData.getNickname());
            XMLPackUtil.setTextIntag(serializer, "idToken", requestData.getSessionId());
            XMLPackUtil.setTextIntag(serializer, "verifyAccountType", requestData.getPhoneNumber());
            XMLPackUtil.setTextIntag(serializer, "verifyAccount", requestData.getEmail());
            XMLPackUtil.setTextIntag(serializer, "verifyAuthCode", requestData.getCountryCode());
            serializer.endTag(null, "FIDOAuthRegFinishReq");
            serializer.endDocument();
            // body is assigned only after endDocument succeeds, so a partly written document is
            // never cached.
            body = byteArrayOutputStream.toString("UTF-8");
        } catch (IOException e) {
            LogX.e(TAG, "getBodyString IOException:" + e.getMessage(), true);
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                LogX.e(TAG, "getBodyString pack error", true);
            }
        }

        return body;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        return buildBody();
    }

    @Override
    public HashMap<String, String> getExtraHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("x-huks-token", token);
        // The signature is taken over the same cached string that pack returns, so header and body
        // match.
        headers.put("x-request-sign", HuksKeyUtil.signData(buildBody()));
        return headers;
    }

    @Override
    public boolean isNeedUseSession() {
        return true;
    }

    @Override
    public void unPack(String response) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(response.getBytes(StandardCharsets.UTF_8));
        int eventType = parser.getEventType();
        // Every event up to END_DOCUMENT is visited. Each start tag is judged against the
        // mResultCode current at that moment, so only elements after the result element are routed
        // by its code.
        while (XmlPullParser.END_DOCUMENT != eventType) {
            String nodeName = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("result".equals(nodeName)) {
                        mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
                    }
                    // When the code is 0 the result element itself also reaches parseNode; it
                    // matches no case there and is only logged.
                    if (mResultCode == 0) {
                        parseNode(parser, nodeName);
                    } else {
                        if ("errorCode".equals(nodeName)) {
                            mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                        } else if ("errorDesc".equals(nodeName)) {
                            mErrorDesc = parser.nextText();
                        }
                    }
                default:
                    break;
            }
            eventType = parser.next();
        }
    }

    /**
     * nextText consumes the element's text. Any Throwable is logged by class name only, and the
     * field keeps its previous value.
     */
    public final void parseNode(XmlPullParser parser, String nodeName) {
        try {
            switch (nodeName) {
                case "statusCode":
                    statusCode = NumberUtil.parseIntOrNegative(parser.nextText());
                    break;
                case "version":
                    version = parser.nextText();
                    break;
                case "description":
                    description = parser.nextText();
                    break;
                default:
                    LogX.i(TAG, "do nothing for node: " + nodeName, false);
                    break;
            }
        } catch (Throwable ex) {
            LogX.i(TAG, "getFidoAuthRegFinishReqResult error " + ex.getClass().getSimpleName(), true);
        }
    }

    /**
     * Registers the two listed error codes with the base request through addUIHandlerErrorCode;
     * the constructor calls this.
     */
    public final void registerErrorCodes() {
        addUIHandlerErrorCode(70002201);

        addUIHandlerErrorCode(70001201);
    }

    @Override
    public boolean isAccountServerRequest() {
        return false;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public String getHostUrl() {
        // The server URL comes from the global site ID, and the fixed endpoint path is appended to
        // it.
        return SiteCountryDataManager.getInstance().getServerUrlBySiteID(getGlobalSiteId())
                + "/IDMC/IUserInfoMng/fIDOAuthRegFinish";
    }

    @Override
    public Bundle getResultBundle() {
        // If the reply had no statusCode element it stays 0, and version and description stay null
        // in the bundle.
        Bundle bundle = super.getResultBundle();
        bundle.putString("version", version);
        bundle.putInt("statusCode", statusCode);
        bundle.putString("description", description);
        return bundle;
    }
}
