/*
 * Static controller that drives a face-detection and GarraDor check over camera frames:
 * initGarraDor creates the face detector and a GarraDorWrapper, configuring the wrapper for a
 * 480x640 frame with method codes built from AppConfig. processFrame hands each frame to the
 * wrapper and turns the result it reports into counters and listener callbacks, while detectFace
 * runs the face detector and a quality check on one frame and, when fromMth is set, checks the
 * face sits inside a target rect and counts good frames. All state (counters, listeners, the face
 * rect and landmark arrays, the detector and wrapper) is static and shared by these methods, so
 * initGarraDor has to run before detectFace or processFrame does any work, and release tears it
 * down.
 */
package liveness;

import android.graphics.PointF;
import android.graphics.Rect;

import com.ixdario.fido.asmapi.AppConfig;
import com.ixdario.fido.asmapi.FaceStateChecker;
import com.ixdario.fido.asmapi.Logger;
import com.dravelin.facedetectv1small.FaceDetect;
import com.dravelin.facedetectv1small.GarraDor;

public class GarraDorManager {
    public static final String tag = "hs";
    /**
     * Created by initGarraDor only when null and nulled by release; while it is null processFrame
     * returns at once and handleActionMethods only logs.
     */
    public static GarraDorWrapper garraDorWrapper = null;

    static {
        new FaceStateChecker.FrameStateListener() {
        };
    }

    // 人脸识别对象
    public static FaceDetect faceDetector = null;
    /**
     * Every listener is optional: each onTriggered call below is guarded by a null check, so an
     * unset listener just drops that event.
     */
    public static NoFaceTimeoutListener noFaceTimeoutListener = null;
    public static NotSingleFaceListener notSingleFaceListener = null;
    public static ActionTimeoutListener actionTimeoutListener = null;
    public static FaceLostListener faceLostListener = null;
    public static FrameGoodListener frameGoodListener = null;
    public static FrameBadListener frameBadListener = null;
    public static BadColorListener badColorListener = null;
    public static LiveSuccessListener liveSuccessListener = null;
    public static Bad3DListener bad3DListener = null;
    public static BadContinuityListener badContinuityListener = null;
    public static FaceDetectErrorListener faceDetectErrorListener = null;

    /**
     * These counters persist across calls: noFaceCount and notSingleFaceCount restart when they
     * fire or when processFrame gets a result with methodCount 1, and goodFrameCount restarts on
     * any frame detectFace does not count as good, or via resetGoodFrameCount.
     */
    public static int noFaceCount = 0;
    public static int notSingleFaceCount = 0;
    public static int goodFrameCount = 0;

    /**
     * With liveMode on, an actionCount of 0 is taken as success in processFrame even when the
     * wrapper did not report IsLive.
     */
    public static boolean liveMode = false;
    public static int currentState;
    public static int[] positions = new int[]{0, 1, 2};

    /**
     * Set from the first method code by handleActionMethods and put back to 10 on success.
     */
    public static int actionCount = 10;
    /**
     * Latch for the success path: while true, processFrame returns before firing
     * liveSuccessListener; initGarraDor clears it and handleActionMethods sets it only for the
     * code 6.
     */
    public static boolean livingStarted = false;
    /**
     * Output arrays handed to the wrapper on each processFrame call; detectFace replaces faceRects
     * with a new 20-entry array, after which the wrapper writes into that one instead.
     */
    public static PointF landmarkPoints[] = new PointF[10];
    public static FaceDetect.FaceInfo faceRects[] = new FaceDetect.FaceInfo[10];

    public static void setLivingStarted(boolean living) {
    }

    public static boolean isFaceInRect(Rect feature, Rect rect, FaceDetect.FaceInfo face) {
        // Face rects are in 480x640 frame space and are scaled to the feature rect, e.g. a
        // 960-wide feature gives ratioW 2.0, so face.left 100 is compared as 200.
        float ratioW = feature.width() * 1.0F / 480.0F;
        float ratioH = feature.height() * 1.0F / 640.0F;
        Logger.log(tag, "relativeLeft = " + (face.left * ratioW) +
                ", relativeTop = " + (face.top * ratioH) +
                "relativeRight = " + (face.right * ratioW) +
                ", relativeBottom = " + (face.bottom * ratioH));

        // All four edges must be strictly inside rect, so a scaled face top exactly equal to
        // rect.top already fails.
        return face.top * ratioH > rect.top &&
                face.bottom * ratioH < rect.bottom &&
                face.left * ratioW > rect.left &&
                face.right * ratioW < rect.right;
    }

