/*
 * Runs a two-step agreement update for one user. executeUseCase stores the request values, and
 * queryUserAgrs then fetches the agreement list for ids "7" and "13". QueryUserAgrsCallback turns
 * the "new_agrs" result into an AgreementVersion array and hands it to updateUserAgrs.
 * updateUserAgrs rewrites the versions of notice agreements through updateVersions and sends an
 * UpdateAgreementRequest, whose result reaches the use case callback through
 * UpdateUserAgrsCallback. Both requests get their site settings from setRequestDomain and carry
 * the account only when one is set. mRequestValues is the state every step reads, so
 * executeUseCase must set it before any other method runs.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.datatype.AgreementVersion;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;

import internal.shared.core.data.remote.http.request.UpdateAgreementRequest;
import internal.shared.core.data.remote.http.request.AgrsListRequest;
import internal.shared.app.usecase.ParentUpdateRequestValuesCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ParentUpdateUserAgrsCase extends UseCase<ParentUpdateUserAgrsCase.RequestValues> {
    /**
     * Set by executeUseCase and read again by the callbacks when each response arrives, so a
     * second execution before the first response makes the pending callback see the newer values.
     */
    public RequestValues mRequestValues;

    // Static bridges used by the request callbacks.
    public static void updateUserAgrsFor(ParentUpdateUserAgrsCase useCase, String userName, AgreementVersion[] vers) {
        useCase.updateUserAgrs(userName, vers);
    }

    /**
     * Lets QueryUserAgrsCallback build the key for the site id held in mRequestValues, e.g. site 5
     * with country "DE" gives "5-de".
     */
    public static String buildCacheKeyFor(ParentUpdateUserAgrsCase useCase, int siteId) {
        return useCase.buildCacheKey(siteId);
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new ParentUpdateRequestValuesCreator();
        /**
         * Holds the constructor's own list, which is cleared before the caller's entries are
         * added, so a null argument leaves it empty rather than null.
         */
        public List<AgreementVersion> agreementVersions = new ArrayList();
        public HwAccount mAccount;
        public String mBackupDomain;
        public String mCountryCode;
        /**
         * Defaults to empty, and an empty code makes setRequestDomain pass only the site id.
         */
        public String mGlobalSiteCode = "";
        public boolean mIsFromChooseAccount = false;
        public int mMode = 0;
        public int mNoticeFlag = -1;
        public String mPrimaryDomain;
        public String mRequestType;
        public int mSiteId;
        public String userName;

        /**
         * Takes every field at once; the Parcel constructor below must rebuild this same state.
         */
        public RequestValues(String userName, int siteId, String countryCode, int noticeFlag, String requestType,
                String primaryDomain, String backupDomain, int mode, HwAccount account,
                List<AgreementVersion> agreementVersions, String globalSiteCode, boolean isFromChooseAccount) {
            this.userName = userName;
            this.mSiteId = siteId;
            this.mCountryCode = countryCode;
            this.mNoticeFlag = noticeFlag;
            this.mRequestType = requestType;
            this.mPrimaryDomain = primaryDomain;
            this.mBackupDomain = backupDomain;
            this.mMode = mode;
            this.mAccount = account;
            this.agreementVersions.clear();
            if (agreementVersions != null) {
                this.agreementVersions.addAll(agreementVersions);
            }
            this.mGlobalSiteCode = globalSiteCode;
            this.mIsFromChooseAccount = isFromChooseAccount;
        }

        public static String getCountryCode(RequestValues requestValues) {
            return requestValues.mCountryCode;
        }

        public static HwAccount getAccount(RequestValues requestValues) {
            return requestValues.mAccount;
        }

        public static String getUserName(RequestValues requestValues) {
            return requestValues.userName;
        }

        public static boolean isFromChooseAccount(RequestValues requestValues) {
            return requestValues.mIsFromChooseAccount;
        }

        public static String getGlobalSiteCode(RequestValues requestValues) {
            return requestValues.mGlobalSiteCode;
        }

        public static int getSiteId(RequestValues requestValues) {
            return requestValues.mSiteId;
        }

        public static String getPrimaryDomain(RequestValues requestValues) {
            return requestValues.mPrimaryDomain;
        }

        public static String getBackupDomain(RequestValues requestValues) {
            return requestValues.mBackupDomain;
        }

        public static int getMode(RequestValues requestValues) {
            return requestValues.mMode;
        }

        public static String getRequestType(RequestValues requestValues) {
            return requestValues.mRequestType;
        }

        /**
         * The field order here must match the Parcel constructor exactly, because Parcel reads
         * values back by position; a new field has to be added at the same place in both. The
         * boolean is stored as an int, 1 for true and 0 for false.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.userName);
            dest.writeInt(this.mSiteId);
            dest.writeString(this.mCountryCode);
            dest.writeInt(this.mNoticeFlag);
            dest.writeString(this.mRequestType);
            dest.writeString(this.mPrimaryDomain);
            dest.writeString(this.mBackupDomain);
            dest.writeInt(this.mMode);
            dest.writeParcelable(this.mAccount, 0);
            dest.writeList(this.agreementVersions);
            dest.writeString(this.mGlobalSiteCode);
            dest.writeInt(this.mIsFromChooseAccount ? 1 : 0);
        }

        public RequestValues(Parcel in) {
            this.userName = in.readString();
            this.mSiteId = in.readInt();
            this.mCountryCode = in.readString();
            this.mNoticeFlag = in.readInt();
            this.mRequestType = in.readString();
            this.mPrimaryDomain = in.readString();
            this.mBackupDomain = in.readString();
            this.mMode = in.readInt();
            this.mAccount = (HwAccount) in.readParcelable(HwAccount.class.getClassLoader());
            // readList appends into the list created by the field initializer, and the
            // AgreementVersion class loader is needed to recreate the parcelable elements.
            in.readList(this.agreementVersions, AgreementVersion.class.getClassLoader());
            this.mGlobalSiteCode = in.readString();
            // Any nonzero int reads back as true, which matches the 1 or 0 written by
            // writeToParcel.
            this.mIsFromChooseAccount = in.readInt() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Static, so it holds no reference to the use case; it reports only to the UseCaseCallback
     * that updateUserAgrs passed in when it created it.
     */
    static class UpdateUserAgrsCallback extends RequestCallback {
        public UseCaseCallback callback;

        public UpdateUserAgrsCallback(Context context, UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        public void onSuccess(Bundle bundle) {
            this.callback.onSuccess(bundle);
        }

        public void onFail(Bundle errBundle) {
            LogX.i("ParentUpdateUserAgrsCase", "updateUserAgrs onFail", true);
            this.callback.onError(errBundle);
        }
    }

    /**
     * Inner class, so it reads the enclosing case's mRequestValues at the moment the response
     * arrives rather than copying them when the request is sent.
     */
    class QueryUserAgrsCallback extends RequestCallback {
        public QueryUserAgrsCallback(Context context) {
            super(context);
        }

        public void onSuccess(Bundle bundle) {
            // Reads the "new_agrs" parcelable list from the response and converts it with
            // getfileArgsVersion using the site's cache key. It then starts the second request for
            // the stored user name. If the first request fails, onFail below ends the case and no
            // update request is sent.
            ParentUpdateUserAgrsCase.updateUserAgrsFor(ParentUpdateUserAgrsCase.this, ParentUpdateUserAgrsCase.RequestValues.getUserName(ParentUpdateUserAgrsCase.this.mRequestValues), AgreementVersion.getfileArgsVersion(bundle.getParcelableArrayList("new_agrs"), buildCacheKeyFor(ParentUpdateUserAgrsCase.this, ParentUpdateUserAgrsCase.RequestValues.getSiteId(ParentUpdateUserAgrsCase.this.mRequestValues))));
        }

        public void onFail(Bundle errBundle) {
            ParentUpdateUserAgrsCase.this.getUseCaseCallback().onError(errBundle);
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        this.mRequestValues = requestValues;
        queryUserAgrs();
    }

    public void queryUserAgrs() {
        // Asks for agreement ids "7" and "13" for the country in the request values;
        // setRequestDomain must run before the task is queued so that the site settings are on the
        // request.
        AgrsListRequest httpRequest = new AgrsListRequest(this.mContext, new String[]{"7", "13"}, RequestValues.getCountryCode(this.mRequestValues));
        setRequestDomain(httpRequest);
        // The account is attached to the task only when one was given; otherwise the same request
        // is queued without one.
        if (RequestValues.getAccount(this.mRequestValues) != null) {
            RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, httpRequest, new QueryUserAgrsCallback(this.mContext)).addHwAccount(RequestValues.getAccount(this.mRequestValues)).build());
        } else {
            RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, httpRequest, new QueryUserAgrsCallback(this.mContext)).build());
        }
    }

    /**
     * The choose-account flag takes precedence over the global site code: when the flag is true or
     * the code is empty, only the site id is set. Example: site 1, code "CN" and flag false gives
     * setGlobalSiteId(1, "CN"); the same values with the flag set give setGlobalSiteId(1).
     */
    public final void setRequestDomain(HttpRequest httpRequest) {
        LogX.i("ParentUpdateUserAgrsCase", "setRequestDomain start.", true);
        if (RequestValues.isFromChooseAccount(this.mRequestValues)) {
            httpRequest.setFromChooseAccount(true);
        }
        if (TextUtils.isEmpty(RequestValues.getGlobalSiteCode(this.mRequestValues)) || RequestValues.isFromChooseAccount(this.mRequestValues)) {
            httpRequest.setGlobalSiteId(RequestValues.getSiteId(this.mRequestValues));
        } else {
            httpRequest.setGlobalSiteId(RequestValues.getSiteId(this.mRequestValues), RequestValues.getGlobalSiteCode(this.mRequestValues));
        }
    }

    public final void updateUserAgrs(String userName, AgreementVersion[] vers) {
        LogX.i("ParentUpdateUserAgrsCase", "updateUserAgrs start.", true);
        // The versions are rewritten in place before the request is built, so the request is
        // created from the adjusted array.
        updateVersions(vers);
        // The primary and backup domains from the request values go only to this update request,
        // not to the list query.
        UpdateAgreementRequest request2 = new UpdateAgreementRequest(this.mContext, userName, vers, RequestValues.getPrimaryDomain(this.mRequestValues), RequestValues.getBackupDomain(this.mRequestValues));
        setRequestDomain(request2);
        if (RequestValues.getAccount(this.mRequestValues) != null) {
            RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, request2, new UpdateUserAgrsCallback(this.mContext, getUseCaseCallback())).addHwAccount(RequestValues.getAccount(this.mRequestValues)).build());
        } else {
            RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, request2, new UpdateUserAgrsCallback(this.mContext, getUseCaseCallback())).build());
        }
    }

    /**
     * Builds "siteId-country" in lower case. The country comes from the request values. When that
     * is empty, it falls back to the cached account, then to the current account. It becomes "all"
     * when neither account exists or the account has no country. Examples: site 3 with "FR" gives
     * "3-fr"; site 3 with no country and no account gives "3-all".
     */
    public final String buildCacheKey(int siteId) {
        String iso = RequestValues.getCountryCode(this.mRequestValues);
        HwAccount loginAccount;
        if (TextUtils.isEmpty(iso)) {
            loginAccount = HwIDMemCache.getInstance(this.mContext).getCachedHwAccount();
            if (loginAccount == null) {
                loginAccount = HwIDMemCache.getInstance(this.mContext).getHwAccount();
            }
            if (loginAccount == null) {
                iso = "all";
            } else {
                iso = loginAccount.getIsoCountryCode();
            }
        }
        // Locale.ROOT keeps the lowercasing independent of the device locale, so the same inputs
        // give the same key on every device.
        return siteId + "-" + (TextUtils.isEmpty(iso) ? "all" : iso).toLowerCase(Locale.ROOT);
    }

    /**
     * Does nothing for an index outside the array. For id "10" the version becomes "ignore" unless
     * mode is 1; any other id gets the version SiteCountryDataManager reports for the site and
     * country.
     */
    public final void updateVersionAt(AgreementVersion[] vers, String id, int i) {
        if (i >= 0 && i < vers.length) {
            if ("10".equals(id) && 1 != RequestValues.getMode(this.mRequestValues)) {
                vers[i].setVer("ignore");
            } else {
                vers[i].setVer(SiteCountryDataManager.getInstance().getVersion(id, RequestValues.getSiteId(this.mRequestValues), RequestValues.getCountryCode(this.mRequestValues)));
            }
        }
    }

    /**
     * Changes only entries whose id SiteCountryDataManager accepts as a notice id; all others keep
     * the version they arrived with. Requests of type "3" apply the rule inline, and other types
     * go through updateVersionAt. Example: mode 0 with id "10" becomes "ignore", while mode 1 with
     * id "10" gets the looked-up version.
     */
    public final void updateVersions(AgreementVersion[] vers) {
        int len = vers.length;
        for (int i = 0; i < len; i++) {
            String id = vers[i].getId();
            if (SiteCountryDataManager.getInstance().isNoticeId(id)) {
                if ("3".equals(RequestValues.getRequestType(this.mRequestValues))) {
                    if ("10".equals(id) && 1 != RequestValues.getMode(this.mRequestValues)) {
                        vers[i].setVer("ignore");
                    } else {
                        vers[i].setVer(SiteCountryDataManager.getInstance().getVersion(id, RequestValues.getSiteId(this.mRequestValues), RequestValues.getCountryCode(this.mRequestValues)));
                    }
                } else {
                    updateVersionAt(vers, id, i);
                }
            }
        }
    }
}
