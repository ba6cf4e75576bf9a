/*
 * Shows a list of coupon tickets as one of several fixed layouts, picked by how many tickets there
 * are and whether the view is in landscape. setData stores the VIP level, coupon style and
 * landscape flag first. For one to four tickets, or five or more in portrait, it inflates a layout
 * whose child views each get one ticket, matched by index. For five or more in landscape,
 * setMoreLandView builds a horizontal RecyclerView instead, and SpaceItemDecoration spaces its
 * items. The view has no content until setData is called with a non-empty list.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.coupon

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.bean.TicketInfoBean
import com.hihonor.gamecenter.gamesdk.core.dialog.adapter.MoreCouponItemAdapter
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils

class CouponView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Landscape flag from the last setData call; it only changes the result for four or more
     * tickets.
     */
    private var mIsLand = false
    /**
     * Tickets from the last accepted setData call, read later by setMoreLandView for the adapter
     * data and the decoration size.
     */
    private var mInfoList: List<TicketInfoBean> = ArrayList()
    private var couponDefaultSingleView: CouponDefaultSingleView? = null
    /**
     * Slot views for the multi-ticket layouts, reused across the two- to six-ticket cases; only
     * the slots the chosen layout contains are assigned.
     */
    private var oneCouponDefaultMultipleView: CouponDefaultMultipleView? = null
    private var twoCouponDefaultMultipleView: CouponDefaultMultipleView? = null
    private var threeCouponDefaultMultipleView: CouponDefaultMultipleView? = null
    private var fourCouponDefaultMultipleView: CouponDefaultMultipleView? = null
    private var fiveCouponDefaultMultipleView: CouponDefaultMultipleView? = null
    private var sixCouponDefaultMultipleView: CouponDefaultMultipleView? = null
    /**
     * Only set when the landscape list path runs, which needs five or more tickets.
     */
    private var mRecyclerView: RecyclerView? = null
    private var moreCouponItemAdapter: MoreCouponItemAdapter? = null
    /**
     * The VIP level and coupon style are passed unchanged to every slot view or to the adapter.
     */
    private var mVipLevel: Int = 0
    private var mCouponStyle = 1

    init {
        CoreLog.d(TAG, " init start")
        removeAllViews()
    }

    /**
     * Inflates the landscape list layout into this view and fills it from mInfoList, so mInfoList,
     * mVipLevel and mCouponStyle must already be set, as setData does before calling it.
     */
    private fun setMoreLandView() {
        LayoutInflater.from(context).inflate(R.layout.game_sdk_coupon_view_more_item_land, this)
        mRecyclerView = findViewById(R.id.recyclerview)
        moreCouponItemAdapter = MoreCouponItemAdapter(context)
        // The adapter gets its own mutable copy of the tickets, so changes to that copy do not
        // reach mInfoList.
        moreCouponItemAdapter?.data = mInfoList.toMutableList()
        moreCouponItemAdapter?.vipLevel = mVipLevel
        moreCouponItemAdapter?.couponStyle = mCouponStyle
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        mRecyclerView?.run {
            adapter = moreCouponItemAdapter
            layoutManager = manager
            // The decoration keeps the item count from this moment to find the last item, so it
            // matches the adapter only while the data does not change.
            addItemDecoration(SpaceItemDecoration(mInfoList.size))
            // With no item animator, changes to items are drawn without animation.
            itemAnimator = null
        }
    }

    /**
     * Each parameter has a default, so callers can pass only the list; a null list is treated like
     * an empty one.
     */
    fun setData(
        mInfoList: ArrayList<TicketInfoBean>?,
        mIsLand: Boolean = false,
        mVipLevel: Int = 0,
        mCouponStyle: Int = 1
    ) {
        // These three fields are stored before the empty check, so a rejected call still replaces
        // the earlier landscape flag, VIP level and style.
        this.mIsLand = mIsLand
        this.mVipLevel = mVipLevel
        this.mCouponStyle = mCouponStyle
        // Nothing is inflated for null or empty input, so the view keeps whatever children it
        // already had.
        if (mInfoList.isNullOrEmpty()) {
            CoreLog.e(TAG, "setData error infoList is null or size <=0")
            return
        }
        // The start time feeds the timing logs in each branch and at the end.
        val startTime = System.currentTimeMillis()
        this.mInfoList = mInfoList
        when (mInfoList.size) {
            // A single ticket uses the single-coupon view; two or more tickets use multiple-coupon
            // slot views.
            1 -> {
                LayoutInflater.from(context)
                    .inflate(R.layout.game_sdk_coupon_view_one_item, this)
                couponDefaultSingleView = findViewById(R.id.one_one_coupon)
                // Tickets are bound by index, so the first ticket goes to the first slot.
                couponDefaultSingleView?.setData(mInfoList[0], this.mVipLevel, this.mCouponStyle)
                CoreLog.d(
                    TAG, "setData COUPON_NUM_ONE Consume time = ${
                        System.currentTimeMillis() - startTime
                    }"
                )
            }
            2 -> {
                LayoutInflater.from(context)
                    .inflate(R.layout.game_sdk_coupon_view_two_item, this)
                oneCouponDefaultMultipleView = findViewById(R.id.two_one_coupon)
                twoCouponDefaultMultipleView = findViewById(R.id.two_two_coupon)
                oneCouponDefaultMultipleView?.setData(mInfoList[0], this.mVipLevel, this.mCouponStyle)
                twoCouponDefaultMultipleView?.setData(mInfoList[1], this.mVipLevel, this.mCouponStyle)
                CoreLog.d(
                    TAG, "setData COUPON_NUM_TWO Consume time = ${
                        System.currentTimeMillis() - startTime
                    }"
                )
            }
            3 -> {
                LayoutInflater.from(context)
                    .inflate(R.layout.game_sdk_coupon_view_three_item, this)
                oneCouponDefaultMultipleView = findViewById(R.id.three_one_coupon)
                twoCouponDefaultMultipleView = findViewById(R.id.three_two_coupon)
                threeCouponDefaultMultipleView = findViewById(R.id.three_three_coupon)
                oneCouponDefaultMultipleView?.setData(mInfoList[0], this.mVipLevel, this.mCouponStyle)
                twoCouponDefaultMultipleView?.setData(mInfoList[1], this.mVipLevel, this.mCouponStyle)
                threeCouponDefaultMultipleView?.setData(mInfoList[2], this.mVipLevel, this.mCouponStyle)
                CoreLog.d(
                    TAG, "setData COUPON_NUM_THREE Consume time = ${
                        System.currentTimeMillis() - startTime
                    }"
                )
            }
            // Four tickets is the smallest count with a separate landscape layout, but it still
            // uses fixed slots rather than a list.
            4 -> {
                if (this.mIsLand) {
                    LayoutInflater.from(context)
                        .inflate(R.layout.game_sdk_coupon_view_four_item_land, this)
                } else {
                    LayoutInflater.from(context).inflate(R.layout.game_sdk_coupon_view_four_item, this)
                }
                oneCouponDefaultMultipleView = findViewById(R.id.four_one_coupon)
                twoCouponDefaultMultipleView = findViewById(R.id.four_two_coupon)
                threeCouponDefaultMultipleView = findViewById(R.id.four_three_coupon)
                fourCouponDefaultMultipleView = findViewById(R.id.four_four_coupon)
                oneCouponDefaultMultipleView?.setData(mInfoList[0], this.mVipLevel, this.mCouponStyle)
                twoCouponDefaultMultipleView?.setData(mInfoList[1], this.mVipLevel, this.mCouponStyle)
                threeCouponDefaultMultipleView?.setData(mInfoList[2], this.mVipLevel, this.mCouponStyle)
                fourCouponDefaultMultipleView?.setData(mInfoList[3], this.mVipLevel, this.mCouponStyle)
                CoreLog.d(
                    TAG, "setData COUPON_NUM_FOUR Consume time = ${
                        System.currentTimeMillis() - startTime
                    }"
                )
            }
            5 -> {
                // In landscape, five tickets switch to the scrolling list instead of fixed slots.
                if (this.mIsLand) {
                    setMoreLandView()
                } else {
                    LayoutInflater.from(context)
                        .inflate(R.layout.game_sdk_coupon_view_five_item, this)
                    oneCouponDefaultMultipleView = findViewById(R.id.five_one_coupon)
                    twoCouponDefaultMultipleView = findViewById(R.id.five_two_coupon)
                    threeCouponDefaultMultipleView = findViewById(R.id.five_three_coupon)
                    fourCouponDefaultMultipleView = findViewById(R.id.five_four_coupon)
                    fiveCouponDefaultMultipleView = findViewById(R.id.five_five_coupon)
                    oneCouponDefaultMultipleView?.setData(mInfoList[0], this.mVipLevel, this.mCouponStyle)
                    twoCouponDefaultMultipleView?.setData(mInfoList[1], this.mVipLevel, this.mCouponStyle)
                    threeCouponDefaultMultipleView?.setData(mInfoList[2], this.mVipLevel, this.mCouponStyle)
                    fourCouponDefaultMultipleView?.setData(mInfoList[3], this.mVipLevel, this.mCouponStyle)
                    fiveCouponDefaultMultipleView?.setData(mInfoList[4], this.mVipLevel, this.mCouponStyle)
                    CoreLog.d(
                        TAG, "setData COUPON_NUM_FIVE Consume time = ${
                            System.currentTimeMillis() - startTime
                        }"
                    )
                }
            }
            else -> {
                // This branch runs only for six or more tickets, because counts one to five are
                // handled above. For example, eight tickets in landscape all go into the list.
                if (this.mIsLand) {
                    setMoreLandView()
                } else {
                    // In portrait only the first six tickets get a slot. With eight tickets,
                    // indexes 0 to 5 are shown and 6 and 7 are left out. Indexes 0 to 5 always
                    // exist here because the list has at least six items.
                    LayoutInflater.from(context)
                        .inflate(R.layout.game_sdk_coupon_view_six_item, this)
                    oneCouponDefaultMultipleView = findViewById(R.id.six_one_coupon)
                    twoCouponDefaultMultipleView = findViewById(R.id.six_two_coupon)
                    threeCouponDefaultMultipleView = findViewById(R.id.six_three_coupon)
                    fourCouponDefaultMultipleView = findViewById(R.id.six_four_coupon)
                    fiveCouponDefaultMultipleView = findViewById(R.id.six_five_coupon)
                    sixCouponDefaultMultipleView = findViewById(R.id.six_six_coupon)
                    oneCouponDefaultMultipleView?.setData(mInfoList[0], this.mVipLevel, this.mCouponStyle)
                    twoCouponDefaultMultipleView?.setData(mInfoList[1], this.mVipLevel, this.mCouponStyle)
                    threeCouponDefaultMultipleView?.setData(mInfoList[2], this.mVipLevel, this.mCouponStyle)
                    fourCouponDefaultMultipleView?.setData(mInfoList[3], this.mVipLevel, this.mCouponStyle)
                    fiveCouponDefaultMultipleView?.setData(mInfoList[4], this.mVipLevel, this.mCouponStyle)
                    sixCouponDefaultMultipleView?.setData(mInfoList[5], this.mVipLevel, this.mCouponStyle)
                }
                // Unlike the five-ticket branch, this log runs in both landscape and portrait.
                CoreLog.d(
                    TAG, "setData COUPON_NUM_SIX Consume time = ${
                        System.currentTimeMillis() - startTime
                    }"
                )
            }
        }
        // Logs the total time for whichever branch ran.
        CoreLog.d(
            TAG, "setData all Consume time = ${
                System.currentTimeMillis() - startTime
            }"
        )
    }

    /**
     * Adds horizontal gaps between items in the landscape list and mirrors them when the layout
     * direction is right to left.
     */
    class SpaceItemDecoration(val dataSize: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The branches are tried in order, so item 0 always gets the first-item spacing. With
            // a single item, the last-item rule never applies.
            when {
                parent.getChildAdapterPosition(view) == 0 -> {
                    // 第一个item左边距
                    val isRtl = Utils.isRtl(parent.context)
                    // The first item gets a 24 dp gap on its leading side: left in left-to-right
                    // layouts, right in right-to-left ones.
                    val leftAndRightSpacing = Utils.dp2px(24)
                    if (isRtl) {
                        outRect.right = leftAndRightSpacing
                    } else {
                        outRect.left = leftAndRightSpacing
                    }
                }
                // The dataSize check keeps an item with no adapter position from matching here.
                // RecyclerView.NO_POSITION is -1, which would equal dataSize - 1 when dataSize is
                // 0.
                dataSize > 0 && parent.getChildAdapterPosition(view) == dataSize - 1 -> {
                    // 最后一个item右边距
                    if (!Utils.isRtl(parent.context)) {
                        // The last item gets the usual 4 dp leading gap and also a 24 dp trailing
                        // gap. For five items in a left-to-right layout, item 4 gets left 4 dp and
                        // right 24 dp.
                        outRect.left = Utils.dp2px(4)
                        val leftAndRightSpacing = Utils.dp2px(24)
                        outRect.right = leftAndRightSpacing
                    } else {
                        outRect.right = Utils.dp2px(4)
                        val leftAndRightSpacing = Utils.dp2px(24)
                        outRect.left = leftAndRightSpacing
                    }
                }
                else -> {
                    // 其他
                    val isRtl = Utils.isRtl(parent.context)
                    // Middle items get only a 4 dp leading gap, so the space between two
                    // neighbours comes from the second one alone.
                    val leftAndRightSpacing = Utils.dp2px(4)
                    if (isRtl) {
                        outRect.right = leftAndRightSpacing
                    } else {
                        outRect.left = leftAndRightSpacing
                    }
                }
            }
        }
    }

    /**
     * Tag used for all CoreLog output from this view.
     */
    companion object {
        const val TAG = "CouponView"
    }
}
