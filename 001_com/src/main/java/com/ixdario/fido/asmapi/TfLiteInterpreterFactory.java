/*
 * Creates an InterpreterApi from a model ByteBuffer. It calls TensorFlowLite.b with options.f(),
 * or with null when options is null, then calls b on that result with the buffer and options.
 */
package com.ixdario.fido.asmapi;

import java.nio.ByteBuffer;

import org.tensorflow.lite.InterpreterApi;
import org.tensorflow.lite.TensorFlowLite;

public final class TfLiteInterpreterFactory {

    public TfLiteInterpreterFactory() {
    }

    public static InterpreterApi createInterpreter(ByteBuffer byteBuffer, InterpreterApi.Options options) {
        return TensorFlowLite.b(options == null ? null : options.f()).b(byteBuffer, options);
    }
}
