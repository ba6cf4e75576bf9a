/*
 * Maps each AppBarLayout offset change onto three states: expanded at offset zero, collapsed once
 * the offset reaches the total scroll range, and idle in between. Subclasses get onStateChanged
 * only when the new state differs from currentState, which starts as IDLE.
 */
package com.hihonor.iap.core.ui.inside.widget.rv.view;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (currentState != State.EXPANDED) {
                onStateChanged(State.EXPANDED);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != State.COLLAPSED) {
                onStateChanged(State.COLLAPSED);
            }
            currentState = State.COLLAPSED;
        } else {
            if (currentState != State.IDLE) {
                onStateChanged(State.IDLE);
            }
            currentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(State state);

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}
