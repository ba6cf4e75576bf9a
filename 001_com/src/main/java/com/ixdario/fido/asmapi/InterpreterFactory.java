/*
 * Declares one factory method that returns an InterpreterFactoryApi for a given TensorFlow Lite
 * RuntimeFlavor.
 */
package com.ixdario.fido.asmapi;

import org.tensorflow.lite.RuntimeFlavor;

public interface InterpreterFactory {
    InterpreterFactoryApi createInterpreter(RuntimeFlavor flavor);
}
