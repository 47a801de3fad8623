// Stand-in for the vendor's endpoints of the dashboard (statistics, charts, exclusive sales, work
// desk), store centre (scores, store switching, suggestions), image upload, stickers and settings
// (push switches, account cancellation) that DashboardWebHelper, StoreCenterHelper, UploadImageHelper,
// StickerWebHelper, SettingWebHelper and IMWebHelper call. Works on the records of
// stubs/data/rest.json per logged-in provider ("providerStats", "sales", "drugs", "workDeskGroups",
// "workDeskOptions", "providerManager", "stickers", "pushConf", ...) and on StartEndpoints' "account"
// and "provider" rows (provider info itself is StartEndpoints' answer): statistics are summed from
// the sales records, the work desk's counts from FeedbackEndpoints' records (stubs/data/feedback.json),
// lists filter, changes change the records. Pictures are served as files by a
// small file server on 127.0.0.1 (fileUrl()): the "pictures" records, drawn as plain discs, and the
// uploads.
package stubs.api;

import static stubs.api.Rows.*;

import com.eltetor.common.MD5Util;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public final class RestEndpoints {
    private static final String FAIL = "40002";
    private static final String DS = "/scm-api/biz/dailystats/";
    private static final String PV = "/scm-api/biz/provider/";
    private static final long DAY = 86400000L;

    /** Files served by the file server, by path below "/files/". */
    public static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private static String fileBase;

    private RestEndpoints() {
    }

    /** The address the file server serves a stored file under. */
    public static String fileUrl(String path) {
        return fileBase + path;
    }

    public static void register(ApiServer s) {
        startFileServer();
        // The pictures the records point at (stickers, advertising), drawn as plain discs.
        for (Map<String, Object> pic : s.table("pictures")) {
            files.put(String.valueOf(pic.get("path")), png(String.valueOf(pic.get("color"))));
        }
        registerDashboard(s);
        registerWorkDesk(s);
        registerStoreCenter(s);
        registerImages(s);
        registerSettings(s);
        s.on("/scm/api-chat/feature/get-stickers/v100", req -> {
            s.account(req);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> st : s.table("stickers")) {
                out.add(map("imgid", st.get("imgid"), "name", st.get("name"), "url", fileUrl(String.valueOf(st.get("picture")))));
            }
            return out;
        });
    }

    // ---------------------------------------------------------------- dashboard

    private static void registerDashboard(ApiServer s) {
        s.on(DS + "getHomePageOtherInfo/v200", req -> {
            Map<String, Object> p = stats(s, req);
            List<Map<String, Object>> today = sales(s, p, 0, 0);
            double todayVolume = sum(today, "amount");
            double lastWeek = sum(sales(s, p, 7, 7), "amount");
            long since = parseDay(String.valueOf(p.get("cooperationStart")));
            return map("cooperationDays", (int) ((System.currentTimeMillis() - since) / DAY),
                    "refundPercent8", refundPercent8(s, p),
                    "refundPercentOrder8", num(p.get("refundPercentOrder8")),
                    "salesAmount", (int) sum(today, "quantity"),
                    "storeNum", stores(today),
                    "todaySaleVolume", todayVolume,
                    "compareRate", lastWeek == 0 ? 0 : Math.round((todayVolume - lastWeek) * 1000 / lastWeek) / 10.0);
        });
        s.on("/scm-api/biz/salereport/getChartStatisticsInfoList/v200", req -> {
            Map<String, Object> p = stats(s, req);
            int days = req.integer("intervalPeriod", 8);
            List<Object> out = new ArrayList<>();
            for (int ago = days - 1; ago >= 0; ago--) {
                List<Map<String, Object>> rows = sales(s, p, ago, ago);
                double amount = sum(rows, "amount");
                out.add(map("date", new SimpleDateFormat("MM-dd").format(new Date(System.currentTimeMillis() - ago * DAY)),
                        "providerId", num(p.get("providerId")), "storeNum", stores(rows),
                        "totalSaleVolume", amount, "pureSaleVolume", amount - sum(rows, "refund"),
                        "drugNum", distinct(rows, "wholesaleId")));
            }
            return out;
        });
        s.on(DS + "getTodayHotSaleDrugList/v200", req -> {
            Map<String, Object> p = stats(s, req);
            List<Map<String, Object>> today = sales(s, p, 0, 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : s.table("drugs")) {
                if (num(d.get("providerId")) != num(p.get("providerId"))) continue;
                List<Map<String, Object>> rows = new ArrayList<>(today);
                rows.removeIf(r -> num(r.get("wholesaleId")) != num(d.get("wholesaleId")));
                if (rows.isEmpty()) continue;
                Map<String, Object> row = new LinkedHashMap<>(d);
                row.put("saleVolume", sum(rows, "amount"));
                row.put("salesAmount", (int) sum(rows, "quantity"));
                row.put("storeNum", stores(rows));
                out.add(row);
            }
            out.sort(Comparator.comparingDouble((Map<String, Object> r) -> (Double) r.get("saleVolume")).reversed());
            return out;
        });
        s.on(DS + "getCloseDayNumById/v2160", req -> {
            Map<String, Object> p = stats(s, req);
            return map("closeDayNum", num(p.get("closeDayNum")), "jumpUrl", p.get("settlementUrl"));
        });
        s.on("/scm-api/biz/findGood/getFindGoodStatistics/v2234", req -> {
            Object findGood = stats(s, req).get("findGood");
            return findGood != null ? findGood : map("showFindGoodsStatistics", 0);
        });
        s.on("/scm-api/biz/tcmStoreCheck/getSkipUrl/v100", req -> stats(s, req).get("inspectionUrl"));
        s.on(DS + "getOrderDueTime/v2160", req -> map("timeStr", stats(s, req).get("orderDueTime")));
        s.on(DS + "updateOrderDueTime/v2160", req -> {
            Map<String, Object> p = stats(s, req);
            String time = req.str("timeStr");
            // The due time is a time of day, no earlier than 16:00.
            if (time == null || !time.matches("([01]\\d|2[0-3]):[0-5]\\d") || time.compareTo("16:00") < 0) {
                throw new ApiServer.ApiError(FAIL, "所选时间不得早于16:00", "");
            }
            p.put("orderDueTime", time);
            return null;
        });
    }

    /** The provider's sales records of the days from fromAgo to toAgo days ago. */
    private static List<Map<String, Object>> sales(ApiServer s, Map<String, Object> p, int fromAgo, int toAgo) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : s.table("sales")) {
            int ago = num(r.get("daysAgo"));
            if (num(r.get("providerId")) == num(p.get("providerId")) && ago >= fromAgo && ago <= toAgo) out.add(r);
        }
        return out;
    }

    /** The refunds of the last 8 days' sales in whole percent of their amount. */
    private static int refundPercent8(ApiServer s, Map<String, Object> p) {
        List<Map<String, Object>> days8 = sales(s, p, 0, 7);
        double amount8 = sum(days8, "amount");
        return amount8 == 0 ? 0 : (int) Math.round(sum(days8, "refund") * 100 / amount8);
    }

    private static double sum(List<Map<String, Object>> rows, String key) {
        double total = 0;
        for (Map<String, Object> r : rows) {
            total += ((Number) r.get(key)).doubleValue();
        }
        return Math.round(total * 100) / 100.0;
    }

    private static int stores(List<Map<String, Object>> rows) {
        return distinct(rows, "storeId");
    }

    private static int distinct(List<Map<String, Object>> rows, String key) {
        Set<Integer> ids = new HashSet<>();
        for (Map<String, Object> r : rows) ids.add(num(r.get(key)));
        return ids.size();
    }

    // ---------------------------------------------------------------- work desk

    private static void registerWorkDesk(ApiServer s) {
        s.on(DS + "getHomePageWorkDeskList/v230", req -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : options(s, req)) {
                if (num(o.get("status")) == 1) out.add(option(o));
            }
            return out;
        });
        s.on(DS + "getHomePageWorkDeskListGroupBySort/v2160", req -> groups(s, req, o -> num(o.get("status")) == 1));
        s.on(DS + "getUserWorkDeskSettingListNew/v2160", req -> groups(s, req, o -> true));
        s.on(DS + "getWorkDeskOptionCount/v2210", req -> {
            Map<String, Object> o = option(s, req);
            return map("word", o.get("word"), "statsCount", statsCount(s, req, o), "color", o.get("color"),
                    "level", num(o.get("level")), "message", o.get("message"));
        });
        s.on(DS + "updateWorkDeskStatus/v200", req -> {
            Map<String, Object> o = option(s, req);
            int status = req.integer("status", -1);
            if (num(o.get("groupId")) == 0 || status != 0 && status != 1) {
                throw new ApiServer.ApiError(FAIL, "该功能不能设置", "");
            }
            o.put("status", status);
            return null;
        });
    }

    /** The groups in order, each with its options that pass the filter; groups without any are left out. */
    private static List<Object> groups(ApiServer s, ApiServer.Request req, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> options = options(s, req);
        List<Map<String, Object>> groups = new ArrayList<>(s.table("workDeskGroups"));
        groups.sort(Comparator.comparingInt(g -> num(g.get("sort"))));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : groups) {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> o : options) {
                if (num(o.get("groupId")) == num(g.get("groupId")) && filter.test(o)) list.add(option(o));
            }
            if (list.isEmpty()) continue;
            Map<String, Object> row = new LinkedHashMap<>(g);
            row.put("workDeskList", list);
            out.add(row);
        }
        return out;
    }

    private static List<Map<String, Object>> options(ApiServer s, ApiServer.Request req) {
        return mine(s, req, "workDeskOptions");
    }

    private static Map<String, Object> option(ApiServer s, ApiServer.Request req) {
        String code = req.str("optionCode");
        for (Map<String, Object> o : options(s, req)) {
            if (String.valueOf(o.get("optionCode")).equals(code)) return o;
        }
        throw new ApiServer.ApiError(FAIL, "功能不存在", "");
    }

    /**
     * What an option counts, from the records that hold it: the complaints (305), after-sales (306)
     * and expedite-shipment orders (307) waiting for the seller, and the refund rate of the 8-day
     * chart (601, and 003 whose record holds the refund bar's text around it). Options whose
     * records this replacement doesn't hold keep their record's figure.
     */
    private static String statsCount(ApiServer s, ApiServer.Request req, Map<String, Object> o) {
        switch (String.valueOf(o.get("optionCode"))) {
            case "305": return String.valueOf(count(mine(s, req, "complaints"), c -> num(c.get("status")) == 0));
            case "306": return String.valueOf(count(mine(s, req, "afterSales"), r -> num(r.get("status")) == 0));
            case "307": return String.valueOf(count(mine(s, req, "expediteShipments"), u -> num(u.get("urgeStatus")) == 0));
            case "601": return refundPercent8(s, stats(s, req)) + "%";
            case "003": return String.format(String.valueOf(o.get("statsCount")), refundPercent8(s, stats(s, req)));
            default: return String.valueOf(o.get("statsCount"));
        }
    }

    private static Map<String, Object> option(Map<String, Object> o) {
        return map("optionName", o.get("optionName"), "logo", o.get("logo"), "jumpType", num(o.get("jumpType")),
                "jumpUrl", o.get("jumpUrl"), "optionCode", o.get("optionCode"), "status", num(o.get("status")));
    }

    // ---------------------------------------------------------------- store centre

    private static void registerStoreCenter(ApiServer s) {
        s.on(PV + "isChangeProvider/v200", req -> map("isChangeProvider", managed(s, req).size() > 1 ? 1 : 0));
        s.on(PV + "getProviderList/v200", req -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : managed(s, req)) {
                out.add(map("providerId", num(p.get("id")), "name", p.get("name"), "fullName", p.get("fullName")));
            }
            return out;
        });
        s.on(PV + "changeProvider/v200", req -> {
            int id = req.integer("newProviderId", 0);
            for (Map<String, Object> p : managed(s, req)) {
                if (num(p.get("id")) == id) {
                    s.account(req).put("providerId", id);
                    return map("providerId", id, "name", p.get("name"), "fullName", p.get("fullName"));
                }
            }
            throw new ApiServer.ApiError(FAIL, "无权管理该店铺", "");
        });
        s.on(PV + "getOnlineCustomerServiceRating/v200", req -> stats(s, req).get("csRating"));
        s.on(PV + "getAftersaleAnalysis/v270", req -> stats(s, req).get("afterSaleAnalysis"));
        s.on(PV + "getProviderUserAssess/v2180", req -> stats(s, req).get("userAssessStats"));
        s.on(PV + "getRebuyRate/v2180", req -> stats(s, req).get("rebuyRateStats"));
        s.on(PV + "uploadProviderSuggestions/v200", req -> {
            Map<String, Object> account = s.account(req);
            String content = req.str("content");
            if (isEmpty(content)) throw new ApiServer.ApiError(FAIL, "请填写个人意见", "");
            List<Object> urls = list(req.body.get("imgUrls"));
            for (Object url : urls) {
                if (image(s, String.valueOf(url)) == null) throw new ApiServer.ApiError(FAIL, "图片不存在", "");
            }
            s.table("suggestions").add(map("providerId", num(account.get("providerId")), "userId", num(account.get("userId")),
                    "content", content, "phone", req.str("phone"), "imgUrls", urls, "time", time(System.currentTimeMillis())));
            return null;
        });
    }

    /** The providers (rows of "provider") the logged-in user may manage. */
    private static List<Map<String, Object>> managed(ApiServer s, ApiServer.Request req) {
        int userId = num(s.account(req).get("userId"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : s.table("providerManager")) {
            if (num(m.get("userId")) != userId) continue;
            for (Map<String, Object> p : s.table("provider")) {
                if (num(p.get("id")) == num(m.get("providerId"))) out.add(p);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- images

    private static void registerImages(ApiServer s) {
        s.on("/file-service/api/uploadImage/v4010", req -> {
            Map<String, Object> account = s.account(req);
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(String.valueOf(req.body.get("img")));
            } catch (IllegalArgumentException e) {
                bytes = new byte[0];
            }
            if (bytes.length == 0) throw new ApiServer.ApiError(FAIL, "图片数据有误", "");
            String dbUrl = String.valueOf(req.str("category")).toLowerCase() + "/" + UUID.randomUUID() + ".jpg";
            files.put(dbUrl, bytes);
            s.table("images").add(map("dbUrl", dbUrl, "category", req.str("category"), "providerId", num(account.get("providerId"))));
            return map("imageUrl", fileUrl(dbUrl), "dbUrl", dbUrl);
        });
        s.on("/scm-api/tt/drug/saveImageUrlToDB/v4010", req -> {
            savePic(s, req, req.str("url"), req.integer("wholesaleId", 0));
            return null;
        });
        s.on("/scm-api/tt/drug/saveImageUrlListToDB/v4010", req -> {
            for (Object o : list(req.body.get("urlList"))) {
                Map<?, ?> m = (Map<?, ?>) o;
                savePic(s, req, String.valueOf(m.get("url")), num(m.get("wholesaleId")));
            }
            return null;
        });
        s.on("/scm-api/tt/drug/replaceDrugPic/v4010", req -> {
            drug(s, req, req.integer("wholesaleId", 0));
            String url = req.str("url");
            if (image(s, url) == null) throw new ApiServer.ApiError(FAIL, "图片不存在", "");
            for (Map<String, Object> pic : s.table("drugPics")) {
                if (num(pic.get("picId")) == req.integer("picId", 0) && num(pic.get("wholesaleId")) == req.integer("wholesaleId", 0)) {
                    pic.put("url", url);
                    return null;
                }
            }
            throw new ApiServer.ApiError(FAIL, "原图片不存在", "");
        });
    }

    private static void savePic(ApiServer s, ApiServer.Request req, String url, int wholesaleId) {
        drug(s, req, wholesaleId);
        if (image(s, url) == null) throw new ApiServer.ApiError(FAIL, "图片不存在", "");
        List<Map<String, Object>> pics = s.table("drugPics");
        synchronized (pics) {
            int next = 1;
            for (Map<String, Object> pic : pics) next = Math.max(next, num(pic.get("picId")) + 1);
            pics.add(map("picId", next, "wholesaleId", wholesaleId, "url", url));
        }
    }

    private static Map<String, Object> drug(ApiServer s, ApiServer.Request req, int wholesaleId) {
        for (Map<String, Object> d : mine(s, req, "drugs")) {
            if (num(d.get("wholesaleId")) == wholesaleId) return d;
        }
        throw new ApiServer.ApiError(FAIL, "商品不存在", "");
    }

    private static Map<String, Object> image(ApiServer s, String dbUrl) {
        for (Map<String, Object> i : s.table("images")) {
            if (String.valueOf(i.get("dbUrl")).equals(dbUrl)) return i;
        }
        return null;
    }

    // ---------------------------------------------------------------- settings

    private static void registerSettings(ApiServer s) {
        s.on("/scm-api/user/getCancelAccountPageInfo/v2215", req -> {
            s.account(req);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> n : s.table("cancelAccountNotes")) out.add(n.get("text"));
            return out;
        });
        s.on("/scm-api/user/cancelAccount/v2215", req -> {
            Map<String, Object> account = s.account(req);
            if (!String.valueOf(account.get("account")).equals(req.str("account"))
                    || !MD5Util.PwdMd5(String.valueOf(account.get("password"))).equals(req.str("pw"))) {
                throw new ApiServer.ApiError(FAIL, "账号或密码错误", "");
            }
            // The session ends before the account reads as cancelled, so nobody sees one without the other.
            s.sessions.values().removeIf(a -> a == account);
            account.put("cancelled", true);
            return null;
        });
        s.on("/scm/api-chat/getPushConf/v100", req -> {
            s.account(req);
            return pushConf(s, req.integer("userId", 0));
        });
        s.on("/scm/api-chat/updatePushConf/v100", req -> {
            s.account(req);
            Map<String, Object> conf = pushConf(s, req.integer("userId", 0));
            for (String key : new String[]{"pushOn", "afterOrderOn", "newOrderOn", "soundOn", "imOn"}) {
                int v = req.integer(key, -1);
                if (v != 0 && v != 1) throw new ApiServer.ApiError(FAIL, "参数错误", "");
                conf.put(key, v);
            }
            return null;
        });
    }

    /** The user's push switches; a user without a record gets one with every switch on. */
    private static Map<String, Object> pushConf(ApiServer s, int userId) {
        List<Map<String, Object>> confs = s.table("pushConf");
        synchronized (confs) {
            for (Map<String, Object> c : confs) {
                if (num(c.get("userId")) == userId) return c;
            }
            Map<String, Object> c = map("userId", userId, "pushOn", 1, "imOn", 1, "contentOn", 1, "soundOn", 1,
                    "newOrderOn", 1, "afterOrderOn", 1);
            confs.add(c);
            return c;
        }
    }

    // ---------------------------------------------------------------- shared

    /** The figures and settings this part keeps for the logged-in provider. */
    private static Map<String, Object> stats(ApiServer s, ApiServer.Request req) {
        int id = num(s.account(req).get("providerId"));
        for (Map<String, Object> p : s.table("providerStats")) {
            if (num(p.get("providerId")) == id) return p;
        }
        throw new ApiServer.ApiError(FAIL, "暂无该商家的数据", "");
    }

    private static List<Map<String, Object>> mine(ApiServer s, ApiServer.Request req, String table) {
        int id = num(s.account(req).get("providerId"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : s.table(table)) {
            if (num(r.get("providerId")) == id) out.add(r);
        }
        return out;
    }

    private static synchronized void startFileServer() {
        if (fileBase != null) return;
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/files/", exchange -> {
                byte[] data = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
                if (data == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    exchange.sendResponseHeaders(200, data.length);
                    try (OutputStream os = exchange.getResponseBody()) {
                        os.write(data);
                    }
                }
                exchange.close();
            });
            server.start();
            fileBase = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/";
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small picture of one colour, e.g. "#ffcc00". */
    private static byte[] png(String color) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(color));
        g.fillOval(0, 0, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static long parseDay(String day) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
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
