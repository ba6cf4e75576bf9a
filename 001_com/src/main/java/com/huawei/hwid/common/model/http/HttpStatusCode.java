/*
 * Collects integer result codes as constants: most are eight-digit values in the 70000000 range,
 * others are values under 5000, and a few are 0 or -1, while nested interfaces group auth server,
 * token, account login and OneKey codes. Interface fields are implicitly public static final and
 * nested interfaces implicitly static, so callers read values such as
 * HttpStatusCode.OneKey.FLOW_CONTROL without any instance. Several names share one value, so a
 * received code matches all of them at once, and two such names cannot be separate case labels in
 * one switch.
 */
package com.huawei.hwid.common.model.http;

/**
 * status code
 */
public interface HttpStatusCode
{
    /**
     * COMMOMINFO_NOT_EXIST and USER_BASICINFO_NOTEXIST both equal 70002005, so comparing a code
     * against either name gives the same result and only one of them can appear as a case label in
     * a switch.
     */
    public static final int COMMOMINFO_NOT_EXIST = 70002005;
    
    public static final int USER_BASICINFO_NOTEXIST = 70002005;
    
    /**
     * 70002087 is held by no other name in this interface, so a match on it is unambiguous.
     */
    public static final int ERROR_MULTI_UID_WHEN_LOGIN = 70002087; 
    
    /**
     * 认证服务错误码
     */
    public interface AuthServerErrorCode
    {
        /**
         * 认证失败 没有AT或者AT过期
         */
        public static final int ERROR_CODE_INVALD_AT = 1203;
        
        /**
         * The values in this group, 1202, 1203, 1301 and 2030, equal no top-level constant, so
         * comparing against them does not collide with the top-level codes.
         */
        public static final int ERROR_CODE_AUTHRORIZE = 1301;
        
        /**
         * 认证失败 ST错误
         */
        public static final int ERROR_CODE_INVALD_ST = 1202;
        
        /**
         * 请求次数超过限制
         */
        public static final int ERROR_CODE_REQUEST_LIMIT_ERROR = 2030;
    }
    
    /**
     * Token认证错误码
     */
    public interface TokenErrorCode
    {
        /**
         * 不合法的，或者已过期token
         */
        public static final int ERROR_TOKEN_EXPIRED = 11205;
        
        /**
         * token在黑名单中
         */
        public static final int ERROR_TOKEN_IN_BLOCKLIST = 31204;
    }

    /**
     * These two codes, 10001001 and 10001002, are the only values in the 10001xxx range here and
     * are read as HttpStatusCode.LoginByAccount.ERROR_CODE_ACCOUNT_NOT_EXIST and
     * ERROR_CODE_ACCOUNT_HAS_LOGIN.
     */
    public interface LoginByAccount
    {
        /**
         * 帐号不存在
         */
        public static final int ERROR_CODE_ACCOUNT_NOT_EXIST = 10001001;

        /**
         * 对端已经登陆
         */
        public static final int ERROR_CODE_ACCOUNT_HAS_LOGIN = 10001002;
    }
    
    /**
     * Three OneKey values repeat top-level ones: FLOW_CONTROL equals SYSTEM_BUSY (70001105),
     * REQUEST_OVER_LIMIT_ONE_HOUR equals IP_NOT_MATCH (70001102) and REQUEST_OVER_LIMIT_ONE_DAY
     * equals REQUST_OVER_TIMES (70001104), so the value alone cannot tell which name the server
     * meant.
     */
    public interface OneKey {

