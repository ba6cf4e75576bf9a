/*
 * Builds the security-center page URL from the AMW server address and safe-center path for a site.
 * When an account is cached, the site ID, user ID and account name are taken from it.
 * buildRequestUrl adds the base pairs and this class's own query pairs, then places the processed
 * account name after a '#'. Parceling is entirely the base class's.
 */
package com.hihonor.hnid.core.datatype.selfservice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.HnVersionManagerBuilder;

/**
 * 安全中心数据模型类
 */
public class SafeCenterData extends SelfServiceData {

    /**
     * 序列化句柄，用于传递参数
     */
    public static final Parcelable.Creator<SafeCenterData> CREATOR = new Parcelable.Creator<SafeCenterData>() {
        @Override
        public SafeCenterData createFromParcel(Parcel in) {
            SafeCenterData result = new SafeCenterData();
            readFromParcel(result, in);
            return result;
        }

        @Override
        public SafeCenterData[] newArray(int size) {
            return new SafeCenterData[size];
        }
    };

    /**
     * TAG mark
     */
    private static final String TAG = "HelpCenterFaqData";

    /**
     * 构造函数<br>
     * Description:初始化<br>
     */
    public SafeCenterData() {
    }

    /**
     * 构造函数<br>
     * Description:初始化<br>
     *
     * @param context        Android上下文
     * @param loginChannel   登录渠道号
     * @param defaultSiteID 默认SiteId
     * @param sceneID        场景ID
     */
    public SafeCenterData(Context context, String loginChannel, int defaultSiteID, String sceneID) {
        // 基类初始化
        super(context, loginChannel);
        // 场景ID
        setSceneID(sceneID);
        // 获取账号
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        // 维测点
        LogX.i(TAG, "SafeCenterData", true);
        // With no cached account, the caller's defaultSiteID is used, and userID and userAccount
        // keep their empty defaults.
        if (null != hnAccount) {
            defaultSiteID = hnAccount.getSiteIdByAccount();
            setUserID(hnAccount.getUserIdByAccount());
            setUserAccount(hnAccount.getAccountName());
        }
        // 构造请求地址
        StringBuilder requestUrl = new StringBuilder();
        // Unlike the CAS-based flows, this URL starts from the AMW server address for the site.
        requestUrl.append(SiteCountryDataManager.getInstance().getAMWServerUrlBySiteID(defaultSiteID));
        requestUrl.append(HnVersionManagerBuilder.getInstance().getSafeCenterUrl(defaultSiteID));
        // 追加公共请求参数
        requestUrl.append(buildCommonParams(hnAccount));
        // 设置
        setRequestUrl(requestUrl.toString());
        // 获取语言编码
        setLang(BaseUtil.getLanguageCode(context));
    }

    /**
     * 创建实体对象
     *
     * @param context        上下文
     * @param loginChannel   渠道号
     * @param defaultSiteID 默认SiteId
     * @param sceneID        场景ID
     * @return 实体对象
     */
    public static SafeCenterData createInstance(Context context, String loginChannel, int defaultSiteID,
                                                String sceneID) {
        return new SafeCenterData(context, loginChannel, defaultSiteID, sceneID);
    }

    /**
     * 获取文件描述符号<br>
     * Description: 获取文件描述符号<br>
     *
     * @return int 描述符号
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 构造请求地址<br>
     *
     * @return 请求地址
     */
    @Override
    public String buildRequestUrl(String hasUserAccount, String loginStatus, String isFromSemiLogin) {
        // Pairs with null or empty values are skipped. reqClientType is always written with a
        // trailing '&', so the fragment below follows an '&'.
        StringBuffer sb = new StringBuffer(super.buildRequestUrl(hasUserAccount, loginStatus, isFromSemiLogin));
        appendStringParam(sb, "lang", getLang());
        appendStringParam(sb, "clientNonce", getClientNonce());
        appendStringParam(sb, "loginChannel", getLoginChannel());
        appendIntParam(sb, "reqClientType", getReqClientType());
        appendStringParam(sb, "sceneID", getSceneID());
        // The account name goes into the URL fragment after '#', not into the query string, and
        // passes through StringUtil.handleUserAccount first. Example ending:
        // '...&sceneID=S&#userAccount=<handled name>'. With no account, the empty default is
        // passed in.
        sb.append("#").append("userAccount").append("=").append(StringUtil.handleUserAccount(getUserAccount()));
        return sb.toString();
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
        // The base parcel layout includes userID and userAccount, so the account name set in the
        // constructor survives the trip.
        super.writeToParcel(dest, flags);
    }
}
