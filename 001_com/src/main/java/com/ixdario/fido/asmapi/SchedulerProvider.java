/*
 * Every call returns the TaskScheduler from PluginUpdateManager.getInstance().
 */
package com.ixdario.fido.asmapi;

public class SchedulerProvider {

    public static TaskScheduler getScheduler() {
        return PluginUpdateManager.getInstance();
    }
}
