// Stand-in for the APM agent's stack helper (com.networkbench, outside code that no registry serves): the frame the given depth up the current stack.
package com.networkbench.agent.impl.util;

public class StackUtils {

    public static String getInvokeSource(int depth) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        return depth >= 0 && depth < stack.length ? stack[depth].toString() : "";
    }
}
