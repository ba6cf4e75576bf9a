/*
 * Holds one uuid and its version in memory; setUUIDInfo sets both together and reset clears both
 * to null.
 */
package com.hihonor.hosmananger.uuid.bean

/**
 *UUID缓存
 */
internal class HosUUICache {
    var uuid: String? = null
        private set
    var version: Long? = null
        private set

    fun reset() {
        uuid = null
        version = null
    }

    fun setUUIDInfo(uuid: String, version: Long) {
        this.uuid = uuid
        this.version = version
    }
}
