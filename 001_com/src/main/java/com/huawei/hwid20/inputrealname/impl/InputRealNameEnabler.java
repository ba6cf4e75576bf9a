/*
 * Keeps a view adapter in step with parameters served by a content provider. resume registers a
 * change observer on the provider URI and starts a fetch, and each change notice starts another.
 * Fetches run on a background executor that calls the provider's "all" method, then post the
 * result to a handler bound to the thread that built this object, which applies it only while the
 * enabler is active. pause unregisters the observer and clears the active flag, so results
 * arriving afterwards are dropped.
 */
package com.huawei.hwid20.inputrealname.impl;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hwid.common.util.log.LogX;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class InputRealNameEnabler {
    private static final int MSG_UPDATE_PARAMS = 1;
    private static final String TAG = "InputRealNameEnabler";
    private InputRealNameViewAdapter mAdapter;
    private Context mAppContext;
    private boolean mIsActive;

    /**
     * Core size 0, at most one thread and an unbounded queue: fetches run one after another in
     * submission order, and an idle thread is not kept once the queue drains.
     */
    private final Executor mExecutor = new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Checked on the handler's thread, so a fetch that finishes after pause, or after a
            // failed registration, is discarded instead of reaching the adapter.
            if (msg.what == 1 && msg.obj != null && (msg.obj instanceof InputRealNameParams) && InputRealNameEnabler.this.mIsActive) {
                InputRealNameEnabler.this.applyParams((InputRealNameParams) msg.obj);
            }
        }
    };
    private final ContentObserver mObserver = new ContentObserver(new Handler()) {
        public void onChange(boolean selfChange) {
            InputRealNameEnabler.this.asyncUpdateParams();
        }
    };
    private Uri mProviderUri;
    private ContentResolver mResolver;

    public InputRealNameEnabler(Context context, String providerUri, InputRealNameViewAdapter adapter) {
        this.mProviderUri = null;
        this.mAppContext = context.getApplicationContext();
        LogX.i(TAG, "resume dataProvider == " + providerUri, false);
        // A null or empty URI leaves mProviderUri null, so resume never registers, the enabler
        // never becomes active and nothing is ever applied.
        if (!TextUtils.isEmpty(providerUri)) {
            this.mProviderUri = Uri.parse(providerUri);
        }
        this.mAdapter = adapter;
        this.mResolver = this.mAppContext.getContentResolver();
    }

    public void resume() {
        // The flag keeps a repeated resume from registering twice; it is set only after
        // registration succeeds, yet a fetch is started either way.
        if (!this.mIsActive && this.mProviderUri != null) {
            try {
                this.mResolver.registerContentObserver(this.mProviderUri, false, this.mObserver);
                this.mIsActive = true;
            } catch (Exception e) {
                LogX.i(TAG, "registerContentObserver Exception", true);
            }
        }
        asyncUpdateParams();
    }

    public void pause() {
        if (this.mIsActive) {
            this.mResolver.unregisterContentObserver(this.mObserver);
            this.mIsActive = false;
        }
    }

    private void applyParams(InputRealNameParams realNameParam) {
        this.mAdapter.applyParams(realNameParam);
    }

    // Loads the params off the main thread and hands them to the handler for applying.
    private void asyncUpdateParams() {
        this.mExecutor.execute(new Runnable() {
            public void run() {
                // The object passed is never null, because getRealNameParams falls back to default
                // params on any exception.
                Message msg = Message.obtain(null, 1, InputRealNameEnabler.this.getRealNameParams());
                InputRealNameEnabler.this.mHandler.sendMessage(msg);
            }
        });
    }

    private InputRealNameParams getRealNameParams() {
        InputRealNameParams inputRealNameParams;
        Log.d(TAG, "Check the HwID-Tile content providers for dynamically updatable content.");
        try {
            inputRealNameParams = new InputRealNameParams(this.mResolver.call(this.mProviderUri, "all", null, null));
        } catch (Exception e) {
            Log.d(TAG, "getRealNameParams Exception");
            inputRealNameParams = new InputRealNameParams();
        }
        return inputRealNameParams;
    }
}
