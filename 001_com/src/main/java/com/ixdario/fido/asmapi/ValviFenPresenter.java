/*
 * Loads an app list for an account screen and passes it to a view. init starts loadCloudSummary,
 * which shows a progress dialog and runs AppListLoader on the UseCaseHandler with no request
 * values. Both of its callbacks dismiss the dialog first. resume and onActivityResult only log.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;

public class ValviFenPresenter extends BaseAccountAction {
    private static final String TAG = "ValviFenPresenter";
    public AppListCallback view;
    public UseCaseHandler useCaseHandler;

    public ValviFenPresenter(HnAccount mAccount, AppListCallback view, UseCaseHandler useCaseHandler) {
        super(mAccount);
        this.view = view;
        this.useCaseHandler = useCaseHandler;
    }


    @Override
    public void init(Intent intent) {
        loadCloudSummary();
    }

    @Override
    public void resume() {
        LogX.v(TAG, "resume", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.v(TAG, "onActivityResult", true);
    }

    public final void loadCloudSummary() {
        view.showProgressDialog();
        useCaseHandler.execute(new AppListLoader(), null, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle result) {
                view.dismissProgressDialog();

                // A null success bundle only dismisses the dialog, and the view is not told. A
                // missing key_honor_list entry makes getParcelableArrayList return null, which is
                // passed to onAppListLoaded as is.
                if (result != null) {
                    ArrayList mAppList = result.getParcelableArrayList("key_honor_list");
                    view.onAppListLoaded(mAppList);
                }
            }

            @Override
            public void onError(Bundle error) {
                // Errors are only logged; the view gets no error callback.
                view.dismissProgressDialog();
                LogX.i(TAG, "getCloudSummary fail", true);
            }
        });
    }
}
