package com.ixdario.fido.asmapi;

import android.content.Context;

/**
 * ContextStringResolver
 */
public interface ContextStringResolver {
    /**
     * resolve the String
     *
     * @param context context
     * @return the resolved string
     */
    String resolve(Context context);
}
