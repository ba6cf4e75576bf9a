/*
 * Wraps Android's CountDownTimer in a chainable builder. The setters record the total time, the
 * tick interval and two callbacks, and create() turns them into a fresh inner timer that forwards
 * onTick and onFinish to those callbacks. Settings changed after create() or start() don't reach
 * an existing timer until create() runs again. start() builds a timer only if none exists, so a
 * later start() reuses the same one, and cancel() stops it but keeps the instance.
 */
package com.hihonor.gamecenter.gamesdk.core.utils

import android.os.CountDownTimer

class Timer {
    var mCountDownTimer: MyCountDownTimer? = null

    var mCountDownInterval = TIME

    var mTotalTime: Long = 0

    var mTickCountDown: OnTickCountDown? = null
    var mFinishCountDown: OnFinishCountDown? = null

    interface OnFinishCountDown {
        fun onFinish()
    }

    interface OnTickCountDown {
        fun onTick(millisUntilFinished: Long)
    }

    /**
     * @param totalTime : 总时长
     */
    fun setTotalCountDown(totalTime: Long): Timer {
        mTotalTime = totalTime
        return this
    }

    /**
     * @param countDownInterval 默认是1000 毫秒
     */
    fun setCountDownInterval(countDownInterval: Long): Timer {
        mCountDownInterval = countDownInterval
        return this
    }

    fun setTickCountDownCallBack(tickCountDownCallback: OnTickCountDown?): Timer {
        mTickCountDown = tickCountDownCallback
        return this
    }

    fun setFinishListener(finishCountDownCallback: OnFinishCountDown?): Timer {
        mFinishCountDown = finishCountDownCallback
        return this
    }

    fun create() {
        // Any earlier timer is cancelled first, so two count-downs never fire into the same
        // callbacks at once.
        if (mCountDownTimer != null) {
            mCountDownTimer?.cancel()
            mCountDownTimer = null
        }
        // A zero or negative interval is raised by 1000 ms: for example, 0 becomes 1000 and -200
        // becomes 800.
        if (mCountDownInterval <= 0) mCountDownInterval += TIME
        mCountDownTimer = MyCountDownTimer(mTotalTime, mCountDownInterval)
        mCountDownTimer!!.setTickCountDown(mTickCountDown)
        mCountDownTimer?.setFinishCountDown(mFinishCountDown)
    }

    fun start(): Timer {
        if (mCountDownTimer == null) {
            create()
        }
        mCountDownTimer?.start()

        return this
    }

    fun cancel() {
        if (mCountDownTimer != null) {
            mCountDownTimer?.cancel()
        }
    }

    /**
     * Each read returns a new, unconfigured Timer rather than this instance.
     */
    val countDownTimer: Timer
        get() = Timer()

    /**
     * Holds its own copies of the callback references, which create() passes in; while a callback
     * is null, the matching event does nothing.
     */
    class MyCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long,
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        private var mTickCountDown: OnTickCountDown? = null
        private var mFinishCountDown: OnFinishCountDown? = null

        override fun onTick(millisUntilFinished: Long) {
            if (mTickCountDown != null) {
                mTickCountDown?.onTick(millisUntilFinished)
            }
        }

        override fun onFinish() {
            if (mFinishCountDown != null) {
                mFinishCountDown?.onFinish()
            }
        }

        fun setTickCountDown(tickCountDownCallback: OnTickCountDown?) {
            mTickCountDown = tickCountDownCallback
        }

        fun setFinishCountDown(finishCountDownCallback: OnFinishCountDown?) {
            mFinishCountDown = finishCountDownCallback
        }
    }

    companion object {
        const val TIME: Long = 1000
    }
}
