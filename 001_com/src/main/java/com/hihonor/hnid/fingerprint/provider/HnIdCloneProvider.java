/*
 * Serves a phone-to-phone clone of the signed-in account through ContentProvider.call, where the
 * clone app on each phone calls named methods in turn and every handler writes its answer into one
 * result Bundle. On the old phone, before_old_device_backup checks the caller's signature, then
 * fetches a temporary service token and writes it to a data file with the account, the new phone's
 * Wi-Fi password and its device ids. backup_query lists that file for transfer, and
 * backup_complete deletes it. On the new phone, before_new_device_backup sends its ids as one
 * "&"-joined string, and backup_recover_complete reads the received file on a pool thread and
 * posts a message that MainHandler turns into a login. The fields callingPackage, transId and
 * serviceToken are overwritten by later calls and read by callbacks that finish after call has
 * returned.
 */
package com.hihonor.hnid.fingerprint.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixdario.fido.asmapi.SignCheckCallback;
import com.hihonor.cloudservice.hutils.ExecutorsUtil;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.HnIDApplicationContext;
import com.hihonor.hnid.common.datatype.CloneData;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.opengw.request.UpGetTempSTRequest;
import com.hihonor.hnid.common.model.http.opengw.request.UpLoginByTempSTRequest;
import com.hihonor.hnid.common.ui.common.AuthBySign;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.CloneUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.NetUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;

@NBSInstrumented
public class HnIdCloneProvider extends ContentProvider {
    private static final String TAG = "HnIdCloneProvider";

    /**
     * handler message code: do loginByTempSt
     */
    static final int LOGIN_BY_TEMP_ST_WHAT = 1;
    /**
     * Last temporary token returned by doGetTempServiceToken. After a failed fetch, the previous
     * value is cached instead, which is null if no fetch ever succeeded.
     */
    public String serviceToken;
    /**
     * Bound to the main looper, so the login after recovery runs on the main thread rather than on
     * the pool thread that read the clone file.
     */
    public Handler handler;
    /**
     * Regenerated on each accepted call and attached to every analytics event, including events
     * reported later from request callbacks.
     */
    public String transId;
    public String callingPackage;
    /**
     * Application context from onCreate. Every handler and MainHandler read it, so none of them
     * can work before onCreate has run.
     */
    public Context context;

    /**
     * The handler is built before onCreate sets context. This works because MainHandler reads
     * owner.context only when a message arrives.
     */
    public HnIdCloneProvider() {
        handler = new MainHandler(this, Looper.getMainLooper());
    }

    @Override
    public boolean onCreate() {
        // Keeps the application context rather than the provider's, so it stays valid across calls
        // and worker threads.
        context = getContext().getApplicationContext();
        return false;
    }

