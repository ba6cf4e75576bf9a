/*
 * Declares an interface that adds no members to AccountStepsView.
 */
package com.ixdario.fido.asmapi;

public interface BaseTask extends AccountStepsView {
}
