/*
 * Lets the user send app logs plus picked images or videos in one upload. After permission request
 * 0 is granted, the system picker is opened, and onActivityResult keeps only items up to 100 MB
 * and passes them to FileListAdapter. Submitting needs the consent checkbox checked and Wi-Fi, or
 * a confirmed network dialog; upload then locks the form, gathers the files and starts
 * LogUploadTask, whose result reaches viewUpdate. The uploadFlag state ties back navigation to an
 * upload in flight: leaving mid-upload opens a confirm dialog, and a result arriving meanwhile is
 * parked in uploadRes and replayed by the dialog's listener.
 */
package com.hihonor.android.support.ui;

import android.app.DialogFragment;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hihonor.android.support.R;
import com.hihonor.android.support.SupportSDK;
import com.hihonor.android.support.adapter.FileListAdapter;
import com.hihonor.android.support.logservice.utils.AppLogUtils;
import com.hihonor.android.support.task.feedback.log.LogUploadTask;
import com.hihonor.android.support.ui.fragment.SupportDialogFragment;
import com.hihonor.android.support.utils.NoDoubleClickListener;
import com.hihonor.android.support.utils.common.StringUtils;
import com.hihonor.android.support.utils.device.NetworkUtil;
import com.hihonor.android.support.utils.device.ScreenUtil;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@NBSInstrumented
public class LogUploadActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the multi-select picker started in onRequestPermissionsResult and matched
     * in onActivityResult.
     */
    private static final int REQUEST_ALBUMS = 1;

    /**
     * Handled in onActivityResult only by logging the result code and the returned URI.
     */
    private static final int REQUEST_EXTERNAL_STORAGE_READ = 2;

    private static final String TAG = "LogUploadActivity";

    /**
     * 上传状态_等待
     */
    private static final int UPLOAD_STATE_WAITING = 0;

    /**
     * 上传状态_上传中
     */
    private static final int UPLOAD_STATE_UPLOADING = 1;

    /**
     * 上传状态_完成
     */
    private static final int UPLOAD_STATE_FINISH = 2;

    /**
     * 上传状态_意图中断
     */
    private static final int UPLOAD_STATE_INTEND_CANCEL = 3;

    /**
     * 上传状态_已中止
     */
    private static final int UPLOAD_STATE_CANCELED = 4;

    public NBSTraceUnit _nbs_trace;

    private FileListAdapter adapter;

    private HwCheckBox checkBox;

    private RecyclerView imgListRv;

    private ImageView mHistImageView;

    private TextView mPicTipsTv;

    private View progress;

    private HwButton submitBtn;

    private TextView titleUpLog;

    /**
     * 上传
     */
    private LogUploadTask uploadTask;

    /**
     * Last result passed to viewUpdate, kept so UploadInterruptDialogButtonListener can replay it
     * when the result arrived while the interrupt dialog was open.
     */
    private List uploadRes;

    /**
     * Moves WAITING to UPLOADING in upload, UPLOADING to INTEND_CANCEL on back or close, to FINISH
     * in viewUpdate, back to UPLOADING when the dialog is dismissed with the negative button
     * before a result, and to CANCELED on the positive button.
     */
    private int uploadFlag = UPLOAD_STATE_WAITING;

    private List<Uri> uris = new ArrayList<Uri>();

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        setContentView(R.layout.activity_log_upload);
        initView();
        ScreenUtil.updateView(this, findViewById(R.id.main_content_view));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // Empty arrays are skipped, so index 0 below is never read out of range.
                if (permissions.length == 0 || grantResults.length == 0) {
                    break;
                }

                // A denial (-1, PERMISSION_DENIED) for which no rationale should be shown leads to
                // the settings-style permission dialog; a denial with a rationale does nothing.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])
                        && grantResults[0] == -1) {
                    grantPermissionDialog();
                } else if (grantResults[0] == 0) {
                    // On a grant (0, PERMISSION_GRANTED) the picker allows several images or
                    // videos, and its result comes back under REQUEST_ALBUMS.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*;video/*");
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    startActivityForResult(intent, REQUEST_ALBUMS);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ALBUMS:
                List<Uri> tmpUris = null;
                int fullSize = 0;
                if (data != null) {
                    String url = data.getDataString();
                    ClipData clipData = data.getClipData();
                    // A multi-item pick arrives as ClipData, and each item is opened read-only
                    // just to read its size.
                    if (clipData != null) {
                        fullSize = clipData.getItemCount();
                        tmpUris = new ArrayList<Uri>(fullSize);
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            // An item that cannot be opened is logged and left out, but it still
                            // counts in fullSize, so it also triggers the size toast.
                            try (ParcelFileDescriptor parcelFileDescriptor = this.getContentResolver()
                                        .openFileDescriptor(item.getUri(), "r")) {
                                long size = parcelFileDescriptor.getStatSize();
                                // skip files larger than 100 MB
                                if (size <= 104857600L) {
                                    tmpUris.add(item.getUri());
                                }
                            } catch (FileNotFoundException e) {
                                Log.w(TAG, "get file size error : file not found exception, " + item.getUri().toString());
                            } catch (IOException e) {
                                Log.w(TAG, "get file size error : io exception, " + item.getUri().toString());
                            }
                        }
                    }

                    // When the intent also carries a data string, fullSize is reset to 1 and
                    // tmpUris is replaced by a fresh list, so this single URI takes the place of
                    // any clip items gathered above.
                    if (url != null) {
                        // get from content URI
                        Uri dataUri = Uri.parse(url);
                        fullSize = 1;
                        tmpUris = new ArrayList<Uri>(1);
                        try (ParcelFileDescriptor dataFileDescriptor = this.getContentResolver()
                                .openFileDescriptor(dataUri, "r")) {
                            if (dataFileDescriptor.getStatSize() <= 104857600L) {
                                tmpUris.add(dataUri);
                            }
                        } catch (IOException e) {
                            Log.w(TAG, "get file size error : " + dataUri.toString());
                        }
                    }

                    if (tmpUris != null) {
                        // fullSize counts every picked item, so any dropped item triggers the 100 MB
                        // limit toast. Only a non-empty list reaches the adapter.
                        if (fullSize > tmpUris.size()) {
                            Toast.makeText(getApplicationContext(),
                                    getString(R.string.support_filesize_limit, 100),
                                    Toast.LENGTH_SHORT).show();
                        }

                        if (!tmpUris.isEmpty()) {
                            // The second argument 1 is passed through as-is to
                            // FileListAdapter.updateDataSet.
                            adapter.updateDataSet(tmpUris, 1);
                        }
                    }
                }
                break;
            case REQUEST_EXTERNAL_STORAGE_READ:
                Log.d(TAG, resultCode + data.getData().toString());
                break;
            default:
                Log.e(TAG, "unknown request code" + requestCode);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        if (uploadFlag == UPLOAD_STATE_UPLOADING) {
            uploadFlag = UPLOAD_STATE_INTEND_CANCEL;
            interruptUploadDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        int id = view.getId();
        if (id == R.id.img_topbar_back) {
            if (uploadFlag == UPLOAD_STATE_UPLOADING) {
                uploadFlag = UPLOAD_STATE_INTEND_CANCEL;
                interruptUploadDialog();
            } else {
                finish();
            }
        } else {
            if (id == R.id.top_bar_end_icon) {
                // Opening the history screen is ignored while an upload is running.
                if (uploadFlag != UPLOAD_STATE_UPLOADING) {
                    Intent intent = new Intent(this, LogUpHistActivity.class);
                    startActivity(intent);
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ScreenUtil.updateView(newConfig, findViewById(R.id.main_content_view));
        submitBtn.setMinWidth(ScreenUtil.getSingleButtonDefaultWidth(newConfig));
        submitBtn.setMaxWidth(ScreenUtil.getSingleButtonMaxWidth(newConfig));
    }

    @Override
    public void setChildVisibility(int visibility) {
        findViewById(R.id.log_upload).setVisibility(visibility);
    }

    @Override
    public void viewUpdate(List list, Class aClass) {
        uploadRes = list;
        if (uploadFlag == UPLOAD_STATE_INTEND_CANCEL) {
            uploadFlag = UPLOAD_STATE_FINISH;
            return;
        }
        uploadFlag = UPLOAD_STATE_FINISH;
        contentEditable(true);
        // Only a list whose first element is the String "success" counts as success; null, empty,
        // a null first element or any other value shows the failure toast and leaves the
        // re-enabled form open.
        if (list == null || list.isEmpty() || list.get(0) == null || !(list.get(0) instanceof String)
                || !"success".equals(list.get(0))) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.support_log_submit_fail),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.support_log_submit_success),
                    Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Returns true on Wi-Fi. Otherwise it shows the network dialog and returns false; that
     * dialog's positive button calls upload directly, so the upload can still go ahead on mobile
     * data once the user confirms.
     */
    private boolean checkNetworkIsWifi() {
        Context context = getApplicationContext();
        if (NetworkUtil.isWifi(context)) {
            return true;
        } else {
            showNetworkTipsDialog();
            return false;
        }
    }

    /**
     * false locks the submit button, checkbox and adapter and shows the progress view; true
     * reverses all four. The adapter gets 1 for editable and 0 for locked.
     */
    private void contentEditable(boolean editable) {
        submitBtn.setEnabled(editable);
        checkBox.setEnabled(editable);
        adapter.setEditable(editable ? 1 : 0);
        progress.setVisibility(editable ? View.GONE : View.VISIBLE);
    }

    private void grantPermissionDialog() {
        // Dialog type 2 with no listener; a BadParcelableException while filling the bundle is
        // only logged and the dialog is still shown.
        Bundle bundle = new Bundle();
        try {
            bundle.putInt("type", 2);
        } catch (BadParcelableException exception) {
            Log.e(TAG, "showMagicDialog: bundle catch BadParcelableException!");
        }
        DialogFragment dialog = new SupportDialogFragment();
        dialog.setArguments(bundle);
        dialog.show(getFragmentManager(), "Dialog-Permission");
    }

    private void initView() {
        setTitle(getString(R.string.support_log_upload_title));

        // 日志上传历史查询按钮
        mHistImageView = findViewById(R.id.top_bar_end_icon);
        mHistImageView.setOnClickListener(this);
        mHistImageView.setImageResource(R.drawable.ic_record);

        ForegroundColorSpan redForegroundColorSpan =
                new ForegroundColorSpan(getResources().getColor(R.color.magic_functional_red));
        ForegroundColorSpan blueForegroundColorSpan =
                new ForegroundColorSpan(getResources().getColor(R.color.magic_functional_blue));

        // 小标题
        titleUpLog = findViewById(R.id.tv_sub_title_log);
        // The leading "*" is coloured red by the span over index 0 to 1.
        SpannableString titleUpLogText =
                new SpannableString("* " + getString(R.string.support_log_upload_sub_title_log));
        titleUpLogText.setSpan(redForegroundColorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        titleUpLog.setText(titleUpLogText);

        checkBox = findViewById(R.id.hwcheckbox_default_style);
        // checkedPos is the index of "%s" in the raw template, and the blue span starts there and
        // covers the inserted emphasis text. For example, a template "Agree to %s" gives
        // checkedPos 9, and an emphasis of length 5 gives a span from 9 to 14. This holds only
        // when the template contains a literal %s with no other format specifiers before it.
        int checkedPos = getString(R.string.support_log_upload_check_content).indexOf("%s");
        SpannableString checkBoxText = new SpannableString(
                getString(R.string.support_log_upload_check_content,
                        getString(R.string.support_log_upload_check_content_emphasize)));
        checkBoxText.setSpan(blueForegroundColorSpan, checkedPos,
                checkedPos + getString(R.string.support_log_upload_check_content_emphasize).length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        checkBox.setText(checkBoxText);

        mPicTipsTv = findViewById(R.id.tv_sub_title_pic_tips);
        // The 100 matches the 100 MB limit enforced in onActivityResult.
        mPicTipsTv.setText(getString(R.string.support_log_upload_sub_title_pic_tips, 4, 100));

        imgListRv = findViewById(R.id.rv_pics);
        // Thumbnails flow in rows and wrap onto new lines, and the list may scroll vertically.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getApplicationContext()){
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        imgListRv.setLayoutManager(flexboxLayoutManager);

        adapter = new FileListAdapter(this);
        imgListRv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        progress = findViewById(R.id.ll_uploading_progress);

        submitBtn = findViewById(R.id.btn_log_submit);
        submitBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(@Nullable View view) {
                // Submission first requires the consent checkbox, then Wi-Fi; failing either stops
                // before upload is called.
                if (!checkBox.isChecked()) {
                    Toast.makeText(getApplicationContext(), getString(R.string.support_please_check_log), Toast.LENGTH_SHORT).show();
                } else {
                    if (!checkNetworkIsWifi()){
                        return;
                    }
                    upload();
                }
            }
        });
        // Button widths come from ScreenUtil and are recomputed in onConfigurationChanged.
        submitBtn.setMinWidth(ScreenUtil.getSingleButtonDefaultWidth(this));
        submitBtn.setMaxWidth(ScreenUtil.getSingleButtonMaxWidth(this));
    }

    private void interruptUploadDialog() {
        // Dialog type 1 carrying the message, the exit and cancel labels, and a listener. The
        // listener goes into the bundle through putSerializable, which is why its class implements
        // Serializable.
        Bundle bundle = new Bundle();
        try {
            bundle.putInt("type", 1);
            bundle.putString("message", getString(R.string.support_log_upload_interrupt_message));
            bundle.putString("yes", getString(R.string.support_exit));
            bundle.putString("no", getString(R.string.support_search_cancel));
            bundle.putSerializable("listener", new UploadInterruptDialogButtonListener());
        } catch (BadParcelableException exception) {
            Log.e(TAG, "showMagicDialog: bundle catch BadParcelableException!");
        }
        DialogFragment dialog = new SupportDialogFragment();
        dialog.setArguments(bundle);
        dialog.show(getFragmentManager(), "Dialog-Exit-Upload");
    }

    private void showNetworkTipsDialog() {
        // Dialog type 3 whose listener starts the upload when the positive button is pressed.
        Bundle bundle = new Bundle();
        try {
            bundle.putInt("type", 3);
            bundle.putSerializable("listener", new NetworkTipsDialogButtonListener());
        } catch (BadParcelableException exception) {
            Log.e(TAG, "showMagicDialog: bundle catch BadParcelableException!");
        }
        DialogFragment dialog = new SupportDialogFragment();
        dialog.setArguments(bundle);
        dialog.show(getFragmentManager(), "Dialog-Network");
    }

    private void upload() {
        // The form is locked first, so the checkbox and picks cannot change while the file lists
        // are built.
        contentEditable(false);
        List<File> imgFiles = new ArrayList<>();
        // Each non-null picked URI is turned into a File through AppLogUtils.getRealPath.
        for (Uri uri : adapter.getDatas()) {
            if (uri != null) {
                imgFiles.add(new File(AppLogUtils.getRealPath(this, uri)));
            }
        }
        List<File> logFiles = new ArrayList<>(1);
        // The SDK log path is added only when it is non-empty and differs from the external cache
        // directory, so logFiles may be empty.
        if (!StringUtils.isEmpty(SupportSDK.getLogPath())
                && !SupportSDK.getLogPath().equals(getExternalCacheDir().getAbsolutePath())) {
            logFiles.add(new File(SupportSDK.getLogPath()));
        }
        // The flag is set before execute, so back presses from here on go through the interrupt
        // dialog.
        uploadFlag = UPLOAD_STATE_UPLOADING;
        uploadTask = new LogUploadTask(getApplicationContext(), this, logFiles, imgFiles);
        uploadTask.execute();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Inner class, so it reads and writes the activity's uploadFlag, uploadTask and UI directly.
     */
    public class UploadInterruptDialogButtonListener
            implements DialogInterface.OnClickListener, Serializable {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            switch (i) {
                // -2 is BUTTON_NEGATIVE: the user keeps waiting, so the flag returns to UPLOADING
                // unless viewUpdate already moved it to FINISH.
                case -2:
                    if (uploadFlag != UPLOAD_STATE_FINISH) {
                        uploadFlag = UPLOAD_STATE_UPLOADING;
                    }
                    break;
                // -1 is BUTTON_POSITIVE: the task is cancelled, the form is unlocked and the state
                // becomes CANCELED, so the replay below is skipped.
                case -1:
                    uploadTask.cancel(true);
                    contentEditable(true);
                    uploadFlag = UPLOAD_STATE_CANCELED;
                    break;
                default:
                    break;
            }
            // A result that arrived while the dialog was open is shown now by passing the stored
            // uploadRes back through viewUpdate.
            if (uploadFlag == UPLOAD_STATE_FINISH) {
                viewUpdate(uploadRes, null);
            }
        }
    }

    /**
     * Only the positive button (-1) acts, starting the upload even though Wi-Fi is absent; any
     * other button does nothing.
     */
    public class NetworkTipsDialogButtonListener implements DialogInterface.OnClickListener, Serializable {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            switch (i) {
                case -1:
                    upload();
                    break;
                default:
                    break;
            }
        }
    }

}
