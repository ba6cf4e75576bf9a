/*
 * Lists TicketInfoBean coupons, binding each into the row's CouponDefaultMultipleView together
 * with the adapter-wide vipLevel and couponStyle. Row clicks reach the single registered listener
 * as the bound index into data. Callers set data, vipLevel and couponStyle directly, and the
 * adapter issues no change notifications itself.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.bean.TicketInfoBean
import com.hihonor.gamecenter.gamesdk.core.dialog.coupon.CouponDefaultMultipleView

class MoreCouponItemAdapter(
    private var context: Context
) :
        RecyclerView.Adapter<MoreCouponItemAdapter.ViewHolder>() {
    companion object {
        const val TAG = "MoreCouponItemAdapter"
    }

    var data: MutableList<TicketInfoBean> = mutableListOf()
    var vipLevel: Int = 0
    var couponStyle: Int = 1
    private var mClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return data.size ?: 0
    }

    fun setOnItemClickListener(clickListener: OnItemClickListener) {
        this.mClickListener = clickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val moreItemBean = data[position]
        // Binding is skipped when the row has no view with id coupon, since findViewById then
        // returned null.
        holder.coupon?.setData(moreItemBean, vipLevel, couponStyle)
        holder.itemView.setOnClickListener {
            mClickListener?.OnClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.game_sdk_coupon_view_recyclerview_item, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var coupon = itemView.findViewById<CouponDefaultMultipleView?>(R.id.coupon)
    }

    interface OnItemClickListener {
        fun OnClick(index: Int)
    }
}
