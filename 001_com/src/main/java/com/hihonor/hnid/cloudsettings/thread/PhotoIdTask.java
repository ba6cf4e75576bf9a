/*
 * AsyncTask that looks up one image id in the background by calling the owning PhotoAlbumTask's
 * getPhotoIdByUri for originalUri; the id, or -1 when none is found, is returned from
 * doInBackground and handed to onPostExecute on the main thread.
 */
package com.hihonor.hnid.cloudsettings.thread;

import android.net.Uri;
import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class PhotoIdTask extends AsyncTask<Void, Void, Integer> {
    PhotoAlbumTask.PhotoIdCallback callback;
    public transient NBSRunnableInspect nbsHandler;
    final PhotoAlbumTask photoAlbumTask;
    final Uri originalUri;

    public PhotoIdTask(PhotoAlbumTask photoAlbumTask, Uri originalUri,
            PhotoAlbumTask.PhotoIdCallback callback) {
        super();
        this.nbsHandler = new NBSRunnableInspect();
        this.photoAlbumTask = photoAlbumTask;
        this.originalUri = originalUri;
    }

    @Override
    public Integer doInBackground(Void... voids) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The int result is boxed here; the instrumentation hooks only bracket the lookup.
        Integer photoId = this.photoAlbumTask.getPhotoIdByUri(this.originalUri);
        NBSRunnableInstrumentation.sufRunMethod(this);
        return photoId;
    }

    @Override
    public void onPostExecute(Integer photoId) {
    }
}
