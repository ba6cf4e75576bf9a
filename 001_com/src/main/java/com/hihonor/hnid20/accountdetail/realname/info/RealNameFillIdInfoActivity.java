/*
 * Form where the user enters a real name and an 18-character ID number before face verification
 * starts. initView inflates the layout and attaches text watchers to both fields. The watchers
 * trim the input, set or clear the error tips and then recompute whether the confirm button is
 * enabled. Clicking confirm stores both fields and starts face verification with request code
 * 1000. onActivityResult reads the returned bundle, compresses the photo to a Base64 JPEG when
 * liveness passed, and shows a toast when a failure reason is present. The lifecycle overrides
 * only wrap the superclass calls in instrumentation hooks.
 */
package com.hihonor.hnid20.accountdetail.realname.info;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.IdCardUtil;
import com.ixdario.fido.asmapi.RealNameHelper2;
import com.hihonor.secure.android.common.util.SafeBase64;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.ByteArrayOutputStream;

@NBSInstrumented
public class RealNameFillIdInfoActivity extends Base20Activity {
    public static final String TAG = "RealNameFillIdInfoActivity";
    public HwButton confirmButton;
    public HwErrorTipTextLayout idNumberErrorTip;
    public HwEditText idNumberEditText;
    /**
     * The ID and name fields are copied from the edit texts only when confirm is clicked, not
     * while typing.
     */
    public String idNumber;
    /**
     * Starts at 1, but readPageFromIntent replaces it with the "page" extra, or 0 when that extra
     * is absent.
     */
    public int page = 1;
    public HwErrorTipTextLayout realNameErrorTip;
    public HwEditText realNameEditText;
    public String realName;
    public HwScrollView scrollView;

    /**
     * Returns the Base64 text of data with flag 0; the encoding that is returned runs outside the
     * try block, so its failures are not caught here.
     */
    public static String encodeToBase64(byte[] data) {
        try {
            // Only the size is logged; the encoded image itself stays out of the log
            Log.i(TAG, " data:image/png;base64 length = " + SafeBase64.encodeToString(data, 0).length());
        } catch (Exception e) {
            // a failed log line does not stop the encoding
        }
        return SafeBase64.encodeToString(data, 0);
    }

