/*
 * Builds and parses the XML HTTP request that asks the server to check an authentication code for
 * a user account. The constructors choose the endpoint: the after-auth URL is used when
 * isAfterLogin is true. They also set the site id and register server error codes with the base
 * class. pack writes the account type, account, code, user ID, operation type, client type and
 * language into a ChkAuthCodeReq document. unPack reads the result code and then either the
 * returned user ID or the error code and description. getResultBundle adds that user ID to the
 * base bundle.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.XMLPackUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.util.NumberUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class CheckAuthCodeRequest extends HttpRequest {

    private static final String TAG_REQUESTNAME = "ChkAuthCodeReq";
    private static final String TAG_ACCOUNT_TYPE = "accountType";
    private static final String TAG_USER_ACCOUNT = "userAccount";
    private static final String TAG_AUTH_CODE = "authCode";
    private static final String TAG_USERID = "userID";
    private static final String TAG_AUTH_OPR_TYPE = "authOprType";
    private static final String TAG_REQ_CLIENT_TYPE = "reqClientType";
    private static final String LOG_TAG = "CheckAuthCode";
    private static final String TAG_LANGUAGE_CODE = "languageCode";
    /**
     * Default operation type. It is replaced only when the eight-argument constructor gets a
     * non-empty value.
     */
    private static final String AUTH_OPR_TYPE = "3";
    private static final String REQ_CLIENT_TYPE = "7";

    private Context mContext;
    /**
     * Both URLs are built from getBaseURLHttps when the object is created. mHostUrl is swapped for
     * the after-auth one in the constructor.
     */
    private String mHostUrl = getBaseURLHttps() + "/IUserInfoMng/chkAuthCode";
    private String mHostUrlAfterLogin = getBaseURLHttps() + "/IUserInfoMng/chkAuthCodeAfterAuth";
    private String mAccountType;
    private String mUserAccount;
    private String mAuthCode;
    /**
     * Starts as the caller's user ID and is sent in the request. A successful response's userID
     * element overwrites it, so getUser then returns the server's value.
     */
    private String mUserID;
    private String mAuthOprCode = AUTH_OPR_TYPE;
    private String mReqClientType = REQ_CLIENT_TYPE;

    public CheckAuthCodeRequest(Context context, String userAccount, String accountType, String authCode,
            int siteId, String userId, boolean isAfterLogin) {
        setUserAccount(userAccount);
        mContext = context;
        setAccountType(accountType);
        setAuthCode(authCode);
        // Picks the endpoint once. Later changes to mHostUrlAfterLogin have no effect.
        if (isAfterLogin) {
            mHostUrl = mHostUrlAfterLogin;
        }
        setGlobalSiteId(siteId);
        this.mUserID = userId;

        // These codes are handed to the base class through addUIHandlerErrorCode.
        addUIHandlerErrorCode(70002039);
        addUIHandlerErrorCode(70001201);
        addUIHandlerErrorCode(70002003);
        addUIHandlerErrorCode(70002057);
        addUIHandlerErrorCode(70002058);
    }

    /**
     * Delegates first, then overrides the operation type. A null or empty authOprCode keeps the
     * default "3".
     */
    public CheckAuthCodeRequest(Context context, String userAccount, String accountType, String authCode, int siteId,
                                String authOprCode, String userId, boolean isAfterLogin) {
        this(context, userAccount, accountType, authCode, siteId, userId, isAfterLogin);
        if (!TextUtils.isEmpty(authOprCode)) {
            mAuthOprCode = authOprCode;
        }
    }

    @Override
    protected String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        // The stream is closed in finally. A failure to close is only logged, so it neither
        // replaces the returned XML nor masks an earlier exception.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(outputStream);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, TAG_REQUESTNAME);
            // Elements are written in a fixed order: version first, language code last.
            XMLPackUtil.setTextIntag(serializer, "version", "51200");
            XMLPackUtil.setTextIntag(serializer, TAG_ACCOUNT_TYPE, mAccountType);
            XMLPackUtil.setTextIntag(serializer, TAG_USER_ACCOUNT, mUserAccount);
            XMLPackUtil.setTextIntag(serializer, TAG_AUTH_CODE, mAuthCode);
            XMLPackUtil.setTextIntag(serializer, TAG_USERID, mUserID);
            XMLPackUtil.setTextIntag(serializer, TAG_AUTH_OPR_TYPE, mAuthOprCode);
            XMLPackUtil.setTextIntag(serializer, TAG_REQ_CLIENT_TYPE, mReqClientType);
            // The language comes from the override below, which uses BaseUtil.getLanguageCode.
            XMLPackUtil.setTextIntag(serializer, TAG_LANGUAGE_CODE, getLangCode(mContext));
            serializer.endTag(null, TAG_REQUESTNAME);
            serializer.endDocument();
            // Decodes with the same UTF-8 charset declared in startDocument.
            return outputStream.toString("UTF-8");
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                LogX.e(LOG_TAG, e.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    protected void unPack(String responseData) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(responseData.getBytes("UTF-8"));
        int eventType = parser.getEventType();

        // Walks the pull-parser events until the end of the document.
        while (XmlPullParser.END_DOCUMENT != eventType) {
            String tagName = parser.getName();
            // Only start tags are examined. Every other event just advances the parser.
            if ((XmlPullParser.START_DOCUMENT == eventType) || (XmlPullParser.START_TAG != eventType)) {
                eventType = parser.next();
                continue;
            }
            // resultCode is read from an attribute of the result element. Tags seen before it are
            // judged by whatever mResultCode held earlier.
            if ("result".equals(tagName)) {
                mResultCode = NumberUtil.parseInt(parser.getAttributeValue(null, "resultCode"));
            }
            // A result code of 0 means only userID is read. Any other code means errorCode and
            // errorDesc are read.
            if (mResultCode == 0) {
                if ("userID".equals(tagName)) {
                    // nextText consumes the element's text and its end tag before parser.next
                    // moves on.
                    mUserID = parser.nextText();
                }
            } else {
                if ("errorCode".equals(tagName)) {
                    mErrorCode = NumberUtil.parseInt(parser.nextText());
                    LogX.i(LOG_TAG, "mErrorCode :" + mErrorCode, true);
                }
                if ("errorDesc".equals(tagName)) {
                    mErrorDesc = parser.nextText();
                }
            }
            eventType = parser.next();
        }
    }

    @Override
    public String getHostUrl() {
        return mHostUrl;
    }

    /**
     * setAccountType
     *
     * @param accountType account type
     */
    public void setAccountType(String accountType) {
        mAccountType = accountType;
    }

    /**
     * setUserAccount
     *
     * @param userAccount user account
     */
    public void setUserAccount(String userAccount) {
        mUserAccount = userAccount;
    }

    /**
     * setAuthCode
     *
     * @param authCode sets auth code
     */
    public void setAuthCode(String authCode) {
        mAuthCode = authCode;
    }

    /**
     * getResultBundle
     *
     * @return result bundle
     */
    @Override
    public Bundle getResultBundle() {
        // Starts from the base class bundle and adds the user ID under "userId".
        Bundle bundle = super.getResultBundle();

        bundle.putString("userId", getUser());

        return bundle;
    }

    @Override
    protected String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    /**
     * Private accessor. getUser is the public route to the same field.
     */
    private String getUserID() {
        return mUserID;
    }

    /**
     * get userId
     * @return userId
     */
    public String getUser() {
        return getUserID();
    }
}
