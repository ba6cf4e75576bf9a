/*
 * Use case that reads or changes data behind the inner content provider through HwIDInnerResolver.
 * The request values carry a path that is appended to the provider's base content URI, an
 * operation type (OPERATION_QUERY 0, OPERATION_UPDATE 1, OPERATION_CLEAR 2), and content values
 * passed to the resolver. A query succeeds with the bundle the resolver returns, while update and
 * clear succeed only when the resolver returns 0. Every other outcome, including null input and an
 * unknown operation type, calls onError with an empty bundle.
 */
package com.huawei.hwid.common.usecase;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.provider.HwIDInnerResolver;
import com.huawei.hwid.common.util.log.LogX;

public class HwIDPersistentDataUseCase extends UseCase<HwIDPersistentDataUseCase.RequestValues> {
    public static final String TAG = "HwIDPersistentDataUseCase";
    public static final int OPERATION_CLEAR = 2;
    public static final int OPERATION_QUERY = 0;
    public static final int OPERATION_UPDATE = 1;

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            public RequestValues createFromParcel(Parcel in) {
                return new RequestValues(in);
            }

            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };
        /**
         * Handed to the resolver as is for all three operations, including the query.
         */
        public ContentValues contentValues;
        public int operationType;
        public String path;

        public RequestValues(String path, int operationType, ContentValues contentValues) {
            this.path = path;
            this.operationType = operationType;
            this.contentValues = contentValues;
        }

        public ContentValues getContentValues() {
            return this.contentValues;
        }

        public int getOperationType() {
            return this.operationType;
        }

        public String getPath() {
            return this.path;
        }

        public void setContentValues(ContentValues contentValues) {
            this.contentValues = contentValues;
        }

        public void setOperationType(int operationType) {
            this.operationType = operationType;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.path);
            dest.writeInt(this.operationType);
            // The content values are written last and read back last using ContentValues' own
            // class loader. The Parcel constructor must read in the same order: path, operation
            // type, content values.
            dest.writeParcelable(this.contentValues, flags);
        }

        public RequestValues(Parcel in) {
            this.path = in.readString();
            this.operationType = in.readInt();
            this.contentValues = (ContentValues) in.readParcelable(ContentValues.class.getClassLoader());
        }

        public int describeContents() {
            return 0;
        }
    }

    public void executeUseCase(RequestValues requestValues) {
        LogX.i(TAG, "executeUseCase.", true);
        // A null context is logged with the same message as null request values. Both stop before
        // a resolver is created.
        if (requestValues == null || this.mContext == null) {
            LogX.e(TAG, "requestValues is null.", true);
            getUseCaseCallback().onError(new Bundle());
            return;
        }
        HwIDInnerResolver resolver = new HwIDInnerResolver(this.mContext);
        ContentValues contentValues = requestValues.getContentValues();
        // The branches compare against the literal numbers, not the OPERATION_ constants, so those
        // constants must stay 0, 1 and 2 to keep matching.
        if (requestValues.getOperationType() == 0) {
            LogX.i(TAG, "OPERATION_QUERY.", true);
            // The path is appended to the base URI with no separator added or check made. For
            // example, a path "x" queries the base URI followed by "x".
            Bundle bundle = resolver.query("content://com.hihonor.id.inner.provider/" + requestValues.getPath(), contentValues);
            if (bundle == null) {
                LogX.i(TAG, "query bundle is null.", true);
                getUseCaseCallback().onError(new Bundle());
                return;
            }
            LogX.i(TAG, "query success.", true);
            getUseCaseCallback().onSuccess(bundle);
        } else if (1 == requestValues.getOperationType()) {
            LogX.i(TAG, "OPERATION_UPDATE.", true);
            int retCode = resolver.update("content://com.hihonor.id.inner.provider/" + requestValues.getPath(), contentValues);
            LogX.i(TAG, "update retCode:" + retCode, true);
            // Here 0 is the only success code. A retCode of 0 calls onSuccess, and 1 or -1 calls
            // onError.
            if (retCode == 0) {
                getUseCaseCallback().onSuccess(new Bundle());
            } else {
                getUseCaseCallback().onError(new Bundle());
            }
        } else if (2 == requestValues.getOperationType()) {
            LogX.i(TAG, "OPERATION_CLEAR.", true);
            // Clear follows the same rule as update: only a return of 0 counts as success, and the
            // result bundle is always empty.
            int retCode = resolver.clear("content://com.hihonor.id.inner.provider/" + requestValues.getPath(), contentValues);
            LogX.i(TAG, "clear retCode:" + retCode, true);
            if (retCode == 0) {
                getUseCaseCallback().onSuccess(new Bundle());
            } else {
                getUseCaseCallback().onError(new Bundle());
            }
        } else {
            // Any other operation type, for example 3, is rejected without calling the resolver.
            LogX.e(TAG, "invalid requestValues.", true);
            getUseCaseCallback().onError(new Bundle());
        }
    }
}
