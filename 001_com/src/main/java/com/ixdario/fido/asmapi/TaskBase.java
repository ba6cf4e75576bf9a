/*
 * Base for request handlers typed by their request class R. processRequest acts as a gate: it
 * consults conditionChecker, then either sends an error code through messageSender or hands the
 * request to the subclass's execute. Both collaborators are public fields that must be assigned
 * before processRequest runs. getRequestClass and newRequest recover R through reflection so that
 * an empty request can be built.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hmf.services.internal.GenericTypeReflector;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TaskBase<R extends Marker4> {
    public MessageSender messageSender;

    public ConditionChecker conditionChecker;

    /**
     * Returns an error code for the request; 0 or less means the request may be executed.
     */
    public int checkRequest(R request) {
        return 0;
    }

    public final void processRequest(R request) {

        // A missing or not-ready checker sends code 207135000 instead of executing. When the check
        // is skipped, errorCode stays 0 and the request executes.
        if (this.conditionChecker != null && conditionChecker.isReady()) {
            int errorCode = 0;
            if (!conditionChecker.isCheckSkipped()) {
                errorCode = checkRequest(request);
            }

            if (errorCode > 0) {
                messageSender.sendCode(errorCode);
            } else {
                execute(request);
            }
            return;
        }
        messageSender.sendCode(207135000);
    }

    public final Class<R> getRequestClass() {
        Type type;
        Class clazz = getClass();
        // Walks up the superclasses until one has a parameterized generic superclass, then passes
        // its first type argument to GenericTypeReflector.d and casts the result.
        do {
            type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                return (Class<R>) GenericTypeReflector.d(((ParameterizedType) type).getActualTypeArguments()[0]);
            }
            clazz = clazz.getSuperclass();
        } while (true);

    }

    public R newRequest() {
        Class<? extends R> requestClass = getRequestClass();
        try {
            return requestClass.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public abstract void execute(R r);
}
