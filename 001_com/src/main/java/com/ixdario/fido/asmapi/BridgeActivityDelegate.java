package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * The work that BridgeActivity runs: it hands on its life cycle, results and keys.
 */
public interface BridgeActivityDelegate {

    int getRequestCode();

    void onBridgeActivityCreate(Activity activity);

    void onBridgeActivityDestroy();

    boolean onBridgeActivityResult(int requestCode, int resultCode, Intent data);

    void onBridgeConfigurationChanged();

    void onKeyUp(int keyCode, KeyEvent event);
}
