package com.hihonor.hosmananger.appinstall.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Frame layout that swallows any touch reaching it; a child that handles the touch still gets it
 * first.
 */
class InstallFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    // Consumes every touch so nothing underneath reacts while installing.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

}
