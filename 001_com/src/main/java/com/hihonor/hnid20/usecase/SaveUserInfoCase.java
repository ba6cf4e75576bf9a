/*
 * Saves up to three parts of a user's account data to local storage from one parcelable request.
 * Each part is stored only when it is non-null, so callers can update any subset. A stored
 * UserInfo also triggers notification 1003 through CommonNotifierManager. The work is synchronous
 * and the use-case callback is never called.
 */
package com.hihonor.hnid20.usecase;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.account.CommonNotifierManager;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.UserLoginInfo;
import com.hihonor.hnid.common.datasource.LocalDataSource;
import com.hihonor.hnid.common.datasource.LocalRepository;
import com.hihonor.hnid.common.usecase.UseCase;

import java.util.ArrayList;

public class SaveUserInfoCase extends UseCase<SaveUserInfoCase.RequestValues> {

    /**
     * RequestValues.
     */
    public static final class RequestValues extends UseCase.RequestValues {

        /**
         * Rebuilds instances through the Parcel constructor, which reads the two parcelables and
         * the typed list in the same order writeToParcel writes them.
         */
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

        /**
         * userInfo.
         */
        private UserInfo userInfo;

        /**
         * userLoginInfo.
         */
        private UserLoginInfo userLoginInfo;

        /**
         * userAccountInfoList.
         */
        private ArrayList<UserAccountInfo> userAccountInfoList;

        /**
         * RequestValues.
         *
         * @param userInfo            userInfo
         * @param userLoginInfo       userLoginInfo
         * @param userAccountInfoList userAccountInfoList
         */
        public RequestValues(UserInfo userInfo, UserLoginInfo userLoginInfo,
                             ArrayList<UserAccountInfo> userAccountInfoList) {
            this.userInfo = userInfo;
            this.userAccountInfoList = userAccountInfoList;
            this.userLoginInfo = userLoginInfo;
        }

        /**
         * get userAccountInfoList.
         *
         * @param requestValues requestValues
         * @return userAccountInfoList
         */
        public static ArrayList getUserAccountInfoList(RequestValues requestValues) {
            return requestValues.userAccountInfoList;
        }

        /**
         * get userInfo.
         *
         * @param requestValues requestValues
         * @return userInfo
         */
        public static UserInfo getUserInfo(RequestValues requestValues) {
            return requestValues.userInfo;
        }

        /**
         * get userLoginInfo.
         *
         * @param requestValues requestValues
         * @return userLoginInfo
         */
        public static UserLoginInfo getUserLoginInfo(RequestValues requestValues) {
            return requestValues.userLoginInfo;
        }

        /**
         * Uses each type's own class loader for readParcelable and UserAccountInfo.CREATOR for the
         * list. The read order must stay in step with writeToParcel.
         */
        public RequestValues(Parcel in) {
            userInfo = in.readParcelable(UserInfo.class.getClassLoader());
            userLoginInfo = in.readParcelable(UserLoginInfo.class.getClassLoader());
            userAccountInfoList = in.createTypedArrayList(UserAccountInfo.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(userInfo, flags);
            dest.writeParcelable(userLoginInfo, flags);
            dest.writeTypedList(userAccountInfoList);
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // All three saves go through the same context-scoped data source.
        LocalDataSource localDataSource = LocalRepository.getInstance(mContext);

        // A null list skips the account-info save. An empty non-null list is still passed to
        // saveUserAccountInfo.
        if (RequestValues.getUserAccountInfoList(requestValues) != null) {
            localDataSource.saveUserAccountInfo(RequestValues.getUserAccountInfoList(requestValues));
        }

        if (RequestValues.getUserInfo(requestValues) != null) {
            localDataSource.saveUserInfo(RequestValues.getUserInfo(requestValues));
            // Listeners are told about the change only after the user info has been saved, so
            // anything they read reflects the new data. No notification is sent for the other two
            // parts.
            CommonNotifierManager.getInstance().notifyDataChanged(1003);
        }

        if (RequestValues.getUserLoginInfo(requestValues) != null) {
            localDataSource.saveUserLoginInfo(RequestValues.getUserLoginInfo(requestValues));
        }

    }
}
