/*
 * Prepares a privacy-center visit that goes through a login step. requestUrl points at the st
 * login path on the CAS server, and targetUrl points at the privacy-center page on the AMW server.
 * Both are fixed in the constructor for the cached account's site ID, or site 0 when no account is
 * cached. buildRequestUrl appends the login parameters, then adds the page as a URL-encoded
 * 'service' value. That page comes from buildThemeUrl and carries language, nonce, login URL,
 * account flag and a theme name.
 */
package com.hihonor.hnid.core.datatype.selfservice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdario.fido.asmapi.ThemeUtils2;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.HnVersionManagerBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 隐私中心数据模型类<br>
 */
public class PrivacyCenterData extends SelfServiceData {
    /**
     * TAG mark
     */
    private static final String TAG = "PrivacyCenterData";

    /**
     * 序列化句柄
     */
    public static final Parcelable.Creator<PrivacyCenterData> CREATOR = new Parcelable.Creator<PrivacyCenterData>() {
        @Override
        public PrivacyCenterData createFromParcel(Parcel in) {
            PrivacyCenterData result = new PrivacyCenterData();
            readFromParcel(result, in);
            return result;
        }

        @Override
        public PrivacyCenterData[] newArray(int size) {
            return new PrivacyCenterData[size];
        }
    };

    /**
     * 构造函数<br>
     * Description:初始化<br>
     */
    public PrivacyCenterData() {

    }

    /**
     * 构造函数<br>
     * Description:初始化<br>
     *
     * @param context      Android上下文
     * @param loginChannel 登录渠道号
     */
    public PrivacyCenterData(Context context, String loginChannel) {
        // 基类初始化
        super(context, loginChannel);
        // 获取账号
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        // 获取SiteID
        int defaultSiteID = 0;
        // Without a cached account, site ID 0 is used for both the login URL and the target URL.
        if (null != hnAccount) {
            defaultSiteID = hnAccount.getSiteIdByAccount();
        }
        // 构造请求地址(st登录地址)
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(SiteCountryDataManager.getInstance().getCASServerUrlBySiteID(defaultSiteID));
        requestUrl.append(HnVersionManagerBuilder.getInstance().getStLoginUrl(defaultSiteID));
        // 追加通用参数（版本号，黑屏状态）
        requestUrl.append(buildCommonParams(hnAccount));
        setRequestUrl(requestUrl.toString());
        // 获取语言编码
        setLang(BaseUtil.getLanguageCode(context));
        // 构造待跳转的目标地址
        StringBuilder targetUrl = new StringBuilder();
        // The target page uses the AMW server for the same site and also gets the common
        // parameters, so it too ends with '&' before buildThemeUrl appends to it.
        targetUrl.append(SiteCountryDataManager.getInstance().getAMWServerUrlBySiteID(defaultSiteID));
        targetUrl.append(HnVersionManagerBuilder.getInstance().getPrivacyCenterUrl(defaultSiteID));
        // 追加公共请求参数
        targetUrl.append(buildCommonParams(hnAccount));
        // 待跳转的页面地址
        setTargetUrl(targetUrl.toString());
    }

    /**
     * 创建实体对象
     *
     * @param context      上下文
     * @param loginChannel 渠道号
     * @return 实体对象
     */
    public static PrivacyCenterData createInstance(Context context, String loginChannel) {
        return new PrivacyCenterData(context, loginChannel);
    }

    /**
     * 构造返回地址(主题色， 夜间模式)<br>
     * Description: 构造返回地址(主题色， 夜间模式)<br>
     */
    public final String buildThemeUrl(String hasUserAccount) {
        // 构造待跳转的目标地址
        StringBuffer sb = new StringBuffer(getTargetUrl());
        // The login URL is encoded before anything is appended. If that encoding fails, the bare
        // target URL is returned.
        try {
            // 登录url
            String loginReturnValue = URLEncoder.encode(getLoginUrl(), "UTF-8");
            // 构造参数
            appendStringParam(sb, "lang", getLang());
            appendStringParam(sb, "clientNonce", getClientNonce());
            // loginUrl is percent-encoded so that its own '?', '&' and '=' characters cannot split
            // this query into extra pairs.
            appendStringParam(sb, "loginUrl", loginReturnValue);
            appendIntParam(sb, "reqClientType", getReqClientType());
            appendStringParam(sb, "loginChannel", getLoginChannel());
            appendStringParam(sb, "hasUserAccount", hasUserAccount);
            // 主题名字拼接
            sb.append("themeName");
            sb.append("=");
            // Only a dark color theme yields 'dark'; every other case, whichever way the second
            // check goes, yields 'blue'. themeName is the last pair and has no trailing '&'.
            if (ThemeUtils2.isDarkColorTheme(ApplicationContext.getInstance().getContext())) {
                sb.append("dark");
            } else if (ThemeUtils2.isHonorColorTheme(ApplicationContext.getInstance().getContext())) {
                sb.append("blue");
            } else {
                sb.append("blue");
            }
        } catch (UnsupportedEncodingException e) {
            LogX.i(TAG, "UnsupportedEncodingException", true);
        }
        return sb.toString();
    }

    /**
     * 获取文件描述符号<br>
     * Description: 获取文件描述符号<br>
     *
     * @return int 文件描述符
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 构造请求地址（返回地址URL编码）<br>
     * Description: 构造请求地址（返回地址URL编码）<br>
     *
     * @param hasUserAccount 用户是否有账户
     * @return String 请求地址
     */
    @Override
    public String buildRequestUrl(String hasUserAccount, String loginStatus, String isFromSemiLogin) {
        // 构造请求地址
        StringBuffer sb = new StringBuffer(super.buildRequestUrl(hasUserAccount, loginStatus, isFromSemiLogin));
        // If either encoding fails, nothing from this block is appended, and the base class URL is
        // returned unchanged.
        try {
            // 登录url
            String loginReturnValue = URLEncoder.encode(getLoginUrl(), "UTF-8");
            // 待跳转的目标地址
            String targetUrl = URLEncoder.encode(buildThemeUrl(hasUserAccount), "UTF-8");
            // 构造参数
            appendStringParam(sb, "lang", getLang());
            appendStringParam(sb, "clientNonce", getClientNonce());
            appendStringParam(sb, "loginUrl", loginReturnValue);
            appendIntParam(sb, "reqClientType", getReqClientType());
            appendStringParam(sb, "loginChannel", getLoginChannel());
            // service is appended last with no trailing '&'. Any parameter added after it must
            // first supply its own separator.
            sb.append("service");
            sb.append("=");
            sb.append(targetUrl);
        } catch (UnsupportedEncodingException e) {
            LogX.i(TAG, "UnsupportedEncodingException", true);
        }
        // 返回请求地址
        return sb.toString();
    }

    /**
     * Description: 写入parse<br>
     * Implements: Parcelable<br>
     *
     * @param dest  Parcel输出流句柄
     * @param flags Parcelable标识
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // targetUrl is written by the base class, so the built page address survives the parcel
        // and buildThemeUrl still works after unparceling.
        super.writeToParcel(dest, flags);
    }
}
