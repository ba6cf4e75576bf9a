package com.hihonor.hnid20.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account's inner provider: a key saved through save_key into a preference file reads back through get_key
 * (name, type and file type as the selection arguments, as HnIDInnerResolver sends them).
 */
@RunWith(RobolectricTestRunner.class)
public class HnIDInnerProviderTest {

    @Test
    public void savedKeyReadsBack() {
        Robolectric.buildContentProvider(HnIDInnerProvider.class).create("com.hihonor.id.inner.provider");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("key_file_type", "2");
        values.put("key_name", "nickName");
        values.put("key_type", "key_value_string");
        values.put("key_value_string", "Ada");
        resolver.update(Uri.parse("content://com.hihonor.id.inner.provider/save_key"), values, null, null);

        Cursor cursor = resolver.query(Uri.parse("content://com.hihonor.id.inner.provider/get_key"), null, null,
                new String[] {"nickName", "key_value_string", "2"}, null);

        assertTrue(cursor.moveToFirst());
        assertEquals("Ada", cursor.getString(cursor.getColumnIndex("key_value_string")));
    }
}
