/*
 * Updates the user's profile in up to three chained network steps and reports the outcome to the
 * use case callback. executeUseCase first queues a service-token auth request. When that succeeds,
 * its callback calls updateUserInfo, which queues the profile update. When the update succeeds,
 * its result is either passed straight on or, if the request values ask for it, a GetUserInfo use
 * case is run and its result is passed on instead. The fields request, siteDomain and
 * fromChooseAccount are shared by these steps, and setRequestDomain reads them to decide how each
 * request's site is set. A failure at any step ends the chain with onError.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.model.http.request.ServiceTokenAuthRequest;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;

import app.base.net.data.remote.request.impl.UpdateUserInfoRequest;
import app.base.usecase.UseCaseCallbackAdapter;
import app.base.usecase.creator.UpdateUserInfoRequestValuesCreator;

/**
 * 更新用户信息用例，调用后返回更新后的用户信息
 */
public class UpdateUserInfo extends UseCase<UpdateUserInfo.RequestValues> {
    private static final String TAG = "UpdateUserInfo";

    /**
     * Passed only to the service-token auth request built in executeUseCase.
     */
    public String serviceToken;

    public String accountName;

    /**
     * Site id applied to the requests this use case builds, either alone or together with
     * siteDomain.
     */
    public int siteId;

    /**
     * Auth request built in executeUseCase; updateUserInfo reads its site domain through
     * resolveSiteDomain, so executeUseCase must run before updateUserInfo.
     */
    public HttpRequest request;

    /**
     * Starts empty, is replaced by the request values' domain in executeUseCase, and may be
     * replaced again in updateUserInfo; while it is empty, requests get at most the bare site id.
     */
    public String siteDomain = "";

    /**
     * When true, requests are marked as coming from account choice, and siteDomain is neither
     * applied to requests nor overwritten in updateUserInfo.
     */
    public boolean fromChooseAccount = false;

    /**
     * 构造方法
     *
     * @param accountName 需要修改的用户账户名
     * @param serviceToken 限制范围的服务凭证
     * @param siteId 用户对应的siteID
     */
    public UpdateUserInfo(String accountName, String serviceToken, int siteId) {
        this.accountName = accountName;
        this.serviceToken = serviceToken;
        this.siteId = siteId;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        request = new ServiceTokenAuthRequest(mContext, null, serviceToken, siteId, null);
        // Both values are copied into fields before setRequestDomain runs, because that method
        // reads the fields rather than requestValues; passing false there means an empty
        // siteDomain leaves the auth request's site untouched.
        siteDomain = requestValues.getSiteDomain();
        fromChooseAccount = requestValues.isFromChooseAccount();
        setRequestDomain(request, false);
        // The task runs asynchronously; the chain continues only from
        // ServiceTokenAuthCallback.onSuccess.
        RequestAgent.get(mContext).addTask(
            new RequestTask.Builder(mContext, request, new ServiceTokenAuthCallback(mContext)).build());
    }

    /**
     * 修改用户信息
     */
    public final void updateUserInfo() {
        LogX.i(TAG, "updateUserInfo start.", true);
        // Stamps the device's current language code onto the UserInfo held by the request values,
        // changing that object before it is sent.
        getRequestValues().getUserInfo().setLanguageCode(BaseUtil.getLanguageCode(mContext));
        HttpRequest updateUserInfoRequest =
            new UpdateUserInfoRequest(accountName, getRequestValues().getUserInfo(), null);
        // Takes the auth request's domain, falling back to the cached account's. For example, with
        // siteDomain "" and a resolved "x", siteDomain becomes "x" and the update is sent with
        // siteId and "x"; under account choice the old value is kept.
        String siteDomainNew = resolveSiteDomain(request);
        if (!siteDomain.equals(siteDomainNew) && !fromChooseAccount) {
            siteDomain = siteDomainNew;
        }
        // Passing true means that with an empty siteDomain the site id is still set on its own,
        // unlike in the auth step.
        setRequestDomain(updateUserInfoRequest, true);
        RequestAgent.get(mContext).addTask(
            new RequestTask.Builder(mContext, updateUserInfoRequest, new UpdateUserCallback(mContext)).build());
    }

