/*
 * Builds the XML body for a session-based request that creates a group for one user, then reads
 * the group ID back from the server's XML reply. pack writes a CreateGroupReq document holding a
 * fixed version and the user ID. unPack walks the reply and records the result code. On success it
 * hands each start tag to parseField; on failure it captures the error code and description.
 * getResultBundle then adds the parsed groupID to the base result bundle for the caller.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.XMLPackUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class CreateGroupRequest extends HttpRequest {
    /**
     * Filled by parseField from the reply's groupID element; it stays null if the reply has none
     * or the result code is nonzero.
     */
    public String groupId;
    public final String userId;

    @Deprecated
    public CreateGroupRequest(@NonNull Bundle bundle) {
        // A missing userID key yields an empty string, so this constructor never leaves userId
        // null.
        this.userId = bundle.getString("userID", "");
    }

    /**
     * Only a groupID tag is read. nextText consumes the element's text and leaves the parser on
     * its end tag, so the loop in unPack continues from there.
     */
    public final void parseField(String tagName, XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        tagName.hashCode();
        if (tagName.equals("groupID")) {
            this.groupId = xmlPullParser.nextText();
        }
    }

    @Override // com.hihonor.hnid.common.model.http.HttpRequest
    public String getHostUrl() {
        // The endpoint path is appended to the server base URL looked up for this request's global
        // site ID.
        return SiteCountryDataManager.getInstance().getServerUrlBySiteID(getGlobalSiteId()) + "/IDMC/IUserInfoMng/createGroup";
    }

    @Override // com.hihonor.hnid.common.model.http.HttpRequest
    public String getLangCode(Context context) {
        // Supplies no language code for this request.
        return null;
    }

    @Override // com.hihonor.hnid.common.model.http.HttpRequest
    public Bundle getResultBundle() {
        Bundle resultBundle = super.getResultBundle();
        resultBundle.putString("groupID", this.groupId);
        return resultBundle;
    }

    @Override // com.hihonor.hnid.common.model.http.HttpRequest
    public boolean isAccountServerRequest() {
        return false;
    }

    @Override // com.hihonor.hnid.common.model.http.HttpRequest
    public boolean isNeedUseSession() {
        return true;
    }

    @Override // com.hihonor.hnid.common.model.http.HttpRequest
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            XmlSerializer createXmlSerializer = XMLPackUtil.createXmlSerializer(byteArrayOutputStream);
            // Declares UTF-8 and standalone=true, which matches the UTF-8 decoding of the buffer
            // when the text is returned.
            createXmlSerializer.startDocument("UTF-8", Boolean.TRUE);
            createXmlSerializer.startTag(null, "CreateGroupReq");
            XMLPackUtil.setTextIntag(createXmlSerializer, "version", "80500");
            XMLPackUtil.setTextIntag(createXmlSerializer, "userID", this.userId);
            createXmlSerializer.endTag(null, "CreateGroupReq");
            createXmlSerializer.endDocument();
            return byteArrayOutputStream.toString("UTF-8");
        }
    }

    @Override // com.hihonor.hnid.common.model.http.HttpRequest
    public void unPack(String xml) throws XmlPullParserException, IOException {
        XmlPullParser createXmlPullParser = XMLPackUtil.createXmlPullParser(xml.getBytes(StandardCharsets.UTF_8));
        int eventType = createXmlPullParser.getEventType();
        // Event type 1 is XmlPullParser.END_DOCUMENT and 2 is START_TAG, so the loop looks at
        // every start tag until the reply ends.
        while (1 != eventType) {
            String name = createXmlPullParser.getName();
            if (eventType == 2) {
                if ("result".equals(name)) {
                    this.mResultCode = NumberUtil.parseIntOrNegative(createXmlPullParser.getAttributeValue(null, "resultCode"));
                }
                // This check runs on every start tag, so each tag is routed by whatever result
                // code is current. For example, after resultCode="0" a later groupID tag goes to
                // parseField, while after a nonzero code only errorCode and errorDesc are
                // captured.
                if (this.mResultCode == 0) {
                    parseField(name, createXmlPullParser);
                } else if ("errorCode".equals(name)) {
                    this.mErrorCode = NumberUtil.parseIntOrNegative(createXmlPullParser.nextText());
                } else if ("errorDesc".equals(name)) {
                    this.mErrorDesc = createXmlPullParser.nextText();
                }
            }
            eventType = createXmlPullParser.next();
        }
    }

    public CreateGroupRequest(String userId) {
        this.userId = userId;
    }
}
