/*
 * Builds and parses the XML exchange for requesting an email verification code. The constructor
 * picks one of two endpoints and fills the request fields, then pack() serializes them into a
 * GetEMailAuthCodeReq document. unPack() reads the reply into the inherited result and error
 * fields, and into email. getResultBundle() then exposes the email to the caller.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class GetEmailAuthCodeRequest extends HttpRequest {

    public String hostUrl;

    public String userId;

    public String accountType;

    public String userAccount;

    public String email;

    public String emailReqType;

    public String languageCode;

    /**
     * Sent as-is in every request and not set by any constructor argument.
     */
    public String reqClientType = "7";

    public GetEmailAuthCodeRequest(Context context, String userId, String userAccount, String accountType,
        String email, String emailReqType, boolean isBackEmail) {
        // isBackEmail selects the getEMailAuthCode endpoint. Otherwise the getEMailCodeAfterAuth
        // endpoint is used, and both are appended to the inherited HTTPS base URL.
        if (isBackEmail) {
            hostUrl = getBaseURLHttps() + "/IUserInfoMng/getEMailAuthCode";
        } else {
            hostUrl = getBaseURLHttps() + "/IUserInfoMng/getEMailCodeAfterAuth";
        }
        setUserId(userId);
        setUserAccount(userAccount);
        if (!PropertyUtils.isChinaThirdAccount(accountType) && !PropertyUtils.isOverSeaThirdAccount(accountType)) {
            setAccountType(BaseUtil.checkAccountType(userAccount));
        } else {
            setAccountType(accountType);
        }
        setAccountType(accountType);
        setEmail(email);
        setEmailReqType(emailReqType);
        setLanguageCode(BaseUtil.getLanguageCode(context));
        // These server error codes are registered with the inherited UI error-handler list at
        // construction, so every instance carries the same four.
        addUIHandlerErrorCode(70001102);
        addUIHandlerErrorCode(70001104);
        addUIHandlerErrorCode(70008804);
        addUIHandlerErrorCode(70002018);
    }

    public final String getEmail() {
        return email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setEmailReqType(String emailReqType) {
        this.emailReqType = emailReqType;
    }

    public final void setLanguageCode(String langCode) {
        this.languageCode = langCode;
    }

    /**
     * set userId if userId in originIntent is null
     *
     * @param userId userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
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
     * getResultBundle
     *
     * @return Bundle
     */
    public Bundle getResultBundle() {
        // After a successful unPack, email holds the address from the reply. Before that it holds
        // the address given to the constructor.
        Bundle bundle = super.getResultBundle();
        bundle.putString("email", getEmail());// 邮箱
        return bundle;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        String strRequest;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            XmlSerializer xmlSerializer = XMLPackUtil.createXmlSerializer(out);
            xmlSerializer.startDocument("UTF-8", Boolean.TRUE);
            xmlSerializer.startTag(null, "GetEMailAuthCodeReq");
            {
                String version = "60101";
                XMLPackUtil.setTextIntag(xmlSerializer, "version", version); // 协议版本号
                XMLPackUtil.setTextIntag(xmlSerializer, "userID", userId); // 用户ID
                XMLPackUtil.setTextIntag(xmlSerializer, "email", email); // 邮箱地址
                XMLPackUtil.setTextIntag(xmlSerializer, "emailReqType", emailReqType); // 验证码类型
                // 国际化语言码
                XMLPackUtil.setTextIntag(xmlSerializer, "languageCode", languageCode);
                XMLPackUtil.setTextIntag(xmlSerializer, "reqClientType", reqClientType);
                XMLPackUtil.setTextIntag(xmlSerializer, "accountType", accountType); // 账号类型
                XMLPackUtil.setTextIntag(xmlSerializer, "userAccount", userAccount); // 账号
            }
            xmlSerializer.endTag(null, "GetEMailAuthCodeReq");
            xmlSerializer.endDocument();
            strRequest = out.toString("UTF-8");
        } finally {
            try {
                // Can't be out null;
                out.close();
            } catch (IOException ex) {
                LogX.e("GetEmailAuthCodeRequest", ex.getClass().getSimpleName(), true);
            }
        } // end try
        return strRequest;
    }

    /**
     * Null or empty input is ignored, so the previously stored account type is kept.
     */
    public final void setAccountType(String accountType) {
        if (TextUtils.isEmpty(accountType)) {
            return;
        }
        this.accountType = accountType;
    }

    public final void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    @Override
    public void unPack(String response) throws XmlPullParserException, IOException {
        XmlPullParser xmlPullParser = XMLPackUtil.createXmlPullParser(response.getBytes("UTF-8"));
        String tagName;
        for (int eventType = xmlPullParser.getEventType(); XmlPullParser.END_DOCUMENT != eventType;
            eventType = xmlPullParser.next()) {
            tagName = xmlPullParser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("result".equals(tagName)) {
                        String tagValue = xmlPullParser.getAttributeValue(null, "resultCode");
                        mResultCode = NumberUtil.parseIntOrNegative(tagValue);
                    }
                    if (0 == mResultCode) {
                        if ("email".equals(tagName)) { // 邮箱地址
                            email = xmlPullParser.nextText();
                        }
                    } else {
                        if ("errorCode".equals(tagName)) { //  错误码
                            mErrorCode = NumberUtil.parseIntOrNegative(xmlPullParser.nextText());
                        } else if ("errorDesc".equals(tagName)) { // 错误描述
                            mErrorDesc = xmlPullParser.nextText();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
