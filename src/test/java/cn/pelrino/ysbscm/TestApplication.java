package cn.pelrino.ysbscm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

import stubs.api.ApiServer;
import stubs.logserver.LogServer;

/**
 * The app as tests start it: before YSBSCMApplication's start runs, its saved domain setting
 * ("domainName", read by DevModeManager and HTTPConfig) points at the HTTP replacement, which runs
 * once per test sandbox, and the log library's settings (ysblog.baseUrl, ysblog.secretKey) at a log
 * server replacement, unless a test has set them.
 */
public class TestApplication extends YSBSCMApplication {
    private static ApiServer api;

    public static synchronized ApiServer api() {
        if (api == null) {
            api = ApiServer.start(0);
        }
        return api;
    }

    @Override
    public void onCreate() {
        if (System.getProperty("ysblog.baseUrl") == null) {
            try {
                System.setProperty("ysblog.secretKey", UUID.randomUUID().toString());
                System.setProperty("ysblog.baseUrl", new LogServer(0).url());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("domainName", api().domain()).commit();
        super.onCreate();
    }
}
