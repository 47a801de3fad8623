/*
 * Stand-in for the upload targets of cn.pelrino.ysbfileuploader, on 127.0.0.1:
 *  - the cloud-upload info API (POST {domain}file-service/api/getCloudUploadInfo, JSON {category,
 *    usertoken}, answer {code "40001", data}) that FileUploaderWebHelper calls; the library is pointed
 *    at it by its setting, ysbfileuploader's NetworkConfig.init(url(), ...). It hands out Tencent COS
 *    (uploadCloudType 1) upload info: bucket BUCKET, domain url() + BUCKET + "/", and a credential
 *    made for the run.
 *  - the COS object storage the COS client sends the files to, path style under cosEndpoint()
 *    ("/{bucket}/{key}"; the COS client stand-in is pointed here by its setting, the system property
 *    cos.endpoint = cosEndpoint()), with the XML shapes of the COS API:
 *      PUT  /{bucket}/{key}                          whole object
 *      POST /{bucket}/{key}?uploads                  start a multipart upload -> <UploadId>
 *      PUT  /{bucket}/{key}?partNumber=N&uploadId=U  one part
 *      GET  /{bucket}/{key}?uploadId=U               ListParts: the parts already stored (for resume)
 *      POST /{bucket}/{key}?uploadId=U               complete: joins the parts into the object
 *      GET  /{bucket}/{key}                          the stored object
 * Writes must carry the session token of a credential it handed out (x-cos-security-token); objects
 * are public to read.
 * Everything received is kept in memory. interruptAfterParts(n) makes it refuse (503) every part
 * upload past the n-th stored part of an upload, as when the connection drops; interruptAfterParts(-1)
 * lifts that.
 * Run alone: java stubs.upload.UploadServer [port]
 */
