/*
 * Updates a user's agreement records in two server calls driven by the stored request values.
 * executeUseCase keeps the values in a field that every helper reads, then sendAgrsRequest derives
 * a list of agreement ids and queues an AgreementRequest. When that succeeds, AgrsCallback picks
 * the versions for a site-and-country key from the "new_agrs" list and may place the supplied
 * account in HnIDMemCache. updateUserAgrs then marks some versions as "ignore" and queues an
 * UpdateUserAgrsRequest, whose result ForwardingCallback relays to the use-case callback. A
 * failure in either call goes to onError.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.AgreementRequest;
import com.ixdario.fido.asmapi.UpdateUserAgrsRequest;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.datatype.AgreementVersion;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UpdateUserAgrsCase extends UseCase<UpdateUserAgrsCase.RequestValues> {
    /**
     * Set by executeUseCase and read by every helper below, including the callbacks, so those
     * helpers must only run after executeUseCase has stored it.
     */
    public RequestValues requestValues;

    @Override
    public void executeUseCase(RequestValues requestValues) {
        this.requestValues = requestValues;
        sendAgrsRequest();
    }

    public void sendAgrsRequest() {
        String[] checkedAgrsIds = getAgrsIds();
        AgreementRequest request = new AgreementRequest(mContext, checkedAgrsIds,
                RequestValues.getCountryCode(requestValues));
        // Applies the site id, domain and choose-account flag from the request values. The second
        // request uses the same routine, so both calls target the same site.
        setRequestDomain(request);
        // A supplied account is attached to the task. Without one, the task is built with no
        // account added.
        if (RequestValues.getCacheHnAccount(requestValues) != null) {
            RequestAgent.get(mContext).addTask(
                new RequestTask.Builder(mContext, request, new AgrsCallback(mContext))
                    .addHnAccount(RequestValues.getCacheHnAccount(requestValues))
                    .build());
        } else {
            RequestAgent.get(mContext).addTask(
                new RequestTask.Builder(mContext, request, new AgrsCallback(mContext)).build());
        }
    }

    /**
     * Handles the agreement query. Success starts the update request instead of reporting to the
     * caller, so the use-case callback hears only the update's result or a failure from either
     * call.
     */
    public class AgrsCallback extends RequestCallback {
        public AgrsCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle result) {
            ArrayList<AgreementVersion> versionList = result.getParcelableArrayList("new_agrs");
            // The key has the form built by buildAgrsKey, for example "1-de" for site 1 and
            // country code "DE". It selects which versions getfileArgsVersion returns.
            String key = getAgrsKey(UpdateUserAgrsCase.this, RequestValues.getSiteId(requestValues));
            AgreementVersion[] newAgrsVersion = AgreementVersion.getfileArgsVersion(versionList, key);
            // The supplied account is stored in HnIDMemCache only when no cached account exists
            // yet, so an account already cached is never replaced. This happens before the update
            // request is queued.
            if (HnIDMemCache.getInstance(mContext).getCachedHnAccount() == null
                    && RequestValues.getCacheHnAccount(requestValues) != null) {
                HnIDMemCache.getInstance(mContext).setCachedHnAccount(RequestValues.getCacheHnAccount(requestValues));
            }
            doUpdateUserAgrs(UpdateUserAgrsCase.this, RequestValues.getUserId(requestValues), newAgrsVersion);
        }

        @Override
        public void onFail(Bundle result) {
            getUseCaseCallback().onError(result);
        }
    }

    public static void doUpdateUserAgrs(UpdateUserAgrsCase updateUserAgrsCase, String userId,
            AgreementVersion[] newAgrsVersion) {
        updateUserAgrsCase.updateUserAgrs(userId, newAgrsVersion);
    }

    /**
     * Second step, reached only from AgrsCallback.onSuccess. It filters the versions, builds the
     * update request and queues it with the same domain and account rules as the query.
     */
    public final void updateUserAgrs(String userId, AgreementVersion[] newAgrsVersion) {
        LogX.i("UpdateUserAgrsCase", "updateUserAgrs start.", true);
        // ignoreVersions rewrites entries of newAgrsVersion in place, so the request built next
        // carries the "ignore" marks.
        ignoreVersions(newAgrsVersion);
        HttpRequest request = new UpdateUserAgrsRequest(mContext, userId, newAgrsVersion,
            RequestValues.getGuardianUid(requestValues), RequestValues.getGuardianPwd(requestValues),
            RequestValues.getIdToken(requestValues));
        setRequestDomain(request);
        if (RequestValues.getCacheHnAccount(requestValues) != null) {
            // The use-case callback is fetched now, so ForwardingCallback reports to whichever
            // callback is set at this moment.
            RequestAgent.get(mContext).addTask(
                    new RequestTask.Builder(mContext, request, new ForwardingCallback(mContext, getUseCaseCallback()))
                    .addHnAccount(RequestValues.getCacheHnAccount(requestValues))
                    .build());
        } else {
            RequestAgent.get(mContext).addTask(
                    new RequestTask.Builder(mContext, request, new ForwardingCallback(mContext, getUseCaseCallback()))
                    .build());
        }
    }

    /**
     * Three cases. If the choose-account flag is set, the flag is passed on and only the site id
     * is used, even when a domain exists. An empty domain also uses only the site id. Otherwise
     * both site id and domain are set; for example site 5 with a domain and the flag false uses
     * both.
     */
    public final void setRequestDomain(HttpRequest request) {
        LogX.i("UpdateUserAgrsCase", "setRequestDomain start.", true);
        if (RequestValues.isFromChooseAccount(requestValues)) {
            request.setFromChooseAccount(true);
        }
        if (TextUtils.isEmpty(RequestValues.getSiteDomain(requestValues))
                || RequestValues.isFromChooseAccount(requestValues)) {
            request.setGlobalSiteId(RequestValues.getSiteId(requestValues));
        } else {
            request.setGlobalSiteId(RequestValues.getSiteId(requestValues), RequestValues.getSiteDomain(requestValues));
        }
    }

    /**
     * Returns ids in insertion order with no duplicates, since every add checks contains first.
     * Agree type "1" gives {"7","13"} and "3" gives {"10"} without looking at the version list.
     * Any other type, including null, walks the list.
     */
    public final String[] getAgrsIds() {
        if ("1".equals(RequestValues.getAgreeType(requestValues))) {
            String[] baseAgrsIds = new String[2];
            baseAgrsIds[0] = "7";
            baseAgrsIds[1] = "13";
            return baseAgrsIds;
        }
        if ("3".equals(RequestValues.getAgreeType(requestValues))) {
            return new String[]{"10"};
        }
        // Example for another type with no layout match, an empty guardian uid, consent flag 0 and
        // versions "2" then "0". Version "2" adds 12, 16, 10, 2 through addAllIds, and "0" adds
        // 17, 0 through addSpecialIds, giving [12,16,10,2,17,0].
        ArrayList<String> checkedAgrsIds = new ArrayList<>();
        if (RequestValues.getAgrsVersionList(requestValues) != null) {
            for (AgreementVersion v : (List<AgreementVersion>) RequestValues.getAgrsVersionList(requestValues)) {
                // Null entries are skipped; an empty list yields an empty array.
                if (v == null) {
                    continue;
                }
                String agrsId = v.getId();
                // The layout test depends only on country code and site id, so every version in
                // one call goes down the same branch.
                if (SiteCountryDataManager.isLayoutID1(RequestValues.getCountryCode(requestValues),
                        RequestValues.getSiteId(requestValues))) {
                    addGuardianIds(checkedAgrsIds, agrsId);
                } else {
                    collectIds(checkedAgrsIds, agrsId);
                    addSpecialIds(checkedAgrsIds, agrsId);
                }
            }
        }
        return checkedAgrsIds.toArray(new String[checkedAgrsIds.size()]);
    }

    /**
     * Picks one of three rules. An empty guardian uid with consent flag 1 uses addRegionIds. An
     * empty guardian uid otherwise uses addGdprIds. A non-empty guardian uid adds the four base
     * ids when agrsId is one of them.
     */
    public final void addGuardianIds(ArrayList<String> checkedAgrsIds, String agrsId) {
        if (TextUtils.isEmpty(RequestValues.getGuardianUid(requestValues))
            && 1 == RequestValues.getParentConsentFlag(requestValues)) {
            addRegionIds(checkedAgrsIds, agrsId);
        } else if (TextUtils.isEmpty(RequestValues.getGuardianUid(requestValues))) {
            addGdprIds(checkedAgrsIds, agrsId);
        } else {
            // Example: with a guardian uid, agrsId "13" adds nothing here, while "0" adds 12, 0,
            // 2, 16.
            if (isBaseAgrsId(agrsId)) {
                if (!checkedAgrsIds.contains("12")) {
                    checkedAgrsIds.add("12");
                }
                if (!checkedAgrsIds.contains("0")) {
                    checkedAgrsIds.add("0");
                }
                if (!checkedAgrsIds.contains("2")) {
                    checkedAgrsIds.add("2");
                }
                if (!checkedAgrsIds.contains("16")) {
                    checkedAgrsIds.add("16");
                }
            }
        }
    }

    /**
     * Any id from the seven-id set of isRegionAgrsId adds all seven ids; any other id adds
     * nothing.
     */
    public final void addRegionIds(ArrayList<String> checkedAgrsIds, String agrsId) {
        if (isRegionAgrsId(agrsId)) {
            if (!checkedAgrsIds.contains("12")) {
                checkedAgrsIds.add("12");
            }
            if (!checkedAgrsIds.contains("0")) {
                checkedAgrsIds.add("0");
            }
            if (!checkedAgrsIds.contains("2")) {
                checkedAgrsIds.add("2");
            }
            if (!checkedAgrsIds.contains("16")) {
                checkedAgrsIds.add("16");
            }
            if (!checkedAgrsIds.contains("13")) {
                checkedAgrsIds.add("13");
            }
            if (!checkedAgrsIds.contains("7")) {
                checkedAgrsIds.add("7");
            }
            if (!checkedAgrsIds.contains("10")) {
                checkedAgrsIds.add("10");
            }
        }
    }

    /**
     * Same shape as addRegionIds but over the five ids of isExtendedAgrsId, so "13" or "7" add
     * nothing here.
     */
    public final void addGdprIds(ArrayList<String> checkedAgrsIds, String agrsId) {
        if (isExtendedAgrsId(agrsId)) {
            if (!checkedAgrsIds.contains("12")) {
                checkedAgrsIds.add("12");
            }
            if (!checkedAgrsIds.contains("0")) {
                checkedAgrsIds.add("0");
            }
            if (!checkedAgrsIds.contains("2")) {
                checkedAgrsIds.add("2");
            }
            if (!checkedAgrsIds.contains("16")) {
                checkedAgrsIds.add("16");
            }
            if (!checkedAgrsIds.contains("10")) {
                checkedAgrsIds.add("10");
            }
        }
    }

    /**
     * Used on the non-layout branch. An empty guardian uid selects addDefaultIds, otherwise
     * addCommonIds is used; addSpecialIds then runs for the same id.
     */
    public final void collectIds(ArrayList<String> checkedAgrsIds, String agrsId) {
        if (TextUtils.isEmpty(RequestValues.getGuardianUid(requestValues))) {
            addDefaultIds(checkedAgrsIds, agrsId);
        } else {
            addCommonIds(checkedAgrsIds, agrsId);
        }
    }

    /**
     * "12", "16" or "10" add those three ids. "2" adds them plus "2" through addAllIds. Other ids
     * add nothing.
     */
    public final void addDefaultIds(ArrayList<String> checkedAgrsIds, String agrsId) {
        if ("12".equals(agrsId) || "16".equals(agrsId)
                || "10".equals(agrsId)) {
            if (!checkedAgrsIds.contains("12")) {
                checkedAgrsIds.add("12");
            }
            if (!checkedAgrsIds.contains("16")) {
                checkedAgrsIds.add("16");
            }
            if (!checkedAgrsIds.contains("10")) {
                checkedAgrsIds.add("10");
            }
        } else if ("2".equals(agrsId)) {
            addAllIds(checkedAgrsIds);
        }
    }

    /**
     * With a guardian uid the set is narrower: "12" or "16" add 12 and 16, "2" adds 12, 16 and 2,
     * and "10" is never added here.
     */
    public final void addCommonIds(ArrayList<String> checkedAgrsIds, String agrsId) {
        if ("12".equals(agrsId) || "16".equals(agrsId)) {
            if (!checkedAgrsIds.contains("12")) {
                checkedAgrsIds.add("12");
            }
            if (!checkedAgrsIds.contains("16")) {
                checkedAgrsIds.add("16");
            }
        } else if ("2".equals(agrsId)) {
            if (!checkedAgrsIds.contains("12")) {
                checkedAgrsIds.add("12");
            }
            if (!checkedAgrsIds.contains("16")) {
                checkedAgrsIds.add("16");
            }
            if (!checkedAgrsIds.contains("2")) {
                checkedAgrsIds.add("2");
            }
        }
    }

    /**
     * Runs for every id on the non-layout branch. With an empty guardian uid and consent flag 1,
     * any of 17, 0, 13, 7 adds all four and returns. In every other case only 17 or 0 adds the
     * pair 17, 0.
     */
    public final void addSpecialIds(ArrayList<String> checkedAgrsIds, String agrsId) {
        if (TextUtils.isEmpty(RequestValues.getGuardianUid(requestValues))
                && 1 == RequestValues.getParentConsentFlag(requestValues)) {
            if ("17".equals(agrsId) || "0".equals(agrsId) || "13".equals(agrsId) || "7".equals(agrsId)) {
                if (!checkedAgrsIds.contains("17")) {
                    checkedAgrsIds.add("17");
                }
                if (!checkedAgrsIds.contains("0")) {
                    checkedAgrsIds.add("0");
                }
                if (!checkedAgrsIds.contains("13")) {
                    checkedAgrsIds.add("13");
                }
                if (!checkedAgrsIds.contains("7")) {
                    checkedAgrsIds.add("7");
                }
            }
            return;
        }
        if ("17".equals(agrsId) || "0".equals(agrsId)) {
            if (!checkedAgrsIds.contains("17")) {
                checkedAgrsIds.add("17");
            }
            if (!checkedAgrsIds.contains("0")) {
                checkedAgrsIds.add("0");
            }
        }
    }

    /**
     * The three id sets nest. The base ids are 12, 0, 2, 16; the extended set adds 10; the region
     * set adds 13, 7 and 10.
     */
    public final boolean isBaseAgrsId(String agrsId) {
        return "12".equals(agrsId) || "0".equals(agrsId)
                || "2".equals(agrsId) || "16".equals(agrsId);
    }

    public final boolean isExtendedAgrsId(String agrsId) {
        return "12".equals(agrsId) || "0".equals(agrsId)
                || "2".equals(agrsId) || "16".equals(agrsId)
                || "10".equals(agrsId);
    }

    public final boolean isRegionAgrsId(String agrsId) {
        return "12".equals(agrsId) || "0".equals(agrsId)
                || "2".equals(agrsId) || "16".equals(agrsId)
                || "13".equals(agrsId) || "7".equals(agrsId)
                || "10".equals(agrsId);
    }

    /**
     * Adds 12, 16, 10, 2 in that order, skipping any already present.
     */
    public final void addAllIds(ArrayList<String> checkedAgrsIds) {
        if (!checkedAgrsIds.contains("12")) {
            checkedAgrsIds.add("12");
        }
        if (!checkedAgrsIds.contains("16")) {
            checkedAgrsIds.add("16");
        }
        if (!checkedAgrsIds.contains("10")) {
            checkedAgrsIds.add("10");
        }
        if (!checkedAgrsIds.contains("2")) {
            checkedAgrsIds.add("2");
        }
    }

    /**
     * Only ids that SiteCountryDataManager reports as notice ids are examined. Under either
     * branch, a version with id "10" gets version "ignore" when advert status is not 1. For
     * example, status 0 or -1 marks it ignore, while status 1 keeps its version.
     */
    public final void ignoreVersions(AgreementVersion[] newAgrsVersion) {
        int len = newAgrsVersion.length;
        for (int i = 0; i < len; i++) {
            String id = newAgrsVersion[i].getId();
            if (SiteCountryDataManager.getInstance().isNoticeId(id)) {
                if ("3".equals(RequestValues.getAgreeType(requestValues))) {
                    if ("10".equals(id) && (1 != RequestValues.getAdvertStatus(requestValues))) {
                        newAgrsVersion[i].setVer("ignore");
                    }
                } else {
                    ignoreVersion(newAgrsVersion, id, i);
                }
            }
        }
    }

    /**
     * Checks that the index lies inside the array before writing, then applies the id "10" and
     * advert status rule to that one entry.
     */
    public final void ignoreVersion(AgreementVersion[] newAgrsVersion, String id, int i) {
        if ((i >= 0) && (i < newAgrsVersion.length) && "10".equals(id)
                && (1 != RequestValues.getAdvertStatus(requestValues))) {
            newAgrsVersion[i].setVer("ignore");
        }
    }

    /**
     * Static, so it holds no reference to the use case. It relays the update request's result to
     * the callback given at construction.
     */
    public static class ForwardingCallback extends RequestCallback {
        public UseCaseCallback callback;

        public ForwardingCallback(Context context, UseCase.UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onSuccess(Bundle result) {
            callback.onSuccess(result);
        }

        @Override
        public void onFail(Bundle result) {
            LogX.i("UpdateUserAgrsCase", "updateUserAgrs onFail", true);
            callback.onError(result);
        }
    }

    public static String getAgrsKey(UpdateUserAgrsCase updateUserAgrsCase, int siteId) {
        return updateUserAgrsCase.buildAgrsKey(siteId);
    }

    // Builds "<siteId>-<country code>", falling back to "all" when no country code is known
    public final String buildAgrsKey(int siteId) {
        StringBuilder key = new StringBuilder();
        key.append(siteId).append('-');
        String countryCode = RequestValues.getCountryCode(requestValues);
        if (TextUtils.isEmpty(countryCode)) {
            // Falls back first to the cached account and then to HnIDMemCache's current account. A
            // found account with an empty ISO country code still ends as "all" in the check below.
            // Example: site 2 with no code and no accounts gives "2-all".
            HnAccount account = HnIDMemCache.getInstance(mContext).getCachedHnAccount();
            if (account == null) {
                account = HnIDMemCache.getInstance(mContext).getHnAccount();
            }
            countryCode = (account == null) ? "all" : account.getIsoCountryCode();
        }
        // Lowercasing uses the root locale, so "CN" becomes "cn" whatever the device language.
        key.append(TextUtils.isEmpty(countryCode) ? "all" : countryCode.toLowerCase(Locale.ROOT));
        return key.toString();
    }

    public static final class RequestValues extends UseCase.RequestValues {
        private String mUserId;

        private int mSiteId;

        private String mCountryCode;

        /**
         * Compared with 1 in ignoreVersions; any other value causes id "10" to be marked ignore.
         */
        private int mAdvertStatus = -1;

        private String mAgreeType;

        private String mGuardianUid;

        private String mGuardianPwd;

        /**
         * Only the value 1 changes id selection in addGuardianIds and addSpecialIds.
         */
        private int mParentConsentFlag = 0;

        private String mIdToken;

        private HnAccount mCacheHnAccount;

        /**
         * Created at declaration, so both constructors have a non-null list to fill.
         * getAgrsVersionList hands out this same list.
         */
        private List<AgreementVersion> mAgrsVersionList = new ArrayList<>();

        private String mSiteDomain = "";

        private boolean mFromChooseAccount = false;

        public RequestValues(String userID, int siteID, String countryCode, int advertStatus, String agreeType,
                             String guardianUid, String guardianPwd, int parentConsentFlag,
                             HnAccount account, List<AgreementVersion> agreVersion,
                             String siteDomain, boolean isFromChooseAccount, String idToken) {
            mUserId = userID;
            mSiteId = siteID;
            mCountryCode = countryCode;
            mAdvertStatus = advertStatus;
            mAgreeType = agreeType;
            mGuardianUid = guardianUid;
            mGuardianPwd = guardianPwd;
            mParentConsentFlag = parentConsentFlag;
            mCacheHnAccount = account;
            // Copies the caller's entries into this object's own list, so later changes to the
            // caller's list don't reach it. A null argument leaves the list empty.
            mAgrsVersionList.clear();
            if (agreVersion != null) {
                mAgrsVersionList.addAll(agreVersion);
            }
            mSiteDomain = siteDomain;
            mFromChooseAccount = isFromChooseAccount;
            mIdToken = idToken;
        }

        public static String getUserId(RequestValues values) {
            return values.mUserId;
        }

        public static int getSiteId(RequestValues values) {
            return values.mSiteId;
        }

        public static String getCountryCode(RequestValues values) {
            return values.mCountryCode;
        }

        public static int getAdvertStatus(RequestValues values) {
            return values.mAdvertStatus;
        }

        public static String getAgreeType(RequestValues values) {
            return values.mAgreeType;
        }

        public static String getGuardianUid(RequestValues values) {
            return values.mGuardianUid;
        }

        public static String getGuardianPwd(RequestValues values) {
            return values.mGuardianPwd;
        }

        public static int getParentConsentFlag(RequestValues values) {
            return values.mParentConsentFlag;
        }

        public static List getAgrsVersionList(RequestValues values) {
            return values.mAgrsVersionList;
        }

        public static HnAccount getCacheHnAccount(RequestValues values) {
            return values.mCacheHnAccount;
        }

        public static boolean isFromChooseAccount(RequestValues values) {
            return values.mFromChooseAccount;
        }

        public static String getSiteDomain(RequestValues values) {
            return values.mSiteDomain;
        }

        public static String getIdToken(RequestValues values) {
            return values.mIdToken;
        }

        public static final Parcelable.Creator<RequestValues> CREATOR =
                new Parcelable.Creator<RequestValues>() {
                    public RequestValues createFromParcel(Parcel in) {
                        return new RequestValues(in);
                    }

                    public RequestValues[] newArray(int size) {
                        return new RequestValues[size];
                    }
                };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Write order must match the Parcel constructor exactly. The boolean travels as an
            // int, 1 for true and 0 for false.
            out.writeString(mUserId);
            out.writeInt(mSiteId);
            out.writeString(mCountryCode);
            out.writeInt(mAdvertStatus);
            out.writeString(mAgreeType);
            out.writeString(mGuardianUid);
            out.writeString(mGuardianPwd);
            out.writeInt(mParentConsentFlag);
            out.writeParcelable(mCacheHnAccount, 0);
            out.writeList(mAgrsVersionList);
            out.writeString(mSiteDomain);
            out.writeInt(mFromChooseAccount ? 1 : 0);
            out.writeString(mIdToken);
        }

        public RequestValues(Parcel in) {
            mUserId = in.readString();
            mSiteId = in.readInt();
            mCountryCode = in.readString();
            mAdvertStatus = in.readInt();
            mAgreeType = in.readString();
            mGuardianUid = in.readString();
            mGuardianPwd = in.readString();
            mParentConsentFlag = in.readInt();
            // HnAccount is read with its own class loader and the list with AgreementVersion's, so
            // the parcelable entries can be recreated.
            mCacheHnAccount = in.readParcelable(HnAccount.class.getClassLoader());
            in.readList(mAgrsVersionList, AgreementVersion.class.getClassLoader());
            mSiteDomain = in.readString();
            mFromChooseAccount = in.readInt() != 0;
            mIdToken = in.readString();
        }

    }
}
