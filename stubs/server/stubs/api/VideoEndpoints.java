// Short-video promotion endpoints of the HTTP API stand-in (cn.pelrino.ysbscm.component.ysbvideomaker.net.VideoWebHelper
// and the short-video list of ShortVideoWebHelper), kept in the tables of stubs/data/video.json:
//   videoFiles       the sellers' uploaded videos (saveVideo adds one): vurl, coverUrl, timeLong in seconds, ctime
//   videoPromotions  promotions: a video with title, begin/end time in seconds, sort order, area group, store-type
//                    group, tag, product (wsId), jump target and coupons (coupontypeId, showTime). Stored status:
//                    0 taken off, 1 on the shelf, 4 waiting for review, 5 rejected (forbidenReason); one on the shelf
//                    is answered by the time as 3 not started, 1 showing or 2 ended. A created or edited promotion
//                    waits for review; deleting removes it.
//   videoAreaGroups, videoStoretypeGroups   the groups a promotion is shown to
//   videoGoods       the sellers' products, videoCoupons their coupons (wsIds: the products a coupon is for, none = all)
//   videoRefs        jump targets (jumpType 1 full-gift activity, 6 product page)
// The video tags and statuses are rows of the shared "sysDict" table, served by StartEndpoints.
package stubs.api;

import static stubs.api.Rows.*;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class VideoEndpoints {
    private static final String P = "/scm-api/";
    private static final String FAIL = "40002";
    private static final int MAX_COUPONS = 3;
    private static final int MAX_TITLE = 30;
    /** How long an upload signature is valid, in seconds. */
    private static final long SIGNATURE_SECONDS = 24 * 3600;

    private VideoEndpoints() {
    }

    public static void register(ApiServer s) {
        // Seeded whole numbers come in as doubles (7001.0); they are answered as whole numbers.
        for (String table : new String[]{"videoFiles", "videoPromotions", "videoAreaGroups", "videoStoretypeGroups",
                "videoGoods", "videoCoupons", "videoRefs"}) {
            List<Map<String, Object>> rows = s.table(table);
            synchronized (rows) {
                rows.replaceAll(row -> (Map<String, Object>) whole(row));
            }
        }

        // The seller's promotions, newest first, filtered by tag (0 all) and shown status (-1 all).
        s.on(P + "biz/video/getVideoOnlineList/v240", req -> {
            long providerId = providerId(s, req);
            int typeTagId = req.integer("typeTagId", 0);
            int status = req.integer("status", -1);
            long now = now();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : snapshot(s.table("videoPromotions"))) {
                if (num(p.get("providerId")) != providerId) continue;
                if (typeTagId != 0 && num(p.get("typeTagId")) != typeTagId) continue;
                if (status != -1 && shownStatus(p, now) != status) continue;
                rows.add(p);
            }
            rows.sort(Comparator.comparingLong((Map<String, Object> p) -> num(p.get("videoOnlineId"))).reversed());
            return page(req, rows, p -> {
                Map<String, Object> video = find(s.table("videoFiles"), "videoId", num(p.get("videoId")));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("videoOnlineId", num(p.get("videoOnlineId")));
                item.put("videoId", num(p.get("videoId")));
                item.put("title", p.get("title"));
                item.put("coverUrl", video == null ? "" : video.get("coverUrl"));
                item.put("beginTime", num(p.get("beginTime")));
                item.put("endTime", num(p.get("endTime")));
                item.put("status", shownStatus(p, now));
                item.put("forbidenReason", p.get("forbidenReason"));
                return item;
            });
        });

        s.on(P + "biz/video/getVideoDetail/v240", req -> detail(s, ownPromotion(s, req)));

        s.on(P + "biz/video/createPromo/v240", req -> {
            long providerId = providerId(s, req);
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("providerId", providerId);
            apply(s, req, providerId, p);
            p.put("status", 4);
            p.put("forbidenReason", "");
            p.put("viewCount", 0);
            synchronized (s.table("videoPromotions")) {
                p.put("videoOnlineId", nextId(s.table("videoPromotions"), "videoOnlineId"));
                s.table("videoPromotions").add(p);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("videoOnlineId", p.get("videoOnlineId"));
            return out;
        });

        // An edit replaces the promotion's content; status 2 (ended), 4 and 5 can't be edited.
        s.on(P + "biz/video/updateVideo/v240", req -> {
            Map<String, Object> p = ownPromotion(s, req);
            int shown = shownStatus(p, now());
            if (shown == 2 || shown == 4 || shown == 5) throw fail("当前状态的活动不能编辑");
            Map<String, Object> edited = new LinkedHashMap<>(p);
            apply(s, req, num(p.get("providerId")), edited);
            synchronized (s.table("videoPromotions")) {
                p.putAll(edited);
                p.put("status", 4);
            }
            // Answered as a success (40001) with its own message, which the app shows.
            throw new ApiServer.ApiError(ApiServer.SUCCESS, "修改成功，活动将重新审核", "");
        });

        // status 1 puts it back on the shelf, 0 takes it off, 3 deletes it.
        s.on(P + "biz/video/updateVideoStatus/v240", req -> {
            Map<String, Object> p = ownPromotion(s, req);
            int shown = shownStatus(p, now());
            switch (req.integer("status", -1)) {
                case 1:
                    if (num(p.get("status")) != 0) throw fail("只有已下架的活动可以重新上架");
                    if (num(p.get("endTime")) <= now()) throw fail("活动已结束，不能上架");
                    p.put("status", 1);
                    return null;
                case 0:
                    if (shown != 1 && shown != 3) throw fail("只有展示中或未开始的活动可以下架");
                    p.put("status", 0);
                    return null;
                case 3:
                    s.table("videoPromotions").remove(p);
                    return null;
                default:
                    throw fail("不支持的操作");
            }
        });

        // The seller's coupons; for a product, those for all products or for that one.
        s.on(P + "biz/video/getCouponList/v240", req -> {
            long providerId = providerId(s, req);
            long wsId = req.integer("wsId", 0);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : snapshot(s.table("videoCoupons"))) {
                if (num(c.get("providerId")) != providerId) continue;
                List<Long> wsIds = ids(c.get("wsIds"));
                if (wsId != 0 && !wsIds.isEmpty() && !wsIds.contains(wsId)) continue;
                out.add(coupon(c));
            }
            return out;
        });

        // The seller's products whose name contains the search key.
        s.on(P + "tt/drug/getVideoWholesaleDrugList/v240", req -> {
            long providerId = providerId(s, req);
            String key = req.str("searchKey") == null ? "" : req.str("searchKey").trim();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> g : snapshot(s.table("videoGoods"))) {
                if (num(g.get("providerId")) == providerId && String.valueOf(g.get("drugName")).contains(key)) {
                    list.add(goods(g));
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("wholesaleDrugList", list);
            return out;
        });

        // The seller's uploaded videos, newest first, a page at a time (pages from 1).
        s.on(P + "biz/video/getVideoList/v240", req -> {
            long providerId = providerId(s, req);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> v : snapshot(s.table("videoFiles"))) {
                if (num(v.get("providerId")) == providerId) rows.add(v);
            }
            rows.sort(Comparator.comparingLong((Map<String, Object> v) -> num(v.get("ctime")))
                    .thenComparingLong(v -> num(v.get("videoId"))).reversed());
            Map<String, Object> out = page(req, rows, v -> {
                Map<String, Object> item = new LinkedHashMap<>();
                for (String key : new String[]{"videoId", "timeLong", "coverUrl", "vurl", "ctime"}) item.put(key, v.get(key));
                return item;
            });
            Map<String, Object> provider = find(s.table("provider"), "id", providerId);
            out.put("storeNmae", provider == null ? "" : provider.get("name"));
            return out;
        });

        // A signature for this seller's upload, valid for a day.
        s.on(P + "biz/video/getUploadSignature/v240", req -> {
            long providerId = providerId(s, req);
            long now = now();
            String original = "providerId=" + providerId + "&currentTimeStamp=" + now + "&expireTime="
                    + (now + SIGNATURE_SECONDS) + "&random=" + UUID.randomUUID().toString().replace("-", "");
            return Base64.getEncoder().encodeToString(original.getBytes(StandardCharsets.UTF_8));
        });

        // Records an uploaded video; answers its id.
        s.on(P + "biz/video/saveVideo/v240", req -> {
            long providerId = providerId(s, req);
            if (blank(req.str("vurl"))) throw fail("视频地址不能为空");
            if (req.integer("timeLong", 0) <= 0) throw fail("视频时长不正确");
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("providerId", providerId);
            v.put("vurl", req.str("vurl"));
            v.put("coverUrl", req.str("coverUrl") == null ? "" : req.str("coverUrl"));
            v.put("timeLong", req.integer("timeLong", 0));
            v.put("ctime", now());
            synchronized (s.table("videoFiles")) {
                v.put("videoId", nextId(s.table("videoFiles"), "videoId"));
                s.table("videoFiles").add(v);
            }
            return v.get("videoId");
        });

        s.on(P + "biz/video/getAreaGroupList/v250", req -> {
            s.account(req);
            return snapshot(s.table("videoAreaGroups"));
        });
        s.on(P + "biz/video/getStoretypeGroupList/v250", req -> {
            s.account(req);
            return snapshot(s.table("videoStoretypeGroups"));
        });

        s.on(P + "biz/video/getVideoRefList/v260", req -> {
            long providerId = providerId(s, req);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : snapshot(s.table("videoRefs"))) {
                if (num(r.get("providerId")) != providerId) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("refId", String.valueOf(r.get("refId")));
                item.put("refNote", r.get("refNote"));
                item.put("jumpType", num(r.get("jumpType")));
                item.put("refNoteOnList", r.get("refNoteOnList"));
                out.add(item);
            }
            return out;
        });
    }

    /**
     * Checks a create or edit request and writes its content into the promotion: the video must be the seller's,
     * the title 1 to 30 characters, the end after the start, the groups and tag known, the product and (at most 3)
     * coupons the seller's.
     */
    private static void apply(ApiServer s, ApiServer.Request req, long providerId, Map<String, Object> p) {
        long videoId = req.integer("videoId", 0);
        Map<String, Object> video = find(s.table("videoFiles"), "videoId", videoId);
        if (video == null || num(video.get("providerId")) != providerId) throw fail("请选择要绑定的视频");
        String title = req.str("title") == null ? "" : req.str("title").trim();
        if (title.isEmpty() || title.length() > MAX_TITLE) throw fail("活动标题须为1到30个字");
        long begin = num(req.body.get("beginTime"));
        long end = num(req.body.get("endTime"));
        if (end <= begin) throw fail("结束时间必须比开始时间晚");
        long areaGroupId = req.integer("areaGroupId", 0);
        long storetypeGpId = req.integer("storetypeGpId", 0);
        long typeTagId = req.integer("typeTagId", 0);
        if (find(s.table("videoAreaGroups"), "areaGroupId", areaGroupId) == null) throw fail("请选择业务商圈");
        if (find(s.table("videoStoretypeGroups"), "storetypeGpId", storetypeGpId) == null) throw fail("请选择供货对象");
        if (tagName(s, typeTagId) == null) throw fail("请选择视频标签");
        long wsId = req.integer("wsId", 0);
        if (wsId != 0) {
            Map<String, Object> g = find(s.table("videoGoods"), "wholesaleId", wsId);
            if (g == null || num(g.get("providerId")) != providerId) throw fail("商品不存在");
        }
        List<Object> coupons = new ArrayList<>();
        Object requested = req.body.get("videoCouponList");
        if (requested instanceof Collection) {
            for (Object o : (Collection<?>) requested) {
                Map<?, ?> c = (Map<?, ?>) o;
                Map<String, Object> coupon = find(s.table("videoCoupons"), "coupontypeId", num(c.get("coupontypeId")));
                if (coupon == null || num(coupon.get("providerId")) != providerId) throw fail("优惠券不存在");
                Map<String, Object> bound = new LinkedHashMap<>();
                bound.put("coupontypeId", num(c.get("coupontypeId")));
                bound.put("showTime", num(c.get("showTime")));
                coupons.add(bound);
            }
        }
        if (coupons.size() > MAX_COUPONS) throw fail("最多绑定3张优惠券");
        p.put("videoId", videoId);
        p.put("title", title);
        p.put("beginTime", begin);
        p.put("endTime", end);
        p.put("listorder", req.integer("listorder", 0));
        p.put("areaGroupId", areaGroupId);
        p.put("storetypeGpId", storetypeGpId);
        p.put("typeTagId", typeTagId);
        p.put("wsId", wsId);
        p.put("jumpType", req.integer("jumpType", 0));
        p.put("refId", req.str("refId"));
        p.put("refNote", req.str("refNote"));
        p.put("refNoteOnList", req.str("refNoteOnList"));
        p.put("videoCouponList", coupons);
    }

    /** The promotion as PromotionDetailModel reads it. */
    private static Map<String, Object> detail(ApiServer s, Map<String, Object> p) {
        Map<String, Object> video = find(s.table("videoFiles"), "videoId", num(p.get("videoId")));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("videoOnlineId", num(p.get("videoOnlineId")));
        out.put("videoId", num(p.get("videoId")));
        out.put("title", p.get("title"));
        out.put("vurl", video == null ? "" : video.get("vurl"));
        out.put("coverUrl", video == null ? "" : video.get("coverUrl"));
        out.put("timeLong", video == null ? 0 : num(video.get("timeLong")));
        out.put("wsId", num(p.get("wsId")));
        out.put("jumpType", num(p.get("jumpType")));
        out.put("refId", p.get("refId"));
        out.put("refNote", p.get("refNote"));
        out.put("refNoteOnList", p.get("refNoteOnList"));
        out.put("viewCountStr", num(p.get("viewCount")) + "次播放");
        out.put("listorder", num(p.get("listorder")));
        out.put("status", shownStatus(p, now()));
        out.put("forbidenReason", p.get("forbidenReason"));
        out.put("beginTime", num(p.get("beginTime")));
        out.put("endTime", num(p.get("endTime")));
        out.put("typeTagId", num(p.get("typeTagId")));
        out.put("typeTagName", tagName(s, num(p.get("typeTagId"))));
        out.put("areaGroupId", num(p.get("areaGroupId")));
        Map<String, Object> area = find(s.table("videoAreaGroups"), "areaGroupId", num(p.get("areaGroupId")));
        out.put("areaGroupName", area == null ? "" : area.get("groupName"));
        out.put("storetypeGpId", num(p.get("storetypeGpId")));
        Map<String, Object> storetype = find(s.table("videoStoretypeGroups"), "storetypeGpId", num(p.get("storetypeGpId")));
        out.put("storetypeGroupName", storetype == null ? "" : storetype.get("groupName"));
        Map<String, Object> g = num(p.get("wsId")) == 0 ? null : find(s.table("videoGoods"), "wholesaleId", num(p.get("wsId")));
        if (g != null) {
            Map<String, Object> drug = new LinkedHashMap<>();
            drug.put("wsId", num(g.get("wholesaleId")));
            drug.put("wsName", g.get("drugName"));
            drug.put("wsImageUrl", g.get("wsImageUrl"));
            drug.put("price", g.get("unitPrice"));
            drug.put("isRestrict", num(g.get("isRestrict")));
            out.put("videoDrugDTO", drug);
        } else {
            out.put("videoDrugDTO", null);
        }
        List<Object> coupons = new ArrayList<>();
        if (p.get("videoCouponList") instanceof Collection) {
            for (Object o : (Collection<?>) p.get("videoCouponList")) {
                Map<?, ?> bound = (Map<?, ?>) o;
                Map<String, Object> c = find(s.table("videoCoupons"), "coupontypeId", num(bound.get("coupontypeId")));
                if (c == null) continue;
                Map<String, Object> item = coupon(c);
                item.put("showTime", num(bound.get("showTime")));
                coupons.add(item);
            }
        }
        out.put("videoCouponList", coupons);
        return out;
    }

    /** The status a promotion is shown with: one on the shelf by the time (3 not started, 1 showing, 2 ended). */
    private static int shownStatus(Map<String, Object> p, long now) {
        int status = (int) num(p.get("status"));
        if (status != 1) return status;
        if (now < num(p.get("beginTime"))) return 3;
        if (now > num(p.get("endTime"))) return 2;
        return 1;
    }

    private static Map<String, Object> coupon(Map<String, Object> c) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String key : new String[]{"coupontypeId", "couponName", "couponType", "couponMsg", "note", "description"}) {
            item.put(key, c.get(key));
        }
        return item;
    }

    private static Map<String, Object> goods(Map<String, Object> g) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String key : new String[]{"wholesaleId", "drugName", "unitPrice", "isRestrict", "wsImageUrl"}) {
            item.put(key, g.get(key));
        }
        return item;
    }

    /** The name of a video tag of the sysDict table, or null. */
    private static String tagName(ApiServer s, long typeTagId) {
        for (Map<String, Object> row : snapshot(s.table("sysDict"))) {
            if ("WS_VIDEO_ONLINE_TYPE_TAG".equals(row.get("clsCode")) && num(row.get("value")) == typeTagId) {
                return String.valueOf(row.get("name"));
            }
        }
        return null;
    }

    private interface Row {
        Object of(Map<String, Object> record);
    }

    /** One page of rows by the request's pageNo (from 1) and pageSize: {results, pageNo, pageSize, totalRecord, totalPage}. */
    private static Map<String, Object> page(ApiServer.Request req, List<Map<String, Object>> all, Row row) {
        int pageNo = Math.max(1, req.integer("pageNo", 1));
        int pageSize = Math.max(1, req.integer("pageSize", 10));
        List<Object> rows = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            rows.add(row.of(all.get(i)));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("results", rows);
        out.put("pageNo", pageNo);
        out.put("pageSize", pageSize);
        out.put("totalRecord", all.size());
        out.put("totalPage", (all.size() + pageSize - 1) / pageSize);
        return out;
    }

    private static long providerId(ApiServer s, ApiServer.Request req) {
        return num(s.account(req).get("providerId"));
    }

    /** The request's promotion (videoOnlineId), which must be the logged-in seller's. */
    private static Map<String, Object> ownPromotion(ApiServer s, ApiServer.Request req) {
        long providerId = providerId(s, req);
        Map<String, Object> p = find(s.table("videoPromotions"), "videoOnlineId", num(req.body.get("videoOnlineId")));
        if (p == null || num(p.get("providerId")) != providerId) throw fail("活动不存在");
        return p;
    }

    private static long nextId(List<Map<String, Object>> table, String key) {
        long max = 0;
        for (Map<String, Object> row : table) max = Math.max(max, num(row.get(key)));
        return max + 1;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static ApiServer.ApiError fail(String message) {
        return new ApiServer.ApiError(FAIL, message, "");
    }
}
