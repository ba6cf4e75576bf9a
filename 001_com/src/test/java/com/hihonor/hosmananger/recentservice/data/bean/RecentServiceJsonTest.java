/*
 * Parses recent-service JSON through JsonParser2 with a Moshi list type, and writes a
 * HosRecentEntity to JSON and reads it back. The first test shows that a missing clickTimestamp
 * becomes 0 and that an item lacking the other fields makes the whole parse null rather than
 * throw. The second shows that the entity read back equals the one written.
 */
package com.hihonor.hosmananger.recentservice.data.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hihonor.hosmananger.recentservice.data.model.HosRecentEntity;
import com.ixdario.fido.asmapi.JsonParser2;
import com.hihonor.servicecore.utils.config.GlobalConfigKt;
import com.squareup.moshi.Types;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The recent-service JSON that RecentServicesManager reads from a caller and the store's entities written back. */
@RunWith(RobolectricTestRunner.class)
public class RecentServiceJsonTest {
    @Before
    public void setUp() {
        // the parse failure is logged, and the log reads the app context as the host sets it at start
        GlobalConfigKt.setServiceCoreGlobalContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void servicesListTakesDefaultsAndRejectsAMissingType() {
        // extraJs may be null explicitly and clickTimestamp may be left out.
        List<RecentService> services = JsonParser2.INSTANCE.fromJson(
            "[{\"serviceId\":\"s1\",\"resourceType\":\"card\",\"classifyInfo\":\"c\",\"extraJs\":null,\"resource\":\"{}\"}]",
            Types.newParameterizedType(List.class, RecentService.class));
        assertEquals(1, services.size());
        assertEquals("s1", services.get(0).getServiceId());
        assertEquals(0L, services.get(0).getClickTimestamp());

        // With only serviceId present the parse fails and returns null; the failure is logged,
        // which is why setUp sets the context.
        assertNull(JsonParser2.INSTANCE.fromJson("[{\"serviceId\":\"s1\"}]",
            Types.newParameterizedType(List.class, RecentService.class)));
    }

    @Test
    public void entityRoundTripsWithEveryField() {
        HosRecentEntity entity = new HosRecentEntity(7L, "s1", "u1", "card", 1000L, "c", null, "{}", "m", false);
        String json = JsonParser2.INSTANCE.toJson(entity);
        // The JSON text is passed as the assertion message, so a failure shows what was written.
        assertTrue(json, json.contains("\"serviceId\":\"s1\"") && json.contains("\"classifyInfo\":\"c\""));
        HosRecentEntity back = JsonParser2.INSTANCE.fromJson(json, HosRecentEntity.class);
        // The entity read back must equal the original built with all ten arguments.
        assertEquals(entity, back);
    }
}
