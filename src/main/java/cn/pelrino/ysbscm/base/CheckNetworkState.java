/*
 * Static helpers that read the current mobile-data and Wi-Fi connection state, classify the mobile
 * network type as fast or slow, and show dialogs that send the user to system settings. hasNetWork
 * combines the two connection checks, and each of these checks swallows exceptions and reports
 * false instead. Both dialogs are UniversalDialog instances with a content text and two buttons;
 * setNetWork and openNetDialog are static, while showWirelessSettingDialog keeps its dialog in an
 * instance field.
 */
package cn.pelrino.ysbscm.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;

import com.eltetor.baseview.widget.UniversalDialog;
import com.eltetor.core.BaseObject;

/**
 * 功能描述：判断网络状态类.<br>
 * 
 */
public class CheckNetworkState extends BaseObject {
	public static final String WIFI = "wifi";

	/**
	 * 获取手机移动数据状态
	 * 
	 * @param context
	 *            上下文
	 * @return 是否开启移动数据
	 */
	public static boolean getApnState(Context context) {
		// The result starts false, so any failure, including a missing ConnectivityManager,
		// reports no mobile data.
		boolean ret = false;
		try {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo net = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// A device with no mobile NetworkInfo gets UNKNOWN, which is not CONNECTED, so the
			// result is false without throwing.
			NetworkInfo.State state = net == null ? NetworkInfo.State.UNKNOWN : net.getState();
			ret = NetworkInfo.State.CONNECTED == state;
		} catch (Exception e) {
			// Static methods have no instance, so a throwaway one is created only to reach the
			// inherited logErr.
			new CheckNetworkState().logErr(e);
		}
		return ret;
	}

	/**
	 * 判断wifi是否打开
	 * 
	 * @param context
	 *            上下文
	 * @return 是否开启wifi
	 */
	public static boolean getWIFIState(Context context) {
		boolean ret = false;
		try {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			
			// Only CONNECTED counts; a null Wi-Fi NetworkInfo throws here, and the catch leaves
			// the result false.
			ret = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED;
		} catch (Exception e) {
			new CheckNetworkState().logErr(e);
		}
		return ret;
	}

	/**
	 * 判断是否有网络连接
	 * 
	 * @param context
	 *            上下文
	 * @return 是否有网络
	 */
	public static boolean hasNetWork(Context context) {
		boolean ret = false;
		try {
			boolean apnState = getApnState(context);
			boolean wifiState = getWIFIState(context);
			// The result is true when either link is connected, e.g. Wi-Fi connected with mobile
			// data off gives false || true = true.
			ret = apnState || wifiState;
		} catch (Exception e) {
			new CheckNetworkState().logErr(e);
		}
		return ret;
	}
	
	/**
	 * 当前网络是否是4G或3G网络
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isFastMobileNetwork(Context context) {
		// There is no try block here, so a failure in this lookup reaches the caller.
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		
		// Types listed with a 3G-class or LTE rate return true and 2G-class ones return false; any
		// type not listed, including unknown, falls to default and returns false.
		switch (telephonyManager.getNetworkType()) {
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			return false; // ~ 50-100 kbps
		case TelephonyManager.NETWORK_TYPE_CDMA:
			return false; // ~ 14-64 kbps
		case TelephonyManager.NETWORK_TYPE_EDGE:
			return false; // ~ 50-100 kbps
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			return true; // ~ 400-1000 kbps
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			return true; // ~ 600-1400 kbps
		case TelephonyManager.NETWORK_TYPE_GPRS:
			return false; // ~ 100 kbps
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			return true; // ~ 2-14 Mbps
		case TelephonyManager.NETWORK_TYPE_HSPA:
			return true; // ~ 700-1700 kbps
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			return true; // ~ 1-23 Mbps
		case TelephonyManager.NETWORK_TYPE_UMTS:
			return true; // ~ 400-7000 kbps
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			return true; // ~ 1-2 Mbps
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			return true; // ~ 5 Mbps
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			return true; // ~ 10-20 Mbps
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return false; // ~ 25 kbps
		case TelephonyManager.NETWORK_TYPE_LTE:
			return true; // ~ 10+ Mbps
		default:
			return false;
		}
	}

	/**
	 * Returns true in every case, even when building or showing the dialog fails and the error is
	 * only logged.
	 */
	public static boolean setNetWork(final Context context) {
		try {
			openNetDialog(context);
		} catch (Exception e) {
			new CheckNetworkState().logErr(e);
		}
		return true;
	}
	
	/**
	 * Held per instance so that both button listeners dismiss the dialog built by the most recent
	 * showWirelessSettingDialog call on this object.
	 */
	private UniversalDialog universalDialog;
	
	public void showWirelessSettingDialog(final Context context) {
		universalDialog = new UniversalDialog(context);
		universalDialog.setTitleBarVisibility(false);
		universalDialog.setContent("请连接移动数据或WIFI信号源");
		universalDialog.addButton("设置", 1,
				new UniversalDialog.OnClickListener() {
					@Override
					public void onClick(UniversalDialog dialog, View view) {
						try {
							// A failure to start the settings screen is caught and ignored before
							// dismiss runs, leaving the dialog open.
							Intent it=new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);  
							context.startActivity(it);
							universalDialog.dismiss();
						} catch (Exception e) {
							e.getMessage();
						}
					}
				});
		universalDialog.addButton("取消", 2,
				new UniversalDialog.OnClickListener() {
					@Override
					public void onClick(UniversalDialog dialog, View view) {
						universalDialog.dismiss();
					}
				});
		universalDialog.setCancelable(true);
		universalDialog.show();
	}

	public static void openNetDialog(final Context context) {
		UniversalDialog dialog = new UniversalDialog(context);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitleBarVisibility(true);
		dialog.setTitle("网络连接已断开");
		dialog.setContent("是否进行设置");
		
		dialog.addButton("返回", 2,
				new UniversalDialog.OnClickListener() {
					@Override
					public void onClick(UniversalDialog dialog, View view) {
						dialog.dismiss();
					}
				});
		dialog.addButton("去设置", 1,
                new UniversalDialog.OnClickListener() {
					@Override
					public void onClick(UniversalDialog dialog, View view) {
						// The dialog is dismissed before the settings screen is started, so it is
						// gone when the user comes back.
						dialog.dismiss();
						Intent intent;
						// Above API 10 the general settings screen opens; on older versions an
						// explicit component for the settings app's display page is launched with
						// the VIEW action.
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
							intent = new Intent(
									android.provider.Settings.ACTION_SETTINGS);
						} else {
							intent = new Intent();
							ComponentName component = new ComponentName(
									"com.android.settings",
									"com.android.settings.DisplaySettings");
							intent.setComponent(component);
							intent.setAction("android.intent.action.VIEW");
						}
						context.startActivity(intent);
					}
				});
		
		dialog.show();
	}
}
