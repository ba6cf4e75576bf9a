/*
 * Caches a public key string fetched as a server resource, with one copy in an in-memory Bundle
 * and one in account preferences, both under the same key name. Reads try memory first and then
 * preferences, and a preferences hit refreshes memory. Writes and removals change preferences
 * under the lock and then memory. getPublicKeyFromServer asks the server only when no local key
 * exists and runs the request as a thread-pool use case; GetResourceCallback stores the answer and
 * tells the caller whether a key is now present. Each request and outcome is reported to analytics
 * with one transaction id per instance.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.usecase.RealNameVerify.GetResourceCase;

/**
 * Keeps the account public key in memory and in shared preferences.
 */
public class PublicKeyUtils {

    /**
     * singleton
     */
    public static PublicKeyUtils instance;

    /**
     * state lock
     */
    public final Object lock = new Object();

    /**
     * Used for preferences access, the global site id and creating the transaction id.
     */
    public Context context;

    /**
     * analytics event id
     */
    private static final int ANALYTICS_EVENT_PUBLIC_KEY = 907114866;

    /**
     * transaction id attached to analytics reports
     */
    public String transId = "";

    /**
     * key
     */
    private static final String KEY = "public-key";

    /**
     * in-memory copy of the public key
     */
    public Bundle memoryBundle = new Bundle();



    private static final String TAG = "HnIDPublicKeyUtils";

    /**
     * constructor
     *
     * @param context context
     */
    public PublicKeyUtils(Context context) {
        // Loading from preferences at construction fills memoryBundle, so the first getPublicKey
        // can be answered from memory.
        this.context = context;
        readPublicKeyFromSp();
    }

    /**
     * getInstance
     *
     * @param context context
     * @return PublicKeyUtils
     */
    public static PublicKeyUtils getInstance(Context context) {
        // Locking on the class means only one instance is built. The context of the first call is
        // kept, and contexts passed later are ignored.
        synchronized (PublicKeyUtils.class) {
            if (instance == null) {
                instance = new PublicKeyUtils(context);
            }
            return instance;
        }
    }

    public final boolean hasPublicKey(Bundle bundle) {
        // A bundle counts only if it holds a non-empty string under the key, so a null bundle, a
        // missing entry or an empty string all give false.
        return bundle != null && bundle.containsKey(KEY) && !TextUtils.isEmpty(bundle.getString(KEY));
    }

    /**
     * Returns the key from memory, else from preferences, else an empty string; it never returns
     * null because each returned string has passed the emptiness check.
     */
    public String getPublicKey() {
        LogX.i(TAG, "enter getPublicKey.", true);
        if (hasPublicKey(memoryBundle)) {
            LogX.i(TAG, "get public key from mem.", true);
            return memoryBundle.getString(KEY);
        } else {
            Bundle tmpBundle = readPublicKeyFromSp();
            if (hasPublicKey(tmpBundle)) {
                LogX.i(TAG, "get public key from sp.", true);
                return tmpBundle.getString(KEY);
            } else {
                LogX.e(TAG, "There is no valid key or value.", true);
                return "";
            }
        }
    }

    public void fetchPublicKey() {
        // Same as a server request with no callback: the key is only fetched and stored.
        getPublicKeyFromServer(null);
    }

    public void getPublicKeyFromServer(final RequestCallback requestCallback) {
        LogX.i(TAG, "enter getPublicKeyFromServer", true);
        // With a local key this completes at once with an empty bundle, with no server call and no
        // analytics report.
        if (hasLocalPublicKey()) {
            LogX.i(TAG, "there is publicKey in local.", true);
            if (requestCallback != null) {
                LogX.i(TAG, "onSuccess callback.", true);
                requestCallback.onSuccess(new Bundle());
            }
        } else {
            LogX.i(TAG, "there is no publicKey in local, request server.", true);
            // Asks for the resource named upLogin503 at the device's global site id. The result
            // arrives later on GetResourceCallback, not in this method.
            int siteId = BaseUtil.getGlobalSiteId(this.context);
            GetResourceCallback getResourceCallback = new GetResourceCallback(requestCallback);
            GetResourceCase getResourceCase = new GetResourceCase();
            GetResourceCase.RequestValues requestValues
                    = new GetResourceCase.RequestValues("upLogin503", siteId);
            new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
                    .execute(getResourceCase, requestValues, getResourceCallback);
            // Reported with result 0 as soon as the request is sent, before any answer.
            reportAnalytics(0, "request getResource for public key. ");
        }
    }

    /**
     * class for callback
     */
    public class GetResourceCallback implements UseCase.UseCaseCallback {

        /**
         * callback
         */
        public RequestCallback callback;

        /**
         * constructor
         *
         * @param requestCallback callback
         */
        public GetResourceCallback(RequestCallback requestCallback) {
            this.callback = requestCallback;
        }

        @Override
        public void onError(Bundle bundle) {
            LogX.i(TAG, "onError.", true);
            // -1 stays the reported result when the bundle or its requestError entry is missing.
            int errorCode = -1;
            if (bundle != null) {
                ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
                if (errorStatus != null) {
                    errorCode = errorStatus.getErrorCode();
                }
            }
            PublicKeyUtils.this.reportAnalytics(errorCode, "request getResource for public key is fail. ");
            if (callback != null) {
                LogX.i(TAG, "onError callback.", true);
                // The caller receives the raw error bundle, which may be null.
                callback.onFail(bundle);
            }
        }

