/*
 * Pairs a reflected Method with a read-only view of its arguments and renders both as text, e.g.
 * "java.lang.String.length() []" when there are no arguments.
 */
package com.ixdario.fido.asmapi;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public final class MethodInvocation {
    public final Method method;
    public final List<?> args;

    public MethodInvocation(Method method, List<?> args) {
        this.method = method;
        this.args = Collections.unmodifiableList(args);
    }

    public Method getMethod() {
        return method;
    }

    @Override public String toString() {
        return String.format("%s.%s() %s",
                method.getDeclaringClass().getName(), method.getName(), args);
    }
}
