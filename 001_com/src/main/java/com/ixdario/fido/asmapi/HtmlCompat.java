/*
 * Parses an HTML string into a Spanned, passing FROM_HTML_MODE_LEGACY on API 24 and later, where
 * the flags overload exists.
 */
package com.ixdario.fido.asmapi;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlCompat {
    public static Spanned fromHtml(String scannedResult) {
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(scannedResult, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(scannedResult);
        }
    }
}
