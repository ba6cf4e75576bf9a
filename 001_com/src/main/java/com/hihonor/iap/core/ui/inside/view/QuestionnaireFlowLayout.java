/*
 * Builds a set of tappable option tags from an ItemCollection. setAdapter clears the old tags and
 * selection, then wraps each item's view in a FlowView. It hands each FlowView's taps to a
 * QuestionnaireItemClickListener that gets this layout and the item's index. The limit, the
 * selected set and the tag listener are public fields that the listener can read.
 */
package com.hihonor.iap.core.ui.inside.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixdario.fido.asmapi.ItemCollection;

import java.util.HashSet;
import java.util.Set;

/**
 * The questionnaire's option tags: one checkable FlowView per adapter item, laid out by FlowLayout;
 * a tap selects as QuestionnaireItemClickListener decides, within maxSelectCount (0 or less: no
 * limit), and is told to onTagClickListener.
 */
public class QuestionnaireFlowLayout extends FlowLayout {
    public int maxSelectCount = -1;

    /**
     * Holds the indexes of the chosen tags; setAdapter clears it so that indexes from an earlier
     * item list never point at new items.
     */
    public final Set<Integer> selectedPositions = new HashSet<>();

    public OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public QuestionnaireFlowLayout(Context context) {
        super(context);
    }

    public QuestionnaireFlowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public <T> void setAdapter(ItemCollection<T> adapter) {
        removeAllViews();
        selectedPositions.clear();
        for (int i = 0; i < adapter.items.size(); i++) {
            FlowView flowView = new FlowView(getContext());
            View tagView = adapter.getView(this, i, adapter.items.get(i));
            // The tag view mirrors its FlowView's pressed and checked state but takes no clicks
            // itself, so a tap on it goes to the FlowView's listener.
            tagView.setDuplicateParentStateEnabled(true);
            tagView.setClickable(false);
            flowView.addView(tagView);
            flowView.setOnClickListener(new QuestionnaireItemClickListener(this, flowView, i));
            addView(flowView);
        }
    }
}
