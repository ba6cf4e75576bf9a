package com.hihonor.hnid20.inputrealname.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * post params to the callback by {@link Message}. to make the main ui Thread
 * to update the dialog.
 */
@NBSInstrumented
public class ParamsHandler extends Handler {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

  private final InputRealNameEnabler enabler;

  /**
   * A message that delivers the fetched params to the callback.
   */
  static final int MESSAGE_SEND_PARANS = 1;

  /**
   * Constructor ParamsHandler.
   * @param enabler RealNameEnabler.
   * @param looper the Looper that the Hander runs on
   */
  public ParamsHandler(InputRealNameEnabler enabler, Looper looper) {
    super(looper);
    this.enabler = enabler;
  }

  /**
   * Params reach the callback only while the enabler is registered, so a fetch that finishes after
   * unregisterObserver is discarded. Other codes and non-params objects are ignored.
   */
  @Override
  public void handleMessage(Message message) {
    NBSRunnableInstrumentation.preRunMethod(this);
    super.handleMessage(message);
    switch (message.what) {
      case MESSAGE_SEND_PARANS:
        if (message.obj != null && (message.obj instanceof InputRealNameParams)) {
          if (InputRealNameEnabler.isRegistered(enabler)) {
            InputRealNameEnabler.deliverParams(enabler, (InputRealNameParams) message.obj);
          }
        }
        break;
      default:
        break;
    }
    NBSRunnableInstrumentation.sufRunMethod(this);
  }
}
