/*
 * Loads the BELVINONative library when the class is initialised and keeps a static list of
 * OnNativeEventListener callbacks, which sKill calls in registration order. getLog works on its
 * own: it hashes the first signing certificate of the calling package with SHA1 and returns the
 * digest as uppercase hex. The listener list is static, shared by all callers and has no
 * synchronisation.
 */
package com.belvino.ysbcmnativelibrary;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppNativeHelper {

	static {
		// Runs once at class initialisation, so the native log method is linked before any static
		// member is used. A missing library throws UnsatisfiedLinkError and the class fails to
		// initialise.
		System.loadLibrary("BELVINONative");
	}

	/**
	 * 由 libBELVINONative 实现的原生方法
	 * 
	 * @param context 应用上下文
	 */
	public static native void log(Context context);

	/**
	 * Insertion order here is the order in which sKill notifies listeners.
	 */
	private static List<OnNativeEventListener> sOnNativeEventListenerList = new ArrayList<AppNativeHelper.OnNativeEventListener>();

	/**
	 * 添加事件监听器（已存在时不重复添加）
	 * 
	 * @param listener 要添加的监听器
	 */
	public static void addOnNativeEventListener(OnNativeEventListener listener) {
		// contains compares with equals, so a listener equal to one already registered is not
		// added again.
		if (!sOnNativeEventListenerList.contains(listener)) {
			sOnNativeEventListenerList.add(listener);
		}
	}

	/**
	 * 移除事件监听器
	 * 
	 * @param listener 要移除的监听器
	 */
	public static void removeNativeEventListener(OnNativeEventListener listener) {
		// Null is ignored. Removing a listener that was never registered leaves the list
		// unchanged.
		if (listener != null) {
			sOnNativeEventListenerList.remove(listener);
		}
	}

	/**
	 * 通知所有已注册的监听器
	 */
	public static void sKill() {
		if (sOnNativeEventListenerList != null
				&& sOnNativeEventListenerList.size() > 0) {
			// If a listener adds or removes listeners inside onLog, the list changes during
			// iteration and the ArrayList iterator throws ConcurrentModificationException.
			for (OnNativeEventListener listener : sOnNativeEventListenerList) {
				listener.onLog();
			}
		}
	}

	/**
	 * 返回应用签名的 SHA1 十六进制字符串（大写），失败时返回 null
	 */
	public static String getLog(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] signs = info.signatures;
			// Only the first signature is hashed. An empty array throws here, the catch below
			// handles it, and the method returns null.
			Signature sign = signs[0];
			MessageDigest md = MessageDigest.getInstance("SHA1");
			byte[] digest = md.digest(sign.toByteArray());
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff maps the signed byte into 0–255. For example, byte -1 becomes 255 and
				// prints "FF" rather than "FFFFFFFF".
				String tmp = Integer.toHexString(b & 0xff).toUpperCase(
						Locale.US);
				// A value below 16, such as 10, yields the single digit "A" and is padded to "0A".
				// Each byte therefore takes two characters, and the 20-byte SHA1 digest gives 40.
				if (tmp.length() == 1) {
					sb.append("0");
				}
				sb.append(tmp);
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception has been caught and printed.
		return null;
	}

	/**
	 * 原生事件监听器
	 * 
	 */
	public static interface OnNativeEventListener {
		/**
		 * 由 sKill 调用
		 */
		public void onLog();
	}
}
