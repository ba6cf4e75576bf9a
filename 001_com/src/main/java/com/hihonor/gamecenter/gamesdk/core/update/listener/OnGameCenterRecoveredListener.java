/*
 * Result callback for a recovery attempt: success or failure, no data.
 */
package com.hihonor.gamecenter.gamesdk.core.update.listener;

public interface OnGameCenterRecoveredListener {
    void onSuccess();

    void onFail();
}
