/*
 * Builds, signs and parses one HTTP request to the fIDOAuthDel endpoint for a user. The XML body
 * is built once from FidoAuthParams and cached, and both pack and getExtraHeaders go through
 * buildBody, so the signature header covers the same text that is sent. unPack walks the XML reply
 * and takes the result code from the result tag. On success it hands each start tag to parseNode,
 * otherwise it reads errorCode and errorDesc. getResultBundle then exposes the parsed fields to
 * the caller.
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

public class FidoAuthDeleteRequest extends HttpRequest {
    private static final String TAG = "FIDOAuthDeleteRequest";
    public final String token;
    public final FidoAuthParams params;
    /**
     * Empty means not built yet. buildBody fills it once and returns it unchanged afterwards, so
     * later changes to params are not reflected.
     */
    public String cachedBody = "";
    // http response
    public String version;
    public int statusCode;
    public String description;
    public String uafRequest;

    public FidoAuthDeleteRequest(String token, @NonNull FidoAuthParams params) {
        this.token = token;
        this.params = params;
    }

    /**
     * If serializing throws IOException, the error is logged and cachedBody stays empty, so the
     * empty string is returned and the next call tries again.
     */
    public final String buildBody() {
        if (!TextUtils.isEmpty(cachedBody)) {
            return cachedBody;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            XmlSerializer xmlSerializer = XMLPackUtil.createFastXmlSerializer(stream);
            xmlSerializer.startDocument("UTF-8", true);
            xmlSerializer.startTag(null, "FIDOAuthDelReq");
            XMLPackUtil.setTextIntag(xmlSerializer, "version", "72200");
            XMLPackUtil.setTextIntag(xmlSerializer, "userID", params.getUserId());
            // The fidoDeviceInfo element is left out entirely when there is no device info, rather
            // than written empty.
            if (params.getDeviceInfo() != null) {
                xmlSerializer.startTag(null, "fidoDeviceInfo");
                params.getDeviceInfo().writeXml(xmlSerializer);
                xmlSerializer.endTag(null, "fidoDeviceInfo");
            }
            XMLPackUtil.setTextIntag(xmlSerializer, "authType", params.getAuthType());
            XMLPackUtil.setTextIntag(xmlSerializer, "challenge", params.getChallenge());
            xmlSerializer.endTag(null, "FIDOAuthDelReq");
            xmlSerializer.endDocument();
            cachedBody = stream.toString("UTF-8");
        } catch (IOException e) {
            LogX.e(TAG, "getBodyString IOException:" + e.getMessage(), true);
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                LogX.e(TAG, "getBodyString pack error", true);
            }
        }
        return cachedBody;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        return buildBody();
    }

    @Override
    public void unPack(String xmlStr) throws XmlPullParserException, IOException {
        XmlPullParser parser =
                XMLPackUtil.createXmlPullParser(xmlStr.getBytes(StandardCharsets.UTF_8));
        int type = parser.getEventType();
        String name;
        while (XmlPullParser.END_DOCUMENT != type) {
            name = parser.getName();
            if (type == XmlPullParser.START_TAG) {
                if ("result".equals(name)) {
                    mResultCode =
                            NumberUtil.parseIntOrNegative(
                                    parser.getAttributeValue(null, "resultCode"));
                }
                // Once the result tag sets mResultCode to 0, that tag and every later start tag go
                // to parseNode, where the result tag lands in the default branch. A non-zero code
                // makes later errorCode and errorDesc tags fill the error fields instead.
                if (mResultCode == 0) {
                    parseNode(parser, name);
                } else if ("errorCode".equals(name)) {
                    mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                } else if ("errorDesc".equals(name)) {
                    mErrorDesc = parser.nextText();
                }
            }
            type = parser.next();
        }
    }

    public final void parseNode(XmlPullParser parser, String nodeName) {
        // Each nextText call consumes the element's text. Any exception, including a bad number,
        // is logged and swallowed, so parsing goes on with the field left as it was.
        try {
            switch (nodeName) {
                case "version":
                    version = parser.nextText();
                    break;
                case "description":
                    description = parser.nextText();
                    break;
                case "statusCode":
                    statusCode = NumberUtil.parseIntOrNegative(parser.nextText());
                    break;
                case "uafRequest":
                    uafRequest = parser.nextText();
                    break;
                default:
                    LogX.i(TAG, "do nothing for node: " + nodeName, false);
                    break;
            }
        } catch (Throwable e) {
            LogX.i(TAG, "getFidoAuthDeleteReqResult error " + e.getClass().getSimpleName(),
                    true);
        }
    }

    @Override
    public HashMap<String, String> getExtraHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("x-huks-token", token);
        // Signing buildBody rather than a fresh serialization keeps the signature matched to the
        // cached body that pack returns.
        headers.put("x-request-sign", HuksKeyUtil.signData(buildBody()));
        return headers;
    }

    @Override
    public String getHostUrl() {
        return SiteCountryDataManager.getInstance().getServerUrlBySiteID(getGlobalSiteId())
                + "/IDMC/IUserInfoMng/fIDOAuthDel";
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public Bundle getResultBundle() {
        // Fields that were never parsed go in as null strings, and statusCode as 0, its default.
        Bundle bundle = super.getResultBundle();
        bundle.putString("version", version);
        bundle.putInt("statusCode", statusCode);
        bundle.putString("description", description);
        bundle.putString("uafRequest", uafRequest);
        return bundle;
    }

    @Override
    public boolean isNeedUseSession() {
        return true;
    }

    @Override
    public boolean isAccountServerRequest() {
        return false;
    }
}
