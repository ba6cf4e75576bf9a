/*
 * Keeps the settings ID text resource cached on disk and applies it. startBackgroundSync starts a
 * global site download and a background check. If no save time is recorded, or the saved copy is
 * too old, the check fetches the resource through GetSettingIDTextInfoCase; otherwise it reads the
 * local file. A fetched reply is encrypted and written to setting_id_text.json in the app files
 * directory, and the save time is recorded only when that write succeeds. The content is then
 * parsed and handed to the four apply methods, and loadFromLocal decrypts the same file and
 * follows the same parse path.
 */
package com.hihonor.hnid20.login.setting.text;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.DateUtil;
import com.ixdario.fido.asmapi.HnIdEncrypter;
import com.ixdario.fido.asmapi.IntentLog;
import com.ixdario.fido.asmapi.ServiceCache;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.FileUtil;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.JsonUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.login.setting.text.SettingIdTextBean.PrimaryText;
import com.hihonor.hnid20.login.setting.text.SettingIdTextBean.SecondaryText;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.IOException;

public class SettingTextManager {
    public Context context;
    /**
     * Shared instance created by the first getInstance call. Later calls return it and ignore
     * their context argument.
     */
    public static SettingTextManager instance;
    public static SettingTextManager getInstance(Context context) {
        if (instance == null) {
            instance = new SettingTextManager(context);
        }
        return instance;
    }
    public SettingTextManager(Context context) {
        // Keeps the application context rather than the one passed in, so the long-lived shared
        // instance does not hold on to an activity.
        this.context = context.getApplicationContext();
    }
    public void startBackgroundSync() {
        GlobalDownloadUtil.downloadGlobalCountrySiteBackground(ApplicationContext.getInstance().getContext(), null);
        // The check runs on its own new thread, so file reading and request setup stay off the
        // calling thread.
        new Thread(new SettingTextManager.UpdateCheckTask()).start();
    }
    @NBSInstrumented
    public class UpdateCheckTask implements Runnable {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            long lastTime = ServiceCache.getInstance().getLastTimestamp();
            // Zero is treated as no recorded save, so the server is asked directly. recordSaveTime
            // only sets a value after a successful write.
            if (lastTime == 0L) {
                fetchFromServer();
            } else {
                // refresh from the server once the cached copy is older than the allowed interval
                if (DateUtil.isIntervalExceeded(lastTime, System.currentTimeMillis(), 3)) {
                    fetchFromServer();
                } else {
                    loadFromLocal();
                }
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
    public final void fetchFromServer() {
        LogX.i("GetSettingIDTextInfo", "getSettingTextInfoFromServer", true);
        GetSettingIDTextInfoCase.RequestValues requestValues = new GetSettingIDTextInfoCase.RequestValues("Settings.ID.Text");
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetSettingIDTextInfoCase(), requestValues, new UseCase.UseCaseCallback() {
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }
            public void onSuccess(Bundle bundle) {
                IntentLog.log("GetSettingIDTextInfo", "----sucessful------");
                if (bundle != null) {
                    // The reply is saved before it is applied, so the file and save time are
                    // updated even if parsing later fails. Parse errors are caught inside
                    // parseBean in any case.
                    String resourceContent = bundle.getString("ResourceContent");
                    LogX.i("GetSettingIDTextInfo", "GetResourceRequestCallback   resourceContent --" + resourceContent, false);
                    saveJsonToFile(resourceContent);
                    applyJson(resourceContent);
                }
            }
            // A failed fetch leaves the old file and save time in place, so the next check sees
            // the same age and can try again.
            public void onError(Bundle bundle) {
                IntentLog.log("GetSettingIDTextInfo", "----failed------");
            }
        });
    }
    /**
     * Reads the cached file on a new thread without any server check. Any Throwable is logged, so
     * a bad file cannot crash that thread.
     */
    public void loadCachedAsync() {
        new Thread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                try {
                    loadFromLocal();
                } catch (Throwable e) {
                    LogX.i("GetSettingIDTextInfo", "initSettingIDTextFromLocalOnly error：" + e, true);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }).start();
    }

    public final void loadFromLocal() {
        IntentLog.log("GetSettingIDTextInfo", "loadSettingTextInfoFromLocal");
        String encryptedJson = null;
        try {
            // Both getting the canonical path and reading the file can throw IOException. Either
            // failure leaves encryptedJson null, which ends in the empty branch below.
            String canonicalPath = this.context.getFilesDir().getCanonicalPath();
            encryptedJson = FileUtil.readFile(canonicalPath + "/setting_id_text.json");
        } catch (IOException unused) {
            LogX.e("GetSettingIDTextInfo", "MyRunable IOException ", true);
        }
        if (TextUtils.isEmpty(encryptedJson)) {
            LogX.e("GetSettingIDTextInfo", "MyRunable path is null", true);
        } else {
            // The file holds encrypted text written by saveJsonToFile, so it must be decrypted
            // with the same default encrypter before parsing. An empty result is skipped.
            String json = HnIdEncrypter.decryptDefault(this.context, encryptedJson);
            if (!TextUtils.isEmpty(json)) {
                applyJson(json);
            }
        }
    }

    /**
     * Returns null for empty input or for any exception during JSON conversion, so callers only
     * need a null check.
     */
    public static SettingIdTextBean parseBean(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                return JsonUtil.jsonToBean(json, SettingIdTextBean.class);
            } catch (Exception e) {
                LogX.i("GetSettingIDTextInfo", "getSettingIDTextBean error：" + e, true);
            }
        }
        return null;
    }

    /**
     * Static, so it works without an instance. It does nothing when parsing yields null. Both
     * primary appliers get the same primary part, and both secondary appliers get the same
     * secondary part.
     */
    public static void applyJson(String json) {
        SettingIdTextBean parseBean = parseBean(json);
        if (parseBean != null) {
            PrimaryText primaryText = parseBean.getPrimaryText();
            applyPrimaryHeader(primaryText);
            applyPrimaryFooter(primaryText);
            SecondaryText secondaryText = parseBean.getSecondaryText();
            applySecondaryHeader(secondaryText);
            applySecondaryFooter(secondaryText);
        }
    }

    public final void recordSaveTime() {
        // The timestamp stored here is the lastTime that UpdateCheckTask reads to choose between
        // fetching and loading.
        long now = DateUtil.getCurrentTime();
        ServiceCache.getInstance().setLastTimestamp(now);
    }

    public final void saveJsonToFile(String resourceContent) {
        // Encrypts before writing, to match the decrypt in loadFromLocal. The file is written as
        // the UTF-8 bytes of the encrypted text.
        String encryptDefault = HnIdEncrypter.encryptDefault(this.context, resourceContent);
        boolean isSaveSuc = false;
        try {
            String filesDir = this.context.getFilesDir().getCanonicalPath();
            isSaveSuc = FileUtil.writeFile(filesDir + "/", "setting_id_text.json", BaseUtil.getUTF8Bytes(encryptDefault));
        } catch (IOException unused) {
            LogX.e("GetSettingIDTextInfo", "saveJsonToLocale IOException ", true);
        }
        // The save time advances only after a successful write, so a later check is not led into
        // loading a file that was never written.
        if (isSaveSuc) {
            recordSaveTime();
        }
    }
    public static void applyPrimaryHeader(SettingIdTextBean.PrimaryText primaryText) {
    }
    public static void applyPrimaryFooter(SettingIdTextBean.PrimaryText primaryText) {
    }
    public static void applySecondaryHeader(SettingIdTextBean.SecondaryText secondaryText) {
    }
    public static void applySecondaryFooter(SettingIdTextBean.SecondaryText secondaryText) {
    }
}
