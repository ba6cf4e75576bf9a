/*
 * Per-owner throttle for five fixed request types, with two independent checks. recordRequest
 * keeps the last five timestamps per type and isRateLimited reports whether those five fall within
 * windowMillis; recordLastTime stores one time per type and isInCooldown reports whether less than
 * thirty windows have passed. Callers supply every time value and choose the order of recording
 * and checking.
 */
package com.ixdario.fido.asmapi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 频率限制器：按请求类型记录最近5次请求，60秒内5次视为超限；另提供30分钟冷却判断
 */
public class RequestRateLimiter {
    public String owner;
    public Map<Integer, ArrayList<Long>> timestamps = new HashMap<>();
    public Map<Integer, Long> lastTimes = new HashMap<>();
    public static long windowMillis = 60000L;

    public RequestRateLimiter(String owner) {
        this.owner = owner;
        // Only types 1001 to 1005 have entries; any other type makes every method throw
        // NullPointerException.
        timestamps.put(1001, new ArrayList<Long>());
        timestamps.put(1002, new ArrayList<Long>());
        timestamps.put(1003, new ArrayList<Long>());
        timestamps.put(1005, new ArrayList<Long>());
        timestamps.put(1004, new ArrayList<Long>());

        lastTimes.put(1001, 0L);
        lastTimes.put(1002, 0L);
        lastTimes.put(1003, 0L);
        lastTimes.put(1004, 0L);
        lastTimes.put(1005, 0L);
    }

    // 请求限频记录（只保留最近5次）
    public void recordRequest(int reqType, long currentTime) {
        // Keeps a sliding list of at most five times, dropping the oldest once full.
        if (timestamps.get(reqType).size() < 5) {
            timestamps.get(reqType).add(currentTime);
        } else {
            timestamps.get(reqType).remove(0);
            timestamps.get(reqType).add(currentTime);
        }
    }

    //检查冷却时间（30分钟）
    public boolean isInCooldown(int reqType, long currentTime) {
        if (lastTimes.get(reqType) == 0L) return false;
        // Thirty windows are 1,800,000 ms; a last time of 1,000,000 and a current time of
        // 2,500,000 differ by 1,500,000, so the type is in cooldown. A stored 0 means never
        // recorded.
        return currentTime - lastTimes.get(reqType) < windowMillis * 30L;
    }

    //判断是否超过频率限制
    public boolean isRateLimited(int reqType) {
        if (timestamps.get(reqType).size() < 5) {
            return false;
        }
        // Zero timestamps are treated as unrecorded and never count toward the limit.
        if (timestamps.get(reqType).get(0) == 0L || timestamps.get(reqType).get(4) == 0L) {
            return false;
        }
        // For example, oldest 10,000 and newest 70,000 differ by 60,000, which is not over
        // windowMillis, so the type is limited.
        return timestamps.get(reqType).get(4) - timestamps.get(reqType).get(0) <= windowMillis;
    }

    //记录请求时间
    public void recordLastTime(int reqType, long currentTime) {
        lastTimes.put(reqType, currentTime);
    }
}
