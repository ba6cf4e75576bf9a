/*
 * Generic contract for loading and saving IUUIDData values through an Android Context.
 */
package almeza;

import android.content.Context;

import com.hihonor.hosmananger.uuid.bean.base.IUUIDData;

public interface UuidDataStore<T extends IUUIDData> {
    T load(Context context);

    boolean save(Context context, T uuidData);
}
