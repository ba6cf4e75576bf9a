/*
 * Wraps the native FaceGarraDor channel calls: initDetector sets up the channel and buffers,
 * resetMethods loads the method list, and processFrame copies each frame into one of two buffers
 * and starts worker threads that call FaceGarraDor.process on them. Workers write their outputs
 * into this object's fields (method count, face rects, result codes, retry count, hasResult,
 * timeout). The next processFrame call joins them and copies those fields into the caller's
 * DetectResult, so each report describes the frames of the previous call. Frames arriving while
 * isProcessing is set are dropped, and releaseDetector joins workers before freeing the native
 * state.
 */
package liveness;

import android.graphics.PointF;
import android.os.Build;

import com.dravelin.FaceSDK.FaceGarraDor;
import com.dravelin.facedetectv1small.FaceDetect;
import com.dravelin.facedetectv1small.GarraDor;
import com.dravelin.facedetectv1small.GarraDor.GarraDorResult;
import com.dravelin.facedetectv1small.GarraDor.LiveAction;

import java.nio.ByteBuffer;

/**
 * 活体检测封装类
 */
public class GarraDorWrapper {
    public int frameWidth = 0;
    public int frameHeight = 0;
    public byte[] frameBufferA = null;
    public byte[] frameBufferB = null;
    /**
     * Set by initDetector to width*height*3/2; each buffer has 4 spare bytes past it.
     */
    public int frameSize = 0;

    /**
     * Set by processFrame and cleared by each worker when it finishes, so frames are dropped only
     * until a worker from the last call ends.
     */
    public boolean isProcessing = false;
    /**
     * At most two workers per call; workerCount is 2 after any processed frame, and joinWorkers
     * checks only entries below it.
     */
    public DetectWorker detectWorker[] = new DetectWorker[2];
    public int frameIndex = 0;
    public int workerCount = 0;

    /**
     * Its ordinal is sent as params[2] to every native process call and it decides whether the
     * head-movement retry runs.
     */
    public LiveAction actionType = GarraDor.LiveAction.KeepStill;
    /**
     * One-element out value: workers store params[2] here and processFrame reports it as
     * methodCount.
     */
    public int[] methodCodes = new int[1];
    /**
     * Copied from params[0..2] by workers on channels 0 and 2; resultCode also sets timeoutMillis
     * in run.
     */
    public int resultCode = 0;
    public int resultSubCode = 0;
    public int resultType = 0;
    public GarraDorResult resultStatus = GarraDorResult.NoError;

    public int maxFaces = 10;
    public PointF landmarkPoints[] = new PointF[10];
    public FaceDetect.FaceInfo[] faceRects = new FaceDetect.FaceInfo[10];

    /**
     * Reported to callers as DetectResult.valid.
     */
    public boolean hasResult = false;

    /**
     * Counts type-2 results during ShakeHead or NodHead; reaching 2 resets it and triggers the
     * extra check in runDetection.
     */
    public int retryCount = 0;

    public int timeoutMillis;

    /**
     * Static accessors that take the wrapper explicitly; the inner worker goes through them.
     */
    public static int[] getMethodCodes(GarraDorWrapper wrapper) {
        return wrapper.methodCodes;
    }

    public static FaceDetect.FaceInfo[] getFaceRects(GarraDorWrapper wrapper) {
        return wrapper.faceRects;
    }

    public static PointF[] getLandmarkPoints(GarraDorWrapper wrapper) {
        return wrapper.landmarkPoints;
    }

    public static int getFrameWidth(GarraDorWrapper wrapper) {
        return wrapper.frameWidth;
    }

    public static int getFrameHeight(GarraDorWrapper wrapper) {
        return wrapper.frameHeight;
    }

    public static GarraDorResult getResultStatus(GarraDorWrapper wrapper) {
        return wrapper.resultStatus;
    }

    public static int getRetryCount(GarraDorWrapper wrapper) {
        return wrapper.retryCount;
    }

    public static int getMaxFaces(GarraDorWrapper wrapper) {
        return wrapper.maxFaces;
    }

