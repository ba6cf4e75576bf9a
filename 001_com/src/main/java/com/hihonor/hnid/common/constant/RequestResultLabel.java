/*
 * Gathers String constants whose values serve as key names, grouped by a name prefix for each
 * request or result kind. Interface fields are implicitly public, static and final, and with
 * constant initializers the compiler copies each value into every class that reads it, so changing
 * a value means rebuilding those classes too. Many constants share one value, so different names
 * can reach the same key. Keys compare case by case, so near-identical values such as "userId" and
 * "userID" name different keys.
 */
package com.hihonor.hnid.common.constant;

/**
 * json request result label information<br>
 *
 */
public interface RequestResultLabel {
    String LOGINREQUEST_KEY_THIRD_OPENID = "thirdOpenID";

    String LOGINREQUEST_KEY_ACCOUNTNAME = "accountName";

    String LOGINREQUEST_KEY_AGRFLAGS = "agrFlags";

    String LOGINREQUEST_KEY_COOKIE = "cookie";

    String LOGINREQUEST_KEY_RANDOMID = "randomID";

    String LOGINREQUEST_KEY_OAUTH_DOMAIN = "oauthDomain";

    String LOGINREQUEST_KEY_SITE_DOMAIN = "siteDomain";

    String LOGINREQUEST_KEY_HOME_ZONE = "homeZone";

    String LOGINREQUEST_KEY_HOME_COUNTRY = "homeCountry";

    /**
     * "udid" and "uuid" at the next constant are separate keys, so a value stored under one is not
     * found under the other.
     */
    String LOGINREQUEST_KEY_UDID = "udid";

    String LOGINREQUEST_KEY_UUID = "uuid";

    String LOGINREQUEST_KEY_REAL_NAME = "realName";

    String LOGINREQUEST_KEY_NICKNAME = "nickName";

    String LOGINREQUEST_KEY_TGC = "tgc";

    String LOGINREQUEST_KEY_TGC_TTL = "tgcTTL";

    String LOGINREQUEST_KEY_ID_CARD_CODE = "idCardCode";

    /**
     * Spelled "userId" with a lower-case d, as in the register, reset-password, SMS-auth and
     * finger-auth groups, while the verify-password, unbind, real-name, clean-ID and account-info
     * groups use "userID"; a lookup must use the spelling its own group defines.
     */
    String LOGINREQUEST_KEY_USERID = "userId";

    /**
     * "siteId" here and in the SMS-auth and carrier groups differs from "siteID" in the
     * verify-password and IP-country groups.
     */
    String LOGINREQUEST_KEY_SITEID = "siteId";

    String LOGINREQUEST_KEY_TOKEN = "token";

    String LOGINREQUEST_KEY_UP_TOKEN = "upToken";

    String LOGINREQUEST_KEY_USERNAME = "userName";

    String LOGINREQUEST_KEY_USERSTATE = "userState";

    String LOGINREQUEST_KEY_ALLOW_TCISTOKEN = "allowTCISToken";

    String LOGINREQUEST_KEY_FLAG = "flag";

    String LOGINREQUEST_KEY_DEVICEID = "deviceId";

    String LOGINREQUEST_KEY_SUB_DEVICEID = "subDeviceId";

    String LOGINREQUEST_KEY_DEVAUTHCODE = "devAuthCode";

    String LOGINREQUEST_KEY_LOGINUSERNAME = "loginUserName";

    String LOGINREQUEST_KEY_TOTPK = "totpK";

    String LOGINREQUEST_KEY_TIMPSTEP = "timeStep";

    String LOGINREQUEST_KEY_BIND_PHONE = "bindMobilePhone";

    /**
     * "hasPwd" and LOGIN_RESPONSE_KEY_HAS_PASSWORD ("hasPassword") are different keys, so a value
     * written under one name is not found by reading the other.
     */
    String LOGINREQUEST_KEY_HAS_PASSWORD = "hasPwd";

