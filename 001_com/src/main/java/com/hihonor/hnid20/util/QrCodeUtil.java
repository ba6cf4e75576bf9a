/*
 * Encodes text into a QR code with ZXing and converts the bit matrix into an ARGB bitmap. It works
 * either synchronously through encodeQrBitmap or asynchronously through showQrCode, which starts a
 * QrCodeTask on CoreThreadPool. That task calls back into encodeQrBitmap on this same instance.
 * The class holds no fields besides its constants.
 */
package com.hihonor.hnid20.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.uikit.hwimageview.widget.HwImageView;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 二维码工具类
 *
 */
public class QrCodeUtil {
    private static final String TAG = "QRCodeUtil";

    private static final int QR_COLOR_BLACK = 0xFF000000;

    /**
     * Light modules use this near-white value rather than 0xFFFFFFFF.
     */
    private static final int QR_COLOR_WHITE = 0xFFFCFCFB;

    /**
     * 二维码处理完成后的回调接口
     *
     */
    public interface EncodeCallback {

        /**
         * 二维码处理完成，可以进行更多的处理
         */
        void onCompleted();
    }

    /**
     * 根据传进来的参数构造二维码
     *
     * @param content 二维码内容
     * @param width   二维码宽度
     * @param height  二维码高度
     * @return QRCode bitmap 构造成功的QRcode对象
     */
    public final Bitmap encodeQrBitmap(String content, int width, int height) {
        // Stays null if encoding or bitmap creation throws, so callers get null instead of an
        // exception.
        Bitmap bitmap = null;
        try {
            // The hints encode the content as UTF-8 and set the quiet-zone margin to 0.
            ConcurrentHashMap<EncodeHintType, Object> hints = new ConcurrentHashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 二维码的边距
            hints.put(EncodeHintType.MARGIN, 0);
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            BitMatrix matrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major pixel buffer; for example, with width 300, the module at x=5, y=2 is
            // stored at index 2*300+5=605.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = QR_COLOR_BLACK;
                    } else {
                        pixels[y * width + x] = QR_COLOR_WHITE;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width, matching the y*width+x layout used to fill pixels.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (OutOfMemoryError error) {
            LogX.e(TAG, "QRCode build bitmap meet OutOfMemoryError.", true);
        } catch (Throwable exception) {
            LogX.e(TAG, "QRCode build bitmap meet Exception.", true);
        }
        return bitmap;
    }

    /**
     * 显示二维码，可以指定回调接口对二维码进行后处理
     *
     * @param content  二维码内容
     * @param width    二维码宽度
     * @param height   二维码高度
     * @param imageView 显示图片的ImageView
     * @param callback 回调接口
     */
    public void showQrCode(String content, int width, int height,
                           HwImageView imageView,
                           EncodeCallback callback) {
        // A non-positive size or empty content returns without starting a task, so the image view
        // is left unchanged and the callback is never invoked.
        if (width > 0 && height > 0) {
            if (!TextUtils.isEmpty(content)) {
                new QrCodeTask(this, content, width, height, imageView, callback)
                        .executeOnExecutor(CoreThreadPool.getInstance());
            }
        }
    }
}
