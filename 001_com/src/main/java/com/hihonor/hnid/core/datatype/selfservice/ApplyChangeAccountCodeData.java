/*
 * Builds the self-service request for the change-account page. The constructor chooses the site,
 * preferring the site of the cached signed-in account. It then joins the AMW server base for that
 * site, a versioned page path and the common parameters into the request URL, and stores the
 * device language beside it. buildRequestUrl later adds language, nonce, login channel, scene and
 * client type after whatever the parent produces. Parcelling carries only parent state: the
 * creator fills a blank instance through SelfServiceData.readFromParcel, and writeToParcel hands
 * straight to the parent.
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
 * Class for apply change account
 */
public class ApplyChangeAccountCodeData extends SelfServiceData {
    /**
     * Creator of ApplyChangeAccountCodeData
     */
    public static final Parcelable.Creator<ApplyChangeAccountCodeData> CREATOR = new Parcelable.Creator<ApplyChangeAccountCodeData>() {
        @Override
        public ApplyChangeAccountCodeData createFromParcel(Parcel in) {
            ApplyChangeAccountCodeData data = new ApplyChangeAccountCodeData();
            // Reads back what SelfServiceData.writeToParcel wrote, so the two must keep the same
            // field order.
            SelfServiceData.readFromParcel(data, in);
            return data;
        }

        @Override
        public ApplyChangeAccountCodeData[] newArray(int size) {
            return new ApplyChangeAccountCodeData[size];
        }
    };

    /**
     * ApplyChangeAccountCodeData
     */
    public ApplyChangeAccountCodeData() {
    }

    /**
     * Static factory that gives the same result as the four-argument constructor.
     */
    public static ApplyChangeAccountCodeData create(Context ctx, String requestKey, int siteId, String sceneId) {
        return new ApplyChangeAccountCodeData(ctx, requestKey, siteId, sceneId);
    }

    /**
     * ApplyChangeAccountCodeData
     * @param ctx Context
     * @param requestKey String
     * @param siteId siteID
     * @param sceneId sceneID
     */
    public ApplyChangeAccountCodeData(Context ctx, String requestKey, int siteId, String sceneId) {
        super(ctx, requestKey);
        setSceneID(sceneId);
        HnAccount account = HnIDMemCache.getInstance(ctx).getHnAccount();

        // A cached account wins over the caller's siteId, so the argument only counts when nobody
        // is signed in.
        if (account != null) {
            siteId = account.getSiteIdByAccount();
        }

        // String.valueOf turns a null server base into the text "null" instead of throwing.
        StringBuffer sb = new StringBuffer(String.valueOf(SiteCountryDataManager.getInstance().getAMWServerUrlBySiteID(siteId)));
        sb.append(HnVersionManagerBuilder.getInstance().getApplyChangeAccountUrl(siteId));
        // The account is passed to the common parameters even when it is null.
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
        appendStringParam(sb, "sceneID", getSceneID());
        // reqClientType is written by hand as the final pair, with nothing appended after it.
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
        // The class keeps no fields of its own, so the parent's write is the whole payload.
        super.writeToParcel(dest, flags);
    }
}
