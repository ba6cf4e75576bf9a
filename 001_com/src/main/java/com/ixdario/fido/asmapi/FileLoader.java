/*
 * Opens local files for a Glide-based loading pipeline. A factory holds a FileOpener strategy and
 * builds a FileLoader. For each file, that loader pairs an ObjectKey cache key with a FileFetcher.
 * The fetcher opens the file through the opener when loadData runs, hands the result to the
 * callback and keeps it, then closes it through the same opener on cleanup. Two ready factories
 * supply openers that produce either an InputStream or a read-only ParcelFileDescriptor, so the
 * opener alone decides the loaded data type.
 */
package com.ixdario.fido.asmapi;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A loader that reads data from {@link File}s.
 *
 * @param <Data> The type of data that will be loaded for the {@link File}.
 */
public class FileLoader<Data> implements ModelLoader<File, Data> {
  private static final String TAG = "FileLoader";

  /**
   * Shared by every fetcher this loader builds; it fixes both how files are opened and the data
   * class reported.
   */
  public final FileOpener<Data> opener;

  public FileLoader(FileOpener<Data> opener) {
    this.opener = opener;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull File file, int width, int height,
      @NonNull Options options) {
    // The key depends only on the File, and width, height and options are ignored, so the same
    // file requested at different sizes yields the same load.
    return new LoadData<>(new ObjectKey(file) , new FileFetcher<>(file , opener));
  }

  @Override
  public boolean handles(@NonNull File file) {
    // Every File is accepted without checking that it exists; a missing file surfaces later as
    // onLoadFailed in the fetcher.
    return true;
  }

  /**
   * Each value returned by open must later be passed to close on the same opener, which the
   * fetcher does in cleanup.
   */
  public interface FileOpener<Data> {
    void close(Data data) throws IOException;
    Class<Data> getDataClass();
    Data open(File file) throws FileNotFoundException;
  }

  /**
   * Factory for loading {@link InputStream}s from {@link File}s.
   */
  public static class FileInputStreamFactory extends FileLoaderFactory<InputStream> {
    public FileInputStreamFactory() {
      super ( new FileOpener<InputStream>() {
        @Override
        public Class<InputStream> getDataClass() {
          return InputStream.class ;
        }

        @Override
        public void close(InputStream data) throws IOException {
          data.close() ;
        }

        @Override
        public InputStream open(File file) throws FileNotFoundException {
          return new FileInputStream(file) ;
        }
      } );
    }
  }

  /**
   * Factory for loading {@link ParcelFileDescriptor}s from {@link File}s.
   */
  public static class ParcelFileDescriptorFactory
      extends FileLoaderFactory<ParcelFileDescriptor> {
    public ParcelFileDescriptorFactory() {
      super ( new FileOpener<ParcelFileDescriptor>() {
        @Override
        public Class<ParcelFileDescriptor> getDataClass() {
          return ParcelFileDescriptor.class ;
        }

        @Override
        public void close(ParcelFileDescriptor data) throws IOException {
          data.close() ;
        }

        @Override
        public ParcelFileDescriptor open(File file) throws FileNotFoundException {
          // Opened read-only, so consumers of the descriptor cannot write to the file.
          return ParcelFileDescriptor.open(file,
              ParcelFileDescriptor.MODE_READ_ONLY);
        }
      } );
    }
  }
  /**
   * Base factory for loading data from {@link File}s.
   *
   * @param <Data> The type of data that the loader will load from the {@link File}.
   */
  public static class FileLoaderFactory<Data> implements ModelLoaderFactory<File, Data> {
    public final FileOpener<Data> opener;

    public FileLoaderFactory(FileOpener<Data> opener) {
      this.opener = opener;
    }

    @NonNull
    @Override
    public final ModelLoader<File, Data> build(
        @NonNull ModelLoaderRegistry multiFactory) {
      // Each call returns a new loader sharing this factory's opener; the registry argument is not
      // used.
      return new FileLoader<>(opener);
    }
  }
  public static final class FileFetcher<Data> implements DataFetcher<Data> {
    public final File file;
    public final FileOpener<Data> opener;
    /**
     * Holds the opened resource from loadData until cleanup; it stays null when opening failed,
     * which lets cleanup skip the close.
     */
    public Data data;

    public FileFetcher(File file, FileOpener<Data> opener) {
      this.file = file;
      this.opener = opener;
    }

    @Override
    public void loadData(@NonNull Priority priority,
        @NonNull DataCallback<? super Data> callback) {
      try {
        // The result is stored before the callback runs, so cleanup can close it whatever the
        // consumer does with it.
        data = opener.open(file);
        callback.onDataReady(data);
      } catch (FileNotFoundException e) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
          Log.d(TAG, "Failed to open file", e);
        }
        callback.onLoadFailed(e);
      }
    }

    @Override
    public void cleanup() {
      if (data != null) {
        try {
          // Close errors are swallowed because cleanup has no way to report them.
          opener.close(data);
        } catch (IOException e) {
          // Ignored.
        }
      }
    }

    /**
     * Opening is a single blocking call with nothing to interrupt, so cancel has no work to do.
     */
    @Override
    public void cancel() {
      // Do nothing.
    }

    @NonNull
    @Override
    public Class<Data> getDataClass() {
      return opener.getDataClass();
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }
  }
}
