/*
 * Uploads a head picture for an account as a background network request, then reports the outcome
 * to the use-case callback. executeUseCase stores its RequestValues in the requestValues field. It
 * resolves the picture file through HeadPicUtil.thirdHeadPicPath and gets the user id from the
 * account, then calls uploadHeadPic, which queues an UploadPhotoRequest with an
 * UploadResultCallback on RequestAgent. When the response arrives, the callback parses the
 * "photo_result" string with parseUploadResult. On success it copies the picture to a temp
 * head-picture path. Either way it signals onSuccess or onError with an empty Bundle. The callback
 * reads the requestValues field, so that field has to be set before the request is queued.
 */
package com.hihonor.hnid20.usecase.third;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.FileUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.File;

import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.UploadPhotoRequest;

public class UploadHeadPicCase extends UseCase<UploadHeadPicCase.RequestValues> {


    /**
     * 头像上传请求参数
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public String photoPath;
        public HnAccount account;

        /**
         * The photoUrl argument is stored as photoPath. It is later passed to
         * HeadPicUtil.thirdHeadPicPath, both to build the upload file and to find the file to
         * copy.
         */
        public RequestValues(HnAccount account, String photoUrl) {
            photoPath = photoUrl;
            this.account = account;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the account first and photoPath second; createFromParcel reads in this same
            // order, so the two must change together.
            dest.writeParcelable(this.account, flags);
            dest.writeString(this.photoPath);
        }

        public static final Parcelable.Creator<UploadHeadPicCase.RequestValues> CREATOR = new Parcelable.Creator<UploadHeadPicCase.RequestValues>() {
            @Override
            public UploadHeadPicCase.RequestValues createFromParcel(Parcel in) {
                HnAccount account = in.readParcelable(HnAccount.class.getClassLoader());
                String photoPath = in.readString();
                return new UploadHeadPicCase.RequestValues(account, photoPath);
            }

            @Override
            public UploadHeadPicCase.RequestValues[] newArray(int size) {
                return new UploadHeadPicCase.RequestValues[size];
            }
        };
    }

    /**
     * Set by executeUseCase and read by UploadResultCallback when a response arrives, so the
     * callback uses whichever values were stored last.
     */
    public RequestValues requestValues;

    /**
     * An inner, non-static class, so it can reach the enclosing use case's requestValues field and
     * getUseCaseCallback.
     */
    public class UploadResultCallback extends RequestCallback {

        public UploadResultCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            if (bundle != null) {
                // Success depends only on the "photo_result" string in the response bundle; other
                // keys are ignored.
                if (isUploadSuccess(bundle.getString("photo_result"))) {
                    // Copies the uploaded picture from its source path to a temp file built from
                    // the "temp" and "headpic_center_" names. This runs before onSuccess is
                    // signalled.
                    FileUtil.copyFileTo(
                            HeadPicUtil.thirdHeadPicPath(mContext,
                                    requestValues.photoPath),
                            HeadPicUtil.headPicFilePath(mContext,
                                    HeadPicUtil.prefixedJpgName("temp",
                                            "headpic_center_")));
                    getUseCaseCallback().onSuccess(new Bundle());
                } else {
                    getUseCaseCallback().onError(new Bundle());
                }
            } else {
                // A null bundle on the success path is reported the same way as a failed upload.
                getUseCaseCallback().onError(new Bundle());
            }
        }

        @Override
        public void onFail(Bundle bundle) {
            // The failure bundle is not passed on; the caller always gets an empty Bundle.
            getUseCaseCallback().onError(new Bundle());
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // Null values end the case at once with an error, and no request is queued.
        if (requestValues == null) {
            getUseCaseCallback().onError(new Bundle());
            return;
        }

        this.requestValues = requestValues;

        LogX.i("UploadHeadPicCase", "uploadThirdHeadPic", true);

        File file = new File(HeadPicUtil.thirdHeadPicPath(mContext,
                requestValues.photoPath));
        // Calls the account directly, so a RequestValues with a null account fails here with an
        // exception rather than reaching onError.
        String userId = requestValues.account.getUserIdByAccount();

        uploadHeadPic(file, userId);
    }

    /**
     * 通过后台执行uploadHeadPic的网络请求
     */
    public final void uploadHeadPic(File file, String userId) {
        LogX.i("UploadHeadPicCase", "begin to upLoad photo", true);
        UploadPhotoRequest request = new UploadPhotoRequest(file, userId, null);
        UploadResultCallback uploadResultCallback = new UploadResultCallback(mContext);
        RequestTask requestTask = new RequestTask.Builder(mContext, request,
                uploadResultCallback).build();
        // Queues the request and returns at once; the result only comes back later through
        // UploadResultCallback.
        RequestAgent.get(mContext).addBackendTask(requestTask);
    }

    public static boolean isUploadSuccess(String jsonStr) {
        return parseUploadResult(jsonStr);
    }

    /**
     * Splits the string on "&" and each piece on "=", and returns true as soon as any piece's
     * value parses to the integer 0; the key is never checked. For example, "a=5&resultCode=0"
     * gives true, and "resultCode=3" gives false. A piece without "=" is skipped. A value that is
     * not a number throws, and the exception ends the loop. So "x=abc&resultCode=0" returns false.
     */
    public static boolean parseUploadResult(String result) {
        boolean bIsSuccessful = false;
        LogX.i("UploadHeadPicCase", "parseUploadResult", true);
        try {
            // Null or empty input returns false without splitting.
            if (TextUtils.isEmpty(result)) {
                LogX.w("UploadHeadPicCase", "string is empty", true);
                return bIsSuccessful;
            }

            String[] data = result.split("&");
            for (String dataItem : data) {
                String[] item = dataItem.split("=");
                if (item.length > 1) {
                    int resultCode = Integer.parseInt(item[1]);
                    if (resultCode == 0) {
                        bIsSuccessful = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Only the exception's simple class name is logged, and the method falls through to
            // return the flag as it stood when the exception was thrown.
            LogX.e("UploadHeadPicCase",
                    "put  result string To intent occur : " + e.getClass().getSimpleName(), true);
        }

        return bIsSuccessful;
    }
}
