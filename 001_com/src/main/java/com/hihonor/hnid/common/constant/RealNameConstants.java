/*
 * Gathers the keys, result codes and flag values for the real-name verification flow. The nested
 * interfaces group EID statuses, analytics keys, action types, clean or unbind outcomes, operation
 * types, SDK bundle fields, input parameters, document types, verification types, statuses and
 * source types. Fields and nested interfaces of an interface are implicitly public and static, and
 * the fields are also final. Callers therefore read them as RealNameConstants.X or
 * RealNameConstants.CtfType.X. Many codes, such as statuses and document types, are strings, so
 * matching them needs equals and not ==.
 */
package com.hihonor.hnid.common.constant;

public interface RealNameConstants {
    String FACE_SUPPORT = "FACE_SUPPORT";//后端下传支持人像认证提示
    String OCR_SUPPORT = "OCR_SUPPORT";//后端下传支持提交证件认证提示
    String ORIGINAL_APP_ID = "originalAppId";//调用方APPID
    /**
     * A caller compares the value read under ORIGINAL_APP_ID against "jos".
     * DEFAULT_ORIGINAL_APP_ID on the next line is the default value for that same key.
     */
    String ORIGINAL_APP_ID_GAME_JOS = "jos";// 调用方APPID，如果字段为“jos”认为是游戏服务调用
    String DEFAULT_ORIGINAL_APP_ID = "hwid";//调用方APPID默认值
    /**
     * 默认点击标志
     */
    int REALNAME_CLICK_DEFAULT = 0;
    /**
     * 已点击标志
     */
    int REALNAME_HASCLICKED_NEW = 2;

