package com.hihonor.testing;

import com.dravelin.FaceSDK.FaceGarraDor;
import com.dravelin.facedetectv1small.GarraDor.GarraDorResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Test harness: the face SDK's liveness library (libFaceGarraDor) is built for Android devices only, so a JVM test
 * can't load it. This shadow stands in for its native methods: it keeps the detector's frame size, the opened
 * channels and the actions set on them, and sees no face in any frame, so a liveness check never passes.
 * EncData is left to Robolectric's default for native methods (0: nothing encrypted).
 * Set for every test in robolectric.properties (shadows).
 */
@Implements(FaceGarraDor.class)
public class ShadowFaceGarraDor {
    private static final int FAILED = -1;

    private static int[] frame;
    private static final Map<Integer, int[]> CHANNELS = new HashMap<>();

    @Resetter
    public static void reset() {
        frame = null;
        CHANNELS.clear();
        FaceGarraDor.initialized = false;
    }

    @Implementation
    protected static int jniInitGarraDor(int[] params) {
        // slots 2 and 3: the frame's width and height
        frame = new int[] {params[2], params[3]};
        return 0;
    }

    @Implementation
    protected static int jniUninitGarraDor() {
        frame = null;
        return 0;
    }

    @Implementation
    protected static int THIDInitGarraDorChannel(int thid, int[] params) {
        if (frame == null) {
            return FAILED;
        }
        CHANNELS.put(thid, new int[0]);
        return 0;
    }

    @Implementation
    protected static int THIDUninitGarraDorChannel(int thid) {
        return CHANNELS.remove(thid) == null ? FAILED : 0;
    }

    @Implementation
    protected static int THIDSetMethod(int thid, int[] methods, int count) {
        if (!CHANNELS.containsKey(thid)) {
            return FAILED;
        }
        CHANNELS.put(thid, Arrays.copyOf(methods, count));
        return 0;
    }

    /**
     * info: channel, mode, action in; out, channel 1: the number of faces (slot 2); channel 2: result type, code
     * and sub code (slots 0 to 2), and with mode 6 the verdict (slot 3). No face is found.
     */
    @Implementation
    protected static int jniGarraDorProcess(byte[] image, int[] info) {
        if (frame == null || CHANNELS.isEmpty() || image.length < frame[0] * frame[1] * 3 / 2) {
            return FAILED;
        }
        int channel = info[0];
        int mode = info[1];
        if (channel == 0 || channel == 1) {
            info[2] = 0;
        }
        if (channel == 0 || channel == 2) {
            info[0] = 0;
            info[1] = GarraDorResult.NoError.ordinal();
            info[2] = GarraDorResult.NoFace.ordinal();
            if (mode == 6) {
                info[3] = GarraDorResult.NoFace.ordinal();
            }
        }
        return 0;
    }
}
