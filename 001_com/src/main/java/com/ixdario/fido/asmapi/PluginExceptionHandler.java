/*
 * Installs itself as the process-wide default uncaught exception handler and keeps the previous
 * default for chaining. On a crash it flattens the stack trace into one string and picks the
 * plugin whose name or package name appears in that text. It then reports the trace and the plugin
 * to a tracker and to the plugin host. Finally it passes the crash on to the previous handler if
 * there was one.
 */
package com.ixdario.fido.asmapi;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import app.tracker.TrackerHelper;
import app.host.service.PluginHost;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.helper.Logger;
import com.qihoo360.replugin.model.PluginInfo;

/**
 * Plugin exception handler.
 */
public class PluginExceptionHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Created lazily by getInstance.
     */
    public static PluginExceptionHandler instance;

    /**
     * The default handler that was in place before install(); static, so every instance shares it.
     */
    public static Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Holds the last formatted trace and is overwritten on each crash.
     */
    public String traceInfo = "";

    public final String formatStackTrace(Throwable tr) {
        StringBuilder builder = new StringBuilder();
        // Splitting on a newline followed by a tab separates the frame lines, and joining with ';'
        // puts the whole trace on one line.
        String[] trace = Log.getStackTraceString(tr).split("\\n\\t");
        for (String t : trace) {
            builder.append(t);
            builder.append(";");
        }
        return builder.toString();
    }

    public static PluginExceptionHandler getInstance() {
        if (instance == null) {
            instance = new PluginExceptionHandler();
        }
        return instance;
    }

    public void install() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping when this handler is already the default keeps defaultHandler from being set to
        // this handler on a second install().
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            traceInfo = formatStackTrace(throwable);
            if (TextUtils.isEmpty(traceInfo)) {
                Logger.e("PluginUncaughtExceptionHandler", "traceInfo = null", true);
                // the default handler still runs in finally
                return;
            }
            PluginInfo info = null;
            // First pass: a registered plugin whose name occurs anywhere in the trace.
            for (PluginInfo pluginInfo : RePlugin.getPluginInfoList()) {
                if (traceInfo.contains(pluginInfo.getName())) {
                    info = RePlugin.getPluginInfo(pluginInfo.getName());
                    break;
                }
            }
            // Second pass over known package names; a match here overrides the first pass. If
            // neither pass matches, info stays null and is reported as null.
            for (int i = 0; i < PluginPackages.getPackageNames().size(); i++) {
                if (traceInfo.contains(PluginPackages.getPackageNames().get(i))) {
                    info = new PluginInfo(PluginPackages.buildPluginData(PluginPackages.getPackageNames().get(i)));
                    break;
                }
            }
            TrackerHelper.reportPluginException(traceInfo, info);
            PluginHost.getInstance().onPluginCrash(info, traceInfo);
        } catch (RemoteException e) {
            // Only RemoteException is caught; any other exception from the reporting still runs
            // finally and then propagates.
            Logger.e("PluginUncaughtExceptionHandler", "uncaughtException error: ", e.getMessage(), true);
        } finally {
            // The this-check keeps the handler from delegating back into itself.
            if (defaultHandler != null && defaultHandler != this) {
                defaultHandler.uncaughtException(thread, throwable);
            }
        }
    }
}
