/*
 * Session-using request that sends a user ID and an invite code and parses the group members
 * returned for them. pack writes a small GetInviteInfoReq document. unPack walks the reply and
 * reads error fields when resultCode is non-zero. Otherwise it passes start tags to
 * handleStartTag, which uses the inGroupMember flag to route member fields to
 * parseGroupMemberField, and handleEndTag adds each finished member to groupMemberList. The target
 * URL is derived from the server address for the global site ID.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.datatype.GroupMember;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.XMLPackUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class GetInviteInfoRequest extends HttpRequest {
    public final String userId;

    public final String inviteCode;

    /**
     * Stays null until a groupMemberList start tag is seen; while it is null, getResultBundle
     * leaves the key out entirely.
     */
    public ArrayList<GroupMember> groupMemberList;

    public GroupMember currentGroupMember;

    /**
     * True only between a groupMember start tag and its end tag, so field tags elsewhere, such as
     * a top-level userID, are not applied to any member.
     */
    public boolean inGroupMember;

    public GetInviteInfoRequest(String userId, String inviteCode) {
        this.userId = userId;
        this.inviteCode = inviteCode;
    }

    public GetInviteInfoRequest(Bundle parameBun) {
        // Bundle.getString with a default also yields "" when the key is mapped to null.
        userId = parameBun.getString("userID", "");
        inviteCode = parameBun.getString("inviteCode", "");
    }

    @Override
    public String getHostUrl() {
        // For a site server address S the result is S + "/IDMC/IUserInfoMng/getInviteInfo";
        // Locale.ROOT keeps formatting independent of the device locale.
        return String.format(Locale.ROOT, "%s" + "/IDMC/IUserInfoMng/" + "getInviteInfo",
                SiteCountryDataManager.getInstance().getServerUrlBySiteID(getGlobalSiteId()));
    }

    @Override
    public String getLangCode(Context context) {
        return null;
    }

    @Override
    public Bundle getResultBundle() {
        Bundle bundle = super.getResultBundle();
        if (groupMemberList != null) {
            bundle.putParcelableArrayList("groupMemberList", groupMemberList);
        }
        return bundle;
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
        // try-with-resources closes the stream both on normal return and when serialization
        // throws.
        try (ByteArrayOutputStream os = new ByteArrayOutputStream()) {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(os);

            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "GetInviteInfoReq");

            XMLPackUtil.setTextIntag(serializer, "version", "80500");
            XMLPackUtil.setTextIntag(serializer, "userID", userId);
            XMLPackUtil.setTextIntag(serializer, "inviteCode", inviteCode);
            serializer.endTag(null, "GetInviteInfoReq");
            serializer.endDocument();

            return os.toString("UTF-8");
        }
    }

    @Override
    public void unPack(String xml) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(xml.getBytes(StandardCharsets.UTF_8));
        int eventType = parser.getEventType();
        while (XmlPullParser.END_DOCUMENT != eventType) {
            String curTag = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("result".equals(curTag)) {
                        mResultCode = NumberUtil.parseIntOrNegative(
                                parser.getAttributeValue(null, "resultCode"));
                    }

                    // Payload tags are handled only after a result element with resultCode 0,
                    // since mResultCode is read at each start tag as it stands.
                    if (mResultCode == 0) {
                        handleStartTag(curTag, parser);
                    } else {
                        if ("errorCode".equals(curTag)) {
                            mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                        } else if ("errorDesc".equals(curTag)) {
                            mErrorDesc = parser.nextText();
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Called for every end tag whatever the result code; only groupMember end tags
                    // act.
                    handleEndTag(curTag, parser);
                    break;

                default:
                    break;
            }
            eventType = parser.next();
        }
    }

    /**
     * curTag is non-null here because getName returns the element name at START_TAG, which the
     * String switch requires.
     */
    public final void handleStartTag(String curTag, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        switch (curTag) {
            case "groupMemberList":
                // Each groupMemberList start tag replaces the list, so members collected under an
                // earlier list element would be dropped.
                groupMemberList = new ArrayList<>();
                break;
            case "groupMember":
                inGroupMember = true;
                currentGroupMember = new GroupMember();
                break;
            default:
                if (inGroupMember) {
                    parseGroupMemberField(curTag, parser);
                }
                break;
        }
    }

    public final void handleEndTag(String curTag, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        switch (curTag) {
            case "groupMember":
                // Needs an earlier groupMemberList start tag so that the list exists; clearing the
                // flag stops field routing until the next groupMember starts.
                groupMemberList.add(currentGroupMember);
                inGroupMember = false;
                break;
            default:
                //do nothing
                break;
        }
    }

    /**
     * Numeric fields go through NumberUtil.parseIntOrNegative, the other known tags are copied as
     * text, and unknown tags are ignored. nextText leaves the parser on the field's end tag, so
     * handleEndTag never sees field end tags.
     */
    public final void parseGroupMemberField(String curTag, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        switch (curTag) {
            case "userID":
                currentGroupMember.setUserID(parser.nextText());
                break;
            case "role":
                currentGroupMember.setRole(NumberUtil.parseIntOrNegative(parser.nextText()));
                break;
            case "status":
                currentGroupMember.setStatus(NumberUtil.parseIntOrNegative(parser.nextText()));
                break;
            case "nickName":
                currentGroupMember.setNickName(parser.nextText());
                break;
            case "age":
                currentGroupMember.setAge(NumberUtil.parseIntOrNegative(parser.nextText()));
                break;
            case "headPictureURL":
                currentGroupMember.setHeadPictureUrl(parser.nextText());
                break;
            case "mobileAccount":
                currentGroupMember.setMobileAccount(parser.nextText());
                break;
            case "emailAccount":
                currentGroupMember.setEmailAccount(parser.nextText());
                break;
            case "groupID":
                currentGroupMember.setGroupID(parser.nextText());
                break;
            default:
                break;
        }
    }
}
