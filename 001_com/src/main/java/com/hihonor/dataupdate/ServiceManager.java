/*
 * Keeps an AIDL connection to one fixed remote data-update service and forwards search, download,
 * install, change-log, cancel and report requests to it, plus several blocking queries.
 * Asynchronous public methods go through asyncTemplate: with a binder held, the request runs on
 * the shared thread pool at once; otherwise it is queued, a bind is started, and
 * onServiceConnected drains the queue on the pool. Blocking queries use isServiceBind, which binds
 * and waits on a latch that onServiceConnected releases only after it has read the service
 * version. Requests cancel pending unbind messages while they run and post a new one when they
 * end, so UnbindHandler drops the connection after five idle minutes. mServiceVersion gates
 * features: at least 1 for cancelUpdateVersion, at least 2 for vendor queries, deletion and the
 * dialog flag.
 */
package com.hihonor.dataupdate;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.dataupdate.callback.DownloadCallback;
import com.hihonor.dataupdate.callback.GetChangeLogCallback;
import com.hihonor.dataupdate.callback.IDataUpdateDownloadCallback;
import com.hihonor.dataupdate.callback.IDataUpdateGetChangeLogCallback;
import com.hihonor.dataupdate.callback.IDataUpdateInstallCallback;
import com.hihonor.dataupdate.callback.IDataUpdateSearchCallback;
import com.hihonor.dataupdate.callback.InstallCallback;
import com.hihonor.dataupdate.callback.SearchCallback;
import com.hihonor.dataupdate.param.DataUpdateChangeLogResultInfo;
import com.hihonor.dataupdate.param.DataUpdateNewVersionInfo;
import com.hihonor.dataupdate.param.DataUpdateResultInfo;
import com.hihonor.dataupdate.param.DataUpdateSearchParam;
import com.hihonor.dataupdate.provider.CfgParam;
import com.hihonor.dataupdate.provider.ResRequestParam;
import com.hihonor.dataupdate.threadpool.ThreadPool;
import com.hihonor.dataupdate.utils.BuildSearchParamsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * to connect aidl server
 */
public class ServiceManager {
    private static final String TAG = "ServiceManager_kit";

    /**
     * Requests waiting for a binder. Copy-on-write, so the pool thread can iterate while
     * asyncTemplate adds under the lock. It is cleared after draining and on disconnect, so
     * anything queued at disconnect is discarded.
     */
    private final List<AsyncCallback> mBindCompleteCallback = new CopyOnWriteArrayList<>();

    private final ServiceConnection mServiceConnection;

    /**
     * Message code for the delayed unbind. UnbindHandler compares against the literal 100, so the
     * two values must stay equal.
     */
    private final int UNBIND_WHAT = 100;

    /**
     * 300000 ms is five minutes. sendUnbindMessage adds a message without removing earlier ones,
     * so the unbind fires five minutes after the oldest message still queued. removeUnbindMessage
     * removes every message with this code.
     */
    private final long UNBIND_DELAY = 300000L;

    private final Context mContext;

    /**
     * Set only when a usable binder arrives, and reset on disconnect or unbind. Callers that find
     * it false call bindDataUpdateService.
     */
    private boolean mHasAlreadyBind = false;

    /**
     * Records that bindService accepted the request, so unbindUpdateService calls unbindService
     * only for a connection that was actually requested.
     */
    private boolean mBindRequested = false;

    private IDataUpdateFunction mFunction;

    /**
     * Version reported by the remote service on connect. It stays 0 if that read throws, which
     * turns off every feature gated on 1 or 2.
     */
    private int mServiceVersion = 0;

    /**
     * Released once per connection by onServiceConnected. It is replaced with a fresh one-count
     * latch on disconnect and on unbind, so the next isServiceBind waits for the next connection
     * instead of passing through an old, released latch.
     */
    private CountDownLatch mBIndDownLatch = new CountDownLatch(1);

    /**
     * Bound to the main looper, so the delayed unbind runs on the main thread whichever thread
     * posted it.
     */
    private Handler mHandler;

