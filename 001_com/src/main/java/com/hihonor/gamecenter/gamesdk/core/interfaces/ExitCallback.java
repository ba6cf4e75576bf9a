/*
 * Callback run on exit, given a result code.
 */
package com.hihonor.gamecenter.gamesdk.core.interfaces;

import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep;

@Keep
public interface ExitCallback {
    void onExit(int code);
}
