/*
 * Sends a FIDOAuthRegStartReq XML request and parses the reply. buildBody serializes the request
 * from params and caches the text, so pack and getExtraHeaders use the same body and the
 * x-request-sign signature covers exactly what is sent. unPack reads resultCode from the result
 * node. On zero it fills version, uafRequest, statusCode, description and challenge, which
 * getResultBundle then exports. On nonzero it keeps only errorCode and errorDesc.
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

public class FidoAuthRegStartRequest extends HttpRequest {

    /** huks token sent in the x-huks-token header. */
    public final String huksToken;

    public String cachedBody = "";

    public final AccountRequestData params;

    public String version;

    public String uafRequest;

    public int statusCode;

    public String description;

    public String challenge;

    public FidoAuthRegStartRequest(String huksToken, @NonNull AccountRequestData params) {
        this.huksToken = huksToken;
        this.params = params;
    }

    public final String buildBody() {
        // Once built, the body is reused, so repeated calls and the signature header see identical
        // text. If a build fails, cachedBody stays empty and the next call tries again.
        if (!TextUtils.isEmpty(cachedBody)) {
            return cachedBody;
        }
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        try {
            XmlSerializer soapSerializer = XMLPackUtil.createFastXmlSerializer(outStream);
            soapSerializer.startDocument("UTF-8", true);
            String ns = null;
            soapSerializer.startTag(ns, "FIDOAuthRegStartReq");
            XMLPackUtil.setTextIntag(soapSerializer, "version", "72200");
            XMLPackUtil.setTextIntag(soapSerializer, "userID", params.getUserId());
            // The fidoDeviceInfo element is written only when account info is present.
            if(params.getAccountInfo() != null) {
                soapSerializer.startTag(ns, "fidoDeviceInfo");
                params.getAccountInfo().writeXml(soapSerializer);
                soapSerializer.endTag(ns, "fidoDeviceInfo");
            }
            // As written, authType takes the site code and challenge takes the account type from
            // params.
            XMLPackUtil.setTextIntag(soapSerializer, "authType",params.getSiteCode());
            XMLPackUtil.setTextIntag(soapSerializer, "challenge", params.getAccountType());
            soapSerializer.endTag(ns, "FIDOAuthRegStartReq");
            soapSerializer.endDocument();
            cachedBody = outStream.toString("UTF-8");
            return cachedBody;
        } catch (IOException e) {
            LogX.e("FIDOAuthRegStartRequest",
                    "getBodyString IOException:" + e.getMessage(), true);
        } finally {
            try {
                outStream.close();
            } catch (IOException e) {
                LogX.e("FIDOAuthRegStartRequest", "getBodyString pack error",
                        true);
            }
        }
        // This is reached only after an IOException, so it returns the empty string left in
        // cachedBody.
        return cachedBody;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        return buildBody();
    }

    @Override
    public void unPack(String ret) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(ret.getBytes(StandardCharsets.UTF_8));
        int eventType;
        String nodeName;
        // Walks every parse event until END_DOCUMENT, acting only on start tags.
        for (eventType = parser.getEventType(); XmlPullParser.END_DOCUMENT != eventType; eventType = parser.next()) {
            nodeName = parser.getName();
            if (eventType == XmlPullParser.START_TAG) {
                // The result node must come before the data nodes, because each later node is
                // routed by the mResultCode set here.
                if ("result".equals(nodeName)) {
                    mResultCode = NumberUtil
                            .parseIntOrNegative(parser.getAttributeValue(null,
                                    "resultCode"));
                }

                //先判断result，如果不是0，只解析errorCode, errorDesc，其余节点做放弃处理
                if (mResultCode == 0) {
                    parseField(parser, nodeName);
                } else {
                    if ("errorCode".equals(nodeName)) {
                        // A missing or non-numeric errorCode becomes a negative value through
                        // parseIntOrNegative.
                        mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                    } else if ("errorDesc".equals(nodeName)) {
                        mErrorDesc = parser.nextText();
                    }
                }
            }
        }
    }

    /**
     * nextText consumes the element's text and moves the parser to its end tag. Any error while
     * reading is logged and swallowed, so that field keeps its previous value and parsing
     * continues.
     */
    public final void parseField(XmlPullParser parser, String nodeName) {
        try {
            switch (nodeName) {
                case "version":
                    version = parser.nextText();
                    break;
                case "uafRequest":
                    uafRequest = parser.nextText();
                    break;
                case "statusCode":
                    // Non-numeric status text becomes a negative statusCode rather than throwing.
                    statusCode = NumberUtil.parseIntOrNegative(parser.nextText());
                    break;
                case "description":
                    description = parser.nextText();
                    break;
                case "challenge":
                    challenge = parser.nextText();
                    break;
                default:
                    LogX.i("FIDOAuthRegStartRequest", "do nothing for node: " + nodeName,
                            false);
            }

        } catch (Throwable throwable) {
            LogX.i(
                    "FIDOAuthRegStartRequest",
                    "getHuksCertVerifyReqResult error "
                            + throwable.getClass().getSimpleName(),
                    true);
        }

    }

    @Override
    public HashMap<String, String> getExtraHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("x-huks-token", huksToken);
        // Signs buildBody's cached text, so the signature matches the body that pack returns for
        // the same request.
        headers.put("x-request-sign", HuksKeyUtil.signData(buildBody()));
        return headers;
    }

    @Override
    public boolean isNeedUseSession() {
        return true;
    }

    @Override
    public boolean isAccountServerRequest() {
        return false;
    }

    @Override
    public String getHostUrl() {
        // The endpoint is the server URL for the request's global site id, with a fixed path
        // appended.
        return SiteCountryDataManager.getInstance().getServerUrlBySiteID(getGlobalSiteId()) + "/IDMC/IUserInfoMng/fIDOAuthRegStart";
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public Bundle getResultBundle() {
        // Adds the parsed fields to the base bundle. statusCode is stored as an int and the rest
        // as strings, which may be null if their nodes never appeared.
        Bundle resultBundle = super.getResultBundle();
        resultBundle.putString("version",version);
        resultBundle.putString("uafRequest",uafRequest);
        resultBundle.putInt("statusCode",statusCode);
        resultBundle.putString("description",description);
        resultBundle.putString("challenge",challenge);
        return resultBundle;
    }

}
