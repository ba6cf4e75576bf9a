/*
 * Runs LogUploadTask against a local HttpServer that plays the support server. /logs/files hands
 * out upload id f1 and one slice URL on the same server, /obs/part0 takes the slice, and
 * /logs/files/f1/finished acknowledges it; any other path gets code 1. setUp points CoreManager's
 * static context, ids, keys and server URL at this server and installs a user with a token. The
 * tests call doInBackground directly, so the whole upload runs on the test thread. The method and
 * path of every request are recorded in arrival order, and the tests compare them with the exact
 * sequence they expect.
 */
package com.hihonor.android.support.task.feedback.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.hihonor.android.support.SupportSDK;
import com.hihonor.android.support.bean.FunctionConfig;
import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.global.UserInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A log upload of the support screens against a support server on 127.0.0.1: the logs go up as a
 * zip archive in slices, and the server is told when every slice is up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LogUploadTaskTest {
    private HttpServer server;

    /**
     * A thread-safe list, because the server's handler thread appends to it while the test thread
     * reads it.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    /**
     * Written by the handler thread and read by the test thread, hence volatile.
     */
    private volatile int uploadedBytes;

    /**
     * Empty means the slice gets 200 with no body; any other text is sent as the body with status
     * 500.
     */
    private volatile String sliceUploadAnswer = "";

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and base is built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String answer;
            int status = 200;
            if (path.equals("/logs/files")) {
                // The slice URL points back at this server, so the task's PUT is also recorded.
                answer = "{\"code\":0,\"data\":{\"fileUniqueFlag\":\"f1\",\"uploadInfoList\":"
                        + "[{\"uploadUrl\":\"" + base + "/obs/part0\",\"uploadHeaders\":{}}]}}";
            } else if (path.equals("/obs/part0")) {
                uploadedBytes = body.length;
                answer = sliceUploadAnswer;
                status = answer.isEmpty() ? 200 : 500;
            } else if (path.equals("/logs/files/f1/finished")) {
                answer = "{\"code\":0}";
            } else {
                answer = "{\"code\":1}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // For HttpServer a length of -1 means no body, whereas 0 would start a chunked one.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        CoreManager.mContext = context;
        CoreManager.appId = "app-id";
        CoreManager.appKey = "app-key";
        // The trailing slash lets the task append paths such as logs/files.
        CoreManager.supportServerUrl = base + "/";
        FunctionConfig config = new FunctionConfig();
        config.setAppCode("app-code");
        config.setAppKey("app-key");
        CoreManager.config = config;
        SupportSDK.setUserInfo(new UserInfo() {
            @Override
            public String getAccessToken() {
                return "token";
            }

            @Override
            public String getUserId() {
                return "10086";
            }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Writes a two-line log into the cache dir and runs the task on that single file, with an
     * empty second list.
     */
    private Map<String, String> upload() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File log = new File(context.getCacheDir(), "support.log");
        try (OutputStream out = new FileOutputStream(log)) {
            out.write("line one\nline two\n".getBytes(StandardCharsets.UTF_8));
        }
        return new LogUploadTask(context, null, Collections.singletonList(log), Collections.emptyList())
                .doInBackground();
    }

    @Test
    public void uploadsTheArchiveAndNotifiesTheServer() throws Exception {
        Map<String, String> result = upload();

        assertEquals("success", result.get("result"));
        // The order must be exact: create the upload, PUT the one slice, then report it finished.
        assertEquals(List.of("POST /logs/files", "PUT /obs/part0", "POST /logs/files/f1/finished"), requests);
        // Shows that the archive the PUT carried was not empty.
        assertTrue(uploadedBytes > 0);
    }

    @Test
    public void aLogFolderWithOneFileNameInTwoSubfoldersIsUploaded() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Two subfolders each hold a file named app.log, so two entries with the same file name
        // must fit in one upload.
        File folder = new File(context.getCacheDir(), "app_logs");
        for (String day : new String[] {"day1", "day2"}) {
            File dir = new File(folder, day);
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(new File(dir, "app.log"))) {
                out.write(day.getBytes(StandardCharsets.UTF_8));
            }
        }

        Map<String, String> result = new LogUploadTask(context, null, Collections.singletonList(folder),
                Collections.emptyList()).doInBackground();

        assertEquals("success", result.get("result"));
    }

    @Test
    public void aFailedSliceIsNotReportedAsFinished() throws Exception {
        // Any non-empty text makes the slice PUT fail with 500.
        sliceUploadAnswer = "busy";

        Map<String, String> result = upload();

        assertEquals("fail", result.get("result"));
        // After the failed slice there must be no finished request.
        assertEquals(List.of("POST /logs/files", "PUT /obs/part0"), requests);
    }
}
