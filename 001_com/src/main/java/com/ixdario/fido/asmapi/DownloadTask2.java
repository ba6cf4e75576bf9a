/*
 * Holds one download-install request for a package: the nested Builder takes the context and
 * package name up front, its optional setters fill the channel, sub-channel, ad report, silent
 * flag and report URLs, and build copies them into the final fields. After that the task does not
 * change. execute and pause pass the task itself to AppMarketGateway, so both act on the same
 * settings.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.dlinstall.ability.syncapp.AdAppReport;

/**
 * A download-install task of the app store for one package (AppMarketGateway.newTaskBuilder):
 * its channel, ad facts and report addresses; execute / pause hand it to the store.
 */
public class DownloadTask2 {
    private final Context context;
    private final String packageName;
    /**
     * Stays -1 unless the builder's setStoreChannel was called.
     */
    private final int channel;
    private final String subChannel;
    private final AdAppReport adAppReport;
    private final boolean silent;
    private final StringListConfig reportUrls;

    /**
     * Package-private, so only code in this package can create a task, normally through
     * Builder.build.
     */
    DownloadTask2(Builder builder) {
        context = builder.context;
        packageName = builder.packageName;
        channel = builder.channel;
        subChannel = builder.subChannel;
        adAppReport = builder.adAppReport;
        silent = builder.silent;
        reportUrls = builder.reportUrls;
    }

    public Context getContext() {
        return context;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Changes no state here, so calling it twice hands the same task to the gateway twice.
     */
    public void execute() {
        AppMarketGateway.startDownloadInstall(this);
    }

    public void pause() {
        AppMarketGateway.pauseDownloadInstall(this);
    }

    @Override
    public String toString() {
        // Prints only whether reportUrls is set, not its contents; an unset subChannel or
        // adAppReport prints as "null".
        return "DownloadTask2(" + packageName + ", channel " + channel + "/" + subChannel + ", silent " + silent
                + ", ad " + adAppReport + ", reportUrls " + (reportUrls != null) + ")";
    }

    public static class Builder {
        private final Context context;
        private final String packageName;
        private int channel = -1;
        private String subChannel;
        private AdAppReport adAppReport;
        private boolean silent;
        private StringListConfig reportUrls;

        /**
         * The context and package name can't change after this, while every other field keeps its
         * default until a setter runs.
         */
        Builder(Context context, String packageName) {
            this.context = context;
            this.packageName = packageName;
        }

        public Builder setStoreChannel(int channel) {
            this.channel = channel;
            return this;
        }

        public Builder setSubChannel(String subChannel) {
            this.subChannel = subChannel;
            return this;
        }

        public Builder setAdReport(AdAppReport adAppReport) {
            this.adAppReport = adAppReport;
            return this;
        }

        public Builder setSilent(boolean silent) {
            this.silent = silent;
            return this;
        }

        public Builder setReportUrls(StringListConfig reportUrls) {
            this.reportUrls = reportUrls;
            return this;
        }

        /**
         * Each call makes a new task from the builder's current values. Setter calls after that do
         * not change an earlier task, though both share the same reportUrls object.
         */
        public DownloadTask2 build() {
            return new DownloadTask2(this);
        }
    }
}
