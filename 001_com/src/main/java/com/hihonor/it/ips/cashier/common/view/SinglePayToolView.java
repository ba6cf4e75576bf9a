/*
 * A payment-tool row that inflates the shared pay-tool layout into itself and becomes checked when
 * its item area is tapped. On a tap of an unchecked row, the listener, if any, is told first
 * through updateCheckedViewStatus with both flags true, and only then does the row add its own
 * checked state.
 */
package com.hihonor.it.ips.cashier.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.hihonor.it.ips.cashier.common.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 单个支付工具
 */
@NBSInstrumented
public class SinglePayToolView extends AbstractSinglePayToolView {
    public SinglePayToolView(@NonNull Context context, IPayToolListener listener) {
        super(context,listener);
    }

    /**
     * A tap on a row that is already checked changes nothing and only closes the click trace; an
     * unchecked row informs the listener before calling addCheckedStatus.
     */
    private void onItemClick(View view) {
        if (!isChecked()) {
            if(null != getPayToolListener()){
                getPayToolListener().updateCheckedViewStatus(this, true, true);
            }
            addCheckedStatus();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void initView() {
        // Inflation comes before super.initView and before getItemLayout is read, so the layout's
        // children exist when the base setup and the click wiring run.
        LayoutInflater.from(getContext()).inflate(R.layout.ips_layout_pay_tool_common, this, true);
        super.initView();
        getItemLayout().setOnClickListener(this::onItemClick);
    }

    public SinglePayToolView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SinglePayToolView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
