/*
 * Sends notifications between processes. The push, remove-account and update-data senders each
 * build an ACTION_INNER_PROCESS_NOTIFY intent limited to the HWID_APPID package and the inner
 * permission. Each tags the intent with EXTRA_INNER_NOTIFY_REQUEST so the receiver can tell the
 * requests apart. broadCastWithPermission sends a prepared BroadCastData instead. The
 * country-change sender reloads global data and then hands its intent to b_2.
 */
package com.huawei.hwid.common.innercall.innerbroadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import c.r.a.b_2;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.innercall.common.InnerCallConstants;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.util.log.LogX;

/**
 * 内部广播工具类
 *
 */
public class SendInnerBrdUtil {
    public static final String TAG = "SendInnerBrdUtil";

    /**
     * 发送广播
     *
     * @param context    上下文
     * @param brodCast   广播数据封装
     */
    public static void broadCastWithPermission(Context context, BroadCastData brodCast) {
        LogX.i(TAG, "Enter broadCastWithPermission", true);
        // A null bundle is skipped, and the permission may be null.
        Intent sendIntent = new Intent(brodCast.getAction());
        if (brodCast.isNeedPackage()) {
            sendIntent.setPackage(HwAccountConstants.HWID_APPID);
        }
        if (null != brodCast.getData()) {
            sendIntent.putExtras(brodCast.getData());
        }
        context.sendBroadcast(sendIntent, brodCast.getPermission());
        LogX.i(TAG, "End broadCastWithPermission", true);
    }

    /**
     * 接收透传消息通告
     *
     * @param reqJsonObject
     */
    public static void sendReceivePushBrd(Context context, Bundle reqJsonObject) {
        LogX.i(TAG, "Enter sendReceivePushBrd", true);
        Intent sendIntent = new Intent(InnerCallConstants.InnerNotify.ACTION_INNER_PROCESS_NOTIFY);
        sendIntent.setPackage(HwAccountConstants.HWID_APPID);
        sendIntent.putExtra(InnerCallConstants.InnerNotify.EXTRA_INNER_NOTIFY_REQUEST,
                InnerCallConstants.InnerNotify.INNER_RECEIVE_PUSH_REQUEST);
        // The bundle is merged after the request tag, so a bundle key equal to
        // EXTRA_INNER_NOTIFY_REQUEST would overwrite that tag.
        sendIntent.putExtras(reqJsonObject);
        context.sendBroadcast(sendIntent, InnerCallConstants.InnerNotify.INNER_BROADCAST_RECEIVER_PERMISSION);
    }

    /**
     * 删除账号通告
     *
     */
    public static void sendRmAccountBrd(Context context) {
        LogX.i(TAG, "Enter sendRmAccountBrd", true);
        Intent sendIntent = new Intent(InnerCallConstants.InnerNotify.ACTION_INNER_PROCESS_NOTIFY);
        sendIntent.setPackage(HwAccountConstants.HWID_APPID);
        sendIntent.putExtra(InnerCallConstants.InnerNotify.EXTRA_INNER_NOTIFY_REQUEST,
                InnerCallConstants.InnerNotify.INNER_RM_ACCOUNT_REQUEST);
        // This intent carries no data beyond the request tag.
        context.sendBroadcast(sendIntent, InnerCallConstants.InnerNotify.INNER_BROADCAST_RECEIVER_PERMISSION);
    }

    /**
     * 服务国家码变更通告
     */
    public static void sendServiceCountryChangeBrd(Context context) {
        LogX.i(TAG, "Enter sendServiceCountryChangeBrd", true);
        Intent sendIntent = new Intent("com.hihonor.id.localbroadcast.COUNTRY_AREA_CHANGE");
        // The reload of global data runs even when the method returns early below because the
        // account is null.
        HwIDMemCache.getInstance(context).syncGlobalDataFromDb();
        HwAccount hwAccount = HwIDMemCache.getInstance(context).getHwAccount();
        // With no cached account, nothing is sent.
        if (hwAccount == null) {
            LogX.e(TAG, "sendServiceCountryChangeBrd: hwAccount is null", true);
            return;
        }
        // Both country codes are read from the cached account after the reload.
        sendIntent.putExtra(InnerCallConstants.InnerNotify.INNER_REGISTER_COUNTRY_CODE,
                hwAccount.getIsoCountryCode());
        sendIntent.putExtra(InnerCallConstants.InnerNotify.INNER_SERVICE_COUNTRY_CODE,
                hwAccount.getServiceCountryCode());
        // 应用内本地广播
        b_2.a(context).a(sendIntent);
        LogX.i(TAG, "sendServiceCountryChangeBrd finish", true);
    }

    /**
     * 刷新信息通告
     *
     * @param context  上下文
     * @param dataType  刷新信息类型
     */
    public static void sendUpdateDataBrd(Context context, String dataType) {
        LogX.i(TAG, "Enter sendUpdateDataBrd", true);
        Intent sendIntent = new Intent(InnerCallConstants.InnerNotify.ACTION_INNER_PROCESS_NOTIFY);
        sendIntent.setPackage(HwAccountConstants.HWID_APPID);
        sendIntent.putExtra(InnerCallConstants.InnerNotify.EXTRA_INNER_NOTIFY_REQUEST,
                InnerCallConstants.InnerNotify.INNER_UPDATE_DATA_REQUEST);
        // The three-character flag string goes through unchecked. UpdateDataBroadcast reads it
        // back for syncDataFromDb; for example, "010" reloads only user info.
        sendIntent.putExtra(InnerCallConstants.InnerUpdateData.EXTRA_INNER_UPDATE_DATA_TYPE, dataType);
        context.sendBroadcast(sendIntent, InnerCallConstants.InnerNotify.INNER_BROADCAST_RECEIVER_PERMISSION);
    }
}
