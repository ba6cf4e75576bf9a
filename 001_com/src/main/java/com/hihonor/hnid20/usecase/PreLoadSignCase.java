/*
 * Checks, in executeUseCase, that a context exists, that the app is installed and that nothing is
 * stored for it yet, and only then calls loadSignFromServer. That method builds the resource
 * request, settles the site and queues the request on RequestAgent. The answer comes back on
 * SignCallback, which is the only code here that writes to the preferences. RequestValues carries
 * the package, the site and the transaction through a Parcel in a fixed field order.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.GetResourceRequest;
import com.hihonor.hnid.common.sp.PersistentPreferenceDataHelper;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Loads the signature of an installed app from the server once (the resource
 * "AppSigned-&lt;package&gt;") and keeps it in the persistent preferences (file "1", keyed by the
 * package), where the checks of that app's calls read it. Nothing is loaded when the app is not
 * installed or its signature is kept already; without a site, the signed-in account's site is
 * used.
 */
public class PreLoadSignCase extends UseCase<PreLoadSignCase.RequestValues> {
    private static final String TAG = "PreLoadSignCase";

    @Override
    public void executeUseCase(RequestValues requestValues) {
        if (mContext == null) {
            LogX.e(TAG, "context is null", true);
            return;
        }
        // The install check comes first, so a package that is not installed never reaches the
        // preference read or the request.
        if (!BaseUtil.isAppInstall(mContext, requestValues.packageName)) {
            LogX.e(TAG, "app is not install", true);
            return;
        }
        // Throwable is caught, so a failure in the preference read or in building and queueing the
        // request is only logged and never leaves executeUseCase.
        try {
            // Only an empty or absent stored value starts a load; any non-empty value stops it,
            // whatever its content.
            if (TextUtils.isEmpty(PersistentPreferenceDataHelper.getInstance()
                    .getStringFromFile(mContext, "1", requestValues.packageName))) {
                loadSignFromServer(mContext, requestValues.packageName, requestValues.siteId);
            }
        } catch (Throwable e) {
            LogX.i(TAG, "exception while get sign:" + e.getClass().getSimpleName(), true);
        }
    }

    private void loadSignFromServer(Context context, String pkgName, int siteId) {
        LogX.i(TAG, "loadSignFromServer", true);
        // The resource name is the fixed prefix followed by the package, e.g. package a.b asks for
        // AppSigned-a.b.
        HttpRequest request = new GetResourceRequest(context, "AppSigned-" + pkgName, null);
        // The request names both this app's package and the target package, joined by a comma,
        // e.g. "<own package>,a.b".
        request.setPackageName(context.getPackageName() + "," + pkgName);
        // A siteId of 0 means no site was given; only then is the signed-in account read, and with
        // no account nothing is sent.
        if (siteId == 0) {
            HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
            if (account == null) {
                LogX.i(TAG, "has not login", true);
                return;
            }
            siteId = account.getSiteIdByAccount();
        }
        request.setGlobalSiteId(siteId);
        // The callback gets the same package name, so the answer is stored under the key that
        // executeUseCase checked.
        RequestAgent.get(context).addTask(new RequestTask.Builder(context, request,
                new SignCallback(context, pkgName)).build());
    }

    /**
     * Static, holding only the context and the package, so a pending request keeps no reference to
     * the use case.
     */
    private static class SignCallback extends RequestCallback {
        private final Context context;

        private final String pkgName;

        SignCallback(Context context, String pkgName) {
            super(context);
            this.context = context;
            this.pkgName = pkgName;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            // A null bundle, or a missing or empty ResourceContent, leaves the preferences
            // untouched, so the next run asks the server again.
            String sign = bundle == null ? null : bundle.getString("ResourceContent");
            LogX.i(TAG, "saveSignVales", true);
            if (!TextUtils.isEmpty(sign)) {
                PersistentPreferenceDataHelper.getInstance().saveString2File(context, "1", pkgName, sign);
            }
        }

        /**
         * A failure stores nothing, so the next executeUseCase for the same package requests the
         * signature again.
         */
        @Override
        public void onFail(Bundle bundle) {
            LogX.i(TAG, "load sign failed", true);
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

        private String packageName;

        private int siteId;

        /**
         * The caller's transaction, for its reports.
         */
        private String transID;

        /**
         * transID stays null unless setTransID is called, and it is written to the Parcel as null.
         */
        public RequestValues(String packageName, int siteId) {
            this.packageName = packageName;
            this.siteId = siteId;
        }

        /**
         * Reads in the order writeToParcel writes: package, site, transaction. Changing one side
         * alone shifts every later field.
         */
        public RequestValues(Parcel in) {
            packageName = in.readString();
            siteId = in.readInt();
            transID = in.readString();
        }

        public void setTransID(String transID) {
            this.transID = transID;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(packageName);
            dest.writeInt(siteId);
            dest.writeString(transID);
        }
    }
}
