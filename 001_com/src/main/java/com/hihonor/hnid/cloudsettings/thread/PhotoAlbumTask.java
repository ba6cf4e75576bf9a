/*
 * Loads the device's external images from MediaStore as albums and hands them to a Handler. run or
 * getPhotoAlbum submits a Job to TaskExecuter. The job builds one Album per bucket and adds an
 * all-photos Album in front when any bucket exists. It sends the list in a Bundle under
 * BUNDLE_KEY_ALBUM_LSIT, with the request code as Message.what. getPhotoIdList resolves a single
 * image id through PhotoIdTask, and every query reads the static mContext, so a task must be
 * constructed before any query runs.
 */
package com.hihonor.hnid.cloudsettings.thread;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.ixdario.fido.asmapi.NumberUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.cloudsettings.ui.Album;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class PhotoAlbumTask implements Runnable {
    /**
     * Receivers read the ArrayList of albums from the message Bundle under this key, so sender and
     * receiver must use the same string.
     */
    public static final String BUNDLE_KEY_ALBUM_LSIT = "bundleKeyAlbumList";
    private static final String[] FIELDS_ALL_IMAGES = new String[] {"_id"};
    /**
     * Column order is relied on: getPhotoAlbumFromDb reads _id, bucket_id and bucket_display_name
     * by positions 0, 1 and 2, and getPhotoIdByUri also queries these columns.
     */
    private static final String[] FIELDS_IMAGES =
            new String[] {"_id", "bucket_id", "bucket_display_name"};
    private static final String TAG = "GetPhotoAlbumTask";
    /**
     * The context is static, so the most recently constructed task replaces it for every task;
     * each task keeps its own handler, which receives its albums.
     */
    private static Context mContext;
    /**
     * Request code that run passes on as Message.what, letting the handler tell replies apart.
     */
    private int code;
    private final Handler taskHandler;

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    /**
     * Only the application context of the passed Context reaches the static field, and the passed
     * Context must not be null because getApplicationContext is called on it.
     */
    public PhotoAlbumTask(int requestCode, Context mContext, Handler handler) {
        this.code = requestCode;
        setmContext(mContext.getApplicationContext());
        this.taskHandler = handler;
    }

    /**
     * Builds the all-photos album from every external image id, newest first by date_added, named
     * from CS_all_album. Count and first id are filled after the cursor closes, from the collected
     * list. On SQLException the partly filled album is still returned. The job calls this only
     * after the bucket query found at least one album, because get(0) needs a non-empty list.
     */
    private static Album getAllPhotoAlbumFromDb() {
        Album allAlbum = new Album();
        Cursor cursor = null;
        try {
            cursor =
                    MediaStore.Images.Media.query(
                            mContext.getContentResolver(),
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            FIELDS_ALL_IMAGES,
                            null,
                            null,
                            "date_added desc");
            allAlbum.setName(mContext.getResources().getString(R.string.CS_all_album));
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    allAlbum.addPhotoId(NumberUtil.parseIntOrNegative(cursor.getString(0)));
                }
            }
        } catch (SQLException e) {
            LogX.e(
                    TAG, " getAllPhotoAlbum SQLException " + e.getClass().getSimpleName(), true);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        if (null != allAlbum.getPhotoIdList()) {
            allAlbum.setCount(String.valueOf(allAlbum.getPhotoIdList().size()));
            allAlbum.setFirstPhotoId(allAlbum.getPhotoIdList().get(0));
        } else {
            LogX.e(
                    TAG,
                    "GetPhotoAlbumTask:getAllPhotoAlbumFromDb album.getPhotoIdList()"
                            + " == null!!",
                    true);
        }
        return allAlbum;
    }

    /**
     * The listener ignores the Boolean result, so albums reach the caller only through the Handler
     * message.
     */
    private static FutureListener<Boolean> getFutureListener() {
        return new FutureListener<Boolean>() {
            @Override
            public void onFutureDone(Future<Boolean> result) {}
        };
    }

    /**
     * Job body that TaskExecuter runs: what becomes Message.what and target receives the list.
     * When target is null the albums are still queried but not delivered, and the job returns TRUE
     * in every case.
     */
    private static Job<Boolean> getJob(final int what, final Handler target) {
        return new Job<Boolean>() {
            @Override
            public Boolean run(JobContext job) {
                ArrayList<Album> albumsInfo = PhotoAlbumTask.getPhotoAlbumFromDb();
                Album allPhotoAlbum = null;
                if (albumsInfo.size() > 0) {
                    allPhotoAlbum = PhotoAlbumTask.getAllPhotoAlbumFromDb();
                }
                // The all-photos album goes at index 0, ahead of the buckets, only when at least
                // one bucket album was found; an empty list is sent as it is.
                if (!(albumsInfo.size() == 0 || allPhotoAlbum == null)) {
                    albumsInfo.add(0, allPhotoAlbum);
                }
                if (target != null) {
                    Message message = target.obtainMessage();
                    message.what = what;
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList(PhotoAlbumTask.BUNDLE_KEY_ALBUM_LSIT, albumsInfo);
                    message.setData(bundle);
                    target.sendMessage(message);
                }
                return Boolean.TRUE;
            }
        };
    }

    /**
     * Groups image rows by bucket_id: the map finds an existing album and the list keeps
     * first-seen order. Rows come newest first, so each album's first photo is its newest.
     * Example: rows (9,A), (7,B), (5,A) give A with first id 9, count "2" and ids [9,5], then B
     * with first id 7 and count "1". A null bucket_id is a valid HashMap key, so such rows share
     * one album.
     */
    private static ArrayList<Album> getPhotoAlbumFromDb() {
        ArrayList<Album> photoAibumList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor =
                    MediaStore.Images.Media.query(
                            mContext.getContentResolver(),
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            FIELDS_IMAGES,
                            null,
                            null,
                            "date_added desc");
            Map<String, Album> map = new HashMap<>();
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    String _id = cursor.getString(0);
                    String currentBucketId = cursor.getString(1);
                    String currentBucketName = cursor.getString(2);
                    if (!map.containsKey(currentBucketId)) {
                        Album photoAibum = new Album();
                        photoAibum.setName(currentBucketName);
                        photoAibum.setFirstPhotoId(NumberUtil.parseIntOrNegative(_id));
                        photoAibum.setCount("1");
                        photoAibum.addPhotoId(NumberUtil.parseIntOrNegative(_id));
                        map.put(currentBucketId, photoAibum);
                        photoAibumList.add(photoAibum);
                    } else {
                        Album tempPhotoAibum = map.get(currentBucketId);
                        // Count is stored as a string, so each further row parses it, adds one and
                        // stores it back.
                        tempPhotoAibum.setCount(
                                String.valueOf(
                                        NumberUtil.parseIntOrNegative(tempPhotoAibum.getCount()) + 1));
                        tempPhotoAibum.addPhotoId(NumberUtil.parseIntOrNegative(_id));
                    }
                }
            }
            return photoAibumList;
        } catch (SQLException e) {
            LogX.e(
                    TAG,
                    "GetPhotoAlbumTask getPhotoAlbum SQLException "
                            + e.getClass().getSimpleName(),
                    true);
            // On SQLException the albums built before the failure are returned.
            return photoAibumList;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the _id of the first row at uri. Returns -1 when the query yields null or no row,
     * or throws SQLException or NumberFormatException. Any other throwable closes the cursor and
     * is rethrown.
     */
    final int getPhotoIdByUri(Uri uri) {
        Cursor cursor = null;
        int id = -1;
        try {
            cursor =
                    MediaStore.Images.Media.query(
                            mContext.getContentResolver(), uri, FIELDS_IMAGES, null, null);
            if (null != cursor && cursor.moveToFirst()) {
                id = cursor.getInt(cursor.getColumnIndex("_id"));
            }
        } catch (SQLException e) {
            LogX.e(TAG, ":getPhotoIdByUri SQLException", true);
        } catch (NumberFormatException e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
        } catch (Throwable throwable) {
            if (null != cursor) {
                cursor.close();
            }
            throw throwable;
        }
        // Reached on normal completion and after either caught exception; the catch-all branch
        // closes the cursor itself before rethrowing, so each path closes it once.
        if (null != cursor) {
            cursor.close();
        }
        return id;
    }

    private static void setmContext(Context mContext) {
        PhotoAlbumTask.mContext = mContext;
    }

    /**
     * Returns at once; the queries run as a Job on TaskExecuter, and the result arrives at
     * taskHandler with code as Message.what.
     */
    public void getPhotoAlbum(int code) {
        TaskExecuter.getTaskExecuter().submit(getJob(code, taskHandler), getFutureListener());
    }

    /**
     * The lookup runs on TaskExecuter's single-thread executor, not on the calling thread.
     */
    public void getPhotoIdList(Uri originalUri, PhotoIdCallback callback) {
        // The task calls back into this instance's getPhotoIdByUri with originalUri.
        new PhotoIdTask(this, originalUri, callback).executeOnExecutor(TaskExecuter.DUAL_THREAD_EXECUTOR, new Void[0]);
    }

    public static interface PhotoIdCallback {}

    @Override
    public void run() {
        // The instrumentation hooks bracket the call; getPhotoAlbum only submits the job, so the
        // queries run on the executor and not on the thread that runs run.
        NBSRunnableInstrumentation.preRunMethod(this);
        getPhotoAlbum(this.code);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
