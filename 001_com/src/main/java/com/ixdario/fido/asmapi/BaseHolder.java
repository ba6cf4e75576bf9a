/*
 * Empty class whose only role is to implement SignalTag.
 */
package com.ixdario.fido.asmapi;

public class BaseHolder implements SignalTag {
}
