// Stand-in for the device's health service (the health app that answers the health kit's queries through
// com.health.provider.IHealthDataManager): the readings live in memory. insert keeps one reading of a data type
// over a time span with its fields (a JSON object, the text form the service hands over); query hands back, as a
// JSON array, the readings of the asked type that start within the asked range, newest first. A query for the
// recent sport records (560) answers with the sport records themselves (types 551-557, which their reader tells
// apart). Nothing is sent anywhere.
package com.health.provider;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class HealthDataService {
    private static final int RECENT_SPORT_RECORDS = 560;

    private static final List<Reading> READINGS = new ArrayList<>();

    private HealthDataService() {
    }

    public static synchronized void insert(int dataType, long startTime, long endTime, String fields) {
        READINGS.add(new Reading(dataType, startTime, endTime, fields));
    }

    public static synchronized String query(int dataType, long startTime, long endTime) {
        List<Reading> found = new ArrayList<>();
        for (Reading reading : READINGS) {
            boolean typeMatches = reading.dataType == dataType
                || (dataType == RECENT_SPORT_RECORDS && reading.dataType >= 551 && reading.dataType <= 557);
            if (typeMatches && reading.startTime >= startTime && reading.startTime <= endTime) {
                found.add(reading);
            }
        }
        found.sort(Comparator.comparingLong((Reading reading) -> reading.startTime).reversed());
        StringBuilder json = new StringBuilder("[");
        for (Reading reading : found) {
            if (json.length() > 1) {
                json.append(',');
            }
            json.append("{\"dataType\":").append(reading.dataType)
                .append(",\"startTime\":").append(reading.startTime)
                .append(",\"endTime\":").append(reading.endTime)
                .append(",\"fields\":").append(reading.fields == null ? "{}" : reading.fields).append('}');
        }
        return json.append(']').toString();
    }

    private static final class Reading {
        final int dataType;

        final long startTime;

        final long endTime;

        final String fields;

        Reading(int dataType, long startTime, long endTime, String fields) {
            this.dataType = dataType;
            this.startTime = startTime;
            this.endTime = endTime;
            this.fields = fields;
        }
    }
}
