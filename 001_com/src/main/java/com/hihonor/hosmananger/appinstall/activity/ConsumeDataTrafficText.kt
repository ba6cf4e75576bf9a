/*
 * Acts as a no-argument function. invoke formats the consume_data_traffic string resource with
 * dataSize and sets it on the TextView, and does nothing when the view is null.
 */
package com.hihonor.hosmananger.appinstall.activity

import android.widget.TextView
import com.hihonor.hosmananger.R

/**
 * 给页面下面的流量消耗文案赋值
 */

class ConsumeDataTrafficText(
    val mTVConsumeDataTraffic: TextView?,
    val mContext: WebActivity,
    val dataSize: String
) : () -> Unit {

    override fun invoke() {

        mTVConsumeDataTraffic?.text = String.format(
            mContext.resources.getString(
                R.string.consume_data_traffic
            ),
            dataSize
        )
    }

}
