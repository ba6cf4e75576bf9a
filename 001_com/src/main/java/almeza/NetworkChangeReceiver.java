/*
 * Broadcast receiver that routes two system actions to optional callbacks. A connectivity change
 * runs networkChangeCallback, and a close-system-dialogs broadcast passes its "reason" extra to
 * closeDialogCallback. Any other action, or a null intent or action, is only logged.
 */
package almeza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import com.ixdario.fido.asmapi.NoArgFunction;
import kotlin.jvm.functions.Function1;

/**
 * 网络变化及关闭系统对话框广播接收器
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {
    public final NoArgFunction<Unit> networkChangeCallback;
    public final Function1<String, Unit> closeDialogCallback;

    public NetworkChangeReceiver(NoArgFunction<Unit> networkChangeCallback, Function1<? super String, Unit> closeDialogCallback) {
        this.networkChangeCallback = networkChangeCallback;
        this.closeDialogCallback = (Function1<String, Unit>) closeDialogCallback;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        HosLogger.instance.logInfo(StringBuilderFactory.create("click: Hm_down_recall HmInnerReceiver-> action:").append(intent != null ? intent.getAction() : null).toString());
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            // The hash code is a cheap pre-check. Each branch still confirms the action with
            // equals, so a string that merely shares a hash is ignored.
            int hashCode = action.hashCode();
            if (hashCode != -1172645946) {
                if (hashCode == -403228793 && action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                    // reason is null when the broadcast has no such extra, and it is handed to the
                    // callback as it is.
                    String stringExtra = intent.getStringExtra("reason");
                    Function1<String, Unit> function1 = this.closeDialogCallback;
                    // Either callback may be null; a missing callback skips the call, but the
                    // event is still logged.
                    if (function1 != null) {
                        function1.invoke(stringExtra);
                    }
                    HosLogger.instance.logInfo(StringConcat.concat("click: Hm_down_recall HmInnerReceiver-> onKeyChanged reason:", stringExtra));
                }
            } else if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                NoArgFunction<Unit> function0 = this.networkChangeCallback;
                if (function0 != null) {
                    function0.invoke();
                }
                HosLogger.instance.logInfo("click: Hm_down_recall HmInnerReceiver-> networkChanged");
            }
        }
    }
}
