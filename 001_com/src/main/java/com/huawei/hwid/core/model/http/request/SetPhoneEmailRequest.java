/*
 * Builds the XML body of a setPhoneEmail request that sends old and new account data, and parses
 * the reply. The constructor marks the request as needing authorization and registers a set of
 * server error codes for UI handling. It copies the old account, new account, auth codes,
 * password, names, device info and risk data. pack always writes the core fields, such as version,
 * userID, opType, the new account, client type and language code. It writes the rest only when
 * present. unPack fills userID and effectiveTime on a zero result code, or errorCode and errorDesc
 * otherwise, and getResultBundle adds userId and effectiveTime to the parent's bundle.
 */
package com.huawei.hwid.core.model.http.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.XMLPackUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.util.NumberUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SetPhoneEmailRequest extends HttpRequest {
    private static final String TAG_EFFECTIVE_TIME = "effectiveTime";
    private static final String TAG = "SetPhoneEmailRequest";
    private static final String TAG_USERID = "userID";
    private static final String TAG_LUNGUAGE_CODE = "languageCode";
    private static final String TAG_REQUESTNAME = "SetPhoneEmailReq";
    private static final String TAG_ACCOUNTPWD = "password";
    private static final String TAG_UUID = "uuid";
    private static final String TAG_OPTYPE = "opType";// 操作类型

    private static final String TAG_OLDUSERACCOUNT = "oldUserAccount";// 旧的邮箱，或者手机号码
    private static final String TAG_OLDACCOUTTYPE = "oldAccountType";// 旧账号类型
    private static final String TAG_OLDAUTHCODE = "oldAuthCode";
    private static final String TAG_NEWUSERACCOUNT = "newUserAccount";
    private static final String TAG_NEWACCOUNTTYPE = "newAccountType";
    private static final String TAG_NEWAUTHCODE = "newAuthCode";
    private static final String TAG_REQCLIENT_TYPE = "reqClientType";
    private static final String TAG_FREQUENTLYDEV = "frequentlyDev";

    private static final String TAG_FIRST_NAME = "firstName";
    private final static String TAG_LAST_NAME = "lastName";
    private static final String TAG_RISKFREEKEY = "riskfreeKey";
    private static final String TAG_CONTACT_NAME = "contactName";

    /**
     * 设备信息
     */
    private DeviceInfo mDeviceInfo;
    private String mHostUrl = (getBaseURLHttps() + "/IUserInfoMng/setPhoneEmail");
    /**
     * 操作类型
     */
    private String mOpType;
    private String mUuid;
    private String mFirstName;
    private String mLastName;
    private String mContactName;
    /**
     * 旧的邮箱，或者手机号码
     */
    private String mOldUserAccount;
    /**
     * 旧账号类型
     */
    private String mOldAccountType;
    /**
     * 旧账号的验证码
     */
    private String mOldAuthCode;
    /**
     * 新账号的验证码
     */
    private String mNewAuthCode;
    /**
     * 账号名称 ，用户名、手机号码、Email 都可以做为账号名称
     */
    private String mNewUserAccount;
    /**
     * 帐号类型
     */
    private String mNewAccountType;
    /**
     * 用户ID
     */
    private String mUserID;
    /**
     * 登录密码
     */
    private String mAccountPwd;
    /**
     * 生效时间
     */
    private String mEffectiveTime;
    /**
     * Stays empty unless the constructor gets an empty riskfreeKey, and pack skips it while empty.
     * For example, with riskfreeKey "k1" and frequentlyDev "d1", only riskfreeKey is sent.
     */
    private String mFrequentlyDev = "";
    /**
     * 非空时不上传 frequentlyDev
     */
    private String mRiskfreeKey;

    /**
     * Sent as reqClientType in every request; no method here changes it.
     */
    private String mReqClientType = "7";

    public SetPhoneEmailRequest(String userID, String OldUseraccount, String OldCallbyID,
            String oldAuthCode, String accountPwd, int opType, String NewUseraccount,
            String NewCallbyID, String oauthCode, String frequentlyDev, String riskfreeKey,
            DeviceInfo deviceInfo, String uuid, String firstName, String lastName,String contactName) {
        // Both calls go through HttpRequest: one flags the request as needing authorization, and
        // the other registers the error codes listed in addErrorCode.
        setNeedAuthorize(true);
        addErrorCode();
        mUserID = userID;
        mOldUserAccount = OldUseraccount;
        mOldAccountType = OldCallbyID;
        // Password and old auth code are copied only when non-empty, so an empty argument leaves
        // the field null; pack omits the element in both cases.
        if (!TextUtils.isEmpty(accountPwd)) {
            mAccountPwd = accountPwd;
        }
        if (!TextUtils.isEmpty(oldAuthCode)) {
            mOldAuthCode = oldAuthCode;
        }
        // The int is stored as its decimal text, so an opType of 2 is sent as "2".
        mOpType = String.valueOf(opType);
        mNewUserAccount = NewUseraccount;
        mNewAccountType = NewCallbyID;
        mNewAuthCode = oauthCode;
        mDeviceInfo = deviceInfo;
        mUuid = uuid;
        mFirstName = firstName;
        mLastName = lastName;
        mRiskfreeKey = riskfreeKey;
        // With a null or empty riskfreeKey, the given frequentlyDev is kept. Otherwise the field
        // stays at its initial empty string, so pack leaves it out.
        if(TextUtils.isEmpty(mRiskfreeKey)){
            mFrequentlyDev = frequentlyDev;
        }
        mContactName = contactName;
    }

    @Override
    protected String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        XmlSerializer serializer = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            serializer = XMLPackUtil.createXmlSerializer(bos);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, TAG_REQUESTNAME);
            XMLPackUtil.setTextIntag(serializer, "version", "51200");
            XMLPackUtil.setTextIntag(serializer, TAG_USERID, mUserID);
            // The old account type, old account, old auth code and password are optional and
            // written only when non-empty. The opType, new account fields, client type and
            // language code that follow are always written, in this order.
            if (!TextUtils.isEmpty(mOldAccountType)) {
                XMLPackUtil.setTextIntag(serializer, TAG_OLDACCOUTTYPE, mOldAccountType);
            }
            if (!TextUtils.isEmpty(mOldUserAccount)) {
                XMLPackUtil.setTextIntag(serializer, TAG_OLDUSERACCOUNT, mOldUserAccount);
            }
            if (!TextUtils.isEmpty(mOldAuthCode)) {
                XMLPackUtil.setTextIntag(serializer, TAG_OLDAUTHCODE, mOldAuthCode);
            }
            if (!TextUtils.isEmpty(mAccountPwd)) {
                XMLPackUtil.setTextIntag(serializer, TAG_ACCOUNTPWD, mAccountPwd);
            }
            XMLPackUtil.setTextIntag(serializer, TAG_OPTYPE, mOpType);
            XMLPackUtil.setTextIntag(serializer, TAG_NEWACCOUNTTYPE, mNewAccountType);
            XMLPackUtil.setTextIntag(serializer, TAG_NEWUSERACCOUNT, mNewUserAccount);
            XMLPackUtil.setTextIntag(serializer, TAG_NEWAUTHCODE, mNewAuthCode);
            XMLPackUtil.setTextIntag(serializer, TAG_REQCLIENT_TYPE, mReqClientType);
            // No context is stored in this class, so the language code is taken through the global
            // ApplicationContext instance when pack runs.
            XMLPackUtil.setTextIntag(serializer, TAG_LUNGUAGE_CODE,
                    getLangCode(ApplicationContext.getInstance().getContext()));
            if (mDeviceInfo != null) {
                serializer.startTag(null, "deviceInfo");
                DeviceInfo.setDeviceInfoInTag(serializer, mDeviceInfo);
                serializer.endTag(null, "deviceInfo");
            }
            if (!TextUtils.isEmpty(mUuid)) {
                XMLPackUtil.setTextIntag(serializer, TAG_UUID, mUuid);
            }
            if (!TextUtils.isEmpty(mFrequentlyDev)) {
                XMLPackUtil.setTextIntag(serializer, TAG_FREQUENTLYDEV, mFrequentlyDev);
            }
            if (!TextUtils.isEmpty(mFirstName)) {
                XMLPackUtil.setTextIntag(serializer, TAG_FIRST_NAME, mFirstName);
            }
            if (!TextUtils.isEmpty(mLastName)) {
                XMLPackUtil.setTextIntag(serializer, TAG_LAST_NAME, mLastName);
            }
            // Unlike the other optional fields, this one is tested only for null. An empty
            // riskfreeKey is therefore still passed to setTextIntag, and in that case the
            // constructor also kept frequentlyDev, so both elements may be sent.
            if (null != mRiskfreeKey) {
                XMLPackUtil.setTextIntag(serializer, TAG_RISKFREEKEY, mRiskfreeKey);
            }
            if (!TextUtils.isEmpty(mContactName)) {
                XMLPackUtil.setTextIntag(serializer, TAG_CONTACT_NAME, mContactName);
            }
            serializer.endTag(null, TAG_REQUESTNAME);
            serializer.endDocument();
            return bos.toString("UTF-8");
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                LogX.e(TAG, e.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    protected void unPack(String message) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(message.getBytes("UTF-8"));
        int type = parser.getEventType();
        String name = null;
        while (XmlPullParser.END_DOCUMENT != type) {
            name = parser.getName();
            switch (type) {
                case XmlPullParser.START_DOCUMENT:

                    break;
                case XmlPullParser.START_TAG:
                    if ("result".equals(name)) {
                        mResultCode =
                                NumberUtil.parseInt(parser.getAttributeValue(null, "resultCode"));
                    }
                    // The branch is chosen on each start tag from the result code read so far.
                    // When the code is 0, userID and effectiveTime overwrite the fields. The
                    // userID from the reply replaces the one given to the constructor, so if the
                    // reply lacks it, the original ID remains. On any other code, only errorCode
                    // and errorDesc are captured.
                    if (mResultCode == 0) {
                        // 请求成功
                        if (TAG_USERID.equals(name)) {
                            mUserID = parser.nextText();
                        }
                        if (TAG_EFFECTIVE_TIME.equals(name)) {
                            mEffectiveTime = parser.nextText();
                        }
                    } else {
                        // 请求出错
                        if ("errorCode".equals(name)) {
                            mErrorCode = NumberUtil.parseInt(parser.nextText());
                        } else if ("errorDesc".equals(name)) {
                            mErrorDesc = parser.nextText();
                        }
                    }
                    break;

                default:
                    break;
            }
            type = parser.next();
        }

    }

    /**
     * Get the request URL
     *
     * @return The request URL
     */
    @Override
    public String getHostUrl() {
        return mHostUrl;
    }

    /**
     * Replaces the device info set in the constructor; it affects the body only if called before
     * pack.
     */
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
    }

    private String getUserID() {
        return mUserID;
    }

    private String getEffectiveTime() {
        return mEffectiveTime;
    }

    @Override
    public Bundle getResultBundle() {
        Bundle bundle = super.getResultBundle();
        bundle.putString("userId", getUserID());
        if (getFeatureEnableSwitch()) {
            bundle.putString("effectiveTime", getEffectiveTime());
        }
        return bundle;
    }

    @Override
    protected String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }
    private boolean getFeatureEnableSwitch() {
        return true;
    }
    /**
     * 添加错误码
     */
    private void addErrorCode() {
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
    /**
     * Public access to the user ID. After a successful unPack it holds the reply's value, and
     * before that it holds the constructor's argument.
     */
    public String getUser(){
        return getUserID();
    }

}
