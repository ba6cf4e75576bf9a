/*
 * Reads external images through MediaStore, groups them into albums by bucket and posts the list
 * to a Handler. run and getPhotoAlbum submit a job to the shared TaskExecuter pool. On its worker
 * thread the job builds the bucket albums, puts an all-photos album first when any exist, and
 * sends them in a Bundle with message.what set to the code. getPhotoIdList separately resolves one
 * image Uri to its id and reports it on the main thread.
 */
package com.huawei.hwid.cloudsettings.thread;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.huawei.hwid.R;
import com.hihonor.hnid.cloudsettings.ui.Album;
import com.hihonor.hnid.common.util.log.LogX;
import com.ixdario.fido.asmapi.NumberUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GetPhotoTask
        implements Runnable
{
    /**
     * Key of the album list in the message Bundle; the job writes the same literal.
     */
    public static final String BUNDLE_KEY_ALBUM_LSIT = "bundleKeyAlbumList";
    private static final String[] FIELDS_ALL_IMAGES = { "_id"};
    /**
     * Order matters: getPhotoAlbumFromDb reads id, bucket id and bucket name at indexes 0, 1 and
     * 2.
     */
    private static final String[] FIELDS_IMAGES = { "_id", "bucket_id", "bucket_display_name" };
    /**
     * Static and shared by every instance. Each constructor call replaces it, and a job reads it
     * only when it sends, so results go to the most recently set handler.
     */
    private static Handler handler = null;
    /**
     * Application context used by all three queries; it is also static and shared.
     */
    private static Context mContext;
    private static final String TAG = "GetPhotoAlbumTask";
    private int code;

    public GetPhotoTask(int code, Context context, Handler handler)
    {
        this.code = code;
        setmContext(context.getApplicationContext());
        setHandler(handler);
    }

    /**
     * Collects every external image id, newest first. The count and first photo id are then
     * derived from that list, so the first id is the newest image.
     */
    private static Album getAllPhotoAlbumFromDb()
    {
        Album album = new Album();
        Cursor cursor = null;
        try
        {
            cursor = MediaStore.Images.Media.query(mContext.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, FIELDS_ALL_IMAGES, null, null, "date_added desc");
            album.setName(mContext.getResources().getString(R.string.CS_all_album));
            if (cursor != null)
            {
                while (cursor.moveToNext())
                {
                    album.addPhotoItem(NumberUtil.parseIntOrNegative(cursor.getString(0)));
                }
            }
        }
        catch (SQLException e)
        {
            LogX.e("GetPhotoAlbumTask", " getAllPhotoAlbum SQLException " + e.getClass().getSimpleName(), true);
        }
        finally
        {
            if (cursor != null)
                cursor.close();
        }
        if (album.getPhotoIdList() != null)
        {
            album.setCount(String.valueOf(album.getPhotoIdList().size()));
            album.setFirstPhotoId(((Integer)album.getPhotoIdList().get(0)).intValue());
        }
        else
        {
            LogX.e("GetPhotoAlbumTask", "GetPhotoAlbumTask:getAllPhotoAlbumFromDb album.getPhotoIdList() == null!!", true);
        }
        return album;
    }

    private static FutureListener<Boolean> getFutureListener()
    {
        return new FutureListener<Boolean>()
        {
            public void onFutureDone(Future<Boolean> future)
            {
            }
        };
    }

    /**
     * Returns true when it completes; its only output is the message. The all-photos query runs
     * only if some bucket album was found, so an empty store sends an empty list. With no handler,
     * nothing is sent.
     */
    private static Job<Boolean> getJob(final int code)
    {
        return new Job<Boolean>()
        {
            public Boolean run(JobContext jobContext)
            {
                ArrayList<Album> albumList = GetPhotoTask.getPhotoAlbumFromDb();
                Album allPhotoAlbum = null;
                if (albumList.size() > 0)
                    allPhotoAlbum = GetPhotoTask.getAllPhotoAlbumFromDb();
                // The album holding every photo goes first
                if ((albumList.size() != 0) && (allPhotoAlbum != null))
                    albumList.add(0, allPhotoAlbum);
                if (GetPhotoTask.handler != null)
                {
                    Message message = GetPhotoTask.handler.obtainMessage();
                    message.what = code;
                    Bundle bundle = new Bundle();
                    // Album must be Parcelable for this call.
                    bundle.putParcelableArrayList("bundleKeyAlbumList", albumList);
                    message.setData(bundle);
                    GetPhotoTask.handler.sendMessage(message);
                }
                return Boolean.valueOf(true);
            }
        };
    }

    /**
     * Builds one album per bucket id, ordered by first appearance in the newest-first cursor.
     * Example: rows (10,A), (9,B), (8,A) give A with count "2" and ids 10, 8, then B with count
     * "1" and id 9. On SQLException the albums gathered so far are returned.
     */
    private static ArrayList<Album> getPhotoAlbumFromDb()
    {
        ArrayList<Album> albumList = new ArrayList<>();
        Cursor cursor = null;
        try
        {
            cursor = MediaStore.Images.Media.query(mContext.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, FIELDS_IMAGES, null, null, "date_added desc");
            // Albums keyed by bucket id
            Map<String, Album> albumMap = new HashMap<>();
            if (cursor != null)
            {
                while (cursor.moveToNext())
                {
                    String photoId = cursor.getString(0);
                    String bucketId = cursor.getString(1);
                    String bucketName = cursor.getString(2);
                    if (!albumMap.containsKey(bucketId))
                    {
                        Album album = new Album();
                        album.setName(bucketName);
                        album.setFirstPhotoId(NumberUtil.parseIntOrNegative(photoId));
                        album.setCount("1");
                        album.addPhotoItem(NumberUtil.parseIntOrNegative(photoId));
                        albumMap.put(bucketId, album);
                        albumList.add(album);
                        continue;
                    }
                    Album album = albumMap.get(bucketId);
                    // The count is kept as a string, so each extra photo parses it, adds one and
                    // stores it back.
                    String count = String.valueOf(1 + NumberUtil.parseIntOrNegative(album.getCount()));
                    album.setCount(count);
                    album.addPhotoItem(NumberUtil.parseIntOrNegative(photoId));
                }
            }
        }
        catch (SQLException e)
        {
            LogX.e("GetPhotoAlbumTask", "GetPhotoAlbumTask getPhotoAlbum SQLException " + e.getClass().getSimpleName(), true);
        }
        finally
        {
            if (cursor != null)
                cursor.close();
        }
        return albumList;
    }

    private static void setHandler(Handler handler)
    {
        GetPhotoTask.handler = handler;
    }

    private static void setmContext(Context context)
    {
        mContext = context;
    }

    public void run()
    {
        getPhotoAlbum(code);
    }

    public void getPhotoAlbum(int code)
    {
        // The returned Future is dropped and the listener is empty; results arrive only through
        // the handler.
        TaskExecuter.getTaskExecuter().submit(getJob(code), getFutureListener());
    }

    /**
     * The query runs on DUAL_THREAD_EXECUTOR, one task at a time. The callback runs in
     * onPostExecute on the main thread and gets -1 when nothing matches or the query fails.
     */
    public void getPhotoIdList(final Uri uri, final PhotoIdCallback callback)
    {
        new AsyncTask<Void, Void, Integer>()
        {
            protected Integer doInBackground(Void... params)
            {
                return Integer.valueOf(GetPhotoTask.this.getPhotoIdByUri(uri));
            }

            protected void onPostExecute(Integer photoId)
            {
                if (callback != null)
                    callback.callback(photoId.intValue());
            }
        }
        .executeOnExecutor(TaskExecuter.DUAL_THREAD_EXECUTOR, new Void[0]);
    }

    /**
     * Takes _id from the first row; photoId stays -1 for a null or empty cursor or a caught
     * exception.
     */
    private int getPhotoIdByUri(Uri uri)
    {
        Cursor cursor = null;
        int photoId = -1;
        try
        {
            cursor = MediaStore.Images.Media.query(mContext.getContentResolver(), uri, FIELDS_IMAGES, null, null);
            if ((cursor != null) && cursor.moveToFirst())
                photoId = cursor.getInt(cursor.getColumnIndex("_id"));
        }
        catch (SQLException e)
        {
            LogX.e("GetPhotoAlbumTask", ":getPhotoIdByUri SQLException", true);
        }
        catch (NumberFormatException e)
        {
            LogX.e("GetPhotoAlbumTask", e.getClass().getSimpleName(), true);
        }
        finally
        {
            if (cursor != null)
                cursor.close();
        }
        return photoId;
    }

    public static abstract interface PhotoIdCallback
    {
        public abstract void callback(int photoId);
    }
}
