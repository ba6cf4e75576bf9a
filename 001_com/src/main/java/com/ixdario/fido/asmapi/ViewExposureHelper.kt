package com.ixdario.fido.asmapi

import android.view.ViewTreeObserver
import com.hihonor.hos.api.operation.views.MonitorView

/**
 * Follows a MonitorView's exposure on screen: its attach / detach and window visibility, and (as a
 * listener of the view tree) every layout and scroll.
 */
interface ViewExposureHelper : ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {
    fun onViewAttached(view: MonitorView)

    fun onViewDetached(view: MonitorView)

    fun onWindowVisibilityChanged(visibility: Int)
}
