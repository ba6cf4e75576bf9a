/*
 * Picks a maximum width in pixels for the ticket tip bubble from the device's column grid.
 * initColumn reads an HwColumnSystem, turns its total column count into a column type and copies
 * the grid measurements into a ColumnBean. getTicketTipsMaxWidth then works out the width from
 * that type and that copy, so initColumn must run first, and again whenever the screen size
 * changes.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business

import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem

class TicketTipsGridColumnHelper {
    var sColumnType = DEFAULT_COLUMN

    private var columnBean: ColumnBean? = null

    /**
     * A count of 12 or more maps to PAD_PORT_COLUMN, 8 to 11 maps to PHONE_COLUMN, and anything
     * lower maps to DEFAULT_COLUMN.
     */
    private fun setColumnType(columns: Int) {
        sColumnType = when {
            columns >= 12 -> PAD_PORT_COLUMN
            columns >= 8 -> PHONE_COLUMN
            else -> DEFAULT_COLUMN
        }
    }

    fun getTicketTipsMaxWidth():Int{
        return when(sColumnType){
            DEFAULT_COLUMN->{
                AppContextProvider.sAppContext.resources.getDimensionPixelOffset(R.dimen.game_sdk_dp_312)
            }
            // Both grid types span four columns plus five gutters: singleWidth 80f and gutter 24
            // give 320 + 120 = 440. Before initColumn the bean is null, so this yields 0.
            PHONE_COLUMN -> {
                (4 * (columnBean?.singleWidth?:0f) + (columnBean?.gutter?:0) * 5).toInt()
            }
            PAD_PORT_COLUMN -> {
                (4 * (columnBean?.singleWidth?:0f) + (columnBean?.gutter?:0) * 5).toInt()
            }
            else -> {
                0
            }
        }
    }

    fun initColumn(){
        val mColumnSystem = HwColumnSystem(AppContextProvider.sAppContext)
        mColumnSystem.columnType = 0
        setColumnType(mColumnSystem.totalColumnCount)
        columnBean = ColumnBean().also { it.initColumnBean(mColumnSystem) }
    }

    class ColumnBean {
        val width = HashMap<Int, Float>()
        var margin = 0
        var gutter = 0
        var singleWidth: Float = 0f

        fun initColumnBean(mColumnSystem: HwColumnSystem) {
            width[COLUMN_4] = mColumnSystem.getColumnWidth(COLUMN_4)
            width[PHONE_COLUMN] = mColumnSystem.getColumnWidth(PHONE_COLUMN)
            width[PAD_PORT_COLUMN] = mColumnSystem.getColumnWidth(PAD_PORT_COLUMN)
            width[PAD_LAND_COLUMN] = mColumnSystem.getColumnWidth(PAD_LAND_COLUMN)
            margin = mColumnSystem.margin
            gutter = mColumnSystem.gutter
            singleWidth = mColumnSystem.singleColumnWidth
        }
    }

    companion object{
        const val COLUMN_4 = 0
        const val COLUMN_8 = 1
        const val COLUMN_12 = 2

        const val DEFAULT_COLUMN = 0
        const val PHONE_COLUMN = 1
        const val PAD_PORT_COLUMN = 2
        const val PAD_LAND_COLUMN = 3
    }
}
