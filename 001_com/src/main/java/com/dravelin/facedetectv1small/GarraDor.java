/*
 * Runs native liveness detection for a chosen action and keeps a background thread calling the
 * idle action. The thread and its callers share the static semaphore and detectThread: each signal
 * wakes the thread, which blocks again whenever an idle call returns in under 10 ms.
 */
package com.dravelin.facedetectv1small;

import java.util.concurrent.Semaphore;

public class GarraDor {

    /**
     * Passed to native code by ordinal, so reordering constants changes the values sent; Idle is
     * 6.
     */
    public enum LiveAction {
        KeepStill,
        ShakeHead,
        NodHead,
        LeftShakeHead,
        RightShakeHead,
        Movement3D,
        Idle,
        OpenMouth,
        MovePhone,
        BlinkEye,
    }

    public native static int jniLive3DDetectWorking( int how );

    /**
     * Starts with one permit, so the thread's first wait returns at once.
     */
    public static final Semaphore semaphore = new Semaphore(1);
    public static GarraDorThread detectThread = null;

    public enum GarraDorResult {
        NoError,
        IsLive,
        NotLive,
        NoFace,
        NotSingleFace,
        MoveCloser,
        MoveFarther,
        FaceDetectError,
        GarraDorError,
        BadMovementType,
        BadColor,
        Bad3DStructure,
        BadContinuity,
    }

    static {
        try {
            System.loadLibrary("FaceDetect");
        }
        catch(Throwable t)
        {}
        try {
            System.loadLibrary("FaceGarraDor");
        }
        catch(Throwable t)
        {}
    }

    public static int live3DDetect( LiveAction nHow )
    {
        // Stays -8 when the native call throws, for example when the library failed to load.
        int res = -8;
        int how = nHow.ordinal();
        try {
            res = jniLive3DDetectWorking(how);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return res;
    }

    public static synchronized int signal()
    {
        // Draining first leaves exactly one permit however many signals came in, so repeated
        // signals collapse into a single wake-up.
        semaphore.drainPermits();
        semaphore.release();
        return 0;
    }

    public static int startThread()
    {
        // Only a call while no thread runs creates and starts one (FaceGarraDor.uninit stops and
        // drops it). Other calls return 0 and do nothing.
        if (detectThread == null) {
            detectThread = new GarraDorThread();

            detectThread.setRunning(true);
            detectThread.start();
        }

        return 0;
    }

    public static Semaphore getSemaphore()
    {
        return semaphore;
    }

    static public class GarraDorThread extends Thread {

        private boolean running = true;

        public void setRunning(boolean run) {
            running = run;
        }

        @Override
        public void run() {
            while (running) {
                long dwStart;
                long dwEnd;

                dwStart = System.currentTimeMillis();
                GarraDor.live3DDetect(GarraDor.LiveAction.Idle);
                dwEnd = System.currentTimeMillis();
                // wait for the next signal when the idle call returned quickly
                if ((dwEnd - dwStart) < 10) {
                    try {
                        GarraDor.getSemaphore().acquire();
                    } catch (InterruptedException e) { }
                }
            }
        }
    }
}
