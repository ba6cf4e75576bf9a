/*
 * Lazily created process-wide object extending g that holds JSON buffers for device data, events
 * and sensor readings, plus status flags, counters, a session id and a timer. setup stores a
 * listener, a config and a handler on the instance, and d returns null.
 */
package com.ixdario.fido.asmapi;

import android.os.Handler;

import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class SensorDataCollector extends lib.android.paypal.com.magnessdk.g {

    public static SensorDataCollector instance;
    public JSONObject deviceData = new JSONObject();
    public JSONArray eventsArray = new JSONArray();
    public JSONArray sensorArray = new JSONArray();
    public Collector listener;
    public Handler handler;
    public Listener2 config;
    public boolean started = false;
    public int state = 0;
    public boolean paused = false;
    public boolean enabled = true;
    public int retryCount = 0;
    public String sessionId = "";
    public Timer timer = new Timer();

    /**
     * The null check and creation run under the class lock, so two first calls cannot both create
     * an instance through this method.
     */
    public static synchronized SensorDataCollector getInstance() {
        if (instance == null) {
            instance = new SensorDataCollector();
        }
        return instance;
    }

    /**
     * setup only replaces the three references and resets no buffer or flag, so calling it again
     * swaps collaborators on the existing instance.
     */
    public void setup(Collector listener, Listener2 listener2, Handler handler) {

        this.listener = listener;
        this.config = listener2;
        this.handler = handler;
    }


    @Override
    public JSONObject d() {
        return null;
    }
}
