/*
 * Adds TextView extensions that put a clickable, coloured or typeface span over a range of a given
 * string or of the view's current text. Each extension builds a new SpannableString with the
 * matching build function and returns the view for chaining. Clickable spans ignore taps that come
 * within 600 ms of the previous one.
 */
package com.ixdario.fido.asmapi

import android.graphics.Color
import android.graphics.Typeface
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.hihonor.uikit.hwresources.R
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation

private const val LOAN_CLICK_DELAY = 600L
/**
 * 设置点击事件范围
 */
fun TextView.setClickableRange(
    str: String = "",
    range: IntProgression,
    textColor: Int = ResourceUtils.getColor(R.color.magic_accent),
    shouldUnderLine: Boolean = false,
    clickAction: () -> Unit
): TextView {
    with(this){
     // LinkMovementMethod is needed for the ClickableSpan to receive taps, and the transparent
     // highlight hides the press tint; an empty str falls back to the current text.
     movementMethod = LinkMovementMethod.getInstance()
     highlightColor = Color.TRANSPARENT
    this.text = buildClickableText(str.ifEmpty { text }, range, textColor, shouldUnderLine, clickAction)
}
    return this
}

/**
 * 更改文本颜色
 */
fun TextView.setColoredRange(
    str: String = "",
    range: IntProgression,
    @ColorInt textColor: Int = ResourceUtils.getColor(R.color.magic_accent)
): TextView {
          this.text = buildColoredText(if (str.isEmpty()) text else str, range, textColor)
    return this
}

/**
 * 自定义字体
 */
fun TextView.setTypefaceRange(
    str: String = "",
    range: IntProgression,
    typeface: Typeface
): TextView {
    this.text = buildTypefaceText(str.ifEmpty { text }, typeface, range)
    return this
}

/**
 * 创建可点击的SpannableString
 */
fun buildClickableText(
    text: CharSequence,
    range: IntProgression,
    @ColorInt textColor: Int,
    shouldUnderLine: Boolean,
    clickAction: (() -> Unit)?
): CharSequence = SpannableString(text).apply {
    // The span captures this timestamp, so each built text keeps its own debounce state;
    // suppressed taps refresh it too.
    var lastClickTime: Long = 0
    // Every builder here spans from range.first up to but excluding range.last, so a range of 2..5
    // styles characters 2, 3 and 4.
    setSpan(object : ClickableSpan() {
        override fun onClick(view: View) {
            NBSActionInstrumentation.onClickEventEnter(view)
            view.run {
                val timestamp = SystemClock.elapsedRealtime()
                val isSuccess = timestamp - lastClickTime > LOAN_CLICK_DELAY
                lastClickTime = timestamp
                if (isSuccess) clickAction?.invoke()
            }
            NBSActionInstrumentation.onClickEventExit()
        }

        // Applies the chosen colour and underline each time the span draws, replacing the link
        // defaults.
        override fun updateDrawState(ds: TextPaint) {
            with(ds) {
                color = textColor
                isUnderlineText = shouldUnderLine
            }
        }
    }, range.first, range.last, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}

fun buildColoredText(
    text: CharSequence,
    range: IntProgression,
    @ColorInt textColor: Int
): CharSequence = SpannableString(text).apply {
    setSpan(
        ForegroundColorSpan(textColor),
        range.first,
        range.last,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
}

fun buildTypefaceText(
    text: CharSequence,
    typeface: Typeface,
    range: IntProgression
): CharSequence = SpannableString(text).apply {
    setSpan(TypefaceSpan(typeface), range.first, range.last, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}
