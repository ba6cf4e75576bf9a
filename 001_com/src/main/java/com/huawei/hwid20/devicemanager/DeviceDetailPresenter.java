/*
 * Drives the device detail screen. init reads the device and user id from the launching Intent,
 * resume shows the device, and the screen closes through exit with a result Intent carrying a
 * deviceModify code and the device. Renaming runs ModifyDevice through the UseCaseHandler and
 * shows the outcome in place. Deleting first starts a password check activity; its result in
 * onActivityResult stores the password in secret and then runs DeleteDevice. Both use cases hide
 * the progress dialog on every callback path, and send one specific error code to the
 * already-deleted dialog instead of the generic failure dialog.
 */
package com.huawei.hwid20.devicemanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.GetActivityIntent;
import com.huawei.hwid20.usecase.DeleteDevice;
import com.huawei.hwid20.usecase.ModifyDevice;

public class DeviceDetailPresenter extends DeviceDetailContract.Presenter
{
    /**
     * When these values are passed as the result code to exit, KEY_DEVICE_DEFAULT (-1) is
     * Activity.RESULT_OK and KEY_DEVICE_MODIFY (0) is Activity.RESULT_CANCELED.
     */
    private static final int KEY_DEVICE_DEFAULT = -1;
    private static final int KEY_DEVICE_DEL = 1;
    private static final int KEY_DEVICE_MODIFY = 0;
    private static final int REQUEST_CHECK_PWD = 5000;
    private static final String TAG = "AccountDeviceDetailActivity";

    private final DeviceDetailContract.View mView;
    private UseCaseHandler mUseCaseHandler = null;
    private String mUserID = null;
    private DeviceInfo mDeviceInfo = null;
    private String mOldDeviceName = "";
    /**
     * Holds the password returned by the check activity, which deleteDevice sends with the
     * request. It is reset to null before each result is read, so an older value is not reused.
     */
    private String secret = null;

    public DeviceDetailPresenter(DeviceDetailContract.View mView, UseCaseHandler mUseCaseHandler)
    {
        super(null);
        this.mView = mView;
        this.mUseCaseHandler = mUseCaseHandler;
    }

    /**
     * Any missing piece (no Intent, no deviceInfo extra, empty userId) closes the screen with
     * result code 0 and deviceModify -1. In the empty userId case mDeviceInfo is already set, so
     * it goes back in the result.
     */
    public void init(Intent intent)
    {
        if (intent == null)
        {
            exit(KEY_DEVICE_MODIFY, KEY_DEVICE_DEFAULT);
            return;
        }
        mDeviceInfo = intent.getParcelableExtra("deviceInfo");
        if (mDeviceInfo == null)
        {
            exit(KEY_DEVICE_MODIFY, KEY_DEVICE_DEFAULT);
            return;
        }
        mUserID = intent.getStringExtra("userId");
        if (TextUtils.isEmpty(mUserID))
        {
            exit(KEY_DEVICE_MODIFY, KEY_DEVICE_DEFAULT);
        }
    }

    public void resume()
    {
        LogX.i(TAG, "resume", true);
        mView.showDeviceInfo(mDeviceInfo);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // -1 is Activity.RESULT_OK. A cancelled check, or a result without a password extra,
        // leaves the device undeleted.
        if (requestCode == REQUEST_CHECK_PWD && -1 == resultCode && data != null)
        {
            Bundle bundle = data.getExtras();
            if (bundle != null)
            {
                secret = null;
                if (bundle.containsKey("password"))
                {
                    secret = bundle.getString("password");
                }
                if (secret != null)
                {
                    LogX.i(TAG, "sendDeleteDeviceRequest", true);
                    deleteDevice();
                }
            }
        }
    }

    public void deleteDevice()
    {
        mView.showProgressDialog();
        DeleteDevice.RequestValues deleteDeviceRequestValues = new DeleteDevice.RequestValues(secret, mUserID, mDeviceInfo);
        mUseCaseHandler.execute(new DeleteDevice(), deleteDeviceRequestValues, new UseCase.UseCaseCallback()
        {
            public void onSuccess(Bundle resultBundle)
            {
                mView.dismissProgressDialog();
                exit(KEY_DEVICE_DEFAULT, KEY_DEVICE_DEL);
            }

            public void onError(Bundle errorBundle)
            {
                mView.dismissProgressDialog();
                ErrorStatus errorStatus = errorBundle.getParcelable("requestError");
                if (errorStatus != null && 70002013 == errorStatus.getErrorCode())
                {
                    mView.showDeviceAlreadyDeleteDialog();
                }
                else
                {
                    mView.showRequestFailedDialog(errorBundle);
                }
            }
        });
    }

    /**
     * Writes the new name into mDeviceInfo before the request is built, because
     * ModifyDevice.RequestValues carries that object. mOldDeviceName keeps the previous name so
     * the generic-error path can put it back.
     */
    public void updateDevice(final String deviceName)
    {
        mView.showProgressDialog();
        mOldDeviceName = mDeviceInfo.getDeviceAliasName();
        mDeviceInfo.setDeviceAliasName(deviceName);
        ModifyDevice.RequestValues updateDeviceRequestValues = new ModifyDevice.RequestValues(mUserID, mDeviceInfo);
        mUseCaseHandler.execute(new ModifyDevice(), updateDeviceRequestValues, new UseCase.UseCaseCallback()
        {
            public void onSuccess(Bundle resultBundle)
            {
                mView.dismissProgressDialog();
                mDeviceInfo.setDeviceAliasName(deviceName);
                // resume sends mDeviceInfo to the view again so the new name appears.
                resume();
            }

            public void onError(Bundle errorBundle)
            {
                ErrorStatus errorStatus = errorBundle.getParcelable("requestError");
                if (errorStatus != null && 70002013 == errorStatus.getErrorCode())
                {
                    mView.dismissProgressDialog();
                    mView.showDeviceAlreadyDeleteDialog();
                }
                else
                {
                    // Restores the name captured before the request, so the shown device keeps its
                    // old alias.
                    mDeviceInfo.setDeviceAliasName(mOldDeviceName);
                    mView.dismissProgressDialog();
                    mView.showRequestFailedDialog(errorBundle);
                }
            }
        });
    }

    public void showVerifyPwdDialog()
    {
        Intent intent = GetActivityIntent.getFingerAuthIntent(true, 24);
        mView.startActivityInView(REQUEST_CHECK_PWD, intent);
    }

    public void onBackPressed()
    {
        exit(KEY_DEVICE_DEFAULT, KEY_DEVICE_MODIFY);
    }

    public void exitDetail()
    {
        exit(KEY_DEVICE_DEFAULT, KEY_DEVICE_DEL);
    }

    /**
     * Example: a successful delete calls exit(-1, 1), so the caller gets RESULT_OK with
     * deviceModify 1. A back press gives RESULT_OK with deviceModify 0.
     */
    private void exit(int resultCode, int deviceModify)
    {
        Intent intent = new Intent();
        intent.putExtra("deviceModify", deviceModify);
        intent.putExtra("deviceInfo", (Parcelable) mDeviceInfo);
        mView.exit(resultCode, intent);
    }
}
