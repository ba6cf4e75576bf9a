/*
 * Maps an inclusive IntRange to the matching substring of the held character sequence.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CharSequenceMapper extends Lambda<String> implements Function1<IntRange, String> {
   public final CharSequence sequence;

   public CharSequenceMapper(CharSequence sequence) {
      super(1);
      this.sequence = sequence;
   }

   public final String invoke(IntRange it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // subSequence takes an exclusive end, hence last + 1: range 2..4 over "abcdef" gives "cde".
      return this.sequence.subSequence(it.first, it.last + 1).toString();
   }
}
