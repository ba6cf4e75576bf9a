// Stand-in for the APM agent's (com.networkbench) marker annotation on instrumented classes
// (outside code that no registry serves). It marks instrumented classes and methods and does
// nothing else.
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NBSInstrumented {
}
