/*
 * Builds the request for a self-service flow without a verification code. The constructor fixes a
 * base URL once: the CAS server address and the no-auth-code path for a site ID, followed by the
 * common version parameters. buildRequestUrl later appends the per-request query pairs to that
 * base. The cached account's site ID is used when an account exists, and the caller's site ID
 * otherwise. Instances travel as a Parcel: CREATOR rebuilds them with the no-argument constructor
 * and the base readFromParcel, so nothing is recomputed on the receiving side.
 */
package com.hihonor.hnid.core.datatype.selfservice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.vermanager.HnVersionManagerBuilder;

/**
 * 无验证码自服务处理数据模型类<br>
 */
public class NoAuthCodeData extends SelfServiceData {

    /**
     * 序列化句柄
     */
    public static final Parcelable.Creator<NoAuthCodeData> CREATOR = new Parcelable.Creator<NoAuthCodeData>() {
        @Override
        public NoAuthCodeData createFromParcel(Parcel in) {
            // The no-argument constructor skips the context-dependent setup, including the user
            // agent and the URL, so every value comes from the parcel.
            NoAuthCodeData result = new NoAuthCodeData();
            readFromParcel(result, in);
            return result;
        }

        @Override
        public NoAuthCodeData[] newArray(int size) {
            return new NoAuthCodeData[size];
        }
    };

    /**
     * 构造函数<br>
     * Description:初始化<br>
     */
    public NoAuthCodeData() {
    }

    /**
     * 构造函数<br>
     * Description:初始化<br>
     *
     * @param context        Android上下文
     * @param loginChannel   登录渠道号
     * @param defaultSiteID the default site id
     * @param sceneID        场景标识
     */
    public NoAuthCodeData(Context context, String loginChannel, int defaultSiteID, String sceneID) {
        // 基类初始化
        super(context, loginChannel);
        // 设置场景标识
        setSceneID(sceneID);
        // 获取账号
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        // 获取SiteID
        if (null != hnAccount) {
            // A cached account's site overrides the defaultSiteID argument, so the argument only
            // matters when no account is cached.
            defaultSiteID = hnAccount.getSiteIdByAccount();
        }
        // 构造请求地址
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(SiteCountryDataManager.getInstance().getCASServerUrlBySiteID(defaultSiteID));
        requestUrl.append(HnVersionManagerBuilder.getInstance().getNoAuthCodeUrl(defaultSiteID));
        // 追加通用参数（版本号，黑屏状态）
        requestUrl.append(buildCommonParams(hnAccount));
        // The stored URL always ends with '&' because buildCommonParams finishes with the
        // blackScreen pair. For example: base + path + 'Version=80200&cVersion=V&blackScreen=0&'.
        setRequestUrl(requestUrl.toString());
        // 获取语言编码
        setLang(BaseUtil.getLanguageCode(context));
    }

    /**
     * 创建实体对象
     *
     * @param context        上下文
     * @param loginChannel   渠道号
     * @param defaultSiteID the default site id
     * @param sceneID        场景标识
     * @return 实体对象
     */
    public static NoAuthCodeData createInstance(Context context, String loginChannel, int defaultSiteID,
                                                String sceneID) {
        return new NoAuthCodeData(context, loginChannel, defaultSiteID, sceneID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String buildRequestUrl(String hasUserAccount, String loginStatus, String isFromSemiLogin) {
        // Starts from the base result, which already holds the non-empty ones among
        // hasUserAccount, loginStatus, countryCode and srcAppName. Each appendStringParam below
        // drops its pair when the value is null or empty.
        StringBuffer sb = new StringBuffer(super.buildRequestUrl(hasUserAccount, loginStatus, isFromSemiLogin));
        appendStringParam(sb, "lang", getLang());
        appendStringParam(sb, "clientNonce", getClientNonce());
        appendStringParam(sb, "loginChannel", getLoginChannel());
        appendStringParam(sb, "sceneID", getSceneID());
        // reqClientType always appears, last and without a trailing '&', so the URL ends in e.g.
        // 'reqClientType=7' when the default type is kept.
        sb.append("reqClientType").append("=").append(getReqClientType());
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
        // This class adds no fields, so the parcel layout is exactly the base class's.
        super.writeToParcel(dest, flags);
    }
}
