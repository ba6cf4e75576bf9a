package dalravex.cardrec;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Parcelable;

import dalravex.exocrengine.CardInfo;

/**
 * 相机界面对扫描事件的回调接口
 * 使用者可以通过实现此接口来对扫描事件作出响应
 */
public interface ViewEvent {

    /**
     * 扫描结果数据产生
     * @param result 扫描结果
     */
    void onResultReceived(Parcelable result);

    /**
     * 扫描出错
     * @param errorType 错误类型
     */
    void onError(ErrorType errorType, int QualityOfEdge);

    /**
     * 开始进行OCR识别
     */
    void onScanStarted();

    /**
     * OCR识别进度
     */
    void onProgressUpdate(float percent);

    /**
     * 获取可供预览的图片
     * @param previewBitmap 用于预览的截图
     */
    void onImageCaptured(Bitmap previewBitmap);

    /**
     * 获取卡片识别到的边框
     * @param topLeft 左上角顶点
     * @param bottomRight 右下角顶点
     * @param bottomLeft 左下角顶点
     * @param topRight 右上角顶点
     */
    void onCardCornersDetected(PointF topLeft, PointF bottomRight, PointF bottomLeft, PointF topRight);

    // 获取OCR识别的结果
    void onCardRecognized(CardInfo cardInfo);

    /**
     * Kinds of image problem passed to onError along with an edge quality value. The set includes
     * IMAGE_NO_ERROR, so an onError handler can receive a value that names no image error.
     */
    enum ErrorType{
        IMAGE_NO_ERROR,
        IMAGE_POINT_ERROR,
        IMAGE_AREA_ERROR,
        IMAGE_ANGLE_ERROR,
        IMAGE_REFLECTIVE_ERROR,
        IMAGE_FOCUS_ERROT
    }
}
