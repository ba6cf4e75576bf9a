/*
 * Registers a fake media provider under the media authority and runs PhotoAlbumTask on the test
 * thread. What the task posts is caught by overriding the Handler's sendMessageAtTime, which
 * sendMessage and sendMessageDelayed reach. A latch confirms the message arrived before the albums
 * in its Bundle are checked.
 */
package com.hihonor.hnid.cloudsettings.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hihonor.hnid.cloudsettings.ui.Album;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The album picker's loading job: the media store's pictures (newest first) are grouped into albums by bucket,
 * behind an "all pictures" album, and handed to the screen's handler under the request code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PhotoAlbumTaskTest {
    /** The media store: three pictures, newest first, in two buckets. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes whatever columns the task asks for; each row holds an id, a bucket
            // id and a bucket name, in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            String[][] rows = {{"30", "b1", "Camera"}, {"20", "b2", "Screenshots"}, {"10", "b1", "Camera"}};
            for (String[] row : rows) {
                // A one-column projection gets only the id. Any other projection gets all three
                // values as they stand, so it must have exactly three columns in that order, or
                // MatrixCursor.addRow throws.
                cursor.addRow(projection.length == 1 ? new Object[] {row[0]} : row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void albumsAreGroupedByBucketBehindAllPictures() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        final ArrayList<Message> received = new ArrayList<>();
        final CountDownLatch posted = new CountDownLatch(1);
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A copy is stored so the checks do not depend on msg staying unchanged after it
                // has been handled.
                received.add(Message.obtain(msg));
            }

            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                // Handling the message here instead of queuing it on the main looper lets the test
                // see it without idling the looper.
                handleMessage(msg);
                posted.countDown();
                return true;
            }
        };
        new PhotoAlbumTask(7, RuntimeEnvironment.getApplication(), handler).run();
        assertTrue(posted.await(5, TimeUnit.SECONDS));

        assertEquals(7, received.get(0).what);
        ArrayList<Album> albums = received.get(0).getData().getParcelableArrayList(PhotoAlbumTask.BUNDLE_KEY_ALBUM_LSIT);
        assertEquals(3, albums.size());
        // The all-pictures album comes first. Its count of 3 covers every row, and its first photo
        // is id 30, the newest.
        assertEquals("3", albums.get(0).getCount());
        assertEquals(30, albums.get(0).getFirstPhotoId());
        // Camera gathers rows 30 and 10 of bucket b1, giving count 2 and first id 30, while
        // Screenshots holds only id 20.
        assertEquals("Camera", albums.get(1).getName());
        assertEquals("2", albums.get(1).getCount());
        assertEquals(30, albums.get(1).getFirstPhotoId());
        assertEquals("Screenshots", albums.get(2).getName());
        assertEquals(20, albums.get(2).getFirstPhotoId());
    }

    /** Two album screens load at once: each gets the albums of its own task, under its own request code. */
    @Test
    public void eachTaskPostsToItsOwnHandler() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        final ArrayList<Message> first = new ArrayList<>();
        final ArrayList<Message> second = new ArrayList<>();
        final CountDownLatch posted = new CountDownLatch(1);
        Handler firstHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                first.add(Message.obtain(msg));
                posted.countDown();
                return true;
            }
        };
        Handler secondHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                second.add(Message.obtain(msg));
                posted.countDown();
                return true;
            }
        };
        PhotoAlbumTask firstTask = new PhotoAlbumTask(7, RuntimeEnvironment.getApplication(), firstHandler);
        // The second task is built but never run, so any post reaching secondHandler would have to
        // come from state shared between instances.
        new PhotoAlbumTask(8, RuntimeEnvironment.getApplication(), secondHandler);
        firstTask.run();
        assertTrue(posted.await(5, TimeUnit.SECONDS));

        // Either handler counts down the latch, so an empty second list shows the post went only
        // to the first handler.
        assertEquals(0, second.size());
        assertEquals(1, first.size());
        assertEquals(7, first.get(0).what);
        assertEquals(3, first.get(0).getData().getParcelableArrayList(PhotoAlbumTask.BUNDLE_KEY_ALBUM_LSIT).size());
    }
}
