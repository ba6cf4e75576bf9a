/*
 * Launches the liveness-detection activity, either in the external service package or in this app
 * depending on the options' MMS flag. Its reply becomes either a result for this activity's caller
 * or a jump to the success or failure page. Options come from the launching intent, or are built
 * from loose extras when none are given, and are saved across recreation so the restart type
 * survives. Some failure reasons relaunch detection with a different restart type instead of
 * reporting failure. The isFullProcess flag, read from supplied options, decides between returning
 * a result and opening a result page.
 */
package com.hihonor.personfaceverify.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.FaceVerifyLauncher;
import com.ixdario.fido.asmapi.ParseUtils;
import com.ixdario.fido.asmapi.PfvsLogger;
import com.hihonor.personfaceverify.R;
import com.hihonor.personfaceverify.model.PersonVerifyLaunchOptions;
import com.hihonor.personfaceverify.model.PersonVerifyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 启动人脸活体检测并处理检测结果
 */
@NBSInstrumented
public class PersonFaceVerifyCallBackActivity extends BaseActivity {
    /**
     * Launch settings sent to detection; onActivityResult changes its restart type before each
     * automatic relaunch, so this object carries the retry state.
     */
    public PersonVerifyLaunchOptions options;
    /**
     * Copied from options only when the intent supplies them; it stays false when options are
     * built from loose extras in onCreate.
     */
    public boolean isFullProcess;


