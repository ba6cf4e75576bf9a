/*
 * Lifecycle callbacks that each loaded module entry class implements.
 */
package com.hihonor.hnid.common.module.api;

import android.content.Context;

public interface HnIDModuleEntryApi {

    void onCreated(Context context);

    void onDestroyed(Context context);


}
