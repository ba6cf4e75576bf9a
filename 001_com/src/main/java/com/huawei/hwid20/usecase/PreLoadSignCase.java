/*
 * Makes sure a signature value for another installed app is stored locally. executeUseCase reads
 * the stored value, and only when it is empty does loadSignFromServer queue a resource request.
 * That request's PreLoadSignCallback receives this case and the package name. saveSignValue writes
 * a non-empty sign under the same file key "1" that getLocalSignValue reads. No path in
 * executeUseCase reports to the use case callback.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.model.http.request.GetResourceRequest;
import com.huawei.hwid.common.sp.PersistentPreferenceDataHelper;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;

import internal.shared.app.usecase.PreLoadSignCallback;
import internal.shared.app.usecase.PreLoadSignRequestValuesCreator;

public class PreLoadSignCase extends UseCase<PreLoadSignCase.RequestValues> {

    // Static bridge used by the sign request callback.
    public static void saveSignValueFor(PreLoadSignCase useCase, Context context, String pkgName, String sign) {
        useCase.saveSignValue(context, pkgName, sign);
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new PreLoadSignRequestValuesCreator();
        public String packageName;
        /**
         * Not set by the constructor that takes a package name; only setSignValue or unparceling
         * fills it.
         */
        public String signValue;
        public int siteId;

        public RequestValues(String packageName, int siteId) {
            this.siteId = 0;
            this.packageName = packageName;
            this.siteId = siteId;
        }

        public static String getPackageName(RequestValues requestValues) {
            return requestValues.packageName;
        }

        public static int getSiteId(RequestValues requestValues) {
            return requestValues.siteId;
        }

        /**
         * The order must match the Parcel constructor: package name, then site id, then sign
         * value.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.packageName);
            dest.writeInt(this.siteId);
            dest.writeString(this.signValue);
        }

        public void setSignValue(String signValue) {
            this.signValue = signValue;
        }

        public RequestValues(Parcel in) {
            this.siteId = 0;
            this.packageName = in.readString();
            this.siteId = in.readInt();
            this.signValue = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // Both early returns only log; no request is sent and no callback is made.
        if (this.mContext == null) {
            LogX.e("PreLoadSignCase", "context is null", true);
            return;
        }
        if (!BaseUtil.isAppInstall(this.mContext, RequestValues.getPackageName(requestValues))) {
            LogX.e("PreLoadSignCase", "app is not install", true);
            return;
        }
        // Any exception or error from the local read or from setting up the server request is
        // caught and logged by class name only, so the caller sees nothing.
        try {
            if (TextUtils.isEmpty(getLocalSignValue(RequestValues.getPackageName(requestValues)))) {
                loadSignFromServer(this.mContext, RequestValues.getPackageName(requestValues), RequestValues.getSiteId(requestValues));
            }
        } catch (Throwable e) {
            LogX.i("PreLoadSignCase", "exception while get sign:" + e.getClass().getSimpleName(), true);
        }
    }

    public final String getLocalSignValue(String pkgName) {
        LogX.i("PreLoadSignCase", "getLocalSignVales", true);
        return PersistentPreferenceDataHelper.getInstance().getStringFromFile(this.mContext, "1", pkgName);
    }

    public final void saveSignValue(Context context, String pkgName, String sign) {
        LogX.i("PreLoadSignCase", "saveSignVales", true);
        // A null or empty sign is not written, so a value stored by an earlier load is kept.
        if (!TextUtils.isEmpty(sign)) {
            PersistentPreferenceDataHelper.getInstance().saveString2File(context, "1", pkgName, sign);
        }
    }

    public void loadSignFromServer(Context context, String pkgName, int siteId) {
        LogX.i("PreLoadSignCase", "loadSignFromServer", true);
        // The resource name is "AppSigned-" followed by the target package, e.g.
        // "AppSigned-com.example.app".
        HttpRequest request = new GetResourceRequest(context, "AppSigned-" + pkgName, null);
        // Sends both package names joined by a comma, this app's first, e.g.
        // "own.pkg,com.example.app".
        request.setPackageName(context.getPackageName() + "," + pkgName);
        // A site id of 0 means none was given, so the logged-in account's site is used instead;
        // with no account the method returns without sending a request.
        if (siteId == 0) {
            HwAccount account = HwIDMemCache.getInstance(context).getHwAccount();
            if (account == null) {
                LogX.i("PreLoadSignCase", "has not login", true);
                return;
            }
            siteId = account.getSiteIdByAccount();
        }
        request.setGlobalSiteId(siteId);
        RequestAgent.get(context).addTask(new RequestTask.Builder(context, request, new PreLoadSignCallback(this, context, context, pkgName)).build());
    }
}
