/*
 * Declares the storage contract for attribution events. It covers single and batch insert, update
 * and delete, queries bounded by time, priority and a row limit, a table check and creation, and a
 * listener for data changes.
 */
package com.hihonor.gamecenter.attributionsdk.core;

import java.util.List;

/**
 * The tracks of one app key waiting to be reported.
 */
public interface AttributeTrackDao {
    int deleteById(long id);

    int delete(AttributeEvent event);

    int deleteAll();

    int update(AttributeEvent event);

    int updateBatch(List<AttributeEvent> events);

    int deleteBatch(List<AttributeEvent> events);

    List<AttributeEvent> queryAfter(long time, int priority, int limit);

    List<AttributeEvent> queryBefore(long time, int priority, int limit);

    boolean tableExists();

    List<Long> insertBatch(List<AttributeEvent> events);

    void createTable();

    long insert(AttributeEvent event);

    void setListener(DataChangeListener listener);
}
