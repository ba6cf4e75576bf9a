/*
 * Stores operation-log items and uploads them to a server. Each recordOpLog overload checks its
 * input and the upload switch, saves the site id and the choose-account flag in static fields,
 * then hands the item to OpLogManager on the IO pool. The two-argument upload entry initialises
 * site data and asks OpLogManager to continue uploading. The list-based upload builds an
 * OpLogRequest, queues it as a backend task and sets the state to uploading. OpLogUploadCallBack
 * sets the state back to idle when the request ends, which decides which OpLogManager save method
 * new items go to.
 */
package com.hihonor.hnid.common.dataanalysis;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ixdario.fido.asmapi.NetworkAgreementManager;
import com.hihonor.cloudservice.hutils.ExecutorsUtil;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.OpLogRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;

import java.io.File;
import java.util.List;

public class OpLogUtil {
    private static final String TAG = "OpLogUtil";
    public static final int STATE_IDLE = 0;
    public static final int STATE_UPLOADING = 1;
    /**
     * Upload state shared with the IO-pool tasks. It is written only through setState. Any value
     * other than 0 or 1 makes recordOpLog drop the item, because neither branch matches.
     */
    static volatile int state = 0;
    /**
     * Site id, domain and choose-account flag are shared by the record and upload paths. The last
     * writer wins, so each call overwrites what an earlier call stored.
     */
    private static volatile int mSiteId;
    private static volatile String mSiteDomain = "";
    private static volatile boolean mFromChooseAccount;

    /**
     * Ids outside 1..999 leave the request unchanged. For example, mSiteId 0 or 1000 adds no site
     * id at all. The domain is only attached outside the choose-account flow; otherwise only the
     * id is set.
     */
    private static void setRequestDomain(OpLogRequest request) {
        if (mSiteId <= 0 || mSiteId > 999) {
            return;
        }
        if (mFromChooseAccount) {
            request.setFromChooseAccount(true);
        }
        // 有域名且不是选帐号流程时带上域名
        if (!TextUtils.isEmpty(mSiteDomain) && !mFromChooseAccount) {
            request.setGlobalSiteId(mSiteId, mSiteDomain);
        } else {
            request.setGlobalSiteId(mSiteId);
        }
    }

    public static void recordOpLog(OpLogItem opLogItem, Context context, boolean isFromChooseAccount) {
        LogX.i(TAG, "recordOpLog: " + opLogItem, false);
        if (opLogItem == null || context == null) {
            return;
        }

        // An item without a network type is dropped before the site id is stored.
        if (opLogItem.getNetType() == null) {
            return;
        }
        if (!IpCountryUtil.isOpLogUpload()) {
            LogX.i(TAG, "Oplog switch is close", true);
            return;
        }
        // Set on the caller's thread before queuing, so a later upload uses this item's site id
        // even if the task has not run yet.
        mSiteId = opLogItem.getSiteID();
        mFromChooseAccount = isFromChooseAccount;
        ExecutorsUtil.getIoThreadPool().execute(() -> {
            // The state is read when the task runs, not when recordOpLog was called, so an upload
            // started in between routes the item to saveOpLogUpload.
            if (state == OpLogUtil.STATE_IDLE) {
                OpLogManager.getInstance(context).saveOpLogIdle(opLogItem);
            } else if (state == OpLogUtil.STATE_UPLOADING) {
                OpLogManager.getInstance(context).saveOpLogUpload(opLogItem);
            }
        });
    }

