/*
 * Abstract handle that pairs a Context with ContextHost options. Its static lookup and
 * initialization methods keep no state of their own and forward every call to InstanceRegistry.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.util.Log;

public abstract class AGConnectInstance {
  private static final String TAG = "AGConnectInstance";

  public static AGConnectInstance getInstance(ContextHost contextHost) {
    return InstanceRegistry.getInstance(contextHost);
  }

  public static AGConnectInstance getDefaultInstance() {
    return InstanceRegistry.getDefaultInstance();
  }

  public static synchronized void initialize(Context context) {
    Log.i(TAG, "AGConnectInstance#initialize");
    InstanceRegistry.initialize(context);
  }

  public abstract Context getContext();

  public abstract ContextHost getOptions();
}
