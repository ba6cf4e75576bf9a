/*
 * Sends the FIDO authentication login finish call as an XML HTTP request and turns the reply into
 * login state. The constructor copies site data from the request context. pack and getExtraHeaders
 * both go through buildBodyString, whose cached body is also what gets signed into a header.
 * unPack fills mResultCode, the error fields or a lazily built responseBean, and getResultBundle
 * maps that bean plus device info into a Bundle. onRequestSuccess feeds that bundle to
 * saveAccounts, which writes the agreement state and then either saves the account or only caches
 * it.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.sp.PersistentPreferenceDataHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.FidoAuthLoginFinishRspBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class FidoAuthLoginFinishRequest extends HttpRequest {
    // 客户端请求参数类
    public final LoginRequestContext requestParams;

    public final DeviceInfo deviceInfo;

    // 响应报文解析的Bean
    public FidoAuthLoginFinishRspBean responseBean;

    // 终端是否支持UDID的标识
    public boolean udidSupported = false;

    /**
     * Empty until buildBodyString succeeds. Once it is non-empty, later builds return it at once,
     * so the packed body and the signed body are the same string.
     */
    public String bodyCache = "";

    /**
     * Sent unchanged as the x-huks-token header.
     */
    public final String huksToken;

    public Context context;

    public FidoAuthLoginFinishRequest(final Context inContext, final String huksToken,
                                      @NonNull final LoginRequestContext params) {
        super();
        this.context = inContext;
        // mAuthType is an inherited field, and it is set to 0 before the site parameters are
        // applied.
        this.mAuthType = 0;
        this.huksToken = huksToken;
        requestParams = params;
        deviceInfo = requestParams.getDeviceInfo();
        // Read once here, and getResultBundle later uses this flag to choose which device ids to
        // report.
        udidSupported = TerminalInfo.isUDIDSupport(inContext);
        // Site id, domains and home zone all come from the request's login data. getHostUrl
        // and the result bundle then refer to the same site.
        setRequestParameters(params.getLoginData().isFromChooseAccount(),
                params.getLoginData().getSiteDomain(), params.getLoginData().getOauthDomain(),
                params.getLoginData().getHomeZone(),
                params.getLoginData().getSiteID());
        addErrorCodes();
    }

    @Override
    public String getLangCode(Context inContext) {
        return BaseUtil.getLanguageCode(inContext);
    }

    @Override
    public String getHostUrl() {
        // Base server URL for the global site id set in the constructor, followed by the fixed
        // fIDOAuthLoginFinish path.
        return SiteCountryDataManager.getInstance().getServerUrlBySiteID(getGlobalSiteId())
                + "/IDMC/IUserInfoMng/fIDOAuthLoginFinish";
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        return this.buildBodyString();
    }

    /**
     * Builds the request XML once and caches it. If serialization throws an IOException, bodyCache
     * stays empty, the empty string is returned, and the next call tries again.
     */
    public final String buildBodyString() {
        // 已经构造好了Body
        if (!TextUtils.isEmpty(this.bodyCache)) {
            return this.bodyCache;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            XmlSerializer ser = XMLPackUtil.createFastXmlSerializer(out);
            ser.startDocument("UTF-8", true);
            ser.startTag(null, "FIDOAuthLoginFinishReq");

            // Elements are written in a fixed order, with version fixed at 72200. Any change to
            // order or content also changes the text passed to signData for the request-sign
            // header.
            XMLPackUtil.setTextIntag(ser, "version", "72200");
            XMLPackUtil.setTextIntag(ser, "userID", requestParams.getAccountName());
            XMLPackUtil.setTextIntag(ser, "authType", requestParams.getDefaultAccountType());
            XMLPackUtil.setTextIntag(ser, "accountType", requestParams.getAccountTypeCode());
            XMLPackUtil.setTextIntag(ser, "userAccount", requestParams.getLowerAccountName());
            // The plain device block and the FIDO device block are each written only when present,
            // so either one may be missing from the body.
            if (requestParams.getDeviceInfo() != null) {
                ser.startTag(null, "deviceInfo");
                DeviceInfo.setDeviceInfoInTag(ser, requestParams.getDeviceInfo());
                ser.endTag(null, "deviceInfo");
            }
            if (requestParams.getDeviceInfoWrapper() != null) {
                ser.startTag(null, "fidoDeviceInfo");
                requestParams.getDeviceInfoWrapper().writeXml(ser);
                ser.endTag(null, "fidoDeviceInfo");
            }
            XMLPackUtil.setTextIntag(ser, "reqClientType", requestParams.getClientType());
            XMLPackUtil.setTextIntag(ser, "loginChannel", requestParams.getAppChannel());
            XMLPackUtil.setTextIntag(ser, "plmn", requestParams.getDevicePlmn());
            XMLPackUtil.setTextIntag(ser, "osVersion", requestParams.getOsVersion());
            XMLPackUtil.setTextIntag(ser, "uuid", requestParams.getDeviceUuid());
            XMLPackUtil.setTextIntag(ser, "appID", requestParams.getAppId());
            XMLPackUtil.setTextIntag(ser, "languageCode", requestParams.getLanguageCode());
            XMLPackUtil.setTextIntag(ser, "deviceSecure", requestParams.getScreenLockState());
            XMLPackUtil.setTextIntag(ser, "mainAcctLogin", requestParams.getAccountMatchFlag());
            // These values go through String.valueOf first, so non-string values are written in
            // their text form.
            XMLPackUtil.setTextIntag(ser, "clientVersion", String.valueOf(requestParams.getAppVersionName()));
            XMLPackUtil.setTextIntag(ser, "riskToken", String.valueOf(requestParams.getLoginSource()));
            XMLPackUtil.setTextIntag(ser, "uafResponse", requestParams.getExtraInfo());
            XMLPackUtil.setTextIntag(ser, "challenge", String.valueOf(requestParams.getRequestId()));
            ser.endTag(null, "FIDOAuthLoginFinishReq");

            ser.endDocument();
            // Only reached when serialization finishes, so a partial document is never cached.
            bodyCache = out.toString("UTF-8");
        } catch (IOException e) {
            LogX.e("FIDOAuthLoginFinishRequest",
                    "getBodyString IOException:" + e.getMessage(), true);
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                LogX.e("FIDOAuthLoginFinishRequest", "getBodyString pack error", true);
            }
        }

        return bodyCache;
    }

    @Override
    public HashMap<String, String> getExtraHeaders() {
        HashMap<String, String> map = new HashMap<>();
        map.put("x-huks-token", huksToken);
        // Signs the output of buildBodyString. Because of the cache, this is the same text pack
        // returns, whichever of the two runs first.
        map.put("x-request-sign", HuksKeyUtil.signData(buildBodyString()));
        return map;
    }

    @Override
    public void unPack(String response) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil
                .createXmlPullParser(response.getBytes(StandardCharsets.UTF_8));
        int eventType;
        // Walks every event up to the end of the document and acts only on start tags.
        for (eventType = parser.getEventType(); XmlPullParser.END_DOCUMENT != eventType; eventType =
                parser.next()) {
            String tagName = parser.getName();
            if (XmlPullParser.START_TAG == eventType) {
                // The resultCode attribute of the result element sets mResultCode, and that value
                // decides how every following start tag is routed.
                if ("result".equals(tagName)) {
                    mResultCode = NumberUtil
                            .parseIntOrNegative(parser
                                    .getAttributeValue(null, "resultCode"));
                }
                // While the code is 0, every start tag, result included, goes to parseResultNode,
                // which logs names it does not know. Otherwise only errorCode and errorDesc text
                // is kept. Example: <result resultCode="0"><userID>u</userID></result> stores u as
                // the bean's userID.
                if (0 == mResultCode) {
                    parseResultNode(parser, tagName);
                } else if ("errorCode".equals(tagName)) {
                    mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                } else if ("errorDesc".equals(tagName)) {
                    mErrorDesc = parser.nextText();
                }
            }
        }
    }

    /**
     * 解析各个子节点
     *
     * @param parser XML解析器
     * @param tagName 当前节点名
     */
    public final void parseResultNode(XmlPullParser parser, String tagName) {
        // The bean is created for the first tag handled here, so it stays null when the first
        // start tag carries a non-zero resultCode.
        if (null == responseBean) {
            responseBean = new FidoAuthLoginFinishRspBean();
        }
        // nextText reads an element's text and moves past its end tag. Any failure is caught and
        // logged by class name only, which leaves that field unset while unPack goes on to the
        // next event.
        try {
            switch (tagName) {
                case "version":
                    responseBean.setVersion(parser.nextText());
                    break;
                case "userID":
                    responseBean.setUserID(parser.nextText());
                    break;
                case "upToken":
                    responseBean.setUpToken(parser.nextText());
                    break;
                case "accountType":
                    responseBean.setAccountType(NumberUtil.parseIntOrNegative(parser.nextText()));
                    break;
                case "userAccount":
                    responseBean.setUserAccount(parser.nextText());
                    break;
                case "loginUserName":
                    responseBean.setLoginUserName(parser.nextText());
                    break;
                case "loginUserNameFlag":
                    responseBean.setLoginUserNameFlag(NumberUtil.parseIntOrNegative(parser.nextText()));
                    break;
                case "avatar":
                    responseBean.setAvatar(parser.nextText());
                    break;
                case "agrFlags":
                    responseBean.setAgrFlags(parser.nextText());
                    break;
                case "userState":
                    responseBean.setUserState(NumberUtil.parseIntOrNegative(parser.nextText()));
                    break;
                case "countryCode":
                    responseBean.setCountryCode(parser.nextText());
                    break;
                case "homeCountry":
                    responseBean.setHomeCountry(parser.nextText());
                    break;
                case "bindMobilePhone":
                    responseBean.setBindMobilePhone(NumberUtil.parseIntOrNegative(parser.nextText()));
                    break;
                case "weakPwdFlag":
                    responseBean.setWeakPwdFlag(NumberUtil.parseIntOrNegative(parser.nextText()));
                    break;
                case "totpK":
                    responseBean.setTotpK(parser.nextText());
                    break;
                case "timeStep":
                    responseBean.setTimeStep(NumberUtil.parseIntOrNegative(parser.nextText()));
                    break;
                case "riskFreeKey":
                    responseBean.setRiskFreeKey(parser.nextText());
                    break;
                case "flag":
                    responseBean.setFlag(parser.nextText());
                    break;
                case "nickName":
                    responseBean.setNickName(parser.nextText());
                    break;
                case "accountAnonymous":
                    responseBean.setAccountAnonymous(parser.nextText());
                    break;
                case "familyGroupFlag":
                    responseBean.setFamilyGroupFlag(NumberUtil.parseIntOrNegative(parser.nextText()));
                    break;
                case "ageGroupFlag":
                    responseBean.setAgeGroupFlag(NumberUtil.parseIntOrNegative(parser.nextText()));
                    break;
                case "allowTCISToken":
                    responseBean.setAllowTCISToken(parser.nextText());
                    break;
                case "homeZone":
                    responseBean.setHomeZone(NumberUtil.parseIntOrNegative(parser.nextText()));
                    break;
                case "acctExpireTime":
                    responseBean.setAcctExpireTime(parser.nextText());
                    break;
                case "serviceToken":
                    responseBean.setServiceToken(parser.nextText());
                    break;
                default:
                    LogX.i("FIDOAuthLoginFinishRequest", "do nothing for node: " + tagName, false);
            }
        } catch (Throwable e) {
            LogX.i("FIDOAuthLoginFinishRequest",
                    "getFidoAuthLoginFinishResult error " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Passes four error codes to the inherited addUIHandlerErrorCode, and it runs once from the
     * constructor.
     */
    public final void addErrorCodes() {
        addUIHandlerErrorCode(70002201);
        addUIHandlerErrorCode(70001201);
        addUIHandlerErrorCode(70002003);
        addUIHandlerErrorCode(70002404);
    }

    @Override
    public void onRequestSuccess(Context inContext) {
        // The bundle is built even when nothing will be saved, and building it also copies the
        // service token into mTgc.
        Bundle bundle = getResultBundle();
        // Accounts are saved only when a bean was parsed and its userState is not -1.
        if (null != this.responseBean
                && responseBean.getUserState() != -1) {
            boolean isTpLogin = isLoginForThirdBind();
            boolean isSaved = saveAccounts(inContext, isTpLogin, bundle);
            LogX.i("FIDOAuthLoginFinishRequest",
                    "onRequestSuccess -- isSaved = " + isSaved, true);
        }
    }

    @Override
    public Bundle getResultBundle() {
        // Starts from the base bundle and adds login fields only when a bean was parsed. Without a
        // bean, the base bundle is returned unchanged.
        Bundle bundle = super.getResultBundle();
        if (null != responseBean) {
            String servicetoken = responseBean.getServiceToken();
            // mTgc is set as a side effect, so each call refreshes it from the bean.
            this.mTgc = servicetoken;
            bundle.putString("token", servicetoken);
            bundle.putString("userId", responseBean.getUserID());
            bundle.putString("weakPwdFlag", String.valueOf(responseBean.getWeakPwdFlag()));
            bundle.putInt("siteId", getGlobalSiteId());
            bundle.putInt("userState", responseBean.getUserState());
            bundle.putString("userName", responseBean.getUserAccount());
            bundle.putString("tokenType", requestParams.getAppId());
            if (null != deviceInfo) {
                // Device ids by case. With UDID support, udid and deviceId are both DeviceID2 and
                // deviceType is 9. Without it, a device of type 8 reports DeviceID2 as udid with
                // type 9. Any other type reports DeviceID as deviceId, DeviceID2 as subDeviceId,
                // and its own type.
                if (udidSupported) {
                    bundle.putString("udid", deviceInfo.getDeviceID2());
                    bundle.putString("deviceId", deviceInfo.getDeviceID2());
                    bundle.putString("deviceType", "9");
                } else {
                    // 设备类型为8时按UDID返回，设备类型改为9
                    if ("8".equals(deviceInfo.getDeviceType())) {
                        bundle.putString("udid", deviceInfo.getDeviceID2());
                        bundle.putString("deviceType", "9");
                    } else {
                        bundle.putString("deviceId", deviceInfo.getDeviceID());
                        bundle.putString("subDeviceId", deviceInfo.getDeviceID2());
                        bundle.putString("deviceType", deviceInfo.getDeviceType());
                    }
                }
            }
            bundle.putString("accountType", String.valueOf(responseBean.getAccountType()));
            bundle.putString("agrFlags", responseBean.getAgrFlags());

            bundle.putString("fullUserAccount", responseBean.getUserAccount());
            bundle.putString("countryIsoCode", responseBean.getCountryCode());
            bundle.putString("nickName", responseBean.getNickName());
            bundle.putString("accountAnonymous", responseBean.getAccountAnonymous());
            bundle.putString("loginUserName", responseBean.getLoginUserName());
            // totpK is an empty string when the bean has none. Otherwise it goes through
            // HnIdEncrypter.keepPlain before being stored.
            String totpk = "";
            if (!TextUtils.isEmpty(responseBean.getTotpK())) {
                totpk = HnIdEncrypter.keepPlain(responseBean.getTotpK());
            }
            bundle.putString("totpK", totpk);
            bundle.putString("timeStep", String.valueOf(responseBean.getTimeStep()));
            bundle.putString("uuid", TerminalInfo.getUUid(context));
            bundle.putString("homeCountry", responseBean.getHomeCountry());
            LogX.i("FIDOAuthLoginFinishRequest",
                    "mHomeCountry is empty ==" + TextUtils.isEmpty(responseBean.getHomeCountry()), true);
            LogX.i("FIDOAuthLoginFinishRequest",
                    "mCountryCode is empty==" + TextUtils.isEmpty(responseBean.getCountryCode()), true);
            bundle.putString("flag", responseBean.getFlag());
            bundle.putString("riskfreeKey", responseBean.getRiskFreeKey());
            bundle.putString("ageGroupFlag", String.valueOf(responseBean.getAgeGroupFlag()));
            bundle.putString("allowTCISToken", responseBean.getAllowTCISToken());
            // Domains are added only when non-empty, so readers must treat a missing key as no
            // domain.
            if (!TextUtils.isEmpty(getSiteDomain())) {
                bundle.putString("siteDomain", getSiteDomain());
            }
            if (!TextUtils.isEmpty(getOauthDomain())) {
                bundle.putString("oauthDomain", getOauthDomain());
            }
            bundle.putInt("homeZone", getHomeZone());
            // loginMethod is the fixed value 10000 for this request.
            bundle.putString("loginMethod", "10000");
            if (!TextUtils.isEmpty(responseBean.getAcctExpireTime())) {
                bundle.putString("acctExpireTime", responseBean.getAcctExpireTime());
            }
            bundle.putString("appBrand", BaseUtil.getManufacturer());
        }
        return bundle;
    }

    public final boolean saveAccounts(Context inContext, boolean isTpLogin, Bundle bundle) {
        LogX.i("FIDOAuthLoginFinishRequest", "enter saveAccounts", true);
        boolean isSaved = false;
        // A null bundle returns false before any agreement or cache update.
        if (bundle == null) {
            LogX.i("FIDOAuthLoginFinishRequest", "bundle is null", true);
            return isSaved;
        }
        HnAccount hnAccount = HnAccount.buildHnAccount(bundle);
        String agreeInfo = bundle.getString("agrFlags");
        boolean isAgreementNeedUpdate = BaseUtil.isCommonAgreeNeedUpdate(agreeInfo,
                hnAccount.getIsoCountryCode(), true);
        // The agreement state is written before the save decision, whatever the outcome.
        updateAgreeState(isAgreementNeedUpdate);
        // A final save needs all four conditions: not a third-party bind login, a valid account,
        // no agreement update and no birthday to set first. Example: a valid account with a
        // current agreement but a flag that needs a birthday gives isNeedSaveAccountFinal false,
        // so the account is only cached.
        if (!isTpLogin && hnAccount.isValidHnAccount()) {
            boolean isNeedSetBirthdayFirst = BaseUtil.isNeedSetBirthday(bundle.getString("flag"));
            LogX.i("FIDOAuthLoginFinishRequest",
                    "isNeedSetBirthdayFirst:" + isNeedSetBirthdayFirst, true);
            boolean isNeedSaveAccountFinal = !isAgreementNeedUpdate && !isNeedSetBirthdayFirst;
            LogX.i("FIDOAuthLoginFinishRequest",
                    "isNeedSaveAccountFinal:" + isNeedSaveAccountFinal, true);
            if (isNeedSaveAccountFinal) {
                HnIDMemCache.getInstance(inContext.getApplicationContext()).saveHnAccount(hnAccount, false);
                isSaved = true;
            }
        }

        // Every unsaved case, including a third-party login or an invalid account, still caches
        // the account and the site country taken from countryIsoCode.
        if (!isSaved) {
            HnIDMemCache.getInstance(inContext.getApplicationContext()).setCachedHnAccount(hnAccount);
            String cuntryCode = bundle.getString("countryIsoCode");
            SiteCountryUtils.getInstance(inContext).saveCachedSiteCountryInfo(cuntryCode);
        }
        return isSaved;
    }

    public final void updateAgreeState(boolean isAgreeUpdate) {
        LogX.i("FIDOAuthLoginFinishRequest", "enter updateSPAgreeState", true);
        // 1 means the agreement needs updating. When it does not, the user's choose-agreement tag
        // is cleared and the flag becomes 0.
        String newAgreeFlag = "1";
        if (!isAgreeUpdate) {
            HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext())
                    .clearUserChooseAgreementTag();
            newAgreeFlag = "0";
        }
        LogX.i("FIDOAuthLoginFinishRequest",
                "update Local, agreeState = " + newAgreeFlag, true);
        // The JSON built from the flag is stored under the key key_agree_info_v1.
        PersistentPreferenceDataHelper
                .getInstance()
                .saveString2File(
                        ApplicationContext.getInstance().getContext(),
                        "0",
                        "key_agree_info_v1",
                        AgreeStateUtil.buildAgreeStateJson(newAgreeFlag));
    }

    @Override
    public boolean isNeedSaveSession() {
        return true;
    }

    @Override
    public boolean isAccountServerRequest() {
        return false;
    }
}
