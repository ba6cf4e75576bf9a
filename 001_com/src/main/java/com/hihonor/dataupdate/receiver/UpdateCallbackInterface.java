package com.hihonor.dataupdate.receiver;

import android.content.Intent;

import com.hihonor.dataupdate.param.DataUpdateResultInfo;

/**
 * 增量更新结果回调接口
 */
public interface UpdateCallbackInterface {
    /**
     * 动态配置参数回调
     * @param intent 更新结果数据参数
     * @return result
     */
    DataUpdateResultInfo onParaUpdateCallback(Intent intent);

    /**
     * 补丁更新结果回调
     * @param intent 更新结果数据参数
     * @return result
     */
    DataUpdateResultInfo onResUpdateCallback(Intent intent);
}
