/*
 * Resource request entry whose period always reads 0 and ignores writes. invalid() requires both
 * type and branch to be non-empty.
 */
package com.hihonor.dataupdate.provider;

import android.text.TextUtils;

import com.hihonor.dataupdate.param.RegisterInfo;

/**
 * 接口查询，系统制定的Res类型参数查询数据参数实体类，只含有下发更新所需要的必要字段，无运行期间的字段
 */
public class ResRequestParam extends RegisterInfo.ResRegister {
    /**
     * Reports 0 whatever value was passed to setPeriod.
     */
    @Override
    public int getPeriod() {
        return 0;
    }

    @Override
    public void setPeriod(int period) {
    }

    /**
     * 是否为无效数据，判断必要的type和branch字段是否有效
     * @return true 无效数据，false有效数据
     */
    public boolean invalid() {
        return TextUtils.isEmpty(getType()) || TextUtils.isEmpty(getBranch());
    }
}
