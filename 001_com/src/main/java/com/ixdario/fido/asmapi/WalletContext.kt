package com.ixdario.fido.asmapi

import android.content.Context

/**
 * The wallet's application context, handed in by whichever wallet entry starts first (its
 * content providers or the router activity).
 */
object WalletContext {
    lateinit var context: Context
        private set

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }
}
