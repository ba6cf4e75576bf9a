/*
 * Builds an authorized request that removes a phone number or email from a user's account: it
 * posts a DelPhoneEmailReq XML body to the delPhoneEmail endpoint and parses the XML reply. The
 * main constructor fills the fields. For delete type "6" it ignores the given account and rebuilds
 * it from the account list in AccountStepsData. pack always writes the delete target and client
 * type, and adds the old credentials, device data and tokens only when present. unPack records the
 * result code and error details, and on success replaces userId with the server's value.
 * getResultBundle then exposes that userId and otherInfo.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class DelPhoneEmailRequest extends HttpRequest {
    public String userId;
    public String oldAccountType;
    public String oldUserAccount;
    public String delAccountType;
    public String delUserAccount;
    public String oldAuthCode;
    public String password;
    /**
     * Fixed client type string; neither constructor changes it.
     */
    public String reqClientType = "7";
    public String frequentlyDev;
    public DeviceInfo deviceInfo;
    public String uuid;
    public String riskfreeKey = null;
    public String idToken;
    /**
     * Built at field initialization from the base-class HTTPS base URL.
     */
    public String hostUrl = getBaseURLHttps() + "/IUserInfoMng/delPhoneEmail";

    /**
     * accountStepsData is dereferenced unconditionally, for idToken and, with delete type "6", for
     * the account list, so it must be non-null.
     */
    public DelPhoneEmailRequest(String userId, String oldAccountType, String oldUserAccount, String oldAuthCode, String password, String delAccountType, String delUserAccount, String frequentlyUsedDev, DeviceInfo deviceInfo, String uuid, String riskfreeKey, AccountStepsData accountStepsData) {
        setNeedAuthorize(true);
        setIsUIHandlerAllErrCode(true);
        this.userId = userId;
        this.oldAccountType = oldAccountType;
        this.oldUserAccount = oldUserAccount;
        this.delAccountType = delAccountType;
        // For type "6" the delUserAccount argument is discarded; resolveSecurityPhone supplies the
        // value, or "" when it finds no match.
        if ("6".equals(this.delAccountType)) {
            this.delUserAccount = resolveSecurityPhone(accountStepsData);
        } else {
            this.delUserAccount = delUserAccount;
        }
        this.oldAuthCode = oldAuthCode;
        this.password = password;
        if (!TextUtils.isEmpty(password)) {
            this.password = password;
        }
        if (!TextUtils.isEmpty(oldAuthCode)) {
            this.oldAuthCode = oldAuthCode;
        }
        this.frequentlyDev = frequentlyUsedDev;
        this.riskfreeKey = riskfreeKey;
        this.deviceInfo = deviceInfo;
        this.uuid = uuid;
        // idToken comes from the steps data's service ID and is sent only when non-empty.
        this.idToken = accountStepsData.getServiceId();
    }

    /**
     * Fills every argument of the main constructor from accountStepsData getters in the positional
     * order shown, plus the given deviceInfo and riskfreeKey.
     */
    public DelPhoneEmailRequest(final AccountStepsData accountStepsData, final DeviceInfo deviceInfo, final String riskfreeKey) {
        this(accountStepsData.getSessionId(), accountStepsData.getUserName(), accountStepsData.getAccountId(), accountStepsData.getVerifyCode(), accountStepsData.getAuthType(), accountStepsData.getAccountType(), accountStepsData.getUserAccount(), accountStepsData.getDeviceToken(), deviceInfo, riskfreeKey, accountStepsData.getRedirectUrl(), accountStepsData);
    }

    /**
     * Looks for the type "6" entry in the new account list. A null list or no match is logged and
     * yields "". Otherwise the entry's account completes the steps data's user account through
     * prependPrefix.
     */
    public final String resolveSecurityPhone(final AccountStepsData accountStepsData) {
        ArrayList<UserAccountInfo> accountInfos = accountStepsData.getNewAccountList();
        if (accountInfos == null) {
            LogX.e("DelPhoneEmailRequest", "accountInfos is null.", true);
            return "";
        }
        UserAccountInfo securityPhoneAccount = UserAccountInfo.getAccountByType(accountInfos, "6");
        if (securityPhoneAccount != null) {
            String userAccount = accountStepsData.getUserAccount();
            String securityPhone = securityPhoneAccount.getUserAccount();
            return prependPrefix(userAccount, securityPhone);
        }
        LogX.e("DelPhoneEmailRequest", "securityPhoneAccount is null.", true);
        return "";
    }

    // Prefixes userAccount with the leading part of securityPhone that it lacks
    public final String prependPrefix(String userAccount, String securityPhone) {

        // Both strings must be non-null, and securityPhone must not be shorter than userAccount,
        // or substring throws.
        int userAccountLength = userAccount.length();
        int securityPhoneLength = securityPhone.length();
        if (userAccountLength == securityPhoneLength) {
            return userAccount;
        } else {
            // Example: userAccount "1234" and securityPhone "991234" give 6 - 4 = 2, key "99",
            // result "991234". With equal lengths, userAccount is returned unchanged.
            String key = securityPhone.substring(0, securityPhoneLength - userAccountLength);
            return key + userAccount;
        }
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
        Bundle bundle = super.getResultBundle();
        // After a successful unPack this is the userID returned by the server, not necessarily the
        // one sent.
        bundle.putString("userId", getUserID());
        // otherInfo is filled by unPack only when the result code is non-zero.
        bundle.putString("otherInfo", getOtherInfo());
        return bundle;
    }

    public final String getUserID() {
        return userId;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(bao);
            serializer.startDocument("UTF-8", true);
            String seriNmae = "DelPhoneEmailReq";
            serializer.startTag(null, seriNmae);
            // The version element carries a fixed string on every request.
            XMLPackUtil.setTextIntag(serializer, "version", "60101");
            XMLPackUtil.setTextIntag(serializer, "userID", userId);
            // The old account type, account and auth code, and the password, are each omitted when
            // null or empty; delAccountType, delUserAccount and reqClientType are always written.
            if (!TextUtils.isEmpty(oldAccountType)) {
                XMLPackUtil.setTextIntag(serializer, "oldAccountType", oldAccountType);
            }
            if (!TextUtils.isEmpty(oldUserAccount)) {
                XMLPackUtil.setTextIntag(serializer, "oldUserAccount", oldUserAccount);
            }
            if (!TextUtils.isEmpty(oldAuthCode)) {
                XMLPackUtil.setTextIntag(serializer, "oldAuthCode", oldAuthCode);
            }
            if (!TextUtils.isEmpty(password)) {
                XMLPackUtil.setTextIntag(serializer, "password", password);
            }
            XMLPackUtil.setTextIntag(serializer, "delAccountType", delAccountType);
            XMLPackUtil.setTextIntag(serializer, "delUserAccount", delUserAccount);
            XMLPackUtil.setTextIntag(serializer, "reqClientType", reqClientType);

            // This class keeps no Context, so the language code is taken from the application-wide
            // context.
            XMLPackUtil.setTextIntag(serializer, "languageCode", getLangCode(ApplicationContext.getInstance().getContext()));
            // Device details are nested inside their own deviceInfo element, written by
            // DeviceInfo.setDeviceInfoInTag, and the element is omitted when deviceInfo is null.
            if(deviceInfo != null) {
                serializer.startTag(null, "deviceInfo");
                DeviceInfo.setDeviceInfoInTag(serializer, deviceInfo);
                serializer.endTag(null, "deviceInfo");
            }

            if(!TextUtils.isEmpty(uuid)) {
                XMLPackUtil.setTextIntag(serializer, "uuid", uuid);
            }
            if(!TextUtils.isEmpty(frequentlyDev)) {
                XMLPackUtil.setTextIntag(serializer, "frequentlyDev", frequentlyDev);
            }
            // Unlike the other optional values, riskfreeKey is checked only for null, so an empty
            // string is still sent as an empty element.
            if(riskfreeKey != null) {
                XMLPackUtil.setTextIntag(serializer, "riskfreeKey", riskfreeKey);
            }
            if (!TextUtils.isEmpty(idToken)) {
                XMLPackUtil.setTextIntag(serializer, "idToken", idToken);
            }

            serializer.endTag(null, seriNmae);
            serializer.endDocument();
            String xml = bao.toString("UTF-8");
            return xml;
        } finally {
            try {
                // A close failure is only logged by exception class name.
                bao.close();
            } catch (IOException e) {
                LogX.e(DelPhoneEmailRequest.class.getSimpleName(), e.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    public void unPack(String xml) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(xml.getBytes("UTF-8"));
        int event = parser.getEventType();
        // 1 and 2 are the XmlPullParser constants END_DOCUMENT and START_TAG.
        while (1 != event) {
            String nodeName = parser.getName();
            switch (event) {
                case 2:
                    if ("result".equals(nodeName)) {
                        mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
                    }
                    // On success only userID is read, overwriting the field. The inner break
                    // leaves the switch just as the outer one would.
                    if (mResultCode == 0) {
                        if ("userID".equals(nodeName)) {
                            userId = parser.nextText();
                            break;
                        }
                    } else if ("errorCode".equals(nodeName)) {
                        mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                    } else if ("errorDesc".equals(nodeName)) {
                        mErrorDesc = parser.nextText();
                    } else if ("otherInfo".equals(nodeName)) {
                        mOtherInfo = parser.nextText();
                    }
                    break;
                default:
                    break;
            }
            event = parser.next();
        }
    }
}