    /**
     * Constructor
     *
     * @param context Context
     */
    public ServiceManager(Context context) {
        this.mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // A null binder gives a null interface. The latch is still counted down so a
                // waiter in isServiceBind is released and sees mFunction as null.
                ServiceManager.this.mFunction = IDataUpdateFunction.Stub.asInterface(binder);
                if (ServiceManager.this.mFunction == null) {
                    Log.e(TAG, "ServiceManager function == null");
                    mBIndDownLatch.countDown();
                    return;
                }
                mHasAlreadyBind = true;
                try {
                    mServiceVersion = ServiceManager.this.mFunction.getServiceVersion();
                    Log.i(TAG, "ServiceManager mServiceVersion =" + mServiceVersion);
                } catch (Exception ex) {
                    Log.e(TAG, "ServiceManager Exception");
                } finally {
                    // Counted down only after the version read has finished, so a released waiter
                    // sees the real version when it could be read.
                    mBIndDownLatch.countDown();
                }

                // Queued requests run on the pool instead of the main thread, where connection
                // callbacks arrive. Each one first removes any pending unbind so the connection is
                // not dropped while it starts. Its inner method posts a new unbind when it
                // finishes.
                ThreadPool.getInstance().execute(() -> {
                    for (AsyncCallback callback : ServiceManager.this.mBindCompleteCallback) {
                        if (callback == null) {
                            continue;
                        }
                        removeUnbindMessage();
                        callback.call();
                    }
                    ServiceManager.this.mBindCompleteCallback.clear();
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i(TAG, "ServiceManager onServiceDisconnected");
                // Resets the binder, flag and latch so the next request binds again and blocking
                // callers wait for a fresh connection.
                mHasAlreadyBind = false;
                ServiceManager.this.mFunction = null;
                ServiceManager.this.mBindCompleteCallback.clear();
                mBIndDownLatch = new CountDownLatch(1);
            }
        };
        this.mContext = context;
        mHandler = new UnbindHandler(this, Looper.getMainLooper());
    }

    /**
     * Synchronized so the null check, queuing and bind request are atomic with respect to other
     * callers and unbindUpdateService. For example, a first searchNewVersion with no binder is
     * queued and starts a bind. A second call before onServiceConnected is also queued. When the
     * connection arrives, both run on the pool in the order they were added.
     */
    private synchronized void asyncTemplate(AsyncCallback callback) {
        Log.i(TAG, "asyncTemplate");
        if (this.mFunction == null) {
            this.mBindCompleteCallback.add(callback);
            Log.i(TAG, "asyncTemplate mHasAlreadyBind mHasAlreadyBind:" + mHasAlreadyBind);
            if (!mHasAlreadyBind) {
                bindDataUpdateService();
            }
        } else {
            // With a binder held, any pending unbind is removed before the request is handed to
            // the pool, so the connection is not released while the request starts.
            removeUnbindMessage();
            ThreadPool.getInstance().execute(callback::call);
        }
    }

    /**
     * BIND_AUTO_CREATE starts the remote service if it is not running. mBindRequested is set only
     * when bindService accepts the request.
     */
    private synchronized void bindDataUpdateService() {
        Log.i(TAG, "ServiceManager bindDataUpdateService");
        Intent intent = new Intent();
        intent.setClassName("com.hihonor.ouc", "com.hihonor.dataupdate.DataUpdateService");
        if (this.mContext.bindService(intent, this.mServiceConnection, Context.BIND_AUTO_CREATE)) {
            mBindRequested = true;
        }
    }

    /**
     * Builds a lowercase "language-country" tag with English case rules, so the result does not
     * depend on the default locale. Locale.US gives "en-us", a locale with no country such as
     * Locale.ENGLISH gives "en-", and null gives "".
     */
    private static String getLanguage(Locale locale) {
        if (locale == null) {
            return "";
        }
        Locale english = Locale.ENGLISH;
        return (locale.getLanguage().toLowerCase(english) + "-" + locale.getCountry().toLowerCase(english))
                .toLowerCase(english);
    }

    /**
     * Sends the single id as a one-element list. The finally block posts an unbind on the success,
     * error and early-return paths alike.
     */
    private void innerCancelDownload(String versionId) {
        try {
            if (this.mFunction == null) {
                Log.e(TAG, "innerCancelDownload mFunction is null");
                sendUnbindMessage();
                return;
            }
            this.mFunction.cancelDownload(Collections.singletonList(versionId));
        } catch (RemoteException e) {
            Log.e(TAG, "innerCancelDownload RemoteException");
        } finally {
            sendUnbindMessage();
        }
    }

