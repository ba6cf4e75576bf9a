/*
 * Updates a user's agreements in two chained requests using guardian credentials. executeUseCase
 * stores the values in a field that every later step reads, then fetchAgreements queues an
 * agreement lookup. On success, AgrsFetchCallback picks the version set for the key from
 * buildAgrsKey and passes it to updateUserAgrs, which rewrites the notice versions through
 * updateVersions and queues the update request. Both requests get their site routing from
 * setRequestDomain and carry the cached account when one is set. A failure of either request goes
 * to the use case callback's onError, and only success of the second request reaches onSuccess.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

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

import com.ixdario.fido.asmapi.AgreementRequest;
import com.ixdario.fido.asmapi.UpdateUserAgrsRequest;

/**
 * Fetches agreement versions and updates the user's agreements with guardian credentials.
 */
public class ParentUpdateUserAgrsCase extends UseCase<ParentUpdateUserAgrsCase.RequestValues> {
    private static final String TAG = "ParentUpdateUserAgrsCase";

    /**
     * This field is shared state set only by executeUseCase; the other methods and
     * AgrsFetchCallback dereference it, so calling them first throws NullPointerException. Because
     * the fetch callback reads it when the response arrives, it sees whatever values were stored
     * last.
     */
    public RequestValues requestValues;

    @Override
    public void executeUseCase(ParentUpdateUserAgrsCase.RequestValues values) {
        requestValues = values;
        fetchAgreements();
    }

