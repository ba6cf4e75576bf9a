/*
 * Brings a user's agreement versions up to date with two chained network requests. executeUseCase
 * stores the request values and queues a query for new agreements. Its callback, NewAgrsCallback,
 * stamps each returned agreement with a site string and, for notice ids, a version from
 * SiteCountryDataManager. It then queues an update request whose UpdateAgrsCallback passes the
 * final result to the use-case callback. NewAgrsCallback reads the stored requestValues field, so
 * executeUseCase must set it before the query is queued; a failure of either request goes to the
 * use-case onError.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdario.fido.asmapi.QueryNewAgrsRequest;
import com.ixdario.fido.asmapi.UpdateUserAgrsRequest;
import com.hihonor.hnid.common.datatype.AgreementVersion;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;

/**
 * 用户隐私声明更新内部处理类
 */
public class AdvertUpdateAgrsCase extends UseCase<AdvertUpdateAgrsCase.RequestValues> {
    /**
     * Shared with the inner NewAgrsCallback, which reads site, country and user id from it when
     * the query answers; a second executeUseCase before that answer replaces the values it will
     * use.
     */
    public RequestValues requestValues;

    @Override
    public void executeUseCase(RequestValues requestValues) {
        this.requestValues = requestValues;
        QueryNewAgrsRequest queryNewAgrs = new QueryNewAgrsRequest(mContext, RequestValues.agrIdsOf(requestValues),
                RequestValues.siteIdOf(requestValues), RequestValues.isoCountryOf(requestValues));
        RequestTask task = new RequestTask.Builder(mContext, queryNewAgrs, new NewAgrsCallback(mContext)).build();
        RequestAgent.get(mContext).addTask(task);
    }

    /**
     * Class NewAgrsCallback.
     *
     */
    public class NewAgrsCallback extends RequestCallback {
        /**
         * 构造函数
         *
         * @param context context
         */
        public NewAgrsCallback(Context context) {
            super(context);
        }

        /**
         * 发送更新用户隐私请求
         *
         * @param userId 当前登录用户id
         * @param agreementVersionArray AgreementVersion[] 同意的隐私协议
         */

        public final void sendUpdatedAgrs(String userId, AgreementVersion[] agreementVersionArray) {
            // The update carries the same site id as the query through setGlobalSiteId, and its
            // result goes straight to the use-case callback.
            HttpRequest updatePrivacyRequest = new UpdateUserAgrsRequest(mContext, userId, agreementVersionArray, "", "");
            updatePrivacyRequest.setGlobalSiteId(RequestValues.siteIdOf(requestValues));
            RequestTask userTask = new RequestTask.Builder(mContext, updatePrivacyRequest,
                new UpdateAgrsCallback(mContext,
                    getUseCaseCallback())).build();
            RequestAgent.get(mContext).addTask(userTask);
        }

        @Override
        public void onSuccess(Bundle data) {
            LogX.i("AdvertUpdateAgrsCase", "updateUserAgrs onSuccess", true);
            ArrayList<AgreementVersion> newAgrs = data.getParcelableArrayList("new_agrs");
            // A missing or empty list stops here. No update is sent and the use-case callback
            // receives the query result as success.
            if (newAgrs == null || newAgrs.isEmpty()) {
                getUseCaseCallback().onSuccess(data);
                return;
            }

            // The array has one slot per list element and i advances once per element, so every
            // slot is filled in list order.
            AgreementVersion[] updatedNewAgrs = new AgreementVersion[newAgrs.size()];
            int countryCode = RequestValues.siteIdOf(requestValues);
            // Joins site id and ISO country with a hyphen, e.g. site id 1 and country "CN" give
            // "1-CN"; the same string is set on every agreement.
            String site = countryCode + "-" + RequestValues.isoCountryOf(requestValues);
            int i = 0;
            for (AgreementVersion av : newAgrs) {
                av.setSite(site);

                String noticeId = av.getId();
                // Only ids the data manager recognises as notice ids get a version looked up for
                // this site and country; other agreements keep the version the query returned.
                if (SiteCountryDataManager.getInstance().isNoticeId(noticeId)) {
                    av.setVer(SiteCountryDataManager.getInstance().getVersion(noticeId,
                            RequestValues.siteIdOf(requestValues), RequestValues.isoCountryOf(requestValues)));
                }

                updatedNewAgrs[i++] = av;
            }
            sendUpdatedAgrs(RequestValues.userIdOf(requestValues), updatedNewAgrs);
        }

