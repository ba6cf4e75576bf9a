/*
 * Base for single-operation tasks that take typed, parcelable request values and report through a
 * UseCaseCallback. A caller sets the request values and the callback, then calls run, which hands
 * the stored values to the subclass's executeUseCase. Subclasses read the callback through
 * getUseCaseCallback, so it must be set before run.
 */
package com.hihonor.hnid.common.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.ixdario.fido.asmapi.CallbackDefaults;

public abstract class UseCase<Q extends UseCase.RequestValues> {

    public static final String KEY_IS_TIMOUT = "KEY_IS_TIMOUT";
    /**
     * Taken from ApplicationContext when the instance is created rather than passed in, so
     * subclasses use the application-wide context instead of a caller's.
     */
    protected Context mContext = ApplicationContext.getInstance().getContext();
    private Q mRequestValues;

    private UseCaseCallback mUseCaseCallback;

    public abstract void executeUseCase(Q requestValues);

    public Q getRequestValues() {
        return mRequestValues;
    }

    public void setRequestValues(Q requestValues) {
        mRequestValues = requestValues;
    }

    public UseCaseCallback getUseCaseCallback() {
        return mUseCaseCallback;
    }

    public void setUseCaseCallback(UseCaseCallback useCaseCallback) {
        mUseCaseCallback = useCaseCallback;
    }

    public void run() {
        // If setRequestValues was never called, null is passed through as is.
        executeUseCase(mRequestValues);
    }

    public interface UseCaseCallback {

        /**
         * Intermediate results get CallbackDefaults' handling unless the callback says otherwise.
         */
        default void onProcess(Bundle res) {
            CallbackDefaults.dispatchResult(this, res);
        }

        void onSuccess(Bundle response);

        void onError(Bundle errorResult);
    }

    public abstract static class RequestValues implements Parcelable {
        protected HttpRequestExtraParams mExtraParams;

        public HttpRequestExtraParams getExtraParams() {
            return mExtraParams;
        }

        public void setExtraParams(HttpRequestExtraParams httpRequestExtraParams) {
            this.mExtraParams = httpRequestExtraParams;
        }
    }

    public static final class NonRequestValues extends UseCase.RequestValues {

        public static final Creator<NonRequestValues> CREATOR = new Creator<NonRequestValues>() {
            @Override
            public NonRequestValues createFromParcel(Parcel in) {
                // Carries no data, so reading from a Parcel just creates a new empty instance.
                return new NonRequestValues();
            }

            @Override
            public NonRequestValues[] newArray(int size) {
                return new NonRequestValues[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }
}