    public static GarraDorResult setResultStatus(GarraDorWrapper wrapper, GarraDorResult noError) {
        wrapper.resultStatus = noError;
        return noError;
    }

    public static boolean setHasResult(GarraDorWrapper wrapper, boolean hasResult) {
        wrapper.hasResult = hasResult;
        return hasResult;
    }

    public static int setTimeoutMillis(GarraDorWrapper wrapper, int timeout) {
        wrapper.timeoutMillis = timeout;
        return timeout;
    }

    public static int setRetryCount(GarraDorWrapper wrapper, int retryCount) {
        wrapper.retryCount = retryCount;
        return retryCount;
    }

    /**
     * Post-increment: returns the old value, e.g. 0 comes back as 0 and the field becomes 1.
     */
    public static int incrementRetryCount(GarraDorWrapper wrapper) {
        return wrapper.retryCount++;
    }

    public void setActionType(int[] positions) {
        // positions[0] must be a valid LiveAction ordinal or this throws.
        actionType = LiveAction.values()[positions[0]];
    }

    public class DetectWorker extends Thread {
        private byte[] frameData = null;
        private int channel = 0;
        /**
         * In/out buffer for the native call: indices 0-2 carry channel, a fixed value 3 (6 in the
         * retry) and the action ordinal, and results are read back from the same array; 34 ints
         * fit five 6-int face blocks, the fifth ending at index 30.
         */
        int[] params = new int[34];


        public void setFrame(byte[] frame, int chann) {
            frameData = frame;
            channel = chann;
        }

