/*
 * Starts face verification. onCreate takes the launch options from a Parcelable extra or builds
 * them from separate extras, then shows the verifier name. The start button checks the camera
 * permission: if it is granted, it opens the callback activity with request 36; if not, it asks
 * for the permission, and a grant launches verification through FaceVerifyLauncher. A returned
 * is_check_pass of true is passed back as RESULT_OK and the page closes. The other overrides wrap
 * their super calls with instrumentation hooks.
 */
package com.hihonor.personfaceverify.activity

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.ixdario.fido.asmapi.FaceVerifyLauncher
import com.ixdario.fido.asmapi.PfvsLogger
import com.hihonor.personfaceverify.R
import com.hihonor.personfaceverify.databinding.ActivityPersonFaceVerifyStartBinding
import com.hihonor.personfaceverify.model.PersonVerifyLaunchOptions
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * 人脸核身SDK的启动页面
 */
@NBSInstrumented
class PersonFaceVerifyStartActivity : BaseActivity() {
    /**
     * Inflated in onCreate before setupToolbar runs, since setupToolbar reads the toolbar from it;
     * any earlier access throws.
     */
    private lateinit var binding: ActivityPersonFaceVerifyStartBinding
    private val logTag = "PersonFaceVerifyStart"
    /**
     * Assigned in onCreate, either from the intent or from the fallback builders; later code reads
     * it through let or null-safe calls.
     */
    private var launchOptions: PersonVerifyLaunchOptions? = null
    /**
     * Request code for the camera permission dialog, checked in onRequestPermissionsResult; the
     * activity launches use 36 instead.
     */
    private val cameraRequestCode = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)

        binding = ActivityPersonFaceVerifyStartBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setupToolbar()
        // 获取初始化参数
        launchOptions =
            intent.getParcelableExtra("options")
        // A missing Parcelable means the launch came with separate extras; the two log lines
        // record which launch path was taken.
        if (launchOptions == null) {
            PfvsLogger.logDefault("kit化启动")
            val name =
                intent.getStringExtra("VerifyName")
            // Without VerifyName, every other extra is ignored and create(true, true) supplies the
            // options.
            launchOptions = if (name == null) {
                PersonVerifyLaunchOptions.create(true, true)
            } else {
                PersonVerifyLaunchOptions.Builder()
                    .setVerifierName(name)
                    .setMMS(true)
                    .setFullProcess(true)
                    .setVerifyStepNum(
                        intent.getStringExtra("ActionCount")
                            ?.toInt() ?: 5
                    )
                    .setSingleActionDurationSeconds(
                        intent.getStringExtra("ActionTime")?.toLong()
                            ?: 5
                    )
                    .setWaterable(intent.getBooleanExtra("OpenSound", false))
                    .build()
            }
        } else {
            PfvsLogger.logDefault("sdk化启动")
        }
        PfvsLogger.log(logTag, "onCreate: 验证参数$launchOptions")
        binding.verifyTipTitle.text = getString(R.string.string_human_verify_tips, launchOptions?.verifierName)
        binding.startVerifyButton.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            // 检查相机权限
            checkCameraPermissionAndStart()
            NBSActionInstrumentation.onClickEventExit()
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Reads binding, so it must run after inflation. The icon is auto-mirrored so it flips in
     * right-to-left layouts, and the navigation button closes the page without setting a result.
     */
    fun setupToolbar() {
        setActionBar(binding.toolbar)
        binding.toolbar.navigationIcon?.isAutoMirrored = true
        binding.toolbar.setNavigationOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    /**
     * After a permission request, the follow-up happens in onRequestPermissionsResult; nothing
     * happens when launchOptions is null.
     */
    fun checkCameraPermissionAndStart() {
        val permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        PfvsLogger.logDefault("check permission:$permission")
        if (permission == PackageManager.PERMISSION_GRANTED) {
            launchOptions?.let { options ->
                val intent = Intent()
                // isMMS selects the callback activity by an explicit package and class name;
                // otherwise the local class is used.
                if (options.isMMS()) {
                    intent.setComponent(
                        ComponentName(
                            "com.hihonor.mms.personfaceverifyservice",
                            "com.hihonor.personfaceverify.activity.PersonFaceVerifyCallBackActivity"
                        )
                    )
                } else {
                    intent.setComponent(
                        ComponentName(
                            this,
                            PersonFaceVerifyCallBackActivity::class.java
                        )
                    )
                }
                PfvsLogger.log(logTag, "启动Callback参数：$launchOptions")
                intent.putExtra("options", launchOptions)
                startActivityForResult(intent, 36)
            }
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                cameraRequestCode
            )
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String?>,
        grantResults: IntArray
    ) {

        if (requestCode == cameraRequestCode) {
            // grantResults is empty when the request is interrupted, and that case is treated like
            // a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, start the check
                launchOptions?.let {
                    // Uses the same request code 36 and passes the isMMS flag, so its result also
                    // reaches onActivityResult.
                    FaceVerifyLauncher.getInstance().launchFaceVerify(
                        36, this,
                        launchOptions!!, launchOptions!!.isMMS()
                    )
                }
            } else {
                // Permission denied, show a toast
                Toast.makeText(this, "Camera permission denied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PfvsLogger.log(
            logTag, "PersonFaceVerifyStartActivity  onActivityResult: $resultCode $requestCode $data"
        )
        // A null data intent is ignored, and is_check_pass defaults to false. Only a passing
        // result is forwarded with its extras before finishing, so a failed check leaves this page
        // open.
        data?.let {
            val isCheckPass = it.getBooleanExtra("is_check_pass", false)
            PfvsLogger.logDefault("onActivityResult: is_check_pass$isCheckPass")
            PfvsLogger.logDefault("onActivityResult: reason:${it.getStringExtra("reason")}")
            if(isCheckPass) {
                setResult(RESULT_OK, data)
                finish()
            }
        }
    }

    /**
     * Each lifecycle override brackets its super call with begin and end hooks; onStop has a
     * single hook before super.
     */
    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
