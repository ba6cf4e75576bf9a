/*
 * Authorized HTTP request to the setPhoneEmail endpoint carrying the user id, the old and new
 * account values with their auth codes and device data. The constructor stores these and registers
 * the error codes that the UI handles. pack() writes the fields as an XML document rooted at
 * SetPhoneEmailReq, leaving out empty optional ones. unPack() reads the reply's result code and
 * either the user id and effective time or the error code and text. getResultBundle then exposes
 * the user id and effective time.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SetPhoneEmailRequest extends HttpRequest {
    private static final String SET_PHONE_EMAIL = "/IUserInfoMng/setPhoneEmail";
    private static final String TAG = "SetPhoneEmailRequest";
    private static final String TAG_ACCOUNT_TYPE = "oldAccountType";
    private static final String TAG_CONTACT_NAME = "contactName";
    private static final String TAG_DEVICE_INFO = "deviceInfo";
    private static final String TAG_EFFECTIVE_TIME = "effectiveTime";
    private static final String TAG_ERROR_DESC = "errorDesc";
    private static final String TAG_FIRST_NAME = "firstName";
    private static final String TAG_FREQUENTLY_DEV = "frequentlyDev";
    private static final String TAG_LAST_NAME = "lastName";
    private static final String TAG_NEW_ACCOUNT_TYPE = "newAccountType";
    private static final String TAG_NEW_AUTH_CODE = "newAuthCode";
    private static final String TAG_NEW_USER_ACCOUNT = "newUserAccount";
    private static final String TAG_OLD_AUTH_CODE = "oldAuthCode";
    private static final String TAG_OLD_USER_ACCOUNT = "oldUserAccount";
    private static final String TAG_OP_TYPE = "opType";
    private static final String TAG_PASSWORD = "password";
    private static final String TAG_REQ_CLIENT_TYPE = "reqClientType";
    private static final String TAG_RESULT_CODE = "result";
    private static final String TAG_RISKFREE_KEY = "riskfreeKey";
    private static final String TAG_ROOT = "SetPhoneEmailReq";
    private static final String TAG_SUB_ERROR = "errorCode";
    private static final String TAG_UUID = "uuid";
    private static final String TAG_USER_ID = "userID";
    private static final String TAG_VERSION = "version";
    /**
     * Sent unchanged in the version tag of every request.
     */
    private static final String VERSION_VAL = "60101";
    public String contactName;
    public DeviceInfo deviceInfo;
    public String effectiveTime;
    public String firstName;
    public String frequentlyDev;
    public String lastName;
    public String newAccountType;
    public String newAuthCode;
    public String newUserAccount;
    public String oldAccountType;
    public String oldAuthCode;
    public String oldUserAccount;
    public String opType;
    public String password;
    public String riskfreeKey;
    public String uuid;
    public String userId;
    /**
     * Built during field initialization, before the constructor body runs, from getBaseURLHttps()
     * plus the endpoint path; getHostUrl returns it.
     */
    public String setPhoneEmailUrl = getBaseURLHttps() + SET_PHONE_EMAIL;
    /**
     * Sent unchanged in the reqClientType tag.
     */
    public String reqClientType = "7";
    public String idToken;

    /**
     * password, idToken and oldAuthCode are stored only when non-empty, so empty inputs stay null
     * and are left out of the XML. opType is stored as text, so 2 becomes "2". frequentlyDev
     * starts as "" and takes the argument only when riskfreeKey is empty.
     */
    public SetPhoneEmailRequest(String userId, String oldUserAccount, String oldAccountType, String oldAuthCode,
        String password, int opType, String newUserAccount, String newAccountType, String newAuthCode,
        String frequentlyDev, String riskfreeKey, DeviceInfo deviceInfo, String uuid,
        String firstName, String lastName, String contactName, String idToken) {
        // This default keeps frequentlyDev empty, and therefore left out of the XML, whenever a
        // riskfreeKey is given.
        this.frequentlyDev = "";
        setNeedAuthorize(true);
        registerErrorCodes();
        this.userId = userId;
        this.oldUserAccount = oldUserAccount;
        this.oldAccountType = oldAccountType;
        if (!TextUtils.isEmpty(password)) {
            this.password = password;
        }
        if (!TextUtils.isEmpty(idToken)) {
            this.idToken = idToken;
        }
        if (!TextUtils.isEmpty(oldAuthCode)) {
            this.oldAuthCode = oldAuthCode;
        }
        this.opType = String.valueOf(opType);
        this.newUserAccount = newUserAccount;
        this.newAccountType = newAccountType;
        this.newAuthCode = newAuthCode;
        this.deviceInfo = deviceInfo;
        this.uuid = uuid;
        this.firstName = firstName;
        this.lastName = lastName;
        this.riskfreeKey = riskfreeKey;
        // For example, riskfreeKey "k" with frequentlyDev "1" sends riskfreeKey and leaves
        // frequentlyDev "".
        if (TextUtils.isEmpty(riskfreeKey)) {
            this.frequentlyDev = frequentlyDev;
        }
        this.contactName = contactName;
    }

    /**
     * Adds each listed code through addUIHandlerErrorCode; the constructor calls this once.
     */
    public final void registerErrorCodes() {
        addUIHandlerErrorCode(70002039);
        addUIHandlerErrorCode(70002058);
        addUIHandlerErrorCode(70001201);
        addUIHandlerErrorCode(70008804);
        addUIHandlerErrorCode(70002003);
        addUIHandlerErrorCode(70002057);
        addUIHandlerErrorCode(70002002);
        addUIHandlerErrorCode(70002029);
        addUIHandlerErrorCode(70002040);
        addUIHandlerErrorCode(70002007);
        addUIHandlerErrorCode(70006007);
        addUIHandlerErrorCode(70002111);
        addUIHandlerErrorCode(70002112);
        addUIHandlerErrorCode(70002113);
        addUIHandlerErrorCode(70002004);
    }

    public final String getEffectiveTime() {
        return this.effectiveTime;
    }

    /**
     * Always true, so getResultBundle always writes the effectiveTime entry, even when it is null.
     */
    public final boolean isEffectiveTimeRequired() {
        return true;
    }

    @Override
    public String getHostUrl() {
        return this.setPhoneEmailUrl;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public Bundle getResultBundle() {
        // After a successful unPack, userId holds the value the server returned, not the one
        // passed to the constructor.
        Bundle resultBundle = super.getResultBundle();
        resultBundle.putString("userId", getUserID());
        if (isEffectiveTimeRequired()) {
            resultBundle.putString(TAG_EFFECTIVE_TIME, getEffectiveTime());
        }
        return resultBundle;
    }

    public final String getUserID() {
        return this.userId;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        // The stream is closed in the finally block. A failure while closing is only logged, so it
        // never hides the packed result or the original exception.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(stream);
            // Tags are written in a fixed order. The version, userID, opType, new account fields,
            // reqClientType and languageCode entries are written unconditionally.
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, TAG_ROOT);
            XMLPackUtil.setTextIntag(serializer, TAG_VERSION, VERSION_VAL);
            XMLPackUtil.setTextIntag(serializer, TAG_USER_ID, this.userId);
            if (!TextUtils.isEmpty(this.oldAccountType)) {
                XMLPackUtil.setTextIntag(serializer, TAG_ACCOUNT_TYPE, this.oldAccountType);
            }
            if (!TextUtils.isEmpty(this.oldUserAccount)) {
                XMLPackUtil.setTextIntag(serializer, TAG_OLD_USER_ACCOUNT, this.oldUserAccount);
            }
            if (!TextUtils.isEmpty(this.oldAuthCode)) {
                XMLPackUtil.setTextIntag(serializer, TAG_OLD_AUTH_CODE, this.oldAuthCode);
            }
            if (!TextUtils.isEmpty(this.password)) {
                XMLPackUtil.setTextIntag(serializer, TAG_PASSWORD, this.password);
            }
            if (!TextUtils.isEmpty(this.idToken)) {
                XMLPackUtil.setTextIntag(serializer, "idToken", this.idToken);
            }
            XMLPackUtil.setTextIntag(serializer, TAG_OP_TYPE, this.opType);
            XMLPackUtil.setTextIntag(serializer, TAG_NEW_ACCOUNT_TYPE, this.newAccountType);
            XMLPackUtil.setTextIntag(serializer, TAG_NEW_USER_ACCOUNT, this.newUserAccount);
            XMLPackUtil.setTextIntag(serializer, TAG_NEW_AUTH_CODE, this.newAuthCode);
            XMLPackUtil.setTextIntag(serializer, TAG_REQ_CLIENT_TYPE, this.reqClientType);
            // The language code comes from the application-wide context, not from a caller's
            // context.
            XMLPackUtil.setTextIntag(serializer, "languageCode", getLangCode(ApplicationContext.getInstance().getContext()));
            if (this.deviceInfo != null) {
                serializer.startTag(null, TAG_DEVICE_INFO);
                DeviceInfo.setDeviceInfoInTag(serializer, this.deviceInfo);
                serializer.endTag(null, TAG_DEVICE_INFO);
            }
            if (!TextUtils.isEmpty(this.uuid)) {
                XMLPackUtil.setTextIntag(serializer, TAG_UUID, this.uuid);
            }
            if (!TextUtils.isEmpty(this.frequentlyDev)) {
                XMLPackUtil.setTextIntag(serializer, TAG_FREQUENTLY_DEV, this.frequentlyDev);
            }
            if (!TextUtils.isEmpty(this.firstName)) {
                XMLPackUtil.setTextIntag(serializer, TAG_FIRST_NAME, this.firstName);
            }
            if (!TextUtils.isEmpty(this.lastName)) {
                XMLPackUtil.setTextIntag(serializer, TAG_LAST_NAME, this.lastName);
            }
            // Unlike the other optional fields, riskfreeKey is written whenever it is non-null,
            // even when it is empty.
            if (this.riskfreeKey != null) {
                XMLPackUtil.setTextIntag(serializer, TAG_RISKFREE_KEY, this.riskfreeKey);
            }
            if (!TextUtils.isEmpty(this.contactName)) {
                XMLPackUtil.setTextIntag(serializer, TAG_CONTACT_NAME, this.contactName);
            }
            serializer.endTag(null, TAG_ROOT);
            serializer.endDocument();
            return stream.toString("UTF-8");
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                LogX.e(TAG, e.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    public void unPack(String xml) throws XmlPullParserException, IOException {
        // The loop runs until XmlPullParser's END_DOCUMENT event (1), and handles only START_TAG
        // events (2).
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(xml.getBytes("UTF-8"));
        for (int eventType = parser.getEventType(); 1 != eventType; eventType = parser.next()) {
            String name = parser.getName();
            if (eventType == 2) {
                if (TAG_RESULT_CODE.equals(name)) {
                    // The resultCode attribute of the result tag sets mResultCode through
                    // NumberUtil.parseIntOrNegative.
                    this.mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
                }
                // mResultCode is checked at every start tag. Tags before the result tag are
                // therefore judged by whatever value mResultCode already held.
                if (this.mResultCode == 0) {
                    if (TAG_USER_ID.equals(name)) {
                        this.userId = parser.nextText();
                    }
                    if (TAG_EFFECTIVE_TIME.equals(name)) {
                        this.effectiveTime = parser.nextText();
                    }
                } else if (TAG_SUB_ERROR.equals(name)) {
                    this.mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                } else if (TAG_ERROR_DESC.equals(name)) {
                    this.mErrorDesc = parser.nextText();
                }
            }
        }
    }
}