    /**
     * This constant, LOGINREQUEST_KEY_TEMP_ST and LOGIN_RESULT_KEY_TMP_ST all hold "tmpST", so
     * reading through any of the three reaches the same key.
     */
    String LOGINREQUEST_KEY_TMPST = "tmpST";

    String LOGINREQUEST_KEY_TEMP_ST = "tmpST";

    String LOGINREQUEST_KEY_ACCOUNT_TYPE = "accountType";

    String LOGINREQUEST_KEY_AGE_GROUP_FLAG = "ageGroupFlag";

    String LOGINREQUEST_KEY_FULL_USERACCOUNT = "fullUserAccount";

    String LOGINREQUEST_KEY_SEC_PHONE_ANONYMOUS = "secPhoneAnonymous";

    String LOGINREQUEST_KEY_PHONE_ANONYMOUS = "phoneAnonymous";

    String LOGINREQUEST_KEY_ACCOUNT_ANONYMOUS = "accountAnonymous";

    String LOGINREQUEST_KEY_RISK_FLAG = "riskFlag";

    String LOGINREQUEST_KEY_TOKENTYPE = "tokenType";

    String LOGINREQUEST_KEY_ENCRYPTKEY = "encryptKey";

    /**
     * "riskfreeKey" with a lower-case f matches RISK_FREE_KEY but not RESULT_KEY_RISK_FREE_KEY
     * ("riskFreeKey"), so the two spellings never reach each other's value.
     */
    String LOGINREQUEST_KEY_RISK_FREE = "riskfreeKey";

    String LOGINREQUEST_KEY_THIRD_ACCESS_TOKEN = "thirdAccessToken";

    String LOGINREQUEST_KEY_ATSECRET = "accessTokenSecret";

    String LOGINREQUEST_KEY_DEVICETYPE = "deviceType";

    String LOGINREQUEST_KEY_APPBRAND = "appBrand";

    String LOGINREQUEST_KEY_ISO_COUNTRY_CODE = "countryIsoCode";

    /**
     * Holds "headPictureURL", the same text as TagConstants.HEAD_PICTURE_URL.
     */
    String LOGINREQUEST_KEY_HEAP_PICTURE_URL = "headPictureURL";

    /**
     * The register group repeats several login values: "userId", "siteDomain", "homeZone" and
     * "oauthDomain" equal their LOGINREQUEST_KEY_ counterparts, and "loginID" is also
     * VERIFY_LOGIN_ID.
     */
    String REGISTERREQUEST_KEY_LOGINID = "loginID";

    String REGISTERREQUEST_KEY_USERID = "userId";

    String REGISTERREQUEST_KEY_SITE_DOMAIN = "siteDomain";

    String REGISTERREQUEST_KEY_HOME_ZONE = "homeZone";

    String REGISTERREQUEST_KEY_OAUTH_DOMAIN = "oauthDomain";

    String REGISTERREQUEST_KEY_USER_ACCOUNT = "userAccount";

    String RESULT_KEY_FIDO_AUTH_LOGIN_FINISH_BEAN = "fidoAuthLoginFinishRspBean";

    String RESULT_KEY_LOGIN_USER_NAME_FLAG = "loginUserNameFlag";

    /**
     * "flag" is also the value of LOGINREQUEST_KEY_FLAG, AUTH_CODE_SEND_LIST_FLAG and
     * VERIFY_CARRIER_KEY_FLAG; only the group in which it is read tells them apart.
     */
    String UIDVERIFYPWDREQUEST_KEY_FLAG = "flag";

    String UIDVERIFYPWDREQUEST_KEY_IDTOKEN = "idToken";

    String UIDVERIFYPWDREQUEST_KEY_SERVICE_TOKEN = "serviceToken";

    String UIDVERIFYPWDREQUEST_KEY_SITE_ID = "siteID";

    String UIDVERIFYPWDREQUEST_KEY_USER_ID = "userID";

    String UIDVERIFYPWDREQUEST_KEY_ALLOW_TCISTOKEN = "allowTCISToken";

