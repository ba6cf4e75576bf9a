/*
 * Fills a Bundle with user, terminal, OS and plugin version data, then adds one device identifier
 * picked by priority. A null bundle is replaced with a new one. The user ID comes from the
 * in-memory cached account, or is empty when no account is cached.
 */
package com.hihonor.hnid.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.DeviceBuildInfo;
import com.ixdario.fido.asmapi.OaIdStateUtil;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.qihoo360.replugin.RePlugin;

public final class RiskDataUtil {

    private RiskDataUtil() {
    }

    /**
     * 组装用户信息、设备信息、版本号信息等
     */
    @SuppressLint("HardwareIds")
    @NonNull
    public static Bundle getRiskData(@NonNull Context context, Bundle bundle) {
        HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
        String userId = account != null ? account.getUserIdByAccount() : "";
        // A non-null bundle from the caller is changed in place and returned, and any of its keys
        // with these names are overwritten.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("uid", userId);
        bundle.putString("terminal_type", TerminalInfo.getTerminalType());
        bundle.putString("os_version", BaseUtil.getMagicVersion());
        bundle.putString("mmsVersionName", RePlugin.getMMSVersion());
        //终端标识 device_id
        String udid = DeviceBuildInfo.getUdid();
        String oaId = OaIdStateUtil.getOaId(context);
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String uuid = TerminalInfo.getUUid(context);
        // The priority order is udid (1), oaid (2), Android ID (3), UUID (4). The first non-empty
        // one wins and returns early. For example, an empty udid with a non-empty oaId gives
        // id_type 2 and device_id set to the oaId.
        if (!TextUtils.isEmpty(udid)) {
            //id_type udid
            bundle.putInt("id_type", 1);
            bundle.putString("device_id", udid);
            return bundle;
        }
        if (!TextUtils.isEmpty(oaId)) {
            //id_type oaid
            bundle.putInt("id_type", 2);
            bundle.putString("device_id", oaId);
            return bundle;
        }
        if (!TextUtils.isEmpty(androidId)) {
            //id_type androidid
            bundle.putInt("id_type", 3);
            bundle.putString("device_id", androidId);
            return bundle;
        }
        // When all four IDs are empty, neither id_type nor device_id is put, so readers of the
        // bundle must handle both keys being absent.
        if (!TextUtils.isEmpty(uuid)) {
            //id_type uuid
            bundle.putInt("id_type", 4);
            bundle.putString("device_id", uuid);
        }
        return bundle;
    }
}
