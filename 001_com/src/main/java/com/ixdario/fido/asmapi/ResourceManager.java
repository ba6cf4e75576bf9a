/*
 * Throttles downloads of a named resource. fetchIfStale uses a stored timestamp to decide whether
 * to run GetResourceCase on the shared thread-pool scheduler. A successful, non-empty result
 * stores the fetch time under the key and the content under the key plus "_CONTENT" in
 * AccountInfoPreferences. getResourceContent reads that content back and returns "" until a fetch
 * has succeeded. The shared instance comes from the nested Holder.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.RealNameVerify.GetResourceCase;

public class ResourceManager {

    public interface ResourceCallback {
    }

    public ResourceManager() {
    }

    /**
     * getInstance
     *
     * @return singleton ResourceManager instance
     */
    public static ResourceManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * Fetches the resource if it was never stored or was stored at least timeInterval ago.
     *
     * @param context Context
     * @param key key
     * @param updateMode update mode, must not be 0
     * @param timeInterval minimum interval in milliseconds between two fetches
     * @param resourceCallback ResourceCallback
     */
    public void fetchIfStale(Context context, String key, int updateMode, long timeInterval,
        ResourceCallback resourceCallback) {
        if (context == null || TextUtils.isEmpty(key) || updateMode == 0) {
            LogX.i("GetResourceManager", "illegal parameter", true);
            return;
        }

        long originLastTime = AccountInfoPreferences.getInstance(context).getLong(key, 0l);
        LogX.i("GetResourceManager", "lastTime : " + originLastTime, true);
        LogX.i("GetResourceManager", "interval : " + timeInterval, true);
        // A stored time of 0 means no fetch has succeeded yet, so the fetch runs without checking
        // the interval.
        if (originLastTime == 0) {
            fetchResource(context, key, updateMode, resourceCallback);
            return;
        }

        long nowtime = System.currentTimeMillis();
        // Taking the absolute difference means a stored time later than the current clock still
        // gives a positive gap. For example, stored 1,000,000, now 1,030,000 and interval 60,000
        // give a gap of 30,000, so nothing is fetched.
        long lasttime = Math.abs(nowtime - originLastTime);
        if (lasttime < timeInterval) {
            return;
        }

        fetchResource(context, key, updateMode, resourceCallback);
    }

    /**
     * Each call builds its own UseCaseHandler. The timestamp is written only on success with
     * non-empty content. A failed or empty result therefore leaves the key stale, and the next
     * fetchIfStale call retries.
     */
    public final void fetchResource(final Context context, final String key, int updateMode,
        final ResourceCallback resourceCallback) {
        GetResourceCase.RequestValues requestValues =
            new GetResourceCase.RequestValues(key, updateMode);
        UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        useCaseHandler.execute(new GetResourceCase(), requestValues, new UseCase.UseCaseCallback() {

            @Override
            public void onSuccess(Bundle resultBundle) {
                LogX.i("GetResourceManager", "onSuccess.", true);
                if (resultBundle == null) {
                    return;
                }

                String resourceContent = resultBundle.getString("ResourceContent");
                if (TextUtils.isEmpty(resourceContent)) {
                    LogX.i("GetResourceManager", "resourceContent is empty.", true);
                    return;
                }

                AccountInfoPreferences.getInstance(context).saveLong(key, System.currentTimeMillis());

                AccountInfoPreferences.getInstance(context)
                    .saveString(key + "_CONTENT", resourceContent);
            }
            @Override
            public void onError(Bundle resultBundle) {
                // Errors are only logged; the stored time and content stay unchanged.
                LogX.i("GetResourceManager", "onError.", true);

            }
        });
    }

    public String getResourceContent(Context context, String key) {
           return AccountInfoPreferences.getInstance(context).getString(key + "_CONTENT", "");
    }

    /**
     * The instance is created when Holder is first initialised, which the JVM performs exactly
     * once on Holder's first use.
     */
    public static final class Holder {
        public static final ResourceManager instance = new ResourceManager();

        public static ResourceManager getInstance() {
            return instance;
        }
    }
}
