/*
 * Builds the self-service request for the page shown when a user runs into a problem. The
 * constructor prefers the cached account's site and copies its user id and account name. It then
 * joins the AMW server base, the site's problem-page path and the common parameters into the
 * request URL, and stores the device language. buildRequestUrl extends the parent's URL with
 * language, nonce, login channel and client type, and ends with a fixed feedback flag. Parcelling
 * is delegated to SelfServiceData in both directions.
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

import java.util.HashMap;

/**
 * Class EncounterProblemData for saving the data for the problem faced
 */

public class EncounterProblemData extends SelfServiceData {
    /**
     * Creator of EncounterProblemData
     */
    public static final Parcelable.Creator<EncounterProblemData> CREATOR = new Parcelable.Creator<EncounterProblemData>() {
        @Override
        public EncounterProblemData createFromParcel(Parcel in) {
            EncounterProblemData data = new EncounterProblemData();
            // Reads fields in the order SelfServiceData.writeToParcel wrote them.
            SelfServiceData.readFromParcel(data, in);
            return data;
        }

        @Override
        public EncounterProblemData[] newArray(int size) {
            return new EncounterProblemData[size];
        }
    };

    /**
     * Flag value for showing the feedback entry.
     */
    private static final String DISPLAY_FEEDBACK = "1";

    /**
     * Flag value for hiding the feedback entry.
     */
    private static final String HIDE_FEEDBACK = "0";

    /**
     * Maps lowercase language tags to page language codes. Keys ending in a bare hyphen carry no
     * region; for example, "zh-" maps to "zh-cn", while "zh-hant-hk" maps to "zh-hk".
     */
    private static final HashMap<String, String> LANG_MAP = new HashMap<String, String>();
    static {
        LANG_MAP.put("bo-", "bo-cn");
        LANG_MAP.put("ug-", "ug-cn");
        LANG_MAP.put("zh-hans-",       "zh-cn");
        LANG_MAP.put("zh-hant-",       "zh-tw");
        LANG_MAP.put("zh-hans-sg",     "zh-cn");
        LANG_MAP.put("zh-hans-mo",     "zh-cn");
        LANG_MAP.put("zh-hans-hk",     "zh-cn");
        LANG_MAP.put("zh-hans-cn",     "zh-cn");
        LANG_MAP.put("zh-hant-mo",     "zh-hk");
        LANG_MAP.put("zh-hant-hk",     "zh-hk");
        LANG_MAP.put("zh-hant-tw",     "zh-tw");

        // Generic Chinese and English entries follow the script-specific ones; in a HashMap,
        // insertion order has no effect on lookup.
        LANG_MAP.put("zh-",            "zh-cn");
        LANG_MAP.put("zh-tw",          "zh-tw");
        LANG_MAP.put("en-",            "en-us");
    }

    /**
     * EncounterProblemData
     */
    public EncounterProblemData() {

    }

    /**
     * Static factory equal to the four-argument constructor.
     */
    public static EncounterProblemData create(Context ctx, String requestKey, int siteId, String sceneId) {
        return new EncounterProblemData(ctx, requestKey, siteId, sceneId);
    }

    /**
     * EncounterProblemData
     * @param ctx Context
     * @param requestKey String
     * @param siteId siteID
     * @param sceneId sceneID
     */
    public EncounterProblemData(Context ctx, String requestKey, int siteId, String sceneId) {
        super(ctx, requestKey);
        setSceneID(sceneId);
        HnAccount account = HnIDMemCache.getInstance(ctx).getHnAccount();

        // A cached account overrides siteId and supplies the user id and name; with none, the
        // caller's siteId is used.
        if (account != null) {
            siteId = account.getSiteIdByAccount();
            setUserID(account.getUserIdByAccount());
            setUserAccount(account.getAccountName());
        }

        StringBuffer sb = new StringBuffer(String.valueOf(SiteCountryDataManager.getInstance().getAMWServerUrlBySiteID(siteId)));
        sb.append(HnVersionManagerBuilder.getInstance().getEncounterProblemBaseUrl(siteId));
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
        appendIntParam(sb, "reqClientType", getReqClientType());
        // Always sends isDisplayFeedBack=0, the same value as HIDE_FEEDBACK, as the closing pair.
        sb.append("isDisplayFeedBack").append("=").append("0");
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
        // The parent's write is the full payload.
        super.writeToParcel(dest, flags);
    }
}
