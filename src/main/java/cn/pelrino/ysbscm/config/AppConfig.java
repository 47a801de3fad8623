/*
 * Holds app-wide constants and static helpers: file paths, a cached device identifier, screen
 * width, an external storage check, and the app's version code and name. The static path fields
 * are computed when the class first loads, so TITApplication.getInstance() must already return the
 * running application by then. The helpers that take no Context also reach the system through that
 * same instance.
 */
package cn.pelrino.ysbscm.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.pelrino.ysbscm.R;

import com.eltetor.TITApplication;
import com.eltetor.cache.SharedPreferencesHelper;
import com.eltetor.common.MD5Util;
import com.eltetor.common.logger.LogUtil;

import java.io.File;

/**
 * @Description app配置参数
 */

public class AppConfig {

	public static final int DOUBLE_CLICK_DELTA = 500;// 判断两次点击时间间隔

	public static final String AppName = TITApplication.getInstance().getString(R.string.app_name);//app名称
	/**
	 * Each path ends with File.separator so callers can append a file name directly.
	 */
	public static final String AppDataPath = TITApplication.getInstance().getFilesDir().getPath()+ File.separator;
	public static final String dbPath = TITApplication.getInstance().getDir("database", Context.MODE_PRIVATE).getPath()+ File.separator + "DB.sqlite";
	public static final String AppMainPath = Environment.getExternalStorageDirectory().getPath()+ File.separator + AppName + File.separator;
	//APK文件存放的地方
	public static final String apkDownLoadPath = TITApplication.getInstance().getExternalFilesDir("apk")+ File.separator;
	/** app 图片目录 */
	public static final String APP_IMAGE_PUBLIC_PATH = TITApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + AppName + File.separator;
	/** app 临时文件目录（保存在App私有缓存目录） */
	public static final String APP_TEMP_FILES_PATH = TITApplication.getInstance().getExternalCacheDir() + File.separator + "tempFiles" + File.separator;
	/**
	 * Key under which the device identifier is cached in shared preferences.
	 */
	private static final String flag_deviceID = "deviceID";//设备ID
	public static void init(Context context) {
	
	}

    /**
     * 获取Device ID
     */
    public static String getDeviceID() {
        // The identifier is worked out only when nothing is stored yet and is then saved, so later
        // calls return the same value. On API 23 and above it is the ANDROID_ID setting; below
        // that it is the telephony device id passed through MD5Util.PwdMd5.
        String deviceID = SharedPreferencesHelper.getUserDefault(flag_deviceID, String.class);
        if (deviceID == null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                deviceID = Settings.System.getString(TITApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                deviceID = MD5Util.PwdMd5(((TelephonyManager) TITApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
            }
            SharedPreferencesHelper.setUserDefault(flag_deviceID, deviceID);
        }
        return deviceID;
    }
	/**
	 * @Description 获取屏幕宽度（像素）
	 * @param context
	 * @return
	 */
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		// The metrics are read from the default display, and widthPixels is its width in pixels.
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	public static boolean isExitsSdCard() {
		// Only the MEDIA_MOUNTED state counts; any other state, such as read-only mounted, gives
		// false.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取版本号
	 *
	 * @return 当前应用的版本号
	 */
	public static int getVersion() {
		try {
			PackageInfo info = TITApplication.getInstance().getPackageManager().
					getPackageInfo(TITApplication.getInstance().getPackageName(), 0);
			// If this package cannot be found, the error is logged and -1 is returned instead.
			return info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.LogErr(AppConfig.class, e);
		}
		return -1;
	}
	/**
	 * 获取版本号名字
	 *
	 * @return 当前应用的版本号名字
	 */
	public static String getVersionName() {
		try {
			PackageInfo info = TITApplication.getInstance().getPackageManager().
					getPackageInfo(TITApplication.getInstance().getPackageName(), 0);
			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.LogErr(AppConfig.class, e);
		}
		// Returns null when the package lookup fails, so callers must handle a missing name.
		return null;
	}

}
