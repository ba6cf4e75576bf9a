package com.hihonor.hnid.common.util.update;

/**
 * Told how the app's own version check ended: the new version's information, or a failure code.
 */
public abstract class CheckVersionHandler {
    public abstract void handleCheckSuccess(NewVersionInfo versionInfo);

    public abstract void handleCheckFailed(int errorCode, NewVersionInfo versionInfo);
}