    /**
     * Same "idToken" value as UIDVERIFYPWDREQUEST_KEY_IDTOKEN.
     */
    String UIDVERIFYPASSWORDV2_KEY_IDTOKEN = "idToken";

    String RESETPWDMODEREQUEST_KEY_USERID = "userId";

    String GETAGREEMENTREQUEST_KEY_AGREENO = "agreeNo";

    String GETAGREEMENTREQUEST_KEY_ISAGREEMENTUPDATE = "isAgreementUpdate";

    String GETAGREEMENTREQUEST_KEY_BRANCHID = "branchid";

    String GETAGREEMENTREQUEST_KEY_VERSION = "agreeVersion";

    String GETAGREEMENTREQUEST_KEY_AGREEUPDATE_CONTENT = "agreeUpdateContent";

    String GETUNBINDOTHERACCOUNTREQ_KEY_USERID = "userID";

    String GETUNBINDOTHERACCOUNTREQ_KEY_OTHERUSRLIST = "otherUserList";

    String CHKIDREALNAMEREQUEST_KEY_USERID = "userID";

    String CHKIDREALNAMEREQUEST_KEY_CHKRESULT = "chkResult";

    String CHKIDREALNAMEREQUEST_KEY_SAMEIDTOKEN = "sameIDToken";

    String IFALLOWCLEANIDREQUEST_KEY_USERID = "userID";

    String IFALLOWCLEANIDREQUEST_KEY_IFALLOW = "ifAllow";

    String IFALLOWCLEANIDREQUEST_KEY_ALLOWCLEANTOKEN = "allowCleanToken";

    String IFALLOWCLEANIDREQUEST_KEY_REFUSALDETAIL = "refusalDetail";

    /**
     * Holds "delCount", and reads resolve only by that exact text.
     */
    String SERIVICE_LOGOUT_REQUEST_KEY_DELACCOUNT = "delCount";

    String CHECKHASPWDACCOUNTREQUEST_KEY_REREGISTERFLAG = "reRegisterFlag";

    String CHECKHASPWDACCOUNTREQUEST_KEY_ISACCOUNTEXIST = "isAccountExist";

    String CHECKNICKNAMEREQUEST_KEY_ISNICKNAMEEXIST = "isExistNickname";

    String CHECKINPUT_KEY_ISVALID = "isValid";

    String GETEMAILAUTHCODEREQUEST_KEY_EMAIL = "email";

    String GETUSERINFOREQUEST_KEY_USERINFO = "userInfo";

    String GETUSERINFOREQUEST_KEY_DEVICESINFO = "devicesInfo";

    String GETUSERINFOREQUEST_KEY_CHILDRENINFO = "childrenInfo";

    String GETUSERINFOREQUEST_KEY_MEMBERRIGHTS = "memberRights";

    /**
     * "accountsInfo" is also GETUSERACCTINFOREQUEST_KEY_ACCOUNTS, so both names reach one key.
     */
    String GETUSERINFOREQUEST_KEY_ACCOUNTSINFO = "accountsInfo";

    String GETUSERINFOREQUEST_KEY_USERLOGININFO = "userLoginInfo";

    String GETUSERINFOREQUEST_KEY_USERGROUPINFO = "userGroupInfo";

    String GETUSERINFOREQUEST_KEY_FAMILYGROUPINFO = "familyGroupInfo";

    String GETUSERINFOREQUEST_KEY_REALNAMEINFO = "realNameInfo";

    String GETUSERINFOREQUEST_KEY_UNEFFECTIVEACCTINFO = "uneffectiveAcctInfo";

    String GETUSERACCTINFOREQUEST_KEY_USERID = "userID";

    String GETUSERACCTINFOREQUEST_KEY_ACCOUNTS = "accountsInfo";

    String GETUSERACCOUNTSENDLIST = "authCodeSendList";

    /**
     * Pairs with the next constant: "flag" is the key and "1" is a value compared against what
     * that key holds, not a key of its own.
     */
    String AUTH_CODE_SEND_LIST_FLAG = "flag";

