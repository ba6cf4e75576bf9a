/*
 * Runs on the UI thread after RecognizeThread fails to recognize a card, and passes that thread's
 * original photo to its callback's onRecFailed.
 */
package dalravex.cardrec;

import android.graphics.Bitmap;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class FailureRunnable implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect() ;
    final RecognizeThread thread;

    public FailureRunnable(RecognizeThread thread){
        this.thread = thread;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The bitmap given to onRecFailed is the same input the recognition ran on, so the caller
        // gets back the photo that failed.
        Bitmap bitmap = thread.bitmap;
        thread.photoCallBack.onRecFailed(bitmap);
    }
}
