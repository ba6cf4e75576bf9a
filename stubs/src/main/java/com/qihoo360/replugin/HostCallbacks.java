// Stand-in for the host-answer interface of the RePlugin plug-in host library (not served by any registry): what the
// framework asks the host (RePluginConfig's getters) and the commands plug-ins send to it.
package com.qihoo360.replugin;

import android.os.Bundle;

public interface HostCallbacks {
    Bundle invokeCommand(Bundle extra, Reply reply);

    int getVersionCode();

    String getPluginName();

    int getType();

    String getPackageName();

    long getUid();

    String getSignature();
}
