/*
 * Drives a device detail screen. It reads the launching intent and gets the device either from a
 * parcel passed in by the device list or by finding a device id in a freshly fetched device list,
 * then pushes that device to the view through resume. Server work runs as use cases on the shared
 * UseCaseHandler, and their callbacks update fields such as deviceInfo, udid, deviceType and
 * requestStates before driving the view. Deleting goes from requestDeleteAuthCodeSend, sometimes
 * through a password screen handled in onActivityResult, to deleteDevice, while renaming goes
 * through modifyDeviceAlias. Outcomes leave through finishWithResult and, for devices found by id,
 * also through a local broadcast.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.AccountCenter.HnAppModel;
import com.hihonor.hnid20.mydevicemanager.homepage.MyDeviceInfo;
import com.hihonor.hnid20.mydevicemanager.logic.io.WiseDeviceInfo;
import com.hihonor.hnid20.mydevicemanager.logic.usecase.GetMyDeviceListUseCase;
import com.hihonor.hnid20.usecase.DeleteDevice;
import com.hihonor.hnid20.usecase.GetAuthCodeSendListUseCase;
import com.hihonor.hnid20.usecase.ModifyDevice;
import com.hihonor.hnid20.usecase.mydevice.GetCloudBackUpCase;
import com.hihonor.hnid20.usecase.mydevice.GetPhoneFinderCase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicIntegerArray;

/**
 * Presenter whose public fields hold the screen state shared by all its callbacks; most methods
 * read userId, myDeviceInfo or deviceInfo, which init and its follow-up calls fill in.
 */
public class MyDeviceDetailPresenter extends BaseAccountPresenter2
{
    /**
     * Log tag for every LogX call in this class.
     */
    private final static String TAG = "MyDeviceDetailPresenter";

    /**
     * Request code for the password screen started by startPasswordVerification; onActivityResult
     * matches it to continue a device delete.
     */
    private static final int CHECK_PSW_REQUEST_CODE = 5000;

    /**
     * Request code used when launchApp starts another app's launcher activity.
     */
    private static final int SHOW_FINDMYPHONE_REQUEST_CODE = 5001;

    /**
     * onActivityResult answers this code by refreshing the cloud backup details.
     */
    private static final int CLOUD_BACK_UP_REQUEST_CODE = 10000;

    /**
     * onActivityResult answers this code by refreshing the phone finder details.
     */
    private static final int CLOUD_PHONE_FINDER_REQUEST_CODE = 10001;

    /**
     * Result code for a deleted device, passed both to finishWithResult and to the device change
     * broadcast.
     */
    private static final int FINISH_CAUSE_DELETE_DEVICE = 2001;

    /**
     * Result code for a renamed alias; onBack returns it once requestSucceeded is set, and
     * modifyDeviceAlias broadcasts it.
     */
    private static final int FINISH_CAUSE_MODIFY_DEVICE_ALIAS = 2002;

    /**
     * 请求状态: 未完成 / 成功 / 失败.
     */
    private static final int INIT_STATE = 0;

    /**
     * Stored in a requestStates slot once a query answers for the current device.
     */
    private static final int SUCCESS = 1;

    /**
     * Stored in a requestStates slot when a query fails; like SUCCESS, checkAllRequestsFinished
     * counts it as finished.
     */
    private static final int REQUEST_ERROR = 2;

    /**
     * application context.
     */
    public Context context;

    /**
     * Target of every UI update; the callbacks below write to it without a null check.
     */
    public DeviceManageView view;

    /**
     * 云备份请求ID.
     */
    public final Integer cloudBackUpIndex = 0;

    /**
     * 查找设备请求ID.
     */
    public final Integer phoneFinderIndex = 1;

    /**
     * 设备状态统计数组.
     */
    public AtomicIntegerArray requestStates;

    /**
     * 设备状态回调实例-云备份.
     */
    public DeviceStatusObserver cloudBackUpCallback = null;

    /**
     * 设备状态回调实例-查找设备权限.
     */
    public DeviceStatusObserver phoneFinderCallback = null;

    /**
     * useCaseHandler.
     */
    public UseCaseHandler useCaseHandler = null;

    /**
     * hnid.
     */
    public String userId = null;

    /**
     * transID
     */
    public String transId;

    /**
     * 应用包名
     */
    public String packageName;

    /**
     * other device info.
     */
    public MyDeviceInfo myDeviceInfo = null;

    /**
     * device info.
     */
    public DeviceInfo deviceInfo = null;

    /**
     * wise device info.
     */
    public WiseDeviceInfo wiseDeviceInfo = null;

    /**
     * false 不在用 true 在用.
     */
    public boolean isActive = false;

    /**
     * 国家码.
     */
    public String countryCode;

    /**
     * whether the alias modification succeeded.
     */
    public boolean requestSucceeded = false;

    /**
     * Alias that deviceInfo held before modifyDeviceAlias changed it; it is restored when the
     * request fails with any error other than 70002013.
     */
    public String previousAliasName;

