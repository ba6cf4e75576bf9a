// Stand-in for the China Telecom account SDK (cn.com.chinatelecom.account.api, partly vendored), which no registry
// serves. Carrier login is not rebuilt: every pre-login is answered as unavailable, never with an access code.
// Keeps the timings of each request by its id until the request ends.
package cn.com.chinatelecom.account.api.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RequestRecorder {
    private static final Map<String, Record> RECORDS = new ConcurrentHashMap<>();

    private RequestRecorder() {
    }

    public static Record get(String reqId) {
        if (reqId == null) {
            return new Record();
        }
        Record record = RECORDS.get(reqId);
        if (record == null) {
            record = new Record();
            RECORDS.put(reqId, record);
        }
        return record;
    }

    public static void remove(String reqId) {
        if (reqId != null) {
            RECORDS.remove(reqId);
        }
    }

    public static final class Record {
        private long networkTime;

        public Record recordNetworkTime(long networkTime) {
            this.networkTime = networkTime;
            return this;
        }
    }
}
