// Stand-in for the APM agent's hot-start buffer (com.networkbench, outside code that no registry serves).
package com.networkbench.agent.impl.data.type;

import com.networkbench.agent.impl.session.TextSpanData;

public class AppHotStartData extends TextSpanData {

    private static final AppHotStartData INSTANCE = new AppHotStartData();

    public static AppHotStartData getInstance() {
        return INSTANCE;
    }
}
