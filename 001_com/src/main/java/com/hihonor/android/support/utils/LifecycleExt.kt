package com.hihonor.android.support.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * 根据给定的上下文查找关联的 Activity。
 *
 * 此函数作用于一个上下文（可能是 Activity、ContextWrapper或其他Context），
 * 并尝试找到与之关联的 Activity。
 * 如果上下文是 Activity，则直接返回该 Activity。
 * 如果是 ContextWrapper，则递归查找其包装的 Context。
 * 如果无法找到 Activity，则返回null。
 *
 * @return 如果找到，则返回关联的 Activity，否则返回null。
 */
fun Context?.findActivity(): Activity? {
    // A null receiver stops the walk, which also covers a wrapper whose base context is null.
    if (this == null) {
        return null
    }
    if (this is Activity) {
        return this
    }
    if (this is ContextWrapper) {
        return baseContext.findActivity()
    }
    return null
}
