/*
 * Shows a coupon dialog that cannot be cancelled by an outside touch. Its content is a paging
 * banner of activity coupons with a dot indicator, and it reports when the dialog and each coupon
 * page are shown. onCreate calls initView, which sets the gravity, inflates the layout and calls
 * initBanner to wire the adapter, the page listener and the dots. A global layout listener is
 * added to the window's decor view during setup and removed by the cancel button or the back key
 * before dismissing. Every dismiss also runs the callback given to the constructor, and Task
 * passes its finish callback as that callback.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.bean.QuickPayVipHintResp
import com.hihonor.gamecenter.gamesdk.core.dialog.DialogTask
import com.hihonor.gamecenter.gamesdk.core.dialog.adapter.BannerItemAdapter
import com.hihonor.gamecenter.gamesdk.core.dialog.adapter.BaseBannerAdapter
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.BaseDialog
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.HonorDeviceUtils
import com.hihonor.uikit.hwbutton.widget.HwButton

/**
 * 优惠券弹框
 */
@SuppressLint("ResourceType", "UseCompatLoadingForDrawables")
class CouponDialog(
    context: Context,
    private var session: Session,
    private val activityInfoList: ArrayList<QuickPayVipHintResp.ActivityInfo>,
    private val dialogDismissCallback: () -> Unit,
) : BaseDialog(context){

    companion object {
        const val TAG = "CouponDialog"
    }

    var recyclerView: RecyclerView? = null
    private var viewList: ArrayList<View> = ArrayList()
    var pointView: LinearLayout? = null
    /**
     * Kept in a field so the same instance added in initView can be removed later on the cancel
     * click and on back press.
     */
    private var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    init {
        viewList = ArrayList()
        window?.setBackgroundDrawable(context.resources.getDrawable(R.color.game_sdk_transparent))
        // The default back-key cancel is off too, but the back key still closes the dialog because
        // the onBackPressed override calls dismiss directly.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setOnDismissListener {

        }
    }

    private fun initBanner() {
        val adapter = BannerItemAdapter()
        adapter.setDarkStatusOnCreate(Utils.isDarkMode)
        recyclerView?.let { adapter.bindingRecyclerView(it) }
        adapter.setData(activityInfoList)
        // The first page is visible before any page change fires, so its coupon is reported here
        // at index 0.
        couponShowEvent(0)
        // Posted so the dots are built after the current layout work: one dot per activity, with
        // dot 0 selected.
        recyclerView?.post {
            pointView?.let {
                adapter.initPoint(activityInfoList.size, it)
                adapter.switchToPoint(0, it)
            }
        }
        adapter.setOnPageChangeListener(object : BaseBannerAdapter.OnPageChangeListener {
            override fun firstViewisVisable(position: Int) {

            }

            // newPosition picks both the coupon to report and the dot to highlight.
            override fun onPage(oldPosition: Int, newPosition: Int) {
                couponShowEvent(newPosition)
                pointView?.let { adapter.switchToPoint(newPosition, it) }
            }
        })
    }

    private fun initView() {
        // Landscape or a large screen centres the dialog; otherwise it sits at the bottom of the
        // window.
        window?.windowManager?.let {
            window?.setGravity(
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || HonorDeviceUtils.isLargeScreen()) {
                    Gravity.CENTER
                } else {
                    Gravity.BOTTOM
                }
            )
        }
        // The layout must be set before the findViewById calls, and initBanner needs recyclerView
        // and pointView already assigned.
        setContentView(R.layout.game_sdk_coupon_banner)
        val btnCancel: HwButton = findViewById(R.id.btn_cancel)
        recyclerView = findViewById(R.id.recycler_view_banner)
        pointView = findViewById(R.id.view_banner_point)
        initBanner()

        // Runs on every layout pass of the window. If the cancel button has zero height, its
        // height is forced to game_sdk_dialog_btn_height, and reassigning layoutParams requests a
        // new layout.
        onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {

            //btnCancel的高度为0时做一个兼容处理
            if (btnCancel.measuredHeight == 0 || btnCancel.height == 0) {
                CoreLog.d(TAG, "onGlobalLayout-----btnCancel.measuredHeight:${btnCancel.measuredHeight}-----btnCancel.height:${btnCancel.height}")
                // A button with no layout params throws a NullPointerException here, inside the
                // layout callback.
                val layoutParams = btnCancel.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                layoutParams.height = context.resources.getDimensionPixelSize(R.dimen.game_sdk_dialog_btn_height)
                btnCancel.layoutParams = layoutParams
            }
        }

        onGlobalLayoutListener?.let {
            window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(it)
        }

        btnCancel?.setOnClickListener {
            CoreLog.d(TAG, "btnCancel")
            onGlobalLayoutListener?.let {
                window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
            }
            dismiss()
        }
        // The dialog itself is reported once per onCreate, separately from the per-page coupon
        // reports.
        session.reportManage.couponDialogShowEvent()
    }

    fun couponShowEvent(newPosition: Int) {
        // Positions at or past the list size are ignored, and so is any position when the list is
        // empty; with three coupons, newPosition 3 reports nothing.
        if (activityInfoList.size > 0 && newPosition < activityInfoList.size) {
            val activityInfo = activityInfoList[newPosition]
            session.reportManage.couponShowEvent(activityInfo.couponId, activityInfo.taskCode)
        }
    }

    override fun dismiss() {
        // The window closes first, then the callback runs for every dismiss path: the cancel
        // button, the back key or an outside call.
        super.dismiss()
        dialogDismissCallback()
    }

    override fun onBackPressed() {
        CoreLog.e(TAG, "onBackPressed ONCLICK_CANCEL")
        window?.decorView?.let { decor ->
            onGlobalLayoutListener?.let { listener ->
                CoreLog.d(TAG, "onBackPressed------removeOnGlobalLayoutListener")
                // A failed removal is only logged, so dismiss below still runs.
                try {
                    decor.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
                } catch (e: Exception) {
                    CoreLog.d(
                        TAG, "onBackPressed------removeOnGlobalLayoutListener" +
                                "-----Exception:${e.message}"
                    )
                }
            }
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }


    class Task(
        session: Session,
        private val activityInfoList: ArrayList<QuickPayVipHintResp.ActivityInfo>,
        private val dialogFinishCallback: () -> Unit,
    ) : DialogTask<CouponDialog>(session)  {
        override fun create(): CouponDialog {
            // Throws if the task has no attached context at creation time.
            val attachedContext = attachedContext!!
            return CouponDialog(attachedContext, session, activityInfoList, dialogFinishCallback)
        }
    }
}
