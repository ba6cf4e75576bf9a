/*
 * Adds nothing to BaseAccountPage; all behavior is inherited unchanged.
 */
package com.ixdario.fido.asmapi;

public class DefaultIntentHandler extends BaseAccountPage {
}
