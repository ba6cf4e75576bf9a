/*
 * Drives the card-scanning loop between the camera, a decode thread and the capture activity. The
 * constructor starts the decode thread and, on a separate thread, the first preview-and-decode
 * round. Each round asks the camera to deliver one preview frame to the decode thread's handler
 * and to report autofocus back to this handler. Decode results come back as messages: a failure
 * requests the next frame, and a success stops the cycle and hands the card to the activity. The
 * volatile state field gates the autofocus loop and restarts, and quitSynchronously ends the cycle
 * by stopping the preview and joining the decode thread.
 */
package dalravex.cardrec;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.ixdario.fido.asmapi.CameraManager;
import com.ixdario.fido.asmapi.DecodeThread;
import com.ixdario.fido.asmapi.DisplayUtil2;
import com.ixdario.fido.asmapi.LogUtil2;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import dalravex.exocrengine.CardInfo;

@NBSInstrumented
public final class CaptureActivityHandler extends Handler
{

    private static final String TAG = "CaptureActivityHandler";

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    private final CaptureActivity activity;

    private final DecodeThread decodeThread;

    /**
     * PREVIEW while frames are being requested and decoded, SUCCESS initially and after a card was
     * recognized, DONE after quitSynchronously. It is written from the handler, the startup thread
     * and outside callers, hence volatile.
     */
    private volatile State state;

    public enum State
    {
        PREVIEW, SUCCESS, DONE
    }

    /**
     * The message codes are looked up at runtime as resource ids through the card name rather than
     * being compile-time constants, which is why handleMessage compares them in an if/else chain
     * instead of a switch.
     */
    private int auto_focus_id;
    private int restart_preview_id;
    private int decode_id;
    private int decode_succeeded_id;
    private int decode_failed_id;
    private int return_scan_result_id;
    private int launch_product_query_id;
    private int quit_id;

    public CaptureActivityHandler(CaptureActivity activity)
    {
        this.activity = activity;
        decodeThread = new DecodeThread(activity);
        decodeThread.start();
        // Starting in SUCCESS lets the first restartPreviewAndDecode pass its guard and begin the
        // first round.
        state = State.SUCCESS;

        auto_focus_id = DisplayUtil2.getResourceId(RecCardManager.getInstance().getCardName(), "id", "dalravex_msg_autofocus");
        restart_preview_id = DisplayUtil2.getResourceId(RecCardManager.getInstance().getCardName(), "id", "dalravex_msg_restart_preview");
        decode_id = DisplayUtil2.getResourceId(RecCardManager.getInstance().getCardName(), "id", "dalravex_msg_decode");
        decode_succeeded_id = DisplayUtil2.getResourceId(RecCardManager.getInstance().getCardName(), "id", "dalravex_msg_decode_succeeded");
        decode_failed_id = DisplayUtil2.getResourceId(RecCardManager.getInstance().getCardName(), "id", "dalravex_msg_decode_failed");
        return_scan_result_id = DisplayUtil2.getResourceId(RecCardManager.getInstance().getCardName(), "id", "dalravex_msg_return_scan_result");
        launch_product_query_id = DisplayUtil2.getResourceId(RecCardManager.getInstance().getCardName(), "id", "dalravex_msg_launch_product_query");
        quit_id = DisplayUtil2.getResourceId(RecCardManager.getInstance().getCardName(), "id", "dalravex_msg_quit");

        // Starting the preview and the first round runs off the constructing thread. The preview
        // is started here only when the manager does not report itself ready.
        new Thread(new Runnable()
        {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            public void run()
            {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (!RecCardManager.getInstance().isReady())
                {
                    CameraManager.getInstance().startPreview();
                }
                restartPreviewAndDecode();

                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }).start();

    }

    @Override
    public void handleMessage(Message message)
    {
        NBSRunnableInstrumentation.preRunMethod(this);
        int what = message.what;
        if (what == auto_focus_id)
        {
            // Autofocus completes by posting auto_focus_id back here. Re-requesting it only in
            // PREVIEW keeps focusing in a loop while decoding runs, and lets it lapse once a card
            // is found or the handler quits.
            if (state == State.PREVIEW)
            {
                CameraManager.getInstance().requestAutoFocus(this, auto_focus_id);
            }
        }
        else if (what == restart_preview_id)
        {
            LogUtil2.debug("Got restart preview message");
            restartPreviewAndDecode();
        }
        else if (what == decode_succeeded_id)
        {
            LogUtil2.debug("Got decode succeeded message");
            // Leaving PREVIEW stops the autofocus loop, and no new frame is requested, so scanning
            // pauses until restartPreviewAndDecode or restartAutoFocus is called.
            state = State.SUCCESS;
            activity.onCardRecognized((CardInfo) message.obj);
        }
        else if (what == decode_failed_id)
        {
            // Each failed decode asks for one more frame, which keeps the decode loop going.
            state = State.PREVIEW;
            CameraManager.getInstance().requestPreviewFrame(
                    decodeThread.getHandler(), decode_id);
        }
        else if (what == return_scan_result_id)
        {
            LogUtil2.debug("Got return scan result message");
            // The message object must be an Intent; the activity returns it to its caller and
            // closes.
            activity.setResult(Activity.RESULT_OK, (Intent) message.obj);
            activity.finish();
        }
        else if (what == launch_product_query_id)
        {
            LogUtil2.debug("Got product query message");
            // The message object must be a URL string, which is opened with a generic view intent.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) message.obj));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            activity.startActivity(intent);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    public void pausePreview()
    {
        CameraManager.getInstance().stopPreview();
    }

    public void quitSynchronously()
    {
        synchronized (this)
        {
            // Set under the handler's lock so it cannot interleave with restartPreviewAndDecode,
            // which checks and changes state while holding the same lock.
            state = State.DONE;
        }
        CameraManager.getInstance().stopPreview();
        // The decode thread quits on this message. Joining waits for it to finish, and an
        // interrupt only ends the wait early.
        Message.obtain(decodeThread.getHandler(), quit_id).sendToTarget();
        try
        {
            decodeThread.join();
        }
        catch (InterruptedException e)
        {
            // continue
        }

        // Be absolutely sure we don't send any queued up messages
        removeMessages(decode_succeeded_id);
        removeMessages(decode_failed_id);
    }

    /**
     * 重新开始预览解码并请求自动聚焦
     */
    public void restartAutoFocus()
    {
        // Unlike restartPreviewAndDecode, this runs regardless of the current state and without
        // taking the lock.
        state = State.PREVIEW;
        CameraManager.getInstance().requestPreviewFrame(
                decodeThread.getHandler(), decode_id);
        CameraManager.getInstance().requestAutoFocus(this, auto_focus_id);
        activity.restartPreviewOnUi();
    }

    private synchronized void restartPreviewAndDecode()
    {
        // The guard makes repeated restart requests harmless: only the first one after a success
        // starts a new round.
        if (state == State.SUCCESS)
        {
            state = State.PREVIEW;

            CameraManager.getInstance().requestPreviewFrame(
                    decodeThread.getHandler(), decode_id);
            CameraManager.getInstance().requestAutoFocus(this, auto_focus_id);
            activity.restartPreviewOnUi();
        }
    }

    // 获取decoded后的图像
    public Bitmap getLastData() {
        // Assumes the decode thread's handler is a DecodeHandler; the cast fails otherwise.
        return ((DecodeHandler) decodeThread.getHandler()).getLastData();
    }
}
