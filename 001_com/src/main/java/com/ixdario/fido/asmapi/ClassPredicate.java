package com.ixdario.fido.asmapi;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/**
 * A predicate that hands its class and value predicate, together with the tested object,
 * to {@link IntentSanitizer.Builder}.
 *
 * @param <T> The type of the object to be tested
 * @param <C> The expected type of the object
 */
public final class ClassPredicate<T, C> implements Predicate<T> {

  public final Class<C> clazz;

  public final Predicate<C> predicate;

  public ClassPredicate(Class<C> clazz, Predicate<C> predicate) {
    this.clazz = clazz;
    this.predicate = predicate;
  }

  @Override
  public final boolean test(T t) {
    // All testing is delegated. This class only carries clazz and predicate into that call.
    return IntentSanitizer.Builder.p(clazz, predicate, t);
  }
}
