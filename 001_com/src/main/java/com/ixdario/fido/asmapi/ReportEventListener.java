package com.ixdario.fido.asmapi;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * An OkHttp event listener of the network kit that reports the calls it sees; its factory is switched on and off
 * by the log strategy through the kit's {@link EventListenerHolder.ResultListener2} (a switched-off factory hands out
 * listeners that report nothing).
 */
public abstract class ReportEventListener extends EventListener {
    /**
     * Makes one listener a call.
     */
    public abstract static class Factory implements EventListenerHolder.ResultListener2 {
        private volatile boolean reportEnabled;

        @Override
        public void onResult(boolean reportEnabled) {
            this.reportEnabled = reportEnabled;
        }

        @Override
        public EventListener create(Call call) {
            return reportEnabled ? createListener(call) : EventListener.NONE;
        }

        protected abstract ReportEventListener createListener(Call call);
    }
}
