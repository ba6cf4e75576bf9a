/*
 * Sends messages to IPS through Hook.sendMessageToIps. Each message comes from Android's shared
 * Message pool, with what set to the caller's code. sendSimpleMessage attaches nothing else.
 * sendIapResultMessage attaches an IapWithIpsMsg holding the card and password flags and a verify
 * token, and sets the caller's bundle as the message data.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;
import android.os.Message;

import com.hihonor.iap.core.bean.VerifyPwdResult;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.it.ips.cashier.api.Hook;
import com.hihonor.it.ips.cashier.api.databean.IapWithIpsMsg;

/**
 * send msg to ips iap
 *
 */

public final class IapMessageUtils {
    /**
     * 向IPS发送消息
     */
    public static void sendSimpleMessage(int handleMessCode) {
        Message message = Message.obtain();
        message.what = handleMessCode;
        Hook.sendMessageToIps(message);
    }

    public static void sendIapResultMessage(int handleMessCode, boolean firstAddNewBankCard, boolean usingBindedCard, boolean payPwdIsSet, VerifyPwdResult result, Bundle linkedBundle) {
        Message message = Message.obtain();
        message.what = handleMessCode;
        // The token stays an empty string when result is null.
        String verfiyToken = "";
        if (result != null) {
            verfiyToken = result.getVerifyToken();
            IapLogUtils.printlnDebug("IapManagerUtils", "verfiyToken:" + verfiyToken);
        }
        IapWithIpsMsg ipsMsg = new IapWithIpsMsg();
        //IapMsg返回给ips信息
        ipsMsg.setFirstAddNewBankCard(firstAddNewBankCard);
        ipsMsg.setUsingBindedCard(usingBindedCard);
        ipsMsg.setPayPwdIsSet(payPwdIsSet);
        // The result code and message are fixed empty strings, the activity is null, and the
        // loading flag is always 2, whatever the caller passes.
        ipsMsg.setResultCode("");
        ipsMsg.setResultMsg("");
        ipsMsg.setActivity(null);
        ipsMsg.setmVerifyToken(verfiyToken);
        ipsMsg.setIsLoadingFlag(2);
        message.obj = ipsMsg;
        message.setData(linkedBundle);
        Hook.sendMessageToIps(message);
    }
}
