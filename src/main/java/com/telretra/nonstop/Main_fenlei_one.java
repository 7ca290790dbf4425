/*
 * Handles taps on seven category views, fenlei_1 to fenlei_7, by writing the matching string "1"
 * to "7" into the static ActivityMain.classid. It then opens FenleiView when myUtils.ifint reports
 * true, and otherwise shows a toast. The SQLiteService is created in onCreate and is used only by
 * addlljl, which saves a browse record with the current time.
 */
package com.telretra.nonstop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.telretra.nonstop.entity.Liulan;
import com.telretra.nonstop.service.SQLiteService;
import com.telretra.nonstop.utils.myUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 点击分类展开一个页面
 **/
public class Main_fenlei_one extends Activity {
	private SQLiteService service;
	/** 类型 */
	public static String classid;
	/**
	 * Reused by each tap; only the latest Intent is kept.
	 */
	private Intent intent ;
	/**
	 * Holds the result of the most recent network check and is unboxed in each if.
	 */
	private Boolean bol;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_fenlei_one);
		initView();
	}

	private void initView() {
		// addlljl depends on this service; calling addlljl before onCreate has run would find it
		// null.
		service = new SQLiteService(this);
	}

	/**
	 * The cases differ only in the id value. For example, a tap on fenlei_3 sets classid to "3"
	 * and, with a network, starts FenleiView. Ids other than the seven fall to default and do
	 * nothing.
	 */
	public void fenlei_onclick(View v) {
		switch (v.getId()) {
		case R.id.fenlei_1:
			ActivityMain.classid = "1";
			// The check runs on every tap, so a connection lost since the last tap is noticed at
			// once.
			bol = myUtils.ifint(getApplicationContext());
			if(bol){
				intent = new Intent(getApplicationContext(),
						FenleiView.class);
				startActivity(intent);
			}else{
				Toast.makeText(getApplicationContext(), "没有网络连接", Toast.LENGTH_SHORT).show();			}
			break;
		case R.id.fenlei_2:
			ActivityMain.classid = "2";
			bol = myUtils.ifint(getApplicationContext());
			if(bol){
				intent = new Intent(getApplicationContext(),
						FenleiView.class);
				startActivity(intent);
			}else{
				Toast.makeText(getApplicationContext(), "没有网络连接", Toast.LENGTH_SHORT).show();			}
			break;
		case R.id.fenlei_3:
			ActivityMain.classid = "3";
			bol = myUtils.ifint(getApplicationContext());
			if(bol){
				intent = new Intent(getApplicationContext(),
						FenleiView.class);
				startActivity(intent);
			}else{
				Toast.makeText(getApplicationContext(), "没有网络连接", Toast.LENGTH_SHORT).show();			}
			break;
		case R.id.fenlei_4:
			ActivityMain.classid = "4";
			bol = myUtils.ifint(getApplicationContext());
			if(bol){
				intent = new Intent(getApplicationContext(),
						FenleiView.class);
				startActivity(intent);
			}else{
				Toast.makeText(getApplicationContext(), "没有网络连接", Toast.LENGTH_SHORT).show();			}
			break;
		case R.id.fenlei_5:
			ActivityMain.classid = "5";
			bol = myUtils.ifint(getApplicationContext());
			if(bol){
				intent = new Intent(getApplicationContext(),
						FenleiView.class);
				startActivity(intent);
			}else{
				Toast.makeText(getApplicationContext(), "没有网络连接", Toast.LENGTH_SHORT).show();			}
			break;
		case R.id.fenlei_6:
			ActivityMain.classid = "6";
			bol = myUtils.ifint(getApplicationContext());
			if(bol){
				intent = new Intent(getApplicationContext(),
						FenleiView.class);
				startActivity(intent);
			}else{
				Toast.makeText(getApplicationContext(), "没有网络连接", Toast.LENGTH_SHORT).show();			}
			break;
		case R.id.fenlei_7:
			ActivityMain.classid = "7";
			bol = myUtils.ifint(getApplicationContext());
			if(bol){
				intent = new Intent(getApplicationContext(),
						FenleiView.class);
				startActivity(intent);
			}else{
				Toast.makeText(getApplicationContext(), "没有网络连接", Toast.LENGTH_SHORT).show();			}
			break;
		default:
			break;
		}

	}

	/**
	 * 增加浏览记录
	 * */
	public void addlljl(String name, String url) {
		// Timestamps use the pattern yyyy-MM-dd HH:mm:ss in the device's default time zone; for
		// example, a quarter past three in the afternoon is written 15:15:00.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date nowDate = new Date(System.currentTimeMillis());
		String formattedDate = formatter.format(nowDate);
		Liulan liulan = new Liulan(name, url, formattedDate);
		service.addLiulan(liulan);
	}

}
