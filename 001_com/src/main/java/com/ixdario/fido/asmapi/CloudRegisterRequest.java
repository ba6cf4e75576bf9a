/*
 * Carries one registration request: the constructor takes the account, verification, third-party
 * and guardian inputs, and the setters add agreement versions, risk token, birthday, first name
 * and guardian credentials, all of which must be set before pack runs because pack reads the
 * fields then. pack serializes them into RegisterCloudAccountReq, leaving out each optional text
 * that is null or empty and always writing the version, account, password, client type, security
 * account type, country, quick-register flag, agreement list and language. unPack fills the reply
 * fields only under a zero result code, and getResultBundle copies them onto the base bundle.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.AgreementVersion;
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
 * Registers an account (IUserInfoMng/registerCloudAccount): the account name with its password and the
 * code that proved it, a security phone or e-mail, the country, the accepted agreement versions, for a
 * child the guardian and the guardian's agreements, and, where a third-party account registers, its
 * open ID and token. The reply names the new account (userId, loginID, userAccount) and its site.
 */
public class CloudRegisterRequest extends HttpRequest {
    private static final String TAG = "CloudRegisterRequest";

    /**
     * Fixed at construction from the base HTTPS address that getBaseURLHttps returns then;
     * getHostUrl hands back this value, not a fresh one.
     */
    private final String hostUrl = getBaseURLHttps() + "/IUserInfoMng/registerCloudAccount";

    private String userName;

    private String password;

    /**
     * pack does not write this field; the constructor copies the same value into the inherited
     * mRequestTokenType.
     */
    private String reqTokenType;

    private String phoneAuthCode;

    /**
     * Written on every request as its decimal text, even when secAccount is empty; for example 0
     * goes out as "0".
     */
    private int secAccountType;

    private String secAccount;

    private String secVerifyCode;

    private String isoCountry;

    private String thirdAccType;

    private String thirdOpenId;

    private String thirdAccountToken;

    private String accessTokenSecret;

    private String clientId;

    private String channelId;

    /**
     * Set by the constructor and again by setFirstName; whichever ran last is what pack sends.
     */
    private String firstName;

    private String lastName;

    private String flag;

    private String smsCodeType;

    private String registerSourceApp;

    /**
     * This and guardianUserId are sent only inside the guardian block, that is only when
     * guardianAccount is non-empty.
     */
    private int guardianTokenType;

    private long guardianUserId;

    private String nickname;

    private String loginLevel;

    /**
     * Sent as "1" when true and "0" when false, on every request.
     */
    private boolean isThirdQuickRegister;

    private AgreementVersion[] agreementVersions;

    private AgreementVersion[] guardianAgreementVersions;

    private String riskToken;

    private String birthday;

    private String guardianAccount;

    private String guardianPwd;

    private String userId;

    private String loginID;

    private String userAccount;

    private String siteDomain;

    private String oauthDomain;

    /**
     * Stays 0 unless a successful reply carries homeZone.
     */
    private int homeZone = 0;

    private String migrated;

    /**
     * siteId is not stored; it goes straight to setGlobalSiteId. Every other argument lands in its
     * field as given, with no checks, so null and empty strings pass through to pack, where the
     * optional ones are dropped.
     */
    public CloudRegisterRequest(Context context, String userName, String password, int siteId, String reqTokenType, String phoneAuthCode, int secAccountType, String secAccount, String secVerifyCode, String isoCountry, String thirdAccType, String thirdOpenId, String thirdAccountToken, String accessTokenSecret, String clientId, String channelId, String firstName, String lastName, String flag, String smsCodeType, String registerSourceApp, int guardianTokenType, long guardianUserId, String nickname, String loginLevel, boolean isThirdQuickRegister) {
        this.userName = userName;
        this.password = password;
        this.reqTokenType = reqTokenType;
        this.phoneAuthCode = phoneAuthCode;
        this.secAccountType = secAccountType;
        this.secAccount = secAccount;
        this.secVerifyCode = secVerifyCode;
        this.isoCountry = isoCountry;
        this.thirdAccType = thirdAccType;
        this.thirdOpenId = thirdOpenId;
        this.thirdAccountToken = thirdAccountToken;
        this.accessTokenSecret = accessTokenSecret;
        this.clientId = clientId;
        this.channelId = channelId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.flag = flag;
        this.smsCodeType = smsCodeType;
        this.registerSourceApp = registerSourceApp;
        this.guardianTokenType = guardianTokenType;
        this.guardianUserId = guardianUserId;
        this.nickname = nickname;
        this.loginLevel = loginLevel;
        this.isThirdQuickRegister = isThirdQuickRegister;
        mRequestTokenType = reqTokenType;
        setGlobalSiteId(siteId);
        setIsUIHandlerAllErrCode(true);
    }