    private void innerCancelUpdateVersion(String versionId) {
        // Services reporting version 0, including those whose version read failed, get no call;
        // only an unbind is posted.
        if (mServiceVersion < 1) {
            Log.e(TAG, "service version older current version" + mServiceVersion);
            sendUnbindMessage();
            return;
        }
        try {
            if (this.mFunction == null) {
                Log.e(TAG, "innerReportResult mFunction is null");
                sendUnbindMessage();
                return;
            }
            this.mFunction.cancelUpdateVersion(Collections.singletonList(versionId));
        } catch (RemoteException e) {
            Log.e(TAG, "innerCancelUpdateVersion RemoteException");
        } finally {
            sendUnbindMessage();
        }
    }

    private void innerDownloadNewVersion(String versionId, boolean isNeedWifiPaused,
            final DownloadCallback downloadCallback) {
        try {
            if (this.mFunction == null) {
                Log.e(TAG, "innerDownloadNewVersion mFunction is null");
                sendUnbindMessage();
            }
            // The stub forwards service callbacks to downloadCallback. Only the terminal events, a
            // result or a space shortage, post an unbind; progress does not, so the idle timer
            // starts only when the download ends. If the call throws, the exception is only logged
            // and an unbind is posted.
            this.mFunction.startDownload(
                    Collections.singletonList(
                            versionId), isNeedWifiPaused, new IDataUpdateDownloadCallback.Stub() {
                        public int getVersion() {
                            return 0;
                        }

                        public void downloadResult(boolean success, int code, String message) {
                            downloadCallback.downloadResult(success, code, message);
                            sendUnbindMessage();
                        }

                        public void onSpaceNotEnough(long required, long available) {
                            downloadCallback.onSpaceNotEnough(required, available);
                            sendUnbindMessage();
                        }

                        public void onDownloadProgress(int progress) {
                            downloadCallback.onDownloadProgress(progress);
                        }
                    });
        } catch (Exception e) {
            sendUnbindMessage();
            Log.e(TAG, "innerDownloadNewVersion RemoteException");
        }
    }

    private void innerGetChangeLog(String versionId, String language,
            final GetChangeLogCallback getChangeLogCallback) {
        // The service takes a list, but only one id is sent and only the first result is handed
        // back. A null or empty result list becomes null, and so does a missing binder.
        List<String> arrayList = new ArrayList<>();
        arrayList.add(versionId);
        try {
            if (this.mFunction == null) {
                Log.e(TAG, "innerGetChangeLog mFunction is null");
                sendUnbindMessage();
                getChangeLogCallback.callback(null);
                return;
            }
            this.mFunction.getChangeLog(arrayList, language, new IDataUpdateGetChangeLogCallback.Stub() {
                public int getVersion() {
                    return 0;
                }

                public void callback(List<DataUpdateChangeLogResultInfo> list) {
                    if (list == null || list.isEmpty()) {
                        getChangeLogCallback.callback(null);
                    } else {
                        getChangeLogCallback.callback(list.get(0));
                    }
                    sendUnbindMessage();
                }
            });
        } catch (Exception e) {
            sendUnbindMessage();
            Log.e(TAG, "getChangeLog RemoteException");
        }
    }

    private void innerInstallNewVersion(String versionId, final InstallCallback installCallback) {
        try {
            if (this.mFunction == null) {
                Log.e(TAG, "innerInstallNewVersion mFunction is null");
                sendUnbindMessage();
            }
            // installResult returns the caller's DataUpdateResultInfo back across the binder to
            // the service. Its finally block posts an unbind even if the caller's callback throws.
            // Progress events do not post one.
            this.mFunction.installNewVersion(
                    Collections.singletonList(
                            versionId), new IDataUpdateInstallCallback.Stub() {
                        public int getVersion() {
                            return 0;
                        }

                        public DataUpdateResultInfo installResult(
                                boolean success, String detail, int code, String message) {
                            try {
                                return installCallback.installResult(success, detail, code, message);
                            } finally {
                                sendUnbindMessage();
                            }
                        }

                        public void onSpaceNotEnough(long required, long available) {
                            installCallback.onSpaceNotEnough(required, available);
                            sendUnbindMessage();
                        }

                        public void onInstallProgress(int progress) {
                            installCallback.onInstallProgress(progress);
                        }
                    });
        } catch (Exception e) {
            sendUnbindMessage();
            Log.e(TAG, "innerInstallNewVersion RemoteException");
        }
    }

