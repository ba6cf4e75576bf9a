/*
 * Holds a start, end, pause and elapsed time on top of the type, behavior and total time passed to
 * DurationBase. The setters and getters only store and return these fields, and none of them is
 * computed from another here.
 */
package com.ixdario.fido.asmapi;

public class TimingStats extends DurationBase {
    public long startTime;
    public long endTime;
    public long pauseTime;
    public long elapsedTime;

    public TimingStats(int type, int behavior, long totalTime) {
        super(type, behavior, totalTime);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setTime(long time) {}

    public long getElapsedTime() {
        return elapsedTime;
    }

    public long getPauseTime() {
        return pauseTime;
    }
}
