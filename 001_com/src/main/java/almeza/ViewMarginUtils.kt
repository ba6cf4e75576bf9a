/*
 * Sets all four margins on a view, swapping left and right when the default locale lays out right
 * to left.
 */
@file:JvmName("ViewMarginUtils")

package almeza

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import java.util.Locale

fun View.setViewMargins(
    leftMargin: Int,
    topMargin: Int,
    rightMargin: Int,
    bottomMargin: Int
) {
    // Throws if the layout params are not margin params.
    val marginParams = layoutParams as ViewGroup.MarginLayoutParams
    if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
        marginParams.setMargins(rightMargin, topMargin, leftMargin, bottomMargin)
    } else {
        marginParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
    }
    layoutParams = marginParams
}
