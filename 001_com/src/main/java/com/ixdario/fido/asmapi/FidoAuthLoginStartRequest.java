/*
 * Builds, signs and parses the start request of a FIDO authentication login. The constructor
 * copies site settings from the login data and registers error codes for UI handling. pack
 * serializes the request fields to XML once and caches the text in bodyString, and getExtraHeaders
 * signs that same cached text, so the header and the body agree. unPack reads the XML reply: with
 * a nonzero result code it keeps only the error code and description. Otherwise it stores version,
 * challenge, status, description and UAF request, and getResultBundle then exposes these values.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.hnid.common.datatype.DeviceInfo;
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

public class FidoAuthLoginStartRequest extends HttpRequest {

    private static final String TAG = "FIDOAuthLoginStartRequest";

    /**
     * Sent unchanged as the x-huks-token header.
     */
    public final String huksToken;

    public final LoginRequestContext requestParams;

    /**
     * Cache of the serialized body; while it is empty, buildBody serializes again.
     */
    public String bodyString = "";

    /**
     * Filled by parseNode from a success reply; statusCode stays 0 until a statusCode node is
     * read.
     */
    public int statusCode;

    public String description;

    public String challenge;

    public String version;

    public String uafRequest;

    /**
     * mAuthType is set to 0 before the site parameters are copied; context must not be null
     * because its login data is read at once.
     */
    public FidoAuthLoginStartRequest(String token, @NonNull LoginRequestContext context) {
        mAuthType = 0;
        huksToken = token;
        requestParams = context;
        setRequestParameters(context.getLoginData().isFromChooseAccount(), context.getLoginData().getSiteDomain(),
                context.getLoginData().getOauthDomain(), context.getLoginData().getHomeZone(),
                context.getLoginData().getSiteID());
        registerErrorCodes();
    }

    @Override
    public boolean isAccountServerRequest() {
        return false;
    }

    @Override
    public String getHostUrl() {
        // The host comes from the site ID set in the constructor, with the fixed endpoint path
        // appended.
        return SiteCountryDataManager.getInstance().getServerUrlBySiteID(getGlobalSiteId()) + "/IDMC/IUserInfoMng/fIDOAuthLoginStart";
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        return buildBody();
    }

    @Override
    public void unPack(String s) throws XmlPullParserException, IOException {
        XmlPullParser xmlPullParser = XMLPackUtil.createXmlPullParser(s.getBytes(StandardCharsets.UTF_8));
        // Start tags are handled one by one. The result tag sets mResultCode from its attribute,
        // and from then on that code decides for each later tag whether error fields or success
        // fields are captured. For example, resultCode="0" followed by <challenge>abc</challenge>
        // stores "abc" in challenge. With resultCode="1", only errorCode and errorDesc are kept.
        for (int e = xmlPullParser.getEventType(); XmlPullParser.END_DOCUMENT != e; e = xmlPullParser.next()) {
            String nodeName = xmlPullParser.getName();
            if (e == XmlPullParser.START_TAG) {
                if ("result".equals(nodeName)) {
                    String resultString = xmlPullParser.getAttributeValue(null, "resultCode");
                    mResultCode = NumberUtil.parseIntOrNegative(resultString);
                }
                if (mResultCode != 0) {
                    if ("errorCode".equals(nodeName)) {
                        mErrorCode = NumberUtil.parseIntOrNegative(xmlPullParser.nextText());
                    }
                    if ("errorDesc".equals(nodeName)) {
                        mErrorDesc = xmlPullParser.nextText();
                    }
                } else {
                    parseNode(xmlPullParser, nodeName);
                }
            }
        }
    }

    /**
     * nextText consumes the element's text and stops on its end tag, so the outer loop moves on to
     * the next event. Any failure is logged by class name only and the field keeps its earlier
     * value; unknown names are only logged.
     */
    public final void parseNode(XmlPullParser pullParser, String nodeName) {
        try {
            switch (nodeName) {
                case "version":
                    version = pullParser.nextText();
                    break;
                case "challenge":
                    challenge = pullParser.nextText();
                    break;
                case "statusCode":
                    statusCode = NumberUtil.parseIntOrNegative(pullParser.nextText());
                    break;
                case "description":
                    description = pullParser.nextText();
                    break;
                case "uafRequest":
                    uafRequest = pullParser.nextText();
                    break;
                default:
                    LogX.i(TAG, "do nothing for node: " + nodeName, false);
            }
        } catch (Throwable e) {
            LogX.i(TAG, "getFidoAuthLoginStartResult error " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Tags are written in a fixed order, and deviceInfo and fidoDeviceInfo appear only when their
     * values exist. On IOException, bodyString stays empty, so an empty string is returned and the
     * next call tries again.
     */
    public final String buildBody() {
        // Returning the cached text keeps the signed body identical to the body that pack sends.
        if (!TextUtils.isEmpty(bodyString)) {
            return bodyString;
        }
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        try {
            XmlSerializer xmlSerializer = XMLPackUtil.createFastXmlSerializer(outStream);
            xmlSerializer.startDocument("UTF-8", true);
            xmlSerializer.startTag(null, "FIDOAuthLoginStartReq");
            XMLPackUtil.setTextIntag(xmlSerializer, "version", "72200");
            XMLPackUtil.setTextIntag(xmlSerializer, "userID", requestParams.getAccountName());
            XMLPackUtil.setTextIntag(xmlSerializer, "authType", requestParams.getDefaultAccountType());
            XMLPackUtil.setTextIntag(xmlSerializer, "accountType", requestParams.getAccountTypeCode());
            XMLPackUtil.setTextIntag(xmlSerializer, "userAccount", requestParams.getLowerAccountName());
            if (requestParams.getDeviceInfo() != null) {
                xmlSerializer.startTag(null, "deviceInfo");
                DeviceInfo.setDeviceInfoInTag(xmlSerializer, requestParams.getDeviceInfo());
                xmlSerializer.endTag(null, "deviceInfo");
            }
            if (requestParams.getDeviceInfoWrapper() != null) {
                xmlSerializer.startTag(null, "fidoDeviceInfo");
                requestParams.getDeviceInfoWrapper().writeXml(xmlSerializer);
                xmlSerializer.endTag(null, "fidoDeviceInfo");
            }
            XMLPackUtil.setTextIntag(xmlSerializer, "reqClientType", requestParams.getClientType());
            XMLPackUtil.setTextIntag(xmlSerializer, "loginChannel", requestParams.getAppChannel());
            XMLPackUtil.setTextIntag(xmlSerializer, "plmn", requestParams.getDevicePlmn());
            XMLPackUtil.setTextIntag(xmlSerializer, "osVersion", requestParams.getOsVersion());
            XMLPackUtil.setTextIntag(xmlSerializer, "uuid", requestParams.getDeviceUuid());
            XMLPackUtil.setTextIntag(xmlSerializer, "appID", requestParams.getAppId());
            XMLPackUtil.setTextIntag(xmlSerializer, "languageCode", requestParams.getLanguageCode());
            XMLPackUtil.setTextIntag(xmlSerializer, "deviceSecure", requestParams.getScreenLockState());
            XMLPackUtil.setTextIntag(xmlSerializer, "mainAcctLogin", requestParams.getAccountMatchFlag());
            XMLPackUtil.setTextIntag(xmlSerializer, "clientVersion", String.valueOf(requestParams.getAppVersionName()));
            // riskToken is filled from getLoginSource and challenge from getRequestId, each
            // through String.valueOf.
            XMLPackUtil.setTextIntag(xmlSerializer, "riskToken", String.valueOf(requestParams.getLoginSource()));
            XMLPackUtil.setTextIntag(xmlSerializer, "challenge", String.valueOf(requestParams.getRequestId()));
            xmlSerializer.endTag(null, "FIDOAuthLoginStartReq");
            xmlSerializer.endDocument();
            bodyString = outStream.toString("UTF-8");
        } catch (IOException ioEx) {
            LogX.e(TAG, "getBodyString IOException:" + ioEx.getMessage(), true);
        } finally {
            // The stream is closed in every case, and a failure to close is only logged.
            try {
                outStream.close();
            } catch (IOException e) {
                LogX.e(TAG, "getBodyString pack error", true);
            }
        }
        return bodyString;
    }

    /**
     * Registers four server error codes through addUIHandlerErrorCode; the constructor calls this
     * once.
     */
    public final void registerErrorCodes() {
        addUIHandlerErrorCode(70002006);
        addUIHandlerErrorCode(70002001);
        addUIHandlerErrorCode(70009022);
        addUIHandlerErrorCode(70002200);
    }

    @Override
    public HashMap<String, String> getExtraHeaders() {
        // A new map is built on each call. The signature covers the buildBody output, which is the
        // same cached text that pack returns.
        HashMap<String, String> map = new HashMap<>();
        map.put("x-huks-token", huksToken);
        map.put("x-request-sign", HuksKeyUtil.signData(buildBody()));
        return map;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public Bundle getResultBundle() {
        // Adds the parsed success fields to the superclass bundle; after an error reply they keep
        // their defaults unless they were set earlier. version is parsed but not added.
        Bundle res = super.getResultBundle();
        res.putString("challenge", challenge);
        res.putInt("statusCode", statusCode);
        res.putString("description", description);
        res.putString("uafRequest", uafRequest);
        return res;
    }
}
