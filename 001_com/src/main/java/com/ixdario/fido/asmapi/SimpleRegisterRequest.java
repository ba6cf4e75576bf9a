/*
 * Builds the XML body of a simple-register call, sends it to the server's simpleRegister path
 * through HttpRequest, and reads the XML reply into fields that getResultBundle hands back. The
 * constructors store the third-party credentials and options, and the shorter ones fill the rest
 * with empty strings and a register flag of "0". pack writes the fixed tags and each non-empty
 * optional one. unPack sorts reply tags into error or account fields by the result code read so
 * far.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Logs in with a third-party account (its type, open ID and access token), registering the account on
 * the way where none is bound to it yet (the quick register); an auth code and its type and account go
 * with it where the user proved a phone or e-mail. The reply is a login's: the account (userId,
 * loginID, accountType), its state and site, and the login ticket.
 */
public class SimpleRegisterRequest extends HttpRequest {
    private static final String TAG = "SimpleRegisterRequest";

    /**
     * Field initialisers run before the constructor body, so this URL is fixed before
     * setGlobalSiteId is called and does not change with it.
     */
    private final String hostUrl = getBaseURLHttps() + "/IUserInfoMng/simpleRegister";

    private String thirdAccountType;

    private String openId;

    private String accessToken;

    private String tokenType;

    private String authCode;

    private String authType;

    private String authAccount;

    private String accessTokenSecret;

    private String clientId;

    private String channelId;

    private String upDeviceInfo;

    private String loginLevel;

    private String registerFlag;

    private String registerSourceApp;

    private String extraInfo;

    private String userId;

    private String loginID;

    private String resultAccountType;

    private String siteDomain;

    private String oauthDomain;

    /**
     * homeZone stays 0 and userState stays -2 in the result bundle when the reply has no such tag.
     */
    private int homeZone = 0;

    private int userState = -2;

    private String migrated;

    /**
     * The reply's TGC, kept here for the bundle's "token" key and also copied into mTgc.
     */
    private String token;

    /**
     * Stores each argument for pack. The token type also goes into mRequestTokenType, and the site
     * id is not kept here but handed to setGlobalSiteId.
     */
    public SimpleRegisterRequest(Context context, String thirdAccountType, String openId, String accessToken, String tokenType, String authCode, String authType, String authAccount, int siteId, String accessTokenSecret, String clientId, String channelId, String upDeviceInfo, String loginLevel, String registerFlag, String registerSourceApp) {
        this.thirdAccountType = thirdAccountType;
        this.openId = openId;
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.authCode = authCode;
        this.authType = authType;
        this.authAccount = authAccount;
        this.accessTokenSecret = accessTokenSecret;
        this.clientId = clientId;
        this.channelId = channelId;
        this.upDeviceInfo = upDeviceInfo;
        this.loginLevel = loginLevel;
        this.registerFlag = registerFlag;
        this.registerSourceApp = registerSourceApp;
        mRequestTokenType = tokenType;
        setGlobalSiteId(siteId);
        setIsUIHandlerAllErrCode(true);
    }

    public SimpleRegisterRequest(Context context, String thirdAccountType, String openId, String accessToken, String tokenType, String authCode, String authType, String authAccount, int siteId, String accessTokenSecret, String clientId, String upDeviceInfo, String extraInfo) {
        // Passes "" for channel, login level and source app, which pack then leaves out, but "0"
        // for the register flag, so a regFlag tag of 0 is always sent from this path. extraInfo is
        // set after the delegation because the main constructor has no such parameter.
        this(context, thirdAccountType, openId, accessToken, tokenType, authCode, authType, authAccount, siteId, accessTokenSecret,
                clientId, "", upDeviceInfo, "", "0", "");
        this.extraInfo = extraInfo;
        setIsUIHandlerAllErrCode(true);
    }

    public SimpleRegisterRequest(Context context, String thirdAccountType, String openId, String accessToken, String tokenType, int siteId, String accessTokenSecret, String clientId, String extraInfo) {
        // Like the constructor above, but also passes empty auth code, auth type, auth account and
        // device info. Besides the fixed tags, the body then carries only the optional secret,
        // client id and extra info, plus regFlag 0.
        this(context, thirdAccountType, openId, accessToken, tokenType, "", "", "", siteId, accessTokenSecret, clientId, "", "",
                "", "0", "");
        this.extraInfo = extraInfo;
        setIsUIHandlerAllErrCode(true);
    }

