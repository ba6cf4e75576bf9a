package com.ixdario.fido.asmapi;

/**
 * Runnable extension that adds no methods of its own.
 */
public interface RunnableTask extends Runnable {

}
