/*
 * A FrameLayout that lays out its visible HwTextView children as equal-width buttons, either side
 * by side and centred or stacked and centred. onMeasure collects those children into childViews,
 * picks a mode by comparing the widest label, measured at 9sp plus the button padding, against the
 * per-button width from getButtonWidth, then measures the children for that mode. If a label is
 * too wide for its measured button it shrinks that label's text. onLayout then places the children
 * from childViews and layoutMode, so it relies on the latest onMeasure. One cached TextPaint,
 * minTextWidth and drawablePadding are shared across these steps.
 */
package com.hihonor.hosmananger.widgetx.button

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import com.ixdario.fido.asmapi.DensityUtils
import com.hihonor.hosmananger.R
import com.hihonor.uikit.hwtextview.widget.HwTextView
import almeza.ColumnSystemHolder
import almeza.HosLogger
import almeza.TextSizeUtils
import java.util.Collections
import java.util.Locale

class ButtonContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Gap between side-by-side buttons; without the attribute it defaults to the gutter width of
     * column type 2 (see margin).
     */
    private val horizontalPadding: Int
    /**
     * Gap between stacked buttons in vertical mode; defaults to 8dp.
     */
    private val verticalPadding: Int
    /**
     * Created once by getTextPaint and reused for every label measurement, so its textSize changes
     * as each step sets it.
     */
    private var textPaint: TextPaint? = null
    /**
     * Refilled by each onMeasure with the children that are VISIBLE and HwTextView; onLayout only
     * places these.
     */
    private val childViews: ArrayList<View> = ArrayList(0)
    /**
     * Set only in the non-EXACTLY height branch of onMeasure; with an EXACTLY height it keeps its
     * last value, and INIT is laid out by the horizontal branch of onLayout.
     */
    private var layoutMode = LAYOUT_MODE_INIT

    /**
     * Overwritten in init by the styled attribute, which defaults to -1, so without the attribute
     * getButtonWidth uses its count-based branches.
     */
    private var buttonColumn = 2

    /**
     * Cached by getDrawablePadding once it is non-zero and never reset.
     */
    private var drawablePadding = 0
    /**
     * Label size in px, captured from the shared paint before getMinTextWidth sets it to 9sp; text
     * shrinking in onMeasure only runs once this is non-zero.
     */
    private var originalTextSize = 0.0f

    /**
     * Cached result of getMinTextWidth; onMeasure resets it to 0 so each measure pass computes it
     * again.
     */
    private var minTextWidth = 0

    init {
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.ButtonContainer)
        horizontalPadding = a.getDimensionPixelSize(
            R.styleable.ButtonContainer_buttonContainerHorizontalPadding,
            margin
        )
        verticalPadding = a.getDimensionPixelSize(
            R.styleable.ButtonContainer_buttonContainerVerticalPadding,
            DensityUtils.dpToPx(8f)
        )
        setButtonColumn(a.getInt(R.styleable.ButtonContainer_buttonContainerColumn, -1))
        a.recycle()
    }

    /**
     * Gutter width of column type 2, read from a fresh ColumnSystemHolder on each access; used
     * only as the default horizontal padding.
     */
    private val margin: Int
        get() {
            val columnSystemHolder =
                ColumnSystemHolder(
                    context
                )
            columnSystemHolder.applyColumnType(2)
            return columnSystemHolder.gutterWidth
        }

    /**
     * Returns the widest label when measured uppercase at 9sp, plus the horizontal padding of the
     * first child. Labels are measured at a fixed 9sp, not their current size. Example: at
     * scaledDensity 3 the size becomes 27px; labels measuring 60 and 90 px with 72 px of padding
     * give 162. With no children it returns 0 and leaves the cache at 0.
     */
    private fun getMinTextWidth(): Int {
        if (minTextWidth <= 0) {
            if (childViews.size > 0) {
                val textView = childViews[0] as HwTextView
                val textPaint = getTextPaint(textView)
                if (originalTextSize == 0.0f) {
                    originalTextSize = textPaint.textSize
                }
                // This value is 9sp in px, rounded to the nearest whole pixel on the next line.
                val scaledDensity = 9f * resources.displayMetrics.scaledDensity
                textPaint.textSize = (scaledDensity + 0.5f).toInt().toFloat()
                for (childView in childViews) {
                    val textView1 = childView as HwTextView
                    if (textView1.text != null) {
                        val charSequence = textView1.text.toString()
                        val textWidth = getTextWidth(charSequence.uppercase(Locale.getDefault()), textPaint)
                        minTextWidth = maxOf(minTextWidth, textWidth)
                    }
                }
                // Padding comes from the first child only, so all buttons are assumed to share one
                // background and padding.
                minTextWidth += getDrawablePadding(textView)
                HosLogger.instance.logInfo("minTextWidth $minTextWidth")
                return minTextWidth
            }
            HosLogger.instance.logInfo("minTextWidth 0")
            return 0
        }
        return minTextWidth
    }

    /**
     * Returns the width each button gets. The width comes from the column system: a set
     * buttonColumn uses that column width, a single button uses the minimum column width, and
     * several buttons split the maximum column width. It is raised to the minimum label width and
     * then capped so count buttons plus their gaps fit in parentMaxWidth. Example: count 2, max
     * column width 600, gutter 24 gives (600-24)/2 = 288; parent 1000, no padding,
     * horizontalPadding 24 gives (1000-24)/2 = 488; the result is min(max(288, minText), 488).
     * Callers here pass a count of at least 1.
     */
    fun getButtonWidth(count: Int, parentMaxWidth: Int): Int {
        val myButtonCount = maxOf(1, count)
        val columnSystemHolder = ColumnSystemHolder(context)
        val minButtonWidthByColumn: Int
        if (buttonColumn > 0) {
            HosLogger.instance.logInfo("getButtonWidth buttonColumn:$buttonColumn")
            columnSystemHolder.applyColumnType(2)
            minButtonWidthByColumn = columnSystemHolder.columnSystem?.getColumnWidth(buttonColumn)?.toInt()
                ?: DensityUtils.dpToPx(48f)
        } else if (myButtonCount == 1) {
            HosLogger.instance.logInfo("getButtonWidth myButtonCount:$myButtonCount")
            columnSystemHolder.applyColumnType(1)
            minButtonWidthByColumn = columnSystemHolder.columnSystem?.minColumnWidth ?: DensityUtils.dpToPx(48f)
        } else {
            HosLogger.instance.logInfo("getButtonWidth else:$myButtonCount")
            columnSystemHolder.applyColumnType(2)
            minButtonWidthByColumn = ((columnSystemHolder.columnSystem?.maxColumnWidth ?: DensityUtils.dpToPx(48f)) - columnSystemHolder.gutterWidth * (myButtonCount - 1)) / myButtonCount
        }

        // Uses the raw count, unlike the clamped myButtonCount used above.
        val minButtonWidthByMaxWidth =
            (parentMaxWidth - paddingLeft - paddingEnd - horizontalPadding * (count - 1)) / count
        val minButtonWidth =
            minOf(maxOf(minButtonWidthByColumn, getMinTextWidth()), minButtonWidthByMaxWidth)

        HosLogger.instance.logInfo("minButtonWidth:$minButtonWidth,minTextWidth:${getMinTextWidth()},minButtonWidthByColumn:$minButtonWidthByColumn,minButtonWidthByMaxWidth:$minButtonWidthByMaxWidth")
        HosLogger.instance.logInfo("columnSystem gutter:${columnSystemHolder.gutterWidth}, margin:${columnSystemHolder.columnSystem?.margin ?: DensityUtils.dpToPx(24f)}")

        return minButtonWidth
    }

    /**
     * Returns the background drawable's current padding plus the view's start and end padding, but
     * at least 24dp. Example: 12 px per side with no view padding at density 3 gives max(72, 24) =
     * 72. It returns 0 while no background is found, and after the first non-zero result the
     * argument is ignored.
     */
    fun getDrawablePadding(childView: View?): Int {
        if (drawablePadding == 0 && childView != null) {
            val drawable = childView.background
            if (drawable != null) {
                val bgDrawable = drawable.current
                val rect = Rect()
                bgDrawable.getPadding(rect)
                HosLogger.instance.logDebug("bgDrawable $rect")

                rect.left += childView.paddingStart
                rect.right += childView.paddingEnd
                HosLogger.instance.logDebug("padding ${childView.paddingStart},${childView.paddingEnd}")

                // background padding plus the view's own padding, at least 24dp
                drawablePadding = maxOf(DensityUtils.dpToPx(24f), rect.left + rect.right)
                HosLogger.instance.logDebug("drawablePadding $drawablePadding")
            }
        }
        return drawablePadding
    }

    /**
     * Returns the text width in px, rounded to the nearest whole pixel; null or empty text gives
     * 0.
     */
    fun getTextWidth(word: CharSequence?, textPaint: Paint): Int {
        if (!TextUtils.isEmpty(word)) {
            val width = (textPaint.measureText(word.toString()) + 0.5f).toInt()
            HosLogger.instance.logInfo("getTextWidth text:%s, width:$width", word)
            return width
        }
        HosLogger.instance.logInfo("getTextWidth text:%s, width:0", word)
        return 0
    }

    /**
     * Creates the shared paint lazily as a copy of the first view's paint, or a default paint if
     * the view is null; later calls ignore their argument.
     */
    fun getTextPaint(textView: HwTextView?): TextPaint {
        if (textPaint == null) {
            textPaint = if (textView != null) {
                TextPaint(textView.paint)
            } else {
                TextPaint()
            }
        }
        return textPaint as TextPaint
    }

    fun getButtonColumn(): Int {
        return buttonColumn
    }

    /**
     * Vertical mode stacks children top to bottom and centres each one horizontally, with
     * verticalPadding between them. Other modes place all buttons at the width from getButtonWidth
     * and centre the whole row inside measuredWidth. The GONE branches only run if a child's
     * visibility changed after the last measure.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (layoutMode == LAYOUT_MODE_VERTICAL) {
            val childViews: ArrayList<View> = childViews
            if (childViews.isNotEmpty()) {
                var ct = paddingTop
                val availableWidth = right - left - paddingLeft - paddingRight
                for (childView in childViews) {
                    if (childView.visibility != View.GONE) {
                        val measuredWidth = childView.measuredWidth
                        val measuredHeight = childView.measuredHeight
                        val lp = childView.layoutParams as LayoutParams

                        var cl = paddingLeft
                        // Centres the child in the width left after the container padding, then
                        // shifts it by the difference of its horizontal margins.
                        cl += (availableWidth - measuredWidth) / 2 + lp.leftMargin - lp.rightMargin

                        ct += lp.topMargin

                        childView.layout(cl, ct, cl + measuredWidth, ct + measuredHeight)
                        ct += measuredHeight + lp.bottomMargin + verticalPadding
                    } else {
                        HosLogger.instance.logInfo("layoutVertical")
                    }
                }
            }
        } else {
            val childViews = ArrayList(childViews)
            if (childViews.isNotEmpty()) {
                val buttonCount = childViews.size
                // Computed only to centre the row: for example 3 buttons of 200 px with a 24 px
                // gap give 648, so with measuredWidth 1000 the row starts at 176.
                val maxButtonWidth = getButtonWidth(buttonCount, measuredWidth)
                val contentWidth =
                    maxButtonWidth * buttonCount + (buttonCount - 1) * horizontalPadding
                var cl = (measuredWidth - contentWidth) / 2
                val maxContentHeight = bottom - top - paddingTop - paddingBottom
                if (layoutDirection == LAYOUT_DIRECTION_RTL) {
                    // Reverses a copy of childViews, so in RTL the first child is placed rightmost
                    // on every layout pass, with or without a new measure.
                    Collections.reverse(childViews)
                }
                for (childView in childViews) {
                    if (childView.visibility != View.GONE) {
                        // Calls getButtonWidth again for each child, with the same count and width
                        // as maxButtonWidth, so each child gets the width used for centring.
                        val maxButtonWidth2 = getButtonWidth(this.childViews.size, measuredWidth)
                        val measuredHeight = childView.measuredHeight
                        if (childView.layoutParams is LayoutParams) {
                            val lp = childView.layoutParams as LayoutParams
                            var ct2 = paddingTop
                            // Centres each button vertically in the padded height, shifted by the
                            // difference of its vertical margins.
                            ct2 += (maxContentHeight - measuredHeight) / 2 + lp.topMargin - lp.bottomMargin
                            cl += lp.leftMargin

                            childView.layout(
                                cl,
                                ct2,
                                cl + maxButtonWidth2,
                                ct2 + measuredHeight
                            )
                            cl += maxButtonWidth2 + lp.rightMargin + horizontalPadding
                        }
                    } else {
                        HosLogger.instance.logInfo("layoutHorizontal")
                    }
                }
            }
        }
    }

    /**
     * Children that are not VISIBLE or not HwTextView are set to GONE here, so an INVISIBLE child
     * becomes GONE. The width and text checks below depend on childViews and on minTextWidth being
     * reset first.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        HosLogger.instance.logInfo("onMeasure")
        childViews.clear()
        val childCount = childCount
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            if (childAt.visibility == View.VISIBLE && childAt is HwTextView) {
                childViews.add(childAt)
            } else {
                childAt.visibility = View.GONE
            }
        }
        minTextWidth = 0
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // With an EXACTLY height the FrameLayout measure is used and layoutMode keeps its previous
        // value.
        if (heightMode != MeasureSpec.EXACTLY) {
            var childTotalHeight = 0
            if (childViews.size > 0) {
                val maxTextWidth = getMinTextWidth()
                // Stacks the buttons when the widest label plus padding cannot fit the per-button
                // width of a single row.
                layoutMode = if (maxTextWidth > getButtonWidth(childViews.size, widthSize)) {
                    LAYOUT_MODE_VERTICAL
                } else {
                    LAYOUT_MODE_HORIZONTAL
                }
                when (layoutMode) {
                    LAYOUT_MODE_HORIZONTAL -> {
                        childTotalHeight = 0
                        // Every button gets the same exact width, no wider than widthSize, and the
                        // row height is the tallest child.
                        val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                            minOf(
                                widthSize,
                                getButtonWidth(childViews.size, widthSize)
                            ), MeasureSpec.EXACTLY
                        )
                        for (childView in childViews) {
                            childView.measure(childWidthMeasureSpec, heightMeasureSpec)
                            childTotalHeight = maxOf(childTotalHeight, childView.measuredHeight)
                        }
                    }

                    LAYOUT_MODE_VERTICAL -> {
                        childTotalHeight = 0
                        // Each stacked button is as wide as a single button would be; the height
                        // is the sum of the child heights plus verticalPadding between neighbours.
                        val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                            minOf(widthSize, getButtonWidth(1, widthSize)),
                            MeasureSpec.EXACTLY
                        )
                        for (index in childViews.indices) {
                            val view = childViews[index] as HwTextView
                            view.measure(childWidthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                            childTotalHeight +=
                                view.measuredHeight + if (index == 0) 0 else verticalPadding
                        }
                    }
                }
            }
            val childHeightMeasureSpec2 = MeasureSpec.makeMeasureSpec(childTotalHeight, heightMode)
            setMeasuredDimension(widthMeasureSpec, childHeightMeasureSpec2)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
        // Second pass over the labels: the shared paint is set back to the original size, and each
        // label that overflows its button width minus padding is shrunk. Labels that fit are set
        // back to the original size, so earlier shrinking does not persist.
        if (originalTextSize != 0.0f) {
            // Lower bound for shrunk text: 5sp in px, rounded.
            val minTextSize = (5f * resources.displayMetrics.scaledDensity + 0.5f).toInt().toFloat()
            for (childView in childViews as ArrayList<HwTextView>) {
                val textPaint = getTextPaint(childView)
                textPaint.textSize = originalTextSize

                if (childView.text != null) {
                    val upperText = childView.text.toString().uppercase(Locale.getDefault())
                    val textWidthLimit = childView.measuredWidth - getDrawablePadding(childView)
                    val textWidth = getTextWidth(upperText, textPaint)

                    if (textWidth > textWidthLimit) {
                        // shrink the text until it fits, but not below the minimum size
                        val width = textWidthLimit.toFloat()
                        var fontSize = originalTextSize
                        // When the padding leaves no room, the size becomes 0, and the minimum
                        // below is not applied in this case.
                        if (width <= 0.0f) {
                            fontSize = 0.0f
                        } else {
                            var res = Resources.getSystem()
                            if (context != null) {
                                res = context.resources
                            }
                            val displayMetrics = res.displayMetrics
                            // getTextWidth rounds, so the unrounded width can still fit; in that
                            // case the else branch asks a StaticLayout at that width whether the
                            // text wraps to more than one line before fitting.
                            if (textPaint.measureText(upperText, 0, upperText.length) > width) {
                                fontSize = TextSizeUtils.fitter.findFittingTextSize(
                                    upperText,
                                    textPaint,
                                    width,
                                    0.0f,
                                    fontSize,
                                    displayMetrics
                                )
                            } else {
                                // applyDimension with COMPLEX_UNIT_PX returns fontSize unchanged,
                                // so this restores the paint to fontSize before the wrap check.
                                textPaint.textSize =
                                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, fontSize, displayMetrics)
                                if (StaticLayout(
                                        upperText,
                                        textPaint,
                                        width.toInt(),
                                        Layout.Alignment.ALIGN_NORMAL,
                                        1.0f,
                                        0.0f,
                                        true
                                    ).lineCount > 1
                                ) {
                                    fontSize = TextSizeUtils.fitter.findFittingTextSize(
                                        upperText,
                                        textPaint,
                                        width,
                                        0.0f,
                                        fontSize,
                                        displayMetrics
                                    )
                                }
                            }
                            if (fontSize < minTextSize) {
                                fontSize = minTextSize
                            }
                        }
                        HosLogger.instance.logInfo("FontSize %s", fontSize)

                        childView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
                    } else {
                        HosLogger.instance.logInfo("FontSize %s", originalTextSize)

                        childView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize)
                    }
                }
            }
        }
    }

    /**
     * A positive column makes getButtonWidth use that column's width and triggers a redraw; zero
     * or negative values fall back to width by button count.
     */
    fun setButtonColumn(buttonColumn: Int) {
        HosLogger.instance.logInfo("buttonColumn change to ${this.buttonColumn}")
        this.buttonColumn = buttonColumn
        if (buttonColumn > 0) {
            postInvalidate()
        }
    }

    /**
     * Values for layoutMode: INIT before any non-EXACTLY measure, then HORIZONTAL or VERTICAL as
     * chosen in onMeasure.
     */
    companion object {
        private val LAYOUT_MODE_INIT = 0
        private val LAYOUT_MODE_HORIZONTAL = 1
        private val LAYOUT_MODE_VERTICAL = 2

    }
}
