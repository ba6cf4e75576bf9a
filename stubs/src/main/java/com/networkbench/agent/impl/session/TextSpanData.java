// Stand-in helper for the APM agent's collected-data buffers (com.networkbench, outside code that no registry serves): lines appended since the last
// reset. The agent's collectors are not part of this build, so nothing appends here.
package com.networkbench.agent.impl.session;

public class TextSpanData implements SpanFormat {

    private final StringBuilder text = new StringBuilder();

    public synchronized void append(String line) {
        text.append(line).append('\n');
    }

    @Override
    public synchronized String formatInfo() {
        return text.toString();
    }

    @Override
    public synchronized void reset() {
        text.setLength(0);
    }
}
