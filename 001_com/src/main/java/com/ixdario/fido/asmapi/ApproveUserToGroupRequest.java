/*
 * Models the approveUserToGroup call as an HTTP request. The constructor reads userID, groupID and
 * status from a Bundle. pack writes them, with a fixed version, into an ApproveUserToGroupReq XML
 * body, and unPack reads the reply. The request goes to a URL built from the global site ID and
 * needs a session. createArguments builds the Bundle the constructor expects, using the same three
 * keys.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.XMLPackUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class ApproveUserToGroupRequest extends HttpRequest {

    public final String userId;

    public final String groupId;

    public final int status;

    /**
     * Missing keys fall back to an empty string and -1, so a Bundle without status packs the text
     * "-1".
     */
    public ApproveUserToGroupRequest(Bundle params) {
        userId = params.getString("userID", "");
        groupId = params.getString("groupID", "");
        status = params.getInt("status", -1);
    }

    @Override
    public String getLangCode(Context context) {
        return null;
    }

    @Override
    public boolean isNeedUseSession() {
        return true;
    }

    @Override
    public boolean isAccountServerRequest() {
        return false;
    }

    /**
     * Appends the fixed path to the server URL that SiteCountryDataManager returns for this
     * request's global site ID.
     */
    @Override
    public String getHostUrl() {
        return SiteCountryDataManager.getInstance().getServerUrlBySiteID(getGlobalSiteId())
                + "/IDMC/IUserInfoMng/approveUserToGroup";
    }

    public final void handleElement(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {

    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        String result;
        try (ByteArrayOutputStream outPut = new ByteArrayOutputStream()) {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(outPut);
            serializer.startDocument("UTF-8", Boolean.TRUE);
            // Child tags are written in a fixed order: version, userID, groupID, status.
            serializer.startTag(null, "ApproveUserToGroupReq");
            XMLPackUtil.setTextIntag(serializer, "version", "80500");
            XMLPackUtil.setTextIntag(serializer, "userID", userId);
            XMLPackUtil.setTextIntag(serializer, "groupID", groupId);
            XMLPackUtil.setTextIntag(serializer, "status", String.valueOf(status));
            serializer.endTag(null, "ApproveUserToGroupReq");
            // endDocument flushes the serializer, so the stream holds the whole body before it is
            // read back as UTF-8. The stream is closed only after that read.
            serializer.endDocument();
            // 返回拼接后的XML
            result = outPut.toString("UTF-8");
        }
        return result;
    }

    @Override
    public void unPack(String data) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(data.getBytes(StandardCharsets.UTF_8));
        int eventType = parser.getEventType();
        // Walks every parse event until END_DOCUMENT; only START_TAG events are acted on.
        while (XmlPullParser.END_DOCUMENT != eventType) {
            String tagName = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("result".equals(tagName)) {
                        mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
                    }
                    // The check runs for each start tag using whatever mResultCode holds at that
                    // moment, so tags before result are judged by its earlier value. On success
                    // the tag goes to handleElement; otherwise only errorCode and errorDesc are
                    // read.
                    if (mResultCode == 0) {
                        handleElement(tagName, parser);
                    } else {
                        if ("errorCode".equals(tagName)) {
                            // nextText leaves the parser on the element's end tag, and the next()
                            // call below moves past it.
                            mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                        } else if ("errorDesc".equals(tagName)) {
                            mErrorDesc = parser.nextText();
                        }
                    }
                    break;
                default:
                    break;
            }

            eventType = parser.next();
        }
    }

    /**
     * Uses the same keys the constructor reads, so a Bundle built here round-trips into the same
     * three field values.
     */
    public static Bundle createArguments(String userId, String groupId, int status) {
        Bundle bundle = new Bundle();
        bundle.putString("userID", userId);
        bundle.putString("groupID", groupId);
        bundle.putInt("status", status);
        return bundle;
    }

    @Override
    public Bundle getResultBundle() {
        return super.getResultBundle();
    }
}
