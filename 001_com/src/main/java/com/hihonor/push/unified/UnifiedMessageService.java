/*
 * Exposes a Messenger-based binding through which push events arrive as bundles. handleEvent turns
 * each bundle into a call to one of three empty callbacks, which subclasses override. The event
 * type, token and message keys it reads are the same ones HiMessageService and HMessageService
 * write.
 */
package com.hihonor.push.unified;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;

import com.ixdario.fido.asmapi.PushLogger;
import com.ixdario.fido.asmapi.PushMessage;

public class UnifiedMessageService extends Service {
    private static final String TAG = "UnifiedPushService";

    /**
     * 用于订阅并接收push事件
     */
    public final Messenger messenger = new Messenger(
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    Log.i(TAG, "handle message start.");
                    final Bundle data = msg.getData();
                    if (data != null) {
                        final Intent intent = new Intent();
                        // Every bundle entry becomes an intent extra, so handleEvent can read the
                        // fields with getStringExtra.
                        intent.putExtras(data);
                        dispatchIntent(UnifiedMessageService.this, intent);
                    }
                    super.handleMessage(msg);
                    Log.i(TAG, "handle message end.");
                }
            });

    public static void dispatchIntent(final UnifiedMessageService service, final Intent intent) {
        service.handleEvent(intent);
    }

    /**
     * 将push事件分发到实现类的方法中
     */
    public final void handleEvent(final Intent intent) {
        // The catch covers the callbacks too, so an exception thrown by a subclass is logged and
        // swallowed.
        try {
            String eventType = intent.getStringExtra("key_event_type");
            // Matching uses TextUtils.equals, so a missing event type or an unknown one falls
            // through every branch and nothing is called.
            if (TextUtils.equals(eventType, "key_push_token")) {
                String newToken = intent.getStringExtra("push_token");
                Log.i(TAG, "handle message new token.");
                onNewToken(newToken);
            } else if (TextUtils.equals(eventType, "key_msg")) {
                String msgId = intent.getStringExtra("msg_id");
                String msgContent = intent.getStringExtra("msg_content");
                String msgChannel = intent.getStringExtra("msg_channel");
                Log.i(TAG, "handle message a push msg.");
                PushMessage pushMessage = new PushMessage();
                pushMessage.setMessageId(msgId);
                pushMessage.setContent(msgContent);
                pushMessage.setChannel(msgChannel);
                // A message from HiMessageService reaches this point with a null channel, and one
                // from HMessageService with "01".
                onPushMessage(pushMessage);
            } else if (TextUtils.equals(eventType, "key_push_token_h")) {
                String hTokenNew = intent.getStringExtra("push_token_h");
                Log.i(TAG, "handle message new token (H).");
                onNewHToken(hTokenNew);
            }
        } catch (Exception e) {
            PushLogger.error(TAG, "handleMessage invalid message", e);
        }
    }

    /**
     * 当服务第一次被调用时一次性调用的方法。
     */
    @Override
    public IBinder onBind(Intent intent) {
        // A client binds here and sends Message objects to the messenger above. Those messages are
        // the only path into handleEvent shown here.
        return messenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY means the system does not recreate this service after killing it unless
        // a new start request arrives.
        return Service.START_NOT_STICKY;
    }

    /**
     * 收到推送消息的回调
     */
    public void onPushMessage(PushMessage pushMessage) {
    }

    /**
     * Push Token刷新的回调
     */
    public void onNewToken(String newPushToken) {
    }
    
    /**
     * H Push Token刷新的回调
     */
    public void onNewHToken(String newHToken) {
    }
}
