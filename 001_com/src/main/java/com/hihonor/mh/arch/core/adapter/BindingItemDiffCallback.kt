/*
 * Lets DiffUtil compare items of any type by equals alone, so an item whose contents change counts
 * as a removal plus an insertion, not an update.
 */
package com.hihonor.mh.arch.core.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

public class BindingItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(
        oldItem: Any, newItem: Any
    ): Boolean {
        return oldItem == newItem
    }
}
