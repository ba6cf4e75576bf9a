// Stand-in for the APM agent's custom-exception buffer (com.networkbench, outside code that no registry serves).
package com.networkbench.agent.impl.crash.customexception;

import com.networkbench.agent.impl.session.TextSpanData;

public class CustomExceptionData extends TextSpanData {

    private static final CustomExceptionData INSTANCE = new CustomExceptionData();

    public static CustomExceptionData getInstance() {
        return INSTANCE;
    }
}
