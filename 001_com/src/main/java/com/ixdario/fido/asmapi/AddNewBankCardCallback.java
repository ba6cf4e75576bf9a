package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import com.hihonor.it.ips.cashier.api.R;
import com.hihonor.it.ips.cashier.api.databean.IPSConfigInstance;
import com.hihonor.iap.core.ipstemp.NativeBindCardsResponse;
import com.hihonor.it.ips.cashier.common.utils.ValidationUtils;
import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;
import com.hihonor.it.ips.cashier.api.ui.AddNewBankCardActivity;

import java.util.LinkedHashMap;

/**
 * Forwards cashier results to the activity. Every callback first hides loading and restores the
 * submit label.
 */
public final class AddNewBankCardCallback implements NativePayListener
{

    public final AddNewBankCardActivity activity;

    public AddNewBankCardCallback(AddNewBankCardActivity addnewbankcardactivity)
    {
        activity = addnewbankcardactivity;
    }

    @Override
    public final void onAuthResult(Object obj, String s, String s1)
    {
        activity.hideWaitingAsync(activity.getString(R.string.submit));
        // Both failure paths disable submit before reporting.
        activity.submitButton.setEnabled(false);
        CashierTracker.reportCreateOrderFail(activity.bizOrderNo, activity.source, activity.payTool, s);
        activity.sendPayFailure(obj, s, s1);
    }

    @Override
    public final void onBindCardsSuccess(NativeBindCardsResponse nativebindcardsresponse)
    {
        activity.hideWaitingAsync(activity.getString(R.string.submit));
        activity.bindCardsResponse = nativebindcardsresponse;
        // A null response is only reported with code IPS10004. The activity is neither finished
        // nor notified.
        if (nativebindcardsresponse == null)
        {
            CashierTracker.reportAddPayToolFail(activity.bizOrderNo, activity.payTool, activity.source, "IPS10004");
            return;
        }
        // The SDK config is replaced before the response is routed by bank code.
        IPSConfigInstance.getInstance().setSDKConfig(nativebindcardsresponse.getSdkConfig());
        LogUtils2.logDebugChunks((new StringBuilder()).append("nativeBindCardSuccess resultCode = ").append(nativebindcardsresponse.getResultCode()).toString());
        activity.verifyMessage = nativebindcardsresponse.getTradeNo();
        // The trade number is stored under "trade_num" before any 3DS step starts.
        SpUtils.putValue(activity, "trade_num", activity.verifyMessage);
        LinkedHashMap linkedhashmap;
        if (nativebindcardsresponse.getBankRequestInfo() != null)
        {
            linkedhashmap = nativebindcardsresponse.getBankRequestInfo().getFormInputs();
        } else
        {
            linkedhashmap = null;
        }
        // WORLDPAY needs both payload and transactionId3DS, or binding is cancelled. Bank codes
        // other than WORLDPAY and ADYEN get no further handling.
        if (TextUtils.equals("WORLDPAY", nativebindcardsresponse.getBankCode()))
        {
            if (linkedhashmap == null || TextUtils.isEmpty((CharSequence)linkedhashmap.get("payload")) || TextUtils.isEmpty((CharSequence)linkedhashmap.get("transactionId3DS")))
            {
                activity.finishWithCancel();
            } else
            {
                LogUtils2.logDebugChunks((new StringBuilder()).append("threeDS nativeBindCardSuccess payload = ").append((String)linkedhashmap.get("payload")).append(", TransactionId3DS = ").append((String)linkedhashmap.get("transactionId3DS")).toString());
                activity.startWorldpay3DS(linkedhashmap);
            }
        } else
        if (TextUtils.equals("ADYEN", nativebindcardsresponse.getBankCode()))
        {
            // ADYEN without sign info ends here with no further action.
            if (ValidationUtils.isEmpty(nativebindcardsresponse.getSignInfo()))
            {
                LogUtils2.debugEnabled.booleanValue();
            } else
            {
                LogUtils2.logDebugChunks((new StringBuilder()).append("3ds sign = ").append(nativebindcardsresponse.getSignInfo().getSign()).toString());
                // If handleShopperAction returns false, the binding is cancelled.
                if (!(activity.handleShopperAction(nativebindcardsresponse.getResultCode(), activity.verifyMessage, nativebindcardsresponse.getAction(), nativebindcardsresponse.getSignInfo().getSign())))
                {
                    activity.finishWithCancel();
                    return;
                }
            }
        }
    }

