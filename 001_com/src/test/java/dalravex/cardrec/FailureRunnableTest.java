/*
 * Builds a RecognizeThread for an ID card photo with a callback that stores any bitmap handed to
 * onRecFailed. It then runs FailureRunnable on that thread directly on the test thread. The test
 * expects the very bitmap instance it passed in to come back.
 */
package dalravex.cardrec;

import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.os.Parcelable;

import dalravex.cardrec.RecCardManager.cardType;
import dalravex.exocrengine.CardInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A photo whose card is not recognized is handed back to the caller as a failure. */
@RunWith(RobolectricTestRunner.class)
public class FailureRunnableTest {
    private Bitmap failed;

    @Test
    public void unrecognizedPhotoReachesTheCallerAsFailure() {
        // A blank 64x40 bitmap; the test needs only its identity.
        Bitmap photo = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        RecognizeThread thread = new RecognizeThread(RecCardManager.getInstance(), photo,
                cardType.DALRAVEXCardTypeIDCARD, null, new RecCardManager.Callback2() {
                    @Override
                    public void onRecSuccess(CardInfo cardInfo, Parcelable result) {
                    }

                    @Override
                    public void onRecFailed(Bitmap bitmap) {
                        failed = bitmap;
                    }
                });

        // run is called directly rather than posted, so the callback fires on this thread before
        // the assert.
        new FailureRunnable(thread).run();

        // assertSame checks that it is the same object, not merely an equal image.
        assertSame(photo, failed);
    }
}
