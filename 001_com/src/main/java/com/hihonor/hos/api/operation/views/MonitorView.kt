/*
 * A frame layout that carries one operation resource and forwards its attach, detach and
 * window-visibility callbacks to an exposure helper. The helper measures on-screen visibility and
 * reports exposure events for the current resource. When a resource with a new identifier arrives,
 * the helper closes the running exposure before the reference changes.
 */
package com.hihonor.hos.api.operation.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ixdario.fido.asmapi.ExposureEventListener
import com.hihonor.hos.api.operation.OperationResource
import com.hihonor.hos.api.operation.views.helper.DefaultViewExposureHelper
import kotlin.LazyThreadSafetyMode

class MonitorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, style: Int = 0
) : FrameLayout(context, attrs, style) {
    var optResource: OperationResource? = null
        private set
    private val debugLinePaint by lazy(LazyThreadSafetyMode.NONE) { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val contentRect by lazy(LazyThreadSafetyMode.NONE) { Rect() }
    /**
     * First read in onAttachedToWindow, after construction, so the eventListener delegate declared
     * below already exists.
     */
    private val viewExposureHelper by lazy {
        DefaultViewExposureHelper(this, eventListener)
    }

    companion object

    private val eventListener by lazy { ExposureEventListener() }

    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewExposureHelper.onViewAttached(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewExposureHelper.onViewDetached(this)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        viewExposureHelper.onWindowVisibilityChanged(visibility)
    }

    fun setOperationResource(optResource: OperationResource) {
        if (this.optResource == null) {
            this.optResource = optResource
            return
        }
        // TextUtils.equals treats two null identifiers as equal, so a resource with the same id or
        // no id leaves the stored one in place.
        val originId = this.optResource?.identifier?.value
        val currentId = optResource.identifier?.value
        if (!TextUtils.equals(originId, currentId)) {
            // Runs before the field is replaced, so the helper ends the exposure with the old
            // resource, which it reads through optResource.
            viewExposureHelper.resetAllEvent(optResource)
            this.optResource = optResource
        }
    }
}
