/*
 * Small helpers: a network connectivity check and removal of blank characters from text.
 */
package com.telretra.nonstop.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class myUtils {

	/**
	 * 判断是否有网络连接
	 */
	public static boolean ifint(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active, which counts as offline.
		return info != null && info.isConnected();
	}

	/**
	 * 去掉空格、制表符和换行
	 */
	public static String replaceBlank(String str) {
		// Removes only ASCII spaces, tabs, CR and LF, e.g. " 酒 店" with a trailing newline becomes
		// "酒店"; full-width spaces remain.
		return str.replaceAll("[ \t\r\n]", "");
	}
}
