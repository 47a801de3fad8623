// Stand-in for the vendor's endpoints that the app's start calls on its way to home: system time,
// system config and dictionaries (GetSysConfHelper), login and logout (AuthWebHelper), provider info
// (UserDetailWebHelper), the update check (UpdateWebHelper) and the broadcast banners (AdWebHelper).
// Works on the records of stubs/data/start.json: "account" (name, password, ids, privileges),
// "provider", "sysConf" (key, value), "sysDict" (clsCode, name, value), "appVersion", "broadcastBanner".
// Login checks the password the way the app sends it (MD5Util.PwdMd5 of what the user typed) and
// issues a token into s.sessions; every other per-seller answer reads that session.
package stubs.api;

import com.eltetor.common.MD5Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class StartEndpoints {
    /** A login refused: the app shows the message. */
    private static final String LOGIN_FAIL = "40002";

    private StartEndpoints() {
    }

    public static void register(ApiServer s) {
        s.on("/commons-api/api/common/getSystemTime", req -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("systemTime", System.currentTimeMillis() / 1000);
            return out;
        });

        // Config: the values the server holds, key to value (the query's keys repeat, all are answered).
        ApiServer.Handler sysConf = req -> {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map<String, Object> row : s.table("sysConf")) {
                out.put(String.valueOf(row.get("key")), row.get("value"));
            }
            return out;
        };
        s.on("/commons-api/api/getSysConf/v4070", sysConf);
        s.on("/commons-api/api/getSysConfV2", sysConf);
        s.on("/commons-api/api/getSysDict/v4080", req -> dict(s, req.str("clsCode")));
        s.on("/commons-api/api/getSysDicts/v4080", req -> {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map<String, Object> row : s.table("sysDict")) {
                String cls = String.valueOf(row.get("clsCode"));
                if (!out.containsKey(cls)) out.put(cls, dict(s, cls));
            }
            return out;
        });

        s.on("/scm-api/user/login/v100", req -> {
            Map<String, Object> account = null;
            for (Map<String, Object> row : s.table("account")) {
                if (String.valueOf(row.get("account")).equals(req.str("account"))) account = row;
            }
            if (account == null || !MD5Util.PwdMd5(String.valueOf(account.get("password"))).equals(req.str("pw"))) {
                throw new ApiServer.ApiError(LOGIN_FAIL, "账号或密码错误，请重新输入", "");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            s.sessions.put(token, account);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("token", token);
            out.put("userId", account.get("userId"));
            out.put("providerId", account.get("providerId"));
            out.put("privileges", account.get("privileges"));
            return out;
        });
        s.on("/scm-api/user/logout/v100", req -> {
            s.account(req);
            s.sessions.remove(req.token());
            return null;
        });

        ApiServer.Handler providerInfo = req -> {
            Object providerId = s.account(req).get("providerId");
            for (Map<String, Object> row : s.table("provider")) {
                if (String.valueOf(row.get("id")).equals(String.valueOf(providerId))) return row;
            }
            throw new ApiServer.ApiError("40004", "商家信息不存在", "");
        };
        s.on("/scm-api/biz/provider/getProviderInfo/v200", providerInfo);
        s.on("/scm-api/user/getProviderInfo/v100", providerInfo);

        // The newest version of the requesting platform, and whether the version sent is it.
        s.on("/commons-api/version/checkVersionUpdate/v100", req -> {
            Map<String, Object> latest = null;
            for (Map<String, Object> row : s.table("appVersion")) {
                if (String.valueOf(row.get("platform")).equals(req.str("platform"))
                        && (latest == null || compare(str(row.get("appVersion")), str(latest.get("appVersion"))) > 0)) {
                    latest = row;
                }
            }
            if (latest == null) throw new ApiServer.ApiError("40004", "没有该平台的版本信息", "");
            Map<String, Object> out = new LinkedHashMap<>(latest);
            boolean isLatest = compare(req.str("version"), str(latest.get("appVersion"))) >= 0;
            out.put("isLatestVersion", isLatest);
            out.put("message", isLatest ? "已是最新版本" : "发现新版本 " + latest.get("appVersion"));
            return out;
        });

        s.on("/scm-api/biz/broadcast/getBroadcastBannerList/v230", req -> {
            s.account(req);
            return new ArrayList<>(s.table("broadcastBanner"));
        });
    }

    private static List<Object> dict(ApiServer s, String clsCode) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : s.table("sysDict")) {
            if (String.valueOf(row.get("clsCode")).equals(clsCode)) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("name", row.get("name"));
                entry.put("value", row.get("value"));
                out.add(entry);
            }
        }
        return out;
    }

    private static String str(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    /** Compares dotted versions part by part as numbers; a missing version is the oldest. */
    private static int compare(String a, String b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