        /**
         * 当前号码非主站（国际漫游）
         */
        public static final int MOBILE_PHONE_NOT_MAIN_SITE = 70002106;
        /**
         * 短时间流控
         */
        public static final int FLOW_CONTROL = 70001105;
        /**
         * 公有手机号token不匹配
         */
        public static final int PUBLIC_MOBILEPHONE_TOKEN_NOT_MATCH = 70002100;
        /**
         * 移动求取敏感号码失败
         */
        public static final int CMCC_REQUEST_FAIL = 70002101;
        /**
         * 敏感号码解密失败
         */
        public static final int CARRIER_DECRYPT_MSISDN_FAIL = 70002102;
        /**
         * 电信API BASE64加密 accessCode失败
         */
        public static final int CTCC_ENCRY_ACCESSCODE_FAIL = 70002103;
        /**
         * 电信API 请求敏感号码失败
         */
        public static final int CTCC_REQUEST_FAIL = 70002104;
        /**
         * 短时间请求数量达到限制
         */
        public static final int REQUEST_OVER_LIMIT_ONE_HOUR = 70001102;
        /**
         * 一天内请求数量达到限制
         */
        public static final int REQUEST_OVER_LIMIT_ONE_DAY = 70001104;

    }
    
    /**
     * INVALID_ACCOUNT_STATUS 70002060 and INVALID_USER_STATUS 70002059 are adjacent but distinct
     * values, not aliases of each other.
     */
    public static final int INVALID_ACCOUNT_STATUS = 70002060;
	
    public static final int INVALID_USER_STATUS = 70002059;
    
    /**
     * Equal in value to OneKey.REQUEST_OVER_LIMIT_ONE_DAY, so a check against either name also
     * matches the other.
     */
    public static final int REQUST_OVER_TIMES = 70001104;

    /**
     * 系统繁忙
     */
    public static final int SYSTEM_BUSY = 70001105;

    /**
     * 本地错误
     */
    public static final int LOCAL_ERROR_CODE = 1000;

    /**
     * 非法参数异常
     */
    public static final int ILLEGAL_ARGUMENT_EXCEPTION = 1002;

    /**
     * 错误参数
     */
    public static final int ERROR_PARAMS = 70001201;

    /**
     * 网络未连接
     */
    public static final int NO_NETWORK_CONNECTION_EXCEPTION = 1007;
    
    /**
     * 请求鉴权失败
     */
    public static final int REQUEST_AUTH_FAILED = 70001101;
    
    /**
     * 手机IP不匹配
     */
    public static final int IP_NOT_MATCH = 70001102;
    
    /**
     * ONE_KEY_SESSION_INVALID 70001106 continues the 700011xx block that holds REQUEST_AUTH_FAILED
     * 70001101, IP_NOT_MATCH 70001102 and SYSTEM_BUSY 70001105.
     */
    public static final int ONE_KEY_SESSION_INVALID = 70001106;
    
    /**
     * SYSTEN_ERROR 70001401 differs from SYSTEM_BUSY 70001105 and COMMEN_ERROR 7009999, so code
     * that treats all of them alike has to compare against each value.
     */
    public static final int SYSTEN_ERROR = 70001401;
    
    /**
     * REALNAME_REQUEST_ERROR 70001202 sits in the 700012xx block next to ERROR_PARAMS 70001201 and
     * ERROR_X_DEVICE_NO_SUPPORT_LOGIN 70001206.
     */
    public static final int REALNAME_REQUEST_ERROR = 70001202;

    /**
     * The two EXTRAINFO codes, 70002053 and 70002055, are distinct top-level values with no alias
     * in this interface.
     */
    public static final int EXTRAINFO_DEL_INFO_NOT_EXIST = 70002053;

    public static final int EXTRAINFO_THIRD_ACCOUNT_HAS_UNBINDED = 70002055;
    /**
     * 邮箱帐号未验证
     */
    public static final int EMAIL_ACCOUNT_NOTVERYFIED = 70002071;
    /**
     * 通用成功返回值
     */
    public static final int RESPONSE_RESULT_OK = 0;

    /**
     * API HTTP错误
     */
    public static final int IOEXCEPTION = 1005;

    /**
     * 未激活
     */
    public static final int USERSTATE_NOT_ACTIVATED = -1;

    /**
     * 未验证
     */
    public static final int USERSTATE_NOTVERYFIED = 0;

    /**
     * 已激活
     */
    public static final int USERSTATE_ACTIVE = 1;

    /**
     * parseXmlPullParser的时候出现异常
     */
    public static final int XMLPULLPARSER_EXCEPTION = 1006;
    
    /**
     * 用户名已经存在
     */
    public static final int USERNAME_EXIST = 70002002;
    
