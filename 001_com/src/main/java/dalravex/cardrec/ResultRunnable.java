/*
 * Runs on the UI thread after RecognizeThread succeeds, and hands the CardInfo and the typed
 * result to that thread's callback through onRecSuccess.
 */
package dalravex.cardrec;

import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import dalravex.exocrengine.CardInfo;

@NBSInstrumented
public class ResultRunnable implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect() ;
    final RecognizeThread thread;

    final CardInfo cardInfo;

    final Parcelable result;

    public ResultRunnable(RecognizeThread thread, CardInfo cardInfo, Parcelable result){
        this.thread = thread;
        this.cardInfo = cardInfo;
        this.result = result;
    }

    @Override
    public void run() {
        // The instrumentation hook runs before the callback; result is null for card types that
        // have no typed result.
        NBSRunnableInstrumentation.preRunMethod(this);
        thread.photoCallBack.onRecSuccess(cardInfo, result);
    }
}