    /**
     * Device id sent with the cloud backup and phone finder queries; loadCloudBackUp sets it and
     * the refresh methods reuse it.
     */
    public String udid = "";

    /**
     * Device type sent alongside udid; loadCloudBackUp may rewrite it, so the refreshes use the
     * rewritten value.
     */
    public String deviceType = "";

    /**
     * true when the device was looked up by a deviceID passed in the intent.
     */
    public boolean isLookupById = false;

    /**
     * 构造函数.
     */
    public MyDeviceDetailPresenter(DeviceManageView view, UseCaseHandler useCaseHandler,
        HnAccount hnAccount)
    {
        // The account handed to super is read later as hnAccount.
        super(hnAccount);
        // Uses the application context; onDestroy unregisters the observers through it.
        this.context = ApplicationContext.getInstance().getContext();
        this.view = view;
        this.useCaseHandler = useCaseHandler;
        // Two slots, index 0 for cloud backup and index 1 for phone finder; a new array starts at
        // zero, which equals INIT_STATE.
        this.requestStates = new AtomicIntegerArray(2);
    }

    @Override
    public void resume()
    {
        // Redraws the detail from the current fields; it is called again after a rename succeeds
        // and after a lookup by id, so the view shows the changed state.
        view.showDeviceDetail(deviceInfo, isActive, wiseDeviceInfo);
    }

    @Override
    public void init(Intent intent)
    {
        // Without an intent there is no user or device to show, so the screen closes with result
        // 0.
        if (intent == null)
        {
            LogX.i(TAG, "intent == null", true);
            finishWithResult(0);
            return;
        }

        // transId and packageName are used only for analytics reports and reportEvent.
        userId = intent.getStringExtra("userId");
        transId = intent.getStringExtra("transID");
        packageName = intent.getStringExtra("KEY_PACKAGE_NAME");

        // An empty userId also ends the screen, since the list lookup, the rename and the delete
        // are all sent with it.
        if (TextUtils.isEmpty(userId))
        {
            LogX.i(TAG, "mUserID == null", true);
            finishWithResult(0);
            return;
        }

        // The country code later decides in initDeviceState whether the backup and phone finder
        // queries run.
        countryCode = hnAccount.getIsoCountryCode();

        // 我的设备列表点击进入
        myDeviceInfo = (MyDeviceInfo) intent.getParcelableExtra("myDeviceInfo");
        // A parcel from the device list is used directly; with isLookupById false, changes are
        // reported only through the finish result.
        if (myDeviceInfo != null)
        {
            isLookupById = false;
            initDeviceState();
        }
        else
        {
            // 通过 其他应用传来得 deviceID 进入
            String deviceID = intent.getStringExtra("deviceID");
            // Otherwise a device id in the intent starts a server lookup; isLookupById true makes
            // later changes also go out as a local broadcast.
            if (!TextUtils.isEmpty(deviceID))
            {
                isLookupById = true;
                loadDeviceById(deviceID);
            }
            else
            {
                // Analytics case 3 of this event id marks an intent with neither a parcel nor an
                // id; the package falls back to HNID_APPID when none was passed.
                String reportPackage = packageName == null ? HnAccountConstants.HNID_APPID : packageName;

                HiAnalyticsUtil.getInstance()
                    .report(907114813, 3, "deviceId is empty:", reportPackage, transId);
                LogX.i(TAG, "mMyDeviceInfo and deviceID is null.", true);
                finishWithResult(0);
            }
        }
    }

    @Override
    public void onDestroy()
    {
        // Each observer is unregistered only if it was created, then cleared so that a second call
        // skips it.
        if (cloudBackUpCallback != null)
        {
            context.getContentResolver().unregisterContentObserver(cloudBackUpCallback);
            cloudBackUpCallback = null;
        }

        if (phoneFinderCallback != null)
        {
            context.getContentResolver().unregisterContentObserver(phoneFinderCallback);
            phoneFinderCallback = null;
        }
    }

    @Override
    public void onBack()
    {
        // A successful rename changes the back result to FINISH_CAUSE_MODIFY_DEVICE_ALIAS;
        // otherwise the screen closes with 0.
        if (requestSucceeded)
        {
            finishWithResult(FINISH_CAUSE_MODIFY_DEVICE_ALIAS);
        }
        else
        {
            finishWithResult(0);
        }
    }

    @Override
    public void openFindMyPhone()
    {
        // Delegates to launchApp, which does nothing visible if the package is not installed.
        launchApp("com.hihonor.android.findmyphone");
    }

