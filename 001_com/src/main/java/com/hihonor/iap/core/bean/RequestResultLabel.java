/*
 * Shared string constants naming fields used by login, registration, user-info, verification,
 * agreement and IP-country calls. Fields of an interface are implicitly public static final, so
 * any class can read them directly or implement the interface and use them unqualified. Many
 * constants share one value; for example, three names all resolve to "tmpST". Several values
 * differ only in letter case, such as "userId" and "userID" or "siteId" and "siteID". String
 * matching is case-sensitive, so pick a constant by its value, not by its prefix.
 */
package com.hihonor.iap.core.bean;

public interface RequestResultLabel {
    /**
     * "flag" is also the value of LOGINREQUEST_KEY_FLAG, UIDVERIFYPWDREQUEST_KEY_FLAG and
     * VERIFY_CARRIER_KEY_FLAG, so all four name the same string.
     */
    String AUTH_CODE_SEND_LIST_FLAG = "flag";
    /**
     * Kept as text, so it matches with equals against the string "1", not against an int.
     */
    String AUTH_CODE_SEND_LIST_FLAG_VERIFY_PWD_RISK = "1";
    /**
     * Same value as LOGINREQUEST_KEY_TMPST and LOGINREQUEST_KEY_TEMP_ST.
     */
    String LOGIN_RESULT_KEY_TMP_ST = "tmpST";
    String TAG_LOGIN_FAILED_RETRY_AFTER = "loginFailedRetryAfter";
    String LOGIN_REQUEST_KEY_ACCT_EXPIRE_TIME = "acctExpireTime";
    String GETTHIRDACCOUNTTYPE = "thirdAccountType";
    String GET_EXIST_THIRD_ACCOUNT = "existThirdAccount";
    /**
     * Uses a capital "ID", unlike REGISTERREQUEST_KEY_USERID and LOGINREQUEST_KEY_USERID, which
     * are "userId".
     */
    String IFALLOWCLEANIDREQUEST_KEY_USERID = "userID";
    String IFALLOWCLEANIDREQUEST_KEY_ALLOWCLEANTOKEN = "allowCleanToken";

    String ID_CARD_BIND_ACCOUNTS = "idCardBindAccounts";
    String TAG_RESOUCECONTENT = "ResourceContent";
    String TAG_RESOUCEVER = "ResourceVer";
    /**
     * Same value as LOGINREQUEST_KEY_ALLOW_TCISTOKEN.
     */
    String UIDVERIFYPWDREQUEST_KEY_ALLOW_TCISTOKEN = "allowTCISToken";

