/*
 * Presenter that sends a user-info update for the signed-in account and drives a progress dialog
 * on the hosting activity, which also acts as the BirthdayView. updateUserInfo reads the user id,
 * token and site id from the in-memory account cache, builds an UpdateUserInfo use case and runs
 * it through a handler on the shared thread-pool scheduler. Both the success and the error
 * callback dismiss the dialog, and success also finishes the activity.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.usecase.UpdateUserInfo;

public class UpdateBirthdayPresenter
{
    public Activity activity;

    public BirthdayView view;

    public String tag;

    public UseCaseHandler useCaseHandler;

    /**
     * 构造方法，activity 同时作为视图
     *
     * @param activity activity
     */
    public UpdateBirthdayPresenter(Activity activity)
    {
        this.tag = "UpdateBirthdayPresenter";
        this.useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        this.activity = activity;
        // The cast throws ClassCastException during construction if the activity does not
        // implement BirthdayView.
        this.view = (BirthdayView) activity;
    }
    
    /**
     * <更新生日>
     *
     */
    public void updateUserInfo(final UserInfo userInfo, int flag)
    {
        // A null userInfo returns at once, before any dialog is shown or any request is built.
        if (null == userInfo)
        {
            return;
        }
        // Credentials are read from the memory cache when this method is called, so the request
        // uses whichever account is cached at that moment.
        HnAccount ptMemCachedAccount = HnIDMemCache.getInstance(
                activity).getHnAccount();
        String userId = ptMemCachedAccount.getUserIdByAccount();
        String accountToken = ptMemCachedAccount.getTokenOrST();
        int siteIdByAccount = ptMemCachedAccount.getSiteIdByAccount();

        UpdateUserInfo updaterequest = new UpdateUserInfo(userId,
                accountToken, siteIdByAccount);
        // The dialog is shown only when a network is available, while both onSuccess and onError
        // dismiss it either way.
        if (BaseUtil.networkIsAvaiable(ApplicationContext.getInstance().getContext()))
        {
            view.showProgressDialog();
        }
        // The use case runs on useCaseHandler's scheduler, and its outcome arrives through the
        // anonymous callback below.
        useCaseHandler.execute(updaterequest, new UpdateUserInfo.RequestValues(userInfo,
                true), new UseCase.UseCaseCallback()
        {
            @Override
            public void onSuccess(Bundle result)
            {
                LogX.i(tag, "updateUserInfo onSuccess.", true);
                view.dismissProgressDialog();
                // The activity is finished only after the dialog has been dismissed.
                activity.finish();
            }

            @Override
            public void onProcess(Bundle result)
            {
                // Intermediate results are handed to CallbackDefaults.
                CallbackDefaults.dispatchResult(this, result);
            }

            @Override
            public void onError(Bundle result)
            {
                LogX.i(tag, "updateUserInfo onError.", true);
                view.dismissProgressDialog();
                // The requestError parcel is looked up only when the isRequestSuccess flag is
                // true; the flag defaults to false when absent.
                if (result.getBoolean("isRequestSuccess", false))
                {
                    ErrorStatus status = result.getParcelable("requestError");
                    if (status != null) {
                        status.getErrorCode();
                    }
                }

            }
        });
    }
}
