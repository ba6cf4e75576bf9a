/*
 * Defines the base for a unit of work that reads its input from a stored request object and
 * reports its outcome through a callback carrying a Bundle. A caller first sets the request values
 * and the callback, then calls run, which hands the stored values to the subclass's
 * executeUseCase; run itself does not check that either was set. RequestValues is the Parcelable
 * base for inputs and carries optional extra HTTP parameters, while NonRequestValues is an input
 * with no fields for use cases that need none.
 */
package com.huawei.hwid.common.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.model.http.request.HttpRequestExtraParams;

public abstract class UseCase<Q extends UseCase.RequestValues> {
    public static final String KEY_IS_TIMOUT = "KEY_IS_TIMOUT";
    /**
     * Captured once per instance at construction, from the application-wide context holder rather
     * than from any caller's context.
     */
    public final Context mContext = ApplicationContext.getInstance().getContext();
    public Q mRequestValues;
    public UseCaseCallback mUseCaseCallback;

    public UseCase() {
    }

    public Q getRequestValues() {
        return this.mRequestValues;
    }

    public UseCaseCallback getUseCaseCallback() {
        return this.mUseCaseCallback;
    }

    public abstract void executeUseCase(Q requestValues);

    /**
     * Passes whatever was last given to setRequestValues, so that call must come before run or the
     * subclass receives null.
     */
    public void run() {
        executeUseCase(this.mRequestValues);
    }

    public void setRequestValues(Q requestValues) {
        this.mRequestValues = requestValues;
    }

    public void setUseCaseCallback(UseCaseCallback callback) {
        this.mUseCaseCallback = callback;
    }

    public interface UseCaseCallback {
        void onError(Bundle bundle);

        void onSuccess(Bundle bundle);
    }

    public static abstract class RequestValues implements Parcelable {
        public HttpRequestExtraParams mExtraParams;

        public RequestValues() {
        }

        public HttpRequestExtraParams getExtraParams() {
            return this.mExtraParams;
        }

        public void setExtraParams(HttpRequestExtraParams extraParams) {
            this.mExtraParams = extraParams;
        }
    }

    public static final class NonRequestValues extends RequestValues {
        /**
         * Restores by building a fresh empty instance, which matches writeToParcel writing
         * nothing.
         */
        public static final Creator<NonRequestValues> CREATOR = new Creator<NonRequestValues>() {
            public NonRequestValues createFromParcel(Parcel source) {
                return new NonRequestValues();
            }

            public NonRequestValues[] newArray(int size) {
                return new NonRequestValues[size];
            }
        };

        public NonRequestValues() {
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
        }
    }
}
