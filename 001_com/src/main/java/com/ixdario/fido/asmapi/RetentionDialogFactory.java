/*
 * Chooses a payment retention dialog and its client class from the dialog type and builds both by
 * reflection. createDialog derives the DialogInfo and the AB test code from the retention info and
 * creates the listener through createListener. It passes the listener to the dialog constructor,
 * then attaches the AB test info to that same listener. Reflection failures are logged and give
 * null.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.iap.core.bean.retention.DialogInfo;
import com.hihonor.iap.core.bean.retention.PaymentRetentionInfo;
import com.hihonor.iap.core.config.retention.RetentionStrategy;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.ABTestInfo;

public class RetentionDialogFactory {
    public static final String logTag = "IapRetentionDialogFactory";

    /**
     * 创建弹窗
     *
     * @param context            req   上下文
     * @param retentionInfo      req   ABTest 信息
     * @param orderNo            req   cp订单号
     */
    public static CacheDisplay createDialog(Context context,
                                            PaymentRetentionInfo retentionInfo,
                                            String orderNo) {
        DialogInfo dialogInfo;
        ABTestInfo abTestInfo = null;
        // Without retention info, a new DialogInfo of type 0 is used and no AB test code is
        // recorded.
        if (retentionInfo == null) {
            dialogInfo = new DialogInfo();
            dialogInfo.setDialogType(0);
        } else {
            dialogInfo = retentionInfo.getDialogInfo();
            abTestInfo = retentionInfo.getAbTestInfo();
            IapLogUtils.printlnDebug(logTag, "createAndShowDialog OrderNo: "
                    + orderNo + " info: " + dialogInfo);
            String abTestPolicyCode = "";
            // The AB test code is recorded as empty when the retention info carries no AB test
            // info.
            if (abTestInfo != null) {
                abTestPolicyCode = abTestInfo.getAbTestPolicyCode();
            }
            HiAnayticsUtils.setsRetentionAbTestCode(abTestPolicyCode);
        }
        //1.判断使用哪个策略，创建Dialog和Client
        RetentionStrategy strategy;
        // The dialog type indexes RetentionStrategy.values(). A value outside that range throws
        // ArrayIndexOutOfBoundsException here, outside the try. Only a null DialogInfo falls back
        // to DEFAULT.
        if (dialogInfo != null) {
            strategy = RetentionStrategy.values()[dialogInfo.getDialogType()];
        } else {
            strategy = RetentionStrategy.DEFAULT;
        }
        //2.利用反射创建
        CacheDisplay dialog = null;
        PayServiceClient listener = createListener(context, dialogInfo);
        try {
            // The strategy's dialog class needs a public constructor taking Context,
            // PayServiceClient, DialogInfo and String; the listener passed in is null if its own
            // creation failed.
            dialog = (CacheDisplay) strategy.getDialogClass()
                    .getConstructor(Context.class,
                            PayServiceClient.class,
                            DialogInfo.class,
                            String.class)
                    .newInstance(context, listener, dialogInfo, orderNo);
        } catch (Exception e) {
            IapLogUtils.printlnError(logTag, "dialog reflect error: " + e);
        }

        // The listener has already been passed to the dialog, and the AB test info is set on that
        // same object afterwards.
        if (listener != null && abTestInfo != null) {
            listener.setAbTestInfo(abTestInfo);
        }

        return dialog;
    }

    /**
     * Uses the same strategy choice as createDialog. The listener class needs a public constructor
     * taking only a Context; otherwise the failure is logged and null is returned.
     */
    public static PayServiceClient createListener(Context context,
                                                  DialogInfo dialogInfo) {
        RetentionStrategy strategy;
        if (dialogInfo != null) {
            strategy = RetentionStrategy.values()[dialogInfo.getDialogType()];
        } else {
            strategy = RetentionStrategy.DEFAULT;
        }

        PayServiceClient listener = null;
        try {
            listener = (PayServiceClient) strategy.getListenerClass()
                    .getConstructor(Context.class)
                    .newInstance(context);
        } catch (Exception e) {
            IapLogUtils.printlnError(logTag, "listener reflect error: " + e);
        }

        return listener;
    }

}
