/*
 * Builds an XML request for the members of one group and parses the XML reply into GroupMember
 * objects. pack writes version, userID and groupID under a GetGroupMemberListReq root, and
 * getHostUrl appends the endpoint path to the server URL for the global site. unPack walks parser
 * events and reads the result code from the result tag. Whenever that code is zero, start tags go
 * to onStartElement; otherwise errorCode and errorDesc are captured. The callbacks share
 * groupMembers, currentMember and inGroupMember while parsing, and getResultBundle exposes the
 * collected list afterwards.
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

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class GetGroupMemberListRequest extends HttpRequest {

    public final String userId;
    public final String groupId;

    /**
     * Set at a groupMember start tag and cleared at its end tag, so same-named tags outside a
     * member, such as a top-level userID, never reach parseMemberElement.
     */
    public boolean inGroupMember;
    /**
     * Stays null unless the reply contains a groupMemberList element, in which case
     * getResultBundle omits the list.
     */
    public ArrayList<GroupMember> groupMembers;
    public GroupMember currentMember;

    public GetGroupMemberListRequest(String userID, String groupID) {
        userId = userID;
        groupId = groupID;
    }

    @Deprecated
    public GetGroupMemberListRequest(Bundle request) {
        // Missing keys fall back to empty strings rather than null.
        userId = request.getString("userID", "");
        groupId = request.getString("groupID", "");
    }

    @Override
    public boolean isNeedUseSession() {
        return true;
    }

    @Override
    public String getHostUrl() {
        return SiteCountryDataManager.getInstance().getServerUrlBySiteID(getGlobalSiteId())
                + "/IDMC/IUserInfoMng/getGroupMemberList";
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        try (ByteArrayOutputStream os = new ByteArrayOutputStream()) {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(os);
            serializer.startDocument("UTF-8", Boolean.TRUE);
            serializer.startTag(null, "GetGroupMemberListReq");
            XMLPackUtil.setTextIntag(serializer, "version", "80500");
            XMLPackUtil.setTextIntag(serializer, "userID", this.userId);
            XMLPackUtil.setTextIntag(serializer, "groupID", this.groupId);
            serializer.endTag(null, "GetGroupMemberListReq");
            serializer.endDocument();
            // Decodes with the same UTF-8 encoding declared in startDocument.
            return os.toString("UTF-8");
        }
    }

    @Override
    public void unPack(String msg) throws XmlPullParserException, IOException {
        XmlPullParser xmlPullParser = XMLPackUtil.createXmlPullParser(msg.getBytes(StandardCharsets.UTF_8));
        int eventType = xmlPullParser.getEventType();

        while (XmlPullParser.END_DOCUMENT != eventType) {
            String tag = xmlPullParser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    // The result code is taken from the resultCode attribute, and it decides
                    // whether later start tags are read as data or as error details.
                    if ("result".equals(tag)) {
                        String resultCode = xmlPullParser.getAttributeValue(null, "resultCode");
                        mResultCode = NumberUtil.parseIntOrNegative(resultCode);
                    }
                    // This check also runs for the result tag itself, which then reaches
                    // onStartElement's default branch and is ignored unless a member is open.
                    if (mResultCode == 0) {
                        onStartElement(tag, xmlPullParser);
                    } else if ("errorCode".equals(tag)) {
                        // nextText consumes the element's text and leaves the parser on its end
                        // tag, so next() moves past it.
                        String errorText = xmlPullParser.nextText();
                        mErrorCode = NumberUtil.parseIntOrNegative(errorText);
                    } else if ("errorDesc".equals(tag)) {
                        mErrorDesc = xmlPullParser.nextText();
                    }
                    break;
                case XmlPullParser.END_TAG:
                    onEndElement(tag, xmlPullParser);
                    break;
                default:
                    break;
            }

            // Member fields read with nextText are consumed the same way, so the only end tag
            // onEndElement acts on is groupMember.
            eventType = xmlPullParser.next();
        }
    }

    @Override
    public String getLangCode(Context context) {
        return null;
    }

    @Override
    public boolean isAccountServerRequest() {
        return false;
    }

    @Override
    public Bundle getResultBundle() {
        Bundle bundle = super.getResultBundle();
        // groupID is always added, even when no member list was parsed.
        bundle.putString("groupID", this.groupId);
        if (groupMembers != null) {
            bundle.putParcelableArrayList("groupMemberList", groupMembers);
        }
        return bundle;
    }

    public final void onStartElement(String currentTag, XmlPullParser xmlPullParser)
            throws XmlPullParserException, IOException {
        switch (currentTag) {
            case "groupMemberList":
                // Each groupMemberList tag starts a fresh list and drops any members collected
                // before it.
                groupMembers = new ArrayList<>();
                break;
            case "groupMember":
                // A new object is created for each member, and its fields are filled in by
                // parseMemberElement until the matching end tag.
                currentMember = new GroupMember();
                inGroupMember = true;
                break;
            default:
                // Member fields are only read while inside a groupMember element
                if (inGroupMember) {
                    parseMemberElement(currentTag, xmlPullParser);
                }
                break;
        }
    }

    public final void parseMemberElement(String currentTag, XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        switch (currentTag) {
            case "userID":
                currentMember.setUserID(xmlPullParser.nextText());
                break;
            case "groupID":
                currentMember.setGroupID(xmlPullParser.nextText());
                break;
            case "role":
                // role, age and status are numeric and go through the same integer helper as the
                // result code.
                currentMember.setRole(NumberUtil.parseIntOrNegative(xmlPullParser.nextText()));
                break;
            case "age":
                currentMember.setAge(NumberUtil.parseIntOrNegative(xmlPullParser.nextText()));
                break;
            case "status":
                currentMember.setStatus(NumberUtil.parseIntOrNegative(xmlPullParser.nextText()));
                break;
            case "mobileAccount":
                currentMember.setMobileAccount(xmlPullParser.nextText());
                break;
            case "emailAccount":
                currentMember.setEmailAccount(xmlPullParser.nextText());
                break;
            case "nickName":
                currentMember.setNickName(xmlPullParser.nextText());
                break;
            case "headPictureURL":
                currentMember.setHeadPictureUrl(xmlPullParser.nextText());
                break;
            default:
                break;
        }
    }

    public final void onEndElement(String currentTag, XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        if (currentTag.equals("groupMember")) {
            // The list must already exist, which requires a groupMemberList start tag before the
            // first member.
            groupMembers.add(currentMember);
            inGroupMember = false;
        }
    }
}
