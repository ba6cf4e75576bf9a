/*
 * Holds the scanning configuration and state shared by the capture screen, the decode code and
 * callers. A single instance is reached through getInstance, while the recognized card lives in a
 * static field. That field is written by storeCardInfo, setCardInfo, the constructor and the two
 * release methods. Most members are public fields with plain getters, and the constructor sets the
 * defaults for thresholds, tips, timeouts and flags. bindActivity links the manager to the current
 * capture activity and its message handler. releaseScanResult and clearCardInfo can pass the held
 * card to the type-specific result classes before clearing it.
 */
package dalravex.cardrec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;

import com.ixdario.fido.asmapi.LogUtil2;
import com.ixdario.fido.asmapi.OcrSettingsManager;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import dalravex.exocrengine.CardInfo;
import dalravex.exocrengine.EXDRCardResult;
import dalravex.exocrengine.EXIDCardResult;
import dalravex.exocrengine.EXVECardResult;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

@NBSInstrumented
public class RecCardManager
{

    @Deprecated
    public Bitmap bitmap;

    /**
     * Soft reference: the bitmap may be reclaimed under memory pressure, so readers must handle a
     * null from get().
     */
    public SoftReference<Bitmap> bitmapRef;

    public Bitmap cropBitmap;

    public Bitmap previewBitmap;

    public Bitmap resultBitmap;

    public Bitmap frameBitmap;

    public boolean hasFrame;
    
    public boolean shutterLocked;
    /**
     * 证件类型
     */
    public enum cardType
    {
        DALRAVEXCardTypeIDCARD, // 身份证
        DALRAVEXCardTypeVECARD, // 行驶证
        DALRAVEXCardTypeDRCARD, // 驾驶证
        DALRAVEXCardTypeIDCARD_TMP, //临时身份证
        DALRAVEXCardTypeGAJMLWNDTXZ00, // 港澳居民来往内地通行证正面
        DALRAVEXCardTypeGAJMLWNDTXZ13, // 港澳居民来往内地通行证反面
        DALRAVEXCardTypeTWJMLWNDTXZ15, // 台湾居民来往大陆通行证
        DALRAVEXCardTypePASSPORT, // 护照
        DALRAVEXCardTypeVECARD_2RDPAGE, // 行驶证副页
        DALRAVEXCardTypeQYYYZZ3IN1, // 企业营业执照三证合一版
        DALRAVEXCardTypeHKIDCARD, // 香港身份证正面
        DALRAVEXCardTypeBEIJINGTONG,//北京通
        DALRAVEXCardTypeIDCARDFOREGIN,//外国人永久居留证
        DALRAVEXCardTypeGANGAOTAI, //港澳通
        DALRAVEXCardTypeIDCARDAOMEN,//澳门身份证
        DALRAVEXCardTypeGATTXZ,//港澳台通行证
        
    };

    /**
     * Success delivers the card together with a Parcelable result; failure delivers only a bitmap.
     */
    public interface Callback2
    {
        void onRecSuccess(CardInfo cardInfo, Parcelable result);

        void onRecFailed(Bitmap bitmap);
    }

    public static class InstanceHolder
    {
        /**
         * The holder's static field is initialized when the holder class is first used, so the
         * instance is built on the first getInstance call rather than when RecCardManager itself
         * loads.
         */
        public static RecCardManager instance = new RecCardManager();

        public static RecCardManager getInstance()
        {
            return instance;
        }
    }

    public static RecCardManager getInstance()
    {
        return InstanceHolder.getInstance();
    }

  //获取消息处理
    public Handler handler; // message handler.

    /**
     * Starts as SCAN_SUCCESS; releaseScanResult always leaves it as SCAN_FAILED.
     */
    public Status status;
    
    public long timeoutMillis; //自动识别超时
    
    public String cardName;

    /**
     * Null until set. releaseScanResult tolerates null, but clearCardInfo(true) switches on it and
     * throws a NullPointerException when it is null.
     */
    public cardType cardType;

