/*
 * Base activity that lets a subclass build its content and then listens for system-dialog-close
 * and connectivity broadcasts for its whole lifetime. It can also lock the orientation and records
 * how long each start-to-stop span lasted.
 */
package almeza;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.ixdario.fido.asmapi.NoArgFunction;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * HosManager模块——Activity基类
 **/
@NBSInstrumented
public abstract class HmInjectionActivity extends FragmentActivity {
    /**
     * Passed to NetworkChangeReceiver in onCreate, so a subclass must assign it and resultAction
     * by the end of setupContent, because the receiver is built right after that call.
     */
    public NoArgFunction<Unit> closeAction;
    public long foregroundDuration;
    public Function1<? super String, Unit> resultAction;
    public long startTime;
    public NetworkChangeReceiver connectivityReceiver;
    public int uiMode;
    /**
     * A subclass must set this to false no later than setupContent for onCreate to request an
     * orientation.
     */
    public boolean keepDefaultOrientation;

    public HmInjectionActivity() {
        this.keepDefaultOrientation = true;
        this.uiMode = 16;
    }

    public abstract void setupContent();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setupContent();
        this.connectivityReceiver = new NetworkChangeReceiver(this.closeAction, this.resultAction);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        HosLogger.instance.logDebug(StringBuilderFactory.create("HmInjectionActivity-> onCreate sdk_v:").append(Build.VERSION.SDK_INT).toString());
        // From API 34 a context-registered receiver must declare whether it is exported, and flag
        // 2 is Context.RECEIVER_EXPORTED.
        if (Build.VERSION.SDK_INT >= 34) {
            this.registerReceiver(this.connectivityReceiver, filter, 2);
        } else {
            this.registerReceiver(this.connectivityReceiver, filter);
        }

        if (!this.keepDefaultOrientation) {
            DeviceTypeHelper deviceTypeHelper = DeviceTypeHelper.INSTANCE;
            byte orientation;
            // Phones that are neither tablets nor horizontal folds get portrait (1); all others
            // get unspecified (-1), which leaves rotation to the system.
            if (!deviceTypeHelper.isTabletCached() && !deviceTypeHelper.isHorizontalFoldDevice()) {
                orientation = 1;
            } else {
                orientation = -1;
            }

            this.setRequestedOrientation(orientation);
        }

        this.uiMode = this.getResources().getConfiguration().uiMode;
    }

    @Override
    public void onDestroy() {
        this.unregisterReceiver(this.connectivityReceiver);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Milliseconds between the latest onStart and this onStop.
        this.foregroundDuration = System.currentTimeMillis() - this.startTime;
    }
}
