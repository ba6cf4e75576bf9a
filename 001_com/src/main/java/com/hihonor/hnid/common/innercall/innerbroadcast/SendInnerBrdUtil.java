/*
 * Builds and sends broadcasts for inner-process notification. The fixed senders each use the
 * action and permission values from InnerCallConstants.InnerNotify and pin delivery to the
 * HnAccountConstants.HNID_APPID package. Each one also names its request kind in the
 * innerNotifyRequest extra. broadCastWithPermission instead takes every part from a BroadCastData.
 */
package com.hihonor.hnid.common.innercall.innerbroadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.log.LogX;

public class SendInnerBrdUtil {
    private static final String TAG = "SendInnerBrdUtil";

    private SendInnerBrdUtil() {
    }

    /**
     * A null Bundle adds no extras, and a null permission lets any receiver of the action get the
     * broadcast. Without needPackage, the intent is not limited to one package.
     */
    public static void broadCastWithPermission(Context context,
        BroadCastData broadCastData) {
        LogX.i(TAG, "Enter broadCastWithPermission", true);
        Intent intent = new Intent(broadCastData.getAction());
        if (broadCastData.isNeedPackage()) {
            intent.setPackage(HnAccountConstants.HNID_APPID);
        }
        if (broadCastData.getData() != null) {
            intent.putExtras(broadCastData.getData());
        }
        context.sendBroadcast(intent, broadCastData.getPermission());
        LogX.i(TAG, "End broadCastWithPermission", true);
    }

    @Deprecated
    public static void sendReceivePushBrd(Context context,
        Bundle sendState) {
        LogX.i(TAG, "Enter sendReceivePushBrd", true);
        Intent intent = new Intent("com.hihonor.id.innerProcessNotify");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("innerNotifyRequest", "receivePushRequest");
        // Extras from sendState are copied after innerNotifyRequest is set, so a key of that name
        // in sendState replaces the request type.
        intent.putExtras(sendState);
        context.sendBroadcast(intent, "com.hihonor.id.innerbroadcast");
    }

    public static void sendRmAccountBrd(Context context) {
        LogX.i(TAG, "Enter sendRmAccountBrd", true);
        Intent intent = new Intent("com.hihonor.id.innerProcessNotify");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("innerNotifyRequest", "rmAccountRequest");
        context.sendBroadcast(intent, "com.hihonor.id.innerbroadcast");
    }

    public static void sendServiceCountryChangeBrd(Context context) {
        LogX.i(TAG, "Enter sendServiceCountryChangeBrd", true);
        LogX.i(TAG, "sendServiceCountryChangeBrd finish", true);
    }

    public static void sendUpdateDataBrd(Context context, String sendState) {
        LogX.i(TAG, "Enter sendUpdateDataBrd", true);
        Intent intent = new Intent("com.hihonor.id.innerProcessNotify");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("innerNotifyRequest", "innerUpdateDataRequest");
        // UpdateDataBroadcast reads this same extra key and hands the value to
        // CommonNotifyUtil.syncDataFromDb. That method accepts only a three-character flag string,
        // such as "110".
        intent.putExtra("innerUpdateDataType", sendState);
        context.sendBroadcast(intent, "com.hihonor.id.innerbroadcast");
    }
}
