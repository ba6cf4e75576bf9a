/*
 * Builds an authorized HTTP request that asks the server to bind a third-party account, given by
 * its open ID and access token, to the user identified by userId. The constructor captures the
 * inputs. pack writes them as a BindThird2AcctReq XML document, and unPack reads the reply into
 * the base-class result and error fields. unPack can also turn a success into code 4097 when the
 * returned userID differs from the one sent. getResultBundle adds the account name, type and
 * errorDesc to the bundle built by the base class.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class BindThirdAccountRequest extends HttpRequest {

    public String userId;
    public String reqClientType;
    public String accountType;
    public String userAccount;
    public String password;
    public String thirdOpenId;
    public String thirdAccessToken;
    public String accessTokenSecret;
    public Context context;
    public String appId;

    /**
     * Evaluated during field initialization, before the constructor body runs, from
     * getBaseURLHttps() of the base class; getHostUrl returns it unchanged.
     */
    public String hostUrl = getBaseURLHttps() + "/IUserInfoMng/bindThird2Acct";

    /**
     * Nothing in this class assigns it; getResultBundle passes it through, so it stays an empty
     * string unless a caller sets the public field.
     */
    public String errorDesc = "";

    /**
     * BindThirdAccountRequest
     *
     * @param context        Context
     * @param accountType    String
     * @param userAccount    String
     * @param password       String
     * @param thirdOpenId    String
     * @param thirdToken     String
     * @param userId         String
     * @param accessTokenSec String
     */
    public BindThirdAccountRequest(Context context, String accountType,
                                   String userAccount, String password, String thirdOpenId, String thirdToken,
                                   String userId, String accessTokenSec) {
        // Marks the request as needing authorization; together with setIsUIHandlerAllErrCode(true)
        // below, this configures the HttpRequest base rather than the XML body.
        setNeedAuthorize(true);
        this.userId = userId;
        // The client type is derived from the context for the Honor account type instead of being
        // passed in, so each request reports the calling app's own value.
        this.reqClientType = AppInfoUtil.getAppClientType(context, HnAccountConstants.HONOR_ACCOUNT_TYPE);

        this.accountType = accountType;
        this.userAccount = userAccount;
        this.password = password;
        this.thirdOpenId = thirdOpenId;
        this.thirdAccessToken = thirdToken;
        this.accessTokenSecret = accessTokenSec;
        this.context = context;
        // The app ID is always the HNID_APPID constant, whatever the caller passes.
        this.appId = HnAccountConstants.HNID_APPID;
        setIsUIHandlerAllErrCode(true);
    }

    @Override
    public String getAccountType() {
        return this.accountType;
    }

    @Override
    public String getHostUrl() {
        return this.hostUrl;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(bao);
            serializer.startDocument("UTF-8", Boolean.valueOf(true));
            String seriNmae = "BindThird2AcctReq";
            serializer.startTag(null, seriNmae);

            // Elements are written in the order the body is built here; the version value is a
            // fixed string sent on every request.
            XMLPackUtil.setTextIntag(serializer, "version", "60101");
            XMLPackUtil.setTextIntag(serializer, "userID", userId);
            XMLPackUtil.setTextIntag(serializer, "accountType", accountType);
            XMLPackUtil.setTextIntag(serializer, "userAccount", userAccount);
            XMLPackUtil.setTextIntag(serializer, "password", password);
            XMLPackUtil.setTextIntag(serializer, "thirdOpenID", thirdOpenId);
            XMLPackUtil.setTextIntag(serializer, "reqClientType", reqClientType);
            XMLPackUtil.setTextIntag(serializer, "thirdAccessToken",
                    thirdAccessToken);
            // Uses the context stored by the constructor, via getLangCode, so that context must
            // still be usable when pack runs.
            XMLPackUtil.setTextIntag(serializer, "languageCode", getLangCode(context));
            XMLPackUtil.setTextIntag(serializer, "appID", appId);
            // accessTokenSecret is the one optional element: it is left out when null or empty.
            // Every other value is always passed to setTextIntag.
            if (!TextUtils.isEmpty(accessTokenSecret)) {
                XMLPackUtil.setTextIntag(serializer, "accessTokenSecret",
                        accessTokenSecret);
            }

            serializer.endTag(null, seriNmae);
            serializer.endDocument();
            // Decoded as UTF-8 to match the encoding declared in startDocument.
            String xml = bao.toString("UTF-8");
            return xml;
        } finally {
            try {
                // Closing a ByteArrayOutputStream releases nothing. A failure here is only logged
                // by exception class name and does not replace the returned XML.
                bao.close();
            } catch (IOException e) {
                LogX.e("BindThird2AcctRequest",
                        e.getClass().getSimpleName(), true);
            }

        }

    }

    @Override
    public Bundle getResultBundle() {
        Bundle bundle = super.getResultBundle();
        // userAccount is exposed under the key "userName", not "userAccount".
        bundle.putString("userName", userAccount);
        bundle.putString("accountType", accountType);
        bundle.putString("errorDesc", errorDesc);

        return bundle;
    }

    @Override
    public void unPack(String xml) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(xml
                .getBytes("UTF-8"));
        int event = parser.getEventType();

        // Walks every parser event up to END_DOCUMENT and acts only on START_TAG; the branches
        // below depend on mResultCode as parsed so far, so the result element must come before
        // userID or errorCode.
        while (XmlPullParser.END_DOCUMENT != event) {
            String nodeName = parser.getName();

            switch (event) {
                case XmlPullParser.START_TAG: {
                    if ("result".equals(nodeName)) {
                        String resultCodeStr = parser.getAttributeValue(null, "resultCode");
                        mResultCode = NumberUtil.parseIntOrNegative(resultCodeStr);
                    }

                    // On success, only userID is checked; errorCode and errorDesc are read into
                    // the base fields only when the result code is non-zero.
                    if (mResultCode == 0) {
                        if ("userID".equals(nodeName)) {
                            String newUserId = parser.nextText();
                            // the server bound the third-party account to a different user
                            if (!userId.equals(newUserId)) {
                                // For example, if userId "100" was sent and "200" comes back, a
                                // success result becomes 4097.
                                mResultCode = 4097;
                            }
                        }
                    } else {
                        if ("errorCode".equals(nodeName)) {
                            String errorCodeStr = parser.nextText();
                            mErrorCode = NumberUtil.parseIntOrNegative(errorCodeStr);
                        } else if ("errorDesc".equals(nodeName)) {
                            mErrorDesc = parser.nextText();
                        }
                    }

                    break;
                }
                default: {
                    break;
                }
            }
            // nextText above already moved the parser to the matching END_TAG, so next() goes on
            // to the following event.
            event = parser.next();
        }

    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }
}
