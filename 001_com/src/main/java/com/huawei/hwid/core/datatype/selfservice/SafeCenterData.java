/*
 * Builds the request URL for a self-service page on the account site's AMW server that also
 * carries the signed-in user's id and account name. The constructor copies those two values from
 * the cached account when there is one. buildParams appends them after the common and scene pairs.
 */
package com.huawei.hwid.core.datatype.selfservice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.common.vermanager.HwVersionManagerBuilder;

import base.common.hwid.data.selfservice.support.SafeCenterDataCreator;

public class SafeCenterData extends SelfServiceData implements Parcelable {
    public final static Creator<SafeCenterData> CREATOR = new SafeCenterDataCreator();

    public SafeCenterData() {
    }

    public static SafeCenterData create(Context context, String loginChannel, int siteId, String sceneId){
        return new SafeCenterData(context, loginChannel, siteId, sceneId);
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
    }

    public SafeCenterData(Context context, String loginChannel, int siteId, String sceneId) {
        super(context, loginChannel);
        setSceneId(sceneId);
        HwAccount account = HwIDMemCache.getInstance(context).getHwAccount();
        // defaultSiteId ends up as the site actually used: the caller's value, replaced by the
        // account's site when an account is cached.
        int defaultSiteId = siteId;
        LogX.i("HelpCenterFaqData", "SafeCenterData", true);
        if(account!=null){
            defaultSiteId = account.getSiteIdByAccount();
            // Without a cached account, userId and userAccount stay empty strings, so buildParams
            // sends userID= with no value.
            setUserId(account.getUserIdByAccount());
            setUserAccount(account.getAccountName());
        }

        String baseUrl = SiteCountryDataManager.getInstance().getAMWServerUrlBySiteID(defaultSiteId) +
            HwVersionManagerBuilder.getInstance().getSafeCenterUrl(defaultSiteId) + buildAccountParams(account);
        setBaseUrl(baseUrl);
        setLanguage(BaseUtil.getLanguageCode(context));
    }

    @Override
    public String buildParams(String userAccount, String userLoginStatus, String isFromSemiLogin) {
        StringBuffer builder = new StringBuffer(
            super.buildParams(userAccount, userLoginStatus, isFromSemiLogin)
        );
        appendParam(builder, "lang", getLanguage());
        appendParam(builder, "clientNonce", getClientNonce());
        appendParam(builder, "loginChannel", getLoginChannel());
        appendParam(builder, "reqClientType", getReqClientType());
        appendParam(builder, "sceneID", getSceneId());

        // userID is written without appendParam and without a trailing '&', so it closes the
        // query.
        builder.append("userID").append("=").append(getUserId());
        // Everything after '#' is the URL fragment, so the account name, passed first through
        // StringUtil.handleUserAccount, follows the query rather than being part of it.
        builder.append("#");
        builder.append("userAccount").append("=").append(StringUtil.handleUserAccount(getUserAccount()));
        return builder.toString();
    }
    @Override
    public int describeContents() {
        return 0;
    }
}
