/*
 * Runs the camera screen that scans one side of an ID card. onCreate reads the shared ScanConfig
 * singleton, builds the viewfinder or a caller-supplied overlay, and waits for the preview
 * surface; surfaceCreated or onResume then calls openCamera, which starts the CameraManager
 * preview and creates a CaptureActivityHandler. Recognised cards reach handleResult, which checks
 * the card side against ScanConfig and either reports the result or shows a wrong-side tip for two
 * seconds. The capture-timeout timer and other senders post to the nested MessageHandler, which
 * runs on the main thread and handles timeout, finish, autofocus, preview pause, gallery and flash
 * messages. Outcomes leave through ScanConfig's notify methods with result codes 0, 1, -1 or -2.
 */
package dalravex.idcard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdario.fido.asmapi.CameraManager;
import com.ixdario.fido.asmapi.LicenseManager;
import com.ixdario.fido.asmapi.AppUtils;
import com.ixdario.fido.asmapi.LogUtil2;
import com.ixdario.fido.asmapi.EngineInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import dalravex.exocrengine.EXIDCardResult;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * Implements SurfaceHolder.Callback to learn when the preview surface exists. surfaceReady records
 * that and decides whether openCamera runs at once or waits for surfaceCreated.
 */
@NBSInstrumented
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * These four texts are read from the ScanConfig singleton once, when the class is initialised.
     * Being static final, they do not follow later changes to the config's tips.
     */
    public static final String frontTipText = ScanConfig.getInstance().getFrontTip();
    public static final String backTipText = ScanConfig.getInstance().getBackTip();

    public static final String frontFailText = ScanConfig.getInstance().getFrontErrorTip();
    public static final String backFailText = ScanConfig.getInstance().getBackErrorTip();
    public Bitmap logoBitmap;
    public ViewfinderView viewfinder;
    public CaptureActivityHandler captureHandler;
    public ScanConfig scanConfig;
    public FrameLayout previewContainer;
    public SurfaceView previewView;
    public View customOverlay;
    public MessageHandler messageHandler;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed. While it is true, initCamera and
     * onResume open the camera directly instead of registering this activity as a surface
     * callback.
     */
    public boolean surfaceReady;
    /**
     * pickerOpen is true from pickImageFromGallery until initCamera, and it stops onResume and
     * surfaceCreated from reopening the camera in between. frontSide mirrors ScanConfig.isFront().
     * tipShowing marks that the wrong-side tip is currently displayed.
     */
    public boolean pickerOpen, frontSide, tipShowing;
    /**
     * resetTimer and resetTask restore the normal tip after a wrong-side result. The
     * capture-timeout pair posts message 1003 after the configured delay. Each pair is cancelled
     * and nulled before it is replaced, so at most one task of each kind is pending.
     */
    public Timer resetTimer, captureTimeoutTimer;
    public TimerTask resetTask, captureTimeoutTask;

    public PickedImageProcessor pickedImageProcessor;
    public final int resultCapacity = 5;
    public EXIDCardResult[] resultBuffer = new EXIDCardResult[resultCapacity];
    public int resultCount = 0;
    public int frameCount = 0;

    /**
     * These static accessors let the nested MessageHandler and the anonymous timer tasks and
     * runnables reach the fields through an activity reference.
     */
    public static CaptureActivityHandler getCaptureHandler(CaptureActivity activity) {
        return activity.captureHandler;
    }

    public static ScanConfig getScanConfig(CaptureActivity activity) {
        return activity.scanConfig;
    }

    public static ViewfinderView getViewfinder(CaptureActivity activity) {
        return activity.viewfinder;
    }

    public static SurfaceView getPreviewView(CaptureActivity activity) {
        return activity.previewView;
    }

    public static MessageHandler getMessageHandler(CaptureActivity activity) {
        return activity.messageHandler;
    }

    public static boolean isFrontSide(CaptureActivity activity) {
        return activity.frontSide;
    }

    public static String getFrontTipText() {
        return frontTipText;
    }

    public static String getBackTipText() {
        return backTipText;
    }

    /**
     * Returns the value it assigns. The tip-reset task uses it to clear tipShowing after two
     * seconds.
     */
    public static boolean setTipShowing(CaptureActivity activity, boolean showing) {
        return activity.tipShowing = showing;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Reopens the camera after the gallery picker returns. Clearing pickerOpen first lets
     * surfaceCreated act again. If the surface still exists, the camera opens immediately;
     * otherwise this activity registers as the surface callback and surfaceCreated opens it later.
     */
    public void initCamera() {
        pickerOpen = false;
        frameCount = 0;
        SurfaceView surfaceView = (SurfaceView) findViewById(AppUtils.getResId(ScanConfig.getInstance().getResourceContext(), "id",
                "IDpreview_view"));

        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (surfaceReady) {
            openCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    public Handler getHandler() {
        return captureHandler;
    }

    /**
     * Counts entries in the sysfs CPU directory whose name is "cpu" plus exactly one digit. For
     * example, cpu0 to cpu7 give 8, while cpufreq and cpuidle are skipped, so at most ten entries
     * can match. Any exception, including the NullPointerException caused when listFiles returns
     * null, yields 1.
     */
    public final int countCpuCores() {
        int cores;
        try {
            cores = new File("/sys/devices/system/cpu/").listFiles(new FileFilter() {

                @Override
                public boolean accept(File pathname) {
                    //Check if filename is "cpu", followed by a single digit number
                    if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                        return true;
                    }
                    return false;
                }
            }).length;
        } catch (Exception e) {
            e.printStackTrace();
            cores = 1;
        }
        return cores;
    }

    /**
     * Plays the key-click sound effect through AudioManager when the camera fires its shutter.
     * getShutterCallback exposes it.
     */
    public final Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audio.playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    };

    public Camera.ShutterCallback getShutterCallback() {
        return shutterCallback;
    }

    public SurfaceView getPreviewSurface() {
        return previewView;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinder;
    }

    /**
     * Handles the return from the gallery picker started by pickImageFromGallery. Both the success
     * and the cancel paths end by calling initCamera.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            // image picked from the gallery
            if (requestCode == 4133) {
                pickedImageProcessor = new PickedImageProcessor(this);
                pickedImageProcessor.handleIntent(intent);
                initCamera();
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (getScanConfig(this).isTimeoutEnabled()) {
                startCaptureTimeout();
            }
            initCamera();
        }
    }

    /**
     * Backing out reports result code 1 with an empty EXIDCardResult. Outside custom-view mode it
     * calls notifyResult; in custom-view mode it calls notifyFinish. In both cases the default
     * back handling then runs.
     */
    @Override
    public void onBackPressed() {
        EXIDCardResult exidCardResult = new EXIDCardResult();
        scanConfig.setResultCode(1);
        scanConfig.setCardResult(exidCardResult);
        if (!getScanConfig(this).isCustomViewMode()) {
            getScanConfig(this).notifyResult();
        } else {
            getScanConfig(this).notifyFinish();
        }
        super.onBackPressed();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle state) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(state);
        // Outside custom-view mode the screen is always landscape. In custom-view mode,
        // ScanConfig.isPortrait chooses portrait or landscape.
        if (!ScanConfig.getInstance().isCustomViewMode()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            LogUtil2.e("SCREEN_ORIENTATION_LANDSCAPE");
        } else {
            if (ScanConfig.getInstance().isPortrait()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                LogUtil2.e("SCREEN_ORIENTATION_LANDSCAPE");
            }
        }
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // When configured, FLAG_SECURE keeps the window contents out of screenshots and off
        // non-secure displays.
        if (ScanConfig.getInstance().isSecureScreen()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        scanConfig = ScanConfig.getInstance();
        // Without a registered callback the activity finishes before setContentView. The end
        // instrumentation hook is still called before the early return, so the begin and end calls
        // stay paired.
        if (scanConfig.getCallback() == null) {
            LogUtil2.logError("ProcessKilled...finish");
            this.finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        setContentView(AppUtils.getResId(ScanConfig.getInstance().getResourceContext(), "layout", "dalravex_id_preview"));
        // messageHandler must exist before startCaptureTimeout below, because the timeout task
        // posts message 1003 through it. It is created on the main thread, so its messages are
        // handled there.
        messageHandler = new MessageHandler(this);
        scanConfig.setCaptureActivity(this);
        CameraManager.init(getApplication());
        enableDoubleCheck();
        // initViews needs the inflated layout for fl_id and the scanConfig field set above,
        // because it calls scanConfig.isFront().
        initViews();
        surfaceReady = false;
        pickerOpen = false;

        // The dialog appears only when the engine is not ready and the license check also fails.
        // Cancelling it finishes the activity. The rest of onCreate still runs while the dialog is
        // shown.
        if (!EngineInfo.isReady() && !LicenseManager.getInstance().isValid(this)) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this,
                    AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            dialog.setTitle("识别核心初始化失败\n");
            dialog.setMessage(EngineInfo.getErrorMessage());
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    CaptureActivity.this.finish();
                }
            }).create().show();
        }
        if (getScanConfig(this).isTimeoutEnabled()) {
            startCaptureTimeout();
        }

        previewView = (SurfaceView) findViewById(AppUtils.getResId(ScanConfig.getInstance().getResourceContext(), "id",
                "IDpreview_view"));
        // Posted with a delay of 0, so it runs from the message queue after onCreate returns
        // rather than inline. For the three listed device models it resizes the preview to a 16:9
        // box.
        previewView.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                String model = android.os.Build.MODEL;
                if ("QTZ-AL00".equals(model) || "BAL-AL00".equals(model) || "BAL-L49".equals(model)) {
                    Point point = getViewfinder(CaptureActivity.this).getRealScreenSize();
                    LogUtil2.b("CameraConfigurationManager heightPixels:" + point.x + " widthPixels-" + point.y);
                    // Takes the shorter real-screen side as the preview height and multiplies it
                    // by 1.7777778 for the width. For example, 1080 gives a width of 1919 after
                    // the cast truncates (1920 × 1080 would need the exact 16/9).
                    int surfaceLength = Math.min(point.x, point.y);
                    ViewGroup.LayoutParams lp = getPreviewView(CaptureActivity.this)
                            .getLayoutParams();
                    lp.width = (int) (surfaceLength * 1.7777778f); //（surfaceLength*16/9）
                    lp.height = surfaceLength;
                    getPreviewView(CaptureActivity.this).setLayoutParams(lp);
                    getPreviewView(CaptureActivity.this).postInvalidate();
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 0);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Stops both timers so no task fires into a destroyed activity, detaches the custom overlay,
     * and dismisses any progress dialog left by a gallery image being processed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCaptureTimeout();
        if (resetTimer != null) {
            resetTimer.cancel();
            resetTimer = null;
        }
        if (resetTask != null) {
            resetTask.cancel();
            resetTask = null;
        }
        // The overlay comes from the ScanConfig singleton and can outlive this activity. Removing
        // it here leaves it without a parent, and initViews also detaches it from any existing
        // parent before adding it.
        if (customOverlay != null) {
            previewContainer.removeView(customOverlay);
        }
        if (pickedImageProcessor != null) {
            Dialog progressDialog = pickedImageProcessor.getProgressDialog();
            if (null != progressDialog) {
                LogUtil2.b("onDestroy-ProgressDialog-dismiss");
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The capture handler is stopped before the camera's preview is; pickImageFromGallery uses
        // the same order.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            // Nulling the handler lets openCamera build a fresh CaptureActivityHandler the next
            // time the camera opens.
            captureHandler = null;
        }
        CameraManager.getInstance().stopPreview();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Skipped while the gallery picker is open, because the picker path reopens the camera
        // through onActivityResult and initCamera. Otherwise the flash indicator is cleared and
        // the camera opens now or on surfaceCreated.
        if (!pickerOpen) {
            viewfinder.setbLight(false);
            frameCount = 0;
            if (previewView != null) {
                SurfaceHolder surfaceHolder = previewView.getHolder();
                if (surfaceReady) {
                    openCamera(surfaceHolder);
                } else {
                    surfaceHolder.addCallback(this);
                    surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                }
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * A finger lift outside the top-right zone is consumed and restarts autofocus when a capture
     * handler exists. Lifts inside that zone and all other actions are not consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            float x = event.getX();
            float y = event.getY();
            Point point = CameraManager.getInstance().getCameraResolution();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // 屏幕右上角的点击处理
                if (x > point.x * 8 / 10 && y < point.y / 4) {
                    return false;
                }
                // handleResult returns immediately for null, so the tap's effect comes from the
                // autofocus restart below.
                handleResult(null);
                if (null != captureHandler) {
                    captureHandler.restartAutoFocus();
                }
                return true;
            }
        } catch (NullPointerException e) {
            return false;
        }
        return false;
    }

    public Handler getMessageHandlerInstance() {
        return messageHandler;
    }

    /**
     * Accepts a recognised card only when its type matches the side being scanned: type 1 for the
     * front, type 2 for the back. A mismatch, including any other type, shows the wrong-side tip
     * and asks the capture handler to keep decoding.
     */
    public void handleResult(EXIDCardResult result) {
        if (result == null) {
            return;
        }
        frontSide = scanConfig.isFront();
        int type = result.type;
        // For example, a type-2 result while ScanConfig.isFront() is true falls to the else branch
        // and shows frontFailText.
        if ((type == 1 && frontSide) || (type == 2 && !frontSide)) {
            tipShowing = false;

            getScanConfig(this).setResultCode(0);
            getScanConfig(this).setCardResult(result);
            // Custom-view mode reports through notifyViewResult and keeps the activity open.
            // Otherwise the result is delivered and the activity finishes.
            if (getScanConfig(this).isCustomViewMode()) {
                getScanConfig(this).notifyViewResult(true);
            } else {
                getScanConfig(this).notifyResult();
                finish();
            }
        } else {
            if (getScanConfig(this).isCustomViewMode()) {
                getScanConfig(this).notifyWrongSide();
            }
            // tipShowing limits the error tip to one display per two-second window. Repeated
            // mismatches in that window skip the tip but still post the decode-failed message
            // below.
            if (!tipShowing) {
                viewfinder.setTipColor(ScanConfig.getInstance().getErrorTipColor());
                if (frontSide) {
                    viewfinder.setTipText(frontFailText);
                } else if (!frontSide) {
                    viewfinder.setTipText(backFailText);
                }
                if (resetTimer != null) {
                    resetTimer.cancel();
                    resetTimer = null;
                }
                if (resetTask != null) {
                    resetTask.cancel();
                    resetTask = null;
                }
                resetTask = new TimerTask() {
                    @Override
                    public void run() {
                        getViewfinder(CaptureActivity.this).setTipColor(ScanConfig.getInstance()
                                .getTipColor());
                        if (isFrontSide(CaptureActivity.this)) {
                            getViewfinder(CaptureActivity.this).setTipText(getFrontTipText());
                        } else {
                            getViewfinder(CaptureActivity.this).setTipText(getBackTipText());
                        }
                        setTipShowing(CaptureActivity.this, false);
                    }
                };
                resetTimer = new Timer();
                // The reset task runs 2000 ms later on the timer's own thread. It restores the
                // normal tip colour and the text for the current side, then clears tipShowing.
                resetTimer.schedule(resetTask, 2000);
                tipShowing = true;
            }

            // Every mismatch, whether or not a tip was shown, posts dalravex_msg_decode_failed to the
            // current capture handler.
            Message message = Message.obtain(getHandler(),
                    AppUtils.getResId(ScanConfig.getInstance().getResourceContext(), "id", "dalravex_msg_decode_failed"));
            message.sendToTarget();
        }
    }

    /**
     * Attaches the surface to CameraManager and starts the preview. A CaptureActivityHandler is
     * created only after both calls succeed, and only when none exists, so repeated opens reuse
     * it.
     */
    public final void openCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.getInstance().setPreviewDisplay(surfaceHolder);
            CameraManager.getInstance().startPreview(this, 0, CameraManager.getInstance().getPreviewCallback());
        } catch (IOException ioe) {
            // An IOException shows a dialog. Its button reports result code -1, through
            // notifyResult or, in custom-view mode, notifyFinish, and then finishes the activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(this,
                    AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            builder.setTitle("摄像头获取失败");
            builder.setMessage("请重试");
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getScanConfig(CaptureActivity.this).setResultCode(-1);

                    if (!getScanConfig(CaptureActivity.this).isCustomViewMode()) {
                        getScanConfig(CaptureActivity.this).notifyResult();
                    } else {
                        getScanConfig(CaptureActivity.this).notifyFinish();
                    }
                    LogUtil2.logError("open Camera Failed " + String.valueOf(ioe));
                    CaptureActivity.this.finish();
                }
            });
            builder.setCancelable(true);
            builder.create().show();
            return;
        } catch (RuntimeException e) {
            // A RuntimeException returns quietly without creating a capture handler. The activity
            // stays open with no decoding loop.
            return;
        }

        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this);
        }
    }

    /**
     * Builds the viewfinder with the logo and the tip text for the configured side. It then adds
     * either the caller's custom overlay or the viewfinder to the fl_id container, never both; the
     * viewfinder is still created and configured when the overlay is used.
     */
    public final void initViews() {
        previewContainer = (FrameLayout) findViewById(AppUtils.getResId(ScanConfig.getInstance().getResourceContext(), "id", "fl_id"));
        viewfinder = new ViewfinderView(this, null);
        viewfinder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        viewfinder.setActivity(this);
        logoBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
                AppUtils.getResId(ScanConfig.getInstance().getResourceContext(), "drawable", "dalravex_logo"));
        viewfinder.setLogo(logoBitmap);
        frontSide = scanConfig.isFront();
        if (frontSide) {
            viewfinder.setTipText(frontTipText);
        } else {
            viewfinder.setTipText(backTipText);
        }

        customOverlay = ScanConfig.getInstance().getCustomView();
        if (customOverlay != null) {
            if (customOverlay.getParent() != null) {
                ((FrameLayout) customOverlay.getParent()).removeView(customOverlay);
            }
            // The overlay is stretched to fill the container before being added.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
            customOverlay.setLayoutParams(params);
            previewContainer.addView(customOverlay);
        } else {
            previewContainer.addView(viewfinder);
        }

        // Runs after the container has its child, so the trial-expiry label is added above the
        // viewfinder or overlay.
        checkTrialExpiry();

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Opens the camera only for the first surface creation since the last surfaceDestroyed, and
     * not while the gallery picker is open.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!surfaceReady && !pickerOpen) {
            surfaceReady = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume or initCamera wait for surfaceCreated again.
        surfaceReady = false;
    }

    /**
     * Leaves scanning for the gallery. It cancels the timeout, sets pickerOpen so resume and
     * surface callbacks do not reopen the camera, and stops the handler and the preview in the
     * same order as onPause. onActivityResult resumes scanning.
     */
    public void pickImageFromGallery() {
        cancelCaptureTimeout();
        pickerOpen = true;
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }

        CameraManager.getInstance().stopPreview();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 4133);
    }

    /**
     * Main-thread handler for integer message codes. Every code other than the six below is
     * ignored.
     */
    @NBSInstrumented
    public static class MessageHandler extends Handler {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        /**
         * A weak reference, so a pending message does not keep a finished activity alive. When the
         * reference is cleared, messages are dropped.
         */
        private WeakReference<CaptureActivity> captureAct;

        public MessageHandler(CaptureActivity captureActivity) {
            super();
            captureAct = new WeakReference<>(captureActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            super.handleMessage(msg);
            if (captureAct == null || captureAct.get() == null) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }

            // Code 1003 is what the capture-timeout task posts. In custom-view mode, notifyTimeout
            // receives the last frame, or null when no capture handler exists.
            if (msg.what == 1003) {//超过规定时间
                captureAct.get().cancelCaptureTimeout();
                if (ScanConfig.getInstance().isCustomViewMode()) {
                    Bitmap lastData = null;
                    if (null != getCaptureHandler(captureAct.get())) {
                        lastData = getCaptureHandler(captureAct.get()).getLastData();
                    }
                    getScanConfig(captureAct.get()).notifyTimeout(lastData);
                } else {
                    // Outside custom-view mode, the result carries result code -2 with the last
                    // frame as stdCardIm. It is delivered, and the activity finishes, only when a
                    // capture handler exists.
                    getScanConfig(captureAct.get()).setResultCode(-2);

                    if (null != getCaptureHandler(captureAct.get())) {
                        Bitmap lastData = getCaptureHandler(captureAct.get()).getLastData();
                        EXIDCardResult exResult = new EXIDCardResult();
                        exResult.stdCardIm = lastData;

                        getScanConfig(captureAct.get()).setCardResult(exResult);
                        getScanConfig(captureAct.get()).notifyResult();
                        captureAct.get().finish();
                    }
                }
            } else if (msg.what == 1002) {
                // Code 1002 always finishes the activity. In custom-view mode it first cancels the
                // timeout and calls notifyFinish.
                if (getScanConfig(captureAct.get()).isCustomViewMode()) {
                    captureAct.get().cancelCaptureTimeout();
                    getScanConfig(captureAct.get()).notifyFinish();
                }
                captureAct.get().finish();
            } else if (msg.what == 1004) {
                // Code 1004 requests a focus from CameraManager, then restarts the handler's
                // autofocus cycle if a handler exists.
                CameraManager.getInstance().requestAutoFocus();
                if (null != getCaptureHandler(captureAct.get())) {
                    getCaptureHandler(captureAct.get()).restartAutoFocus();
                }
            } else if (msg.what == 1005) {
                // Code 1005 expects a non-null Boolean in obj, or the cast and unboxing throw.
                // True pauses the preview; false does nothing.
                boolean flag = (Boolean) msg.obj;
                if (flag && null != getCaptureHandler(captureAct.get())) {
                    getCaptureHandler(captureAct.get()).pausePreview();
                }
            } else if (msg.what == 1006) {
                // Code 1006 starts the gallery pick.
                captureAct.get().pickImageFromGallery();
            } else if (msg.what == 1007) {
                // Code 1007 also expects a Boolean in obj. True turns the flash on and false turns
                // it off.
                boolean flag = (Boolean) msg.obj;
                if (flag) {
                    CameraManager.getInstance().turnOnFlash();
                } else {
                    CameraManager.getInstance().turnOffFlash();
                }
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    /**
     * On devices with four or more cores, sets the static EXIDCardResult.DOUBLE_CHECK for the
     * first 10,000 ms. The flag is static, so it applies to every user of that class until the
     * timer clears it.
     */
    public final void enableDoubleCheck() {
        int cpuCoreNum = countCpuCores();
        if (cpuCoreNum >= 4) {
            EXIDCardResult.DOUBLE_CHECK = true;
            // The reset uses its own Timer, separate from the resetTimer and resetTask fields that
            // handleResult uses for the wrong-side tip, so neither that tip nor onDestroy cancels
            // this pending task.
            if (resetTimer != null) {
                resetTimer.cancel();
                resetTimer = null;
            }
            if (resetTask != null) {
                resetTask.cancel();
                resetTask = null;
            }
            // The task cancels its own Timer after clearing the flag, which ends that timer's
            // thread.
            final Timer doubleCheckTimer = new Timer();
            doubleCheckTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    EXIDCardResult.DOUBLE_CHECK = false;
                    doubleCheckTimer.cancel();
                }
            }, 10000);
        }
    }

    /**
     * Warns about an approaching expiry. When the engine reports a non-empty trial date, it adds a
     * red label in the top-right corner and compares that date. Otherwise it compares the license
     * expiry date. Both dates use the yyyy-MM-dd format.
     */
    public final void checkTrialExpiry() {
        String dateStr = EngineInfo.getTrialExpiry();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String expiredTime = LicenseManager.getInstance().getExpiryDate();
        Date expiredDate = null;
        Date currentDate = null;
        try {
            // If the license date fails to parse, both expiredDate and currentDate stay null,
            // because currentDate is assigned only after a successful parse.
            expiredDate = sdf.parse(expiredTime);
            currentDate = new Date();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (!"".equals(dateStr)) {
            // 右上角显示试用期到期时间
            TextView textView = new TextView(this);
            textView.setText("测试版到期时间:" + dateStr);
            textView.setTextColor(Color.RED);
            textView.setTextSize(14);
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams
                    (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
            // Margins are raw pixels: 14 from the top and 28 from the right.
            frameLayoutParams.setMargins(0, 14, 28, 0);
            textView.setLayoutParams(frameLayoutParams);
            previewContainer.addView(textView);
            try {
                Date date = sdf.parse(dateStr);
                // The warning threshold is 15 days: 1000 × 60 × 60 × 24 × 15 = 1,296,000,000 ms,
                // which still fits in an int. A date already in the past gives a negative diff and
                // also triggers the warning.
                long diff = date.getTime() - currentDate.getTime();
                //如果小于15天提示一下
                if (diff <= 1000 * 60 * 60 * 24 * 15) {
                    AlertDialog alertDialog = new AlertDialog.Builder(this, AlertDialog
                            .THEME_DEVICE_DEFAULT_DARK).create();
                    alertDialog.setTitle("提示：\n");
                    alertDialog.setMessage("测试版将于" + dateStr + "过期");
                    alertDialog.setCancelable(true);
                    alertDialog.show();
                }
            } catch (ParseException e) {
                // An unparsable trial date shows the same warning rather than skipping it.
                AlertDialog alertDialog = new AlertDialog.Builder(this,
                        AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                alertDialog.setTitle("提示：\n");
                alertDialog.setMessage("测试版将于" + dateStr + "过期");
                alertDialog.setCancelable(true);
                alertDialog.show();
            }
        } else {
            // Uses the license expiry from LicenseManager, with the same 15-day threshold and a
            // message showing the raw expiredTime string.
            long diff = expiredDate.getTime() - currentDate.getTime();
            // 如果小于15天提示一下
            if (diff <= 1000 * 60 * 60 * 24 * 15) {
                AlertDialog alertDialog = new AlertDialog.Builder(this, AlertDialog
                        .THEME_DEVICE_DEFAULT_DARK).create();
                alertDialog.setTitle("提示：\n");
                alertDialog.setMessage("测试版将于" + expiredTime + "过期");
                alertDialog.setCancelable(true);
                alertDialog.show();
            }
        }
    }

    /**
     * Replaces any pending timeout with a new one that fires once after ScanConfig.getTimeout()
     * milliseconds. Cancelling first keeps a single pending message 1003.
     */
    public void startCaptureTimeout() {
        if (captureTimeoutTimer != null) {
            captureTimeoutTimer.cancel();
            captureTimeoutTimer = null;
        }
        if (captureTimeoutTask != null) {
            captureTimeoutTask.cancel();
            captureTimeoutTask = null;
        }
        captureTimeoutTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's thread and only posts message 1003. The timeout handling
                // itself runs on the main thread in MessageHandler.
                Message msg = getMessageHandler(CaptureActivity.this).obtainMessage(1003);
                getMessageHandler(CaptureActivity.this).sendMessage(msg);
            }
        };
        captureTimeoutTimer = new Timer();
        captureTimeoutTimer.schedule(captureTimeoutTask, ScanConfig.getInstance().getTimeout());
    }

    /**
     * The null checks make this a no-op when nothing is pending, so onDestroy,
     * pickImageFromGallery and the 1003 handler can all call it.
     */
    public void cancelCaptureTimeout() {
        if (captureTimeoutTimer != null) {
            captureTimeoutTimer.cancel();
            captureTimeoutTimer = null;
        }
        if (captureTimeoutTask != null) {
            captureTimeoutTask.cancel();
            captureTimeoutTask = null;
        }
    }


}
