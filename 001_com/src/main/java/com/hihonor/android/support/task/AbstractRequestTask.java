package com.hihonor.android.support.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.hihonor.android.support.ui.BaseActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A request of the support screens run in the background. request() fills the content (a list
 * that may be shared with other tasks under the given lock); the screen that started the task then
 * gets a copy of it in viewUpdate, with the element type as data type. Without a screen (a
 * preload) the content is only kept.
 *
 * @param <T> element type of the content
 */
public abstract class AbstractRequestTask<T> extends AsyncTask<Object, Object, List<T>> {
    private final WeakReference<Activity> activityHolder;

    private final ReadWriteLock lock;

    private final List<T> content;

    private int totalPage;

    public AbstractRequestTask(Activity activity, ReadWriteLock lock, List<T> content) {
        this.activityHolder = new WeakReference<>(activity);
        this.lock = lock == null ? new ReentrantReadWriteLock() : lock;
        this.content = content == null ? new ArrayList<>() : content;
    }

    /**
     * Whether a result with this hash is to be shown by the screen.
     */
    public abstract Boolean isSameHash(Integer hash);

    /**
     * Takes the hash of the result the task got.
     */
    public abstract void updateHash(Integer hash);

    /**
     * Runs the request on the task's thread and puts the result into the content.
     */
    public abstract void request();

    /**
     * Replaces the content with the result.
     */
    public void setContent(List<T> items) {
        // Copied first: the result may be the content list itself.
        List<T> copy = items == null ? new ArrayList<>() : new ArrayList<>(items);
        lock.writeLock().lock();
        try {
            content.clear();
            content.addAll(copy);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Adds a page of results to the content.
     */
    public void addItemsIntoContent(List<T> items) {
        if (items == null) {
            return;
        }
        lock.writeLock().lock();
        try {
            content.addAll(items);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public List<T> doInBackground(Object... objects) {
        request();
        lock.readLock().lock();
        try {
            return new ArrayList<>(content);
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public void onPostExecute(List<T> result) {
        super.onPostExecute(result);
        Integer hash = result.hashCode();
        updateHash(hash);
        Activity activity = activityHolder.get();
        if (activity instanceof BaseActivity && !activity.isDestroyed() && isSameHash(hash)) {
            ((BaseActivity) activity).viewUpdate(result, dataType());
        }
    }

    /**
     * The element type the subclass names (IssueSubmitTask: BaseResp), which the screens use to tell
     * the results apart.
     */
    private Class<?> dataType() {
        Type type = getClass().getGenericSuperclass();
        while (type instanceof Class && type != AbstractRequestTask.class) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        if (type instanceof ParameterizedType) {
            Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (element instanceof ParameterizedType) {
                element = ((ParameterizedType) element).getRawType();
            }
            if (element instanceof Class) {
                return (Class<?>) element;
            }
        }
        return Object.class;
    }
}