    /**
     * A value string, not a key name; code comparing it against the "flag" entry must compare
     * strings, since "1" is not an int.
     */
    String AUTH_CODE_SEND_LIST_FLAG_VERIFY_PWD_RISK = "1";

    String TAG_RESOUCEVER = "ResourceVer";

    String TAG_RESOUCECONTENT = "ResourceContent";

    String TAG_LOGIN_FAILED_RETRY_AFTER = "loginFailedRetryAfter";

    String CANCELRESULTCODE = "cancelResultCode";

    /**
     * Shares "weakPwdFlag" with LOGINREQUEST_KEY_WEEK_PWD, so both names reach one key.
     */
    String CHECKPWDCOMPLEX_KEY_WEAKPWDFLAG_FLAG = "weakPwdFlag";

    String LOGINREQUEST_KEY_VERIFY_RESULT = "verifyResult";

    String USERSMSAUTHREQUEST_KEY_USERID = "userId";

    String USERSMSAUTHREQUEST_KEY_SITEID = "siteId";

    String USERSMSAUTHREQUEST_KEY_UPTOKEN = "upToken";

    String USERSMSAUTHREQUEST_KEY_MOBILEPHONE = "mobilePhone";

    String USERSMSAUTHREQUEST_KEY_OTHERINFO = "otherInfo";

    String GETIPCOUNTRYREQUEST_KEY_COUNTRYSITEINFOLIST = "siteInfoList";

    String GETIPCOUNTRYREQUEST_KEY_COUNTRYSITEID = "siteID";

    String GETIPCOUNTRY_KEY_COUNTRYINFO = "countryInfo";

    String GETIPCOUNTRY_KEY_SITEID = "siteID";

    String GETIPCOUNTRY_KEY_NATIVENAME = "nativeName";

    String GETIPCOUNTRY_KEY_PLMN = "plmn";

    String GETIPCOUNTRY_KEY_IP = "ip";

    String GETIPCOUNTRY_KEY_VERSION = "version";

    String GETIPCOUNTRY_KEY_ENGLISHNAME = "englishName";

    String GETAUTHTYPELISTREQUEST_KEY_AUTHTYPEINFO = "authTypeInfo";

    String GETAUTHTYPELISTREQUEST_KEY_VIEWAUTHTYPEINFO = "viewAuthTypeInfo";

    String GETAUTHTYPELISTREQUEST_KEY_APPLYINFO = "applyInfo";

    /**
     * "eIDStatus" keeps a lower-case e before the capitals, and reads resolve only by that exact
     * casing.
     */
    String GETAUTHTYPELISTREQUEST_KEY_EIDSTATUS = "eIDStatus";

    String GETAUTHTYPELISTREQUEST_KEY_CLEANTYPEINFO = "cleanTypeInfo";

    String GETAUTHTYPELISTREQUEST_KEY_EXTENDINFO = "extendInfo";

    String GETTHIRDACCOUNTTYPE = "thirdAccountType";

    String FINGERAUTHREQUEST_KEY_FINGER_ST = "fingerST";

    String FINGERAUTHREQUEST_KEY_USER_ID = "userId";

    String FINGERAUTHREQUEST_KEY_EXPIRES_IN = "expiresIn";

    String CHECKDEVICEREQUEST_KEY_BIND_FLAG = "bindDeviceFlag";

    String VERIFY_CARRIER_KEY_ANONY_NUM = "anonyMobilePhone";

    String VERIFY_CARRIER_KEY_SMS_CODE = "smsCode";

    String VERIFY_CARRIER_KEY_FLAG = "flag";

    String VERIFY_CARRIER_SITEID = "siteId";

    String VERIFY_CARRIER_ENCRYPTEDNUM = "encryptedNumber";

    /**
     * Same "riskfreeKey" as LOGINREQUEST_KEY_RISK_FREE.
     */
    String RISK_FREE_KEY = "riskfreeKey";

    String KEY_EMERGENCY_CONTACS = "emergencyContacs";

