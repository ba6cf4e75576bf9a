/*
 * Reads the phone finder switch state for one user and device from a content provider, and reports
 * it through the use case callback. executeUseCase calls queryStatus, which takes the first row of
 * the query and sends its four switch columns to handleStatus. handleStatus chooses a result by
 * the current-device value. Any exception on that path is logged by class name and turned into
 * onError with an empty Bundle. Some outcomes only log and fire no callback.
 */
package com.huawei.hwid20.usecase.mydevice;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.datatype.MetaData;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.AccountCenter.HwAppModel;

import hwid.account.usecase.mydevice.creator.PhoneFinderRequestValuesCreator;

public class GetPhoneFinderCase extends UseCase<GetPhoneFinderCase.RequestValues> {
    private static final String TAG = "GetPhoneFinderCase";

    @Override
    public void executeUseCase(RequestValues values) {
        // Only the exception's simple class name is logged, and onError always receives an empty
        // Bundle, so no failure detail reaches the caller.
        try {
            queryStatus(values);
        } catch (RuntimeException e) {
            LogX.e(TAG, "GetPhoneFinderCase failed " + e.getClass().getSimpleName(), true);
            getUseCaseCallback().onError(new Bundle());
        } catch (Exception e2) {
            LogX.e(TAG, "GetPhoneFinderCase failed " + e2.getClass().getSimpleName(), true);
            getUseCaseCallback().onError(new Bundle());
        }
    }

    // Reads the phone finder switch state from the HiCloud content provider.
    public final void queryStatus(RequestValues values) {
        Cursor cursor = null;
        Uri uri = Uri.parse("content://com.huawei.android.hicloud.provider/query_phone_finder_status");
        ContentResolver contentResolver = mContext.getContentResolver();
        // These are passed as selection arguments with a null selection, in the order user id,
        // device id.
        String[] strArr = new String[2];
        strArr[0] = values.getUserId();
        strArr[1] = values.getDeviceId();
        // No projection or sort order is given, so all of the provider's columns come back and can
        // be found by name below.
        cursor = contentResolver.query(uri, null, null, strArr, null, null);
        // A null cursor ends the call without reporting anything to the callback.
        if (cursor != null) {
            try {
                // Only the first row is used. The finally block closes the cursor whether the
                // column reads and handleStatus succeed or throw.
                cursor.moveToNext();
                String isCurrentDevice = cursor.getString(cursor.getColumnIndex("module_switch_current_device"));
                String retCode = cursor.getString(cursor.getColumnIndex("module_switch_retcode"));
                String subtitle = cursor.getString(cursor.getColumnIndex("module_switch_subtitle"));
                String content = cursor.getString(cursor.getColumnIndex("module_switch_content"));
                handleStatus(isCurrentDevice, retCode, subtitle, content);
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * "unknow" only logs, as does "true" with content "unsupport"; in those cases no callback
     * fires. "true" with any other content reports a display model, "false" reports the raw
     * strings, and any other value logs "othererror". Here content.equals is called on the value
     * itself, so a null content in the "unknow" or "true" branch throws NullPointerException, and
     * executeUseCase turns that into onError.
     */
    public final void handleStatus(String isCurrentDevice, String retCode, String subtitle, String content) {
        if (isCurrentDevice.equals("unknow")) {
            if (content.equals("unlogin")) {
                LogX.i(TAG, "unlogin", true);
            }
        } else if (isCurrentDevice.equals("true")) {
            if (content.equals("unsupport")) {
                LogX.i(TAG, "unsupport", true);
            } else {
                Bundle bundle = null;
                // Uses the phone finder metadata lookup, with the same activity and package names
                // the backup case uses.
                MetaData metaData = MetaData.getCloudPhoneFinderMetaDataByActivityName(mContext,
                        "com.huawei.android.hicloud.ui.activity.NewHiSyncSettingActivity", "com.huawei.hidisk");
                if (metaData != null) {
                    Drawable icon = metaData.getAppIcon(mContext.getApplicationContext());
                    String name = metaData.getAppName(mContext.getApplicationContext());
                    HwAppModel model = new HwAppModel(name, "com.huawei.hidisk", icon);
                    model.setTag(metaData.getActivityName());
                    model.setSubtitle(content);
                    model.setDescription(subtitle);
                    // No summary is set on this model, so retCode is dropped in the "true" branch.
                    // The Bundle is created only when metadata exists; otherwise onSuccess
                    // receives null.
                    bundle = new Bundle();
                    bundle.putString("CLOUD_PHONE_FINDER_IS_CURRENT_DEVICE", isCurrentDevice);
                    bundle.putParcelable("CLOUD_PHONE_FINDER_MODEL", model);
                }
                getUseCaseCallback().onSuccess(bundle);
            }
        } else if (isCurrentDevice.equals("false")) {
            // For a non-current device no metadata is looked up; isCurrentDevice, retCode and
            // content go out as plain strings under the phone finder keys.
            Bundle bundle = new Bundle();
            bundle.putString("CLOUD_PHONE_FINDER_IS_CURRENT_DEVICE", isCurrentDevice);
            bundle.putString("CLOUD_PHONE_FINDER_RET_CODE", retCode);
            bundle.putString("CLOUD_PHONE_FINDER_RET_CONTENT", content);
            getUseCaseCallback().onSuccess(bundle);
        } else {
            LogX.i(TAG, "othererror", true);
        }
    }

    /**
     * Request with a user id and device id. writeToParcel and the Parcel constructor both use the
     * order userId then deviceId, and any new field must be added to both in the same position.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<GetPhoneFinderCase.RequestValues> CREATOR =
                new PhoneFinderRequestValuesCreator();
        public String userId;
        public String deviceId;

        public RequestValues(String userId, String deviceId) {
            this.userId = userId;
            this.deviceId = deviceId;
        }

        public String getUserId() {
            return userId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(userId);
            parcel.writeString(deviceId);
        }

        public RequestValues(Parcel parcel) {
            userId = parcel.readString();
            deviceId = parcel.readString();
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds only strings and no file descriptors.
            return 0;
        }
    }
}
