/*
 * A started service that, when the network is available, runs an IAPEnv environment check, keeps a
 * cached JSON list of country codes where payments are open, and broadcasts the outcome.
 * onStartCommand seeds the cache with the default list on first run. It then reads the server
 * country and the AM-group flag and passes them to onEnvChecked through the checkEnv callback.
 * onEnvChecked adds the country to the cached list or removes it, depending on the check result,
 * and reports through sendEnvReadyBroadcast.
 */
package com.hihonor.iap.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.hihonor.iap.core.impl.PaymentMethodsTypeToken;
import com.ixdario.fido.asmapi.LoginService;
import com.ixdario.fido.asmapi.MmkvStore;
import com.google.gson.Gson;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.api.IapServiceManagerUtils;
import com.hihonor.iap.core.bean.SupportIapServiceResponse;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.NetworkUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@NBSInstrumented
public class CheckEnvService extends Service {

    /**
     * Default content of the cache under key openPaymentsCountryKey, written only when that key
     * does not exist yet.
     */
    public static final List<String> supportedCountries = Arrays.asList("CN", "RU",
        "FR", "IT", "ES", "GB", "DE", "CZ", "RO", "FI", "SA", "AE", "MY", "PE", "IQ");

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service and cannot bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (!NetworkUtil.checkNetworkAvailable(this)) {
            // Without a network, no check runs and nothing is broadcast; the service still asks to
            // be restarted.
            return START_STICKY;
        }
        IAPEnv iapEnv = IapServiceManagerUtils.getIAPEnv();
        LoginService iUser = IapServiceManagerUtils.getIUser();
        if (!MmkvStore.containsKey("openPaymentsCountryKey")) {
            // 第一次执行，存入支持国家的默认值
            MmkvStore.putString("openPaymentsCountryKey", new Gson().toJson(supportedCountries));
        }
        MmkvStore.putString("iap_country_code", iUser.getAccessToken());
        boolean isAm = ConfigUtil.isAMGroup();
        String country = iapEnv.getSerCountry();
        // country and isAm are read before the asynchronous check starts, so the result is judged
        // against the values as they were at that moment.
        iapEnv.checkEnv((isReady, response) -> onEnvChecked(country, isAm, isReady, response), true);
        return START_STICKY;
    }

    // 根据环境检查结果更新缓存的开放支付国家列表，并发送广播
    public final void onEnvChecked(String country, boolean isAm, boolean isReady,
        SupportIapServiceResponse response) {
        // Falls back to an empty list when nothing is stored or the stored string cannot be parsed.
        List<String> cacheList = null;
        boolean isCountryInTheCache = false;
        try {
            String cacheOpenPaymentCountriesStr =
                MmkvStore.getString("openPaymentsCountryKey");
            if (!TextUtils.isEmpty(cacheOpenPaymentCountriesStr)) {
                cacheList = new Gson().fromJson(cacheOpenPaymentCountriesStr,
                    new PaymentMethodsTypeToken().getType());
            }
        } catch (Exception e) {
            IapLogUtils.printlnError("CheckEnvService", "IAP getOpenPaymentCountryList Exception: " + e);
        }
        if (cacheList == null) {
            cacheList = new ArrayList<>();
        }
        if (cacheList != null && !cacheList.isEmpty()
            && cacheList.contains(country.toUpperCase(Locale.ROOT))) {
            isCountryInTheCache = true;
        }
        int serviceStatus = response.getServiceStatus();
        IapLogUtils.printlnInfo("CheckEnvService", "serviceStatus is："
            + serviceStatus + ","
            + "cache isCountryInTheCache: " + isCountryInTheCache + ", country: " + country + ", isReady: "
            + isReady);
        // Status 3 counts as a failure even when isReady is true. If the check failed and the
        // country is neither cached nor status 3, nothing is stored and no broadcast is sent.
        if (!isReady || serviceStatus == 3) {
            if (isCountryInTheCache || serviceStatus == 3) {
                // Example: country "ru", the default list, isReady false and status 0. "RU" is in
                // the cache, so it is removed, the remaining 14 codes are saved, and false is
                // broadcast with that list.
                cacheList.remove(country.toUpperCase(Locale.ROOT));
                MmkvStore.putString("openPaymentsCountryKey",
                    new Gson().toJson(cacheList));
                sendEnvReadyBroadcast(isReady, new Gson().toJson(cacheList));
            }
        } else {
            if (!isCountryInTheCache) {
                cacheList.add(country.toUpperCase(Locale.ROOT));
                MmkvStore.putString("openPaymentsCountryKey",
                    new Gson().toJson(cacheList));
            }
            boolean isSupportAm = response.isSupportAm();
            IapLogUtils.printlnInfo("CheckEnvService", "isSupportAm =" + isSupportAm + "isAM =" + isAm);

            // Readiness is reported as false when the device is in the AM group but the response
            // does not support AM. Otherwise the true isReady is passed through.
            sendEnvReadyBroadcast(!isSupportAm && isAm ? false : isReady, new Gson().toJson(cacheList));
        }
    }

    /**
     * The second argument carries the JSON country list, not a single code. Only receivers holding
     * the named permission get the broadcast.
     */
    public final void sendEnvReadyBroadcast(boolean isReady,String country) {
        Intent intent = new Intent("com.hihonor.iap.core.env_action");
        IapLogUtils.printlnInfo("CheckEnvService", "isReady:" + isReady + " country: " + country);
        intent.putExtra("isEnvReady", isReady);
        intent.putExtra("isEnvReadyCountry", country);
        sendBroadcast(intent, "com.hihonor.iap.core.check_env_service");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
