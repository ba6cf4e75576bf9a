/*
 * Process-wide singleton that holds a context, a shared State with five flags, the lifecycle flags
 * started, paused and finished, a list of pending keys, and a map from keys to EditText fields.
 * getInstance builds it lazily, and its constructor fetches the State singleton, so both
 * singletons exist after the first call. The collector, listener and handler arrive later through
 * init. d returns null.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Handler;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MagnessCollector extends lib.android.paypal.com.magnessdk.g {
  public Context context;
  public State state;

  public static class State {
    public boolean flagA;
    public boolean flagB;
    public boolean flagC;
    public boolean flagD;
    public boolean flagE;

    public static State instance;
    /**
     * Synchronized so that concurrent first calls create only one State.
     */
    public static synchronized State getInstance() {
      if (instance == null) {
        instance = new State();
      }
      return instance;
    }
  }
  
  public Listener2 listener;
  public Handler handler;
  public boolean started;
  public boolean paused;
  public boolean finished;
  public List<String> pendingKeys;
  public HashMap<String, EditText> editTextMap;
  public Collector dataCollector;
  public long startTime;

  public static MagnessCollector instance;

  public MagnessCollector() {
    context = null;
    pendingKeys = new ArrayList<>();
    startTime = 0L;
    // 状态
    started = false;
    paused = false;
    finished = false;
    // 取得State的单例
    state = State.getInstance();
    editTextMap = new HashMap<>();
  }

  /**
   * Synchronized so that concurrent first calls create only one collector, and therefore reach one
   * State.
   */
  public static synchronized MagnessCollector getInstance() {
    if (instance == null) {
      instance = new MagnessCollector();
    }
    return instance;
  }

  @Override
  public JSONObject d() {
    return null;
  }

  /**
   * Until init runs, dataCollector, listener and handler are null. A later call replaces all
   * three.
   */
  public void init(Collector dataCollector, Listener2 listener, Handler handler) {
    this.dataCollector = dataCollector;
    this.listener = listener;
    this.handler = handler;
  }
}
