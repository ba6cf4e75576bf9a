// Stand-in for the health kit's query: the data type and the time range, with the two options its callers set
// (an int option through j and a boolean option through h; they travel with the query unchanged).
package com.hihonor.mcs.fitness.health.datastore;

public class QueryRequest {
    private final int dataType;

    private final long startTime;

    private final long endTime;

    private int intOption;

    private boolean booleanOption = true;

    public QueryRequest(int dataType, long startTime, long endTime) {
        this.dataType = dataType;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getDataType() {
        return dataType;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public QueryRequest j(int option) {
        this.intOption = option;
        return this;
    }

    public QueryRequest h(boolean option) {
        this.booleanOption = option;
        return this;
    }
}
