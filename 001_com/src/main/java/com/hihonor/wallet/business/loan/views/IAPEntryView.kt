/*
 * Provides a loan entry row that inflates its own layout and exposes its limit and label text
 * views for callers to fill. Every constructor runs initView, which looks up the children. If the
 * first configured locale is an RTL language, initView mirrors the arrow icon.
 */
package com.hihonor.wallet.business.loan.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixdario.fido.asmapi.LogTagUtils
import com.hihonor.wallet.business.loan.R

class IAPEntryView : LinearLayout {
    /**
     * Assigned in initView by every constructor, so it is set once the view is constructed.
     */
    lateinit var limitView: TextView
    lateinit var labelView: TextView
    private lateinit var icon: ImageView

    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor (context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    constructor (context: Context) : super(context) {
        initView(context)
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.honor_loan_entry_view, this)
        limitView = findViewById(R.id.loan_entry_limit)
        labelView = findViewById(R.id.loan_entry_label)
        icon = findViewById(R.id.loan_arrow)
        if (isRtlLanguage()) {
            // Rotating 180 degrees around the Y axis flips the arrow horizontally so it points the
            // other way.
            icon.rotationY = 180f
        }
    }

    /**
     * 判断当前语言是否是RTL（从右向左书写的语言，举例：阿拉伯语，乌尔都语，希伯来语，波斯语）
     */
    private fun isRtlLanguage(): Boolean {
        // Below API 24 the language is left empty, so the check always returns false there.
        val locale: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.locales.get(0).language
        } else {
            ""
        }
        // Matches ISO language codes. "iw" is the code Java's Locale uses for Hebrew.
        val isRTL = "ar" == locale || "fa" == locale || "ug" == locale || "ur" == locale || "iw" == locale
        Log.i("HonorWalletSDK_" + LogTagUtils.getTag(this@IAPEntryView), "isRTLLanguage()=$isRTL")
        return isRTL
    }

    /**
     * Only delegates to LinearLayout's measurement and adds no behaviour of its own.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
