/*
 * Starts a background copy of a URL's response body into a target file after making sure its
 * directory exists. The directory check runs on the calling thread and throws there. The transfer
 * runs on a new thread, and the callback runs on that thread once the file is written.
 */
package com.telretra.nonstop.download;

import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载管理：在子线程中把文件下载到指定位置
 */
public class DownloadManager {

	/**
	 * @param url 下载地址
	 * @param fileName 下载名称
	 * @param target 保存的文件
	 * @param autoResume 断点续传（每次都是新文件，从头下载）
	 * @param autoRename 按服务器文件名重命名（按target保存）
	 * @param callback 下载完成后执行，可为null
	 * @throws DbException 保存目录建不起来时
	 */
	public void addNewDownload(final String url, String fileName, final String target,
			boolean autoResume, boolean autoRename, final Runnable callback) throws DbException {
		final File file = new File(target);
		File dir = file.getParentFile();
		// Creates the parent directory only when it is missing; failure is reported as DbException
		// before any thread starts.
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new DbException("无法创建目录 " + dir);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(file);
					byte[] buffer = new byte[4096];
					int len;
					// Copies in 4096-byte chunks until read returns -1 at end of stream.
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
					out.close();
					in.close();
					// Any exception in the transfer is only printed, and then the callback does
					// not run.
					if (callback != null) {
						callback.run();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
