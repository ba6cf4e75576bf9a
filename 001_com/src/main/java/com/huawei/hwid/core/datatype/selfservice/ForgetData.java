/*
 * Builds the request URL for a self-service page on the account site's AMW server. The constructor
 * fixes the base URL and language from the cached account and the device. buildParams later
 * appends the caller's account and login-state values through the base class, then this type's own
 * pairs. This is the only type for which the base class also adds isFromSemiLogin.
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

import base.common.hwid.data.selfservice.support.ForgetDataCreator;

public class ForgetData extends SelfServiceData implements Parcelable {
    public final static Creator<ForgetData> CREATOR = new ForgetDataCreator();

    public ForgetData() {
    }

    public static ForgetData create(Context context, String loginChannel){
        return new ForgetData(context, loginChannel);
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
    }

    public ForgetData(Context context, String loginChannel) {
        super(context, loginChannel);
        HwAccount account = HwIDMemCache.getInstance(context).getHwAccount();
        // With no cached account the site id stays 0, so the server URL and path are looked up for
        // site 0.
        int siteId = 0;
        if(account!=null){
            siteId = account.getSiteIdByAccount();
        }

        String baseUrl =
            SiteCountryDataManager.getInstance().getAMWServerUrlBySiteID(siteId) +
            HwVersionManagerBuilder.getInstance().getForgetByIDUrl(siteId) + buildAccountParams(account);

        setBaseUrl(baseUrl);
        setLanguage(BaseUtil.getLanguageCode(context));
    }

    @Override
    public String buildParams(String userAccount, String userLoginStatus, String isFromSemiLogin) {
        StringBuffer builder = new StringBuffer(
            super.buildParams(userAccount,userLoginStatus, isFromSemiLogin)
        );
        appendParam(builder, "lang", getLanguage());
        // sceneID is always 1 here, so any scene id set on the object is not sent.
        appendParam(builder, "sceneID", "1");
        appendParam(builder, "clientNonce", getClientNonce());
        appendParam(builder, "loginChannel", getLoginChannel());
        appendParam(builder, "reqClientType", getReqClientType());
        // Appended last without appendParam, so the query has no trailing '&', and srcScenID= is
        // sent even when srcScenId is still empty.
        builder.append("srcScenID").append("=").append(getSrcScenId());

        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
