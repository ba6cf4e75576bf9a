/*
 * Runs one persistent-data operation (query, update or clear) against the inner provider, choosing
 * the operation from the request. RequestValues is a Parcelable that carries a path, an operation
 * type and ContentValues. executeUseCase builds the URI by appending the path to the provider
 * prefix, delegates to HnIDInnerResolver, and reports through the use-case callback. Every outcome
 * reports on that callback, either onSuccess or onError, mostly with an empty Bundle.
 */
package com.hihonor.hnid.common.usecase;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.provider.HnIDInnerResolver;
import com.hihonor.hnid.common.util.log.LogX;

public class HnIDPersistentDataUseCase extends UseCase<HnIDPersistentDataUseCase.RequestValues> {
    /**
     * executeUseCase compares the literals 2, 0 and 1, which match these constants.
     */
    public static final int OPERATION_CLEAR = 2;
    public static final int OPERATION_QUERY = 0;
    public static final int OPERATION_UPDATE = 1;
    private static final String TAG = "HnIDPersistentDataUseCase";

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override // android.os.Parcelable.Creator
            public RequestValues createFromParcel(Parcel parcel) {
                return new RequestValues(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };
        private ContentValues contentValues;
        private int operationType;
        private String path;

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        public RequestValues(String path, int operationType, ContentValues contentValues) {
            this.path = path;
            this.operationType = operationType;
            this.contentValues = contentValues;
        }

        public String getPath() {
            return this.path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getOperationType() {
            return this.operationType;
        }

        public void setOperationType(int operationType) {
            this.operationType = operationType;
        }

        public ContentValues getContentValues() {
            return this.contentValues;
        }

        public void setContentValues(ContentValues contentValues) {
            this.contentValues = contentValues;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.path);
            parcel.writeInt(this.operationType);
            parcel.writeParcelable(this.contentValues, flags);
        }

        public RequestValues(Parcel parcel) {
            this.path = parcel.readString();
            this.operationType = parcel.readInt();
            // Supplies the ContentValues class loader so readParcelable can rebuild the object.
            this.contentValues = (ContentValues) parcel.readParcelable(ContentValues.class.getClassLoader());
        }
    }

    @Override // com.hihonor.hnid.common.usecase.UseCase
    public void executeUseCase(HnIDPersistentDataUseCase.RequestValues requestValues) {
        LogX.i(TAG, "executeUseCase.", true);
        Context context = this.mContext;
        // A null context also takes this error path, although the log mentions only requestValues.
        if (requestValues == null || context == null) {
            LogX.e(TAG, "requestValues is null.", true);
            getUseCaseCallback().onError(new Bundle());
            return;
        }
        HnIDInnerResolver resolver = new HnIDInnerResolver(context);
        ContentValues contentValues = requestValues.getContentValues();
        if (requestValues.getOperationType() == 0) {
            LogX.i(TAG, "OPERATION_QUERY.", true);
            // For example, the path "settings" becomes the provider prefix followed by "settings".
            Bundle query = resolver.query("content://com.hihonor.id.inner.provider/" + requestValues.getPath(), contentValues);
            // A null bundle means the provider returned no cursor. An empty bundle from null
            // content values still counts as success.
            if (query == null) {
                LogX.i(TAG, "query bundle is null.", true);
                getUseCaseCallback().onError(new Bundle());
                return;
            }
            LogX.i(TAG, "query success.", true);
            getUseCaseCallback().onSuccess(query);
        } else if (1 == requestValues.getOperationType()) {
            LogX.i(TAG, "OPERATION_UPDATE.", true);
            int update = resolver.update("content://com.hihonor.id.inner.provider/" + requestValues.getPath(), contentValues);
            LogX.i(TAG, "update retCode:" + update, true);
            // Only a return count of 0 is reported as success. For example, a provider returning 1
            // leads to onError.
            if (update == 0) {
                getUseCaseCallback().onSuccess(new Bundle());
            } else {
                getUseCaseCallback().onError(new Bundle());
            }
        } else if (2 == requestValues.getOperationType()) {
            LogX.i(TAG, "OPERATION_CLEAR.", true);
            int clear = resolver.clear("content://com.hihonor.id.inner.provider/" + requestValues.getPath(), contentValues);
            LogX.i(TAG, "clear retCode:" + clear, true);
            // Same rule as update: a count of 0 means success, and any other count means error.
            if (clear == 0) {
                getUseCaseCallback().onSuccess(new Bundle());
            } else {
                getUseCaseCallback().onError(new Bundle());
            }
        } else {
            // Any operation type other than 0, 1 or 2 lands here and reports an error.
            LogX.e(TAG, "invalid requestValues.", true);
            getUseCaseCallback().onError(new Bundle());
        }
    }
}
