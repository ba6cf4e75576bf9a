/*
 * Runs the TensorFlow Lite model "obamModel.tflite", loaded from the app's assets. Each infer call
 * passes the caller's buffer as input 0 and writes the results into a new FLOAT32 buffer inside an
 * InputHolder, which the call returns. Call close once the model is no longer needed, because it
 * releases the model.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.support.metadata.MetadataExtractor;
import org.tensorflow.lite.support.model.Model;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

public final class ObamModelRunner {
    @NonNull
    public final Model model;

    public class InputHolder {
        public TensorBuffer buffer;

        private InputHolder(Model model) {
            // The buffer takes the shape of output tensor 0, so it holds the model's result rather
            // than an input, whatever the class name suggests.
            this.buffer = TensorBuffer.createFixedSize(model.getOutputTensorShape(0), DataType.FLOAT32);
        }

        @NonNull
        private Map<Integer, Object> toMap() {
            Map<Integer, Object> inputsMap = new HashMap<>();
            inputsMap.put(0, buffer.getBuffer());
            return inputsMap;
        }

        @NonNull
        public TensorBuffer getBuffer() {
            return buffer;
        }
    }

    public ObamModelRunner(@NonNull  Context context, @NonNull Model.Options options) throws IOException {
        this.model = Model.createModel(context, "obamModel.tflite", options);
        new MetadataExtractor(model.getData());
    }

    @NonNull
    public static ObamModelRunner create(@NonNull Context context) throws IOException {
        // Builds default options; use the constructor directly to pass custom ones.
        Model.Options options = new Model.Options.Builder().build();
        return new ObamModelRunner(context, options);
    }

    @NonNull
    public InputHolder infer(@NonNull TensorBuffer input) {

        // A new holder for each call means earlier results are not overwritten by later runs.
        InputHolder wrapper = new InputHolder(model);
        Object[] inputs = new Object[]{input.getBuffer()};
        Map<Integer, Object> outputs = wrapper.toMap();
        model.run(inputs, outputs);
        return wrapper;
    }

    // 关闭模型
    public void close() {
        model.close();
    }
}
