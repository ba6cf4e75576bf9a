/*
 * Static precondition guards that throw IllegalArgumentException or NullPointerException on
 * failure and otherwise return the checked reference, so a check can sit inside an assignment.
 */
package com.ixdario.fido.asmapi;

import org.checkerframework.checker.nullness.qual.Nullable;

public final class ArgumentChecks {
  public static void checkArgument(boolean expression, @Nullable Object errorMessage) {
    // String.valueOf turns a null message into the text "null" instead of failing.
    if (!expression)
      throw new IllegalArgumentException(String.valueOf(errorMessage));
  }

  public static <T> T checkNotNull(T reference) {
    if (reference == null)
      throw new NullPointerException("The object reference is null.");
    return reference;
  }

  public static <T> T checkNotNullWithMessage(T reference, @Nullable Object errorMessage) {
    if (reference == null) {
      throw new NullPointerException(String.valueOf(errorMessage));
    }
    return reference;
  }
}
