package com.ixdario.fido.asmapi;

/**
 * What a TaskBase asks before it runs a request: whether the module is ready to take requests,
 * and whether the request's own check (checkRequest) may be skipped.
 */
public interface ConditionChecker {
    boolean isReady();

    boolean isCheckSkipped();
}
