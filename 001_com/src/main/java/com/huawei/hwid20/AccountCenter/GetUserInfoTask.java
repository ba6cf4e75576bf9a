/*
 * Loads the user's profile, accounts, login info and devices through the GetUserInfo use case and
 * passes them to the presenter handle. Progress is shown on the view only for remote fetches.
 * process() starts the request. The use case callback then reports success or failure to the
 * presenter and ends with onResume, called with 0 on success or 9 on error.
 */
package com.huawei.hwid20.AccountCenter;

import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.UserLoginInfo;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.huawei.hwid20.uitask.PauseableTask;
import com.hihonor.hnid20.usecase.GetUserInfo;

import java.util.ArrayList;

public class GetUserInfoTask extends PauseableTask {
    private static final String TAG = "GetUserInfoTask";
    /**
     * When true, no progress bar or task status is shown and the request passes 1 instead of 3.
     */
    private boolean fromLocal;
    private HnAccount hwAccount;
    /**
     * Key of the account row whose progress bar is toggled.
     */
    private String LIST_INDEX_ACCOUNT = "LIST_INDEX_ACCOUNT";
    private CenterContract.PresenterHandle mPresenter;
    private UseCaseHandler mUseCaseHandler;
    private CenterContract.View view;

    public GetUserInfoTask(CenterContract.View view, CenterContract.PresenterHandle outPresenter, UseCaseHandler useCaseHandler, HnAccount hwAccount, boolean fromLocal, boolean canEdit) {
        super(TAG);
        this.mUseCaseHandler = useCaseHandler;
        this.hwAccount = hwAccount;
        this.mPresenter = outPresenter;
        this.view = view;
        this.fromLocal = fromLocal;
    }

    public void process() {
        getUserInfo();
    }

    private void getUserInfo() {
        LogX.i("GetUserInfoTask", "getUserInfo fromLocal:" + this.fromLocal, true);
        if (!this.fromLocal) {
            this.view.hideOrShowProgressBar(this.LIST_INDEX_ACCOUNT, 0);
            this.view.setTaskStatus(2);
        }
        // Taken before execute so that both callbacks log the full round-trip time.
        long startTime = System.currentTimeMillis();
        // The user id comes from the account, so hwAccount must be non-null here; a remote fetch
        // sends 3 and a local one sends 1.
        this.mUseCaseHandler.execute(new GetUserInfo(), new GetUserInfo.RequestValues(this.hwAccount.getUserIdByAccount(), 1111001000, !this.fromLocal ? 3 : 1), new UseCase.UseCaseCallback() {
            public void onSuccess(Bundle result) {
                LogX.i("GetUserInfoTask", "GetUserInfoTask getUserInfo onSuccess cost:" + (System.currentTimeMillis() - startTime) + " ms", true);
                if (!GetUserInfoTask.this.fromLocal) {
                    GetUserInfoTask.this.view.hideOrShowProgressBar(GetUserInfoTask.this.LIST_INDEX_ACCOUNT, 8);
                }
                UserInfo user = (UserInfo) result.getParcelable("userInfo");
                ArrayList<UserAccountInfo> accountsInfo = result.getParcelableArrayList("accountsInfo");
                UserLoginInfo userLoginInfo = (UserLoginInfo) result.getParcelable("userLoginInfo");
                ArrayList<DeviceInfo> devicesInfo = result.getParcelableArrayList("devicesInfo");
                ArrayList<UserAccountInfo> uneffectiveAcctInfo = result.getParcelableArrayList("uneffectiveAcctInfo");
                // getUserInfoCallBack runs before onGetUserInfoSuccess, so the presenter gets the
                // user before the account and device lists.
                GetUserInfoTask.this.mPresenter.getUserInfoCallBack(true, user, false);
                GetUserInfoTask.this.mPresenter.onGetUserInfoSuccess(user, accountsInfo, userLoginInfo, devicesInfo, false, uneffectiveAcctInfo);
                GetUserInfoTask.this.mPresenter.needGetGroupNotify();
                // Resuming is the last step, after every presenter callback has run.
                GetUserInfoTask.this.onResume(0);
            }

            public void onError(Bundle result) {
                LogX.i("GetUserInfoTask", "GetUserInfoTask getUserInfo onError cost:" + (System.currentTimeMillis() - startTime) + " ms", true);
                // The presenter hears of the failure before the view's progress is cleared; the
                // dialog then gets the error bundle.
                GetUserInfoTask.this.mPresenter.onGetUserInfoFailed();
                if (!GetUserInfoTask.this.fromLocal) {
                    GetUserInfoTask.this.view.hideOrShowProgressBar(GetUserInfoTask.this.LIST_INDEX_ACCOUNT, 8);
                    GetUserInfoTask.this.view.clearAllProgress(false);
                    GetUserInfoTask.this.view.setTaskStatus(-1);
                }
                GetUserInfoTask.this.mPresenter.showRequestFailedDialog(result);
                // A new empty UserInfo is passed so the callback gets a non-null object on
                // failure.
                GetUserInfoTask.this.mPresenter.getUserInfoCallBack(false, new UserInfo(), false);
                GetUserInfoTask.this.onResume(9);
            }
        });
    }
}
