/*
 * HTTP request that asks the server for a challenge. pack writes a ChallengeReq XML body holding a
 * fixed version, the device id and the requested type. unPack reads the reply: it takes resultCode
 * from the result tag and then reads either version and challenge or errorCode and errorDesc.
 * getResultBundle adds version and challenge to the base bundle, so it only carries them after a
 * successful unPack.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class ChallengeRequest extends HttpRequest {
    private static final String TAG = "GetChallengeRequest";

    /**
     * Fixed at construction: the cached account's UUID when an account is cached, otherwise the
     * terminal UUID.
     */
    public final String mDeviceId;

    public final String mType;

    /**
     * Set by parseNode only while the result code is 0; null until then.
     */
    public String mVersion;

    public String mChallenge;

    public ChallengeRequest(String type, @Nullable UserLoginData loginData) {
        HnAccount account = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHnAccount();
        if (account != null) {
            mDeviceId = account.getUUID();
        } else {
            mDeviceId = TerminalInfo.getUUid(ApplicationContext.getInstance().getContext());
        }
        mType = type;
        // Without loginData, setRequestParameters is never called for this request.
        if (null != loginData) {
            setRequestParameters(loginData.isFromChooseAccount(), loginData.getSiteDomain(),
                    loginData.getOauthDomain(), loginData.getHomeZone(), loginData.getSiteID());
        }
    }

    @Override
    public boolean isAccountServerRequest() {
        return false;
    }

    @Override
    public String getHostUrl() {
        // Appends the fixed challenge path to the server URL that matches the global site id.
        return SiteCountryDataManager.getInstance()
                .getServerUrlBySiteID(getGlobalSiteId()) + "/IDMC/IUserInfoMng/challenge";
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        // The stream is closed in finally. A failed close is only logged, so a body that was
        // already built is still returned.
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createFastXmlSerializer(xml);
            // Declares UTF-8 with standalone set to true, which matches the encoding used by
            // toString below.
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "ChallengeReq");
            // 协议版本固定为72200
            XMLPackUtil.setTextIntag(serializer, "version", "72200");
            XMLPackUtil.setTextIntag(serializer, "deviceId", mDeviceId);
            XMLPackUtil.setTextIntag(serializer, "type", mType);
            serializer.endTag(null, "ChallengeReq");
            serializer.endDocument();
            return xml.toString("UTF-8");
        } finally {
            try {
                xml.close();
            } catch (IOException e) {
                LogX.e(TAG, "GetChallengeRequest pack error", true);
            }
        }
    }

    @Override
    public void unPack(String result) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(result.getBytes(StandardCharsets.UTF_8));
        int type = parser.getEventType();
        // Walks every parser event up to END_DOCUMENT, but only START_TAG events are acted on.
        while (XmlPullParser.END_DOCUMENT != type) {
            String nodeTag = parser.getName();
            switch (type) {
                case XmlPullParser.START_TAG:
                    if ("result".equals(nodeTag)) {
                        mResultCode = NumberUtil.parseIntOrNegative(
                                parser.getAttributeValue(null, "resultCode"));
                    }
                    // This check runs on every start tag, and the result tag itself passes through
                    // it. For example, <result
                    // resultCode="0"><version>v</version><challenge>c</challenge></result> sends
                    // "result" to parseNode, which only logs it, and then fills mVersion and
                    // mChallenge.
                    if (mResultCode == 0) {
                        parseNode(parser, nodeTag);
                    } else {
                        // With a nonzero code, only errorCode and errorDesc are read; version and
                        // challenge are ignored.
                        if ("errorCode".equals(nodeTag)) {
                            // nextText moves the parser onto the END_TAG, so the next() call below
                            // continues after this element.
                            mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                        } else if ("errorDesc".equals(nodeTag)) {
                            mErrorDesc = parser.nextText();
                        }
                    }
                    break;
                default:
                    // do nothing
                    break;
            }
            type = parser.next();
        }
    }

    /**
     * Any Throwable is caught and only its class name is logged. A failed read leaves that field
     * null instead of aborting unPack.
     */
    public final void parseNode(XmlPullParser parser, String nodeTag) {
        try {
            switch (nodeTag) {
                case "version":
                    mVersion = parser.nextText();
                    break;
                case "challenge":
                    mChallenge = parser.nextText();
                    break;
                default:
                    LogX.i(TAG, "do nothing for node: " + nodeTag, false);
                    break;
            }
        } catch (Throwable e) {
            LogX.i(TAG, "getChallengeReqResult error " + e.getClass().getSimpleName(), true);
        }
    }

    @Override
    public Bundle getResultBundle() {
        // Values that were never parsed go in as null.
        Bundle bundle = super.getResultBundle();
        bundle.putString("version", mVersion);
        bundle.putString("challenge", mChallenge);
        return bundle;
    }
}
