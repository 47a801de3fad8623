package com.huawei.hms.support.api.game.util;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.support.log.common.Base64;

/**
 * Keeps strings in the "hms.game.login.info" preferences as Base64 of their UTF-8 bytes.
 */
public class GameStorage
{

    private static final String ENCODING_UTF8 = "UTF-8";

    private static final String TAG = "HuaweiGameApiImpl";

    private static final String SEPARATOR = "|";

    private static final int FIELD_STR = 0;

    private static final int FIELD_IV = 1;

    public static final String HMS_GAME_SP_PLAYERID = "hms.game.sp.playerId";

    public static final String HMS_GAME_SP_BUOY_HIDE_GUIDE = "hms.game.sp.buoy.hide.guide";

    private static GameStorage instance = new GameStorage();

    public static GameStorage getInstance()
    {
        return instance;
    }

    /**
     * Get confidential string
     *
     * @param context context
     * @param keyword Information keywords
     * @return plaintext string
     */
    public String getSecretString(Context context, String keyword)
    {
        String value = null;
        try
        {
            value = new GamePreferences(context, "hms.game.login.info").getString(keyword);
            // A missing or empty value is returned unchanged, without decoding.
            if (TextUtils.isEmpty(value))
            {
                return value;
            }

            // Read field value, decode it from Base64
            byte[] cipherDecrpt = Base64.decode(value);
            value = new String(cipherDecrpt, ENCODING_UTF8);
        }
        catch (Exception e)
        {
            // If decoding fails, the raw stored string is returned, because value still holds it.
            HMSLog.e(TAG, "getSecretString error:" + e.toString());
        }
        return value;
    }

    /**
     * Save confidential string
     *
     * @param context context
     * @param keyword Information keywords
     * @param cipher  information plaintext
     */
    public void putSecretString(Context context, String keyword, String cipher)
    {
        // Any failure, including a null cipher, is logged and nothing is saved.
        try
        {
            byte[] cipherBytes = cipher.getBytes(ENCODING_UTF8);

            // Save the field value as the Base64 string of its UTF-8 bytes
            cipher = Base64.encode(cipherBytes);

            new GamePreferences(context, "hms.game.login.info").saveString(keyword, cipher);
        }
        catch (Exception e)
        {
            HMSLog.e(TAG, "putSecretString error:" + e.toString());
        }
    }
}
