/*
 * Abstract base holding the fields shared by response records: an id, a source and its display
 * name, an integer type, and start and end times, with plain getters and setters.
 */
package com.ixdario.fido.asmapi;

public abstract class ResponseData {

    public String dataId;

    public String dataSource;

    public String dataSourceName;

    public int dataType;

    public long startTime;

    public long endTime;

    public int getDataType() {
        return this.dataType;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public String getDataId() {
        return this.dataId;
    }

    public long getStartTime() {
        return this.startTime;
    }

    /**
     * No getters exist for dataSource or dataSourceName; the public fields are the only way to
     * read them.
     */
    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDataSourceName(String dataSourceName) {
        this.dataSourceName = dataSourceName;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // Labels itself HealthData and prints only the times, source and type; dataId and
        // dataSourceName are left out.
        return "HealthData{"
                + "startTime="
                + startTime
                + ", endTime="
                + endTime
                + ", dataSource="
                + dataSource
                + ", dataType="
                + dataType
                + '}';
    }
}
