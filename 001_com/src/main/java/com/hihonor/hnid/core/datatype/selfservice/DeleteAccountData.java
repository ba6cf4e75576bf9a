/*
 * Builds a two-stage request for account deletion. Each constructor sets a request URL on the CAS
 * server's login path and a target URL on the AMW server's delete-user path, both for the same
 * site and both ending in the common parameters. When there is an account, it also copies the user
 * id and account name. buildRequestUrl returns the login URL, whose service parameter is the
 * URL-encoded result of buildUserAccountParams, which in turn appends parameters to the target
 * URL. The two constructors differ only in whether the account comes from the memory cache or from
 * the caller, plus a log line in the cached case.
 */
package com.hihonor.hnid.core.datatype.selfservice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.HnVersionManagerBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Class for delete account
 */
public class DeleteAccountData extends SelfServiceData {
    private static final String TAG = "DeleteAccountData";

    /**
     * Creator of DeleteAccountData
     */
    public static final Parcelable.Creator<DeleteAccountData> CREATOR = new Parcelable.Creator<DeleteAccountData>() {
        @Override
        public DeleteAccountData createFromParcel(Parcel in) {
            // Reads fields in the same order SelfServiceData.writeToParcel wrote them.
            DeleteAccountData data = new DeleteAccountData();
            SelfServiceData.readFromParcel(data, in);
            return data;
        }

        @Override
        public DeleteAccountData[] newArray(int size) {
            return new DeleteAccountData[size];
        }
    };

    /**
     * DeleteAccountData
     */
    public DeleteAccountData() {
    }

    /**
     * Factory that reads the account from the memory cache.
     */
    public static DeleteAccountData create(Context ctx, String requestKey, int siteId, String sceneId) {
        return new DeleteAccountData(ctx, requestKey, siteId, sceneId);
    }

    /**
     * Factory for callers that already hold an account, which need not be the cached one.
     */
    public static DeleteAccountData createWithAccount(Context ctx, String requestKey, int siteId, String sceneId,
        HnAccount account) {
        return new DeleteAccountData(ctx, requestKey, siteId, sceneId, account);
    }

    /**
     * DeleteAccountData
     * @param context Context
     * @param requestKey String
     * @param siteId siteID
     * @param sceneId sceneID
     */
    public DeleteAccountData(Context context, String requestKey, int siteId, String sceneId) {
        super(context, requestKey);
        setSceneID(sceneId);
        HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
        LogX.i(TAG, TAG, true);

        // When an account is cached, its site replaces siteId and its id and name are stored;
        // otherwise those stay unset and the caller's siteId is used.
        if (account != null) {
            siteId = account.getSiteIdByAccount();
            setUserID(account.getUserIdByAccount());
            setUserAccount(account.getAccountName());
        }

        // Request URL: the CAS base plus the login path for the site.
        StringBuffer sb = new StringBuffer(String.valueOf(SiteCountryDataManager.getInstance().getCASServerUrlBySiteID(siteId)));
        sb.append(HnVersionManagerBuilder.getInstance().getStLoginUrl(siteId));
        sb.append(buildCommonParams(account));
        setRequestUrl(sb.toString());
        setLang(BaseUtil.getLanguageCode(context));
        // The delete page URL is kept as the target URL and is reached later through the service
        // parameter.
        StringBuffer delAccountBaseUrl =
            new StringBuffer(String.valueOf(SiteCountryDataManager.getInstance().getAMWServerUrlBySiteID(siteId)));
        delAccountBaseUrl.append(HnVersionManagerBuilder.getInstance().getDelUserBaseUrl(siteId));
        delAccountBaseUrl.append(buildCommonParams(account));
        setTargetUrl(delAccountBaseUrl.toString());
    }

