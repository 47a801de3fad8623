/*
 * Sends game events to HiAnalytics, building each value as a pipe-separated record with fixed
 * fields and the caller's business value. KEY_AND_VALUE holds the event keys and the record's
 * leading field. A shared instance also keeps a random session value that callers create with
 * initRandomValue and read with getRandomValue.
 */
package com.huawei.hms.support.api.game.util;

import android.content.Context;

import com.huawei.hms.support.hianalytics.HiAnalyticsUtil;
import com.huawei.hms.utils.Util;

import java.util.UUID;

/**
 * Reports game events to HiAnalytics
 *
 */
public class GameHianalyticUtil
{
    private String randomValue = "";

    private static final String TAG = "GameHianalyticUtil";

    public static final String KEYPART1 = "<KEY_PART_1>";

    public static final String REPORT_VAL_SEPARATOR = "|";

    private static GameHianalyticUtil service = new GameHianalyticUtil();

    public interface KEY_AND_VALUE
    {
        String NUMBER_01 = "01"; // NOSONAR

        String INIT_KEY = "15060106"; // NOSONAR

        String OPEN_BIG_KEY = "150106"; // NOSONAR

        String OPEN_BIG_RESULT_KEY = "15150107"; // NOSONAR

        String LOGIN_START_KEY = "15100106"; // NOSONAR

        String LOGIN_END_KEY = "15100206"; // NOSONAR

        String LOGIN_ERROR_KEY = "15100406"; // NOSONAR

        String LOGIN_AUTH_END_KEY = "15100306"; // NOSONAR

        String LOGIN_AUTH_ERROR_KEY = "15100506"; // NOSONAR

        String BUOY_SENSOR_SHOW_KEY = "15150906"; // NOSONAR

        String BUOY_HIDE_KEY = "15150806"; // NOSONAR
    }

    public static GameHianalyticUtil getInstance()
    {
        return service;
    }

    /**
     * Field order example: with player ID "p1", package "com.x" and app ID "123", the business
     * value "b" gives "01|p1|com.x|123|20603301|b".
     */
    private String genValue(Context context, String businessValue)
    { // NOSONAR
        StringBuilder tmpStr = new StringBuilder();
        tmpStr.append(KEY_AND_VALUE.NUMBER_01).append(REPORT_VAL_SEPARATOR); // NOSONAR
        tmpStr.append(GameStorage.getInstance().getSecretString(context, GameStorage.HMS_GAME_SP_PLAYERID))
              .append(REPORT_VAL_SEPARATOR);
        tmpStr.append(context.getPackageName()).append(REPORT_VAL_SEPARATOR);
        tmpStr.append(Util.getMetaDataAppId(context)).append(REPORT_VAL_SEPARATOR);
        tmpStr.append("20603301").append(REPORT_VAL_SEPARATOR);
        tmpStr.append(businessValue);
        return tmpStr.toString();
    }

    /**
     * Reports an event to HiAnalytics unless HiAnalytics is in an error state.
     *
     * @param context  context
     * @param key      key
     * @param eventVal eventVal
     */
    public void onEvent(Context context, String key, String eventVal)
    {
        // Events are dropped silently while HiAnalyticsUtil reports an error.
        if (HiAnalyticsUtil.getInstance().hasError())
        {
            return;
        }

        String value = genValue(context, eventVal);

        HiAnalyticsUtil.getInstance().onEvent2(context, key, value);
    }

    /**
     * Empty until initRandomValue runs; with isNeedInterval the current time in milliseconds is
     * appended after a "|".
     */
    public String getRandomValue(boolean isNeedInterval)
    {
        if (isNeedInterval)
        {
            return randomValue + "|" + System.currentTimeMillis();
        }
        return randomValue;
    }

    public void initRandomValue()
    {
        // A random UUID with its dashes removed, giving 32 hexadecimal characters.
        randomValue = UUID.randomUUID().toString().replaceAll("-", "");
    }
}
