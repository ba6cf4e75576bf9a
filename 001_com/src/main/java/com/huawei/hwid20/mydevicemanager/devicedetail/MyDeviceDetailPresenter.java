/*
 * Drives a device-detail screen. It resolves which account device to show, either from a device
 * object passed in the launching intent or by fetching the account's device list and matching a
 * device id. It then loads two cloud status items, backup and phone finder, and handles rename and
 * delete. Each server call goes through the injected UseCaseHandler and answers in callbacks that
 * push results to the View. The two cloud loads share a two-slot status array, and the view moves
 * to view 1 only once both slots have left the pending state. Every way out goes through exit,
 * which hands the current device object back to the caller.
 */
package com.huawei.hwid20.mydevicemanager.devicedetail;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.CollectionUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.AccountCenter.HwAppModel;
import com.huawei.hwid20.GetActivityIntent;
import com.huawei.hwid20.mydevicemanager.homepage.MyDeviceInfo;
import com.huawei.hwid20.mydevicemanager.logic.MyDeviceUtil;
import com.huawei.hwid20.mydevicemanager.logic.io.WiseDeviceInfo;
import com.huawei.hwid20.mydevicemanager.logic.usecase.GetMyDeviceListUseCase;
import com.huawei.hwid20.usecase.DeleteDevice;
import com.huawei.hwid20.usecase.GetAuthCodeSendListUseCase;
import com.huawei.hwid20.usecase.ModifyDevice;
import com.huawei.hwid20.usecase.mydevice.CloudChangeObserver;
import com.huawei.hwid20.usecase.mydevice.GetCloudBackUpCase;
import com.huawei.hwid20.usecase.mydevice.GetPhoneFinderCase;
import com.huawei.hwid20.usecase.mydevice.GetUnCurrentDeviceCloudBackUpCase;
import com.huawei.hwid20.usecase.mydevice.GetUnCurrentDeviceCloudPhoneFinderCase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicIntegerArray;

public class MyDeviceDetailPresenter extends MyDeviceDetailContract.Presenter {
    /**
     * Request code for the identity-check activity started by startFingerAuthActivity;
     * onActivityResult matches on it to send the delete request with the returned password and
     * token.
     */
    private static final int REQUEST_CHECK_PWD = 5000;
    /**
     * Request code for launching the phone-finder app; onActivityResult has no branch for it.
     */
    private static final int REQUEST_START_APP = 5001;
    private static final String TAG = MyDeviceDetailPresenter.class.getSimpleName();
    /**
     * Slot indices into mAtomicRequestStatusArray; each slot holds 0 while its request is pending,
     * 1 after success and 2 after failure.
     */
    private final Integer STATUS_INDEX_GET_BACK_UP_DATA = 0;
    private final Integer STATUS_INDEX_GET_PHONE_FINDER_DATA = 1;
    /**
     * Observers that complete a cloud load when the answer is not for the current device; they
     * stay null until initContentObserver runs and are nulled again in onDestory.
     */
    CloudChangeObserver mBackUpDataObserver = null;
    CloudChangeObserver mPhoneFinderObserver = null;
    /**
     * Two slots, one per cloud item, written from use-case and observer callbacks and read
     * together in isAllRequestFinished.
     */
    private AtomicIntegerArray mAtomicRequestStatusArray;
    private String mCallingPackage;
    private Context mContext;
    private DeviceInfo mDeviceInfo = null;
    private boolean mIsExistInUP = false;
    private MyDeviceInfo mMyDeviceInfo = null;
    private String mOldDeviceName;
    private String mTransID;
    private String mUserID = null;
    private MyDeviceDetailContract.View mView;
    private UseCaseHandler mUseCaseHandler = null;
    private WiseDeviceInfo mWiseDeviceInfo = null;
    /**
     * Set after a successful rename so onBackPressed reports 2002 instead of 0.
     */
    private boolean updateSuccess = false;
    /**
     * Query id for both cloud items, filled by getHwAppListFromLocal and reused by the refresh
     * methods after an activity result; until then it and deviceType are empty strings.
     */
    private String deviceId = "";
    /**
     * deviceType 为 8（vr 类型）时按 9 查询，wise 设备类型也按 9 查询
     */
    private String deviceType = "";
    private String registerCountryCode;
    /**
     * True when the device was located by an id from the intent; only then does
     * sendDeviceChangeBroadcast send anything.
     */
    private boolean isOutsideCall = false;

    public MyDeviceDetailPresenter(MyDeviceDetailContract.View view, UseCaseHandler useCaseHandler, HwAccount hwaccount) {
        super(hwaccount);
        mView = view;
        mUseCaseHandler = useCaseHandler;
        mContext = ApplicationContext.getInstance().getContext();
        mAtomicRequestStatusArray = new AtomicIntegerArray(2);
    }

