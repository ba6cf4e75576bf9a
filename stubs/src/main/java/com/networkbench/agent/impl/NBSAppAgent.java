// Stand-in for the APM agent's entry point (com.networkbench, outside code that no registry
// serves). It takes the settings the program gives it, but start() starts no agent and nothing is
// uploaded; startSpan hands out a span that records nothing.
package com.networkbench.agent.impl;

import android.content.Context;

import com.networkbench.agent.impl.session.ISpan;
import com.networkbench.agent.impl.session.SpanStatus;

public class NBSAppAgent {

    public static int LOG_LEVEL_FLAG;

    private NBSAppAgent() {
    }

    public static NBSAppAgent setLicenseKey(String licenseKey) {
        return new NBSAppAgent();
    }

    public NBSAppAgent setVersionName(String versionName) {
        return this;
    }

    public NBSAppAgent setInitHost(String initHost) {
        return this;
    }

    public NBSAppAgent setStartOption(int startOption) {
        return this;
    }

    public NBSAppAgent withOnlyMainProcEnabled(boolean onlyMainProcEnabled) {
        return this;
    }

    public NBSAppAgent enablePluginApk(boolean pluginApkEnabled) {
        return this;
    }

    /** The agent itself is not part of this build: nothing is started. */
    public void start(Context context) {
    }

    public static void setLogEnable(boolean enable) {
    }

    public static void enableUpload() {
    }

    public static void disableUpload() {
    }

    public static void setBusinessLine(String key, String value) {
    }

    public static ISpan startSpan(String name, String operation) {
        return new ISpan() {
            @Override
            public void setName(String spanName) {
            }

            @Override
            public void setTag(String key, String value) {
            }

            @Override
            public void setData(String key, String value) {
            }

            @Override
            public void setMetric(String key, long value) {
            }

            @Override
            public void setMetric(String key, long value, String unit) {
            }

            @Override
            public void finish(SpanStatus status) {
            }
        };
    }
}
