package com.huawei.hms.fwkcom;

/**
 * Journal mode values: 1 selects write-ahead logging, 2 selects rollback journaling.
 */
public interface DatabaseConstants {
    /**
     * write ahead log mode.
     */
    int WRITE_AHEAD_LOG_MODE = 1;

    /**
     * rollback journal mode.
     */
    int ROLLBACK_JOURNAL_MODE = 2;
}
