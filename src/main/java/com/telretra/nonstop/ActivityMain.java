/*
 * Loads the category list and the first head ad on a worker thread, publishes them in static
 * fields that other screens read, and opens a screen for each clicked control. Both responses are
 * parsed in jiexijson. Only when both succeed does it post LOADED to the handler, which runs on
 * the main thread and enables the grid buttons and the ad. Any failure posts -1 instead, which
 * shows a toast. classid is read by FenleiView_hot when its view is created.
 */
package com.telretra.nonstop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telretra.nonstop.entity.DirectType;
import com.telretra.nonstop.entity.GuanggaoHead;
import com.telretra.nonstop.utils.InternetUtils;
import com.telretra.nonstop.utils.myUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 主界面：加载分类和头部广告，进入各个页面
 */
public class ActivityMain extends Activity {
	/** 分类，每八个一组，依次是 Main_Fenlei_1/2/3 的格子 */
	public static List<List<DirectType>> fllili = new ArrayList<List<DirectType>>();
	/** 选中的分类 */
	public static String classid;
	/** 搜索的名称 */
	public static String name;
	/** 头部广告 */
	public static String fl_head_id;
	/**
	 * Filled from AdvertisingDesc of the first ad; like the other head fields it stays null until
	 * a load succeeds.
	 */
	public static String fl_head_name;
	public static String fl_head_url;

	/**
	 * Base endpoint; each request appends an action name such as GetDirectType or GetAdvertising.
	 */
	private static final String URL = "http://www.directory.example:8888/ashx/DirectServices.ashx?action=";
	/**
	 * Message codes: LOADED on success, -1 on any request or parse failure.
	 */
	private static final int LOADED = 0;
	/**
	 * Grid buttons in order; button i is enabled only when group i exists.
	 */
	private static final int[] FENLEI = { R.id.fenlei_1, R.id.fenlei_2, R.id.fenlei_3 };
	private Handler handler;
	private EditText sousuo_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		sousuo_name = (EditText) findViewById(R.id.sousuo_name);
		// Created on the main thread, so handleMessage runs there and may touch views, while
		// jiexijson runs on the worker.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// 数据到了，分类页和广告才能打开
				case LOADED:
					for (int i = 0; i < FENLEI.length; i++) {
						// Example: 20 types give groups of 8, 8 and 4, so all three buttons
						// enable; 10 types give two groups and fenlei_3 stays disabled.
						findViewById(FENLEI[i]).setEnabled(fllili.size() > i);
					}
					findViewById(R.id.gg_1).setEnabled(true);
					break;
				case -1:
					Toast.makeText(ActivityMain.this, "加载失败", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		};
		// Both blocking requests run one after the other on this thread, off the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				jiexijson(InternetUtils.executeHttpGet(URL + "GetDirectType"),
						InternetUtils.executeHttpGet(URL + "GetAdvertising"));
			}
		}).start();
	}

	/**
	 * 解析分类（每八个一组）和第一条头部广告
	 */
	private void jiexijson(String types, String ads) {
		// Groups are built in a local list and the static fields are assigned only after both
		// bodies parse, so a failure leaves earlier values in place.
		try {
			JSONArray array = new JSONObject(types).getJSONArray("directType");
			List<List<DirectType>> groups = new ArrayList<List<DirectType>>();
			for (int i = 0; i < array.length(); i++) {
				// A new group starts at every eighth type: indices 0 to 7 fill group 0, index 8
				// opens group 1, and i / 8 picks the group to append to.
				if (i % 8 == 0) {
					groups.add(new ArrayList<DirectType>());
				}
				JSONObject obj = array.getJSONObject(i);
				groups.get(i / 8).add(new DirectType(obj.getString("TypeId"),
						obj.getString("TypeName"), obj.getString("TypeIoc")));
			}
			// Only the first advertising entry is used; an empty array throws and takes the
			// failure path.
			JSONObject obj = new JSONObject(ads).getJSONArray("advertising").getJSONObject(0);
			GuanggaoHead head = new GuanggaoHead(obj.getString("AdvertisingId"),
					obj.getString("AdvertisingDesc"), obj.getString("AdvertisingURL"),
					obj.getString("AdvertisingIoc"));
			fllili = groups;
			fl_head_id = head.getAdvertisingId();
			fl_head_name = head.getAdvertisingDesc();
			fl_head_url = head.getAdvertisingURL();
			handler.sendEmptyMessage(LOADED);
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(-1);
		}
	}

	public void onclick(View v) {
		Class<?> cls = null;
		switch (v.getId()) {
		// 搜索
		case R.id.button1:
			// Spaces, tabs and line breaks are stripped before the text is handed to SousuoView
			// through the static name.
			name = myUtils.replaceBlank(sousuo_name.getText().toString());
			cls = SousuoView.class;
			break;
		case R.id.main_list:
			cls = Liebiao.class;
			break;
		case R.id.fenlei_ig:
			cls = Main_fenlei_one.class;
			break;
		case R.id.fenlei_1:
			cls = Main_Fenlei_1.class;
			break;
		case R.id.fenlei_2:
			cls = Main_Fenlei_2.class;
			break;
		case R.id.fenlei_3:
			cls = Main_Fenlei_3.class;
			break;
		case R.id.gg_1:
			cls = FenleiView_head.class;
			break;
		case R.id.bbx:
			cls = Baibaoxiang.class;
			break;
		case R.id.collect:
			cls = MyCollect.class;
			break;
		case R.id.lljl:
			cls = Liulanjl.class;
			break;
		case R.id.yjfk:
			cls = Yijianfk.class;
			break;
		case R.id.xj:
			cls = Addxj.class;
			break;
		}
		startActivity(new Intent(this, cls));
	}
}
