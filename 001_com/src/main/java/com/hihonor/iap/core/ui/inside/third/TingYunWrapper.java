/*
 * Starts the NBSAppAgent SDK on an RxJava IO thread, using the license key and host read from the
 * local config. init first builds a TyConfig inside an Observable, and initTY then checks the
 * static isInit flag and the key, builds a visible version string, configures the agent and starts
 * it. isDebug asks the IAPContext service whether debug mode is on, and the answer picks the debug
 * or release config values and the agent's log settings. When the config read or the start fails,
 * the error is logged and isInit stays false, so a later init call runs the whole sequence again.
 */
package com.hihonor.iap.core.ui.inside.third;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.ixdario.fido.asmapi.AppContextHolder2;
import com.ixdario.fido.asmapi.ExceptionLogger;
import com.ixdario.fido.asmapi.IapUtils;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.StringBuilderUtil2;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Observable;
import com.ixdario.fido.asmapi.Initializer;
import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.core.bean.LocalConfig;
import com.hihonor.iap.core.env.EnvConfigManager;
import com.hihonor.iap.core.utils.DeviceUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.NBSAppAgent;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Starts the TingYun agent from the local config. The config is built and the agent started inside
 * an Observable chain, and errors there are only logged.
 */
@Keep
public class TingYunWrapper implements Initializer {
    private static final String TAG = "TingYunWrapper";
    /**
     * It is static, so every TingYunWrapper instance shares it, and it is set only after the agent
     * has started.
     */
    private static final AtomicBoolean isInit = new AtomicBoolean(false);
    private static final int START_OPTION = 7;
    @SuppressLint("CheckResult")
    @Override
    public void init(Context context) {
        if (context == null) {
            IapLogUtils.printlnError(TAG, "context is null");
            return;
        }
        // subscribeOn and observeOn both use the IO scheduler, so the config read and the agent
        // start both run off the caller's thread. An exception thrown by getTyConfig reaches the
        // error consumer and is only logged.
        Observable.<TyConfig>create(emitter -> {
            emitter.onNext(getTyConfig(context));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(tyConfig -> {
            this.initTY(context, tyConfig);
        }, error -> IapLogUtils.printlnError(TAG, "tyConfig null"));
    }

    private TyConfig getTyConfig(Context context) {
        LocalConfig localConfig = EnvConfigManager.getLocalConfig(context.getApplicationContext(), TAG);
        TyConfig tyConfig = new TyConfig();
        // A missing local config still yields an empty TyConfig rather than null, and initTY then
        // stops on its empty license key.
        if (localConfig == null) {
            IapLogUtils.printlnError(TAG, "getTyConfig fail, config = null ");
            return tyConfig;
        }
        // In debug, the getTy...T getters are used, and otherwise the Pro getters are; the log
        // line prints only whether a key was found.
        if (isDebug()) {
            tyConfig.host = localConfig.getTyHostT();
            tyConfig.licenseKey = localConfig.getTyLicenseKT();
            localConfig.getTyUrlSchemeT();
            IapLogUtils.printlnInfo(TAG, "tyConfig-debug succeed " + !TextUtils.isEmpty(tyConfig.licenseKey));
        } else {
            tyConfig.host = localConfig.getTyHostPro();
            tyConfig.licenseKey = localConfig.getTyLicenseKeyPro();
            localConfig.getTyUrlSchemePro();
            IapLogUtils.printlnInfo(TAG, "tyConfig-release succeed " + !TextUtils.isEmpty(tyConfig.licenseKey));
        }
        return tyConfig;
    }

    private void initTY(Context context, TyConfig tyConfig) {
        // Returning here stops a second call from configuring and starting the agent again after a
        // successful start.
        if (isInit.get()) {
            IapLogUtils.printlnInfo(TAG, "Already initialized");
            return;
        }
        if (tyConfig == null || TextUtils.isEmpty(tyConfig.licenseKey)) {
            IapLogUtils.printlnError(TAG, "tyLicenseKey empty ");
            return;
        }
        String iapVersionCode = IapUtils.getMetaData("com.hihonor.iap.core.version_code");
        String apkVersion = getApkVersion();
        // The suffix is added only when the plug-in flag is set. For example, apk "5.0" with IAP code
        // "100" gives "5.0-100", or "5.0-100-P" followed by DeviceUtil.getPVersion() when the
        // suffix applies.
        String UDID = AppContextHolder2.getInstance().getFlag().booleanValue() ? "-P" + DeviceUtil.getPVersion() : "";
        try {
            String tyVisibleVersion = apkVersion + "-" + iapVersionCode + UDID;
            IapLogUtils.printlnInfo(TAG,"IAP-TY start tyVisibleVersion: " + tyVisibleVersion);
            // The key, visible version, host and START_OPTION go onto the builder first, the
            // plug-in and log-level settings are applied before start(context), and log enabling
            // and upload come after it.
            NBSAppAgent nbsAppAgent = NBSAppAgent.setLicenseKey(tyConfig.licenseKey)
                    .setVersionName(tyVisibleVersion)
                    .setInitHost(tyConfig.host)
                    .setStartOption(START_OPTION);
            // withOnlyMainProcEnabled用于控制是否只在主进程单进行插码，其他子进程不插码
            nbsAppAgent.withOnlyMainProcEnabled(false);
            checkAndSetEnablePluginApk(nbsAppAgent);
            setTyLogLv();
            nbsAppAgent.start(context);
            NBSAppAgent.setLogEnable(isDebug());
            uploadData(true);
            // The flag is set only when every step above ran without throwing, and an exception
            // skips it and goes to ExceptionLogger.
            isInit.set(true);
            IapLogUtils.printlnInfo(TAG, "IAP-TY init end");
        } catch (Exception e) {
            ExceptionLogger.logError(e, StringBuilderUtil2.newStringBuilder("IAP-TY error："), TAG);
        }
    }

    private void checkAndSetEnablePluginApk(NBSAppAgent builderNbsAppAgent){
        IapLogUtils.printlnInfo(TAG, "set-enablePluginApk: " + AppContextHolder2.getInstance().getFlag());
        // Catching Throwable rather than Exception also catches Errors such as NoSuchMethodError,
        // which initTY's catch of Exception would let through.
        try {
            if(AppContextHolder2.getInstance().getFlag()){
                builderNbsAppAgent.enablePluginApk(true);
            }
        }catch (Throwable e){
            IapLogUtils.printlnError(TAG,"not fond method: enablePluginApk");
        }
    }

    /**
     * Reads the versionName of the app's own package through the holder's context. A
     * NameNotFoundException leaves the empty string, so with IAP code "100" and no suffix the
     * visible version becomes "-100".
     */
    private static String getApkVersion() {
        Context context = AppContextHolder2.getInstance().getContext();
        PackageManager pm = context.getPackageManager();
        PackageInfo info;
        String versionName = "";
        try {
            info = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            IapLogUtils.printlnError(TAG,"getPackageInfo-err: " + e.getMessage());
        }
        return versionName;
    }

    private boolean isDebug() {
        boolean isDebug = false;
        try {
            // If the lookup returns null, the next line throws a NullPointerException, which the
            // catch below logs before falling back to release mode.
            IAPContext iapContext = ServiceLocator.getDefault().get(IAPContext.class);
            isDebug = iapContext.isDebug();
        } catch (Exception e) {
            IapLogUtils.printlnInfo(TAG,"isDebug: " + e.getMessage());
        }
        return isDebug;
    }

    private void setTyLogLv() {
        boolean debug = isDebug();
        if (debug) {
            // LOG_LEVEL_FLAG is a static field on the agent, so this affects it globally, while
            // release mode leaves the agent's own value.
            NBSAppAgent.LOG_LEVEL_FLAG = 31;
        }
    }

    /**
     * initTY always passes true, so only the enableUpload branch runs from this class.
     */
    private static void uploadData(boolean toggle) {
        if (!toggle) {
            NBSAppAgent.disableUpload();
        } else {
            NBSAppAgent.enableUpload();
        }
    }

    /**
     * Holds the config that the IO read passes to initTY, and both fields stay null when no local
     * config exists.
     */
    public static final class TyConfig {
        public String licenseKey; // 听云 appId
        public String host; // 听云 域名地址
    }
}
