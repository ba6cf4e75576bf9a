package com.hihonor.hnid.fingerprint.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account's public provider, as other apps query it: asking apk_feature with no projection names no feature,
 * so the answer is an empty cursor.
 */
@RunWith(RobolectricTestRunner.class)
public class HnIDProviderTest {

    @Test
    public void apkFeatureWithoutProjectionAnswersEmpty() {
        Robolectric.buildContentProvider(HnIDProvider.class).create("com.hihonor.id.api.provider");

        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://com.hihonor.id.api.provider/apk_feature"), null, null, null, null);

        assertNotNull(cursor);
        assertEquals(0, cursor.getCount());
    }
}
