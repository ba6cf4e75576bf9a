package com.ixdario.fido.asmapi;

import java.io.File;

import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Clears the working pictures that the head-picture flows leave in the app's cache folders (the camera's shot and
 * the cropper's input and output, FileUtil's "camera_" / "crop_input_" / "crop_output_" files). Run with no values
 * and no callback when the start page opens and after a login.
 */
public class ClearCacheUseCase extends UseCase<UseCase.RequestValues> {
    private static final String TAG = "ClearCacheUseCase";

    private static final String[] PREFIXES = {"camera_", "crop_input_", "crop_output_"};

    @Override
    public void executeUseCase(RequestValues requestValues) {
        if (mContext == null) {
            return;
        }
        int deleted = clearDir(mContext.getCacheDir()) + clearDir(mContext.getExternalCacheDir());
        LogX.i(TAG, "cleared " + deleted, true);
    }

    private int clearDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return 0;
        }
        int deleted = 0;
        for (File file : files) {
            String name = file.getName();
            for (String prefix : PREFIXES) {
                if (file.isFile() && name.startsWith(prefix) && file.delete()) {
                    deleted++;
                    break;
                }
            }
        }
        return deleted;
    }
}
