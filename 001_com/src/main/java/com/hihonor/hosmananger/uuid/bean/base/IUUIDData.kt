package com.hihonor.hosmananger.uuid.bean.base

/**
 * UUID data interface; [toJsonString] returns a json string.
 */
internal interface IUUIDData {
    /**
     * Each implementation chooses its own JSON fields; this interface fixes none.
     */
    fun toJsonString(): String
}
