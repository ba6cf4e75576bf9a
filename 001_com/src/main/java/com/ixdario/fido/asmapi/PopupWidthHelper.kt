package com.ixdario.fido.asmapi

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

/**
 * The width of a list popup that fits its widest item: each item is measured in a list row.
 */
object PopupWidthHelper {

    fun measureWidth(context: Context, items: List<String>): Int {
        val row = LayoutInflater.from(context)
            .inflate(android.R.layout.simple_list_item_1, null, false) as TextView
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        var widest = 0
        for (item in items) {
            row.text = item
            row.measure(unspecified, unspecified)
            widest = maxOf(widest, row.measuredWidth)
        }
        return widest
    }
}
