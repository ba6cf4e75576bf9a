/*
 * Toggles one tag of a QuestionnaireFlowLayout on click, keeping layout.selectedPositions within
 * maxSelectCount, where zero or less means no limit. It then notifies the layout's
 * OnTagClickListener.
 */
package com.hihonor.iap.core.ui.inside.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class QuestionnaireItemClickListener implements View.OnClickListener {
    public final QuestionnaireFlowLayout layout;
    public final FlowView flowView;
    public final int position;

    public QuestionnaireItemClickListener(QuestionnaireFlowLayout questionnaireFlowLayout, FlowView flowView, int i) {
        this.layout = questionnaireFlowLayout;
        this.flowView = flowView;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!flowView.isChecked()) {
            // In single-select mode a new pick replaces the old one. For example, with {2}
            // selected, clicking 4 unchecks tag 2 and leaves {4}.
            if (layout.maxSelectCount == 1 && layout.selectedPositions.size() == 1) {
                // 单选模式：取消原选中项，改选当前项
                Integer selected = (Integer) layout.selectedPositions.iterator().next();
                FlowView selectedView = (FlowView) layout.getChildAt(selected);
                selectedView.setChecked(false);
                flowView.setChecked(true);
                layout.selectedPositions.remove(selected);
                layout.selectedPositions.add(position);
            } else if (layout.maxSelectCount <= 0 || layout.selectedPositions.size() < layout.maxSelectCount) {
                // 未达到最大可选数时选中当前项
                flowView.setChecked(true);
                layout.selectedPositions.add(position);
            }
        } else if (layout.maxSelectCount != 1 || ((Integer) layout.selectedPositions.iterator().next()).intValue() != position) {
            flowView.setChecked(false);
            layout.selectedPositions.remove(position);
        }
        // Called on every click, including ones that changed nothing.
        QuestionnaireFlowLayout.OnTagClickListener listener = layout.onTagClickListener;
        if (listener != null) {
            listener.onTagClick(flowView, this.position, layout);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
