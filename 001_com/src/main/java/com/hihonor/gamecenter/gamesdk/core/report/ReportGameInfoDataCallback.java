/*
 * Receives a report's outcome: success, or an error code with message.
 */
package com.hihonor.gamecenter.gamesdk.core.report;

import org.jetbrains.annotations.NotNull;

public interface ReportGameInfoDataCallback {
    void onSuccess();

    void onFailure(int errorCode, @NotNull String message);
}
