/*
 * Builds a three-item picker dialog whose items start the camera, open the image gallery, or close
 * the dialog. The listener set in the constructor acts on the clicked position. create() and
 * show() store the built dialog so dismissDialog() can reach it; until one of them has run,
 * dismissDialog() does nothing. Results go to the host activity's onActivityResult with request
 * code 1003 for the camera and 1004 for the gallery.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;

import androidx.core.content.FileProvider;

import com.hihonor.hnid.R;

import com.hihonor.hnid.common.util.log.LogX;

import java.io.File;

public class CameraGalleryDialog extends AlertDialog.Builder {
    public Activity activity;
    public Uri imageUri;
    public AlertDialog dialog;

    public CameraGalleryDialog(Activity activity, Uri uri) {
        super(activity, DialogHelper2.getDialogThemeId(activity));
        this.activity = activity;
        this.imageUri = uri;
        // The array order sets the click positions the listener tests: 0 is camera, 1 is gallery
        // and 2 is close.
        CharSequence[] charSequenceArr = new CharSequence[]{activity.getResources().getString(R.string.CloudSetting_take_picture), activity.getResources().getString(R.string.hnid_string_choose_from_gallery), activity.getResources().getString(17039360)};
        setAdapter(new ArrayAdapter<>(this.activity, R.layout.hnid_simple_list_item_1, 16908308, charSequenceArr), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i != 0) {
                    if (i != 1) {
                        if (i == 2) {
                            CameraGalleryDialog.this.dismissDialog();
                        }
                    } else {
                        CameraGalleryDialog.this.startGallery();
                    }
                } else {
                    CameraGalleryDialog.this.startCamera();
                }
            }
        });
    }

    public final void startCamera() {
        // Without a target URI the capture has nowhere to write, so the camera is not started at
        // all.
        if (this.imageUri != null) {
            LogX.i("AddPicUploadServiceDialog", "start Camare", true);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // From API 24, passing a file-scheme URI to another app throws
            // FileUriExposedException, so the path is wrapped in a FileProvider content URI; the
            // authority must match the app's declared provider, and imageUri must carry a file
            // path.
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(3);
                intent.putExtra("output", FileProvider.getUriForFile(this.activity, "com.hihonor.id.fileProvider", new File(this.imageUri.getPath())));
            } else {
                intent.putExtra("output", this.imageUri);
            }
            try {
                this.activity.startActivityForResult(intent, 1003);
            } catch (Exception e) {
                // A failed start, for example when no app handles the intent, is only logged, by
                // exception class name.
                StringBuilder sb = new StringBuilder();
                sb.append("start Camare :");
                sb.append(e.getClass().getSimpleName());
                LogX.e("AddPicUploadServiceDialog", sb.toString(), true);
            }
        }
    }

    public final void startGallery() {
        Intent intent = new Intent("android.intent.action.PICK", null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            this.activity.startActivityForResult(intent, 1004);
        } catch (Exception e) {
            LogX.e("AddPicUploadServiceDialog", "start Gallery :", true);
        }
    }

    public void dismissDialog() {
        // dialog stays null until create() or show() has run on this builder, and a dialog that is
        // no longer showing is left alone.
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null && alertDialog.isShowing()) {
            this.dialog.cancel();
        }
    }

    @Override
    public AlertDialog create() {
        // Stored so that dismissDialog() later cancels this same instance.
        this.dialog = super.create();
        return this.dialog;
    }

    @Override
    public AlertDialog show() {
        this.dialog = super.show();
        return this.dialog;
    }
}