    /**
     * 用户名不存在
     */
    public static final int USERNAME_NOT_EXIST = 70002001;
    
    /**
     * TOKEN过期
     */
    public static final int TOKEN_INVALIDATED_EXCEPTION = 3000;
    
    /**
     * TOKEN失效抑制
     */
    public static final int TOKEN_INVALIDATED_INHIBITION = 3601;
    
    /**
     * WAP网络异常
     */
    public static final int WAP_PROXY_EXCEPTION = 3001;
    
    /**
     * 会话过期
     */
    public static final int ERROR_SESSION_EXPIRE_EXCEPTION = 3009;

    /**
     * session 拒绝，需要重取
     */
    public static final int RETRY_CODE = 3010;
    /**
     * 获取OpenGW设置数据异常
     */
    public static final int OPEN_GW_DATA_EXCEPTION = 3011;

    /**
     * socket 超时
     */
    public static final int SOCKET_TIMEOUT_EXCEPTION = 1008;
    
    /**
     * 密码错误
     */
    public static final int ERROR_PASSWORD = 70002003;
    
    /**
     * 私钥泄漏
     */
    public static final int ERROR_PRIVATE_KEY_LEAK = 70002004;
    
    /**
     * SSL错误
     */
    public static final int ERROR_SSL_EXCEPTION = 3008;
    /**
     * 读取手机状态异常
     */
    public static final int ERROR_READ_PHONE_STATE_EXCEPTION = 3500;
    /**
     * 读取短信异常
     */
    public static final int ERROR_READ_SMS_EXCEPTION = 3501;
    /**
     * 未知主机异常
     */
    public static final int ERROR_UNKNOWNHOSTEXCEPTION = 3503;
    
    /**
     * 本地Token失效
     */
    public static final int TOKEN_INVALIDATED_LOCAL_EXCEPTION = 3050;
    /**
     * 使用未激活ST登录失败
     */
    public static final int ERROR_LOGIN_BY_NO_ACTIVE_ST_ERROR = 4050;
    /**
     * 请求错误，请求对象为空
     */
    public static final int ERROR_REQUEST_ERROR_IS_NULL = 4051;
    /**
     * 名字无效
     */
    public static final int ERROR_FIRSTR_NAME_INVALID = 4052;
    /**
     * 姓无效
     */
    public static final int ERROR_SECOND_NAME_INVALID = 4053;
    /**
     * 网络异常
     */
    public static final int ERROR_NETWORK_UNAVAILABLE = 4098;
    /**
     * 服务异常
     */
    public static final int ERROR_SERVICE_UNAVAILABLE = 4097;
    
    /**
     * Token过期异常
     */
    public static final int ERROR_TOKEN_INVALIDATED = 4099;
    
    /**
     * 邮件地址已经存在
     */
    public static final int EMAIL_EXSIST = 70002007;
    
    /**
     * 邮件地址不存在
     */
    public static final int EMAIL_NOT_EXIST = 70002008;
    
    /**
     * 密码提示语不存在
     */
    public static final int PROMT_NOT_EXIST = 70002011;

    /**
     * SSO认证错误
     */
    public static final int SSO_AUTH_ERROR = 70002015;

    /**
     * 删除SSO失败
     */
    public static final int DEL_SSO_FAILED = 70002016;

    /**
     * 验证失败
     */
    public static final int VERIFY_FAILED = 70002039;
    
    /**
     * 验证码错误
     */
    public static final int ERROR_AUTHCODE = 70002039;
    
    /**
     * 验证码错误次数超限
     */
    public static final int ERROR_AUTHCODE_OVERTIME = 70002040;
	
    /**
     * 该用户已被禁止登录
     */
    public static final int ERROR_ACCOUNT_FORZEN = 70002076;
    
    /**
     * 账号被封
     */
    public static final int ERROR_ACCOUNT_FOREVER_FORZEN = 70002074;
    
    /**
     * NEED_KEEP_ONE_ACCOUNT_AT_LEAST 70002073 is one below ERROR_ACCOUNT_FOREVER_FORZEN 70002074
     * and is a separate code from it.
     */
    public static final int NEED_KEEP_ONE_ACCOUNT_AT_LEAST = 70002073;

