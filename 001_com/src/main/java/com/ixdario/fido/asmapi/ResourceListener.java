/*
 * Callback contract for resource requests, with separate notifications for results, updates,
 * failure, loaded data and no data.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

public interface ResourceListener
{
    void onResult(Bundle bundle);

    void onUpdate(Bundle backBundle);

    void onFailure();

    void onResourceLoaded(Bundle backBundle);

    void onNoData();
}
