/*
 * A base click listener that passes a click to onNoDoubleClick only when NoDoubleClickUtil does
 * not report it as a repeat, between NBS enter and exit calls.
 */
package com.hihonor.android.support.utils

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * A safe view listener
 */
@NBSInstrumented
abstract class NoDoubleClickListener : View.OnClickListener {

    abstract fun onNoDoubleClick(v: View?)
    override fun onClick(v: View) {
        NBSActionInstrumentation.onClickEventEnter(v)
        if (!NoDoubleClickUtil.isDoubleClick(v)) {
            onNoDoubleClick(v)
        }
        NBSActionInstrumentation.onClickEventExit()
    }
}
