// Stand-in for the vendor's customer-service endpoints that cn.pelrino.ysbscm.im.net.IMWebHelper,
// com.brivovik.im.net.IMWebHelper (uploads and downloads of chat files), HomeWebHelper (visitor count,
// to-do marks) and VisitorsWebHelper call. Works on the records of stubs/data/chat.json per
// logged-in provider: "chatMessage" (the chat history, as the IM messages: msgid, ctime in epoch
// seconds, fromid/fromtype, toid/totype, mediatype, ...), "readMessage" (read receipts of this
// seller's other devices), "peerRead" (how far a buyer has read this seller's messages),
// "chatUser", "quickReply", "toDo", "visitor", "chatChance", "providerIm" and "endPoint" (push
// tokens). Histories page by time, changes change the records. Chat files (pictures, videos,
// files) go to a COS-shaped store on 127.0.0.1 (stubs.upload.UploadServer, files(s)): the upload
// info handed out here comes from it, so the COS client stand-in, pointed there by the system
// property "cos.endpoint" (files(s).cosEndpoint()), stores the bytes in it, and download links
// point into it. The IM socket's host sync is answered by stubs.im.ImServer.startWith.
package stubs.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.upload.UploadServer;

/**
 * Registers handlers on an ApiServer that read and change its shared tables, scoping each request
 * to the providerId of the account its token maps to, so a missing or unknown token answers 40020.
 * register must run before the chat-file handlers are called, because it starts the UploadServer
 * they look up in FILES. Number fields are compared through num and handed back through clean.
 */
public final class ChatEndpoints {
    private static final String FAIL = "40002";
    private static final String NOT_FOUND = "40004";
    private static final String ROOT = "/scm/api-chat/";
    private static final String IM = "/scm-api/biz/im/";
    private static final int HISTORY_PAGE = 50;
    /** operateToDo's opType: 1 sets the mark, 2 clears it. */
    private static final int TODO_ADD = 1;
    private static final int TODO_CANCEL = 2;
    /** The seller's client type in the IM (fromtype/totype). */
    private static final int SELLER = 3;

    private static final Map<ApiServer, UploadServer> FILES = new ConcurrentHashMap<>();

    private ChatEndpoints() {
    }

    /** The chat file store of this server. */
    public static UploadServer files(ApiServer s) {
        return FILES.get(s);
    }

