// Stand-in for the APM agent's per-thread unit stack (com.networkbench, outside code that no registry serves).
package com.networkbench.agent.impl.instrumentation;

import java.util.Stack;

public class TraceStack<E> extends Stack<E> {
}
