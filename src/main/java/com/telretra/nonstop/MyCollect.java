/*
 * Lists the saved favorites from SQLiteService in reversed order and opens a tapped one in
 * Webview, passing its name and url. Before opening, the tap moves the favorite into browsing
 * history: it deletes the history record under the same name and adds a new one stamped with the
 * current time. The favorites list itself is neither changed nor reloaded by a tap.
 */
package com.telretra.nonstop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telretra.nonstop.entity.Collect;
import com.telretra.nonstop.entity.Liulan;
import com.telretra.nonstop.myAdapter.MyCollectAdapter;
import com.telretra.nonstop.service.SQLiteService;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 我的收藏
 * */
public class MyCollect extends Activity {

	private ListView lv;
	private SQLiteService service;
	private MyCollectAdapter adapter;
	/**
	 * Kept in the reversed order shown, so a click position indexes it directly.
	 */
	private List<Collect> collects;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect);
		service = new SQLiteService(this);
		initView();
		ViewOnClick();
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.collect_listview);
		collects = service.myCollect();
		Collections.reverse(collects);
		adapter = new MyCollectAdapter(collects, getApplicationContext());
		lv.setAdapter(adapter);
	}

	private void ViewOnClick() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Deletes by name before adding, so the history record left for this name carries
				// this visit's time.
				service.deleteLiulan(collects.get(position).getCollect_name());
				addlljl(collects.get(position).getCollect_name(), collects
						.get(position).getCollect_url());
				Intent intent = new Intent(getApplicationContext(),
						Webview.class);
				intent.putExtra("name", collects.get(position).getCollect_name());
				intent.putExtra("uri", collects.get(position).getCollect_url());
				startActivity(intent);
			}
		});

	}

	/**
	 * 回退
	 **/
	public void back(View v) {
		finish();
	}
	/**
	 * 增加浏览记录
	 * */
	public void addlljl(String name, String url) {
		// The pattern is the date, then the 24-hour time, for example 08:30:00 for half past eight
		// in the morning.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date nowDate = new Date(System.currentTimeMillis());
		String formattedDate = formatter.format(nowDate);
		Liulan liulan = new Liulan(name, url, formattedDate);
		service.addLiulan(liulan);
	}
}
