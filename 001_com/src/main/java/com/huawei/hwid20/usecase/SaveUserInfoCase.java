/*
 * Saves the user profile, login info and account list carried in RequestValues to the local data
 * source. Each of the three parts is optional. executeUseCase saves only the non-null ones, in the
 * order account list, user info, login info. A data-changed notification fires only when user info
 * was saved.
 */
package com.huawei.hwid20.usecase;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.account.CommonNotifierManager;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.account.UserLoginInfo;
import com.huawei.hwid.common.datasource.LocalDataSource;
import com.huawei.hwid.common.datasource.LocalRepository;
import com.huawei.hwid.common.usecase.UseCase;

import hwid.core.app.usecase.SaveUserInfoValuesCreator;

import java.util.ArrayList;

public class SaveUserInfoCase extends UseCase<SaveUserInfoCase.RequestValues> {

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new SaveUserInfoValuesCreator();
        public UserInfo userInfo;
        public UserLoginInfo userLoginInfo;
        public ArrayList<UserAccountInfo> userAccountInfos;

        /**
         * The read order is user info, then login info, then the typed account list, and it must
         * match writeToParcel. Each parcelable is read with its own class's loader.
         */
        public RequestValues(Parcel parcel) {
            userInfo = (UserInfo) parcel.readParcelable(UserInfo.class.getClassLoader());
            userLoginInfo = (UserLoginInfo) parcel.readParcelable(UserLoginInfo.class.getClassLoader());
            userAccountInfos = parcel.createTypedArrayList(UserAccountInfo.CREATOR);
        }

        public RequestValues(UserInfo userInfo, UserLoginInfo userLoginInfo, ArrayList<UserAccountInfo> userAccountInfos) {
            this.userInfo = userInfo;
            this.userAccountInfos = userAccountInfos;
            this.userLoginInfo = userLoginInfo;
        }

        public static ArrayList getUserAccountInfos(RequestValues requestValues) {
            return requestValues.userAccountInfos;
        }

        public static UserInfo getUserInfo(RequestValues requestValues) {
            return requestValues.userInfo;
        }

        public static UserLoginInfo getUserLoginInfo(RequestValues requestValues) {
            return requestValues.userLoginInfo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeParcelable(userInfo, i);
            parcel.writeParcelable(userLoginInfo, i);
            parcel.writeTypedList(userAccountInfos);
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        LocalDataSource localDataSource = LocalRepository.getInstance(mContext);
        // A null list skips the save, while an empty list is still passed through to the data
        // source.
        if (null != RequestValues.getUserAccountInfos(requestValues)) {
            localDataSource.saveUserAccountInfo(RequestValues.getUserAccountInfos(requestValues));
        }

        if (null != RequestValues.getUserInfo(requestValues)) {
            localDataSource.saveUserInfo(RequestValues.getUserInfo(requestValues));
            // Notification code 1003 follows only the user-info save. The account-list and
            // login-info saves raise no notification here.
            CommonNotifierManager.getInstance().notifyDataChanged(1003);
        }

        if (null != RequestValues.getUserLoginInfo(requestValues)) {
            localDataSource.saveUserLoginInfo(RequestValues.getUserLoginInfo(requestValues));
        }
    }
}
