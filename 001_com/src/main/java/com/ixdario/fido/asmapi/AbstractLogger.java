/*
 * Base for loggers holding a threshold level, an enabled switch and a formatter. log() forwards a
 * record to the subclass's publish() only when the logger is enabled and the default level filter
 * accepts the message level against this logger's threshold.
 */
package com.ixdario.fido.asmapi;

public abstract class AbstractLogger {

    public volatile int level  = LogLevels.DEFAULT;
    public volatile boolean enabled = true;

    public LogFormatter config = LogFormatter.INSTANCE;

    public void setLevel(int level) {
        this.level = level;
    }

    public void log(int level, Thread thread, long time, String tag, String msg, Throwable throwable) {
        // The parameter shadows the field, so this.level is the logger's threshold and level is
        // the message's level.
        if (isEnabled() && LogLevelFilter.DEFAULT.isLoggable(this.level, level)) {
            publish(level, thread, time, tag, msg, throwable);
        }
    }

    public abstract void publish(int level, Thread thread, long time, String tag, String msg, Throwable throwable);

    public void setConfig(LogFormatter config) {
        this.config = config;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public LogFormatter getConfig() {
        return config;
    }


    public AbstractLogger() {
        this(LogLevels.DEFAULT, true, LogFormatter.INSTANCE);
    }

    public AbstractLogger(int level, boolean enabled, LogFormatter config) {
        setLevel(level);
        setEnabled(enabled);
        setConfig(config);
    }
}
