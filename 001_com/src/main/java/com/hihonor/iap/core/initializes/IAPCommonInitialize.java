/*
 * Starts a fixed list of optional initializers, named by class, when init is called. Each name is
 * loaded and constructed reflectively on an RxJava io thread. A failed load is logged and replaced
 * by a no-op, and the init calls then run on the Android main thread with the same Context. The
 * returned Disposable is dropped, so the work cannot be cancelled.
 */
package com.hihonor.iap.core.initializes;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.Initializer;
import com.ixdario.fido.asmapi.StringBuilderUtil2;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Observable;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

@Keep
public class IAPCommonInitialize implements Initializer {

    private static final String TAG = "IAPCommonInit";

    /**
     * Each entry needs a public no-argument constructor and must implement Initializer.
     */
    private static final String[] INIT_ARR = new String[] {
            // TingYun
            "com.hihonor.iap.core.ui.inside.third.TingYunWrapper",
    };

    private final Initializer EMPTY = new EmptyInitializer();


    /**
     * Instantiates the given initializer classes in the background and runs their init on the main thread.
     */
    @SuppressLint("CheckResult")
    private void executeAsyn(String[] initArr, Context context) {
        // If an init call throws, the error consumer logs it and the stream ends, so names later
        // in the array are not initialized.
        Observable.fromArray(initArr)
                .map(name -> getInitInstance(name, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(initializer -> initializer.init(context),
                        throwable -> IapLogUtils.printlnError(TAG, StringBuilderUtil2.newStringBuilder("executeAsyn err: ").append(throwable.getMessage()).toString()));
    }

    private Initializer getInitInstance(String clazz, Context context) {
        Initializer initializer = null;
        try {
            initializer = (Initializer) Class.forName(clazz)
                    .getConstructor()
                    .newInstance();
        } catch (Throwable e) {
            IapLogUtils.printlnError(TAG, "getInitInstance init() err: " + clazz + ", " + e.getMessage());
        }
        IapLogUtils.printlnInfo(TAG, "getInitInstance class: " + clazz + ", obj: " + initializer);

        // Returning the no-op rather than null keeps map from emitting null, which RxJava turns
        // into an error.
        if (initializer == null) {
            return EMPTY;
        }
        return initializer;
    }

    @Override
    public void init(@NonNull Context context) {
        executeAsyn(INIT_ARR, context);
    }
}
