// Stand-in for the network kit's backup-DNS service. No backup server is had, so a query is answered by the
// system resolver within the time the query allows: its addresses come back as "A" entries.
package com.hihonor.cloudservice.framework.network.restclient.dnkeeper;

import android.content.Context;

import com.hihonor.cloudservice.framework.network.restclient.hnhttp.dns.DnsResult;

import java.net.InetAddress;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DNKeeperManager {
    private static final DNKeeperManager INSTANCE = new DNKeeperManager();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private DNKeeperManager() {
    }

    public static DNKeeperManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public DnsResult queryIpsSync(RequestHost requestHost) {
        DnsResult result = new DnsResult();
        Future<InetAddress[]> future = executor.submit(() -> InetAddress.getAllByName(requestHost.getDomainName()));
        try {
            InetAddress[] addresses = requestHost.getTime() > 0
                    ? future.get(requestHost.getTime(), TimeUnit.MILLISECONDS) : future.get();
            for (InetAddress address : addresses) {
                result.getAddressList().add(new DnsResult.Address("A", address.getHostAddress()));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException | TimeoutException e) {
            future.cancel(true);
        }
        return result;
    }
}
