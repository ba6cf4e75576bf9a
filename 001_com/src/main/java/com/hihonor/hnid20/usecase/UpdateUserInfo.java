/*
 * Updates a user's profile on the server through a chain of queued HTTP requests. executeUseCase
 * first sends a service-token auth request. AuthCallback.onSuccess then calls updateUserInfo,
 * which sends the profile update. UpdateUserCallback.onSuccess either reports success or, when the
 * request values ask for a reload, runs the GetUserInfo use case, whose result reaches the caller
 * through GetUserInfoCallback. The fields siteDomain, fromChooseAccount and request are set in
 * executeUseCase and read by the later steps, so executeUseCase must run before updateUserInfo.
 * Each step's failure goes to the use case callback's onError.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.RequestUseCaseCallback;
import com.ixdario.fido.asmapi.UserInfoRequest;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.ServiceTokenAuthRequest;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;

public class UpdateUserInfo extends UseCase<UpdateUserInfo.RequestValues>
{
    /**
     * Used for the profile update and the follow-up read; loginAccount serves only the auth
     * request.
     */
    public String accountName;

    public String loginAccount;

    public int siteId;

    /**
     * Auth request from executeUseCase; updateUserInfo reads its domain, so it is null until
     * executeUseCase runs.
     */
    public HttpRequest request;

    public boolean fromChooseAccount = false;

    /**
     * Domain shared by every request in the chain; when it is empty, no domain is passed to a
     * request.
     */
    public String siteDomain = "";

    public UpdateUserInfo(String accountName, String loginAccount, int siteId) {
        this.accountName = accountName;
        this.loginAccount = loginAccount;
        this.siteId = siteId;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        request = new ServiceTokenAuthRequest(mContext, null, loginAccount, siteId, null);

        // Stored before setRequestDomain, which reads these fields rather than the request values.
        siteDomain = requestValues.getSiteDomain();
        fromChooseAccount = requestValues.isFromChooseAccount();
        // With false, an empty domain or a choose-account flow leaves the auth request's site id
        // untouched.
        setRequestDomain(request, false);
        RequestTask task = new RequestTask.Builder(mContext, request, new AuthCallback(mContext)).build();
        RequestAgent.get(mContext).addTask(task);
    }

    public final void updateUserInfo() {
        LogX.i("UpdateUserInfo", "updateUserInfo start.", true);
        // Modifies the UserInfo object held by the request values before wrapping it in the update
        // request.
        getRequestValues().getUserInfo().setLanguageCode(BaseUtil.getLanguageCode(mContext));
        UserInfoRequest request = new UserInfoRequest(accountName, getRequestValues().getUserInfo(), null);
        String hwAccountSiteDomain = getSiteDomain(this.request);
        // Outside the choose-account flow the resolved domain replaces the stored one: stored ""
        // and auth domain D make siteDomain D, so the update is routed with siteId and D. Within
        // that flow the stored domain is kept.
        if ((!siteDomain.equals(hwAccountSiteDomain)) && (!fromChooseAccount)) {
            siteDomain = hwAccountSiteDomain;
        }
        // With true, the fallback sets siteId alone when no domain applies.
        setRequestDomain(request, true);
        RequestTask task = new RequestTask.Builder(mContext, request, new UpdateUserCallback(mContext)).build();
        RequestAgent.get(mContext).addTask(task);
    }

    public final void getUserInfoAfterUpdate() {
        LogX.i("UpdateUserInfo", "getUserInfoAfterUpdate start.", true);
        GetUserInfoCallback callback = new GetUserInfoCallback(mContext);
        GetUserInfo.RequestValues values = null;
        // With a domain, the read also carries siteId and the choose-account flag; the fixed
        // arguments are the same in both branches.
        if (!TextUtils.isEmpty(siteDomain)) {
            values = new GetUserInfo.RequestValues(accountName, "1000", 3, siteDomain, siteId, fromChooseAccount);
        } else {
            values = new GetUserInfo.RequestValues(accountName, "1000", 3);
        }
        // Runs GetUserInfo on the shared thread-pool scheduler, with the callback wrapped for the
        // use case interface.
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
               .execute(new GetUserInfo(), values, new RequestUseCaseCallback(callback));
    }

    /**
     * Prefers the request's own domain, then the cached account's; returns empty when no account
     * is cached.
     */
    public final String getSiteDomain(HttpRequest httpRequest) {
        LogX.e("UpdateUserInfo", "getHwAccount.", true);
        if (!TextUtils.isEmpty(httpRequest.getSiteDomain())) {
            return httpRequest.getSiteDomain();
        }
        HnAccount hwAccount = HnIDMemCache.getInstance(
                ApplicationContext.getInstance().getContext()).getHnAccount();
        if (hwAccount != null) {
            return hwAccount.getSiteDomain();
        }
        return "";
    }

    /**
     * Marks the request in the choose-account flow. Sets siteId with the domain only for a
     * non-empty domain outside that flow. Otherwise it sets siteId alone when
     * isUpdateOrGetUserInfo is true and only logs when it is false. Example: siteId 5 with an
     * empty domain gives no change with false and setGlobalSiteId(5) with true.
     */
    public final void setRequestDomain(HttpRequest httpRequest, boolean isUpdateOrGetUserInfo) {
        LogX.i("UpdateUserInfo", "setRequestDomain start.", true);
        if (fromChooseAccount) {
            httpRequest.setFromChooseAccount(true);
        }
        if ((!TextUtils.isEmpty(siteDomain)) && (!fromChooseAccount)) {
            httpRequest.setGlobalSiteId(siteId, siteDomain);
        } else {
            if (isUpdateOrGetUserInfo) {
                httpRequest.setGlobalSiteId(siteId);
            } else {
                LogX.i("UpdateUserInfo", "Have been setted global siteId.", true);
            }
        }
    }

    /**
     * Shorter constructors leave the domain empty and the choose-account flag false.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        private UserInfo mUpdateUserInfo;
        private boolean mNeedGetUserInfoAfterUpdate;
        private String mSiteDomain = "";
        private boolean mFromChooseAccount = false;

        public RequestValues(UserInfo updateUserInfo, boolean needGetUserInfoAfterUpdate) {
            mUpdateUserInfo = updateUserInfo;
            mNeedGetUserInfoAfterUpdate = needGetUserInfoAfterUpdate;
        }

        public RequestValues(UserInfo updateUserInfo, boolean needGetUserInfoAfterUpdate,
                boolean fromChooseAccount) {
            mUpdateUserInfo = updateUserInfo;
            mNeedGetUserInfoAfterUpdate = needGetUserInfoAfterUpdate;
            mFromChooseAccount = fromChooseAccount;
        }

        public RequestValues(UserInfo updateUserInfo, boolean needGetUserInfoAfterUpdate,
                String siteDomain, boolean fromChooseAccount) {
            mUpdateUserInfo = updateUserInfo;
            mNeedGetUserInfoAfterUpdate = needGetUserInfoAfterUpdate;
            mSiteDomain = siteDomain;
            mFromChooseAccount = fromChooseAccount;
        }

        public UserInfo getUserInfo() {
            return mUpdateUserInfo;
        }

        public boolean needGetUserInfoAfterUpdate() {
            return mNeedGetUserInfoAfterUpdate;
        }

        public String getSiteDomain() {
            return mSiteDomain;
        }

        public boolean isFromChooseAccount() {
            return mFromChooseAccount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here (user info, flag byte, domain, choose-account byte) must match the
         * reads in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(mUpdateUserInfo, flags);
            dest.writeByte((byte) (mNeedGetUserInfoAfterUpdate ? 1 : 0));
            dest.writeString(mSiteDomain);
            dest.writeByte((byte) (mFromChooseAccount ? 1 : 0));
        }

        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel in) {
                return new RequestValues(in);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };

        public RequestValues(Parcel in) {
            mUpdateUserInfo = in.readParcelable(UserInfo.class.getClassLoader());
            mNeedGetUserInfoAfterUpdate = in.readByte() != 0;
            mSiteDomain = in.readString();
            mFromChooseAccount = in.readByte() != 0;
        }
    }

    /**
     * Inner class that reads the enclosing use case's callback; success moves the chain on to the
     * profile update.
     */
    public class AuthCallback extends RequestCallback {
        public AuthCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle data) {
            callUpdateUserInfo(UpdateUserInfo.this);
        }

        @Override
        public void onFail(Bundle data) {
            // Only error code -1 is rewritten: isRequestSuccess becomes false and the error is
            // replaced by one whose code depends on network availability, both with the
            // network-connect-error text. Other failures and null data pass through unchanged.
            if (null != data) {
                ErrorStatus errorStatus = data.getParcelable("requestError");
                // -1 marks a request that failed before reaching the server
                if (null != errorStatus && -1 == errorStatus.getErrorCode()) {
                    data.putBoolean("isRequestSuccess", false);
                    if (!BaseUtil.networkIsAvaiable(mContext)) {
                        data.putParcelable("requestError",
                                new ErrorStatus(1007, mContext.getString(
                                                R.string.CS_network_connect_error)));
                    } else {
                        data.putParcelable("requestError",
                                new ErrorStatus(4098,
                                                mContext.getString(
                                                        R.string.CS_network_connect_error)));
                    }
                }
            }
            getUseCaseCallback().onError(data);
        }
    }

    /**
     * Static helpers through which the inner callbacks start the next step on a given instance.
     */
    public static void callUpdateUserInfo(UpdateUserInfo updateUserInfo) {
        updateUserInfo.updateUserInfo();
    }

    public static void callGetUserInfoAfterUpdate(UpdateUserInfo updateUserInfo) {
        updateUserInfo.getUserInfoAfterUpdate();
    }

    public class UpdateUserCallback extends RequestCallback {
        public UpdateUserCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle data) {
            LogX.i("UpdateUserInfo", "UpdateUserCallBack onSuccess.", true);
            // If a reload is requested, success is deferred and the caller receives the
            // GetUserInfo result instead of the update response.
            if (getRequestValues().needGetUserInfoAfterUpdate()) {
                callGetUserInfoAfterUpdate(UpdateUserInfo.this);
            } else {
                getUseCaseCallback().onSuccess(data);
            }
        }

        @Override
        public void onFail(Bundle data) {
            LogX.i("UpdateUserInfo", "UpdateUserCallBack onFail.", true);
            getUseCaseCallback().onError(data);
        }
    }

    /**
     * Its outcome ends the whole chain.
     */
    public class GetUserInfoCallback extends RequestCallback {
        public GetUserInfoCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle data) {
            getUseCaseCallback().onSuccess(data);
        }

        @Override
        public void onFail(Bundle data) {
            getUseCaseCallback().onError(data);
        }
    }
}
