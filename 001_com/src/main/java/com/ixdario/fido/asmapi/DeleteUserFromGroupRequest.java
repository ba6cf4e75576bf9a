/*
 * Builds a request that removes a user from a group. createArguments packs userID, groupID and
 * operType into a Bundle, and the constructor reads them back under the same keys. pack writes
 * them as an XML DeleteUserFromGroupReq body, and unPack reads the result code and, on failure,
 * the error code and description. The target URL is the site's server URL plus a fixed path, a
 * session is required, and getResultBundle adds the groupID to the base result.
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
 * DeleteUserFromGroupRequest extend HttpRequest
 */
public class DeleteUserFromGroupRequest extends HttpRequest {
    public final String userID;

    public final String groupID;
    public final int operType;

    /**
     * DeleteUserFromGroupRequest
     *
     * @param bundle bundle
     */
    public DeleteUserFromGroupRequest(Bundle bundle) {
        // Missing keys give empty strings and an operType of -1, so a Bundle not made by
        // createArguments still builds a request.
        userID = bundle.getString("userID", "");
        groupID = bundle.getString("groupID", "");
        operType = bundle.getInt("operType", -1);
    }

    /**
     * get DeleteUserFromGroupRequest url
     *
     * @return String
     */
    @Override
    public String getHostUrl() {
        // The server base URL is looked up by the global site id, and the fixed delUserFromGroup
        // path is appended to it.
        return SiteCountryDataManager.getInstance()
                .getServerUrlBySiteID(getGlobalSiteId()) + "/IDMC/IUserInfoMng/delUserFromGroup";
    }

    /**
     * createArguments
     *
     * @param userID    userID
     * @param groupID   groupID
     * @param operType operType
     * @return Bundle
     */
    public static Bundle createArguments(String userID, String groupID, int operType) {
        // These keys must match the ones the constructor reads, or the values fall back to their
        // defaults.
        Bundle bundle = new Bundle();
        bundle.putString("userID", userID);
        bundle.putString("groupID", groupID);
        bundle.putInt("operType", operType);
        return bundle;
    }

    /**
     * isAccountServerRequest
     *
     * @return boolean
     */
    @Override
    public boolean isAccountServerRequest() {
        return false;
    }

    /**
     * getLangCode
     *
     * @param context context
     * @return String
     */
    @Override
    public String getLangCode(Context context) {
        return null;
    }

    /**
     * isNeedUseSession
     *
     * @return boolean
     */
    @Override
    public boolean isNeedUseSession() {
        return true;
    }

    /**
     * pack
     *
     * @return String
     * @throws IllegalArgumentException IllegalArgumentException
     * @throws IllegalStateException IllegalStateException
     * @throws IOException IOException
     */
    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        // try-with-resources closes the stream after its bytes have been decoded as UTF-8 for the
        // return value.
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            XmlSerializer xmlSerializer = XMLPackUtil.createXmlSerializer(byteArrayOutputStream);
            xmlSerializer.startDocument("UTF-8", Boolean.TRUE);
            xmlSerializer.startTag(null, "DeleteUserFromGroupReq");
            XMLPackUtil.setTextIntag(xmlSerializer, "version", "80500");
            XMLPackUtil.setTextIntag(xmlSerializer, "userID", userID);
            XMLPackUtil.setTextIntag(xmlSerializer, "groupID", groupID);
            // operType is sent as its decimal text, for example "-1" when the bundle lacked the
            // key.
            XMLPackUtil.setTextIntag(xmlSerializer, "operType", String.valueOf(operType));
            xmlSerializer.endTag(null, "DeleteUserFromGroupReq");
            xmlSerializer.endDocument();
            return byteArrayOutputStream.toString("UTF-8");
        }
    }

    /**
     * unPack
     *
     * @param mResp mResp
     * @throws XmlPullParserException XmlPullParserException
     * @throws IOException IOException
     */
    @Override
    public void unPack(String mResp) throws XmlPullParserException, IOException {
        String text;
        int event;
        // Walks every parse event up to END_DOCUMENT, but only START_TAG events do any work.
        XmlPullParser mParser = XMLPackUtil.createXmlPullParser(mResp.getBytes(StandardCharsets.UTF_8));
        for (event = mParser.getEventType();
             XmlPullParser.END_DOCUMENT != event;
             event = mParser.next()) {
            text = mParser.getName();
            switch (event) {
                case XmlPullParser.START_TAG:
                    if ("result".equals(text)) {
                        // The resultCode attribute of the result tag sets mResultCode through
                        // NumberUtil.parseIntOrNegative.
                        mResultCode = NumberUtil.parseIntOrNegative(mParser.getAttributeValue(null, "resultCode"));
                    }
                    // The check uses mResultCode as it stands at each tag, so errorCode and
                    // errorDesc are read only if they come after a result tag with a non-zero
                    // code. While the code is 0, each tag goes to onTagParsed, which reads
                    // nothing.
                    if (mResultCode == 0) {
                        onTagParsed(text, mParser);
                    } else if ("errorCode".equals(text)) {
                        mErrorCode = NumberUtil.parseIntOrNegative(mParser.nextText());
                    } else if ("errorDesc".equals(text)) {
                        mErrorDesc = mParser.nextText();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles a tag of a successful response; this request reads nothing from it.
     *
     * @param tagName tagName
     * @param parser parser
     * @throws XmlPullParserException XmlPullParserException
     * @throws IOException IOException
     */
    public final void onTagParsed(String tagName,
                             XmlPullParser parser) throws XmlPullParserException, IOException {

    }

    /**
     * getResultBundle
     *
     * @return Bundle
     */
    @Override
    public Bundle getResultBundle() {
        // The base result bundle gets this request's groupID added, so a caller can read it
        // alongside the response fields.
        Bundle bundle = super.getResultBundle();
        bundle.putString("groupID", groupID);
        return bundle;
    }
}
