/*
 * Manages the signed-in user's session on the device: it runs a two-step network login, keeps the
 * resulting token, ids and provider profile under SharedPreferencesHelper keys, and tears that
 * state down on logout. login calls AuthWebHelper, stores the token and ids, then chains
 * getProviderInfo, and only that second call's success reports true to the OnLoginListener.
 * Callers then use successLogin to cache the credentials and open the home screen. The cached
 * password is kept as ciphertext: on Android P and later it is AES-encrypted here and saved as
 * uppercase hex, below P AESUtils does the work, and getPasswordFromCache picks the matching
 * branch by the current SDK. The getters and setters catch and print exceptions, so reads fall
 * back to "", -1 or 0 instead of failing.
 */
package cn.pelrino.ysbscm.auth;

import android.content.Context;
import android.os.Build;
import androidx.annotation.RequiresApi;

import cn.pelrino.ysbscm.auth.interfaces.OnLoginListener;
import cn.pelrino.ysbscm.auth.model.LoginDataNetModel;
import cn.pelrino.ysbscm.auth.net.AuthWebHelper;
import cn.pelrino.ysbscm.component.userdetail.model.ProviderInfoModel;
import cn.pelrino.ysbscm.component.userdetail.net.UserDetailWebHelper;
import cn.pelrino.ysbscm.home.HomeManager;
import cn.pelrino.ysbscm.im.YSBIMManager;
import cn.pelrino.ysbscm.log.YSBLogHelper;

