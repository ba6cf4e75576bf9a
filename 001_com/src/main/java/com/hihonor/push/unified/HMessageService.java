/*
 * Receives messages and token refreshes from the HMS push SDK and repackages each one as a bundle.
 * The bundle uses the same keys and the same MESSAGING_EVENT action as HiMessageService, so one
 * consumer can handle both channels. PushEventDispatcher receives the bundle and an intent limited
 * to this package. The service then stops itself after every callback.
 */
package com.hihonor.push.unified;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import unnamed.PushEventDispatcher;
import unnamed.PushInitializer;
import unnamed.PushPrefs;

public class HMessageService extends HmsMessageService {
    private static final String TAG = "HPushService";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.i(TAG, "onMessageReceived is called");
        if (message == null) {
            Log.e(TAG, "Received message entity is null!");
            return;
        }

        // 传递透传消息
        Intent intent = new Intent();
        intent.setPackage(this.getPackageName());
        intent.setAction("com.hihonor.push.unified.action.MESSAGING_EVENT");
        Bundle bundle = new Bundle();
        // The two accessors supply the values that are passed on as msg_id and msg_content. Either
        // may be null without any check here.
        String msgId = message.i();
        String msgContent = message.h();
        bundle.putString("key_event_type", "key_msg");
        bundle.putString("msg_id", msgId);
        bundle.putString("msg_content", msgContent);
        // Channel "01" marks messages from this SDK. UnifiedMessageService copies msg_channel into
        // PushMessage.setChannel.
        bundle.putString("msg_channel", "01");

        new PushEventDispatcher().dispatch(this, bundle, intent);

        stopHmsPushService();
    }
    
    @Override
    public void onNewToken(String token) {
        Log.i(TAG, "onNewToken");

        // 持久保存token
        if (!TextUtils.isEmpty(token)) {
            PushPrefs.put(this, "key_h_token", token);
            PushInitializer.init(this);
        }

        // 传递token
        Intent intent = new Intent();
        intent.setPackage(this.getPackageName());
        intent.setAction("com.hihonor.push.unified.action.MESSAGING_EVENT");
        Bundle bundle = new Bundle();
        // "key_push_token_h" is the event type that UnifiedMessageService.handleEvent routes to
        // onNewHToken rather than onNewToken.
        bundle.putString("key_event_type", "key_push_token_h");
        bundle.putString("push_token_h", token);

        new PushEventDispatcher().dispatch(this, bundle, intent);

        stopHmsPushService();
    }

    /**
     * 停止PushService
     */
    public final void stopHmsPushService() {
        // 注：必须要填入上面的Service组件名
        Intent intent = new Intent();
        // The explicit component targets this same class, so stopService stops only this service.
        intent.setComponent(new ComponentName(this, HMessageService.class));
        stopService(intent);
    }
}