    /**
     * Unlike the overload above, this one leaves mFromChooseAccount untouched. This lets the
     * Bundle overload's flag stay in effect.
     */
    public static void recordOpLog(OpLogItem item, Context context) {
        LogX.i(TAG, "recordOpLog: " + item, false);
        if (item == null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (item.getNetType() == null) {
            return;
        }
        if (!IpCountryUtil.isOpLogUpload()) {
            LogX.i(TAG, "Oplog switch is close", true);
            return;
        }
        mSiteId = item.getSiteID();
        ExecutorsUtil.getIoThreadPool().execute(() -> {
            if (state == OpLogUtil.STATE_IDLE) {
                OpLogManager.getInstance(context).saveOpLogIdle(item);
            } else if (state == OpLogUtil.STATE_UPLOADING) {
                OpLogManager.getInstance(context).saveOpLogUpload(item);
            }
        });
    }

    /**
     * Reads the domain and flag from the bundle, builds the item, then delegates; the delegate
     * repeats the checks and stores the site id. The domain stored here is replaced in uploadOpLog
     * before any request is built.
     */
    public static void recordOpLog(Bundle opLogBundle, Context context) {
        if (opLogBundle == null) {
            return;
        }
        mSiteDomain = opLogBundle.getString("siteDomain");
        mFromChooseAccount = opLogBundle.getBoolean("isFromChooseAccount", false);
        OpLogItem opLogItem = new OpLogItem(opLogBundle, context);
        if (opLogItem.getNetType() == null) {
            return;
        }
        recordOpLog(opLogItem, context);
    }

    public static synchronized void setState(int value) {
        state = value;
        if (state == STATE_IDLE) {
            LogX.i(TAG, "current state is : Idle", true);
        } else {
            LogX.i(TAG, "current state is : Upload", true);
        }
    }

    /**
     * 上传oplog，先经 NetworkAgreementManager.isAllowed 校验
     *
     * @param context context
     * @param opLogFileItemList opLogFileItemList
     * @param oplogFile oplogFile
     */
    public static synchronized void uploadOpLog(Context context, List<OpLogFileItem> opLogFileItemList,
        File oplogFile) {
        // Checked first, so when this gate refuses, even an empty log file is left on disk.
        if (!NetworkAgreementManager.getInstance().isAllowed(context)) {
            Log.i(TAG, "isAllow is false");
            return;
        }
        // 无记录时删除日志文件
        if (opLogFileItemList == null || opLogFileItemList.size() == 0) {
            LogX.i(TAG, "opLogFileItemList = null or size = 0", true);
            if (oplogFile != null && oplogFile.exists()) {
                oplogFile.delete();
            }
            return;
        }
        LogX.i(TAG, "oplog switch is : " + IpCountryUtil.isOpLogUpload(), true);
        if (IpCountryUtil.isOpLogUpload() && BaseUtil.networkIsAvaiable(context)) {
            // 0 means no item has set a site id yet, so it is taken from the global setting.
            if (mSiteId == 0) {
                LogX.i(TAG, "mSiteId = 0 exception, reacquire.", true);
                mSiteId = BaseUtil.getGlobalSiteId(context);
            }
            mSiteDomain = SiteCountryDataManager.getInstance().getOplogDomainBySiteID(mSiteId);
            // An empty domain is only logged; setRequestDomain then falls back to sending the site
            // id alone.
            if (TextUtils.isEmpty(mSiteDomain)) {
                LogX.i(TAG, "Oplog Domain is Empty", true);
            }
            String uploadJsonStr = OpLogManager.getInstance(context).toUploadString(opLogFileItemList);

            OpLogRequest request = new OpLogRequest(uploadJsonStr);
            setRequestDomain(request);
            RequestCallback callback = new OpLogUploadCallBack(context);
            RequestTask task = new RequestTask.Builder(context, request, callback).addFromChooseAccount(
                mFromChooseAccount).build();
            RequestAgent.get(context).addBackendTaskOplog(task);
            // Set after queuing; from now on recordOpLog stores items through saveOpLogUpload
            // until the callback resets the state.
            OpLogUtil.setState(OpLogUtil.STATE_UPLOADING);
        } else {
            LogX.i(TAG, "oplog switch is false or network exception", true);
        }
    }

    public static void uploadOpLog(final Context context) {
        if (context == null) {
            return;
        }
        LogX.i(TAG, "Process start upload oplog.", true);

        // Site-country data is initialised before the switch is read, so the switch check runs
        // after initialisation.
        ExecutorsUtil.getIoThreadPool().execute(() -> {
            SiteCountryDataManager.getInstance().initSiteCountryData();
            if (!IpCountryUtil.isOpLogUpload()) {
                LogX.i(TAG, "Oplog switch is close", true);
                return;
            }
            OpLogManager.getInstance(context).continueUpload(context);
        });
    }

    public static class OpLogUploadCallBack extends RequestCallback {
        private final Context context;

        public OpLogUploadCallBack(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public void onFail(Bundle data) {
            // With no bundle this returns before setState, so the state stays as it was.
            if (data == null) {
                LogX.e(TAG, "bundle is empty", true);
                return;
            }

            ErrorStatus error = data.getParcelable("requestError");
            if (error != null) {
                LogX.e(TAG, "ecute error:", true);
            }
            LogX.i(TAG, "oplog upload failure, resume idle state", true);
            OpLogUtil.setState(OpLogUtil.STATE_IDLE);
        }

        @Override
        public void onSuccess(Bundle data) {
            LogX.i(TAG, "upload log success", true);
            // The state goes back to idle before uploadSuccess runs, so items recorded meanwhile
            // are saved as idle items.
            OpLogUtil.setState(OpLogUtil.STATE_IDLE);
            OpLogManager.getInstance(context).uploadSuccess(context);
        }
    }
}