    public static void handleActionMethods(int[] methodCodes) {
        Logger.log(tag, "328  methodIdx[0] = " + methodCodes[0]);
        // The first code drives three things: the livingStarted latch, actionCount, and the
        // wrapper's LiveAction; e.g. a first code of 0 sets actionCount 0, which with liveMode on
        // makes the next methodCount-1 result count as success.
        livingStarted = (6 == methodCodes[0]);
        setActionCount(methodCodes[0]);
        if (garraDorWrapper != null) {
            garraDorWrapper.setActionType(methodCodes);
        } else {
            Logger.log(tag, "mFaceGarraDorWrapper is null");
        }
    }

    public static int getCurrentState() {
        return currentState;
    }

    public static void setCurrentState(int currentState) {
        GarraDorManager.currentState = currentState;
    }


    public static void resetGoodFrameCount() {
        GarraDorManager.goodFrameCount = 0;
    }

    public static int getActionCount() {
        return actionCount;
    }

    public static GarraDorWrapper getGarraDorWrapper() {
        return garraDorWrapper;
    }

    /**
     * Both references are nulled so the next initGarraDor creates fresh instances.
     */
    public static void release() {
        if (faceDetector != null) {
            faceDetector.uninit();
            faceDetector = null;
        }

        if (garraDorWrapper != null) {
            garraDorWrapper.releaseDetector();
            garraDorWrapper = null;
        }
    }

    public static int initGarraDor(int[] positions) {
        GarraDorManager.positions = positions;
        for (int i = 0; i < GarraDorManager.positions.length; i++) {
            Logger.log(tag, "48 positions[" + i + "] = " + GarraDorManager.positions[i]);
        }
        for (int i = 0; i < 10; i++) {
            landmarkPoints[i] = new PointF();
        }
        // This refills only the first 10 entries of whichever faceRects array is current, so a
        // 20-entry array left by detectFace keeps its length.
        for (int i = 0; i < 10; i++) {
            faceRects[i] = new FaceDetect.FaceInfo();
        }

        // An existing detector and wrapper are reused, so calling this again without release only
        // reconfigures the wrapper.
        if (null == faceDetector) {
            faceDetector = new FaceDetect();
            faceDetector.init();
        }

        if (null == garraDorWrapper) {
            garraDorWrapper = new GarraDorWrapper();
        }
        // The 480x640 size matches what detectFace and isFaceInRect assume; cropX and cropY become
        // the third and fourth parameters of the wrapper's native init.
        GarraDorWrapper.FrameConfig frameConfig = new GarraDorWrapper.FrameConfig();
        frameConfig.width = 480;
        frameConfig.height = 640;
        frameConfig.cropY = AppConfig.getThreshold();
        frameConfig.cropX = AppConfig.getIntervalSeconds();
        int posFirstIdx[] = {6};
        Logger.log(tag, "GarraDorHelperNew---第一个动作--" + posFirstIdx[0]);
        // Cleared before the new configuration so processFrame can fire liveSuccessListener again
        // in this session.
        livingStarted = false;
        int ret = garraDorWrapper.initDetector(frameConfig, posFirstIdx);
        // The method list always has ten entries: the first action, four AppConfig values, 10,
        // then four zeros.
        int posArr[] = {posFirstIdx[0],
                AppConfig.getSmallLimit(),
                AppConfig.getBufferSize(),
                AppConfig.getLargeLimit(),
                AppConfig.getMaxLimit(),
                10, 0, 0, 0, 0};
        // resetMethods runs whatever initDetector returned, and only initDetector's code is
        // returned; it also rewinds the wrapper to its first frame.
        garraDorWrapper.resetMethods(posArr);
        return ret;
    }

