/*
 * Plain holder over a given item view; only subclasses can call its constructor.
 */
package com.hihonor.wallet.business.loan.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder protected constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView)
