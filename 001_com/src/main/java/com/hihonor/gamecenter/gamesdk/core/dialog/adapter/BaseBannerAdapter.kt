/*
 * Runs a horizontal banner that pages through ActivityInfo items without end, by reporting
 * Int.MAX_VALUE items whenever there is more than one and mapping each adapter position back to a
 * data index with modulo. bindingRecyclerView installs the layout manager, a snap helper, a scroll
 * listener and an accessibility delegate, and they all share the mutable position, the isPause
 * flag and one self-reposting Runnable. The Runnable is posted on the bound RecyclerView, so
 * auto-paging only starts after bindingRecyclerView. setData, onResume and scroll-idle start it;
 * onPause and user scrolling cancel it. Subclasses supply the item binding and the visible-item
 * count that decides whether indicator dots are shown.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.bean.QuickPayVipHintResp.ActivityInfo
import com.hihonor.gamecenter.gamesdk.core.dialog.coupon.BannerSnapHelper
import com.hihonor.gamecenter.gamesdk.core.dialog.coupon.RecyclerViewUtils
import com.hihonor.gamecenter.gamesdk.core.dialog.coupon.WrapLinearLayoutManager
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView

abstract class BaseBannerAdapter<in T> :
        RecyclerView.Adapter<BaseBannerAdapter.ViewHolder>() {

    private val TAG: String = "BaseBannerAdapter"
    private var data: MutableList<ActivityInfo>? = null
    /**
     * Adapter position, not a data index; it can exceed the data size by far and is reduced modulo
     * size wherever a page is needed. pageDown, the snap helper, setData and toCenterPage write
     * it.
     */
    var position = 0
        private set
    private var onItemClickListener: OnItemClickListener<ActivityInfo>? = null
    var recyclerView: RecyclerView? = null
    /**
     * Delay in milliseconds between automatic page turns, used for every post of the runnable.
     */
    private var duration = 5000
    /**
     * Starts true, so no timer runs until setData or onResume clears it.
     */
    private var isPause = true
    private var runnable: Runnable? = null
    private var onPageChangeListener: OnPageChangeListener? = null
    private var isDarkOnDialogCreate = false

    /**
     * Advances one adapter position and reports the data page, e.g. with 3 items position 7
     * reports page 1. With empty data the fallback divisor 1 avoids division by zero.
     */
    private fun pageDown() {
        recyclerView?.smoothScrollToPosition(++position)
        onPageChangeListener?.onPage(data?.size ?: 0, position % (data?.size ?: 1))
    }

    /**
     * 数据多于一条时返回 Int.MAX_VALUE，以实现无限循环翻页
     */
    private val trueItemCount: Int
        get() {
            val dataSize = data?.size ?: 0
            return when {
                dataSize == 0 -> {
                    0
                }
                dataSize > 1 -> {
                    Int.MAX_VALUE
                }
                else -> {
                    dataSize
                }
            }
        }

    /**
     * Removing any pending callback first means repeated calls from setData, onResume and every
     * scroll-idle leave at most one posted runnable.
     */
    private fun startTimer() {

        this.recyclerView?.removeCallbacks(runnable)
        if (isPause) {
            return
        }
        val trueItemCount = trueItemCount
        // With zero or one item there is nothing to page to, so no timer is posted.
        if (trueItemCount <= 1) return
        // Created once and reused. It reposts itself after each page turn, which forms the loop,
        // and rechecks isPause so a pause also stops a tick that is already queued.
        if (runnable == null) {
            runnable = Runnable {
                if (null != recyclerView && null != runnable && !isPause) {
                    pageDown()
                    recyclerView?.postDelayed(runnable, duration.toLong())
                }
            }
        }
        runnable?.run {
            recyclerView?.postDelayed(this, duration.toLong())
        }
    }

    abstract fun bindViewData(holder: ViewHolder, info: ActivityInfo, position: Int)

    abstract fun getVisibleItemCount(): Int

    /**
     * 关联RecyclerView
     *
     * @param recyclerView
     */
    fun bindingRecyclerView(recyclerView: RecyclerView) {
        CoreLog.d(TAG, "bindingRecyclerView")
        this.recyclerView = recyclerView
        recyclerView.adapter = this
        recyclerView.layoutManager = WrapLinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        object : BannerSnapHelper() {
            override fun findTargetSnapPosition(
                layoutManager: RecyclerView.LayoutManager,
                velocityX: Int,
                velocityY: Int
            ): Int {
                // Records where a user fling snaps, so the next automatic pageDown continues from
                // that position instead of from a stale one.
                position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
                val page = position % (data?.size ?: 1)
                onPageChangeListener?.onPage(
                        data?.size ?: 0,
                        page
                )
                return position
            }
        }.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Idle restarts auto-paging. Dragging or settling cancels the pending tick so the
                // timer does not scroll against the user.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    startTimer()
                } else {
                    recyclerView.removeCallbacks(runnable)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItem = RecyclerViewUtils.INSTANCE.getVisibleItem(recyclerView, false) ?: return
                // Fires only when the current position is on screen and maps to data index 0, e.g.
                // position 6 with 3 items.
                if (visibleItem.contains(position)) {
                    if (position % (data?.size ?: 1) == 0) {
                        onPageChangeListener?.firstViewisVisable()
                    }
                }
            }
        })
        ViewCompat.setAccessibilityDelegate(
                recyclerView,
                object : AccessibilityDelegateCompat() {
                    override fun onRequestSendAccessibilityEvent(
                        host: ViewGroup,
                        child: View,
                        event: AccessibilityEvent
                    ): Boolean {
                        // Hover and accessibility focus pause auto-paging so the focused item
                        // stays put while it is read. Scroll events are dropped by returning
                        // false, and any other event resumes paging.
                        when (event!!.eventType) {
                            AccessibilityEvent.TYPE_VIEW_HOVER_ENTER,
                            AccessibilityEvent.TYPE_VIEW_HOVER_EXIT,
                            AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED -> onPause()
                            AccessibilityEvent.TYPE_VIEW_SCROLLED -> return false
                            else -> onResume()
                        }
                        return super.onRequestSendAccessibilityEvent(host, child, event)
                    }
                }
        )
    }

    fun getRealPosition(): Int {
        return position % (data?.size ?: 1)
    }

    /**
     * Open so subclasses can change the position-to-page mapping. onBindViewHolder range-checks
     * whatever it returns.
     */
    open fun computePage(position: Int): Int {
        return position % (data?.size ?: 1)
    }

    fun getData(): List<ActivityInfo>? {
        return data
    }

    override fun getItemCount(): Int {
        return trueItemCount
    }

    /**
     * 初始化指示点
     */
    fun initPoint(
        number: Int,
        pointView: LinearLayout
    ) {
        // The container is shown only when the subclass reports one visible item. It is then
        // cleared, and if number is above 1 it is refilled with that many unfocused dots, each
        // with 3dp side margins.
        val gameSdkViewPagerPointWidth = Utils.dp2px(
                3f
        )
        pointView.visibility =
                if (getVisibleItemCount() == 1) View.VISIBLE else View.GONE
        pointView.removeAllViews()
        if (number <= 1) {
            return
        }
        val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        layoutParams.setMargins(
                gameSdkViewPagerPointWidth,
                0,
                gameSdkViewPagerPointWidth,
                0
        )
        for (i in 0 until number) {
            val imageView = HwImageView(pointView.context)
            imageView.layoutParams = layoutParams
            imageView.setImageResource(
                    if (isDarkOnDialogCreate) {
                        R.drawable.game_sdk_banner_indicator_unfocused_dark
                    } else {
                        R.drawable.game_sdk_banner_indicator_unfocused_light
                    }
            )
            imageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            pointView.addView(imageView)
        }
    }

    /**
     * Sets the flag as well as cancelling the callback, so a later scroll-idle cannot restart the
     * timer until onResume or setData.
     */
    fun onPause() {
        isPause = true
        recyclerView?.removeCallbacks(runnable)
    }

    open fun onResume() {
        if (isPause) {
            isPause = false
            startTimer()
        }
    }

    fun setDarkStatusOnCreate(isDarkOnDialogCreate: Boolean) {
        this.isDarkOnDialogCreate = isDarkOnDialogCreate
    }

    fun setData(data: MutableList<ActivityInfo>?) {
        // Clears the pause flag even after an onPause call, then resets to position 0, rebinds,
        // restarts the timer and reports page 0.
        isPause = false
        this.data = data
        position = 0
        notifyDataSetChanged()
        CoreLog.d(TAG, "dataSize: " + data?.size)
        startTimer()
        onPageChangeListener?.onPage(data?.size ?: 0, 0)
    }

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<ActivityInfo>?) {
        this.onItemClickListener = onItemClickListener
    }

    fun setOnPageChangeListener(onPageChangeListener: OnPageChangeListener?) {
        this.onPageChangeListener = onPageChangeListener
    }

    /**
     * Expects every child to be an HwImageView, as initPoint creates them. An index outside the
     * children leaves every dot unfocused.
     */
    fun switchToPoint(index: Int, pointView: LinearLayout) {
        val size = pointView.childCount
        for (i in 0 until size) {
            (pointView.getChildAt(i) as HwImageView).setImageDrawable(
                    AppContextProvider.sAppContext.resources.getDrawable(
                            if (i == index) {
                                if (isDarkOnDialogCreate) {
                                    R.drawable.game_sdk_banner_indicator_focused_dark
                                } else {
                                    R.drawable.game_sdk_banner_indicator_focused_light
                                }
                            } else {
                                if (isDarkOnDialogCreate) {
                                    R.drawable.game_sdk_banner_indicator_unfocused_dark
                                } else {
                                    R.drawable.game_sdk_banner_indicator_unfocused_light
                                }
                            }
                    )
            )
            pointView.getChildAt(i).requestLayout()
        }
    }

    fun toCenterPage() {
        val count = trueItemCount
        // With zero or one item the count is not virtual, so the list just returns to the start.
        if (count <= 1) {
            recyclerView?.scrollToPosition(0)
            return
        }
        // Jumps near the middle of the virtual range and rounds down to a multiple of the data
        // size, so item 0 is shown with room to scroll both ways. For example, with 2 items
        // 1073741823 has remainder 1 and becomes 1073741822.
        var pos = Int.MAX_VALUE / 2
        if (pos % (data?.size ?: 1) > 0) {
            pos -= pos % (data?.size ?: 1)
        }
        recyclerView?.let {
            position = pos
            it.scrollToPosition(pos)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (null == data) return
        val realPage = computePage(position)
        // The listener captures realPage at bind time and checks it against the data size again at
        // click time, since data may have been replaced.
        holder.itemView.setOnClickListener {
            if (onItemClickListener != null && realPage >= 0 && realPage < (data?.size
                            ?: 0)) {
                onItemClickListener?.onItemClick(data?.getOrNull(realPage), realPage)
            }
        }
        if (realPage in 0 until (data?.size ?: 0)) {
            bindViewData(holder, data?.get(realPage) as ActivityInfo, realPage)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
                if (isDarkOnDialogCreate) {
                    R.layout.game_sdk_coupon_item_dark
                } else {
                    R.layout.game_sdk_coupon_item_light
                }, null
        )
        view.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        return ViewHolder(view)
    }

    open fun onCreateViewHolder(parent: Int, viewHolder: ViewHolder) {
    }

    class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun <V : View> findView(@IdRes id: Int): V = view.findViewById<V>(id)
    }

    interface OnItemClickListener<in T> {
        fun onItemClick(item: T?, position: Int)
    }

    interface OnPageChangeListener {
        fun onPage(
            pageSize: Int,
            index: Int
        )
        /**
         * onScrolled calls this without an argument, so the default 0 is what listeners receive
         * from this adapter.
         */
        fun firstViewisVisable(index: Int = 0)
    }
}