    private void innerReportResult(DataUpdateResultInfo dataUpdateResultInfo) {
        try {
            if (this.mFunction == null) {
                Log.e(TAG, "innerReportResult mFunction is null");
                sendUnbindMessage();
            }
            // A one-way report with no callback. The finally block posts an unbind whether the
            // call succeeds or throws.
            this.mFunction.reportResult(dataUpdateResultInfo);
        } catch (Exception e) {
            Log.e(TAG, "innerReportResult RemoteException");
        } finally {
            sendUnbindMessage();
        }
    }

    private void innerSearchNewVersion(CfgParam cfgParam, final SearchCallback searchCallback) {
        Log.i(TAG, "cfg innerSearchNewVersion");
        DataUpdateSearchParam dataUpdateSearchParam = new DataUpdateSearchParam();
        // Builds a single search parameter from cfgParam, and the service's list reply is reduced
        // to its first entry.
        BuildSearchParamsUtil.setParaParam(dataUpdateSearchParam, cfgParam);
        List<DataUpdateSearchParam> arrayList = new ArrayList<>();
        arrayList.add(dataUpdateSearchParam);
        try {
            // The binder is read once into a local, so a disconnect that nulls the field between
            // the check and the call cannot lead to a null dereference here.
            IDataUpdateFunction function = this.mFunction;
            if (function == null) {
                Log.e(TAG, "innerSearchNewVersion mFunction is null");
                sendUnbindMessage();
                return;
            }
            function.searchNewVersion(arrayList, new IDataUpdateSearchCallback.Stub() {
                public int getVersion() {
                    return 0;
                }

                public void onSearchResult(
                        List<DataUpdateNewVersionInfo> list, int pollingPeriod) {
                    // pollingPeriod is only logged and is not passed to searchCallback.
                    Log.i(TAG, "innerSearchNewVersion searchNewVersion onSearchResult pollingPeriod="
                            + pollingPeriod);
                    if (list == null || list.isEmpty()) {
                        searchCallback.onSearchResult(null);
                    } else {
                        searchCallback.onSearchResult(list.get(0));
                    }
                    sendUnbindMessage();
                }
            });
        } catch (Exception e) {
            sendUnbindMessage();
            Log.e(TAG, "innerSearchNewVersionCfg RemoteException");
        }
    }

    /**
     * Blocks until the connection callback runs. Callers must not be on the main thread, because
     * onServiceConnected is delivered there and the await would never return. If the flag is
     * already set, it does not wait and just reports whether a binder is held. An interrupt also
     * returns the current state.
     */
    private boolean isServiceBind() {
        if (this.mFunction == null) {
            try {
                if (!mHasAlreadyBind) {
                    bindDataUpdateService();
                    mBIndDownLatch.await();
                }
            } catch (InterruptedException e) {
                Log.i(TAG, "isServiceBind Exception");
            }
        }
        return this.mFunction != null;
    }

    private synchronized void removeUnbindMessage() {
        Log.i(TAG, "removeUnbindMessage");
        if (mHandler != null) {
            mHandler.removeMessages(UNBIND_WHAT);
        }
    }

