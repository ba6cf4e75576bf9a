/*
 * Asks the server to rebind a third-party account to an account. The use case is built with the
 * account name, id and bind type. At execution it adds the current third-party type and union id
 * from RequestValues and builds a RebindThirdAccountRequest. The request is queued on the
 * context's RequestAgent, and ReBindCallback passes the server's answer to the use-case callback,
 * a failure as onError and a success as onSuccess. RequestValues can travel through a Parcel,
 * which writes and reads its two strings in the same order.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdario.fido.asmapi.RebindThirdAccountRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * bind third account
 */
public class ReBindThird2AcctCase extends UseCase<ReBindThird2AcctCase.RequestValues>
{
    /**
     * These are set once by the constructor and read only in executeUseCase. They are public, so
     * any value assigned before execution is the value that gets sent.
     */
    public String accountName;

    public long accountId;

    public int bindType;
    /**
     * create a request to bind third account
     *
     * @param accountName the hnAccount name
     * @param accountId the accountId
     * @param bindType        the third account type to bind
     *
     */
    public ReBindThird2AcctCase(String accountName, long accountId, int bindType)
    {
        this.accountName = accountName;
        this.accountId = accountId;
        this.bindType = bindType;
    }

    /**
     * implement the bind third account logic
     */

    @Override
    public void executeUseCase(final RequestValues requestValues)
    {
        LogX.i("ReBindThird2AcctCase", "BindThird2AcctCase", true);
        // The static helpers call through requestValues, so a null requestValues throws here
        // before any request is built.
        String currentThirdType = RequestValues.getCurrentThirdType(requestValues);
        String thirdUnionId = RequestValues.getThirdUnionId(requestValues);
        RebindThirdAccountRequest request = new RebindThirdAccountRequest(accountName, currentThirdType, thirdUnionId, accountId, bindType);
        // The use-case callback is captured when the use case executes, not when it is built.
        // addHnAccount is given an empty name and type 0.
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, request, new ReBindCallback(
            mContext, getUseCaseCallback())).addHnAccount("", 0).build());
    }

    public static final class RequestValues extends UseCase.RequestValues
    {
        private String mCurrentThirdType;

        private String mThirdUnionID;

        public static String getCurrentThirdType(RequestValues requestValues)
        {
            return requestValues.getCurrentThirdTypeValue();
        }

        public static String getThirdUnionId(RequestValues requestValues)
        {
            return requestValues.getThirdUnionID();
        }

        public RequestValues(String mCurrentThirdType, String mThirdUnionID)
        {
            this.mCurrentThirdType = mCurrentThirdType;
            this.mThirdUnionID = mThirdUnionID;
        }

        public final String getThirdUnionID()
        {
            return mThirdUnionID;
        }

        public final String getCurrentThirdTypeValue()
        {
            return mCurrentThirdType;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // The Parcel constructor reads the third type first and the union id second.
            // Reordering either side swaps the two values without any error.
            dest.writeString(this.mCurrentThirdType);
            dest.writeString(this.mThirdUnionID);
        }

        public RequestValues(Parcel in)
        {
            this.mCurrentThirdType = in.readString();
            this.mThirdUnionID = in.readString();
        }

        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>()
        {
            @Override
            public RequestValues createFromParcel(Parcel source)
            {
                return new RequestValues(source);
            }

            @Override
            public RequestValues[] newArray(int size)
            {
                return new RequestValues[size];
            }
        };
    }

    /**
     * The class is static, so it holds no reference to the use case and only uses the callback it
     * was given. Each response Bundle is forwarded unchanged.
     */
    public static class ReBindCallback extends RequestCallback
    {
        public UseCaseCallback useCaseCallback;

        public ReBindCallback(Context context, UseCaseCallback useCaseCallback)
        {
            super(context);
            this.useCaseCallback = useCaseCallback;
        }

        @Override
        public void onFail(Bundle bundle)
        {
            useCaseCallback.onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle)
        {
            useCaseCallback.onSuccess(bundle);
        }
    }
}