    /**
     * Fetches the agreement versions; the result is used to update the user's agreements.
     */
    public void fetchAgreements() {
        // These two IDs are sent as given, together with the request's country code, which may be
        // null or empty here.
        String[] searchContent = {
                "7",
                "13",
        };
        AgreementRequest baseRequest = new AgreementRequest(mContext, searchContent, requestValues.mCountryCode);
        // Routing must be set before the task is queued, because the request is handed to the
        // agent right after.
        setRequestDomain(baseRequest);
        // With a cached account the task is tagged with it; otherwise the task is queued without
        // any account.
        if (requestValues.mCacheHnAccount != null) {
            RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, baseRequest,
                    new ParentUpdateUserAgrsCase.AgrsFetchCallback(mContext)).addHnAccount(requestValues.mCacheHnAccount)
                    .build());
        } else {
            RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, baseRequest,
                    new ParentUpdateUserAgrsCase.AgrsFetchCallback(mContext)).build());
        }
    }

    /**
     * The key is "<siteId>-<country in lower case>". The country comes from, in order: the
     * request, the cached account, the current account, then "all". For example, site 1 with "CN"
     * gives "1-cn". An account whose ISO code is empty also gives "all". Lowercasing uses the
     * root locale.
     */
    public final String buildAgrsKey(int siteId) {
        String countryCode = requestValues.mCountryCode;
        if (TextUtils.isEmpty(countryCode)) {
            HnAccount account = HnIDMemCache.getInstance(mContext).getCachedHnAccount();
            if (account == null) {
                account = HnIDMemCache.getInstance(mContext).getHnAccount();
            }
            if (account == null) {
                countryCode = "all";
            } else {
                countryCode = account.getIsoCountryCode();
            }
        }
        return siteId + "-"
                + (TextUtils.isEmpty(countryCode) ? "all" : countryCode).toLowerCase(Locale.ROOT);
    }

    /**
     * An index outside the array is ignored. ID "10" gets "ignore" unless the advert status is
     * exactly 1; with the default of -1 or with 0 it is ignored. Any other ID gets the version
     * stored for the request's site and its own country code, not the fallback that buildAgrsKey
     * uses.
     */
    public final void updateVersion(AgreementVersion[] agreements, String id, int index) {
        if (index < 0 || index >= agreements.length) {
            return;
        }
        if ("10".equals(id) && 1 != requestValues.mAdvertStatus) {
            agreements[index].setVer("ignore");
        } else {
            agreements[index].setVer(SiteCountryDataManager.getInstance()
                    .getVersion(id, requestValues.mSiteId, requestValues.mCountryCode));
        }
    }

    /**
     * Only IDs accepted by isNoticeId are rewritten, and the others keep their fetched version.
     * Inside this loop the index is always in range, so both branches apply the same "10" and
     * advert-status rule. A null array throws NullPointerException.
     */
    public final void updateVersions(AgreementVersion[] agreements) {
        int length = agreements.length;
        for (int index = 0; index < length; index++) {
            String id = agreements[index].getId();
            if (!SiteCountryDataManager.getInstance().isNoticeId(id)) {
                continue;
            }
            if ("3".equals(requestValues.mAgreeType)) {
                if ("10".equals(id) && 1 != requestValues.mAdvertStatus) {
                    agreements[index].setVer("ignore");
                } else {
                    agreements[index].setVer(SiteCountryDataManager.getInstance()
                            .getVersion(id, requestValues.mSiteId, requestValues.mCountryCode));
                }
            } else {
                updateVersion(agreements, id, index);
            }
        }
    }

    /**
     * As an inner class, this callback reads the outer requestValues when the response arrives,
     * not when the request was queued.
     */
    public class AgrsFetchCallback extends RequestCallback {
        @Override
        public void onSuccess(Bundle bundle) {
            // The success bundle must carry the fetched list under "new_agrs"; getfileArgsVersion
            // then selects the entries for the site and country key, for example "1-cn".
            ArrayList<AgreementVersion> agrsList = bundle.getParcelableArrayList("new_agrs");
            AgreementVersion[] fileArgrs = AgreementVersion.getfileArgsVersion(
                    agrsList, buildAgrsKey(requestValues.mSiteId));
            updateUserAgrs(requestValues.mUserId, fileArgrs);
        }

        public AgrsFetchCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            // On a fetch failure the update request is never sent, and the lookup's error bundle
            // becomes the use case error.
            getUseCaseCallback().onError(bundle);
        }
    }

    /**
     * The array is changed in place by updateVersions before it is sent, so the caller's array
     * holds the rewritten versions.
     */
    public final void updateUserAgrs(String userId, final AgreementVersion[] agrs) {
        LogX.i(TAG, "updateUserAgrs start.", true);
        updateVersions(agrs);
        UpdateUserAgrsRequest baseRequest = new UpdateUserAgrsRequest(mContext, userId, agrs,
                requestValues.mGuardianUid, requestValues.mGuardianPwd);
        setRequestDomain(baseRequest);
        if (requestValues.mCacheHnAccount != null) {
            RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, baseRequest,
                    new ParentUpdateUserAgrsCase.UpdateAgrsCallback(mContext, getUseCaseCallback()))
                    .addHnAccount(requestValues.mCacheHnAccount).build());
        } else {
            RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, baseRequest,
                    new ParentUpdateUserAgrsCase.UpdateAgrsCallback(mContext, getUseCaseCallback())).build());
        }
    }

    /**
     * This class is static and has no link to the outer use case, so it keeps the callback passed
     * to it and reports both outcomes there.
     */
    public static class UpdateAgrsCallback extends RequestCallback {
        public UseCaseCallback callback;

        public UpdateAgrsCallback(Context context, UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            callback.onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i(TAG, "updateUserAgrs onFail", true);
            callback.onError(bundle);
        }
    }

    /**
     * When the flow comes from the account chooser, the request is flagged and any site domain is
     * ignored. Otherwise a non-empty domain is used with the site ID; for example, domain "" or
     * null with the flag false gives the call with the site ID only.
     */
    public final void setRequestDomain(HttpRequest request) {
        LogX.i(TAG, "setRequestDomain start.", true);
        if (requestValues.mFromChooseAccount) {
            //通过选择账号页面进入的，不需要切站点
            request.setFromChooseAccount(true);
        }
        if (!TextUtils.isEmpty(requestValues.mSiteDomain) && !requestValues.mFromChooseAccount) {
            request.setGlobalSiteId(requestValues.mSiteId, requestValues.mSiteDomain);
        } else {
            request.setGlobalSiteId(requestValues.mSiteId);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel in) {
                return new RequestValues(in);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };

        private String mUserId;

        private int mSiteId;

        private String mCountryCode;

        /**
         * The default of -1 means the notice with ID "10" is set to "ignore" unless a caller
         * passes 1.
         */
        private int mAdvertStatus = -1;

        private String mAgreeType;

        private String mGuardianUid;

        private String mGuardianPwd;

        private int mParentConsentFlag = 0;

        private HnAccount mCacheHnAccount;

        /**
         * The constructor copies the given list into this one, so later changes to the caller's
         * list do not show here, and a null list leaves it empty.
         */
        private List<AgreementVersion> mAgrsVersionList = new ArrayList<AgreementVersion>();

        private String mSiteDomain = "";

        private boolean mFromChooseAccount = false;

        /**
         * Creates the request values for updating the user's agreements.
         */
        public RequestValues(String userId, int global, String countryCode, int advertStatus, String agreeType,
                String guardianUid, String guardianPwd, int parentConsentFlag, HnAccount cacheAccount,
                List<AgreementVersion> agrs, String siteDomain, boolean fromChooseAccount) {
            mUserId = userId;
            mSiteId = global;
            mCountryCode = countryCode;
            mAdvertStatus = advertStatus;
            mAgreeType = agreeType;
            mGuardianUid = guardianUid;
            mGuardianPwd = guardianPwd;
            mParentConsentFlag = parentConsentFlag;
            mCacheHnAccount = cacheAccount;
            mAgrsVersionList.clear();
            if (agrs != null) {
                mAgrsVersionList.addAll(agrs);
            }

            mSiteDomain = siteDomain;
            mFromChooseAccount = fromChooseAccount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order written here must match the reads in the Parcel constructor exactly.
            // The boolean is written as 1 or 0 because it is stored as an int.
            dest.writeString(mUserId);
            dest.writeInt(mSiteId);
            dest.writeString(mCountryCode);
            dest.writeInt(mAdvertStatus);
            dest.writeString(mAgreeType);
            dest.writeString(mGuardianUid);
            dest.writeString(mGuardianPwd);
            dest.writeInt(mParentConsentFlag);
            dest.writeParcelable(mCacheHnAccount, 0);
            dest.writeList(mAgrsVersionList);
            dest.writeString(mSiteDomain);
            dest.writeInt(mFromChooseAccount ? 1 : 0);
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
            mCacheHnAccount = in.readParcelable(HnAccount.class.getClassLoader());
            // readList fills the list created at field initialisation, so the rebuilt values hold
            // their own list.
            in.readList(mAgrsVersionList, AgreementVersion.class.getClassLoader());
            mSiteDomain = in.readString();
            // Any non-zero value reads back as true, which matches the 1 written for true.
            mFromChooseAccount = in.readInt() != 0;
        }
    }
}
