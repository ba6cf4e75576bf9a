package unnamed;

/**
 * Maps an inclusive index range to that slice of the sequence; 1..3 on "hello" gives "ell".
 */
public final class CharSequenceMapper extends Lambda implements Function1<IntRange, String> {
   public final CharSequence sequence;

   public CharSequenceMapper(CharSequence sequence) {
      super(1);
      this.sequence = sequence;
   }

   public final String invoke(IntRange it) {
      Intrinsics.checkParameter(it, "it");
      return StringsKt.substring(this.sequence, it);
   }
}
