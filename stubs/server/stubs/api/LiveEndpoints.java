// Live streaming endpoints of the HTTP API stand-in (cn.pelrino.ysbscm.component.live.net.LiveWebHelper and the
// live tab's permission check): live permission and its application, live rooms and lives, their products,
// coupons, comments, product explaining and playback, kept in the tables of stubs/data/live.json:
//   lvbRooms     one per provider: permission status (-1 none, 0 under review, 1 open, 2 rejected, 3 forbidden)
//   lvbs         lives: status 0 not started, 1 on air, 2 ended; lvbType 0 normal, 1 trial; beginDate in seconds
//   lvbProducts  the providers' products (tags NEW / HOT), lvbCoupons their coupon groups, lvbChats comments
//   lvbRoomApplications, lvbAuthMails   what openLvb and sendAuthPicToEmail received
package stubs.api;

import static stubs.api.Rows.*;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LiveEndpoints {
    private static final String P = "/scm-api/";
    private static final String FAIL = "40002";
    private static final int MAX_PRODUCTS = 20;
    private static final int MAX_COUPONS = 5;
    private static final int MAX_EXPLAINING = 2;
    /** A prediction starting within this many seconds is flagged beginSoon. */
    private static final long SOON_SECONDS = 30 * 60;
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.of("Asia/Shanghai"));

    private LiveEndpoints() {
    }

    public static void register(ApiServer s) {
        // Seeded whole numbers come in as doubles (7001.0); they are answered as whole numbers.
        for (String table : new String[]{"lvbRooms", "lvbProducts", "lvbCoupons", "lvbs", "lvbChats"}) {
            List<Map<String, Object>> rows = s.table(table);
            synchronized (rows) {
                rows.replaceAll(row -> (Map<String, Object>) whole(row));
            }
        }
        s.on(P + "biz/provider/getLvbStatus/v280", req -> {
            Map<String, Object> room = room(s, providerId(s, req));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("status", room == null ? -1 : num(room.get("status")));
            out.put("roomId", room == null ? 0 : num(room.get("roomId")));
            out.put("roomCode", room == null ? "" : room.get("roomCode"));
            out.put("note", room == null ? "" : room.get("note"));
            return out;
        });
        s.on(P + "lvb/getLvbHomepage/v280", req -> {
            long providerId = providerId(s, req);
            Map<String, Object> room = openRoom(s, providerId);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("roomCode", room.get("roomCode"));
            out.put("providerName", room.get("providerName"));
            out.put("favorNum", num(room.get("favorNum")));
            // The live on air, else a trial live waiting to be tried, is offered at the top of the live tab.
            Map<String, Object> current = null;
            for (Map<String, Object> lvb : lvbsOf(s, providerId)) {
                if (num(lvb.get("status")) == 1) {
                    current = lvb;
                    break;
                }
                if (current == null && num(lvb.get("status")) == 0 && num(lvb.get("lvbType")) == 1) {
                    current = lvb;
                }
            }
            out.put("lvbId", current == null ? 0 : num(current.get("lvbId")));
            out.put("pushUrl", current != null && num(current.get("status")) == 1 ? pushUrl(room, current) : null);
            return out;
        });
        s.on(P + "lvb/openLvb/v280", req -> {
            long providerId = providerId(s, req);
            for (String key : new String[]{"realName", "identity", "identityImg1", "identityImg2", "authPic"}) {
                if (blank(req.str(key))) throw fail("资料不完整，请补充后再提交");
            }
            Map<String, Object> room = room(s, providerId);
            if (room != null && num(room.get("status")) == 1) throw fail("直播权限已开通");
            if (room != null && num(room.get("status")) == 3) throw fail("暂时不能直播，请跟平台联系");
            if (room == null) {
                room = new LinkedHashMap<>();
                room.put("providerId", providerId);
                room.put("roomId", 500 + s.table("lvbRooms").size() + 1);
                room.put("roomCode", "YSB" + room.get("roomId"));
                room.put("providerName", "");
                room.put("providerLogo", "");
                room.put("favorNum", 0);
                s.table("lvbRooms").add(room);
            }
            room.put("status", 0);
            room.put("note", "");
            Map<String, Object> application = new LinkedHashMap<>();
            application.put("providerId", providerId);
            for (String key : new String[]{"realName", "identity", "identityImg1", "identityImg2", "authPic"}) {
                application.put(key, req.str(key));
            }
            s.table("lvbRoomApplications").add(application);
            return null;
        });
        s.on(P + "lvb/sendAuthPicToEmail/v280", req -> {
            long providerId = providerId(s, req);
            String email = req.str("email");
            if (blank(email) || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("邮箱格式错误");
            Map<String, Object> mail = new LinkedHashMap<>();
            mail.put("providerId", providerId);
            mail.put("email", email);
            s.table("lvbAuthMails").add(mail);
            return null;
        });

        // Creating a live and choosing its products and coupons.
        s.on(P + "lvb/createLvb/v280", req -> {
            long providerId = providerId(s, req);
            openRoom(s, providerId);
            String title = req.str("title");
            String intro = req.str("intro") == null ? "" : req.str("intro");
            if (blank(title)) throw fail("请输入直播标题");
            if (title.length() > 15) throw fail("直播标题不能多于15个字");
            if (intro.length() > 100) throw fail("直播简介不能多于100个字");
            if (blank(req.str("coverUrl"))) throw fail("请选择直播封面");
            List<Long> wholesaleIds = ids(req.body.get("wholesaleIds"));
            List<Long> couponGpIds = ids(req.body.get("couponGpIds"));
            if (wholesaleIds.size() > MAX_PRODUCTS) throw fail("最多选择" + MAX_PRODUCTS + "个商品");
            if (couponGpIds.size() > MAX_COUPONS) throw fail("最多选择" + MAX_COUPONS + "张优惠券");
            for (long id : wholesaleIds) {
                Map<String, Object> p = find(s.table("lvbProducts"), "wholesaleId", id);
                if (p == null || num(p.get("providerId")) != providerId) throw fail("商品不存在：" + id);
            }
            for (long id : couponGpIds) {
                Map<String, Object> c = find(s.table("lvbCoupons"), "coupontypeGroupId", id);
                if (c == null || num(c.get("providerId")) != providerId) throw fail("优惠券不存在：" + id);
            }
            long now = Instant.now().getEpochSecond();
            Map<String, Object> lvb = new LinkedHashMap<>();
            long lvbId = 9000;
            for (Map<String, Object> other : s.table("lvbs")) lvbId = Math.max(lvbId, num(other.get("lvbId")));
            lvb.put("lvbId", ++lvbId);
            lvb.put("providerId", providerId);
            lvb.put("title", title.trim());
            lvb.put("intro", intro.trim());
            lvb.put("coverUrl", req.str("coverUrl"));
            lvb.put("coverWidth", 0);
            lvb.put("coverHeight", 0);
            lvb.put("beginDate", num(req.body.get("beginDate")));
            lvb.put("ctime", now);
            lvb.put("status", 0);
            lvb.put("lvbType", 0);
            lvb.put("deleted", false);
            lvb.put("ban", false);
            lvb.put("vurl", "");
            lvb.put("viewCount", 0);
            lvb.put("likeCnt", 0);
            lvb.put("timeLong", 0);
            lvb.put("anchorAway", false);
            lvb.put("wholesaleIds", wholesaleIds);
            lvb.put("couponGpIds", couponGpIds);
            lvb.put("pushedCouponGpIds", new ArrayList<>());
            lvb.put("explainStatus", new LinkedHashMap<>());
            lvb.put("areaNameList", new ArrayList<>());
            lvb.put("storeSubtypesStr", "");
            lvb.put("luckyMoneyList", new ArrayList<>());
            s.table("lvbs").add(lvb);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("lvbId", lvbId);
            return out;
        });
        s.on(P + "lvb/providerWholesaleDrugList/v280", req -> {
            long providerId = providerId(s, req);
            String tag = blank(req.str("tag")) ? "ALL" : req.str("tag");
            String key = req.str("searchKey");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> p : snapshot(s.table("lvbProducts"))) {
                if (num(p.get("providerId")) != providerId) continue;
                if (!"ALL".equals(tag) && !(p.get("tags") instanceof Collection && ((Collection<?>) p.get("tags")).contains(tag))) continue;
                if (!blank(key) && !(contains(p.get("drugCnName"), key) || contains(p.get("factoryName"), key))) continue;
                found.add(p);
            }
            if ("NEW".equals(tag)) found.sort(Comparator.comparingLong((Map<String, Object> p) -> num(p.get("ctime"))).reversed());
            if ("HOT".equals(tag)) found.sort(Comparator.comparingLong((Map<String, Object> p) -> num(p.get("salesNum"))).reversed());
            Map<String, Object> out = page(req, found, "providerWholesaleDrugs", LiveEndpoints::product);
            out.put("queryNum", found.size());
            return out;
        });
        s.on(P + "biz/coupon/getLvbSearchCouponInfoList/v280", req -> {
            long providerId = providerId(s, req);
            String key = req.str("searchKey");
            long now = Instant.now().getEpochSecond();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> c : snapshot(s.table("lvbCoupons"))) {
                if (num(c.get("providerId")) != providerId || num(c.get("endTime")) < now) continue;
                if (!blank(key) && !contains(c.get("name"), key)) continue;
                found.add(c);
            }
            Map<String, Object> out = page(req, found, "data", LiveEndpoints::coupon);
            out.put("queryNum", found.size());
            return out;
        });

        // The seller's lives: predictions, lives to start, history, one live's details.
        s.on(P + "lvb/liveHeraldList/v2100", req -> {
            long now = Instant.now().getEpochSecond();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> lvb : lvbsOf(s, providerId(s, req))) {
                // Trial lives and the live on air are not announced.
                if (num(lvb.get("lvbType")) == 0 && num(lvb.get("status")) != 1) found.add(lvb);
            }
            // Not started first, soonest first; then ended ones, latest first.
            found.sort(Comparator.comparingLong((Map<String, Object> l) -> num(l.get("status")) == 2 ? 1 : 0)
                    .thenComparingLong(l -> num(l.get("status")) == 2 ? -num(l.get("beginDate")) : num(l.get("beginDate"))));
            Map<String, Object> out = page(req, found, "liveHeralds", lvb -> {
                Map<String, Object> h = summary(s, lvb);
                long begin = num(lvb.get("beginDate"));
                // 0 not started, 1 ended, 2 late (its time has passed); a live without a time starts right away.
                int state = num(lvb.get("status")) == 2 ? 1 : (begin > 0 && begin <= now ? 2 : 0);
                h.put("status", state);
                h.put("beginSoon", state == 0 && (begin == 0 || begin - now <= SOON_SECONDS));
                h.put("coverWidth", num(lvb.get("coverWidth")));
                h.put("coverHeight", num(lvb.get("coverHeight")));
                h.put("roomCode", roomOf(s, lvb).get("roomCode"));
                return h;
            });
            return out;
        });
        s.on(P + "lvb/getLvbList/v2100", req -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> lvb : lvbsOf(s, providerId(s, req))) {
                if (num(lvb.get("status")) != 2) found.add(lvb);
            }
            found.sort(Comparator.comparingLong((Map<String, Object> l) -> num(l.get("ctime"))).reversed());
            return (List<Object>) page(req, found, "list", lvb -> {
                Map<String, Object> m = summary(s, lvb);
                m.put("ctime", num(lvb.get("ctime")));
                m.put("ctimeStr", MINUTE.format(Instant.ofEpochSecond(num(lvb.get("ctime")))));
                return m;
            }).get("list");
        });
        s.on(P + "lvb/deleteLvbPreview/v280", req -> {
            Map<String, Object> lvb = ownLvb(s, req);
            if (num(lvb.get("status")) != 0) throw fail("直播已开始，不能删除");
            lvb.put("deleted", true);
            return null;
        });
        s.on(P + "lvb/getLvbHistory/v280", req -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> lvb : lvbsOf(s, providerId(s, req))) {
                if (num(lvb.get("status")) == 2) found.add(lvb);
            }
            found.sort(Comparator.comparingLong((Map<String, Object> l) -> num(l.get("beginDate"))).reversed());
            return (List<Object>) page(req, found, "list", lvb -> {
                Map<String, Object> m = summary(s, lvb);
                m.put("beginDate", num(lvb.get("beginDate")));
                m.put("likeCnt", num(lvb.get("likeCnt")));
                m.put("viewCount", num(lvb.get("viewCount")));
                m.put("luckyMoneyNum", m.remove("luckMoneyNum"));
                m.put("ban", Boolean.TRUE.equals(lvb.get("ban")));
                m.put("vurl", lvb.get("vurl"));
                return m;
            }).get("list");
        });
        s.on(P + "lvb/getLvbDetail/v2100", req -> {
            Map<String, Object> lvb = ownLvb(s, req);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("lvbId", num(lvb.get("lvbId")));
            out.put("coverUrl", lvb.get("coverUrl"));
            out.put("title", lvb.get("title"));
            out.put("intro", lvb.get("intro"));
            out.put("beginDate", num(lvb.get("beginDate")));
            out.put("status", num(lvb.get("status")) == 2 ? 1 : 0);
            out.put("areaNameList", lvb.get("areaNameList"));
            out.put("storeSubtypesStr", lvb.get("storeSubtypesStr"));
            out.put("luckyMoneyList", lvb.get("luckyMoneyList"));
            List<Object> coupons = new ArrayList<>();
            for (long id : ids(lvb.get("couponGpIds"))) coupons.add(coupon(find(s.table("lvbCoupons"), "coupontypeGroupId", id)));
            out.put("couponInfos", coupons);
            List<Object> products = new ArrayList<>();
            for (long id : ids(lvb.get("wholesaleIds"))) products.add(product(find(s.table("lvbProducts"), "wholesaleId", id)));
            out.put("providerWholesaleDrugs", products);
            return out;
        });

        // The pusher: room information with the push address, starting and ending a live.
        s.on(P + "lvb/getLvbRoomInfo/v280", req -> {
            Map<String, Object> lvb = ownLvb(s, req);
            Map<String, Object> room = openRoom(s, num(lvb.get("providerId")));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("viewCount", num(lvb.get("viewCount")));
            out.put("likeCnt", num(lvb.get("likeCnt")));
            out.put("providerName", room.get("providerName"));
            out.put("providerLogo", room.get("providerLogo"));
            out.put("roomCode", room.get("roomCode"));
            out.put("lvbType", num(lvb.get("lvbType")));
            out.put("nBeginDate", num(lvb.get("beginDate")));
            out.put("pushUrl", pushUrl(room, lvb));
            return out;
        });
        s.on(P + "lvb/checkStreamStatus/v280", req -> {
            Map<String, Object> lvb = ownLvb(s, req);
            openRoom(s, num(lvb.get("providerId")));
            if (num(lvb.get("status")) == 2) throw fail("直播已结束");
            if (Boolean.TRUE.equals(lvb.get("ban"))) throw fail("直播已被封禁");
            for (Map<String, Object> other : lvbsOf(s, num(lvb.get("providerId")))) {
                if (other != lvb && num(other.get("status")) == 1) throw fail("已有直播正在进行，请先结束");
            }
            return null;
        });
        s.on(P + "lvb/startLivePush/v280", req -> {
            Map<String, Object> lvb = ownLvb(s, req);
            if (num(lvb.get("status")) == 2) throw fail("直播已结束");
            lvb.put("status", 1);
            lvb.put("liveBeginTime", Instant.now().getEpochSecond());
            return null;
        });
        s.on(P + "lvb/terminateLiveVideo/v280", req -> {
            Map<String, Object> lvb = ownLvb(s, req);
            // status 1 ends the live; 2 leaves the room (after a ban), which also ends a live on air.
            if (num(lvb.get("status")) == 1) {
                lvb.put("status", 2);
                lvb.put("timeLong", Instant.now().getEpochSecond() - num(lvb.get("liveBeginTime")));
            }
            lvb.put("anchorAway", false);
            return null;
        });
        s.on(P + "lvb/anchorLeaveRoom/v290", req -> {
            ownLvb(s, req).put("anchorAway", true);
            return null;
        });
        s.on(P + "lvb/anchorBackRoom/v290", req -> {
            ownLvb(s, req).put("anchorAway", false);
            return null;
        });

        // The live's products and their explaining, its coupons and pushing them, its comments.
        s.on(P + "lvb/liveWholesaleDrugList/v280", req -> {
            Map<String, Object> lvb = ownLvb(s, req);
            List<Object> out = new ArrayList<>();
            for (long id : ids(lvb.get("wholesaleIds"))) {
                Map<String, Object> p = find(s.table("lvbProducts"), "wholesaleId", id);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("wholesaleId", id);
                m.put("logo", p.get("logo"));
                m.put("drugCnName", p.get("drugCnName"));
                m.put("unitPrice", p.get("unitPrice"));
                m.put("status", explainStatus(lvb, id));
                out.add(m);
            }
            return out;
        });
        s.on(P + "lvb/startExplainWholesaleDrug/v280", req -> explain(s, req, 0, 1));
        s.on(P + "lvb/stopExplainWholesaleDrug/v280", req -> explain(s, req, 1, 2));
        s.on(P + "lvb/restartExplainWholesaleDrug/v280", req -> explain(s, req, 2, 1));
        s.on(P + "biz/coupon/getLvbCouponInfoList/v280", req -> {
            Map<String, Object> lvb = ownLvb(s, req);
            List<Long> pushed = ids(lvb.get("pushedCouponGpIds"));
            List<Object> list = new ArrayList<>();
            for (long id : ids(lvb.get("couponGpIds"))) {
                Map<String, Object> c = coupon(find(s.table("lvbCoupons"), "coupontypeGroupId", id));
                c.put("pushed", pushed.contains(id));
                list.add(c);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("couponInfoList", list);
            return out;
        });
        s.on(P + "biz/coupon/pushCouponMessage/v280", req -> {
            Map<String, Object> lvb = ownLvb(s, req);
            long id = num(req.body.get("coupontypeGroupId"));
            if (!ids(lvb.get("couponGpIds")).contains(id)) throw fail("该优惠券不属于本场直播");
            if (num(lvb.get("status")) == 2) throw fail("直播已结束");
            List<Long> pushed = ids(lvb.get("pushedCouponGpIds"));
            if (pushed.contains(id)) throw fail("该优惠券已推送");
            pushed.add(id);
            lvb.put("pushedCouponGpIds", pushed);
            return null;
        });
        s.on(P + "lvbChat/getLvbChatHistory/v280", req -> {
            long lvbId = num(ownLvb(s, req).get("lvbId"));
            List<Map<String, Object>> chats = new ArrayList<>();
            for (Map<String, Object> c : snapshot(s.table("lvbChats"))) {
                if (num(c.get("lvbId")) == lvbId) chats.add(c);
            }
            chats.sort(Comparator.comparingLong(c -> num(c.get("ctime"))));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("chatMessages", chats);
            return out;
        });

        // Playback and the seller's live goods by state.
        s.on(P + "lvb/getPlayBackDetail/v280", req -> {
            Map<String, Object> lvb = ownLvb(s, req);
            if (num(lvb.get("status")) != 2 || blank((String) lvb.get("vurl"))) throw fail("暂无回放");
            if (Boolean.TRUE.equals(lvb.get("ban"))) throw fail("直播已被封禁，不能回放");
            Map<String, Object> room = roomOf(s, lvb);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("providerLogo", room.get("providerLogo"));
            out.put("providerName", room.get("providerName"));
            out.put("roomCode", room.get("roomCode"));
            out.put("timeLong", num(lvb.get("timeLong")));
            out.put("viewCount", num(lvb.get("viewCount")));
            return out;
        });
        s.on(P + "lvb/myLiveWholesaleDrugList/v280", req -> liveGoods(s, req, -1));
        s.on(P + "lvb/myToPlayLiveWholesaleDrugList/v280", req -> liveGoods(s, req, 0));
        s.on(P + "lvb/myPlayedLiveWholesaleDrugList/v280", req -> liveGoods(s, req, 2));
    }

    /** A product of the seller's lives: -1 any live, 0 lives not started, 2 ended lives; latest live first. */
    private static Object liveGoods(ApiServer s, ApiServer.Request req, int state) {
        List<Map<String, Object>> lives = lvbsOf(s, providerId(s, req));
        lives.sort(Comparator.comparingLong((Map<String, Object> l) -> num(l.get("beginDate"))).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> lvb : lives) {
            long status = num(lvb.get("status"));
            if (state >= 0 && status != state) continue;
            for (long id : ids(lvb.get("wholesaleIds"))) {
                Map<String, Object> p = find(s.table("lvbProducts"), "wholesaleId", id);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("wholesaleId", id);
                row.put("drugCnName", p.get("drugCnName"));
                row.put("logo", p.get("logo"));
                row.put("factoryName", p.get("factoryName"));
                row.put("unitPrice", String.format("%.2f", ((Number) p.get("unitPrice")).doubleValue()));
                row.put("specification", p.get("specification"));
                long begin = num(lvb.get("beginDate"));
                row.put("liveBeginDate", begin > 0 ? MINUTE.format(Instant.ofEpochSecond(begin)) : "");
                row.put("vipPrices", p.get("vipPrices"));
                rows.add(row);
            }
        }
        return page(req, rows, "data", r -> r);
    }

    /** Moves one product of the live from one explaining state to the next (0 waiting, 1 explaining, 2 explained). */
    private static Object explain(ApiServer s, ApiServer.Request req, int from, int to) {
        Map<String, Object> lvb = ownLvb(s, req);
        long id = num(req.body.get("wholesaleId"));
        if (!ids(lvb.get("wholesaleIds")).contains(id)) throw fail("该商品不在本场直播中");
        if (num(lvb.get("status")) == 2) throw fail("直播已结束");
        if (explainStatus(lvb, id) != from) throw fail("商品讲解状态已变化，请刷新");
        if (to == 1) {
            int explaining = 0;
            for (long other : ids(lvb.get("wholesaleIds"))) {
                if (explainStatus(lvb, other) == 1) explaining++;
            }
            if (explaining >= MAX_EXPLAINING) throw fail("同一时间只能讲解两个商品，请先结束其中一个讲解中的商品");
        }
        Map<String, Object> states = new LinkedHashMap<>();
        if (lvb.get("explainStatus") instanceof Map) states.putAll((Map<String, Object>) lvb.get("explainStatus"));
        states.put(String.valueOf(id), to);
        lvb.put("explainStatus", states);
        return null;
    }

    private static int explainStatus(Map<String, Object> lvb, long wholesaleId) {
        Object states = lvb.get("explainStatus");
        return states instanceof Map ? (int) num(((Map<?, ?>) states).get(String.valueOf(wholesaleId))) : 0;
    }

    /** The fields a live's list rows share. */
    private static Map<String, Object> summary(ApiServer s, Map<String, Object> lvb) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("lvbId", num(lvb.get("lvbId")));
        m.put("title", lvb.get("title"));
        m.put("intro", lvb.get("intro"));
        m.put("coverUrl", lvb.get("coverUrl"));
        long begin = num(lvb.get("beginDate"));
        m.put("beginDateStr", begin > 0 ? MINUTE.format(Instant.ofEpochSecond(begin)) : "");
        m.put("wholesaleNum", ids(lvb.get("wholesaleIds")).size());
        m.put("luckMoneyNum", lvb.get("luckyMoneyList") instanceof Collection ? ((Collection<?>) lvb.get("luckyMoneyList")).size() : 0);
        List<Long> coupons = ids(lvb.get("couponGpIds"));
        Map<String, Object> first = coupons.isEmpty() ? null : find(s.table("lvbCoupons"), "coupontypeGroupId", coupons.get(0));
        m.put("couponName", first == null ? "" : (coupons.size() > 1 ? first.get("name") + "等" + coupons.size() + "张优惠券" : first.get("name")));
        return m;
    }

    private static Map<String, Object> product(Map<String, Object> p) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String key : new String[]{"wholesaleId", "drugCnName", "factoryName", "logo", "specification", "unitPrice", "chainPrice", "vipPrices"}) {
            m.put(key, p.get(key));
        }
        return m;
    }

    private static Map<String, Object> coupon(Map<String, Object> c) {
        Map<String, Object> m = new LinkedHashMap<>(c);
        m.remove("providerId");
        return m;
    }

    private interface Row {
        Object of(Map<String, Object> record);
    }

    /** One page of rows by the request's pageNo and pageSize: {totalPage, currPage, <key>: [...]}. */
    private static Map<String, Object> page(ApiServer.Request req, List<Map<String, Object>> all, String key, Row row) {
        int pageNo = Math.max(1, req.integer("pageNo", 1));
        int pageSize = Math.max(1, req.integer("pageSize", 10));
        List<Object> rows = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            rows.add(row.of(all.get(i)));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("totalPage", (all.size() + pageSize - 1) / pageSize);
        out.put("currPage", pageNo);
        out.put(key, rows);
        return out;
    }

    private static long providerId(ApiServer s, ApiServer.Request req) {
        return num(s.account(req).get("providerId"));
    }

    private static Map<String, Object> room(ApiServer s, long providerId) {
        return find(s.table("lvbRooms"), "providerId", providerId);
    }

    /** The room of the live's provider, or an empty one. */
    private static Map<String, Object> roomOf(ApiServer s, Map<String, Object> lvb) {
        Map<String, Object> room = room(s, num(lvb.get("providerId")));
        return room == null ? new LinkedHashMap<>() : room;
    }

    /** The provider's room, which must have live permission. */
    private static Map<String, Object> openRoom(ApiServer s, long providerId) {
        Map<String, Object> room = room(s, providerId);
        if (room == null || num(room.get("status")) != 1) throw fail("未开通直播权限");
        return room;
    }

    /** The provider's lives that are not deleted. */
    private static List<Map<String, Object>> lvbsOf(ApiServer s, long providerId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> lvb : snapshot(s.table("lvbs"))) {
            if (num(lvb.get("providerId")) == providerId && !Boolean.TRUE.equals(lvb.get("deleted"))) out.add(lvb);
        }
        return out;
    }

    /** The request's live (lvbId), which must be the logged-in seller's and not deleted. */
    private static Map<String, Object> ownLvb(ApiServer s, ApiServer.Request req) {
        long providerId = providerId(s, req);
        Map<String, Object> lvb = find(s.table("lvbs"), "lvbId", num(req.body.get("lvbId")));
        if (lvb == null || num(lvb.get("providerId")) != providerId || Boolean.TRUE.equals(lvb.get("deleted"))) {
            throw fail("直播不存在");
        }
        return lvb;
    }

    private static String pushUrl(Map<String, Object> room, Map<String, Object> lvb) {
        return "rtmp://127.0.0.1:1935/live/" + room.get("roomCode") + "_" + num(lvb.get("lvbId"));
    }

    private static boolean contains(Object text, String key) {
        return text != null && String.valueOf(text).contains(key.trim());
    }

    private static ApiServer.ApiError fail(String message) {
        return new ApiServer.ApiError(FAIL, message, "");
    }
}
