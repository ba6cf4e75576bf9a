/*
 * Builds the payment API object: create logs a build identifier, starts logger setup in the
 * background and returns an implementation bound to the given observer. Logger setup reads a field
 * configuration asset and picks the debug or info level from the app's debug state.
 */
package com.hihonor.it.ips.cashier.payment.api;

import android.content.Context;
import android.util.Log;

import com.hihonor.it.ips.cashier.common.api.PaymentObserver;
import com.hihonor.it.ips.cashier.common.utils.FileUtils;
import com.hihonor.it.ips.cashier.common.utils.SystemUtils;
import com.hihonor.it.ips.cashier.common.utils.ThreadPoolManager;
import com.hihonor.it.ips.logger.entrance.LogUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * 工厂类
 *
 */
public class IpsPaymentApiFactory {
    /**
     * Set from a pool thread by initLogger, so it stays false until that task finishes, and it
     * also stays false if the asset cannot be opened.
     */
    public static boolean loggerInitialized;
    
    /**
     * 支付模块初始化
     *
     * @param context 上下文
     * @return IpsPaymentApi
     */
    public static IpsPaymentApi create(Context context, PaymentObserver observer) {
        Log.i("ips_IpsPaymentApiFactory", "the current git commit id:" + FileUtils.getGitCommitId());
        initLogger(context);
        return new IpsPaymentApiImpl(observer);
    }

    public static void initLogger(Context context) {
        ThreadPoolManager.submit("ipsBusinessPool", () -> {
            Log.d("ips_IpsPaymentApiFactory", "init logger");
            try (InputStream inputStream = context.getApplicationContext().getAssets().open("sensitive_field_config.json")) {
                if (SystemUtils.isDebug(context)) {
                    Log.i("ips_IpsPaymentApiFactory", "debug log");
                    loggerInitialized = LogUtil.init(inputStream, Log.DEBUG);
                } else {
                    Log.i("ips_IpsPaymentApiFactory", "info log");
                    loggerInitialized = LogUtil.init(inputStream, Log.INFO);
                }
            } catch (IOException e) {
                // A missing or unreadable asset is only logged, and the logger stays
                // uninitialized.
                Log.e("ips_LoggerSingleton", "Error loading field mapping", e);
            }
            return loggerInitialized;
        });
    }
}
