/*
 * Builds the self-service request for the child management page. The constructor takes the site of
 * the cached signed-in account, or site 0 when none is cached. It joins the AMW server base, the
 * child-manage path and the common parameters into the request URL, then stores the device
 * language. buildRequestUrl extends the parent's URL with language, nonce, login channel, country
 * code and client type. Parcelling goes entirely through the parent, since the class has no fields
 * of its own.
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
 * Class ChildManageData for saving the data for child
 */
public class ChildManageData extends SelfServiceData {
    /**
     * Creator of ChildManageData
     */
    public static final Parcelable.Creator<ChildManageData> CREATOR = new Parcelable.Creator<ChildManageData>() {
        @Override
        public ChildManageData createFromParcel(Parcel in) {
            ChildManageData data = new ChildManageData();
            // Fills the blank instance from the parcel in the order SelfServiceData.writeToParcel
            // wrote it.
            SelfServiceData.readFromParcel(data, in);
            return data;
        }

        @Override
        public ChildManageData[] newArray(int size) {
            return new ChildManageData[size];
        }
    };

    /**
     * ChildManageData
     */
    public ChildManageData() {
    }

    /**
     * Static factory equal to the two-argument constructor.
     */
    public static ChildManageData create(Context ctx, String requestKey) {
        return new ChildManageData(ctx, requestKey);
    }

    /**
     * ChildManageData
     * @param ctx Context
     * @param requestKey String
     */
    public ChildManageData(Context ctx, String requestKey) {
        super(ctx, requestKey);
        HnAccount account = HnIDMemCache.getInstance(ctx).getHnAccount();
        int siteID;

        // There is no site argument here, so without a cached account the site falls back to 0.
        if (account != null) {
            siteID = account.getSiteIdByAccount();
        } else {
            siteID = 0;
        }

        StringBuffer sb = new StringBuffer(String.valueOf(SiteCountryDataManager.getInstance().getAMWServerUrlBySiteID(siteID)));
        // The child-manage path is looked up without a site id, so only the server base varies by
        // site.
        sb.append(HnVersionManagerBuilder.getInstance().getChildManageUrl());
        sb.append(buildCommonParams(account));
        setRequestUrl(sb.toString());

        setLang(BaseUtil.getLanguageCode(ctx));
    }

    /**
     * build RequestUrl
     * @param base String
     * @param path String
     * @param query String
     * @return String
     */
    @Override
    public String buildRequestUrl(String base, String path, String query) {
        StringBuffer sb = new StringBuffer(super.buildRequestUrl(base, path, query));
        appendStringParam(sb, "lang", getLang());
        appendStringParam(sb, "clientNonce", getClientNonce());
        appendStringParam(sb, "loginChannel", getLoginChannel());
        // countryCode takes the place that sceneID holds in the other self-service requests.
        appendStringParam(sb, "countryCode", getCountryCode());
        // Closing pair, added directly rather than through appendStringParam.
        sb.append("reqClientType").append("=").append(getReqClientType());
        return sb.toString();
    }

    /**
     * describeContents
     * @return int
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeToParcel
     * @param dest Parcel
     * @param flags int
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
