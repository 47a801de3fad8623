/*
 * Gives the notch height and whether the app declares notch support. The height comes by
 * reflection from the device's HwNotchSizeUtil class and is cached in the lazily created
 * singleton. Notch support is read from the app's own manifest meta-data.
 */
package com.huawei.hms.support.api.game.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.huawei.hms.support.log.HMSLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotchHelper
{
    private static final String TAG = "NotchHelper";

    private static final int HEIGHT_INDEX = 1;

    private static final int DEFAULT = 0;

    private int notchHeight;

    private static NotchHelper instance;

    private NotchHelper()
    {

    }

    /**
     * 获取实例
     *
     * @return NotchHelper instance
     */
    public static synchronized NotchHelper getInstance()
    {
        if (instance == null)
        {
            instance = new NotchHelper();
        }
        return instance;
    }

    /**
     * 获取刘海屏大小
     *
     * @param context context
     * @return size
     */
    private int[] getNotchSize(Context context)
    {
        // {0, 0} is returned whenever the reflective lookup or call fails, for example on devices
        // without that class.
        int[] ret = new int[] { DEFAULT, DEFAULT };
        String errMsg = null;
        try
        {
            ClassLoader classLoader = context.getClassLoader();
            Class<?> clazz = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method method = clazz.getMethod("getNotchSize");
            // getNotchSize is static, so the receiver argument to invoke is ignored.
            ret = (int[]) method.invoke(clazz);
        }
        catch (ClassNotFoundException e)
        {
            errMsg = "getNotchSize meet ClassNotFoundException";
        }
        catch (NoSuchMethodException e)
        {
            errMsg = "getNotchSize meet NoSuchMethodException";
        }
        catch (IllegalAccessException e)
        {
            errMsg = "getNotchSize meet IllegalAccessException";
        }
        catch (InvocationTargetException e)
        {
            errMsg = "getNotchSize meet InvocationTargetException";
        }

        if (errMsg != null)
        {
            HMSLog.e(TAG, errMsg);
        }
        return ret;
    }

    /**
     * 获取刘海屏高度
     *
     * @param activity activity
     * @return height
     */
    public int getNotchHeight(Activity activity)
    {
        // A null or finishing activity returns the cached value, which is 0 if nothing has been
        // read yet.
        if (activity == null || activity.isFinishing())
        {
            return notchHeight;
        }

        // 0 doubles as "not loaded", so a device that reports a 0 height is queried again on every
        // call.
        if (notchHeight == 0)
        {
            int[] results = getNotchSize(activity);
            notchHeight = results[HEIGHT_INDEX];
        }

        return notchHeight;
    }

    public boolean isAdaptNotchAreaByManifest(Context context)
    {
        if (context == null)
        {
            return false;
        }

        try
        {
            ApplicationInfo appInfo =
                    context.getPackageManager().getApplicationInfo(context.getPackageName(),
                                                                   PackageManager.GET_META_DATA);

            Bundle bundle = appInfo.metaData;
            if (bundle != null)
            {
                // getBoolean gives false when the key is absent, the same as when the meta-data
                // bundle is missing or the package lookup fails.
                return bundle.getBoolean("android.notch_support");
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            HMSLog.e(TAG, "get android.notch_support data error:");
        }

        return false;
    }
}
