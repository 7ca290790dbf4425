/*
 * Shows the page from the uri extra under the title from the name extra, and on collect stores a
 * timestamped favourite unless one with the same name exists.
 */
package com.telretra.nonstop;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.telretra.nonstop.entity.Collect;
import com.telretra.nonstop.service.SQLiteService;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 网页：显示 uri 指向的页面，标题为 name，可收藏
 */
public class Webview extends Activity {
	private String name;
	private String uri;
	private SQLiteService service;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		service = new SQLiteService(this);
		name = getIntent().getStringExtra("name");
		uri = getIntent().getStringExtra("uri");
		TextView nonstopname = (TextView) findViewById(R.id.nonstopname);
		nonstopname.setText(name);
		WebView webView = (WebView) findViewById(R.id.webview);
		// 页面中的链接也在本页打开
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(uri);
	}

	/**
	 * 收藏，已收藏过的不再添加
	 */
	public void collect(View v) {
		// Duplicates are judged by name only, so the same name with another uri still counts as
		// already collected.
		if (service.ifCollectSize(name).size() > 0) {
			Toast.makeText(this, "已收藏", Toast.LENGTH_SHORT).show();
			return;
		}
		// The yyyy-MM-dd HH:mm:ss pattern gives times that sort as text.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = formatter.format(new Date(System.currentTimeMillis()));
		service.addMyCollect(new Collect(name, uri, time));
		Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
	}

	public void back(View v) {
		finish();
	}
}
