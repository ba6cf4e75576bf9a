/*
 * Chooses the transition for a loaded drawable. Data from the memory cache gets NoTransition, and
 * any other source gets one CrossFadeTransition that is built on first use and reused.
 */
package com.ixdario.fido.asmapi;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public class CrossFadeTransitionFactory implements FetcherFactory<Drawable> {
    public final int duration;
    public final boolean crossFadeEnabled;

    public CrossFadeTransition transition;

    public CrossFadeTransitionFactory(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public DrawableTransition<Drawable> createFetch(DataSource dataSource, boolean isFirstResource) {
        // isFirstResource does not affect the choice; only the data source does.
        return dataSource == DataSource.MEMORY_CACHE ? NoTransition.get() : getTransition();
    }

    public final DrawableTransition<Drawable> getTransition() {
        // The transition is created once per factory from the duration and flag fixed in the
        // constructor.
        if (transition == null) {
            transition = new CrossFadeTransition(duration, crossFadeEnabled);
        }
        return transition;
    }


    public static class Builder {

        public final int duration;
        public boolean crossFadeEnabled;

        /**
         * With no argument the duration defaults to 300, and crossFadeEnabled stays false unless
         * the setter is called.
         */
        public Builder() {
            this(300);
        }

        public Builder(int duration) {
            this.duration = duration;
        }



        public CrossFadeTransitionFactory build() {
            return new CrossFadeTransitionFactory(duration, crossFadeEnabled);
        }

        public Builder setCrossFadeEnabled(boolean isEnabled) {
            this.crossFadeEnabled = isEnabled;
            return this;
        }
    }
}
