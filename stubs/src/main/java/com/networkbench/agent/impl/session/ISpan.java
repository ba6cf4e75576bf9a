// Stand-in for the APM agent's custom span (com.networkbench, outside code that no registry
// serves): the members the agent's websocket metrics call.
package com.networkbench.agent.impl.session;

public interface ISpan {

    void setName(String name);

    void setTag(String key, String value);

    void setData(String key, String value);

    void setMetric(String key, long value);

    void setMetric(String key, long value, String unit);

    void finish(SpanStatus status);
}
