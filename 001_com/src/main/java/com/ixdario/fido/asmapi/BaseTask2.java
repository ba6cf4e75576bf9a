/*
 * Holds a title, a URI and an Android context for a task whose work subclasses define in
 * execute().
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.net.Uri;

import java.lang.ref.WeakReference;

public abstract class BaseTask2 {

    public String title;

    /**
     * 上下文context 弱引用
     */
    public WeakReference<Context> contextRef;

    public Uri uri;

    public String getTitle() {
        return title;
    }

    /**
     * Returns null once the context has been garbage collected. contextRef is null until
     * setContext runs, so calling this earlier throws NullPointerException.
     */
    public Context getContext() {
        return contextRef.get();
    }

    public Uri getUri() {
        return uri;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContext(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public abstract void execute();
}