    @Override
    public String getHostUrl() {
        return hostUrl;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public Bundle getResultBundle() {
        // The parsed fields are added over whatever the base bundle holds; string fields the reply
        // lacked go in as null.
        Bundle bundle = super.getResultBundle();
        bundle.putString("userId", userId);
        bundle.putString("loginID", loginID);
        bundle.putString("accountType", resultAccountType);
        bundle.putString("siteDomain", siteDomain);
        bundle.putString("oauthDomain", oauthDomain);
        bundle.putInt("homeZone", homeZone);
        bundle.putInt("userState", userState);
        bundle.putString("migrated", migrated);
        bundle.putString("token", token);
        return bundle;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            XmlSerializer xml = XMLPackUtil.createXmlSerializer(out);
            xml.startDocument("UTF-8", true);
            xml.startTag(null, "SimpleRegisterReq");
            // version, the three third-party fields, reqClientType and languageCode are written on
            // every call; each other tag appears only when its value is non-empty. Example: the
            // shortest constructor with extraInfo "x" and no secret or client id gives version,
            // thirdAccountType, thirdOpenID, thirdAccessToken, reqClientType, regFlag 0, extraInfo
            // x, languageCode.
            XMLPackUtil.setTextIntag(xml, "version", "66200");
            XMLPackUtil.setTextIntag(xml, "thirdAccountType", thirdAccountType);
            XMLPackUtil.setTextIntag(xml, "thirdOpenID", openId);
            XMLPackUtil.setTextIntag(xml, "thirdAccessToken", accessToken);
            XMLPackUtil.setTextIntag(xml, "reqClientType", "7");
            if (!TextUtils.isEmpty(authCode)) {
                XMLPackUtil.setTextIntag(xml, "authCode", authCode);
            }
            if (!TextUtils.isEmpty(authType)) {
                XMLPackUtil.setTextIntag(xml, "authType", authType);
            }
            if (!TextUtils.isEmpty(authAccount)) {
                XMLPackUtil.setTextIntag(xml, "authAccount", authAccount);
            }
            if (!TextUtils.isEmpty(accessTokenSecret)) {
                XMLPackUtil.setTextIntag(xml, "accessTokenSecret", accessTokenSecret);
            }
            if (!TextUtils.isEmpty(clientId)) {
                XMLPackUtil.setTextIntag(xml, "appID", clientId);
            }
            if (!TextUtils.isEmpty(channelId)) {
                XMLPackUtil.setTextIntag(xml, "channel", channelId);
            }
            if (!TextUtils.isEmpty(upDeviceInfo)) {
                XMLPackUtil.setTextIntag(xml, "upDeviceInfo", upDeviceInfo);
            }
            if (!TextUtils.isEmpty(loginLevel)) {
                XMLPackUtil.setTextIntag(xml, "loginLevel", loginLevel);
            }
            if (!TextUtils.isEmpty(registerFlag)) {
                XMLPackUtil.setTextIntag(xml, "regFlag", registerFlag);
            }
            if (!TextUtils.isEmpty(registerSourceApp)) {
                XMLPackUtil.setTextIntag(xml, "registerSourceApp", registerSourceApp);
            }
            if (!TextUtils.isEmpty(extraInfo)) {
                XMLPackUtil.setTextIntag(xml, "extraInfo", extraInfo);
            }
            // The language comes from the application context, not from the context given to the
            // constructor.
            XMLPackUtil.setTextIntag(xml, "languageCode", getLangCode(ApplicationContext.getInstance().getContext()));
            xml.endTag(null, "SimpleRegisterReq");
            xml.endDocument();
            // endDocument flushes the serializer, so the stream holds the whole document when it
            // is read here.
            return out.toString("UTF-8");
        } finally {
            // The returned string is already built when this runs, so a failing close is only
            // logged and the body is still returned.
            try {
                out.close();
            } catch (IOException e) {
                LogX.e(TAG, e.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    public void unPack(String content) throws XmlPullParserException, IOException {
        // A null content throws NullPointerException here, before parsing starts.
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(content.getBytes("UTF-8"));
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            // The branch below tests mResultCode at each start tag, so tags before the result tag
            // fall into whichever branch the base class's value picks. Example: result with
            // resultCode 0 followed by userId 12 sets userId to "12"; with resultCode 5, only
            // errorCode and errorDesc are read and account tags are skipped.
            if ("result".equals(name)) {
                mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
            }
            if (mResultCode != 0) {
                if ("errorCode".equals(name)) {
                    mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                } else if ("errorDesc".equals(name)) {
                    mErrorDesc = parser.nextText();
                }
            } else if ("userId".equals(name)) {
                userId = parser.nextText();
            } else if ("loginID".equals(name)) {
                loginID = parser.nextText();
            } else if ("accountType".equals(name)) {
                resultAccountType = parser.nextText();
            } else if ("siteDomain".equals(name)) {
                siteDomain = parser.nextText();
            } else if ("oauthDomain".equals(name)) {
                oauthDomain = parser.nextText();
            } else if ("homeZone".equals(name)) {
                homeZone = NumberUtil.parseIntOrNegative(parser.nextText());
            } else if ("userState".equals(name)) {
                userState = NumberUtil.parseIntOrNegative(parser.nextText());
            } else if ("migrated".equals(name)) {
                migrated = parser.nextText();
            } else if ("TGC".equals(name)) {
                token = parser.nextText();
                mTgc = token;
            }
        }
    }
}