    /**
     * The LOGINREQUEST_ and REGISTERREQUEST_ groups overlap: userId, homeZone, oauthDomain and
     * siteDomain appear in both with identical values, so either name yields the same text.
     */
    String LOGINREQUEST_KEY_ACCOUNTNAME = "accountName";
    String LOGINREQUEST_KEY_ATSECRET = "accessTokenSecret";
    String LOGINREQUEST_KEY_USERNAME = "userName";
    String LOGINREQUEST_KEY_AGRFLAGS = "agrFlags";
    String REGISTERREQUEST_KEY_LOGINID = "loginID";
    String REGISTERREQUEST_KEY_USER_ACCOUNT = "userAccount";
    String REGISTERREQUEST_KEY_SITE_DOMAIN = "siteDomain";
    String REGISTERREQUEST_KEY_OAUTH_DOMAIN = "oauthDomain";
    String REGISTERREQUEST_KEY_USERID = "userId";
    String REGISTERREQUEST_KEY_HOME_ZONE = "homeZone";
    String LOGINREQUEST_KEY_USERID = "userId";
    String LOGINREQUEST_KEY_LOGINUSERNAME = "loginUserName";
    String LOGINREQUEST_KEY_TOKEN = "token";
    String LOGINREQUEST_KEY_TOKENTYPE = "tokenType";
    String LOGINREQUEST_KEY_HEAP_PICTURE_URL = "headPictureURL";
    String LOGINREQUEST_KEY_SITEID = "siteId";
    String LOGINREQUEST_KEY_RANDOMID = "randomID";
    String LOGINREQUEST_KEY_USERSTATE = "userState";
    String LOGINREQUEST_KEY_ENCRYPTKEY = "encryptKey";
    /**
     * One of four constants whose value is "flag".
     */
    String LOGINREQUEST_KEY_FLAG = "flag";
    String LOGINREQUEST_KEY_SUB_DEVICEID = "subDeviceId";
    String LOGINREQUEST_KEY_ALLOW_TCISTOKEN = "allowTCISToken";
    String LOGINREQUEST_KEY_REAL_NAME = "realName";
    String LOGINREQUEST_KEY_ID_CARD_CODE = "idCardCode";
    String LOGINREQUEST_KEY_FULL_USERACCOUNT = "fullUserAccount";
    String LOGINREQUEST_KEY_PHONE_ANONYMOUS = "phoneAnonymous";
    String LOGINREQUEST_KEY_SEC_PHONE_ANONYMOUS = "secPhoneAnonymous";
    String LOGINREQUEST_KEY_HOME_ZONE = "homeZone";
    String LOGINREQUEST_KEY_ISO_COUNTRY_CODE = "countryIsoCode";
    String LOGINREQUEST_KEY_HAS_PASSWORD = "hasPwd";
    String LOGINREQUEST_KEY_OAUTH_DOMAIN = "oauthDomain";
    String LOGINREQUEST_KEY_NICKNAME = "nickName";
    String LOGINREQUEST_KEY_TGC = "tgc";
    String LOGINREQUEST_KEY_SITE_DOMAIN = "siteDomain";
    String LOGINREQUEST_KEY_DEVICEID = "deviceId";
    String LOGINREQUEST_KEY_UDID = "udid";
    String LOGINREQUEST_KEY_ACCOUNT_TYPE = "accountType";
    String LOGINREQUEST_KEY_DEVICETYPE = "deviceType";
    String LOGINREQUEST_KEY_TGC_TTL = "tgcTTL";
    String LOGINREQUEST_KEY_ACCOUNT_ANONYMOUS = "accountAnonymous";
    String LOGINREQUEST_KEY_VERIFY_RESULT = "verifyResult";
    String LOGINREQUEST_KEY_DEVAUTHCODE = "devAuthCode";
    String LOGINREQUEST_KEY_THIRD_ACCESS_TOKEN = "thirdAccessToken";
    String LOGINREQUEST_KEY_THIRD_OPENID = "thirdOpenID";
    String LOGINREQUEST_KEY_AGE_GROUP_FLAG = "ageGroupFlag";
    /**
     * Value matches CHECKPWDCOMPLEX_KEY_WEAKPWDFLAG_FLAG.
     */
    String LOGINREQUEST_KEY_WEEK_PWD = "weakPwdFlag";
    String LOGINREQUEST_KEY_RISK_FLAG = "riskFlag";
    String LOGINREQUEST_KEY_TMPST = "tmpST";
    String LOGINREQUEST_KEY_TEMP_ST = "tmpST";
    String LOGINREQUEST_KEY_COOKIE = "cookie";
    String LOGINREQUEST_KEY_UUID = "uuid";
    String LOGINREQUEST_KEY_BIND_PHONE = "bindMobilePhone";
    String LOGINREQUEST_KEY_HOME_COUNTRY = "homeCountry";
    /**
     * RISK_FREE_KEY on the next line holds the same value.
     */
    String LOGINREQUEST_KEY_RISK_FREE = "riskfreeKey";
    String RISK_FREE_KEY = "riskfreeKey";
    /**
     * Same value as USERSMSAUTHREQUEST_KEY_UPTOKEN.
     */
    String LOGINREQUEST_KEY_UP_TOKEN = "upToken";
    /**
     * Paired with EXTRA_TIME_STEP; likewise, EXTRA_TOTPK and LOGINREQUEST_KEY_TOTPK share "totpK".
     */
    String LOGINREQUEST_KEY_TIMPSTEP = "timeStep";
    String EXTRA_TIME_STEP = "timeStep";
    String EXTRA_TOTPK = "totpK";
    String LOGINREQUEST_KEY_TOTPK = "totpK";
    String LOGINREQUEST_THIRDLOGIN_TWO_STEP = "thirdlogintwoStepFlag";
    String LOGINREQUEST_KEY_APPBRAND = "appBrand";

