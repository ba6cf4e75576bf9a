/*
 * Builds the intent that opens the account app's self-service screen. The package and action are
 * fixed, the service data goes under "servicedata", and is_security_center is always true.
 */
package com.huawei.hwid.core.utils;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.core.datatype.selfservice.SelfServiceData;

/**
 *
 * <p>Class to define and get activity intent from here </p>
 */

public class GetActivityIntent
{

    /**
     * 获取自服务中心的Intent
     *
     * @param serviceData 自服务中心所需要的数据
     */
    public static Intent getSelfServiceIntent(SelfServiceData serviceData, Bundle extras)
    {
        // 默认为跳转到Hwid的自服务
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setAction("com.hihonor.id.ACTION_SELFSERVICE");
        intent.putExtra("servicedata", serviceData);
        intent.putExtra("is_security_center", true);

        // Caller extras are merged last, so any of their keys can replace servicedata or
        // is_security_center.
        if (null != extras)
        {
            intent.putExtras(extras);
        }
        return intent;
    }

}
