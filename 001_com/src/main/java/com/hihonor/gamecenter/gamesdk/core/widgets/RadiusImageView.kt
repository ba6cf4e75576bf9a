/*
 * Clips drawing to a rounded rectangle. onDraw rebuilds the path from the current size on every
 * frame, clips the canvas, lets ImageView draw, then restores the canvas.
 */
package com.hihonor.gamecenter.gamesdk.core.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView

/**
 * ImageView whose picture is clipped to a rectangle with 8dp rounded corners.
 */
class RadiusImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    /**
     * 8dp is converted to pixels using the screen density; for example, density 3 gives 24px.
     */
    private val cornerRadius: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RADIUS_DP, context.resources.displayMetrics
    )

    private val clipPath = Path()
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
        // Saving and restoring keeps the clip from affecting anything drawn after the image.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }

    private companion object {
        const val DEFAULT_RADIUS_DP = 8f
    }
}
