package cn.pelrino.ysbscm;

import android.content.Context;

import stubs.api.ApiServer;

/**
 * The app as tests start it: before YSBSCMApplication's start runs, its saved domain setting
 * ("domainName", read by DevModeManager and HTTPConfig) points at the HTTP replacement, which runs
 * once per test sandbox.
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
        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("domainName", api().domain()).commit();
        super.onCreate();
    }
}