    /**
     * There are three cases: a non-empty siteDomain outside account choice sets both site id and
     * domain; otherwise, isDefaultDomain true sets only the site id; otherwise the request is left
     * as is and only a log line is written. For example, fromChooseAccount true with siteDomain
     * "x" and isDefaultDomain true marks the request and sets only siteId.
     */
    public final void setRequestDomain(HttpRequest httpRequest, boolean isDefaultDomain) {
        LogX.i(TAG, "setRequestDomain start.", true);
        if (fromChooseAccount) {
            httpRequest.setFromChooseAccount(true);
        }

        if (!TextUtils.isEmpty(siteDomain) && !fromChooseAccount) {
            httpRequest.setGlobalSiteId(siteId, siteDomain);
        } else if (isDefaultDomain) {
            httpRequest.setGlobalSiteId(siteId);
        } else {
            LogX.i(TAG, "Have been setted global siteId.", true);
        }
    }

    /**
     * Runs GetUserInfo on the shared thread pool, and GetUserInfoCallback sends its outcome to
     * this use case's callback. The string "1000" and the 3 are passed as fixed arguments. A
     * non-empty siteDomain selects the longer constructor, which also carries siteDomain, siteId
     * and fromChooseAccount.
     */
    public final void getUserInfoAfterUpdate() {
        LogX.i(TAG, "getUserInfoAfterUpdate start.", true);
        GetUserInfoCallback getUserInfoCallback = new GetUserInfoCallback(mContext);
        GetUserInfo.RequestValues getUserInfoRequest;
        if (!TextUtils.isEmpty(siteDomain)) {
            getUserInfoRequest = new GetUserInfo.RequestValues(accountName, "1000",
                3, siteDomain, siteId, fromChooseAccount);

        } else {
            getUserInfoRequest = new GetUserInfo.RequestValues(accountName, "1000",
                3);
        }
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetUserInfo(),
            getUserInfoRequest, new UseCaseCallbackAdapter(getUserInfoCallback));
    }

    /**
     * Returns the request's site domain when it is non-empty, else the site domain of the account
     * in the in-memory cache, else an empty string when no account is cached.
     */
    public final String resolveSiteDomain(HttpRequest request) {
        LogX.e(TAG, "getHwAccount.", true);
        String requestSiteDomain = "";
        if (!TextUtils.isEmpty(request.getSiteDomain())) {
            requestSiteDomain = request.getSiteDomain();
        } else {
            HwIDMemCache hwIDMemCache = HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext());
            HwAccount mHwAccount = hwIDMemCache.getHwAccount();
            if (mHwAccount != null) {
                requestSiteDomain = mHwAccount.getSiteDomain();
            }
        }
        return requestSiteDomain;
    }

    class UpdateUserCallback extends RequestCallback {
        public UpdateUserCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle result) {
            LogX.i(TAG, "UpdateUserCallBack onSuccess.", true);
            // A true flag adds a third step that reads the profile back; false reports the update
            // response itself.
            if (getRequestValues().isNeedUserInfoAfterUpdate()) {
                UpdateUserInfo.callGetUserInfoAfterUpdate(UpdateUserInfo.this);
            } else {
                getUseCaseCallback().onSuccess(result);
            }
        }

        @Override
        public void onFail(Bundle error) {
            LogX.i(TAG, "UpdateUserCallBack onFail.", true);
            getUseCaseCallback().onError(error);
        }
    }

    /**
     * Passes the GetUserInfo result or error unchanged to this use case's callback.
     */
    class GetUserInfoCallback extends RequestCallback {

        public GetUserInfoCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle data) {
            getUseCaseCallback().onError(data);
        }

        @Override
        public void onSuccess(Bundle userInfo) {
            getUseCaseCallback().onSuccess(userInfo);
        }
    }

    /**
     * Handles the auth response: success starts the profile update, and failure ends the chain.
     */
    class ServiceTokenAuthCallback extends RequestCallback {

        public ServiceTokenAuthCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle error) {
            if (error != null) {
                ErrorStatus errorStatus = error.getParcelable("requestError");
                // Only error code -1 is rewritten: it becomes 1007 when no network is available
                // and 4098 otherwise, both with the network-connect message and with
                // isRequestSuccess set to false. Other errors, and a null bundle, go on unchanged.
                if (errorStatus != null && -1 == errorStatus.getErrorCode()) {
                    error.putBoolean("isRequestSuccess", false);
                    if (!BaseUtil.networkIsAvaiable(mContext)) {
                        error.putParcelable("requestError", new ErrorStatus(
                            1007,
                            mContext.getString(R.string.CS_network_connect_error)));
                    } else {
                        error.putParcelable("requestError", new ErrorStatus(
                            4098,
                            mContext.getString(R.string.CS_network_connect_error)));
                    }
                }
            }
            getUseCaseCallback().onError(error);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            callUpdateUserInfo(UpdateUserInfo.this);
        }

    }

    /**
     * Input holding the UserInfo to send, whether to read the profile back afterwards, and an
     * optional site domain and account-choice flag, which default to empty and false.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public UserInfo userInfo;

        public boolean needUserInfoAfterUpdate;

        public String siteDomain = "";

        public boolean fromChooseAccount = false;

        public RequestValues(UserInfo userInfo, boolean needUserInfoAfterUpdate) {
            this.userInfo = userInfo;
            this.needUserInfoAfterUpdate = needUserInfoAfterUpdate;
        }

        public RequestValues(UserInfo userInfo, boolean needUserInfoAfterUpdate, boolean fromChooseAccount) {
            this.userInfo = userInfo;
            this.needUserInfoAfterUpdate = needUserInfoAfterUpdate;
            this.fromChooseAccount = fromChooseAccount;
        }

        public String getSiteDomain() {
            return siteDomain;
        }

        public RequestValues(UserInfo userInfo, boolean needUserInfoAfterUpdate, String siteDomain,
            boolean fromChooseAccount) {
            this.userInfo = userInfo;
            this.needUserInfoAfterUpdate = needUserInfoAfterUpdate;
            this.siteDomain = siteDomain;
            this.fromChooseAccount = fromChooseAccount;
        }

        public RequestValues(Parcel in) {
            userInfo = in.readParcelable(UserInfo.class.getClassLoader());
            needUserInfoAfterUpdate = in.readByte() != 0;
            siteDomain = in.readString();
            fromChooseAccount = in.readByte() != 0;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public boolean isNeedUserInfoAfterUpdate() {
            return needUserInfoAfterUpdate;
        }

        public boolean isFromChooseAccount() {
            return fromChooseAccount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is userInfo, needUserInfoAfterUpdate as one byte, siteDomain, then
         * fromChooseAccount as one byte. The Parcel constructor must read in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(userInfo, flags);
            dest.writeByte((byte) (needUserInfoAfterUpdate ? 1 : 0));
            dest.writeString(siteDomain);
            dest.writeByte((byte) (fromChooseAccount ? 1 : 0));
        }

        public static final Parcelable.Creator<RequestValues> CREATOR = new UpdateUserInfoRequestValuesCreator();
    }

    /**
     * Used by ServiceTokenAuthCallback to start the profile update on the given instance.
     */
    public static void callUpdateUserInfo(UpdateUserInfo useCase) {
        useCase.updateUserInfo();
    }

    /**
     * Used by UpdateUserCallback to start the read-back step on the given instance.
     */
    public static void callGetUserInfoAfterUpdate(UpdateUserInfo useCase) {
        useCase.getUserInfoAfterUpdate();
    }
}
