package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.TerminalInfo;

/**
 * The device facts that the purchase server's first token request carries (UserAuthInterceptor
 * sends getSignKey as x-iap-appBrand, getPackageName as x-iap-deviceAliasName, getAppId as
 * x-iap-deviceID, getMerchantId as x-iap-honorIdDeviceType and getTerminalType as
 * x-iap-terminalType), read from the signed-in account and this device.
 */
public final class ContextAuthInfo implements TerminalInfo2 {
    private final Context context;

    public ContextAuthInfo(Context context) {
        this.context = context;
    }

    private HnAccount account() {
        return HnIDMemCache.getInstance(context).getHnAccount();
    }

    @NonNull
    @Override
    public String getAppId() {
        HnAccount account = account();
        String deviceId = account == null ? null : account.getDeviceIdByAccount();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = TerminalInfo.getUDid(context);
        }
        return deviceId == null ? "" : deviceId;
    }

    @NonNull
    @Override
    public String getMerchantId() {
        HnAccount account = account();
        String deviceType = account == null ? null : account.getDeviceType();
        return deviceType == null ? "" : deviceType;
    }

    @NonNull
    @Override
    public String getSignKey() {
        return BaseUtil.getBrand();
    }

    @NonNull
    @Override
    public String getPackageName() {
        String aliasName = TerminalInfo.getTerminalAliaName(context);
        return aliasName == null ? "" : aliasName;
    }

    @NonNull
    @Override
    public String getTerminalType() {
        String terminalType = TerminalInfo.getTerminalType();
        return terminalType == null ? "" : terminalType;
    }
}
