/*
 * Keeps one public key string both in a Bundle in memory and in account preferences under
 * "public-key", and fetches it from the server when neither copy holds one. Reads try the memory
 * bundle first and fall back to preferences, and a preference read also refills memory. Writes and
 * deletes change preferences first and then memory, so the two copies stay in step. A server fetch
 * runs GetResourceCase through a thread-pool scheduler and reports to analytics. Its callback
 * decides success by checking again for a local key. Callers share the instance returned by
 * getInstance.
 */
package com.huawei.hwid20.util;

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

public class HwIDPublicKeyUtils {
    private static final String TAG = "HwIDPublicKeyUtils";

    /**
     * Created by the first getInstance call and then kept; later calls reuse it whatever context
     * they pass.
     */
    private static HwIDPublicKeyUtils instance = null;

    private Context mContext;

    /**
     * Held only around the preference save and delete calls, so those two writes do not
     * interleave.
     */
    private final Object lock = new Object();

    /**
     * Transaction id attached to every analytics report from this instance; it stays empty until
     * the first report creates it.
     */
    private String mTransID = "";

    /**
     * Memory copy of the key. An empty bundle only means nothing is cached yet, not that
     * preferences hold no key.
     */
    private Bundle publicKeyBundle = new Bundle();

    public HwIDPublicKeyUtils(Context context) {
        this.mContext = context;
        // Warms the memory copy, so a key stored earlier is served without another preference
        // read.
        readPublicKeyBundleFromSP();
    }

    /**
     * True only when the bundle is non-null and holds a non-empty "public-key" string; a key whose
     * value is null or "" counts as absent.
     */
    private boolean canGetPublicKeyFromBundle(Bundle bundle) {
        return (bundle != null) && bundle.containsKey("public-key")
                && !TextUtils.isEmpty(bundle.getString("public-key"));
    }

    public String getPublicKey() {
        LogX.i(TAG, "enter getPublicKey.", true);
        // get from mem
        if (canGetPublicKeyFromBundle(publicKeyBundle)) {
            LogX.i(TAG, "get public key from mem.", true);
            return publicKeyBundle.getString("public-key");
        }

        // get from sp
        Bundle bundle = readPublicKeyBundleFromSP();
        // On a memory miss, the preference read has already refilled memory when a key was found,
        // so the next call returns from the first branch.
        if (!canGetPublicKeyFromBundle(bundle)) {
            LogX.e(TAG, "There is no valid key or value.", true);
            // An empty string, never null, signals that there is no key; hasPublicKeyFromLocal
            // relies on that.
            return "";
        }
        LogX.i(TAG, "get public key from sp.", true);
        return bundle.getString("public-key");
    }

    public void removePublicKey() {
        LogX.i(TAG, "enter removePublicKey.", true);
        // Removes the key from both preferences and memory; afterwards getPublicKey returns ""
        // until a key is stored again.
        removePublicKeyBundleFromSP();
    }

