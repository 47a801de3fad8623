/*
 * Four server entries, each with a display name and a base API URL, set once in a static block
 * when the class loads.
 */
package cn.pelrino.ysbscm.config;

import com.eltetor.web.serverselector.ServerDomain;

/**
 * app配置的域名
 */
public class AppDomain {

    /**
     * The fields are public and not final, so any code can put a different ServerDomain in their
     * place.
     */
    public static ServerDomain ReleaseDomain = new ServerDomain(); // 正式域名
    public static ServerDomain TestDomain = new ServerDomain(); // 测试域名
    public static ServerDomain RCDomain = new ServerDomain(); //RC域名
    public static ServerDomain HDDomain = new ServerDomain(); //灰度域名

    static{
        ReleaseDomain.serverName = "正式服";
        // Each base URL ends with "/", so relative API paths are added without a leading slash.
        ReleaseDomain.serverURL = "https://api.vendor.example/scm-api/";

        TestDomain.serverName = "测试服";
        TestDomain.serverURL = "https://test.vendor-dev.example/scm-api/"; // 测试服

        RCDomain.serverName = "RC服";
        RCDomain.serverURL = "https://apirc.vendor.example/scm-api/";

        HDDomain.serverName = "灰度服";
        HDDomain.serverURL = "https://apihd.vendor.example/scm-api/";
    }

}
