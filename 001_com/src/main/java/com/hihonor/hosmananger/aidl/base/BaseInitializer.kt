package com.hihonor.hosmananger.aidl.base

import android.content.Context

/**
 * BaseInitializer 是提供给初始化程序使用的接口。
 *
 * 此接口只有一个方法：
 * * [onCreate] 执行初始化。
 */
interface BaseInitializer {
    /**
     * 执行必要的初始化操作。
     *
     * @param context 调用时的上下文。
     */
    fun onCreate(context: Context)
}