    /**
     * Scales each axis on its own, so the output is about targetWidth by targetHeight; for
     * example, 400x300 with targets 200 and 150 gives factors 0.5 and 0.5. Filtering is on for a
     * smoother result.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, double targetWidth, double targetHeight) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(((float) targetWidth) / width, ((float) targetHeight) / height);
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Decodes the bytes and measures them as a quality-100 JPEG. Above 6 KB, both sides are
     * divided by the square root of the size ratio, so the pixel count drops by that ratio: 24 KB
     * gives ratio 4, and 800x600 becomes 400x300. The result is recompressed and Base64-encoded,
     * and any exception, such as undecodable bytes, gives an empty string.
     */
    public final String compressAndEncodeImage(byte[] data) {
        try {
            Bitmap bitmapDecodeByteArray = NBSBitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmapDecodeByteArray.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            // Integer division truncates to whole KB before widening, so 6.9 KB counts as 6 and is
            // not scaled.
            double length = byteArrayOutputStream.toByteArray().length / 1024;
            if (length > 6.0d) {
                double ratio = length / 6.0d;
                bitmapDecodeByteArray = scaleBitmap(bitmapDecodeByteArray, bitmapDecodeByteArray.getWidth() / Math.sqrt(ratio), bitmapDecodeByteArray.getHeight() / Math.sqrt(ratio));
            }
            ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
            bitmapDecodeByteArray.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream2);
            return encodeToBase64(byteArrayOutputStream2.toByteArray());
        } catch (Exception e) {
            LogX.e(TAG, "decodeByteArray error: " + e.getMessage(), true);
            return "";
        }
    }

    public final void initView() {
        setContentView(R.layout.hnid_layout_real_name_fill_id_info);
        setTitle(R.string.hnid_realname_fill_information);
        this.confirmButton = (HwButton) findViewById(R.id.confirm_btn);
        this.realNameEditText = (HwEditText) findViewById(R.id.real_name_edit_text);
        this.idNumberEditText = (HwEditText) findViewById(R.id.id_edit_text);
        // The button starts disabled; only updateConfirmButtonState, run from the watchers, can
        // enable it.
        this.confirmButton.setEnabled(false);
        this.realNameErrorTip = (HwErrorTipTextLayout) findViewById(R.id.real_name_error_tip);
        this.idNumberErrorTip = (HwErrorTipTextLayout) findViewById(R.id.card_number_error_tip);
        this.scrollView = (HwScrollView) findViewById(R.id.scrollView);
        // All view fields are assigned before this call, because the watchers and the click
        // listener read them.
        setupListeners();
    }

    /**
     * Deletes everything past maxLength, writes the text back and puts the cursor at the end; for
     * example, a 19th character typed into the ID field is dropped.
     */
    public final void trimToMaxLength(HwEditText editText, Editable editable, int maxLength) {
        if (editable == null || editable.length() <= maxLength) {
            return;
        }
        editable.delete(maxLength, editable.length());
        editText.setText(editable);
        editText.setSelection(editable.length());
    }

    public final void setupListeners() {
        setupRealNameWatcher();
        setupIdNumberWatcher();
        this.confirmButton.setOnClickListener(this.confirmClickListener);
    }

    public final void readPageFromIntent(Intent intent) {
        // A missing "page" extra gives 0, which overwrites the field's initial 1.
        this.page = intent.getIntExtra("page", 0);
    }

    public final void setupIdNumberWatcher() {
        new TextEditStyleAdapter(this.idNumberEditText) {
            @Override
            public void afterTextChanged(Editable editable) {
                trimToMaxLength(RealNameFillIdInfoActivity.this.idNumberEditText, editable, 18);
                // The ID is only checked at exactly 18 characters; shorter input clears the tip so
                // partial entry is not flagged, and the length rule keeps the button off.
                if (editable == null || editable.length() != 18) {
                    DialogHelper2.setErrorText(null, RealNameFillIdInfoActivity.this.idNumberErrorTip);
                } else if (!IdCardUtil.isValidIdCard(editable.toString())) {
                    showIdNumberErrorAndScroll(RealNameFillIdInfoActivity.this.getString(R.string.hnid_string_identity_information_error));
                } else {
                    DialogHelper2.setErrorText(null, RealNameFillIdInfoActivity.this.idNumberErrorTip);
                }
                // Runs after the tip is updated, because the button state reads that tip's error.
                updateConfirmButtonState();
            }

            @Override
            public void onFocusChangeCheck(View view, boolean hasFocus) {
            }
        };
    }

    public final void setupRealNameWatcher() {
        new TextEditStyleAdapter(this.realNameEditText) {
            @Override
            public void afterTextChanged(Editable editable) {
                // Names are capped at 20 characters and their content is not checked, so every
                // edit clears the name error tip.
                trimToMaxLength(RealNameFillIdInfoActivity.this.realNameEditText, editable, 20);
                DialogHelper2.setErrorText(null, RealNameFillIdInfoActivity.this.realNameErrorTip);
                updateConfirmButtonState();
            }
        };
    }

    /**
     * Reads the field values at click time and starts face verification with request code 1000,
     * which onActivityResult matches.
     */
    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            LogX.i(RealNameFillIdInfoActivity.TAG, "mConfirmBtn onClick", true);
            realName = realNameEditText.getText().toString();
            idNumber = idNumberEditText.getText().toString();
            RealNameHelper2.startFaceVerify(RealNameFillIdInfoActivity.this, 1000);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or data-less results are ignored.
        if (requestCode == 1000 && resultCode == RESULT_OK && intent != null) {
            // All results come from the "result" bundle; if it is missing, handling ends with no
            // message.
            Bundle bundleExtra = intent.getBundleExtra("result");
            if (bundleExtra != null) {
                String move = bundleExtra.getString("mMove");
                String reason = bundleExtra.getString("mRezion");
                boolean livePassed = bundleExtra.getBoolean("check_pass");
                byte[] byteArray = bundleExtra.getByteArray("pic_result");
                // The photo is processed only when bytes are present and the liveness check
                // passed.
                if (byteArray != null && livePassed) {
                    compressAndEncodeImage(byteArray);
                }
                if (!TextUtils.isEmpty(move)) {
                    Log.i(TAG, " mMove = " + move);
                }
                if (!TextUtils.isEmpty(reason)) {
                    // Reasons -1012 to -1015 show the system-error text; any other non-empty
                    // reason shows the face-recognition failure text.
                    if (reason.equals("-1012") || reason.equals("-1013") || reason.equals("-1014") || reason.equals("-1015")) {
                        DialogHelper2.showToastWithTheme(this, getResources().getString(R.string.hnid_system_error), 0);
                    } else {
                        DialogHelper2.showToastWithTheme(this, getResources().getString(R.string.hnid_face_recognition_faile), 0);
                    }
                }
                Log.i(TAG, " isLivePassed= " + livePassed);
                if (byteArray != null) {
                    Log.i(TAG, " picbyte = " + byteArray.length);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        Intent intent = getIntent();
        // With no intent there is no page to read, so the screen closes; the end hook still runs
        // so the begin and end calls stay paired.
        if (intent == null) {
            LogX.i(TAG, "getIntent() is null", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // The status bar colour is set first, then page is read, and initView builds the views.
        setStatusBarColor2(R.color.CS_background);
        readPageFromIntent(intent);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, keyEvent);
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
        // Stop uses a single instrumentation call made before the superclass, unlike the begin and
        // end pairs of the other lifecycle methods.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Enabled only when both fields are non-empty, the name tip has no error, the ID is exactly 18
     * characters and the ID tip has no error; every other case disables it. For example, a valid
     * 18-character ID with an empty name leaves it off.
     */
    public final void updateConfirmButtonState() {
        if (!TextUtils.isEmpty(this.realNameEditText.getText().toString()) && !TextUtils.isEmpty(this.idNumberEditText.getText().toString())) {
            if (TextUtils.isEmpty(this.realNameErrorTip.getError()) && this.idNumberEditText.getText().toString().length() == 18 && TextUtils.isEmpty(this.idNumberErrorTip.getError())) {
                this.confirmButton.setEnabled(true);
                return;
            } else {
                this.confirmButton.setEnabled(false);
                return;
            }
        }
        this.confirmButton.setEnabled(false);
    }

    /**
     * Sets the error text at once, then after 300 ms scrolls 200 pixels down. The scroll view is
     * null-checked both when the task is posted and when it runs.
     */
    public final void showIdNumberErrorAndScroll(String error) {
        DialogHelper2.setErrorText(error, this.idNumberErrorTip);
        HwScrollView hwScrollView = this.scrollView;
        if (hwScrollView != null) {
            hwScrollView.postDelayed(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (RealNameFillIdInfoActivity.this.scrollView != null) {
                        RealNameFillIdInfoActivity.this.scrollView.smoothScrollBy(0, 200);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }, 300L);
        }
    }
}
