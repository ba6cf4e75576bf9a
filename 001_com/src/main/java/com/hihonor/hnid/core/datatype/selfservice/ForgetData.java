/*
 * Builds the self-service request for the forgotten-password page. The constructor prefers the
 * cached account's site and joins the AMW server base, the site's forget path and the common
 * parameters into the request URL, storing the device language. buildRequestUrl extends the
 * parent's URL with language, a fixed scene id, nonce, login channel and client type, and ends
 * with the source scene id. Parcelling goes through SelfServiceData.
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
 * Class for forget data
 */

public class ForgetData extends SelfServiceData {
    /**
     * Creator of ForgetData
     */
    public static final Parcelable.Creator<ForgetData> CREATOR = new Parcelable.Creator<ForgetData>() {
        @Override
        public ForgetData createFromParcel(Parcel in) {
            ForgetData data = new ForgetData();
            // Reads fields in the parent's parcel order.
            SelfServiceData.readFromParcel(data, in);
            return data;
        }

        @Override
        public ForgetData[] newArray(int size) {
            return new ForgetData[size];
        }
    };

    /**
     * ForgetData
     */
    public ForgetData() {
    }

    /**
     * Static factory equal to the three-argument constructor.
     */
    public static ForgetData create(Context ctx, String requestKey, int siteId) {
        return new ForgetData(ctx, requestKey, siteId);
    }

    /**
     * ForgetData
     * @param ctx Context
     * @param requestKey String
     * @param siteId siteID
     */
    public ForgetData(Context ctx, String requestKey, int siteId) {
        super(ctx, requestKey);
        HnAccount account = HnIDMemCache.getInstance(ctx).getHnAccount();

        // A cached account overrides siteId; user id and name are not copied in this class.
        if (account != null) {
            siteId = account.getSiteIdByAccount();
        }

        StringBuffer sb = new StringBuffer(String.valueOf(SiteCountryDataManager.getInstance().getAMWServerUrlBySiteID(siteId)));
        sb.append(HnVersionManagerBuilder.getInstance().getForgetByIDUrl(siteId));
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
        // The scene id is fixed at "1" here rather than read from the stored scene, which this
        // class never sets.
        appendStringParam(sb, "sceneID", "1");
        appendStringParam(sb, "clientNonce", getClientNonce());
        appendStringParam(sb, "loginChannel", getLoginChannel());
        appendIntParam(sb, "reqClientType", getReqClientType());
        // srcScenID closes the query and is appended raw, taking whatever value was set on the
        // parent.
        sb.append("srcScenID").append("=").append(getSrcScenID());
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
        // No fields of its own, so the parent's write is everything.
        super.writeToParcel(dest, flags);
    }
}
