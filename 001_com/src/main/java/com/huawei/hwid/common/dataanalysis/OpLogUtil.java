/*
 * Buffers operation log items in two caches held by OpLogInfo and uploads them in batches through
 * RequestAgent. While the volatile state is idle, a recorded item goes into cache1 and an upload
 * of cache1 is queued. While an upload is in flight, new items wait in cache2. The upload callback
 * clears cache1, returns the state to idle, moves cache2 into cache1 and uploads again. The site
 * id, site domain and choose-account flag are static fields set by the latest record call and read
 * whenever the next request is built.
 */
package com.huawei.hwid.common.dataanalysis;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.model.http.request.OpLogRequest;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;

/***
 * operation log util
 *
 */
public class OpLogUtil {

  public static final String TAG = "OpLogUtil";

  /**
   * Holds STATE_IDLE or STATE_UPLOADING and decides which cache a new item joins; it becomes
   * uploading only once a task has actually been queued.
   */
  public static volatile int state = 0;

  public static final int STATE_IDLE = 0;

  //whether to report Oplog
  public static boolean isLogLoad = true;

  public static final int STATE_UPLOADING = 1;

  public static String mSiteDomain = "";

  public static boolean mFromChooseAccount = false;

  public static int mSiteId = 0;

  /***
   * record the operation log
   * @param bundle
   * @param context
   */
  public static synchronized void recordOpLog(Bundle bundle, Context context) {
    if (null == bundle) {
      return;
    }
    // The domain and flag are stored before the item is built, so they stay updated even when the
    // item is then dropped for lacking a network type.
    mSiteDomain = bundle.getString("siteDomain");
    mFromChooseAccount = bundle.getBoolean("isFromChooseAccount", false);
    OpLogItem info = new OpLogItem(bundle, context);
    if (info.getNetType() == null) {
      return;
    }
    recordOpLog(info, context);
  }

  /***
   * record the operation log
   * @param info
   * @param context
   */
  public static synchronized void recordOpLog(OpLogItem info, Context context) {
    LogX.i(TAG, "recordOpLog: " + info, false);
    if (null == info || null == context || null == info.getNetType()) {
      return;
    }
    // Each record overwrites the site id, so the request domain follows the most recent item, not
    // necessarily the items already queued.
    mSiteId = info.getSiteID();
    // Adding to cache2 while uploading keeps the batch in flight unchanged; any state other than
    // the two constants drops the item.
    if (state == STATE_IDLE) {
      OpLogInfo.getInstance(context).addOpLogItemToCache1(info);
      uploadOpLogCache1(context);
    } else if (STATE_UPLOADING == state) {
      OpLogInfo.getInstance(context).addOpLogItemToCache2(info);
    }
  }

  /***
   * record  operation log
   * @param info
   * @param context
   * @param mFromChooseAccount
   */
  public static synchronized void recordOpLog(OpLogItem info, Context context, boolean mFromChooseAccount) {
    LogX.i(TAG, "recordOpLog: " + info, false);
    if (null == info || null == context || null == info.getNetType()) {
      return;
    }
    mSiteId = info.getSiteID();
    // This overload also overwrites the shared choose-account flag used by the next upload task
    // and by setRequestDomain.
    OpLogUtil.mFromChooseAccount = mFromChooseAccount;
    if (state == STATE_IDLE) {
      OpLogInfo.getInstance(context).addOpLogItemToCache1(info);
      uploadOpLogCache1(context);
    } else if (STATE_UPLOADING == state) {
      OpLogInfo.getInstance(context).addOpLogItemToCache2(info);
    }
  }

  /***
   * upload cache1, choosing the host url type by whether the first item is a request exception
   * @param context
   */
  public static synchronized void uploadOpLogCache1(Context context) {
    // Only the head item is inspected, so it decides the host type for the whole batch: a request
    // exception gives 2, otherwise 3.
    OpLogItem info = (OpLogItem) OpLogInfo.getInstance(context).getOpLogCache1().peek();
    if (null == info) {
      return;
    }

    if (info.isRequestException()) {
      uploadOpLogCache1(context, 2);
    } else {
      uploadOpLogCache1(context, 3);
    }
  }

  /***
   * upload cache1 list info
   * @param context
   * @param requestHostUrlType
   */
  public static synchronized void uploadOpLogCache1(Context context, int requestHostUrlType) {
    // On these early returns the items stay in cache1 and the state stays idle, so later records
    // keep appending to cache1 and retrying the upload.
    if (!isLogLoad) {
      return;
    }
    if (!BaseUtil.networkIsAvaiable(context)) {
      return;
    }
    if (!OpLogInfo.getInstance(context).getOpLogCache1().isEmpty()) {
      // The request body is the string form of the whole OpLogInfo instance.
      OpLogRequest opLogRequest = new OpLogRequest(OpLogInfo.getInstance(context).toString());
      opLogRequest.setHostUrl(requestHostUrlType);
      setRequestDomain(opLogRequest);
      RequestAgent.get(context).addBackendTaskOplog(new RequestTask.Builder(context,
          opLogRequest, new OpLogUploadCallBack(context)).addFromChooseAccount(
          mFromChooseAccount).build());
      state = STATE_UPLOADING;
    }
  }

  /***
   * set the site id and domain of the request when the site id is valid
   * @param opLogRequest
   */
  public static void setRequestDomain(OpLogRequest opLogRequest) {
    // Only site ids 1 to 999 change the request; the default 0 leaves it untouched.
    if (mSiteId > 0 && mSiteId <= 999) {
      if (mFromChooseAccount) {
        opLogRequest.setFromChooseAccount(true);
      }
      // The domain is sent only when it is non-empty and the record did not come from choose
      // account; otherwise only the id is set.
      if (!TextUtils.isEmpty(mSiteDomain) && !mFromChooseAccount) {
        opLogRequest.setGlobalSiteId(mSiteId, mSiteDomain);
      } else {
        opLogRequest.setGlobalSiteId(mSiteId);
      }
    }
  }

  /***
   * move pending cache2 items to cache1 and upload them
   * @param context
   */
  public static synchronized void handleAfterUpload(Context context) {
    // With cache2 empty nothing is queued, and the state stays idle until the next record.
    if (!OpLogInfo.getInstance(context).getOpLogCache2().isEmpty()) {
      OpLogInfo.getInstance(context).moveCache2ToCache1();
      uploadOpLogCache1(context);
    }
  }

  public static synchronized void setState(int inState) {
    state = inState;
  }

  /**
   * Closes the upload cycle: both outcomes discard the sent batch and pass any waiting items on
   * for the next upload.
   */
  public static class OpLogUploadCallBack extends RequestCallback {

    public Context context;

    public OpLogUploadCallBack(Context context) {
      super(context);
      this.context = context;
    }

    @Override
    public void onSuccess(Bundle bundle) {
      LogX.i(TAG, "upload log success", true);
      OpLogInfo.getInstance(context).clearOpLogCache1();
      setState(STATE_IDLE);
      handleAfterUpload(context);
    }

    @Override
    public void onFail(Bundle bundle) {
      if (null == bundle) {
        LogX.e(TAG, "bundle is empty", true);
        return;
      } else {
        ErrorStatus error = bundle.getParcelable("requestError");
        if (null != error) {
          LogX.e(TAG, "ecute error:", true);
        }
      }
      setState(STATE_IDLE);
      // A failed batch is cleared like a successful one, so its items are not resent.
      OpLogInfo.getInstance(context).clearOpLogCache1();
      handleAfterUpload(context);
    }
  }
}