    public double[] corners;

    public boolean autoCapture;
    
    public boolean custom; //是否自定义识别功能
    /**
     * 存储证件信息
     * 
     * @param cardInfo
     * @return
     */
    public static CardInfo storeCardInfo(CardInfo cardInfo)
    {
        // The card is static, so it is shared by every instance and outlives rebinding of
        // activities. Returning the argument lets a caller store and use the card in one
        // expression.
        RecCardManager.cardInfo = cardInfo;
        return cardInfo;
    }

    public void setStatus(Status status)
    {
        this.status = status;
    }

    public void setCardInfo(CardInfo cardInfo)
    {
        RecCardManager.cardInfo = cardInfo;
    }

    public void setCorners(double[] cr)
    {
        // The array is stored as given, so later changes to it by the caller are seen here.
        corners = cr;
    }

    /**
     * Weak, so the manager does not keep a finished capture activity alive; get() returns null
     * once the activity has been collected.
     */
    public WeakReference<CaptureActivity> activityRef;

    //空闲，聚焦，识别，闪光灯，角度
    public final int flagIdle = 0x01;
    public final int flagFocus = 0x02;
    public final int flagDecode = 0x04;    
    public final int flagFlash = 0x08;
    /**
     * flagAlign has the same bit, 0x01, as flagIdle, so a mask cannot tell the two apart.
     */
    public final int flagAlign = flagIdle;

    public final int flagTimeout = 20; // 自动识别超时次数

    public boolean frozen = false;
    public boolean ready = false;
    public Context context;

    public void bindActivity(CaptureActivity a)
    {
        activityRef = new WeakReference<CaptureActivity>(a);
        if (a != null)
        {
            // The handler is taken from the activity at bind time. Binding null clears it along
            // with the activity reference.
            handler = a.getMessageHandler();
        }
        else
        {
            handler = null;
        }
    }

    /**
     * 扫描线程控制
     * 
     * @return
     */
    public boolean isRecognizing()
    {
        return recognizing;
    }

    public boolean isScanEnabled()
    {
        return scanEnabled;
    }

    public boolean isFrozen()
    {
        return frozen;
    }

    public boolean isReady()
    {
        return ready;
    }

    public boolean isStable()
    {
        return stable;
    }

    public boolean isFlashOn()
    {
        return flashOn;
    }

    public boolean isTorchOn()
    {
        return torchOn;
    }

    public boolean isFocusEnabled()
    {
        // While the OCR SDK's settings are enabled this always returns true, ignoring focusEnabled.
        return OcrSettingsManager.getInstance().isEnabled() ? true : focusEnabled;
    }

    public boolean isLightEnabled()
    {
        return lightEnabled;
    }

    public boolean isOcrRunning()
    {
        return ocrRunning;
    }
    
    /**摄像头照相状态
     * cameraOpened
     */
    public boolean cameraOpened;

    public boolean isCameraOpened()
    {
         return cameraOpened;
    }
    
    /**
     * 按下拍照后锁定按钮
     * shutterLocked
     */
    public boolean isShutterLocked()
    {
    	return shutterLocked;
    }


    public boolean syncEnabled = true;

   
    public boolean cropEnabled = true;

    /**
     * 刷新预览界面
     * 
     * @param bitmap
     */
    public void onPreviewFrame(Bitmap bitmap)
    {

    }

    /**
     * Has no effect here, as with onPreviewFrame above and resetState below.
     */
    public void setRatio(float ratio)
    {

    }

    /**
     * Custom mode's hook for the preview's brightness (DecodeHandler's average of a frame); like
     * the other custom hooks it does nothing here.
     */
    public void onZoom(long brightness)
    {

    }

