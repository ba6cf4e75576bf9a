/*
 * Checked exception thrown when the calling thread has no metric listener set.
 */
package com.networkbench.agent.impl.asyncaction;

public class MetricListenerMissingException extends Exception {

    public MetricListenerMissingException(String message) {
        super(message);
    }
}
