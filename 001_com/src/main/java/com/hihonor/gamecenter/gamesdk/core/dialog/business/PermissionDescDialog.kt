/*
 * Shows a permission explanation dialog that cannot be cancelled. Its layout depends on
 * orientation and screen size: landscape or large screens get a centered layout, and other screens
 * get one anchored to the bottom. The text comes from a formatted HTML string resource. Scroll
 * view callbacks show a gradient layer over the button area while more content remains below. The
 * button opens the privacy dialog through the session's dialog proxy and then closes this one. A
 * screen size change rebuilds the whole view, and the scroll view's maximum height is recomputed
 * after every show() and every rebuild.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.dialog.DialogTask
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.BaseDialog
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.HonorDeviceUtils
import com.hihonor.gamecenter.gamesdk.core.utils.RomOSUtils
import com.hihonor.gamecenter.gamesdk.core.widgets.MaxHeightScrollView

/**
 * 权限说明弹窗
 */
@SuppressLint("UseCompatLoadingForDrawables")
class PermissionDescDialog(private val session: Session, context: Context) : BaseDialog(context) {

    // 是否居中布局
    private var isCenterLayout = false

    /**
     * 内容滚动视图
     */
    private var mScrollView: MaxHeightScrollView? = null

    /**
     * 渐变层布局
     */
    private var mButtonGradientView: View? = null

    /**
     * 非scrollview 占据的布局视图高度
     */
    private var mOtherHeight = 44

    init {
        initView()
    }

    private fun initView() {
        window?.setBackgroundDrawable(context.getDrawable(R.color.game_sdk_transparent))
        // The layout is chosen only when the window and its manager exist; for example, a portrait
        // phone gets the port layout, anchored at the bottom.
        window?.windowManager?.let {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || HonorDeviceUtils.isLargeScreen()) {
                isCenterLayout = true
                setContentView(R.layout.game_sdk_dialog_permission_desc_land)
                window?.setGravity(Gravity.CENTER)
            } else {
                isCenterLayout = false
                setContentView(R.layout.game_sdk_dialog_permission_desc_port)
                window?.setGravity(Gravity.BOTTOM)
            }
        }
        setCancelable(false)

        val descTextView = findViewById<TextView>(R.id.tv_permission_desc)
        val gotItButton = findViewById<View>(R.id.btn_got_it)
        mScrollView = findViewById(R.id.scroll_view)
        mButtonGradientView = findViewById(R.id.ll_button_gradient)
        // Both branches format the same resource with "6". On N and later the flag overload is
        // used, because the one-argument fromHtml is deprecated there.
        val versionPermissionInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val txt = java.lang.String.format(
                context.resources
                    .getText(R.string.game_sdk_china_ams_permission_dialog_content).toString(),
                "6"
            )
            Html.fromHtml(txt, Html.FROM_HTML_MODE_LEGACY)
        } else {
            val txt = java.lang.String.format(
                context.resources
                    .getText(R.string.game_sdk_china_ams_permission_dialog_content).toString(),
                "6"
            )
            Html.fromHtml(txt)
        }
        descTextView.text = versionPermissionInfo

        descTextView.visibility = View.VISIBLE

        // The privacy dialog is requested before this one dismisses, so the two hand over in that
        // order.
        gotItButton.setOnClickListener {
            session.dialogProxy
                .showCnPrivacyDialog(session.listener)
            dismiss()
        }
        mScrollView?.isMeasureMaxHeight = true
        // Any scroll shows the gradient, reaching the end hides it, and onCanScroll mirrors
        // whether the content overflows.
        mScrollView?.setOnScrollListener(object : MaxHeightScrollView.OnScrollListener {
            override fun onScroll(offset: Int) {
                updateGradationView(true)
            }

            override fun onCanScroll(canScroll: Boolean) {
                updateGradationView(canScroll)
            }


            override fun onScrollToEnd() {
                updateGradationView(false)
            }

        })
    }

    /**
     * Uses the same landscape or large-screen test as initView, so the true flag matches the
     * centered layout; 44 is passed as the height taken by views outside the scroll view.
     */
    private fun setScrollViewMaxHeight() {
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || HonorDeviceUtils.isLargeScreen()) {
            mScrollView?.setScrollViewMaxHeight(true, mOtherHeight)
        } else {
            mScrollView?.setScrollViewMaxHeight(false, mOtherHeight)
        }
    }

    /**
     * INVISIBLE keeps the gradient's layout space, so the button area does not shift when it
     * toggles.
     */
    private fun updateGradationView(canScroll: Boolean) {
        if (canScroll) {
            mButtonGradientView?.visibility = View.VISIBLE
        } else {
            mButtonGradientView?.visibility = View.INVISIBLE
        }
    }

    /**
     * Re-inflates the layout for the new orientation and rebinds views and listeners, so the
     * fields point at the new views before the max height is applied.
     */
    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        RomOSUtils.setDefaultFontDisplay(context.resources)
        initView()
        setScrollViewMaxHeight()
    }

    /**
     * The max height is applied after super.show(), once the window content is showing.
     */
    override fun show() {
        super.show()
        setScrollViewMaxHeight()
    }

    /**
     * Uses DialogTask's default second argument, unlike the network error task, which passes 0.
     */
    class Task(session: Session) : DialogTask<PermissionDescDialog>(session) {
        override fun create(): PermissionDescDialog {
            return PermissionDescDialog(session, attachedContext!!)
        }
    }
}