    /**
     * ERROR_CODE_CANCEL_FAILD 70002108 and ERROR_CODE_CANCEL_HAS_EFFECT 70002109 are consecutive
     * values.
     */
    public static final int ERROR_CODE_CANCEL_FAILD = 70002108;

    public static final int ERROR_CODE_CANCEL_HAS_EFFECT = 70002109;

    /**
     * 存在未生效的帐号
     */
    public static final int ERROR_CODE_EXIST_UNEFFECT_ACCOUNT = 70002111;

    /**
     * 70002112 and 70002113 continue the run started by ERROR_CODE_EXIST_UNEFFECT_ACCOUNT
     * 70002111.
     */
    public static final int ERROR_CODE_UNEFFECT_STATUS = 70002112;

    public static final int ERROR_CODE_EXIST_UNEFFECT_Application = 70002113;
    
    /**
     * ERROR_CODE_SELECT_OLD_ACCOUNT 70007024 lies in the 70007xxx block with ERROR_HAS_COPY_DATA
     * 70007002, the child account codes and USER_HASNOT_BIRTH_CODE 70007025.
     */
    public static final int ERROR_CODE_SELECT_OLD_ACCOUNT = 70007024;

    /**
     * The ERROR_FINGER_ codes run 70006001 to 70006005; the next two constants take 70006006 and
     * 70006007, and ERROR_CANNOT_FIND_PWD_BYSMS takes 70006009.
     */
    public static final int ERROR_FINGER_NOT_OPEN = 70006001;

    public static final int ERROR_FINGER_SALT_ERROR = 70006002;

    public static final int ERROR_FINGER_BIND_NOT_EXIST = 70006003;

    public static final int ERROR_FINGER_INFO_NOT_EXIST = 70006004;

    public static final int ERROR_FINGER_SIGN_ERROR = 70006005;

    public static final int ERROR_NOT_RELEASE_ACCOUNT = 70006006;

    public static final int ERROR_BIND_FULL_ACCOUNT = 70006007;

    public static final int ERROR_CANNOT_FIND_PWD_BYSMS = 70006009;
    
    /**
     * ERROR_OPER_CANCEL 3002 belongs with the small 30xx codes such as TOKEN_INVALIDATED_EXCEPTION
     * 3000 and WAP_PROXY_EXCEPTION 3001, not with the eight-digit server codes.
     */
    public static final int ERROR_OPER_CANCEL = 3002;
    
	/**
     * 密码错误警告
     */
    public static final int PASSWORD_ERROR_WARNING = 70002057;
    
	/**
     * 密码错误次数过多被禁用
     */
    public static final int PASSWORD_ERROR_DISABLED = 70002058;
	/**
     * 验证码服务不可用
     */
    public static final int JY_CAPTCHA_DOWN = 70002090;

    /**
     * hwid已被绑定第三方账号
     */
    public static final int HWID_BINDED_THIRD = 70005004;

    /**
     * 新号码已经存在
     */
    public static final int PHONEACCT_EXIST = 70002029;
    
    /**
     * PHONE_NOT_EXIST 70002028 is one below PHONEACCT_EXIST 70002029; the two are distinct values
     * and swapping them inverts a check.
     */
    public static final int PHONE_NOT_EXIST = 70002028;

    /**
     * 短信验证码错误
     */
    public static final int SMS_CODE_ERROR = 70002030;
    /**
     * 重置密码失败
     */
    public static final int RESET_PASSWORD_FAILED = 70002017;
    /**
     * 未绑定设备异常
     */
    public static final int USER_NOT_BIND_DEVICE = 70002013;

    /**
     * 激活邮件失败
     */
    public static final int VERIFY_EMAIL_FAILED = 70002018;
    /**
     * ERROR_HAS_COPY_DATA 70007002 is declared among 700020xx codes but belongs by value to the
     * 70007xxx block, next to ERROR_CHILD_ACCOUNT_OVER_MAX 70007001.
     */
    public static final int ERROR_HAS_COPY_DATA = 70007002;
    /**
     * 该邮件已经验证
     */
    public static final int EMAIL_VERIFIED = 70002019;
    