    private synchronized void sendUnbindMessage() {
        Log.i(TAG, "sendUnbindMessage");
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(UNBIND_WHAT, UNBIND_DELAY);
        }
    }

    /**
     * cancel update version
     *
     * @param versionId String
     */
    public void cancelUpdateVersion(final String versionId) {
        asyncTemplate(() -> ServiceManager.this.innerCancelUpdateVersion(versionId));
    }

    /**
     * cancel download
     *
     * @param versionId String
     */
    public void cancelDownload(final String versionId) {
        asyncTemplate(() -> ServiceManager.this.innerCancelDownload(versionId));
    }

    /**
     * delete installed version
     *
     * @param name    String
     * @param version String
     * @param flag    flag
     * @return boolean
     */
    public boolean deleteInstalledVersion(String name, String version, boolean flag) {
        // Empty arguments are rejected before any bind. The service must report version 2 or
        // higher. The remote boolean is returned as is, a RemoteException gives false, and every
        // path after the version check posts an unbind.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(version)) {
            return false;
        }
        if (!isServiceBind()) {
            return false;
        }
        if (mServiceVersion < 2) {
            Log.e(TAG, "service version older current version" + mServiceVersion);
            return false;
        }
        try {
            removeUnbindMessage();
            if (this.mFunction == null) {
                Log.e(TAG, "deleteInstalledVersion mFunction is null");
                sendUnbindMessage();
                return false;
            }
            return this.mFunction.deleteInstalledVersion(name, version, flag);
        } catch (RemoteException e) {
            Log.e(TAG, "deleteInstalledVersion RemoteException");
            return false;
        } finally {
            sendUnbindMessage();
        }
    }

    /**
     * download new version
     *
     * @param versionId        String
     * @param isNeedWifiPaused boolean
     * @param downloadCallback DownloadCallback
     */
    public void downloadNewVersion(String versionId, boolean isNeedWifiPaused, DownloadCallback downloadCallback) {
        Log.i(TAG, "downloadNewVersion versionId:" + versionId + " isNeedWifiPaused:" + isNeedWifiPaused);
        asyncTemplate(() -> innerDownloadNewVersion(versionId, isNeedWifiPaused, downloadCallback));
    }

    /**
     * get changeLog by version id and language
     *
     * @param versionId            versionId
     * @param locale               locale
     * @param getChangeLogCallback GetChangeLogCallback
     */
    public void getChangeLog(final String versionId, Locale locale, GetChangeLogCallback getChangeLogCallback) {
        Log.i(TAG, "getChangeLog versionId:" + versionId);
        String language = getLanguage(locale);
        asyncTemplate(() -> innerGetChangeLog(versionId, language, getChangeLogCallback));
    }

    /**
     * get vendor version list
     *
     * @param name String
     * @return List
     */
    public List<String> getVendorVersionList(String name) {
        // Same gate as deleteInstalledVersion. Every failure path returns an immutable empty list
        // instead of null.
        if (TextUtils.isEmpty(name)) {
            return Collections.emptyList();
        }
        if (!isServiceBind()) {
            return Collections.emptyList();
        }
        if (mServiceVersion < 2) {
            Log.e(TAG, "service version older current version" + mServiceVersion);
            return Collections.emptyList();
        }
        try {
            removeUnbindMessage();
            if (this.mFunction == null) {
                Log.e(TAG, "getVendorVersionList mFunction is null");
                sendUnbindMessage();
                return Collections.emptyList();
            }
            return this.mFunction.getVendorVersionList(name);
        } catch (RemoteException e) {
            Log.e(TAG, "getVendorFileDir RemoteException");
            return Collections.emptyList();
        } finally {
            sendUnbindMessage();
        }
    }

    /**
     * Execute the installation of the newVersion
     *
     * @param versionId       String
     * @param installCallback InstallCallback
     */
    public void installNewVersion(final String versionId, InstallCallback installCallback) {
        Log.i(TAG, "installNewVersion versionId:" + versionId);
        asyncTemplate(() -> innerInstallNewVersion(versionId, installCallback));
    }

    /**
     * is support new version dialog
     *
     * @return boolean
     */
    public boolean isSupportNewVersionDialog() {
        // True only when a binder is held and the service reports version 2 or more. For example,
        // version 1 gives false. The check may block while binding, and the finally block posts an
        // unbind even when binding failed.
        boolean supported = false;
        try {
            removeUnbindMessage();
            if (!isServiceBind()) {
                return false;
            }
            if (mServiceVersion >= 2) {
                supported = true;
            }
            return supported;
        } finally {
            sendUnbindMessage();
        }
    }

    /**
     * read vendor config json
     *
     * @param name String
     * @return String
     */
    public String readVendorConfigJson(String name) {
        // Same gate as deleteInstalledVersion. Every failure path returns "" instead of null.
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        if (!isServiceBind()) {
            return "";
        }
        if (mServiceVersion < 2) {
            Log.e(TAG, "service version older current version" + mServiceVersion);
            return "";
        }
        try {
            removeUnbindMessage();
            if (this.mFunction == null) {
                Log.e(TAG, "readVendorConfigJson mFunction is null");
                sendUnbindMessage();
                return "";
            }
            return this.mFunction.readVendorConfigJson(name);
        } catch (RemoteException e) {
            Log.e(TAG, "getVendorFileDir RemoteException");
            return "";
        } finally {
            sendUnbindMessage();
        }

    }

    /**
     * report result by dataUpdateResultInfo
     *
     * @param dataUpdateResultInfo DataUpdateResultInfo
     */
    public void reportResult(DataUpdateResultInfo dataUpdateResultInfo) {
        Log.i(TAG, "reportResult");
        asyncTemplate(() -> innerReportResult(dataUpdateResultInfo));
    }

    /**
     * search new version by cfgParam and searchCallback
     *
     * @param cfgParam       CfgParam
     * @param searchCallback SearchCallback
     */
    public void searchNewVersion(CfgParam cfgParam, SearchCallback searchCallback) {
        Log.i(TAG, "cfg searchNewVersion");
        asyncTemplate(() -> ServiceManager.this.innerSearchNewVersion(cfgParam, searchCallback));
    }

    /**
     * unbind service
     */
    public synchronized void unbindUpdateService() {
        Log.i(TAG, "unbindUpdateService");
        // The flag and latch are reset first so the next request binds again. unbindService is
        // called only while a bind request is outstanding.
        mHasAlreadyBind = false;
        mBIndDownLatch = new CountDownLatch(1);
        // With the binder cleared, later asyncTemplate calls queue and rebind instead of using a
        // released connection.
        this.mFunction = null;
        if (mBindRequested) {
            mBindRequested = false;
            this.mContext.unbindService(this.mServiceConnection);
        }
    }

    /**
     * Resource-request variant of searchNewVersion, with the same queue-or-run flow as the
     * configuration variant.
     */
    public void searchNewVersion(ResRequestParam resRequestParam, SearchCallback searchCallback) {
        Log.i(TAG, "res searchNewVersion");
        asyncTemplate(() -> ServiceManager.this.innerSearchNewVersion(resRequestParam, searchCallback));
    }

    private void innerSearchNewVersion(ResRequestParam resRequestParam, SearchCallback searchCallback) {
        Log.i(TAG, "res searchNewVersion");
        if (mContext == null) {
            sendUnbindMessage();
            Log.e(TAG, "innerSearchNewVersion context is null");
            return;
        }
        DataUpdateSearchParam dataUpdateSearchParam = new DataUpdateSearchParam();
        BuildSearchParamsUtil.setResRequestParam(dataUpdateSearchParam, resRequestParam);
        // Unlike the configuration variant, the search parameter carries the caller's package
        // name. pollingPeriod from the reply is ignored.
        dataUpdateSearchParam.basePackageName = mContext.getPackageName();
        List<DataUpdateSearchParam> arrayList = new ArrayList<>();
        arrayList.add(dataUpdateSearchParam);
        try {
            IDataUpdateFunction function = this.mFunction;
            if (function == null) {
                Log.e(TAG, "innerSearchNewVersion mFunction is null");
                sendUnbindMessage();
                return;
            }
            function.searchNewVersion(arrayList, new IDataUpdateSearchCallback.Stub() {
                public int getVersion() {
                    return 0;
                }

                public void onSearchResult(
                        List<DataUpdateNewVersionInfo> list, int pollingPeriod) {
                    if (list == null || list.isEmpty()) {
                        searchCallback.onSearchResult(null);
                    } else {
                        searchCallback.onSearchResult(list.get(0));
                    }
                    sendUnbindMessage();
                }
            });
        } catch (Exception e) {
            sendUnbindMessage();
            Log.e(TAG, "innerSearchNewVersion RemoteException");
        }
    }

    /**
     * AsyncCallback
     */
    public interface AsyncCallback {
        /**
         * call
         */
        void call();
    }
}
