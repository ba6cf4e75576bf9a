/*
 * Builds the request that rebinds a third-party account to a user. The constructor stores the user
 * ID, the third-party account type and account, and the bound user and site IDs. pack() writes
 * these as a RebindThird2AcctReq XML body, and unPack() reads the reply. The request requires
 * authorization and registers two error codes for UI handling. On a successful reply, unPack()
 * also checks that the returned userID matches the one that was sent.
 */
package com.huawei.hwid.core.model.http.request;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.ixdario.fido.asmapi.NumberUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class RebindThird2AcctRequest extends HttpRequest {
    private static final String TAG = "RebindThird2AcctRequest";

    private static final String TAG_REQUEST_NAME = "RebindThird2AcctReq";

    private static final String TAG_USER_ID = "userID";

    private static final String TAG_ACCOUNT_TYPE = "accountType";

    private static final String TAG_USER_ACCOUNT = "userAccount";

    private static final String TAG_BOUND_USERID = "boundUserID";

    private static final String TAG_REQCLIENT_TYPE = "reqClientType";

    private static final String TAG_BOUND_SITEID = "boundSiteID";

    private String mUid;

    private String mthirdAccountType;

    private String mUserAccount;

    private long mBoundUserID;

    private int mBoundSiteID;

    private String mClientType;

    /**
     * Computed at field initialization from the base HTTPS address; this class has no setter to
     * change it.
     */
    private String mHostUrl = getBaseURLHttps() + "/IUserInfoMng/rebindThird2Acct";

    /**
     * The client type is fixed to "7" here and nothing else writes it.
     */
    public RebindThird2AcctRequest(String uid, String thirdAccountType, String userAccount, long boundUserId,
            int boundSiteId) {
        // Sets the inherited flag so the request is sent with authorization.
        setNeedAuthorize(true);
        this.mUid = uid;
        this.mClientType = "7";
        this.mthirdAccountType = thirdAccountType;
        this.mUserAccount = userAccount;
        this.mBoundUserID = boundUserId;
        this.mBoundSiteID = boundSiteId;
        // These codes join the inherited set of errors that the UI handler deals with.
        this.addUIHandlerErrorCode(70002091);
        this.addUIHandlerErrorCode(70002055);
    }

    /**
     * The closing and error handling match the other requests: the stream is closed in finally,
     * and a failure to close is only logged by class name.
     */
    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        XmlSerializer serializer;
        ByteArrayOutputStream bOutput = new ByteArrayOutputStream();
        try {
            serializer = XMLPackUtil.createXmlSerializer(bOutput);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, TAG_REQUEST_NAME);
            XMLPackUtil.setTextIntag(serializer, "version", "51200");
            XMLPackUtil.setTextIntag(serializer, TAG_USER_ID, mUid);
            XMLPackUtil.setTextIntag(serializer, TAG_ACCOUNT_TYPE, mthirdAccountType);
            XMLPackUtil.setTextIntag(serializer, TAG_USER_ACCOUNT, mUserAccount);
            // The numeric IDs are written as decimal text, e.g. a bound user ID of 1234567890123
            // and a site ID of 5 become the strings "1234567890123" and "5".
            XMLPackUtil.setTextIntag(serializer, TAG_BOUND_USERID, String.valueOf(mBoundUserID));
            XMLPackUtil.setTextIntag(serializer, TAG_BOUND_SITEID, String.valueOf(mBoundSiteID));
            XMLPackUtil.setTextIntag(serializer, TAG_REQCLIENT_TYPE, mClientType);
            serializer.endTag(null, TAG_REQUEST_NAME);

            serializer.endDocument();
            return bOutput.toString("UTF-8");

        } finally {
            try {
                bOutput.close();
            } catch (IOException e) {
                LogX.e(TAG, e.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    /**
     * The result code comes from parseIntOrNegative on the result tag's attribute. After a zero
     * result only userID is examined; otherwise errorCode and errorDesc are captured.
     */
    @Override
    public void unPack(String packedString) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(packedString.getBytes("UTF-8"));
        int eventType = parser.getEventType();
        String tagTemp;
        while (XmlPullParser.END_DOCUMENT != eventType) {
            tagTemp = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;

                case XmlPullParser.START_TAG:

                    if ("result".equals(tagTemp)) {
                        mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
                    }

                    if (mResultCode == 0) {
                        if (TAG_USER_ID.equals(tagTemp)) {
                            String uid = parser.nextText();
                            // the returned user must match the one the request was made for
                            if (!mUid.equals(uid)) {
                                // Replacing the zero result makes later checks of mResultCode
                                // report failure even though the server reported success.
                                mResultCode = 4097;
                            }
                            break;
                        }
                    } else if ("errorCode".equals(tagTemp)) {
                        mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                    } else if ("errorDesc".equals(tagTemp)) {
                        mErrorDesc = parser.nextText();
                    }
                    break;

                case XmlPullParser.END_TAG:
                    break;

                default:
                    break;
            }
            eventType = parser.next();
        }
    }

    @Override
    public Bundle getResultBundle() {
        // Returns the inherited bundle unchanged.
        return super.getResultBundle();
    }

    @Override
    public String getHostUrl() {
        return mHostUrl;
    }
}