    public static void register(ApiServer s) {
        try {
            FILES.put(s, new UploadServer(0));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        registerHistory(s);
        registerFiles(s);
        registerQuickReply(s);
        registerSessions(s);
        registerVisitors(s);
    }

    // ---------------------------------------------------------------- history and read state

    private static void registerHistory(ApiServer s) {
        // Messages after the checkpoint (beginTime, beginMsgId) in (ctime, msgid) order, a page at a time.
        s.on(ROOT + "chat-message/getChatMessage/v100", req -> {
            int provider = provider(s, req);
            long beginTime = num(req.str("beginTime"));
            String beginMsgId = req.str("beginMsgId") == null ? "" : req.str("beginMsgId");
            List<Map<String, Object>> after = new ArrayList<>();
            for (Map<String, Object> m : history(s, provider)) {
                long ctime = num(m.get("ctime"));
                // A message at exactly the checkpoint second is kept only if its msgid sorts after
                // beginMsgId as text: with beginTime 100 and beginMsgId "b", a ctime-100 message
                // "c" is returned and "a" is not.
                if (ctime > beginTime || (ctime == beginTime && String.valueOf(m.get("msgid")).compareTo(beginMsgId) > 0)) {
                    after.add(m);
                }
            }
            // over is true only when at most one page remains: 50 matches give all 50 and over
            // true, 51 give the first 50 and over false.
            return block(after.subList(0, Math.min(HISTORY_PAGE, after.size())), after.size() <= HISTORY_PAGE);
        });
        // One peer's messages after beginTime.
        s.on(ROOT + "chat-message/getOneChatMessage/v100", req -> {
            int provider = provider(s, req);
            long beginTime = num(req.str("beginTime"));
            int peer = (int) num(req.str("peerUserId"));
            int peerType = (int) num(req.str("peerUserType"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : history(s, provider)) {
                boolean withPeer = (num(m.get("fromid")) == peer && num(m.get("fromtype")) == peerType)
                        || (num(m.get("toid")) == peer && num(m.get("totype")) == peerType);
                if (withPeer && num(m.get("ctime")) > beginTime) out.add(m);
            }
            // This query never pages: every match is returned with over true.
            return block(out, true);
        });
        // This seller's read receipts newer than beginTime, oldest first.
        s.on(ROOT + "chat-message/getReadMessage/v100", req -> {
            int provider = provider(s, req);
            long beginTime = num(req.str("beginTime"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : s.table("readMessage")) {
                if (num(r.get("providerId")) == provider && num(r.get("readctime")) > beginTime) out.add(clean(r));
            }
            out.sort(Comparator.comparingLong(r -> num(r.get("readctime"))));
            boolean over = out.size() <= HISTORY_PAGE;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("readMessageDTOS", new ArrayList<>(out.subList(0, Math.min(HISTORY_PAGE, out.size()))));
            data.put("over", over);
            return data;
        });
        // How far the peer has read this seller's messages.
        s.on(ROOT + "chat-message/getPeerReadMessage", req -> {
            int provider = provider(s, req);
            for (Map<String, Object> r : s.table("peerRead")) {
                if (num(r.get("providerId")) == provider && num(r.get("fromid")) == num(req.str("peerUserId"))
                        && num(r.get("fromtype")) == num(req.str("peerUserType"))) {
                    return clean(r);
                }
            }
            throw new ApiServer.ApiError(NOT_FOUND, "暂无已读记录", "");
        });
        s.on("/web-chat/getChatUser/v100", req -> {
            provider(s, req);
            Object chatUser = req.body.get("chatUser");
            Map<?, ?> who = chatUser instanceof Map ? (Map<?, ?>) chatUser : new LinkedHashMap<>();
            for (Map<String, Object> u : s.table("chatUser")) {
                if (num(u.get("userId")) == num(who.get("userId")) && num(u.get("userType")) == num(who.get("userType"))) {
                    return clean(u);
                }
            }
            throw new ApiServer.ApiError(NOT_FOUND, "用户不存在", "");
        });
        // The push token of a device, one record per user, type and device.
        s.on(ROOT + "updateEndPoint/v100", req -> {
            provider(s, req);
            List<Map<String, Object>> points = s.table("endPoint");
            synchronized (points) {
                // Removing first keeps one record per user, type and device; the ids are compared
                // as text.
                points.removeIf(p -> String.valueOf(p.get("userId")).equals(req.str("userId"))
                        && String.valueOf(p.get("userType")).equals(req.str("userType"))
                        && String.valueOf(p.get("deviceId")).equals(req.str("deviceId")));
                Map<String, Object> p = new LinkedHashMap<>();
                for (String key : new String[]{"userId", "userType", "userIdExt", "deviceId", "deviceToken", "systemType"}) {
                    p.put(key, req.str(key));
                }
                points.add(p);
            }
            return null;
        });
    }

    /** The provider's messages, sent or received, oldest first. */
    private static List<Map<String, Object>> history(ApiServer s, int provider) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : s.table("chatMessage")) {
            boolean sent = num(m.get("fromid")) == provider && num(m.get("fromtype")) == SELLER;
            boolean received = num(m.get("toid")) == provider && num(m.get("totype")) == SELLER;
            if (sent || received) out.add(clean(m));
        }
        out.sort(Comparator.<Map<String, Object>>comparingLong(m -> num(m.get("ctime"))).thenComparing(m -> String.valueOf(m.get("msgid"))));
        return out;
    }

    private static Map<String, Object> block(List<Map<String, Object>> messages, boolean over) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("chatMessageDTOS", new ArrayList<>(messages));
        data.put("over", over);
        return data;
    }

    // ---------------------------------------------------------------- chat files

