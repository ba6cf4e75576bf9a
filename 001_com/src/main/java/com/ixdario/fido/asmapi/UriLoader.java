package com.ixdario.fido.asmapi;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A loader that translates {@link Uri}s that contain files, specified as file:// Uris,
 * android.resource:// Uris, or content:// Uris into data types using provided
 * {@link DataOpener DataOpeners}.
 *
 * @param <Data> The type of data that will be obtained for the given resource.
 */
public class UriLoader<Data> implements ModelLoader<Uri, Data> {
  /**
   * Only file, content and android.resource Uris are handled. A Uri with no scheme looks up null,
   * which the set does not contain.
   */
  public static final Set<String> SCHEMES =
      Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
          ContentResolver.SCHEME_FILE,
          ContentResolver.SCHEME_CONTENT,
          ContentResolver.SCHEME_ANDROID_RESOURCE)));
  public final DataOpener<Data> opener;

  /**
   * Used to exposes new streams for pieces of media identified by URIs.
   *
   * @param <Data> The specific type of data this opener can open.
   */
  public interface DataOpener<Data> {
    /**
     * Fetch a data for the given URI.
     *
     * @param uri The URI pointing to the data.
     */
    DataFetcher<Data> open(Uri uri);

  }

  /**
   * Opens input streams for media identified by URIs using a {@link
   * android.content.ContentResolver}.
   */
  public static class InputStreamFactory implements ModelLoaderFactory<Uri, InputStream>,
      DataOpener<InputStream> {
    /**
     * Opens an InputStream for each Uri through the given resolver.
     */
    public final ContentResolver resolver;

    public InputStreamFactory(ContentResolver resolver) {
      this.resolver = resolver;
    }

    @Override
    public DataFetcher<InputStream> open(Uri uri) {
      return new UriStreamFetcher(resolver, uri);
    }

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(ModelLoaderRegistry registry) {
      // Each factory passes itself as the opener, so the loader's data type follows the factory.
      return new UriLoader<>(this);
    }

  }

  /**
   * Same pattern as InputStreamFactory, but yields a ParcelFileDescriptor.
   */
  public static class ParcelFileDescriptorFactory
      implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, DataOpener<ParcelFileDescriptor> {

    public final ContentResolver contentResolver;

    public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }

    @Override
    public DataFetcher<ParcelFileDescriptor> open(Uri uri) {
      return new UriFileDescriptorFetcher(contentResolver, uri);
    }

    @NonNull
    @Override
    public ModelLoader<Uri, ParcelFileDescriptor> build(ModelLoaderRegistry registry) {
      return new UriLoader<>(this);
    }

  }

  /**
   * Same pattern again, but yields an AssetFileDescriptor.
   */
  public static final class AssetFileDescriptorFactory
      implements ModelLoaderFactory<Uri, AssetFileDescriptor>, DataOpener<AssetFileDescriptor> {
    public final ContentResolver resolver;

    public AssetFileDescriptorFactory(ContentResolver resolver) {
      this.resolver = resolver;
    }

    @Override
    public DataFetcher<AssetFileDescriptor> open(Uri uri) {
      return new UriAssetFileDescriptorFetcher(resolver, uri);
    }

    @Override
    public ModelLoader<Uri, AssetFileDescriptor> build(ModelLoaderRegistry registry) {
      return new UriLoader<>(this);
    }

  }

  public UriLoader(DataOpener<Data> opener) {
    this.opener = opener;
  }

  @Override
  public ModelLoader.LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
      @NonNull Options options) {
    // The cache key is the Uri alone; width, height and options do not change the key or the
    // fetcher.
    return new ModelLoader.LoadData<>(new ObjectKey(uri), opener.open(uri));
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    // Scheme matching is exact and case-sensitive, as in the SCHEMES set lookup.
    return SCHEMES.contains(uri.getScheme());
  }
}
