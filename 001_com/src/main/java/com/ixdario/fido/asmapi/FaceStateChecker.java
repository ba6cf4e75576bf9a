package com.ixdario.fido.asmapi;

/**
 * The liveness check's current face state and action state (0 when a check starts or succeeds).
 */
public final class FaceStateChecker {
    private static volatile int faceState;

    private static volatile int actionState;

    private FaceStateChecker() {
    }

    public static void setState(int state) {
        faceState = state;
    }

    public static void setActionState(int state) {
        actionState = state;
    }

    /**
     * Told of the frames' state; the detector itself registers none.
     */
    public interface FrameStateListener {
    }
}
