/*
 * Hands out one shared DownloadManager, created on the first call and returned on every later one.
 */
package com.telretra.nonstop.download;

import android.content.Context;

/**
 * 提供全应用共用的下载管理器
 */
public class DownloadService {
	private static DownloadManager downloadManager;

	public static DownloadManager getDownloadManager(Context appContext) {
		if (downloadManager == null) {
			downloadManager = new DownloadManager();
		}
		return downloadManager;
	}
}
