/*
 * Abstract request type whose nested Builder declares chainable setters for headers, the URL and a
 * callback run on a given Executor, and a build step that returns the task.
 */
package com.ixdario.fido.asmapi;

import java.util.concurrent.Executor;

public abstract class ExecutorTask extends NetworkRequest2 {
    public static abstract class Builder extends HeaderBuilder {
        @Override
        public abstract Builder addHeader(String name, String value);

        public abstract Builder setUrl(String url);

        /**
         * Ignores the tag object and returns this builder so a chain of calls can continue.
         */
        public Builder withTag(Object object) {
            return this;
        }

        public abstract Builder setCallback(TaskCallback taskcallback, Executor executor);

        public abstract ExecutorTask build();
    }
}
