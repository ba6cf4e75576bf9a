/*
 * A column-aware container that wraps one inflated HwButton and forwards text, styling, click and
 * enabled state to it. Construction runs in a fixed order: styled attributes are read into fields,
 * the button variant is inflated from them, layout params and margins are chosen from widthType,
 * fromType and the current UI style, and then the text attributes are pushed to the button. The
 * fields keep the last value passed to each setter, and most public methods work directly on the
 * single buttonView child.
 */
package com.hihonor.wallet.business.loan.views.view

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.ixdario.fido.asmapi.LocaleTextTransformation
import com.ixdario.fido.asmapi.LoanUiHelper
import com.ixdario.fido.asmapi.UiStyleUtils
import com.ixdario.fido.asmapi.applyColumnLayout
import com.ixdario.fido.asmapi.getDimension
import com.ixdario.fido.asmapi.getScreenHeight
import com.ixdario.fido.asmapi.getScreenWidth
import com.ixdario.fido.asmapi.isLargeScreen
import com.ixdario.fido.asmapi.setMarginBottom
import com.ixdario.fido.asmapi.setMarginTop
import com.ixdario.fido.asmapi.toIntPx
import com.hihonor.uikit.hwbutton.widget.HwButton
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout
import com.hihonor.wallet.business.loan.R
import com.hihonor.wallet.business.loan.databinding.HonorWalletButtonBinding
import com.hihonor.wallet.business.loan.databinding.HonorWalletButtonBorderlessBinding
import com.hihonor.wallet.business.loan.databinding.HonorWalletButtonEmphasizeBinding
import com.hihonor.wallet.business.loan.databinding.HonorWalletButtonLargeBinding
import com.hihonor.wallet.business.loan.databinding.HonorWalletButtonLargeBorderlessBinding
import com.hihonor.wallet.business.loan.databinding.HonorWalletButtonLargeEmphasizeBinding

class CompatButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HwColumnLinearLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Default wait, in milliseconds, used by setDebounceClick when no wait is passed.
         */
        private const val DANCE_CLICK_TIME = 600L
    }

    private lateinit var buttonView: HwButton
    private var text: CharSequence? = null
    /**
     * -1 is only a placeholder; hasTextColor, not this value, decides whether a color is applied.
     */
    private var textColor = -1
    private var hasTextColor = false
    private var maxLines = 0
    private var textFirstCaps = false
    /**
     * -1 means the attribute was not set; initView chooses between this and octopusType.
     */
    private var fruitType = -1
    private var octopusType = -1
    private var widthType = 0
    private var fromType = 0
    private var textSize = -1f
    private var fontFamily: String? = null
    private var redDotDrawable: Drawable? = null
    /**
     * The four margins use -1f to mean unset, so an attribute explicitly set to -1 px is ignored
     * in the same way.
     */
    private var marginTop = -1f
    private var octopusMarginTop = -1f
    private var marginBottom = -1f
    private var octopusMarginBottom = -1f
    private var context: Context = context
    /**
     * The order matters: initView needs the types read here, and the later steps need the lateinit
     * buttonView that initView creates.
     */
    init {
        readAttributes(context, attrs)
        initView()
        updateLayoutParams()
        applyAttributes()
    }
    /**
     * Copies every CompatButton attribute into fields, keeping the defaults shown for absent ones,
     * and recycles the TypedArray afterwards.
     */
    fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CompatButton)
        textColor = typedArray.getColor(R.styleable.CompatButton_textColor, -1)
        // Checked separately because any color, including -1, is a valid value for getColor.
        hasTextColor = typedArray.hasValue(R.styleable.CompatButton_textColor)
        text = typedArray.getString(R.styleable.CompatButton_text)
        fruitType = typedArray.getInt(R.styleable.CompatButton_buttonType, -1)
        octopusType = typedArray.getInt(R.styleable.CompatButton_nineButtonType, -1)
        fromType = typedArray.getInt(R.styleable.CompatButton_fromType, 0)
        widthType = typedArray.getInt(R.styleable.CompatButton_widthType, 0)
        maxLines = typedArray.getInt(R.styleable.CompatButton_maxLines, 0)
        marginTop = typedArray.getDimension(R.styleable.CompatButton_marginTop, -1f)
        octopusMarginTop = typedArray.getDimension(R.styleable.CompatButton_nineMarginTop, -1f)
        marginBottom = typedArray.getDimension(R.styleable.CompatButton_marginBottom, -1f)
        octopusMarginBottom = typedArray.getDimension(R.styleable.CompatButton_nineMarginBottom, -1f)
        fontFamily = typedArray.getString(R.styleable.CompatButton_fontFamily)
        textSize = typedArray.getDimension(R.styleable.CompatButton_textSize, -1f)
        textFirstCaps = typedArray.getBoolean(R.styleable.CompatButton_textFirstCaps, false)
        typedArray.recycle()
    }
    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT. widthType 1 wraps the text, widthType 2 shares
     * row space by weight, and any other value depends on the UI style and fromType.
     */
    fun updateLayoutParams() {
        val buttonView = buttonView
        when (widthType) {
            1 -> {
                buttonView.setLayoutParams(LinearLayout.LayoutParams(-2, -2))
            }
            2 -> {
                // A width of 0 with weight 1 makes the button fill the free space of a horizontal
                // parent row.
                buttonView.setLayoutParams(
                    LinearLayoutCompat.LayoutParams(
                        0,
                        -2,
                        1f
                    )
                )
            }
            else -> {
                if (UiStyleUtils.isDefaultStyle()) {
                    // On a large screen in the default style, with fromType neither 1 nor 2, the
                    // button is laid out over 6 columns. Otherwise it fills the width, inset by
                    // the column edge on both sides.
                    if (isLargeScreen(getScreenWidth(context), getScreenHeight(context)) && fromType != 1 && fromType != 2) {
                        buttonView.applyColumnLayout(6)
                    } else {
                        // Need to set left/right margin
                        val layoutParams =
                            LinearLayout.LayoutParams(
                                -1,
                                -2
                            )
                        val marginLayoutParams: ViewGroup.MarginLayoutParams =
                            layoutParams
                        marginLayoutParams.marginStart =
                            toIntPx(getDimension(R.dimen.column_edge))
                        marginLayoutParams.marginEnd =
                            toIntPx(getDimension(R.dimen.column_edge))
                        buttonView.setLayoutParams(layoutParams)
                    }
                } else {
                    // In the other style, fromType 2 gets a full-width button inset by the dialog
                    // edge. Any other fromType switches this layout to column type 1 with a
                    // wrapped button.
                    if (fromType != 2) {
                        setColumnType(1)
                        buttonView.setLayoutParams(
                            LinearLayout.LayoutParams(
                                -2,
                                -2
                            )
                        )
                    } else {
                        val layoutParams =
                            LinearLayout.LayoutParams(
                                -1,
                                -2
                            )
                        val marginLayoutParams: ViewGroup.MarginLayoutParams =
                            layoutParams
                        marginLayoutParams.marginStart =
                            toIntPx(getDimension(R.dimen.dialog_edge))
                        marginLayoutParams.marginEnd =
                            toIntPx(getDimension(R.dimen.dialog_edge))
                        buttonView.setLayoutParams(layoutParams)
                    }
                }
            }
        }
        // Margins are applied only after the layout params above are in place.
        updateMargins()
    }
    /**
     * Each style reads its own pair of margin attributes, and a margin stays untouched while its
     * value is still the -1f placeholder.
     */
    fun updateMargins() {
        val buttonView = buttonView
        if (!UiStyleUtils.isDefaultStyle()) {
            if (octopusMarginTop != -1f) {
                buttonView.setMarginTop(toIntPx(octopusMarginTop))
            }
            if (octopusMarginBottom != -1f) {
                buttonView.setMarginBottom(toIntPx(octopusMarginBottom))
            }
            return
        }
        if (marginTop != -1f) {
            buttonView.setMarginTop(toIntPx(marginTop))
        }
        if (marginBottom != -1f) {
            buttonView.setMarginBottom(toIntPx(marginBottom))
        }
    }
    /**
     * The text color is applied only when the attribute was present. A maxLines of 0 leaves the
     * button's own line setting unchanged.
     */
    fun applyAttributes() {
        text?.let(::setText)
        if (hasTextColor) {
            setTextColor(textColor)
        }
        setFontFamily(fontFamily)
        if (textSize != -1f) {
            // The attribute dimension is already in pixels, so it is passed as PX. The public
            // setTextSize uses the platform default unit instead.
            buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        if (maxLines != 0) {
            setMaxLines(maxLines)
        }
    }
    /**
     * Values 0 to 5 choose a layout variant. Any other value, including the -1 placeholder, falls
     * back to the same binding as 0.
     */
    fun createButtonView(buttonType: Int): HwButton {
        return if (buttonType == 0) {
            HonorWalletButtonBinding.inflate(LayoutInflater.from(context)).root
        } else if (buttonType == 1) {
            HonorWalletButtonBorderlessBinding.inflate(LayoutInflater.from(context)).root
        } else if (buttonType == 2) {
            HonorWalletButtonLargeBorderlessBinding.inflate(LayoutInflater.from(context)).root
        } else if (buttonType == 3) {
            HonorWalletButtonEmphasizeBinding.inflate(LayoutInflater.from(context)).root
        } else if (buttonType == 4) {
            HonorWalletButtonLargeBinding.inflate(LayoutInflater.from(context)).root
        } else if (buttonType != 5) {
            HonorWalletButtonBinding.inflate(LayoutInflater.from(context)).root
        } else {
            HonorWalletButtonLargeEmphasizeBinding.inflate(LayoutInflater.from(context)).root
        }
    }
    fun initView() {
        // When both types are set, the current UI style decides which one is used
        buttonView = if (fruitType != -1 && octopusType != -1) {
            if (UiStyleUtils.isDefaultStyle()) {
                createButtonView(fruitType)
            } else {
                createButtonView(octopusType)
            }
        } else if (fruitType != -1) {
            createButtonView(fruitType)
        } else {
            createButtonView(octopusType)
        }
        // Centers the button horizontally whenever it is narrower than this layout.
        gravity = Gravity.CENTER_HORIZONTAL
        addView(buttonView)
    }
    /**
     * Sets the width to two columns plus the one gutter between them. For example, a column of 100
     * and a gutter of 16 give 216 before toIntPx.
     */
    fun setColumnWidth() {
        val columnSystem = HwColumnSystem(context)
        setWidth(
            toIntPx(
                (columnSystem.singleColumnWidth * 2 + columnSystem.gutter * (2 - 1))
                    .toFloat()
            )
        )
    }
    /**
     * The clickable and enabled overrides read and write only the inner button, so the container's
     * own flags are never changed.
     */
    override fun isClickable(): Boolean {
        return buttonView.isClickable
    }
    override fun setClickable(clickable: Boolean) {
        buttonView.isClickable = clickable
    }
    override fun isEnabled(): Boolean {
        return buttonView.isEnabled
    }
    override fun setEnabled(isEnabled: Boolean) {
        buttonView.isEnabled = isEnabled
    }
    fun setTextColor(@ColorInt color: Int) {
        textColor = color
         buttonView.setTextColor(color)
    }
    override fun callOnClick(): Boolean {
        return buttonView.callOnClick()
    }
    override fun performClick(): Boolean {
        return buttonView.performClick()
    }
    override fun setOnClickListener(l: OnClickListener?) {
        buttonView.setOnClickListener(l)
    }
    fun setText(text: CharSequence) {
        this.text = text
        // The transformation is set before the text so the new text is displayed through it.
        if (textFirstCaps) {
             buttonView.transformationMethod =
                LocaleTextTransformation(context)
        }
        buttonView.text = text
    }
    /**
     * The setter without a unit uses scaled pixels, unlike the PX size applied from attributes.
     */
    fun setTextSize(textSize: Float) {
        this.textSize = textSize
         buttonView.textSize = textSize
    }
    /**
     * A null or blank family is still stored but leaves the current typeface unchanged.
     */
    fun setFontFamily(fontFamily: String?) {
        this.fontFamily = fontFamily
        if (fontFamily.isNullOrBlank()) {
            return
        }
        val buttonView = buttonView
        val typeface = Typeface.create(fontFamily, Typeface.NORMAL)
        buttonView.typeface = typeface
    }
    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
        // Any value of 1 or less, including 0 and negatives, gives a single line.
        if (maxLines > 1) {
             buttonView.setSingleLine(false)
             buttonView.setMaxLines(maxLines)
        } else {
             buttonView.setSingleLine()
             buttonView.setMaxLines(1)
        }
        // setSingleLine replaces the transformation method, so the locale transformation has to be
        // set again afterwards.
        if (textFirstCaps) {
            buttonView.transformationMethod = LocaleTextTransformation(context)
        }
    }
    /**
     * Registers the listener through LoanUiHelper on the inner button rather than on this
     * container.
     */
    fun setDebounceClick(
        waitMillionSecond: Long = DANCE_CLICK_TIME,
        debouncedClickListener: (View) -> Unit
    ) {
        LoanUiHelper.setDebouncedClickListener(
            buttonView,
            waitMillionSecond,
            debouncedClickListener
        )
    }
    /**
     * Requires the button to already have layout params. Assigning them back makes the new width
     * take effect.
     */
    fun setWidth(width: Int) {
        val layoutParams = buttonView.layoutParams
        layoutParams.width = width
        buttonView.layoutParams = layoutParams
    }
    fun setWaiting(isWaiting: Boolean, text: String) {
         buttonView.setWaitingEnable(isWaiting, text)
    }
    fun setRedDot(hasRedDot: Boolean) {
        val buttonView = buttonView
        if (hasRedDot) {
            // The drawable goes in the right slot, with the red_dot_padding dimension between it
            // and the text.
            redDotDrawable = ContextCompat.getDrawable(context, R.drawable.honor_loan_red_dot)
            redDotDrawable?.setBounds(
                0, 0, redDotDrawable?.intrinsicWidth ?: 0, redDotDrawable?.intrinsicHeight ?: 0
            )
            buttonView.setCompoundDrawablesWithIntrinsicBounds(
                null, null, redDotDrawable, null
            )
            val drawablePadding = toIntPx(getDimension(R.dimen.red_dot_padding))
            buttonView.compoundDrawablePadding = drawablePadding
        } else {
            // Index 2 is the right drawable. Clearing resets all four slots and the padding, but
            // only when a right drawable is present.
            if (buttonView.getCompoundDrawables()[2] != null) {
                buttonView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                buttonView.compoundDrawablePadding = 0
            }
        }
    }
}
