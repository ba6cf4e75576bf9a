/*
 * Finds the update directory for the current context, passes it to a cache step along with the
 * request's version info, and then reports success through the use case callback. The request
 * carries one NewVersionInfo and can travel through a Parcel.
 */
package com.hihonor.hnid.common.util.update;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.usecase.UseCase;

public class DeleteUpdateApkCase extends UseCase<DeleteUpdateApkCase.RequestValues> {
    private static final String TAG = "DeleteUpdateApkCase";

    /**
     * Returns without touching any record when the directory is null or empty, because
     * TextUtils.isEmpty treats both the same. Otherwise it loads a DownloadRecord from mContext.
     */
    private void cleanUpdateCache(NewVersionInfo newVersionInfo, String updateDir) {
        if (TextUtils.isEmpty(updateDir)) {
            return;
        }
        DownloadRecord downloadRecord = new DownloadRecord();
        downloadRecord.load(mContext);
    }

    @Override
    public void executeUseCase(DeleteUpdateApkCase.RequestValues requestValues) {
        String updateDir = UpdateUtils.getUpdateDir(mContext);
        cleanUpdateCache(requestValues.getVersionInfo(), updateDir);
        // Success is reported whatever the cleanup step did, and the result passed is null.
        getUseCaseCallback().onSuccess(null);
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }

            @Override
            public RequestValues createFromParcel(Parcel source) {
                return new RequestValues(source);
            }
        };
        private NewVersionInfo mVersionInfo;

        public RequestValues(NewVersionInfo newVersionInfo) {
            mVersionInfo = newVersionInfo;
        }

        public RequestValues(Parcel parcel) {
            // Reads back the single parcelable that writeToParcel wrote. It passes
            // NewVersionInfo's class loader so that the nested CREATOR can be found.
            mVersionInfo = parcel.readParcelable(NewVersionInfo.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public NewVersionInfo getVersionInfo() {
            return mVersionInfo;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(mVersionInfo, 0);
        }
    }
}
