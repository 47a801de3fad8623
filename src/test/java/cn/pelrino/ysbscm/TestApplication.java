package cn.pelrino.ysbscm;

import android.content.Context;
import android.util.Base64;

import org.robolectric.Shadows;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.util.UUID;

import stubs.api.ApiServer;
import stubs.logserver.LogServer;

/**
 * The app as tests start it: before YSBSCMApplication's start runs, its saved domain setting
 * ("domainName", read by DevModeManager and HTTPConfig) points at the HTTP replacement, which runs
 * once per test sandbox, and the log library's settings (ysblog.baseUrl, ysblog.secretKey) at a log
 * server replacement (with a secret key and an RSA public key made for the run), unless a test has set them.
 * As on Android, unbinding a service calls no onServiceDisconnected.
 */
public class TestApplication extends YSBSCMApplication {
    private static ApiServer api;
    /** The log server replacement this application started, or null where a test set its own. */
    public static LogServer logServer;

    public static synchronized ApiServer api() {
        if (api == null) {
            api = ApiServer.start(0);
        }
        return api;
    }

    @Override
    public void onCreate() {
        Shadows.shadowOf(this).setUnbindServiceCallsOnServiceDisconnected(false);
        if (System.getProperty("ysblog.baseUrl") == null) {
            try {
                System.setProperty("ysblog.secretKey", UUID.randomUUID().toString());
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                System.setProperty("ysblog.feedbackRsaPublicKey",
                        Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP));
                logServer = new LogServer(0);
                System.setProperty("ysblog.baseUrl", logServer.url());
            } catch (IOException | GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("domainName", api().domain()).commit();
        super.onCreate();
    }
}
