/*
 * Downloads a user's head picture into the local head-picture directory, keeping a separate cached
 * file per size prefix. RequestValues turns a picture URL and a size index into a prefix and a
 * file name made of prefix, SHA-256 of the URL and ".jpg". executeUseCase then does one of three
 * things: downloads to that file; deletes cached pictures and reports success when the URL is
 * empty; or reports an error when the file already exists or the directory cannot be ensured.
 * pause and resume share a one-shot CountDownLatch that lets a thread wait until resume is first
 * called.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.Sha256Utils;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HnIDNetWorkDownload;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.concurrent.CountDownLatch;

public class DownloadPhotoCase extends UseCase<DownloadPhotoCase.RequestValues> {
    /**
     * Indexed by size index: 0 appends "&size=160", 1 appends "&size=360" and 2 appends
     * "&size=1080". It is kept parallel to photoPrefixes.
     */
    public static String[] sizeSuffixes = new String[]{
            "&size=160",
            "&size=360",
            "&size=1080"};

    /**
     * Uses the same indexing as sizeSuffixes. The prefix starts the cached file name, and it is
     * the value passed to deleteHeadPicFiles before a new download.
     */
    public static String[] photoPrefixes = new String[]{
            "headpic_detail_",
            "headpic_center_",
            "headpic_edit_"};

    /**
     * Has a count of one. The first resume releases every thread waiting in pause, and after that
     * pause returns at once, because a CountDownLatch cannot be reset.
     */
    public final CountDownLatch resumeLatch = new CountDownLatch(1);

    /**
     * Holds -1 until resume sets it to 0.
     */
    public int pauseState = -1;

    /**
     * 下载手机上的用户头像到本地处理
     */
    @Override
    public void executeUseCase(RequestValues requestValues) {
        // When a use-case callback is set, each branch reports exactly once. If the directory
        // check fails, the result is onError with an empty bundle.
        if (HeadPicUtil.ensureHeadPicDir(mContext)) {
            // 只有URL有值且本地文件不存在时,才下载头像
            // URL为空时,要删除本地头像文件
            if (!TextUtils.isEmpty(requestValues.url) && !HeadPicUtil
                    .hasPrefixedHeadPic(mContext, requestValues.url, requestValues.prefix)) {
                // 先删除本地旧文件
                HeadPicUtil.deleteHeadPicFiles(mContext, requestValues.prefix);
                // 头像URL
                String downloadUrl;
                // thirdIcon为空时,按尺寸拼接下载地址
                if (TextUtils.isEmpty(PropertyUtils.getThirdIcon())) {
                    // For example, url "u?a=1" with sizeIndex 1 becomes "u?a=1&size=360". The
                    // suffix starts with "&", so the URL must already carry a query string.
                    downloadUrl = appendSizeSuffix(requestValues.url, requestValues.sizeIndex);
                } else {
                    // thirdIcon不为空时,直接使用原地址下载
                    downloadUrl = requestValues.url;
                }

                // The target path is built from the hashed file name computed in RequestValues,
                // not from the URL.
                String path = HeadPicUtil
                        .headPicFilePath(mContext, requestValues.filePath);
                LogX.i("DownloadPhotoCase", "downloadurl:" + downloadUrl, false);
                LogX.i("DownloadPhotoCase", "path:" + path, false);
                HnIDNetWorkDownload.download(ApplicationContext.getInstance().getContext(), downloadUrl, path, "",
                        new HnIDNetWorkDownload.NetWorkDownloadCallback() {
                            @Override
                            public void onFail() {
                                LogX.i("DownloadPhotoCase", "onFail", true);
                                if (getUseCaseCallback() != null) {
                                    getUseCaseCallback().onError(new Bundle());
                                }
                            }

                            @Override
                            public void onSuccess(String lastModified) {
                                LogX.i("DownloadPhotoCase", "onSuccess lastModified " + lastModified, true);
                                if (getUseCaseCallback() != null) {
                                    getUseCaseCallback().onSuccess(new Bundle());
                                }
                                // Runs after the caller's onSuccess. It uses the static helper to
                                // reach this use case's own mContext from inside the anonymous
                                // callback.
                                BaseUtil.notifyChange(getUseCaseContext(DownloadPhotoCase.this));
                            }
                        });
            } else {
                // 没有头像URL,删除本地头像文件
                if (TextUtils.isEmpty(requestValues.url)) {
                    // Passes null rather than requestValues.prefix, unlike the delete done before
                    // a download. An empty URL counts as success.
                    HeadPicUtil.deleteHeadPicFiles(mContext, null);
                    if (getUseCaseCallback() != null) {
                        getUseCaseCallback().onSuccess(new Bundle());
                    }
                } else {
                    // URL有值,文件存在,不需要请求下载
                    LogX.i("DownloadPhotoCase", "onFail file exists", true);
                    // The URL is set and the prefixed file already exists. This is reported
                    // through onError with an empty bundle, the same way a failed download is
                    // reported.
                    if (getUseCaseCallback() != null) {
                        getUseCaseCallback().onError(new Bundle());
                    }
                }
            }
        } else {
            if (getUseCaseCallback() != null) {
                getUseCaseCallback().onError(new Bundle());
            }
        }
    }

    /**
     * A sizeType outside 0 to 2, such as 3 or -1, returns the URL unchanged instead of throwing.
     */
    public final String appendSizeSuffix(String url, int sizeType) {
        if (sizeType >= 0 && sizeType <= 2) {
            url += sizeSuffixes[sizeType];
        }
        return url;
    }

    public static Context getUseCaseContext(DownloadPhotoCase useCase) {
        return useCase.mContext;
    }

    public static String[] getPhotoPrefixes() {
        return photoPrefixes;
    }

    /**
     * The name is the prefix, then the SHA-256 of the photo URL, then ".jpg". The same URL and
     * prefix always give the same name.
     */
    public static String buildPhotoFileName(String photo, String prefix) {
        String enUrl = Sha256Utils.sha256(photo);
        return prefix + enUrl + ".jpg";
    }

    public static String makePhotoFileName(String photo, String prefix) {
        return buildPhotoFileName(photo, prefix);
    }

    public int getPauseState() {
        return pauseState;
    }

    /**
     * Blocks the calling thread until resume counts the latch down. An interrupt ends the wait
     * early and is only logged.
     */
    public void pause() {
        try {
            resumeLatch.await();
        } catch (InterruptedException e) {
            LogX.w("DownloadPhotoCase", "pauseUseCase InterruptedException", true);
        }
    }

    /**
     * pauseState is set to 0 before the latch is released. A thread returning from pause is
     * therefore guaranteed to see the new value.
     */
    public void resume() {
        LogX.i("DownloadPhotoCase", "resumeUseCase", true);
        setPauseState(0);
        resumeLatch.countDown();
    }

    public void setPauseState(int pauseState) {
        this.pauseState = pauseState;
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
        public String url;
        public String prefix;
        public String filePath;
        public int sizeIndex;

        /**
         * A size index outside 0 to 2 falls back to prefix index 0 for the file name, but
         * sizeIndex is stored as given. appendSizeSuffix then adds nothing. For example, sizeIndex
         * 5 gives the prefix "headpic_detail_" and the bare URL.
         */
        public RequestValues(String photo, int sizeIndex) {
            if (sizeIndex >= 0 && sizeIndex <= 2) {
                this.prefix = DownloadPhotoCase.getPhotoPrefixes()[sizeIndex];
            } else {
                this.prefix = DownloadPhotoCase.getPhotoPrefixes()[0];
            }
            this.url = photo;
            this.filePath = DownloadPhotoCase.makePhotoFileName(photo, prefix);
            this.sizeIndex = sizeIndex;
        }


        /**
         * Reads prefix, url, filePath and sizeIndex in the order writeToParcel writes them. This
         * is not the order in which the fields are declared.
         */
        public RequestValues(Parcel in) {
            prefix = in.readString();
            url = in.readString();
            filePath = in.readString();
            sizeIndex = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(prefix);
            dest.writeString(url);
            dest.writeString(filePath);
            dest.writeInt(sizeIndex);
        }
    }
}
