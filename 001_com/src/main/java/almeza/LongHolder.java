/*
 * Process-wide mutable long value that stays at -1 until code assigns it.
 */
package almeza;

public final class LongHolder {
    public static long value = -1L;
}
