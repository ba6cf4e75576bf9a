/*
 * Builds and parses the XML exchange for resetting an account password through a trusted device.
 * The constructor fills the request from the user name or account, an optional bundle, the context
 * and a blocking screen-lock check. pack() writes the fields as one ResetPwdByTrustDevReq
 * document. unPack() reads the reply's result code, plus the error code and description when the
 * code is non-zero, into fields inherited from HttpRequest. All fields are public, so callers can
 * change them between construction and pack().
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

public class ResetPwdByTrustDevRequest extends HttpRequest {

    private static final String TAG = "ResetPwdByTrustDevRequest";

    /**
     * This value is built during field initialisation, before the constructor body runs, from the
     * superclass's HTTPS base URL. getHostUrl() returns whatever this field holds when it is
     * called.
     */
    public String resetPwdUrl = getBaseURLHttps() + "/IUserPwdMng/resetPwdByTrustDev";

    public String accountType = "0"; // 账号类型
    public String userAccount; // 账号名
    public String userId; // 用户ID
    public String newPassword; // 新密码
    public String reqClientType = "7"; // 请求客户端类型
    public String senceId;
    /**
     * The constructor never fills verifyAccount, verifyCode, verifyAccountType, serviceToken,
     * transactionId, traceFlag, secAccountType, secAccount, verifyDeviceSecure, clientIp or
     * clientVersion. They hold null at pack() unless a caller assigns them directly.
     */
    public String verifyAccount; // 验证帐号
    public String verifyCode; // 验证码
    public String verifyAccountType; // 验证帐号类型
    public String serviceToken; // 用户身份凭证
    public String appId; // 客户端ID
    public String uuid; // 终端标识
    public String languageCode; // 语言
    public String deviceSecure;
    public String keepOtherDevLogon;
    public String transactionId; // 流水
    public String traceFlag;

    public String riskFreeKey;

    public String secAccountType; //辅助验证账号类型
    public String secAccount; // 辅助验证账号

    public String verifyDeviceSecure;

    public String clientIp; // 客户端IP
    public String clientVersion; // 客户端版本号

    /**
     * Written as a nested deviceInfo element only when non-null; its children come from
     * DeviceInfo.setDeviceInfoInTag.
     */
    public DeviceInfo deviceInfo;

    /**
     * 重置密码
     *
     * @param context 上下文信息
     * @param userName 用户名
     * @param hnAccount 帐号信息
     * @param newPassword 新的密码
     * @param data 附加参数
     */
    public ResetPwdByTrustDevRequest(Context context, String userName,
        HnAccount hnAccount, String newPassword, Bundle data) {
        LogX.i(TAG, "ResetPwdByTrustDevRequest", true);
        // userId falls back to an empty string when there is no account. A non-empty userName
        // takes precedence over the account name. With neither, userAccount stays null and
        // accountType keeps "0".
        this.userId = hnAccount == null ? "" : hnAccount.getUserIdByAccount();
        if (!TextUtils.isEmpty(userName)) {
            setUserAccount(userName);
            setAccountType(BaseUtil.checkAccountType(userName));
        } else if (hnAccount != null) {
            setUserAccount(hnAccount.getAccountName());
            setAccountType(BaseUtil.checkAccountType(hnAccount.getAccountName()));
        }

        setDeviceSecure(isScreenLockOn());
        // Without a bundle, senceId, riskFreeKey and keepOtherDevLogon stay null. With one, a
        // missing senceID reads as 0 and becomes "0", a missing ifDevLogout becomes "0", and a
        // missing riskfreeKey stays null.
        if (data != null) {
            int senceID = data.getInt("senceID");
            String riskFreeKey = data.getString("riskfreeKey");
            String keeyOtherDevLogon = data.getString("ifDevLogout", "0");
            setSenceId(String.valueOf(senceID));
            setRiskFreeKey(riskFreeKey);
            setKeepOtherDevLogon(keeyOtherDevLogon);
        }
        setNewPassword(newPassword);
        setDeviceInfo(DeviceInfo.getDeviceInfo(context));
        setAppId(HnAccountConstants.HNID_APPID);
        setUuid(TerminalInfo.getUUIDEn4Srv(context));
        setLanguageCode(BaseUtil.getLanguageCode(context));

        // 由界面处理的错误码
        this.addUIHandlerErrorCode(70002003);
        this.addUIHandlerErrorCode(70002057);
        this.addUIHandlerErrorCode(70002058);
        this.addUIHandlerErrorCode(70008001);
        this.addUIHandlerErrorCode(70002039);
        this.addUIHandlerErrorCode(70009016);
        this.addUIHandlerErrorCode(70008801);
        this.addUIHandlerErrorCode(70008804);
        this.addUIHandlerErrorCode(70002004);
    }

    /**
     * Runs CheckScreenLockOn with request value 0 on the shared thread-pool scheduler and blocks
     * until it answers, so construction waits for it. A null bundle or a missing key both count as
     * false. The result is returned as "1" or "0" text for the XML.
     */
    public final String isScreenLockOn() {
        final CheckScreenLockOn useCase = new CheckScreenLockOn();
        CheckScreenLockOn.RequestValues requestValues = new CheckScreenLockOn.RequestValues(0);
        UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        BaseBundle response = useCaseHandler.await(useCase, requestValues);
        boolean isScreenLockOn = false;
        if (response != null) {
            isScreenLockOn = response.getBoolean("CheckScreenLockOn", false);
        }
        return isScreenLockOn ? "1" : "0";
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setDeviceSecure(String deviceSecure) {
        this.deviceSecure = deviceSecure;
    }

    public void setKeepOtherDevLogon(String keepOtherDevLogon) {
        this.keepOtherDevLogon = keepOtherDevLogon;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    @Override
    public String getHostUrl() {
        return resetPwdUrl;
    }

    @Override
    public String getLangCode(Context mCon) {
        return BaseUtil.getLanguageCode(mCon);
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public final void setRiskFreeKey(String riskFreeKey) {
        this.riskFreeKey = riskFreeKey;
    }

    public void setSenceId(String senceId) {
        this.senceId = senceId;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {

        ByteArrayOutputStream message = new ByteArrayOutputStream();
        try {

            // 创建XML序列化器
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(message);
            serializer.startDocument("UTF-8", Boolean.TRUE);
            serializer.startTag(null, "ResetPwdByTrustDevReq");
            // Elements are written in statement order. Several tag names differ from the field
            // names: userId is written as userID, appId as appID, senceId as senceID,
            // transactionId as transactionID, riskFreeKey as riskfreeKey and clientIp as clientIP.
            XMLPackUtil.setTextIntag(serializer, "version", "60101");
            XMLPackUtil.setTextIntag(serializer, "accountType", accountType);
            XMLPackUtil.setTextIntag(serializer, "userAccount", userAccount);
            XMLPackUtil.setTextIntag(serializer, "userID", userId);
            XMLPackUtil.setTextIntag(serializer, "newPassword", newPassword);
            XMLPackUtil.setTextIntag(serializer, "reqClientType", reqClientType);
            XMLPackUtil.setTextIntag(serializer, "senceID", senceId);
            XMLPackUtil.setTextIntag(serializer, "verifyAccount", verifyAccount);
            XMLPackUtil.setTextIntag(serializer, "verifyCode", verifyCode);
            XMLPackUtil.setTextIntag(serializer, "verifyAccountType", verifyAccountType);
            XMLPackUtil.setTextIntag(serializer, "serviceToken", serviceToken);
            XMLPackUtil.setTextIntag(serializer, "appID", this.appId);
            XMLPackUtil.setTextIntag(serializer, "uuid", uuid);
            XMLPackUtil.setTextIntag(serializer, "deviceSecure", deviceSecure);
            XMLPackUtil.setTextIntag(serializer, "languageCode", languageCode);
            XMLPackUtil.setTextIntag(serializer, "keepOtherDevLogon", this.keepOtherDevLogon);
            XMLPackUtil.setTextIntag(serializer, "transactionID", transactionId);
            XMLPackUtil.setTextIntag(serializer, "traceFlag", traceFlag);
            XMLPackUtil.setTextIntag(serializer, "riskfreeKey", riskFreeKey);
            XMLPackUtil.setTextIntag(serializer, "secAccountType", secAccountType);
            XMLPackUtil.setTextIntag(serializer, "secAccount", secAccount);

            XMLPackUtil.setTextIntag(serializer, "verifyDeviceSecure", verifyDeviceSecure);

            XMLPackUtil.setTextIntag(serializer, "clientIP", clientIp);
            XMLPackUtil.setTextIntag(serializer, "clientVersion", clientVersion);

            if ( deviceInfo != null ) {
                serializer.startTag(null, "deviceInfo");
                DeviceInfo.setDeviceInfoInTag(serializer, deviceInfo);
                serializer.endTag(null, "deviceInfo");
            }

            serializer.endTag(null, "ResetPwdByTrustDevReq");
            serializer.endDocument();
            return message.toString("UTF-8");
        } finally {
            // The in-memory stream is closed whether packing returns or throws. A close failure is
            // only logged by its exception class name and does not replace the result or an
            // exception already thrown.
            try {
                message.close();
            } catch (IOException e) {
                LogX.e(TAG, e.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    public void unPack(String message) throws XmlPullParserException, IOException {
        // The reply is encoded to UTF-8 bytes and pulled event by event until END_DOCUMENT; only
        // start tags are examined.
        XmlPullParser parser = XMLPackUtil
            .createXmlPullParser(message.getBytes("UTF-8"));
        for (int eventType = parser.getEventType(); XmlPullParser.END_DOCUMENT != eventType;
             eventType = parser.next()) {
            String tag = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    // resultCode comes from the result element's attribute, not its text. For
                    // example, resultCode="1" sets mResultCode to 1.
                    if ("result".equals(tag)) {
                        String result = parser.getAttributeValue(null, "resultCode");
                        this.mResultCode = NumberUtil.parseIntOrNegative(result);
                    }
                    // The error fields are read only while mResultCode is non-zero, so a result
                    // tag with code 0 before them makes them ignored. nextText() consumes through
                    // the element's end tag, and the loop's next() continues after it.
                    if (this.mResultCode != 0) {
                        if ("errorCode".equals(tag)) {
                            this.mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                        } else if ("errorDesc".equals(tag)) {
                            this.mErrorDesc = parser.nextText();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
