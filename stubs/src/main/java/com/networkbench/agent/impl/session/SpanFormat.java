// Stand-in for the APM agent's collected-data buffer (com.networkbench, outside code that no registry serves): its text for the next upload, and a reset.
package com.networkbench.agent.impl.session;

public interface SpanFormat {

    String formatInfo();

    void reset();
}