    /**
     * Reads the launch extras and takes one of two paths: a ready device object, or a bare device
     * id that needs a server lookup. A null intent, an empty user id, or neither extra present all
     * leave through exit(0); the last case is also reported to analytics with sub-code 3.
     */
    @Override
    public void init(Intent intent) {
        if (intent == null) {
            LogX.i(TAG, "intent == null", true);
            exit(0);
            return;
        }
        mUserID = intent.getStringExtra("userId");
        mTransID = intent.getStringExtra("transID");
        mCallingPackage = intent.getStringExtra("KEY_PACKAGE_NAME");
        if (TextUtils.isEmpty(mUserID)) {
            LogX.i(TAG, "mUserID == null", true);
            exit(0);
            return;
        }
        // Read before either path because handleDeviceInfo passes it to the data-protection
        // support check.
        registerCountryCode = hwAccount.getIsoCountryCode();
        mMyDeviceInfo = intent.getParcelableExtra("myDeviceInfo");
        if (mMyDeviceInfo != null) {
            isOutsideCall = false;
            handleDeviceInfo();
            return;
        }
        String deviceID = intent.getStringExtra("deviceID");
        if (!TextUtils.isEmpty(deviceID)) {
            isOutsideCall = true;
            handleDeviceID(deviceID);
            return;
        }
        // A missing caller package is reported under the app's own id.
        String packageName = mCallingPackage;
        if (packageName == null) {
            packageName = HwAccountConstants.HWID_APPID;
        }
        HiAnalyticsUtil.getInstance().report(907114813,
                3, "deviceId is empty:", packageName, mTransID);
        LogX.i(TAG, "mMyDeviceInfo and deviceID is null.", true);
        exit(0);
    }

    /**
     * Unpacks the chosen MyDeviceInfo into the fields the rest of the presenter reads. It needs at
     * least one of the plain or wise device parts, otherwise it exits with 0. When data protection
     * is supported for the registered country it shows view 0, starts the view timer and begins
     * the two cloud loads; otherwise it goes straight to view 1.
     */
    private void handleDeviceInfo() {
        mIsExistInUP = mMyDeviceInfo.isOnlyExistInUP();
        mDeviceInfo = mMyDeviceInfo.getDeviceInfo();
        mWiseDeviceInfo = mMyDeviceInfo.getWiseDeviceInfo();
        if (mDeviceInfo == null && mWiseDeviceInfo == null) {
            LogX.i(TAG, "mDeviceInfo == null", true);
            exit(0);
            return;
        }
        showTitleImage();
        if (MyDeviceUtil.isSupportDataProtected(mMyDeviceInfo, registerCountryCode)) {
            mView.switchView(0);
            mView.setTimmer();
            getHwAppListFromLocal();
        } else {
            mView.switchView(1);
        }
    }

