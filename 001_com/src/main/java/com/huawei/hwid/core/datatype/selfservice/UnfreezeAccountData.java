/*
 * Builds the request URL for a self-service page on the CAS server of the account's site for a
 * given scene. The constructor fixes base URL, scene and language. buildParams appends the common
 * pairs, then language, nonce, channel, scene and client type.
 */
package com.huawei.hwid.core.datatype.selfservice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.vermanager.HwVersionManagerBuilder;

import base.common.hwid.data.selfservice.support.UnfreezeAccountDataCreator;

public class UnfreezeAccountData extends SelfServiceData implements Parcelable {
    public final static Creator<UnfreezeAccountData> CREATOR = new UnfreezeAccountDataCreator();

    public UnfreezeAccountData() {
    }

    /**
     * Forwards to the constructor; siteId is used only when no account is cached.
     */
    public static UnfreezeAccountData create(Context context, String loginChannel, int siteId, String sceneId){
        return new UnfreezeAccountData(context, loginChannel, siteId, sceneId);
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
    }

    public UnfreezeAccountData(Context context, String loginChannel, int defaultSiteId, String sceneId) {
        super(context, loginChannel);
        setSceneId(sceneId);
        // The cached account, when present, decides the site for both the server URL and the path.
        HwAccount account = HwIDMemCache.getInstance(context).getHwAccount();
        int siteId = defaultSiteId;
        if(account!=null){
            siteId = account.getSiteIdByAccount();
        }
        String baseUrl =
            (SiteCountryDataManager.getInstance().getCASServerUrlBySiteID(siteId) +
            HwVersionManagerBuilder.getInstance().getUnfreezeAccountUrl(siteId) + buildAccountParams(account));
        setBaseUrl(baseUrl);
        // Language is read from the device once here; buildParams uses this stored value, so a
        // later device change is not reflected unless setLanguage is called.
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
        appendParam(builder, "sceneID", getSceneId());
        // Last pair, written by hand with no trailing '&'; its value is never skipped, even at 0.
        builder.append("reqClientType").append("=").append(getReqClientType());
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
