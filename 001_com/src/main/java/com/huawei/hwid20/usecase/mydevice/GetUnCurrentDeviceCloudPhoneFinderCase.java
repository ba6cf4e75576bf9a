/*
 * Builds the display model for the phone finder settings entry from request values alone, without
 * querying a provider, and reports it through onSuccess. The phone finder metadata lookup for the
 * settings activity decides the result: on a match a Bundle with the model is sent, and otherwise
 * onSuccess gets null. No exception handling is done here, so failures in the lookup or icon
 * loading reach the caller of executeUseCase.
 */
package com.huawei.hwid20.usecase.mydevice;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.datatype.MetaData;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid20.AccountCenter.HnAppModel;

import hwid.account.usecase.mydevice.creator.UnCurrentDeviceCloudPhoneFinderRequestValuesCreator;

public class GetUnCurrentDeviceCloudPhoneFinderCase
        extends UseCase<GetUnCurrentDeviceCloudPhoneFinderCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues values) {
        Bundle bundle = null;
        // userId goes into account and deviceId into ret_code. They are then set as the model's
        // subtitle and summary, not as ids.
        String account = RequestValues.getUserId(values);
        String ret_code = RequestValues.getDeviceId(values);
        MetaData metaData = MetaData.getCloudPhoneFinderMetaDataByActivityName(mContext, "com.huawei.android.hicloud.ui.activity.NewHiSyncSettingActivity", "com.huawei.hidisk");
        if (metaData != null) {
            Drawable icon = metaData.getAppIcon(mContext.getApplicationContext());
            String name = metaData.getAppName(mContext.getApplicationContext());
            HnAppModel model = new HnAppModel(name, "com.huawei.hidisk", icon);
            model.setTag(metaData.getActivityName());
            model.setSubtitle(account);
            model.setSummary(ret_code);
            bundle = new Bundle();
            // The Bundle carries only the model under the phone finder model key, with no
            // current-device flag.
            bundle.putParcelable("CLOUD_PHONE_FINDER_MODEL", model);
        }
        getUseCaseCallback().onSuccess(bundle);
    }

    /**
     * Two-string request parcelled as userId then deviceId; the separate creator must read them
     * back in that same order.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<GetUnCurrentDeviceCloudPhoneFinderCase.RequestValues> CREATOR =
                new UnCurrentDeviceCloudPhoneFinderRequestValuesCreator();
        public String userId;
        public String deviceId;

        public RequestValues(String userId, String deviceId) {
            this.userId = userId;
            this.deviceId = deviceId;
        }

        /**
         * These accessors are static and read the fields of the instance passed in, so a null
         * argument throws NullPointerException.
         */
        public static String getUserId(GetUnCurrentDeviceCloudPhoneFinderCase.RequestValues values) {
            return values.userId;
        }

        public static String getDeviceId(GetUnCurrentDeviceCloudPhoneFinderCase.RequestValues values) {
            return values.deviceId;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(userId);
            parcel.writeString(deviceId);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