    /**
     * With fromMth false this returns the quality result with no counting or callbacks; with it
     * true the face count picks one of three branches below.
     */
    public static FaceDetect.FacePoint detectFace(Rect feature, Rect rect, byte[] frameData, boolean fromMth) {
        Rect rect_recog = new Rect();
        int max_detct_face_num[];
        rect_recog.left = 0;
        rect_recog.top = 0;
        rect_recog.right = 480;
        rect_recog.bottom = 640;
        // The count is passed in as 20, the capacity of the new faceRects array, and read back
        // afterwards to choose the branch; replacing the static array also changes what
        // processFrame later gives the wrapper.
        max_detct_face_num = new int[]{20};
        faceRects = new FaceDetect.FaceInfo[20];
        for (int i = 0; i < 20; i++) {
            faceRects[i] = new FaceDetect.FaceInfo();
        }
        // 获取人脸矩形对象
        faceDetector.detect(1, frameData,
                480,
                640,
                rect_recog,
                40,
                480,
                faceRects,
                max_detct_face_num);
        // Quality is computed from the first rectangle before the count is known, whatever that
        // entry holds.
        FaceDetect.FacePoint faceState_mth = new FaceDetect.FacePoint();
        int[] rect0 = new int[4];
        rect0[0] = faceRects[0].left;
        rect0[1] = faceRects[0].top;
        rect0[2] = faceRects[0].right;
        rect0[3] = faceRects[0].bottom;
        faceDetector.detectQuality(frameData, rect0, faceState_mth, 480, 640);

        if (!fromMth) {
            return faceState_mth;
        }
        // More than one face restarts the good-frame count and returns null without calling any
        // listener.
        if (max_detct_face_num[0] > 1) {
            goodFrameCount = 0;
            return null;
        } else if (max_detct_face_num[0] == 1) {
            // These mirrored left and right values, taken against width 480, only feed the log;
            // isFaceInRect gets the unmirrored rect.
            int left = 480 - faceRects[0].right;
            int right = 480 - faceRects[0].left;
            Logger.debug(tag, "rect[0].left=" + left + "rect[0].top="
                    + faceRects[0].top + "rect[0].right=" + right + "rect[0].bottom="
                    + faceRects[0].bottom);
            if (isFaceInRect(feature, rect, faceRects[0])) {
                // The quality y value is the score: e.g. 81 fires frameGoodListener and adds one
                // to goodFrameCount, while 80 restarts the count and fires frameBadListener.
                float score = faceState_mth.y;
                if (score > 80) {
                    if (frameGoodListener != null) {
                        frameGoodListener.onTriggered();
                    }
                    goodFrameCount++;
                } else {
                    goodFrameCount = 0;
                    if (frameBadListener != null) {
                        frameBadListener.onTriggered();
                    }
                }
                // e.g. with a retry limit of 3, the third good frame in a row fires
                // actionTimeoutListener and the count starts again from 0; the face state is still
                // returned.
                if (goodFrameCount >= AppConfig.getRetryLimit()) {
                    goodFrameCount = 0;
                    if (actionTimeoutListener != null) {
                        actionTimeoutListener.onTriggered();
                    }
                }
                return faceState_mth;
            } else {
                // A face outside rect and no face at all are handled alike: count restarted,
                // faceLostListener fired, null returned.
                goodFrameCount = 0;
                if (faceLostListener != null) {
                    faceLostListener.onTriggered();
                }
                return null;
            }
        } else {
            goodFrameCount = 0;
            if (faceLostListener != null) {
                faceLostListener.onTriggered();
            }
            return null;
        }
    }

    public static void setActionCount(int actionCount) {
        GarraDorManager.actionCount = actionCount;
    }

    public static void setLiveSuccessListener(LiveSuccessListener listener) {
        liveSuccessListener = listener;
    }

    public static void setNoFaceTimeoutListener(NoFaceTimeoutListener listener) {
        noFaceTimeoutListener = listener;
    }

    public static void setFrameListener(FrameListener listener) {

    }

    public static void setNotSingleFaceListener(NotSingleFaceListener listener) {
        notSingleFaceListener = listener;
    }

    public static void setResultListener(ResultListener2 listener) {

    }

    public static void setFaceLostListener(FaceLostListener faceLostListener) {
        GarraDorManager.faceLostListener = faceLostListener;
    }

    public static void setFaceDetectErrorListener(FaceDetectErrorListener faceDetectErrorListener) {
        GarraDorManager.faceDetectErrorListener = faceDetectErrorListener;
    }

    public static void setActionTimeoutListener(ActionTimeoutListener actionTimeoutListener) {
        GarraDorManager.actionTimeoutListener = actionTimeoutListener;
    }

    public static void setBad3DListener(Bad3DListener bad3DListener) {
        GarraDorManager.bad3DListener = bad3DListener;
    }

    public static void setFrameGoodListener(FrameGoodListener frameGoodListener) {
        GarraDorManager.frameGoodListener = frameGoodListener;
    }

    public static void setBadContinuityListener(BadContinuityListener badContinuityListener) {
        GarraDorManager.badContinuityListener = badContinuityListener;
    }

    public static void setFrameBadListener(FrameBadListener frameBadListener) {
        GarraDorManager.frameBadListener = frameBadListener;
    }

    public static void setBadColorListener(BadColorListener badColorListener) {
        GarraDorManager.badColorListener = badColorListener;
    }

    public static void setGarraDorWrapper(GarraDorWrapper newGarraDorWrapper) {
        garraDorWrapper = newGarraDorWrapper;
    }

