package com.ixdario.fido.asmapi;

/**
 * Subclasses get the current {@link JsonSerializer} and the pending member separator through thread locals,
 * so they are only visible to the invoking thread.
 */
public abstract class ThreadScopedWriter implements BaseValueSource {
  public static final ThreadLocal<JsonSerializer> contextHolder = new ThreadLocal<>();
  public static final ThreadLocal<Character> separatorHolder = new ThreadLocal<>();
  public static final Character COMMA = ',';

  public abstract void writeValue(Object value);

  /**
   * Runs {@link #writeValue(Object)} with the given serializer and separator installed for the current thread,
   * then restores the previous serializer.
   * @param serializer is to reuse as thread local
   * @param value is the data of interest
   * @param separator is the pending separator before writing
   * @return separator left after writing, for use by a parent
   */
  public final char runWithContext(JsonSerializer serializer, Object value, char separator) {
    JsonSerializer parentSerializer = contextHolder.get();
    contextHolder.set(serializer);
    separatorHolder.set(separator);
    writeValue(value);
    // Restoring the outer serializer lets a nested call on the same thread hand control back to
    // its caller's serializer.
    contextHolder.set(parentSerializer);
    // The separator is not restored: the parent continues with whatever separator writeValue left,
    // never null since it was set above.
    return separatorHolder.get();
  }
}
