/*
 * Lazily created singleton that opens a face-verification activity for a result. The target is
 * either an activity named by package and class in another app or one inside this app, and the
 * launch options and the isMMS choice travel as extras. The request code of the latest launch is
 * stored on the instance. getCallback returns null.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.hihonor.personfaceverify.activity.PersonFaceVerifyCallBackActivity;
import com.hihonor.personfaceverify.model.PersonVerifyLaunchOptions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FaceVerifyLauncher {

    public int requestCode = 0;

    public static volatile FaceVerifyLauncher instance = null;

    public static FaceVerifyLauncher getInstance() {
        // Если экземпляр еще не создан，Первое初始化его
        if (instance == null) {
            // Double-checked locking. The volatile field makes the fully built instance visible to
            // other threads.
            synchronized (FaceVerifyLauncher.class) {
                if (instance == null) {
                    instance = new FaceVerifyLauncher();
                }
            }
        }
        return instance;
    }

    @Nullable
    public final FaceVerifyCallback getCallback() {
        return null;
    }

    public final void launchFaceVerify(int requestCode, @NotNull Activity activity,
        @NotNull PersonVerifyLaunchOptions options, Boolean isMMS) {
        this.requestCode = requestCode;
        Intent intent = new Intent();

        // isMMS is a Boolean that is unboxed here, so passing null throws NullPointerException.
        if (isMMS) {
            // This explicit component resolves only when that package is installed; otherwise
            // startActivityForResult throws ActivityNotFoundException.
            intent.setComponent(new ComponentName("com.hihonor.mms.personfaceverifyservice",
                "com.hihonor.personfaceverify.activity.PersonFaceVerifyCallBackActivity"));
        } else {
            intent.setComponent(
                new ComponentName(activity, PersonFaceVerifyCallBackActivity.class));
        }

        intent.putExtra("options", options);
        intent.putExtra("isMMS", isMMS);
        // The result comes back to the calling activity's onActivityResult with this same
        // requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
