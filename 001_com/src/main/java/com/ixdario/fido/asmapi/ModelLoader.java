package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * Turns a model into load data whose {@link DataFetcher} obtains the data for it.
 *
 * @param <Model> The type of the model.
 * @param <Data> The type of data that the fetcher returns.
 */
public interface ModelLoader<Model, Data> {
  /** Holds the keys identifying the data and the {@link DataFetcher} for it. */
  class LoadData<Data> {
    /** The key of the source data for this load. */
    public final Charsets2 key;
    /** Alternate keys for the source data of this load. */
    public final List<Charsets2> alternateKeys;
    /** The {@link DataFetcher} for this load. */
    public final DataFetcher<Data> fetcher;

    /**
     * This is a shorthand with no alternate keys. It passes an empty immutable list.
     */
    public LoadData(@NonNull Charsets2 sourceKey, @NonNull DataFetcher<Data> fetcher) {
      this(sourceKey, Collections.<Charsets2>emptyList(), fetcher);
    }

    public LoadData(@NonNull Charsets2 sourceKey,
        @NonNull List<Charsets2> alternateKeys,
        @NonNull DataFetcher<Data> fetcher) {
      // All three arguments go through checkNotNull before being stored, which matches their
      // @NonNull declarations.
      this.key = ModelLoaderUtils.checkNotNull(sourceKey);
      this.alternateKeys = ModelLoaderUtils.checkNotNull(alternateKeys);
      this.fetcher = ModelLoaderUtils.checkNotNull(fetcher);
    }
  }

  /**
   * Returns the {@link LoadData} for the given model, or {@code null} if it cannot be loaded.
   */
  @Nullable
  LoadData<Data> buildLoadData(@NonNull Model model, int width, int height,
      @NonNull Options options);

  /**
   * Returns whether this loader handles the given model.
   */
  boolean handles(@NonNull Model model);
}