    @Override
    public void onSocialItemClick(int position)
    {
        // Only positions 1 and 2 change the view; any other position is only logged.
        switch (position)
        {
            case 1:
                view.refreshList();
                break;

            case 2:
                view.showEmpty();
                break;

            default:
                LogX.i(TAG, "error social item:" + position, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == CHECK_PSW_REQUEST_CODE)
        {
            // Only RESULT_OK with data continues; cancelling the password screen leaves this
            // screen as it is, with no dialog.
            if (Activity.RESULT_OK == resultCode && data != null)
            {
                String password = null;
                String idToken = "";
                Bundle bundle = data.getExtras();
                if (bundle != null)
                {
                    // The token is read only when a password key exists, and a null password stops
                    // the delete, so a result without a password does nothing.
                    if (bundle.containsKey("password"))
                    {
                        // 密码验证通过
                        idToken = bundle.getString("idToken");
                        password = bundle.getString("password");
                    }
                }

                if (password != null)
                {
                    LogX.i(TAG, "sendDeleteDeviceRequest", true);
                    view.showProgressDialog();
                    // The id token travels in the uniCode parameter of deleteDevice, with an empty
                    // slave auth code.
                    deleteDevice(password, "", idToken);
                }
            }
        }
        else if (requestCode == CLOUD_BACK_UP_REQUEST_CODE)
        {
            LogX.i(TAG, "CLOUD_BACK_UP_REQUEST_CODE", true);
            // Returning from the cloud backup screen re-queries only its details; requestStates
            // and the view switch stay untouched.
            refreshCloudBackUpInfo();
        }
        else if (requestCode == CLOUD_PHONE_FINDER_REQUEST_CODE)
        {
            LogX.i(TAG, "CLOUD_PHONE_FINDER_REQUEST_CODE", true);
            refreshPhoneFinderInfo();
        }
    }

    public void startPasswordVerification()
    {
        // Asks the verification screen to allow fingerprint use and passes startway 24; its answer
        // comes back to onActivityResult under CHECK_PSW_REQUEST_CODE.
        Intent intent = IntentFactory.createPasswordVerifyIntent();
        intent.putExtra("use_finger", true);
        intent.putExtra("startway", 24);
        view.startActivityInView(CHECK_PSW_REQUEST_CODE, intent);
    }

    @Override
    public void requestDeleteAuthCodeSend()
    {
        // Without an account the request cannot be built, so it returns before any progress dialog
        // is shown.
        if (hnAccount == null)
        {
            LogX.e(TAG, "hwAccount is null, please login!", true);
            return;
        }
        view.showProgressDialog();
        // Fetches the auth code send list for the logged-in account; the returned flag decides
        // between password verification and an immediate delete.
        useCaseHandler.execute(new GetAuthCodeSendListUseCase(),
            new GetAuthCodeSendListUseCase.RequestValues(hnAccount.getUserIdByAccount(),
                hnAccount.getAccountType(), hnAccount.getAccountName(), String.valueOf(29), true),
            new UseCase.UseCaseCallback()
            {
                @Override
                public void onSuccess(Bundle bundle)
                {
                    LogX.i(TAG, "getAuthCodeSendList for Delete Device success", true);
                    // A null bundle carries no flag, so the flow stops here after closing the
                    // dialog.
                    if (bundle == null)
                    {
                        LogX.i(TAG, "bundle is null", true);
                        view.dismissProgressDialog();
                        return;
                    }
                    String riskFlag = bundle.getString("flag");
                    // A risky or missing flag needs the password screen; the dialog is closed
                    // because that screen takes over.
                    if (isRiskFlaggedValue(riskFlag))
                    {
                        startPasswordVerification();
                        view.dismissProgressDialog();
                    }
                    else
                    {
                        // A non-risky answer deletes at once with the risk-free key as slave auth
                        // code; the progress dialog stays up until a deleteDevice callback closes
                        // it.
                        String riskfreeKey = bundle.getString("riskfreeKey");
                        deleteDevice("", riskfreeKey, "");
                    }
                }

                @Override
                public void onError(Bundle bundle)
                {
                    LogX.e(TAG, "delete device getAuthCodeSendList error", true);
                    view.dismissProgressDialog();
                    // A fresh bundle lets showRequestFailedDialog run when the error carries none,
                    // and isRequestSuccess false is added in both cases.
                    if (bundle == null)
                    {
                        bundle = new Bundle();
                    }
                    bundle.putBoolean("isRequestSuccess", false);
                    view.showRequestFailedDialog(bundle);
                }

                @Override
                public void onProcess(Bundle bundle)
                {
                    // Intermediate results go to CallbackDefaults together with this callback;
                    // every use case call below follows the same pattern.
                    CallbackDefaults.dispatchResult(this, bundle);
                }
            });
    }

    @Override
    public void requestDeleteAuthCode()
    {
        // Closes with the delete result code without sending any request.
        finishWithResult(FINISH_CAUSE_DELETE_DEVICE);
    }

    @Override
    public void initDeviceStatusObservers()
    {
        // Creates two content observers, keyed cloudbackup and phonefinder, with empty callbacks;
        // the backup and phone finder queries pass non-current return codes to them through
        // handleRetCode, and onDestroy unregisters them.
        cloudBackUpCallback = new DeviceStatusObserver(new Handler(), "cloudbackup",
            new DeviceStatusObserver.Callback()
            {
            });
        phoneFinderCallback = new DeviceStatusObserver(new Handler(), "phonefinder",
            new DeviceStatusObserver.Callback()
            {
            });
    }

    @Override
    public void onDeleteConfirmed(String uniCode)
    {
        // A delete confirmed with a unique code needs neither a password nor a slave auth code.
        view.showProgressDialog();
        deleteDevice("", "", uniCode);
    }

    @Override
    public void modifyDeviceAlias(final String deviceAliasName)
    {
        // 显示加载动画
        view.showProgressDialog();
        // deviceInfo must be non-null here; the new alias is written before the request because
        // the request values carry this same deviceInfo object.
        previousAliasName = deviceInfo.getDeviceAliasName();
        deviceInfo.setDeviceAliasName(deviceAliasName);

        ModifyDevice.RequestValues requestValues =
            new ModifyDevice.RequestValues(userId, deviceInfo);
        useCaseHandler.execute(new ModifyDevice(),
            requestValues,
            new UseCase.UseCaseCallback()
            {
                @Override
                public void onSuccess(Bundle bundle)
                {
                    // Sets the flag that onBack reads; resume redraws with the new alias, and the
                    // broadcast goes out only for lookups by id.
                    requestSucceeded = true;
                    view.dismissProgressDialog();
                    deviceInfo.setDeviceAliasName(deviceAliasName);
                    resume();
                    sendDeviceChangeBroadcast(FINISH_CAUSE_MODIFY_DEVICE_ALIAS);
                }

                @Override
                public void onError(Bundle bundle)
                {
                    ErrorStatus errorStatus =
                        (ErrorStatus) bundle.getParcelable("requestError");
                    // For this error code the alias is not rolled back. The progress dialog is
                    // dismissed and the view shows loading instead.
                    if (errorStatus != null
                        && 70002013 == errorStatus.getErrorCode())
                    {
                        view.dismissProgressDialog();
                        view.showLoading();
                    }
                    else
                    {
                        // Putting the old alias back makes the shown data match what it was before
                        // the attempt.
                        deviceInfo.setDeviceAliasName(previousAliasName);
                        // 隐藏加载动画
                        view.dismissProgressDialog();
                        // 显示错误提示信息
                        view.showRequestFailedDialog(bundle);
                    }
                }

                @Override
                public void onProcess(Bundle bundle)
                {
                    CallbackDefaults.dispatchResult(this, bundle);
                }
            });
    }

    /**
     * initializes the device state from myDeviceInfo.
     */
    public final void initDeviceState()
    {
        // isActive takes isOnlyExistInUP as it stands; either deviceInfo or wiseDeviceInfo may be
        // null, but not both.
        isActive = myDeviceInfo.isOnlyExistInUP();
        deviceInfo = myDeviceInfo.getDeviceInfo();
        wiseDeviceInfo = myDeviceInfo.getWiseDeviceInfo();
        // With neither record there is nothing to show, so the screen closes with result 0.
        if (deviceInfo == null && wiseDeviceInfo == null)
        {
            LogX.i(TAG, "mDeviceInfo == null", true);
            finishWithResult(0);
            return;
        }

        showDeviceIcon();

        // Devices that pass supportsDataProtect for the country show view 0 with loading until
        // both queries finish; all others go straight to view 1.
        if (MyDeviceUtil.supportsDataProtect(myDeviceInfo, countryCode))
        {
            view.switchView(0);
            view.startLoading();
            loadCloudBackUp();
        }
        else
        {
            view.switchView(1);
        }
    }

    /**
     * show device icon.
     */
    public final void showDeviceIcon()
    {
        int resourseId = -1;
        // Categories 1 to 10 each pick their own drawable, so category 3, for example, gives the
        // pad image; any other value, including 0 or a negative, gives the generic image, so
        // resourseId never stays -1.
        switch (myDeviceInfo.getCategory())
        {
            case 1:
                resourseId = R.drawable.hnid_mydevice_detail_phone;
                break;

            case 2:
                resourseId = R.drawable.hnid_mydevice_detail_pc;
                break;

            case 3:
                resourseId = R.drawable.hnid_mydevice_detail_pad;
                break;

            case 4:
                resourseId = R.drawable.hnid_mydevice_detail_tv;
                break;

            case 5:
                resourseId = R.drawable.hnid_mydevice_detail_speaker;
                break;

            case 6:
                resourseId = R.drawable.hnid_mydevice_detail_headset;
                break;

            case 7:
                resourseId = R.drawable.hnid_mydevice_detail_car;
                break;

            case 8:
                resourseId = R.drawable.hnid_mydevice_detail_vr;
                break;

            case 9:
                resourseId = R.drawable.hnid_mydevice_detail_sports_health;
                break;

            case 10:
                resourseId = R.drawable.hnid_mydevice_detail_intelligent_home;
                break;

            default:
                resourseId = R.drawable.hnid_mydevice_detail_other;
        }
        view.showStatus(resourseId);
    }

    public final void checkAllRequestsFinished()
    {
        // Both slots must have left INIT_STATE, through SUCCESS or REQUEST_ERROR. For example,
        // states {1, 2} switch to view 1, while {1, 0} keeps waiting.
        if (requestStates.get(cloudBackUpIndex.intValue()) != INIT_STATE
            && requestStates.get(phoneFinderIndex.intValue()) != INIT_STATE)
        {
            LogX.i(TAG, "all request finished.", true);
            view.switchView(1);
        }
    }

    public final void loadPhoneFinder()
    {
        // Queries phone finder state with the udid and deviceType set by loadCloudBackUp, so it
        // relies on those being filled first.
        useCaseHandler.execute(new GetPhoneFinderCase(),
            new GetPhoneFinderCase.RequestValues(udid, deviceType),
            new UseCase.UseCaseCallback()
            {
                @Override
                public void onSuccess(Bundle bundle)
                {
                    LogX.i(TAG, "GetPhoneFinderCase onSuccess", true);
                    if (bundle != null)
                    {
                        String isCurrentDevice =
                            bundle.getString("CLOUD_PHONE_FINDER_IS_CURRENT_DEVICE");
                        String userTime =
                            bundle.getString("CLOUD_PHONE_FINDER_RET_CODE");
                        // Only the literal "true" counts as the current device; that case shows
                        // the model and marks the slot SUCCESS.
                        if (!TextUtils.isEmpty(isCurrentDevice)
                            && isCurrentDevice.equals("true"))
                        {
                            HnAppModel phoneFinderModel =
                                bundle.getParcelable("CLOUD_PHONE_FINDER_MODEL");
                            view.showRemoveDialog(phoneFinderModel, deviceInfo);
                            requestStates.set(phoneFinderIndex, SUCCESS);
                            checkAllRequestsFinished();
                        }
                        else
                        {
                            // Any other answer, including a missing flag, hands the return code to
                            // the phone finder observer and leaves the slot unchanged, as does a
                            // null bundle.
                            if (phoneFinderCallback != null)
                            {
                                phoneFinderCallback.handleRetCode(userTime);
                            }
                        }
                    }
                }

                @Override
                public void onError(Bundle bundle)
                {
                    // A failure also counts as finished, so an error here does not block the
                    // switch to view 1 once the other slot has left INIT_STATE.
                    requestStates.set(phoneFinderIndex, REQUEST_ERROR);
                    checkAllRequestsFinished();
                    LogX.i(TAG, "GetPhoneFinderCase onError", true);
                }

                @Override
                public void onProcess(Bundle bundle)
                {
                    CallbackDefaults.dispatchResult(this, bundle);
                }
            });
    }

    /**
     * 云备份查询.
     */
    public final void loadCloudBackUp()
    {
        // Takes the id and type from deviceInfo first, then from wiseDeviceInfo; with neither
        // record, or a wise device without a udid, no query runs and both slots keep their values.
        LogX.i(TAG, "getHwAppListFromLocal.", true);
        // 根据设备信息确定 udid 与设备类型
        if (deviceInfo != null)
        {
            deviceType = deviceInfo.getDeviceType();
            // Type "8" sends the second device id as type "9". A record with type 8 therefore
            // sends getDeviceID2() with "9", while type 2 sends getDeviceID() with "2".
            if ("8".equals(deviceType))
            {
                udid = deviceInfo.getDeviceID2();
                deviceType = "9";
            }
            else
            {
                udid = deviceInfo.getDeviceID();
            }
        }
        else if (wiseDeviceInfo != null)
        {
            udid = wiseDeviceInfo.getUdid();
            if (TextUtils.isEmpty(udid))
            {
                LogX.i(TAG, "udid of wisedevice is emtpy,not support honoridc.", true);
                return;
            }
            // Wise devices are always sent as type "9".
            deviceType = "9";
        }
        else
        {
            LogX.i(TAG, "all device info is null, not support honoridc.", true);
            return;
        }

        // 初始化状态
        requestStates.set(cloudBackUpIndex, INIT_STATE);
        useCaseHandler.execute(new GetCloudBackUpCase(),
            new GetCloudBackUpCase.RequestValues(udid, deviceType),
            new UseCase.UseCaseCallback()
            {
                @Override
                public void onSuccess(Bundle bundle)
                {
                    LogX.i(TAG, "GetCloudBackUpCase onSuccess.", true);
                    if (bundle != null)
                    {
                        String isCurrentDevice =
                            bundle.getString("CLOUD_BACK_UP_IS_CURRENT_DEVICE");
                        String userTime = bundle.getString("CLOUD_BACK_UP_RET_CODE");
                        if (!TextUtils.isEmpty(isCurrentDevice)
                            && isCurrentDevice.equals("true"))
                        {
                            HnAppModel hnAppModel =
                                bundle.getParcelable("CLOUD_BACK_UP_MODEL");
                            // The backup model is shown together with deviceInfo, which is null
                            // for a device that only has a wise record.
                            view.showAppDetail(hnAppModel, deviceInfo);
                            requestStates.set(cloudBackUpIndex, SUCCESS);
                            checkAllRequestsFinished();
                        }
                        else
                        {
                            // When this is not the current device, the return code goes to the
                            // backup observer and the slot stays as it was.
                            if (cloudBackUpCallback != null)
                            {
                                cloudBackUpCallback.handleRetCode(userTime);
                            }
                        }
                    }
                }

                @Override
                public void onError(Bundle bundle)
                {
                    requestStates.set(cloudBackUpIndex, REQUEST_ERROR);
                    checkAllRequestsFinished();
                    LogX.i(TAG, "GetCloudBackUpCase onError", true);
                }

                @Override
                public void onProcess(Bundle bundle)
                {
                    CallbackDefaults.dispatchResult(this, bundle);
                }
            });

        // The phone finder slot is reset and its query started only after the backup query is
        // submitted, so both use the same udid and deviceType.
        requestStates.set(phoneFinderIndex, INIT_STATE);
        loadPhoneFinder();
    }

    public final void finishWithResult(int result)
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // myDeviceInfo is always attached, and it is null when init closed before setting it.
        bundle.putParcelable("myDeviceInfo", myDeviceInfo);
        intent.putExtras(bundle);
        view.exit(result, intent);
    }

