/*
 * Tracks how much of a MonitorView is on screen and turns changes into start and end exposure
 * events for its current resource. The view's attach and detach calls register and remove this
 * helper as a global-layout and scroll listener. A shared map holds one helper entry per view.
 * Each layout pass, scroll or window-visibility change runs analyzeExposure, which starts an
 * exposure when the view becomes visible and ends it when the view stops being visible. Start and
 * end both fill the one ExposureEvent and hand it to the listener unless expandFilter claims it;
 * end then resets the event.
 */
package com.hihonor.hos.api.operation.views.helper

import android.graphics.Rect
import android.view.View
import com.ixdario.fido.asmapi.ExposureEvent
import com.ixdario.fido.asmapi.ViewExposureHelper
import com.hihonor.hos.api.operation.OperationResource
import com.hihonor.hos.api.operation.views.MonitorView
import com.hihonor.hos.confusion.HosLogger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.LazyThreadSafetyMode

internal class DefaultViewExposureHelper(
    private val view: MonitorView,
    private val eventChangeListener: (OperationResource, ExposureEvent) -> Unit
) : ViewExposureHelper {
    /**
     * When this returns true for an event, the listener is skipped and only a log line is written.
     */
    private var expandFilter: ((OperationResource, ExposureEvent) -> Boolean)? = null

    companion object {
        /**
         * Shared by all helpers and keyed by view, so a new helper can detach the listeners of an
         * older one for the same view.
         */
        private val helpersByView = ConcurrentHashMap<MonitorView, ViewExposureHelper>()
    }

    private val viewRect by lazy(LazyThreadSafetyMode.NONE) { Rect() }
    private val exposureEvent by lazy(LazyThreadSafetyMode.NONE) { ExposureEvent() }
    private val registered = AtomicBoolean(false)
    /**
     * Keeps the highest visible percentage seen; only analyzeExposure updates it.
     */
    private val maxShowRatio = AtomicInteger(0)
    /**
     * Starts as GONE, so no exposure can start until a window-visibility callback reports VISIBLE.
     */
    private val windowVisibility = AtomicInteger(View.GONE)

    private fun analyzeExposure(tag: String) {
        val viewShown = view.isShown
        val viewVisibleLocally = view.getLocalVisibleRect(viewRect)
        val windowVisible = windowVisibility.get()
        // All four checks must pass. registered is false before attach and after detach.
        var isVisible =
            registered.get() && viewShown && viewVisibleLocally && windowVisible == View.VISIBLE
        val viewArea = view.width * view.height
        // With zero width or height, the ratio step is skipped and the four checks alone decide.
        if (isVisible && viewArea > 0) {
            //可视位置矩形区域的宽和高，考虑到滚动，所以取本地去Rect
            val visibleRectHeight: Int = viewRect.height()
            val visibleRectWidth: Int = viewRect.width()
            // Computes the percentage in integer math. For example, a 200x100 view with a 200x50
            // visible rect gives 10000*100/20000 = 50.
            val showRatioFloat: Int = visibleRectWidth * visibleRectHeight * 100 / viewArea
            if (showRatioFloat > maxShowRatio.get()) {
                maxShowRatio.set(showRatioFloat)
            }
            // Anything under one percent rounds to 0 and counts as hidden. For example, 10x1
            // visible out of 20000 gives 1000/20000 = 0.
            if (showRatioFloat <= 0) {
                isVisible = false
            }
            HosLogger.verbose(
                "log_hos_monitor->" + "view:%s->analysisEvent->showRatio:%s",
                view.hashCode(),
                showRatioFloat
            )
        }
        // Start acts only from state 0 and end only from state 1, so repeated layout or scroll
        // passes don't restart a running exposure.
        if (isVisible) {
            startExposureIfNeeded()
        } else {
            endExposureIfNeeded()
        }
    }

    private fun endExposureIfNeeded() {
        // 1 表示已开始曝光
        if (exposureEvent.state() != 1) {
            return
        }
        // 立即上报end事件
        doEndExposure(view.optResource)
    }

    private fun startExposureIfNeeded() {
        // 0 表示尚未开始曝光
        if (exposureEvent.state() != 0) {
            return
        }
        doStartExposure(view.optResource)
    }

    private fun doEndExposure(otpResource: OperationResource?) {
        HosLogger.verbose(
            "log_hos_monitor->" + "view:%s->doEndExposure start->showId:%s,state:%s",
            view.hashCode(),
            exposureEvent.showId(),
            exposureEvent.state()
        )
        // Without a resource or an identifier, the method returns before any state change or
        // reset.
        if (otpResource == null) {
            return
        }
        val uniqueId = otpResource.identifier?.value ?: return
        exposureEvent.updateEndTime(System.currentTimeMillis())
        exposureEvent.calculateDuration()
        // State 2 is set before the filter and the listener see the event.
        exposureEvent.updateState(2)
        if (expandFilter?.invoke(otpResource, exposureEvent) == true) {
            HosLogger.verbose(
                "log_hos_monitor->" + "view:%s->doEndExposure " +
                        "expand->uniqueId:%s,exposureEvent:%s",
                view.hashCode(),
                uniqueId,
                exposureEvent
            )
        } else {
            // 只有非拦截上报才进行数据更新
            eventChangeListener(otpResource, exposureEvent)
        }

        HosLogger.verbose(
            "log_hos_monitor->" + "view:%s->doEndExposure " +
                    "end->uniqueId:%s,exposureEvent:%s",
            view.hashCode(),
            uniqueId,
            exposureEvent
        )
        // The event object is reused for the next exposure, so it is cleared only after the
        // listener and the logging are done.
        exposureEvent.reset()
    }

    private fun doStartExposure(otpResource: OperationResource?) {
        HosLogger.verbose(
            "log_hos_monitor->" + "view:%s->doStartExposure start->showId:%s,state:%s",
            view.hashCode(),
            exposureEvent.showId(),
            exposureEvent.state()
        )
        if (otpResource == null) {
            return
        }
        // Marking happens before the identifier check, so a resource without an identifier is
        // still marked, but no exposure starts.
        otpResource.markExposed()
        val uniqueId = otpResource.identifier?.value ?: return
        exposureEvent.updateShowId(uniqueId)
        exposureEvent.updateStartTime(System.currentTimeMillis())
        exposureEvent.updateState(1)
        if (expandFilter?.invoke(otpResource, exposureEvent) == true) {
            HosLogger.verbose(
                "log_hos_monitor->" + "view:%s->doStartExposure" +
                        " expand->uniqueId:%s,exposureEvent:%s",
                view.hashCode(),
                uniqueId,
                exposureEvent
            )
        } else {
            // 只有非拦截上报才进行数据更新
            eventChangeListener(otpResource, exposureEvent)
        }

        HosLogger.verbose(
            "log_hos_monitor->" + "view:%s->doStartExposure " +
                    "end->uniqueId:%s,,exposureEvent:%s",
            view.hashCode(),
            uniqueId,
            exposureEvent
        )
    }

    override fun onViewAttached(view: MonitorView) {
        registerObservers()
    }

    override fun onViewDetached(view: MonitorView) {
        unregisterObservers()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        val lastVisibility = windowVisibility.get()
        // Only a change re-runs the analysis, so repeated calls with the same value do nothing.
        if (visibility != lastVisibility) {
            windowVisibility.set(visibility)
            analyzeExposure("view:${view.hashCode()}->onWindowVisibilityChanged")
        }
    }

    private fun registerObservers() {
        HosLogger.verbose(
            "log_hos_monitor->" + "view:%s->registerObservers->start",
            view.hashCode()
        )
        val observer = view.viewTreeObserver
        // Removes an older helper's listeners from this view's tree observer before this helper
        // takes its place in the map.
        helpersByView[view]?.let {
            if (observer.isAlive) {
                observer.removeOnScrollChangedListener(it)
                observer.removeOnGlobalLayoutListener(it)
            }
        }
        helpersByView[view] = this
        // A dead observer gets no listeners, but registered is still set to true below.
        if (observer.isAlive) {
            observer.addOnGlobalLayoutListener(this)
            observer.addOnScrollChangedListener(this)
        }
        registered.set(true)
    }

    fun resetAllEvent(otpResource: OperationResource?) {
        HosLogger.wtf(
            "log_hos_monitor->" + "view:%s->resetAllEvent start->showId:%s,state:%s",
            view.hashCode(),
            exposureEvent.showId(),
            exposureEvent.state()
        )
        // Only a running exposure is split. It ends with the view's current resource, which is
        // still the old one because MonitorView replaces it afterwards, and then restarts for the
        // new resource. Otherwise nothing happens, and the next analysis starts with whatever
        // resource the view then holds.
        if (exposureEvent.state() == 1) {

            // 先将前面的数据上报
            doEndExposure(view.optResource)
            doStartExposure(otpResource)
        }
    }

    private fun unregisterObservers() {
        HosLogger.verbose(
            "log_hos_monitor->" + "view:%s->unregisterObservers->start",
            view.hashCode()
        )
        val observer = view.viewTreeObserver
        if (observer.isAlive) {
            observer.removeOnGlobalLayoutListener(this)
            observer.removeOnScrollChangedListener(this)
        }
        // Clears the map entry and registered, so any later analysis reads the view as hidden.
        helpersByView.remove(view)
        registered.set(false)
    }

    override fun onGlobalLayout() {
        analyzeExposure("view:${view.hashCode()}->onGlobalLayout")
    }

    override fun onScrollChanged() {
        analyzeExposure("view:${view.hashCode()}->onScrollChanged")
    }
}
