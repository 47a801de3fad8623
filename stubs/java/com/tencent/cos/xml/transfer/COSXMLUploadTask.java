// Stand-in for the Tencent COS Android SDK 5 (com.tencent.cos.xml) COSXMLUploadTask: uploads a file or bytes over HTTP
// with requests signed by the temporary key (COS signature v5). Below TransferConfig's division size (or when simple
// upload is forced) it sends one PUT; above it, a multipart upload: start (or resume a given upload id by listing its
// parts), PUT each remaining part, then complete. Progress, state and result go to the task's listeners.
package com.tencent.cos.xml.transfer;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class COSXMLUploadTask extends COSXMLTask {
    private static final Pattern UPLOAD_ID = Pattern.compile("<UploadId>([^<]+)</UploadId>");
    private static final Pattern PART = Pattern.compile("<Part>.*?<PartNumber>(\\d+)</PartNumber>.*?<ETag>([^<]*)</ETag>.*?</Part>", Pattern.DOTALL);

    private final CosXmlServiceConfig config;
    private final TransferConfig transferConfig;
    private final PutObjectRequest request;
    private final String resumeUploadId;
    private volatile InitMultipleUploadListener initMultipleUploadListener;
    private volatile boolean finished;
    private volatile CosXmlResult finalResult;
    private volatile CosXmlClientException finalClientException;
    private volatile CosXmlServiceException finalServiceException;
    private boolean delivered;

    /** The result of a finished upload. */
    public static class COSXMLUploadTaskResult extends CosXmlResult {
        public String eTag;
    }

    COSXMLUploadTask(CosXmlServiceConfig config, TransferConfig transferConfig, PutObjectRequest request, String uploadId) {
        this.config = config;
        this.transferConfig = transferConfig;
        this.request = request;
        this.resumeUploadId = uploadId;
    }

    public void setInitMultipleUploadListener(InitMultipleUploadListener listener) {
        initMultipleUploadListener = listener;
    }

    @Override
    public void setCosXmlResultListener(CosXmlResultListener listener) {
        super.setCosXmlResultListener(listener);
        if (finished) deliver();
    }

    /** Starts after the caller's current main-thread work, so listeners set right after upload() see every event. */
    void start() {
        Runnable begin = () -> new Thread(this::run, "cos-upload").start();
        Looper main = Looper.getMainLooper();
        if (main != null) {
            new Handler(main).post(begin);
        } else {
            begin.run();
        }
    }

    private void run() {
        setState(TransferState.IN_PROGRESS);
        try (Source source = new Source(request)) {
            String[] target = config.objectUrl(request.getBucket(), Uri.encode(request.getCosPath(), "/"));
            COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
            result.accessUrl = target[0];
            long size = source.length();
            if (transferConfig.forceSimpleUpload || size < transferConfig.divisionForUpload) {
                Response r = send("PUT", target, null, source, 0, size, 0, size);
                result.eTag = r.eTag;
                result.httpCode = r.code;
            } else {
                Response r = multipart(target, source, size);
                result.httpCode = r.code;
                result.eTag = r.eTag;
            }
            result.httpMessage = "OK";
            finish(result, null, null);
        } catch (CosXmlServiceException e) {
            finish(null, null, e);
        } catch (IOException | RuntimeException e) {
            finish(null, new CosXmlClientException(-1, String.valueOf(e.getMessage()), e), null);
        }
    }

    private Response multipart(String[] target, Source source, long size) throws IOException, CosXmlServiceException {
        long slice = transferConfig.sliceSizeForUpload;
        int partCount = (int) ((size + slice - 1) / slice);
        String[] etags = new String[partCount + 1];
        String uploadId = resumeUploadId;
        if (uploadId != null) {
            Map<String, String> query = new TreeMap<>();
            query.put("uploadId", uploadId);
            Matcher m = PART.matcher(send("GET", target, query, null, 0, 0, 0, size).body);
            while (m.find()) {
                int n = Integer.parseInt(m.group(1));
                if (n >= 1 && n <= partCount) etags[n] = m.group(2);
            }
        } else {
            Map<String, String> query = new TreeMap<>();
            query.put("uploads", "");
            Matcher m = UPLOAD_ID.matcher(send("POST", target, query, null, 0, 0, 0, size).body);
            if (!m.find()) throw new CosXmlServiceException(200, "no UploadId in the answer");
            uploadId = m.group(1);
            InitMultipleUploadListener l = initMultipleUploadListener;
            if (l != null) l.onSuccess(new InitMultipartUpload(request.getBucket(), request.getCosPath(), uploadId));
        }
        long done = 0;
        for (int n = 1; n <= partCount; n++) {
            long offset = (n - 1) * slice;
            long length = Math.min(slice, size - offset);
            if (etags[n] == null) {
                Map<String, String> query = new TreeMap<>();
                query.put("partNumber", String.valueOf(n));
                query.put("uploadId", uploadId);
                etags[n] = send("PUT", target, query, source, offset, length, done, size).eTag;
            }
            done += length;
            progress(done, size);
        }
        StringBuilder xml = new StringBuilder("<CompleteMultipartUpload>");
        for (int n = 1; n <= partCount; n++) {
            xml.append("<Part><PartNumber>").append(n).append("</PartNumber><ETag>").append(etags[n]).append("</ETag></Part>");
        }
        xml.append("</CompleteMultipartUpload>");
        Map<String, String> query = new TreeMap<>();
        query.put("uploadId", uploadId);
        byte[] body = xml.toString().getBytes(StandardCharsets.UTF_8);
        return send("POST", target, query, new Source(body), 0, body.length, -1, size);
    }

    private void progress(long complete, long target) {
        CosXmlProgressListener l = cosXmlProgressListener;
        if (l != null) l.onProgress(complete, target);
    }

    /** One signed request; a body slice is streamed with progress (from progressBase) unless progressBase is -1. */
    private Response send(String method, String[] target, Map<String, String> query, Source body, long offset, long length,
                          long progressBase, long total) throws IOException, CosXmlServiceException {
        StringBuilder url = new StringBuilder(target[0]);
        if (query != null && !query.isEmpty()) {
            char sep = '?';
            for (Map.Entry<String, String> e : query.entrySet()) {
                url.append(sep).append(e.getKey());
                if (!e.getValue().isEmpty()) url.append('=').append(Uri.encode(e.getValue()));
                sep = '&';
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        SessionQCloudCredentials credential = request.getCredential();
        if (credential != null) {
            conn.setRequestProperty("Authorization", sign(credential, method, target[1], query));
            if (credential.getToken() != null) conn.setRequestProperty("x-cos-security-token", credential.getToken());
        }
        if (body != null) {
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(length);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream out = conn.getOutputStream()) {
                byte[] buffer = new byte[64 * 1024];
                long sent = 0;
                while (sent < length) {
                    int n = body.read(offset + sent, buffer, (int) Math.min(buffer.length, length - sent));
                    out.write(buffer, 0, n);
                    sent += n;
                    if (progressBase >= 0 && query == null) progress(progressBase + sent, total);
                }
            }
        } else if ("POST".equals(method)) {
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(0);
            conn.getOutputStream().close();
        }
        int code = conn.getResponseCode();
        InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        Response response = new Response();
        response.code = code;
        response.body = in == null ? "" : read(in);
        response.eTag = conn.getHeaderField("ETag");
        conn.disconnect();
        if (code >= 300) throw new CosXmlServiceException(code, method + " " + url + " -> " + code + " " + response.body);
        return response;
    }

    /** COS request signature v5 over the method, path and query parameters, with the key's validity window. */
    static String sign(SessionQCloudCredentials c, String method, String path, Map<String, String> query) {
        long now = System.currentTimeMillis() / 1000;
        long start = c.getStartTime() > 0 ? c.getStartTime() : now;
        long end = c.getExpiredTime() > 0 ? c.getExpiredTime() : now + 600;
        String keyTime = start + ";" + end;
        StringBuilder params = new StringBuilder();
        StringBuilder paramList = new StringBuilder();
        TreeMap<String, String> sorted = new TreeMap<>();
        if (query != null) for (Map.Entry<String, String> e : query.entrySet()) sorted.put(Uri.encode(e.getKey()).toLowerCase(), Uri.encode(e.getValue()));
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (params.length() > 0) {
                params.append('&');
                paramList.append(';');
            }
            params.append(e.getKey()).append('=').append(e.getValue());
            paramList.append(e.getKey());
        }
        String httpString = method.toLowerCase() + "\n" + path + "\n" + params + "\n\n";
        String stringToSign = "sha1\n" + keyTime + "\n" + hex(sha1(httpString)) + "\n";
        String signKey = hex(hmacSha1(c.getSecretKey(), keyTime));
        String signature = hex(hmacSha1(signKey, stringToSign));
        return "q-sign-algorithm=sha1&q-ak=" + c.getSecretId() + "&q-sign-time=" + keyTime + "&q-key-time=" + keyTime
                + "&q-header-list=&q-url-param-list=" + paramList + "&q-signature=" + signature;
    }

    private static byte[] sha1(String s) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hmacSha1(String key, String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(String.valueOf(key).getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return mac.doFinal(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        in.close();
        return out.toString("UTF-8");
    }

    private void finish(CosXmlResult result, CosXmlClientException clientException, CosXmlServiceException serviceException) {
        finalResult = result;
        finalClientException = clientException;
        finalServiceException = serviceException;
        setState(result != null ? TransferState.COMPLETED : TransferState.FAILED);
        finished = true;
        deliver();
    }

    private void deliver() {
        CosXmlResultListener l = cosXmlResultListener;
        if (l == null) return;
        synchronized (this) {
            if (delivered) return;
            delivered = true;
        }
        if (finalResult != null) {
            l.onSuccess(request, finalResult);
        } else {
            l.onFail(request, finalClientException, finalServiceException);
        }
    }

    private static final class Response {
        int code;
        String body;
        String eTag;
    }

    /** The bytes to send: the request's file or its byte array. */
    private static final class Source implements AutoCloseable {
        private final RandomAccessFile file;
        private final byte[] data;

        Source(PutObjectRequest request) throws IOException {
            if (request.getSrcPath() != null) {
                File f = new File(request.getSrcPath());
                if (!f.isFile()) throw new IOException("file not found: " + f);
                file = new RandomAccessFile(f, "r");
                data = null;
            } else {
                file = null;
                data = request.getData() == null ? new byte[0] : request.getData();
            }
        }

        Source(byte[] data) {
            this.file = null;
            this.data = data;
        }

        long length() throws IOException {
            return file != null ? file.length() : data.length;
        }

        int read(long position, byte[] buffer, int length) throws IOException {
            if (file != null) {
                file.seek(position);
                int n = file.read(buffer, 0, length);
                if (n < 0) throw new IOException("unexpected end of file");
                return n;
            }
            System.arraycopy(data, (int) position, buffer, 0, length);
            return length;
        }

        @Override
        public void close() throws IOException {
            if (file != null) file.close();
        }
    }
}