    /**
     * 旧密码不正确
     */
    public static final int OLD_PWD_ERROR = 70002023;
    
    /**
     * NEWPWD_MATCHES_OLDPWD 70002020 differs from ERROR_PWD_SAME_TO_LAST 70009016, so code
     * handling both cases compares against both values.
     */
    public static final int NEWPWD_MATCHES_OLDPWD = 70002020;
   
    /**
     * 三方帐号已绑定华为帐号
     */
    public static final int THIRD_BINDED_HWID = 70002077;

    /**
     * The nickname codes 70005002, 70005005 and 70005006 share the 70005xxx block with
     * ERROR_NICKNAME_ILLEGAL 70005003 and HWID_BINDED_THIRD 70005004.
     */
    public static final int ERROR_NICKNAME_EXIST = 70005002;
    
    public static final int ERROR_OPERATE_NICKNAME = 70005006;
    
    public static final int ERROR_UNIQUE_NICKNAME = 70005005;
    
    /**
     * ERROR_PWD_SAME_TO_LAST 70009016 is in the 70009xxx block that also holds the REALNAME and
     * ID_BIND codes.
     */
    public static final int ERROR_PWD_SAME_TO_LAST = 70009016;

    /**
     * 绑定三方后重登录失败
     */
    public static final int THIRD_REBINDED_HWID_FAILED = 70002091;

    /**
     * 无权限
     */
    public static final int NO_PERMISSION = 70002043;

    /**
     * 设备数量超限
     */
    public static final int DEVICE_SIZE_OVERLIMIT = 70002044;

    /**
     * 昵称不合法
     */
    public static final int ERROR_NICKNAME_ILLEGAL = 70005003;
    
    /**
     * 儿童帐号数量超限
     */
    public static final int ERROR_CHILD_ACCOUNT_OVER_MAX = 70007001;
    
    /**
     * ERROR_CODE_CHILD_NOT_REGISTER 70007022 and ERROR_CODE_CHILD_NOT_ACTIVE 70007023 are
     * consecutive and are followed by ERROR_CODE_SELECT_OLD_ACCOUNT 70007024.
     */
    public static final int ERROR_CODE_CHILD_NOT_REGISTER = 70007022;

    public static final int ERROR_CODE_CHILD_NOT_ACTIVE = 70007023;

    /**
     * 儿童账号功能开放国别判断错误码
     */
    public static final int ERROR_COUNTRY_SITEID_NOT_MATCHD = 70008002;

    /**
     * 密码强度弱
     */
    public static final int PASSWORD_WEAK = 70008001;
    /**
     * 该地区不支持此服务
     */
    public static final int AREA_NOT_SUPPORT_SERVICE = 70002067;

    /**
     * IP未识别为大陆地区
     */
    public static final int AREA_OF_IP_NOT_SUPPORT_SERVICE = 70002069;

    /**
     * MCC未识别为大陆地区
     */
    public static final int AREA_OF_SIM_NOT_SUPPORT_SERVICE = 70002068;
    /**
     * 手机号格式不正确
     */
    public static final int PHONE_NUMBER_INVALID = 70009032;


    /**
   * 需要注册帐号
   */
  public static final int NEED_REGIST_ACCOUNT = 70002404;


	/**
	 * 
	 * 含有3个相同连续字符 
	 */
    public static final int PASSWORD_CONSECUTIVE_IDENTICAL_CHARS = 70002120;

    /**
     * 用户密码复杂度不符合要求
     */
    public static final int PASSWORD_COMPLEXITY_NOT_ENOUGH = 70002070;
	
    /**
     * 强制修改密码
     */
    public static final int RISK_CHANGE_PWD = 70002081;
    
    /**
     * 二次验证码登录
     */
    public static final int RISK_TWO_STEP_VERIFY_CODE_LOGIN = 70002080;
    