    @Override
    public final void onError(String s, String s1)
    {
        activity.hideWaitingAsync(activity.getString(R.string.submit));
        activity.submitButton.setEnabled(false);
        activity.onBindCardFailed(s, s1);
    }

    @Override
    public final void onPaySuccess(NativePayResponse nativepayresponse)
    {
        activity.hideWaitingAsync(activity.getString(R.string.submit));
        activity.nativePayResponse = nativepayresponse;
        if (nativepayresponse == null)
        {
            CashierTracker.reportCreateOrderFail(activity.bizOrderNo, activity.source, activity.payTool, "IPS10004");
            return;
        }
        CashierTracker.reportCreateOrderSuccess(activity.bizOrderNo, activity.payTool, activity.source, "AddNewBankCard");
        // The coupon trade number is saved on the shared session before the main trade number is
        // read.
        CouponUnlockHolder.getInstance().request.setTradeNo(nativepayresponse.getCouponTradeNo());
        CouponUnlockHolder holder = CouponUnlockHolder.getInstance();
        nativepayresponse.isCouponLockedStatus();
        TextUtils.isEmpty(holder.request.getCouponNo());
        activity.hasResult = nativepayresponse.isCouponLockedStatus();
        LogUtils2.logDebugChunks((new StringBuilder()).append("nativePaySuccess resultCode = ").append(nativepayresponse.getResultCode()).toString());
        activity.verifyMessage = nativepayresponse.getTradeNo();
        SpUtils.putValue(activity, "trade_num", activity.verifyMessage);
        LinkedHashMap linkedhashmap;
        if (nativepayresponse.getBankRequestInfo() != null)
        {
            linkedhashmap = nativepayresponse.getBankRequestInfo().getFormInputs();
        } else
        {
            linkedhashmap = null;
        }
        if (TextUtils.equals("WORLDPAY", nativepayresponse.getBankCode()))
        {
            // Unlike binding, missing 3DS inputs here deliver success directly.
            if (linkedhashmap == null || TextUtils.isEmpty((CharSequence)linkedhashmap.get("payload")) || TextUtils.isEmpty((CharSequence)linkedhashmap.get("transactionId3DS")))
            {
                activity.sendPaySuccess(nativepayresponse);
            } else
            {
                LogUtils2.logDebugChunks("threeDS nativePaySuccess payload and TransactionId3DS is not null!");
                activity.startWorldpay3DS(linkedhashmap);
            }
        } else
        if (TextUtils.equals("ADYEN", nativepayresponse.getBankCode()))
        {
            if (ValidationUtils.isEmpty(nativepayresponse.getSignInfo()))
            {
                LogUtils2.debugEnabled.booleanValue();
            } else
            {
                LogUtils2.logDebugChunks((new StringBuilder()).append("3ds sign = ").append(nativepayresponse.getSignInfo().getSign()).toString());
                // If handleShopperAction returns false, success is delivered without a shopper
                // step.
                if (!(activity.handleShopperAction(nativepayresponse.getResultCode(), activity.verifyMessage, nativepayresponse.getAction(), nativepayresponse.getSignInfo().getSign())))
                {
                    LogUtils2.logDebugChunks("nativePaySuccess no Action");
                    activity.sendPaySuccess(nativepayresponse);
                    return;
                }
            }
        }
    }
}
