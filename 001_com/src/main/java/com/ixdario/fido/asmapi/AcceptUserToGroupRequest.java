/*
 * Describes one HTTP request whose body is an XML document carrying a user, a group, an invite
 * code and a status. It is sent with a session to a fixed path under the server URL for the
 * current site. pack builds that body. unPack reads the result code from the response and, when
 * the code is not zero, stores the error code and error description in inherited fields.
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

public class AcceptUserToGroupRequest extends HttpRequest {
    public final String userId;
    public final String groupId;
    public final String status;
    public final String inviteCode;

    @Deprecated
    public AcceptUserToGroupRequest(Bundle bundle) {
        // Missing keys fall back to empty strings, so no field built here is null.
        this.userId = bundle.getString("userID", "");
        this.groupId = bundle.getString("groupID", "");
        this.status = bundle.getString("status", "");
        this.inviteCode = bundle.getString("inviteCode", "");
    }

    /**
     * Stores the values as given; unlike the Bundle constructor, null arguments are kept as null.
     */
    public AcceptUserToGroupRequest(String userId, String groupId,  String status, String inviteCode) {
        this.userId = userId;
        this.groupId = groupId;
        this.status = status;
        this.inviteCode = inviteCode;
    }

    @Override
    public boolean isAccountServerRequest() {
        return false;
    }

    @Override
    public String getHostUrl() {
        // Joins the base URL for the site id returned by the inherited getGlobalSiteId with the
        // fixed endpoint path.
        return SiteCountryDataManager.getInstance().getServerUrlBySiteID(getGlobalSiteId()) +
               "/IDMC/IUserInfoMng/acceptUserToGroup";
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
    public Bundle getResultBundle() {
        return super.getResultBundle();
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        // try-with-resources closes the buffer after the string is built. The bytes are decoded as
        // UTF-8 to match the encoding declared in startDocument.
        try (ByteArrayOutputStream byteStream = new ByteArrayOutputStream()) {
            XmlSerializer xmlSerializer = XMLPackUtil.createXmlSerializer(byteStream);
            xmlSerializer.startDocument("UTF-8", Boolean.TRUE);
            xmlSerializer.startTag(null, "AcceptUserToGroupReq");
            // Child elements are written in the order version, userID, groupID, inviteCode,
            // status, which is not the constructor's parameter order.
            XMLPackUtil.setTextIntag(xmlSerializer, "version", "80500");
            XMLPackUtil.setTextIntag(xmlSerializer, "userID", userId);
            XMLPackUtil.setTextIntag(xmlSerializer, "groupID", groupId);
            XMLPackUtil.setTextIntag(xmlSerializer, "inviteCode", inviteCode);
            XMLPackUtil.setTextIntag(xmlSerializer, "status", status);
            xmlSerializer.endTag(null, "AcceptUserToGroupReq");
            xmlSerializer.endDocument();
            return new String(byteStream.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    @Override
    public void unPack(String responseStr) throws XmlPullParserException, IOException {
        XmlPullParser xmlPullParser = XMLPackUtil.createXmlPullParser(responseStr.getBytes(StandardCharsets.UTF_8));
        int parserEvent = xmlPullParser.getEventType();
        while (XmlPullParser.END_DOCUMENT != parserEvent) {
            String tag = xmlPullParser.getName();
            // The result tag is checked first, so its own START_TAG is then routed by the code
            // just read. Every later tag uses the last value read.
            if (XmlPullParser.START_TAG == parserEvent) {
                if ("result".equals(tag)) {
                    mResultCode = NumberUtil.parseIntOrNegative(xmlPullParser.getAttributeValue(null, "resultCode"));
                }
                // On success each start tag goes to onParseElement, which reads nothing for this
                // request. Otherwise only the errorCode and errorDesc elements are stored.
                if (mResultCode == 0) {
                    onParseElement(tag, xmlPullParser);
                } else {
                    if ("errorCode".equals(tag)) {
                        // nextText leaves the parser on the element's END_TAG, so the next() at
                        // the bottom of the loop moves past it.
                        mErrorCode = NumberUtil.parseIntOrNegative(xmlPullParser.nextText());
                    } else if ("errorDesc".equals(tag)) {
                        mErrorDesc = xmlPullParser.nextText();
                    }
                }
            }
            parserEvent = xmlPullParser.next();
        }
    }

    /**
     * 处理成功响应中的Xml节点，此请求不读取任何节点
     * @param tag Xml节点名称
     * @param xmlPullParser Xml解析器
     */
    public final void onParseElement(String tag, XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
    }
}