    // 缓存图片
    public void setCachedBitmap(Bitmap bitmap)
    {
        bitmapRef = new SoftReference<Bitmap>(bitmap);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void resetState()
    {

    }

    /**
     *  释放识别结果
     */
    public void releaseScanResult()
    {
        // Whatever the status and card type, this ends with the card cleared and the status set to
        // SCAN_FAILED. Only a SCAN_SUCCESS with the IDCARD, DRCARD or VECARD type first passes the
        // card to the matching result class. status must be non-null, since switching on a null
        // enum throws NullPointerException.
        switch (status)
        {
            case SCAN_SUCCESS:
            {
                // Checked first because switching on a null cardType would throw
                // NullPointerException.
                if (cardType == null)
                {
                    cardInfo = null;
                    setStatus(Status.SCAN_FAILED);
                    break;
                }
                switch (cardType)
                {
                    case DALRAVEXCardTypeIDCARD:
                    {
                        EXIDCardResult.fromCardInfo(cardInfo);
                        cardInfo = null;
                        setStatus(Status.SCAN_FAILED);
                        break;
                    }
                    case DALRAVEXCardTypeDRCARD:
                    {
                        EXDRCardResult.fromCardInfo(cardInfo);
                        cardInfo = null;
                        setStatus(Status.SCAN_FAILED);
                        break;
                    }
                    case DALRAVEXCardTypeVECARD:
                    {
                        EXVECardResult.fromCardInfo(cardInfo);
                        cardInfo = null;
                        setStatus(Status.SCAN_FAILED);
                        break;
                    }
                    default:
                    {
                        cardInfo = null;
                        setStatus(Status.SCAN_FAILED);
                        break;
                    }
                }
                break;
            }
            default:
                cardInfo = null;
                setStatus(Status.SCAN_FAILED);
                break;
        }
    }

    // 按需释放证件结果后清空证件信息
    public void clearCardInfo(boolean release)
    {
        // Unlike releaseScanResult, this leaves status unchanged, and it clears the card even when
        // release is false.
        if (release)
        {
            switch (cardType)
            {
                case DALRAVEXCardTypeIDCARD:
                {
                    EXIDCardResult.fromCardInfo(cardInfo);
                    break;
                }
                case DALRAVEXCardTypeDRCARD:
                {
                    EXDRCardResult.fromCardInfo(cardInfo);
                    break;
                }
                case DALRAVEXCardTypeVECARD:
                {
                    EXVECardResult.fromCardInfo(cardInfo);
                    break;
                }
                default:
                    break;
            }
        }
        // Cleared only after the switch, so the result classes above still receive the card.
        cardInfo = null;
    }

    /**
     * 识别线程控制
     */
    public boolean recognizing; // 自动识别进程

    public boolean focusEnabled = true; // 自动聚焦

    public boolean lightEnabled = true;

    public boolean flashOn;
    
    public boolean torchOn;

    public boolean stable;

    public boolean ocrRunning;

    public static CardInfo cardInfo; // 证件信息

    public int retryCount; // 拍照重试次数

    public SoftReference<View> viewRef;

    public View getView()
    {
        if (viewRef != null)
        {
            // Returns null both when no view was set and when the soft reference has been cleared.
            return viewRef.get();
        }
        return null;
    }

    public void setPreviewBitmap(Bitmap bitmap)
    {
        previewBitmap = bitmap;
    }

    public Bitmap getPreviewBitmap()
    {
        return previewBitmap;
    }

    public Bitmap getResultBitmap()
    {
        return resultBitmap;
    }

    public int getRetryCount()
    {
        return retryCount;
    }

    public String getCardName()
    {
        return cardName;
    }

    public boolean scanEnabled = true;

    public boolean cornerLan;

    public boolean hasFrame()
    {
        return hasFrame;
    }

    public Bitmap getFrameBitmap()
    {
        return frameBitmap;
    }

    public boolean isCornerLan()
    {
        return cornerLan;
    }

    public Bitmap getCropBitmap()
    {
        return cropBitmap;
    }

    public RecCardManager()
    {
        // Defaults: threshold 400, minimum size 40, frame margin 40, a 10000 ms (ten second)
        // recognition timeout and 10 retries. The four tip strings are returned by the matching
        // getters for the background, missing-corner, deform and distance cases.
        threshold = 400;
        backgroundTip = "\u4e0d\u8981\u518d\u76f8\u4f3c\u80cc\u666f\u73af\u5883\u4f7f\u7528";
        minSize = 40;
        missingCornerTip = "\u7f3a\u89d2\uff0c\u8bf7\u653e\u7f6e\u5230\u5c4f\u5e55\u4e2d\u95f4";
        deformTip = "\u53d8\u5f62\u8fc7\u5927\uff0c\u8bf7\u653e\u6b63\u4e00\u70b9";
        distanceTip = "\u8ddd\u79bb\u592a\u8fdc\uff0c\u8bf7\u9760\u8fd1\u5c4f\u5e55\u4e00\u4e9b";
        frameMargin = 40;
        colorRgb = 16777215;
        status = Status.SCAN_SUCCESS;
        timeoutMillis = 10000;
        corners = null;
        cardName = null;
        recognizing = false;
        scanEnabled = true;
        autoCapture =true;
        retryCount = 10;
        bitmapRef = null;
        viewRef = null;
        soundEnabled = true;
        maskColor = -15045433;
        cropBitmap = null;
        hasFrame = false;
        frameBitmap = null;
        cornerLan = false;
        cropEnabled = true;
        cameraOpened = false;
        previewBitmap = null;
        resultBitmap = null;
        // Each construction replaces the static card with an empty CardInfo, so creating another
        // instance would discard a card stored earlier.
        cardInfo = new CardInfo();
    }

    public boolean soundEnabled; // 声音是否打开

    public int maskColor;

    public String getDeformTip()
    {
        return deformTip;
    }

    public Context getContext()
    {
        return context;
    }

    public String getDistanceTip()
    {
        return distanceTip;
    }

    public String getMissingCornerTip()
    {
        return missingCornerTip;
    }

    public boolean isAutoCapture()
    {
        
        return autoCapture;
    }

    public boolean isCustom() {
       
        return custom;
    }

    /**
     * 自定义识别区域外观
     * 
     * @param left_top
     * @param left
     * @param right
     * @param right_bottom
     */
    public void logCustomRect(PointF left_top, PointF left, PointF right,
            PointF right_bottom)
    {
        // Only logs: the null check on the four points adds one extra line, and the final message
        // is logged in every case.
        LogUtil2.error("customDrawRect-isCustom->" + custom);

        // 检测点不能为空
        if (left_top == null || left == null || right == null
                || right_bottom == null)
        {
            LogUtil2.error("customDrawRect-Point->null");
        }
        LogUtil2.error("customDrawRect-viewEvent->null");
    }

    public void logFrameError(boolean isFocusError, boolean isReflective,
            boolean isClose, boolean isOut, boolean isAngleError, int flag)
    {
        // Only logs the five error booleans in a single line; nothing else changes.
        LogUtil2.error("isFocusError:" + isFocusError + ",isReflective:"
                + isReflective + ",isClose:" + isClose + ",isOut:" + isOut
                + ",isAngleError:" + isAngleError);
    }

    public long getTimeoutMillis()
    {
        return timeoutMillis;
    }

    public int getThreshold()
    {
        return threshold;
    }

    public String getBackgroundTip()
    {
        return backgroundTip;
    }

    public int getColor()
    {
        // Forces full alpha onto the stored RGB value. The default 16777215 is 0x00FFFFFF, so the
        // OR gives 0xFFFFFFFF, opaque white in Android's ARGB form.
        return 0xFF000000 | colorRgb;
    }

    public int getFrameMargin()
    {
        return frameMargin;
    }

    public cardType getCardType()
    {
        return cardType;
    }
    
    public String missingCornerTip;
    
    public String deformTip;
    
    public String distanceTip;
    
    public int frameMargin;
    
    public int threshold;
    
    public String backgroundTip;
    
    public int minSize;
    
    public int colorRgb;
}
