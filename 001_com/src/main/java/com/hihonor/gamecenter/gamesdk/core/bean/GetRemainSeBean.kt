/*
 * Response carrying the number of seconds the server reports as remaining.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 获取剩余秒数 -- 返回
 */
data class GetRemainSeBean(
    var data: GetRemainSeInfo? = null
) : BaseRespBean(){
    /**
     * remainSeconds starts at 0 unless the JSON sets it.
     */
    data class GetRemainSeInfo(
        @SerializedName("remainSeconds")
        @Expose
        var remainSeconds: Long? = 0L
    )
}
