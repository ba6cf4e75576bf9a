/*
 * Turns AppBarLayout vertical offsets into one of three states: fully expanded, fully collapsed,
 * or in between. A subclass is notified only when the state differs from the last recorded one, so
 * continuous scrolling yields one callback per transition.
 */
package com.hihonor.iap.core.widget.rv;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * this enum defines the state of AppBarLayout
     */
    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts at IDLE, so the first offset that lands in between produces no callback, while a
     * first offset of 0 reports EXPANDED.
     */
    public State state = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }

            state = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }

            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }

            state = State.IDLE;
        }
    }

    /**
     * override this method to get state of AppBarLayout
     *
     * @param appBarLayout {@link AppBarLayout}
     * @param state {@link State}
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