    String CHECKPWDCOMPLEX_KEY_WEAKPWDFLAG_FLAG = "weakPwdFlag";
    String RESETPWDMODEREQUEST_KEY_USERID = "userId";
    /**
     * "userID" here, while RESETPWDMODEREQUEST_KEY_USERID on the line above is "userId".
     */
    String CHKIDREALNAMEREQUEST_KEY_USERID = "userID";
    String CHKIDREALNAMEREQUEST_KEY_CHKRESULT = "chkResult";
    String CHKIDREALNAMEREQUEST_KEY_SAMEIDTOKEN = "sameIDToken";
    String GETUSERINFOREQUEST_KEY_REALNAMEINFO = "realNameInfo";
    String GETUSERINFOREQUEST_KEY_USERLOGININFO = "userLoginInfo";
    String GETUSERINFOREQUEST_KEY_USERINFO = "userInfo";
    String GETUSERINFOREQUEST_KEY_USERGROUPINFO = "userGroupInfo";
    String GETUSERINFOREQUEST_KEY_UNEFFECTIVEACCTINFO = "uneffectiveAcctInfo";
    String GETUSERINFOREQUEST_KEY_DEVICESINFO = "devicesInfo";
    String GETUSERINFOREQUEST_KEY_MEMBERRIGHTS = "memberRights";
    /**
     * GETUSERACCTINFOREQUEST_KEY_ACCOUNTS also resolves to "accountsInfo".
     */
    String GETUSERINFOREQUEST_KEY_ACCOUNTSINFO = "accountsInfo";
    String GETUSERINFOREQUEST_KEY_CHILDRENINFO = "childrenInfo";
    String GETUSERACCTINFOREQUEST_KEY_USERID = "userID";
    String GETUSERACCTINFOREQUEST_KEY_ACCOUNTS = "accountsInfo";
    String GETUNBINDOTHERACCOUNTREQ_KEY_USERID = "userID";
    String GETUNBINDOTHERACCOUNTREQ_KEY_OTHERUSRLIST = "otherUserList";
    String CHECKINPUT_KEY_ISVALID = "isValid";
    String CHECKNICKNAMEREQUEST_KEY_ISNICKNAMEEXIST = "isExistNickname";
    String CHECKDEVICEREQUEST_KEY_BIND_FLAG = "bindDeviceFlag";
    String CHECKHASPWDACCOUNTREQUEST_KEY_ISACCOUNTEXIST = "isAccountExist";
    String CHECKHASPWDACCOUNTREQUEST_KEY_REREGISTERFLAG = "reRegisterFlag";
    String GETAGREEMENTREQUEST_KEY_VERSION = "agreeVersion";
    String GETAGREEMENTREQUEST_KEY_ISAGREEMENTUPDATE = "isAgreementUpdate";
    /**
     * All lowercase "branchid"; since matching is case-sensitive, "branchId" would not match it.
     */
    String GETAGREEMENTREQUEST_KEY_BRANCHID = "branchid";
    String GETUSERAGRSREQUEST_USER_AGRS = "useragrs";
    String GETUSERAGRSREQUEST_NEW_AGRS = "new_agrs";
    String FREQUENTLY_DEV = "frequentlyDev";
    /**
     * Uses "siteId", while the UIDVERIFYPWDREQUEST_, GETIPCOUNTRYREQUEST_ and GETIPCOUNTRY_ site
     * keys use "siteID" instead.
     */
    String USERSMSAUTHREQUEST_KEY_SITEID = "siteId";
    String USERSMSAUTHREQUEST_KEY_USERID = "userId";
    String USERSMSAUTHREQUEST_KEY_MOBILEPHONE = "mobilePhone";
    String USERSMSAUTHREQUEST_KEY_UPTOKEN = "upToken";

