/*
 * Holds one process-wide instance, hosGlobal, created lazily on first access. It carries a weakly
 * referenced Android Context, a small cache and a numbered table of package names.
 */
package com.hihonor.hos.confusion

import android.content.Context
import java.lang.ref.WeakReference

/**
 * 上下文持有器
 */
class ContextHolder {

    val cache: Map<Any, Any> by lazy {
        HashMap<Any, Any>(2)
    }

    /**
     * package name map
     */
    val packageMap: MutableMap<String, String> by lazy {
        LinkedHashMap<String, String>(5).apply {
            put("0", "com.hihonor.brain")
            put("1", "com.hihonor.assistant")
            put("2", "com.hihonor.servicecenter")
            put("3", "com.hihonor.servicerecommend")
            put("4", "com.hihonor.hiboard")
            put("5", "com.hihonor.android.launcher")
        }
    }

    companion object {
        val hosGlobal: ContextHolder by lazy { ContextHolder() }
    }

    /**
     * Held weakly so the holder does not keep the Context alive. getContext returns null before
     * this is set or after the Context is collected.
     */
    var contextRef:WeakReference<Context>?=null

    fun getContext():Context?{
        return contextRef?.get()
    }
}
