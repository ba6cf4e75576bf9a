/*
 * Holds the shared state of a self-service web request: URLs, channel, language, scene, nonce,
 * user agent, and account and country details. Subclass constructors compose requestUrl from a
 * server address, a path and buildCommonParams. buildRequestUrl then extends it using
 * appendStringParam and appendIntParam, both of which end each pair with '&'. The context
 * constructor and buildUserAgent each assemble a user agent of '; '-separated tokens from device
 * and install checks. writeToParcel and readFromParcel must list fields in the same order, because
 * Parcel values are read back by position.
 */
package com.hihonor.hnid.core.datatype.selfservice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.PropertyUtils;

/**
 * 自服务数据模型抽象基类<br>
 */
public abstract class SelfServiceData implements Parcelable {
    /**
     * 请求地址
     */
    private String requestUrl = "";

    /**
     * 登录渠道号
     */
    private String loginChannel = "";

    /**
     * 客户端类型号
     */
    private int reqClientType = 7;

    /**
     * 语言编码
     */
    private String lang = "";

    /**
     * 自服务入口标识(源场景ID)
     */
    private String srcScenID = "";

    /**
     * 当前场景ID
     */
    private String sceneID = "";

    /**
     * 随机数
     */
    private String clientNonce = "";
    /**
     * 客户端类型
     */
    private String userAgent = "phoneservice";
    /**
     * user id
     */
    private String userID = "";
    /**
     * user account
     */
    private String userAccount = "";
    /**
     * login url
     */
    private String loginUrl = SiteCountryDataManager.getInstance().getPrivacyCenterUrl();
    /**
     * ctcc url
     */
    private String ctccUrl = SiteCountryDataManager.getInstance().getCTCCUrl();
    /**
     * cucc url
     */
    private String cuccUrl = SiteCountryDataManager.getInstance().getCUCCUrl();
    /**
     * target url
     */
    private String targetUrl = "";

    /**
     * 国家码
     */
    private String countryCode = "";

    /**
     * 是否取消单独拉起分身
     */
    private boolean isCancelSplitActivity = false;

    /**
     * 源应用包名
     */
    private String callingPackage;
    /**
     * 是否有账号
     */
    public static final String HAS_USER_ACCOUNT = "hasUserAccount";

    /**
     * login status
     */
    public static final String LOGIN_STATUS = "loginStatus";

    /**
     * is from semi login
     */
    public static final String IS_FROM_SEMI_LOGIN = "isFromSemiLogin";

    /**
     * 构造函数<br>
     * Description:初始化<br>
     */
    public SelfServiceData() {
    }

    /**
     * 构造函数<br>
     * Description:初始化<br>
     *
     * @param context      Android上下文
     * @param loginChannel 登录渠道号
     */
    public SelfServiceData(Context context, String loginChannel) {
        // 登录渠道号
        this.loginChannel = loginChannel;
        // 获取客户端标识
        if (DataAnalyseUtil.isFromOOBE()) {
            // The user agent starts with '; ' and grows token by token. For example, when only the
            // WeChat check passes: '; phoneservice; cversion=V; Version=80200; wechatinstalled;
            // appBrand=B'. OOBE entry adds a leading '; oobe' token.
            userAgent = "; oobe; phoneservice; cversion=" + BaseUtil.getClientVersion(context)
                    + "; Version=80200";
        } else {
            userAgent = "; phoneservice; cversion=" + BaseUtil.getClientVersion(context)
                    + "; Version=80200";
        }

        // 微信是否安装
        boolean isWechatInstalled = ThirdPartyAppChecker.isWeChatInstalled(context);
        if (isWechatInstalled) {
            // Here the token depends only on the install check. buildUserAgent also excludes
            // cloud, OOBE and OTA entry.
            userAgent = userAgent + "; wechatinstalled";
        }
        // QQ是否安装
        boolean isQQInstalled = ThirdPartyAppChecker.openQqLoginOrShowToast(context);
        if (isQQInstalled) {
            // The QQ token depends on this single check here, whereas buildUserAgent also requires
            // isQqLoginEnabled.
            userAgent = userAgent + "; QQinstalled";
        }
        // 是否魔术桌面4.0
        if (MagicUtil.isAboveMagic40()) {
            userAgent = userAgent + "; faqMode=1";
        }
        // 台湾版本的卡信息，特殊处理，增加参数romCountryCode=tw
        if (PropertyUtils.isTwRomAndSimcard()) {
            // The romCountryCode=tw token is added only when PropertyUtils.isTwRomAndSimcard
            // reports true.
            userAgent = userAgent + "; romCountryCode=tw";
        }
        // appBrand is always the last token, so any later append, such as appendSrcAppName, comes
        // after it.
        userAgent = userAgent + "; appBrand=" + BaseUtil.getBrand();
    }