    /**
     * All data goes through call. The table operations (delete, insert, update, getType, query)
     * touch nothing and return 0 or null.
     */
    @Override
    public int delete(@NonNull Uri uri, @Nullable String s, @Nullable String[] strings) {
        return 0;
    }

    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String s,
                      @Nullable String[] strings) {
        return 0;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] strings, @Nullable String s,
                        @Nullable String[] strings1, @Nullable String s1) {
        return null;
    }

    /**
     * Returns null, not a Bundle, when the phone is still locked or the caller is not the one
     * allowed clone package. An unrecognised method name gets an empty Bundle instead. Results
     * written by async callbacks after this returns never reach the caller.
     */
    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String uri, @Nullable Bundle extraData) {
        // Every return path below calls sufRunMethod first, so any new early return must keep that
        // pairing.
        NBSRunnableInstrumentation.preRunMethod(this);
        // Binder gives the package of the app making this call. It is stored before the check so
        // checkSign and the analytics events can reuse it.
        callingPackage = getCallingPackage();
        LogX.i(TAG, "call method :" + method, true);
        // 手机锁定状态不进行处理
        if (PropertyUtils.isPhoneStillInLockMode(context)) {
            LogX.i(TAG, "isPhoneStillInLockMode true", true);
            NBSRunnableInstrumentation.sufRunMethod(this);
            return null;
        }

        // Only this exact package is served. Any other caller is refused before a transId is
        // created or any handler runs.
        if (!"com.hihonor.android.clone".equals(callingPackage)) {
            LogX.i(TAG, "mCallingPackage is not clone app", true);
            NBSRunnableInstrumentation.sufRunMethod(this);
            return null;
        }

        transId = BaseUtil.createNewTransID(context);
        LogX.i(TAG, "current network available:" + NetUtils
                .isNetConnected(getContext()), true);

        // Each handler adds its own keys to this Bundle. The caller must read the keys that match
        // the method it named.
        Bundle outputBundle = new Bundle();
        switch (method) {
            case "new_device_is_support_clone":
                putNewDeviceSupport(outputBundle);
                break;
            case "old_device_is_support_clone":
                putOldDeviceSupport(outputBundle);
                break;
            case "new_device_id":
                putNewDeviceId(outputBundle);
                break;
            case "before_new_device_backup":
                handleBeforeNewBackup(outputBundle);
                break;
            case "before_old_device_backup":
                handleBeforeOldBackup(extraData, outputBundle);
                break;
            case "backup_query":
                handleBackupQuery(extraData, outputBundle);
                break;
            case "backup_recover_start":
                handleBackupRecoverStart(extraData, outputBundle);
                break;
            case "backup_recover_complete":
                handleBackupRecoverComplete(extraData, outputBundle);
                break;
            case "backup_complete":
                handleBackupComplete(outputBundle);
                break;
            default:
                break;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
        return outputBundle;
    }

    private void deleteCloneData() {
        CloneUtil.deleteCloneDataFile(context, false);
    }

    /**
     * Runs on a pool thread, where CloneUtil writes the account, token, password and both device
     * ids into the clone XML file.
     */
    private void saveCloneDataInfo(HnAccount hnAccount, String serviceToken, String wifiPassword, String newDeviceId,
                                   String newDeviceId2) {
        CloneUtil.cacheCloneDataInfo2Xml(context, hnAccount, serviceToken, wifiPassword,
            newDeviceId, newDeviceId2);
    }

    /**
     * Stops quietly when the old phone lacks clone support or no account is in the memory cache.
     * The account is read on the calling thread, and only the file write is handed to the pool.
     */
    public final void scheduleCacheCloneData(String serviceToken, String wifiPassword, String newDeviceId,
                                             String newDeviceId2) {
        if (!CloneUtil.isOldDeviceSupportClone(context)) {
            return;
        }

        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        if (hnAccount == null) {
            return;
        }

        ExecutorsUtil.getDefaultThreadPool().execute(
            () -> saveCloneDataInfo(hnAccount, serviceToken, wifiPassword, newDeviceId, newDeviceId2));
    }

    /**
     * Signature check of the calling package through AuthBySign. Only onSignMatched moves on to
     * the token fetch, so on a mismatch nothing is fetched or cached.
     */
    public final void checkSign(final String newWifiPassword, String newDeviceId, String newDeviceType,
                           String newDeviceId2, int scenarioType, Bundle outputBundle) {
        LogX.i(TAG, "checkSign", true);
        // The current global site id is passed to AuthBySign along with the caller's package.
        int siteId = BaseUtil.getGlobalSiteId(context);

        AuthBySign authBySign = new AuthBySign(context, this.callingPackage, true, siteId, new SignCheckCallback(callingPackage, context) {
            @Override
            public void onSignMatched(Bundle resultBundle) {
                LogX.i(TAG, "onSignMatched", true);
                HnIdCloneProvider.this.doGetTempServiceToken(newWifiPassword, newDeviceId, newDeviceType,
                        newDeviceId2, scenarioType, outputBundle);
            }


            @Override
            public void onSignNotMatched(Bundle resultBundle) {
                // Keeps the base class handling for a mismatch and adds only a log line.
                super.onSignNotMatched(resultBundle);
                LogX.i(TAG, "onSignNotMatched", true);
            }

        });

        authBySign.startCheck(true);
    }

    /**
     * Needs a locally valid account token. Without one it clears stored authorization, puts code 2
     * in outputBundle and sends no request. Otherwise it queues a request on RequestAgent, and
     * both callbacks end in scheduleCacheCloneData. So the clone file is written even when the
     * fetch fails, carrying whatever serviceToken held before.
     */
    public final void doGetTempServiceToken(String wifiPassword, String newDeviceId, String newDeviceType,
                                       String newDeviceId2, int scenarioType, Bundle outputBundle) {
        LogX.i(TAG, "doGetTempServiceToken", true);
        if (!AccountTools.isTokenValidLocal(context)) {
            LogX.i(TAG, "Service Token Invalid", true);
            HnIDApplicationContext.clearAuthorizationInfo(context);
            // Code 2 is the only result this method writes to outputBundle. The queued-request
            // path never writes to it.
            outputBundle.putInt("code", 2);
            return;
        }
        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLONE_GET_TEMP_ST", transId, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), callingPackage), false, new String[0]);
        // scenarioType arrives as 0 from handleBeforeOldBackup. The new device's id, type and
        // second id are set on the request so the token is tied to that device.
        UpGetTempSTRequest request =
                new UpGetTempSTRequest(context, scenarioType, newDeviceId, HnAccountConstants.HNID_APPID, 0);
        request.setScenario(1);
        request.setNewDeviceId(newDeviceId);
        request.setNewDeviceType(newDeviceType);
        request.setNewDeviceId2(newDeviceId2);

        RequestAgent.get(context)
            .addTask(new RequestTask.Builder(context, request, new RequestCallback(context) {
                @Override
                public void onSuccess(Bundle resultBundle) {
                    LogX.i(TAG, "doGetTempServiceToken success", true);
                    // Saved in the field first, so a later failed fetch falls back to this token.
                    HnIdCloneProvider.this.serviceToken = resultBundle.getString("serviceToken");
                    scheduleCacheCloneData(HnIdCloneProvider.this.serviceToken, wifiPassword, newDeviceId,
                        newDeviceId2);
                }

                @Override
                public void onFail(Bundle errBundle) {
                    LogX.i(TAG, "doGetTempServiceToken fail", true);
                    // No new token on failure, so the field's current value is cached as is.
                    scheduleCacheCloneData(HnIdCloneProvider.this.serviceToken, wifiPassword, newDeviceId,
                        newDeviceId2);
                }
            }).build());

    }

    /**
     * 旧设备组件版本是否支持Honor ID 克隆功能
     */
    public final void putOldDeviceSupport(Bundle outputBundle) {
        boolean isOldSupport = CloneUtil.isOldDeviceSupportClone(context);
        outputBundle.putBoolean("old_phone_is_support_honor_id_clone", isOldSupport);
    }

    /**
     * 新设备组件版本是否支持Honor ID 克隆功能
     */
    public final void putNewDeviceSupport(Bundle outputBundle) {
        boolean isNewSupport = CloneUtil.isNewDeviceSupportClone(context);
        outputBundle.putBoolean("new_phone_is_support_honor_id_clone", isNewSupport);
    }

    /**
     * 新设备获取设备标识
     */
    public final void putNewDeviceId(Bundle outputBundle) {
        // Empty when this phone already has an account signed in (see getNewDeviceId).
        outputBundle.putString("new_phone_device_id", getNewDeviceId());
    }

    /**
     * 旧设备授权之前调用
     */
    public final void handleBeforeOldBackup(Bundle bundle, Bundle outputBundle) {
        LogX.i(TAG, "dealBeforeOldBackUp", true);
        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLONE_PREPARE", transId, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), callingPackage), false, new HiAnalyticsUtil.BuildParams().addSupportClone(CloneUtil.isOldDeviceSupportClone(context)).build());
        // The old phone counts as logged in only when an account exists and its token is valid
        // locally. The new-phone check uses account existence alone.
        boolean isOldDeviceLogin = BaseUtil.checkHasAccount(context) && AccountTools.isTokenValidLocal(context);
        outputBundle.putBoolean("old_phone_is_login_honor_id", isOldDeviceLogin);
        // Without extra data both clone flags are false, but the login flag above has already been
        // written.
        if (null == bundle) {
            outputBundle.putBoolean("old_phone_is_support_honor_id_clone",
                false);
            outputBundle.putBoolean("old_phone_honor_id_get_token", false);
        } else {
            // Missing keys default to "", so they fail the emptiness checks below instead of
            // giving null.
            String newWifiPwd = bundle.getString("new_phone_wifi_password", "");
            String newDevicesAttribute = bundle.getString("new_phone_device_info",
                "");
            // These start empty, so an absent device info string leaves id and type empty and the
            // phone is reported as not supporting the clone.
            String newDeviceId = "";
            String newDeviceType = "";
            String newDeviceId2 = "";
            if (!TextUtils.isEmpty(newDevicesAttribute)) {
                // The format is "id&type&id2" as built by handleBeforeNewBackup. For "a&b&c" the
                // id is a, the type is b and id2 is c. The limit -1 keeps trailing empty parts, so
                // "a&b&" gives 3 parts with an empty id2, and "&&" gives 3 empty parts, rejected below.
                String[] deviceEntities = newDevicesAttribute.split("&", -1);
                // Fewer than three parts is rejected. For example "a&b" splits into 2 parts and
                // returns here with both flags false.
                if (deviceEntities == null || deviceEntities.length <= 2) {
                    outputBundle.putBoolean("old_phone_is_support_honor_id_clone",
                        false);
                    outputBundle.putBoolean("old_phone_honor_id_get_token",
                        false);
                    LogX.i(TAG, "params error", true);
                    return;
                } else {
                    newDeviceId = deviceEntities[0];
                    newDeviceType = deviceEntities[1];
                    newDeviceId2 = deviceEntities[2];
                }
            }
            boolean isOldDeviceSupport = CloneUtil.isOldDeviceSupportClone(context);
            // All of these must hold: old-phone support, a live network, a Wi-Fi password, a
            // device id and a device type. The second id is not checked, so "a&b&" with a password
            // passes and goes on with an empty id2.
            if (!isOldDeviceSupport || !NetUtils.isNetConnected(context) || TextUtils
                .isEmpty(newWifiPwd) || TextUtils.isEmpty(newDeviceId) || TextUtils
                .isEmpty(newDeviceType)) {
                outputBundle.putBoolean("old_phone_is_support_honor_id_clone",
                    false);
                outputBundle.putBoolean("old_phone_honor_id_get_token", false);
                return;
            }
            // Both flags are true as soon as the signature check is started. They mean the fetch
            // was begun, not that a token was obtained.
            outputBundle.putBoolean("old_phone_honor_id_get_token", true);

            outputBundle.putBoolean("old_phone_is_support_honor_id_clone",
                true);
            checkSign(newWifiPwd, newDeviceId, newDeviceType, newDeviceId2,
                0, outputBundle);
        }
    }

    /**
     * 新设备备份前调用
     */
    public final void handleBeforeNewBackup(Bundle outputBundle) {
        LogX.i(TAG, "dealBeforeNewBackUp", true);
        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLONE_CHECK_NEW_DEV_ACCT", transId, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), callingPackage), false, new HiAnalyticsUtil.BuildParams().addSupportClone(CloneUtil.isNewDeviceSupportClone(context)).build());
        // The new phone counts as logged in when any account exists, with no token check.
        boolean isNewDeviceLogin = BaseUtil.checkHasAccount(context);
        outputBundle.putBoolean("new_phone_is_login_honor_id", isNewDeviceLogin);
        boolean isNewDeviceSupport = CloneUtil.isNewDeviceSupportClone(context);
        if (isNewDeviceSupport) {
            outputBundle.putBoolean("new_phone_is_support_honor_id_clone", true);

            String newDeviceId = getNewDeviceId();
            String newDeviceType = getNewDeviceType();
            String newDeviceId2 = getNewDeviceId2();
            // The old phone splits this on "&" in handleBeforeOldBackup, so the order id, type,
            // id2 must stay the same there. With an account signed in, all three getters return ""
            // and the string is "&&", which the old phone refuses because the id is empty.
            String newDeviceInfo = newDeviceId + "&" + newDeviceType + "&" + newDeviceId2;
            outputBundle.putString("new_phone_device_info", newDeviceInfo);
            // Creates both target directories on the new phone ahead of the restore, which lists
            // their paths.
            CloneUtil.mkCloneDataFileDir(context);
            CloneUtil.mkHeadPicFileDir(context);
        } else {
            outputBundle.putBoolean("new_phone_is_support_honor_id_clone",
                false);
        }
    }

    /**
     * 旧设备查询备份数据
     */
    public final void handleBackupQuery(Bundle bundle, Bundle outputBundle) {
        LogX.i(TAG, "dealBackUpQuery", true);
        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLONE_GET_OLD_DEV_DATA", transId, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), callingPackage));
        boolean isOldDeviceSupport = CloneUtil.isOldDeviceSupportClone(context);
        // Only the old phone's support decides permit. Whether anything exists to send is shown by
        // the list.
        if (isOldDeviceSupport) {
            outputBundle.putBoolean("permit", true);
            // Each directory path is added only if that directory exists. With only the data
            // directory present the list has one entry, and with neither it is empty while permit
            // stays true.
            ArrayList<String> tarFilePathList = new ArrayList<String>();
            boolean isExitHeadPic = CloneUtil.isClonePicDirExist(context);
            if (isExitHeadPic) {
                tarFilePathList.add(CloneUtil.CLONE_PARAMS_HEAD_PIC_PATH);
            }
            boolean isCloneDataExist = CloneUtil.isCloneDataDirExist(context);
            if (isCloneDataExist) {
                tarFilePathList.add(CloneUtil.CLONE_PARAMS_CLONE_FILE_PATH);
            }
            outputBundle.putStringArrayList("data_tar_file_path_list", tarFilePathList);
        } else {
            outputBundle.putBoolean("permit", false);
            LogX.i(TAG, "dealBackUpQuery not support", true);
        }
    }

    /**
     * Maps each received path to itself, so files restore to the same path they were backed up
     * from. A null bundle sets only the old-phone support flag to false and leaves permit unset.
     */
    public final void handleBackupRecoverStart(Bundle bundle, Bundle outputBundle) {
        LogX.i(TAG, "dealBackUpRecoverStart", true);
        boolean isNewSupport = CloneUtil.isNewDeviceSupportClone(context);
        if (isNewSupport) {
            if (null == bundle) {
                outputBundle.putBoolean("old_phone_is_support_honor_id_clone",
                    false);
                return;
            }
            ArrayList<String> tarFilePathList = bundle
                .getStringArrayList("data_tar_file_path_list");

            outputBundle.putBoolean("permit", true);

            Bundle dataTarFileRestorePath = new Bundle();
            // A missing list still yields an empty restore-path Bundle next to permit true.
            if (null != tarFilePathList) {
                for (String filePath : tarFilePathList) {
                    dataTarFileRestorePath.putString(filePath, filePath);
                }
            }
            outputBundle
                .putBundle("data_tar_file_restore_path", dataTarFileRestorePath);
        } else {
            outputBundle.putBoolean("old_phone_is_support_honor_id_clone",
                false);
            outputBundle.putBoolean("permit", false);
            LogX.i(TAG, "dealBackUpRecoverStart not support", true);
        }

    }

    /**
     * Returns right away. Reading the file and the login run later, first on a pool thread, then
     * on the main thread through the handler.
     */
    public final void handleBackupRecoverComplete(Bundle extraData, Bundle outputBundle) {
        LogX.i(TAG, "dealBackUpRecoverComplete", true);
        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLONE_END_CLONE", transId, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), callingPackage));
        // Despite the name, this only checks new-device clone support. Whether usable data arrived
        // is decided by the file read below.
        boolean isReceiveDataSuccess = CloneUtil.isNewDeviceSupportClone(context);
        if (isReceiveDataSuccess) {
            outputBundle.putBoolean("new_phone_is_support_honor_id_clone", true);
            // The Wi-Fi password from the caller and this phone's device id are passed to the file
            // reader together with the received data.
            final String newWifiPwd = extraData
                .getString("new_phone_wifi_password", "");
            final String newDeviceId = getNewDeviceId();
            // Keeps the file read off the binder thread that is serving call.
            ExecutorsUtil.getDefaultThreadPool().execute(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    CloneData cloneData = CloneUtil
                        .getCloneDataInfoFromXml(context, newWifiPwd, newDeviceId);

                    // A readable file is cached in memory for loginByTempSt. An unreadable one is
                    // deleted, and no login message is sent.
                    if (null != cloneData) {
                        LogX.i(TAG, "dealBackUpRecoverComplete success", true);
                        CloneUtil.setCacheCloneData(context, cloneData);
                        String st = cloneData.getTempServiceToken();
                        // The token is cached separately only when it is not empty. An empty token
                        // still goes on to the login message.
                        if (!TextUtils.isEmpty(st)) {
                            LogX.i(TAG, "dealBackUpRecoverComplete st is not null", true);
                            CloneUtil.cacheTempServiceToken(st);
                        }
                        String accountName = cloneData.getAccountName();
                        // The login is posted to the main looper. MainHandler starts it at once
                        // when the network is up, or waits for a network change otherwise.
                        handler.sendEmptyMessage(LOGIN_BY_TEMP_ST_WHAT);
                    } else {
                        CloneUtil.deleteCloneDataFile(context);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        } else {
            LogX.i(TAG, "dealBackUpRecoverComplete is not support", true);
            outputBundle.putBoolean("new_phone_is_support_honor_id_clone", false);
        }
    }

    /**
     * Uses the in-memory CloneData cached by handleBackupRecoverComplete. If it is missing, it
     * deletes the clone file and stops. Before the request it clears the cached temporary token
     * and unregisters the network-change receiver that MainHandler registers when offline, so both
     * are consumed by this single attempt.
     */
    public final void loginByTempSt(Context context) {
        LogX.i(TAG, "loginByTempSt", true);
        CloneData cloneData = CloneUtil.getCacheCloneData(context);
        if (null == cloneData) {
            CloneUtil.deleteCloneDataFile(context);
            LogX.i(TAG, "loginByTempSt cloneData is null", true);
            return;
        }
        final String newDeviceId = cloneData.getNewDeviceId();
        final String tempServiceToken = cloneData.getTempServiceToken();
        final String accountName = cloneData.getAccountName();
        final String accountType = cloneData.getAccountType();
        CloneUtil.clearTempServiceToken();
        CloneUtil.unRegisterHnIdNetWorkChangeReceiver(context);

        UpLoginByTempSTRequest request = new UpLoginByTempSTRequest(context,
            1, newDeviceId, tempServiceToken,
            accountName, accountType, HnAccountConstants.HNID_APPID);
        // The site id is set only when it is 1 or more. With 0 or a negative value the request
        // keeps its own default.
        if (cloneData.getLoginSiteId() >= 1) {
            request.setGlobalSiteId(cloneData.getLoginSiteId());
        }
        request.setScenario(1);
        request.setLoginMethod(cloneData.getLoginMethod());
        RequestAgent.get(context)
            .addTask(new RequestTask.Builder(context, request, new RequestCallback(context) {
                @Override
                public void onSuccess(Bundle resultBundle) {
                    LogX.i(TAG, "doLoginByTempST success", true);
                    // On success the file and cache are removed and the login broadcasts are sent.
                    finishLoginByTempSt(context);
                }

                @Override
                public void onFail(Bundle errBundle) {
                    LogX.i(TAG, "doLoginByTempST fail", true);
                    // On failure the cached data and the file are removed too, so no retry is
                    // possible. The event reports login result "0", against "1" on success.
                    CloneUtil.clearCacheCloneData(context);
                    CloneUtil.deleteCloneDataFile(context);
                    HiAnalyticsUtil.getInstance().onEventReport("HNID_CLONE_LOGIN_BY_TEMP_ST", transId, "", false, new HiAnalyticsUtil.BuildParams().addLoginResult("0").build());
                }
            }).build());
    }

    /**
     * Reports success, then removes the cached data and the file before broadcasting. The account
     * name comes from the memory cache and is "" when no account is there.
     */
    public final void finishLoginByTempSt(Context context) {
        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLONE_LOGIN_BY_TEMP_ST", transId, "", false, new HiAnalyticsUtil.BuildParams().addLoginResult("1").build());
        CloneUtil.clearCacheCloneData(context);
        CloneUtil.deleteCloneDataFile(context);
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        String accountName = "";
        String loginLevel = "";
        if (hnAccount != null) {
            accountName = hnAccount.getAccountName();
            loginLevel = hnAccount.getLoginLevel();
        }
        LogX.i(TAG, " loginLevel is = " + loginLevel, true);

        // The auth broadcast goes out only when the token status for this account name is "0".
        if ("0".equals(HnAccountManagerBuilder.getInstance(context.getApplicationContext())
                .getSTValidStatus(context.getApplicationContext(), accountName))) {
            LogX.i(TAG, "getToken sendAuthBroadcast", true);
            BroadcastUtil.sendAuthBroadcast(context.getApplicationContext());
        }

        BroadcastUtil.sendLoginAnonymousSuccessBroadcast(context.getApplicationContext(), false);

        // LocalBroadcastManager delivers this only to receivers inside this app's process.
        Intent innerIntent = new Intent("com.hihonor.id.innerLoginSuccess");
        innerIntent.putExtra("login.broadcast.real.login", "login.broadcast.real.login");
        LocalBroadcastManager.getInstance(context).sendBroadcast(innerIntent);
    }

    /**
     * Called on the old phone after sending. The clone file is deleted on a pool thread, so the
     * reply is not delayed.
     */
    public final void handleBackupComplete(Bundle outputBundle) {
        LogX.i(TAG, "dealBackComplete", true);
        if (CloneUtil.isOldDeviceSupportClone(context)) {
            outputBundle.putBoolean("old_phone_is_support_honor_id_clone", true);
            ExecutorsUtil.getDefaultThreadPool().execute(() -> deleteCloneData());
        } else {
            outputBundle.putBoolean("old_phone_is_support_honor_id_clone", false);
            LogX.i(TAG, "dealBackComplete is not support", true);
        }
    }

    /**
     * Returns "" when an account is already signed in here. Otherwise it returns the registration
     * device id for the current global site id. The next two getters follow the same rule for the
     * second id and the type.
     */
    public final String getNewDeviceId() {
        int siteId = BaseUtil.getGlobalSiteId(context);
        return BaseUtil.checkHasAccount(context) ? "" : (DeviceInfo.getRegisterDeviceInfo(context, siteId).getDeviceID());
    }

    public final String getNewDeviceId2() {
        int siteId = BaseUtil.getGlobalSiteId(context);
        return BaseUtil.checkHasAccount(context) ? "" : (DeviceInfo.getRegisterDeviceInfo(context, siteId).getDeviceID2());

    }

    public final String getNewDeviceType() {
        int siteId = BaseUtil.getGlobalSiteId(context);

        return BaseUtil.checkHasAccount(context) ? "" : (DeviceInfo.getRegisterDeviceInfo(context, siteId).getDeviceType());
    }
}
