/*
 * Checks a verification code with the server. executeUseCase chooses one of two paths based on
 * hasExtraTicket. When the flag is set, it sends the fixed send type "1" with no forced check,
 * adds the ticket only if one is present, and attaches no account to the task. When the flag is
 * clear, it sends the caller's send type and forceCheck and attaches the account name and type to
 * the task. Both paths queue the request on the context's RequestAgent with a
 * CheckAuthCodeCallback, which forwards the response to the use-case callback.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.CheckAuthCodeRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;

/**
 * check authCode
 */
public class RegisterCheckAuthCodeUseCase extends UseCase<RegisterCheckAuthCodeUseCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValue) {
        // Every field constructor sets hasExtraTicket, and the Parcel keeps it.
        if (requestValue.hasExtraTicket) {
            checkAuthCodeWithoutAccount(requestValue);
        } else {
            checkAuthCodeWithAccount(requestValue);
        }
    }

    /**
     * This path is reached when hasExtraTicket is false. sendType and forceCheck come from the
     * values, and addHnAccount tags the task with accountName and authType.
     */
    public final void checkAuthCodeWithAccount(RequestValues requestValue) {
        CheckAuthCodeRequest checkAuthCodeRequest =
            new CheckAuthCodeRequest(mContext, requestValue.accountName, requestValue.sendType, requestValue.authCode, requestValue.authType, requestValue.sessionId, requestValue.forceCheck);
        RequestAgent.get(mContext).addTask(
            new RequestTask.Builder(mContext, checkAuthCodeRequest, new CheckAuthCodeCallback(mContext)).addHnAccount(requestValue.accountName, requestValue.authType).build());
    }

    public final void checkAuthCodeWithoutAccount(RequestValues requestValue) {
        CheckAuthCodeRequest checkAuthCodeRequest;
        // TextUtils.isEmpty is true for both null and an empty string. In either case the
        // constructor without a ticket is used, and only a ticket of at least one character
        // selects the eight-argument form.
        if (!TextUtils.isEmpty(requestValue.ticket)) {
            checkAuthCodeRequest = new CheckAuthCodeRequest(mContext, requestValue.accountName, "1", requestValue.authCode, requestValue.authType, requestValue.sessionId, false, requestValue.ticket);
        } else {
            checkAuthCodeRequest = new CheckAuthCodeRequest(mContext, requestValue.accountName, "1", requestValue.authCode, requestValue.authType, requestValue.sessionId, false);
        }
        // The task is built without addHnAccount, so no account name or type is attached, unlike
        // in checkAuthCodeWithAccount.
        RequestAgent.get(mContext).addTask(
            new RequestTask.Builder(mContext, checkAuthCodeRequest, new CheckAuthCodeCallback(mContext)).build());
    }

    /**
     * This is an inner, non-static class. Each callback calls getUseCaseCallback() on the owning
     * use case when the response arrives, not when the task is queued.
     */
    public class CheckAuthCodeCallback extends RequestCallback {
        public CheckAuthCodeCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            // The Bundle is passed on unchanged, so callers read error details from it directly.
            getUseCaseCallback().onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            getUseCaseCallback().onSuccess(bundle);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public String accountName;

        public String authCode;

        public int authType;

        /**
         * unionId is not passed into either request. Only the Parcel constructor sets it, and it
         * is written back out with the other fields.
         */
        public String unionId;

        public String sessionId;

        public boolean forceCheck;

        public String sendType;

        public RequestValues(String accountName, String authCode, int authType, String sessionId, boolean forceCheck) {
            hasExtraTicket = true;
            this.accountName = accountName;
            this.authCode = authCode;
            this.authType = authType;
            this.sessionId = sessionId;
            this.forceCheck = forceCheck;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // forceCheck and sendType, read only by checkAuthCodeWithAccount, are not parcelled.
            parcel.writeString(this.accountName);
            parcel.writeString(this.authCode);
            parcel.writeInt(this.authType);
            parcel.writeString(this.unionId);
            parcel.writeString(this.sessionId);
            // The flag is stored as the byte 1 or 0. The Parcel constructor turns any non-zero
            // byte back into true.
            parcel.writeByte((byte) (this.hasExtraTicket ? 1 : 0));
            parcel.writeString(this.ticket);
        }

        /**
         * This flag alone chooses the path in executeUseCase. ticket is sent only on the path
         * taken when the flag is true.
         */
        public boolean hasExtraTicket;

        public String ticket;

        public RequestValues(String accountName, String authCode, int authType) {
            hasExtraTicket = true;
            this.accountName = accountName;
            this.authCode = authCode;
            this.authType = authType;
        }

        /**
         * This matches the three-argument constructor and adds a ticket. sessionId stays null, so
         * the request receives null as its session.
         */
        public RequestValues(String accountName, String authCode, int authType, String ticket) {
            hasExtraTicket = true;
            this.accountName = accountName;
            this.authCode = authCode;
            this.authType = authType;
            this.ticket = ticket;
        }

        /**
         * The read order is accountName, authCode, authType, unionId, sessionId, the flag byte,
         * then ticket, matching writeToParcel field for field. Adding a field means changing both
         * methods at the same position.
         */
        public RequestValues(Parcel parcel) {
            this.accountName = parcel.readString();
            this.authCode = parcel.readString();
            this.authType = parcel.readInt();
            this.unionId = parcel.readString();
            this.sessionId = parcel.readString();
            this.hasExtraTicket = parcel.readByte() != 0;
            this.ticket = parcel.readString();
        }

        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel parcel) {
                return new RequestValues(parcel);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };
    }
}
