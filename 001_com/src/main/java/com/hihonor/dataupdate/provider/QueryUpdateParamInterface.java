package com.hihonor.dataupdate.provider;

import android.content.Context;

import java.util.List;

/**
 * 动态配置参数
 *
 */
public interface QueryUpdateParamInterface {
    /**
     * 系统制定的Cfg类型参数
     * @param context Provider 上下文
     * @return 系统Cfg类型参数集合 List<CfgParam>
     */
    List<CfgParam> getCfgParam(Context context);

    /**
     * 系统制定的Res类型参数
     * @param context Provider 上下文
     * @return 系统制定的Res类型参数集合 List<ResParam>
     */

    List<ResParam> getResParam(Context context);
}
