/*
 * Generates a QR bitmap off the UI thread and then shows it. doInBackground delegates to the
 * supplied QrCodeUtil's encodeQrBitmap, and onPostExecute sets the result on the image view and
 * then notifies the optional callback on the UI thread.
 */
package com.hihonor.hnid20.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 显示二维码的异步任务，在后台生成二维码并显示
 *
 */
@NBSInstrumented
public class QrCodeTask extends AsyncTask<Void, Integer, Bitmap> {

    final String content;

    final int width;

    final int height;

    final HwImageView imageView;

    final QrCodeUtil.EncodeCallback callback;

    final QrCodeUtil qrCodeUtil;

    /**
     * 构造二维码的异步任务
     *
     * @param content  二维码内容
     * @param width    二维码宽度
     * @param height   二维码高度
     * @param imageView 显示图片的ImageView
     * @param callback 异步处理完成后的回调接口
     */
    public QrCodeTask(QrCodeUtil qrCodeUtil,String content, int width, int height, HwImageView imageView,
                      QrCodeUtil.EncodeCallback callback) {
        this.qrCodeUtil = qrCodeUtil;
        this.content = content;
        this.width = width;
        this.height = height;
        this.imageView = imageView;
        this.callback = callback;
    }

    @Override
    protected Bitmap doInBackground(Void... v) {
        // Runs on whatever executor the caller starts the task with; showQrCode uses
        // CoreThreadPool.
        return this.qrCodeUtil.encodeQrBitmap(this.content, this.width, this.height);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // bitmap is null when encoding failed; it is still passed to setImageBitmap, and the
        // callback still runs.
        this.imageView.setImageBitmap(bitmap);
        if (this.callback != null) {
            this.callback.onCompleted();
        }
    }
}
