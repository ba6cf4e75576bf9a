/*
 * Supplies a yyyyMMdd date string, taken either from the device clock right away or from the
 * server. Mode 0 formats the local calendar and calls back before executeUseCase returns. Mode 1
 * queues a GetResourceRequest for the CloudTime resource, and CloudTimeCallback builds a bundle
 * with KEY_CLOUDTIME, KEY_IS_SERVER_SUCCESS and KEY_TIME_SERVER from the reply. A failed request
 * or an unparseable reply falls back to local time and still reports through onSuccess. Callers
 * can tell the two results apart only by KEY_IS_SERVER_SUCCESS.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.model.http.request.GetResourceRequest;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;

import hwid.core.usecase.parcel.CloudTimeCreator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class GetCloudTime extends UseCase<GetCloudTime.RequestValues> {

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new CloudTimeCreator();
        public String accountName;
        public boolean fromChooseAccount = false;
        public int mode;
        public int siteId;

        /**
         * Leaves accountName null and fromChooseAccount false, so routing uses the site id alone.
         */
        public RequestValues(int mode2, int siteId2) {
            this.mode = mode2;
            this.siteId = siteId2;
        }

        public RequestValues(int mode2, int siteId2, String accountName2, boolean fromChooseAccount2) {
            this(mode2, siteId2);
            this.accountName = accountName2;
            this.fromChooseAccount = fromChooseAccount2;
        }

        /**
         * Reads mode, siteId, accountName and fromChooseAccount in the same order writeToParcel writes them.
         */
        public RequestValues(Parcel in) {
            this.mode = in.readInt();
            this.siteId = in.readInt();
            this.accountName = in.readString();
            // The boolean travels as an int, with any nonzero value meaning true, matching the 1
            // or 0 written in writeToParcel.
            this.fromChooseAccount = in.readInt() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(this.mode);
            parcel.writeInt(this.siteId);
            parcel.writeString(this.accountName);
            parcel.writeInt(this.fromChooseAccount ? 1 : 0);
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // Mode 0 answers with the local date, mode 1 asks the server
        if (requestValues.mode == 0) {
            Bundle bundle = new Bundle();
            // The local path fills only KEY_CLOUDTIME; KEY_IS_SERVER_SUCCESS and KEY_TIME_SERVER
            // are absent from this bundle.
            bundle.putString("KEY_CLOUDTIME", getCloudTimeNow());
            getUseCaseCallback().onSuccess(bundle);
        } else if (1 == requestValues.mode) {
            GetResourceRequest getResourceRequest = new GetResourceRequest(this.mContext, "CloudTime", null);
            applyRequestDomain(requestValues, getResourceRequest);
            // CloudTimeCallback reaches getUseCaseCallback through the enclosing instance when the
            // reply arrives.
            RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, getResourceRequest, new CloudTimeCallback(this.mContext)).build());
        }
    }

    class CloudTimeCallback extends RequestCallback {
        public CloudTimeCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            // A null success bundle produces no callback at all.
            if (bundle != null) {
                String strDate = bundle.getString("ResourceContent");
                // BaseUtil.stringToDate decides which formats are accepted; a null result sends
                // control into the local-time fallback below.
                Date serverTime = BaseUtil.stringToDate(strDate);
                Bundle returnTime = new Bundle();
                // Set to true first and overwritten with false only in the fallback branch.
                returnTime.putBoolean("KEY_IS_SERVER_SUCCESS", true);
                if (serverTime != null) {
                    Calendar.getInstance().setTime(serverTime);
                    LogX.i("GetCloudTime", "GetDateNowCallBack onSuccess", true);
                    // The pattern yyyyMMdd gives eight digits: year, then month, then day.
                    // KEY_TIME_SERVER holds the same server string converted to milliseconds.
                    returnTime.putString("KEY_CLOUDTIME", GetCloudTime.this.formatDate(serverTime));
                    returnTime.putLong("KEY_TIME_SERVER", BaseUtil.stringToMilliSecond(strDate));
                } else {
                    // The fallback keeps the bundle shape of the server case but fills it from the
                    // device clock and flags the server as failed.
                    returnTime.putString("KEY_CLOUDTIME", GetCloudTime.this.getCloudTimeNow());
                    returnTime.putBoolean("KEY_IS_SERVER_SUCCESS", false);
                    returnTime.putLong("KEY_TIME_SERVER", BaseUtil.getCurrentTime());
                }
                GetCloudTime.this.getUseCaseCallback().onSuccess(returnTime);
            }
        }

        @Override
        public void onFail(Bundle bundle) {
            // Failures are reported through onSuccess, not onError, with the same fallback values
            // as an unparseable reply.
            LogX.e("GetCloudTime", "GetDateNowCallBack error", true);
            Bundle returnTime = new Bundle();
            returnTime.putString("KEY_CLOUDTIME", GetCloudTime.this.getCloudTimeNow());
            returnTime.putBoolean("KEY_IS_SERVER_SUCCESS", false);
            returnTime.putLong("KEY_TIME_SERVER", BaseUtil.getCurrentTime());
            GetCloudTime.this.getUseCaseCallback().onSuccess(returnTime);
        }
    }

    /**
     * For example, fromChooseAccount true with accountName "abc" marks the request and calls
     * setGlobalSiteId(siteId) alone. A null or empty name also gives site-id-only routing.
     */
    public final void applyRequestDomain(RequestValues requestValues, HttpRequest request) {
        LogX.i("GetCloudTime", "setRequestDomain start.", true);
        if (requestValues.fromChooseAccount) {
            request.setFromChooseAccount(true);
        }
        String accountName = requestValues.accountName;
        if (TextUtils.isEmpty(accountName) || requestValues.fromChooseAccount) {
            request.setGlobalSiteId(requestValues.siteId);
        } else {
            request.setGlobalSiteId(requestValues.siteId, accountName);
        }
    }

    public final String getCloudTimeNow() {
        return formatDate(BaseUtil.getCalendarNow().getTime());
    }

    /**
     * Returns null for a null date. A new formatter is made on each call with a fixed English
     * locale, so the output does not follow the device locale.
     */
    public final String formatDate(Date cloudDate) {
        if (cloudDate != null) {
            return new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(cloudDate);
        }
        return null;
    }
}