    /**
     * Reports each touch to gesture instrumentation before normal dispatch; the key and lifecycle
     * overrides below wrap their super calls in the same way.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_face_verify_main);
        // A supplied options object takes priority; the separate VerifyName, ActionTime,
        // ActionCount and OpenSound extras are only used when it is absent.
        options = getIntent().getParcelableExtra("options");
        String actionName = getIntent().getStringExtra("VerifyName");
        String actionTime = getIntent().getStringExtra("ActionTime");
        String actionCount = getIntent().getStringExtra("ActionCount");
        boolean soundprompt = getIntent().getBooleanExtra("OpenSound", false);


        PfvsLogger.logDefault("999  " + "回调页面传递参数 VerifyName = " + actionName + "options:" + options);
        if (options == null) {
            PfvsLogger.logDefault("kit化启动");
            if (actionName == null && actionTime == null && actionCount == null) {
                options = PersonVerifyLaunchOptions.create(true, false);
            } else {
                // If any one of the three string extras is present, missing ones fall back to an
                // empty name, 5 steps and 60 seconds per action, so ActionCount "3" alone gives 3
                // steps of 60 seconds; MMS is forced on, full process off, and OpenSound becomes
                // the waterable flag.
                options = new PersonVerifyLaunchOptions.Builder().setVerifierName(actionName == null ? "" : actionName)
                        .setVerifyStepNum(Integer.parseInt(actionCount == null ? "5" : actionCount))
                        .setSingleActionDurationSeconds(Long.parseLong(actionTime == null ? "60" : actionTime))
                        .setMMS(true)
                        .setFullProcess(false)
                        .setWaterable(soundprompt)
                        .build();
            }
        } else {
            if (options.isMMS()) {
                PfvsLogger.logDefault("kit化启动");
            } else {
                PfvsLogger.logDefault("sdk化启动");
            }
            isFullProcess = options.isFullProcess();
        }
        // Detection starts only on first creation; after recreation the earlier detection
        // activity's result is delivered to the new instance, so starting again would run a second
        // detection.
        if (savedInstanceState == null) {
            startFaceVerify(36, true);
        } else {
            PersonVerifyLaunchOptions savedOptions = savedInstanceState.getParcelable("options");
            if (savedOptions != null) {
                // Saved options replace the intent's because they hold any restart type set by
                // retries before recreation; isFullProcess is still taken from the intent.
                options = savedOptions;
            }
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the possibly changed options so the restart-type retry state survives
        // recreation.
        outState.putParcelable("options", options);
    }

    public boolean retryFlag = false;

    /**
     * Builds the launch intent from the current options, so each relaunch picks up the restart
     * type just set in onActivityResult.
     */
    public final void startFaceVerify(int requestCode, boolean retryFlag) {
        try {
            Intent intent = new Intent();
            // MMS mode names the target by explicit package and class in the external service
            // package; otherwise the in-app class is used.
            if (options.isMMS()) {
                intent.setComponent(new ComponentName("com.hihonor.mms.personfaceverifyservice", "com.hihonor.personfaceverify.activity.PersonFaceVerifyActivity"));
            } else {
                intent.setComponent(new ComponentName(this, PersonFaceVerifyActivity.class));
            }
            // Detection parameters go in a nested bundle under comprehensive_set, with step count
            // and per-action time sent as strings, so 5 steps and 60 seconds become "5" and "60".
            Bundle bundleData = new Bundle();
            bundleData.putBoolean("isRandomable", true);
            bundleData.putString("actions", "01279");
            bundleData.putString("selectActionsNum", "" + options.getVerifyStepNum());
            bundleData.putString("singleActionDectTime", "" + options.getSingleActionDurationSeconds());
            bundleData.putBoolean("isWaterable", options.isWaterable());
            // openSound mirrors isWaterable, so in the extras-built path both carry the OpenSound
            // extra.
            bundleData.putBoolean("openSound", options.isWaterable());
            intent.putExtra("comprehensive_set", bundleData);
            // The restart type travels both as its own extra and inside the options object sent
            // next.
            intent.putExtra("restartType", options.getReStartType());
            intent.putExtra("options", options);
            intent.putExtra("isMMS", options.isMMS());
            PfvsLogger.logDefault("PersonFaceVerifyActivity 启动参数：" + options.toString());
            PfvsLogger.logDefault("PersonFaceVerifyCallBackActivity startActivityForResult:requestCode:" + requestCode);
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            PfvsLogger.logDefault("Exception:" + e);
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        PfvsLogger.logDefault("PersonFaceVerifyCallBackActivity finish:");
        // Called after super.finish to suppress the exit animation, so relaunches and page
        // switches happen without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PfvsLogger.logDefault("PersonFaceVerifyCallBackActivity onDestroy:");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PfvsLogger.logDefault("PersonFaceVerifyCallBackActivity onActivityResult requestCode" + requestCode +
                " resultCode" + resultCode + "data：" + data);
        // Only a RESULT_OK reply carrying data is parsed here; resultCode -2, logged as try again,
        // relaunches, and every other code, or OK without data, is reported as cancelled.
        if (resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getBundleExtra("result");
            if (bundle != null) {
                Intent intent = new Intent();
                boolean isLivePass = bundle.getBoolean("check_pass");
                PfvsLogger.log("PersonFaceVerifyCallBack", " isLivePassed= " + isLivePass + "isFullProcess:" + isFullProcess);
                if (isLivePass) {
                    PersonVerifyResult verifyResult = new PersonVerifyResult(0, "验证成功");
                    byte[] pic_result = bundle.getByteArray("pic_result");
                    verifyResult.setImage(pic_result);
                    FaceVerifyLauncher.getInstance().getCallback();
                    // In full-process mode success opens the success page with a
                    // PersonVerifyResult; otherwise the caller gets is_check_pass, the raw image
                    // bytes and type 1 under detection's result code.
                    if (isFullProcess) {
                        //全流程回调成功
                        if (options.isMMS()) {
                            intent.setComponent(new ComponentName("com.hihonor.mms.personfaceverifyservice", "com.hihonor.personfaceverify.activity.VerifySuccessActivity"));
                        } else {
                            intent.setComponent(new ComponentName(this, VerifySuccessActivity.class));
                        }
                        intent.putExtra("result", verifyResult);
                        intent.putExtra("is_check_pass", true);
                        startActivity(intent);
                        finish();
                    } else {
                        intent.putExtra("is_check_pass", true);
                        intent.putExtra("pic_result", pic_result);
                        intent.putExtra("type", 1);
                        setResult(resultCode, intent);
                        finish();
                    }
                } else {
                    // is_check_pass false is set first so it reaches either the caller or the
                    // failure page, whichever path follows.
                    intent.putExtra("is_check_pass", false);
                    PersonVerifyResult failResult = new PersonVerifyResult(-1, "验证失败");
                    String mMove = bundle.getString("mMove");
                    if (ParseUtils.isNotEmpty(mMove)) {
                        PfvsLogger.logDefault(" mMove = " + mMove);
                    }
                    failResult.setMessage("验证动作失败");
                    // A missing or empty reason skips the switch, leaving the action-failed
                    // message and no reason extra.
                    String mRezion = bundle.getString("mRezion");
                    if (ParseUtils.isNotEmpty(mRezion)) {
                        PfvsLogger.logDefault(" mRezion = " + mRezion);
                        // 部分失败原因会换一种重启类型再检测一次
                        switch (Integer.parseInt(mRezion)) {
                            // Timeout, action conflict and face loss each retry with their own
                            // restart type (2, 0 and 1), unless the current type already equals
                            // that target; type -1 with a timeout becomes 2 and relaunches, and a
                            // second timeout while still 2 is reported. The return skips the
                            // result handling below.
                            case -1006:
                                //动作检测超时
                                PfvsLogger.logDefault(" mRezion = " + mRezion + "动作检测超时");
                                failResult.setMessage("动作检测超时");
                                if (options.getReStartType() == -1 || options.getReStartType() == 0 || options.getReStartType() == 1) {
                                    options.setReStartType(2);
                                    startFaceVerify(requestCode, retryFlag);
                                    return;
                                } else {
                                    intent.putExtra("reason", "动作检测超时");
                                }
                                break;
                            case -1010:
                            case -1009:
                            case -1005:
                                //动作互斥
                                failResult.setMessage("动作互斥错误");
                                PfvsLogger.logDefault("动作错误 当前类型：options.getReStartType():" + options.getReStartType() + "动作互斥错误isFullProcess:" + isFullProcess);
                                if (options.getReStartType() == -1 || options.getReStartType() == 1 || options.getReStartType() == 2) {
                                    options.setReStartType(0);
                                    startFaceVerify(requestCode, retryFlag);
                                    return;
                                } else {
                                    intent.putExtra("reason", "动作互斥错误");
                                }
                                break;
                            // No face seen at all never retries; in full-process mode, 14 and
                            // -1001 return a result instead of opening the failure page, while 1
                            // opens it.
                            case 1:
                            case 14:
                            case -1001:
                                //未检测到人脸
                                failResult.setMessage("未检测到人脸");
                                PfvsLogger.logDefault("从开始到结束未检测到人脸:" + isFullProcess);
                                intent.putExtra("reason", "未检测到人脸");
                                break;
                            case -1003:
                            case -1002:
                                //验证过程人脸丢失
                                failResult.setMessage("验证过程人脸丢失");
                                PfvsLogger.logDefault("重新启动无人脸页面：" + options.getReStartType() + "  isFullProcess:" + isFullProcess);
                                if (options.getReStartType() == -1 || options.getReStartType() == 0 || options.getReStartType() == 2) {
                                    options.setReStartType(1);
                                    startFaceVerify(requestCode, retryFlag);
                                    return;
                                } else {
                                    intent.putExtra("reason", "验证过程人脸丢失");
                                }
                                break;
                            // These known codes only attach a fixed message and reason, with no
                            // retry.
                            case -1015:
                                PfvsLogger.logDefault(" mRezion = " + mRezion + "SD OPEN_ERROR");
                                failResult.setMessage("SD OPEN_ERROR");
                                intent.putExtra("reason", "SD OPEN_ERROR");
                                break;
                            case -1014:
                                PfvsLogger.logDefault(" mRezion = " + mRezion + "相机打开失败");
                                failResult.setMessage("相机打开失败");
                                intent.putExtra("reason", "相机打开失败");
                                break;
                            case -1013:
                                PfvsLogger.logDefault(" mRezion = " + mRezion + "活体检测SDK 授权过期");
                                failResult.setMessage("活体检测SDK 授权过期");
                                intent.putExtra("reason", "活体检测SDK 授权过期");
                                break;
                            case -1012:
                                PfvsLogger.logDefault(" mRezion = " + mRezion + "活体检测SDK 初始化错误。");
                                failResult.setMessage("活体检测SDK 初始化错误。");
                                intent.putExtra("reason", "活体检测SDK 初始化错误。");
                                break;
                            case -1011:
                                PfvsLogger.logDefault(" mRezion = " + mRezion + "非常规操作");
                                failResult.setMessage("非常规操作");
                                intent.putExtra("reason", "非常规操作");
                                break;
                            case -1000:
                                //中断或取消检测
                                PfvsLogger.logDefault(" mRezion = " + mRezion + "中断或取消检测");
                                failResult.setMessage("中断或取消检测");
                                intent.putExtra("reason", "中断或取消检测");
                                break;
                            // Any code not listed changes only the message and adds no reason
                            // extra.
                            default:
                                //失败
                                failResult.setMessage("验证失败");
                                break;
                        }
                    }
                    FaceVerifyLauncher.getInstance().getCallback();
                    // Full-process failures carry the failure result and options, so the failure
                    // page can relaunch detection with the same options.
                    if (isFullProcess) {
                        intent.putExtra("result", failResult);
                        intent.putExtra("options", options);
                        intent.putExtra("isMMS", options.isMMS());
                        // Reasons 14 and -1001 skip the failure page and return type 1 to the
                        // caller under the original result code; every other reason, including
                        // none, opens the failure page.
                        if (ParseUtils.isNotEmpty(mRezion) && (Integer.parseInt(mRezion) == 14
                                ||Integer.parseInt(mRezion) == -1001)){
                            intent.putExtra("type", 1);
                            setResult(resultCode, intent);
                        }  else {
                            PfvsLogger.logDefault("进入验证失败页面");
                            //跳转失败页面
                            if (options.isMMS()) {
                                intent.setComponent(new ComponentName("com.hihonor.mms.personfaceverifyservice", "com.hihonor.personfaceverify.activity.VerifyFailedActivity"));
                            } else {
                                intent.setComponent(new ComponentName(this, VerifyFailedActivity.class));
                            }
                            startActivity(intent);
                        }
                        // When the failure page was opened no result is set here, so this
                        // activity's caller receives RESULT_CANCELED.
                        finish();
                    } else {
                        intent.putExtra("type", 1);
                        setResult(resultCode, intent);
                        finish();
                    }
                }
            } else {
                // Reached when RESULT_OK data lacks the result bundle; the caller then gets
                // RESULT_OK but with is_check_pass false and the cancel reason.
                PfvsLogger.logDefault("PersonFaceVerifyCallBackActivity requestCode" + requestCode + " resultCode" + resultCode + "data==null");
                Intent intent = new Intent();
                intent.putExtra("reason", "取消验证");
                intent.putExtra("is_check_pass", false);
                intent.putExtra("type", 1);
                setResult(resultCode, intent);
                finish();
            }
        } else if (resultCode == -2) {
            // The try-again reply resets the restart type to -1, so the next failure of any
            // retryable kind can relaunch once more.
            PfvsLogger.logDefault("再试一次");
            overridePendingTransition(0, 0);
            options.setReStartType(-1);
            startFaceVerify(requestCode, retryFlag);
        } else {
            // Any other code, including RESULT_CANCELED, is passed through with the cancel reason,
            // is_check_pass false and type 1.
            PfvsLogger.logDefault("取消验证");
            Intent intent = new Intent();
            intent.putExtra("reason", "取消验证");
            intent.putExtra("is_check_pass", false);
            intent.putExtra("type", 1);
            setResult(resultCode, intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * super still reaches BaseActivity.onResume, so the system bar theme is reapplied between the
     * instrumentation markers.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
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
        // The stop is recorded before the framework's onStop runs, rather than as a begin and end
        // pair like the other callbacks.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