    String KEY_SAFE_PHONE_AND_EMAIL = "safePhoneAndEmail";

    String GET_EXIST_THIRD_ACCOUNT = "existThirdAccount";

    String GETOCRCHANNEL_REQUEST_KEY_OCRCHANNEL = "ocrChannel";

    /**
     * Unlike the camel-case keys around it, this value uses underscores,
     * "sec_release_num_pic_byte", and must be matched exactly.
     */
    String SEC_RELEASE_NUM_PIC_BYTE = "sec_release_num_pic_byte";

    String LOGIN_RESULT_KEY_TMP_ST = "tmpST";

    String LOGIN_RESPONSE_KEY_HAS_PASSWORD = "hasPassword";

    String LOGIN_REQUEST_KEY_ACCT_EXPIRE_TIME = "acctExpireTime";

    String LOGINREQUEST_THIRDLOGIN_TWO_STEP = "thirdlogintwoStepFlag";

    String LOGINREQUEST_KEY_WEEK_PWD = "weakPwdFlag";

    String VERIFY_NEXT_STEP = "nextStep";

    String VERIFY_LOGIN_ID = "loginID";

    /**
     * "avatar" is also RESULT_KEY_AVATAR, and "nickName" at VERIFY_NICK_NAME equals
     * LOGINREQUEST_KEY_NICKNAME.
     */
    String VERIFY_AVATAR = "avatar";

    String VERIFY_CREATE_TIME = "createTime";

    String VERIFY_NICK_NAME = "nickName";

    String FREQUENTLY_DEV = "frequentlyDev";

    /**
     * Capital F in "riskFreeKey" sets it apart from the lower-case-f keys at
     * LOGINREQUEST_KEY_RISK_FREE and RISK_FREE_KEY.
     */
    String RESULT_KEY_RISK_FREE_KEY = "riskFreeKey";

    String RESULT_KEY_DESCRIPTION = "description";

    String RESULT_KEY_AUTH_CODE = "authCode";

    String RESULT_KEY_AVATAR = "avatar";

    String RESULT_KEY_COUNTRY_CODE = "countryCode";

    String RESULT_KEY_EXPIRE_TIME = "expireTime";

    String RESULT_KEY_STATUS_CODE = "statusCode";

    String RESULT_KEY_UAF_REQUEST = "uafRequest";

    String RESULT_KEY_USE_FIDO_FINGER_AUTH_TOGGLE = "useFIDOFingerAuth";

    String RESULT_KEY_RECEIVE_NONCE = "receiveNonce";

    String EFFECTIVE_TIME = "effectiveTime";

    String ID_CARD_BIND_ACCOUNTS = "idCardBindAccounts";

    /**
     * "useragrs" is all lower case and "new_agrs" uses an underscore, so neither follows the
     * camel-case pattern of the other keys.
     */
    String GETUSERAGRSREQUEST_USER_AGRS = "useragrs";

    String GETUSERAGRSREQUEST_NEW_AGRS = "new_agrs";

    String GETFIDOREGINFO_KEY_CREDENTIALIDLIST = "credentialIDs";

    String GETFIDOREGINFO_KEY_ALLOWFIDOAUTH = "allowFIDOAuth";

    /**
     * The EXTRA_ group repeats login values: EXTRA_TOTPK equals LOGINREQUEST_KEY_TOTPK ("totpK")
     * and EXTRA_TIME_STEP equals LOGINREQUEST_KEY_TIMPSTEP ("timeStep").
     */
    String EXTRA_CAPTCHA = "captcha";

    String EXTRA_TOTPK = "totpK";

    String EXTRA_TIME_STEP = "timeStep";

    /**
     * The two agreement extras, "agreeLanguage" and "agreeSiteName", share the "agree" prefix with
     * the agreement-request keys but are separate keys.
     */
    String EXTRA_AGREEMENT_LANGUAGE = "agreeLanguage";

    String EXTRA_AGREEMENT_SITE_NAME = "agreeSiteName";
}
