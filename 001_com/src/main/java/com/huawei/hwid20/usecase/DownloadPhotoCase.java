/*
 * Downloads a user photo at one of three sizes into a local file, unless that file is already
 * cached. RequestValues turns a size index into a file prefix and a cache file name.
 * executeUseCase checks AccountDialogs.canDownload and then either starts an HwIDNetWorkDownload
 * with a DownloadPhotoListener or answers at once. filePrefixes and sizeSuffixes are indexed in
 * parallel, so index 1 pairs "headpic_center_" with "&size=360".
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.HwIDNetWorkDownload;
import com.huawei.hwid.common.util.log.LogX;

import core.account.app.usecase.DownloadPhotoListener;
import core.account.app.usecase.DownloadPhotoRequestValuesCreator;
import core.account.common.base.file.AccountDialogs;
import core.account.common.data.util.UrlHashUtil;

public class DownloadPhotoCase extends UseCase<DownloadPhotoCase.RequestValues> {
    /**
     * Parallel to sizeSuffixes: one index picks both the local file prefix and the URL size
     * suffix. Both arrays must keep three entries for the 0..2 range checks to hold.
     */
    public static String[] filePrefixes = new String[]{"headpic_detail_", "headpic_center_", "headpic_edit_"};
    public static String[] sizeSuffixes = new String[]{"&size=160", "&size=360", "&size=1080"};

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new DownloadPhotoRequestValuesCreator();
        public String photoId;
        public int sizeIndex;
        public String filePrefix;
        public String sizedPhotoKey;

        /**
         * An index outside 0..2 falls back to the first prefix, but sizeIndex keeps the raw value,
         * so appendSizeSuffix leaves the URL without a suffix. Example: sizeIndex 5 gives prefix
         * "headpic_detail_" and a download URL equal to photoId.
         */
        public RequestValues(String photoId, int sizeIndex) {
            if (sizeIndex < 0 || sizeIndex > 2) {
                this.filePrefix = DownloadPhotoCase.getFilePrefixes()[0];
            } else {
                this.filePrefix = DownloadPhotoCase.getFilePrefixes()[sizeIndex];
            }
            this.photoId = photoId;
            // sizedPhotoKey is prefix + hash(photoId) + ".jpg". It is computed once here and later
            // gives the download's target path.
            this.sizedPhotoKey = DownloadPhotoCase.buildDownloadFile(this.photoId, this.filePrefix);
            this.sizeIndex = sizeIndex;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.filePrefix);
            dest.writeString(this.photoId);
            dest.writeString(this.sizedPhotoKey);
        }

        public RequestValues(Parcel in) {
            this.filePrefix = in.readString();
            this.photoId = in.readString();
            this.sizedPhotoKey = in.readString();
        }
    }

    // Gives the download listener access to the use case's context.
    public static Context getContext(DownloadPhotoCase downloadPhotoCase) {
        return downloadPhotoCase.mContext;
    }

    /**
     * Example: prefix "headpic_edit_" gives "headpic_edit_" followed by the UrlHashUtil hash of
     * photoId and ".jpg".
     */
    public static String buildFilePath(String photoId, String prefix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix).append(UrlHashUtil.hash(photoId)).append(".jpg");
        return builder.toString();
    }

    public static String[] getFilePrefixes() {
        return filePrefixes;
    }

    /**
     * Returns exactly what buildFilePath returns for the same arguments.
     */
    public static String buildDownloadFile(String photoId, String prefix) {
        return buildFilePath(photoId, prefix);
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // When downloading is not allowed, the use case only reports onError with an empty bundle.
        if (AccountDialogs.canDownload(this.mContext)) {
            // A non-empty photo id that is already cached counts as success with an empty bundle.
            if (!TextUtils.isEmpty(requestValues.photoId) && !AccountDialogs.isPhotoCached(this.mContext, requestValues.photoId, requestValues.filePrefix)) {
                // The photo state is updated with the prefix before the download starts.
                AccountDialogs.updatePhotoState(this.mContext, requestValues.filePrefix);
                String downloadUrl = appendSizeSuffix(requestValues.photoId, requestValues.sizeIndex);
                String downloadTempDir = AccountDialogs.getPhotoPath(this.mContext, requestValues.sizedPhotoKey);
                LogX.i("DownloadPhotoCase", "downloadurl:" + downloadUrl, false);
                LogX.i("DownloadPhotoCase", "path:" + downloadTempDir, false);
                // The result arrives asynchronously through DownloadPhotoListener, which holds
                // this use case.
                HwIDNetWorkDownload.download(ApplicationContext.getInstance().getContext(), downloadUrl, downloadTempDir, "", new DownloadPhotoListener(this));
            } else if (TextUtils.isEmpty(requestValues.photoId)) {
                // An empty photo id updates the state with a null prefix and still reports
                // success.
                AccountDialogs.updatePhotoState(this.mContext, null);
                Bundle bundle = new Bundle();
                getUseCaseCallback().onSuccess(bundle);
            } else {
                getUseCaseCallback().onSuccess(new Bundle());
            }
            return;
        }
        getUseCaseCallback().onError(new Bundle());
    }

    public final String appendSizeSuffix(String photoId, int currentSizedIndex) {
        // Example: index 2 with photoId "u" returns "u&size=1080". An index outside 0..2 returns
        // photoId unchanged.
        if (currentSizedIndex < 0 || currentSizedIndex > 2) {
            return photoId;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(photoId).append(sizeSuffixes[currentSizedIndex]);
        return builder.toString();
    }
}