    /**
     * EXTRE_UNBINDUSERID ("unbindUserId") and UNBIND_USER_ID ("unbindUserID") differ only in the
     * case of their last letter, and Java string keys are case-sensitive, so the two address
     * different entries.
     */
    String EXTRE_UNBINDUSERID = "unbindUserId";
    String EXTRE_AUTHFROM = "authfromunify";
    /**
     * MODE_VERIFYREALNAME, PACKAGE_NULL and HnRealNameSDK.RESULT_OK all equal "0", so a bare "0"
     * has meaning only together with the key it was read from.
     */
    String MODE_VERIFYREALNAME = "0";//实名
    String KEY_RETURNCODE = "key_returnCode";
    String KEY_MODE = "key_mode";
    String PARA_CLIENTID = "clientID";
    String PARA_QRCODE = "qrCode";
    /**
     * 扫码客户端实名退出
     */
    String REALNAME_IS_EXIT_CURRENT = "realname_is_exist_current";
    String REALNAME_IS_EXIT_COMFIRM = "realname_is_exit_confirm";
    String RESOUCEID = "RealNamePromptText";
    /**
     * 实名信息超出领域模型max长度
     */
    int REALNAME_MAX_LENGTH = 20;
    /**
     * 证件为中国身份证时长度限制
     */
    int ID_CARD_NUMBER_LENGTH = 18;
    int REALNAME_OTHERCONUTRY_VER_FLAG = 2;
    String EXTRA_INFO = "extraInfo";
    String PARA_SOURCE_TYPE = "source_type";
    String IS_FROM_ACCOUNT_CENTER = "isFromAccountCenter";
    String RETURN_TOKEN = "returnToken";
    String PACKAGENAMESTATUS = "packageNameStatus";
    /**
     * 调用方包名
     */
    String PACKAGE_NAME = "packageName";
    /**
     * 启动方式标识
     */
    String START_WAY = "startway";
    /**
     * PACKAGE_NULL and PACKAGE_SAME are the string flags "0" and "1", so a status matches them
     * only through equals, never through an int comparison.
     */
    String DEFAULT = "DEFAULT";
    String PACKAGE_NULL = "0";
    String PACKAGE_SAME = "1";
    /**
     * Bind-card result codes are the four-digit strings "3004" and "3000", compared as text and
     * not as parsed numbers.
     */
    String RESULTCODE_BINDCARD_STINVALID = "3004";
    String RESULTCODE_CANCELBINDCARD = "3000";
    String ID_TYPE = "idType";
    String ID_VALUE = "idValue";
    /**
     * 扫码取消认证
     */
    String REALNAME_CANCEL_ERROR_CODE = "2000";
    /**
     * Like FLAG_NOWAY and CLEANUNKONW, this constant uses -1 to mark the empty or unset case.
     */
    int EMPTY_REVIEW_TYPE = -1;
    String UNBIND_USER_ID = "unbindUserID";
    String AUTH_TYPE_TRANS_INFO = "transInfo";
    String ADD_AUTH_TYPE_LIST = "addAuthTypeList";
    /**
     * 允许返回token
     */
    String REALNAME_ALLOW_TOKEN = "allowToken";
    String RESULT_FACE_NOT_MATCH = "faceNotMatch";
    String RESULT_ID_NOT_EXIST = "idNotExist";
    String RESULT_NAME_NOT_CONSISTENT = "nameNotConsistent";
    String RESULT_ID_NOT_CONSISTENT = "idNotConsistent";
    /**
     * RESULT_ID_NAME_NOT_CONSISTENT ("nameAndIdNotConsistent") and RESULT_ID_NAME_NOT_MATCH
     * ("idNameNotMatch") have similar names but different values, so each result string must be
     * matched exactly.
     */
    String RESULT_ID_NAME_NOT_CONSISTENT = "nameAndIdNotConsistent";
    String RESULT_FACE_IMAGE_NOT_EXIST = "faceImageNotExist";
    String RESULT_ID_NAME_NOT_MATCH = "idNameNotMatch";
    String REAL_NAME_CLEAN_OR_UNBIND_RESULT = "cleanOrUnbindResult";
    String UPDATE_REAL_NAME_STATUS = "UPDATE_REAL_NAME_STATUS";
    String UPDATE_STATUS_CODE = "UPDATE_STATUS_CODE";
    String REALNAME_FRONT_IMG_STR = "REALNAME_FRONT_IMG_STR";
    String REALNAME_BACK_IMG_STR = "REALNAME_BACK_IMG_STR";
    /**
     * CTF_TYPE_CHINA_ID has the same value as CtfType.ID_CARD ("1"), so either constant matches
     * the same document type.
     */
    String CTF_TYPE_CHINA_ID = "1";
    /**
     * 解绑其他渠道用户Id返回key
     */
    String EXTRE_OTHERUSERLIST = "otherUserList";
    String EXTRE_RESULT = "result";
    String EXTRE_REALNAMEINFO = "realNameInfo";
    String EXTRE_AUTHTYPE = "authtype";
    String EXPIRE_TIME = "expireTime";
    String REALNAME_CONFINEMENT_TIME = "29991231";
    String REALNAME_TRANS_ID = "appTransNo";
    /**
     * The value is a literal Chinese string, so any text compared against it must contain exactly
     * these characters.
     */
    String REALNAME_CONFINEMENT = "长期";
    String REALNAME_ERROR_CODE = "error_code";
    String REALNAME_ERROR_DESC = "error_desc";
    String REALNAME_NEED_EXIT = "need_exit";
    String TAG_MAX_USER_CNT = "maxUserCnt";
    /**
     * 手动实名返回
     */
    String REALNAME_RETRY = "retry";
    String REALNAME_RESHOOT = "reshoot";

    /**
     * This is the only abstract method here, so every implementing class must provide it; it takes
     * the site id as a plain int.
     */
    boolean checkSiteID(int siteID);

    interface EIDStatus {
        String EID_SIGN = "EIDSign";
        String EID_CREATE = "EIDCreate";

    }

    interface AnalyticKey {
        String KEY_AUTH_TYPE = "authType";
        String KEY_VIEW_AUTH_TYPE = "viewauthType";
        String KEY_AUTH_TYPE_LIST = "authTypelist";
    }

    /**
     * Action codes run from 1 to 5 with no 0, so an int field left at its default of 0 matches
     * none of them.
     */
    interface RealNameActionType {
        /**
         * 上传图片
         */
        int REALNAME_UPLOAD = 1;
        /**
         * 更新证件姓名
         */
        int REALNAME_UPDATE_NAME = 2;
        /**
         * 更新证件有效期
         */
        int REALNAME_UPDATE_PERIODTIME = 3;
        /**
         * 清理证件
         */
        int REALNAME_CLEAN = 4;
        /**
         * 解绑
         */
        int REALNAME_UNBIND_OTHER_ACCOUNT = 5;
        /**
         * 本地区分是否清理还是更新
         */
        String REALNAME_TYPE_VALUE = "realnameActionType";

    }

