/*
 * Turns pay-tool identifiers into IpsPaymentChannel objects through reflection. A key is first
 * looked up in the pay-tools mapping of IPSConfigInstance's merged config, and the manifest
 * meta-data value for the same key is used only when the mapping lacks that key. The resolved
 * class name is then instantiated through its public constructor that takes an Activity. The
 * context passed in must therefore be an Activity, because both registration methods cast it
 * before creating the channel.
 */
package com.hihonor.it.ips.cashier.payment.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.hihonor.it.ips.cashier.common.api.IpsPaymentChannel;
import com.hihonor.it.ips.cashier.common.log.LogWrapper;
import com.hihonor.it.ips.cashier.api.databean.IPSConfigInstance;
import com.hihonor.it.ips.cashier.common.model.entity.CashierPaymentData.PayTool;
import com.hihonor.it.ips.cashier.common.utils.ValidationUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 获取支付渠道实体类
 *
 */
public class PaymentReflectionUtils {
    private static final String TAG = "InvokeUtil";

    /**
     * From API 33 (TIRAMISU) onward the flags are passed as ApplicationInfoFlags; older versions
     * use the int overload. The returned meta-data bundle may be null when the manifest declares
     * none.
     */
    public static Bundle getMetaData(Context context) throws PackageManager.NameNotFoundException {
        ApplicationInfo applicationInfo;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA));
        } else {
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        }
        return applicationInfo.metaData;
    }

    /**
     * 获取支付渠道类
     *
     * @param context     上下文对象
     * @param paymentTool paymentTool
     * @return IpsPaymentChannel
     */
    public static IpsPaymentChannel registerPayPlugin(Context context, String paymentTool) {
        // Starts from an empty bundle so that a lookup failure or missing meta-data still leaves a
        // usable Bundle for the getString fallbacks below.
        Bundle metaData = new Bundle();
        try {
            metaData = getMetaData(context);
            if (metaData == null) {
                metaData = new Bundle();
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogWrapper.error(TAG, String.format(Locale.ROOT, "An error occurred during getting metaData: %s", e));
        }
        Map<String, String> metaDataBundle = new HashMap<>();
        if (!ValidationUtils.isEmpty(IPSConfigInstance.getInstance().getMergedConfig())) {
            metaDataBundle = IPSConfigInstance.getInstance().getMergedConfig().getPayToolsMapping();
        }
        // getOrDefault uses the meta-data value only when the mapping has no entry for the key, so
        // a config entry always wins over the manifest.
        String clsInstance = metaDataBundle.getOrDefault(paymentTool, metaData.getString(paymentTool));
        if (ValidationUtils.isEmpty(clsInstance)) {
            // When the tool itself resolves to nothing, the same lookup is repeated with the
            // empty-string key. If that also yields nothing, null is returned.
            clsInstance = metaDataBundle.getOrDefault("", metaData.getString(""));
        }
        if (ValidationUtils.isEmpty(clsInstance)) {
            return null;
        }
        try {
            // Reflection failures are logged and turned into null; an exception thrown by the cast
            // to Activity is not among those caught here.
            return createPayChannel((Activity) context, clsInstance);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException |
                 NoSuchMethodException | InvocationTargetException e) {
            LogWrapper.error(TAG, String.format(Locale.ROOT, "An error occurred during getting pay channels : %s", e));
            return null;
        }
    }

    /**
     * 获取支付渠道类列表
     *
     * @param context     上下文对象
     * @param payToolsList 支付方式列表
     * @param position    position
     * @return 支付渠道映射
     */
    public static Map<String, IpsPaymentChannel> registerPayPlugins(Context context,
                                                                    List<PayTool> payToolsList,
                                                                    int position) {
        Map<String, IpsPaymentChannel> payChannelDescMap = new HashMap<>();
        // An empty tool list or context yields an empty map without reading any meta-data.
        if (ValidationUtils.isEmpty(payToolsList) || ValidationUtils.isEmpty(context)) {
            return payChannelDescMap;
        }
        Bundle metaData = new Bundle();
        try {
            metaData = getMetaData(context);
            if (metaData == null) {
                metaData = new Bundle();
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogWrapper.error(TAG, String.format(Locale.ROOT, "An error occurred during getting metaData: %s", e));
        }
        for (PayTool payTool : payToolsList) {
            // Tools missing a channel code, bank code or bank type are skipped, since all three
            // form the lookup key.
            if (ValidationUtils.isEmpty(payTool) || ValidationUtils.isEmpty(payTool.getChannelCode())
                ||  ValidationUtils.isEmpty(payTool.getBankCode())
                ||  ValidationUtils.isEmpty(payTool.getBankType())) {
                continue;
            }
            // For channel "C1", bank "WXPAY", type "T" and position 2, "C1:WXPAY:T:2" is tried
            // first and "C1:WXPAY:T" second.
            String paymentTool = String.join(":", payTool.getChannelCode(),
                    payTool.getBankCode(), payTool.getBankType());
            String realPaymentTool = paymentTool.concat(":").concat(String.valueOf(position));
            Map<String, String> metaDataBundle = new HashMap<>();
            if (IPSConfigInstance.getInstance().getMergedConfig() != null) {
                metaDataBundle =
                        IPSConfigInstance.getInstance().getMergedConfig().getPayToolsMapping();
            }
            String clsInstance = metaDataBundle.getOrDefault(realPaymentTool,
                    metaData.getString(realPaymentTool));
            if (ValidationUtils.isEmpty(clsInstance)) {
                clsInstance = metaDataBundle.getOrDefault(paymentTool, metaData.getString(paymentTool));
            }
            LogWrapper.debug(TAG, "clsInstance = " + clsInstance);
            if (ValidationUtils.isEmpty(clsInstance)) {
                continue;
            }
            try {
                // The result key appends the position without a colon, so the example becomes
                // "C1:WXPAY:T2". Tools that share a triad overwrite one another's entry.
                payChannelDescMap.put(paymentTool.concat(String.valueOf(position)),
                        createPayChannel((Activity) context, clsInstance));
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException |
                     NoSuchMethodException | InvocationTargetException e) {
                // A tool that fails to instantiate is logged and left out of the map, and the loop
                // goes on with the remaining tools.
                LogWrapper.error(TAG, String.format(Locale.ROOT,
                        "An error occurred during getting pay channels : %s", e));
            }
        }
        return payChannelDescMap;
    }

    public static IpsPaymentChannel createPayChannel(Activity context, String clsInstance)
        throws ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        // The class must exist, implement IpsPaymentChannel and have a public constructor taking
        // exactly an Activity, or one of the declared exceptions or a ClassCastException results.
        Class<?> payToolClass = Class.forName(clsInstance);
        Constructor<?> payToolConstructor = payToolClass.getConstructor(Activity.class);
        return (IpsPaymentChannel) payToolConstructor.newInstance((Activity) context);
    }
}
