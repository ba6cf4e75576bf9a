/*
 * Downloads a photo from the URL given to the constructor, always at the 160 size, into a path
 * named with the "headpic_secrel_" prefix. The RequestValues carry no data and parcel nothing, so
 * all input comes from photoUrl. A non-empty URL starts an HwIDNetWorkDownload, and its
 * SecReleaseNumPhotoListener receives the result. An empty or null URL reports onError with an
 * empty bundle.
 */
package com.huawei.hwid20.usecase;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.HwIDNetWorkDownload;
import com.huawei.hwid.common.util.log.LogX;

import core.account.app.usecase.SecReleaseNumPhotoListener;
import core.account.app.usecase.SecReleaseNumRequestValuesCreator;
import core.account.common.base.file.AccountDialogs;

public class DownloadSecReleaseNumPhotoCase extends UseCase<DownloadSecReleaseNumPhotoCase.RequestValues> {
    /**
     * Set once by the constructor and read on every run of executeUseCase.
     */
    public String photoUrl;

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new SecReleaseNumRequestValuesCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        public RequestValues(Parcel in) {
        }
    }

    public DownloadSecReleaseNumPhotoCase(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        AccountDialogs.canDownload(this.mContext);
        String sizedPhotoUrl;
        String downloadTempDir;
        if (!TextUtils.isEmpty(this.photoUrl)) {
            StringBuilder downloadUrl = new StringBuilder();
            // Example: photoUrl "p?id=1" gives the download URL "p?id=1&size=160".
            downloadUrl.append(this.photoUrl).append("&size=160");
            sizedPhotoUrl = downloadUrl.toString();
            // The file name is built from the URL without the size suffix, so the same photo URL
            // always maps to the same local path.
            downloadTempDir = AccountDialogs.getPhotoPath(this.mContext, AccountDialogs.buildFileName(this.photoUrl, "headpic_secrel_"));
            LogX.i("DownloadSecReleaseNumPhotoCase", "downloadurl:" + sizedPhotoUrl, false);
            LogX.i("DownloadSecReleaseNumPhotoCase", "path:" + downloadTempDir, false);
            HwIDNetWorkDownload.download(ApplicationContext.getInstance().getContext(), sizedPhotoUrl, downloadTempDir, "", new SecReleaseNumPhotoListener(this));
        } else if (TextUtils.isEmpty(this.photoUrl)) {
            getUseCaseCallback().onError(new Bundle());
        }
    }
}