    public void insertOrUpdatePublicKey(String publicKey) {
        LogX.i(TAG, "enter insertOrUpdatePublicKey.", true);
        // Null or empty keys are ignored, so an existing key is never overwritten with nothing.
        if (TextUtils.isEmpty(publicKey)) {
            LogX.e(TAG, "public key is empty", true);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("public-key", publicKey);
        insertOrUpdatePublicKeyBundleToSP(bundle);
    }

    /**
     * read publicKey status from sp
     * and save it to mem and return it
     *
     * @return bundle holding the public key, empty if there is none
     */
    private Bundle readPublicKeyBundleFromSP() {
        LogX.i(TAG, "enter readPublicKeyBundleFromSP.", true);
        Bundle bundle = new Bundle();
        // A missing key reads as "", which takes the early return and leaves the memory copy
        // untouched.
        String publicKey = AccountInfoPreferences.getInstance(mContext).getString("public-key", "");
        if (TextUtils.isEmpty(publicKey)) {
            LogX.e(TAG, "There is no valid key or value.", true);
            return bundle;
        }

        LogX.i(TAG, "read from sp.", true);
        bundle.putString("public-key", publicKey);

        LogX.i(TAG, "update status to mem.", true);
        // Recreates the memory bundle if it is null before mirroring the stored key into it.
        if (publicKeyBundle == null) {
            publicKeyBundle = new Bundle();
        }
        publicKeyBundle.putString("public-key", publicKey);

        // Returns a fresh bundle rather than the memory one, so callers cannot change the cache
        // through it.
        return bundle;
    }

    /**
     * save publicKey status to sp
     * and update it to mem
     *
     * @param bundle bundle holding the public key
     */
    private void insertOrUpdatePublicKeyBundleToSP(Bundle bundle) {
        LogX.i(TAG, "enter insertOrUpdatePublicKeyBundleToSP.", true);
        // Rejects a bundle without a usable key, so preferences are never written with an empty
        // value.
        if (!canGetPublicKeyFromBundle(bundle)) {
            LogX.e(TAG, "There is no valid key or value.", true);
            return;
        }

        LogX.i(TAG, "save to sp.", true);
        String publicKey = bundle.getString("public-key", "");
        synchronized (lock) {
            AccountInfoPreferences.getInstance(mContext).saveString("public-key", publicKey);
        }

        LogX.i(TAG, "update status to mem.", true);
        if (publicKeyBundle == null) {
            publicKeyBundle = new Bundle();
        }
        publicKeyBundle.putString("public-key", publicKey);
    }

    /**
     * delete the sp
     * and update it to mem
     */
    private void removePublicKeyBundleFromSP() {
        LogX.i(TAG, "enter removePublicKeyBundleFromSP.", true);
        LogX.i(TAG, "remove from sp.", true);
        synchronized (lock) {
            AccountInfoPreferences.getInstance(mContext).deleteKey("public-key");
        }

        LogX.i(TAG, "update status to mem.", true);
        if (publicKeyBundle != null) {
            publicKeyBundle.remove("public-key");
        }
    }

    /**
     * Synchronizing on the class makes the null check and the creation one step, so concurrent
     * first calls get one instance.
     */
    public static HwIDPublicKeyUtils getInstance(Context context) {
        synchronized (HwIDPublicKeyUtils.class) {
            if (instance == null) {
                instance = new HwIDPublicKeyUtils(context);
            }
            return instance;
        }
    }

    /**
     * whether there is PublicKey
     *
     * @return false  there is no PublicKey
     * true  there is PublicKey
     */
    public Boolean hasPublicKeyFromLocal() {

        // Asks the shared instance rather than this one, so an object built with the public
        // constructor still reports the singleton's key.
        return !TextUtils.isEmpty(getInstance(mContext).getPublicKey());
    }

    /**
     * start to get PublicKey from server without callback
     */
    public void getPublicKeyFromServer() {
        getPublicKeyFromServer(null);
    }

    /**
     * start to get PublicKey from server
     *
     * @param callback
     */
    public void getPublicKeyFromServer(RequestCallback callback) {
        LogX.i(TAG, "enter getPublicKeyFromServer", true);
        // check whether the PublicKey exists in local
        if (hasPublicKeyFromLocal()) {
            LogX.i(TAG, "there is publicKey in local.", true);
            if (callback != null) {
                LogX.i(TAG, "onSuccess callback.", true);
                callback.onSuccess(new Bundle());
            }
        } else {
            LogX.i(TAG, "there is no publicKey in local, request server.", true);
            // The request pairs the device context's global site id with a fixed resource name.
            int globalSiteId = BaseUtil.getGlobalSiteId(mContext);
            GetResourceCase.RequestValues requestValues = new GetResourceCase.RequestValues("upLogin503", globalSiteId);
            // The outcome goes to GetResourcePublicKeyCallBack, which wraps the caller's optional
            // callback.
            new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetResourceCase(), requestValues,
                    new GetResourcePublicKeyCallBack(callback));
            // Reported right after the request is submitted, with result code 0, before any answer
            // arrives.
            reportForGetPublicKey(0, "request getResource for public key. ");
        }
    }

    private void reportForGetPublicKey(int resultCode, String errorDesc) {
        // The id is created once and then reused, so the request report and its success or failure
        // report carry the same TransID.
        if (TextUtils.isEmpty(mTransID)) {
            mTransID = BaseUtil.createNewTransID(mContext);
        }
        // Description and TransID are joined into one text, e.g. "request getResource for public
        // key. TransID:" followed by the id.
        HiAnalyticsUtil.getInstance().report(907114866,
                resultCode, errorDesc + "TransID:" + mTransID, HnAccountConstants.HNID_APPID);
    }

    /**
     * Adapts the use-case outcome to the optional RequestCallback; with a null callback only the
     * analytics report is made.
     */
    private class GetResourcePublicKeyCallBack implements UseCase.UseCaseCallback {
        private RequestCallback callback;

        public GetResourcePublicKeyCallBack(RequestCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "onSuccess.", true);
            reportForGetPublicKey(0, "request getResource for public key is success. ");
            if (callback != null) {
                LogX.i(TAG, "onSuccess callback.", true);
                // A successful request alone is not enough: the caller gets onSuccess only if a
                // key can now be read locally, and otherwise gets onFail with the same bundle.
                if (hasPublicKeyFromLocal()) {
                    LogX.i(TAG, "there is publicKey in local after request server.", true);
                    callback.onSuccess(bundle);
                } else {
                    LogX.i(TAG, "there is no publicKey in local after request server.", true);
                    callback.onFail(bundle);
                }
            }
        }

        @Override
        public void onError(Bundle bundle) {
            LogX.i(TAG, "onError.", true);

            // -1 stands for an unknown error when the bundle or its "requestError" entry is
            // missing.
            int errorCode = -1;
            ErrorStatus errorStatus;
            if (null != bundle && null != (errorStatus = bundle.getParcelable("requestError"))) {
                errorCode = errorStatus.getErrorCode();
            }
            reportForGetPublicKey(errorCode, "request getResource for public key is fail. ");
            if (callback != null) {
                LogX.i(TAG, "onError callback.", true);
                // The caller receives the original error bundle, which may be null.
                callback.onFail(bundle);
            }
        }
    }
}
