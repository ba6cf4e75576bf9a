/*
 * Clips the image view's picture to a rounded rectangle by giving it an outline provider and
 * turning on clipping to that outline.
 */
package com.hihonor.hosmananger.widgetx.roundimage

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

/**
 * An ImageView whose picture is clipped to rounded corners (the app icons of the install dialogs).
 */
class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ImageView(context, attrs, defStyleAttr) {
    init {
        // Computed once, so 12 dp at a density of 3.0 gives 36 px.
        val radius = CORNER_RADIUS_DP * resources.displayMetrics.density
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Reads the view's size each time it is asked, so the corners follow any resize.
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }

    private companion object {
        const val CORNER_RADIUS_DP = 12f
    }
}