    /**
     * 设置请求地址
     *
     * @param requestUrl 请求地址
     */
    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    /**
     * 设置登录渠道
     *
     * @param loginChannel 登录渠道
     */
    public void setLoginChannel(String loginChannel) {
        this.loginChannel = loginChannel;
    }

    /**
     * 设置客户端类型<br>
     *
     * @param reqClientType 客户端类型
     */
    public void setReqClientType(int reqClientType) {
        this.reqClientType = reqClientType;
    }

    /**
     * 设置语言编码<br>
     *
     * @param lang 语言编码
     */
    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * 设置场景编码<br>
     *
     * @param sceneID 场景编码
     */
    public void setSceneID(String sceneID) {
        this.sceneID = sceneID;
    }

    /**
     * 设置随机数<br>
     *
     * @param clientNonce 随机数
     */
    public void setClientNonce(String clientNonce) {
        this.clientNonce = clientNonce;
    }

    /**
     * 获取随机数<br>
     * Description: 获取随机数<br>
     *
     * @return String 随机数
     */
    public String getClientNonce() {
        return clientNonce;
    }

    /**
     * 获取文件描述符号<br>
     * Description: 获取文件描述符号<br>
     *
     * @return int 文件描述符号
     */
    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    /**
     * Produces 'Version=80200&cVersion=<client version>&blackScreen=<n>&'. cVersion is dropped if
     * empty, but blackScreen is always written, so the result always ends with '&'. Subclass
     * constructors append this directly after the server path.
     */
    public String buildCommonParams(HnAccount hnAccount) {
        StringBuffer sb = new StringBuffer();
        appendStringParam(sb, "Version", "80200");
        appendStringParam(sb, "cVersion",
                BaseUtil.getClientVersion(ApplicationContext.getInstance().getContext()));
        appendIntParam(sb, "blackScreen",
                BaseUtil.isBlackScreen(ApplicationContext.getInstance().getContext()));
        return sb.toString();
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * getLang
     *
     * @return String
     */
    public String getLang() {
        return lang;
    }

    /**
     * getLoginChannel
     *
     * @return String
     */
    public String getLoginChannel() {
        return loginChannel;
    }

    /**
     * 获取登录URL
     *
     * @return String
     */
    public String getLoginUrl() {
        return loginUrl;
    }

    /**
     * getReqClientType
     *
     * @return int
     */
    public int getReqClientType() {
        return reqClientType;
    }

    /**
     * 构造请求地址<br>
     * Description: 构造请求地址<br>
     *
     * @param hasUserAccount 用户是否有账户
     * @return String 请求地址
     */
    public String buildRequestUrl(String hasUserAccount, String loginStatus, String isFromSemiLogin) {
        // For these types, the stored requestUrl is returned exactly as is, with none of the pairs
        // below.
        if (this instanceof FaqData
                || this instanceof FaqForEmergencyForgotPwdData
                || this instanceof ChildManageData
                || this instanceof OperatorAgreementData
                || this instanceof FaqForRealNameVerifyData) {
            return requestUrl;
        }
        StringBuffer sb = new StringBuffer(requestUrl);
        // Each pair is skipped when its value is null or empty. Example: hasUserAccount 'true',
        // loginStatus empty, countryCode 'CN', no calling package. The URL gains only
        // 'hasUserAccount=true&countryCode=CN&'.
        appendStringParam(sb, HAS_USER_ACCOUNT, hasUserAccount);
        appendStringParam(sb, LOGIN_STATUS, loginStatus);
        appendStringParam(sb, "countryCode", countryCode);
        appendStringParam(sb, "srcAppName", callingPackage);
        // isFromSemiLogin is only sent for ForgetData.
        if (this instanceof ForgetData) {
            appendStringParam(sb, IS_FROM_SEMI_LOGIN, isFromSemiLogin);
        }
        return sb.toString();
    }

    /**
     * 获取场景编码<br>
     * Description: 获取场景编码<br>
     *
     * @return String 场景编码
     */
    public String getSceneID() {
        return sceneID;
    }

    /**
     * getTargetUrl
     *
     * @return String
     */
    public String getTargetUrl() {
        return targetUrl;
    }

    /**
     * getUserAccount
     *
     * @return String
     */
    public String getUserAccount() {
        return userAccount;
    }

    /**
     * getUserAgent
     *
     * @return String
     */
    public String getUserAgent() {
        return userAgent;
    }

    /**
     * 获取自服务入口标识(源场景ID)
     *
     * @return String
     */
    public String getSrcScenID() {
        return srcScenID;
    }

    /**
     * Description: 获取是否取消单独拉起分身页面<br>
     *
     * @return the isCancelSplitActivity
     */
    public boolean isCancelSplitActivity() {
        return isCancelSplitActivity;
    }

    /**
     * Always false at this level.
     */
    public boolean isLoginSplitSupported() {
        return false;
    }

    /**
     * Description: 设置ctccurl<br>
     *
     * @param ctccUrl the ctccUrl to set
     */
    public void setCtccUrl(String ctccUrl) {
        this.ctccUrl = ctccUrl;
    }

    /**
     * Description: 设置cuccurl<br>
     *
     * @param cuccUrl the cuccUrl to set
     */
    public void setCuccUrl(String cuccUrl) {
        this.cuccUrl = cuccUrl;
    }

    /**
     * Description: 设置callingPackage<br>
     *
     * @param callingPackage callingPackage to set
     */
    public void setCallingPackage(String callingPackage) {
        this.callingPackage = callingPackage;
    }

    /**
     * Description: 设置countryCode<br>
     *
     * @param countryCode countryCode to set
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Description: 设置是否取消拉起分身页面<br>
     *
     * @param isCancelSplitActivity isCancelSplitActivity to set
     */
    public void setCancelSplitActivity(boolean isCancelSplitActivity) {
        this.isCancelSplitActivity = isCancelSplitActivity;
    }

    /**
     * 设置自服务入口标识(源场景ID)<br>
     *
     * @param srcScenID 自服务入口标识(源场景ID)
     */
    public void setSrcScenID(String srcScenID) {
        this.srcScenID = srcScenID;
    }

    /**
     * 设置客户端类型<br>
     *
     * @param userAgent 客户端类型
     */
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Description: 增加源应用标识<br>
     *
     * @param userAgent userAgent
     * @param packageName packageName
     */
    public void appendSrcAppName(String userAgent, String packageName) {
        // The userAgent argument is only tested for null; the token is added to this object's
        // userAgent field. A null packageName still appends '; srcAppName=null'.
        String srcAppName = "; srcAppName=" + packageName;
        if (userAgent != null) {
            this.userAgent = this.userAgent + srcAppName;
        }
    }

    /**
     * 构建用户代理
     *
     * @param context     Android应用程序上下文
     * @param isFromCloud 是否从Cloud访问
     */
    public void buildUserAgent(Context context, boolean isFromCloud) {
        // Rebuilds userAgent from scratch and discards earlier tokens, including one added by
        // appendSrcAppName, so call order matters. It writes Version=90400, and cloud access gets
        // the same leading '; oobe' token as OOBE.
        if (isFromCloud || DataAnalyseUtil.isFromOOBE()) {
            userAgent = "; oobe; phoneservice; cversion=" + BaseUtil.getClientVersion(context)
                    + "; Version=90400";
        } else {
            userAgent = "; phoneservice; cversion=" + BaseUtil.getClientVersion(context)
                    + "; Version=90400";
        }
        // 微信是否安装
        boolean isWechatInstalled = ThirdPartyAppChecker.isWeChatInstalled(context);
        if (isWechatInstalled && !isFromCloud && !DataAnalyseUtil.isFromOOBE()
                && !DataAnalyseUtil.isFromOTA()) {
            userAgent = userAgent + "; wechatinstalled";
        }
        // QQ是否安装
        boolean isQQInstalled = ThirdPartyAppChecker.openQqLoginOrShowToast(context)
                && ThirdPartyAppChecker.isQqLoginEnabled();
        // QQinstalled requires both the install check and isQqLoginEnabled to return true.
        if (isQQInstalled) {
            userAgent = userAgent + "; QQinstalled";
        }
        // 是否魔术桌面4.0
        if (MagicUtil.isAboveMagic40() && !isFromCloud) {
            // faqMode=1 is skipped for cloud access, even on a device where
            // MagicUtil.isAboveMagic40 holds.
            userAgent = userAgent + "; faqMode=1";
        }

        // 台湾版本的卡信息，特殊处理，增加参数romCountryCode=tw
        if (PropertyUtils.isTwRomAndSimcard()) {
            userAgent = userAgent + "; romCountryCode=tw";
        }
        userAgent = userAgent + "; appBrand=" + BaseUtil.getBrand();
    }

    /**
     * setUserID
     *
     * @param userID userID
     */
    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * setUserAccount
     *
     * @param userAccount userAccount
     */
    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    /**
     * setLoginUrl
     *
     * @param loginUrl loginUrl
     */
    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    /**
     * setTargetUrl
     *
     * @param targetUrl targetUrl
     */
    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /**
     * 增加整数字符串<br>
     *
     * @param sb    生成的字符串
     * @param key   键
     * @param value 值
     */
    public void appendIntParam(StringBuffer sb, String key, int value) {
        // Unlike appendStringParam, this always writes the pair, so a value of 0 is still sent.
        sb.append(key);
        sb.append("=");
        sb.append(value);
        sb.append("&");
    }

    /**
     * 增加字符串<br>
     *
     * @param sb    生成的字符串
     * @param key   键
     * @param value 值
     */
    public void appendStringParam(StringBuffer sb, String key, String value) {
        // Null and empty values are skipped without notice. Other values are appended as given,
        // without URL encoding; for example, ('lang', 'en') adds 'lang=en&'.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        sb.append(key);
        sb.append("=");
        sb.append(value);
        sb.append("&");
    }

    /**
     * Description: 写入parse<br>
     * <p>Implements: Parcelable<br>
     *
     * @param dest  Parcel输出流句柄
     * @param flags Parcelable标识
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 请求地址
        dest.writeString(requestUrl);
        // 登录渠道号
        dest.writeString(loginChannel);
        // 客户端类型号
        dest.writeInt(reqClientType);
        // 语言编码
        dest.writeString(lang);
        // 当前场景编码
        dest.writeString(sceneID);

        // 随机数
        dest.writeString(clientNonce);
        // 客户端类型
        dest.writeString(userAgent);

        // Fifteen values are written in a fixed order that readFromParcel reads back one by one.
        // srcScenID and isCancelSplitActivity are not written, so after a round trip they return
        // to '' and false.
        dest.writeString(userID);

        dest.writeString(userAccount);

        dest.writeString(loginUrl);

        dest.writeString(targetUrl);

        // cuccUrl comes before ctccUrl here and in readFromParcel; changing the order on only one
        // side would swap the two values.
        dest.writeString(cuccUrl);

        dest.writeString(ctccUrl);
        dest.writeString(countryCode);
        // callingPackage may be null; Parcel's writeString and readString carry null through
        // unchanged.
        dest.writeString(callingPackage);
    }

    /**
     * Description: 读parse<br>
     *
     * @param self SelfServiceData属性
     * @param in   Parcel输入句柄
     */
    public static void readFromParcel(SelfServiceData self, Parcel in) {
        // 请求地址
        self.setRequestUrl(in.readString());
        // 登录渠道号
        self.setLoginChannel(in.readString());
        // 客户端类型号
        self.setReqClientType(in.readInt());
        // 语言编码
        self.setLang(in.readString());
        // 当前场景编码
        self.setSceneID(in.readString());
        // 随机数
        self.setClientNonce(in.readString());
        // 客户端类型
        self.setUserAgent(in.readString());
        // Reads follow exactly the order of writeToParcel. Adding or moving a field on one side
        // only shifts every later value into the wrong setter.
        self.setUserID(in.readString());
        self.setUserAccount(in.readString());
        // These setters replace the loginUrl, cuccUrl and ctccUrl values fetched by the field
        // initializers when the object was constructed.
        self.setLoginUrl(in.readString());
        self.setTargetUrl(in.readString());
        self.setCuccUrl(in.readString());
        self.setCtccUrl(in.readString());
        self.setCountryCode(in.readString());
        self.setCallingPackage(in.readString());
    }
}
