/*
 * Uploads a locally stored photo as the account's head picture through a backend request. When the
 * server reports success, it copies the photo to a "temp" head-picture file. executeUseCase keeps
 * the request in mRequestValues, resolves the photo file and hands it to uploadHeadPic with the
 * account's user ID. uploadHeadPic queues an UploadHeadPicRequest on RequestAgent, and
 * PhotoUploadCallback receives the result. The callback reads "photo_result" from the response
 * bundle, judges it with parseUploadResult, and reads mRequestValues.fileName in copy, so the
 * field has to be set before the upload is queued.
 */
package com.huawei.hwid20.usecase.third;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.FileUtil;
import com.huawei.hwid.common.util.log.LogX;

import shared.hwid.base.util.file.AccountDialogs;
import shared.hwid.base.data.request.http.upload.UploadHeadPicRequest;
import shared.hwid.ui.usecase.creator.UploadHeadPicRequestCreator;
import shared.hwid.ui.util.AccountMasker;

import java.io.File;

public class UploadHeadPicCase 
                                    extends UseCase<UploadHeadPicCase.RequestValues> {
        public RequestValues mRequestValues;

        @Override
        public void executeUseCase(final RequestValues values) {
            if (values == null) {
                getUseCaseCallback().onError(new Bundle());
            } else {
                // Kept in a field because PhotoUploadCallback runs after this method returns and
                // needs fileName for its copy.
                mRequestValues = values;
                LogX.i("UploadHeadPicCase",
                        "uploadThirdHeadPic", true);
                File tempFile = AccountDialogs.getPhotoFile(mContext, values.fileName);
                uploadHeadPic(tempFile, values.account.getUserIdByAccount());
            }
        }

        public static boolean isUploadSuccess(String uploadResultString) {
            return parseUploadResult(uploadResultString);
        }

        /**
         * For example, "resultCode=0&msg=x" returns true, "resultCode=1" returns false, and an
         * empty or null string returns false. Any exception raised while parsing is logged, and
         * false is returned.
         */
        public static boolean parseUploadResult(String resultpic) {
            boolean result = false;
            LogX.i("UploadHeadPicCase", "parseUploadResult", true);
            try {
                if (TextUtils.isEmpty(resultpic)) {
                    LogX.w("UploadHeadPicCase", "string is empty", true);
                    return result;
                }
                // Succeeds when any "key=value" pair carries the value 0
                String[] results = resultpic.split("&");
                String[] resultsString;
                for (String subStr : results) {
                    resultsString = subStr.split("=");
                    // A piece without "=", such as "abc", gives a single element and is skipped.
                    if (resultsString.length > 1) {
                        if (AccountMasker.parseInt(resultsString[1]) == 0) {
                            result = true;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                LogX.e("UploadHeadPicCase",
                        "put  result string To intent occur : "
                                + e.getClass().getSimpleName(), true);
            }
            return result;
        }

        public final void uploadHeadPic(File pic, String userId) {
            LogX.i("UploadHeadPicCase",
                    "begin to upLoad photo", true);
            UploadHeadPicRequest uploadReq = new UploadHeadPicRequest(pic, userId);
            PhotoUploadCallback callback = new PhotoUploadCallback(mContext);
            // Nothing is returned here; the outcome arrives only through PhotoUploadCallback.
            RequestAgent.get(mContext).addBackendTask(
                    new RequestTask.Builder(mContext, uploadReq, callback)
                            .build());
        }

        private class PhotoUploadCallback extends
                RequestCallback {
            public PhotoUploadCallback(Context context) {
                super(context);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                if (bundle != null) {
                    String uploadResultString = bundle
                            .getString("photo_result");
                    if (isUploadSuccess(uploadResultString)) {
                        // The copy runs before onSuccess, so the copied file already exists when
                        // the caller is notified.
                        copy(mContext);
                        getUseCaseCallback().onSuccess(new Bundle());
                    } else {
                        getUseCaseCallback().onError(new Bundle());
                    }
                } else {
                    getUseCaseCallback().onError(new Bundle());
                }
            }

            private void copy(Context context) {
                String sour;
                String des;
                sour = AccountDialogs.getPhotoPath(context, mRequestValues.fileName);
                String headPicName = "headpic_center_";
                // The destination name is built from "temp" and "headpic_center_", so each
                // successful upload overwrites the same target path.
                des = AccountDialogs.getFilePath(context, AccountDialogs.buildFileName("temp", headPicName));
                FileUtil.copyFileTo(sour, des);
            }

            @Override
            public void onFail(Bundle bundle) {
                // Every transport failure is reported as an error with an empty Bundle, and the
                // response is not inspected.
                getUseCaseCallback().onError(new Bundle());
            }
        }

        public static final class RequestValues
                extends UseCase.RequestValues {
            public HwAccount account;
            public String fileName;
            public static final Parcelable.Creator<UploadHeadPicCase.RequestValues> CREATOR =
                    new UploadHeadPicRequestCreator();

            public RequestValues(HwAccount account, String fileName) {
                this.fileName = fileName;
                this.account = account;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // A reader of this Parcel must take the account first and fileName second,
                // matching this write order.
                dest.writeParcelable(account, flags);
                dest.writeString(fileName);
            }
        }
    }
