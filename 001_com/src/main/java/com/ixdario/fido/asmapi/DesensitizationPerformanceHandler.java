/*
 * Dynamic-proxy handler that forwards each call to target. Along the way it counts calls and
 * records total and maximum elapsed time per method name in concurrent maps. getAverageTimes
 * divides each total by its count. Times are in microseconds, because nanoTime is divided by 1000.
 */
package com.ixdario.fido.asmapi;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 方法执行时间代理类，采集脱敏方法的性能数据。
 */
public final class DesensitizationPerformanceHandler implements InvocationHandler {

    public final Object target;

    public final ConcurrentHashMap<String, Integer> callCounts = new ConcurrentHashMap<>();

    public final ConcurrentHashMap<String, Long> totalNanos = new ConcurrentHashMap<>();

    public final ConcurrentHashMap<String, Long> maxNanos = new ConcurrentHashMap<>();

    public DesensitizationPerformanceHandler(Object target) {
        this.target = target;
    }


    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object result = null;

        final String key = method.getName();

        // The count rises before the call, so calls that throw are still counted. Overloads share
        // a key because the key is only the method name.
        callCounts.merge(key, 1, new IntegerSumFunction());
        // For example, nanoTime readings of 5,000,000 and 5,250,000 give begin 5000, end 5250 and
        // delta 250.
        long begin = System.nanoTime() / 1000L;
        try {
            // Any exception is logged and swallowed, and result stays null.
            result = method.invoke(target, args);
        } catch (Exception e) {
            Log.e("ips_DesensitizationPerformanceHandler", "Exception in method " + key + ": " + e.getMessage());
        }
        long end = System.nanoTime() / 1000L;
        long delta = end - begin;

        totalNanos.merge(key, delta, new LongSumFunction());
        maxNanos.merge(key, delta, Math::max);

        return result;
    }

    private void putAverageTime(Map<String, Long> map, String key, Long sum) {
        // Integer division: a total of 905 over 3 calls gives 301. A missing count defaults to 1,
        // which avoids dividing by zero.
        int count = callCounts.getOrDefault(key, 1);
        map.put(key, sum / count);
    }

    public final Map<String, Long> getAverageTimes() {
        Map<String, Long> map = new HashMap<>();
        totalNanos.forEach((key, sum) -> putAverageTime(map, key, sum));
        return map;
    }
}
