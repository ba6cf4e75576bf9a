/*
 * Provides a custom title bar with a title text, a left (back) icon and a right icon, all inflated
 * from one layout. Every constructor runs initView, which looks up the children, sets the title
 * typeface from a resource font family and sets a default back icon resolved through
 * ThemeResolver. The setters act on nullable children, so a view missing from the layout makes the
 * call do nothing. Left clicks are wrapped in NBSActionInstrumentation enter/exit calls, while
 * right clicks go through LoanUiHelper's debounced listener.
 */
package com.hihonor.wallet.business.loan.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixdario.fido.asmapi.LoanUiHelper
import com.ixdario.fido.asmapi.ResourceUtils
import com.ixdario.fido.asmapi.ThemeResolver
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnFrameLayout
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnRelativeLayout
import com.hihonor.uikit.hwimageview.widget.HwImageView
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import com.hihonor.wallet.business.loan.R
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation

class HnTitleBar : ConstraintLayout {
    private var titleView: HwTextView? = null
    private var leftLayout: HwColumnFrameLayout? = null
    private var leftIcon: HwImageView? = null
    private var rightLayout: HwColumnRelativeLayout? = null
    private var rightIcon: HwImageView? = null
    /**
     * Default back drawable, read only in initView. setLeftIcon does not update this field.
     */
    private var leftIconRes = R.drawable.honor_wallet_hwappbarpattern_back_nine
    /**
     * Read once when the view is constructed, then turned into a Typeface in initView.
     */
    private var fontFamily: String =
        ResourceUtils.getString(com.hihonor.uikit.hwresources.R.string.magic_text_font_family_demibold)

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Inflates with this view as the parent, so the findViewById calls below find the inflated
        // children.
        inflate(context, R.layout.honor_loan_layout_titlebar, this)
        titleView = findViewById(R.id.tv_title)
        leftLayout = findViewById(R.id.iv_back_layout)
        leftIcon = findViewById(R.id.iv_back)
        rightLayout = findViewById(R.id.iv_right_layout)
        rightIcon = findViewById(R.id.iv_right)
        // The resolved family carries the weight, and the style requested is NORMAL.
        titleView?.typeface = Typeface.create(ThemeResolver.resolveFontFamily(this.fontFamily), Typeface.NORMAL)
        leftIcon?.setImageDrawable(
            ContextCompat.getDrawable(
                context, ThemeResolver.resolveIconRes(this.leftIconRes)
            )
        )
    }

    fun setLeftIconOnClickListener(clickListener: () -> Unit) {
        // The listener sits on the surrounding layout, so the whole left area, not just the icon,
        // reacts to taps.
        leftLayout?.setOnClickListener {
            runClickAction(clickListener, it)
        }
    }

    fun setLeftIcon(@DrawableRes res: Int) {
        leftIcon?.setImageDrawable(ContextCompat.getDrawable(context, ThemeResolver.resolveIconRes(res)))
    }

    /**
     * GONE removes the area from layout, so it takes no space.
     */
    fun setLeftIconVisible(isVisible: Boolean) =
        run { leftLayout?.visibility = if (isVisible) View.VISIBLE else View.GONE }

    fun setRightIcon(@DrawableRes res: Int) {
        rightIcon?.setImageDrawable(ContextCompat.getDrawable(context, ThemeResolver.resolveIconRes(res)))
    }

    fun setRightIconOnClickListener(clickListener: (View) -> Unit) {
        // Unlike the left listener, this one receives the clicked view and is not wrapped in
        // instrumentation calls.
        rightLayout?.let { layout -> LoanUiHelper.setDebouncedClickListener(layout) { clickListener(it) } }
    }

    fun setRightIconVisible(isVisible: Boolean) =
        run { rightLayout?.visibility = if (isVisible) View.VISIBLE else View.GONE }

    fun setTitle(title: String) = run { titleView?.text = title }

    fun setTitleVisible(isVisible: Boolean) =
        run { titleView?.visibility = if (isVisible) View.VISIBLE else View.GONE }

    /**
     * Inline, so the listener body runs directly between the instrumentation enter and exit calls.
     */
    private inline fun runClickAction(clickListener: () -> Unit, view: View) {
        NBSActionInstrumentation.onClickEventEnter(view)
        clickListener()
        NBSActionInstrumentation.onClickEventExit()
    }
}
