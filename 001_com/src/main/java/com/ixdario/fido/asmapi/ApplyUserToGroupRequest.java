/*
 * HTTP request that posts a user ID, invite code and status as an ApplyUserToGroupReq XML body to
 * the applyUserToGroup endpoint of the site's server. pack builds that body. unPack walks the
 * reply and sets mResultCode from the result element; while that code is 0 it hands later tags to
 * readField to capture groupID, and otherwise it reads errorCode and errorDesc. getResultBundle
 * exposes groupId alongside the base fields, so groupID is null there until unPack has filled it.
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

public class ApplyUserToGroupRequest extends HttpRequest {
    public final String userId;
    public final String inviteCode;
    public final int status;
    /**
     * Stays null unless unPack meets a groupID element after a result code of 0.
     */
    public String groupId;

    public ApplyUserToGroupRequest(String userId, String inviteCode) {
        super();
        this.userId = userId;
        this.inviteCode = inviteCode;
        // Fixed at -1, the same value the Bundle constructor falls back to when "status" is
        // absent; pack sends it as the text "-1".
        this.status = -1;
    }

    public ApplyUserToGroupRequest(Bundle params) {
        // Missing or null userID and inviteCode values become empty strings.
        this.userId = params.getString("userID", "");
        this.inviteCode = params.getString("inviteCode", "");
        this.status = params.getInt("status", -1);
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
    public String getLangCode(Context ctx) {
        return null;
    }

    @SuppressWarnings("Same_parameter_value")
    public final void readField(String tag, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        //noinspection SwitchStatementWithTooFewBranches
        switch (tag) {
            // Only groupID is captured; nextText consumes the element's text and leaves the parser
            // on its end tag, and every other tag is ignored.
            case "groupID":
                this.groupId = parser.nextText();
                break;
            default:
                break;
        }
    }

    @Override
    public String getHostUrl() {
        // The host is the server URL registered for getGlobalSiteId(), with the fixed service path
        // appended.
        return SiteCountryDataManager.getInstance().getServerUrlBySiteID(getGlobalSiteId())
                + "/IDMC/IUserInfoMng/applyUserToGroup";
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {

        try (ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(output);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "ApplyUserToGroupReq");
            //version
            XMLPackUtil.setTextIntag(serializer, "version", "80500");
            //userID
            XMLPackUtil.setTextIntag(serializer, "userID", this.userId);
            //inviteCode
            XMLPackUtil.setTextIntag(serializer, "inviteCode", this.inviteCode);
            //status
            XMLPackUtil.setTextIntag(serializer, "status", String.valueOf(this.status));

            serializer.endTag(null, "ApplyUserToGroupReq");
            serializer.endDocument();
            return output.toString("UTF-8");
        }
    }

    @Override
    public void unPack(String xml) throws XmlPullParserException, IOException {
        XmlPullParser parser =
                XMLPackUtil.createXmlPullParser(xml.getBytes(StandardCharsets.UTF_8));
        int event = parser.getEventType();
        while (XmlPullParser.END_DOCUMENT != event) {
            String tag = parser.getName();
            switch (event) {
                case XmlPullParser.START_TAG:
                    if ("result".equals(tag)) {
                        // Only the result element's resultCode attribute sets mResultCode;
                        // NumberUtil.parseIntOrNegative does the conversion.
                        mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
                    }
                    // The test runs on every start tag, so tags before the result element are
                    // judged by whatever mResultCode held before; once it is 0, errorCode and
                    // errorDesc are no longer read.
                    if (mResultCode == 0) {
                        readField(tag, parser);
                    }
                    else if ("errorCode".equals(tag)) {
                        mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                    }
                    else if ("errorDesc".equals(tag)) {
                        mErrorDesc = parser.nextText();
                    }
                    break;
            }
            // Events other than START_TAG are passed over; the loop ends at END_DOCUMENT.
            event = parser.next();
        }
    }

    @Override
    public Bundle getResultBundle() {
        final Bundle result = super.getResultBundle();
        // groupID is null in the bundle if the reply carried none or reported a non-zero result.
        result.putString("groupID", this.groupId);
        return result;
    }
}