    /**
     * Flags 1 to 4 cover clean outcomes and flags 5 to 8 the matching unbind outcomes, in the same
     * order: success, not allowed, fail, normal fail. Adding 4 to a clean flag gives its unbind
     * counterpart; for example, 2 + 4 = 6 for not allowed.
     */
    interface CleanOrUnbindResultStartWay {
        int FLAG_NOWAY = -1;
        int FLAG_FROM_CLEAN_SUCCESS = 1;//清理身份成功
        int FLAG_FROM_CLEAN_NOT_ALLOW = 2;//不允许清理
        int FLAG_FROM_CLEAN_FAIL = 3;//清理身份失败
        int FLAG_FROM_CLEAN_FAIL_NORMAL = 4;//清理身份失败
        int FLAG_FROM_UNBIND_SUCCESS = 5;//解绑身份成功
        int FLAG_FROM_UNBIND_NOT_ALLOW = 6;//不允许解绑
        int FLAG_FROM_UNBIND_FAIL = 7;//解绑身份失败
        int FLAG_FROM_UNBIND_FAIL_NORMAL = 8;//解绑身份失败

    }

    /**
     * Success is 0, the two failures are the positive codes 1 and 2, and -1 means unknown, so a
     * test for success is an equality check with CLEANSUCCESS.
     */
    interface CleanOrUnbindResult {
        int CLEANSUCCESS = 0;//成功
        int CLEANFAIL = 1;            //失败
        int CLEANFAILNORETRY = 2;//失败且不可重试
        int CLEANUNKONW = -1;

    }

    /**
     * Operation types are the strings "0", "1" and "2" and not ints, so a numeric 0 never equals
     * REAL_NAME_REQUEST.
     */
    interface OptType {
        /**
         * 实名认证请求
         */
        String REAL_NAME_REQUEST = "0";
        /**
         * 取消实名认证请求
         */
        String CANCEL_REAL_NAME_REQUEST = "1";
        /**
         * 查询实名认证状态
         */
        String QUERY_REAL_NAME_INFO = "2";

    }

    /**
     * Within this group, RETURN_CODE and DATA both equal "data", so they name the same bundle
     * entry. TITLE also equals RealNameInputParams.TITLE.
     */
    interface HnRealNameSDK {
        /**
         * ctfType
         */
        String CTFTYPE = "ctfType";
        /**
         * name
         */
        String NAME = "name";
        /**
         * result
         */
        String RESULT = "result";
        /**
         * resultCode
         */
        String RESULT_CODE = "resultCode";
        /**
         * country
         */
        String COUNTRY_CODE = "countryCode";
        /**
         * ocr隐私协议title
         */
        String TITLE = "title";
        /**
         * ocr查询状态判断参数
         */
        String REAL_NAME_STATUS = "status";
        String EID_STATUS = "eIDStatus";
        /**
         * 实名成功
         */
        String RESULT_OK = "0";
        /**
         * data
         */
        String DATA = "data";
        /**
         * ctfCode
         */
        String CTFCODE = "ctfCode";
        /**
         * data
         */
        String RETURN_CODE = "data";
        /**
         * transNo
         */
        String TRANS_NO = "transNo";
        /**
         * callbackInfo
         */
        String CALLBACK_INFO = "callbackInfo";
        /**
         * verifyToken
         */
        String VERIFY_TOKEN = "verifyToken";
        /**
         * publicKey
         */
        String PUBLICKEY = "publicKey";
        /**
         * 密钥key
         */
        String PRIVATEKEY = "privateKey";
        String ENCRYPTEDKEY = "encryptedKey";
        /**
         * UpdateRealNameCallbackRsp
         */
        String UPDATE_REALNAME_CALLBACK_RSP = "UpdateRealNameCallbackRsp";
        /**
         * 云侧返回错误码
         */
        String ERROR_CODE = "errorCode";
        String ERROR_DESC = "errorDesc";
        String RESULT_EXCEPTION = "99999999";
        String CEXCEPTION = "CException";
        String PARAM = "param";
        /**
         * 是否支持人像
         */
        String SUPPORT_FACE = "isSupportFace";
        /**
         * 网络是否可用
         */
        String NETWORK_AVAILABLE = "isNetworkAvailable";
        /**
         * 是否成功
         */
        String IS_SUCCESS = "isSuccess";
    }


