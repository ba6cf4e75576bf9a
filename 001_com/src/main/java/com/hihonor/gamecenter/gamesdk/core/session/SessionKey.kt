/*
 * Map key for a client session; data-class equality compares package name, uid and pid together.
 */
package com.hihonor.gamecenter.gamesdk.core.session

data class SessionKey(val packageName: String?, val callingUid: Int, val callingPid: Int) {

    override fun toString(): String {
        return "name:$packageName,uid:$callingUid,pid:$callingPid"
    }
}