    public static void setLiveMode(boolean liveMode) {
        GarraDorManager.liveMode = liveMode;
    }


    /**
     * 处理人脸识别的帧（基于线程）
     */
    public static void processFrame(final byte[] frameData, final ProcessCallback listener) {
        // Does nothing until initGarraDor has created the wrapper.
        if (garraDorWrapper == null) {
            return;
        }
        // The wrapper reports results one call late and drops frames while busy, so liveResult can
        // keep its defaults (result null, methodCount 0); that matches none of the branches below
        // and changes no counter.
        GarraDorWrapper.DetectResult liveResult = new GarraDorWrapper.DetectResult();
        garraDorWrapper.processFrame(frameData, liveResult,
                faceRects, landmarkPoints);
        int actionCount = getActionCount();
        //一直没有收到人脸
        if (GarraDor.GarraDorResult.NoFace == liveResult.result) {
            // NotSingleFace results do not clear this count; e.g. with a batch size of 5 the sixth
            // counted NoFace fires the listener, and with toggle B off the count just keeps
            // climbing.
            noFaceCount++;
            if (noFaceCount > AppConfig.getBatchSize() && AppConfig.isFeatureToggleB()) {
                if (noFaceTimeoutListener != null) {
                    noFaceTimeoutListener.onTriggered();
                }
                noFaceCount = 0;
            }
        } else if (GarraDor.GarraDorResult.NotSingleFace == liveResult.result) {
            notSingleFaceCount++;
            // Same scheme as above, using getPollCount as the limit and toggle C as the switch.
            if (notSingleFaceCount > AppConfig.getPollCount() && AppConfig.isFeatureToggleC()) {
                if (notSingleFaceListener != null) {
                    notSingleFaceListener.onTriggered();
                }
                notSingleFaceCount = 0;
            }
        }
        else if (1 == liveResult.methodCount) {
            noFaceCount = 0;
            notSingleFaceCount = 0;
            // On success actionCount returns to 10, the state and FaceStateChecker go to 0, and
            // the livingStarted latch keeps this from firing again until initGarraDor or
            // handleActionMethods clears it.
            if (GarraDor.GarraDorResult.IsLive == liveResult.result
                    || (0 == actionCount && liveMode)) {
                if (livingStarted) {
                    return;
                }
                livingStarted = true;
                currentState = 0;
                setActionCount(10);
                FaceStateChecker.setState(0);
                if (liveSuccessListener != null) {
                    liveSuccessListener.onTriggered();
                }
            } else {
                // Failure results map to their own listeners, with three error kinds sharing
                // faceDetectErrorListener; any other result, such as NotLive, fires nothing.
                if (GarraDor.GarraDorResult.Bad3DStructure == liveResult.result) {
                    if (bad3DListener != null) {
                        bad3DListener.onTriggered();
                    }
                } else if (GarraDor.GarraDorResult.BadColor == liveResult.result) {
                    if (badColorListener != null) {
                        badColorListener.onTriggered();
                    }
                } else if (GarraDor.GarraDorResult.BadContinuity == liveResult.result) {
                    if (badContinuityListener != null) {
                        badContinuityListener.onTriggered();
                    }
                } else if ((GarraDor.GarraDorResult.FaceDetectError == liveResult.result) ||
                        (GarraDor.GarraDorResult.BadMovementType == liveResult.result) ||
                        (GarraDor.GarraDorResult.GarraDorError == liveResult.result)) {
                    if (faceDetectErrorListener != null) {
                        faceDetectErrorListener.onTriggered();
                    }
                }
            }
        }
    }

    public static interface ProcessCallback {
    }

    /**
     * Each onTriggered is called directly on the thread running processFrame or detectFace.
     */
    public static interface LiveSuccessListener {
        void onTriggered();
    }

    public static interface ResultListener2 {

    }

    public static interface NoFaceTimeoutListener {
        void onTriggered();
    }

    public static interface NotSingleFaceListener {
        void onTriggered();
    }

    public static interface FaceDetectErrorListener {
        void onTriggered();
    }

    public static interface FaceLostListener {
        void onTriggered();
    }

    public static interface FrameGoodListener {
        void onTriggered();
    }

    public static interface FrameBadListener {
        void onTriggered();
    }

    public static interface ActionTimeoutListener {
        void onTriggered();
    }

    public static interface FrameListener {

    }

    public static interface Bad3DListener {
        void onTriggered();
    }

    public static interface BadContinuityListener {
        void onTriggered();
    }

    public static interface BadColorListener {
        void onTriggered();
    }
}
