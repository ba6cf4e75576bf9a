/*
 * Timeout whose shown overrides all pass straight to a wrapped Timeout, so setting, clearing and
 * checking deadlines act on the delegate's state rather than on this object's.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okio.Timeout;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ForwardingTimeout extends Timeout {
   /**
    * Public and mutable: replacing it redirects every later forwarded call to the new Timeout.
    */
   public Timeout delegate;

   public ForwardingTimeout(Timeout delegate) {
      Intrinsics.checkNotNullParameter(delegate, "delegate");
      this.delegate = delegate;
   }

   @Override
   public Timeout timeout(long timeout, TimeUnit unit) {
      Intrinsics.checkNotNullParameter(unit, "unit");
      // Returns the delegate's own result, not this wrapper, so chained calls continue on the
      // delegate.
      return this.delegate.timeout(timeout, unit);
   }

   @Override
   public boolean hasDeadline() {
      return this.delegate.hasDeadline();
   }

   @Override
   public long deadlineNanoTime() {
      return this.delegate.deadlineNanoTime();
   }

   @Override
   public Timeout deadlineNanoTime(long deadlineNanoTime) {
      return this.delegate.deadlineNanoTime(deadlineNanoTime);
   }

   @Override
   public Timeout clearTimeout() {
      return this.delegate.clearTimeout();
   }

   @Override
   public Timeout clearDeadline() {
      return this.delegate.clearDeadline();
   }

   @Override
   public void throwIfReached() throws IOException {
      this.delegate.throwIfReached();
   }
}
