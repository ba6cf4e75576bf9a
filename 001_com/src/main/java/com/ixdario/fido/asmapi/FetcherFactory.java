/*
 * Single-method interface building a DrawableTransition from a Glide DataSource and first-resource
 * flag.
 */
package com.ixdario.fido.asmapi;

import com.bumptech.glide.load.DataSource;

public interface FetcherFactory<R> {
  DrawableTransition<R> createFetch(DataSource dataSource, boolean isFirstResource);
}