        /**
         * The answer's resource content is the key, kept for the next logins. The callback succeeds
         * only if a key is found locally afterwards (an answer without content leaves none).
         */
        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "onSuccess.", true);
            PublicKeyUtils.this.reportAnalytics(0, "request getResource for public key is success. ");
            if (bundle != null) {
                savePublicKey(bundle.getString("ResourceContent"));
            }
            if (callback != null) {
                LogX.i(TAG, "onSuccess callback.", true);
                if (hasLocalPublicKey()) {
                    LogX.i(TAG, "there is publicKey in local after request server.", true);
                    callback.onSuccess(bundle);
                } else {
                    LogX.i(TAG, "there is no publicKey in local after request server.", true);
                    callback.onFail(bundle);
                }
            }
        }
    }

    /**
     * Goes through the singleton rather than this object, so it reads the singleton's cache, via
     * getPublicKey from memory or preferences.
     */
    public Boolean hasLocalPublicKey() {
        PublicKeyUtils publicKeyUtils = PublicKeyUtils.getInstance(context);
        String publicKey = publicKeyUtils.getPublicKey();
        if (TextUtils.isEmpty(publicKey)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * saveOrUpdate publicKey
     *
     * @param publicKey publicKey
     */
    public void savePublicKey(String publicKey) {
        LogX.i(TAG, "enter insertOrUpdatePublicKey.", true);
        // Null or empty keys are logged and dropped, and any stored key stays. Otherwise the key
        // is trimmed first, so a key of only spaces passes here, trims to "" and is then rejected
        // by savePublicKeyToSp.
        if (TextUtils.isEmpty(publicKey)) {
            LogX.e(TAG, "public key is empty", true);
        } else {
            Bundle tmpBundle = new Bundle();
            tmpBundle.putString(KEY, publicKey.trim());
            savePublicKeyToSp(tmpBundle);
        }
    }

    public final void savePublicKeyToSp(Bundle tmpBundle) {
        LogX.i(TAG, "enter insertOrUpdatePublicKeyBundleToSP.", true);
        if (hasPublicKey(tmpBundle)) {
            LogX.i(TAG, "save to sp.", true);
            String publicKey = tmpBundle.getString(KEY, "");
            // The lock covers only the preference write; memory is updated afterwards, so
            // preferences hold the new key first.
            synchronized (lock) {
                AccountInfoPreferences.getInstance(context).saveString(KEY, publicKey);
            }
            LogX.i(TAG, "update status to mem.", true);
            // memoryBundle is a public field and may have been set to null, so it is rebuilt
            // before use.
            if (memoryBundle == null) {
                memoryBundle = new Bundle();
            }
            memoryBundle.putString(KEY, publicKey);
        } else {
            LogX.e(TAG, "There is no valid key or value.", true);
        }
    }

    public final Bundle readPublicKeyFromSp() {
        LogX.i(TAG, "enter readPublicKeyBundleFromSP.", true);
        Bundle tmpBundle = new Bundle();
        // A missing preference gives the empty default. The returned bundle is then empty, and
        // memory is left as it was.
        String publicKey = AccountInfoPreferences.getInstance(context).getString(KEY, "");
        if (TextUtils.isEmpty(publicKey)) {
            LogX.e(TAG, "There is no valid key or value.", true);
        } else {
            LogX.i(TAG, "read from sp.", true);
            tmpBundle.putString(KEY, publicKey);
            LogX.i(TAG, "update status to mem.", true);
            if (memoryBundle == null) {
                memoryBundle = new Bundle();
            }
            memoryBundle.putString(KEY, publicKey);
        }
        return tmpBundle;
    }

    /**
     * remove publicKey
     */
    public void removePublicKey() {
        LogX.i(TAG, "enter removePublicKey.", true);
        removePublicKeyFromSp();
    }

    public final void removePublicKeyFromSp() {
        LogX.i(TAG, "enter removePublicKeyBundleFromSP.", true);
        LogX.i(TAG, "remove from sp.", true);
        // Deletes the preference under the lock and then drops the memory entry, so later reads
        // return an empty string until a key is saved again.
        synchronized (lock) {
            AccountInfoPreferences.getInstance(context).deleteKey(KEY);
        }
        LogX.i(TAG, "update status to mem.", true);
        if (memoryBundle != null) {
            memoryBundle.remove(KEY);
        }
    }

    /**
     * report request analytics
     *
     * @param result result
     * @param msg    msg
     */
    public final void reportAnalytics(int result, String msg) {
        // The transaction id is created on the first report and reused for every later report of
        // this instance, which ties a request to its outcome.
        if (TextUtils.isEmpty(transId)) {
            transId = BaseUtil.createNewTransID(context);
        }
        HiAnalyticsUtil.getInstance().report(ANALYTICS_EVENT_PUBLIC_KEY, result, msg +
                "TransID:" + transId, HnAccountConstants.HNID_APPID);
    }
}
