/*
 * Orders a host's candidate IP addresses by measured reachability delay. transform returns a copy
 * of the given list immediately. When a host has two or more IPs and its last race is older than
 * cacheTimeoutMillis, a background thread probes every IP in parallel, sorts them fastest first
 * and pushes the result to IpCacheManager. ipCache stores only when each host was last raced; the
 * reordered addresses go to IpCacheManager.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class IpRaceResolver implements StringListTransformer {
    public static class RaceResult implements Comparable<RaceResult>{
        public String ip;
        public long delayMs;
        public boolean reachable;

        @Override
        public int compareTo(@NonNull RaceResult raceResult) {
            // Sorts ascending by delay so the fastest IP comes first; ties keep their probe order
            // because Collections.sort is stable.
            return (int) (delayMs - raceResult.delayMs);
        }
    }

    /**
     * Default is 10 minutes, 600000 ms; setCacheTimeout replaces it.
     */
    public long cacheTimeoutMillis = TimeUnit.MINUTES.toMillis(10); // 默认缓存超时时间为10分钟
    /**
     * Maps a hostname to the time its last race was started, not finished.
     */
    public final ConcurrentHashMap<String, Long> ipCache = new ConcurrentHashMap<>(); //用于记录每个host最后一次竞速的时间戳

    /**
     * 获取指定主机名的IP地址列表
     * 对于每个请求都会返回传入IP列表的副本，超过指定的超时时间时启动ip竞速并更新缓存
     *
     * @param hostname 主机名
     * @param ipList   IP地址列表
     * @return IP地址列表
     */
    @NonNull
    @Override
    public List<String> transform(@NonNull String hostname, @NonNull List<String> ipList) {
        return new ArrayList<>(getBestIpsInternal(hostname, ipList));
    }

    @NonNull
    public final List<String> getBestIpsInternal(@NonNull String hostname, @NonNull List<String> ipList) {
        // An empty list is answered with the shared immutable empty list and starts no race.
        if (ipList.size() == 0) {
            return Collections.emptyList();
        }

        List<String> ipListCache = new ArrayList<>(ipList);
        // A single IP has nothing to race against, so it is returned as a copy without probing.
        if (ipList.size() > 1) {
            Long lastTimestamp = ipCache.get(hostname);
            // An unseen host counts as raced at time 0, so its first request with two or more IPs
            // always starts a race.
            if (lastTimestamp == null) {
                lastTimestamp = 0L;
            }
            long currentTime = System.currentTimeMillis();
            // With the 10-minute default, a request 5 minutes after the last race keeps the list
            // unchanged, while one at 10 minutes plus 1 ms starts a new race. The timestamp is
            // written before the thread starts, so requests arriving during a race do not start
            // another one. If that race fails, the next attempt waits for the timeout again.
            if ((currentTime - lastTimestamp) > cacheTimeoutMillis) {
                // 缓存过期，更新时间戳
                ipCache.put(hostname, System.currentTimeMillis());
                // 启动异步竞速
                new Thread(() -> raceAndUpdate(ipListCache, hostname)).start();
            }
        }

        return ipListCache;
    }
    /**
     * 竞速并发起IP探测请求，根据延时时间从小到大开始排列，并更新缓存
     *
     * @param ipList  IP地址列表
     * @param hostname 主机名
     */
    private void raceAndUpdate(List<String> ipList, String hostname) {
        // One thread per IP lets every probe run at once, so a race lasts about as long as its
        // slowest probe, which the 1000 ms reach timeout keeps short.
        final ExecutorService executor = Executors.newFixedThreadPool(ipList.size());
        try {
            // 创建任务列表
            List<IpProbeTask> tasks = buildProbeTasks(ipList);

            // 并发执行所有任务，等待所有任务完成
            List<Future<RaceResult>> futures = executor.invokeAll(tasks);

            // 收集结果
            List<RaceResult> results = new ArrayList<>();
            // invokeAll has already waited for every task, so get does not block here. A task that
            // threw surfaces as ExecutionException, which skips the reorder and the cache update.
            for (Future<RaceResult> future : futures) {
                results.add(future.get());
            }

            // 按照耗时从小到大排列
            Collections.sort(results);
            // 替换原列表内容
            ipList.clear();
            // Unreachable IPs carry a 1000 ms delay, so they sort after any IP that answered
            // faster. The same list object is cleared and refilled in the new order before it goes
            // to IpCacheManager.
            for (RaceResult result : results) {
                ipList.add(result.ip);
            }
            NetworkKitLog.info("IPRace", "IP race done. update cache.");
            // 更新缓存
            IpCacheManager.getInstance().updateIpList(hostname, ipList);
        } catch (ExecutionException e) {
            HttpDnsLog.logWarnWithCause("IPRace", "getBestIp: " + e.getMessage(), e);
        } catch (InterruptedException e) {
            HttpDnsLog.logWarnWithCause("IPRace", "getBestIp: " + e.getMessage(), e);
        } finally {
            // Shutdown runs on every path, so the pool threads end once their tasks finish.
            executor.shutdown();
        }
    }

    public final List<IpProbeTask> buildProbeTasks(List<String> ipList) {
        List<IpProbeTask> tasks = new ArrayList<>();
        for (String ip : ipList) {
            tasks.add(new IpProbeTask(ip));
        }
        return tasks;
    }

    @NBSInstrumented
    public static class IpProbeTask implements Callable<RaceResult> {
        private static final String TASK_TAG = "IPRaceTask";
        private static final int REACH_TIMEOUT = 1000;
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        private final String ip;

        public IpProbeTask(String ip) {
            this.ip = ip;
        }

        @Override
        public RaceResult call() throws Exception {
            // call wraps probe between instrumentation hooks and returns probe's result.
            NBSRunnableInstrumentation.preRunMethod(this);
            RaceResult result = probe();
            NBSRunnableInstrumentation.sufRunMethod(this);
            return result;
        }

        public RaceResult probe() {
            NBSRunnableInstrumentation.preRunMethod(this);
            RaceResult result = new RaceResult();
            result.ip = ip;
            try {
                long startTime = System.currentTimeMillis();
                InetAddress address = InetAddress.getByName(ip);
                boolean isReachable = address.isReachable(REACH_TIMEOUT);
                long endTime = System.currentTimeMillis();
                long delay = endTime - startTime;
                result.reachable = isReachable;
                // An IP that answers in 40 ms gets delayMs 40, while one that does not answer
                // within 1000 ms gets 1000 however long the check actually took.
                result.delayMs = isReachable ? delay : REACH_TIMEOUT;
                NetworkKitLog.info(TASK_TAG, "IP:" + ip
                        + ",success:"+ result.reachable
                        + ",delayMs:" + result.delayMs);
            } catch (IOException e) {
                // An IOException counts as unreachable with the same 1000 ms penalty, so one
                // failing probe does not abort the whole race.
                NetworkKitLog.warn(TASK_TAG, "IP (" + ip + ") 竞速失败: " + e);
                result.reachable = false;
                result.delayMs = REACH_TIMEOUT;
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
            return result;
        }
    }

    /**
     * 设置 IpRaceResolver 的缓存超时时间
     * @param timeout 超时时间，与 timeUnit 参数一起定义时间长度
     * @param timeUnit 时间单位，如秒（SECONDS）、毫秒（MILLISECONDS）等
     */
    public void setCacheTimeout(long timeout, @NonNull TimeUnit timeUnit) {
        // For (30, SECONDS) this stores 30000. A zero timeout makes every multi-IP request that
        // arrives at least 1 ms after the previous race start a new race.
        this.cacheTimeoutMillis = timeUnit.toMillis(timeout);
    }
}
