/*
 * An empty class with no members, marked Keep so it is not removed when the code is minified.
 */
package com.hihonor.iap.core.api;

import androidx.annotation.Keep;

@Keep
public class HttpErrorCode {
}
