/*
 * Builds and parses a service logout call over HTTPS. The constructor stores the user, app, scene,
 * token and id-token values; pack writes them with a fixed version and the device language into a
 * ServiceLogoutReq XML document. unPack reads the reply into the inherited result and error fields
 * and into delCount, which getResultBundle then adds to the parent's bundle.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.cloudservice.hutils.IOUtils;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * 服务登出请求
 *
 */

public class ServiceLogoutRequest extends HttpRequest {

    /**
     * Built from the superclass base URL when the object is created.
     */
    public String serviceUrl = getBaseURLHttps() + "/IUserInfoMng/serviceLogout";
    public String userId;
    public String tokenOrST, appId, sceneId, idToken;
    public String delCount;

    public ServiceLogoutRequest(String userId, String appId, String tokenOrST, String sceneId, String idToken) {
        this.userId = userId;
        this.appId = appId;
        this.tokenOrST = tokenOrST;
        this.sceneId = sceneId;
        this.idToken = idToken;
    }

    @Override
    public String getHostUrl() {
        return serviceUrl;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public Bundle getResultBundle() {
        Bundle bundle = super.getResultBundle();
        // delCount stays null unless a successful reply carried delTGCCount.
        bundle.putString("delCount", delCount);
        return bundle;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream b_out = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(b_out);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "ServiceLogoutReq");
            XMLPackUtil.setTextIntag(serializer, "version", "60101");
            XMLPackUtil.setTextIntag(serializer, "userID", userId);
            XMLPackUtil.setTextIntag(serializer, "idToken", idToken);
            XMLPackUtil.setTextIntag(serializer, "appID", appId);
            XMLPackUtil.setTextIntag(serializer, "sceneID", sceneId);
            XMLPackUtil.setTextIntag(serializer, "tokenOrST", tokenOrST);
            Context context = ApplicationContext.getInstance().getContext();
            XMLPackUtil.setTextIntag(serializer, "languageCode", getLangCode(context));
            serializer.endTag(null, "ServiceLogoutReq");
            serializer.endDocument();
            // The bytes are decoded as UTF-8, matching the encoding declared in startDocument.
            return b_out.toString("UTF-8");
        } finally {
            // The stream is closed even when serialisation throws.
            IOUtils.closeQuietly(b_out);
        }
    }

    @Override
    public void unPack(String response) throws XmlPullParserException, IOException {
        // The response string is encoded to UTF-8 bytes before parsing.
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(response.getBytes("UTF-8"));

        // Events 1 and 2 are the XmlPullParser END_DOCUMENT and START_TAG constants; the loop
        // visits every start tag until the document ends.
        for (int eventType = parser.getEventType(); 1 != eventType;
             eventType = parser.next()) {
            String _name = parser.getName();
            if (eventType == 2) {
                if ("result".equals(_name)) {
                    // Only the resultCode attribute is read; the tag's text is not consumed here.
                    mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
                }
                // Checked at each start tag, so result must come before delTGCCount or the error
                // tags for the matching branch to run.
                if (mResultCode == 0) {
                    if ("delTGCCount".equals(_name)) {
                        delCount = parser.nextText();
                    }
                } else {
                    if ("errorCode".equals(_name)) {
                        mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                    } else if ("errorDesc".equals(_name)) {
                        mErrorDesc = parser.nextText();
                    }
                }
            }
        }
    }
}