import com.eltetor.TITApplication;
import com.eltetor.baseview.TITActivity;
import com.eltetor.cache.SharedPreferencesHelper;
import com.eltetor.common.AESUtils;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class LoginHelper {
    /**
     * Seed for the key that protects the cached password, used by setPasswordToCache and
     * getPasswordFromCache on both SDK branches. Changing it means passwords already cached can no
     * longer be decrypted back to their original text.
     */
    private static final String AES_PASSWORD_SEED = "AES_PASSWORD_SEED_PLACEHOLDER";

    /**
     * Builds the AES key from a seed string; StandardCharsets needs API 19, hence the KITKAT
     * annotation. US_ASCII turns any non-ASCII character into '?', so seeds differing only there
     * give the same key. The derivator is asked for 32 bytes and must give the same bytes for the
     * same seed, because decryption rebuilds the key rather than storing it.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static SecretKeySpec deriveKeyInsecurely(String realPassword)
    {
        byte[] passwordBytes = realPassword.getBytes(StandardCharsets.US_ASCII);

        return new SecretKeySpec(InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(passwordBytes, 32), "AES");
    }

    /**
     * Despite the parameter names, realPassword is the key seed and cipheredPassword is the
     * plaintext. Its UTF-8 bytes are encrypted and returned as uppercase hex, two characters per
     * ciphertext byte. Below Android P nothing is encrypted and "" is returned; setPasswordToCache
     * only calls this on P and later.
     */
    public static String encrypt(String realPassword, String cipheredPassword)
    {
        String decryptedPassword = "";

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                SecretKeySpec key = deriveKeyInsecurely(realPassword);

                // The bare "AES" transformation leaves mode and padding to the provider defaults;
                // getPasswordFromCache asks for the same name, which keeps the two sides
                // compatible.
                Cipher c = Cipher.getInstance("AES");
                c.init(Cipher.ENCRYPT_MODE, key);

                byte[] decryptedPasswordArray = c.doFinal(cipheredPassword.getBytes("utf-8"));

                // Hex-encoded so the binary ciphertext can be stored as a String; parseHexStr2Byte
                // reverses it on read.
                decryptedPassword = parseByte2HexStr(decryptedPasswordArray);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return decryptedPassword;
    }


    /**
     * Full logout: stops IM, overwrites the cached password and sets both ids to -1 so isLogin
     * turns false. It then finishes the open activities before entering login, so the login screen
     * is what remains. The cached account, token and provider profile strings are not cleared
     * here.
     */
    public static void exitLogin(Context context){
        YSBIMManager.stopIMServer();
        // Stores the encryption of "" rather than removing the key, so a later
        // getPasswordFromCache decrypts back to an empty string.
        setPasswordToCache("");
        setProviderId(-1);
        setUserId(-1);
        TITApplication.getInstance().finishAllActivities();
        AuthManager.enterLogin(context);
    }

    /**
     * Same sequence as exitLogin, but the cached password survives, and the provider profile
     * strings are reset through setDefaultProviderInfo instead.
     */
    public static void exitLoginWithPasswordKeep(Context context){
        YSBIMManager.stopIMServer();
        setProviderId(-1);
        setUserId(-1);
        setDefaultProviderInfo();
        TITApplication.getInstance().finishAllActivities();
        AuthManager.enterLogin(context);
    }

    /**
     * Pattern shared by the string getters below: a null stored value or any exception becomes "",
     * so callers never receive null.
     */
    public static String getAccountFromCache(){
        try {
            String host = SharedPreferencesHelper.getUserDefault("account", String.class);
            if (host != null) {
                return host;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAgent(){
        try {
            String host = SharedPreferencesHelper.getUserDefault("agent", String.class);
            if (host != null) {
                return host;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getDeliveryPolicy(){
        try {
            String host = SharedPreferencesHelper.getUserDefault("deliveryPolicy", String.class);
            if (host != null) {
                return host;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getDescription(){
        try {
            String host = SharedPreferencesHelper.getUserDefault("description", String.class);
            if (host != null) {
                return host;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getFullName(){
        try {
            String host = SharedPreferencesHelper.getUserDefault("fullName", String.class);
            if (host != null) {
                return host;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getGroupName(){
        try {
            String host = SharedPreferencesHelper.getUserDefault("groupName", String.class);
            if (host != null) {
                return host;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getLogoURL(){
        try {
            String host = SharedPreferencesHelper.getUserDefault("logoURL", String.class);
            if (host != null) {
                return host;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getName(){
        try {
            String host = SharedPreferencesHelper.getUserDefault("name", String.class);
            if (host != null) {
                return host;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Decrypts the hex ciphertext written by setPasswordToCache with the key rebuilt from
     * AES_PASSWORD_SEED, choosing the branch by the current SDK just as the writer did. A missing
     * value, an empty stored string (parseHexStr2Byte then returns null) or any decryption error
     * all end in "".
     */
    public static String getPasswordFromCache(){
        try {
            String password = SharedPreferencesHelper.getUserDefault("password", String.class);
            if (password != null) {
                String decryptedPassword;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    SecretKeySpec key = deriveKeyInsecurely(AES_PASSWORD_SEED);

                    Cipher c = Cipher.getInstance("AES");

                    c.init(Cipher.DECRYPT_MODE, key);

                    byte[] decryptedPasswordArray = c.doFinal(parseHexStr2Byte(password));

                    decryptedPassword = new String(decryptedPasswordArray);
                } else {
                    decryptedPassword = AESUtils.decrypt(AES_PASSWORD_SEED, password);
                }

                return decryptedPassword;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Unboxes the stored Integer; any exception while reading or unboxing gives -1, the same value
     * the logout paths store, so isLogin treats both as logged out.
     */
    public static int getProviderId(){
        try {
            return SharedPreferencesHelper.getUserDefault("providerId", int.class).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Second login step: fetches the provider profile, copies its fields into the cache and
     * AuthManager, and only then reports success with the model from the first step. On error or
     * failure the listener gets false, while the token and ids that login already stored stay in
     * the cache.
     */
    private static void getProviderInfo(LoginDataNetModel loginResultModel, OnLoginListener listener) {
        UserDetailWebHelper.getProviderInfo(new IModelResultListener<ProviderInfoModel>() {
            @Override
            public void onError(String error) {
                listener.OnLoginResult(false, null);
            }

            @Override
            public void onFail(String code, String message, String result) {
                listener.OnLoginResult(false, null);
            }

            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                return true;
            }

            @Override
            public void onSuccess(String code, ProviderInfoModel providerInfoModel, List<ProviderInfoModel> list, String message, String result) {
                LoginHelper.setAgent(providerInfoModel.agent);
                LoginHelper.setDeliveryPolicy(providerInfoModel.deliveryPolicy);
                LoginHelper.setDescription(providerInfoModel.description);
                LoginHelper.setLogoURL(providerInfoModel.logoURL);
                LoginHelper.setFullName(providerInfoModel.fullName);
                LoginHelper.setGroupName(providerInfoModel.groupName);
                LoginHelper.setName(providerInfoModel.name);
                LoginHelper.setShowAfterSaleAnalysis(providerInfoModel.showAfterSaleAnalysis);
                AuthManager.getInstance().setProviderInfoModel(providerInfoModel);
                // Fires last, after every field is cached, so the listener can read the getters at
                // once.
                listener.OnLoginResult(true, loginResultModel);
            }
        });
    }

    /**
     * Defaults to 0 rather than -1. Neither logout path nor setDefaultProviderInfo resets this
     * value, so it keeps the last provider's setting until the next successful profile fetch.
     */
    public static int getShowAfterSaleAnalysis(){
        try {
            return SharedPreferencesHelper.getUserDefault("showAfterSaleAnalysis", int.class).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getUserId(){
        try {
            return SharedPreferencesHelper.getUserDefault("userId", int.class).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Unlike the other string getters there is no null check, so a null from
     * SharedPreferencesHelper is passed through; "" only comes from an exception.
     */
    public static String getUserToken(){
        try {
            return SharedPreferencesHelper.getUserDefault("token", String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Login state comes solely from a positive cached providerId; the token is not consulted.
     */
    public static boolean isLogin(){
        return getProviderId() > 0;
    }

    /**
     * ctx must be a TITActivity, since every callback casts it to show a toast. On success the
     * token and ids are stored and the model handed to AuthManager before getProviderInfo is
     * chained, and the listener hears true only from that second call. Account and password are
     * not cached here; successLogin does that.
     */
    public static void login(final Context ctx, String account, String password, final OnLoginListener listener) {
        AuthWebHelper.login(account, password, new IModelResultListener<LoginDataNetModel>() {
            @Override
            public void onError(String error) {
                ((TITActivity)ctx).showToast(error);
                listener.OnLoginResult(false, null);
            }

            @Override
            public void onFail(String code, String message, String result) {
                ((TITActivity)ctx).showToast(message);
                listener.OnLoginResult(false, null);
            }

            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                return true;
            }

            @Override
            public void onSuccess(String code, LoginDataNetModel loginResultModel, List<LoginDataNetModel> list, String message, String result) {
                ((TITActivity)ctx).showToast(message);
                LoginHelper.setUserToken(loginResultModel.token);
                LoginHelper.setProviderId(loginResultModel.providerId);
                LoginHelper.setUserId(loginResultModel.userId);
                AuthManager.getInstance().setLoginDataNetModel(loginResultModel);
                getProviderInfo(loginResultModel, listener);
            }
        });
    }

    /**
     * Example: bytes {10, -1} give "a" padded to "0A" and "ff" upper-cased to "FF", so "0AFF".
     * Masking with 0xFF stops negative bytes from becoming eight-digit hex, and the zero pad keeps
     * each byte at exactly two characters so parseHexStr2Byte can split by pairs.
     */
    private static String parseByte2HexStr(byte buf[]) {
        StringBuilder sb = new StringBuilder();
        for (byte aBuf : buf) {
            String hex = Integer.toHexString(aBuf & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Reads two hex digits per byte: "0AFF" gives {10, -1}, since 15*16+15 = 255 wraps to -1 in
     * the byte cast. An empty string returns null, a trailing odd digit is dropped by the integer
     * halving, and a non-hex character throws NumberFormatException.
     */
    private static byte[] parseHexStr2Byte(String hexStr) {
        if (hexStr.length() < 1) {
            return null;
        }
        byte[] result = new byte[hexStr.length()/2];
        for (int i = 0;i< hexStr.length()/2; i++) {
            int high = Integer.parseInt(hexStr.substring(i*2, i*2+1), 16);
            int low = Integer.parseInt(hexStr.substring(i*2+1, i*2+2), 16);
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

    public static void setAccountToCache(String account){
        try {
            SharedPreferencesHelper.setUserDefault("account", account);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setAgent(String agent){
        try {
            SharedPreferencesHelper.setUserDefault("agent", agent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the seven profile strings written in getProviderInfo; showAfterSaleAnalysis and the
     * AuthManager model are left as they were.
     */
    public static void setDefaultProviderInfo(){
        setAgent("");
        setDeliveryPolicy("");
        setDescription("");
        setLogoURL("");
        setFullName("");
        setGroupName("");
        setName("");
    }

    public static void setDeliveryPolicy(String deliveryPolicy){
        try {
            SharedPreferencesHelper.setUserDefault("deliveryPolicy", deliveryPolicy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setDescription(String description){
        try {
            SharedPreferencesHelper.setUserDefault("description", description);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setFullName(String fullName){
        try {
            SharedPreferencesHelper.setUserDefault("fullName", fullName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setGroupName(String groupName){
        try {
            SharedPreferencesHelper.setUserDefault("groupName", groupName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLogoURL(String logoURL){
        try {
            SharedPreferencesHelper.setUserDefault("logoURL", logoURL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setName(String name){
        try {
            SharedPreferencesHelper.setUserDefault("name", name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same SDK split as getPasswordFromCache. If encryption fails on P and later, encrypt
     * returns "" and that empty string is what gets stored.
     */
    public static void setPasswordToCache(String password){
        try {
            String cipheredPassword;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                cipheredPassword = encrypt(AES_PASSWORD_SEED, password);
            } else {
                cipheredPassword = AESUtils.encrypt(AES_PASSWORD_SEED, password);
            }

            SharedPreferencesHelper.setUserDefault("password", cipheredPassword);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A value of zero or below makes isLogin false; the logout paths use -1.
     */
    public static void setProviderId(int providerId){
        try {
            SharedPreferencesHelper.setUserDefault("providerId", providerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setShowAfterSaleAnalysis(int showAfterSaleAnalysis){
        try {
            SharedPreferencesHelper.setUserDefault("showAfterSaleAnalysis", showAfterSaleAnalysis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setUserId(int userId){
        try {
            SharedPreferencesHelper.setUserDefault("userId", userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setUserToken(String userToken){
        try {
            SharedPreferencesHelper.setUserDefault("token", userToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the per-user services, the IM server and the log helper, then opens the home screen
     * with the login model; no credentials are cached on this path.
     */
    public static void successLogin(Context context, LoginDataNetModel loginResultModel){
        YSBIMManager.startIMServer();
        YSBLogHelper.instance.onUserLogin();
        HomeManager.enterHomeActivity(context, loginResultModel);
    }

    /**
     * Caches the account and the encrypted password before entering home, and clears the
     * REQUIRE_LOGIN flag last, after the home screen has been requested.
     */
    public static void successLogin(Context context, LoginDataNetModel loginResultModel, String account, String password) {
        setAccountToCache(account);
        setPasswordToCache(password);
        successLogin(context,loginResultModel);
        SharedPreferencesHelper.setUserDefault("REQUIRE_LOGIN", false);

    }
}
