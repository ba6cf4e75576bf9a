/*
 * Loads two kinds of configuration. A LocalConfig is parsed from a bundled assets JSON file and
 * cached for the process. An EnvConfig is kept as JSON in MMKV. Reading the EnvConfig always
 * returns an object and, in debug mode, fills an empty environment with a default chosen from the
 * logged-in account. Every write replaces the stored JSON and deletes the huksTokenKey entry.
 */
package com.hihonor.iap.core.env;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.AppContextHolder2;
import com.ixdario.fido.asmapi.LoginService;
import com.ixdario.fido.asmapi.MmkvStore;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.core.bean.LocalConfig;
import com.hihonor.iap.core.utils.FileUtil;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public class EnvConfigManager {
    private static final String TAG = "EnvConfigManager";
    private static final String IAP_ENV_CONFIG_KEY = "iap_env_config_key";
    private static final String KEY_HUKS_TOKEN = "huksTokenKey";
    public static final Gson gson = new GsonBuilder().create();

    /**
     * Volatile so that the unlocked first check in getLocalConfig sees a fully published value.
     */
    public static volatile LocalConfig cachedLocalConfig;

    public static LocalConfig getLocalConfig(Context context, String cla) {
        if (context == null) {
            context = AppContextHolder2.getInstance().getContext();
        }
        // 缓存的本地配置
        if (cachedLocalConfig != null) {
            return cachedLocalConfig;
        }
        // The second check inside the lock means racing first callers parse the asset only once. A
        // failed parse is retried once, and a null result leaves the cache empty, so a later call
        // tries again.
        synchronized (EnvConfigManager.class) {
            if (cachedLocalConfig != null) {
                return cachedLocalConfig;
            }

            cachedLocalConfig = loadLocalConfig(context, cla);
            if (cachedLocalConfig == null) {
                IapLogUtils.printlnError(TAG, cla + ", readLocalConfig-One error, localConfig == null");

                // 兜底查一次
                cachedLocalConfig = loadLocalConfig(context, cla);
            }
            if (cachedLocalConfig == null) {
                IapLogUtils.printlnError(TAG, cla + ", readLocalConfig-Two error, localConfig == null");
                return null;
            }

            return cachedLocalConfig;
        }
    }

    public static LocalConfig loadLocalConfig(Context context, String cla) {
        String json = FileUtil.readStringFromAssets(
                context == null ? AppContextHolder2.getInstance().getContext() : context, "aip_config.json");
        // The cla argument only labels log lines; the error log notes whether the asset text was
        // empty.
        LocalConfig localConfig = JsonUtil.parse(json, LocalConfig.class);
        if (localConfig == null) {
            IapLogUtils.printlnError(TAG, cla + ", LocalConfig parse error, config is null ?: " + TextUtils.isEmpty(json));
        }
        return localConfig;
    }

    /**
     * 获取当前环境配置
     *
     * @return EnvConfig 环境配置
     */
    @NonNull
    public static EnvConfig getEnvConfig() {
        // A missing key yields "{}", which Gson turns into an EnvConfig with its declared
        // defaults; malformed JSON is logged and also ends in defaults.
        String itemString = MmkvStore.getStringOrDefault(IAP_ENV_CONFIG_KEY, "{}");
        EnvConfig config = null;
        try {
            config = gson.fromJson(itemString, EnvConfig.class);
        } catch (JsonSyntaxException exception) {
            IapLogUtils.printlnError(TAG, "JsonSyntaxException: " + exception.getMessage());
        }
        // Gson returns null for empty input, so a blank config is built instead.
        if (config == null) {
            config = new EnvConfig();
        }

        // 自动加载并判断默认环境参数
        checkNeedSetDefaultEnvConfig(config);

        return config;
    }

    private static void checkNeedSetDefaultEnvConfig(EnvConfig config) {
        IAPContext iapContext = ServiceLocator.getDefault().getOrNull(IAPContext.class);
        // Outside debug mode, or when no IAPContext is registered, the stored config is returned
        // unchanged.
        if (iapContext == null || !iapContext.isDebug()) {
            IapLogUtils.printlnInfo(TAG, "checkNeedSetDefaultEnvConfig, isDebug: false");
        } else {
            if (!TextUtils.isEmpty(config.currentEnv)) {
                IapLogUtils.printlnInfo(TAG, "checkNeedSetDefaultEnvConfig, env: " + config.currentEnv);
            } else {
                LoginService loginService = ServiceLocator.getDefault().getOrNull(LoginService.class);
                String setEnv;
                // Account id "pro", in any case, selects pro and clears isIpsGray. Anything else,
                // including a missing LoginService, selects test2. The choice is not saved, so it
                // is recomputed on each read.
                if (loginService != null && "pro".equalsIgnoreCase(loginService.getAccountId())) {
                    IapLogUtils.printlnInfo(TAG, "iap env empty, so flow account pro");
                    setEnv = "pro";
                    config.isIpsGray = false;
                } else {
                    setEnv = "test2";
                }
                config.currentEnv = setEnv;
                if (TextUtils.isEmpty(config.currentIpsEnv)) {
                    config.currentIpsEnv = "";
                }
                IapLogUtils.printlnInfo(TAG, "checkNeedSetDefaultEnvConfig, setEnv: " + config.currentEnv);
            }
        }
    }

    /**
     * 更新环境配置
     *
     * @param config 环境配置
     */
    public static void updateEnvConfig(@NonNull EnvConfig config) {
        // The token key is removed even when the MMKV write fails.
        String itemString = gson.toJson(config);
        boolean encode = MmkvStore.putString(IAP_ENV_CONFIG_KEY, itemString);
        if (encode) {
            IapLogUtils.printlnDebug(TAG, "MMKV encode finish: " + itemString);
        } else {
            IapLogUtils.printlnError(TAG, "MMKV encode failed");
        }

        // iap环境切换时，删除对应sp
        MmkvStore.removeKey(KEY_HUKS_TOKEN);
    }
}
