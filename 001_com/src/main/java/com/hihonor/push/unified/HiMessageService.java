/*
 * Receives data messages and token refreshes from the Honor push SDK and forwards them as a bundle
 * under the shared MESSAGING_EVENT action through PushEventDispatcher. UnifiedMessageService reads
 * those bundles by key. Tokens are persisted before dispatch, but only when non-empty. Each
 * callback ends by stopping this service through its explicit component.
 */
package com.hihonor.push.unified;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.bean.DataMessage;

import unnamed.PushEventDispatcher;
import unnamed.PushInitializer;
import com.ixdario.fido.asmapi.PushLogger;
import unnamed.PushPrefs;

/**
 * HiPushSDK 消息处理类
 */
public class HiMessageService extends HonorMessageService {
    private static final String TAG = "HiPushService";

    @Override
    public void onMessageReceived(DataMessage message) {
        Log.i(TAG, "onMessageReceived");

        if (message == null) {
            Log.e(TAG, "Received message entity is null!");
            return;
        }
        // Concatenating with an empty string turns the id into a String whatever its type. A null
        // reference would become the text "null".
        String msgId = "" + message.b();
        String msgContent = message.a();
        // The full message content is written to PushLogger here, in addition to the plain Log
        // line above.
        PushLogger.info(TAG, "Received message msgId: " + msgId + "\n content: " + msgContent);

        //传递透传消息
        Intent intent = new Intent();
        intent.setPackage(this.getPackageName());
        intent.setAction("com.hihonor.push.unified.action.MESSAGING_EVENT");
        Bundle bundle = new Bundle();
        bundle.putString("key_event_type", "key_msg");
        bundle.putString("msg_id", msgId);
        // Unlike HMessageService, no msg_channel is set, so the PushMessage built downstream gets
        // a null channel.
        bundle.putString("msg_content", msgContent);

        new PushEventDispatcher().dispatch(this, bundle, intent);

        stopHiPushService();
    }

    @Override
    public void onNewToken(String token) {
        Log.i(TAG, "onNewToken");
        PushLogger.info(TAG, "onNewToken, token empty: " + TextUtils.isEmpty(token));
        // 持久保存token
        if (!TextUtils.isEmpty(token)) {
            // The key "key_hi_token" is separate from "key_h_token", so tokens from the two SDKs
            // never overwrite each other.
            PushPrefs.put(this, "key_hi_token", token);
            PushInitializer.init(this);
        }

        // 传递token
        Intent intent = new Intent();
        intent.setPackage(this.getPackageName());
        intent.setAction("com.hihonor.push.unified.action.MESSAGING_EVENT");
        Bundle bundle = new Bundle();
        // "key_push_token" routes to onNewToken in UnifiedMessageService.handleEvent.
        bundle.putString("key_event_type", "key_push_token");
        bundle.putString("push_token", token);
        // The token event carries channel "00". handleEvent reads msg_channel only for "key_msg"
        // events, so this value is not forwarded to onNewToken.
        bundle.putString("msg_channel", "00");

        new PushEventDispatcher().dispatch(this, bundle, intent);

        stopHiPushService();
    }

    /**
     * 停止PushService
     */
    public final void stopHiPushService() {
        // 注：必须要填入上面的Service组件名
        Intent intent = new Intent();
        // The component must name this class for stopService to reach this running instance.
        intent.setComponent(new ComponentName(this, HiMessageService.class));
        stopService(intent);
    }
}
