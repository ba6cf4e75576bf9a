/*
 * Hands callers the IHnAccountManager implementation, which is the APKAccountManager instance for
 * the given Context.
 */
package com.hihonor.hnid.common.account;

import android.content.Context;

public abstract class HnAccountManagerBuilder {
    public static IHnAccountManager getInstance(Context context) {
        return APKAccountManager.getInstance(context);
    }
}
