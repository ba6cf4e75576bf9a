package com.hihonor.hosmananger.aidl.model

/**
 * 接口返回的对象
 */
data class CallResult(
    var code: Int? = null,
    var data:String? = null,
    var msg:String? = null,
    var isZip:Boolean = false
)
