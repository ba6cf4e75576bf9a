package com.ixdario.fido.asmapi

/**
 * One exposure of a resource on screen: its show id, state (0 none, 1 shown, 2 ended), start and end
 * times and the duration between them (ms). DefaultViewExposureHelper reuses one event per view.
 */
class ExposureEvent {
    private var showId: String? = null
    private var state = 0
    private var startTime = 0L
    private var endTime = 0L
    private var duration = 0L

    fun showId(): String? = showId

    fun state(): Int = state

    fun startTime(): Long = startTime

    fun duration(): Long = duration

    fun updateShowId(showId: String?) {
        this.showId = showId
    }

    fun updateState(state: Int) {
        this.state = state
    }

    fun updateStartTime(time: Long) {
        startTime = time
    }

    fun updateEndTime(time: Long) {
        endTime = time
    }

    fun calculateDuration() {
        duration = if (startTime > 0 && endTime >= startTime) endTime - startTime else 0L
    }

    fun reset() {
        showId = null
        state = 0
        startTime = 0L
        endTime = 0L
        duration = 0L
    }

    override fun toString(): String =
        "ExposureEvent(showId=$showId, state=$state, startTime=$startTime, endTime=$endTime, duration=$duration)"
}
