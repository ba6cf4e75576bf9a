/*
 * Maps a card type to an engine type code, sets the extraction mode, detects the card's corner
 * quad, runs the matching native recognizer and decodes its zero-terminated GBK buffer into a
 * CardInfo. On the instance path, loadImageFromIntent shows a progress dialog, decodes the picked
 * image on a new thread, calls recognize and then signals ResultHandler with an empty message. The
 * worker leaves its outcome in the bitmap, recognized and cardInfo fields, and the handler reads
 * them there. The handler then updates RecCardManager's status and card info and, outside custom
 * mode, closes the activity. The static recognizeCard runs the same pipeline for an explicit card
 * type.
 */
package dalravex.cardrec;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.ixdario.fido.asmapi.LogUtil2;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

import dalravex.exocrengine.CardInfo;
import dalravex.exocrengine.DALRAVEXEngine;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;

/**
 * Recognizes a card in a still photo through DALRAVEXEngine. There are two entry points:
 * loadImageFromIntent decodes a picked image on a worker thread and reports back through
 * ResultHandler, while recognizeCard is a static, synchronous call that returns the CardInfo or
 * null.
 */
public class PhotoRecognizer {

    /**
     * Supplies the dialog context and the ContentResolver; it is null when the no-argument
     * constructor is used.
     */
    public CaptureActivity activity;

    /**
     * Created by loadImageFromIntent before the worker starts, and dismissed by ResultHandler.
     */
    public ProgressDialog progressDialog;

    /**
     * Outcome of the last recognition; the worker thread writes it and ResultHandler reads it
     * after its message arrives.
     */
    public boolean recognized;

    /**
     * Set by recognize on success; the handler passes it to RecCardManager and then sets it back
     * to null.
     */
    public CardInfo cardInfo;

    /**
     * Decoded photo, which stays null if decoding fails; on a non-custom failure the handler gives
     * it to RecCardManager as the cached bitmap.
     */
    public Bitmap bitmap = null;

    public ResultHandler handler;

    public PhotoRecognizer(CaptureActivity activity) {
        super();
        this.activity = activity;
        // The no-argument Handler constructor binds to the calling thread's Looper, so this
        // constructor must run on a thread with a Looper, and results are handled back on that
        // thread.
        handler = new ResultHandler(this);
    }

    /**
     * Leaves activity and handler null, so loadImageFromIntent cannot work on an instance built
     * this way; recognize and the static recognizeCard do not use them.
     */
    public PhotoRecognizer() {
    }

    public ProgressDialog getDialog() {
        return progressDialog;
    }

