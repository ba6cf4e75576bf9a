package com.ixdario.fido.asmapi;

/**
 * Base interface of ConditionEvaluator, FeatureChecker, ValueResolver and the other value sources. They add no members to it and no caller uses a member of it, so it declares none.
 */
public interface BaseValueSource {
}
