/*
 * Recognizes one photo on a background thread and delivers the outcome to a Callback2 on the
 * activity's UI thread. run calls PhotoRecognizer.recognizeCard and stores the CardInfo, even when
 * it is null, through RecCardManager.storeCardInfo. On success it builds a typed result and posts
 * ResultRunnable; on failure it posts FailureRunnable. Both runnables read photoCallBack, and
 * FailureRunnable also reads bitmap, from this thread object.
 */
package dalravex.cardrec;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Parcelable;

import dalravex.exocrengine.CardInfo;
import dalravex.exocrengine.EXDRCardResult;
import dalravex.exocrengine.EXIDCardResult;
import dalravex.exocrengine.EXVECardResult;

public class RecognizeThread extends Thread {

    /**
     * These fields are package-private because ResultRunnable and FailureRunnable read them.
     */
    final Bitmap bitmap;
    final RecCardManager.cardType cardType;
    final Activity activity;

    final RecCardManager manager;

    RecCardManager.Callback2 photoCallBack;

    public RecognizeThread( RecCardManager manager,Bitmap bitmap, RecCardManager.cardType cardType, Activity activity, RecCardManager.Callback2 photoCallBack){
        this.manager = manager;
        this.bitmap = bitmap;
        this.cardType = cardType;
        this.activity = activity;
        this.photoCallBack = photoCallBack;
    }

    @Override
    public void run(){
        CardInfo cardInfo = PhotoRecognizer.recognizeCard(bitmap, cardType);
        RecCardManager.storeCardInfo(cardInfo);
        if (cardInfo != null) {
            Parcelable result = null;
            // Only DALRAVEXCardTypeIDCARD, DRCARD and VECARD get a typed result; any other card
            // type leaves result null, and the callback gets only the CardInfo.
            switch (cardType) {
                case DALRAVEXCardTypeIDCARD:
                    EXIDCardResult idCardResult = EXIDCardResult.fromCardInfo(cardInfo);
                    // In stable mode the typed result's stdCardIm is replaced by the original
                    // photo, matching what recognizeCard stored in the CardInfo.
                    if (manager.isStable()) {
                        idCardResult.stdCardIm=bitmap;
                    }
                    result = idCardResult;
                    break;
                case DALRAVEXCardTypeDRCARD:
                    EXDRCardResult drCardResult = EXDRCardResult.fromCardInfo(cardInfo);
                    if (manager.isStable()) {
                        drCardResult.stdCardIm=bitmap;
                    }
                    result = drCardResult;
                    break;
                case DALRAVEXCardTypeVECARD:
                    EXVECardResult veCardResult = EXVECardResult.fromCardInfo(cardInfo);
                    if (manager.isStable()) {
                        veCardResult.stdCardIm=bitmap;
                    }
                    result = veCardResult;
                    break;
            }
            activity.runOnUiThread(new ResultRunnable(this, cardInfo, result));
        } else {
            activity.runOnUiThread(new FailureRunnable(this));
        }
    }
}
