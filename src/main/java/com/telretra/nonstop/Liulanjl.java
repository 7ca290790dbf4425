/*
 * Shows the browsing history kept by SQLiteService as a list and reopens a tapped entry in
 * Webview. The history is shown in the reverse of the order the service returns it. A tap deletes
 * the record with that name, adds a fresh one stamped with the current time, then reloads and
 * reverses the list, so the adapter and the field myLiulan hold the same rows. The delete button
 * asks for confirmation before clearing every record.
 */
package com.telretra.nonstop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telretra.nonstop.entity.Liulan;
import com.telretra.nonstop.myAdapter.LiulanjlAdapter;
import com.telretra.nonstop.service.SQLiteService;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 浏览记录
 * */
public class Liulanjl extends Activity {
	private SQLiteService service;
	private ListView lv;
	private LiulanjlAdapter adapter;
	/**
	 * Rows in display order. Item positions from the list view index into this list, so it must be
	 * replaced together with the adapter's data.
	 */
	private List<Liulan> myLiulan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liulanjl);
		service = new SQLiteService(this);
		initView();
		viewonClick();
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.liulan_listview);
		myLiulan = service.myLiulan();
		Collections.reverse(myLiulan);
		adapter = new LiulanjlAdapter(myLiulan, this);
		lv.setAdapter(adapter);
	}

	private void viewonClick() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The entry is read before the list is reloaded below, so position still refers to
				// the row that was tapped.
				service.deleteLiulan(myLiulan.get(position).getLljl_name());
				addlljl(myLiulan.get(position).getLljl_name(), myLiulan
						.get(position).getLljl_url());
				String url = myLiulan.get(position).getLljl_url();
				Intent intent = new Intent(getApplicationContext(),
						Webview.class);
				intent.putExtra("name", myLiulan.get(position).getLljl_name());
				intent.putExtra("uri", url);
				startActivity(intent);
				// the list shows the entry re-stamped at the top when the user comes back
				myLiulan = service.myLiulan();
				Collections.reverse(myLiulan);
				adapter.notifyDataSetChanged(myLiulan);
			}
		});

	}

	/**
	 * 增加浏览记录
	 * */
	public void addlljl(String name, String url) {
		// The pattern gives a zero-padded 24-hour time, so 9:05:03 in the evening is stored as
		// 21:05:03 after the date part.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date nowDate = new Date(System.currentTimeMillis());
		String formattedDate = formatter.format(nowDate);
		Liulan liulan = new Liulan(name, url, formattedDate);
		service.addLiulan(liulan);
	}

	/**
	 * 删除浏览记录
	 * */
	public void deletell(View v) {
		new AlertDialog.Builder(this).setTitle("提示").setMessage("是否删除浏览记录?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						service.deleteAllLiulan();
						List<Liulan> myLiulan = service.myLiulan();
						adapter.notifyDataSetChanged(myLiulan);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	public void back(View v) {
		this.finish();
	}
}
