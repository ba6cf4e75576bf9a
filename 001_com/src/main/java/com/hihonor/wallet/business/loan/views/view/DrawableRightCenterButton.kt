/*
 * A button that centers its text and right drawable as one group by padding and shifting the
 * canvas before the normal draw.
 */
package com.hihonor.wallet.business.loan.views.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.hihonor.uikit.hwbutton.widget.HwButton

class DrawableRightCenterButton : HwButton {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    public override fun onDraw(canvas: Canvas) {
        val drawableRight = compoundDrawables[2]
        var textWidth: Float = paint
            .measureText(text.toString())
        textWidth = if (drawableRight != null) {
            textWidth + drawableRight.intrinsicWidth + compoundDrawablePadding
        } else {
            textWidth
        }
        // The right padding takes up the spare width, and the shift moves the group into the
        // middle. For example, width 300, text 100, drawable 20 and padding 10 give 130, so the
        // right padding is 170 and the shift is 85.
        setPadding(0, 0, (width - textWidth).toInt(), 0)
        canvas.translate((width - textWidth) / 2, 0f)
        super.onDraw(canvas)
    }
}
