/*
 * Builds the XML body of an authorization-code check request and reads the server's XML reply back
 * into result, error and user-ID fields. The first constructor picks one of two endpoint paths on
 * the HTTPS base URL, stores the account, code and site data, and registers several error codes
 * with the base request. The second constructor delegates to the first and may then replace the
 * operation type. pack serializes the stored fields, unPack parses a reply string, and
 * getResultBundle exposes the user ID under "userId". getPack, hanldunpack and getUser make pack,
 * unPack and the private user-ID getter public.
 */
package com.huawei.hwid.core.model.http.request;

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

public class CheckAuthCodeRequest extends HttpRequest
{
    private static final String AUTH_OPR_TYPE = "3";

    private static final String LOG_TAG = "CheckAuthCode";

    private static final String TAG_ACCOUNT_TYPE = "accountType";

    private static final String TAG_AUTH_CODE = "authCode";

    private static final String TAG_AUTH_OPR_TYPE = "authOprType";

    private static final String TAG_LANGUAGE_CODE = "languageCode";

    private static final String TAG_REQUESTNAME = "ChkAuthCodeReq";

    private static final String TAG_REQ_CLIENT_TYPE = "reqClientType";

    private static final String TAG_USERID = "userID";

    private static final String TAG_USER_ACCOUNT = "userAccount";

    private String mAccountType;

    private String mAuthCode;

    /**
     * Default value sent in authOprType. Only the eight-argument constructor replaces it, and only
     * with a non-empty value.
     */
    private String mAuthOprCode = AUTH_OPR_TYPE;

    private Context mContext;

    private String mHostUrl;

    private String mHostUrlAfterSignUp;

    private String mReqClientType = "7";

    private String mUserAccount;

    /**
     * Holds the caller's user ID, which pack sends. unPack overwrites it when a successful reply
     * carries a userID element, so after unPack it may hold either value.
     */
    private String mUserID;

    public CheckAuthCodeRequest(Context context, String userAccount,
            String accountType, String authCode, int globalSiteId,
            String userID, boolean isAfterSignUp)
    {
        // Both URLs are built before the flag is read so that the flag can pick one. With
        // isAfterSignUp true, mHostUrl becomes the chkAuthCodeAfterAuth path; otherwise it stays
        // chkAuthCode.
        this.mHostUrl = (getBaseURLHttps() + "/IUserInfoMng/chkAuthCode");
        this.mHostUrlAfterSignUp = (getBaseURLHttps() + "/IUserInfoMng/chkAuthCodeAfterAuth");
        setUserAccount(userAccount);
        this.mContext = context;
        setAccountType(accountType);
        setAuthCode(authCode);
        if (isAfterSignUp)
        {
            this.mHostUrl = this.mHostUrlAfterSignUp;
        }
        setGlobalSiteId(globalSiteId);
        this.mUserID = userID;
        
        // Registers these codes in the inherited error-code list; what the base class does with
        // them is decided there.
        addUIHandlerErrorCode(70002039);
        
        addUIHandlerErrorCode(70001201);
        addUIHandlerErrorCode(70002003);
        addUIHandlerErrorCode(70002057);
        addUIHandlerErrorCode(70002058);
    }
    
    public CheckAuthCodeRequest(Context context, String userAccount, String accountType, String authCode, int globalSiteId, String authOprCode, String userID, boolean isAfterSignUp)
    {
      // Delegating first means every field and error code is set before the override. A null or
      // empty authOprCode keeps the default "3", because TextUtils.isEmpty treats both as empty.
      this(context, userAccount, accountType, authCode, globalSiteId, userID, isAfterSignUp);
      if (!TextUtils.isEmpty(authOprCode)) {
        this.mAuthOprCode = authOprCode;
      }
    }

