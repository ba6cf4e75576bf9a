package com.hihonor.gamecenter.gamesdk.core.report;

/**
 * Called each time initHa builds a non-null analytics instance, which can happen more than once.
 */
public interface OnReportInitListener {
    void onSuccess();
}