    public final void launchApp(String packname)
    {
        // Uses the application package manager; the launcher lookup below goes by package name
        // only.
        PackageManager pm = ApplicationContext.getInstance().getContext().getPackageManager();
        PackageInfo packageInfo = null;
        List<ResolveInfo> resolveInfos;

        try
        {
            packageInfo = pm.getPackageInfo(packname, 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            packageInfo = null;
            LogX.i(TAG, "PackageManager.NameNotFoundException", true);
        }

        // A package that is not installed means no launch and no message, only the log line above.
        if (packageInfo == null)
        {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageInfo.packageName);
        resolveInfos = pm.queryIntentActivities(intent, 0);
        // When a package has several launcher activities, only the first one returned is used.
        ResolveInfo resolveinfo = resolveInfos.isEmpty() ? null : resolveInfos.iterator().next();
        if (resolveinfo != null)
        {
            // packageName参数2 = 参数 packname
            String packageName = resolveinfo.activityInfo.packageName;
            // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packageName参数2.mainActivityname]
            String className = resolveinfo.activityInfo.name;
            // LAUNCHER Intent
            Intent localIntent = new Intent("android.intent.action.MAIN");
            localIntent.addCategory("android.intent.category.LAUNCHER");
            // 设置ComponentName参数1:packageName参数2.MainActivity包
            // 名 参数2:MainActivity全路径名
            ComponentName cn = new ComponentName(packageName, className);
            localIntent.setComponent(cn);
            // The explicit component intent is started through the view under
            // SHOW_FINDMYPHONE_REQUEST_CODE.
            view.startActivityInView(SHOW_FINDMYPHONE_REQUEST_CODE, localIntent);
        }
    }

    public final void loadDeviceById(final String deviceId)
    {
        // Shows view 0 while the device list loads; an empty list, a missing device or a failed
        // request moves to view 2.
        view.switchView(0);
        // Wise devices are requested with 1 only when the account's country supports them,
        // otherwise with 0.
        int supportWiseDevice =
            SiteCountryDataManager.getInstance().isSupportWiseDevice(hnAccount.getIsoCountryCode())
                ? 1 : 0;
        int siteIdByAccount = hnAccount.getSiteIdByAccount();

        useCaseHandler.execute(new GetMyDeviceListUseCase(context),
            new GetMyDeviceListUseCase.RequestValues(siteIdByAccount, userId, supportWiseDevice),
            new UseCase.UseCaseCallback()
            {
                @Override
                public void onSuccess(Bundle bundle)
                {
                    LogX.i(TAG, "onSuccess.", true);
                    ArrayList<MyDeviceInfo> myDeviceList =
                        bundle.getParcelableArrayList("myDeviceInfoList");
                    String reportPackage =
                        packageName == null ? HnAccountConstants.HNID_APPID : packageName;
                    // Analytics case 1 marks an empty list and case 2 a list without the wanted
                    // id; case 4 in onError marks a failed request.
                    if (CollectionUtil.isEmpty(myDeviceList))
                    {
                        HiAnalyticsUtil.getInstance()
                            .report(907114813, 1, "myDeviceInfoArrayList is empty:", reportPackage,
                                transId);
                        view.switchView(2);
                        return;
                    }
                    MyDeviceInfo foundDevice = findDevice(myDeviceList, deviceId);
                    if (foundDevice == null)
                    {
                        HiAnalyticsUtil.getInstance()
                            .report(907114813, 2, "deviceInfo is null:", reportPackage, transId);
                        view.switchView(2);
                        return;
                    }
                    // The found device replaces myDeviceInfo and then takes the same path as a
                    // list entry, followed by a resume to draw it.
                    myDeviceInfo = foundDevice;
                    initDeviceState();
                    resume();
                }

                @Override
                public void onError(Bundle bundle)
                {
                    LogX.i(TAG, "onError.", true);
                    String reportPackage =
                        packageName == null ? HnAccountConstants.HNID_APPID : packageName;
                    HiAnalyticsUtil.getInstance()
                        .report(907114813, 4, "GetMyDeviceListFail:", reportPackage, transId);
                    view.switchView(2);
                    view.showRequestFailedDialog(bundle);
                }

                @Override
                public void onProcess(Bundle bundle)
                {
                    CallbackDefaults.dispatchResult(this, bundle);
                }
            });
    }

    public final MyDeviceInfo findDevice(ArrayList<MyDeviceInfo> myDeviceList, String deviceId)
    {
        LogX.i(TAG, "entry getDeviceInfo.", true);

        MyDeviceInfo myDeviceInfo = null;
        // Null entries are skipped, and the first entry whose DeviceInfo id or wise udid matches
        // wins, so later duplicates are ignored.
        for (MyDeviceInfo deviceInfo : myDeviceList)
        {
            if (deviceInfo == null)
            {
                continue;
            }

            DeviceInfo localDeviceInfo = deviceInfo.getDeviceInfo();
            if (localDeviceInfo != null)
            {
                String localDeviceId = localDeviceInfo.getDeviceID();
                // An exact match is tried first, then a masked match; deviceId must be non-null
                // because equals is called on it.
                if (deviceId.equals(localDeviceId) || isSameDeviceId(localDeviceId, deviceId))
                {
                    LogX.i(TAG, "find device success[DeviceInfo].", true);
                    myDeviceInfo = deviceInfo;
                    break;
                }
            }

            WiseDeviceInfo wiseDeviceInfo = deviceInfo.getWiseDeviceInfo();
            if (wiseDeviceInfo != null)
            {
                String wiseDeviceId = wiseDeviceInfo.getUdid();
                if (deviceId.equals(wiseDeviceId) || isSameDeviceId(wiseDeviceId, deviceId))
                {
                    LogX.i(TAG, "find device success[WiseDeviceInfo].", true);
                    myDeviceInfo = deviceInfo;
                    break;
                }
            }
        }

        // Returns null when nothing matches; loadDeviceById then reports case 2.
        if (myDeviceInfo == null)
        {
            LogX.e(TAG, "find device fail.", true);
        }

        LogX.i(TAG, "end getDeviceInfo.", true);
        return myDeviceInfo;
    }

    /**
     * compares two ids of equal length, skipping positions masked with '*' in localId.
     */
    public final boolean isSameDeviceId(String localId, String id)
    {
        // Null or empty ids never match.
        if (TextUtils.isEmpty(localId) || TextUtils.isEmpty(id))
        {
            return false;
        }

        // Lengths must match so that positions line up; a masked id of a different length never
        // matches.
        int idLength = localId.length();
        // 获取的id位数与传递的一致
        if (idLength != id.length())
        {
            return false;
        }

        StringBuffer sb1 = new StringBuffer();
        StringBuffer sb2 = new StringBuffer();
        // Positions where localId has '*' are dropped from both strings. For example, "12**56"
        // against "123456" compares "1256" with "1256" and matches, while "12**57" does not; a '*'
        // in id is compared like any other character.
        for (int i = 0; i < idLength; i++)
        {
            char ch = localId.charAt(i);
            if (ch != '*')
            {
                sb1.append(ch);
                sb2.append(id.charAt(i));
            }
        }

        return sb1.toString().equals(sb2.toString());
    }

    public final void sendDeviceChangeBroadcast(int resultCode)
    {
        // Only devices looked up by id send a broadcast; list entries report through the finish
        // result instead.
        if (isLookupById)
        {
            Context context = ApplicationContext.getInstance().getContext();
            Intent intent = new Intent("com.hihonor.hnid.deviceChange");
            Bundle bundle = new Bundle();
            bundle.putParcelable("myDeviceInfo", myDeviceInfo);
            bundle.putInt("resultCode", resultCode);
            intent.putExtras(bundle);
            // A LocalBroadcastManager broadcast is delivered only to receivers inside this app's
            // process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * 刷新云备份详情.
     */
    public final void refreshCloudBackUpInfo()
    {
        // Reuses udid and deviceType from the last loadCloudBackUp; only a current-device answer
        // updates the view, and errors are only logged.
        useCaseHandler.execute(new GetCloudBackUpCase(),
            new GetCloudBackUpCase.RequestValues(udid, deviceType),
            new UseCase.UseCaseCallback()
            {
                @Override
                public void onSuccess(Bundle bundle)
                {
                    if (bundle != null)
                    {
                        String isCurrentDevice =
                            bundle.getString("CLOUD_BACK_UP_IS_CURRENT_DEVICE");
                        if (!TextUtils.isEmpty(isCurrentDevice)
                            && isCurrentDevice.equals("true"))
                        {
                            HnAppModel hnAppModel =
                                bundle.getParcelable("CLOUD_BACK_UP_MODEL");
                            // The model's subtitle and summary become the two strings passed to
                            // showDeviceInfo.
                            String mountInfo = hnAppModel.getSubTitle();
                            String amountInfo = hnAppModel.getSummary();
                            view.showDeviceInfo(mountInfo, amountInfo);
                        }
                    }
                }

                @Override
                public void onError(Bundle bundle)
                {
                    LogX.i(TAG, "GetCloudBackUpCase onError", true);
                }

                @Override
                public void onProcess(Bundle bundle)
                {
                    CallbackDefaults.dispatchResult(this, bundle);
                }
            });
    }

    /**
     * 刷新查找我的手机详情.
     */
    public final void refreshPhoneFinderInfo()
    {
        // Mirrors the backup refresh for phone finder, showing the subtitle and summary through
        // showAccountInfo.
        useCaseHandler.execute(new GetPhoneFinderCase(),
            new GetPhoneFinderCase.RequestValues(udid, deviceType),
            new UseCase.UseCaseCallback()
            {
                @Override
                public void onSuccess(Bundle bundle)
                {
                    if (bundle != null)
                    {
                        String isCurrentDevice =
                            bundle.getString("CLOUD_PHONE_FINDER_IS_CURRENT_DEVICE");
                        if (!TextUtils.isEmpty(isCurrentDevice)
                            && isCurrentDevice.equals("true"))
                        {
                            HnAppModel hnAppModel =
                                bundle.getParcelable("CLOUD_PHONE_FINDER_MODEL");
                            String mountInfo = hnAppModel.getSubTitle();
                            String amountInfo = hnAppModel.getSummary();
                            view.showAccountInfo(mountInfo, amountInfo);
                        }
                    }
                }

                @Override
                public void onError(Bundle bundle)
                {
                    LogX.i(TAG, "GetPhoneFinderCase onError", true);
                }

                @Override
                public void onProcess(Bundle bundle)
                {
                    CallbackDefaults.dispatchResult(this, bundle);
                }
            });
    }

    public final void deleteDevice(String password, String slaveAuthCode, String uniCode)
    {
        // Callers pass a password with an id token, a risk-free key alone, or a unique code alone,
        // with empty strings in the unused slots.
        DeleteDevice.RequestValues requestValues =
            new DeleteDevice.RequestValues(password, slaveAuthCode, userId, deviceInfo, uniCode);
        useCaseHandler.execute(new DeleteDevice(), requestValues, new UseCase.UseCaseCallback()
        {
            @Override
            public void onSuccess(Bundle bundle)
            {
                // 隐藏删除动画
                view.dismissProgressDialog();
                // 通知我的设备列表更新
                sendDeviceChangeBroadcast(FINISH_CAUSE_DELETE_DEVICE);
                // After the broadcast the screen closes with FINISH_CAUSE_DELETE_DEVICE, so a
                // caller from the list also gets the result.
                finishWithResult(FINISH_CAUSE_DELETE_DEVICE);
            }

            @Override
            public void onError(Bundle bundle)
            {
                // 隐藏删除动画
                view.dismissProgressDialog();
                // A missing bundle is replaced so that the error code check and the failure dialog
                // can still run.
                if (bundle == null)
                {
                    bundle = new Bundle();
                }
                ErrorStatus errorStatus =
                    (ErrorStatus) bundle.getParcelable("requestError");
                if (errorStatus != null
                    && 70002013 == errorStatus.getErrorCode())
                {
                    // Error code 70002013 shows loading instead of a failure dialog, as in the
                    // rename path.
                    view.showLoading();
                }
                else
                {
                    bundle.putBoolean("isRequestSuccess", false);
                    // 显示错误提示信息
                    view.showRequestFailedDialog(bundle);
                }
            }

            @Override
            public void onProcess(Bundle bundle)
            {
                CallbackDefaults.dispatchResult(this, bundle);
            }
        });
    }

    @Override
    public void reportEvent(String mEventId)
    {
        // The scene description is built from packageName with false as its first argument, and
        // transId ties the event to this launch.
        HiAnalyticsUtil.getInstance()
            .onEventReport(mEventId,
                transId,
                AnaHelper.getScenceDes(false, packageName));
    }

    public final boolean isRiskFlaggedValue(String riskFlag)
    {
        // A missing flag counts as risky, which forces password verification.
        boolean isRiskFlag = false;
        if (TextUtils.isEmpty(riskFlag))
        {
            isRiskFlag = true;
            LogX.e(TAG, "mRiskFlag is null", true);
            return isRiskFlag;
        }
        // Only the first character counts: "10" is risky, while "01" and "2" are not.
        riskFlag = riskFlag.substring(0, 1);
        LogX.i(TAG, "delete device riskFlag:" + riskFlag, true);
        if ("1".equals(riskFlag))
        {
            isRiskFlag = true;
        }
        return isRiskFlag;
    }
}
