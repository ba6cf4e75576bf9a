/*
 * Serializes the request and parses the reply for binding an account name and password to an
 * existing user ID. The constructor fixes every request field and registers the error codes the UI
 * handler should receive. pack writes those fields as a UTF-8 BindAcct2ThirdReq XML document, and
 * unPack reads the reply into the inherited result code, error code and error description fields.
 * getResultBundle then adds the account name and type to the inherited result.
 */
package com.huawei.hwid.core.model.http.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.ixdario.fido.asmapi.NumberUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class BindAcct2ThirdRequest extends HttpRequest {
    private static final String TAG = "BindAcct2ThirdRequest";
    private static final String TAG_ACCOUNTPWD = "password";
    private static final String TAG_ACCOUNT_TYPE = "accountType";
    private static final String TAG_AUTHCODE = "authCode";
    private static final String TAG_LANGUAGE_CODE = "languageCode";
    private static final String TAG_REQCLIENT_TYPE = "reqClientType";
    private static final String TAG_REQUESTNAME = "BindAcct2ThirdReq";
    private static final String TAG_USER_ACCOUNT = "userAccount";
    private static final String TAG_USER_ID = "userID";
    private String mAccountType;
    private String mAuthCode;
    private String mClientType;
    private Context mContext;
    /**
     * Field initializers run before the constructor body, so the URL comes from getBaseURLHttps as
     * soon as the object exists.
     */
    private String mHostUrl = (getBaseURLHttps() + "/IUserInfoMng/bindAcct2Third");
    private String mPassword;
    private String mUid;
    private String mUserAccount;

    /**
     * BaseUtil.checkAccountType derives the account type from userName, and that type also decides
     * which error codes are registered. An empty authCode leaves mAuthCode null.
     */
    public BindAcct2ThirdRequest(Context context, String userName, String accountPwd, String authCode, String uid) {
        this.mAuthType = 1;
        this.mUid = uid;
        this.mContext = context.getApplicationContext();
        this.mClientType = AppInfoUtil.getAppClientType(context, HnAccountConstants.HONOR_ACCOUNT_TYPE);
        this.mAccountType = BaseUtil.checkAccountType(userName);
        this.mUserAccount = userName;
        this.mPassword = accountPwd;
        if (!TextUtils.isEmpty(authCode)) {
            this.mAuthCode = authCode;
        }
        addUIHandlerErrorCode(70002002);
        addUIHandlerErrorCode(70002077);
        // Only account type "2" registers these three extra codes; every other type gets just the
        // six common ones.
        if ("2".equals(this.mAccountType)) {
            addUIHandlerErrorCode(70002011);
            addUIHandlerErrorCode(70002039);
            addUIHandlerErrorCode(70001201);
        }
        addUIHandlerErrorCode(70008001);
        addUIHandlerErrorCode(70002070);
        addUIHandlerErrorCode(70002120);
        addUIHandlerErrorCode(70002004);
    }

    /**
     * Elements are written in a fixed order, with version fixed at 51200 and authCode written even
     * when it is null. The stream is closed in finally, and a failure to close is only logged.
     */
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            XmlSerializer createXmlSerializer = XMLPackUtil.createXmlSerializer(outputStream);
            createXmlSerializer.startDocument("UTF-8", true);
            createXmlSerializer.startTag(null, TAG_REQUESTNAME);
            XMLPackUtil.setTextIntag(createXmlSerializer, "version", "51200");
            XMLPackUtil.setTextIntag(createXmlSerializer, "userID", this.mUid);
            XMLPackUtil.setTextIntag(createXmlSerializer, TAG_ACCOUNT_TYPE, this.mAccountType);
            XMLPackUtil.setTextIntag(createXmlSerializer, TAG_USER_ACCOUNT, this.mUserAccount);
            XMLPackUtil.setTextIntag(createXmlSerializer, "password", this.mPassword);
            XMLPackUtil.setTextIntag(createXmlSerializer, TAG_REQCLIENT_TYPE, this.mClientType);
            XMLPackUtil.setTextIntag(createXmlSerializer, TAG_AUTHCODE, this.mAuthCode);
            XMLPackUtil.setTextIntag(createXmlSerializer, TAG_LANGUAGE_CODE, getLangCode(this.mContext));
            createXmlSerializer.endTag(null, TAG_REQUESTNAME);
            createXmlSerializer.endDocument();
            String byteArrayOutputStream = outputStream.toString("UTF-8");
            return byteArrayOutputStream;
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                LogX.e(TAG, e.getClass().getSimpleName(), true);
            }
        }
    }

    public void unPack(String data) throws XmlPullParserException, IOException {
        // data must be non-null, because its UTF-8 bytes are taken before parsing begins.
        XmlPullParser createXmlPullParser = XMLPackUtil.createXmlPullParser(data.getBytes("UTF-8"));
        // Loops until END_DOCUMENT (1) and acts only on START_TAG (2). The result tag's resultCode
        // attribute sets mResultCode.
        for (int eventType = createXmlPullParser.getEventType(); 1 != eventType; eventType = createXmlPullParser.next()) {
            String name = createXmlPullParser.getName();
            if (eventType == 2) {
                boolean equals;
                if ("result".equals(name)) {
                    this.mResultCode = NumberUtil.parseIntOrNegative(createXmlPullParser.getAttributeValue(null, "resultCode"));
                }
                // The branch is chosen from mResultCode at each start tag, so result must come
                // before userID, errorCode and errorDesc for them to be handled. Example:
                // resultCode="0" followed by userID "u2" while mUid is "u1" sets 4097. Any
                // errorCode or errorDesc after that is then read, because the code is no longer
                // zero.
                if (this.mResultCode == 0) {
                    equals = "userID".equals(name);
                    if (equals) {
                        String nextText = createXmlPullParser.nextText();
                        if (!this.mUid.equals(nextText)) {
                            this.mResultCode = 4097;
                        }
                    }
                } else if ("errorCode".equals(name)) {
                    this.mErrorCode = NumberUtil.parseIntOrNegative(createXmlPullParser.nextText());
                } else if ("errorDesc".equals(name)) {
                    this.mErrorDesc = createXmlPullParser.nextText();
                }
            }
        }
    }

    /**
     * Adds the submitted account name and the derived account type to the inherited bundle, so
     * callers get them back with the result.
     */
    public Bundle getResultBundle() {
        Bundle resultBundle = super.getResultBundle();
        resultBundle.putString("userName", this.mUserAccount);
        resultBundle.putString("accountType", this.mAccountType);
        return resultBundle;
    }

    /**
     * pack reads the language code through this method, so overriding it changes what is sent.
     */
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    public String getHostUrl() {
        return this.mHostUrl;
    }
}
