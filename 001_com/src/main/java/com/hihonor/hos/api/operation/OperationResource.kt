/*
 * Abstract Parcelable base for operation resources, each exposing a Key identifier and a name;
 * markExposed sets a private atomic flag to true.
 */
package com.hihonor.hos.api.operation

import android.os.Parcelable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 运营接入资源基类
 */
abstract class OperationResource : Parcelable {

    private val isExposureAtc = AtomicBoolean(false)

    /**
     * 标识
     */
    abstract val identifier: Key

    /**
     * 名称
     */
    abstract val name: String

    fun markExposed() {
        isExposureAtc.set(true)
    }

    interface Key {
        val value: String
    }
}
