package com.ixdario.fido.asmapi

import android.content.res.Resources

/**
 * dp to pixels at the screen's density (the system resources: no context needed).
 */
object DensityUtils {

    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