    /**
     * The request keeps the caller's array itself, so later changes to its elements show up in
     * pack.
     */
    public void setAgreementVersions(AgreementVersion[] agreementVersions) {
        this.agreementVersions = agreementVersions;
    }

    public void setGuardianAgreementVersions(AgreementVersion[] guardianAgreementVersions) {
        this.guardianAgreementVersions = guardianAgreementVersions;
    }

    public void setRiskToken(String riskToken) {
        this.riskToken = riskToken;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGuardianAccount(String guardianAccount) {
        this.guardianAccount = guardianAccount;
    }

    /**
     * Sent only when guardianAccount is non-empty; then it is written whatever its value, with no
     * emptiness check of its own.
     */
    public void setGuardianPwd(String guardianPwd) {
        this.guardianPwd = guardianPwd;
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
        // Reads the fields at call time: before unPack, or when the reply's result element comes
        // first with a non-zero code, the strings are null and homeZone is 0.
        Bundle bundle = super.getResultBundle();
        bundle.putString("userId", userId);
        bundle.putString("loginID", loginID);
        bundle.putString("userAccount", userAccount);
        bundle.putString("siteDomain", siteDomain);
        bundle.putString("oauthDomain", oauthDomain);
        bundle.putInt("homeZone", homeZone);
        bundle.putString("migrated", migrated);
        return bundle;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            XmlSerializer xml = XMLPackUtil.createXmlSerializer(out);
            xml.startDocument("UTF-8", true);
            xml.startTag(null, "RegisterCloudAccountReq");
            XMLPackUtil.setTextIntag(xml, "version", "66200");
            XMLPackUtil.setTextIntag(xml, "userAccount", userName);
            XMLPackUtil.setTextIntag(xml, "password", password);
            XMLPackUtil.setTextIntag(xml, "reqClientType", "7");
            // TextUtils.isEmpty is true for both null and "", so either leaves smsAuthCode out of
            // the body; the same test governs every optional tag below.
            if (!TextUtils.isEmpty(phoneAuthCode)) {
                XMLPackUtil.setTextIntag(xml, "smsAuthCode", phoneAuthCode);
            }
            XMLPackUtil.setTextIntag(xml, "secAccountType", String.valueOf(secAccountType));
            if (!TextUtils.isEmpty(secAccount)) {
                XMLPackUtil.setTextIntag(xml, "secAccount", secAccount);
            }
            if (!TextUtils.isEmpty(secVerifyCode)) {
                XMLPackUtil.setTextIntag(xml, "secVerifyCode", secVerifyCode);
            }
            // countryCode is written even when isoCountry is empty, unlike the optional tags
            // around it.
            XMLPackUtil.setTextIntag(xml, "countryCode", isoCountry);
            if (!TextUtils.isEmpty(thirdAccType)) {
                XMLPackUtil.setTextIntag(xml, "thirdAccountType", thirdAccType);
            }
            if (!TextUtils.isEmpty(thirdOpenId)) {
                XMLPackUtil.setTextIntag(xml, "thirdOpenID", thirdOpenId);
            }
            if (!TextUtils.isEmpty(thirdAccountToken)) {
                XMLPackUtil.setTextIntag(xml, "thirdAccessToken", thirdAccountToken);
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
            if (!TextUtils.isEmpty(firstName)) {
                XMLPackUtil.setTextIntag(xml, "firstName", firstName);
            }
            if (!TextUtils.isEmpty(lastName)) {
                XMLPackUtil.setTextIntag(xml, "lastName", lastName);
            }
            if (!TextUtils.isEmpty(flag)) {
                XMLPackUtil.setTextIntag(xml, "regFlag", flag);
            }
            if (!TextUtils.isEmpty(smsCodeType)) {
                XMLPackUtil.setTextIntag(xml, "smsCodeType", smsCodeType);
            }
            if (!TextUtils.isEmpty(registerSourceApp)) {
                XMLPackUtil.setTextIntag(xml, "registerSourceApp", registerSourceApp);
            }
            if (!TextUtils.isEmpty(nickname)) {
                XMLPackUtil.setTextIntag(xml, "nickName", nickname);
            }
            if (!TextUtils.isEmpty(loginLevel)) {
                XMLPackUtil.setTextIntag(xml, "loginLevel", loginLevel);
            }
            XMLPackUtil.setTextIntag(xml, "thirdQuickRegister", isThirdQuickRegister ? "1" : "0");
            if (!TextUtils.isEmpty(birthday)) {
                XMLPackUtil.setTextIntag(xml, "birthDate", birthday);
            }
            if (!TextUtils.isEmpty(riskToken)) {
                XMLPackUtil.setTextIntag(xml, "riskToken", riskToken);
            }
            // The agrVers pair is always written; its content comes from setAgrVersInTag with the
            // array from setAgreementVersions, which is null if that setter never ran.
            xml.startTag(null, "agrVers");
            AgreementVersion.setAgrVersInTag(xml, agreementVersions);
            xml.endTag(null, "agrVers");
            // The whole guardian block hinges on guardianAccount alone: a non-empty account sends
            // password, token type, user id and guardian agreements together, and an empty one
            // sends none of them.
            if (!TextUtils.isEmpty(guardianAccount)) {
                XMLPackUtil.setTextIntag(xml, "guardianAccount", guardianAccount);
                XMLPackUtil.setTextIntag(xml, "guardianPassword", guardianPwd);
                XMLPackUtil.setTextIntag(xml, "guardianTokenType", String.valueOf(guardianTokenType));
                // A long converted to decimal text, so 0 is sent as "0" rather than left out.
                XMLPackUtil.setTextIntag(xml, "guardianUserID", String.valueOf(guardianUserId));
                xml.startTag(null, "guardianAgrVers");
                AgreementVersion.setAgrVersInTag(xml, guardianAgreementVersions);
                xml.endTag(null, "guardianAgrVers");
            }
            // Uses the application context, as pack takes no context argument.
            XMLPackUtil.setTextIntag(xml, "languageCode", getLangCode(ApplicationContext.getInstance().getContext()));
            xml.endTag(null, "RegisterCloudAccountReq");
            xml.endDocument();
            return out.toString("UTF-8");
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                // Only the exception's class name is logged; the returned string is already built
                // when close runs.
                LogX.e(TAG, e.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    public void unPack(String content) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(content.getBytes("UTF-8"));
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if ("result".equals(name)) {
                // The result code is read from the result element's resultCode attribute, not from
                // its text.
                mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
            }
            // Each tag is judged by the result code known so far, so tags that precede the result
            // element fall under the value mResultCode held before parsing.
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
            } else if ("userAccount".equals(name)) {
                userAccount = parser.nextText();
            } else if ("siteDomain".equals(name)) {
                siteDomain = parser.nextText();
            } else if ("oauthDomain".equals(name)) {
                oauthDomain = parser.nextText();
            } else if ("homeZone".equals(name)) {
                // Unlike the other reply fields, homeZone is parsed to an int through NumberUtil
                // rather than stored as raw text.
                homeZone = NumberUtil.parseIntOrNegative(parser.nextText());
            } else if ("migrated".equals(name)) {
                migrated = parser.nextText();
            }
        }
    }
}
