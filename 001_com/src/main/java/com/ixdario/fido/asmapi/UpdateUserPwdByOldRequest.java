/*
 * Describes the request that changes a password given the old one, and reads back its result. The
 * constructor fills the fields from the account string, the HnAccount, the context and an optional
 * Bundle. pack then writes the fields as an UpdateUserPwdByOldReq XML document for hostUrl, and
 * unPack stores the result code, error code and error text in inherited fields. Fields change only
 * through the constructor and setters, so pack writes whatever they hold when it runs.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.usecase.CheckScreenLockOn;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class UpdateUserPwdByOldRequest extends HttpRequest {

    public String appId;

    public String senceId;

    public String verifyAccount;

    public String verifyAccountType;

    public String verifyCode;

    public String keepOtherDevLogon;

    /**
     * Stays "0" when neither an account string nor an account is given, because only those
     * branches call setAccountType.
     */
    public String accountType = "0";

    public String deviceSecure;

    public String serviceToken;

    public String languageCode;

    public String reqClientType = "7";

    public String userAccount;

    public String userId;

    public String uuid;

    public String newPassword;

    public String oldPassword;

    public DeviceInfo deviceInfo;

    /**
     * Computed once during field initialization from the inherited getBaseURLHttps, and getHostUrl
     * returns this stored value.
     */
    public String hostUrl = getBaseURLHttps() + "/IUserPwdMng/updateUserPwdByOld";

    public UpdateUserPwdByOldRequest(Context context, String userIdOrAccount, HnAccount account, String oldPwd,
                                     String newPwd, Bundle bundle) {
        // userId starts empty rather than null and is replaced only when an account is given.
        this.userId = "";
        if (account != null) {
            userId = account.getUserIdByAccount();
        }

        // A non-empty userIdOrAccount takes precedence over the account's name, and accountType is
        // derived from whichever string is used. With both absent, userAccount stays null.
        if (!TextUtils.isEmpty(userIdOrAccount)) {
            setUserAccount(userIdOrAccount);
            this.setAccountType(BaseUtil.checkAccountType(userIdOrAccount));
        } else if (account != null) {
            setUserAccount(account.getAccountName());
            this.setAccountType(BaseUtil.checkAccountType(account.getAccountName()));
        }

        setOldPassword(oldPwd);
        setNewPassword(newPwd);
        setDeviceInfo(DeviceInfo.getDeviceInfo(context));

        // Without a Bundle, the scene and verification fields, deviceSecure, keepOtherDevLogon,
        // serviceToken, appId, uuid and languageCode all stay null, and no UI error codes are
        // registered.
        if (bundle == null) {
            return;
        }
        // Bundle.getInt returns 0 for a missing key, so a Bundle without "senceID" gives scene
        // "0".
        int senceId = bundle.getInt("senceID");
        LogX.i("LOG_TAG", "sececID = " + senceId, true);

        // Only scenes 7 and 5 copy the verification account, type and code from the Bundle, and
        // every other scene leaves them null. Both branches record the screen lock status.
        if ((senceId == 7)
                || (senceId == 5)) {

            setVerifyAccount(bundle.getString("verifyAccount"));
            setVerifyAccountType(bundle.getString("verifyAccountTyp"));
            setVerifyCode(bundle.getString("verfiyCode"));
            setDeviceSecure(getScreenLockStatus());

        }
        else {
            setDeviceSecure(getScreenLockStatus());
        }

        setSenceId(String.valueOf(senceId));
        // A missing "ifDevLogout" key gives "0".
        setKeepOtherDevLogon(bundle.getString("ifDevLogout", "0"));

        // The token is set only when an account is present and the scene is not 4. For example,
        // scene 4 with an account leaves serviceToken null.
        if ((account != null) && (senceId != 4)) {
            setServiceToken(HnIdEncrypter.keepRaw(account.getTokenOrST()));
        }

        setAppId(HnAccountConstants.HNID_APPID);
        setUuid(TerminalInfo.getUUIDEn4Srv(context));
        setLanguageCode(BaseUtil.getLanguageCode(context));

        // These result codes are registered with the base request through addUIHandlerErrorCode.
        // This only happens when a Bundle was given.
        this.addUIHandlerErrorCode(70002023);
        this.addUIHandlerErrorCode(70002003);
        this.addUIHandlerErrorCode(70002057);
        this.addUIHandlerErrorCode(70002058);
        this.addUIHandlerErrorCode(70008001);
        this.addUIHandlerErrorCode(70002039);
        this.addUIHandlerErrorCode(70009016);
        this.addUIHandlerErrorCode(70008801);
        this.addUIHandlerErrorCode(70008804);
        this.addUIHandlerErrorCode(70002020);
        this.addUIHandlerErrorCode(70002004);
        this.addUIHandlerErrorCode(70002070);
        this.addUIHandlerErrorCode(70002120);
    }

    /**
     * Runs the CheckScreenLockOn use case through UseCaseHandler.await and maps its boolean to "1"
     * or "0". A null result bundle and a missing "CheckScreenLockOn" flag both count as false,
     * giving "0".
     */
    public final String getScreenLockStatus() {
        CheckScreenLockOn checkScreenLockOn = new CheckScreenLockOn();
        UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        BaseBundle result = useCaseHandler.await(checkScreenLockOn,
                new CheckScreenLockOn.RequestValues(0));
        boolean isScreenLockOn = false;
        if ((result != null) && (result.getBoolean("CheckScreenLockOn", false))) {
            isScreenLockOn = true;
        }

        return isScreenLockOn ? "1" : "0";
    }

    public final void setSenceId(String senceId) {
        this.senceId = senceId;
    }

    public final void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public final void setVerifyAccount(String verifyAccount) {
        this.verifyAccount = verifyAccount;
    }

    public final void setVerifyAccountType(String verifyAccountType) {
        this.verifyAccountType = verifyAccountType;
    }

    public final void setKeepOtherDevLogon(String keepLogin) {
        this.keepOtherDevLogon = keepLogin;
    }

    @Override
    public String getHostUrl() {
        return this.hostUrl;
    }

    @Override
    public String getLangCode(Context context) {
        // Recomputes the language from the context rather than returning the languageCode field.
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        String xmlInfo = "";

        // The stream is closed in finally, so it is released even when serialization throws, and
        // that exception still propagates after the close.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            XmlSerializer xmlSerializer = XMLPackUtil.createXmlSerializer(outputStream);

            xmlSerializer.startDocument("UTF-8", Boolean.valueOf(true));

            // Child elements are written in this fixed order under one root element, and every
            // field is written whether or not it was set.
            xmlSerializer.startTag(null, "UpdateUserPwdByOldReq");

            XMLPackUtil.setTextIntag(xmlSerializer, "version", "60101");

            XMLPackUtil.setTextIntag(xmlSerializer, "accountType", this.accountType);

            XMLPackUtil.setTextIntag(xmlSerializer, "userAccount", this.userAccount);

            XMLPackUtil.setTextIntag(xmlSerializer, "userID", this.userId);

            XMLPackUtil.setTextIntag(xmlSerializer, "oldPassword", this.oldPassword);
            XMLPackUtil.setTextIntag(xmlSerializer, "newPassword", this.newPassword);

            XMLPackUtil.setTextIntag(xmlSerializer, "reqClientType", this.reqClientType);

            XMLPackUtil.setTextIntag(xmlSerializer, "senceID", this.senceId);

            XMLPackUtil.setTextIntag(xmlSerializer, "verifyAccount", this.verifyAccount);

            XMLPackUtil.setTextIntag(xmlSerializer, "verifyCode", this.verifyCode);

            XMLPackUtil.setTextIntag(xmlSerializer, "verifyAccountType", this.verifyAccountType);

            XMLPackUtil.setTextIntag(xmlSerializer, "serviceToken", this.serviceToken);

            XMLPackUtil.setTextIntag(xmlSerializer, "appID", this.appId);

            XMLPackUtil.setTextIntag(xmlSerializer, "uuid", this.uuid);

            XMLPackUtil.setTextIntag(xmlSerializer, "deviceSecure", this.deviceSecure);

            XMLPackUtil.setTextIntag(xmlSerializer, "languageCode", this.languageCode);

            XMLPackUtil.setTextIntag(xmlSerializer, "keepOtherDevLogon", this.keepOtherDevLogon);

            // The deviceInfo element is written only when device info is present, and its children
            // come from DeviceInfo.setDeviceInfoInTag.
            if (this.deviceInfo != null) {
                xmlSerializer.startTag(null, "deviceInfo");

                DeviceInfo.setDeviceInfoInTag(xmlSerializer, this.deviceInfo);

                xmlSerializer.endTag(null, "deviceInfo");
            }

            xmlSerializer.endTag(null, "UpdateUserPwdByOldReq");

            xmlSerializer.endDocument();

            // The bytes are decoded with the same UTF-8 encoding that startDocument declares.
            xmlInfo = outputStream.toString("UTF-8");
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                // A failed close is logged by exception class name only and does not replace the
                // packed string.
                LogX.e("UpdateUserPwdByOldRequest", e.getClass().getSimpleName(), true);
            }
        }

        return xmlInfo;
    }

    @Override
    public Bundle getResultBundle() {
        // Delegates to the base class unchanged.
        return super.getResultBundle();
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public final void setDeviceSecure(String deviceSecure) {
        this.deviceSecure = deviceSecure;
    }

    public final void setServiceToken(String token) {
        this.serviceToken = token;
    }

    public final void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public final void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public final void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public final void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public final void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public void unPack(String xml) throws XmlPullParserException, IOException {
        // The response string is encoded back to UTF-8 bytes because the parser is built from
        // bytes.
        XmlPullParser xmlParser = XMLPackUtil.createXmlPullParser(xml.getBytes("UTF-8"));

        // 1 is XmlPullParser.END_DOCUMENT and 2 is START_TAG, so the loop visits every start tag
        // until the document ends and ignores all other events.
        for (int eventType = xmlParser.getEventType(); 1 != eventType; eventType = xmlParser.next()) {
            String name = xmlParser.getName();

            switch (eventType) {
                case 2:
                    if ("result".equals(name)) {
                        String resultCode = xmlParser.getAttributeValue(null, "resultCode");

                        this.mResultCode = NumberUtil.parseIntOrNegative(resultCode);
                    }

                    // errorCode and errorDesc are read only while mResultCode is non-zero when
                    // their tag is reached. If a result element has set it to 0, later error tags
                    // are skipped. nextText consumes the text up to the matching end tag.
                    if (0 != this.mResultCode) {
                        if ("errorCode".equals(name)) {
                            this.mErrorCode = NumberUtil.parseIntOrNegative(xmlParser
                                    .nextText());
                        } else if ("errorDesc".equals(name)) {
                            this.mErrorDesc = xmlParser.nextText();
                        }
                    }
                    break;

            }
        }
    }
}
