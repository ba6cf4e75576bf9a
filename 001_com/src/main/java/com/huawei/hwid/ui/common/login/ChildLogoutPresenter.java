/*
 * Deletes a child's account and confirms the deletion. checkChildAge shows the logout dialog when
 * the birth date counts as a child's. deleteUserAccount opens the deletion activity under request
 * code 2002. When that result returns, onActivityResult checks the account's service token. Only
 * two specific token-check errors count as a finished deletion, and they clear the cached account
 * and notify the view. The view's context must be an Activity, because the deletion launcher casts
 * it.
 */
package com.huawei.hwid.ui.common.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.usecase.CheckServiceTokenCase;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.datatype.selfservice.DeleteAccountData;
import com.huawei.hwid.core.helper.handler.ErrorStatus;

import app.core.logic.account.deletion.AccountDeleter;

public class ChildLogoutPresenter extends ChildLogoutContract.Presenter {
    public static final String TAG = "ChildLogoutPresenter";

    /**
     * Links the deletion activity started here to the token check in onActivityResult; both sides
     * read this constant.
     */
    public static final int DEL_REQUEST_ID = 2002;

    public ChildLogoutContract.View mView;

    /**
     * Must be non-null by the time a deletion result arrives, because the token check runs through
     * it.
     */
    public UseCaseHandler mUseCaseHandler = null;

    public ChildLogoutPresenter(ChildLogoutContract.View mView, UseCaseHandler useCaseHandler, HwAccount hwAccount) {
        super(hwAccount);
        this.mView = mView;
        this.mUseCaseHandler = useCaseHandler;
    }

    @Override
    public void init(Intent intent) {
        LogX.i(TAG, "init", true);
    }

    @Override
    public void resume() {
        LogX.i(TAG, "resume", true);
    }

    @Override
    public boolean checkChildAge(String strYear, String strMonth, String strDay, int siteCountry) {
        // The caller gets the same result whether or not the dialog was shown.
        boolean ischildAge = SiteCountryDataManager.getInstance().isChildAge(strYear, strMonth, strDay, siteCountry);
        if (ischildAge) {
            mView.showChildLogoutDialog();
        }
        return ischildAge;
    }

    @Override
    public void deleteUserAccount() {
        deleteUserAccount(DEL_REQUEST_ID);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult", true);
        // The result code is not consulted; whether deletion happened is decided by the token
        // check, not by how the activity finished.
        if (DEL_REQUEST_ID == requestCode) {
            LogX.i(TAG, "delete account back", true);
            doCheckST();
        }
    }

    /**
     * A null account ends the check silently, and the view is never notified.
     */
    private void doCheckST() {
        if (null == hwAccount) {
            LogX.i(TAG, "doCheckST hwAccount  is null ", true);
            return;
        }
        // The token is checked against the account's own site id.
        CheckServiceTokenCase checkServiceTokenCase =
            new CheckServiceTokenCase(hwAccount.getTokenOrST(), hwAccount.getSiteIdByAccount());
        mUseCaseHandler.execute(checkServiceTokenCase, new CheckServiceTokenCase.RequestValues((String) null),
            new UseCase.UseCaseCallback() {
                @Override
                public void onError(Bundle bundle) {
                    //check st error
                    boolean isFailed = bundle.getBoolean("isRequestSuccess", false);
                    ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
                    // isFailed holds the "isRequestSuccess" flag, false when absent. Deletion
                    // counts as done only when that flag is true and the error code is 70002015 or
                    // 70002016; any other error is dropped without telling the view.
                    if (null != errorStatus && isFailed && (70002015 == errorStatus.getErrorCode()
                        || 70002016 == errorStatus.getErrorCode())) {
                        LogX.i(TAG, "delete account ok", true);
                        HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_UNREGISTER_SUCCESS", "",
                            AnaHelper.getScenceDes(false, "normal"));
                        // The cached account is cleared before childLogoutSuccessed is called.
                        HwIDMemCache.getInstance(mView.getContext()).clearCacheAccount();
                        mView.childLogoutSuccessed();
                    }
                }

                @Override
                public void onSuccess(Bundle bundle) {
                    // A successful token check means the token is still accepted, which this code
                    // reads as the deletion not having happened; only a log line records it.
                    LogX.i(TAG, "delete account failed", true);
                }
            });
    }

    private void deleteUserAccount(int requestcode) {
        if (null == hwAccount) {
            LogX.i(TAG, "deleteUserAccount hwAccount  is null ", true);
            return;
        }
        // The service site id is always the string "7000000", while the account's own site id
        // comes from hwAccount.
        String serviceSiteId = String.valueOf(7000000);
        DeleteAccountData deleteAccountData = DeleteAccountData
            .newInstanceWithAccount(mView.getContext(), serviceSiteId, hwAccount.getSiteIdByAccount(), "", hwAccount);
        // The cast throws ClassCastException if the view's context is not an Activity. requestcode
        // returns later in onActivityResult.
        AccountDeleter.startDeleteAccount((Activity) mView.getContext(), deleteAccountData, false, requestcode, null);
    }
}