        @Override
        public void onFail(Bundle errInfo) {
            LogX.i("AdvertUpdateAgrsCase", "updateUserAgrs onFail", true);
            // A failed query sends no update request and reports the error as the whole use case's
            // error.
            getUseCaseCallback().onError(errInfo);
        }
    }

    /**
     * Class UpdateAgrsCallback.
     *
     */
    public static class UpdateAgrsCallback extends RequestCallback {
        /**
         * Receives the outcome of the update request only; the query result never reaches it.
         */
        public UseCaseCallback callback;

        public UpdateAgrsCallback(Context context, UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onSuccess(Bundle data) {
            LogX.i("AdvertUpdateAgrsCase", "updateUserAgrs onSuccess", true);
            callback.onSuccess(data);
        }

        @Override
        public void onFail(Bundle errInfo) {
            LogX.i("AdvertUpdateAgrsCase", "updateUserAgrs onFail", true);
            callback.onError(errInfo);
        }
    }

    /**
     * Class RequestValues.用户隐私协议实体类
     */
    public static final class RequestValues extends UseCase.RequestValues {
        private String mUserId;
        private String[] mAgrIds;
        private int mSiteId;
        private String mIsoCountry;

        /**
         * 构造函数
         *
         * @param userId userId
         * @param agrIds agrIds
         * @param sideId sideId
         * @param iSoCountry iSoCountry
         */
        public RequestValues(String userId, String[] agrIds, int sideId, String iSoCountry) {
            mUserId = userId;
            // A null agrIds leaves mAgrIds null; otherwise a copy is kept, so later changes to the
            // caller's array do not reach the request.
            if (agrIds != null) {
                mAgrIds = agrIds.clone();
            }
            mSiteId = sideId;
            mIsoCountry = iSoCountry;
        }

        /**
         * Instantiates a new Request values.
         *
         * @param in the in
         */
        public RequestValues(Parcel in) {
            // Reads the fields in the exact order writeToParcel writes them: user id, agreement
            // ids, site id, ISO country; changing one side alone misreads the rest.
            mUserId = in.readString();
            mAgrIds = in.createStringArray();
            mSiteId = in.readInt();
            mIsoCountry = in.readString();
        }

        /**
         * get AgrIds
         *
         * @param value RequestValues
         * @return String[] AgrIds
         */
        public static String[] agrIdsOf(RequestValues value) {
            return value.mAgrIds;
        }

        /**
         * get SiteId
         *
         * @param value RequestValues
         * @return int SiteId
         */
        public static int siteIdOf(RequestValues value) {
            return value.mSiteId;
        }

        /**
         * get ISoCountry
         *
         * @param value RequestValues
         * @return String ISoCountry
         */
        public static String isoCountryOf(RequestValues value) {
            return value.mIsoCountry;
        }

        /**
         * get userid
         *
         * @param value RequestValues
         * @return String userid
         */
        public static String userIdOf(RequestValues value) {
            return value.mUserId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mUserId);
            // writeStringArray also accepts a null array, which createStringArray reads back as
            // null, so an instance built with null ids survives a round trip.
            dest.writeStringArray(mAgrIds);
            dest.writeInt(mSiteId);
            dest.writeString(mIsoCountry);
        }

        public static final Parcelable.Creator<RequestValues> CREATOR =
                new Parcelable.Creator<RequestValues>() {
                    @Override
                    public RequestValues createFromParcel(Parcel in) {
                        return new RequestValues(in);
                    }

                    @Override
                    public RequestValues[] newArray(int size) {
                        return new RequestValues[size];
                    }
                };
    }
}
