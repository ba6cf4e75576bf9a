/*
 * Drives a device-detail screen: it reads the device and user id from the launching intent, shows
 * the device, renames or deletes it, and reports a protect status, passing every visible change to
 * the view. Rename and delete run as use cases on the injected handler. Their callbacks dismiss
 * the progress dialog and then refresh the screen, show an error dialog, or close the screen with
 * a result. Deletion starts either from onDeleteConfirmed or after a password check whose result
 * returns through onActivityResult under request code 5000. init must run first, since the other
 * calls read deviceInfo and userId.
 */
package com.hihonor.hnid20.devicemanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid20.AccountPresenter;
import com.ixdario.fido.asmapi.DeviceDetailView;
import com.ixdario.fido.asmapi.BaseDeviceDetailPresenter;
import com.ixdario.fido.asmapi.DeviceHelper;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.cloudservice.hutils.ExecutorsUtil;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.usecase.DeleteDevice;
import com.hihonor.hnid20.usecase.ModifyDevice;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class DeviceDetailPresenter extends BaseDeviceDetailPresenter {
    public final DeviceDetailView view;
    public String userId = null;
    public DeviceInfo deviceInfo = null;
    public DeviceHelper deviceHelper;
    /**
     * Holds the alias in force before a rename so the error path can put it back; starts as an
     * empty string.
     */
    public String previousAlias = "";
    /**
     * Set only from a password-verify result; reset to null at the start of each such result.
     */
    public String password = null;
    public UseCaseHandler useCaseHandler;

    public DeviceDetailPresenter(DeviceDetailView view, UseCaseHandler useCaseHandler) {
        super(null);
        this.view = view;
        this.useCaseHandler = useCaseHandler;
    }

    /**
     * Packs the result for the caller: "deviceModify" carries the second argument and "deviceInfo"
     * the current device, which may be null. Callers here pass 1 after a delete, 0 when leaving
     * unchanged and -1 when init rejects the intent.
     */
    public final void finishWithResult(int isSuccess, int isNeedCommitDeviceList) {
        Intent data = new Intent();
        data.putExtra("deviceModify", isNeedCommitDeviceList);
        data.putExtra("deviceInfo", (Parcelable) deviceInfo);
        view.exit(isSuccess, data);
    }

    @Override
    public void onDeleteConfirmed(String account, String loginToken, String password) {
        view.showProgressDialog();
        deleteDevice(loginToken, password, account);
    }

    @Override
    public void finishAfterDelete() {
        finishWithResult(Activity.RESULT_OK, 1);
    }

    @Override
    public void init(Intent intent) {
        // The checks run in order and stop at the first missing piece (intent, then device extra,
        // then a non-empty userId). Each one closes with RESULT_CANCELED and -1.
        if (intent == null) {
            finishWithResult(Activity.RESULT_CANCELED, -1);
        } else {
            deviceInfo = intent.getParcelableExtra("deviceInfo");
            if (deviceInfo == null) {
                finishWithResult(Activity.RESULT_CANCELED, -1);
            } else {
                userId = intent.getStringExtra("userId");
                if(TextUtils.isEmpty(userId)){
                     finishWithResult(Activity.RESULT_CANCELED, -1);
                }
            }
        }
    }

    @Override
    public String getLogoutTimeText() {
        // Falls back to an empty string when no device was loaded, so callers always get text.
        return deviceInfo == null ? "" : deviceInfo.getLogoutTime(ApplicationContext.getInstance().getContext());
    }

    @Override
    public void runDeviceCheck(Context context, boolean isOwner) {
        // Only the owner gets a real lookup; any other caller gets -1 at once, on the calling
        // thread.
        if (isOwner) {
            // The helper is created once and kept, so releaseHelper can release the same instance
            // later.
            if (this.deviceHelper == null) {
                this.deviceHelper = new DeviceHelper();
            }
            // The status lookup runs on a pool thread, so updateProtectStatus is called from that
            // thread, not the caller's.
            ExecutorsUtil.getDefaultThreadPool().execute(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    // The pre and post calls wrap run for instrumentation and do not affect the
                    // returned status.
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (deviceHelper!= null) {
                        int returnValue = deviceHelper.getProtectStatus(context, userId);
                        view.updateProtectStatus(returnValue);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        } else {
            view.updateProtectStatus(-1);
        }
    }

    @Override
    public void cancelWithoutChange() {
        finishWithResult(Activity.RESULT_OK, 0);
    }

    @Override
    public void startPasswordVerify() {
        Intent intent = IntentFactory.createPasswordVerifyIntent();
        intent.putExtra("use_finger", true);
        intent.putExtra("startway", 24);
        // Request code 5000 is the one onActivityResult matches, so the two values must change
        // together.
        view.startActivityInView(5000, intent);
    }

    @Override
    public void releaseHelper(Context context) {
        // Nothing to release if runDeviceCheck never created the helper.
        if (deviceHelper != null) {
            deviceHelper.release(context, userId);
        }
    }

    @Override
    public void modifyAlias(String aliasName) {
        view.showProgressDialog();
        // The new alias is written into deviceInfo before the request so ModifyDevice sends it,
        // and previousAlias keeps the old name for rollback.
        previousAlias = deviceInfo.getDeviceAliasName();
        deviceInfo.setDeviceAliasName(aliasName);
        ModifyDevice.RequestValues requestValues = new ModifyDevice.RequestValues(userId, deviceInfo);
        useCaseHandler.execute(new ModifyDevice(), requestValues,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onError(Bundle bundle) {
                        ErrorStatus errorStatus = bundle.getParcelable("requestError");
                        // Error 70002013 shows the deleted-device dialog and returns early. The
                        // new alias stays in deviceInfo.
                        if (errorStatus != null &&
                                70002013 == errorStatus.getErrorCode()) {
                            view.dismissProgressDialog();
                            view.showDeviceDeletedDialog();
                            return;
                        }
                        // For any other error the old alias is restored, so a later resume shows
                        // the name from before the attempt.
                        deviceInfo.setDeviceAliasName(previousAlias);
                        view.dismissProgressDialog();
                        view.showRequestFailedDialog(bundle);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        view.dismissProgressDialog();
                        // resume then redraws the device with the new alias.
                        deviceInfo.setDeviceAliasName(aliasName);
                        resume();
                    }

                    @Override
                    public void onProcess(Bundle statusBundle) {
                        // Progress updates are forwarded to the default dispatcher together with
                        // this callback.
                        CallbackDefaults.dispatchResult(this, statusBundle);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on a successful password-verify result that carries data; anything else is
        // ignored.
        if (requestCode == 5000
                && Activity.RESULT_OK == resultCode
                && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // Cleared first, so a result without a "password" key leaves no stale value and
                // starts no delete.
                password = null;
                if (bundle.containsKey("password")) {
                    password = bundle.getString("password");
                }
                if (password != null) {
                    LogX.i("AccountDeviceDetailActivity", "sendDeleteDeviceRequest", true);
                    view.showProgressDialog();
                    deleteDevice(password, "", "");
                }
            }
        }
    }

    @Override
    public void resume() {
        LogX.i("AccountDeviceDetailActivity", "resume", true);
        view.showDeviceInfo(deviceInfo);
    }

    /**
     * Builds the DeleteDevice request from the arguments and the current deviceInfo. On success it
     * broadcasts the deletion and closes with RESULT_OK and 1. On error it shows the
     * deleted-device dialog for code 70002013 or the generic failure dialog otherwise.
     */
    public void deleteDevice(String password, String loginToken, String account) {
        view.showProgressDialog();
        DeleteDevice.RequestValues value = new DeleteDevice.RequestValues(password,
                "", loginToken, deviceInfo, account);
        useCaseHandler.execute(new DeleteDevice(), value,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onError(Bundle bundle) {
                        // Dismissed before branching, so both error paths leave no progress dialog
                        // showing.
                        view.dismissProgressDialog();
                        ErrorStatus errorStatus = bundle.getParcelable("requestError");
                        if (errorStatus != null && 70002013 == errorStatus.getErrorCode()) {
                            view.showDeviceDeletedDialog();
                            return;
                        }
                        view.showRequestFailedDialog(bundle);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        view.dismissProgressDialog();
                        view.sendDeviceDeleteBroadcast(deviceInfo);
                        finishWithResult(Activity.RESULT_OK, 1);
                    }

                    @Override
                    public void onProcess(Bundle statusBundle) {
                        CallbackDefaults.dispatchResult(this, statusBundle);
                    }
                });
    }
}
