/*
 * Feeds a fixed activity configuration JSON straight into
 * GetMarketingActivityInfoCase.saveActivityCfg. It then reads the result back through the
 * MarketingActivityManager singleton: check time, active state, status, id, action and title.
 * Finally it moves the next display time a week ahead and expects the activity to read as
 * inactive. Because the use case is not run through a handler, both the ApplicationContext
 * singleton and the use case's mApplicationContext must be set before saving.
 */
package com.hihonor.hnid20.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.format.DateUtils;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.ixdario.fido.asmapi.MarketingActivityManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The marketing pop-up's data: the activity configuration that the use case saves is what the
 * pop-up and ActivtityService read, and a display holds it back until the next display time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GetMarketingActivityInfoCaseTest {
    /**
     * One activity, a7, with empty conditions and one display position. Its action and title text
     * are what the assertions read back.
     */
    private static final String CFG = "{\"version\":\"1\",\"activity_list\":[{\"activity_id\":\"a7\","
            + "\"conditions\":{},\"activity_display_position\":[{\"display_ type\":\"1\","
            + "\"action\":\"https://example.com/act\",\"content_img_url\":\"\","
            + "\"title_text\":[{\"text\":\"Title\"}],\"content_text\":[{\"text\":\"Body\"}],"
            + "\"button_text\":[{\"text\":\"Go\"}]}]}]}";

    @Test
    public void savedActivityIsShownUntilItsNextDisplayTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Initialised before the use case saves, since the save path may reach the singleton
        // context.
        ApplicationContext.getInstance().initContext(app);
        GetMarketingActivityInfoCase useCase = new GetMarketingActivityInfoCase();
        // Set by hand because the field is otherwise filled only when the use case runs.
        useCase.mApplicationContext = app;
        useCase.saveActivityCfg(new JSONObject(CFG));

        MarketingActivityManager store = MarketingActivityManager.getInstance();
        // A check time above zero shows that saving also stamped when the configuration was
        // checked.
        assertTrue(store.getLastCheckTime() > 0L);
        assertTrue(store.isActive());
        assertEquals(1, store.getStatus());
        assertEquals("a7", store.getActivityId());
        assertEquals("https://example.com/act", store.getAction());
        assertEquals("Title", store.getTitleTextList().get(0).getText());

        // Seven days ahead: 7 × 86,400,000 = 604,800,000 ms after now.
        store.setNextDisplayTime(System.currentTimeMillis() + 7 * DateUtils.DAY_IN_MILLIS);
        // The same saved activity, with its next display time now in the future, reads as
        // inactive.
        assertFalse(store.isActive());
    }
}
