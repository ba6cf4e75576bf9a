/*
 * Routes the results of native bind-card and pay requests back into the add-card screen. Every
 * callback first hides the waiting state and restores the submit label. Failures disable the
 * submit button and hand off to the activity's failure handlers. Successes store the response and
 * its trade number on activity fields, and also save the trade number in preferences under
 * "trade_num". Then, by bank code, they start a 3DS challenge from the bank form inputs, run the
 * shopper action with the signed data, or end the flow.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import com.hihonor.it.ips.cashier.api.R;
import com.hihonor.it.ips.cashier.api.databean.IPSConfigInstance;
import com.hihonor.iap.core.ipstemp.NativeBindCardsResponse;
import com.hihonor.it.ips.cashier.common.utils.ValidationUtils;
import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;
import com.hihonor.it.ips.cashier.api.ui.AddNewBankCardActivity;

import java.util.LinkedHashMap;

public final class AddNewBankCardCallback implements NativePayListener
{

    /**
     * Host screen whose fields and methods every callback here reads and writes; it is held
     * strongly for the life of this listener.
     */
    public final AddNewBankCardActivity activity;

    public AddNewBankCardCallback(AddNewBankCardActivity hostActivity)
    {
        activity = hostActivity;
    }

    /**
     * Auth failure path: the order-creation failure is reported with the given error code before
     * the activity's failure handler runs, and the submit button is left disabled.
     */
    @Override
    public final void onAuthResult(Object result, String errorCode, String message)
    {
        activity.hideWaitingAsync(activity.getString(R.string.submit));
        activity.submitButton.setEnabled(false);
        CashierTracker.reportCreateOrderFail(activity.bizOrderNo, activity.source, activity.payTool, errorCode);
        activity.sendPayFailure(result, errorCode, message);
    }

    /**
     * A null response only reports an add-pay-tool failure with a fixed code and returns, without
     * finishing the screen or touching the submit button.
     */
    @Override
    public final void onBindCardsSuccess(NativeBindCardsResponse response)
    {
        activity.hideWaitingAsync(activity.getString(R.string.submit));
        activity.bindCardsResponse = response;
        if (response == null)
        {
            CashierTracker.reportAddPayToolFail(activity.bizOrderNo, activity.payTool, activity.source, "IPS10004");
            return;
        }
        // The SDK config from the response replaces the shared singleton's config before any 3DS
        // branch runs.
        IPSConfigInstance.getInstance().setSDKConfig(response.getSdkConfig());
        LogUtils2.logDebugChunks((new StringBuilder()).append("nativeBindCardSuccess resultCode = ").append(response.getResultCode()).toString());
        // The trade number is stored on the activity and persisted before branching, because
        // handleShopperAction below receives it as its second argument.
        activity.verifyMessage = response.getTradeNo();
        SpUtils.putValue(activity, "trade_num", activity.verifyMessage);
        LinkedHashMap formInputs;
        // formInputs stays null when the response carries no bank request info, and the first
        // bank-code branch treats that the same as missing fields.
        if (response.getBankRequestInfo() != null)
        {
            formInputs = response.getBankRequestInfo().getFormInputs();
        } else
        {
            formInputs = null;
        }
        // For this bank code, both "payload" and "transactionId3DS" must be non-empty to start the
        // 3DS flow; otherwise binding ends with a cancel.
        if (TextUtils.equals("WORLDPAY", response.getBankCode()))
        {
            if (formInputs == null || TextUtils.isEmpty((CharSequence)formInputs.get("payload")) || TextUtils.isEmpty((CharSequence)formInputs.get("transactionId3DS")))
            {
                activity.finishWithCancel();
            } else
            {
                LogUtils2.logDebugChunks((new StringBuilder()).append("threeDS nativeBindCardSuccess payload = ").append((String)formInputs.get("payload")).append(", TransactionId3DS = ").append((String)formInputs.get("transactionId3DS")).toString());
                activity.startWorldpay3DS(formInputs);
            }
        } else
        if (TextUtils.equals("ADYEN", response.getBankCode()))
        {
            // With empty sign info, nothing further happens here. With a sign, a false result from
            // handleShopperAction cancels the screen. Bank codes other than the two compared also
            // end without any further call.
            if (ValidationUtils.isEmpty(response.getSignInfo()))
            {
                LogUtils2.debugEnabled.booleanValue();
            } else
            {
                LogUtils2.logDebugChunks((new StringBuilder()).append("3ds sign = ").append(response.getSignInfo().getSign()).toString());
                if (!(activity.handleShopperAction(response.getResultCode(), activity.verifyMessage, response.getAction(), response.getSignInfo().getSign())))
                {
                    activity.finishWithCancel();
                    return;
                }
            }
        }
    }

    /**
     * Transport or server failure: both codes go to onBindCardFailed after the submit button is
     * disabled.
     */
    @Override
    public final void onError(String errorCode, String serverCode)
    {
        activity.hideWaitingAsync(activity.getString(R.string.submit));
        activity.submitButton.setEnabled(false);
        activity.onBindCardFailed(errorCode, serverCode);
    }

    @Override
    public final void onPaySuccess(NativePayResponse response)
    {
        activity.hideWaitingAsync(activity.getString(R.string.submit));
        activity.nativePayResponse = response;
        // A null pay response is reported as an order-creation failure with a fixed code, and
        // nothing else is called.
        if (response == null)
        {
            CashierTracker.reportCreateOrderFail(activity.bizOrderNo, activity.source, activity.payTool, "IPS10004");
            return;
        }
        CashierTracker.reportCreateOrderSuccess(activity.bizOrderNo, activity.payTool, activity.source, "AddNewBankCard");
        // The coupon trade number goes to the shared coupon holder, and hasResult mirrors whether
        // the server reports the coupon as locked.
        CouponUnlockHolder.getInstance().request.setTradeNo(response.getCouponTradeNo());
        CouponUnlockHolder holder = CouponUnlockHolder.getInstance();
        response.isCouponLockedStatus();
        TextUtils.isEmpty(holder.request.getCouponNo());
        activity.hasResult = response.isCouponLockedStatus();
        LogUtils2.logDebugChunks((new StringBuilder()).append("nativePaySuccess resultCode = ").append(response.getResultCode()).toString());
        activity.verifyMessage = response.getTradeNo();
        SpUtils.putValue(activity, "trade_num", activity.verifyMessage);
        LinkedHashMap formInputs;
        if (response.getBankRequestInfo() != null)
        {
            formInputs = response.getBankRequestInfo().getFormInputs();
        } else
        {
            formInputs = null;
        }
        // Unlike the bind path, missing 3DS fields here count as a completed payment and go to
        // sendPaySuccess.
        if (TextUtils.equals("WORLDPAY", response.getBankCode()))
        {
            if (formInputs == null || TextUtils.isEmpty((CharSequence)formInputs.get("payload")) || TextUtils.isEmpty((CharSequence)formInputs.get("transactionId3DS")))
            {
                activity.sendPaySuccess(response);
            } else
            {
                LogUtils2.logDebugChunks("threeDS nativePaySuccess payload and TransactionId3DS is not null!");
                activity.startWorldpay3DS(formInputs);
            }
        } else
        if (TextUtils.equals("ADYEN", response.getBankCode()))
        {
            // When handleShopperAction returns false, the payment is treated as complete. Empty
            // sign info, or a bank code matching neither branch, ends without calling
            // sendPaySuccess.
            if (ValidationUtils.isEmpty(response.getSignInfo()))
            {
                LogUtils2.debugEnabled.booleanValue();
            } else
            {
                LogUtils2.logDebugChunks((new StringBuilder()).append("3ds sign = ").append(response.getSignInfo().getSign()).toString());
                if (!(activity.handleShopperAction(response.getResultCode(), activity.verifyMessage, response.getAction(), response.getSignInfo().getSign())))
                {
                    LogUtils2.logDebugChunks("nativePaySuccess no Action");
                    activity.sendPaySuccess(response);
                    return;
                }
            }
        }
    }
}
