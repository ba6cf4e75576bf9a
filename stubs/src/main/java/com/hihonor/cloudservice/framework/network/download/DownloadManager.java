// Stand-in for the network kit's download manager: runs each task on its own pool (taskNum threads) through OkHttp
// and writes the file. A task tries its urls, then its failover urls; it resumes with a Range request from its
// start offset (or from what the file holds), checks the SHA-256 when one is given, and reports through its handler.
package com.hihonor.cloudservice.framework.network.download;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Tasks run on a fixed pool of taskNum threads (at least one) and are tracked by id in tasks until
 * they finish, fail or are cancelled. pauseTask is cancelTask: both interrupt the future. A
 * resumed bean whose startPosition is still -1 continues from the partial file's length. run tries
 * the urls in order, keeps the last failure, and returns without calling the handler once the
 * thread's interrupt flag is set. download sends a Range header only for a positive offset and
 * treats 304 as done without writing. It writes from 0 when the answer is not 206, and write
 * truncates the file to the offset first. Managers built with a name are kept in MANAGERS so that
 * destroy can shut their pool down.
 */
public class DownloadManager {
    private static final int ERROR_IO = -1;

    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());

    private static final Map<String, DownloadManager> MANAGERS = new ConcurrentHashMap<>();

    private final ExecutorService executor;

    private final OkHttpClient client;

    private final Map<Long, Future<?>> tasks = new ConcurrentHashMap<>();

    private DownloadManager(DownloadManagerBuilder builder) {
        this.executor = Executors.newFixedThreadPool(Math.max(1, builder.taskNum));
        this.client = new OkHttpClient.Builder()
                .readTimeout(builder.managerBean.getReadTimeOut(), TimeUnit.SECONDS)
                .writeTimeout(builder.managerBean.getWriteTimeOut(), TimeUnit.SECONDS)
                .build();
    }

    static DownloadManager create(DownloadManagerBuilder builder) {
        DownloadManager manager = new DownloadManager(builder);
        if (builder.name != null) {
            MANAGERS.put(builder.name, manager);
        }
        return manager;
    }

    static void destroy(String name) {
        DownloadManager manager = name == null ? null : MANAGERS.remove(name);
        if (manager != null) {
            manager.executor.shutdownNow();
        }
    }

    public long createTask(DownloadTaskBean bean) throws DownloadException {
        if (bean == null || bean.getFilePath() == null || urls(bean).isEmpty()) {
            throw new DownloadException(ERROR_IO, "invalid task");
        }
        if (bean.getId() <= 0) {
            bean.setId(NEXT_ID.incrementAndGet());
        }
        start(bean);
        return bean.getId();
    }

    public Result resumeTask(DownloadTaskBean bean) {
        if (bean == null || bean.getId() <= 0 || bean.getFilePath() == null || urls(bean).isEmpty()) {
            return new Result(Result.NO_TASK);
        }
        start(bean);
        return new Result(Result.SUCCESS);
    }

    public Result pauseTask(long taskId) {
        return cancelTask(taskId);
    }

    public Result cancelTask(long taskId) {
        Future<?> future = tasks.remove(taskId);
        if (future == null) {
            return new Result(Result.NO_TASK);
        }
        future.cancel(true);
        return new Result(Result.SUCCESS);
    }

    private void start(DownloadTaskBean bean) {
        tasks.put(bean.getId(), executor.submit(() -> run(bean)));
    }

    private static List<String> urls(DownloadTaskBean bean) {
        List<String> all = new ArrayList<>();
        if (bean.getUrls() != null) {
            all.addAll(bean.getUrls());
        }
        if (bean.getFailoverUrls() != null) {
            all.addAll(bean.getFailoverUrls());
        }
        return all;
    }

    private void run(DownloadTaskBean bean) {
        DownloadTaskHandler handler = bean.getCallback();
        DownloadException failure = new DownloadException(ERROR_IO, "no url");
        try {
            for (String url : urls(bean)) {
                try {
                    download(bean, url);
                    tasks.remove(bean.getId());
                    if (handler != null) {
                        handler.onCompleted(bean);
                    }
                    return;
                } catch (DownloadException e) {
                    failure = e;
                } catch (IOException e) {
                    failure = new DownloadException(ERROR_IO, e.getClass().getSimpleName());
                }
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
            }
        } catch (RuntimeException e) {
            failure = new DownloadException(ERROR_IO, e.getClass().getSimpleName());
        }
        tasks.remove(bean.getId());
        if (handler != null) {
            handler.onException(bean, failure);
        }
    }

    private void download(DownloadTaskBean bean, String url) throws IOException, DownloadException {
        File file = new File(bean.getFilePath());
        long offset = bean.getStartPostition() >= 0 ? bean.getStartPostition() : file.length();
        Request.Builder builder = new Request.Builder().url(url);
        if (bean.getRequestHeaders() != null) {
            for (Map.Entry<String, String> header : bean.getRequestHeaders().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        if (offset > 0) {
            builder.header("Range", "bytes=" + offset + "-");
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            bean.setResponse(new DownloadTaskBean.Response(response.code(), response.headers().toMultimap()));
            if (response.code() == 304) {
                return;
            }
            if (!response.isSuccessful()) {
                throw new DownloadException(response.code(), response.message());
            }
            if (response.code() != 206) {
                offset = 0;
            }
            write(bean, file, offset, response.body());
        }
        if (bean.getSha256() != null && !bean.getSha256().isEmpty()
                && !bean.getSha256().equalsIgnoreCase(sha256(file))) {
            throw new DownloadException(ERROR_IO, "sha256 mismatch");
        }
    }

    private static void write(DownloadTaskBean bean, File file, long offset, ResponseBody body) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        DownloadTaskHandler handler = bean.getCallback();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw"); InputStream in = body.byteStream()) {
            out.setLength(offset);
            out.seek(offset);
            long written = offset;
            bean.setAlreadyDownloadSize(written);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (Thread.currentThread().isInterrupted()) {
                    throw new IOException("paused");
                }
                out.write(buffer, 0, read);
                written += read;
                bean.setAlreadyDownloadSize(written);
                if (handler != null) {
                    handler.onProgress(bean);
                }
            }
        }
        if (handler != null) {
            handler.updateTaskBean(bean);
        }
    }

    private static String sha256(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
