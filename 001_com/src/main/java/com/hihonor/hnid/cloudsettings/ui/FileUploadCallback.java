/*
 * Marks an upload as a magic avatar and supplies a photo file that already exists, so no copy of
 * the crop output is made.
 */
package com.hihonor.hnid.cloudsettings.ui;

import android.content.Context;

import java.io.File;

public class FileUploadCallback extends HandlePhotoActivity.UploadCallback {
    public final File file;
    public final HandlePhotoActivity outerActivity;

    public FileUploadCallback(HandlePhotoActivity outerActivity, Context context, File file) {
        // UploadCallback is an inner class of HandlePhotoActivity, so its constructor must be
        // bound to an enclosing activity instance through this qualified super call.
        outerActivity.super(context);
        this.outerActivity = outerActivity;
        this.file = file;
    }

    @Override
    public File getPhotoFile() {
        return file;
    }
    @Override
    public boolean isMagicAvatar() {
        return true;
    }
}
