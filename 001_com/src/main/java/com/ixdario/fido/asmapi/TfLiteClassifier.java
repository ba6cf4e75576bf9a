/*
 * Runs a nine-value float feature vector through a TensorFlow Lite model and returns the output as
 * a float array. classify creates a fresh model runner on every call, wraps the input in a 1×9
 * FLOAT32 tensor, runs inference and closes the runner. On IOException it closes the runner if one
 * was created and returns null.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

public class TfLiteClassifier {
    public final int inputDimension;
    public Context context;

    public TfLiteClassifier(@NonNull Context context) {
        this.inputDimension = 9;
        this.context = context;
    }

    public float[] classify(float[] fArr) {
        ObamModelRunner obamModelRunner = null;
        try {
            obamModelRunner = ObamModelRunner.create(this.context);
            TensorBuffer input = TensorBuffer.createFixedSize(new int[]{1, 9}, DataType.FLOAT32);
            input.loadArray(fArr);
            float[] output = obamModelRunner.infer(input).getBuffer().getFloatArray();
            obamModelRunner.close();
            return output;
        } catch (IOException e) {
            e.printStackTrace();
            if (obamModelRunner != null) {
                obamModelRunner.close();
            }
            return null;
        }
    }
}
