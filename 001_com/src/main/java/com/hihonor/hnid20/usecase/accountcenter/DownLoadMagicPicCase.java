/*
 * Downloads an avatar image or video from a URL into the app's files directory under avatarpic,
 * and skips the download when a file with the same derived name is already there. The stored name
 * is the prefix chosen by index, then the SHA-256 of the URL, then a .png suffix, so the same URL
 * and prefix always map to the same file. Results arrive only through the use-case callback:
 * success carries the folder and the file name, and the error Bundle flags an empty URL or an
 * existing file.
 */
package com.hihonor.hnid20.usecase.accountcenter;

import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.Sha256Utils;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.HnIDNetWorkDownload;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Down load Magic Avatars case.
 */
public class DownLoadMagicPicCase extends UseCase<DownLoadMagicPicCase.RequestValues> {

    /**
     * Index 0 selects the image prefix and 1 the video prefix; RequestValues indexes this array
     * directly, so any other index throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] picPrefixes = {"avatar_pic_", "avatar_video_"};

    public static String[] getPicPrefixes() {
        return picPrefixes;
    }

    /**
     * Example: url u with prefix avatar_pic_ gives avatar_pic_ + sha256(u) + .png; RequestValues
     * calls this same method, so its fileName matches the name executeUseCase writes.
     */
    public static String buildFileName(String url, String prefix) {
        String filename = Sha256Utils.sha256(url);
        LogX.i("DownLoadMagicPicCase", "url--->" + filename, false);
        return prefix + filename + ".png";
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // mContext must be set before execution, since the path is taken from it without a null
        // check.
        String path = this.mContext.getFilesDir().getPath() + "/avatarpic/";
        String filename = buildFileName(requestValues.url, requestValues.prefix);
        boolean pathExisted = HeadPicUtil.ensureAvatarDir(mContext);
        boolean filenameExisted = HeadPicUtil.hasLocalFile(path, filename);
        // A download starts only when the directory could be ensured, the target file is absent
        // and the URL is non-empty.
        if (pathExisted && !filenameExisted && !TextUtils.isEmpty(requestValues.url)) {
            LogX.i("DownLoadMagicPicCase", "path--->" + path, false);
            LogX.i("DownLoadMagicPicCase", "filename--->" + filename, false);
            // The callback runs later; path and filename are captured, so the success Bundle names
            // the exact file written.
            HnIDNetWorkDownload.download(ApplicationContext.getInstance().getContext(), requestValues.url, path + filename,
                    "", new HnIDNetWorkDownload.NetWorkDownloadCallback() {
                        public void onSuccess(String lastModified) {
                            LogX.i("DownLoadMagicPicCase", "onSuccess lastModified " + lastModified, true);
                            Bundle result = new Bundle();
                            result.putString("filePath", path);
                            result.putString("fileName", filename);
                            getUseCaseCallback().onSuccess(result);
                        }

                        public void onFail() {
                            getUseCaseCallback().onError(new Bundle());
                        }
                    });
        } else if (TextUtils.isEmpty(requestValues.url)) {
            Bundle result = new Bundle();
            result.putBoolean("EMPTY_URL", true);
            getUseCaseCallback().onError(result);
        } else if (filenameExisted) {
            Bundle result = new Bundle();
            result.putBoolean("FILE_EXIST", true);
            getUseCaseCallback().onError(result);
        } else {
            getUseCaseCallback().onError(new Bundle());
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Creator<RequestValues> CREATOR = new Creator<RequestValues>() {
            public RequestValues createFromParcel(Parcel source) {
                return new RequestValues(source);
            }

            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };

        public String prefix;
        public String url;
        public String fileName;
        public int index;

        /**
         * Derives prefix and fileName from index and url at construction, so both are fixed before
         * the case runs.
         */
        public RequestValues(String url, int index) {
            this.prefix = DownLoadMagicPicCase.getPicPrefixes()[index];
            this.url = url;
            this.fileName = DownLoadMagicPicCase.buildFileName(this.url, this.prefix);
            this.index = index;
        }

        /**
         * Reads the three strings in the same order writeToParcel writes them; reordering either
         * side would swap the fields.
         */
        public RequestValues(Parcel in) {
            this.prefix = in.readString();
            this.url = in.readString();
            this.fileName = in.readString();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.prefix);
            dest.writeString(this.url);
            dest.writeString(this.fileName);
        }
    }
}
