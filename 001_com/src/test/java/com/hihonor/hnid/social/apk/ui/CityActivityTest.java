package com.hihonor.hnid.social.apk.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.hihonor.hnid.common.account.CommonNotifierManager;
import com.ixdario.fido.asmapi.CityListDataManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The city list of a province, opened from the area screen with the province's cities (Chinese and English name of
 * each, as the city list file gives them) and the user's city: the user's city comes first, also when a city of the
 * list has no Chinese name. When a new city list file is downloaded, the screen shows the province's cities from it.
 */
@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {

    @After
    public void tearDown() {
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "globalCityList.xml").delete();
        CityListDataManager.instance = null;
    }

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

    @Test
    public void downloadedCityListShowsTheProvincesCities() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<String[]> cities = new ArrayList<>();
        cities.add(new String[] {"慕尼黑", "Munich"});
        Intent intent = new Intent(context, CityActivity.class)
                .putExtra("provinceName", "巴伐利亚")
                .putExtra("curProvinceName", "巴伐利亚")
                .putExtra("cityName", "慕尼黑")
                .putExtra("cityList", cities);
        CityActivity activity = Robolectric.buildActivity(CityActivity.class, intent).setup().get();

        // As GetCityListCase does: the new list lands in the files folder, then change 1002 is told.
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "globalCityList.xml"))) {
            out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Infos version=\"1.0\">"
                    + "<province name-zh=\"巴伐利亚\" name-en=\"Bavaria\">"
                    + "<city name-zh=\"纽伦堡\" name-en=\"Nuremberg\"/><city name-zh=\"慕尼黑\" name-en=\"Munich\"/>"
                    + "</province></Infos>").getBytes(StandardCharsets.UTF_8));
        }
        CommonNotifierManager.getInstance().notifyDataChanged(1002);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, activity.cityList.size());
        assertArrayEquals(new String[] {"慕尼黑", "Munich"}, activity.cityList.get(0));
        assertArrayEquals(new String[] {"纽伦堡", "Nuremberg"}, activity.cityList.get(1));
    }
}
