package com.ixdario.fido.asmapi;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * An OkHttp event listener of the network kit that reports the calls it sees; its factory is switched on and off
 * by the log strategy (a switched-off factory hands out listeners that report nothing).
 */
public abstract class ReportEventListener extends EventListener {
    /**
     * Makes one listener a call.
     */
    public abstract static class Factory implements EventListener.Factory {
        private volatile boolean reportEnabled;

        public void setReportEnabled(boolean reportEnabled) {
            this.reportEnabled = reportEnabled;
        }

        public boolean isReportEnabled() {
            return reportEnabled;
        }

        @Override
        public EventListener create(Call call) {
            return reportEnabled ? createListener(call) : EventListener.NONE;
        }

        protected abstract ReportEventListener createListener(Call call);
    }
}
