/*
 * Builds a RiskInfo from device and app data. The connection details come from app metadata, the
 * device ids, and the build brand and model. An account owner identified by the UUID, with an
 * empty email, is added, along with order type "android".
 */
package com.hihonor.iap.core.impl;

import android.content.Context;
import android.os.Build;

import com.ixdario.fido.asmapi.IapUtils;
import com.hihonor.iap.core.api.RiskInfoGetter;
import com.hihonor.iap.core.bean.ConnectionInformation;
import com.hihonor.iap.core.bean.RiskInfo;
import com.hihonor.iap.core.bean.riskcontrol.AccountOwner;
import com.hihonor.iap.core.utils.ConfigUtil;

public class RiskInfoGetterImpl implements RiskInfoGetter {
    @Override
    public RiskInfo getRiskInfo(Context context) {
        RiskInfo riskInfo = new RiskInfo();
        ConnectionInformation connectionInformation = new ConnectionInformation();
        // The user agent is the package name followed directly by the version-code metadata, with
        // no separator. For example, "a.b" and "12" give "a.b12".
        connectionInformation.setUserAgent(context.getPackageName() + IapUtils.getMetaData("com.hihonor.iap.core.version_code"));
        connectionInformation.setAldabexMobileUID(ConfigUtil.getUDid());
        connectionInformation.setMobileAppVersion(IapUtils.getMetaData("com.hihonor.iap.core.version_code"));
        connectionInformation.setMobileOSType("android");
        connectionInformation.setMobileDeviceBrand(Build.BRAND);
        connectionInformation.setMobileDeviceModel(Build.MODEL);
        riskInfo.setConnectionInformation(connectionInformation);
        AccountOwner accountOwner = new AccountOwner();
        accountOwner.setAccountId(ConfigUtil.getUUid());
        accountOwner.setEmail("");
        riskInfo.setAccountOwner(accountOwner);
        riskInfo.setOrderType("android");
        return riskInfo;
    }
}
