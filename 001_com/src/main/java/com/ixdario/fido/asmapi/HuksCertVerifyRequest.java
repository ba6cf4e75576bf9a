/*
 * Builds an XML certificate-verification request from a cached entry and parses the XML reply into
 * version, token, expiry and nonce fields that getResultBundle exposes. pack writes the entry's
 * key as the certificates, its value as the challenge and its timestamp as the sender nonce,
 * together with app and device identity. unPack walks the reply and stores success fields only
 * while the result code read so far is 0; otherwise it collects the error code and description.
 * The target URL is derived from the request's global site id.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.hihonor.cloudservice.hutils.PackageUtils;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class HuksCertVerifyRequest extends HttpRequest {
    private static final String TAG = "HuksCertVerifyRequest";
    private static final String HUKS_CERT_VERIFY_REQ = "HuksCertVerifyReq";
    private static final String GET_TOKEN_INFO_ELEMENT = "token";
    private static final String GET_EXPIRE_TIME_INFO_ELEMENT = "expireTime";
    private static final String RECEIVED_NONCE_INFO_ELEMENT = "receiveNonce";

    private static final String NULL_STR = "";
    public String token;
    public String version;
    public String expireTime;
    public String receiveNonce;

    /**
     * Supplies three parts of the body: key as certs, value as challenge and timestamp as
     * senderNonce; a null entry makes pack throw NullPointerException.
     */
    public CacheEntry certInfo;
    /**
     * Read only when no cached account exists; the value 15 lets pack fall back to terminal
     * identifiers.
     */
    public int accountType;

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream bodyStream = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createFastXmlSerializer(bodyStream);
            serializer.startDocument("UTF-8", Boolean.TRUE);
            serializer.startTag(null, HUKS_CERT_VERIFY_REQ);
            XMLPackUtil.setTextIntag(serializer, "version", "72200");
            XMLPackUtil.setTextIntag(serializer, "certs", certInfo.getKey());

            String appidStr = HnAccountConstants.HNID_APPID;
            XMLPackUtil.setTextIntag(serializer, "appid", appidStr);
            XMLPackUtil.setTextIntag(serializer, "appFingerprint", PackageUtils.getCertFingerprint(appidStr).toLowerCase());
            // Wall-clock milliseconds at packing time, so two pack calls on the same request
            // produce different bodies.
            XMLPackUtil.setTextIntag(serializer, "timestamp", String.valueOf(System.currentTimeMillis()));
            XMLPackUtil.setTextIntag(serializer, "senderNonce", String.valueOf(certInfo.getTimestamp()));

            String logicId = NULL_STR;
            String deviceId = NULL_STR;
            HnIDMemCache idMemCache = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext());
            HnAccount account = idMemCache.getHnAccount();

            // A cached account wins; without one, account type 15 uses the terminal UUID and UDID,
            // and any other type logs an error yet still sends empty strings for both identifiers.
            if (account != null) {
                logicId = account.getUUID();
                deviceId = account.getDeviceIdByAccount();
            } else {
                if (accountType == 15) {
                    logicId = TerminalInfo.getUUid(ApplicationContext.getInstance().getContext());
                    deviceId = TerminalInfo.getUDid(ApplicationContext.getInstance().getContext());
                } else {
                    LogX.e(TAG, "Cannot request this Huks interface without logging in" , true);
                }
            }
            // The logical id goes into the "deviceId" tag, while the device id goes into
            // "deviceIdentifier" further down.
            XMLPackUtil.setTextIntag(serializer, "deviceId", logicId);
            XMLPackUtil.setTextIntag(serializer, "challenge", certInfo.getValue());

            XMLPackUtil.setTextIntag(serializer, "deviceIdentifier", deviceId);
            serializer.endTag(null, HUKS_CERT_VERIFY_REQ);
            serializer.endDocument();
            // The stream is closed in the finally block after the string is built; a close failure
            // is only logged and does not replace the returned body.
            return bodyStream.toString("UTF-8");
        } finally {
            try {
                bodyStream.close();
            } catch (IOException e) {
                LogX.e(TAG, "HuksCertVerifyRequest pack error", true);
            }
        }
    }

    @Override
    public void unPack(String responseStr) throws XmlPullParserException, IOException {
        byte[] data = responseStr.getBytes(StandardCharsets.UTF_8);
        XmlPullParser pullParser = XMLPackUtil.createXmlPullParser(data);
        int eventType = pullParser.getEventType();

        // The node name is read for every event but only used on start tags.
        while (XmlPullParser.END_DOCUMENT != eventType) {
            String currentNodeName = pullParser.getName();
            if (eventType == XmlPullParser.START_TAG) {
                // mResultCode changes only on the result tag, so elements before it are judged by
                // whatever value it held when parsing began.
                if ("result".equals(currentNodeName)) {
                    mResultCode = NumberUtil.parseIntOrNegative(pullParser.getAttributeValue(null, "resultCode"));
                }

                // With a zero code every start tag, the result tag included, goes to parseElement,
                // which ignores names it does not know.
                if (mResultCode == 0) {
                    parseElement(pullParser, currentNodeName);
                } else {
                    // On a non-zero code only errorCode and errorDesc are read; success fields
                    // keep their previous values.
                    if ("errorCode".equals(currentNodeName)) {
                        mErrorCode = NumberUtil.parseIntOrNegative(pullParser.nextText());
                    } else if ("errorDesc".equals(currentNodeName)) {
                        mErrorDesc = pullParser.nextText();
                    }

                }
            }
            eventType = pullParser.next();
        }
    }

    /**
     * Stores the text of a known element into its field. Any throwable while reading is caught and
     * logged by class name, so a malformed element leaves that field unchanged instead of stopping
     * unPack.
     */
    public final void parseElement(XmlPullParser parer, String currentNodeName) {
        try {
            switch (currentNodeName) {
                case "version":
                    version = parer.nextText();
                    break;
                case GET_TOKEN_INFO_ELEMENT:
                    token = parer.nextText();
                    break;
                case GET_EXPIRE_TIME_INFO_ELEMENT:
                    expireTime = parer.nextText();
                    break;
                case RECEIVED_NONCE_INFO_ELEMENT:
                    receiveNonce = parer.nextText();
                    break;
                default:
                    LogX.i(TAG, "do nothing for node: " + currentNodeName, false);
            }
        } catch (Throwable e) {
            LogX.i(TAG, "getHuksCertVerifyReqResult error " + e.getClass().getSimpleName(), true);
        }
    }

    @Override
    public Bundle getResultBundle() {
        // Fields the reply never contained are put as null under their keys.
        Bundle result = super.getResultBundle();
        result.putString("version", version);
        result.putString(GET_TOKEN_INFO_ELEMENT, token);
        result.putString(GET_EXPIRE_TIME_INFO_ELEMENT, expireTime);
        result.putString(RECEIVED_NONCE_INFO_ELEMENT, receiveNonce);
        return result;
    }

    @Override
    public String getHostUrl() {
        // Appends a fixed path to the server URL looked up for the global site id.
        String serverUrl = SiteCountryDataManager.getInstance().getServerUrlBySiteID(getGlobalSiteId());
        return serverUrl + "/IDMC/IUserInfoMng/huksCertVerify";
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public boolean isAccountServerRequest() {
        return false;
    }

    /**
     * Stores the entry and account type that pack reads later.
     */
    public HuksCertVerifyRequest(@NonNull CacheEntry certInfo,int accountType) {
        this.certInfo = certInfo;
        this.accountType = accountType;
    }
}
