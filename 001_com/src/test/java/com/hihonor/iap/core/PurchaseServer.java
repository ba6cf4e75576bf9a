package com.hihonor.iap.core;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.ixdario.fido.asmapi.AppContextHolder2;
import com.ixdario.fido.asmapi.NetworkAgreementManager;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Shadows;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A purchase server on 127.0.0.1 (TLS, with the certificate that PayProcess has the JVM trust), named by the route
 * service's setting (grs.com.hihonor.iap.core.root), for a user of the :pay process who agreed to network use and is
 * signed in to the host (an account in the system's account store). It answers each path with the answers queued
 * for it, in turn, and keeps the paths and bodies it was asked; anything else gets an error code. A path may first be
 * refused with HTTP error statuses (an error code as the body, the connection closed), one a request, before its
 * answers. Use after PayProcess.
 */
public final class PurchaseServer extends ExternalResource {
    private static final String ROUTE = "grs.com.hihonor.iap.core.root";

    public final List<String> paths = new CopyOnWriteArrayList<>();

    public final List<String> bodies = new CopyOnWriteArrayList<>();

    private final Map<String, Deque<String>> answers = new ConcurrentHashMap<>();

    private final Map<String, Deque<Integer>> refusals = new ConcurrentHashMap<>();

    private HttpsServer server;

    private Account account;

    public void answer(String path, String... json) {
        answers.computeIfAbsent(path, p -> new ArrayDeque<>()).addAll(List.of(json));
    }

    public void refuse(String path, Integer... statuses) {
        refusals.computeIfAbsent(path, p -> new ArrayDeque<>()).addAll(List.of(statuses));
    }

    @Override
    protected void before() throws Throwable {
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(PayProcess.serverTls()));
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            paths.add(path);
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Deque<Integer> refused = refusals.get(path);
            Integer status = refused == null ? null : refused.poll();
            Deque<String> queued = status != null ? null : answers.get(path);
            String answer = queued == null || queued.isEmpty() ? "{\"code\":80109,\"message\":\"not served\"}"
                : queued.poll();
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            if (status != null) {
                // as a gateway that fails: the connection ends with the refusal
                exchange.getResponseHeaders().add("Connection", "close");
            }
            exchange.sendResponseHeaders(status == null ? 200 : status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(ROUTE, "https://127.0.0.1:" + server.getAddress().getPort());
        Context process = AppContextHolder2.getInstance().getContext();
        NetworkAgreementManager.getInstance().setNetworkAgreeFlag(process);
        // The host keeps the account through its memory cache, which the core reads, and in the system's store, which
        // the core asks whether an account is signed in (in this JVM the two may sit on different contexts' stores).
        HnAccount hnAccount = new HnAccount();
        hnAccount.setAccountName("user@example.com");
        hnAccount.setUserIdInHnAccount("10086");
        hnAccount.setTokenType(HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        hnAccount.setServiceCountryCode("CN");
        HnIDMemCache.getInstance(process).saveHnAccount(hnAccount, false);
        AccountManager accounts = AccountManager.get(process);
        account = new Account("user@example.com", HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (!Arrays.asList(accounts.getAccounts()).contains(account)) {
            Shadows.shadowOf(accounts).addAccount(account);
        }
        accounts.setUserData(account, "userId", "10086");
    }

    @Override
    protected void after() {
        System.clearProperty(ROUTE);
        // The process lives on in this JVM: its next case begins signed out again (the core asks the system's store).
        AccountManager.get(AppContextHolder2.getInstance().getContext()).removeAccountExplicitly(account);
        server.stop(0);
    }
}
