/*
 * Produces a date string in yyyyMMdd form for the caller, taken either from the device clock or
 * from a server resource. executeUseCase picks the path from RequestValues.type. On the server
 * path it builds a GetResourceRequest, routes it to a site with setRequestDomain and queues it on
 * RequestAgent, and CloudTimeCallback answers later. Both server outcomes report through onSuccess
 * of the use-case callback. The KEY_IS_SERVER_SUCCESS flag in the result tells whether the date
 * came from the server or from the local fallback.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.GetResourceRequest;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class GetCloudTime extends UseCase<GetCloudTime.RequestValues> {

    /**
     * Parcel order is type, siteId, siteDomain, then fromChooseAccount as an int; writeToParcel
     * and the Parcel constructor must keep the same order, or values land in the wrong fields.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override // android.os.Parcelable.Creator
            public RequestValues createFromParcel(Parcel parcel) {
                return new RequestValues(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };
        /**
         * When true, setRequestDomain marks the request as coming from account choosing and
         * ignores siteDomain.
         */
        public boolean fromChooseAccount;
        public int siteId;
        public String siteDomain;
        public int type;

        /**
         * siteDomain stays null and fromChooseAccount false here, so setRequestDomain takes the
         * site-id-only branch.
         */
        public RequestValues(int type, int siteId) {
            this.type = type;
            this.siteId = siteId;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(this.type);
            parcel.writeInt(this.siteId);
            parcel.writeString(this.siteDomain);
            // The boolean travels as 1 or 0, and the Parcel constructor treats any non-zero value
            // as true.
            parcel.writeInt(this.fromChooseAccount ? 1 : 0);
        }

        public RequestValues(int type, int siteId, String siteDomain, boolean fromChooseAccount) {
            this(type, siteId);
            this.siteDomain = siteDomain;
            this.fromChooseAccount = fromChooseAccount;
        }

        public RequestValues(Parcel parcel) {
            this.fromChooseAccount = false;
            this.type = parcel.readInt();
            this.siteId = parcel.readInt();
            this.siteDomain = parcel.readString();
            this.fromChooseAccount = parcel.readInt() != 0;
        }
    }

    @Override // com.hihonor.hnid.common.usecase.UseCase
    public void executeUseCase(RequestValues requestValues) {
        // type 0 answers with the local time, type 1 asks the server
        int type = requestValues.type;
        if (type == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_CLOUDTIME", getCurrentCloudTime());
            getUseCaseCallback().onSuccess(bundle);
        } else if (1 != type) {
        } else {
            // Requests the resource named CloudTime; CloudTimeCallback reads the answer from the
            // ResourceContent key.
            GetResourceRequest getResourceRequest = new GetResourceRequest(this.mContext, "CloudTime", null);
            setRequestDomain(requestValues, getResourceRequest);
            RequestAgent requestAgent = RequestAgent.get(this.mContext);
            Context context = this.mContext;
            // The task runs later, so this method returns before any result exists and the answer
            // arrives only through CloudTimeCallback.
            requestAgent.addTask(new RequestTask.Builder(context, getResourceRequest, new CloudTimeCallback(context)).build());
        }
    }

    /**
     * Reads the device clock through BaseUtil.getCalendarNow; it is also the fallback whenever the
     * server gives no usable date.
     */
    public final String getCurrentCloudTime() {
        return formatDate(BaseUtil.getCalendarNow().getTime());
    }

    public final String formatDate(Date date) {
        if (date != null) {
            // Output is eight ASCII digits: four for the year, then a two-digit month and a
            // two-digit day. Locale.ENGLISH keeps the digits from following the device locale. A
            // null date returns null instead of throwing.
            return new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(date);
        }
        return null;
    }

    /**
     * A non-empty siteDomain is used together with siteId only when fromChooseAccount is false;
     * otherwise only siteId is set. For example, siteId 1 with domain "x" and fromChooseAccount
     * true gives setFromChooseAccount(true) and setGlobalSiteId(1). A null or empty domain also
     * falls back to siteId alone.
     */
    public final void setRequestDomain(RequestValues requestValues, HttpRequest httpRequest) {
        LogX.i("GetCloudTime", "setRequestDomain start.", true);
        boolean fromChooseAccount = requestValues.fromChooseAccount;
        if (fromChooseAccount) {
            httpRequest.setFromChooseAccount(true);
        }
        String siteDomain = requestValues.siteDomain;
        if (!TextUtils.isEmpty(siteDomain) && !fromChooseAccount) {
            httpRequest.setGlobalSiteId(requestValues.siteId, siteDomain);
        } else {
            httpRequest.setGlobalSiteId(requestValues.siteId);
        }
    }

    /**
     * Inner class, so it can reach getUseCaseCallback and formatDate of the enclosing use case.
     */
    public class CloudTimeCallback extends RequestCallback {
        public CloudTimeCallback(Context context) {
            super(context);
        }

        @Override // com.hihonor.hnid.common.helper.handler.RequestCallback
        public void onSuccess(Bundle bundle) {
            // A null bundle reports nothing to the use-case callback.
            if (bundle != null) {
                String resourceContent = bundle.getString("ResourceContent");
                Date cloudDate = BaseUtil.stringToDate(resourceContent);
                Bundle result = new Bundle();
                // This is set true first and overwritten with false in the branch where the server
                // text does not parse as a date.
                result.putBoolean("KEY_IS_SERVER_SUCCESS", true);
                if (cloudDate != null) {
                    Calendar.getInstance().setTime(cloudDate);
                    LogX.i("GetCloudTime", "GetDateNowCallBack onSuccess", true);
                    result.putString("KEY_CLOUDTIME", GetCloudTime.this.formatDate(cloudDate));
                    // KEY_TIME_SERVER holds milliseconds parsed from the same server string, while
                    // KEY_CLOUDTIME keeps only the day.
                    result.putLong("KEY_TIME_SERVER", BaseUtil.stringToMilliSecond(resourceContent));
                } else {
                    // If the server text cannot be parsed, the result falls back to the device
                    // date and current time, the same values onFail reports.
                    result.putString("KEY_CLOUDTIME", GetCloudTime.this.getCurrentCloudTime());
                    result.putBoolean("KEY_IS_SERVER_SUCCESS", false);
                    result.putLong("KEY_TIME_SERVER", BaseUtil.getCurrentTime());
                }
                GetCloudTime.this.getUseCaseCallback().onSuccess(result);
            }
        }

        @Override // com.hihonor.hnid.common.helper.handler.RequestCallback
        public void onFail(Bundle bundle) {
            LogX.e("GetCloudTime", "GetDateNowCallBack error", true);
            Bundle result = new Bundle();
            result.putString("KEY_CLOUDTIME", GetCloudTime.this.getCurrentCloudTime());
            result.putBoolean("KEY_IS_SERVER_SUCCESS", false);
            result.putLong("KEY_TIME_SERVER", BaseUtil.getCurrentTime());
            GetCloudTime.this.getUseCaseCallback().onSuccess(result);
        }
    }
}
