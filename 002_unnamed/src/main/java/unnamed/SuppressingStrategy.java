/*
 * Attaches an exception to a cause as suppressed through Throwable.addSuppressed, rejecting null
 * for either argument.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public class SuppressingStrategy extends ThrowableStrategy {
  @Override
  public void addSuppressed(Throwable cause, Throwable exception) {
    Intrinsics.checkNotNullParameter(cause, "cause");
    Intrinsics.checkNotNullParameter(exception, "exception");
    cause.addSuppressed(exception);
  }
}
