package cn.pelrino.ysbscm.permissioncenter;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import com.eltetor.common.PermissionUtil;
import com.eltetor.core.BaseObject;

/**
 * 单个权限检查需要在 AndroidManifest.xml 中配置对应权限
 */
public class PermissionChecker extends BaseObject
{
	/**
	 * Receives true when the permissions are granted and false when any are denied.
	 */
	public interface OnRequestResultListener
	{
		public void onRequestResult(boolean isSuccess);
	}

	/**
	 * 打电话需要的是检查单个权限 configmanifest
	 *
	 * @param context
	 * @return 是否有权限
	 */
	public static boolean checkCallPermissionAndRequest(Context context)
	{
		return checkCallPermissionAndRequest(context, null);
	}

	/**
	 * 拍照权限检查，需要单个权限config manifest 6.0及以上
	 *
	 * @param context
	 * @return 是否有权限
	 */
	public static boolean checkCameraPermissionAndRequest(Context context)
	{
		return checkCameraPermissionAndRequest(context, null);
	}
	
	/**
	 * 定位权限检查，需要多个权限config manifest 6.0及以上
	 *
	 * @param context
	 * @return 是否有权限
	 */
	public static boolean checkLocationPermissionAndRequest(Context context)
	{
		return checkLocationPermissionAndRequest(context, null);
	}

	/**
	 * 录音权限检查，需要单个权限config manifest 6.0及以上
	 *
	 * @param context
	 * @return 是否有权限
	 */
	public static boolean checkRecordPermissionAndRequest(Context context)
	{
		return checkRecordPermissionAndRequest(context, null);
	}

	/**
	 * 存储权限检查，需要多个权限config manifest 6.0及以上
	 *
	 * @param context
	 * @return 是否有权限
	 */
	public static boolean checkStoragePermissionAndRequest(Context context)
	{
		return checkStoragePermissionAndRequest(context, null);
	}

	/**
	 * 请求检查单个权限
	 *
	 * @param context
	 * @param permission
	 * @param explanation
	 * @param successListener
	 */
	public static void requestPermission(Context context, String permission, String explanation, OnRequestResultListener successListener)
	{
		// A null context or a null or empty permission returns without calling the listener.
		if (context == null || permission == null || permission.equals(""))
		{
			return;
		}

		requestPermissions(context, new String[] { permission }, explanation, successListener);
	}

	/**
	 * 请求检查多个权限
	 *
	 * @param context
	 * @param permissions
	 * @param explanation
	 * @param successListener
	 */
	public static void requestPermissions(Context context, String[] permissions, String explanation, OnRequestResultListener successListener)
	{
		// Shows the deny dialog, with no dismiss listener.
		requestPermissions(context, permissions, explanation, successListener, null, true);
	}

	/**
	 * 打电话需要的是检查单个权限 configmanifest
	 *
	 * @param context
	 * @param explanation 向用户解释为什么需要此权限
	 * @return 是否有权限
	 */
	public static boolean checkCallPermissionAndRequest(Context context, String explanation)
	{
		return checkCallPermissionAndRequest(context, explanation, null);
	}

	/**
	 * 拍照权限检查，需要单个权限config manifest 6.0及以上
	 *
	 * @param context
	 * @param explanation 向用户解释为什么需要此权限
	 * @return 是否有权限
	 */
	public static boolean checkCameraPermissionAndRequest(Context context, String explanation)
	{
		return checkCameraPermissionAndRequest(context, explanation, null);
	}

	/**
	 * 定位权限检查，需要多个权限config manifest 6.0及以上
	 *
	 * @param context
	 * @param explanation 向用户解释为什么需要此权限
	 * @return 是否有权限
	 */
	public static boolean checkLocationPermissionAndRequest(Context context, String explanation)
	{
		return checkLocationPermissionAndRequest(context, explanation, null);
	}

	/**
	 * 录音权限检查，需要单个权限config manifest 6.0及以上
	 *
	 * @param context
	 * @param explanation 向用户解释为什么需要此权限
	 * @return 是否有权限
	 */
	public static boolean checkRecordPermissionAndRequest(Context context, String explanation)
	{
		return checkRecordPermissionAndRequest(context, explanation, null);
	}

	/**
	 * 存储权限检查，需要多个权限config manifest 6.0及以上
	 *
	 * @param context
	 * @param explanation 向用户解释为什么需要此权限
	 * @return 是否有权限
	 */
	public static boolean checkStoragePermissionAndRequest(Context context, String explanation)
	{
		return checkStoragePermissionAndRequest(context, explanation, null);
	}

