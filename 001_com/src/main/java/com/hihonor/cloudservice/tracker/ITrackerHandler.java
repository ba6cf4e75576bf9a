package com.hihonor.cloudservice.tracker;

import com.hihonor.cloudservice.tracker.impl.builder.BaseBuilder;
import com.hihonor.cloudservice.tracker.impl.scenes.AbsTracker;

/**
 * Handler that runs a tracker builder. Implementations may run it later on another thread.
 */
public interface ITrackerHandler {

    /**
     * track
     *
     * @param builder builder
     * @param <T> T
     */
    <T extends AbsTracker> void track(BaseBuilder<T> builder);
}
