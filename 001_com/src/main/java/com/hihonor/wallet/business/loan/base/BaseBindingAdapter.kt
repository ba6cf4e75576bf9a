/*
 * Base card adapter that binds ViewBinding-backed rows from a list and wires optional item and
 * child click handlers. onBindViewHolder casts each holder to BaseBindingViewHolder and passes it
 * to bindViewHolder. That method runs the subclass's bindItem, attaches listeners, then calls the
 * parent card adapter's bind. Listeners read the holder's adapter position when fired, so a moved
 * row reports where it is now.
 */
package com.hihonor.wallet.business.loan.base

import android.content.Context
import android.view.View
import androidx.annotation.IntRange
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ixdario.fido.asmapi.LoanUiHelper
import com.ixdario.fido.asmapi.LogTagUtils
import com.hihonor.cloud.common.log.LogX
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter
import kotlin.LazyThreadSafetyMode

abstract class BaseBindingAdapter<T, VB : ViewBinding>
    (val context: Context, dataSet: List<T>? = null) :
    HnAbsCardAdapter() {

    /**
     * Ids of child views to wire for child clicks, kept in insertion order without duplicates. The
     * set is created lazily without locking, so use it from one thread only.
     */
    val childClickViewIds: LinkedHashSet<Int> by lazy(LazyThreadSafetyMode.NONE) {
        LinkedHashSet()
    }

    val childLongClickViewIds: LinkedHashSet<Int> by lazy(LazyThreadSafetyMode.NONE) {
        LinkedHashSet()
    }

    /**
     * A null constructor argument becomes an empty list, and only subclasses or setNewData replace
     * it.
     */
    var dataSet: List<T> = dataSet ?: ArrayList()
        protected set

    protected var itemClickListener: ((position: Int) -> Unit)? = null
    protected var itemLongClickListener: ((position: Int) -> Boolean)? = null
    protected var childClickListener: ((view: View, position: Int) -> Unit)? = null
    protected var childLongClickListener: ((view: View, position: Int) -> Boolean)? = null
    abstract fun bindItem(holder: BaseBindingViewHolder<VB>, data: T)

    /**
     * super.onBindViewHolder is the parent card adapter's method, not the override below, so this
     * does not loop back into itself.
     */
    open fun bindViewHolder(holder: BaseBindingViewHolder<VB>, position: Int) {
        bindItem(holder, getItem(position))
        setClickListeners(holder)
        super.onBindViewHolder(holder, position)
    }

    fun setClickListeners(holder: BaseBindingViewHolder<VB>) {
        itemClickListener?.let { l ->
            LoanUiHelper.setDebouncedClickListener(holder.binding.root) {
                // Ignores clicks on a holder already removed from the adapter, whose position is
                // NO_POSITION (-1).
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setDebouncedClickListener
                l.invoke(holder.adapterPosition)
            }
        }
        itemLongClickListener?.let { l ->
            holder.binding.root.setOnLongClickListener { view -> invokeItemLongClick(holder, l, view) }
        }
        childClickListener?.let { pl ->
            for (viewId in childClickViewIds) {
                try {
                    val view = holder.binding.root.findViewById<View>(viewId)
                    if (view != null) {
                        LoanUiHelper.setDebouncedClickListener(view) {
                            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setDebouncedClickListener
                            pl.invoke(
                                it, holder.adapterPosition
                            )
                        }
                    }
                } catch (e: Throwable) {
                    LogX.logInfo(LogTagUtils.getTag(this), "viewId error======$e")
                }
            }
        }
        childLongClickListener?.let { pl ->
            for (viewId in childLongClickViewIds) {
                try {
                    val view = holder.binding.root.findViewById<View>(viewId)
                    if (view != null) {
                        view.setOnLongClickListener { view -> invokeChildLongClick(holder, pl, view) }
                    }
                } catch (e: Throwable) {
                    LogX.logInfo(LogTagUtils.getTag(this), "viewId error======$e")
                }
            }
        }
    }

    /**
     * A position outside 0 until the list size makes the list lookup throw.
     */
    fun getItem(
        @IntRange(
            from = 0
        ) position: Int
    ): T {
        return dataSet[position]
    }

    override fun getGroupId(position: Int): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    fun setOnItemClickListener(itemClickListener: (position: Int) -> Unit) {
        this.itemClickListener = itemClickListener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as BaseBindingViewHolder<VB>, position)
    }

    /**
     * Returns false for a detached holder so the long press is not consumed; otherwise the
     * listener's result decides.
     */
    private fun invokeItemLongClick(holder: BaseBindingViewHolder<VB>, l: (position: Int) -> Boolean,view: View): Boolean {
        if (holder.adapterPosition == RecyclerView.NO_POSITION) {
            return false
        }
        val position = holder.adapterPosition
        return l.invoke(position)
    }

    private fun invokeChildLongClick(holder: BaseBindingViewHolder<VB>, l: (view: View, position:Int) -> Boolean,view: View): Boolean {
        if (holder.adapterPosition == RecyclerView.NO_POSITION) {
            return false
        }
        val position = holder.adapterPosition
        return l.invoke(view, position)
    }


    fun setNewData(list: List<T>?) {
        // Passing the very list already held returns without notifying, so in-place changes to it
        // are not redrawn by this call. Null is stored as a new empty list.
        if (list === dataSet) {
            return
        }
        dataSet = list ?: ArrayList()
        notifyDataSetChanged()
    }

}
