/*
 * Throttles repeated clicks by keeping, for each key, the time of the last accepted click in a
 * ten-entry LRU cache. Views are keyed by their id and menu items by hashCode, so views that share
 * an id share one timestamp. A key evicted from the cache counts as never clicked.
 */
package com.hihonor.android.support.utils

import android.util.LruCache
import android.view.MenuItem
import android.view.View

/**
 * A safe view for short time
 */
object NoDoubleClickUtil {
    /**
     * last click time
     */
    private val LAST_CLICK_MAP = LruCache<Int, Long>(10)

    /**
     * Minimum interval between two clicks, in milliseconds
     */
    private const val BREAK_TIME = 1500


    /**
     * Returns isDouble inside the window; otherwise stores the new time and returns false.
     */
    private fun setDoubleClick(isDouble: Boolean, viewHashCode: Int): Boolean {
        var result = isDouble
        val lastClickTime = LAST_CLICK_MAP[viewHashCode]
        // Milliseconds from the monotonic nanoTime clock, so changes to the wall clock do not
        // affect the interval.
        val currentTime = System.nanoTime() / 1000000
        if (lastClickTime != null) {
            if (currentTime - lastClickTime <= BREAK_TIME) {
                return result
            } else {
                LAST_CLICK_MAP.put(viewHashCode, currentTime)
            }
        } else {
            LAST_CLICK_MAP.put(viewHashCode, currentTime)
        }
        result = false
        return result
    }

    fun isDoubleClick(view: View?): Boolean {
        if (view != null) {
            val id = view.id
            val lastClickTime = LAST_CLICK_MAP[id]
            val currentTime = System.nanoTime() / 1000000
            if (lastClickTime == null) {
                LAST_CLICK_MAP.put(id, currentTime)
                return false
            }
            // For example, after a click accepted at 1000 ms, a click at 2500 ms differs by 1500
            // and is a repeat, while a click at 2501 ms is accepted. A rejected click never
            // updates the stored time.
            if (currentTime - lastClickTime > BREAK_TIME) {
                LAST_CLICK_MAP.put(id, currentTime)
                return false
            }
            return true
        }
        return true
    }

    fun isDoubleClick(view: MenuItem?): Boolean {
        return if (view != null) {
            setDoubleClick(true, view.hashCode())
        } else true
    }

}
