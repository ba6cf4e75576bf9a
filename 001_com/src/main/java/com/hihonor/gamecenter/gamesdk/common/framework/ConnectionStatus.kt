/*
 * Atomic integer that holds one of six connection states. Its predicates decide whether a connect
 * or a disconnect may start, and its setters write a state directly. Each check and the setter
 * that follows it are separate atomic calls.
 */
package com.hihonor.gamecenter.gamesdk.common.framework

import java.util.concurrent.atomic.AtomicInteger

class ConnectionStatus(initialValue: Int) : AtomicInteger(initialValue) {

    companion object {
        const val DISCONNECTED = 0
        const val CONNECTED_TIMEOUT = 1
        const val CONNECTED = 2
        const val DISCONNECTING = 3
        const val CONNECTING = 4
        const val CONNECTED_WAITING_TWO_WAY = 5
    }

    /**
     * Narrows through toInt, so a value outside the target type's range is truncated.
     */
    override fun toByte(): Byte = toInt().toByte()

    override fun toShort(): Short = toInt().toShort()

    /**
     * Connect is allowed from DISCONNECTED, CONNECTED_TIMEOUT, CONNECTED_WAITING_TWO_WAY or any
     * value outside the constants.
     */
    fun canLaunchConnect(): Boolean = this.get().let { status ->
        status != CONNECTED &&
                status != CONNECTING &&
                status != DISCONNECTING
    }

    fun canLaunchDisconnect(): Boolean = this.get().let { status ->
        status == CONNECTED ||
                status == CONNECTED_WAITING_TWO_WAY
    }

    fun isConnecting(): Boolean = this.get() == CONNECTING

    fun isWaitingTwoWay(): Boolean = this.get() == CONNECTED_WAITING_TWO_WAY

    /**
     * DISCONNECTING still counts as connected here, while CONNECTED_WAITING_TWO_WAY does not.
     */
    fun isConnected(): Boolean = this.get().let { status ->
        status == CONNECTED ||
                status == DISCONNECTING
    }

    fun setConnected() {
        set(CONNECTED)
    }

    fun setDisconnected() {
        set(DISCONNECTED)
    }

    fun setDisconnecting() {
        set(DISCONNECTING)
    }

    fun setConnecting() {
        set(CONNECTING)
    }

    fun setConnectedTimeout() {
        set(CONNECTED_TIMEOUT)
    }

    fun setWaitingTwoWay() {
        set(CONNECTED_WAITING_TWO_WAY)
    }
}
