/*
 * Passes every activity result unchanged to the host's dealFigureTwoStepResult; a null host throws
 * NullPointerException when a result arrives.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;

/**
 * activity result Forwarder.
 *
 */
public class ActivityResultForwarder4 implements ActivityResultListener {
  public ActivityResultHandler host;

  public ActivityResultForwarder4(ActivityResultHandler activityResultHandler) {
    host = activityResultHandler;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    host.dealFigureTwoStepResult(requestCode, resultCode, data);
  }
}
