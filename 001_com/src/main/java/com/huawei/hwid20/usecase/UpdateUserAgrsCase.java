/*
 * Brings a user's agreement versions up to date in two network round trips. executeUseCase stores
 * the RequestValues in mRequestValues, which the other methods read, and requestUserAgrs then asks
 * for the agreement list of the ids that getRequiredAgrsIds picks. On success,
 * UpdateUserAgrsCallback turns the returned "new_agrs" list into an AgreementVersion array using a
 * site-and-country key, and updateUserAgrs fills in versions and sends the update request. Both
 * requests pass through setRequestDomain first, and the final result or either failure reaches the
 * use case callback.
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

import hwid.core.network.model.http.request.user.UpdateAgreementRequest;
import hwid.core.network.model.http.request.user.AgrsListRequest;
import hwid.core.app.usecase.UpdateAgrsValuesCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UpdateUserAgrsCase extends UseCase<UpdateUserAgrsCase.RequestValues> {
    private static final String TAG = "UpdateUserAgrsCase";

    /**
     * Set by executeUseCase and read by every helper through the static getters, so a helper
     * called before executeUseCase fails on the null reference.
     */
    public RequestValues mRequestValues;

    public UpdateUserAgrsCase() {
    }

    @Override
    public void executeUseCase(RequestValues values) {
        mRequestValues = values;
        requestUserAgrs();
    }

    /**
     * Both branches build the same request and callback; they differ only in whether the task
     * carries the HwAccount.
     */
    public void requestUserAgrs() {
        String[] infoTypes = getRequiredAgrsIds();
        AgrsListRequest agrsListReq =
                new AgrsListRequest(mContext, infoTypes, RequestValues.getCountryCode(mRequestValues));
        setRequestDomain(agrsListReq);

        if (RequestValues.getHwAccount(mRequestValues) != null) {
            RequestAgent.get(mContext).addTask(
                    new RequestTask.Builder(mContext, agrsListReq, new UpdateUserAgrsCallback(mContext))
                            .addHwAccount(RequestValues.getHwAccount(mRequestValues))
                            .build());
        } else {
            RequestAgent.get(mContext).addTask(
                    new RequestTask.Builder(mContext, agrsListReq, new UpdateUserAgrsCallback(mContext)).build());
        }
    }

    /**
     * A forced update marks the request as coming from account choice and always uses the
     * one-argument site id, even when extra is set. extra goes with the site id only for a
     * non-forced request whose extra is non-empty, and TextUtils counts null as empty.
     */
    public final void setRequestDomain(HttpRequest httpRequest) {
        LogX.i(TAG, "setRequestDomain start.", true);
        if (RequestValues.isForceUpdate(mRequestValues)) {
            httpRequest.setFromChooseAccount(true);
        }
        if (!TextUtils.isEmpty(RequestValues.getExtra(mRequestValues)) &&
                !RequestValues.isForceUpdate(mRequestValues)) {
            httpRequest.setGlobalSiteId(RequestValues.getSiteId(mRequestValues),
                    RequestValues.getExtra(mRequestValues));
        } else {
            httpRequest.setGlobalSiteId(RequestValues.getSiteId(mRequestValues));
        }
    }

    /**
     * Modes "1" and "3" return fixed id sets without looking at agrsList. Any other mode expands
     * each non-null agreement id into a group of ids and merges the groups without duplicates, in
     * first-added order. Example with an empty region, scene 0 and a site where isLayoutID1 is
     * false, for ids "2" then "0": "2" adds 12, 16, 10, 2 through addIdsForCountry and nothing
     * through addCountryIds; "0" adds nothing through addIdsForCountry and adds 17, 0 through
     * addCountryIds, giving [12, 16, 10, 2, 17, 0].
     */
    public final String[] getRequiredAgrsIds() {
        if ("1".equals(RequestValues.getMode(mRequestValues))) {
            return new String[] {"7", "13"};
        }
        if ("3".equals(RequestValues.getMode(mRequestValues))) {
            return new String[] {"10"};
        }

        ArrayList<String> infoTypes = new ArrayList<>();
        // A null list yields an empty array, and requestUserAgrs still sends the list request with
        // no ids.
        List<AgreementVersion> agrsList = RequestValues.getAgrsList(mRequestValues);
        if (agrsList != null) {
            for (AgreementVersion agrsVer : agrsList) {
                if (agrsVer == null) {
                    continue;
                }
                String id = agrsVer.getId();
                // Chooses, for each element, between the mode-based expansion and the
                // policy-plus-country expansion, using the same country code and site id for every
                // element.
                if (SiteCountryDataManager.isLayoutID1(RequestValues.getCountryCode(mRequestValues),
                        RequestValues.getSiteId(mRequestValues))) {
                    addIdsByMode(infoTypes, id);
                } else {
                    addIdsByPolicy(infoTypes, id);
                    addCountryIds(infoTypes, id);
                }
            }
        }
        return infoTypes.toArray(new String[infoTypes.size()]);
    }

    /**
     * An empty region with scene 1 uses the widest group (addDefaultIds), and an empty region with
     * any other scene uses addOverseasIds. A non-empty region adds 12, 0, 2, 16 only for an id in
     * that same set; any other id adds nothing.
     */
    public final void addIdsByMode(ArrayList<String> infoTypes, String id) {
        if (TextUtils.isEmpty(RequestValues.getRegion(mRequestValues))
                && 1 == RequestValues.getScene(mRequestValues)) {
            addDefaultIds(infoTypes, id);
        } else if (TextUtils.isEmpty(RequestValues.getRegion(mRequestValues))) {
            addOverseasIds(infoTypes, id);
        } else if (isDomesticId(id)) {
            if (!infoTypes.contains("12")) {
                infoTypes.add("12");
            }
            if (!infoTypes.contains("0")) {
                infoTypes.add("0");
            }
            if (!infoTypes.contains("2")) {
                infoTypes.add("2");
            }
            if (!infoTypes.contains("16")) {
                infoTypes.add("16");
            }
        }
    }

    public final boolean isOverseasId(String id) {
        return "12".equals(id) || "0".equals(id) || "2".equals(id) || "16".equals(id) || "10".equals(id);
    }

    /**
     * An empty region picks addIdsForCountry, which can add 10. A set region picks addLegacyIds,
     * which never adds 10.
     */
    public final void addIdsByPolicy(ArrayList<String> infoTypes, String id) {
        if (TextUtils.isEmpty(RequestValues.getRegion(mRequestValues))) {
            addIdsForCountry(infoTypes, id);
        } else {
            addLegacyIds(infoTypes, id);
        }
    }

    /**
     * Any of 12, 16 or 10 brings in all three, and 2 brings in those three plus itself. Other ids
     * add nothing here.
     */
    public final void addIdsForCountry(ArrayList<String> infoTypes, String id) {
        if ("12".equals(id) || "16".equals(id) || "10".equals(id)) {
            if (!infoTypes.contains("12")) {
                infoTypes.add("12");
            }
            if (!infoTypes.contains("16")) {
                infoTypes.add("16");
            }
            if (!infoTypes.contains("10")) {
                infoTypes.add("10");
            }
        } else if ("2".equals(id)) {
            addDefaultIdsWithExtra(infoTypes);
        }
    }

    public final void addDefaultIdsWithExtra(ArrayList<String> infoTypes) {
        if (!infoTypes.contains("12")) {
            infoTypes.add("12");
        }
        if (!infoTypes.contains("16")) {
            infoTypes.add("16");
        }
        if (!infoTypes.contains("10")) {
            infoTypes.add("10");
        }
        if (!infoTypes.contains("2")) {
            infoTypes.add("2");
        }
    }

    /**
     * With an empty region and scene 1, any of 17, 0, 13 or 7 brings in all four, and other ids
     * add nothing. In every other case only 17 or 0 adds anything, and it adds the pair 17, 0.
     */
    public final void addCountryIds(ArrayList<String> infoTypes, String id) {
        if (TextUtils.isEmpty(RequestValues.getRegion(mRequestValues))
                && 1 == RequestValues.getScene(mRequestValues)) {
            if ("17".equals(id) || "0".equals(id) || "13".equals(id) || "7".equals(id)) {
                if (!infoTypes.contains("17")) {
                    infoTypes.add("17");
                }
                if (!infoTypes.contains("0")) {
                    infoTypes.add("0");
                }
                if (!infoTypes.contains("13")) {
                    infoTypes.add("13");
                }
                if (!infoTypes.contains("7")) {
                    infoTypes.add("7");
                }
            }
        } else if ("17".equals(id) || "0".equals(id)) {
            if (!infoTypes.contains("17")) {
                infoTypes.add("17");
            }
            if (!infoTypes.contains("0")) {
                infoTypes.add("0");
            }
        }
    }

    /**
     * Works like addIdsForCountry but never adds 10: 12 or 16 brings in both, and 2 brings in 12,
     * 16 and 2.
     */
    public final void addLegacyIds(ArrayList<String> infoTypes, String id) {
        if ("12".equals(id) || "16".equals(id)) {
            if (!infoTypes.contains("12")) {
                infoTypes.add("12");
            }
            if (!infoTypes.contains("16")) {
                infoTypes.add("16");
            }
        } else if ("2".equals(id)) {
            if (!infoTypes.contains("12")) {
                infoTypes.add("12");
            }
            if (!infoTypes.contains("16")) {
                infoTypes.add("16");
            }
            if (!infoTypes.contains("2")) {
                infoTypes.add("2");
            }
        }
    }

    public final boolean isBaseAgrsId(String id) {
        return "12".equals(id) || "0".equals(id) || "2".equals(id)
                || "16".equals(id) || "13".equals(id) || "7".equals(id)
                || "10".equals(id);
    }

    /**
     * Any id in the base set adds the whole set in the order 12, 0, 2, 16, 13, 7, 10. Ids already
     * present keep their earlier position.
     */
    public final void addDefaultIds(ArrayList<String> infoTypes, String id) {
        if (isBaseAgrsId(id)) {
            if (!infoTypes.contains("12")) {
                infoTypes.add("12");
            }
            if (!infoTypes.contains("0")) {
                infoTypes.add("0");
            }
            if (!infoTypes.contains("2")) {
                infoTypes.add("2");
            }
            if (!infoTypes.contains("16")) {
                infoTypes.add("16");
            }
            if (!infoTypes.contains("13")) {
                infoTypes.add("13");
            }
            if (!infoTypes.contains("7")) {
                infoTypes.add("7");
            }
            if (!infoTypes.contains("10")) {
                infoTypes.add("10");
            }
        }
    }

    /**
     * Any id that isOverseasId accepts adds all five of the ids it accepts.
     */
    public final void addOverseasIds(ArrayList<String> infoTypes, String id) {
        if (isOverseasId(id)) {
            if (!infoTypes.contains("12")) {
                infoTypes.add("12");
            }
            if (!infoTypes.contains("0")) {
                infoTypes.add("0");
            }
            if (!infoTypes.contains("2")) {
                infoTypes.add("2");
            }
            if (!infoTypes.contains("16")) {
                infoTypes.add("16");
            }
            if (!infoTypes.contains("10")) {
                infoTypes.add("10");
            }
        }
    }

    public final boolean isDomesticId(String id) {
        return "12".equals(id) || "0".equals(id) || "2".equals(id) || "16".equals(id);
    }

    /**
     * Versions in updateArg are rewritten in place before the request is built, so the request
     * carries the adjusted versions. The use case callback is read now and held by
     * UpdateAgrsUseCaseCallback until the reply arrives.
     */
    public final void updateUserAgrs(String userId, AgreementVersion[] updateArg) {
        LogX.i(TAG, "updateUserAgrs start.", true);
        updateVersions(updateArg);
        UpdateAgreementRequest request =
                new UpdateAgreementRequest(mContext, userId, updateArg, RequestValues.getRegion(mRequestValues),
                        RequestValues.getServiceUrl(mRequestValues));
        setRequestDomain(request);

        if (RequestValues.getHwAccount(mRequestValues) != null) {
            RequestAgent.get(mContext).addTask(
                    new RequestTask.Builder(mContext, request,
                            new UpdateAgrsUseCaseCallback(mContext, getUseCaseCallback()))
                            .addHwAccount(RequestValues.getHwAccount(mRequestValues))
                            .build());
        } else {
            RequestAgent.get(mContext).addTask(
                    new RequestTask.Builder(mContext, request,
                            new UpdateAgrsUseCaseCallback(mContext, getUseCaseCallback())).build());
        }
    }

    // Notice agreements take their version from the site data; "10" is ignored unless the agreement type is 1.
    public final void updateVersions(AgreementVersion[] updateArg) {
        // Ids that are not notice ids keep the version they arrived with.
        for (int i = 0, count = updateArg.length; i < count; i++) {
            String id = updateArg[i].getId();
            if (SiteCountryDataManager.getInstance().isNoticeId(id)) {
                // Mode "3" applies the rule inline. Other modes call setVersionForId, which
                // applies the same rule after a bounds check that this loop's index always passes.
                if ("3".equals(RequestValues.getMode(mRequestValues))) {
                    if ("10".equals(id) && 1 != RequestValues.getAgrsType(mRequestValues)) {
                        updateArg[i].setVer("ignore");
                    } else {
                        updateArg[i].setVer(
                                SiteCountryDataManager.getInstance().getVersion(id, RequestValues.getSiteId(mRequestValues),
                                        RequestValues.getCountryCode(mRequestValues)));
                    }
                } else {
                    setVersionForId(updateArg, id, i);
                }
            }
        }

    }

    /**
     * An out-of-range index returns without any change, so a caller-supplied index cannot throw
     * ArrayIndexOutOfBoundsException here.
     */
    public final void setVersionForId(AgreementVersion[] updateArg, String id, int index) {
        if (index < 0 || index >= updateArg.length) {
            return;
        }
        if ("10".equals(id) && 1 != RequestValues.getAgrsType(mRequestValues)) {
            updateArg[index].setVer("ignore");
        } else {
            updateArg[index].setVer(SiteCountryDataManager.getInstance().getVersion(id,
                    RequestValues.getSiteId(mRequestValues), RequestValues.getCountryCode(mRequestValues)));
        }
    }
    /**
     * Non-static so it can read mRequestValues and call back into the enclosing instance to send
     * the second request.
     */
    class UpdateUserAgrsCallback extends RequestCallback {
        public UpdateUserAgrsCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            // The returned list and the site-and-country key go to
            // AgreementVersion.getfileArgsVersion, and the array it returns becomes the payload of
            // the update request.
            ArrayList<AgreementVersion> ver = bundle.getParcelableArrayList("new_agrs");
            String versionKey =
                    getVersionKeyFor(UpdateUserAgrsCase.this, RequestValues.getSiteId(mRequestValues));
            AgreementVersion[] newAgrsList = AgreementVersion.getfileArgsVersion(ver, versionKey);
            String userId = RequestValues.getUserId(mRequestValues);
            updateAgrs(UpdateUserAgrsCase.this, userId, newAgrsList);
        }

        @Override
        public void onFail(Bundle bundle) {
            getUseCaseCallback().onError(bundle);
        }
    }

    /**
     * Static bridge used by UpdateUserAgrsCallback that forwards to the instance method on the
     * given use case; updateAgrs below works the same way.
     */
    public static String getVersionKeyFor(UpdateUserAgrsCase updateUserAgrsCase, int siteId) {
        return updateUserAgrsCase.buildVersionKey(siteId);
    }

    public static void updateAgrs(UpdateUserAgrsCase updateUserAgrsCase, String userId, AgreementVersion[] updateArg) {
        updateUserAgrsCase.updateUserAgrs(userId, updateArg);
    }

    /**
     * The country comes from the request values, then the cached account, then the stored account,
     * and finally "all". An account with an empty ISO code also gives "all". Example: siteId 8
     * with country "DE" gives "8-de", and siteId 8 with no country and no account gives "8-all".
     */
    public final String buildVersionKey(int siteId) {
        String countryCode = RequestValues.getCountryCode(mRequestValues);
        if (TextUtils.isEmpty(countryCode)) {
            HwAccount curAccount = HwIDMemCache.getInstance(mContext).getCachedHwAccount();
            if (curAccount == null) {
                curAccount = HwIDMemCache.getInstance(mContext).getHwAccount();
            }
            countryCode = curAccount == null ? "all" : curAccount.getIsoCountryCode();
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = "all";
        }
        // Lowercased independently of the device locale.
        return siteId + "-" + countryCode.toLowerCase(Locale.ROOT);
    }

    /**
     * Static and handed the callback explicitly, so it keeps the callback that was current when
     * updateUserAgrs ran. Both success and failure of the update request go straight to that
     * callback.
     */
    static class UpdateAgrsUseCaseCallback extends RequestCallback {
        public UseCaseCallback callback;

        public UpdateAgrsUseCaseCallback(Context context, UseCaseCallback callback) {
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
     * Carries every input of the use case. Both constructors set every field, so among the field
     * initializers only agrsList's matters: the list must already exist before the constructors
     * clear it or readList fills it.
     */
    public static final class RequestValues extends UseCase.RequestValues {

        public static final Parcelable.Creator<UpdateUserAgrsCase.RequestValues> CREATOR =
                new UpdateAgrsValuesCreator();

        public String userId;

        public int siteId;

        public String countryCode;

        public int agrsType = -1;

        public String mode;

        public String region;

        public String serviceUrl;

        public int scene = 0;

        public HwAccount hwAccount;

        public List<AgreementVersion> agrsList = new ArrayList<>();

        public String extra = "";

        public boolean forceUpdate = false;

        /**
         * agrsListParam's elements are copied into the instance's own list, so later changes to
         * the caller's list are not seen, and null gives an empty list. extra may be null, which
         * setRequestDomain treats as empty.
         */
        public RequestValues(String userId, int siteId, String countryCode, int agrsType, String mode,
                String region, String serviceUrl, int scene, HwAccount hwAccount,
                List<AgreementVersion> agrsListParam, String extra, boolean isForceUpdate) {
            this.userId = userId;
            this.siteId = siteId;
            this.countryCode = countryCode;
            this.agrsType = agrsType;
            this.mode = mode;
            this.region = region;
            this.serviceUrl = serviceUrl;
            this.scene = scene;
            this.hwAccount = hwAccount;
            this.agrsList.clear();
            if (agrsListParam != null) {
                this.agrsList.addAll(agrsListParam);
            }
            this.extra = extra;
            this.forceUpdate = isForceUpdate;
        }

        public static int getAgrsType(RequestValues values) {
            return values.agrsType;
        }

        public static HwAccount getHwAccount(RequestValues values) {
            return values.hwAccount;
        }

        public static boolean isForceUpdate(RequestValues values) {
            return values.forceUpdate;
        }

        /**
         * Returns the live list as a raw List, which getRequiredAgrsIds assigns to
         * List<AgreementVersion> without a check.
         */
        public static List getAgrsList(RequestValues values) {
            return values.agrsList;
        }

        public static String getExtra(RequestValues values) {
            return values.extra;
        }

        public static int getScene(RequestValues values) {
            return values.scene;
        }

        public static int getSiteId(RequestValues values) {
            return values.siteId;
        }

        public static String getUserId(RequestValues values) {
            return values.userId;
        }

        public static String getRegion(RequestValues values) {
            return values.region;
        }

        public static String getMode(RequestValues values) {
            return values.mode;
        }

        public static String getCountryCode(RequestValues values) {
            return values.countryCode;
        }

        public static String getServiceUrl(RequestValues values) {
            return values.serviceUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userId);
            dest.writeInt(siteId);
            dest.writeString(countryCode);
            dest.writeInt(agrsType);
            dest.writeString(mode);
            dest.writeString(region);
            dest.writeString(serviceUrl);
            dest.writeInt(scene);
            dest.writeParcelable(hwAccount, 0);
            dest.writeList(agrsList);
            dest.writeString(extra);
            dest.writeInt(forceUpdate ? 1 : 0);
        }

        public RequestValues(Parcel in) {
            userId = in.readString();
            siteId = in.readInt();
            countryCode = in.readString();
            agrsType = in.readInt();
            mode = in.readString();
            region = in.readString();
            serviceUrl = in.readString();
            scene = in.readInt();
            hwAccount = in.readParcelable(HwAccount.class.getClassLoader());
            // readList appends into the list made by the field initializer, using
            // AgreementVersion's class loader to rebuild the elements.
            in.readList(agrsList, AgreementVersion.class.getClassLoader());
            extra = in.readString();
            // Any nonzero int reads back as true.
            forceUpdate = in.readInt() != 0;
        }
    }
}