package stubs.upload;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class UploadServer {
    public static final String BUCKET = "ysb-local-1250000000";

    private final HttpServer server;
    private final String sessionToken = UUID.randomUUID().toString();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** uploadId -> key and its parts by number. */
    private final Map<String, String> uploadKeys = new ConcurrentHashMap<>();
    private final Map<String, TreeMap<Integer, byte[]>> uploadParts = new ConcurrentHashMap<>();
    private final AtomicInteger partsReceived = new AtomicInteger();
    private volatile int partLimit = -1;

    public UploadServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/file-service/api/getCloudUploadInfo", this::cloudUploadInfo);
        server.createContext("/", this::cos);
        server.start();
    }

    /** Domain for NetworkConfig.init. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Where the COS client sends the objects (path style: /{bucket}/{key}). */
    public String cosEndpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The object stored under a URL this server handed out (domain + key), or null. */
    public byte[] objectAt(String url) {
        return url.startsWith(url()) ? objects.get(url.substring(url().length() - 1)) : null;
    }

    /** Part uploads stored so far, over all uploads. */
    public int partsReceived() {
        return partsReceived.get();
    }

    public void interruptAfterParts(int parts) {
        partLimit = parts;
    }

    public void stop() {
        server.stop(0);
    }

    private void cloudUploadInfo(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(
                new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject answer = new JsonObject();
        String token = request.has("usertoken") ? request.get("usertoken").getAsString() : "";
        if (token.isEmpty() || !request.has("category")) {
            answer.addProperty("code", "40002");
            answer.addProperty("message", "usertoken and category are required");
        } else {
            long now = System.currentTimeMillis() / 1000;
            JsonObject credential = new JsonObject();
            credential.addProperty("secretId", "local-" + token.hashCode());
            credential.addProperty("secretKey", UUID.randomUUID().toString());
            credential.addProperty("sessionToken", sessionToken);
            credential.addProperty("startTime", now);
            credential.addProperty("expiredTime", now + 1800);
            credential.addProperty("uploadUniqueFlag", "");
            JsonObject data = new JsonObject();
            data.addProperty("uploadCloudType", 1);
            data.addProperty("domain", url() + BUCKET + "/");
            data.addProperty("path", request.get("category").getAsString() + "/");
            data.addProperty("bucket", BUCKET);
            data.addProperty("region", "local");
            data.add("tencentCredential", credential);
            answer.addProperty("code", "40001");
            answer.addProperty("message", "ok");
            answer.add("data", data);
        }
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void cos(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery() == null ? "" : exchange.getRequestURI().getQuery();
        String uploadId = param(query, "uploadId");
        byte[] body = exchange.getRequestBody().readAllBytes();
        boolean read = method.equals("GET") && uploadId == null;
        if (!read && !sessionToken.equals(exchange.getRequestHeaders().getFirst("x-cos-security-token"))) {
            xml(exchange, 403, "<Error><Code>AccessDenied</Code></Error>");
        } else if (method.equals("POST") && param(query, "uploads") != null) {
            String id = UUID.randomUUID().toString().replace("-", "");
            uploadKeys.put(id, path);
            uploadParts.put(id, new TreeMap<>());
            xml(exchange, 200, "<InitiateMultipartUploadResult><Bucket>" + BUCKET + "</Bucket><Key>" + path
                    + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
        } else if (uploadId != null && !path.equals(uploadKeys.get(uploadId))) {
            xml(exchange, 404, "<Error><Code>NoSuchUpload</Code></Error>");
        } else if (method.equals("PUT") && uploadId != null) {
            TreeMap<Integer, byte[]> parts = uploadParts.get(uploadId);
            synchronized (parts) {
                if (partLimit >= 0 && parts.size() >= partLimit) {
                    xml(exchange, 503, "<Error><Code>ServiceUnavailable</Code></Error>");
                    return;
                }
                parts.put(Integer.parseInt(param(query, "partNumber")), body);
            }
            partsReceived.incrementAndGet();
            exchange.getResponseHeaders().set("ETag", etag(body));
            send(exchange, 200, "application/xml", new byte[0]);
        } else if (method.equals("GET") && uploadId != null) {
            StringBuilder list = new StringBuilder("<ListPartsResult><UploadId>" + uploadId + "</UploadId>");
            TreeMap<Integer, byte[]> parts = uploadParts.get(uploadId);
            synchronized (parts) {
                parts.forEach((number, part) -> list.append("<Part><PartNumber>").append(number)
                        .append("</PartNumber><ETag>").append(etag(part)).append("</ETag><Size>")
                        .append(part.length).append("</Size></Part>"));
            }
            xml(exchange, 200, list.append("</ListPartsResult>").toString());
        } else if (method.equals("POST") && uploadId != null) {
            ByteArrayOutputStream joined = new ByteArrayOutputStream();
            uploadParts.remove(uploadId).values().forEach(joined::writeBytes);
            uploadKeys.remove(uploadId);
            objects.put(path, joined.toByteArray());
            xml(exchange, 200, "<CompleteMultipartUploadResult><Location>" + cosEndpoint() + path + "</Location><Bucket>"
                    + BUCKET + "</Bucket><Key>" + path + "</Key><ETag>" + etag(joined.toByteArray())
                    + "</ETag></CompleteMultipartUploadResult>");
        } else if (method.equals("PUT")) {
            objects.put(path, body);
            exchange.getResponseHeaders().set("ETag", etag(body));
            send(exchange, 200, "application/xml", new byte[0]);
        } else if (method.equals("GET") && objects.containsKey(path)) {
            send(exchange, 200, "application/octet-stream", objects.get(path));
        } else {
            xml(exchange, 404, "<Error><Code>NoSuchKey</Code></Error>");
        }
    }

    private static String param(String query, String name) {
        for (String pair : query.split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue[0].equals(name)) {
                return nameValue.length > 1 ? nameValue[1] : "";
            }
        }
        return null;
    }

    private static String etag(byte[] bytes) {
        try {
            return "\"" + String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes))) + "\"";
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void xml(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/xml", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        UploadServer server = new UploadServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("upload info: " + server.url() + ", COS endpoint: " + server.cosEndpoint());
    }
}