    /**
     * 实名输入参数
     */
    interface RealNameInputParams {
        /**
         * provider Url
         */
        String PROVIDER_URI = "providerUri";
        /**
         * 输入数据
         */
        String INPUT_DATA = "inputData";
        /**
         * all
         */
        String METHOD_ALL = "all";
        /**
         * title
         */
        String TITLE = "title";
        /**
         * first button
         */
        String BUTTON_FIRST = "button1";
        /**
         * second button
         */
        String BUTTON_SECOND = "button2";
        /**
         * 手动实名验证参考文字
         */
        String NAME_GUIDE_TEXT = "guideText";
        /**
         * 手动实名状态查询
         */
        String REALNAME_MANUAL_STATUS = "realnameManualStatus";
    }

    /**
     * 证件类型
     */
    interface CtfType {
        /**
         * 身份证
         */
        String ID_CARD = "1";
        /**
         * 台湾居民证
         */
        String TAIWAN_ID = "2";
        /**
         * 护照
         */
        String PASSPORT = "3";
        /**
         * 军人证
         */
        String MILITARY_ID = "4";
        /**
         * 香港居民证
         */
        String HONGKONG_ID = "5";
        /**
         * 澳门居民证
         */
        String MACAU_ID = "6";
        /**
         * Document types are the strings "1" through "7", with MTPS at "7". A type held as an int
         * must be turned into a string before it can match one of these.
         */
        String MTPS = "7";
    }

    /**
     * 实名类型
     */
    interface VerifyType {
        /**
         * Verification types are upper-case words matched as exact text, so "ocr" would not equal
         * OCR.
         */
        String OCR = "OCR";
        String INPUT = "INPUT";
        String SIMPLE = "SIMPLE";
        String BINDBANK = "BINDBANK";
        String FACE = "FACE";
        String MANUAL = "MANUAL";
        String EID = "EID";
    }

    /**
     * 实名状态
     */
    interface VerifyStatus {
        /**
         * 未实名
         */
        String HAS_NOT_VERIFIED = "0";
        /**
         * 已实名
         */
        String HAS_VERIFIED = "1";
        /**
         * 实名失败
         */
        String VERIFY_FAILURE = "2";
        /**
         * 实名中
         */
        String REVIEWING = "4";
        /**
         * 清理证件/解绑进行中
         */
        String CLEAN_REVIEWING = "5";
    }

    /**
     * 实名扩展信息
     */
    interface IdVerifyFlag {
        /**
         * 未验证
         */
        String NOT_VERIFIED = "0";
        /**
         * 包含已验证信息
         */
        String CONTAIN_VERIFIED_INFO = "1";
        /**
         * 有已验证照片
         */
        String HAS_VERIFIED_PHOTO = "2";
    }

    /**
     * 人像认证实名信息状态
     */
    interface FaceAuthStatus {
        /**
         * 未实名
         */
        String HAS_NO_REAL_NAME_INFO = "0";
        /**
         * 已实名
         */
        String HAS_REAL_NAME_INFO = "1";
    }


    /**
     * Some values here differ from their constant names; for example, ID_CARD_NUMBER holds
     * "ID_CARD_NUM". Lookups therefore go through the constant and not through its name written
     * out.
     */
    interface HnRealNameCleanAndUnbind {
        /**
         * 明文证件号
         */
        String ID_CARD_NUMBER = "ID_CARD_NUM";
        /**
         * 中文姓名
         */
        String ID_CARD_NAME = "ID_CARD_NAME";
        String HN_OCR_CLEAN = "HN_OCR_CLEAN";
    }

    /**
     * Source types are the ints 1 to 3 with no 0, so an unset int field matches none of them.
     */
    interface SourceType {
        /**
         * HnidApk
         */
        int SOURCE_TYPE_HNID_APK = 1;
        /**
         * HnidSDK
         */
        int SOURCE_TYPE_HNID_SDK = 2;
        /**
         * QR_SCAN
         */
        int SOURCE_TYPE_QR_SCAN = 3;
    }
}
