package com.hihonor.hnid20.usecase.welmevia;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdario.fido.asmapi.SetFirstPasswordRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;

/**
 * Use case that sends a first-password request built from RequestValues and reports the result
 * through the use-case callback.
 */
public class AddPasswordCase extends UseCase<AddPasswordCase.RequestValues> {
    /**
     * RequestValues
     */
    public static final class RequestValues extends UseCase.RequestValues {
        /**
         * Unparceling always goes through RequestValues(Parcel), so that constructor's read order
         * must match writeToParcel.
         */
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            /**
             * Create from parcel request values.
             *
             * @param in the in
             * @return the request values
             */
            public RequestValues createFromParcel(Parcel in) {
                return new RequestValues(in);
            }

            /**
             * New array request values [ ].
             *
             * @param size the size
             * @return the request values [ ]
             */
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };
        /**
         * the mAccountType.
         */
        private String mAccountType;
        /**
         * the mUserAccount.
         */
        private String mUserAccount;
        /**
         * the mNewPassword.
         */
        private String mNewPassword;
        /**
         * the mSmsAuthCode.
         */
        private String mSmsAuthCode;
        /**
         * the mDeviceType.
         */
        private String mDeviceType;
        /**
         * the mDeviceID.
         */
        private String mDeviceID;
        /**
         * the mReLoginFlag.
         */
        private String mReLoginFlag;
        /**
         * the mSiteId.
         */
        private int mSiteId;

        /**
         * Instantiates a new Request values.
         *
         * @param mAccountType the m account type
         * @param mUserAccount the m user account
         * @param mNewPassword the m new password
         * @param mSmsAuthCode the m sms auth code
         * @param mDeviceType  the m device type
         * @param mDeviceID    the m device id
         * @param mReLoginFlag the m re login flag
         * @param mSiteId      the m site id
         */
        public RequestValues(String mAccountType, String mUserAccount, String mNewPassword,
                String mSmsAuthCode, String mDeviceType, String mDeviceID, String mReLoginFlag,
                int mSiteId) {
            // Values are stored as given; null strings are kept and passed to the request
            // unchanged.
            this.mAccountType = mAccountType;
            this.mUserAccount = mUserAccount;
            this.mNewPassword = mNewPassword;
            this.mSmsAuthCode = mSmsAuthCode;
            this.mDeviceType = mDeviceType;
            this.mDeviceID = mDeviceID;
            this.mReLoginFlag = mReLoginFlag;
            this.mSiteId = mSiteId;
        }

        /**
         * Gets the account type.
         *
         * @param values the request values
         * @return the account type
         */
        public static String getAccountType(RequestValues values) {
            // The static getters read the fields of the object passed in; a null argument throws
            // NullPointerException.
            return values.mAccountType;
        }

        /**
         * Gets the user account.
         *
         * @param values the request values
         * @return the user account
         */
        public static String getUserAccount(RequestValues values) {
            return values.mUserAccount;
        }

        /**
         * Gets the new password.
         *
         * @param values the request values
         * @return the new password
         */
        public static String getNewPassword(RequestValues values) {
            return values.mNewPassword;
        }

        /**
         * Gets the sms auth code.
         *
         * @param values the request values
         * @return the sms auth code
         */
        public static String getSmsAuthCode(RequestValues values) {
            return values.mSmsAuthCode;
        }

        /**
         * Gets the device type.
         *
         * @param values the request values
         * @return the device type
         */
        public static String getDeviceType(RequestValues values) {
            return values.mDeviceType;
        }

        /**
         * Gets the device id.
         *
         * @param values the request values
         * @return the device id
         */
        public static String getDeviceID(RequestValues values) {
            return values.mDeviceID;
        }

        /**
         * Gets the re login flag.
         *
         * @param values the request values
         * @return the re login flag
         */
        public static String getReLoginFlag(RequestValues values) {
            return values.mReLoginFlag;
        }

        /**
         * Gets the site id.
         *
         * @param values the request values
         * @return the site id
         */
        public static int getSiteId(RequestValues values) {
            return values.mSiteId;
        }

        /**
         * Instantiates a new Request values.
         *
         * @param in the in
         */
        public RequestValues(Parcel in) {
            // Reads seven strings and then one int, in the order writeToParcel writes them.
            // Changing a field on one side only shifts every later value.
            mAccountType = in.readString();
            mUserAccount = in.readString();
            mNewPassword = in.readString();
            mSmsAuthCode = in.readString();
            mDeviceType = in.readString();
            mDeviceID = in.readString();
            mReLoginFlag = in.readString();
            mSiteId = in.readInt();
        }

        /**
         * describe contents.
         *
         * @return the int
         */
        @Override
        public int describeContents() {
            // Nothing written holds a file descriptor, so the contents flag is 0.
            return 0;
        }

        /**
         * Write to parcel.
         *
         * @param dest  the dest
         * @param flags the flags
         */
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the parcel layout: account type, user account, new password, SMS code,
            // device type, device ID, re-login flag, then site ID as an int.
            dest.writeString(mAccountType);
            dest.writeString(mUserAccount);
            dest.writeString(mNewPassword);
            dest.writeString(mSmsAuthCode);
            dest.writeString(mDeviceType);
            dest.writeString(mDeviceID);
            dest.writeString(mReLoginFlag);
            dest.writeInt(mSiteId);
        }
    }

    /**
     * Execute use case.
     *
     * @param requestValues the request values
     */
    @Override
    public void executeUseCase(final RequestValues requestValues) {
        // All eight values go to the request in the RequestValues constructor order; the site ID
        // stays an int.
        SetFirstPasswordRequest setPwdRequester = new SetFirstPasswordRequest(mContext,
            RequestValues.getAccountType(requestValues), RequestValues.getUserAccount(requestValues),
            RequestValues.getNewPassword(requestValues), RequestValues.getSmsAuthCode(requestValues),
            RequestValues.getDeviceType(requestValues), RequestValues.getDeviceID(requestValues),
            RequestValues.getReLoginFlag(requestValues), RequestValues.getSiteId(requestValues));

        // Nothing is returned here; the caller learns the outcome only through the callback
        // registered with this task.
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, setPwdRequester,
            new RequestCallback(mContext) {
            @Override
            public void onFail(Bundle bundle) {
                // The failure bundle is forwarded to onError without being inspected.
                getUseCaseCallback().onError(bundle);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                // The success bundle is forwarded as received.
                getUseCaseCallback().onSuccess(bundle);
            }
        }).build());
    }
}
