/*
 * Hosts a delegate object chosen at run time. createIntent stores the delegate's class name as an
 * extra, and onCreate builds the delegate from that name by reflection. From then on the activity
 * forwards its creation, destruction, activity results, configuration changes and key-up events to
 * the delegate. The delegate field is the only state, and every forwarding method checks it for
 * null, because it stays null when the class cannot be built; in that case the screen cancels and
 * closes at once.
 */
package com.hihonor.hnid.update;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ixdario.fido.asmapi.BridgeActivityDelegate;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * A screen without a view of its own that runs a BridgeActivityDelegate (an update wizard, named
 * by class in the extra "intent.extra.DELEGATE_CLASS_OBJECT"): it hands the delegate its life
 * cycle, results and keys; the delegate ends it with its result.
 */
public class BridgeActivity extends Activity {
    private static final String TAG = "BridgeActivity";

    private static final String EXTRA_DELEGATE = "intent.extra.DELEGATE_CLASS_OBJECT";

    private BridgeActivityDelegate delegate;

    /**
     * The class name travels as a plain string, so the class must be loadable in this app's
     * process and must implement BridgeActivityDelegate.
     */
    public static Intent createIntent(Activity activity, String delegateClassName) {
        Intent intent = new Intent(activity, BridgeActivity.class);
        intent.putExtra(EXTRA_DELEGATE, delegateClassName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String className = null;
        try {
            className = getIntent().getStringExtra(EXTRA_DELEGATE);
            if (className != null) {
                // Needs a no-argument constructor; a missing class, an inaccessible constructor or
                // a class of the wrong type (ClassCastException) all land in the catch below.
                delegate = (BridgeActivityDelegate) Class.forName(className).getDeclaredConstructor().newInstance();
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            LogX.e(TAG, "create delegate " + e.getClass().getSimpleName(), true);
            delegate = null;
        }
        // Covers both a missing extra and a failed construction: the caller gets RESULT_CANCELED
        // and no delegate callback ever runs.
        if (delegate == null) {
            LogX.i(TAG, "no delegate: " + className, true);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        delegate.onBridgeActivityCreate(this);
    }

    @Override
    protected void onDestroy() {
        if (delegate != null) {
            delegate.onBridgeActivityDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (delegate != null) {
            delegate.onBridgeActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (delegate != null) {
            delegate.onBridgeConfigurationChanged();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // While a delegate exists, every key-up is reported as handled, so Activity's own key-up
        // handling, Back included, does not run.
        if (delegate != null) {
            delegate.onKeyUp(keyCode, event);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
