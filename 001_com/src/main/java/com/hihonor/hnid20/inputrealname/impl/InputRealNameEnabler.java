/*
 * Loads the text for a real-name dialog from a content provider named by a URI string and hands it
 * to a RealNameDialogViewHolder. dispatchParams runs readParams on a one-thread executor. The
 * result goes as a message to ParamsHandler on the main looper, which binds it only while the
 * observer is registered. registerObserver watches the URI and always starts a load, and each
 * later change to the URI starts another. unregisterObserver clears the registered flag, so any
 * load still in flight is dropped.
 */
package com.hihonor.hnid20.inputrealname.impl;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ixdario.fido.asmapi.RealNameDialogViewHolder;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class InputRealNameEnabler {
  public Context context;

  public ContentResolver resolver;
  
  public Uri dataUri = null;
  
  public RealNameDialogViewHolder callback;

  public boolean registered;

  /**
   * At most one worker with an unbounded queue, so loads run one at a time in submission order.
   * With zero core threads and zero keep-alive, the worker ends once the queue is empty.
   */
  public final Executor executor =
          new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS,
                  new LinkedBlockingQueue<Runnable>());

  public final Handler handler = new ParamsHandler(this, Looper.getMainLooper());

  /**
   * new Handler() binds to the constructing thread's Looper, so the enabler must be built on a
   * thread that has one, and change callbacks run there.
   */
  public final ContentObserver observer = new ContentObserver(new Handler()) {
    public void onChange(boolean selfChange) {
      onProviderChanged(InputRealNameEnabler.this);
    }
  };
  
  public InputRealNameEnabler(Context context,String dataProvider,RealNameDialogViewHolder callback) {
    this.context = context.getApplicationContext();
    LogX.i("InputRealNameEnabler", "resume dataProvider == " + dataProvider, false);    
    // A null or empty provider leaves dataUri null, so registerObserver never registers.
    if (!TextUtils.isEmpty(dataProvider)) {
    	dataUri = Uri.parse(dataProvider);
    }   
    this.callback = callback;
    resolver = this.context.getContentResolver();
  }

  public void unregisterObserver() {
    if (registered) {
        resolver.unregisterContentObserver(observer);
        registered = false;
    }
  }
  
  public void registerObserver() {
    if (!registered) {
        if(dataUri != null) {
            try {
                resolver.registerContentObserver(dataUri, false, observer);
                // Set only after registration succeeds, so a failed attempt is retried on the next
                // call.
                registered = true;
            } catch (Exception e) {
                LogX.i("InputRealNameEnabler", "registerContentObserver Exception", true);
            }
        }
    }
    // Runs even when nothing was registered; ParamsHandler then discards the result because
    // registered is false.
    dispatchParams();
  }

  public static boolean isRegistered(InputRealNameEnabler enabler) {
    return enabler.registered;
  }

  /**
   * Calls the RealNameDialogViewHolder#bind method.
   *
   * @param enabler InputRealNameEnabler instance
   * @param parans input real name parans
   */
  public static void deliverParams(InputRealNameEnabler enabler, InputRealNameParams parans) {
    enabler.notifyCallback(parans);
  }

  /**
   * Reloads the params when the provider content changes.
   */
  public static void onProviderChanged(InputRealNameEnabler enabler) {
    enabler.dispatchParams();
  }

  public final void notifyCallback(InputRealNameParams parans) {
    callback.bind(parans);
  }

  public final void dispatchParams() {
    executor.execute(new Runnable() {
      public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
      public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        final Message message = Message.obtain(null, ParamsHandler.MESSAGE_SEND_PARANS,
            fetchParams(InputRealNameEnabler.this));
        // Hands the params to the main-looper handler so bind runs on the UI thread rather than
        // the executor thread.
        getHandler(InputRealNameEnabler.this).sendMessage(message);
        NBSRunnableInstrumentation.sufRunMethod(this);
      }
    });
  }

  public static InputRealNameParams fetchParams(InputRealNameEnabler enabler) {
    return enabler.readParams();
  }

  public final InputRealNameParams readParams() {
    Log.d("InputRealNameEnabler",
        "Check the HwID-Tile content providers for dynamically updatable content.");
    InputRealNameParams bundle;
    
    try {
       // Any exception from the call gives empty params, and a null result Bundle also leaves
       // every field null.
       Bundle result = resolver.call(dataUri, "all", null, null);
       bundle = new InputRealNameParams(result);
    } catch (Exception e) {
        Log.d("InputRealNameEnabler", "getRealNameParams Exception");
        bundle = new InputRealNameParams();
    }

    return bundle;
  }

  public static Handler getHandler(InputRealNameEnabler enabler) {
    return enabler.handler;
  }
}