    /**
     * 70012072 differs from NEED_TWO_STEP_VERIFY_CODE_LOGIN 70002072 only in the fourth digit, and
     * both differ from RISK_TWO_STEP_VERIFY_CODE_LOGIN 70002080.
     */
    public static final int NEED_TWO_STEP_VERIFY_CODE_LOGIN_20 = 70012072;
    
    public static final int NEED_TWO_STEP_VERIFY_CODE_LOGIN = 70002072;
    
    /**
     * 图片验证码登录
     */
    public static final int RISK_TWO_STEP_VERIFY_PICCODE_LOGIN = 70002082;

    
    /**
     * BIRTHDAY_INVALID 70007005 belongs to the 70007xxx block, not to the 700020xx block of the
     * risk codes declared around it.
     */
    public static final int BIRTHDAY_INVALID = 70007005;
	
    /**
     * 账号禁止登录
     */
    public static final int RISK_REFUSE_LOGIN = 70002083;
    
    /**
     * 需要二次验证
     */
    public static final int RISK_CHECK_NEED_TWOSTEP_VERTIFY = 70002080;
    
    /**
     * 需要图片验证码
     */
    public static final int RISK_CHECK_NEED_CAPTCHA = 70002082;
    
    /**
     * 风控拒绝请求
     */
    public static final int RISK_REFUSE_REQ = 70008800;

    /**
     * 风控要求短信验证和修改密码
     */
    public static final int RISK_TOW_STEP_UPDATEPWD = 70008801;
    /**
     * 会话非法
     */
    public static final int RISK_SESSION_ERROR = 70008804;

    /**
     * 认证参数无效
     */
    public static final int ERROR_AUTH_PARAMETER_INVALID = 1101;
    
    /**
     * 邮箱格式错误
     */
    public static final int EMAIL_FORMAT_ERROR = 70002033;
    /**
     * 证件绑定帐号数超限
     */
    public static final int ID_BIND_OVER_MAX_ACCOUNT = 70009021; 

    /**
     * ID_BIND_OVER_THREE_ACCOUNT 70009018 and ID_BIND_OVER_MAX_ACCOUNT 70009021 are distinct
     * codes, so handling either bind limit takes a comparison against each.
     */
    public static final int ID_BIND_OVER_THREE_ACCOUNT = 70009018;

    /**
     * NAME_CANNOT_MODIFY_AFTER_ID_VERIFY 70009017 and REALNAME_NOT_EXISTED 70009019 sit on either
     * side of ID_BIND_OVER_THREE_ACCOUNT 70009018.
     */
    public static final int NAME_CANNOT_MODIFY_AFTER_ID_VERIFY = 70009017;

    public static final int REALNAME_NOT_EXISTED = 70009019;

    /**
      * 修改或删除帐号受限
      */
     public static final int CHANGE_OR_DELETE_ACCOUNT_LIMITED = 70002088;
 
     /**
       * 需要为帐号添加密码
       */
     public static final int NEED_ACCOUNT_ADD_PASSWORD = 70002402;
 
     /**
      * 需要通过外部流程添加密码
      */
     public static final int NEED_ADD_PASSWORD_BY_OUTSIDE = 70002405;
     
     /**
         * 密码登录需要添加密码
         */
       public static final int NEED_PWD_LOGIN_ADD_PASSWORD = 70002401;
 
     /**
      *实名认证
      */
     public static final int REALNAME_TIME_OLC = 70009038;
     /**
      * REALNAME_TIME_OLC, REALNAME_PORTRAIT_FAIL and REALNAME_PERIODTIME_EARLY_ERROR take
      * 70009038, 70009039 and 70009040, a value order that differs from their declaration order.
      */
     public static final int REALNAME_PERIODTIME_EARLY_ERROR = 70009040;
     public static final int REALNAME_PORTRAIT_FAIL = 70009039; //未通过人像比对
     
     /**
      * 姓名与证件号不匹配
      */
     public static final int REALNAME_ID_NAME_NOT_MATCH  = 70009041;
     /**
      * 身份证在库中但信息不一致
      */
     public static final int REALNAME_ID_BANK_NOT_MATCH  = 70009042;
     /**
      * 未根据姓名、证件号、证件类型找到对应个人信息
      */
     public static final int REALNAME_NO_SUCH_NUMBER_IN_THE_LIBRARY  = 70009043;

