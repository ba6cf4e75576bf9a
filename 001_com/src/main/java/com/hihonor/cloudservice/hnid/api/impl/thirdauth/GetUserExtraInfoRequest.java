/*
 * Asks the server for a user's extra information by sending an XML body holding a fixed version
 * and the user id, and flags the request as needing authorization. pack builds that body and
 * unPack reads the reply. On result code 0, unPack keeps the returned user id and the resultData
 * text; on any other code it keeps the error code and description. getResultBundle returns the
 * user id and resultData alongside the base class's fields.
 */
package com.hihonor.cloudservice.hnid.api.impl.thirdauth;

import android.content.Context;
import android.os.Bundle;

import com.ixdario.fido.asmapi.NumberUtil;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class GetUserExtraInfoRequest extends HttpRequest {
    private static final String TAG = "GetUserExtraInfoRequest";
    private static final String TAG_VERSION = "version";
    private static final String TAG_REQUESTNAME = "GetUserExtInfoReq";
    private static final String TAG_USERID = "userID";
    private String mResultData;
    private Context mContext;
    /**
     * Built from the base HTTPS address when the object is created, before the constructor body
     * runs.
     */
    private String mHostUrl = getBaseURLHttps() + "/IUserInfoMng/getUserExtInfo";
    private String mUserID;

    public GetUserExtraInfoRequest(Context context, String userID) {
        setNeedAuthorize(true);

        mContext = context;
        setUserID(userID);
    }

    private String getUserID() {
        return mUserID;
    }

    private void setUserID(String userID) {
        mUserID = userID;
    }

    public String getHostUrl() {
        return mHostUrl;
    }

    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    public String getPack() throws IllegalArgumentException, IllegalStateException, IOException {
        return pack();
    }

    public Bundle getResultBundle() {
        Bundle bundle = super.getResultBundle();
        // userId is the id passed in unless a successful reply supplied its own userID element;
        // resultData stays null if the reply had none.
        bundle.putString("userId", getUser());
        bundle.putString("resultData", mResultData);
        return bundle;
    }

    public String getUser() {
        return getUserID();
    }

    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer;
            serializer = XMLPackUtil.createXmlSerializer(bos);
            // For user id u1, the body is a UTF-8 standalone XML declaration followed by
            // <GetUserExtInfoReq><version>60101</version><userID>u1</userID></GetUserExtInfoReq>.
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, TAG_REQUESTNAME);
            XMLPackUtil.setTextIntag(serializer, TAG_VERSION, "60101");
            XMLPackUtil.setTextIntag(serializer, TAG_USERID, mUserID);
            serializer.endTag(null, TAG_REQUESTNAME);
            serializer.endDocument();
            return bos.toString("UTF-8");
        } finally {
            // The stream is closed even when serialization throws, and a failure to close is only
            // logged.
            try {
                bos.close();
            } catch (IOException exception) {
                LogX.e(TAG, exception.getClass().getSimpleName(), true);
            }
        }
    }

    public void unPack(String xml) throws XmlPullParserException, IOException {
        // xml must not be null; it is encoded as UTF-8 bytes for the parser.
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(xml.getBytes("UTF-8"));

        int eventType = parser.getEventType();
        while (XmlPullParser.END_DOCUMENT != eventType) {
            // getName gives null for events that are not tags, and those events fall to the
            // default branch.
            String tag = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("result".equals(tag)) {
                        mResultCode =
                                NumberUtil.parseIntOrNegative(
                                        parser.getAttributeValue(null, "resultCode"));
                    }

                    // The branch uses mResultCode as set so far, so data and error elements are
                    // routed by the result element only when it comes before them.
                    if (mResultCode == 0) {
                        if (TAG_USERID.equals(tag)) {
                            // nextText returns the element's text and leaves the parser on its end
                            // tag, which the next() call below moves past.
                            mUserID = parser.nextText();
                        } else if ("resultData".equals(tag)) {
                            mResultData = parser.nextText();
                        }
                    } else {
                        if ("errorCode".equals(tag)) {
                            mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                            LogX.i(TAG, "mErrorCode :" + mErrorCode, true);
                        } else if ("errorDesc".equals(tag)) {
                            mErrorDesc = parser.nextText();
                        }
                    }
                    break;
                default:
                    break;
            }
            // Advances one event at a time until END_DOCUMENT ends the loop.
            eventType = parser.next();
        }
    }
}
