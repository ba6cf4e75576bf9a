/*
 * Holds the fields of one logged event and renders them as a single comma-separated line, prefixed
 * with the time of formatting in yyyyMMddHHmmssSSS form.
 */
package com.ixdario.fido.asmapi;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class LogRecord {
    public String sessionId;

    public String userId;

    public String eventName;

    public String category;

    public String param1;

    public String param2;

    public String param3;

    public LogRecord(String sessionId, String userId, String eventName, String category,
              String param1, String param2, String param3) {
        this.sessionId = sessionId;
        this.userId = userId;
        this.eventName = eventName;
        this.category= category;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
    }

    @Override
    public final String toString() {

        // The timestamp is taken each time toString runs, not when the record is created, so
        // repeated calls give different prefixes.
        DateFormat mFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        StringBuffer sb = new StringBuffer(mFormat.format(Calendar.getInstance().getTime()));
        sb.append("," + this.sessionId);
        sb.append("," + this.userId);
        sb.append("," + this.eventName);
        sb.append("," + this.category);
        // Each param is kept whole when blank or under 20 characters, otherwise cut to its first
        // 20. For example, a 25-character value loses its last 5. The four fields before the
        // params are never cut.
        sb.append("," + (StringUtils3.isBlank(this.param1) || (this.param1.length() < 20) ? this.param1 : this.param1.substring(0, 20)));
        sb.append("," + (StringUtils3.isBlank(this.param2) || (this.param2.length() < 20) ? this.param2 : this.param2.substring(0, 20)));
        sb.append("," + (StringUtils3.isBlank(this.param3) || (this.param3.length() < 20) ? this.param3 : this.param3.substring(0, 20)));

        return sb.toString();
    }
}