     /**
      * 姓名不一致 
      */
    public static final int REALNAME_INCONSISTENT_NAME_ERROR  = 70009051;
    /**
     *证件类型不一致
     */
    public static final int REALNAME_INCONSISTENT_TYPE_ERROR  = 70009052;
    /**
     * 认证通道错误（国外证件）
     */
    public static final int EXTERNAL_REALNAME_CHENAL_ERROR  = 70009046;

    /**
     * 更新时不允许修改实名信息
     */
    public static final int NOT_MODIFY_REALNAME_WHEN_UPDATE  = 70009047;
    
    /**
     * 已取消认证
     */
    public static final int REALNAME_CANCEL_AUTH  = 70009054;
    /**
     * 人像比对未达阈值，系统判定非同一人
     */
    public static final int REALNAME_FACE_SYS_NOT_DETER_SAME_PERSON  = 70009055;
    /**
     * 传入人脸图片与人像库图片未判定为同一个人
     */
    public static final int REALNAME_FACE_IMAGE_NOT_DETER_SAME_PERSON  = 70009056;
    /**
     * 传入人脸图片质量差
     */
    public static final int REALNAME_FACE_IMAGE_POOR_QUALITY  = 70009057;
    
    /**
     * REALNAME_NO_FACE_IMAGE_EXISTS 70009058 closes the run of face codes that begins at 70009055.
     */
    public static final int REALNAME_NO_FACE_IMAGE_EXISTS  = 70009058;
    
    /**
     * 人工审核驳回
     */
    public static final int MANUAL_REVIEW_REJECT = 70009049;
    
    /**
     * 扫码登录超时
     */
    public static final int SCAN_LOGIN_TIMEOUT = 70008201;
    /**
     * 二维码已过期
     */
    public static final int SCAN_CODE_EXPIRES = 103000201;
    /**
     * 扫码成功
     */
    public static final int SCAN_CODE_SUCCESS = 103000202;
    /**
     * 二维码未登录
     */
    public static final int DIMENSIONAL_CODE_ASYNC_NO_LOGIN = 103000200;

    /**
     * 扫描成功
     */
    public static final int SCAN_LOGIN_SUCCESS = 0;

    /**
     * 通用错误
     */
    public static final int COMMEN_ERROR = 7009999;
    /**
     * 近期修改过
     */
    public static final int RECENTLY_MODIFIED_TIME_OLC = 70002107;
    /**
     * 近期修改过服务国家码
     */
    public static final int RECENTLY_MODIFIED_SRVNATIONCODE = 70007010;

    /**
     * X号段授权不允许登录
     */
    public static final int ERROR_X_DEVICE_NO_SUPPORT_LOGIN = 70001206;
    /**
     * 用户没有设置过出生码
     */
    public static final int USER_HASNOT_BIRTH_CODE = 70007025;
    /**
     * CTF_CODE_ERROR 70009048 falls between NOT_MODIFY_REALNAME_WHEN_UPDATE 70009047 and
     * MANUAL_REVIEW_REJECT 70009049.
     */
    public static final int CTF_CODE_ERROR = 70009048;

    /**
     * CHECK_UNION_ID_FAILED 70009580 lies far above the other 70009xxx codes, which stop at
     * 70009058.
     */
    public static final int CHECK_UNION_ID_FAILED = 70009580;

    /**
     * 短信登录身份认证失败
     */
    public static final int SMS_LOGIN_ID_AUTH_FAILED = 70010001;

    /**
     * 短信登录手机号认证失败
     */
    public static final int SMS_LOGIN_PHONE_AUTH_FAILED = 70010002;

    /**
     * 短信登录邮箱认证失败
     */
    public static final int SMS_LOGIN_EMAIL_AUTH_FAILED = 70010003;

    /**
     * 短信登录联系方式认证失败
     */
    public static final int SMS_LOGIN_CONTACT_AUTH_FAILED = 70010004;

}
