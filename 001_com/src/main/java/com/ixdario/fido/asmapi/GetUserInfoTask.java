/*
 * Runs the GetUserInfo use case for one account and routes its outcome to two views. When the
 * fetch is not local, the home view's field indicators are set VISIBLE and error code 2 is shown
 * before the request, then set GONE when it returns. Either outcome notifies the CheckAccountView
 * and ends the task through resume: 0 after success, 9 after failure. The static accessors let the
 * anonymous callback read the task's fields.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;
import android.view.View;

import com.hihonor.hnid.common.account.FamilyGroupInfo;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.UserLoginInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.GetUserInfo;

import java.util.ArrayList;

public class GetUserInfoTask extends AsyncTask2 {
    private static final String TAG = "GetUserInfoTask";
    /**
     * 功能说明：请求用户中心指令集
     */
    private static final String REQ_ITEMS = "11110010001";
    public UseCaseHandler useCaseHandler;
    public HnAccount account;
    public CheckAccountView userInfoView;
    public AccountView2 homeView;
    public boolean fromLocal;
    /**
     * Public and mutable; the same key is set VISIBLE before a remote fetch and GONE when it ends,
     * so changing it between those points would leave the first key visible.
     */
    public String listIndexKey = "LIST_INDEX_ACCOUNT";

    public GetUserInfoTask(AccountView2 homeView, CheckAccountView userInfoView
            , UseCaseHandler useCaseHandler, HnAccount account, boolean fromLocal, boolean ischekAccount) {
        super("GetUserInfoTask");
        this.useCaseHandler = useCaseHandler;
        this.account = account;
        this.userInfoView = userInfoView;
        this.homeView = homeView;
        this.fromLocal = fromLocal;
    }

    @Override
    public void execute() {
        getUserInfo();
    }

    public final void getUserInfo() {
        LogX.i(TAG, "getUserInfo fromLocal:" + fromLocal, true);
        if (!fromLocal) {
            homeView.showFieldError(listIndexKey, View.VISIBLE);
            // The family-share indicator is shown only for a verified account, but onError hides
            // it in every case and onSuccess hides it after any remote fetch.
            if (homeView.isAccountVerified()) {
                homeView.showFieldError("LIST_FAMILY_SHARE", View.VISIBLE);
            }
            LogX.i(TAG, " isShowFamily--->" + homeView.isAccountVerified(), true);
            homeView.showErrorCode(2);
        }
        long startTime = System.currentTimeMillis();
        // fromLocal picks mode 1, otherwise 3, as the third RequestValues argument; startTime is
        // captured by the callback to log the elapsed milliseconds.
        useCaseHandler.execute(new GetUserInfo(), new GetUserInfo.RequestValues(account.getUserIdByAccount(),
                REQ_ITEMS, fromLocal ? 1 : 3), new UseCase.UseCaseCallback() {
            @Override
            public void onError(Bundle error) {
                LogX.i(TAG, "GetUserInfoTask getUserInfo onError cost:" +
                        (System.currentTimeMillis() - startTime) + " ms", true);
                getHomeView(GetUserInfoTask.this).showFieldError("LIST_FAMILY_SHARE", View.GONE);
                // onUserInfoLoadFinished runs first, so the user-info view learns the load ended
                // even for a local read.
                getUserInfoView(GetUserInfoTask.this).onUserInfoLoadFinished(isFromLocal(GetUserInfoTask.this));
                if (!isFromLocal(GetUserInfoTask.this)) {
                    getHomeView(GetUserInfoTask.this).showFieldError(getListIndexKey(GetUserInfoTask.this), View.GONE);
                    getHomeView(GetUserInfoTask.this).setSwitchVisible(false);
                    getHomeView(GetUserInfoTask.this).showErrorCode(-1);
                }
                getUserInfoView(GetUserInfoTask.this).showRequestFailedDialog(error);
                // Failure is reported as a false callback with a fresh empty UserInfo rather than
                // null, then resume(9) ends the task.
                getUserInfoView(GetUserInfoTask.this).onUserInfoCallback(false, new UserInfo(), false);
                GetUserInfoTask.this.resume(9);
            }

            @Override
            public void onProcess(Bundle process) {
                // Progress bundles are not handled here; they are passed to
                // CallbackDefaults.dispatchResult.
                CallbackDefaults.dispatchResult(this, process);
            }

            @Override
            public void onSuccess(Bundle result) {
                LogX.i(TAG, "GetUserInfoTask getUserInfo onSuccess cost:" + (System.currentTimeMillis() - startTime)
                        + " ms", true);
                if (!isFromLocal(GetUserInfoTask.this)) {
                    getHomeView(GetUserInfoTask.this).showFieldError(getListIndexKey(GetUserInfoTask.this), View.GONE);
                    getHomeView(GetUserInfoTask.this).showFieldError("LIST_FAMILY_SHARE", View.GONE);
                }
                // Bundle getters return null for absent keys, so each value passed on below may be
                // null.
                UserInfo userInfo = result.getParcelable("userInfo");
                ArrayList accountsInfo = result.getParcelableArrayList("accountsInfo");
                UserLoginInfo userLoginInfo = result.getParcelable("userLoginInfo");
                FamilyGroupInfo familyGroupInfo = result.getParcelable("familyGroupInfo");
                ArrayList devicesInfo = result.getParcelableArrayList("devicesInfo");
                ArrayList uneffectiveAccountInfo = result.getParcelableArrayList("uneffectiveAcctInfo");
                // Only a remote fetch reports onUserInfoUpdated; the callbacks after it run for
                // both sources.
                if (!isFromLocal(GetUserInfoTask.this)) {
                    getUserInfoView(GetUserInfoTask.this).onUserInfoUpdated(userInfo);
                }
                getUserInfoView(GetUserInfoTask.this).onUserInfoCallback(true, userInfo, false);
                getUserInfoView(GetUserInfoTask.this).onGetUserInfoSuccess(userInfo,
                        accountsInfo, userLoginInfo, familyGroupInfo
                        , devicesInfo, false, uneffectiveAccountInfo);
                getUserInfoView(GetUserInfoTask.this).needGetGroupNotify();
                getUserInfoView(GetUserInfoTask.this).updateFidoStatus(devicesInfo);
                // resume(0) comes after every view callback, so the task ends only once all of
                // them have returned.
                GetUserInfoTask.this.resume(0);
            }
        });
    }

    /**
     * Static accessors read the task's fields for the anonymous callback.
     */
    public static AccountView2 getHomeView(GetUserInfoTask task) {
        return task.homeView;
    }

    public static boolean isFromLocal(GetUserInfoTask task) {
        return task.fromLocal;
    }

    public static CheckAccountView getUserInfoView(GetUserInfoTask task) {
        return task.userInfoView;
    }

    public static String getListIndexKey(GetUserInfoTask task) {
        return task.listIndexKey;
    }
}
