/*
 * Builds and parses the XML exchange for a QR-code login request and turns the server reply into a
 * result Bundle. The constructor stores the caller's account and QR values, then initRequestParams
 * gathers device, OS, language, screen-lock and risk-token data and creates an empty UserInfo.
 * pack serialises these fields into a LoginByQrCodeReq document. unPack reads the reply: on result
 * code 0, each element goes to parseTag, which fills plain fields and the UserInfo, and
 * getResultBundle then copies them out. Call order matters: construction must come before pack and
 * unPack, because both rely on deviceInfo and userInfo being set.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.usecase.CheckScreenLockOn;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class LoginByQrCodeRequest extends HttpRequest
{
    public String riskToken;

    public DeviceInfo deviceInfo;

    /** Account type */
    public String accountType;

    /** Verification code	*/
    public String code;

    public String appId;

    /** client Id */
    public String clientId = "";

    public String loginChannel;

    public String osVersion;

    public String plmn;

    public String uuid;

    public String languageCode;

    public String deviceSecure;

    public String mainAcctLogin;

    public String countryCode;

    public String homeCountry;

    public String loginUserName;

    public String userAccount;

    public String serviceToken;

    public String userId = "";

    public String ageGroupFlag;

    public String familyGroupFlag;

    public String transactionId;

    public String traceFlag;

    public String loginUserNameFlag;

    public String userState;

    public String bindMobilePhone;

    public String agrFlags;

    /** qrcode Info */
    public String qrCode;

    public String qrSiteId;

    /**
     * Declared before hostUrl on purpose: field initialisers run in textual order, so moving it
     * below hostUrl would leave it null while hostUrl is built.
     */
    public String loginPath = "/IDM/loginByQrCode";

    /**
     * Computed once at construction from the inherited getBaseURLHttps() plus loginPath, and later
     * returned unchanged by getHostUrl.
     */
    public String hostUrl = getBaseURLHttps() + loginPath;

    public String udidValue = "";

    /** UserInfo. */
    public UserInfo userInfo;

    /**
     * Sent as reqClientType by both pack and buildUserInfoRequest.
     */
    public String reqClientTypeValue = "7";

    /**
     * Filled from the homeZone reply element. It stays 0 if the reply has none and is put in the
     * result Bundle under homeZone.
     */
    public int homeZoneValue = 0;

    /**
     * Sent as the loginType element, converted to text, so the default sends "1".
     */
    public int loginTypeValue = 1;

    /**
     * Device secure, distinguish whether the screen lock is set to security.
     * 1-yes, 0-no.
     */
    public void setDeviceSecure(String deviceSecure)
    {
        this.deviceSecure = deviceSecure;
    }

    /**
     * Main account login.
     * 1-main account login
     */
    public final void setMainAcctLogin()
    {
        this.mainAcctLogin = "1";
    }

    /**
     * Login channel info.
     * @param loginChannel Login channel info.
     */
    public final void setLoginChannel(String loginChannel)
    {
        this.loginChannel = loginChannel;
    }

    /**
     * Version of client OS.
     * @param osVersion Version of client OS.
     */
    public final void setOsVersion(String osVersion)
    {
        this.osVersion = osVersion;
    }

    /**
     * Client PLMN info.
     * @param plmn PLMN info.
     */
    public final void setPlmn(String plmn)
    {
        this.plmn = plmn;
    }

    public final void setUUID(String uuid)
    {
        // Stores what HnIdEncrypter.keepRaw returns, not the raw argument. That stored value is
        // what pack sends and what the result Bundle carries as uuid.
        this.uuid = HnIdEncrypter.keepRaw(uuid);
    }

    public final void setLanguageCode(String languageCode)
    {
        this.languageCode = languageCode;
    }

    public final void setClientId(String clientId)
    {
        this.clientId = clientId;
    }

    public final void setRiskToken(String riskToken)
    {
        this.riskToken = riskToken;
    }


    public final void setAppId(String appId)
    {
        this.appId = appId;
    }

    public final void loadDeviceInfo(Context ctx,  int siteId)
    {
        // pack and getResultBundle read deviceInfo without a null check, so this has to have run
        // first. initRequestParams makes sure of that.
        deviceInfo = DeviceInfo.getRegisterDeviceInfo(ctx, siteId);
    }

    /**
     * @param context Context
     * @param accountType account Type
     * @param code Verification code
     * @param siteId siteId
     * @param userId user id
     * @param userAccount user account
     * @param qrCode qrcode info
     * @param qrSiteId qrcode site id
     * @param bundle The login parameters
     */
    public LoginByQrCodeRequest(Context context,
                                String accountType,
                                String code,
                                int siteId,
                                String userId,
                                String userAccount,
                                String qrCode,
                                String qrSiteId,
                                Bundle bundle)
    {
        LogX.i("LoginByQrCodeRequest", "enter LoginByQrCodeRequest", true);

        this.mAuthType = 0;
        this.accountType = accountType;
        this.code = code;
        this.userId = userId;
        this.userAccount = userAccount;
        this.qrCode = qrCode;
        this.qrSiteId = qrSiteId;

        // Has to run in the constructor, because it creates userInfo and deviceInfo, which
        // parseTag, pack and getResultBundle dereference.
        initRequestParams(context, siteId, accountType, bundle);
    }

    public final void initRequestParams(Context context, int siteId, String accountType, Bundle bundle)
    {
        LogX.i("LoginByQrCodeRequest", "setRequestParams start.", true);

        setLoginChannel(AppInfoUtil.getAppChannel(context, accountType));
        setAppId(context.getPackageName());
        setMainAcctLogin();
        setOsVersion(TerminalInfo.getAndroidOsVersion());
        // Called from the constructor, so countryCode is still null here; it is only assigned
        // later by parseTag from the reply.
        setPlmn(TerminalInfo.getDevicePLMN(context, -999, siteId, countryCode));
        setLanguageCode(BaseUtil.getLanguageCode(context));
        // The stored site id is read back through getGlobalSiteId for the siteId entry of the
        // result Bundle.
        setGlobalSiteId(siteId);

        String riskToken = "";
        // With no bundle, clientId keeps its "" default and riskToken stays "".
        if (null != bundle)
        {
            // clientId is only replaced when KEY_APP_ID is present, so an absent key leaves ""
            // rather than null.
            if (null != bundle.getString("KEY_APP_ID"))
            {
                setClientId(bundle.getString("KEY_APP_ID"));
            }
            // Bundle.getString returns null for a missing key, so a bundle without riskToken
            // replaces the "" default with null.
            riskToken = bundle.getString("riskToken");
        }
        String uuidStr = TerminalInfo.getUUid(context);
        setUUID(uuidStr);
        // Stores "1" or "0" from checkScreenLockPwd; pack sends it as deviceSecure.
        setDeviceSecure(checkScreenLockPwd());
        setIsUIHandlerAllErrCode(true);
        setRiskToken(riskToken);
        // Logs only whether the token is empty, never its value. A missing token (null) or "" both
        // log true.
        LogX.i("LoginByQrCodeRequest", "LoginByQrCodeRequest, riskToken is null: " + TextUtils.isEmpty(riskToken), true);
        loadDeviceInfo(context, siteId);
        // Starts empty and is filled by parseTag as reply elements arrive, then put into the
        // result Bundle.
        userInfo = new UserInfo();
    }

    public final String checkScreenLockPwd()
    {
        boolean isScreenLockOn = false;
        // Runs the CheckScreenLockOn use case through UseCaseHandler.await and reads the boolean
        // it returns.
        BaseBundle requestResult = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).await(new CheckScreenLockOn(),
                new CheckScreenLockOn.RequestValues(0));
        // A null result leaves isScreenLockOn false, so the method answers "0".
        if (requestResult != null)
        {
            isScreenLockOn = requestResult.getBoolean("CheckScreenLockOn", false);
        }
        // Example: a result bundle holding CheckScreenLockOn=true gives "1", and a missing key
        // gives "0".
        return (isScreenLockOn) ? "1" : "0";
    }

    /**
     * Builds a reply-shaped document, a result element with resultCode 0 wrapping
     * LoginByQrCodeReq, that holds the given userID, client type, language and the serialised
     * userInfo.
     */
    public String buildUserInfoRequest(String userID) throws IllegalArgumentException, IllegalStateException, IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try
        {
            XmlSerializer serializer = XMLPackUtil.createFastXmlSerializer(out);
            serializer.startDocument("UTF-8", Boolean.valueOf(true));

            serializer.startTag(null, "result");
            serializer.attribute(null, "resultCode", "0");
            serializer.startTag(null, "LoginByQrCodeReq");

            XMLPackUtil.setTextIntag(serializer, "version", "60101");
            XMLPackUtil.setTextIntag(serializer, "userID", userID);
            XMLPackUtil.setTextIntag(serializer, "reqClientType", reqClientTypeValue);

            // Here the language comes from the shared ApplicationContext through getLangCode, not
            // from the languageCode field set in initRequestParams.
            Context mContext = ApplicationContext.getInstance().getContext();
            String lang = getLangCode(mContext);
            XMLPackUtil.setTextIntag(serializer, "languageCode", lang);

            // Always true after normal construction, since initRequestParams assigns userInfo.
            // Because the field is public, it can still be replaced with null, and then the
            // userInfo element is left out.
            if (userInfo != null)
            {
                serializer.startTag(null, "userInfo");
                UserInfo.setUserInfoIntag(serializer, userInfo);
                serializer.endTag(null, "userInfo");
            }

            serializer.endTag(null, "LoginByQrCodeReq");
            serializer.endTag(null, "result");
            serializer.endDocument();

            // The bytes are decoded as UTF-8 to match the encoding declared in startDocument.
            return out.toString("UTF-8");
        }
        finally
        {
            // The stream is closed in finally, whether or not serialisation threw. A close failure
            // is only logged, so it never hides the result or the original exception.
            try
            {
                out.close();
            }
            catch (IOException e)
            {
                LogX.e("LoginByQrCodeRequest", e.getClass().getSimpleName(), true);
            }
        }
    }

    /**
     * Pack the request.
     * @throws IOException IOException
     */
    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException
    {
        LogX.i("LoginByQrCodeRequest", "enter pack", true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try
        {
            // Unlike buildUserInfoRequest, this uses createXmlSerializer instead of
            // createFastXmlSerializer.
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(out);
            serializer.startDocument("UTF-8", Boolean.valueOf(true));

            serializer.startTag(null, "LoginByQrCodeReq");

            XMLPackUtil.setTextIntag(serializer, "version", "60101");
            XMLPackUtil.setTextIntag(serializer, "accountType", accountType);
            XMLPackUtil.setTextIntag(serializer, "userAccount", userAccount);
            XMLPackUtil.setTextIntag(serializer, "userID", userId);
            XMLPackUtil.setTextIntag(serializer, "qrCode", qrCode);
            XMLPackUtil.setTextIntag(serializer, "qrSiteID", qrSiteId);
            XMLPackUtil.setTextIntag(serializer, "code", code);
            // An empty or null appId falls back to the HnAccountConstants account-type constant.
            // Normally appId already holds the package name from initRequestParams.
            XMLPackUtil.setTextIntag(serializer, "appID",
                    TextUtils.isEmpty(appId) ? HnAccountConstants.HONOR_ACCOUNT_TYPE : appId);
            XMLPackUtil.setTextIntag(serializer, "reqClientType", reqClientTypeValue);
            XMLPackUtil.setTextIntag(serializer, "loginChannel", loginChannel);
            XMLPackUtil.setTextIntag(serializer, "osVersion", osVersion);
            XMLPackUtil.setTextIntag(serializer, "plmn", plmn);
            XMLPackUtil.setTextIntag(serializer, "uuid", uuid);
            XMLPackUtil.setTextIntag(serializer, "languageCode", languageCode);
            XMLPackUtil.setTextIntag(serializer, "deviceSecure", deviceSecure);
            XMLPackUtil.setTextIntag(serializer, "mainAcctLogin", mainAcctLogin);
            XMLPackUtil.setTextIntag(serializer, "clientID", clientId);
            XMLPackUtil.setTextIntag(serializer, "riskToken", riskToken);

            // deviceInfo is nested inside its own element and must be non-null here.
            // loadDeviceInfo in the constructor sees to that.
            serializer.startTag(null, "deviceInfo");
            DeviceInfo.setDeviceInfoInTag(serializer, deviceInfo);
            serializer.endTag(null, "deviceInfo");

            XMLPackUtil.setTextIntag(serializer, "loginType", String.valueOf(loginTypeValue));

            serializer.endTag(null, "LoginByQrCodeReq");
            serializer.endDocument();

            return out.toString("UTF-8");
        }
        finally
        {
            try
            {
                out.close();
            }
            catch (IOException e)
            {
                LogX.e("LoginByQrCodeRequest", e.getClass().getSimpleName(), true);
            }
        }
    }

    /**
     * Parse the returned result.
     * @throws IOException IOExcetion
     * @throws XmlPullParserException XmlPullParserException
     */
    @Override
    public void unPack(String msg) throws XmlPullParserException, IOException
    {
        LogX.i("LoginByQrCodeRequest", "enter unPack", true);
        // Walks the reply event by event until END_DOCUMENT and acts only on START_TAG events.
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(msg.getBytes("UTF-8"));

        int event = parser.getEventType();
        while (XmlPullParser.END_DOCUMENT != event)
        {
            String nodeName = parser.getName();

            switch (event)
            {
                case XmlPullParser.START_TAG:
                    // The resultCode attribute of result is parsed with
                    // NumberUtil.parseIntOrNegative into both mErrorCode and mResultCode. Later
                    // elements are handled according to that value.
                    if ("result".equals(nodeName))
                    {
                        String resultCode = parser.getAttributeValue(null, "resultCode");
                        mErrorCode = NumberUtil.parseIntOrNegative(resultCode);
                        mResultCode = mErrorCode;
                    }
                    LogX.i("LoginByQrCodeRequest", "LoginByQrCodeRequest, ResultCode: " + mResultCode, true);
                    // Every start tag goes through this check, the result element included. When
                    // the code is 0, result itself reaches parseTag and simply matches no branch.
                    if (mResultCode == 0)
                    {
                        parseTag(parser, nodeName);
                    }
                    else
                    {
                        // For a non-zero code, only errorCode and errorDesc are read. errorCode
                        // replaces the value copied from resultCode, so a reply with resultCode
                        // 70002 and errorCode 70001 ends with mErrorCode 70001 and mResultCode
                        // 70002.
                        if ("errorCode".equals(nodeName))
                        {
                            String errorCode = parser.nextText();
                            mErrorCode = NumberUtil.parseIntOrNegative(errorCode);
                        }
                        else if ("errorDesc".equals(nodeName))
                        {
                            mErrorDesc = parser.nextText();
                        }
                    }
                    break;
                default:
                    break;
            }
            // nextText in the branches above has already moved the parser to the element's end
            // tag, so next() continues with the following sibling.
            event = parser.next();
        }
    }

    /**
     * Maps one success-reply element to its field. Unknown tags are ignored, and a repeated tag
     * keeps only its last value. Branches that write to userInfo need it non-null, which
     * initRequestParams guarantees.
     */
    public final void parseTag(XmlPullParser parser, String tag) throws XmlPullParserException, IOException
    {
        if ("homeZone".equals(tag))
        {
            String homeCode = parser.nextText();
            // Example: homeZone text "3" gives 3. The parsing itself is left to
            // NumberUtil.parseIntOrNegative.
            homeZoneValue = NumberUtil.parseIntOrNegative(homeCode);
        }
        else if ("countryCode".equals(tag))
        {
            countryCode = parser.nextText();
        }
        else if ("serviceToken".equals(tag))
        {
            serviceToken = parser.nextText();
        }
        else if ("userAccount".equals(tag))
        {
            userAccount = parser.nextText();
        }
        else if ("userID".equals(tag))
        {
            userId = parser.nextText();
        }
        else if ("accountType".equals(tag))
        {
            accountType = parser.nextText();
        }
        else if ("loginUserName".equals(tag))
        {
            loginUserName = parser.nextText();
            // Several values, like this one, are kept both as a field for the result Bundle and on
            // userInfo, which is put into the Bundle as a Parcelable.
            userInfo.setLoginUserName(loginUserName);
        }
        else if ("homeCountry".equals(tag))
        {
            homeCountry = parser.nextText();
            userInfo.setServiceCountryCode(homeCountry);
        }
        else if ("ageGroupFlag".equals(tag))
        {
            ageGroupFlag = parser.nextText();
            userInfo.setAgeGroupFlag(ageGroupFlag);
        }
        else if ("familyGroupFlag".equals(tag))
        {
            familyGroupFlag = parser.nextText();
            userInfo.setFamilyGroupFlag(familyGroupFlag);
        }
        else if ("transactionID".equals(tag))
        {
            transactionId = parser.nextText();
        }
        else if ("traceFlag".equals(tag))
        {
            traceFlag = parser.nextText();
        }
        else if ("loginUserNameFlag".equals(tag))
        {
            loginUserNameFlag = parser.nextText();
            userInfo.setLoginUserNameFlag(loginUserNameFlag);
        }
        else if ("userState".equals(tag))
        {
            userState = parser.nextText();
            userInfo.setUserState(userState);
        }
        else if ("bindMobilePhone".equals(tag))
        {
            bindMobilePhone = parser.nextText();
        }
        else if ("nickName".equals(tag))
        {
            // nickName, accountAnonymous and avatar are stored only on userInfo and have no field
            // of their own.
            userInfo.setNickName(parser.nextText());
        }
        else if ("accountAnonymous".equals(tag))
        {
            userInfo.setAccountAnonymous(parser.nextText());
        }
        else if ("agrFlags".equals(tag))
        {
            agrFlags = parser.nextText();
        }
        else if ("avatar".equals(tag))
        {
            userInfo.setHeadPictureURL(parser.nextText());
        }
    }

    @Override
    public boolean isNeedSaveSession()
    {
        // Always true, so the inherited request handling is told to keep the session for this
        // login.
        return true;
    }

    @Override
    public String getHostUrl()
    {
        return hostUrl;
    }

    /**
     * After a successful request, records token status "0" through AccountTools.
     */
    @Override
    public void onRequestSuccess(Context ctx)
    {
        // save token
        AccountTools.saveTokenStatus(ctx, "0");
    }

    @Override
    public Bundle getResultBundle()
    {
        // Adds to the Bundle built by the superclass instead of starting a new one.
        Bundle data = super.getResultBundle();
        // udidValue starts as "" and nothing in this class sets it, so the deviceInfo branch below
        // runs unless the public field was assigned from outside.
        if (!TextUtils.isEmpty(udidValue))
        {
            data.putString("udid", udidValue);
            data.putString("deviceType", "9");
            data.putString("deviceId", udidValue);
        }
        else
        {
            // Device type "8" is reported as deviceType "9" with deviceID2 as udid. Any other type
            // passes through with deviceID and deviceID2 as subDeviceId.
            if ("8".equals(deviceInfo.getDeviceType()))
            {
                data.putString("udid", deviceInfo.getDeviceID2());
                data.putString("deviceType", "9");
            }
            else
            {
                data.putString("deviceId", deviceInfo.getDeviceID());
                data.putString("deviceType", deviceInfo.getDeviceType());
                data.putString("subDeviceId", deviceInfo.getDeviceID2());
            }
        }

        // Several keys below are written more than once with the same value. A Bundle keeps one
        // value per key, so only the last put for each key remains.
        data.putString("uuid", uuid);

        data.putString("token", serviceToken);
        data.putInt("homeZone", homeZoneValue);
        data.putString("userAccount", userAccount);
        data.putString("accountType", accountType);
        data.putString("loginUserName", loginUserName);
        data.putString("serviceCountryCode", homeCountry);
        data.putString("countryIsoCode", countryCode);
        data.putString("userID", userId);
        data.putString("ageGroupFlag", ageGroupFlag);
        data.putString("familyGroupFlag", familyGroupFlag);
        data.putString("token", serviceToken);
        data.putString("userId", userId);
        data.putString("weakPwdFlag", "");
        data.putString("userName", userAccount);
        data.putString("tokenType", appId);
        data.putInt("siteId", getGlobalSiteId());
        data.putString("userState", userState);
        // This int replaces the string stored under userState just above. Readers therefore get
        // the parsed number, for example 0 for "0", not the text.
        data.putInt("userState", NumberUtil.parseIntOrNegative(userState));

        // Repeats the device block above with the same deviceInfo branch; when udidValue is set,
        // it writes deviceID2 over the udid and deviceId stored earlier.
        if (!TextUtils.isEmpty(udidValue))
        {
            data.putString("udid", deviceInfo.getDeviceID2());
            data.putString("deviceId", deviceInfo.getDeviceID2());
            data.putString("deviceType", "9");
        }
        else
        {
            if ("8".equals(deviceInfo.getDeviceType()))
            {
                data.putString("udid", deviceInfo.getDeviceID2());
                data.putString("deviceType", "9");
            }
            else
            {
                data.putString("deviceId", deviceInfo.getDeviceID());
                data.putString("deviceType", deviceInfo.getDeviceType());
                data.putString("subDeviceId", deviceInfo.getDeviceID2());
            }
        }
        data.putString("accountType", accountType);
        data.putString("agrFlags", agrFlags);
        data.putString("loginUserName", loginUserName);
        data.putString("countryIsoCode", countryCode);
        data.putString("homeCountry", homeCountry);
        data.putString("uuid", uuid);
        data.putString("ageGroupFlag", ageGroupFlag);
        // Site domain, OAuth domain and home zone come from inherited getters. Because
        // getHomeZone() is written after homeZoneValue, it is the value left under homeZone.
        data.putString("siteDomain", getSiteDomain());
        data.putString("oauthDomain", getOauthDomain());
        data.putInt("homeZone", getHomeZone());
        data.putString("appBrand", BaseUtil.getManufacturer());
        data.putString("sL", "1");

        // userInfo holds the values parseTag collected, such as nickName and avatar, that have no
        // separate key.
        data.putParcelable("userInfo", userInfo);
        return data;
    }

    @Override
    public String getAccountType()
    {
        return accountType;
    }

    @Override
    public String getLangCode(Context context)
    {
        return BaseUtil.getLanguageCode(context);
    }

}
