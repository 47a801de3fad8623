// Stand-in for the vendor's feedback endpoints (after-sale, complaints, delivery reminders, expedite
// shipment, assessments) that AfterSaleWebHelper, ComplainWebHelper, AssessWebHelper and
// HomeFactory call. Works on the records of stubs/data/feedback.json, per logged-in provider:
// lists filter and page, counts count, processing and replies change the records.
package stubs.api;

import static stubs.api.Rows.*;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FeedbackEndpoints {
    private static final String FAIL = "40002";
    private static final String AS = "/scm-api/biz/aftersale/";
    private static final String CP = "/scm-api/biz/complaint/";

    private FeedbackEndpoints() {
    }

    public static void register(ApiServer s) {
        registerAfterSale(s);
        registerComplaint(s);
        registerExpedite(s);
        registerAssess(s);
        // The AFTER_REASON rows of the shared sysDict table are served by StartEndpoints' getSysDict.
    }

    // ---------------------------------------------------------------- after-sale

    private static void registerAfterSale(ApiServer s) {
        s.on(AS + "getAfterSaleCountByStatus/v110", req ->
                count(mine(s, req, "afterSales"), r -> num(r.get("status")) == 0));
        s.on(AS + "getOrderAfterList/v2210", req -> {
            int status = req.integer("status", -1);
            int reason = req.integer("reason", -1);
            List<Map<String, Object>> rows = afterSalesOfDrug(s, req);
            rows.removeIf(r -> status != -1 && num(r.get("status")) != status
                    || reason != -1 && num(r.get("reason")) != reason);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : page(rows, req.integer("page", 1), req.integer("pageSize", 20))) {
                out.add(afterSaleRow(s, r));
            }
            return out;
        });
        s.on(AS + "getCountGroupByStatus/v110", req -> {
            List<Map<String, Object>> rows = afterSalesOfDrug(s, req);
            List<Object> out = new ArrayList<>();
            out.add(map("id", "-1", "str", "全部", "count", rows.size()));
            for (Map<String, Object> st : s.table("afterSaleStatus")) {
                int id = num(st.get("id"));
                out.add(map("id", String.valueOf(id), "str", st.get("str"),
                        "count", count(rows, r -> num(r.get("status")) == id)));
            }
            return out;
        });
        s.on(AS + "getCountGroupByReason/v110", req -> {
            List<Map<String, Object>> rows = afterSalesOfDrug(s, req);
            List<Object> out = new ArrayList<>();
            out.add(map("id", "-1", "str", "全部", "count", rows.size()));
            for (Map<String, Object> d : dict(s, "AFTER_REASON")) {
                int id = Integer.parseInt(String.valueOf(d.get("value")));
                out.add(map("id", String.valueOf(id), "str", d.get("name"),
                        "count", count(rows, r -> num(r.get("reason")) == id)));
            }
            return out;
        });
        s.on(AS + "getAfterSaleInfo/v2210", req -> afterSaleInfo(s, afterSale(s, req)));
        s.on(AS + "getDetailByAfterSaleId/v110", req -> {
            // The records come back in groups: the newest first, then the ones before it.
            List<Object> records = new ArrayList<>(list(afterSale(s, req).get("records")));
            List<Object> groups = new ArrayList<>();
            if (!records.isEmpty()) {
                groups.add(records.subList(0, 1));
                groups.add(records.subList(1, records.size()));
            }
            return map("result", groups);
        });
        s.on(AS + "preDealAfterSale/v212", req -> {
            Map<String, Object> r = afterSale(s, req);
            int status = num(r.get("status"));
            List<Object> ops = new ArrayList<>();
            for (Map<String, Object> op : s.table("afterSaleOps")) {
                ops.add(map("opId", num(op.get("opId")), "opValue", op.get("opValue"), "enable", allows(op, status)));
            }
            Object confirm = r.get("confirmReason");
            if (confirm == null && status == 0) {
                confirm = -1;
            }
            return map("detailList", r.get("records"), "opList", ops,
                    "confirmReason", confirm == null ? null : num(confirm), "afterReason", num(r.get("reason")));
        });
        s.on(AS + "dealAfterSale/v110", req -> {
            Map<String, Object> r = afterSale(s, req);
            int status = num(r.get("status"));
            Map<String, Object> op = null;
            for (Map<String, Object> o : s.table("afterSaleOps")) {
                if (num(o.get("opId")) == req.integer("opId", 0)) op = o;
            }
            if (op == null || !allows(op, status)) {
                throw new ApiServer.ApiError(FAIL, "当前售后状态不能执行该操作", "");
            }
            int confirmReason = req.integer("confirmReason", -1);
            if (status == 0 && confirmReason == -1) {
                throw new ApiServer.ApiError(FAIL, "请选择售后确认类型", "");
            }
            int to = num(op.get("to"));
            synchronized (r) {
                r.put("status", to);
                if (confirmReason != -1) r.put("confirmReason", confirmReason);
                List<Object> records = new ArrayList<>(list(r.get("records")));
                records.add(0, map("opTime", time(System.currentTimeMillis()),
                        "afterStatusStr", statusName(s, to), "opNote", req.str("opNote")));
                r.put("records", records);
            }
            return afterSaleInfo(s, r);
        });
    }

    private static List<Map<String, Object>> afterSalesOfDrug(ApiServer s, ApiServer.Request req) {
        int drugId = req.integer("drugId", 0);
        List<Map<String, Object>> rows = mine(s, req, "afterSales");
        if (drugId != 0) {
            rows.removeIf(r -> {
                for (Object d : list(r.get("drugList"))) {
                    if (num(((Map<?, ?>) d).get("drugId")) == drugId) return false;
                }
                return true;
            });
        }
        return rows;
    }

    private static Map<String, Object> afterSale(ApiServer s, ApiServer.Request req) {
        int id = req.integer("afterSaleId", 0);
        for (Map<String, Object> r : mine(s, req, "afterSales")) {
            if (num(r.get("id")) == id) return r;
        }
        throw new ApiServer.ApiError(FAIL, "售后单不存在", "");
    }

    private static boolean allows(Map<String, Object> op, int status) {
        for (Object f : list(op.get("from"))) {
            if (num(f) == status) return true;
        }
        return false;
    }

    /** Still open while some operation applies to its status. */
    private static boolean open(ApiServer s, int status) {
        for (Map<String, Object> op : s.table("afterSaleOps")) {
            if (allows(op, status)) return true;
        }
        return false;
    }

    private static String statusName(ApiServer s, int status) {
        for (Map<String, Object> st : s.table("afterSaleStatus")) {
            if (num(st.get("id")) == status) return String.valueOf(st.get("str"));
        }
        return "";
    }

    private static String reasonName(ApiServer s, Object reason) {
        for (Map<String, Object> d : dict(s, "AFTER_REASON")) {
            if (String.valueOf(d.get("value")).equals(String.valueOf(num(reason)))) return String.valueOf(d.get("name"));
        }
        return "";
    }

    private static Map<String, Object> afterSaleRow(ApiServer s, Map<String, Object> r) {
        List<Object> drugs = new ArrayList<>();
        for (Object o : list(r.get("drugList"))) {
            Map<?, ?> d = (Map<?, ?>) o;
            drugs.add(map("drugId", num(d.get("drugId")), "drugName", d.get("drugName"),
                    "amount", num(d.get("applyAmount")), "unit", d.get("unit")));
        }
        int status = num(r.get("status"));
        return map("id", num(r.get("id")), "orderId", num(r.get("orderId")),
                "drugName", drugs.isEmpty() ? "" : ((Map<?, ?>) drugs.get(0)).get("drugName"),
                "reason", num(r.get("reason")), "reasonStr", reasonName(s, r.get("reason")),
                "status", status, "statusStr", statusName(s, status), "ctime", r.get("applyTime"),
                "tagName", r.get("tagName"), "tagProviderName", r.get("tagProviderName"),
                "afterServiceType", num(r.get("afterServiceType")), "afterServiceStr", serviceName(r),
                "drugList", drugs);
    }

    private static Map<String, Object> afterSaleInfo(ApiServer s, Map<String, Object> r) {
        int status = num(r.get("status"));
        boolean open = open(s, status);
        List<Object> drugs = new ArrayList<>();
        for (Object o : list(r.get("drugList"))) {
            Map<?, ?> d = (Map<?, ?>) o;
            drugs.add(map("wholesaleId", num(d.get("wholesaleId")), "drugName", d.get("drugName"),
                    "drugAmount", d.get("drugAmount"), "applyAmount", String.valueOf(num(d.get("applyAmount"))),
                    "unit", d.get("unit"), "allRefund", d.get("allRefund")));
        }
        return map("orderId", num(r.get("orderId")), "wholesaleId", num(r.get("wholesaleId")),
                "orderStatus", num(r.get("orderStatus")), "orderStatusStr", r.get("orderStatusStr"),
                "totalCost", r.get("totalCost"), "isClose", open ? 1 : 0,
                "afterStatus", status, "afterStatusStr", statusName(s, status), "isButton", open,
                "stroreName", r.get("stroreName"), "userPhone", r.get("userPhone"), "userName", r.get("userName"),
                "drugName", drugs.isEmpty() ? "" : ((Map<?, ?>) drugs.get(0)).get("drugName"),
                "applyTime", r.get("applyTime"), "applyReason", reasonName(s, r.get("reason")),
                "applyDec", r.get("applyDec"), "afterServiceType", num(r.get("afterServiceType")),
                "afterServiceStr", serviceName(r),
                "countdown", open ? num(r.get("countdown")) : 0,
                "countdownNotice", open ? r.get("countdownNotice") : "",
                "drugList", drugs, "evidenceUrls", r.get("evidenceUrls"));
    }

    private static String serviceName(Map<String, Object> r) {
        return num(r.get("afterServiceType")) == 1 ? "换货" : "退货退款";
    }

    // ---------------------------------------------------------------- complaints

    private static void registerComplaint(ApiServer s) {
        s.on(CP + "complaintList/v2210", req -> {
            int type = req.integer("complaintType", -1);
            int status = req.integer("status", -1);
            List<Map<String, Object>> rows = mine(s, req, "complaints");
            rows.removeIf(c -> type != -1 && num(c.get("complaintType")) != type
                    || status != -1 && num(c.get("status")) != status);
            return complaintRows(s, page(rows, req.integer("page", 1), req.integer("pageSize", 20)));
        });
        s.on(CP + "getRemindShippingList/v110", req -> {
            List<Map<String, Object>> rows = mine(s, req, "complaints");
            rows.removeIf(c -> !Boolean.TRUE.equals(complaintType(s, c).get("remindShipping")));
            return complaintRows(s, page(rows, req.integer("page", 1), req.integer("pageSize", 20)));
        });
        s.on(CP + "getCountGroupByType/v2210", req -> {
            // Counts what is still waiting for the seller, by type.
            List<Map<String, Object>> rows = mine(s, req, "complaints");
            rows.removeIf(c -> num(c.get("status")) != 0);
            List<Object> out = new ArrayList<>();
            out.add(map("complaintType", -1, "complaintName", "全部", "count", rows.size()));
            for (Map<String, Object> t : s.table("complaintTypes")) {
                int id = num(t.get("complaintType"));
                out.add(map("complaintType", id, "complaintName", t.get("complaintName"),
                        "count", count(rows, c -> num(c.get("complaintType")) == id)));
            }
            return out;
        });
        s.on(CP + "getCountGroupByStatus/v2210", req -> {
            List<Map<String, Object>> rows = mine(s, req, "complaints");
            List<Object> out = new ArrayList<>();
            out.add(map("status", -1, "statusName", "全部", "count", rows.size()));
            for (Map<String, Object> st : s.table("complaintStatus")) {
                int id = num(st.get("status"));
                out.add(map("status", id, "statusName", st.get("statusName"),
                        "count", count(rows, c -> num(c.get("status")) == id)));
            }
            return out;
        });
        s.on(CP + "complaintDetail/v100", req -> {
            Map<String, Object> c = null;
            for (Map<String, Object> r : mine(s, req, "complaints")) {
                if (num(r.get("orderId")) == req.integer("orderId", 0)) c = r;
            }
            if (c == null) throw new ApiServer.ApiError(FAIL, "投诉单不存在", "");
            Map<String, Object> st = complaintStatus(s, num(c.get("status")));
            List<Object> msgs = new ArrayList<>();
            for (Object o : list(c.get("msgList"))) {
                Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) o);
                m.put("orderId", num(c.get("orderId")));
                msgs.add(m);
            }
            return map("complaintType", complaintType(s, c).get("complaintName"), "orderId", num(c.get("orderId")),
                    "phone", c.get("phone"), "storeName", c.get("storeName"), "totalCost", c.get("totalCost"),
                    "employee", c.get("employee"), "status", num(c.get("status")),
                    "complaintStatus", st.get("statusName"), "statusColor", st.get("color"),
                    "statusMsg", st.get("statusName"), "msgList", msgs);
        });
        s.on(CP + "replyComplaint/v100", req -> {
            Map<String, Object> account = s.account(req);
            long replyId = req.integer("replyId", 0);
            int opStatus = req.integer("opStatus", 0);
            Map<String, Object> c = null;
            long maxId = 0;
            for (Map<String, Object> r : s.table("complaints")) {
                for (Object o : list(r.get("msgList"))) {
                    long id = num(((Map<?, ?>) o).get("id"));
                    maxId = Math.max(maxId, id);
                    if (id == replyId && same(r, account)) c = r;
                }
            }
            if (c == null) throw new ApiServer.ApiError(FAIL, "投诉消息不存在", "");
            if (num(c.get("status")) == 3) throw new ApiServer.ApiError(FAIL, "投诉已关闭，不能回复", "");
            Map<String, Object> st = complaintStatus(s, opStatus);
            if (opStatus < 1 || st.isEmpty()) throw new ApiServer.ApiError(FAIL, "处理状态不正确", "");
            long now = System.currentTimeMillis() / 1000;
            synchronized (c) {
                List<Object> msgs = new ArrayList<>(list(c.get("msgList")));
                msgs.add(map("id", maxId + 1, "msgTitle", st.get("statusName"), "msgContent", req.str("msgContent"),
                        "msgType", 1, "ctime", now, "opStatus", opStatus, "opTime", now, "opFrom", 2,
                        "opNote", req.str("msgContent"), "opName", "商家", "color", st.get("color")));
                c.put("msgList", msgs);
                c.put("status", opStatus);
            }
            return null;
        });
    }

    private static Map<String, Object> complaintType(ApiServer s, Map<String, Object> c) {
        for (Map<String, Object> t : s.table("complaintTypes")) {
            if (num(t.get("complaintType")) == num(c.get("complaintType"))) return t;
        }
        return new LinkedHashMap<>();
    }

    private static Map<String, Object> complaintStatus(ApiServer s, int status) {
        for (Map<String, Object> st : s.table("complaintStatus")) {
            if (num(st.get("status")) == status) return st;
        }
        return new LinkedHashMap<>();
    }

    private static List<Object> complaintRows(ApiServer s, List<Map<String, Object>> rows) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : rows) {
            List<Object> msgs = list(c.get("msgList"));
            Map<?, ?> last = msgs.isEmpty() ? new LinkedHashMap<>() : (Map<?, ?>) msgs.get(msgs.size() - 1);
            Map<String, Object> st = complaintStatus(s, num(c.get("status")));
            out.add(map("complaintType", complaintType(s, c).get("complaintName"), "orderId", num(c.get("orderId")),
                    "storeName", c.get("storeName"), "phone", c.get("phone"), "employee", c.get("employee"),
                    "status", st.get("statusName"), "statusColor", st.get("color"),
                    "lastMsg", last.get("msgContent"),
                    "time", last.get("ctime") == null ? "" : time(num(last.get("ctime")) * 1000L),
                    "tagName", c.get("tagName"), "tagProviderName", c.get("tagProviderName")));
        }
        return out;
    }

    // ---------------------------------------------------------------- expedite shipment

    private static void registerExpedite(ApiServer s) {
        s.on(AS + "getClientExpediteShipmentStatusList/v2210", req -> {
            s.account(req);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> st : s.table("expediteStatus")) {
                out.add(map("status", num(st.get("status")), "statusDescribe", st.get("statusDescribe")));
            }
            return out;
        });
        s.on(AS + "getClientExpediteShipmentList/v2210", req -> {
            String input = req.str("inputBox") == null ? "" : req.str("inputBox").trim();
            List<Integer> statuses = ints(req.body.get("urgeStatus"));
            List<Map<String, Object>> rows = mine(s, req, "expediteShipments");
            rows.removeIf(u -> !statuses.isEmpty() && !statuses.contains(num(u.get("urgeStatus")))
                    || !input.isEmpty() && !String.valueOf(num(u.get("orderId"))).contains(input)
                    && !String.valueOf(u.get("storeName")).contains(input));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : page(rows, req.integer("pageNo", 1), req.integer("pageSize", 10))) {
                Map<String, Object> st = expediteStatus(s, u);
                out.add(map("orderId", num(u.get("orderId")), "storeName", u.get("storeName"),
                        "userName", u.get("userName"), "userPhone", u.get("userPhone"),
                        "lastStatusTime", lastRecordTime(u), "orderAmount", u.get("orderAmount"),
                        "status", st.get("statusDescribe"), "orderTime", u.get("orderTime"),
                        "urgeId", num(u.get("urgeId")), "urgeCreatTime", u.get("urgeCreateTime"),
                        "statusColor", st.get("color")));
            }
            return out;
        });
        s.on(AS + "getClientExpediteShipmentDetail/v2210", req -> {
            Map<String, Object> u = urge(s, req);
            Map<String, Object> st = expediteStatus(s, u);
            return map("orderId", num(u.get("orderId")), "storeName", u.get("storeName"),
                    "userName", u.get("userName"), "userPhone", u.get("userPhone"),
                    "orderCreatTime", u.get("orderTime"), "orderAmount", u.get("orderAmount"),
                    "urgeCreateTime", u.get("urgeCreateTime"), "complaintType", u.get("complaintType"),
                    "complaintReason", u.get("complaintReason"),
                    "urgeStatusDescribe", st.get("statusDescribe"), "urgeStatusColorDescribe", st.get("color"),
                    "urgeStatusJumpDescribe", st.get("statusDescribe") + "（查看记录）",
                    "reminderContent", u.get("reminderContent"),
                    "leftTimeTextContent", u.get("leftTimeTextContent"), "leftTime", num(u.get("leftTime")));
        });
        s.on(AS + "getClientExpediteShipmentProcessingRecord/v2210", req -> list(urge(s, req).get("records")));
    }

    private static Map<String, Object> urge(ApiServer s, ApiServer.Request req) {
        for (Map<String, Object> u : mine(s, req, "expediteShipments")) {
            if (num(u.get("urgeId")) == req.integer("urgeId", 0)) return u;
        }
        throw new ApiServer.ApiError(FAIL, "催发货工单不存在", "");
    }

    private static Map<String, Object> expediteStatus(ApiServer s, Map<String, Object> u) {
        for (Map<String, Object> st : s.table("expediteStatus")) {
            if (num(st.get("status")) == num(u.get("urgeStatus"))) return st;
        }
        return new LinkedHashMap<>();
    }

    private static Object lastRecordTime(Map<String, Object> u) {
        List<Object> records = list(u.get("records"));
        return records.isEmpty() ? u.get("urgeCreateTime") : ((Map<?, ?>) records.get(0)).get("time");
    }

    // ---------------------------------------------------------------- assessments

    private static void registerAssess(ApiServer s) {
        s.on(CP + "evaluation/v230", req -> {
            List<Map<String, Object>> rows = mine(s, req, "assessments");
            List<Object> suggestions = new ArrayList<>();
            for (Map<String, Object> a : page(rows, req.integer("page", 1), req.integer("pageSize", 10))) {
                suggestions.add(suggestion(a));
            }
            return map("goodsAssessPercent", percents(rows, "goods"),
                    "deliveryAssessPercent", percents(rows, "delivery"),
                    "servicesAssessPercent", percents(rows, "service"),
                    "otherSuggestions", suggestions);
        });
        s.on(CP + "getOtherSuggestions/v230", req -> {
            int period = req.integer("intervalPeriod", 0);
            int replyState = req.integer("replyState", 0);
            List<Map<String, Object>> rows = mine(s, req, "assessments");
            rows.removeIf(a -> !inPeriod(a, period));
            int total = rows.size();
            int replied = count(rows, a -> !isEmpty(a.get("reply")));
            rows.removeIf(a -> replyState == 1 && isEmpty(a.get("reply")) || replyState == 2 && !isEmpty(a.get("reply")));
            int pageNo = req.integer("page", 1);
            int pageSize = req.integer("pageSize", 10);
            List<Object> results = new ArrayList<>();
            for (Map<String, Object> a : page(rows, pageNo, pageSize)) {
                results.add(suggestion(a));
            }
            return map("other", map("replyCount", replied, "unReplyCount", total - replied, "totalCount", total),
                    "pageNo", pageNo, "pageSize", pageSize, "params", null, "results", results,
                    "totalPage", (rows.size() + pageSize - 1) / Math.max(pageSize, 1), "totalRecord", rows.size());
        });
        s.on(CP + "replyOtherSuggestions/v200", req -> {
            Map<String, Object> a = null;
            for (Map<String, Object> r : mine(s, req, "assessments")) {
                if (num(r.get("orderId")) == req.integer("orderId", 0)) a = r;
            }
            if (a == null) throw new ApiServer.ApiError(FAIL, "评价不存在", "");
            if (!isEmpty(a.get("reply"))) throw new ApiServer.ApiError(FAIL, "该评价已回复", "");
            String content = req.str("replyContent");
            if (isEmpty(content)) throw new ApiServer.ApiError(FAIL, "请输入回复内容", "");
            a.put("replyTime", time(System.currentTimeMillis()));
            a.put("reply", content);
            return null;
        });
    }

    /** Interval codes: 1 last week, 2 last month, 3 last three months, 4 last six months, 5 older. */
    private static boolean inPeriod(Map<String, Object> a, int period) {
        double days = (System.currentTimeMillis() - ((Number) a.get("suggestAt")).doubleValue()) / 86400000d;
        switch (period) {
            case 1: return days <= 7;
            case 2: return days <= 30;
            case 3: return days <= 90;
            case 4: return days <= 180;
            case 5: return days > 180;
            default: return true;
        }
    }

    private static Map<String, Object> suggestion(Map<String, Object> a) {
        boolean replied = !isEmpty(a.get("reply"));
        return map("orderId", num(a.get("orderId")), "otherSuggestion", a.get("otherSuggestion"),
                "storeTitle", a.get("storeTitle"), "suggestTime", a.get("suggestTime"),
                "replyTime", replied ? a.get("replyTime") : "", "reply", replied ? a.get("reply") : "",
                "canReply", replied ? 0 : 1, "orderAmount", a.get("orderAmount"),
                "customerName", a.get("customerName"), "customerPhone", a.get("customerPhone"));
    }

    private static List<Object> percents(List<Map<String, Object>> rows, String key) {
        List<Object> out = new ArrayList<>();
        for (String desc : new String[]{"好评", "中评", "差评"}) {
            int n = count(rows, a -> desc.equals(a.get(key)));
            double percent = rows.isEmpty() ? 0 : Math.round(n * 1000.0 / rows.size()) / 10.0;
            out.add(map("percent", percent, "assessDesc", desc));
        }
        return out;
    }

    // ---------------------------------------------------------------- shared

    /** The table's rows of the provider logged in with the request's token, in seed order. */
    private static List<Map<String, Object>> mine(ApiServer s, ApiServer.Request req, String table) {
        Map<String, Object> account = s.account(req);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : s.table(table)) {
            if (same(r, account)) out.add(r);
        }
        for (Map<String, Object> r : out) {
            // Suggestions are seeded by age; their time is fixed the first time they are read.
            if (table.equals("assessments") && r.get("suggestAt") == null) {
                long at = System.currentTimeMillis() - num(r.get("daysAgo")) * 86400000L;
                r.put("suggestAt", (double) at);
                r.put("suggestTime", time(at));
            }
        }
        return out;
    }

    private static boolean same(Map<String, Object> row, Map<String, Object> account) {
        return num(row.get("providerId")) == num(account.get("providerId"));
    }

    private static List<Map<String, Object>> dict(ApiServer s, String clsCode) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : s.table("sysDict")) {
            if (clsCode.equals(d.get("clsCode"))) out.add(d);
        }
        return out;
    }

    private static <T> List<T> page(List<T> rows, int page, int pageSize) {
        int from = Math.max(page - 1, 0) * pageSize;
        if (pageSize <= 0 || from >= rows.size()) return new ArrayList<>();
        return new ArrayList<>(rows.subList(from, Math.min(from + pageSize, rows.size())));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    /** The status codes the app sends as a JSON list (or as its text). */
    private static List<Integer> ints(Object o) {
        List<Integer> out = new ArrayList<>();
        if (o instanceof List) {
            for (Object v : (List<?>) o) out.add(num(v));
        } else if (o != null) {
            for (String part : String.valueOf(o).replaceAll("[\\[\\]\\s]", "").split(",")) {
                if (!part.isEmpty()) out.add(num(part));
            }
        }
        return out;
    }

    private static int num(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        if (o == null) return 0;
        try {
            return (int) Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
