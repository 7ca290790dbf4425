/*
 * Small replacement for xUtils 2's BitmapUtils (xUtils is not served by any registry): loads an
 * image from its URL on a background thread and shows it in the ImageView on the main thread.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtils {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final BitmapFactory.Options options = new BitmapFactory.Options();

	public BitmapUtils(Context context) {
	}

	public void configDefaultBitmapConfig(Bitmap.Config config) {
		options.inPreferredConfig = config;
	}

	/**
	 * Keeps no cache and starts a thread per call, unlike xUtils, which caches bitmaps.
	 */
	public void display(final View container, final String uri) {
		container.setTag(uri);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
					InputStream in = conn.getInputStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
					in.close();
					handler.post(new Runnable() {
						@Override
						public void run() {
							// a recycled row may have been given another image meanwhile
							if (bitmap != null && uri.equals(container.getTag())) {
								((ImageView) container).setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
