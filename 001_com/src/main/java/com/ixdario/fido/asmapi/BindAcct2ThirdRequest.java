/*
 * Builds and reads the XML exchange that binds an account, given by its name, password and
 * optional auth code, to the given user id. The constructor fixes every field and registers the
 * error codes handed to the UI. pack serializes the fields into a BindAcct2ThirdReq document;
 * unPack reads the result code, error code and description back; getResultBundle adds the account
 * name and type to the base result. A success reply whose userID differs from the one sent is
 * turned into result code 4097.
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

/**
 * Binds the signed-in account (user id) to a third-party login by the account's name and password, with an auth
 * code when the server asked for one (the older version's twin). A reply naming another user id fails (4097).
 */
public class BindAcct2ThirdRequest extends HttpRequest {
    private static final String TAG = "BindAcct2ThirdRequest";

    private final String hostUrl = getBaseURLHttps() + "/IUserInfoMng/bindAcct2Third";

    private Context context;

    private String userId;

    private String accountType;

    private String userAccount;

    private String password;

    private String authCode;

    private String clientType;

    public BindAcct2ThirdRequest(Context context, String userName, String password, String authCode, String userId) {
        mAuthType = 1;
        // Only the application context is kept; pack reads it again for the language code.
        this.context = context.getApplicationContext();
        this.userId = userId;
        this.clientType = AppInfoUtil.getAppClientType(context, HnAccountConstants.HONOR_ACCOUNT_TYPE);
        // The type is derived from the name's form and sent as is; the value "2" adds three more
        // UI-handled codes below.
        this.accountType = BaseUtil.checkAccountType(userName);
        this.userAccount = userName;
        this.password = password;
        // An empty code is not stored, so authCode stays null unless a non-empty code was given.
        if (!TextUtils.isEmpty(authCode)) {
            this.authCode = authCode;
        }
        // Each code is registered through addUIHandlerErrorCode: eight for every account type,
        // eleven when the type is "2".
        addUIHandlerErrorCode(70002002);
        addUIHandlerErrorCode(70002077);
        if ("2".equals(accountType)) {
            addUIHandlerErrorCode(70002011);
            addUIHandlerErrorCode(70002039);
            addUIHandlerErrorCode(70001201);
        }
        addUIHandlerErrorCode(70008001);
        addUIHandlerErrorCode(70002070);
        addUIHandlerErrorCode(70002120);
        addUIHandlerErrorCode(70002004);
    }

    @Override
    public String getHostUrl() {
        return hostUrl;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    /**
     * Writes the tags in a fixed order with version "51200". The finally block closes the stream
     * even when serialization throws, and a failed close is only logged, so the returned string or
     * the first exception is what the caller sees.
     */
    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            XmlSerializer xml = XMLPackUtil.createXmlSerializer(out);
            xml.startDocument("UTF-8", true);
            xml.startTag(null, "BindAcct2ThirdReq");
            XMLPackUtil.setTextIntag(xml, "version", "51200");
            XMLPackUtil.setTextIntag(xml, "userID", userId);
            XMLPackUtil.setTextIntag(xml, "accountType", accountType);
            XMLPackUtil.setTextIntag(xml, "userAccount", userAccount);
            XMLPackUtil.setTextIntag(xml, "password", password);
            XMLPackUtil.setTextIntag(xml, "reqClientType", clientType);
            XMLPackUtil.setTextIntag(xml, "authCode", authCode);
            XMLPackUtil.setTextIntag(xml, "languageCode", getLangCode(context));
            xml.endTag(null, "BindAcct2ThirdReq");
            xml.endDocument();
            return out.toString("UTF-8");
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                LogX.e(TAG, e.getClass().getSimpleName(), true);
            }
        }
    }

    /**
     * Visits every start tag up to the end of the document. A tag is judged by the result code
     * read so far, so the result tag must come before the tags that depend on it.
     */
    @Override
    public void unPack(String content) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(content.getBytes("UTF-8"));
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if ("result".equals(name)) {
                mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
            }
            // With result 0, only userID is checked. With any other result, errorCode and
            // errorDesc are read. Example: resultCode "0", then userID "123" while userId is
            // "456", gives 4097, after which later errorCode and errorDesc tags are read too.
            if (mResultCode == 0) {
                // nextText is called only for a userID tag, because the && stops first; calling it
                // on another tag would consume that tag's text.
                if ("userID".equals(name) && !userId.equals(parser.nextText())) {
                    mResultCode = 4097;
                }
            } else if ("errorCode".equals(name)) {
                mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
            } else if ("errorDesc".equals(name)) {
                mErrorDesc = parser.nextText();
            }
        }
    }

    /**
     * Adds the sent name and derived type to the base bundle, so a result handler knows which
     * account the reply is about.
     */
    @Override
    public Bundle getResultBundle() {
        Bundle bundle = super.getResultBundle();
        bundle.putString("userName", userAccount);
        bundle.putString("accountType", accountType);
        return bundle;
    }
}
