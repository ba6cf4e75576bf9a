/*
 * Lets HONOR-group pages pick a local file through the system chooser and read the external
 * storage root path. getLocalFiles starts the chooser with a fixed request code. The result comes
 * back through onActivityResult, marked with that same code, which resolves the chosen content URI
 * to a file path. It then replies with the file's path, name and formatted size, so the answer to
 * getLocalFiles arrives in a later call, not in the starting one.
 */
package com.hihonor.hm.h5.container.js.method;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.BaseJsMethod;
import com.ixdario.fido.asmapi.FileUtils;
import com.ixdario.fido.asmapi.JsLogger;
import com.google.auto.service.AutoService;
import com.hihonor.hm.h5.container.annotation.TargetJsGroup;
import com.hihonor.hm.h5.container.annotation.TargetJsResult;
import com.hihonor.hm.h5.container.annotation.TargetJsStart;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * FileMethods
 */

@Keep
@AutoService({BaseJsMethod.class})
public class FileMethods extends BaseJsMethod {

    private static final String TAG = "FileMethods";

    private static final int REQUEST_CODE_FILE_SELECT = 251662099;

    // Static helper that starts an activity for a result. It does nothing when the activity or
    // intent is null, and it logs any launch exception instead of throwing it.
    public static void startActivityForResultSafe(Activity activity, Intent intent, int requestCode) {
        if (activity == null || intent == null) {
            return;
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            JsLogger.error(TAG, "startActivityForResultSafe", e);
        }
    }

    @TargetJsStart
    @TargetJsGroup("HONOR")
    public void getLocalFiles(JSONObject params) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*"); // 设置文件类型，例如 "image/*" 表示图片，可以根据需要设置其他类型，如"text/plain"、"application/pdf"等
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // With no activity, the method returns without any callback. A launch failure, such as no
        // app handling the intent, replies with a failure.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_FILE_SELECT);
        } catch (Exception e) {
            JsLogger.error(TAG, "getLocalFiles", e);
            callbackFailOther("no activity to select file");
        }
    }

    @TargetJsGroup("HONOR")
    public void getSdCardPath(JSONObject params) {
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        callbackSuccess("sdRootPath", rootPath);
    }

    @TargetJsResult(requestCode = REQUEST_CODE_FILE_SELECT)
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A null intent is treated as the user cancelling and is answered with callbackFailCancel.
        // A non-null intent without a data string replies "data is empty".
        if (requestCode == REQUEST_CODE_FILE_SELECT) {
            if (data == null) {
                callbackFailCancel();
                return;
            }
            Uri[] results = null;
            String dataStr = data.getDataString();
            if (dataStr != null) {
                results = new Uri[]{Uri.parse(dataStr)};
            }
            if (results != null) {
                // Only the first URI is used. The size comes from File.length on the resolved
                // path, which is 0 when no file exists there.
                String filePath = FileUtils.getFilePath(getContext(), results[0]);
                File file = new File(filePath);
                String fileName = file.getName();
                String fileSize = FileUtils.formatFileSize(file.length());
                Map<String, String> props = new HashMap<>();
                props.put("filePath", filePath);
                props.put("fileName", fileName);
                props.put("fileSize", fileSize);
                callbackSuccess(props);
            } else {
                callbackFailOther("data is empty");
            }
        }

    }
}