    String GETUSERACCOUNTSENDLIST = "authCodeSendList";
    String IFALLOWCLEANIDREQUEST_KEY_IFALLOW = "ifAllow";
    String IFALLOWCLEANIDREQUEST_KEY_REFUSALDETAIL = "refusalDetail";
    String UIDVERIFYPWDREQUEST_KEY_USER_ID = "userID";
    String UIDVERIFYPWDREQUEST_KEY_FLAG = "flag";
    String UIDVERIFYPWDREQUEST_KEY_SITE_ID = "siteID";
    String UIDVERIFYPWDREQUEST_KEY_SERVICE_TOKEN = "serviceToken";
    /**
     * UIDVERIFYPASSWORDV2_KEY_IDTOKEN on the next line has the same value.
     */
    String UIDVERIFYPWDREQUEST_KEY_IDTOKEN = "idToken";
    String UIDVERIFYPASSWORDV2_KEY_IDTOKEN = "idToken";
    String SEC_RELEASE_NUM_PIC_BYTE = "sec_release_num_pic_byte";
    String EXTRA_CAPTCHA = "captcha";
    String VERIFY_CARRIER_KEY_FLAG = "flag";
    String VERIFY_CARRIER_SITEID = "siteId";
    String VERIFY_CARRIER_KEY_SMS_CODE = "smsCode";
    String VERIFY_CARRIER_KEY_ANONY_NUM = "anonyMobilePhone";
    String VERIFY_CARRIER_ENCRYPTEDNUM = "encryptedNumber";
    String GETAUTHTYPELISTREQUEST_KEY_AUTHTYPEINFO = "authTypeInfo";
    String GETAUTHTYPELISTREQUEST_KEY_VIEWAUTHTYPEINFO = "viewAuthTypeInfo";
    String GETAUTHTYPELISTREQUEST_KEY_APPLYINFO = "applyInfo";
    String GETAUTHTYPELISTREQUEST_KEY_EIDSTATUS = "eIDStatus";
    String GETAUTHTYPELISTREQUEST_KEY_EXTENDINFO = "extendInfo";
    String GETAUTHTYPELISTREQUEST_KEY_CLEANTYPEINFO = "cleanTypeInfo";
    String GETFIDOREGINFO_KEY_CREDENTIALIDLIST = "credentialIDs";
    String GETFIDOREGINFO_KEY_ALLOWFIDOAUTH = "allowFIDOAuth";
    String FINGERAUTHREQUEST_KEY_EXPIRES_IN = "expiresIn";
    String FINGERAUTHREQUEST_KEY_FINGER_ST = "fingerST";
    String FINGERAUTHREQUEST_KEY_USER_ID = "userId";
    String SERIVICE_LOGOUT_REQUEST_KEY_DELACCOUNT = "delCount";
    String GETEMAILAUTHCODEREQUEST_KEY_EMAIL = "email";
    /**
     * The GETIPCOUNTRYREQUEST_ and GETIPCOUNTRY_ prefixes both give "siteID" on the next two
     * lines.
     */
    String GETIPCOUNTRYREQUEST_KEY_COUNTRYSITEINFOLIST = "siteInfoList";
    String GETIPCOUNTRYREQUEST_KEY_COUNTRYSITEID = "siteID";
    String GETIPCOUNTRY_KEY_SITEID = "siteID";
    String GETIPCOUNTRY_KEY_COUNTRYINFO = "countryInfo";
    String GETIPCOUNTRY_KEY_ENGLISHNAME = "englishName";
    String GETIPCOUNTRY_KEY_IP = "ip";
    String GETIPCOUNTRY_KEY_PLMN = "plmn";
    String GETIPCOUNTRY_KEY_VERSION = "version";
    String GETIPCOUNTRY_KEY_NATIVENAME = "nativeName";
    String GETOCRCHANNEL_REQUEST_KEY_OCRCHANNEL = "ocrChannel";
    String CANCELRESULTCODE = "cancelResultCode";
    /**
     * Interface constants carry no ordering, so a new one can go anywhere; what matters is that
     * its value does not clash by accident with an existing one.
     */
    String EFFECTIVE_TIME = "effectiveTime";
}
