/*
 * Contract for testing two objects against each other under a named operator.
 */
package com.ixdario.fido.asmapi;

public interface ConditionEvaluator extends BaseValueSource {
    boolean evaluate(Object objectToCheck, String operator, Object objectToCheckAgainst);
}
