package dalravex.idcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.ixdario.fido.asmapi.OperationCallback;

import dalravex.exocrengine.CardInfo;
import dalravex.exocrengine.DALRAVEXEngine;
import dalravex.exocrengine.EXIDCardResult;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;

/**
 * The ID card scanner's settings and session, one shared instance: the screen that starts a scan sets the
 * card type, timeout, orientation, flash and its own overlay view, then starts CaptureActivity, which reads
 * them back and reports to the callback. A still photo is recognized here directly through the engine.
 */
public class ScanConfig {
    private static final int RESULT_LENGTH = 8000;

    private static final ScanConfig INSTANCE = new ScanConfig();

    private OperationCallback callback;

    private View customView;

    private WeakReference<Activity> captureActivity;

    private boolean front = true;

    private boolean portrait;

    private boolean flashOn;

    private int cardType;

    private int timeoutSeconds;

    /** How the last scan ended: 0 recognized, 1 backed out, -1 camera failed, -2 timed out. */
    private int resultCode;

    private EXIDCardResult cardResult;

    private Context resourceContext;

    /**
     * The answer of a still-photo recognition.
     */
    public interface PhotoCallback {
        void onPhotoRecFailed(Bitmap bitmap);

        void onPhotoRecognized(EXIDCardResult result);
    }

    public static ScanConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the scanner for one side of the card; its results go to callback.
     */
    public void startScan(OperationCallback callback, Activity activity, boolean isFront) {
        this.callback = callback;
        this.resourceContext = activity.getApplicationContext();
        this.front = isFront;
        Intent intent = new Intent();
        intent.setClassName(activity, "dalravex.idcard.CaptureActivity");
        activity.startActivity(intent);
    }

    /**
     * Recognizes the ID card in a still photo (blocking: call it off the main thread).
     */
    public void recognizePhoto(Bitmap bitmap, PhotoCallback photoCallback) {
        byte[] result = new byte[RESULT_LENGTH];
        int[] status = new int[16];
        Bitmap cardImage = bitmap == null ? null
                : DALRAVEXEngine.nativeRecoIDCardV3StillImage(bitmap, 0, 1, result, RESULT_LENGTH, status);
        if (cardImage == null) {
            photoCallback.onPhotoRecFailed(bitmap);
            return;
        }
        // The engine writes a zero-terminated text.
        int length = 0;
        while (length < RESULT_LENGTH && result[length] != 0) {
            length++;
        }
        CardInfo cardInfo = new CardInfo();
        cardInfo.setResult(new String(result, 0, length, StandardCharsets.UTF_8), cardImage, bitmap);
        EXIDCardResult cardResult = EXIDCardResult.fromCardInfo(cardInfo);
        cardResult.type = front ? 1 : 2;
        photoCallback.onPhotoRecognized(cardResult);
    }

    /**
     * Ends the session: the caller's callback and overlay view are let go.
     */
    public void release() {
        callback = null;
        customView = null;
    }

    public void setCardType(int cardType, int timeoutSeconds) {
        this.cardType = cardType;
        this.timeoutSeconds = timeoutSeconds;
    }

    public int getCardType() {
        return cardType;
    }

    public boolean isTimeoutEnabled() {
        return timeoutSeconds > 0;
    }

    /**
     * The scan timeout in milliseconds.
     */
    public long getTimeout() {
        return timeoutSeconds * 1000L;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void setFlashOn(boolean flashOn) {
        this.flashOn = flashOn;
    }

    public boolean isFlashOn() {
        return flashOn;
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    public View getCustomView() {
        return customView;
    }

    /**
     * The scanner runs in custom view mode when the caller handed in its own overlay.
     */
    public boolean isCustomViewMode() {
        return customView != null;
    }

    public OperationCallback getCallback() {
        return callback;
    }

    public boolean isFront() {
        return front;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setCardResult(EXIDCardResult cardResult) {
        this.cardResult = cardResult;
    }

    /**
     * The scan ended: the callback gets the recognized card, or null when none was recognized
     * (backed out, camera failure, timeout).
     */
    public void notifyResult() {
        if (callback != null) {
            callback.onResult(resultCode == 0 ? cardResult : null);
        }
    }

    /**
     * A result in custom view mode, where the scanner screen stays open: the callback gets the card
     * when it was recognized, else null.
     */
    public void notifyViewResult(boolean recognized) {
        if (callback != null) {
            callback.onResult(recognized ? cardResult : null);
        }
    }

    /** The user left the scanner in custom view mode (the caller's onBack). */
    public void notifyFinish() {
        if (callback != null) {
            callback.onStart();
        }
    }

    /** The other side of the card was scanned (the caller's wrong-side tip). */
    public void notifyWrongSide() {
        if (callback != null) {
            callback.onCancel();
        }
    }

    /** No card was recognized in time; lastFrame is the last preview frame, if any. */
    public void notifyTimeout(Bitmap lastFrame) {
        if (callback != null) {
            callback.onTimeOut();
        }
    }

    /**
     * The context whose package holds the scanner's layouts, ids and drawables: the application of
     * the screen that started the scan.
     */
    public Context getResourceContext() {
        return resourceContext;
    }

    /** Nobody asks for the preview to be kept out of screenshots. */
    public boolean isSecureScreen() {
        return false;
    }

    public int getTipColor() {
        return Color.WHITE;
    }

    public int getErrorTipColor() {
        return Color.RED;
    }

    public String getFrontTip() {
        return "请将身份证人像面放入框内";
    }

    public String getBackTip() {
        return "请将身份证国徽面放入框内";
    }

    public String getFrontErrorTip() {
        return "请扫描身份证人像面";
    }

    public String getBackErrorTip() {
        return "请扫描身份证国徽面";
    }

    public void setCaptureActivity(Activity activity) {
        captureActivity = new WeakReference<>(activity);
    }

    /**
     * The running scanner screen; null when none runs.
     */
    public Activity getCaptureActivity() {
        return captureActivity == null ? null : captureActivity.get();
    }
}
