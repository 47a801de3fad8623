/*
 * Keeps two per-install values in the "hms.game.sp.secret" preferences: a Base64 random salt and a
 * work secret key. The work key is stored encrypted with AESUtil under
 * SecurityEncrypt.getKeySeedBytes, next to the Base64 IV used for it. On read it is decrypted and
 * cached. It is made again when missing, when decryption fails or when it is shorter than 16
 * characters. The singleton is built from the first context given to getInstance, and LOCK guards
 * both lazy loads. If that context was null, both getters return null.
 */
package com.huawei.hms.support.api.game.util;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.support.log.common.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

public final class DeviceSession
{
    private static final String TAG = "DeviceSession";

    public static final int SECRETKEY_MIN_LENGTH = 16;

    private static final String SEED_SALT_PARAM = "hms.game.seed.salt.param";

    private static final String WORK_SECRET_KEY_PARAM = "hms.game.work.secret.key.param";

    private static final String WORK_IV_KEY_PARAM = "hms.game.work.iv.key.param";

    private Context mContext;

    private GamePreferences mPreferenses;

    private static final byte[] LOCK = new byte[0];

    private static DeviceSession instance = null;

    private String seedSalt;

    private String workSecretKey = null;

    /**
     * A null context leaves mContext and mPreferenses null, which the getters treat as "no value".
     */
    private DeviceSession(Context context)
    {
        if (context != null)
        {
            mContext = context.getApplicationContext();
            mPreferenses = new GamePreferences(context, "hms.game.sp.secret");
        }
    }

    /**
     * If the key length < 16 pads up to 16 bits
     *
     * @param secretKey secretKey
     * @return format SecretKey
     */
    public static String formatKey(String secretKey)
    {
        // Shorter keys are left-padded to 16 characters: "12345" becomes "0000000000012345", and
        // "-123" becomes "000000000000-123", since only whitespace is replaced.
        if (secretKey.length() >= SECRETKEY_MIN_LENGTH)
        {
            return secretKey;
        }

        // If the key length < 16, the critical number is used to make up the length, and the length is 16 digits.
        String formatStr = "%" + SECRETKEY_MIN_LENGTH + "s";
        secretKey = String.format(formatStr, secretKey);
        secretKey = secretKey.replaceAll("\\s", "0");

        return secretKey;
    }

    /**
     * Get an instance
     *
     * @param mContext Context
     * @return DeviceSession instance
     */
    public static synchronized DeviceSession getInstance(Context mContext)
    {
        // Only the first call's context is used; later calls return the same instance whatever
        // context they pass.
        if (null == instance)
        {
            instance = new DeviceSession(mContext);
        }
        return instance;
    }

    /**
     * Get seedSalt
     *
     * @return seedSalt
     */
    public String getSeedSalt()
    {
        synchronized (LOCK)
        {
            // Loaded once and cached; a newly generated salt is saved, so the same value comes
            // back after a restart.
            if (seedSalt == null)
            {
                if (mPreferenses == null)
                {
                    return null;
                }
                seedSalt = mPreferenses.getString(SEED_SALT_PARAM);
                if (TextUtils.isEmpty(seedSalt))
                {
                    seedSalt = Base64.encode(SecurityEncrypt.getSaltByte());
                    mPreferenses.saveString(SEED_SALT_PARAM, seedSalt);
                }
            }
        }

        return seedSalt;
    }

    /**
     * Get workSecretKey
     *
     * @return workSecretKey
     */
    public String getWorkSecretKey()
    {
        synchronized (LOCK)
        {
            if (workSecretKey == null)
            {
                if (mContext == null || mPreferenses == null)
                {
                    return null;
                }
                String secretKey = mPreferenses.getString(WORK_SECRET_KEY_PARAM);
                String ivKey = mPreferenses.getString(WORK_IV_KEY_PARAM);
                if (!TextUtils.isEmpty(secretKey) && !TextUtils.isEmpty(ivKey))
                {
                    workSecretKey = AESUtil.AESBaseDecrypt(secretKey,
                                                           SecurityEncrypt.getKeySeedBytes(mContext),
                                                           Base64.decode(ivKey));
                }

                // Covers a missing entry, a failed decryption (AESBaseDecrypt returns null) and a
                // stored value that is too short.
                if (workSecretKey == null || workSecretKey.length() < SECRETKEY_MIN_LENGTH)
                {
                    // Regenerate work Secret Key
                    workSecretKey = String.valueOf(new SecureRandom().nextLong());
                    // A random long is 1 to 20 characters as text, so short values are padded to
                    // the 16-character minimum.
                    workSecretKey = formatKey(workSecretKey);
                    byte[] iv = SecurityEncrypt.getIV();
                    try
                    {
                        secretKey = AESUtil
                                .AESBaseEncrypt(workSecretKey, SecurityEncrypt.getKeySeedBytes(mContext), iv);
                    }
                    catch (GeneralSecurityException e)
                    {
                        HMSLog.e(TAG, "getWorkSecretKey AESBaseEncrypt GeneralSecurityException error.");
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        HMSLog.e(TAG, "getWorkSecretKey AESBaseEncrypt UnsupportedEncodingException error.");
                    }
                    // Ciphertext and IV are saved together, so the next load decrypts with the IV
                    // that was used for encryption.
                    mPreferenses.saveString(WORK_SECRET_KEY_PARAM, secretKey);
                    mPreferenses.saveString(WORK_IV_KEY_PARAM, Base64.encode(iv));
                }
            }
        }

        return workSecretKey;
    }
}
