package com.ixdario.fido.asmapi

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The wallet's layout helpers: screen size, dimensions in pixels, margins and column widths of
 * its buttons (CompatButton).
 */
private const val LARGE_SCREEN_MIN_DP = 600

fun getScreenWidth(context: Context): Int = ScreenUtils.getScreenWidth(context)

fun getScreenHeight(context: Context): Int = ScreenUtils.getScreenHeight(context)

/**
 * A screen whose shorter side is at least 600dp (tablets, unfolded foldables).
 */
fun isLargeScreen(width: Int, height: Int): Boolean {
    val density = WalletContext.context.resources.displayMetrics.density
    return min(width, height) / density >= LARGE_SCREEN_MIN_DP
}

fun getDimension(@DimenRes resId: Int): Float = WalletContext.context.resources.getDimension(resId)

fun toIntPx(px: Float): Int = px.roundToInt()

fun View.setMarginTop(px: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.topMargin = px
    layoutParams = params
}

fun View.setMarginBottom(px: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.bottomMargin = px
    layoutParams = params
}

/**
 * The view spans the given number of columns of the screen's column grid, centred.
 */
fun View.applyColumnLayout(columns: Int) {
    val width = HwColumnSystem(context).getColumnWidth(columns).roundToInt()
    layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        gravity = Gravity.CENTER_HORIZONTAL
    }
}