        /**
         * Returns the native status; any nonzero value leaves methodCodes, the rects and the
         * result fields as the previous run left them.
         */
        public int runDetection(byte[] imageData, int width, int height, int maxFaces,
                                int[] methodCodes, FaceDetect.FaceInfo[] rectArray,
                                PointF[] landmarks) {
            int ret = 0;
            params[0] = channel;
            params[1] = 3;
            params[2] = actionType.ordinal();
            ret = FaceGarraDor.process(imageData, params);
            if (ret == 0) {
                // Worker 0 runs channel 1 and reads face rects, worker 1 runs channel 2 and reads
                // result codes, and channel 0 does both.
                if (channel == 0 || channel == 1) {
                    // Each face takes 6 ints starting at index 3, with x mirrored by the frame
                    // width, e.g. width 480 and params[5] 100 give left = 380.
                    methodCodes[0] = params[2];
                    // rectArray needs at least methodCodes[0] entries.
                    for (int j = 0; j < methodCodes[0]; j++) {
                        if (rectArray != null) {
                            rectArray[j].left = GarraDorWrapper.getFrameWidth(GarraDorWrapper.this) - params[j * 6 + 5];
                            rectArray[j].top = params[j * 6 + 4];
                            rectArray[j].right = GarraDorWrapper.getFrameWidth(GarraDorWrapper.this) - params[j * 6 + 3];
                            rectArray[j].bottom = params[j * 6 + 6];
                        }
                    }
                }
                // The status is reset to NotLive on every run here; only the retry block below
                // changes it.
                if (channel == 0 || channel == 2) {
                    resultType = params[0];
                    resultCode = params[1];
                    resultSubCode = params[2];
                    setResultStatus(GarraDorWrapper.this, GarraDorResult.NotLive);
                    if (resultCode == GarraDorResult.BadColor.ordinal()) {
                        // BadColor is only tolerated on Nexus5
                        if (!Build.MODEL.replaceAll(" ", "").equalsIgnoreCase("Nexus5")) {
                            resultType = 4;
                            resultSubCode = resultCode;
                        }
                    }
                    // The first qualifying result only bumps retryCount; the second runs one extra
                    // native call with value 6 and reads its verdict from params[3].
                    if (resultType == 2
                            && (actionType == LiveAction.ShakeHead
                            || actionType == LiveAction.NodHead)) {
                        incrementRetryCount(GarraDorWrapper.this);
                        if (getRetryCount(GarraDorWrapper.this) >= 2) {
                            //reset detect result
                            setRetryCount(GarraDorWrapper.this, 0);
                            // The body runs once, so at most one 500 ms sleep happens before the
                            // fallback below.
                            for (int i = 0; i < 1; i++) {
                                params[0] = channel;
                                params[1] = 6;
                                params[2] = actionType.ordinal();
                                ret = FaceGarraDor.process(imageData, params);
                                // params[3] must be a valid GarraDorResult ordinal.
                                setResultStatus(GarraDorWrapper.this, GarraDorResult
                                        .values()[params[3]]);
                                if (getResultStatus(GarraDorWrapper.this) == GarraDorResult.Bad3DStructure) {
                                    resultType = 4;
                                    resultSubCode = GarraDorResult.Bad3DStructure.ordinal();
                                    /*no need to run detect again*/
                                    break;
                                }
                                // IsLive keeps resultType and resultSubCode as read from the first
                                // call.
                                if (getResultStatus(GarraDorWrapper.this) == GarraDorResult.IsLive) {
                                    break;
                                }
                                setResultStatus(GarraDorWrapper.this, GarraDorResult.NoError);
                                try {
                                    sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (GarraDorResult.NoError == getResultStatus(GarraDorWrapper.this)) {// no result after retry,
                                // treat as 3D error
                                resultType = 4;
                                resultSubCode = GarraDorResult.Bad3DStructure.ordinal();
                            }
                            return ret;
                        }
                    }
                }
            }
            return ret;
        }


        public void run() {
            int imageWidth = GarraDorWrapper.this.getFrameWidth(GarraDorWrapper.this),
                    imageHeight = GarraDorWrapper.this.getFrameHeight(GarraDorWrapper.this);
            if (frameData != null) {
                runDetection(frameData, imageWidth, imageHeight, GarraDorWrapper.this.getMaxFaces(GarraDorWrapper.this),
                        GarraDorWrapper.this.getMethodCodes(GarraDorWrapper.this),
                        GarraDorWrapper.this.getFaceRects(GarraDorWrapper.this), GarraDorWrapper.this.getLandmarkPoints(GarraDorWrapper.this));
                // e.g. resultCode 3 gives 3000; this runs even after a failed native call, using
                // the previous resultCode.
                GarraDorWrapper.this.setTimeoutMillis(GarraDorWrapper.this, resultCode * 1000);
                // hasResult is only set true here; resetMethods clears it.
                if ((2 == resultType) || (11 == resultType)) {
                    GarraDorWrapper.setHasResult(GarraDorWrapper.this, true);
                }
            }
            // Cleared whether or not a frame was set.
            isProcessing = false;
        }
    }

    /**
     * Blocks until each running worker ends; a worker that has already ended stays in the array
     * until replaced, and one whose join is interrupted is kept.
     */
    public final void joinWorkers() {
        for (int i = 0; i < workerCount; i++) {
            if ((detectWorker[i] != null) && detectWorker[i].isAlive()) {
                try {
                    detectWorker[i].join();
                    detectWorker[i] = null;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 初始化检测通道
     *
     * @param frameConfig 帧宽高及检测参数
     * @param actionTypes 动作类型，第一个为当前动作
     * @return 非 0 为错误码
     */
    public int initDetector(FrameConfig frameConfig,
                            int actionTypes[]) {
        frameWidth = frameConfig.width;
        frameHeight = frameConfig.height;

        int ret;
        // e.g. 480x640 gives 460800 bytes per frame.
        frameSize = frameWidth * frameHeight * 3 / 2;
        frameBufferA = new byte[frameSize + 4];
        frameBufferB = new byte[frameSize + 4];
        // All four defaults are overwritten, so the native init gets width, height, cropX, cropY
        // in that order.
        int[] THIDParam = new int[]{640, 480, 80, 100};
        THIDParam[0] = frameWidth;
        THIDParam[1] = frameHeight;
        THIDParam[2] = frameConfig.cropX;
        THIDParam[3] = frameConfig.cropY;

        // Each native step runs only after the previous one returned 0, and the first nonzero code
        // is returned.
        ret = FaceGarraDor.init(1, 80, THIDParam);
        if (ret != 0) {
            return ret;
        }
        ret = FaceGarraDor.THIDInitGarraDorChannel(0, THIDParam);
        if (ret != 0) {
            return ret;
        }
        // actionTypes[0] must be a valid LiveAction ordinal.
        actionType = LiveAction.values()[actionTypes[0]];
        ret = FaceGarraDor.THIDSetMethod(0, actionTypes, actionTypes.length);
        return ret;
    }

    /**
     * Workers are joined first so none is mid-call when the native method list changes; frameIndex
     * 0 makes the next processFrame start one worker and report nothing.
     */
    public int resetMethods(int actionTypes[]) {
        joinWorkers();
        hasResult = false;
        int ret = FaceGarraDor.THIDSetMethod(0, actionTypes, actionTypes.length);
        actionType = LiveAction.values()[actionTypes[0]];
        //first frame
        frameIndex = 0;
        return ret;
    }


    /**
     * Joined first so no worker calls native code after uninit; only uninit's code is returned.
     */
    public int releaseDetector() {
        joinWorkers();
        int ret = FaceGarraDor.uninit();
        FaceGarraDor.THIDUninitGarraDorChannel(0);
        return ret;
    }

    public void processFrame(byte[] imageData, DetectResult liveResult,
                             FaceDetect.FaceInfo[] rectArray,
                             PointF[] landmarks) {
        // The caller's arrays become the worker output targets before the busy check, so they take
        // effect even for a dropped frame.
        faceRects = rectArray;
        landmarkPoints = landmarks;
        if (isProcessing) {
            return;
        }
        // 存2幅图
        final byte[][] frameBuffers = {frameBufferA, frameBufferB};
        isProcessing = true;
        ByteBuffer byteBuffer = ByteBuffer.wrap(imageData);
        // Joining here makes the fields read below the final outputs of the previous call's
        // workers.
        joinWorkers();
        // The first frame after resetMethods reports nothing, leaving liveResult at its defaults.
        if (frameIndex > 0) {
            liveResult.valid = hasResult;
            // resultSubCode must be a valid GarraDorResult ordinal.
            liveResult.result = GarraDorResult.values()[resultSubCode];
            liveResult.methodCount = methodCodes[0];
            resultStatus.ordinal();
        }
        // imageData must hold at least frameSize bytes or ByteBuffer.get throws
        // BufferUnderflowException; frame n goes to buffer n % 2.
        byteBuffer.get(frameBuffers[(frameIndex) % 2], 0, frameSize);
        // 扩展字节的第一个存放帧序号
        frameBuffers[frameIndex % 2][frameSize] = (byte) ((frameIndex) % 100);
        workerCount = 2;
        // Worker j gets channel j+1 and buffer (frameIndex+j)%2, so worker 1 reads the previous
        // frame; e.g. frameIndex 3 gives buffers 1 and 0. On frameIndex 0 only worker 0 starts, as
        // no previous frame exists.
        for (int j = 0; j < workerCount; j++) {
            detectWorker[j] = new DetectWorker();
            detectWorker[j]
                    .setFrame(frameBuffers[(frameIndex + j) % 2], workerCount
                            + j - 1);
            detectWorker[j].start();
            if (frameIndex == 0) {
                break;
            }
        }
        ++frameIndex;
    }


    /**
     * Filled only by a processFrame call that is neither dropped nor the first after a reset;
     * otherwise it keeps its defaults (false, null, 0).
     */
    public static class DetectResult {
        public boolean valid;
        public GarraDorResult result;
        public int methodCount;
    }

    /**
     * These defaults are 640x480; GarraDorManager sets 480x640.
     */
    public static class FrameConfig {
        public int width = 640;
        public int height = 480;
        public int cropX = 80;
        public int cropY = 100;
    }

}
