/*
 * Shows a dialog whose scroll view's maximum height is recomputed when it is shown and when the
 * screen size changes. On dismiss it calls the listener with 2, unless setGameOverDismissType has
 * set a different value.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business

import android.content.Context
import android.content.res.Configuration
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.BaseDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.DialogClickListener
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.HonorDeviceUtils
import com.hihonor.gamecenter.gamesdk.core.widgets.MaxHeightScrollView

class GameOverDialog(
    var session: Session, context: Context, private val mListener: DialogClickListener
): BaseDialog(context) {

    private val otherHeight = 120
    /**
     * Defaults to 2, so a dismiss with no earlier setGameOverDismissType call reports 2 to the
     * listener.
     */
    private var dismissType=2

    override var horizontalWidth: Int = 336

    override fun show() {
        super.show()
        updateScrollViewMaxHeight()
    }

    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        updateScrollViewMaxHeight()
    }

    /**
     * Passes otherHeight and whether the screen is landscape or large; if the layout has no
     * scrollview id, the ?. skips the update.
     */
    private fun updateScrollViewMaxHeight() {
        val scrollView = findViewById<MaxHeightScrollView>(R.id.scrollview)
        scrollView?.setScrollViewMaxHeight(
            configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || HonorDeviceUtils.isLargeScreen(),
            otherHeight
        )
    }

    override fun dismiss() {
        super.dismiss()
        CoreLog.i("GameOverDialog dismissType -> $dismissType")
        if (dismissType==2) {
            mListener.onClick(this, 2)
        }
    }

    fun setGameOverDismissType(dismissType:Int) {
        this.dismissType=dismissType
    }

}
