/*
 * Builds a two-level URL: an outer login URL on the account site's CAS server that carries, as its
 * encoded service parameter, an inner URL built from the privacy center path on the AMW server.
 * The constructor stores the outer base in baseUrl and the inner base in extraParams. buildParams
 * finishes the inner URL through buildServiceParams, encodes it, and appends it after the outer
 * pairs.
 */
package com.huawei.hwid.core.datatype.selfservice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.common.vermanager.HwVersionManagerBuilder;

import base.common.hwid.ClickStateManager;
import base.common.hwid.data.selfservice.support.PrivacyCenterDataCreator;
import base.common.ui.theme.ThemeUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PrivacyCenterData extends SelfServiceData implements Parcelable {
    public final static Creator<PrivacyCenterData> CREATOR = new PrivacyCenterDataCreator();

    public PrivacyCenterData() {
    }

    public static PrivacyCenterData create(Context context, String loginChannel){
        return new PrivacyCenterData(context, loginChannel);
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
    }

    public PrivacyCenterData(Context context, String loginChannel) {
        super(context, loginChannel);
        HwAccount account = HwIDMemCache.getInstance(context).getHwAccount();
        int siteId = 0;
        if(account!=null){
            siteId = account.getSiteIdByAccount();
        }
        String baseUrl =
            (SiteCountryDataManager.getInstance().getCASServerUrlBySiteID(siteId) +
            HwVersionManagerBuilder.getInstance().getStLoginUrl(siteId) + buildAccountParams(account));

        setBaseUrl(baseUrl);
        setLanguage(BaseUtil.getLanguageCode(context));

        // extraParams holds the base of the inner URL, including its own account pairs;
        // buildServiceParams starts from it.
        setExtraParams(
            SiteCountryDataManager.getInstance().getAMWServerUrlBySiteID(siteId) +
            HwVersionManagerBuilder.getInstance().getPrivacyCenterUrl(siteId) +
            buildAccountParams(account)
        );
    }

    /**
     * Returns the inner URL: extraParams plus language, nonce, encoded loginUrl, client type,
     * channel, the caller's account value and a theme name, checked as dark, then blue, then a
     * default.
     */
    public final String buildServiceParams(String userAccount) {
        StringBuffer builder = new StringBuffer(getExtraParams());
        try {
            // If encoding threw, only extraParams would be returned.
            String loginUrlValue = URLEncoder.encode(getPrivacyCenterUrl2(), "UTF-8");
            appendParam(builder, "lang", getLanguage());
            appendParam(builder, "clientNonce", getClientNonce());
            appendParam(builder, "loginUrl", loginUrlValue);
            appendParam(builder, "reqClientType", getReqClientType());
            appendParam(builder, "loginChannel", getLoginChannel());
            appendParam(builder, "hasUserAccount", userAccount);
            builder.append("themeName");
            builder.append("=");
            if(ThemeUtil.isDarkTheme(ApplicationContext.getInstance().getContext())){
                builder.append("dark");
            } else if(ThemeUtil.isBlueTheme(ApplicationContext.getInstance().getContext())){
                builder.append("blue");
            } else {
                builder.append("huawei");
            }
        } catch (UnsupportedEncodingException e) {
            LogX.i("PrivacyCenterData", "UnsupportedEncodingException", true);
        }
        return builder.toString();
    }

    @Override
    public String buildParams(String userAccount, String userLoginStatus, String isFromSemiLogin) {
        // Sets the shared ClickStateManager state to 0 on every call, before any URL text is
        // built.
        ClickStateManager.getInstance().setState(0);
        StringBuffer builder = new StringBuffer(
            super.buildParams(userAccount, userLoginStatus, isFromSemiLogin)
        );
        try {
            // loginUrlValue is also encoded inside buildServiceParams, so within the service value
            // it is encoded twice: a '/' becomes %2F in the inner URL and %252F once the whole
            // inner URL is encoded again.
            String loginUrlValue = URLEncoder.encode(getPrivacyCenterUrl2(), "UTF-8");
            String serviceParamsValue = URLEncoder.encode(buildServiceParams(userAccount), "UTF-8");

            appendParam(builder, "lang", getLanguage());
            appendParam(builder, "clientNonce", getClientNonce());
            appendParam(builder, "loginUrl", loginUrlValue);
            appendParam(builder, "reqClientType", getReqClientType());
            appendParam(builder, "loginChannel", getLoginChannel());
            // service is appended last with no trailing '&'; its value is the whole inner URL, so
            // its own '&' and '=' arrive as %26 and %3D.
            builder.append("service");
            builder.append("=");
            builder.append(serviceParamsValue);
        } catch (UnsupportedEncodingException e) {
            LogX.i("PrivacyCenterData", "UnsupportedEncodingException", true);
        }
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
