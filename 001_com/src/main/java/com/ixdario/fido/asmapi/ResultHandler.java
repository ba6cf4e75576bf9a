/*
 * Holds one static handle method that takes a view, a result bundle and an account, and whose body
 * is empty.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;

public final class ResultHandler {

    public static void handle(BaseView2 baseView, Bundle bundle, HnAccount account) {}
}
