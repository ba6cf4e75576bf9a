/*
 * Keeps a thread-safe map from string keys to IBinder objects, shared through a static instance
 * field.
 */
package unnamed;

import android.os.IBinder;

import java.util.concurrent.ConcurrentHashMap;

public class BinderCache {
    public ConcurrentHashMap<String, IBinder> binders = new ConcurrentHashMap<>();
    
    public static BinderCache instance;
}
