/*
 * Gson type adapter factory that drops whole classes from serialization, deserialization or both.
 * A class is dropped when it is a non-static anonymous or local class, or when a configured
 * ExclusionStrategy skips it. create decides this per type and returns null when neither direction
 * is excluded, so Gson goes on to other factories. Otherwise the returned adapter short-circuits
 * the excluded direction and hands the other direction to the next factory's adapter.
 */
package unnamed;

import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.List;

public final class Excluder implements TypeAdapterFactory, Cloneable {
  /**
   * Shared instance with no strategies, so only the anonymous and local class rule applies.
   */
  public static final Excluder DEFAULT = new Excluder();

  public List<ExclusionStrategy> serializationStrategies = Collections.emptyList();
  public List<ExclusionStrategy> deserializationStrategies = Collections.emptyList();

  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    final boolean skipSerialize = isExcludedClass(rawType) || isExcluded(rawType, true);
    final boolean skipDeserialize = isExcludedClass(rawType) || isExcluded(rawType, false);

    if (!skipSerialize && !skipDeserialize) {
      return null;
    }

    return new TypeAdapter<T>() {
      public TypeAdapter<T> delegate;

      @Override
      public T read(JsonReader in) throws IOException {
        if (skipDeserialize) {
          // Consumes the whole value, nested objects included, so the reader moves past it and the
          // result reads as null.
          in.skipValue();
          return null;
        }
        TypeAdapter<T> delegate = this.delegate;
        if (delegate == null) {
          // getDelegateAdapter skips this factory, so the lookup cannot return this same adapter;
          // the result is cached in the field for later calls.
          delegate = gson.getDelegateAdapter(Excluder.this, type);
          this.delegate = delegate;
        }
        return delegate.read(in);
      }

      @Override
      public void write(JsonWriter out, T value) throws IOException {
        if (skipSerialize) {
          out.nullValue();
          return;
        }
        TypeAdapter<T> delegate = this.delegate;
        if (delegate == null) {
          delegate = gson.getDelegateAdapter(Excluder.this, type);
          this.delegate = delegate;
        }
        delegate.write(out, value);
      }
    };
  }

  @Override
  public Object clone() {
    try {
      // Object.clone makes a shallow copy, so the clone shares both strategy lists with the
      // original.
      return (Excluder) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }

  public boolean isExcludedClass(Class<?> clazz) {
    if (Enum.class.isAssignableFrom(clazz)) {
      return false;
    }
    int modifiers = clazz.getModifiers();
    if (Modifier.isStatic(modifiers)) {
      return false;
    }
    // Excludes anonymous and local classes which are not static

    return clazz.isAnonymousClass() || clazz.isLocalClass();
  }

  public boolean isExcluded(Class<?> clazz, boolean serialize) {
    // Any one strategy returning true excludes the class; with the default empty lists nothing is
    // excluded.
    List<ExclusionStrategy> list = serialize ? this.serializationStrategies : this.deserializationStrategies;
    for (ExclusionStrategy exclusionStrategy : list) {
      if (exclusionStrategy.shouldSkipClass(clazz)) {
        return true;
      }
    }
    return false;
  }
}
