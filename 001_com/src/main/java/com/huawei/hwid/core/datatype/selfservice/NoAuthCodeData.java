/*
 * Builds the request URL for a self-service page on the CAS server of the account's site, tagged
 * with a scene id from the caller. The constructor fixes base URL, scene and language. buildParams
 * then appends the base class's common pairs, followed by language, nonce, channel, scene and
 * client type.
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

import base.common.hwid.data.selfservice.support.NoAuthCodeDataCreator;

public class NoAuthCodeData extends SelfServiceData implements Parcelable {
    public final static Creator<NoAuthCodeData> CREATOR = new NoAuthCodeDataCreator();

    public NoAuthCodeData() {
    }

    public static NoAuthCodeData create(Context context, String loginChannel, int siteId, String sceneId){
        return new NoAuthCodeData(context, loginChannel, siteId, sceneId);
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
    }

    public NoAuthCodeData(Context context, String loginChannel, int defaultSiteId, String sceneId) {
        super(context, loginChannel);
        setSceneId(sceneId);
        HwAccount account = HwIDMemCache.getInstance(context).getHwAccount();
        // The caller's site id is only a fallback: when an account is cached, its site id replaces
        // it.
        int siteId = defaultSiteId;
        if(account!=null){
            siteId = account.getSiteIdByAccount();
        }
        // buildAccountParams ends with '&', so the base URL is ready for the pairs buildParams
        // adds after it.
        String baseUrl =
            (SiteCountryDataManager.getInstance().getCASServerUrlBySiteID(siteId) +
            HwVersionManagerBuilder.getInstance().getNoAuthCodeUrl(siteId) + buildAccountParams(account));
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
        // sceneID is skipped when the caller passed a null or empty scene id.
        appendParam(builder, "sceneID", getSceneId());
        // Written last without appendParam, so by default the URL ends in reqClientType=7 rather
        // than a trailing '&'.
        builder.append("reqClientType").append("=").append(getReqClientType());
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