    protected String pack()
            throws IllegalArgumentException, IllegalStateException, IOException
    {
        // The in-memory stream is closed in the finally block. A close failure is only logged by
        // its exception class name, so the packed string is still returned.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try
        {
            XmlSerializer serializer = XMLPackUtil
                    .createXmlSerializer(stream);
            // Children of ChkAuthCodeReq are written in a fixed order: version, accountType,
            // userAccount, authCode, userID, authOprType, reqClientType, languageCode. Reordering
            // these calls changes the body that is sent.
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "ChkAuthCodeReq");
            XMLPackUtil.setTextIntag(serializer, "version", "51200");
            XMLPackUtil.setTextIntag(serializer, "accountType",
                    this.mAccountType);
            XMLPackUtil.setTextIntag(serializer, "userAccount",
                    this.mUserAccount);
            XMLPackUtil.setTextIntag(serializer, "authCode", this.mAuthCode);
            XMLPackUtil.setTextIntag(serializer, "userID", this.mUserID);
            XMLPackUtil.setTextIntag(serializer, "authOprType",
                    this.mAuthOprCode);
            XMLPackUtil.setTextIntag(serializer, "reqClientType",
                    this.mReqClientType);
            XMLPackUtil.setTextIntag(serializer, "languageCode",
                    getLangCode(this.mContext));
            serializer.endTag(null, "ChkAuthCodeReq");
            serializer.endDocument();
            // Decodes the buffered bytes as UTF-8, which matches the encoding declared in
            // startDocument.
            String packedString = stream.toString("UTF-8");
            return packedString;
        }
        finally
        {
            try
            {
                stream.close();
            }
            catch (IOException e)
            {
                LogX.e("CheckAuthCode", e.getClass()
                        .getSimpleName(), true);
            }
        }
    }

    protected void unPack(String value)
            throws XmlPullParserException, IOException
    {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(value
                .getBytes("UTF-8"));
        // Event codes are XmlPullParser constants: 0 is START_DOCUMENT, 1 is END_DOCUMENT and 2 is
        // START_TAG. The loop walks every event up to the end of the document and acts only on
        // start tags.
        int event = parser.getEventType();
        while (1 != event)
        {
            String tag = parser.getName();
            if ((0 != event) && (2 == event))
            {
                // mResultCode is set when the result element is reached. Elements that come before
                // it are judged by the value mResultCode already held.
                if ("result".equals(tag))
                {
                    this.mResultCode = NumberUtil.parseInt(parser
                            .getAttributeValue(null, "resultCode"));
                }
                // With result code 0, only userID is read. With any other code, only errorCode and
                // errorDesc are read. For example, resultCode="1" leaves mUserID as the caller
                // supplied it.
                if (0 == this.mResultCode)
                {
                    if ("userID".equals(tag))
                    {
                        this.mUserID = parser.nextText();
                    }
                }
                else if ("errorCode".equals(tag))
                {
                    this.mErrorCode = NumberUtil.parseInt(parser.nextText());
                    LogX.i("CheckAuthCode", "mErrorCode :" + this.mErrorCode, true);
                }
                else if ("errorDesc".equals(tag))
                {
                    this.mErrorDesc = parser.nextText();
                }
            }
            // For elements read with nextText, the parser already sits on the end tag, so next()
            // moves on to the following element.
            event = parser.next();
        }
    }

    public String getHostUrl()
    {
        return this.mHostUrl;
    }

    public void setAccountType(String accountType)
    {
        this.mAccountType = accountType;
    }

    public void setUserAccount(String userAcct)
    {
        this.mUserAccount = userAcct;
    }

    public void setAuthCode(String code)
    {
        this.mAuthCode = code;
    }

    /**
     * Adds the user ID to the base bundle. After a failed reply, this is still the ID passed to
     * the constructor.
     */
    public Bundle getResultBundle()
    {
        Bundle bundle = super.getResultBundle();
        bundle.putString("userId", getUserID());
        return bundle;
    }

    protected String getLangCode(Context context)
    {
        return BaseUtil.getLanguageCode(context);
    }

    private String getUserID()
    {
        return this.mUserID;
    }
    
    public String getPack() throws IllegalArgumentException, IllegalStateException, IOException
    {
        return pack();
    }
    
    public void hanldunpack(String value) throws XmlPullParserException, IOException {
    	unPack(value);
    }
    
    public String getUser() {
    	return getUserID();
    }
}
