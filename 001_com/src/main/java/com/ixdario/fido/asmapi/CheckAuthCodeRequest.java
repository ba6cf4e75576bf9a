/*
 * Builds an XML request that checks an authorization code for an account, and parses the XML reply
 * into a result code, an error code and description, and a user id. The constructors set the
 * fields and pick one of two endpoints on the HTTPS base URL; the after-auth path is used when
 * isAuthed is true. pack serializes the fields into a ChkAuthCodeReq document, and unPack walks
 * the reply with a pull parser. getResultBundle adds the user id, which a successful reply may
 * have replaced, to the base result bundle.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class CheckAuthCodeRequest extends HttpRequest {
    /**
     * Used only to look up the language code while packing.
     */
    public Context context;

    public String accountType;
    /**
     * Field initializers run before any constructor body, so both URLs are built from
     * getBaseURLHttps before isAuthed is checked.
     */
    public String hostUrl = getBaseURLHttps() + "/IUserInfoMng/chkAuthCode";
    /**
     * Default operation type, sent unless a constructor replaces it.
     */
    public String authOprType = "3";
    /**
     * Fixed client type that is sent in every packed request.
     */
    public String reqClientType = "7";
    public String userAccount;
    public String userId;
    public String authCode;

    public String authAfterUrl = getBaseURLHttps() + "/IUserInfoMng/chkAuthCodeAfterAuth";

    /**
     * Switches hostUrl to authAfterUrl when isAuthed is true. It then passes five error codes to
     * addUIHandlerErrorCode, so this constructor leaves authOprType at "3".
     */
    public CheckAuthCodeRequest(Context context, String account, String accountType, String authCode,
                                int siteId, String userId, boolean isAuthed) {
        setUserAccount(account);
        this.context = context;
        setAccountType(accountType);
        setAuthCode(authCode);
        if (isAuthed) {
            hostUrl = authAfterUrl;
        }
        setGlobalSiteId(siteId);
        this.userId = userId;
        addUIHandlerErrorCode(70002039);

        addUIHandlerErrorCode(70001201);
        addUIHandlerErrorCode(70002003);
        addUIHandlerErrorCode(70002057);
        addUIHandlerErrorCode(70002058);
    }

    /**
     * Same as the first constructor, except that authOprType is assigned unconditionally, so a
     * null or empty argument replaces the default "3".
     */
    public CheckAuthCodeRequest(Context context, String account, String accountType, String authCode,
        int siteId, String userId, boolean isAuthed, String authOprType) {
        setUserAccount(account);
        this.context = context;
        setAccountType(accountType);
        setAuthCode(authCode);
        setAuthOprType(authOprType);
        if (isAuthed) {
            hostUrl = authAfterUrl;
        }
        setGlobalSiteId(siteId);
        this.userId = userId;
        addUIHandlerErrorCode(70002039);

        addUIHandlerErrorCode(70001201);
        addUIHandlerErrorCode(70002003);
        addUIHandlerErrorCode(70002057);
        addUIHandlerErrorCode(70002058);
    }

    /**
     * Delegates to the first constructor, then replaces authOprType only when it is non-empty, so
     * null or "" keeps "3". Unlike the constructor above, authOprType comes before userId here.
     */
    public CheckAuthCodeRequest(Context context, String userAccount, String accountType, String authCode,
                                int siteId, String authOprType, String userId, boolean isAuthed) {
        this(context, userAccount, accountType, authCode, siteId, userId, isAuthed);
        if (!TextUtils.isEmpty(authOprType)) {
            this.authOprType = authOprType;
        }
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setUserAccount(String userName) {
        userAccount = userName;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAuthOprType(String authOprType) {
        this.authOprType = authOprType;
    }

    @Override // com.hihonor.hnid.common.model.http.HttpRequest
    public String getHostUrl() {
        return hostUrl;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override // com.hihonor.hnid.common.model.http.HttpRequest
    public Bundle getResultBundle() {
        Bundle result = super.getResultBundle();
        // After a successful unPack this holds the server's userID rather than the one passed to
        // the constructor.
        result.putString("userId", getUserID());
        return result;
    }

    public final String getUserID() {
        return userId;
    }

    @Override // com.hihonor.hnid.common.model.http.HttpRequest
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            XmlSerializer writer = XMLPackUtil.createXmlSerializer(out);
            writer.startDocument("UTF-8", true);
            writer.startTag(null, "ChkAuthCodeReq");
            XMLPackUtil.setTextIntag(writer, "version", "60101");
            XMLPackUtil.setTextIntag(writer, "accountType", accountType);
            XMLPackUtil.setTextIntag(writer, "userAccount", userAccount);
            XMLPackUtil.setTextIntag(writer, "authCode", authCode);
            XMLPackUtil.setTextIntag(writer, "userID", userId);
            XMLPackUtil.setTextIntag(writer, "authOprType", authOprType);
            XMLPackUtil.setTextIntag(writer, "reqClientType", reqClientType);
            XMLPackUtil.setTextIntag(writer, "languageCode", getLangCode(context));
            writer.endTag(null, "ChkAuthCodeReq");
            writer.endDocument();
            // The output is decoded as UTF-8 to match the declared document encoding.
            return out.toString("UTF-8");
        } finally {
            try {
                // An error while closing the stream is logged and swallowed, so it never replaces
                // the returned XML or an exception already thrown.
                out.close();
            } catch (IOException e) {
                LogX.e("CheckAuthCode", e.getClass().getSimpleName(), true);
            }
        }
    }

    @Override // com.hihonor.hnid.common.model.http.HttpRequest
    public void unPack(String response) throws XmlPullParserException, IOException {
        // The loop uses XmlPullParser event codes: 0 is START_DOCUMENT, 1 is END_DOCUMENT and 2 is
        // START_TAG. The loop returns on END_DOCUMENT, and every other event advances with next().
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(response.getBytes("UTF-8"));
        int eventType = parser.getEventType();
        while (true) {
            if (1 != eventType) {
                String name = parser.getName();
                switch (eventType) {
                    case 0:
                    case 1:
                    default:
                        break;
                    case 2:
                        if ("result".equals(name)) {
                            // The resultCode attribute of the "result" tag sets mResultCode
                            // through NumberUtil.parseIntOrNegative.
                            mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
                        }
                        // This test runs on every start tag, so the branch that reads a tag
                        // depends on the result code parsed so far. A nonzero code collects
                        // errorCode and errorDesc, and zero collects userID.
                        if (mResultCode != 0) {
                            if ("errorCode".equals(name)) {
                                mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                                LogX.i("CheckAuthCode", "mErrorCode :" + this.mErrorCode, true);
                                break;
                            } else if ("errorDesc".equals(name)) {
                                mErrorDesc = parser.nextText();
                                break;
                            } else {
                                break;
                            }
                        } else if ("userID".equals(name)) {
                            userId = parser.nextText();
                            break;
                        } else {
                            break;
                        }
                }
                eventType = parser.next();
            } else {
                return;
            }
        }
    }

}
