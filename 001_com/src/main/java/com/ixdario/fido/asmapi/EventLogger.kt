package com.ixdario.fido.asmapi

import android.content.Context
import java.util.LinkedHashMap

/**
 * 事件日志监听接口
 */
interface EventLogger {
    /**
     * 初始化
     * @param context
     * @param appId 应用id
     */
    fun init(context: Context, appId: String)

    /**
     * 监听事件
     * @param eventId 事件id
     * @param eventName 事件名称
     * @param params  参数
     */
    fun onEvent(eventId: Int, eventName: String, params: LinkedHashMap<String, String>)
}
