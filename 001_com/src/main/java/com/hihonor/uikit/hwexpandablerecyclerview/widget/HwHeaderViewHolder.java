package com.hihonor.uikit.hwexpandablerecyclerview.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * super class of expandable recycler view item holder
 */
public abstract class HwHeaderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Fixed at construction. Every click reports this value, not the holder's current adapter
     * position.
     */
    private int position;

    private HwExpandableRecyclerView expandableRecyclerView;

    /**
    * Constructor
    *
    * @param itemView , view of the item holds
    * @param position , position of the item holds
    * @param expandableRecyclerView , top view of the item holds
    */
    public HwHeaderViewHolder(@NonNull View itemView, int position, @NonNull HwExpandableRecyclerView expandableRecyclerView) {
        super(itemView);
        this.position = position;
        this.expandableRecyclerView = expandableRecyclerView;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every path after this enter call, including the early return, must reach
                // onClickEventExit.
                NBSActionInstrumentation.onClickEventEnter(view);
                if (view == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The group is toggled before onItemClick, so subclasses see the adapter's updated
                // expansion state.
                expandableRecyclerView.onGroupClicked(position);
                onItemClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
    * OnItemClick call it
    *
    * @param v , view of the item holds
    */
    public void onItemClick(View v) {
        // Does nothing by default; subclasses may override.
    }
}
