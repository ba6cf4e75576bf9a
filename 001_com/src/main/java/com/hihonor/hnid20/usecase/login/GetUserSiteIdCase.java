/*
 * Looks up the site that a user account belongs to. It turns RequestValues into a
 * GetUserSiteIdRequest, applies optional site and choose-account settings, and queues the request
 * on the shared RequestAgent. Callers build the values through the nested Builder, where user
 * name, original user name and scene id are required and the rest are optional, then call build4.
 * The account type sent is not passed in but derived from the user name by
 * BaseUtil.checkAccountType. Results come back asynchronously through UserSiteIdCallback, which
 * forwards the Bundle to the use case callback.
 */
package com.hihonor.hnid20.usecase.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdario.fido.asmapi.GetUserSiteIdRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class GetUserSiteIdCase extends UseCase<GetUserSiteIdCase.RequestValues> {
    @Override // com.hihonor.hnid.common.usecase.UseCase
    public void executeUseCase(RequestValues requestValues) {
        // A null input fails at once with an empty Bundle, and no request is queued.
        if (requestValues == null) {
            getUseCaseCallback().onError(new Bundle());
            return;
        }
        GetUserSiteIdRequest request = new GetUserSiteIdRequest(requestValues.getUserName(), requestValues.getOriUserName(), BaseUtil.checkAccountType(requestValues.getUserName()), requestValues.getSceneId(), requestValues.getRegCountry(), requestValues.getUserId());
        // This must run before the task is built, because the request is submitted with whatever
        // site and flag it carries at that point.
        setRequestDomain(requestValues, request);
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, request, new UserSiteIdCallback(this.mContext, getUseCaseCallback())).build());
    }

    /**
     * Copies the optional routing hints onto a request that is already built. The choose-account
     * flag is only ever set to true here, never cleared. The site id is applied only when it is
     * positive. So a Builder whose setSiteId was never called (siteId 0), or was given a negative
     * value, leaves setGlobalSiteId uncalled.
     */
    public final void setRequestDomain(RequestValues requestValues, HttpRequest request) {
        LogX.i("GetUserSiteIdCase", "setRequestDomain start.", true);
        int siteId = requestValues.getSiteId();
        if (requestValues.isFromChooseAccount()) {
            request.setFromChooseAccount(true);
        }
        if (siteId > 0) {
            request.setGlobalSiteId(siteId);
        }
    }

    /**
     * Input for one site-id lookup, created through Builder or rebuilt from a Parcel through
     * CREATOR.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override // android.os.Parcelable.Creator
            public RequestValues createFromParcel(Parcel source) {
                return new RequestValues(source);
            }

            @Override // android.os.Parcelable.Creator
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };
        private boolean mFromChooseAccount;
        private String mOriUserName;
        private String mRegCountry;
        private String mSceneID;
        private int mSiteID;
        private String mUserID;
        private String mUserName;

        public String getOriUserName() {
            return this.mOriUserName;
        }

        public String getRegCountry() {
            return this.mRegCountry;
        }

        public String getSceneId() {
            return this.mSceneID;
        }

        public int getSiteId() {
            return this.mSiteID;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        public String getUserId() {
            return this.mUserID;
        }

        public String getUserName() {
            return this.mUserName;
        }

        public boolean isFromChooseAccount() {
            return this.mFromChooseAccount;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mUserName);
            dest.writeString(this.mOriUserName);
            dest.writeString(this.mRegCountry);
            dest.writeString(this.mSceneID);
            dest.writeInt(this.mSiteID);
            dest.writeString(this.mUserID);
        }

        /**
         * Reads in the same order writeToParcel writes: user name, original user name, region
         * country, scene id, site id, user id.
         */
        public RequestValues(Parcel in) {
            this.mFromChooseAccount = false;
            this.mUserName = in.readString();
            this.mOriUserName = in.readString();
            this.mRegCountry = in.readString();
            this.mSceneID = in.readString();
            this.mSiteID = in.readInt();
            this.mUserID = in.readString();
        }

        /**
         * Copies every Builder field through the static accessors. mFromChooseAccount is first
         * reset to false and then takes the Builder's value.
         */
        public RequestValues(Builder builder) {
            this.mFromChooseAccount = false;
            this.mUserName = Builder.userNameOf(builder);
            this.mOriUserName = Builder.oriUserNameOf(builder);
            this.mSceneID = Builder.sceneIdOf(builder);
            this.mRegCountry = Builder.regCountryOf(builder);
            this.mSiteID = Builder.siteIdOf(builder);
            this.mFromChooseAccount = Builder.fromChooseAccountOf(builder);
            this.mUserID = Builder.userIdOf(builder);
        }

        /**
         * Takes the three required values in its constructor and the optional ones through chained
         * setters, each of which returns this. Optional strings left unset stay null, and siteId
         * stays 0.
         */
        public static final class Builder {
            public boolean fromChooseAccount = false;
            public String oriUserName;
            public String regCountry;
            public String sceneId;
            public int siteId;
            public String userId;
            public String userName;

            public Builder(String userName, String oriUserName, String sceneId) {
                this.userName = userName;
                this.oriUserName = oriUserName;
                this.sceneId = sceneId;
            }

            /**
             * These static accessors are how the RequestValues constructor reads Builder fields.
             */
            public static String userNameOf(Builder builder) {
                return builder.userName;
            }

            public static String oriUserNameOf(Builder builder) {
                return builder.oriUserName;
            }

            public static String sceneIdOf(Builder builder) {
                return builder.sceneId;
            }

            public static String regCountryOf(Builder builder) {
                return builder.regCountry;
            }

            public static int siteIdOf(Builder builder) {
                return builder.siteId;
            }

            public static boolean fromChooseAccountOf(Builder builder) {
                return builder.fromChooseAccount;
            }

            public static String userIdOf(Builder builder) {
                return builder.userId;
            }

            public Builder setFromChooseAccount(boolean fromChooseAccount) {
                this.fromChooseAccount = fromChooseAccount;
                return this;
            }

            public Builder setRegCountry(String regCountry) {
                this.regCountry = regCountry;
                return this;
            }

            public Builder setSiteId(int siteId) {
                this.siteId = siteId;
                return this;
            }

            public Builder setUserId(String userId) {
                this.userId = userId;
                return this;
            }

            /**
             * Each call produces a new RequestValues copied from the current fields, so later
             * setter calls leave values that were already built unchanged.
             */
            public RequestValues build4() {
                return new RequestValues(this);
            }
        }
    }

    /**
     * Forwards the lookup Bundle unchanged, mapping onSuccess to onSuccess and onFail to onError.
     * Only success is logged.
     */
    public static class UserSiteIdCallback extends RequestCallback {
        public UseCase.UseCaseCallback callback;

        public UserSiteIdCallback(Context context, UseCase.UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override // com.hihonor.hnid.common.helper.handler.RequestCallback
        public void onSuccess(Bundle bundle) {
            LogX.i("GetUserSiteIdCase", "GetUserSiteIDCallback onSuccess", true);
            this.callback.onSuccess(bundle);
        }

        @Override // com.hihonor.hnid.common.helper.handler.RequestCallback
        public void onFail(Bundle bundle) {
            this.callback.onError(bundle);
        }
    }
}