    /**
     * Looks up a device by id for callers outside the device list. The list request asks for wise
     * devices too (supportType 1) only when the account's country supports them. Each failure
     * shows view 2 and reports a distinct analytics sub-code: 1 for an empty list, 2 for no
     * matching device, 4 for a failed request.
     */
    private void handleDeviceID(String deviceID) {
        // View 0 stays up while the list request runs.
        mView.switchView(0);
        boolean mbSupportWiseDevice = SiteCountryDataManager.getInstance().isSupportWiseDevice(hwAccount.getIsoCountryCode());
        int supportType = 0;
        if (mbSupportWiseDevice) {
            supportType = 1;
        }
        int siteId = hwAccount.getSiteIdByAccount();
        mUseCaseHandler.execute(new GetMyDeviceListUseCase(mContext), new GetMyDeviceListUseCase.RequestValues(siteId, mUserID, supportType), new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "onSuccess.", true);
                ArrayList<MyDeviceInfo> myDeviceInfoArrayList = bundle.getParcelableArrayList("myDeviceInfoList");
                String packageName = mCallingPackage == null ? HwAccountConstants.HWID_APPID : mCallingPackage;
                if (CollectionUtil.isEmpty(myDeviceInfoArrayList)) {
                    HiAnalyticsUtil.getInstance().report(907114813,
                            1, "myDeviceInfoArrayList is empty:", packageName, mTransID);
                    mView.switchView(2);
                    return;
                }
                // getDeviceInfo also accepts masked ids, so a listed id with '*' positions still
                // matches the caller's full id.
                MyDeviceInfo deviceInfo = getDeviceInfo(myDeviceInfoArrayList, deviceID);
                if (deviceInfo == null) {
                    HiAnalyticsUtil.getInstance().report(907114813,
                            2, "deviceInfo is null:", packageName, mTransID);
                    mView.switchView(2);
                    return;
                }
                mMyDeviceInfo = deviceInfo;
                handleDeviceInfo();
                // resume pushes the found device to the view, because no caller supplied it up
                // front.
                resume();
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "onError.", true);
                String packageName = mCallingPackage == null ? HwAccountConstants.HWID_APPID : mCallingPackage;
                HiAnalyticsUtil.getInstance().report(907114813,
                        4, "GetMyDeviceListFail:", packageName, mTransID);
                mView.switchView(2);
                mView.showRequestFailedDialog(bundle);
            }
        });
    }

    /**
     * Scans the list in order and returns the first entry whose plain device id, or failing that
     * whose wise udid, equals deviceID exactly or as a masked match. Null entries are skipped, and
     * null is returned when nothing matches. deviceID must be non-null, which init guarantees by
     * checking it is not empty before calling handleDeviceID.
     */
    private MyDeviceInfo getDeviceInfo(ArrayList<MyDeviceInfo> arrayList, String deviceID) {
        MyDeviceInfo myDeviceInfo;
        LogX.i(TAG, "entry getDeviceInfo.", true);
        Iterator iterator = arrayList.iterator();
        while (true) {
            if (iterator.hasNext()) {
                myDeviceInfo = (MyDeviceInfo) iterator.next();
                if (myDeviceInfo == null) {
                    continue;
                } else {
                    DeviceInfo deviceInfo = myDeviceInfo.getDeviceInfo();
                    if (deviceInfo != null) {
                        String id1 = deviceInfo.getDeviceID();
                        // When the plain id does not match, the same entry still gets a chance
                        // through its wise udid below.
                        if (deviceID.equals(id1) || isDeviceIdMatch(id1, deviceID)) {
                            LogX.i(TAG, "find device success[DeviceInfo].", true);
                            break;
                        }
                    }
                    WiseDeviceInfo wiseDeviceInfo = myDeviceInfo.getWiseDeviceInfo();
                    if (wiseDeviceInfo == null) {
                        continue;
                    } else {
                        String udid = wiseDeviceInfo.getUdid();
                        if (deviceID.equals(udid) || isDeviceIdMatch(udid, deviceID)) {
                            LogX.i(TAG, "find device success[WiseDeviceInfo].", true);
                            break;
                        }
                    }
                }
            } else {
                myDeviceInfo = null;
                break;
            }
        }
        if (myDeviceInfo == null) {
            LogX.e(TAG, "find device fail.", true);
        }
        LogX.i(TAG, "end getDeviceInfo.", true);
        return myDeviceInfo;
    }

    /**
     * Compares a possibly masked id against a real one. Both must be non-empty and the same
     * length, and every position that does not hold '*' in the mask must equal the same position
     * of the real id. For example, mask "12**56" and real "123456" each keep "1256", so they
     * match; "12**57" keeps "1257" against "1256" and fails.
     */
    private boolean isDeviceIdMatch(String maskDeviceId, String realDeviceId) {
        if (TextUtils.isEmpty(maskDeviceId) || TextUtils.isEmpty(realDeviceId)) {
            return false;
        }
        int len = maskDeviceId.length();
        if (len != realDeviceId.length()) {
            return false;
        }
        StringBuffer notStarBuffer = new StringBuffer();
        StringBuffer realBuffer = new StringBuffer();
        for (int i = 0; i < len; i++) {
            char checkC = maskDeviceId.charAt(i);
            if (checkC != '*') {
                notStarBuffer.append(checkC);
                realBuffer.append(realDeviceId.charAt(i));
            }
        }
        String notStar = notStarBuffer.toString();
        String real = realBuffer.toString();
        return notStar.equals(real);
    }

    /**
     * Maps category codes 1 to 10 onto their detail images; any other code gets the generic image.
     */
    private void showTitleImage() {
        int imgId;
        switch (mMyDeviceInfo.getCategory()) {
            case 1:
                imgId = R.drawable.hwid_mydevice_detail_phone;
                break;
            case 2:
                imgId = R.drawable.hwid_mydevice_detail_pc;
                break;
            case 3:
                imgId = R.drawable.hwid_mydevice_detail_pad;
                break;
            case 4:
                imgId = R.drawable.hwid_mydevice_detail_tv;
                break;
            case 5:
                imgId = R.drawable.hwid_mydevice_detail_speaker;
                break;
            case 6:
                imgId = R.drawable.hwid_mydevice_detail_headset;
                break;
            case 7:
                imgId = R.drawable.hwid_mydevice_detail_car;
                break;
            case 8:
                imgId = R.drawable.hwid_mydevice_detail_vr;
                break;
            case 9:
                imgId = R.drawable.hwid_mydevice_detail_sports_health;
                break;
            case 10:
                imgId = R.drawable.hwid_mydevice_detail_intelligent_home;
                break;
            default:
                imgId = R.drawable.hwid_mydevice_detail_other;
                break;
        }
        mView.updateTitleImage(imgId);
    }

    /**
     * Works out the id and type the cloud services are queried with, then starts the backup and
     * phone-finder loads. A wise-only device without a udid, or no device data at all, returns
     * without starting either load.
     */
    private void getHwAppListFromLocal() {
        LogX.i(TAG, "getHwAppListFromLocal.", true);
        if (mDeviceInfo != null) {
            deviceType = mDeviceInfo.getDeviceType();
            if ("8".equals(deviceType)) {
                deviceId = mDeviceInfo.getDeviceID2();
                deviceType = "9";
            } else {
                deviceId = mDeviceInfo.getDeviceID();
            }
        } else if (mWiseDeviceInfo != null) {
            deviceId = mWiseDeviceInfo.getUdid();
            if (!TextUtils.isEmpty(deviceId)) {
                deviceType = "9";
            } else {
                LogX.i(TAG, "udid of wisedevice is emtpy,not support hicloud.", true);
                return;
            }
        } else {
            LogX.i(TAG, "all device info is null, not support hicloud.", true);
            return;
        }
        // Marks the backup slot pending before its request starts, so isAllRequestFinished waits
        // for this answer.
        mAtomicRequestStatusArray.set(STATUS_INDEX_GET_BACK_UP_DATA, 0);
        mUseCaseHandler.execute(new GetCloudBackUpCase(), new GetCloudBackUpCase.RequestValues(deviceId, deviceType), new UseCase.UseCaseCallback() {
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "GetCloudBackUpCase onSuccess.", true);
                if (bundle != null) {
                    String isCurrevtDevice = bundle.getString("CLOUD_BACK_UP_IS_CURRENT_DEVICE");
                    String retCode = bundle.getString("CLOUD_BACK_UP_RET_CODE");
                    // Any value other than the exact string "true" counts as not current. In that
                    // case the returned code is handed to the backup observer as a request id and
                    // the slot stays pending until the observer's callback completes it.
                    // initContentObserver must therefore have run before this answer arrives.
                    if (TextUtils.isEmpty(isCurrevtDevice) || !isCurrevtDevice.equals("true")) {
                        if (mBackUpDataObserver != null) {
                            mBackUpDataObserver.setBackupRequestId(retCode);
                        }
                    } else {
                        HwAppModel model = bundle.getParcelable("CLOUD_BACK_UP_MODEL");
                        mView.updateBackUpItem(model, mDeviceInfo);
                        mAtomicRequestStatusArray.set(STATUS_INDEX_GET_BACK_UP_DATA, 1);
                        isAllRequestFinished();
                    }
                }
            }

            public void onError(Bundle bundle) {
                mAtomicRequestStatusArray.set(STATUS_INDEX_GET_BACK_UP_DATA, 2);
                isAllRequestFinished();
                LogX.i(TAG, "GetCloudBackUpCase onError", true);
            }
        });
        // Marks the phone-finder slot pending and starts its load with the same deviceId and
        // deviceType.
        mAtomicRequestStatusArray.set(STATUS_INDEX_GET_PHONE_FINDER_DATA, 0);
        getPhoneFinder();
    }

    /**
     * Follows the same flow as the backup load. A current-device answer updates the view and marks
     * slot 1 done. Any other answer passes its code to the phone-finder observer, and an error
     * marks the slot failed.
     */
    private void getPhoneFinder() {
        mUseCaseHandler.execute(new GetPhoneFinderCase(), new GetPhoneFinderCase.RequestValues(deviceId, deviceType), new UseCase.UseCaseCallback() {
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "GetPhoneFinderCase onSuccess", true);
                if (bundle != null) {
                    String isCurrevtDevice = bundle.getString("CLOUD_PHONE_FINDER_IS_CURRENT_DEVICE");
                    String retCode = bundle.getString("CLOUD_PHONE_FINDER_RET_CODE");
                    if (TextUtils.isEmpty(isCurrevtDevice) || !isCurrevtDevice.equals("true")) {
                        if (mPhoneFinderObserver != null) {
                            mPhoneFinderObserver.setBackupRequestId(retCode);
                        }
                    } else {
                        HwAppModel model = bundle.getParcelable("CLOUD_PHONE_FINDER_MODEL");
                        mView.updatePhoneFinderItem(model, mDeviceInfo);
                        mAtomicRequestStatusArray.set(STATUS_INDEX_GET_PHONE_FINDER_DATA, 1);
                        isAllRequestFinished();
                    }
                }
            }

            public void onError(Bundle bundle) {
                mAtomicRequestStatusArray.set(STATUS_INDEX_GET_PHONE_FINDER_DATA, 2);
                isAllRequestFinished();
                LogX.i(TAG, "GetPhoneFinderCase onError", true);
            }
        });
    }

    /**
     * 删除设备 逻辑
     */
    private void deleteDevice(String password,String riskfreeKey,String idToken) {
        // Sends the delete request with whichever proof the caller has: a password, a risk-free
        // key or an id token, with the others passed as empty strings. Success broadcasts and
        // exits with 2001. Error code 70002013 shows the already-deleted dialog, and any other
        // error shows the request-failed dialog.
        DeleteDevice.RequestValues deleteDevice = new DeleteDevice.RequestValues(password, riskfreeKey, mUserID, mDeviceInfo, idToken);
        mUseCaseHandler.execute(new DeleteDevice(), deleteDevice, new UseCase.UseCaseCallback() {
            public void onSuccess(Bundle bundle) {
                mView.dismissProgressDialog();
                // The broadcast goes out before exit so outside callers hear of the deletion with
                // the same result code.
                sendDeviceChangeBroadcast(2001);
                exit(2001);
            }

            public void onError(Bundle bundle) {
                mView.dismissProgressDialog();
                if (bundle == null) {
                    // A fresh bundle lets the failure flag be attached even when the use case
                    // returned none.
                    bundle = new Bundle();
                }
                ErrorStatus error = (ErrorStatus) bundle.getParcelable("requestError");
                // The device had deleted already.
                if (error != null && 70002013 == error.getErrorCode()) {
                    mView.showDeviceAlreadyDeleteDialog();
                } else {
                    bundle.putBoolean("isRequestSuccess", false);
                    mView.showRequestFailedDialog(bundle);
                }
            }
        });
    }

    /**
     * Deletion path for a caller that already holds an id token; no password or risk-free key is
     * sent.
     */
    public void deleteDeviceByIdToken(String idToken) {
        mView.showProgressDialog();
        deleteDevice("","",idToken);
    }

    /**
     * Renames the device. The new alias is written into mDeviceInfo before the request because
     * ModifyDevice is given the whole device object. The old alias is kept in mOldDeviceName so a
     * failure can put it back. Works on mDeviceInfo, so it relies on the plain device part being
     * present.
     */
    @Override
    public void updateDevice(final String deviceName) {
        mView.showProgressDialog();
        mOldDeviceName = mDeviceInfo.getDeviceAliasName();
        mDeviceInfo.setDeviceAliasName(deviceName);
        ModifyDevice.RequestValues modifyDevice = new ModifyDevice.RequestValues(mUserID, mDeviceInfo);
        mUseCaseHandler.execute(new ModifyDevice(), modifyDevice, new UseCase.UseCaseCallback() {
            public void onSuccess(Bundle bundle) {
                updateSuccess = true;
                mView.dismissProgressDialog();
                mDeviceInfo.setDeviceAliasName(deviceName);
                // resume redraws the detail with the new name; the broadcast carries 2002, the
                // same code onBackPressed later returns.
                resume();
                sendDeviceChangeBroadcast(2002);
            }

            public void onError(Bundle bundle) {
                ErrorStatus errorStatus = bundle.getParcelable("requestError");
                // On the already-deleted code the new alias is left in place; every other error
                // restores the old name before showing the failure.
                if (errorStatus != null && errorStatus.getErrorCode() == 70002013) {
                    mView.dismissProgressDialog();
                    mView.showDeviceAlreadyDeleteDialog();
                } else {
                    mDeviceInfo.setDeviceAliasName(mOldDeviceName);
                    mView.dismissProgressDialog();
                    mView.showRequestFailedDialog(bundle);
                }
            }
        });
    }

    /**
     * Asks the server how the delete must be verified. An empty answer just closes the progress
     * dialog. A flag that needs verification starts the identity-check activity, whose result in
     * onActivityResult sends the delete. Otherwise the returned risk-free key is used to delete at
     * once.
     */
    @Override
    public void getAuthCodeSendList() {
        // Without an account nothing is shown or sent.
        if (hwAccount == null) {
            LogX.e(TAG, "hwAccount is null, please login!", true);
        } else {
            mView.showProgressDialog();
            mUseCaseHandler.execute(new GetAuthCodeSendListUseCase(), new GetAuthCodeSendListUseCase.RequestValues(hwAccount.getUserIdByAccount(), hwAccount.getAccountType(), hwAccount.getAccountName(), String.valueOf(29), true), new UseCase.UseCaseCallback() {
                public void onSuccess(Bundle data) {
                    LogX.i(TAG, "getAuthCodeSendList for Delete Device success", true);
                    if (data == null) {
                        LogX.i(TAG, "bundle is null", true);
                        mView.dismissProgressDialog();
                        return;
                    }
                    String riskFlag = data.getString("flag");
                    if (isNeedVerifyPwd(riskFlag)) {
                        startFingerAuthActivity();
                        mView.dismissProgressDialog();
                        return;
                    }
                    String riskFreeKey = data.getString("riskfreeKey");
                    // The progress dialog stays open here; deleteDevice closes it when its request
                    // ends.
                    deleteDevice("", riskFreeKey,"");
                }

                public void onError(Bundle data) {
                    LogX.e(TAG, "delete device getAuthCodeSendList error", true);
                    mView.dismissProgressDialog();
                    if (data == null) {
                        data = new Bundle();
                    }
                    data.putBoolean("isRequestSuccess", false);
                    mView.showRequestFailedDialog(data);
                }
            });
        }
    }

    /**
     * Only the first character of the flag matters: "1" requires verification and anything else
     * does not. An empty or null flag also requires it. For example, "10" needs a password while
     * "01" does not.
     */
    private boolean isNeedVerifyPwd(String riskFlag) {
        if (TextUtils.isEmpty(riskFlag)) {
            LogX.e(TAG, "mRiskFlag is null", true);
            return true;
        } else {
            riskFlag = riskFlag.substring(0, 1);
            LogX.i(TAG, "delete device riskFlag:" + riskFlag, true);
            return "1".equals(riskFlag);
        }
    }

    @Override
    public void startFingerAuthActivity() {
        // REQUEST_CHECK_PWD ties the activity result back to the delete flow in onActivityResult.
        Intent intent = GetActivityIntent.getFingerAuthIntent(true, 24);
        mView.startActivityInView(REQUEST_CHECK_PWD, intent);
    }

    /**
     * Reports 2002 after a successful rename so the caller can refresh, otherwise 0.
     */
    @Override
    public void onBackPressed() {
        if (updateSuccess) {
            exit(2002);
        } else {
            exit(0);
        }
    }

    /**
     * Leaves with 2001, the same code a successful delete uses.
     */
    @Override
    public void exitDetail() {
        exit(2001);
    }

    /**
     * Item 2 opens the delete dialog and item 1 the rename dialog; other ids are only logged.
     */
    @Override
    public void onSocialItemClick(int id) {
        switch (id) {
            case 2:
                mView.showDeleteDialog();
                return;
            case 1:
                mView.showReNameDialog();
                return;
            default:
                LogX.i(TAG, "error social item:" + id, true);
                return;
        }
    }

    /**
     * Tags the event with the transaction id and a scene description built from the caller
     * package.
     */
    @Override
    public void onEventReport(String evenId) {
        HiAnalyticsUtil.getInstance().onEventReport(evenId, mTransID, AnaHelper.getScenceDes(false, mCallingPackage));
    }

    /**
     * Creates and registers the two observers that complete cloud loads for a device that is not
     * the current one. On a change each observer calls back with a device type and udid. onSuccess
     * fetches that device's item and marks its slot done or failed, and onFail marks the slot
     * failed. A SecurityException during registration is only logged, leaving the observer created
     * but not registered.
     */
    @Override
    public void initContentObserver() {
        mBackUpDataObserver = new CloudChangeObserver(new Handler(), "cloudbackup", new CloudChangeObserver.CloudCallBack() {
            public void onSuccess(String deviceType, String udid) {
                mUseCaseHandler.execute(new GetUnCurrentDeviceCloudBackUpCase(), new GetUnCurrentDeviceCloudBackUpCase.RequestValues(udid, deviceType), new UseCase.UseCaseCallback() {
                    public void onSuccess(Bundle bundle) {
                        if (bundle != null) {
                            LogX.i(TAG, "getCloudBackUpInfo CloudChangeObserver success.", true);
                            HwAppModel model = bundle.getParcelable("CLOUD_BACK_UP_MODEL");
                            mView.updateBackUpItem(model, mDeviceInfo);
                            mAtomicRequestStatusArray.set(STATUS_INDEX_GET_BACK_UP_DATA, 1);
                            isAllRequestFinished();
                        }
                    }

                    public void onError(Bundle bundle) {
                        mAtomicRequestStatusArray.set(STATUS_INDEX_GET_BACK_UP_DATA, 2);
                        isAllRequestFinished();
                        LogX.i(TAG, "GetPhoneFinderCase onError", true);
                    }
                });
            }

            public void onFail(String deviceType, String udid) {
                LogX.i(TAG, "BackUp CloudChangeObserver onFail", true);
                mAtomicRequestStatusArray.set(STATUS_INDEX_GET_BACK_UP_DATA, 2);
                isAllRequestFinished();
            }
        });
        // A missing or inaccessible provider throws SecurityException here; it is logged and setup
        // continues with the phone-finder observer.
        try {
            mContext.getContentResolver().registerContentObserver(Uri.parse("content://com.huawei.android.hicloud.provider/query_cloud_backup_status"), true, mBackUpDataObserver);
        } catch (SecurityException e) {
            LogX.d(TAG, "Failed to find provider com.huawei.android.hicloud.provider for user 0; expected to find a valid ContentProvider for this authority", true);
        }
        mPhoneFinderObserver = new CloudChangeObserver(new Handler(), "phonefinder", new CloudChangeObserver.CloudCallBack() {
            public void onSuccess(String deviceType, String udid) {
                mUseCaseHandler.execute(new GetUnCurrentDeviceCloudPhoneFinderCase(), new GetUnCurrentDeviceCloudPhoneFinderCase.RequestValues(udid, deviceType), new UseCase.UseCaseCallback() {
                    public void onSuccess(Bundle response) {
                        LogX.i(TAG, "CloudChangeObserver onSuccess", true);
                        if (response != null) {
                            HwAppModel model = response.getParcelable("CLOUD_PHONE_FINDER_MODEL");
                            mView.updatePhoneFinderItem(model, mDeviceInfo);
                            mAtomicRequestStatusArray.set(STATUS_INDEX_GET_PHONE_FINDER_DATA, 1);
                            isAllRequestFinished();
                        }
                    }

                    public void onError(Bundle error) {
                        mAtomicRequestStatusArray.set(STATUS_INDEX_GET_PHONE_FINDER_DATA, 2);
                        isAllRequestFinished();
                        LogX.i(TAG, "GetPhoneFinderCase onError", true);
                    }
                });
            }

            public void onFail(String deviceType, String udid) {
                LogX.i(TAG, "PhoneFinder CloudChangeObserver onFail", true);
                mAtomicRequestStatusArray.set(STATUS_INDEX_GET_PHONE_FINDER_DATA, 2);
                isAllRequestFinished();
            }
        });
        try {
            mContext.getContentResolver().registerContentObserver(Uri.parse("content://com.huawei.android.hicloud.provider/query_phone_finder_status"), true, mPhoneFinderObserver);
        } catch (SecurityException e2) {
            LogX.d(TAG, "Failed to find provider com.huawei.android.hicloud.provider for user 0; expected to find a valid ContentProvider for this authority", true);
        }
    }

    /**
     * Unregisters both observers and nulls them, so later cloud answers skip the
     * setBackupRequestId calls behind their null checks.
     */
    @Override
    public void onDestory() {
        if (mBackUpDataObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mBackUpDataObserver);
            mBackUpDataObserver = null;
        }
        if (mPhoneFinderObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mPhoneFinderObserver);
            mPhoneFinderObserver = null;
        }
    }

    @Override
    public void startPhoneFinder() {
        doStartApplicationWithPackageName("com.huawei.android.findmyphone");
    }

    /**
     * Pushes the current device data to the view; also called after a rename and after an id
     * lookup.
     */
    @Override
    public void resume() {
        mView.showDeviceInfo(mDeviceInfo, mIsExistInUP, mWiseDeviceInfo);
    }

    /**
     * Handles three request codes. For REQUEST_CHECK_PWD with RESULT_OK (-1), a returned password
     * triggers the delete. The id token is read only when the password key is present, otherwise
     * it stays empty. Codes 10000 and 10001 re-query the backup and phone-finder items
     * respectively.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (REQUEST_CHECK_PWD == requestCode) {
            if (-1 == resultCode && intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String token = "";
                    String pwd = null;
                    if (bundle.containsKey("password")) {
                        token = bundle.getString("idToken");
                        pwd = bundle.getString("password");
                    }
                    if (pwd != null) {
                        LogX.i(TAG, "sendDeleteDeviceRequest", true);
                        mView.showProgressDialog();
                        deleteDevice(pwd,"",token);
                    }
                }
            }
        } else if (10000 == requestCode) {
            LogX.i(TAG, "CLOUD_BACK_UP_REQUEST_CODE", true);
            updateCloudBackUpItem();
        } else if (10001 == requestCode) {
            LogX.i(TAG, "CLOUD_PHONE_FINDER_REQUEST_CODE", true);
            updateCloudPhoneFinderItem();
        }
    }

    /**
     * Refreshes only the backup item texts after returning from another screen. It reuses deviceId
     * and deviceType from getHwAppListFromLocal, ignores non-current answers and leaves the status
     * slots untouched.
     */
    private void updateCloudBackUpItem() {
        mUseCaseHandler.execute(new GetCloudBackUpCase(), new GetCloudBackUpCase.RequestValues(deviceId, deviceType), new UseCase.UseCaseCallback() {
            public void onSuccess(Bundle bundle) {
                if (bundle != null) {
                    String isCurrevtDevice = bundle.getString("CLOUD_BACK_UP_IS_CURRENT_DEVICE");
                    if (!TextUtils.isEmpty(isCurrevtDevice) && isCurrevtDevice.equals("true")) {
                        HwAppModel model = (HwAppModel) bundle.getParcelable("CLOUD_BACK_UP_MODEL");
                        String subTitle = model.getmSubTitle();
                        String summaryTitle = model.getmSummary();
                        mView.updateBackUpItem(subTitle, summaryTitle);
                    }
                }
            }

            public void onError(Bundle bundle) {
                LogX.i(TAG, "GetCloudBackUpCase onError", true);
            }
        });
    }

    /**
     * Phone-finder counterpart of updateCloudBackUpItem, updating only the subtitle and summary.
     */
    private void updateCloudPhoneFinderItem() {
        mUseCaseHandler.execute(new GetPhoneFinderCase(), new GetPhoneFinderCase.RequestValues(deviceId, deviceType), new UseCase.UseCaseCallback() {
            public void onSuccess(Bundle bundle) {
                if (bundle != null) {
                    String isCurrevtDevice = bundle.getString("CLOUD_PHONE_FINDER_IS_CURRENT_DEVICE");
                    if (!TextUtils.isEmpty(isCurrevtDevice) && isCurrevtDevice.equals("true")) {
                        HwAppModel model = bundle.getParcelable("CLOUD_PHONE_FINDER_MODEL");
                        String subTitle = model.getmSubTitle();
                        String summaryTitle = model.getmSummary();
                        mView.updatePhoneFinderItem(subTitle, summaryTitle);
                    }
                }
            }

            public void onError(Bundle bundle) {
                LogX.i(TAG, "GetPhoneFinderCase onError", true);
            }
        });
    }

    /**
     * Every exit returns the current MyDeviceInfo under "myDeviceInfo"; it is null when init left
     * before any device was set.
     */
    private void exit(int resultCode) {
        Intent intent = new Intent();
        Bundle bdl = new Bundle();
        bdl.putParcelable("myDeviceInfo", mMyDeviceInfo);
        intent.putExtras(bdl);
        mView.exit(resultCode, intent);
    }

    /**
     * Outside callers learn of a change through a local broadcast holding the device and result
     * code. In-app calls send nothing here and rely on the result intent from exit.
     */
    private void sendDeviceChangeBroadcast(int resultCode) {
        if (isOutsideCall) {
            Context context = ApplicationContext.getInstance().getContext();
            Intent localIntent = new Intent("com.huawei.hwid.deviceChange");
            Bundle bdl = new Bundle();
            bdl.putParcelable("myDeviceInfo", mMyDeviceInfo);
            bdl.putInt("resultCode", resultCode);
            localIntent.putExtras(bdl);
            LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
        }
    }

    /**
     * Launches the first launcher activity of the given package; an uninstalled package, or one
     * with no launcher activity, does nothing.
     */
    private void doStartApplicationWithPackageName(String packagename) {
        Context context = ApplicationContext.getInstance().getContext();
        PackageInfo packageinfo = null;
        try {
            packageinfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogX.i(TAG, "PackageManager.NameNotFoundException", true);
        }
        if (packageinfo == null) {
            return;
        }
        Intent resolveIntent = new Intent("android.intent.action.MAIN", null);
        resolveIntent.addCategory("android.intent.category.LAUNCHER");
        resolveIntent.setPackage(packageinfo.packageName);
        Iterator<ResolveInfo> resolveIterator = context.getPackageManager().queryIntentActivities(resolveIntent, 0).iterator();
        // Only the first matching activity is used.
        ResolveInfo resolveinfo = resolveIterator.hasNext() ? resolveIterator.next() : null;
        if (resolveinfo != null) {
            String packageName = resolveinfo.activityInfo.packageName;
            String className = resolveinfo.activityInfo.name;
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            ComponentName cn = new ComponentName(packageName, className);
            intent.setComponent(cn);
            mView.startActivityInView(REQUEST_START_APP, intent);
        }
    }

    /**
     * Switches to view 1 once both slots are non-zero, meaning each load has either succeeded or
     * failed; while either is still 0 it does nothing. It can run again when an observer reports
     * later, which repeats the switch.
     */
    private void isAllRequestFinished() {
        if (mAtomicRequestStatusArray.get(STATUS_INDEX_GET_BACK_UP_DATA.intValue()) != 0 && mAtomicRequestStatusArray.get(STATUS_INDEX_GET_PHONE_FINDER_DATA.intValue()) != 0) {
            LogX.i(TAG, "all request finished.", true);
            mView.switchView(1);
        }
    }
}
