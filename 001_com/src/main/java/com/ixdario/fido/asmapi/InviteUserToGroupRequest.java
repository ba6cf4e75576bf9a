/*
 * Builds and parses the XML exchange that invites an account into a group. Fields come either from
 * the constructor arguments or from a Bundle. pack writes them into an InviteUserToGroupReq
 * document with a fixed version element, and unPack reads the reply's result code, error code and
 * error description into the inherited result fields. The request is sent to the server URL of the
 * global site followed by a fixed path; it uses the session and is not marked as an account-server
 * request.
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

/**
 * InviteUserToGroupRequest
 */
public class InviteUserToGroupRequest extends HttpRequest {
    public final String userId;

    public final String groupId;

    public final String userAccount;

    public final String accountType;

    public InviteUserToGroupRequest(String userId, String groupId, String userAccount, String accountType) {
        this.userId = userId;
        this.groupId = groupId;
        this.userAccount = userAccount;
        this.accountType = accountType;
    }

    /**
     * Missing keys become empty strings rather than null; the key names match the XML tags that
     * pack writes.
     */
    public InviteUserToGroupRequest(Bundle bundle) {
        this.userId = bundle.getString("userID", "");
        this.groupId = bundle.getString("groupID", "");
        this.userAccount = bundle.getString("userAccount", "");
        this.accountType = bundle.getString("accountType", "");
    }

    @Override
    public String getHostUrl() {
        return SiteCountryDataManager.getInstance().getServerUrlBySiteID(getGlobalSiteId())
                + "/IDMC/IUserInfoMng/inviteUserToGroup";
    }

    @Override
    public String getLangCode(Context context) {
        // No language code is supplied for this request.
        return null;
    }

    @Override
    public Bundle getResultBundle() {
        return super.getResultBundle();
    }

    @Override
    public boolean isAccountServerRequest() {
        return false;
    }

    @Override
    public boolean isNeedUseSession() {
        return true;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        try (ByteArrayOutputStream packXmlDataInputStream = new ByteArrayOutputStream()) {
            XmlSerializer packXml = XMLPackUtil.createXmlSerializer(packXmlDataInputStream);
            packXml.startDocument("UTF-8", true);
            // A null namespace goes to both startTag and endTag, so the root element is written
            // without one.
            String unicode = null;
            packXml.startTag(unicode, "InviteUserToGroupReq");
            XMLPackUtil.setTextIntag(packXml, "version", "80500");
            XMLPackUtil.setTextIntag(packXml, "userID", this.userId);
            XMLPackUtil.setTextIntag(packXml, "userAccount", this.userAccount);
            XMLPackUtil.setTextIntag(packXml, "accountType", this.accountType);
            XMLPackUtil.setTextIntag(packXml, "groupID", this.groupId);
            packXml.endTag(unicode, "InviteUserToGroupReq");
            packXml.endDocument();
            // The bytes are decoded with the same UTF-8 charset that startDocument declares.
            return packXmlDataInputStream.toString("UTF-8");
        }
    }

    @Override
    public void unPack(String result) throws XmlPullParserException, IOException {
        // result must be non-null, since getBytes is called on it; the loop visits each parser
        // event once until END_DOCUMENT.
        XmlPullParser xmlPullParser = XMLPackUtil.createXmlPullParser(result.getBytes(StandardCharsets.UTF_8));
        int eventType = xmlPullParser.getEventType();
        while (XmlPullParser.END_DOCUMENT != eventType) {
            String tag = xmlPullParser.getName();
            if (eventType == XmlPullParser.START_TAG) {
                if ("result".equals(tag)) {
                    String attributeResult = xmlPullParser.getAttributeValue(null, "resultCode");
                    // mResultCode is checked again on every later start tag. With 0, each tag goes
                    // to parseElement, which does nothing; with any other value, only errorCode
                    // and errorDesc elements are read.
                    mResultCode = NumberUtil.parseIntOrNegative(attributeResult);
                }
                if (mResultCode == 0) {
                    parseElement(tag, xmlPullParser);
                } else if ("errorCode".equals(tag)) {
                    // nextText leaves the parser on the element's end tag, so the next() at the
                    // bottom of the loop moves past it.
                    mErrorCode = NumberUtil.parseIntOrNegative(xmlPullParser.nextText());
                } else if ("errorDesc".equals(tag)) {
                    mErrorDesc = xmlPullParser.nextText();
                }
            }
            eventType = xmlPullParser.next();
        }
    }

    public final void parseElement(String tag, XmlPullParser xmlPullParser) throws XmlPullParserException,
            IOException {
    }
}
