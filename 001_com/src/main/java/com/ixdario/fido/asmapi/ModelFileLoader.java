package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Utils for load model file from the app's assets.
 */
public class ModelFileLoader {
    /**
     * Load model file from assets.
     *
     * @return the content of model file in form of MappedByteBuffer.
     */
    public static MappedByteBuffer loadModelFile(Context context, String filePath) throws IOException {
        Preconditions2.checkNotNull(context, "Context should not be null.");
        Preconditions2.checkNotNull(filePath, "File path cannot be null.");

        // openFd works only for assets stored uncompressed and throws IOException otherwise.
        try (AssetFileDescriptor fileDescriptor = context.getAssets().openFd(filePath);
             FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor())) {
            FileChannel fileChannel = inputStream.getChannel();
            // The asset lies inside the APK file, so the mapping covers only its offset and
            // declared length. The mapping remains usable after the streams are closed.
            long startOffset = fileDescriptor.getStartOffset();
            long declaredLength = fileDescriptor.getDeclaredLength();
            return fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
        }
    }
}
