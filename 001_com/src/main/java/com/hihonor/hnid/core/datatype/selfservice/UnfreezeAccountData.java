/*
 * Builds the account-unfreeze request URL from the CAS server address and unfreeze path for a
 * site; a cached account's site takes precedence over the caller's. The common version parameters
 * follow, and buildRequestUrl appends the per-request pairs. The structure matches NoAuthCodeData;
 * only the path lookup differs. CREATOR and writeToParcel reuse the base parcel layout.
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
 * 自服务数据模型类<br>
 * Package: com.hihonor.hnid.core.datatype.selfservice<br>
 */
public class UnfreezeAccountData extends SelfServiceData {
    /**
     * 序列化句柄，用于传递参数
     */
    public static final Parcelable.Creator<UnfreezeAccountData> CREATOR =
            new Parcelable.Creator<UnfreezeAccountData>() {
                @Override
                public UnfreezeAccountData createFromParcel(Parcel in) {
                    // The object is rebuilt with the no-argument constructor, so the base user
                    // agent checks are skipped, and the user agent string arrives from the parcel
                    // instead.
                    UnfreezeAccountData result = new UnfreezeAccountData();
                    readFromParcel(result, in);
                    return result;
                }

                @Override
                public UnfreezeAccountData[] newArray(int size) {
                    return new UnfreezeAccountData[size];
                }
            };

    /**
     * 构造函数<br>
     * Description:初始化<br>
     */
    public UnfreezeAccountData() {
    }

    /**
     * 构造函数<br>
     * Description:初始化<br>
     *
     * @param context        Android上下文
     * @param loginChannel   登录渠道号
     * @param defaultSiteID the default site id
     * @param sceneID        source scene ID
     */
    public UnfreezeAccountData(Context context, String loginChannel, int defaultSiteID, String sceneID) {
        // 基类初始化
        super(context, loginChannel);
        // 设置场景标识
        setSceneID(sceneID);
        // 获取账号
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        // 获取SiteID
        if (null != hnAccount) {
            // The account's site replaces the defaultSiteID argument, so the caller's value only
            // counts when no account is cached.
            defaultSiteID = hnAccount.getSiteIdByAccount();
        }
        // 构造请求地址
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(SiteCountryDataManager.getInstance().getCASServerUrlBySiteID(defaultSiteID));
        requestUrl.append(HnVersionManagerBuilder.getInstance().getUnfreezeAccountUrl(defaultSiteID));
        // 追加通用参数（版本号，黑屏状态）
        requestUrl.append(buildCommonParams(hnAccount));
        // The stored URL already ends with '&' after blackScreen, so buildRequestUrl can append
        // pairs directly without adding a separator.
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
     * @param sceneID        source scene ID
     * @return 实体对象
     */
    public static UnfreezeAccountData createInstance(Context context, String loginChannel,
                                                     int defaultSiteID, String sceneID) {
        return new UnfreezeAccountData(context, loginChannel, defaultSiteID, sceneID);
    }

    /**
     * 获取文件描述符号<br>
     * Description: 获取文件描述符号<br>
     *
     * @return 描述符
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 构造请求地址<br>
     * Description: 构造请求地址<br>
     *
     * @return String 自助URL
     */
    @Override
    public String buildRequestUrl(String hasUserAccount, String loginStatus, String isFromSemiLogin) {
        // The base pairs come first, each present only when non-empty. The four string pairs here
        // follow the same skip-on-empty rule.
        StringBuffer sb = new StringBuffer(super.buildRequestUrl(hasUserAccount, loginStatus, isFromSemiLogin));
        appendStringParam(sb, "lang", getLang());
        appendStringParam(sb, "clientNonce", getClientNonce());
        appendStringParam(sb, "loginChannel", getLoginChannel());
        appendStringParam(sb, "sceneID", getSceneID());
        // reqClientType is always written last with no trailing '&'. For example, the URL ends in
        // 'sceneID=S&reqClientType=7' when the default type is kept.
        sb.append("reqClientType").append("=").append(getReqClientType());
        return sb.toString();
    }

    /**
     * Description: 写入parse<br>
     *
     * @param dest  Parcel格式类
     * @param flags 状态
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No fields are added here, so the parcel matches the base layout exactly, and CREATOR's
        // readFromParcel call reads it back in full.
        super.writeToParcel(dest, flags);
    }
}
