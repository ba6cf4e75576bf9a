package dalravex.idcard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import com.ixdario.fido.asmapi.LogUtil2;

import dalravex.exocrengine.EXIDCardResult;

import java.io.IOException;
import java.io.InputStream;

/**
 * Recognizes the ID card in a picture picked from the gallery, off the UI thread and behind a
 * progress dialog: a recognized card goes to CaptureActivity.handleResult like a scanned one; a
 * picture without a card is told with a toast and the scan goes on.
 */
public final class PickedImageProcessor {
    /** The longer side a picked picture is scaled down to before recognition. */
    private static final int MAX_SIDE = 2048;

    private final CaptureActivity activity;
    private ProgressDialog progressDialog;

    public PickedImageProcessor(CaptureActivity activity) {
        this.activity = activity;
    }

    /** The dialog shown while the picture is recognized; null before handleIntent. */
    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    /** The gallery's answer: its data is the picked picture. */
    public void handleIntent(Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null) {
            return;
        }
        progressDialog = ProgressDialog.show(activity, null, "正在识别，请稍候", false, false);
        new Thread(() -> {
            Bitmap bitmap = load(uri);
            if (bitmap == null) {
                finish(null);
                return;
            }
            ScanConfig.getInstance().recognizePhoto(bitmap, new ScanConfig.PhotoCallback() {
                @Override
                public void onPhotoRecFailed(Bitmap picture) {
                    finish(null);
                }

                @Override
                public void onPhotoRecognized(EXIDCardResult result) {
                    finish(result);
                }
            });
        }, "IdCardPicked").start();
    }

    private void finish(EXIDCardResult result) {
        activity.runOnUiThread(() -> {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (activity.isFinishing()) {
                return;
            }
            if (result != null) {
                activity.handleResult(result);
            } else {
                Toast.makeText(activity, "未识别到身份证", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private Bitmap load(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | RuntimeException e) {
            LogUtil2.logError("picked picture not read " + e);
            return null;
        }
    }
}
