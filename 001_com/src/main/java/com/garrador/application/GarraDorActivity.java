/*
 * Runs a face liveness check screen: it reads options from the launching Intent, builds a list of
 * face actions, shows the camera preview on a SurfaceView and passes each preview frame to
 * GarraDorManager. GarraDorManager reports outcomes through the listeners installed by
 * registerDetectCallbacks, and BaseUikitHelper reports prompt and step events through the
 * listeners set in setupActionListeners. Together these events advance actionIndex, show the next
 * animation and prompt, and end in toSuccess2 or toFail2 through a Handler post. A 60-second
 * CountdownTimer and a per-action progress thread add timeout failures, and each sets resultCode
 * before failing. The flags detecting, finished, paused and backPressed are shared by the camera,
 * timer, worker and UI callbacks and decide which outcome wins.
 */
package com.garrador.application;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdario.fido.asmapi.AppConfig;
import com.ixdario.fido.asmapi.AppUtils;
import com.ixdario.fido.asmapi.CameraUtils;
import com.ixdario.fido.asmapi.ConfigManager;
import com.ixdario.fido.asmapi.CutoutAdapter;
import com.ixdario.fido.asmapi.DisplayCutoutHelper;
import com.ixdario.fido.asmapi.FaceDataEncoder;
import com.ixdario.fido.asmapi.FaceFrame;
import com.ixdario.fido.asmapi.FaceStateChecker;
import com.ixdario.fido.asmapi.FloatArraySource;
import com.ixdario.fido.asmapi.IntHolder;
import com.ixdario.fido.asmapi.Logger;
import com.ixdario.fido.asmapi.ParseUtils;
import com.ixdario.fido.asmapi.ScreenUtils;
import com.ixdario.fido.asmapi.SortedImageCache;
import com.ixdario.fido.asmapi.VersionCode;
import com.dravelin.facedetectv1small.FaceDetect;
import com.dravelin.garrador.DravelinAuth;
import com.dravelin.matching.UvcInputAPI;
import com.garrador.utils.CheckPermissionsActivity;
import com.garrador.view.BaseUikitHelper;
import com.garrador.view.RoundProgressBarView;
import com.evtevia.R;
import liveness.GarraDorManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GarraDorActivity extends CheckPermissionsActivity
		implements SurfaceHolder.Callback, Camera.PreviewCallback {
	/**
	 * Total session time in milliseconds. startCountdown uses it only when the countdown field has
	 * been cleared, because the field initializer already passes the same 60000.
	 */
	private static final int TIMEOUT_DURATION = 60000;
	/**
	 * Set when GarraDorManager reports a frame that is too dark, and cleared when a good frame
	 * hides the tip.
	 */
	public boolean lightDark;
	/**
	 * Number of actions GarraDorManager has reported as passed in this run. resetState sets it to
	 * zero, and the success listener compares it with actions.length to decide whether every
	 * action is done.
	 */
	public int successCount;
	/**
	 * Created in onCreate on the main thread, so every post from camera, timer, worker or manager
	 * callbacks runs its Runnable on the UI thread.
	 */
	public Handler handler;
	/**
	 * Window brightness captured at creation, so onPause can restore it after onResume forces full
	 * brightness.
	 */
	public float originalBrightnessValue;
	/**
	 * Candidate frames keyed by their detected face data. saveBestPic walks its entries to pick
	 * the picture returned on success, and stopDetect and release clear it.
	 */
	public SortedImageCache frameQueue = new SortedImageCache(AppConfig.getRetryDelay());

	public ImageView faceRectImage;
	public ImageView guiderImage;
	public ImageView succeedImage;
	public RoundProgressBarView progressBar;
	public RelativeLayout tipLayout;

	/**
	 * Screen area of the camera preview. The caller may pass it as four ints (left, top, right,
	 * bottom); otherwise initPreviewRect computes it.
	 */
	public Rect previewRect;
	/**
	 * Area the face has to be inside. It is passed together with previewRect to every
	 * GarraDorManager.detectFace call.
	 */
	public Rect faceLimitRect;

	/**
	 * Action codes in the order the user is asked to perform them, after the remapping, optional
	 * shuffle and truncation done in initActions.
	 */
	public int[] actions;
	/**
	 * False during the guidance phase and true once the action phase starts. onPreviewFrame and
	 * every failure listener branch on it.
	 */
	public boolean detecting;
	/**
	 * actionStarted is set by the helper's wait listener, and timeoutFired is set after 30
	 * face-lost reports. The action-timeout listener uses the pair to decide whether to start the
	 * action phase.
	 */
	public boolean actionStarted = false;
	public boolean timeoutFired = false;
	/**
	 * startDetection turns this off when the action list contains code 0. While it is false,
	 * guidance-phase frames are not queued.
	 */
	public boolean faceCheckEnabled = true;
	/**
	 * Counts face-lost reports during guidance. Nothing in this class resets it, so the guidance
	 * replay at exactly 30 happens once.
	 */
	public int absentFrames = 0;
	/**
	 * Cleared when an action passes. The progress thread reports a -1006 timeout only while this
	 * is still true.
	 */
	public boolean progressActive = true;
	/**
	 * Position in actions of the action being shown. resetState sets it to 0 and the step listener
	 * advances it.
	 */
	public int actionIndex = 0;
	/**
	 * Action code GarraDorManager was last told to check. After each passed action it is 6 until
	 * showActionRunnable sets the next real code.
	 */
	public int currentAction;
	/**
	 * Prompt and step helper, created only when the license check returns 0. releaseHelper
	 * releases it and sets it back to null.
	 */
	public BaseUikitHelper detector;
	/**
	 * True from the moment an action passes until the next action is shown. The action-end
	 * listener uses it to play the next prompt.
	 */
	public boolean actionWaiting;
	public boolean paused;
	public boolean actionsDone;
	/**
	 * Marks that the session already has an outcome or that the user is leaving. Once it is true,
	 * onPause does not replace the result with -2 and showAction no longer updates the prompt
	 * text.
	 */
	public boolean backPressed;
	public boolean progressRunning;
	public boolean started;
	/**
	 * Set in onPause or when frame handling throws. After that, onPreviewFrame returns at once for
	 * every frame.
	 */
	public boolean stopped;
	/**
	 * Set by whichever outcome listener fires first, so later success or failure reports for the
	 * same session are ignored.
	 */
	public boolean finished;
	/**
	 * Progress bar position from 0 to 1001. The progress thread advances it by one every
	 * progressInterval milliseconds.
	 */
	public int progressValue;
	/**
	 * Counts preview frames; frames 1 to 9 are skipped and processing starts with the tenth.
	 */
	public int frameCount;
	/**
	 * Picture put into the success result. loadBestPic fills it, and compressAndSave may replace
	 * it with the encoded copy.
	 */
	public byte[] bestPicBytes;
	/**
	 * Directory for the saved picture, ending with a slash. It is set in onCreate and set again at
	 * the end of every saveBestPic call.
	 */
	public static String savePath;
	/**
	 * Static, so its value is fixed from the clock when the class is loaded, and every run in the
	 * same process writes the same file name.
	 */
	public static String picName = System.currentTimeMillis() + "bestPic.jpg";
	public SurfaceView previewSurface;
	public SurfaceHolder holder;
	/**
	 * One-letter code of the last shown action, returned as mMove in failure results.
	 */
	public String moveCode = "o";
	/**
	 * Error code returned as mRezion. Each failure path sets it before posting toFail2; the
	 * sound-end path uses whatever value it holds.
	 */
	public String resultCode = "-1000";
	public AnimationDrawable guiderDrawable = null;
	public final String tag = GarraDorActivity.class.getSimpleName();
    public ImageView actionImage;
    public TextView tipText;
    public DisplayCutoutHelper notchHelper = DisplayCutoutHelper.getInstance();
    /**
     * Makes saveBestPic point savePath at the external DCIM folder instead of the cache folder.
     */
    public boolean useDcim = false;
    public boolean notchScreen = false;
    /**
     * Bottom edge of the reported cutout rectangle, set by the cutout query callback.
     * adjustNotchLayout adds or removes this amount.
     */
    public int notchHeight = 0;
    /**
     * Full-screen state last applied by adjustNotchLayout. It stays null until the first
     * configuration change, so that first change is always applied.
     */
    private Boolean lastFullScreen = null;
	/**
	 * Posted one second after each prompt. It tells GarraDorManager which single action to check
	 * and, for action 0, schedules the live-mode switch. It does nothing once release has cleared
	 * the wrapper.
	 */
	public Runnable showActionRunnable = new Runnable() {
		@Override
		public void run() {
			if (GarraDorManager.getGarraDorWrapper() != null) {
				GarraDorManager.handleActionMethods(new int[]{actions[actionIndex]});
				currentAction = actions[actionIndex];
				scheduleFaceCheck();
			}
		}
	};
	/**
	 * Turns GarraDorManager live mode on. startDetection turns it off, and scheduleFaceCheck posts
	 * this only for action 0.
	 */
	public Runnable faceTimeoutRunnable 
			= new Runnable() {
				@Override
				public void run() {
					try {
						GarraDorManager.setLiveMode(true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
	/**
	 * Milliseconds the progress thread sleeps between steps, taken from getDetectDuration.
	 * onActionStateChanged sets it to 0, which also stops the thread from reporting -1006 at the
	 * end.
	 */
	public int progressInterval;
	/**
	 * Session timer: 60000 ms with a 1000 ms tick gives 60 one-second ticks before the -1001
	 * failure.
	 */
	public CountdownTimer countdown = new CountdownTimer(60000, 1000);
	public TextView remindText;
	/**
	 * Current progress worker. Its loop exits once this field no longer refers to it, so assigning
	 * null or a newer thread ends the old one after its current sleep.
	 */
	public Thread progressThread;
	/**
	 * Camera orientation offset returned by CameraUtils. It is passed to the mirror call for every
	 * frame.
	 */
	public int dataRotation;

	/**
	 * Creates five IntHolder objects and keeps no reference to them.
	 */
	public GarraDorActivity() {
		new IntHolder(3);
		new IntHolder(1);
		new IntHolder(1);
		new IntHolder(1);
		new IntHolder(1);
	}

	/**
	 * Only action 0 gets the delayed live-mode switch, 2500 ms after showActionRunnable runs; for
	 * any other code nothing is posted.
	 */
	public final void scheduleFaceCheck() {
		if (currentAction == 0) {
			handler.postDelayed(faceTimeoutRunnable, 2500);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		Logger.log(tag, "newConfig.screenHeightDp:" + configuration.screenHeightDp + ", newConfig.screenWidthDp:" + configuration.screenWidthDp);
		Logger.log(tag, "screenHeight:" + ScreenUtils.getScreenWidth(this)
				+ ", screenWidth:" + ScreenUtils.getScreenHeight(this));
		// A height-to-width ratio above 2.0 counts as full screen; for example, 800dp by 360dp
		// gives 2.22. Each call adds or subtracts relative to the current layout values, so it is
		// only called when the result differs from the previous change.
		boolean fullScreen = (1.0f * configuration.screenHeightDp / configuration.screenWidthDp) > 2.0f;
		if (lastFullScreen == null || lastFullScreen != fullScreen) {
			lastFullScreen = fullScreen;
			adjustNotchLayout(fullScreen);
		}
		// Fills in only the rectangles that are still null, but always reapplies the preview
		// surface position and size.
		initPreviewRect();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 隐藏状态栏，并添加全屏样式
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The layout is looked up by name at run time, so a resource named htjc_activity_garrador
		// has to exist.
		int layoutId = AppUtils.getResId(this, "layout", "htjc_activity_garrador");
		setContentView(layoutId);

		// 保存屏幕亮度值
		originalBrightnessValue = getScreenBrightness(this);

		// 初始化Handler
		handler = new Handler();

		// 初始化工具类
		AppUtils.init(this);

		// 设置日志级别
		Logger.setLevel(this, 0);
		// 获取保存路径
		savePath = this.getCacheDir().getPath() + "/dravelin/";
		// 读取Intent参数
		Bundle bundle = getIntent().getBundleExtra("comprehensive_set");
		// Runs before initViews so that rectangles passed by the caller replace the defaults
		// initPreviewRect would compute.
		readIntentParams(bundle);

		// 启动检测
		startDetection();

		// 初始化视图
		initViews();

		// 注册检测回调
		registerDetectCallbacks(false);

		// 启动倒计时
		startCountdown();
	}

	/**
	 * 调整刘海屏布局
	 * @param isFullScreen 是否全面屏
	 */
	public final void adjustNotchLayout(boolean isFullScreen) {
		// Heights and margins are changed relative to their current values. Calling this twice
		// with the same flag would apply the offset twice, which onConfigurationChanged prevents.
		// Example: with notchHeight 80 and a bar height of 120, going full screen gives 200 and
		// adds 80 to the title margin.
		LinearLayout barContent = findViewById(R.id.htjc_bar_content);
		LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) barContent.getLayoutParams();

		RelativeLayout titleBar;
		LinearLayout.LayoutParams titleParams;
		int newMargin;

		if (notchScreen) {
			Logger.log(tag, Build.MODEL + " isNotchScreen and isFold = " + isFullScreen);

			if (isFullScreen) {
				// 全面屏时增加高度和边距
				contentParams.height += notchHeight;
				barContent.setLayoutParams(contentParams);

				titleBar = findViewById(R.id.htjc_bar_title);
				titleParams = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
				newMargin = titleParams.topMargin + notchHeight;
			} else {
				// 普通屏时减少高度和边距
				contentParams.height -= notchHeight;
				barContent.setLayoutParams(contentParams);

				titleBar = findViewById(R.id.htjc_bar_title);
				titleParams = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
				newMargin = titleParams.topMargin - notchHeight;
			}
		} else {
			// 非刘海屏设备
			String model = Build.MODEL;
			// Devices without a reported cutout get a fixed 126-pixel offset when the upper-cased
			// model contains TET-AN, and 0 otherwise, which leaves the layout unchanged.
			int offset = model.toUpperCase().contains("TET-AN") ? 126 : 0;
			Logger.log(tag, model + " is notNotchScreen and isFold = " + isFullScreen);

			if (isFullScreen) {
				contentParams.height += offset;
				barContent.setLayoutParams(contentParams);

				titleBar = findViewById(R.id.htjc_bar_title);
				titleParams = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
				newMargin = titleParams.topMargin + offset;
			} else {
				contentParams.height -= offset;
				barContent.setLayoutParams(contentParams);

				titleBar = findViewById(R.id.htjc_bar_title);
				titleParams = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
				newMargin = titleParams.topMargin - offset;
			}
		}

		// 设置新的边距
		titleParams.topMargin = newMargin;
		titleBar.setLayoutParams(titleParams);
	}

	public final void showTipLayout() {

		if(tipLayout != null) {
			tipLayout.setVisibility(View.VISIBLE);
		}

		if(tipText != null){
			tipText.setText(getResources().getString(AppUtils.getResId(this, "string", "htjc_guide_remind_dark")));
		}
	}

	public final void hideTipLayout() {

		if(tipLayout != null){
			tipLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示动作动画
	 * @param actionIndex 动作索引
	 */
	public final void showActionAnim(int actionIndex) {
		// 暂停时不执行
		if (this.paused) {
			return;
		}

		// 根据动作类型设置对应的动画资源
		int animResId;
		// Codes 3 and 4 have cases here, but initActions remaps them to 7 and 9 before any action
		// is shown.
		switch (actions[actionIndex]) {
			case 0: // 目光
				animResId = R.drawable.htjc_miaodaianimgaze;
				actionImage.setBackgroundResource(animResId);
				break;
			case 1: // 摇头
				animResId = R.drawable.htjc_miaodaianimshake;
				actionImage.setBackgroundResource(animResId);
				break;
			case 2: // 点头
				animResId = R.drawable.htjc_miaodaianimnod;
				actionImage.setBackgroundResource(animResId);
				break;
			case 3: // 左转头
				animResId = R.drawable.htjc_miaodaianimleft;
				actionImage.setBackgroundResource(animResId);
				break;
			case 4: // 右转头
				animResId = R.drawable.htjc_miaodaianimright;
				actionImage.setBackgroundResource(animResId);
				break;
			case 7: // 张闭嘴
				animResId = R.drawable.htjc_miaodaianimopenmouth;
				actionImage.setBackgroundResource(animResId);
				break;
			case 9: // 眨眼睛
				animResId = R.drawable.htjc_miaodaianimblink;
				actionImage.setBackgroundResource(animResId);
				break;
		}

		// 启动动画
		AnimationDrawable drawable = (AnimationDrawable) actionImage.getBackground();
		// If the code matches no case, the background from the previous action is restarted. The
		// cast requires each animation resource to be an AnimationDrawable.
		drawable.start();
	}

    /**
     * 释放BaseUikitHelper资源
     */
    public final void releaseHelper() {
        // Releases the helper and then detaches each of its five listeners, so the helper keeps no
        // references to this activity's callbacks.
        if (detector != null) {
            detector.release();
            detector.setOnActionEndListener(null);
            detector.setOnWaitListener(null);
            detector.setOnSoundEndListener(null);
            detector.setOnStepListener(null);
            detector.setOnAllDoneListener(null);
            detector = null;
        }
        // The helper's save directory is emptied even when the helper was already null.
        AppUtils.deleteFile(AppUtils.getSaveDir(), null);
    }


	/**
	 * 获取窗口亮度值
	 * <p>
	 * 方法作用: 获取当前窗口的亮度值
	 * @param activity 当前Activity实例
	 * @return 窗口亮度值
	 */
	public final float getScreenBrightness(Activity activity) {
		// Returns the window override value. When no override is set this is negative
		// (BRIGHTNESS_OVERRIDE_NONE), so restoring it in onPause hands brightness back to the
		// system setting.
		WindowManager.LayoutParams layoutParams =  activity.getWindow().getAttributes();
		return layoutParams.screenBrightness;
	}

	/*=============================
	* 方法作用: 检测刘海屏
	*=============================*/

    /**
     * 初始化刘海屏
     */
    public final void initNotchScreen() {
        // 检查当前设备是否支持刘海屏
        if (!notchHelper.hasCutout(this)) {
            Logger.log(this.tag, Build.MODEL + "is not notchScreen device");
        } else {
            // 如果支持刘海屏，应用刘海屏模式
            notchHelper.applyCutoutMode(this);
            // 查询刘海屏的矩形信息，并处理结果
            notchHelper.queryCutoutRects(this, new CutoutAdapter.ResultListener() {
                @Override
                public void onResult(CutoutAdapter.CutoutResult result) {
                    Logger.log(GarraDorActivity.this.tag, "Is this screen notch? " + result.hasCutout);
                    if (result.hasCutout) {
                        // For each cutout rectangle, the bar height grows by rect.bottom while the
                        // title margin is set, not added, to it. With two rectangles the heights
                        // add up, but the margin and notchHeight keep the last one.
                        for (Rect rect : result.rects) {
                            Logger.log(GarraDorActivity.this.tag, "notch screen Rect =  " + rect.toShortString());
                            // 调整LinearLayout（htjc_bar_content）的高度以适应刘海屏
                            LinearLayout barContent = (LinearLayout) GarraDorActivity.this.findViewById(AppUtils.getResId(GarraDorActivity.this, "id", "htjc_bar_content"));
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) barContent.getLayoutParams();
                            layoutParams.height = layoutParams.height + rect.bottom;
                            barContent.setLayoutParams(layoutParams);

                            // 调整RelativeLayout（htjc_bar_title）的顶部边距以适应刘海屏
                            RelativeLayout titleBar = (RelativeLayout) GarraDorActivity.this.findViewById(AppUtils.getResId(GarraDorActivity.this, "id", "htjc_bar_title"));
                            LinearLayout.LayoutParams titleBarParams = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
                            titleBarParams.topMargin = rect.bottom;
                            titleBar.setLayoutParams(titleBarParams);

                            // 设置notchScreen为true，并记录刘海屏的高度
                            GarraDorActivity.this.notchScreen = true;
                            GarraDorActivity.this.notchHeight = rect.bottom;
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads the asset with a single read sized by available(). An empty asset, or any exception,
     * returns null.
     */
    public final byte[] readAsset(String name) {
        try {
            InputStream stream = getAssets().open(name);
            int available = stream.available();
            if (available > 0) {
                byte[] data = new byte[available];
                stream.read(data);
                stream.close();
                return data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final int checkLicense() {
        // A missing or empty license asset passes null to CheckLic. startDetection treats 0 as
        // valid, 1 as -1013 and any other value as -1012.
        byte[] licData = readAsset("garrador.lic");
        String licString = (licData != null) ? new String(licData) : null;
        int version = VersionCode.getVersionCode();
        return DravelinAuth.CheckLic(licString, version);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Flagging back here keeps onPause from overwriting the result with -2 when the default
        // back handling finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.log(tag, "onBackClick");
            backPressed = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log(this.tag, "onPause execute");
        // The camera is closed and brightness restored first. release then stops timers and the
        // worker and clears manager state and listeners.
        CameraUtils.closeCamera();
        setWindowBrightness(this, originalBrightnessValue);
        this.paused = true;
        this.stopped = true;
        release();
        // A pause that no result path has claimed, such as leaving the app, ends the session with
        // result code -2 instead of allowing a resume.
        if (!this.backPressed) {
            this.backPressed = true;
            setResult(-2, null);
            finish();
            Log.i(this.tag, "onPause execute finish");
        }
        System.gc();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(this.tag, "onDestory execute");

        releaseHelper();

        System.gc();
    }

    public final void release() {
        // Order of teardown: pending Runnables, the countdown and the worker stop first. Then the
        // manager flags and wrapper are cleared, and listeners are unregistered before
        // GarraDorManager.release runs.
        handler.removeCallbacks(showActionRunnable);
        handler.removeCallbacks(faceTimeoutRunnable);

        cancelCountdown();
        stopProgressThread();

        GarraDorManager.setLivingStarted(false);
        GarraDorManager.setLiveMode(false);
        GarraDorManager.setGarraDorWrapper(null);

        registerDetectCallbacks(true);
        GarraDorManager.release();
        // Both checker states go back to 0, as surfaceChanged also does.
        FaceStateChecker.setState(0);
        FaceStateChecker.setActionState(0);
        this.progressValue = 0;
        frameQueue.clear();
        System.gc();
    }

    public final void stopDetect() {
		// Called on every face-lost report during guidance. It drops queued frames and the
		// manager's good-frame count, so candidates start over once a face returns.
		frameQueue.clear();
		GarraDorManager.resetGoodFrameCount();
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.log(tag, "onResume execute");
		// Forces full brightness (1.0) while the preview is visible; onPause restores the saved
		// value.
		setWindowBrightness(this, 1.0f);
	}

	public final void setWindowBrightness(Activity activity, float brightness) {
		Window window = activity.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.screenBrightness = brightness;
		activity.getWindow().setAttributes(layoutParams);
	}

	public final void readIntentParams(Bundle bundle) {
		if (bundle != null) {
			// selectActionsNum arrives as a string and defaults to "3". A non-numeric value throws
			// NumberFormatException here. A null bundle leaves every default in place.
			int selectActionsNum = Integer.parseInt(bundle.getString("selectActionsNum", "3"));
			ConfigManager.getInstance().load(bundle, selectActionsNum);

			int[] arrayPreviewRect = bundle.getIntArray("previewRect");
			// An array of any length other than 4 is ignored, leaving the field null for
			// initPreviewRect to compute.
			if(arrayPreviewRect != null && arrayPreviewRect.length == 4){
				this.previewRect = new Rect(arrayPreviewRect[0], arrayPreviewRect[1], arrayPreviewRect[2], arrayPreviewRect[3]);
			}

			int[] arrayFaceLimitRect = bundle.getIntArray("faceLimitRect");
			if(arrayFaceLimitRect != null && arrayFaceLimitRect.length == 4){
				this.faceLimitRect = new Rect(arrayFaceLimitRect[0], arrayFaceLimitRect[1], arrayFaceLimitRect[2], arrayFaceLimitRect[3]);
			}
		}
	}

	/**
	 * Called with false from onCreate to install the listeners and with true from release to clear
	 * them. The frame-good listener is set in both cases, either to the new object or to null.
	 */
	public final void registerDetectCallbacks(boolean unregister) {
		GarraDorManager.FrameGoodListener frameGoodListenerImp = null;
		if (!unregister) {

			GarraDorManager.setBad3DListener(new GarraDorManager.Bad3DListener() {
				@Override
				public void onTriggered() {
					// Each failure listener follows the same pattern. Only while detecting and
					// before any other outcome, it marks finished, stops progress, sets the code,
					// posts toFail2 and sets backPressed so onPause keeps that result.
					if (detecting && !finished) {
						finished = true;
						onActionStateChanged(false);
						// With caching enabled, each of the three quality checks gets its own code
						// (-1008, -1009, -1010). Otherwise all three report -1011.
						resultCode = AppConfig.isCacheEnabled() ? "-1008" : "-1011";
						Logger.log(tag, "243 mRezion = " + resultCode);
						failOnUiThread();
						backPressed = true;
					}
				}
			});

			GarraDorManager.setBadColorListener(new GarraDorManager.BadColorListener() {
				@Override
				public void onTriggered() {
					if (detecting && !finished) {
						finished = true;
						onActionStateChanged(false);
						GarraDorActivity.this.resultCode = AppConfig.isCacheEnabled() ? "-1009" : "-1011";
						Logger.log(GarraDorActivity.this.tag, "onBadColorResult(), mRezion = " + GarraDorActivity.this.resultCode);
						GarraDorActivity.this.failOnUiThread();
						backPressed = true;
					}
				}
			});

			GarraDorManager.setBadContinuityListener(new GarraDorManager.BadContinuityListener() {
				@Override
				public void onTriggered() {
					if (detecting && !finished) {
						finished = true;
						onActionStateChanged(false);
						resultCode = AppConfig.isCacheEnabled() ? "-1010" : "-1011";
						Logger.log(tag, "onBadContinuityResult(), mRezion = " + resultCode);
						GarraDorActivity.this.failOnUiThread();
						backPressed = true;
					}
				}
			});

			GarraDorManager.setFaceDetectErrorListener(new GarraDorManager.FaceDetectErrorListener() {
				@Override
				public void onTriggered() {
					if (detecting && !finished) {
						finished = true;
						onActionStateChanged(false);
						resultCode = "-1005";
						Logger.log(tag, "onBadMovementTypeResult(), mRezion = " + resultCode);
						failOnUiThread();
						backPressed = true;
					}
				}
			});

			GarraDorManager.setNoFaceTimeoutListener(new GarraDorManager.NoFaceTimeoutListener() {
				@Override
				public void onTriggered() {
					if (detecting && !finished) {
						finished = true;
						onActionStateChanged(false);
						resultCode = "-1002";
						Logger.log(tag, "onNoFaceTypeResult(), mRezion = " + resultCode);
						failOnUiThread();
						backPressed = true;
					}
				}
			});

			GarraDorManager.setFrameListener(new GarraDorManager.FrameListener() {
			});

			GarraDorManager.setNotSingleFaceListener(new GarraDorManager.NotSingleFaceListener() {
				@Override
				public void onTriggered() {
					if (detecting && !finished) {
						finished = true;
						onActionStateChanged(false);
						resultCode = "-1003";
						Logger.log(tag, "onNotSingleFaceTypeResult(), mRezion = " + resultCode);
						failOnUiThread();
						backPressed = true;
					}
				}
			});

			GarraDorManager.setLiveSuccessListener(new GarraDorManager.LiveSuccessListener() {
				@Override
				public void onTriggered() {
					// Example with three actions: the first two passes take the else branch and
					// move on to the next prompt. The third sets actionsDone, and only then is a
					// picture saved; if saving fails, the result is -1007.
					actionWaiting = true;
					successCount++;
					progressActive = false;
					Logger.log(GarraDorActivity.this.tag, "onGarraDorPass(), nSuccessCnt = " + GarraDorActivity.this.actions.length + "----" + GarraDorActivity.this.successCount);
					if (GarraDorActivity.this.actions.length == GarraDorActivity.this.successCount) {
						actionsDone = true;
						if (detecting && !finished) {
							finished = true;
							onActionStateChanged(true);
							if (saveBestPic(false)) {
								postToSuccess();
							} else {
								resultCode = "-1007";
								failOnUiThread();
							}
							backPressed = true;
						}
					} else {
						onActionStateChanged(true);
						String message;
						// When the helper already reports step 6, the next prompt and the success
						// animation start here and actionWaiting is cleared. Otherwise the
						// action-end listener does this later, while actionWaiting is still true.
						if (GarraDorActivity.this.detector.getStep() == 6) {
							actionWaiting = false;
							GarraDorActivity.this.detector.playStep(11, 1);
							showSucceedAnim();
							message = "startSucceedAnim,活检动作结束后，闲置动作之前，nextone 语音之后";
						} else {
							message = "nextone 语音未结束";
						}
						Logger.log("cccc", message);
						// Tells the manager to use action 6 until showActionRunnable sets the next
						// real action.
						GarraDorManager.handleActionMethods(new int[]{6});
						currentAction = 6;
					}

				}
			});

			GarraDorManager.setFrameBadListener(new GarraDorManager.FrameBadListener() {
				@Override
				public void onTriggered() {
					lightDark = true;
					showTipLayout();
					Logger.log(tag, "光线过暗");
				}
			});

			GarraDorManager.setResultListener(new GarraDorManager.ResultListener2() {
			});

			GarraDorManager.setFaceLostListener(new GarraDorManager.FaceLostListener() {
				@Override
				public void onTriggered() {
					Logger.log(tag, "无人脸或者不在人脸框内");
					onFaceAbsent();
				}
			});

			GarraDorManager.setActionTimeoutListener(new GarraDorManager.ActionTimeoutListener() {
				@Override
				public void onTriggered() {
					hideTipLayout();
					// Returns when the action phase is already running, or when the 30-report
					// guidance replay fired and the helper has not reported waiting since.
					// Otherwise the action phase starts here.
					if (detecting || !actionStarted && timeoutFired) {
						return;
					}

					detecting = true;
					restartDetection();
					Logger.log(tag, "引导过程结束，开始动作检测");
				}
			});

			// Stops the guidance animation and hides the dark-light tip when a single frame
			// passes. guiderDrawable is already set because initViews runs before this
			// registration in onCreate.
			frameGoodListenerImp = new GarraDorManager.FrameGoodListener() {
				@Override
				public void onTriggered() {
					GarraDorActivity.this.guiderDrawable.stop();
					if (GarraDorActivity.this.tipLayout != null) {
						GarraDorActivity.this.lightDark = false;
						GarraDorActivity.this.tipLayout.setVisibility(View.INVISIBLE);
						Logger.log(tag, "单帧人脸检测通过");
					}
				}
			};
		} else {
			GarraDorManager.setBad3DListener(null);
			GarraDorManager.setBadColorListener(null);

			GarraDorManager.setBadContinuityListener(null);

			GarraDorManager.setFaceDetectErrorListener(null);

			GarraDorManager.setNoFaceTimeoutListener(null);

			GarraDorManager.setFrameListener(null);

			GarraDorManager.setNotSingleFaceListener(null);

			GarraDorManager.setLiveSuccessListener(null);

			GarraDorManager.setFrameBadListener(null);


			GarraDorManager.setResultListener(null);

			GarraDorManager.setFaceLostListener(null);


			GarraDorManager.setActionTimeoutListener(null);

		}
		GarraDorManager.setFrameGoodListener(frameGoodListenerImp);
	}

	/**
	 * On failure the worker is stopped. In both cases a zero progressInterval keeps a worker that
	 * is still running from reporting -1006 when it reaches 1001.
	 */
	public final void onActionStateChanged(boolean success) {
		if (!success) {
			stopProgressThread();
		}
		progressInterval = 0;
	}

	public final void onFaceAbsent() {
		if (GarraDorActivity.this.tipLayout != null) {
			GarraDorActivity.this.tipLayout.setVisibility(View.GONE);
		}
		// During the action phase a lost face only hides the tip. Counting and the stopDetect
		// reset happen only during guidance.
		if (detecting) {
			return;
		}
		absentFrames++;
		// Example: on the 30th report the helper replays guidance, the flags make the timeout
		// listener wait for the helper again, and the guider animation restarts. Reports after
		// that keep counting past 30 without another replay.
		if (absentFrames == 30) {
			if (detector != null) {
				detector.playStep(10, 2);
				timeoutFired = true;
				actionStarted = false;
			}
			GarraDorActivity.this.guiderDrawable.start();
		}
		stopDetect();
	}

	/**
	 * Ends the 60-second session countdown and enters the action phase. From here the per-action
	 * progress bar handles timing.
	 */
	public final void restartDetection() {
		cancelCountdown();
		showFaceRect();
	}

	public final void startDetection() {
		// 初始化活检动作
		initActions();
		// actions is built first because initGarraDor receives it, and currentAction starts at
		// actions[0], which throws if the list is empty.
		int initGarraDorResult = GarraDorManager.initGarraDor(actions);
		this.currentAction = actions[0];

		GarraDorManager.setLiveMode(false);

		// 准备返回结果
		Bundle resultBundle = new Bundle();
		resultBundle.putByteArray("pic_result", null);
		resultBundle.putBoolean("check_pass", false);
		resultBundle.putString("mMove", this.moveCode);
		Intent resultIntent;

		// 处理不同初始化结果
		if (initGarraDorResult == -10) {
			// An init result of -10 maps to -1013 and any other nonzero result maps to -1012.
			// finish() only schedules closing, so onCreate still runs its remaining setup after
			// these branches.
			resultBundle.putString("mRezion", "-1013");
			resultIntent = new Intent();
			resultIntent.putExtra("result", resultBundle);
			setResult(-1, resultIntent);
			finish();
		} else if (initGarraDorResult != 0) {
			resultBundle.putString("mRezion", "-1012");
			resultIntent = new Intent();
			resultIntent.putExtra("result", resultBundle);
			setResult(-1, resultIntent);
			finish();
			return;
		} else {
			int lic = checkLicense();
			Logger.debug(tag, "checkLic = " + lic);
			if (lic == 1) {
				resultBundle.putString("mRezion", "-1013");
				resultIntent = new Intent();
				resultIntent.putExtra("result", resultBundle);
				setResult(-1, resultIntent);
				finish();
			} else {
				if (lic == 0) {
					detector = new BaseUikitHelper(this, null);
					setupActionListeners();
					// 检查是否需要执行目光检测的特殊逻辑
					for (int action : actions) {
						// Any action 0 in the list turns off queuing of guidance-phase frames.
						if (action == 0) {
							faceCheckEnabled = false;
							break;
						}
					}
				} else {
					resultBundle.putString("mRezion", "-1012");
					resultIntent = new Intent();
					resultIntent.putExtra("result", resultBundle);
					setResult(-1, resultIntent);
					finish();
				}
			}
		}
	}

	public final void setupActionListeners() {
		// Every helper callback ignores events once the activity is paused or an outcome is final.
		// UI work is posted to handler so it runs on the main thread whatever thread calls back.
		detector.setOnActionEndListener(new BaseUikitHelper.ActionEndListener() {
			@Override
			public void onTriggered() {
				if (!GarraDorActivity.this.paused && !GarraDorActivity.this.finished) {
					if (GarraDorActivity.this.actionWaiting && !GarraDorActivity.this.actionsDone) {
						GarraDorActivity.this.detector.playStep(11, 3);
						handler.post(new Runnable() {
							@Override
							public void run() {
								showSucceedAnim();
								Logger.debug(tag, "hasActionSuccess--------------动作声音结束,  nextone声音结束");
							}
						});
					}
				}
			}
		});

		detector.setOnWaitListener(new BaseUikitHelper.WaitListener() {
			@Override
			public void onTriggered() {
				if (!GarraDorActivity.this.paused && !GarraDorActivity.this.finished) {
					GarraDorActivity.this.actionStarted = true;
				}
			}
		});

		// Treats the sound-end event as a failure that uses the current resultCode, which is still
		// -1000 unless something set it earlier.
		detector.setOnSoundEndListener(new BaseUikitHelper.SoundEndListener() {
			@Override
			public void onTriggered() {
				if (!GarraDorActivity.this.paused && !GarraDorActivity.this.finished) {
					if (handler != null) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								GarraDorActivity.this.failOnUiThread();
							}
						});
					}
				}
			}
		});

		detector.setOnStepListener(new BaseUikitHelper.StepListener() {
			@Override
			public void onTriggered() {
				// Hiding the success animation is posted even when paused. After that, actionIndex
				// advances, and index values 1 to 7 stop the old worker and post the next
				// animation and prompt.
				handler.post(new Runnable() {
					public void run() {
						GarraDorActivity.this.hideSucceedAnim();
					}
				});
				if (!GarraDorActivity.this.paused && !GarraDorActivity.this.finished) {
					++GarraDorActivity.this.actionIndex;
					if (1 == GarraDorActivity.this.actionIndex || 2 == GarraDorActivity.this.actionIndex
							|| 3 == GarraDorActivity.this.actionIndex || 4 == GarraDorActivity.this.actionIndex
							|| 5 == GarraDorActivity.this.actionIndex || 6 == GarraDorActivity.this.actionIndex
							|| 7 == GarraDorActivity.this.actionIndex) {
						actionWaiting = false;
						stopProgressThread();
						Logger.log(GarraDorActivity.this.tag, "+++++++ 1281 ++++++++");
						handler.post(new Runnable() {
							public void run() {
								GarraDorActivity.this.showActionAnim(GarraDorActivity.this.actionIndex);
								GarraDorActivity.this.showAction(GarraDorActivity.this.actionIndex);
							}
						});
					}

				}
			}
		});

		detector.setOnAllDoneListener(new BaseUikitHelper.AllDoneListener() {
			@Override
			public void onTriggered() {
				// Completion from the helper posts success directly. backPressed is set so onPause
				// does not replace the result.
				handler.post(new Runnable() {
					public void run() {
						GarraDorActivity.this.hideSucceedAnim();
					}
				});
				if (!GarraDorActivity.this.paused && !GarraDorActivity.this.finished) {
					GarraDorActivity.this.postToSuccess();
					GarraDorActivity.this.backPressed = true;
				}
			}
		});
	}

	public final void initActions() {
		// Example: if the channel code parses to [1,3,4,2], the remap gives [1,7,9,2]. With no
		// shuffle and a selection count of "2" the list becomes [1,7]; a count larger than the
		// list only shows a toast and keeps the full list, and "-1" keeps every action.
		this.actions = ParseUtils.parseIntArray(AppConfig.getChannelCode());
		for (int i = 0; i < actions.length; i++) {
			if (actions[i] == 3) {
				actions[i] = 7;
			}
			if (actions[i] == 4) {
				actions[i] = 9;
			}
		}
		if (AppConfig.isFeatureToggleD()) {
			shuffleActions();
		}

		String selectActionsNum = AppConfig.getFailureCode();
		if (!selectActionsNum.equals("-1")) {
			int selectActionsNumInt = Integer.parseInt(selectActionsNum);
			int[] selectActions = new int[selectActionsNumInt];
			if (selectActionsNumInt <= actions.length) {
				for (int i = 0; i < selectActionsNumInt; i++) {
					selectActions[i] = actions[i];
				}
				actions = selectActions;
			} else {
				Toast.makeText(getApplicationContext(), "selectActionsNum不应大于actions,使用默认值-1", Toast.LENGTH_LONG).show();
			}
		}
	}

	public final void shuffleActions() {
		Random random = new Random();

		// Fisher–Yates shuffle: each index from the end swaps with a random index at or before it,
		// so every order is equally likely. Index 0 swaps with itself.
		for (int i = actions.length - 1; i >= 0; --i) {
			int randomIndex = random.nextInt(i + 1);
			swapActions(randomIndex, i);
		}
	}

	public final void swapActions(int a, int b) {
		int temp = actions[a];
		actions[a] = actions[b];
		actions[b] = temp;
	}

	/**
	 * Milliseconds per progress step. With 1001 steps, a value of 10 gives roughly ten seconds per
	 * action before -1006.
	 */
	public final int getDetectDuration() {
		return AppConfig.getSampleSize();
	}

	public final void showAction(int actionIndex) {
		// Sets moveCode for the action, asks the helper to play the matching step and shows the
		// prompt text. It then starts a fresh progress bar and, one second later, hands the action
		// to the manager through showActionRunnable.
		String actionAudio = null;
		Logger.log(tag, "show positions[index] = " + actions[actionIndex]);

		if (this.paused) {
			return;
		}

		switch (actions[actionIndex]) {
			case 0:
				actionAudio = getResources().getString(AppUtils.getResId(this, "string", "htjc_gaze"));
				GarraDorActivity.this.detector.playStep(2, 7);
				this.moveCode = "g";
				break;
			case 1:
				actionAudio = getResources().getString(AppUtils.getResId(this, "string", "htjc_shake"));
				GarraDorActivity.this.detector.playStep(0, 8);
				this.moveCode = "s";
				break;
			case 2:
				actionAudio = getResources().getString(AppUtils.getResId(this, "string", "htjc_nod"));
				GarraDorActivity.this.detector.playStep(1, 9);
				this.moveCode = "n";
				break;
			case 3:
				actionAudio = getResources().getString(AppUtils.getResId(this, "string", "htjc_left"));
				GarraDorActivity.this.detector.playStep(6, 10);
				this.moveCode = "l";
				break;
			case 4:
				actionAudio = getResources().getString(AppUtils.getResId(this, "string", "htjc_right"));
				GarraDorActivity.this.detector.playStep(12, 11);
				this.moveCode = "r";
				break;
			case 7:
				actionAudio = getResources().getString(AppUtils.getResId(this, "string", "htjc_openmouth"));
				GarraDorActivity.this.detector.playStep(7, 13);
				this.moveCode = "o";
				break;
			case 9:
				actionAudio = getResources().getString(AppUtils.getResId(this, "string", "htjc_blink"));
				GarraDorActivity.this.detector.playStep(9, 12);
				this.moveCode = "b";
				break;
		}

		// Once an outcome or a back press is recorded, the prompt text is left as it is.
		if (!this.backPressed) {
			remindText.setText(actionAudio);
			remindText.invalidate();
		}

		// startProgressThread replaces progressThread, so an older worker exits at its next loop
		// check.
		startProgressThread();

		handler.postDelayed(showActionRunnable, 1000);
	}

	public final void failOnUiThread() {
		// Posting lets timer, worker and manager callbacks start the result screen on the main
		// thread. A call made while handler is null is dropped.
		if (handler != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					GarraDorActivity.this.toFail2();
				}
			});
		}
	}

	public final void toFail2() {
		Log.i(tag, "toFail()");

		Bundle bundle = new Bundle();
		bundle.putByteArray("pic_result", null);
		bundle.putBoolean("check_pass", false);
		bundle.putString("mMove", moveCode);
		bundle.putString("mRezion", resultCode);

		Intent intent;
		try {
			// The failure screen is found by class name at run time. When no such class is on the
			// classpath, the bundle is returned to the caller as RESULT_OK instead.
			Class<?> clsFail = GarraDorActivity.class.getClassLoader().loadClass("com.garrador.FailActivity");
			intent = new Intent(this, clsFail);
			intent.putExtra("result", bundle);
			startActivity(intent);
			Logger.log(tag, "toFail() mRezion = " + resultCode);
		} catch (ClassNotFoundException e) {
			intent = new Intent();
			intent.putExtra("result", bundle);
			setResult(RESULT_OK, intent);
			Logger.log(tag, "toFail()_RESULT_OK mRezion = " + resultCode);
		}

		// The picture directory is emptied on both paths before the activity finishes.
		AppUtils.deleteFile(savePath, null);
		finish();
	}

	public final void postToSuccess() {
		if (handler != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					GarraDorActivity.this.toSuccess2();
				}
			});
		}
	}

	public final void toSuccess2() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("check_pass", true);
		bundle.putByteArray("pic_result", bestPicBytes);
		// Logging the length requires bestPicBytes to be set before success is posted.
		Logger.log(tag, "toSuccess(), picbyte = " + bestPicBytes.length);

		Intent intent;
		try {
			Class<?> clsPass = GarraDorActivity.class.getClassLoader().loadClass("com.garrador.SuccessActivity");
			intent = new Intent(this, clsPass);
			intent.putExtra("result", bundle);
			startActivity(intent);
			Logger.log(tag, "toSuccess() mRezion = " + resultCode);
		} catch (ClassNotFoundException e) {
			intent = new Intent();
			intent.putExtra("result", bundle);
			setResult(RESULT_OK, intent);
			Logger.log(tag, "toSuccess()_RESULT_OK mRezion = " + resultCode);
		}

		AppUtils.deleteFile(savePath, null);
		finish();
	}

	public final boolean saveBestPic(boolean reload) {
		// Walks the queued frames in the map's order. A candidate is used only if the file read
		// back starts with FF D8 and ends with FF D9, the JPEG start and end markers.
		Iterator<Map.Entry<FloatArraySource, byte[]>> it = frameQueue.getEntries().entrySet().iterator();

		List<String> fileNames = AppUtils.getFileNames();

		if (actionsDone) {
			while (it.hasNext()) {
				Map.Entry<FloatArraySource, byte[]> next = it.next();

				byte[] value = next.getValue();

				//首个开始活体动作的最佳帧
				if (actionsDone && value.length > 0) {
					fileNames.removeAll(fileNames);

					AppUtils.writeBytes(value, null);
					bestPicBytes = AppUtils.readFile(fileNames.get(0));

					if (bestPicBytes != null && bestPicBytes.length > 0
							&& (bestPicBytes[0] & 0xFF) == 0xFF
							&& (bestPicBytes[1] & 0xFF) == 0xD8
							&& (bestPicBytes[bestPicBytes.length - 2] & 0xFF) == 0xFF
							&& (bestPicBytes[bestPicBytes.length - 1] & 0xFF) == 0xD9 ) {

						AppUtils.writeFile(bestPicBytes, savePath + picName);

						// In internal mode, the label and mode ids are embedded into the saved
						// file when both are non-empty.
						if (AppConfig.isInternalMode()) {

							if (ParseUtils.isNotEmpty(AppConfig.getLabel()) && ParseUtils.isNotEmpty(AppConfig.getModeId())) {
								int[] modes = ParseUtils.parseIntArray(AppConfig.getModeId());

								AppUtils.embedTags(savePath + picName, null, AppConfig.getLabel(), modes);
							}
						}

						// After the picture is loaded (and possibly encoded), it is written again
						// under savePath. savePath is then reset on both the success and failure
						// paths.
						if (loadBestPic(savePath + picName, reload)) {
							savePicToFile();
							if (useDcim) {
								savePath = AppUtils.getExternalDir() + "/DCIM/";
							} else {
								savePath = this.getCacheDir().getPath() + "/dravelin/";
							}

							return true;
						}
					}

				}
			}
		}

		if (useDcim) {
			savePath = AppUtils.getExternalDir() + "/DCIM/";
		} else {
			savePath = this.getCacheDir().getPath() + "/dravelin/";
		}
		return false;
	}

	public final void savePicToFile() {
		// Creates any missing directories before the picture is written.
		File saveDir = new File(savePath);

		if (!saveDir.exists()) {//目录不存在时创建
			saveDir.mkdirs();
		}
		AppUtils.writeFile(bestPicBytes, savePath + picName);
	}

	/**
	 * Reads the file back, replaces bestPicBytes, and reports whether the result, possibly the
	 * encoded copy, is non-empty. A failed read returns false.
	 */
	public final boolean loadBestPic(String path, boolean reload) {
		byte[] data = AppUtils.readFile(path);

		bestPicBytes = data;

		if (data != null && data.length > 0) {
			compressAndSave(data, path);
		}

		return bestPicBytes != null && bestPicBytes.length > 0;
	}

	/**
	 * Only when auto start is enabled is the picture passed through FaceDataEncoder, with the
	 * output replacing bestPicBytes. Auto refresh additionally overwrites the file with that
	 * output. The method synchronizes on the activity instance.
	 */
	public final synchronized void compressAndSave(byte[] data, String path) {
		if (AppConfig.isAutoStart()) {
			InputStream inputStream = new ByteArrayInputStream(data);
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			FaceDataEncoder.encryptStream(inputStream, byteArrayOutputStream, data.length, "JPG");
			byte[] byteArray = byteArrayOutputStream.toByteArray();
			this.bestPicBytes = byteArray;
			if (AppConfig.isAutoRefresh()) {
				AppUtils.writeFile(byteArray, path);
			}
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				byteArrayOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The cast requires the succeed image background to be an AnimationDrawable.
	 */
	public final void showSucceedAnim() {
		succeedImage.setVisibility(View.VISIBLE);
		AnimationDrawable drawable = (AnimationDrawable) succeedImage.getBackground();
		drawable.start();
	}

	public void hideSucceedAnim() {
		succeedImage.setVisibility(View.GONE);
	}

	/**
	 * Setting the field to null makes startCountdown build a new timer the next time it is called.
	 */
	public final void cancelCountdown() {
		if (this.countdown != null) {
			this.countdown.cancel();
			this.countdown = null;
		}
	}

	/**
	 * Example: with progressInterval 10, the worker raises progressValue from 1 to 1001 about
	 * every 10 ms. At 1001, if progressActive is still true and the interval is nonzero, it fails
	 * with -1006; in every case it then stops itself.
	 */
	public final void startProgressThread() {
		this.progressActive = true;
		this.progressValue = 0;
		this.progressInterval = getDetectDuration();
		progressBar.setProgress(0);
		// 设置最大进度值
		progressBar.setMaxProgress(1000);
		progressThread = new Thread() {
			@Override
			public void run() {
				// The identity check lets stopProgressThread, or a newer worker, end this loop
				// without interrupting it. The current sleep still finishes first.
				while (progressRunning && GarraDorActivity.this.progressThread == this) {
					if (progressValue > 1000) {
						continue;
					} else {
						progressValue++;
					}
					if (GarraDorActivity.this.progressBar != null) {
						progressBar.setProgress(progressValue);
					}
					if (GarraDorActivity.this.progressThread != null) {
						try {
							Thread.sleep(progressInterval);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					if (GarraDorActivity.this.progressValue == 1001) {
						if (!(GarraDorActivity.this.progressInterval == 0 || !GarraDorActivity.this.progressActive)) {
							GarraDorActivity.this.resultCode = "-1006";
							Logger.log(GarraDorActivity.this.tag, "showProgressbar(), mRezion = " + GarraDorActivity.this.resultCode);
							GarraDorActivity.this.failOnUiThread();
							GarraDorActivity.this.backPressed = true;
						}
						GarraDorActivity.this.stopProgressThread();
						return;
					}
				}
			}
		};
		progressRunning = true;
		progressThread.start();
	}

	/**
	 * Only the flag and the reference are cleared; the thread ends on its own at its next loop
	 * check.
	 */
	public final void stopProgressThread() {
		if (progressThread != null) {
			this.progressRunning = false;
			progressThread = null;
		}
	}

	/**
	 * Switches from the guider to the face frame and starts the first action 100 ms later on the
	 * main thread.
	 */
	public final void showFaceRect() {
		detecting = true;

		faceRectImage.setVisibility(View.VISIBLE);
		guiderImage.setVisibility(View.GONE);

		handler.postDelayed(new Runnable() {
			public void run() {
				GarraDorActivity.this.resetState();
			}
		}, 100);
	}

	/**
	 * Restarts the success count and shows the first action's animation and prompt.
	 */
	public final void resetState() {
		this.successCount = 0;
		actionIndex = 0;
		started = true;
		showActionAnim(actionIndex);
		showAction(actionIndex);
	}

	/**
	 * Reuses the existing timer when there is one; restart cancels any running schedule before
	 * scheduling again.
	 */
	public final void startCountdown() {
		CountdownTimer countdownTimer = this.countdown;
		if (countdownTimer == null) {
			countdownTimer = new CountdownTimer(TIMEOUT_DURATION, 1000);
			this.countdown = countdownTimer;
		}
		countdownTimer.restart();
	}

	/**
	 * Counts whole seconds down on a java.util.Timer thread, and reaching zero posts a -1001
	 * failure. Each start cancels and recreates both the Timer and the TimerTask, because a
	 * cancelled Timer cannot be scheduled again.
	 */
	public class CountdownTimer {
		public int remainingSeconds = 0;
		public int intervalMillis;
		public Timer timer = null;
		public TimerTask timerTask = null;

		public CountdownTimer(int durationMillis, int intervalMillis) {
			this.intervalMillis = intervalMillis;
			// Integer division happens before floor, so 60000 gives 60 and 1500 would give 1.
			this.remainingSeconds = (int) Math.floor(durationMillis / 1000);
		}

		public void restart() {
			start2();
		}

		public void start2() {
			cancel();
			if (timer == null) {
				timer = new Timer();
			}
			if (timerTask == null) {
				timerTask = new TimerTask() {
					@Override
					public void run() {
						if (remainingSeconds > 0) {
							// With a 1000 ms interval each tick removes 1. An interval under 1000
							// ms would remove 0 per tick.
							remainingSeconds -= (int) Math.floor(intervalMillis / 1000);

							Logger.log(tag, "倒计时---" + remainingSeconds);

							// The check is for exactly zero; counting down from 60 in steps of 1
							// reaches it on the 60th tick.
							if (remainingSeconds == 0) {
								resultCode = "-1001";
								failOnUiThread();
								backPressed = true;
								CountdownTimer.this.cancel();
							}
						} else {
							CountdownTimer.this.cancel();
						}
					}
				};
			}

			if (timer != null && timerTask != null) {
				timer.schedule(timerTask, intervalMillis, intervalMillis);
			}
		}

		public void cancel() {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			if (timerTask != null) {
				timerTask.cancel();
				timerTask = null;
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Logger.log(tag, "surfaceCreated");

		// A negative camera id means opening failed. The caller then gets -1014 with result code
		// -1, and the activity finishes.
		int onOnlyFaceFlag = CameraUtils.openCamera(GarraDorActivity.this, false);
		if (onOnlyFaceFlag < 0) {

			backPressed = true;

			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putBoolean("check_pass", false);
			bundle.putString("mRezion", "-1014");
			intent.putExtra("result", bundle);

			setResult(-1, intent);
			finish();
		} else {
			// The orientation offset is stored before the preview starts, so frames already have
			// it for the mirror call.
			dataRotation = CameraUtils.getCameraOrientationOffset(GarraDorActivity.this, onOnlyFaceFlag);
			CameraUtils.startPreview(GarraDorActivity.this, holder);
			Log.i(tag, "dataRotation = " + dataRotation + ", cameraId = " + onOnlyFaceFlag);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format,
			int width, int height) {
		Logger.log(tag, "surfaceChanged: width = " + width + " height = " + height);

		// Both checker states go back to 0 on every surface change.
		FaceStateChecker.setState(0);
		FaceStateChecker.setActionState(0);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Logger.log(tag, "surfaceDestroyed");
		// Detaches this activity and closes the camera, so no preview frames arrive after the
		// surface is gone.
		holder.setKeepScreenOn(false);
		holder.removeCallback(GarraDorActivity.this);
		CameraUtils.closeCamera();
	}

	public final void initViews() {
		// initPreviewRect must run first, because it is where previewSurface is looked up before
		// its holder is taken.
		initNotchScreen();
		initPreviewRect();

		this.holder = this.previewSurface.getHolder();
		this.holder.setKeepScreenOn(true);
		this.holder.addCallback(this);

		tipLayout = findViewById(AppUtils.getResId(this, "id", "htjc_rl_tip"));

		tipText = findViewById(AppUtils.getResId(this, "id", "htjc_tv_tip"));

		guiderImage = findViewById(AppUtils.getResId(this, "id", "htjc_iv_guider"));
		// The guider image has to carry an AnimationDrawable. It starts stopped and runs only
		// after the 30-report no-face replay.
		guiderDrawable = (AnimationDrawable) guiderImage.getDrawable();
		guiderDrawable.stop();

		succeedImage = findViewById(AppUtils.getResId(this, "id", "htjc_iv_succeed"));
		faceRectImage = findViewById(AppUtils.getResId(this, "id", "htjc_iv_facerect"));
		progressBar = findViewById(AppUtils.getResId(this,"id","htjc_progress_bar"));
		ImageView returnButton = findViewById(AppUtils.getResId(this, "id", "htjc_iv_return"));
		// Setting backPressed before finishing keeps onPause from setting -2. No result is set
		// here, so the caller receives the default cancelled result.
		returnButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!backPressed) {
					backPressed = true;
					finish();
				}
			}
		});

		TextView licenseText = findViewById(AppUtils.getResId(this, "id", "htjc_tv_license"));
		if (licenseText != null) {
			// The license label shows only when DravelinAuth reports a test license.
			licenseText.setVisibility(DravelinAuth.isLicenseTest() ? View.VISIBLE : View.INVISIBLE);
		}

		remindText = findViewById(AppUtils.getResId(this, "id", "htjc_tv_remind"));

		actionImage = findViewById(AppUtils.getResId(this, "id", "htjc_action_anim"));
	}

    public final void initPreviewRect() {
        // 如果预览区域未初始化，则进行初始化
        if (previewRect == null) {
            int screenWidth = ScreenUtils.getScreenWidth(this);
            // Preview height keeps the 640 by 480 ratio against the screen width. Example: a width
            // of 1080 gives a height of 1440, and under a 200-pixel bar the rectangle is (0, 200,
            // 1080, 1640).
            int previewHeight = screenWidth * 640 / 480;

            // 获取htjc_bar_content的高度
            int barHeight = findViewById(R.id.htjc_bar_content).getLayoutParams().height;

            // 设置预览区域
            previewRect = new Rect(0, barHeight, screenWidth, previewHeight + barHeight);
        }

        // 如果人脸限制区域未初始化，则进行初始化
        if (faceLimitRect == null) {
            // The face box is a square 4/5 of the screen width wide, inset by a tenth of the width
            // and a tenth of the height below the preview top. Example: a 1080x2340 screen with
            // preview top 200 gives (108, 434, 972, 1298).
            int left = ScreenUtils.getScreenWidth(this) / 10;
            int top = (ScreenUtils.getScreenHeight(this) / 10) + previewRect.top;
            int right = left + (ScreenUtils.getScreenWidth(this) / 5  * 4);
            int bottom = top + (ScreenUtils.getScreenWidth(this) / 5 * 4);

            faceLimitRect = new Rect(left, top, right, bottom);
        }

        // 初始化预览SurfaceView，并设置其布局参数
        previewSurface = findViewById(AppUtils.getResId(this, "id", "htjc_sfv_preview"));
        // The cast requires the preview surface's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) previewSurface.getLayoutParams();
        layoutParams.leftMargin = previewRect.left;
        layoutParams.topMargin = previewRect.top;
        layoutParams.width = previewRect.width();
        layoutParams.height = previewRect.height();
        previewSurface.setLayoutParams(layoutParams);
    }


	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		frameCount++;
		// Frames are dropped after a pause or error and while frameCount is below 10.
		if (paused || stopped || frameCount < 10) {
			return;
		}
		// The buffer is handed over as 640x480 with dataRotation before any detection reads it,
		// when the mirror library is loaded.
		if (UvcInputAPI.enabled) {
			UvcInputAPI.UVCYuvSPMirror(640, 480, data, dataRotation, 1);
		}
		try {
			byte[] yuvData = data;
			// In the action phase, frames go to processFrame only until every action has passed.
			// The state counter advances on each frame, and for action 0 every odd count is also
			// face-detected and queued; example: counts 1 and 3 detect, while 2 and 4 skip.
			if (this.detecting) {
				int currentState;
				if (!actionsDone && started) {
					currentState = GarraDorManager.getCurrentState() + 1;
					GarraDorManager.processFrame(data, null);

					if (this.currentAction == 0 && currentState % 2 == 1) {
						FaceDetect.FacePoint faceResult = GarraDorManager.detectFace(previewRect, faceLimitRect, yuvData, false);
						if (faceResult != null) {
							FaceFrame faceFrame = new FaceFrame(faceResult);
							frameQueue.put(faceFrame, data);
						}
					}

					GarraDorManager.setCurrentState(currentState);
				}
			} else {
				// During guidance every frame is face-detected with the last argument true, and a
				// found face is queued only while faceCheckEnabled is true.
				FaceDetect.FacePoint detectedFace = GarraDorManager.detectFace(previewRect, faceLimitRect, yuvData, true);
				if (detectedFace != null && this.faceCheckEnabled) {
					frameQueue.put(new FaceFrame(detectedFace), yuvData);
				}
			}
		} catch (Exception e) {
			// Any exception shows its message in a toast, and stopped then makes onPreviewFrame
			// drop every later frame of this session.
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
			stopped = true;
		}
	}
}