	/**
	 * 多个权限申请
	 *
	 * @param context
	 * @param permissions
	 * @param explanation
	 * @param successListener
	 */
	public static void requestPermissions(final Context context, final String[] permissions, final String explanation, final OnRequestResultListener successListener, final PermissionDialogManager.OnDialogDismissListener dialogDismissListener, final boolean isShowDialog)
	{
		// Null or empty input returns without calling the listener.
		if (context == null || permissions == null || permissions.length == 0)
		{
			return;
		}

		PermissionUtil.needPermissions(context, permissions, new PermissionUtil.OnPermissionActionListener()
		{
			@Override
			public void onAcceptPermissions(String permission)
			{
				// Results arrive only through onDenyPermissions. A null deniedPermissions there is
				// handled as all granted.
				return;
			}

			@Override
			public void onDenyPermissions(String[] deniedPermissions, Boolean[] showReqPermRationale)
			{
				if (deniedPermissions != null)
				{
					if(isShowDialog) {
                        // The dialog gets the full requested array, and only the first rationale
                        // flag. That assumes the flag array is non-empty whenever
                        // deniedPermissions is non-null.
                        PermissionDialogManager.showDenyPermissionDialog(context, permissions, explanation, false, showReqPermRationale[0], dialogDismissListener);
                    }

					if (successListener != null)
						successListener.onRequestResult(false);
				}
				else
				{
					if (successListener != null)
						successListener.onRequestResult(true);
				}
			}
		});
	}

	/**
	 * 打电话需要的是检查单个权限 configmanifest
	 *
	 * @param context
	 * @param explanation 向用户解释为什么需要此权限
	 * @param successListener
	 * @return 是否有权限
	 */
	public static boolean checkCallPermissionAndRequest(Context context, String explanation, OnRequestResultListener successListener)
	{
		boolean hasPermission = true;
		// Below API 23 there are no runtime permissions, so this returns true, and here the
		// listener is not called.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			hasPermission = PermissionUtil.hasPermission(context, Manifest.permission.CALL_PHONE) ? true : false;
			// When a request is started this returns false at once. The listener gets the result
			// later, from the request.
			if (!hasPermission)
			{
				requestPermission(context, Manifest.permission.CALL_PHONE, explanation, successListener);
			}
			else if (successListener != null)
			{
				successListener.onRequestResult(true);
			}
		}
		return hasPermission;
	}

	/**
	 * 拍照权限检查，需要单个权限config manifest 6.0及以上
	 *
	 * @param context
	 * @param explanation 向用户解释为什么需要此权限
	 * @param successListener
	 * @return 是否有权限
	 */
	public static boolean checkCameraPermissionAndRequest(Context context, String explanation, OnRequestResultListener successListener)
	{
		boolean hasPermission = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			hasPermission = PermissionUtil.hasPermission(context, Manifest.permission.CAMERA) ? true : false;
			if (!hasPermission)
			{
				requestPermission(context, Manifest.permission.CAMERA, explanation, successListener);
			} else {
				if (successListener != null) {
					successListener.onRequestResult(true);
				}
			}
		} else {
			if (successListener != null) {
				successListener.onRequestResult(true);
			}
		}
		return hasPermission;
	}

	/**
	 * 定位权限检查，需要多个权限config manifest 6.0及以上
	 *
	 * @param context
	 * @param explanation 向用户解释为什么需要此权限
	 * @param successListener
	 * @return 是否有权限
	 */
	public static boolean checkLocationPermissionAndRequest(Context context, String explanation, OnRequestResultListener successListener)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			// Only fine location decides the result. If fine is granted but coarse is not, coarse
			// is requested with no listener, and true is still reported at once.
			if (PermissionUtil.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == false)
			{
				requestPermissions(context, new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION }, explanation, successListener);
			}
			else
			{
				if (PermissionUtil.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == false)
				{
					PermissionUtil.needPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION, null);
				}

				if (successListener != null)
				{
					successListener.onRequestResult(true);
				}

				return true;
			}
		}
		else
		{
			return true;
		}

		// Reached only after a request was started for the missing permission.
		return false;
	}

	/**
	 * 录音权限检查，需要单个权限config manifest 6.0及以上
	 *
	 * @param context
	 * @param explanation 向用户解释为什么需要此权限
	 * @param successListener
	 * @return 是否有权限
	 */
	public static boolean checkRecordPermissionAndRequest(Context context, String explanation, OnRequestResultListener successListener)
	{
		boolean hasPermission = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			hasPermission = PermissionUtil.hasPermission(context, Manifest.permission.RECORD_AUDIO) ? true : false;
			if (!hasPermission)
			{
				requestPermission(context, Manifest.permission.RECORD_AUDIO, explanation, successListener);
			} else {
				if (successListener != null) {
					successListener.onRequestResult(true);
				}
			}
		} else {
			if (successListener != null) {
				successListener.onRequestResult(true);
			}
		}
		return hasPermission;
	}

	/**
	 * 存储权限检查，需要多个权限config manifest 6.0及以上
	 *
	 * @param context
	 * @param explanation 向用户解释为什么需要此权限
	 * @param successListener
	 * @return 是否有权限
	 */
	public static boolean checkStoragePermissionAndRequest(Context context, String explanation, OnRequestResultListener successListener)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			// Same rule as location: write decides the result. A missing read is requested without
			// a listener while true is returned.
			if (PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == false)
			{
				requestPermissions(context, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE }, explanation, successListener);
			}
			else
			{
				if (PermissionUtil.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == false)
				{
					PermissionUtil.needPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE, null);
				}

				if (successListener != null)
				{
					successListener.onRequestResult(true);
				}

				return true;
			}
		}
		else
		{
			return true;
		}

		return false;
	}
}
