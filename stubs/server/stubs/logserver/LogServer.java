/*
 * Stand-in for the log server of cn.pelrino.ysblog (the app-log-upload API that NetworkManager posts
 * JSON to: getSysStatus, getTaskList, uploadLogFile). It listens on 127.0.0.1; the library is pointed
 * at it by its setting, the system property ysblog.baseUrl = url(). Requests must carry the secret key
 * of the run, read from the same setting the JNI stand-in stubs/jni/ysbkeys.c hands to the app
 * (system property ysblog.secretKey, else the environment variable YSBLOG_SECRET_KEY). Answers are
 * {code, message, data} with code "40001" for success. Upload tasks are made with addTask (as the
 * server's operators do) and handed out until a device reports them done through uploadLogFile with
 * the task's uploadSecretKey; every report is kept in memory (reports()).
 * Run alone: java stubs.logserver.LogServer [port]
 */
package stubs.logserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogServer {
    public static final String SUCCESS = "40001";
    private static final String BAD_KEY = "40003";
    private static final String NO_TASK = "40004";

    private final HttpServer server;
    private final Gson gson = new Gson();
    /** Pending tasks by id: {taskId, logStartTime, logEndTime, uploadSecretKey}. */
    private final Map<Integer, JsonObject> tasks = new LinkedHashMap<>();
    private final List<JsonObject> reports = new CopyOnWriteArrayList<>();
    private final List<JsonObject> taskQueries = new CopyOnWriteArrayList<>();
    private int nextTaskId = 1;

    public LogServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Base URL for the setting ysblog.baseUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Adds an upload task for the logs between two times ("yyyy-MM-dd HH:mm:ss"); returns its id. */
    public synchronized int addTask(String logStartTime, String logEndTime) {
        JsonObject task = new JsonObject();
        task.addProperty("taskId", nextTaskId);
        task.addProperty("logStartTime", logStartTime);
        task.addProperty("logEndTime", logEndTime);
        task.addProperty("uploadSecretKey", UUID.randomUUID().toString());
        tasks.put(nextTaskId, task);
        return nextTaskId++;
    }

    /** The uploadLogFile requests received and accepted, in order. */
    public List<JsonObject> reports() {
        return reports;
    }

    /** The getTaskList requests received with a valid secret key, in order. */
    public List<JsonObject> taskQueries() {
        return taskQueries;
    }

    public void stop() {
        server.stop(0);
    }

    static String secretKey() {
        String key = System.getProperty("ysblog.secretKey");
        return key != null ? key : System.getenv("YSBLOG_SECRET_KEY");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        JsonObject request = JsonParser.parseString(
                new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject answer;
        synchronized (this) {
            switch (name) {
                case "getSysStatus":
                case "getTaskList":
                    answer = secretKeyOk(request) ? name.equals("getSysStatus") ? sysStatus() : taskList(request)
                            : answer(BAD_KEY, "secretKey invalid", null);
                    break;
                case "uploadLogFile":
                    answer = uploadLogFile(request);
                    break;
                default:
                    send(exchange, 404, "{}");
                    return;
            }
        }
        send(exchange, 200, gson.toJson(answer));
    }

    private static boolean secretKeyOk(JsonObject request) {
        String key = secretKey();
        return key != null && !key.isEmpty() && request.has("secretKey") && key.equals(request.get("secretKey").getAsString());
    }

    private JsonObject sysStatus() {
        JsonObject data = new JsonObject();
        data.addProperty("enableSave", true);
        data.addProperty("enableUpload", true);
        data.addProperty("feedbackUploadLogDays", 3);
        return answer(SUCCESS, "ok", data);
    }

    private JsonObject taskList(JsonObject request) {
        taskQueries.add(request);
        JsonArray list = new JsonArray();
        tasks.values().forEach(list::add);
        JsonObject data = new JsonObject();
        data.addProperty("needUpload", list.size() > 0);
        data.add("taskList", list);
        return answer(SUCCESS, "ok", data);
    }

    /** Takes the report of an uploaded log file (logUrl) for a pending task, or for feedback (taskId 0). */
    private JsonObject uploadLogFile(JsonObject request) {
        int taskId = request.get("taskId").getAsInt();
        String uploadKey = request.has("uploadSecretKey") ? request.get("uploadSecretKey").getAsString() : "";
        if (taskId != 0) {
            JsonObject task = tasks.get(taskId);
            if (task == null) {
                return answer(NO_TASK, "no such task: " + taskId, null);
            }
            if (!task.get("uploadSecretKey").getAsString().equals(uploadKey)) {
                return answer(BAD_KEY, "uploadSecretKey invalid", null);
            }
            tasks.remove(taskId);
        }
        reports.add(request);
        return answer(SUCCESS, "ok", gson.toJsonTree("ok"));
    }

    private static JsonObject answer(String code, String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.add("data", data);
        return answer;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        LogServer server = new LogServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("log server: " + server.url());
    }
}