    /**
     * DeleteAccountData
     * @param context Context
     * @param requestKey String
     * @param siteId siteID
     * @param sceneId sceneID
     * @param account HnAccount
     */
    public DeleteAccountData(Context context, String requestKey, int siteId, String sceneId, HnAccount account) {
        super(context, requestKey);
        setSceneID(sceneId);

        // Here the caller's account decides; a null account leaves the user fields unset and keeps
        // the given siteId.
        if (account != null) {
            siteId = account.getSiteIdByAccount();
            setUserID(account.getUserIdByAccount());
            setUserAccount(account.getAccountName());
        }

        StringBuffer sb = new StringBuffer(String.valueOf(SiteCountryDataManager.getInstance().getCASServerUrlBySiteID(siteId)));
        sb.append(HnVersionManagerBuilder.getInstance().getStLoginUrl(siteId));
        sb.append(buildCommonParams(account));
        setRequestUrl(sb.toString());
        setLang(BaseUtil.getLanguageCode(context));
        StringBuffer delAccountBaseUrl =
            new StringBuffer(String.valueOf(SiteCountryDataManager.getInstance().getAMWServerUrlBySiteID(siteId)));
        delAccountBaseUrl.append(HnVersionManagerBuilder.getInstance().getDelUserBaseUrl(siteId));
        delAccountBaseUrl.append(buildCommonParams(account));
        setTargetUrl(delAccountBaseUrl.toString());
    }

    /**
     * build UserAccountParams
     * @param userAccount String
     * @return String
     */
    public final String buildUserAccountParams(String userAccount) {
        // Starts from the target URL stored by the constructor.
        StringBuffer sb = new StringBuffer(super.getTargetUrl());

        try {
            // Encoding keeps the login URL's own ? & = from splitting this query; for example,
            // "a?b=c" becomes "a%3Fb%3Dc".
            String loginUrlEncoder = URLEncoder.encode(getLoginUrl(), "UTF-8");
            appendStringParam(sb, "lang", getLang());
            appendStringParam(sb, "clientNonce", getClientNonce());
            appendIntParam(sb, "reqClientType", getReqClientType());
            appendStringParam(sb, "loginUrl", loginUrlEncoder);
            appendStringParam(sb, "loginChannel", getLoginChannel());
            // hasUserAccount is appended last and unencoded, exactly as passed in.
            sb.append("hasUserAccount");
            sb.append("=");
            sb.append(userAccount);
        } catch (UnsupportedEncodingException e) {
            LogX.i(TAG, "UnsupportedEncodingException", true);
        }

        return sb.toString();
    }

    /**
     * build RequestUrl
     * @param base String, also sent as the hasUserAccount value of the service url
     * @param path String
     * @param query String
     * @return String
     */
    @Override
    public String buildRequestUrl(String base, String path, String query) {
        // Outer URL: whatever the parent builds from base, path and query.
        StringBuffer sb = new StringBuffer(super.buildRequestUrl(base, path, query));

        try {
            String loginUrlEncoder = URLEncoder.encode(getLoginUrl(), "UTF-8");
            // The whole inner URL is encoded again so it travels as one value, and base is reused
            // as its hasUserAccount value. The loginUrl inside it, already encoded once, gets a
            // second layer; for example, "%3F" becomes "%253F".
            String serviceEncoder = URLEncoder.encode(buildUserAccountParams(base), "UTF-8");
            appendStringParam(sb, "lang", getLang());
            appendStringParam(sb, "clientNonce", getClientNonce());
            appendStringParam(sb, "loginUrl", loginUrlEncoder);
            appendIntParam(sb, "reqClientType", getReqClientType());
            appendStringParam(sb, "loginChannel", getLoginChannel());
            // service is the final pair and holds the encoded delete-page URL.
            sb.append("service");
            sb.append("=");
            sb.append(serviceEncoder);
        } catch (UnsupportedEncodingException e) {
            LogX.i(TAG, "UnsupportedEncodingException", true);
        }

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
        // No fields of its own, so the parent's write is the whole payload.
        super.writeToParcel(dest, flags);
    }
}