    /**
     * Runs recognition synchronously for the card type held by RecCardManager and stores the
     * outcome in recognized and cardInfo instead of returning it; on failure cardInfo keeps
     * whatever value it had before.
     */
    public final void recognize(final Bitmap bitmap) {

        // The engine writes its text result into this 8000-byte buffer, and the same length is
        // passed to every native recognizer call.
        byte[] result = new byte[8000];
        // Starts as the ID card code, so any card type without a case below is recognized as an ID
        // card.
        int nCardType = DALRAVEXEngine.TYPE_IDCARD;
        // 将证件类型映射为引擎的类型编号
        switch(RecCardManager.getInstance().getCardType())
        {
        case DALRAVEXCardTypeIDCARD:
            nCardType = DALRAVEXEngine.TYPE_IDCARD;
            break;
        case DALRAVEXCardTypePASSPORT:
            nCardType = DALRAVEXEngine.TYPE_PASSPORT;
            break;
        case DALRAVEXCardTypeVECARD:
            nCardType = DALRAVEXEngine.TYPE_VECARD;
            break;
        case DALRAVEXCardTypeDRCARD:
            nCardType = DALRAVEXEngine.TYPE_DRCARD;
            break;
        case DALRAVEXCardTypeHKIDCARD:
            nCardType = DALRAVEXEngine.TYPE_HKIDCARD;
            break;
        case DALRAVEXCardTypeIDCARD_TMP:
            nCardType = DALRAVEXEngine.TYPE_IDCARD_TMP;
            break;
        case DALRAVEXCardTypeGAJMLWNDTXZ00:
            nCardType = DALRAVEXEngine.TYPE_GAJMLWNDTXZ00;
            break;
        case DALRAVEXCardTypeGAJMLWNDTXZ13:
            nCardType = DALRAVEXEngine.TYPE_GAJMLWNDTXZ13;
            break;
        case DALRAVEXCardTypeTWJMLWNDTXZ15:
            nCardType = DALRAVEXEngine.TYPE_TWJMLWNDTXZ15;
            break;
        case DALRAVEXCardTypeVECARD_2RDPAGE:
             nCardType = DALRAVEXEngine.TYPE_VECARD_2RDPAGE;
            break;
        case DALRAVEXCardTypeQYYYZZ3IN1:

            nCardType = DALRAVEXEngine.TYPE_QYYYZZ3IN1;
            break;
        case DALRAVEXCardTypeBEIJINGTONG:
            nCardType = DALRAVEXEngine.TYPE_BEIJINGTONG;
            break;
        case DALRAVEXCardTypeIDCARDFOREGIN:
            nCardType = DALRAVEXEngine.TYPE_IDCARDFOREGIN;
            break;
        case DALRAVEXCardTypeGANGAOTAI:
            nCardType = DALRAVEXEngine.TYPE_GANGAOTAI;
            break;
        case DALRAVEXCardTypeIDCARDAOMEN:
            nCardType = DALRAVEXEngine.TYPE_IDCARDAOMEN;
            break;
        case DALRAVEXCardTypeGATTXZ:
            nCardType = DALRAVEXEngine.TYPE_GATTXZ;
            break;
        default:
            break;
        }

        // The first argument of the extraction mode depends on whether the flash is on; the retry
        // count comes from the manager.
        if (RecCardManager.getInstance().isFlashOn())
        {
            DALRAVEXEngine.nativeSetExtractImageMode2(12, RecCardManager.getInstance().getRetryCount());
        }
        else
        {
            DALRAVEXEngine.nativeSetExtractImageMode2(15, RecCardManager.getInstance().getRetryCount());
        }

        // Detection fills the eight values of m_CardPos, which only the generic
        // nativeRecoCardQuadStill branch reads; TYPE_IDCARD, TYPE_DRCARD and TYPE_VECARD use their
        // own V3 still-image calls.
        double[] m_CardPos=new double[8];
        DALRAVEXEngine.nativeDetectCardQuadStill(bitmap, m_CardPos, 1);
        // Receives 16 integers from the recognizer; this method never reads them.
        int[] nResult = new int[16];
        Bitmap stdImage = null;

        long start = System.currentTimeMillis();
        if (nCardType == DALRAVEXEngine.TYPE_IDCARD)
            stdImage = DALRAVEXEngine.nativeRecoIDCardV3StillImage(bitmap, 0, 1, result, 8000, nResult);
        else if (nCardType == DALRAVEXEngine.TYPE_DRCARD)
            stdImage = DALRAVEXEngine.nativeRecoDRCardV3StillImage(bitmap, 0, 1, result, 8000, nResult);
        else if (nCardType == DALRAVEXEngine.TYPE_VECARD) {
            stdImage = DALRAVEXEngine.nativeRecoVECardV3StillImage(bitmap, 0, 1, result, 8000, nResult);
        }
        else

            stdImage = DALRAVEXEngine.nativeRecoCardQuadStill(bitmap, m_CardPos, result, 8000, 1, nCardType, nResult);
        long end = System.currentTimeMillis();

        // A non-null image from the engine is the only success test; the contents of result are
        // not checked.
        if (stdImage != null) {

            // Finds the first zero byte to get the string length. For example, if result[120] is
            // the first zero, bytes 0 to 119 are decoded; if none of the 8000 bytes is zero, the
            // whole buffer is used.
            int realLength = 8000;
            for (int i = 0; i < 8000; i++) {
                if (result[i] == 0) {
                    realLength = i;
                    break;
                }
            }

            String resultJson = null;
            try {
                // The engine output is decoded as GBK; if that charset is unavailable, resultJson
                // stays null and is still passed to setResult.
                resultJson = new String(result, 0, realLength, "gbk");
                LogUtil2.e("_photoRec" + resultJson);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            CardInfo cardInfo = new CardInfo();

            // In stable mode the original photo is stored as both images; otherwise the image
            // returned by the engine is stored next to the original.
            if(RecCardManager.getInstance().isStable()){
                cardInfo.setResult(resultJson,bitmap, bitmap);
            }else{
                cardInfo.setResult(resultJson,stdImage, bitmap);
            }

            this.cardInfo = cardInfo;
            recognized = true;
        } else {
            recognized = false;
        }
    }

    /**
     * Same steps as recognize, but for the given cardType instead of the manager's, and with no
     * instance state: it returns a CardInfo when the engine returns an image, else null. Flash,
     * retry count and stable mode still come from RecCardManager.
     */
    public static CardInfo recognizeCard(Bitmap bitmap,RecCardManager.cardType cardType) {
        byte[] result = new byte[8000];
        // Card types with no case below fall back to the ID card code.
        int nCardType = DALRAVEXEngine.TYPE_IDCARD;
        // 将证件类型映射为引擎的类型编号
        switch(cardType)
        {
            case DALRAVEXCardTypeIDCARD:
                nCardType = DALRAVEXEngine.TYPE_IDCARD;
                break;
            case DALRAVEXCardTypePASSPORT:
                nCardType = DALRAVEXEngine.TYPE_PASSPORT;
                break;
            case DALRAVEXCardTypeVECARD:
                nCardType = DALRAVEXEngine.TYPE_VECARD;
                break;
            case DALRAVEXCardTypeDRCARD:
                nCardType = DALRAVEXEngine.TYPE_DRCARD;
                break;
            case DALRAVEXCardTypeHKIDCARD:
                nCardType = DALRAVEXEngine.TYPE_HKIDCARD;
                break;
            case DALRAVEXCardTypeIDCARD_TMP:
                nCardType = DALRAVEXEngine.TYPE_IDCARD_TMP;
                break;
            case DALRAVEXCardTypeGAJMLWNDTXZ00:
                nCardType = DALRAVEXEngine.TYPE_GAJMLWNDTXZ00;
                break;
            case DALRAVEXCardTypeGAJMLWNDTXZ13:
                nCardType = DALRAVEXEngine.TYPE_GAJMLWNDTXZ13;
                break;
            case DALRAVEXCardTypeTWJMLWNDTXZ15:
                nCardType = DALRAVEXEngine.TYPE_TWJMLWNDTXZ15;
                break;
            case DALRAVEXCardTypeVECARD_2RDPAGE:
                nCardType = DALRAVEXEngine.TYPE_VECARD_2RDPAGE;
                break;
            case DALRAVEXCardTypeQYYYZZ3IN1:

                nCardType = DALRAVEXEngine.TYPE_QYYYZZ3IN1;
                break;
            case DALRAVEXCardTypeBEIJINGTONG:
                nCardType = DALRAVEXEngine.TYPE_BEIJINGTONG;
                break;
            case DALRAVEXCardTypeIDCARDFOREGIN:
                nCardType = DALRAVEXEngine.TYPE_IDCARDFOREGIN;
                break;
            case DALRAVEXCardTypeGANGAOTAI:
                nCardType = DALRAVEXEngine.TYPE_GANGAOTAI;
                break;
            case DALRAVEXCardTypeIDCARDAOMEN:
                nCardType = DALRAVEXEngine.TYPE_IDCARDAOMEN;
                break;
            case DALRAVEXCardTypeGATTXZ:
                nCardType = DALRAVEXEngine.TYPE_GATTXZ;
                break;
            default:
                break;
        }

        if (RecCardManager.getInstance().isFlashOn())
        {
            DALRAVEXEngine.nativeSetExtractImageMode2(12, RecCardManager.getInstance().getRetryCount());
        }
        else
        {
            DALRAVEXEngine.nativeSetExtractImageMode2(15, RecCardManager.getInstance().getRetryCount());
        }

        double[] m_CardPos=new double[8];
        DALRAVEXEngine.nativeDetectCardQuadStill(bitmap, m_CardPos, 1);
        int[] nResult = new int[16];
        Bitmap stdImage = null;

        if (nCardType == DALRAVEXEngine.TYPE_IDCARD)
            stdImage = DALRAVEXEngine.nativeRecoIDCardV3StillImage(bitmap, 0, 1, result, 8000, nResult);
        else if (nCardType == DALRAVEXEngine.TYPE_DRCARD)
            stdImage = DALRAVEXEngine.nativeRecoDRCardV3StillImage(bitmap, 0, 1, result, 8000, nResult);
        else if (nCardType == DALRAVEXEngine.TYPE_VECARD) {
            stdImage = DALRAVEXEngine.nativeRecoVECardV3StillImage(bitmap, 0, 1, result, 8000, nResult);
        }
        else
            stdImage = DALRAVEXEngine.nativeRecoCardQuadStill(bitmap, m_CardPos, result, 8000, 1, nCardType, nResult);

        // Logs the first integer the recognizer wrote, on success and on failure alike.
        LogUtil2.e("_photoRec:"+nResult[0]);
        if (stdImage != null) {

            int realLength = 8000;
            for (int i = 0; i < 8000; i++) {
                if (result[i] == 0) {
                    realLength = i;
                    break;
                }
            }

            String resultJson = null;
            try {
                resultJson = new String(result, 0, realLength, "gbk");
                LogUtil2.e("_photoRec"+resultJson);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            CardInfo cardInfo = new CardInfo();

            // Stable mode keeps the original photo as the standard image, as in recognize.
            if(RecCardManager.getInstance().isStable()){
                cardInfo.setResult(resultJson,bitmap, bitmap);
            }else{
                cardInfo.setResult(resultJson,stdImage, bitmap);
            }


            // The result goes only to the caller; unlike recognize, no field is written.
            return cardInfo;
        } else {

            return null;
        }
    }



    /**
     * 从图片中识别证件信息
     *
     * @param data 选择图片后返回的 Intent
     */
    public void loadImageFromIntent(final Intent data) {

        // The dialog is cancelable and not indeterminate; ResultHandler dismisses it once the
        // worker posts its message.
        progressDialog = ProgressDialog.show(activity, null, "正在识别，请稍候", false, true);

        // Decoding and recognition run on a new thread; results are left in fields and handed over
        // through an empty message to ResultHandler.
        Thread thread = new Thread(){
            @Override
            public void run() {
                Uri imageUri = data.getData();
                ContentResolver contentResolver = activity
                        .getContentResolver();
                try {
                    // The first pass uses inJustDecodeBounds to read only outWidth and outHeight,
                    // without allocating pixels. That stream is then closed, and a fresh one is
                    // opened for the real decode.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    InputStream boundsStream = contentResolver.openInputStream(imageUri);
                    try {
                        NBSBitmapFactoryInstrumentation.decodeStream(boundsStream,
                                null, options);
                    } finally {
                        if (boundsStream != null) {
                            boundsStream.close();
                        }
                    }
                    // Images whose shorter side exceeds 2000 pixels are downsampled by shorter
                    // side / 1000, truncated. For example, a 4500x3000 photo gives 3000/1000 = 3,
                    // while a shorter side of exactly 2000 keeps a factor of 1.
                    int mX_NUM = 1000;
                    int inSampleSize = 1;
                    if(Math.min(options.outHeight, options.outWidth) > mX_NUM * 2){
                        inSampleSize =  (int)(Math.min(options.outHeight, options.outWidth) / (float)mX_NUM);
                    }

                    options.inJustDecodeBounds = false;

                    options.inSampleSize = inSampleSize;
                    // Requests ARGB_8888 pixels for the bitmap that is handed to the engine.
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    InputStream imageStream = contentResolver.openInputStream(imageUri);
                    try {
                        bitmap = NBSBitmapFactoryInstrumentation.decodeStream(imageStream,
                                null, options);
                    } finally {
                        if (imageStream != null) {
                            imageStream.close();
                        }
                    }

                    // A null bitmap means the stream could not be decoded; recognition is skipped,
                    // and the failure still reaches the handler.
                    if(bitmap == null){
                        recognized = false;
                    } else {
                        // recognize fills recognized and cardInfo, which the handler reads later.
                        recognize(bitmap);
                    }
                } catch (Exception e) {

                    // Errors are logged and fall through, so the handler still receives its
                    // message and recognized is reported as false.
                    LogUtil2.error("photoRec"+e.getMessage());
                    recognized = false;

                }
                // Sent after a success, a decode failure or a caught exception, so in each of
                // those cases the handler reads the outcome fields.
                handler.sendEmptyMessage(0);
            }
        };

        thread.start();

    }

    /**
     * Runs on the Looper thread the recognizer was built on and turns the worker's outcome into
     * RecCardManager updates.
     */
    @NBSInstrumented
    public static class ResultHandler extends Handler {

        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        /**
         * A weak reference lets the recognizer be collected while a message is pending; in that
         * case the message is ignored.
         */
        private WeakReference<PhotoRecognizer> weakReference;

        public ResultHandler(PhotoRecognizer photoRecognizer) {
            super();
            weakReference = new WeakReference<>(photoRecognizer);
        }

        @Override
        public void dispatchMessage(Message msg) {
            // The base dispatch runs first; the result handling below runs for any message,
            // whatever its what value.
            super.dispatchMessage(msg);

            PhotoRecognizer photoRecognizer = weakReference.get();
            if(photoRecognizer == null){
                return;
            }

            // The dialog is dismissed only while the activity is not finishing; progressDialog is
            // non-null here because loadImageFromIntent creates it before starting the worker.
            if (photoRecognizer.activity != null
                    && !photoRecognizer.activity.isFinishing()) {
                if (photoRecognizer.progressDialog.isShowing())
                    photoRecognizer.progressDialog.dismiss();
            }
            /**
             * 识别结果返回
             */

            // 将识别结果交给RecCardManager
            if (photoRecognizer.recognized) {

                // Status and card info are set before the custom-mode check, so both branches
                // below work with the new result.
                RecCardManager.getInstance().setStatus(Status.SCAN_SUCCESS);
                RecCardManager.getInstance().setCardInfo(photoRecognizer.cardInfo);
                // The result now belongs to RecCardManager, and the recognizer drops its own
                // reference.
                photoRecognizer.cardInfo = null;
                // In custom mode the result goes to the caller through clearCardInfo and the
                // activity stays open; otherwise the scan result is released and the activity
                // closes.
                if(RecCardManager.getInstance().isCustom()){
                    RecCardManager.getInstance().clearCardInfo(true);
                }else{
                    RecCardManager.getInstance().releaseScanResult();
                    photoRecognizer.activity.finish();
                }

            } else {
                // In custom mode a failure is reported through clearCardInfo(false), and the
                // activity stays open.
                if(RecCardManager.getInstance().isCustom()){
                    RecCardManager.getInstance().clearCardInfo(false);
                }else{
                    RecCardManager.getInstance().setStatus(Status.SCAN_FAILED);
                    // Outside custom mode a failed scan stores the decoded photo as the manager's
                    // cached bitmap before the activity closes; the photo is null if decoding
                    // failed.
                    RecCardManager.getInstance().setCachedBitmap(photoRecognizer.bitmap);
                    RecCardManager.getInstance().releaseScanResult();
                    photoRecognizer.activity.finish();
                }

            }
        }
    }


}
