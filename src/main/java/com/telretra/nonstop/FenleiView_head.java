/*
 * Header banner screen: tapping the image reads the current banner's id, name and URL from
 * ActivityMain's static fields, reports the click to the server on a worker thread, records a
 * browsing-history entry and opens Webview on the URL.
 */
package com.telretra.nonstop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.telretra.nonstop.entity.Liulan;
import com.telretra.nonstop.service.SQLiteService;
import com.telretra.nonstop.utils.InternetUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FenleiView_head extends Activity {
	private SQLiteService service;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fenlei_head_item);
		initView();
	}
	
	private void initView() {
		service=new SQLiteService(getApplicationContext());
		ImageView imageView=(ImageView) findViewById(R.id.fl_head_img);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copied into finals at click time so the worker thread and the intent use the
				// same values.
				final String id = ActivityMain.fl_head_id;
				final String name=ActivityMain.fl_head_name;
				final String url=ActivityMain.fl_head_url;
				new Thread(new Runnable() {
					@Override
					public void run() {
						String myurl="http://www.appserver.example:8888/ashx/DirectServices.ashx?action=UpdateAdvertisingClick&adId="+id ;
						// The reply is ignored; the request only reports the click.
						InternetUtils.executeHttpGet(myurl);
					}
				}).start();
				// Removes any entry under this name before adding a fresh one stamped with the
				// current time.
				service.deleteLiulan(name);
				addlljl(name, url);
				Intent intent=new Intent(getApplicationContext(), Webview.class);
				intent.putExtra("id", id);
				intent.putExtra("name", name);
				intent.putExtra("uri", url);
				startActivity(intent);
			}
		});
	}

	public void addlljl(String name,String url){
		// The timestamp uses the device's default time zone and locale.
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss"); 
        Date nowDate = new Date(System.currentTimeMillis()); 
        String formattedDate = formatter.format(nowDate);
        Liulan liulan = new Liulan(name,url,formattedDate);
        service.addLiulan(liulan);
	}
}
