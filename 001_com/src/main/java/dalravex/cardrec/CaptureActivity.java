/*
 * Hosts the camera preview that scans a card, and reports the outcome through the shared
 * RecCardManager singleton as a status, a CardInfo and releaseScanResult. onResume starts the
 * camera once the preview surface exists, either directly or through the SurfaceHolder callbacks.
 * A CaptureActivityHandler drives recognition, and work from timers or other threads reaches the
 * activity as messages to ScanHandler. In custom mode the manager supplies the on-screen view and
 * keeps state across results; in standard mode the built-in ViewfinderView is shown and the
 * activity finishes after one result. Choosing a gallery image sets picking, which pauses the
 * camera path until onActivityResult rebuilds the preview.
 */
package dalravex.cardrec;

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
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixdario.fido.asmapi.LicenseManager;
import com.ixdario.fido.asmapi.DisplayUtil2;
import com.ixdario.fido.asmapi.EngineInfo;
import com.ixdario.fido.asmapi.CameraManager;
import com.ixdario.fido.asmapi.LogUtil2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import dalravex.exocrengine.CardInfo;
import dalravex.exocrengine.DALRAVEXEngine;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

@NBSInstrumented
@SuppressWarnings("deprecation")
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

    /**
     * Created lazily by initCamera only after the preview has started; onPause and pickImage quit
     * it and set it back to null, so every user must check for null.
     */
    public CaptureActivityHandler captureHandler;
    /**
     * True between surfaceCreated and surfaceDestroyed; decides whether the camera can start at
     * once or must wait for the surface callback.
     */
    public boolean surfaceReady;
    /**
     * Set by ScanHandler on a timeout while the camera is open, instead of failing the scan.
     */
    public boolean scanRetry = false;
    public ViewfinderView viewfinder;
    /**
     * Receives the MSG_ codes below, including those posted from Timer threads, so their handling
     * runs on the looper thread that created it in onCreate.
     */
    public ScanHandler messageHandler;
    public RecCardManager cardManager;
    public FrameLayout container;
    public View cardView;
    /**
     * Timer and task are kept as a pair so scheduleScanTimeout and cancelScanTimeout can cancel
     * both, leaving at most one timeout pending.
     */
    public Timer scanTimeoutTimer;
    public TimerTask scanTimeoutTask;
    /**
     * Request code for the gallery picker, matched again in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 4133;
    // message codes handled by ScanHandler
    private static final int MSG_QUIT = 1002;
    private static final int MSG_SCAN_TIMEOUT = 1003;
    private static final int MSG_AUTO_FOCUS = 1004;
    private static final int MSG_CARD_MONITOR = 1005;
    private static final int MSG_OPEN_ALBUM = 1006;
    private static final int MSG_TORCH = 1007;
    public boolean captured;
    public Timer idleTimer;
    public TimerTask idleTask;
    public SurfaceView previewView;
    public OrientationEventListener orientationListener;
    /**
     * Device orientation code from 1 to 4, written by the orientation listener and passed to the
     * viewfinder; angles between the accepted bands leave the previous value.
     */
    public int orientation;
    /**
     * True while the gallery picker is open, so onResume and surfaceCreated skip starting the
     * camera until setupPreview clears it.
     */
    public boolean picking;
    /**
     * Tracks the torch state locally; flash() toggles from this value rather than asking the
     * camera.
     */
    public boolean flashOn;
    /**
     * Created on first use by playShutterSound, reused afterwards and released in onDestroy.
     */
    public MediaPlayer shutterPlayer;
    public PhotoRecognizer imagePicker;
    /**
     * Stays 0 by 0 until surfaceChanged records the preview view's measured size.
     */
    public Point previewSize = new Point(0, 0);

    @Override
    public boolean dispatchTouchEvent(MotionEvent featured) {
        NBSGestureInstrument.dispatchTouchEvent(featured);
        return super.dispatchTouchEvent(featured);
    }

    /**
     * Plays the system key click effect when the camera fires the shutter.
     */
    public final Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    };

    /**
     * Reports a cancelled scan to the manager before closing.
     */
    public void back(View v) {
        cardManager.setStatus(Status.SCAN_CANCEL);
        cardManager.releaseScanResult();
        finish();
    }

    public void flash(View v) {
        if (flashOn) {
            CameraManager.getInstance().turnOffFlash();
            flashOn = false;
        } else {
            CameraManager.getInstance().turnOnFlash();
            flashOn = true;
        }
    }

    /**
     * Resumes the camera after a gallery pick by clearing picking first, then starting the camera
     * now if the surface exists, or registering for surfaceCreated to start it later.
     */
    public void setupPreview() {
        picking = false;
        SurfaceView sView = (SurfaceView) findViewById(DisplayUtil2.getResourceId(
                RecCardManager.getInstance().getCardName(), "id", "native_IDpreview_view"));
        SurfaceHolder surfaceHolder = sView.getHolder();
        if (surfaceReady) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    public void restartPreviewOnUi() {
        runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                viewfinder.refresh();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    public int getOrientation() {
        return orientation;
    }

    public Handler getCaptureHandler() {
        return captureHandler;
    }

    /**
     * @return screen rotation in degrees
     */
    public final int getDisplayRotation() {
        // Converts the Surface rotation constant into degrees; any unknown value counts as 0.
        int rotation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                rotation = 0;
                break;
            case Surface.ROTATION_90:
                rotation = 90;
                break;
            case Surface.ROTATION_180:
                rotation = 180;
                break;
            case Surface.ROTATION_270:
                rotation = 270;
                break;
            default:
                rotation = 0;
                break;
        }
        return rotation;
    }

    public Point getPreviewSize() {
        return previewSize;
    }

    public ViewfinderView getViewfinder() {
        return viewfinder;
    }

    public Handler getMessageHandler() {
        return messageHandler;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image is handed to PhotoRecognizer and the preview is restarted behind it. A
        // cancelled pick re-arms the scan timeout that pickImage cancelled, but only when the
        // manager reports the shutter locked.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                imagePicker = new PhotoRecognizer(this);
                imagePicker.loadImageFromIntent(data);
                setupPreview();
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (cardManager.isShutterLocked()) {
                scheduleScanTimeout();
            }
            setupPreview();
        }
    }

    @Override
    public void onBackPressed() {
        // The manager is given an empty CardInfo and a cancel status before the result is
        // released, so a caller never sees stale card data. Custom mode resets the manager's state
        // instead of releasing.
        CardInfo emptycard = new CardInfo();
        cardManager.setStatus(Status.SCAN_CANCEL);
        cardManager.setCardInfo(emptycard);
        if (!cardManager.isCustom()) {
            cardManager.releaseScanResult();
        } else {
            cardManager.resetState();
        }
        super.onBackPressed();
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // avoid screen rotation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // translucent navigation bar
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // block screenshots if requested
        if (RecCardManager.getInstance().isTorchOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        cardManager = RecCardManager.getInstance();
        // A null manager context means the process was recreated without the host setting the
        // manager up again; the end instrumentation call is made before each early return so that
        // every begin call has a matching end.
        if (cardManager.getContext() == null) {
            // Application has been killed
            LogUtil2.logError("ProcessKilled...finish");
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        int lay = DisplayUtil2.getResourceId(RecCardManager.getInstance().getCardName(),
                "layout", "dalravex_native_preview");
        setContentView(lay);
        CameraManager.init(getApplication());
        // The failure dialog only finishes the activity when it is cancelled; setup below goes on
        // either way.
        if (!EngineInfo.isReady() && !LicenseManager.getInstance().isValid(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this,
                    AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            builder.setTitle("识别核心初始化失败\n");
            builder.setMessage(EngineInfo.getErrorMessage());
            builder.setCancelable(true);
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            }).create().show();
        }
        // Created before any timer or orientation callback can post to it.
        messageHandler = new ScanHandler(this);
        int fl = DisplayUtil2.getResourceId(RecCardManager.getInstance().getCardName(), "id",
                "fl_id");
        container = ((FrameLayout) findViewById(fl));
        viewfinder = new ViewfinderView(this, null);
        viewfinder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        viewfinder.setActivity(this);
        // The viewfinder is always created but only attached in standard mode. Custom mode shows
        // the manager's view, and finishes at once if the manager has none.
        if (!cardManager.isCustom()) {
            container.addView(viewfinder);
        } else {
            cardView = cardManager.getView();
            if (cardView == null) {
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
            cardManager.bindActivity(this);
            // A view can have only one parent, so a view kept from an earlier screen must be
            // detached before it is added here.
            if (cardView.getParent() != null) {
                ((FrameLayout) cardView.getParent()).removeView(cardView);
            }
            cardView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(cardView);
        }
        showTrialExpiry();

        surfaceReady = false;
        picking = false;
        flashOn = false;
        // Built here but only enabled in onResume and disabled in onPause.
        orientationListener = new OrientationEventListener(this,
                SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int rawOrientation) {
                // negative values mean the orientation is unknown
                if (rawOrientation < 0 || viewfinder == null) {
                    return;
                }
                // Adding the display rotation gives the angle relative to the screen. For example,
                // a raw value of 80 with a rotation of 90 gives 170, which falls in the 165 to 195
                // band and gives orientation 2.
                int relativeOrientation = (rawOrientation + getDisplayRotation()) % 360;
                if (relativeOrientation < 15 || relativeOrientation > 345) {
                    orientation = 1;
                } else {
                    if (relativeOrientation > 75 && relativeOrientation < 105) {
                        orientation = 4;
                    } else if (relativeOrientation > 165 && relativeOrientation < 195) {
                        orientation = 2;
                    } else if (relativeOrientation > 255 && relativeOrientation < 285) {
                        orientation = 3;
                    }
                }
                viewfinder.setOrientation(orientation);
            }
        };
        // With the shutter locked, the scan is given a time limit taken from the manager.
        if (cardManager.isShutterLocked()) {
            scheduleScanTimeout();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending timeout so that no message reaches ScanHandler for a finished
        // activity.
        cancelScanTimeout();
        if (shutterPlayer != null) {
            shutterPlayer.release();
            shutterPlayer = null;
        }
        if (idleTimer != null) {
            idleTimer.cancel();
            idleTimer = null;
        }
        if (idleTask != null) {
            idleTask.cancel();
            idleTask = null;
        }
        // Detaches the manager's reusable custom view, so a later instance can add it to its own
        // container.
        if (cardView != null) {
            container.removeView(cardView);
            container.removeView(viewfinder);
        }
        // Dismisses the picker's progress dialog so it is not left attached to a destroyed window.
        if (imagePicker != null) {
            Dialog dialog = imagePicker.getDialog();
            if (dialog != null) {
                LogUtil2.logDebug("onDestroy-ProgressDialog-dismiss");
                dialog.dismiss();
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
        // Stops the camera path in order: sensor callbacks, then the decode handler (waiting for
        // it to quit), then the preview. The handler is nulled so that initCamera builds a new one
        // on resume.
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (captureHandler != null) {
            try {
                captureHandler.quitSynchronously();
                captureHandler = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        CameraManager.getInstance().stopPreview();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // While the gallery picker is open the camera stays stopped; setupPreview restarts it when
        // the result arrives.
        if (!picking) {
            if (orientationListener != null) {
                orientationListener.enable();
            }
            SurfaceView sView = (SurfaceView) findViewById(DisplayUtil2.getResourceId(
                    RecCardManager.getInstance().getCardName(), "id",
                    "native_IDpreview_view"));
            // Kept so that surfaceChanged can read the view's size.
            previewView = sView;
            SurfaceHolder surfaceHolder = sView.getHolder();
            if (surfaceReady) {
                initCamera(surfaceHolder);
            } else {
                surfaceHolder.addCallback(this);
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On finger up, a touch in the top-right area (x above 80% of the camera width and y below
        // a quarter of its height) is left unhandled; any other touch restarts autofocus. With a
        // 1920x1080 resolution, that area is x > 1536 and y < 270. A null resolution is caught as
        // a NullPointerException and gives false.
        try {
            float x = event.getX();
            float y = event.getY();
            Point cameraResolution = CameraManager.getInstance().getCameraResolution();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (x > cameraResolution.x * 8 / 10 && y < cameraResolution.y / 4) {
                    return false;
                } else {
                    if (captureHandler != null) {
                        captureHandler.restartAutoFocus();
                    }
                    return true;
                }
            }
        } catch (NullPointerException ex) {
            return false;
        }
        return false;
    }

    public final void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // Attaches the surface, then starts the preview with the camera manager's own frame
            // callback.
            CameraManager.getInstance().setPreviewDisplay(surfaceHolder);
            CameraManager.getInstance().startPreview(this, 0,
                    CameraManager.getInstance().getPreviewCallback());
        } catch (Exception e) {
            AlertDialog.Builder mdialog = new AlertDialog.Builder(CaptureActivity.this,
                    AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            mdialog.setTitle("摄像头获取失败");
            mdialog.setMessage("请重试");
            mdialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cardManager.setStatus(Status.SCAN_FAILED);
                    cardManager.releaseScanResult();
                    LogUtil2.logError("open Camera Failed " + String.valueOf(e));
                    CaptureActivity.this.finish();
                }
            });
            mdialog.setCancelable(true);
            mdialog.create().show();
            return;
        }
        // Reuses an existing handler, so calling this again does not start a second decode loop.
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this);
        }
    }

    public boolean isScanRetry() {
        return scanRetry;
    }

    /**
     * A null result is ignored. Standard mode releases the result and closes; custom mode stores
     * it, then calls clearCardInfo(true) and keeps scanning.
     */
    public void onCardRecognized(CardInfo cardInfo) {
        if (cardInfo == null) {
            return;
        }
        cardManager.setStatus(Status.SCAN_SUCCESS);
        cardManager.setCardInfo(cardInfo);
        if (!cardManager.isCustom()) {
            cardManager.releaseScanResult();
            finish();
        } else {
            cardManager.clearCardInfo(true);
        }
    }

    /**
     * Stops the timeout, the decode handler and the preview before opening the gallery. picking
     * keeps onResume from restarting the camera when the activity comes back into view.
     */
    public void pickImage() {
        cancelScanTimeout();
        picking = true;
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.getInstance().stopPreview();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Records the preview view's own size rather than the width and height passed in.
        int vw = previewView.getWidth();
        int vh = previewView.getHeight();
        previewSize.set(vw, vh);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Starts the camera only on the first surface creation and not while a gallery pick is in
        // progress. Frame decoding is enabled only when the manager reports it is ready.
        if (!surfaceReady && !picking) {
            surfaceReady = true;
            initCamera(holder);
            if (RecCardManager.getInstance().isReady()) {
                CameraManager.getInstance().enablePreviewDecode();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    @NBSInstrumented
    public static class ScanHandler extends Handler {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        private WeakReference<CaptureActivity> captureAct;

        public ScanHandler(CaptureActivity captureActivity) {
            captureAct = new WeakReference<CaptureActivity>(captureActivity);
        }

        @Override
        public void handleMessage(Message message) {
            NBSRunnableInstrumentation.preRunMethod(this);
            super.handleMessage(message);
            if (captureAct.get() == null) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            // On a timeout with the decoder running, custom mode passes the last frame to the
            // manager. Standard mode either marks a retry while the camera is open, or reports
            // SCAN_FAILED with the last frame cached and closes.
            if (message.what == MSG_SCAN_TIMEOUT) {
                captureAct.get().cancelScanTimeout();
                if (captureAct.get().captureHandler == null) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                if (captureAct.get().cardManager.isCustom()) {
                    captureAct.get().cardManager.onPreviewFrame(
                            captureAct.get().captureHandler.getLastData());
                } else {
                    if (RecCardManager.getInstance().isCameraOpened()) {
                        captureAct.get().setScanRetry(true);
                    } else {
                        captureAct.get().cardManager.setStatus(Status.SCAN_FAILED);
                        captureAct.get().cardManager
                                .setCachedBitmap(captureAct.get().captureHandler.getLastData());
                        captureAct.get().cardManager.releaseScanResult();
                        captureAct.get().finish();
                    }
                }
            } else if (message.what == MSG_QUIT) {
                if (captureAct.get().cardManager.isCustom()) {
                    captureAct.get().cardManager.resetState();
                }
                captureAct.get().finish();
            } else if (message.what == MSG_AUTO_FOCUS) {
                CameraManager.getInstance().requestAutoFocus();
                if (captureAct.get().captureHandler != null) {
                    captureAct.get().captureHandler.restartAutoFocus();
                }
            } else if (message.what == MSG_CARD_MONITOR) {
                // message.obj must be a Boolean here and for MSG_TORCH; a true value pauses the
                // preview if the decoder is running.
                boolean detected = (boolean) message.obj;
                if (detected) {
                    if (captureAct.get().captureHandler != null) {
                        captureAct.get().captureHandler.pausePreview();
                    }
                }
            } else if (message.what == MSG_OPEN_ALBUM) {
                captureAct.get().pickImage();
            } else if (message.what == MSG_TORCH) {
                boolean on = (boolean) message.obj;
                if (on) {
                    CameraManager.getInstance().turnOnFlash();
                } else {
                    CameraManager.getInstance().turnOffFlash();
                }
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    public void setScanRetry(boolean scanRetry) {
        this.scanRetry = scanRetry;
    }

    public final void showTrialExpiry() {
        // The expiry string from EngineInfo decides the path. When it is non-empty, a red label
        // with the date goes at the top right, and a dialog warns when the date is 15 days or less
        // away, when it has already passed, or when it cannot be parsed. When it is empty, the
        // license manager's expiry date is checked against the same limit.
        String expiry = EngineInfo.getTrialExpiry();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String licenseExpiry = LicenseManager.getInstance().getExpiryDate();
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = df.parse(licenseExpiry);
            d2 = new Date();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (!"".equals(expiry)) {
            TextView ver = new TextView(this);
            ver.setText("测试版到期时间:" + expiry);
            ver.setTextColor(Color.RED);
            ver.setTextSize(14);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
            params.setMargins(0, 14, 28, 0);
            ver.setLayoutParams(params);
            container.addView(ver);

            try {
                Date d = df.parse(expiry);
                long days = d.getTime() - d2.getTime();
                // 15 days is 1000 * 60 * 60 * 24 * 15 = 1,296,000,000 ms, which fits in an int
                // before it is compared with the long difference.
                if (days <= 1000 * 60 * 60 * 24 * 15) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this,
                            AlertDialog.THEME_DEVICE_DEFAULT_DARK);
                    builder.setTitle("提示：\n");
                    builder.setMessage("测试版将于" + expiry + "过期");
                    builder.setCancelable(true);
                    builder.create().show();
                }
            } catch (ParseException e) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this,
                        AlertDialog.THEME_DEVICE_DEFAULT_DARK);
                builder.setTitle("提示：\n");
                builder.setMessage("测试版将于" + expiry + "过期");
                builder.setCancelable(true);
                builder.create().show();
            }
        } else {
            long ldays = d1.getTime() - d2.getTime();
            if (ldays <= 1000 * 60 * 60 * 24 * 15) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this,
                        AlertDialog.THEME_DEVICE_DEFAULT_DARK);
                builder.setTitle("提示：\n");
                builder.setMessage("测试版将于" + licenseExpiry + "过期");
                builder.setCancelable(true);
                builder.create().show();
            }
        }
    }

    public final void playShutterSound() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // No sound is played when the notification stream volume is 0. MediaPlayer.create
            // returns null on failure, so the player is checked again before start.
            if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
                if (shutterPlayer == null) {

                    shutterPlayer = MediaPlayer.create(this,
                            Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
                }
                if (shutterPlayer != null) {

                    shutterPlayer.start();
                }
            }
        }
    }

    /**
     * Cancels any earlier timer and task first, so only one timeout is ever pending. The task runs
     * on the Timer's thread and only posts MSG_SCAN_TIMEOUT, leaving the actual handling to
     * ScanHandler.
     */
    public void scheduleScanTimeout() {
        if (scanTimeoutTimer != null) {
            scanTimeoutTimer.cancel();
            scanTimeoutTimer = null;
        }
        if (scanTimeoutTask != null) {
            scanTimeoutTask.cancel();
            scanTimeoutTask = null;
        }
        scanTimeoutTask = new TimerTask() {

            @Override
            public void run() {
                Message message = messageHandler.obtainMessage(MSG_SCAN_TIMEOUT);
                messageHandler.sendMessage(message);
            }
        };
        scanTimeoutTimer = new Timer();
        scanTimeoutTimer.schedule(scanTimeoutTask, RecCardManager.getInstance().getTimeoutMillis());
    }

    public void cancelScanTimeout() {
        if (scanTimeoutTimer != null) {
            scanTimeoutTimer.cancel();
            scanTimeoutTimer = null;
        }
        if (scanTimeoutTask != null) {
            scanTimeoutTask.cancel();
            scanTimeoutTask = null;
        }
    }

    public void onCaptured() {
        captured = true;
        playShutterSound();
    }

    /**
     * The native detector fills eight values, read here as four x,y corner pairs. All zeros is
     * treated as no card found, and the whole bitmap is used instead: top-left (0,0), top-right
     * (w,0), bottom-left (0,h), bottom-right (w,h). The corners and the bitmap are then stored on
     * the manager.
     */
    public void detectCardQuad(Bitmap bitmap) {
        double[] corners = new double[8];
        DALRAVEXEngine.nativeDetectCardQuadStill(bitmap, corners, 1000);
        // fall back to the whole bitmap when no quad was found
        if (corners[0] == 0 && corners[1] == 0 && corners[2] == 0 && corners[3] == 0
                && corners[4] == 0 && corners[5] == 0 && corners[6] == 0 && corners[7] == 0) {
            corners = new double[8];
            corners[0] = 0;
            corners[1] = 0;
            corners[2] = bitmap.getWidth();
            corners[3] = 0;
            corners[4] = 0;
            corners[5] = bitmap.getHeight();
            corners[6] = bitmap.getWidth();
            corners[7] = bitmap.getHeight();
        }
        RecCardManager.getInstance().setCorners(corners);
        RecCardManager.getInstance().setPreviewBitmap(bitmap);
    }
}
