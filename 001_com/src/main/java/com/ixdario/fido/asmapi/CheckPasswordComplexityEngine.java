/*
 * Runs password complexity checks as ChkPwdComplexityCase use cases on a thread-pool-backed
 * UseCaseHandler and reports the outcome to a CheckPasswordComplexityView. setView must be called
 * before a check completes, since both callbacks dereference the view. The two entry points differ
 * only in how the request values are built; their callbacks are identical. Success passes
 * weakPwdFlag and the original password to the view, error code 70002004 gets the request-failed
 * dialog, and any other error gets the generic error handler.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.usecase.ChkPwdComplexityCase;

public class CheckPasswordComplexityEngine {

    private static final String TAG = "CheckPasswordComplexityEngine";

    /**
     * One handler per engine, shared by both entry points.
     */
    public UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

    public CheckPasswordComplexityView view;

    /**
     * A null registerData is logged and returns without any view callback.
     */
    public void checkPasswordComplexity(final RegisterData registerData, final String password) {
        if (registerData == null) {
            LogX.i(TAG, "registerData error", true);
            return;
        }
        LogX.i(TAG, "site is " + registerData.mSiteID, true);
        ChkPwdComplexityCase.RequestValues values =
                new ChkPwdComplexityCase.RequestValues(password, registerData.mSiteID);
        useCaseHandler.execute(new ChkPwdComplexityCase(),
                values,
                new UseCase.UseCaseCallback() {
                    @Override public void onError(Bundle errorData) {
                        LogX.i(TAG, "checkPwdComplexity error", true);
                        // A public key error gets its own dialog
                        if (errorData != null && errorData.getParcelable("requestError") != null
                                && 70002004
                                == ((ErrorStatus) errorData.getParcelable("requestError"))
                                .getErrorCode()) {
                            LogX.i(TAG, "deal key error", true);
                            view.showRequestFailedDialog(errorData);
                            return;
                        }
                        view.dealCheckPwdComplexityOnError();
                    }

                    @Override public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "checkPwdComplexity success", true);
                        // Bundle.getInt yields 0 when "weakPwdFlag" is absent.
                        int flag = bundle.getInt("weakPwdFlag");
                        view.dealCheckPwdComplexityOnSuccess(flag, password);
                    }
                });
    }

    /**
     * An empty or null siteDomain selects the request values without a domain; the choose-account
     * flag is sent either way.
     */
    public void checkPasswordComplexityForSite(final String password, final int siteId,
            final String siteDomain, final boolean isFromChooseAccount) {
        LogX.i(TAG, "site is " + siteId, true);
        ChkPwdComplexityCase.RequestValues values;
        if (!TextUtils.isEmpty(siteDomain)) {
            values = new ChkPwdComplexityCase.RequestValues(password, siteId, siteDomain,
                    isFromChooseAccount);
        } else {
            values = new ChkPwdComplexityCase.RequestValues(password, siteId, isFromChooseAccount);
        }
        useCaseHandler.execute(new ChkPwdComplexityCase(),
                values,
                new UseCase.UseCaseCallback() {
                    @Override public void onError(Bundle errorData) {
                        LogX.i(TAG, "checkPwdComplexity error", true);
                        // A public key error gets its own dialog
                        if (errorData != null && errorData.getParcelable("requestError") != null
                                && 70002004
                                == ((ErrorStatus) errorData.getParcelable("requestError"))
                                .getErrorCode()) {
                            LogX.i(TAG, "deal key error", true);
                            view.showRequestFailedDialog(errorData);
                            return;
                        }
                        view.dealCheckPwdComplexityOnError();
                    }

                    @Override public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "checkPwdComplexity success", true);
                        int flag = bundle.getInt("weakPwdFlag");
                        view.dealCheckPwdComplexityOnSuccess(flag, password);
                    }
                });
    }

    /**
     * Replaces the view that later callbacks report to, including callbacks for checks already
     * running.
     */
    public void setView(final CheckPasswordComplexityView view) {
        LogX.i(TAG, "setCheckPasswordComplexityView", true);
        this.view = view;
    }
}
