/*
 * Serializable value holding an int position array and a tips-support flag; equality and hashing
 * go by the array's contents, because a data class otherwise compares arrays by reference.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import java.io.Serializable

data class GameAssistantInfoData(
    var position: IntArray = intArrayOf(0, 0),
    var isSupportTips: Boolean = false
): Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GameAssistantInfoData

        // compare the array by content, not by reference
        if (!position.contentEquals(other.position)) return false
        return isSupportTips == other.isSupportTips
    }

    override fun hashCode(): Int {
        // Matches equals, so equal contents always give equal hashes.
        return position.contentHashCode() * 31 + isSupportTips.hashCode()
    }
}
