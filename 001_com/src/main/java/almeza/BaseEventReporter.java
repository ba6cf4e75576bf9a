package almeza;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.LinkedHashMap;

public abstract class BaseEventReporter {
	/**
	 * Builds the analytics map for event "882102102" and hands it to the tracker. Optional fields
	 * are left out rather than sent empty; the LinkedHashMap keeps keys in insertion order.
	 */
	public final void reportEvent(String requestPkgName, String cmdCode, String type, String spaceCode, long costTime, String requestId) {
		Intrinsics.checkNotNullParameter(requestPkgName, "requestPkgName");
		Intrinsics.checkNotNullParameter(cmdCode, "cmdCode");
		Intrinsics.checkNotNullParameter(type, "type");
		Intrinsics.checkNotNullParameter(spaceCode, "spaceCode");

		LinkedHashMap linkedHashMap = new LinkedHashMap();
		linkedHashMap.put("cmd_code", cmdCode);
		// A blank spaceCode, including the "" default, omits "space_codes" entirely.
		if (!StringsKt.isBlank(spaceCode)) {
			linkedHashMap.put("space_codes", spaceCode);
		}
		linkedHashMap.put("media_app_id", requestPkgName);
		// A null or blank requestId also omits the key.
		if (requestId != null && !StringsKt.isBlank(requestId)) {
			linkedHashMap.put("request_id", requestId);
		}
		linkedHashMap.put("type", type);
		// Only type "1" carries a duration. costTime is a start time in milliseconds, e.g. a start
		// of 1000 and a current time of 1250 give "250".
		if (Intrinsics.areEqual(type, "1")) {
			String valueOf = String.valueOf(System.currentTimeMillis() - costTime);
			// A costTime of 0, which is the default, means there is no start time, so "cost_time"
			// is not sent.
			if (costTime != 0) {
				linkedHashMap.put("cost_time", valueOf);
			}
		}
		Intrinsics.checkNotNullParameter("882102102", "eventId");
		Intrinsics.checkNotNullParameter("", "sourceType");
		Intrinsics.checkNotNullParameter(linkedHashMap, "map");
		HaTrackManagerImpl.instance.trackEvent(1, "882102102", "", linkedHashMap);
	}

	/**
	 * Fills defaults for omitted trailing arguments. Mask bit 8 covers spaceCode, 16 covers
	 * costTime and 32 covers requestId. The defaults ("", 0, "") make reportEvent skip those keys.
	 */
	public static void reportEvent$default(BaseEventReporter baseEventReporter, String requestPkgName, String cmdCode, String type, String spaceCode, long costTime, String requestId, int mask, Object handler) {
		if ((mask & 8) != 0) {
			spaceCode = "";
		}
		if ((mask & 16) != 0) {
			costTime = 0;
		}
		if ((mask & 32) != 0) {
			requestId = "";
		}
		baseEventReporter.reportEvent(requestPkgName, cmdCode, type, spaceCode, costTime, requestId);
	}
}
