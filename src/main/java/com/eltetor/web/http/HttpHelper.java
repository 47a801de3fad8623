/*
 * Sends one HTTP request, or downloads one file, over HttpURLConnection. Setters fill in the URL,
 * body text, method, timeout and host-name option. exec then runs request on a new thread, which
 * reads those fields at that moment and passes the outcome to the result listener on the same
 * thread. simpleDownload retries download and reports progress, completion or the last error to
 * its own listener. Both paths open connections through open, so the timeout and host-name option
 * apply to each connection.
 */
package com.eltetor.web.http;

import com.eltetor.common.JsonHelper;
import com.eltetor.core.CoreFuncReturn;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * HTTP 请求：默认以 POST 发送 JSON 请求体，在后台线程执行，结果在该线程回调 onResultListener
 * （cfr.isOK 请求是否成功，cfr.tag 返回的文本，cfr.msg 失败原因）。也提供文件下载。
 */
public class HttpHelper {

    public static final String METHOD_POST = "POST";
    public static final String METHOD_GET = "GET";
    /**
     * 默认超时（毫秒）
     */
    public static final int DEFAULT_TIMEOUT = 30 * 1000;

    public interface onResultListener {
        void onResult(CoreFuncReturn cfr);
    }

    public interface onDownloadStatueListener {
        /**
         * @param filePathName 下载好的文件路径
         */
        void onDownloadFinished(String filePathName);

        void onDownloadError(String errMsg);

        /**
         * @param contentLength 文件总长度（未知时为 -1）
         * @param totalRead     已下载的长度
         */
        void onDownloading(int contentLength, int totalRead);
    }

    private String url;
    private String stringParam;
    /**
     * Any method other than GET, in any letter case, sends the body; a null method is sent as
     * POST.
     */
    private String method = METHOD_POST;
    private int timeout = DEFAULT_TIMEOUT;
    private boolean allowUnverifiedHost = false;
    private onResultListener resultListener;

    public HttpHelper() {
    }

    public HttpHelper(String url) {
        this.url = url;
    }

    /**
     * 请求参数，作为 JSON 请求体（GET 时拼到地址上）
     */
    public void setRequestParam(Map<String, Object> param) {
        // The map is turned into JSON once here; for GET, toQuery parses it back into key=value
        // pairs.
        this.stringParam = param == null ? null : JsonHelper.map2Json(param);
    }

