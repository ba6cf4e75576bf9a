package com.ixdario.fido.asmapi;

import com.dravelin.facedetectv1small.FaceDetect;

/**
 * A camera frame's place in the liveness check's frame pool (SortedImageCache): frames are ranked by
 * the face quality score the detector gave, then by its first value.
 */
public final class FaceFrame implements FloatArraySource {
    private final float[] values;

    public FaceFrame(FaceDetect.FacePoint face) {
        this.values = new float[] {face.y, face.x};
    }

    @Override
    public float[] getValues() {
        return values;
    }
}
