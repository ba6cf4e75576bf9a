// Stand-in for the APM agent's span end status (com.networkbench, outside code that no registry
// serves).
package com.networkbench.agent.impl.session;

public enum SpanStatus {
    SPAN_STATUS_OK,
    SPAN_STATUS_ERROR
}
