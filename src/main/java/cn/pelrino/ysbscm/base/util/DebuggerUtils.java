/*
 * Checks whether the app is debuggable, has a Java debugger attached or is traced by another
 * process. checkDebuggableInNotDebugModel runs the three checks in that order and stops at the
 * first hit. On a hit it shows a toast, calls finishAllActivities on the application instance and
 * returns true. An exception during the checks is printed and the result is false.
 */
package cn.pelrino.ysbscm.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.os.Process;

import cn.pelrino.ysbscm.libs.util.ToastUtils;

import com.eltetor.TITApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

/**
 * 调试验证工具类
 */
public class DebuggerUtils
{
    /**
     * 是否被调试
     */
    public static boolean checkDebuggableInNotDebugModel(Context context)
    {
        try
        {
            if (DebuggerUtils.isDebuggable(context))
            {
                ToastUtils.showShort("已被动态调试");
                TITApplication.getInstance().finishAllActivities();
                return true;
            }
            if (Debug.isDebuggerConnected())
            {
                ToastUtils.showShort("已被动态调试");
                TITApplication.getInstance().finishAllActivities();
                return true;
            }
            if (DebuggerUtils.isUnderTraced())
            {
                ToastUtils.showShort("已被其他恶意进程跟踪");
                TITApplication.getInstance().finishAllActivities();
                return true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * AndroidMainfest.xml 配置了 android:debuggable为true时该项目可调试
     */
    private static boolean isDebuggable(Context context)
    {
        // The flags field packs many booleans, so the single bit is masked out.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 是否被其他进程跟踪：检查TracerPid
     */
    private static boolean isUnderTraced()
    {
        // Locale.US keeps the pid in ASCII digits whatever the device locale, so the path stays
        // valid.
        String status = String.format(Locale.US, "/proc/%d/status", Process.myPid());
        File f = new File(status);
        BufferedReader br = null;
        try
        {
            br = new BufferedReader(new FileReader(f));
            String line = "";
            while ((line = br.readLine()) != null)
            {
                // Only the TracerPid line counts: it holds the pid of the process tracing this
                // one, or 0 when none is.
                if (!line.contains("TracerPid"))
                {
                    continue;
                }
                // 跳过 "TracerPid:" 前缀
                String traceStr = line.substring(10).trim();
                int tracePid = Integer.parseInt(traceStr);
                // A line "TracerPid:\t1234" gives 1234 and returns true; "TracerPid:\t0" keeps
                // reading and ends with false.
                if (tracePid != 0)
                {
                    return true;
                }
            }
            br.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (br != null)
            {
                try
                {
                    br.close();
                }
                catch (Exception ignored)
                {
                }
            }
        }

        return false;
    }
}
