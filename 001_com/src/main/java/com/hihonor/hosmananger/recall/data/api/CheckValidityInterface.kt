package com.hihonor.hosmananger.recall.data.api

import com.hihonor.hosmananger.aidl.model.CallResult

/**
 * 校验接口
 */
interface CheckValidityInterface {
    /**
     * 校验接口，判断数据是否合规
     */
    fun checkValidity(): CallResult
}
