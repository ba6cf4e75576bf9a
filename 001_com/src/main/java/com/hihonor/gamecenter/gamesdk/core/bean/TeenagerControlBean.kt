/*
 * Gson model with a trace id, an integer face-recognition flag and optional user info. Unlike the
 * request beans, it extends no base class.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TeenagerControlBean (
    /**
     *   调用链ID
     */
    @Expose @SerializedName("traceID") var traceID: String = "",
    /**
     *   是否进行人脸识别
     */
    @Expose @SerializedName("faceRecognize") var faceRecognize: Int = 0,
    /**
     *   个人信息
     */
    @Expose @SerializedName("userInfo") var userInfo: UserInfo? = null
)
