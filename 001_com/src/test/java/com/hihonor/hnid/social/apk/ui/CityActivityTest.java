package com.hihonor.hnid.social.apk.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The city list of a province, opened from the area screen with the province's cities (Chinese and English name of
 * each, as the city list file gives them) and the user's city: the user's city comes first, also when a city of the
 * list has no Chinese name.
 */
@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {

    @Test
    public void usersCityComesFirstBesideACityWithoutChineseName() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<String[]> cities = new ArrayList<>();
        cities.add(new String[] {null, "Hamburg"});
        cities.add(new String[] {"慕尼黑", "Munich"});
        Intent intent = new Intent(context, CityActivity.class)
                .putExtra("provinceName", "巴伐利亚")
                .putExtra("curProvinceName", "巴伐利亚")
                .putExtra("cityName", "慕尼黑")
                .putExtra("cityList", cities);

        CityActivity activity = Robolectric.buildActivity(CityActivity.class, intent).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals(2, activity.cityAdapter.getItemCount());
        assertArrayEquals(new String[] {"慕尼黑", "Munich"}, activity.cityList.get(0));
        assertArrayEquals(new String[] {null, "Hamburg"}, activity.cityList.get(1));
    }
}
