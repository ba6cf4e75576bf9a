package com.ixdario.fido.asmapi;

/**
 * Fixes the AnimatableValue type argument to Object and adds nothing else.
 */
public class ObjectResultHolder extends AnimatableValue<Object> {
}