    private static void registerFiles(ApiServer s) {
        // COS upload info for the logged-in user, issued by the file store.
        s.on("/file-service/api/getCloudUploadInfo", req -> {
            String token = req.str("usertoken") != null ? req.str("usertoken") : req.token();
            if (token == null || !s.sessions.containsKey(token)) {
                throw new ApiServer.ApiError(ApiServer.NOT_LOGIN, "登录已失效，请重新登录", "");
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("usertoken", token);
            body.put("category", req.str("category") == null ? "CHAT_FILE" : req.str("category"));
            Map<String, Object> answer = post(s.gson, files(s).url() + "file-service/api/getCloudUploadInfo", body);
            if (!ApiServer.SUCCESS.equals(answer.get("code"))) {
                throw new ApiServer.ApiError(FAIL, String.valueOf(answer.get("message")), "");
            }
            return answer.get("data");
        });
        // A link to a stored chat file.
        s.on(ROOT + "getDownLoadUrl/v100", req -> {
            String token = req.str("usertoken");
            if (token == null || !s.sessions.containsKey(token)) {
                throw new ApiServer.ApiError("50014", "Token为空或错误包含非法字符", "");
            }
            String key = req.str("key");
            String url = files(s).cosEndpoint() + "/" + UploadServer.BUCKET + "/" + key;
            // The link is built first but returned only when the store holds an object under this
            // key.
            if (key == null || key.isEmpty() || files(s).objectAt(files(s).url() + UploadServer.BUCKET + "/" + key) == null) {
                throw new ApiServer.ApiError(NOT_FOUND, "文件不存在或已过期", "");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", url);
            return data;
        });
    }

    private static Map<String, Object> post(Gson gson, String url, Map<String, Object> body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return gson.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8),
                        new TypeToken<Map<String, Object>>() {}.getType());
            }
        } catch (IOException e) {
            throw new ApiServer.ApiError(FAIL, "获取上传信息失败", "");
        }
    }

    // ---------------------------------------------------------------- quick replies

    private static void registerQuickReply(ApiServer s) {
        // replyId 0 adds a reply, any other id edits that reply of this provider.
        s.on(IM + "saveQuickReply/v100", req -> {
            int provider = provider(s, req);
            String content = req.str("replyContent");
            if (content == null || content.trim().isEmpty()) {
                throw new ApiServer.ApiError(FAIL, "回复内容不能为空", "");
            }
            List<Map<String, Object>> replies = s.table("quickReply");
            synchronized (replies) {
                Map<String, Object> reply = null;
                int replyId = (int) num(req.str("replyId"));
                if (replyId == 0) {
                    int max = 0;
                    // New ids are one above the highest id across all providers, so with ids 3 and
                    // 7 stored the new reply gets 8.
                    for (Map<String, Object> r : replies) max = (int) Math.max(max, num(r.get("replyId")));
                    reply = new LinkedHashMap<>();
                    reply.put("providerId", provider);
                    reply.put("replyId", max + 1);
                    replies.add(reply);
                } else {
                    for (Map<String, Object> r : replies) {
                        if (num(r.get("providerId")) == provider && num(r.get("replyId")) == replyId) reply = r;
                    }
                    if (reply == null) throw new ApiServer.ApiError(NOT_FOUND, "该快捷回复不存在", "");
                }
                reply.put("keyWord", req.str("keyWord"));
                reply.put("replyContent", content);
                return clean(reply);
            }
        });
        s.on(IM + "deleteQuickReply/v100", req -> {
            int provider = provider(s, req);
            int replyId = (int) num(req.str("replyId"));
            if (!s.table("quickReply").removeIf(r -> num(r.get("providerId")) == provider && num(r.get("replyId")) == replyId)) {
                throw new ApiServer.ApiError(NOT_FOUND, "该快捷回复不存在", "");
            }
            return null;
        });
    }

    // ---------------------------------------------------------------- session list: to-do marks

    private static void registerSessions(ApiServer s) {
        s.on(IM + "getToDoList/v100", req -> {
            int provider = provider(s, req);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> t : s.table("toDo")) {
                if (num(t.get("providerId")) == provider) {
                    Map<String, Object> todo = new LinkedHashMap<>();
                    todo.put("fromId", (int) num(t.get("fromId")));
                    todo.put("fromType", (int) num(t.get("fromType")));
                    list.add(todo);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("toDoList", list);
            return data;
        });
        s.on(IM + "operateToDo/v100", req -> {
            int provider = provider(s, req);
            long fromId = num(req.str("fromId"));
            int fromType = (int) num(req.str("fromType"));
            int opType = (int) num(req.str("opType"));
            List<Map<String, Object>> todos = s.table("toDo");
            synchronized (todos) {
                // Any mark for this peer is removed first, so opType 1 never duplicates a mark and
                // opType 2 leaves it cleared.
                todos.removeIf(t -> num(t.get("providerId")) == provider && num(t.get("fromId")) == fromId && num(t.get("fromType")) == fromType);
                if (opType == TODO_ADD) {
                    Map<String, Object> todo = new LinkedHashMap<>();
                    todo.put("providerId", provider);
                    todo.put("fromId", fromId);
                    todo.put("fromType", fromType);
                    todos.add(todo);
                } else if (opType != TODO_CANCEL) {
                    throw new ApiServer.ApiError(FAIL, "操作类型错误", "");
                }
            }
            return null;
        });
    }

    // ---------------------------------------------------------------- recent visitors

    private static void registerVisitors(ApiServer s) {
        // The number of visitors and whether the provider has the IM opened.
        s.on(IM + "getGlanceOverUserNumForProvider/v100", req -> {
            int provider = provider(s, req);
            int open = 0;
            for (Map<String, Object> p : s.table("providerIm")) {
                if (num(p.get("providerId")) == provider) open = (int) num(p.get("providerIsOpenIm"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("visitNums", visitors(s, provider).size());
            data.put("providerIsOpenIm", open);
            return data;
        });
        // sort 0: latest visit first, 1: most visits in 7 days, 2: largest purchases; page from 1.
        s.on(IM + "visitors/v100", req -> {
            int provider = provider(s, req);
            int sort = (int) num(req.str("sort"));
            int page = Math.max(1, (int) num(req.str("page")));
            int pageSize = Math.max(1, (int) num(req.str("pageSize")));
            List<Map<String, Object>> list = visitors(s, provider);
            String key = sort == 0 ? "lastVisitTime" : sort == 1 ? "recentPv" : "recentBuy";
            // sort 0 compares lastVisitTime as text and the others compare numerically; reversing
            // puts the largest first. Page 2 of size 10 covers indices 10 to 19, and a page past
            // the end gives an empty list.
            Comparator<Map<String, Object>> order = sort == 0
                    ? Comparator.comparing(v -> String.valueOf(v.get(key)))
                    : Comparator.comparingDouble(v -> num(v.get(key)));
            list.sort(order.reversed());
            int from = Math.min((page - 1) * pageSize, list.size());
            return new ArrayList<>(list.subList(from, Math.min(from + pageSize, list.size())));
        });
        s.on(IM + "chatChance/v100", req -> {
            Map<String, Object> chance = chance(s, provider(s, req));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("chance", chance == null ? 0 : (int) num(chance.get("chance")));
            return data;
        });
        // Opening a chat with a visitor never contacted costs one of the day's chances.
        s.on(IM + "submitForVisitorChat/v100", req -> {
            int provider = provider(s, req);
            Map<String, Object> visitor = null;
            for (Map<String, Object> v : s.table("visitor")) {
                if (num(v.get("providerId")) == provider && num(v.get("userId")) == num(req.str("ysbUserId"))) visitor = v;
            }
            if (visitor == null) throw new ApiServer.ApiError(NOT_FOUND, "该用户未访问过您的店铺", "");
            Map<String, Object> data = new LinkedHashMap<>();
            // status 1 marks a visitor already contacted, so only the first chat with each visitor
            // uses a chance.
            if (num(visitor.get("status")) != 1) {
                Map<String, Object> chance = chance(s, provider);
                synchronized (s.table("chatChance")) {
                    if (chance == null || num(chance.get("chance")) <= 0) {
                        throw new ApiServer.ApiError(FAIL, "您今天的主动联系机会已用完，请明天再来!", "");
                    }
                    chance.put("chance", (int) num(chance.get("chance")) - 1);
                }
                visitor.put("status", 1);
            }
            data.put("pass", true);
            return data;
        });
    }

    private static List<Map<String, Object>> visitors(ApiServer s, int provider) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : s.table("visitor")) {
            if (num(v.get("providerId")) == provider) out.add(clean(v));
        }
        return out;
    }

    private static Map<String, Object> chance(ApiServer s, int provider) {
        for (Map<String, Object> c : s.table("chatChance")) {
            if (num(c.get("providerId")) == provider) return c;
        }
        return null;
    }

    // ---------------------------------------------------------------- shared

    private static int provider(ApiServer s, ApiServer.Request req) {
        return (int) num(s.account(req).get("providerId"));
    }

    private static long num(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        if (o == null) return 0;
        try {
            return (long) Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A copy with whole numbers written as integers, as the vendor's server writes them. */
    private static Map<String, Object> clean(Map<String, Object> row) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : row.entrySet()) {
            Object v = e.getValue();
            // Gson reads JSON numbers as Double, so 12.0 is written back as 12 and 3e9 as a long;
            // values of 1e15 or more stay doubles.
            if (v instanceof Double && (Double) v == Math.rint((Double) v) && Math.abs((Double) v) < 1e15) {
                double d = (Double) v;
                v = d == (int) d ? (Object) (int) d : (Object) (long) d;
            }
            out.put(e.getKey(), v);
        }
        return out;
    }
}