    /**
     * 直接设置请求体文本
     */
    public void setStringParam(String param) {
        this.stringParam = param;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * 是否接受与证书不符的 https 主机名（证书仍按系统默认校验）
     */
    public void allowUnverifiedHost(boolean allow) {
        this.allowUnverifiedHost = allow;
    }

    public void setOnResultListener(onResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * 在新线程中发出请求
     */
    public void exec() {
        // Each call starts a separate thread; there is no queue and no cancellation.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CoreFuncReturn cfr = request();
                // With no listener, the request still runs and its result is discarded.
                if (resultListener != null) {
                    resultListener.onResult(cfr);
                }
            }
        }, "HttpHelper").start();
    }

    private CoreFuncReturn request() {
        HttpURLConnection conn = null;
        try {
            boolean isGet = METHOD_GET.equalsIgnoreCase(method);
            String target = url;
            if (isGet) {
                String query = toQuery(stringParam);
                if (query.length() > 0) {
                    // Parameters join an existing query with & or start one with ?; a GET never
                    // writes a body.
                    target += (target.contains("?") ? "&" : "?") + query;
                }
            }
            conn = open(target);
            conn.setRequestMethod(method == null ? METHOD_POST : method.toUpperCase());
            conn.setRequestProperty("Accept", "application/json");
            if (!isGet && stringParam != null) {
                byte[] body = stringParam.getBytes("UTF-8");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // The length is counted in UTF-8 bytes, not characters (a Chinese character takes
                // three), and fixed-length mode sends it as Content-Length without buffering the
                // body.
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream os = conn.getOutputStream();
                os.write(body);
                os.close();
            }
            int code = conn.getResponseCode();
            // Responses with status 400 and above are read from the error stream, which may be
            // null; the text is then empty.
            InputStream is = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = is == null ? "" : readText(is);
            // Only a 2xx status counts as success; any other status is a failure that still
            // carries the response body.
            if (code >= 200 && code < 300) {
                return new CoreFuncReturn(true, "", text);
            }
            return new CoreFuncReturn(false, "服务器错误(" + code + ")", text);
        } catch (Exception e) {
            // Connection, timeout and encoding errors become a failure with no body.
            return new CoreFuncReturn(false, "网络请求失败：" + e.getMessage(), null);
        } finally {
            // The connection is released on every path, success or failure.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 在新线程中下载文件
     */
    public void simpleDownload(String url, String dir, String fileName, onDownloadStatueListener listener) {
        simpleDownload(url, dir, fileName, true, false, 0, listener);
    }

    /**
     * 下载文件到 dir/fileName
     *
     * @param isAsync    true 在新线程中下载；false 在当前线程下载，返回时已回调完成或失败
     * @param isContinue true 时若文件已存在则从已有长度续传
     * @param retryCount 失败后的重试次数
     */
    public void simpleDownload(final String url, final String dir, final String fileName, boolean isAsync,
                               final boolean isContinue, final int retryCount, final onDownloadStatueListener listener) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                String error = null;
                // A retryCount of 2 means up to 3 attempts, and a negative count still makes one
                // attempt. The error is reported only once, after the last attempt, with that
                // attempt's message.
                for (int i = 0; i <= Math.max(0, retryCount); i++) {
                    // With isContinue set, a later attempt resumes from the bytes that earlier
                    // attempts wrote.
                    error = download(url, dir, fileName, isContinue, listener);
                    if (error == null) {
                        return;
                    }
                }
                if (listener != null) {
                    listener.onDownloadError(error);
                }
            }
        };
        if (isAsync) {
            new Thread(task, "HttpHelper-download").start();
        } else {
            // Synchronous mode runs on the caller's thread, so every listener call happens before
            // this method returns.
            task.run();
        }
    }

    /**
     * @return null 成功，否则为失败原因
     */
    private String download(String url, String dir, String fileName, boolean isContinue,
                            onDownloadStatueListener listener) {
        HttpURLConnection conn = null;
        try {
            File folder = new File(dir);
            if (!folder.exists() && !folder.mkdirs()) {
                return "无法创建目录：" + dir;
            }
            File file = new File(folder, fileName);
            // Resuming happens only when it was requested and the file already holds data;
            // otherwise the download starts at byte 0.
            long existing = isContinue && file.exists() ? file.length() : 0;
            conn = open(url);
            conn.setRequestMethod(METHOD_GET);
            if (existing > 0) {
                conn.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            int code = conn.getResponseCode();
            // Any non-2xx status, including a refused range request, counts as a failed attempt.
            if (code < 200 || code >= 300) {
                return "下载失败(" + code + ")";
            }
            // Appends only on a 206 answer. A plain 200 to a range request carries the whole file,
            // so the existing file is overwritten from the start.
            boolean append = existing > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            long read = append ? existing : 0;
            long length = conn.getContentLength();
            // The total adds the bytes already on disk: 400 existing bytes plus a 600-byte partial
            // response gives 1000, and progress then counts up from 400. The total is -1 when the
            // length is unknown.
            int total = length < 0 ? -1 : (int) (length + read);
            InputStream is = conn.getInputStream();
            OutputStream os = new FileOutputStream(file, append);
            byte[] buffer = new byte[8192];
            int n;
            try {
                while ((n = is.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                    read += n;
                    if (listener != null) {
                        listener.onDownloading(total, (int) read);
                    }
                }
            } finally {
                // Both streams are closed even when reading fails, before the error is turned into
                // a message.
                os.close();
                is.close();
            }
            if (listener != null) {
                // Finished is reported only after the whole body has been written and the file
                // closed.
                listener.onDownloadFinished(file.getAbsolutePath());
            }
            return null;
        } catch (Exception e) {
            return "下载失败：" + e.getMessage();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private HttpURLConnection open(String target) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        // The same timeout applies separately to connecting and to each wait for data.
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        // The verifier is replaced on this connection only, not as the default, so other
        // connections keep the standard host-name check.
        if (allowUnverifiedHost && conn instanceof HttpsURLConnection) {
            HttpsURLConnection https = (HttpsURLConnection) conn;
            https.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });
        }
        return conn;
    }

    private static String toQuery(String json) throws Exception {
        StringBuilder sb = new StringBuilder();
        Map<String, Object> map = JsonHelper.json2Map(json);
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Keys and values are form-encoded, so a space becomes +; values are passed
                // through String.valueOf, and a null map gives an empty query.
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static String readText(InputStream is) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        try {
            while ((n = is.read(buffer)) != -1) {
                bos.write(buffer, 0, n);
            }
        } finally {
            is.close();
        }
        // The body is decoded as UTF-8, whatever charset the server declares.
        return bos.toString("UTF-8");
    }
}
