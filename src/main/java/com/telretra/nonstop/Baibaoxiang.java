/*
 * Paged list of downloadable apps. set_url fetches one page on a worker thread, and jiexijson
 * parses it into li and the paging fields, then posts LOADED or -1 to the handler, which builds or
 * refreshes the adapter on the main thread. Scrolling to the bottom requests the next page while
 * the footer view is shown, and a failed next page is retried on the next touch scroll. Tapping a
 * row asks for confirmation and queues the APK download into a folder on external storage.
 */
package com.telretra.nonstop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.telretra.nonstop.download.DownloadManager;
import com.telretra.nonstop.download.DownloadService;
import com.telretra.nonstop.entity.BBXentity;
import com.telretra.nonstop.myAdapter.BaibaoxiangAdapter;
import com.telretra.nonstop.utils.InternetUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Baibaoxiang extends Activity {
	private ListView lv;
	private RadioGroup rdg;
	private Handler handler;
	/**
	 * 列表底部加载视图
	 */
	private View fenlei_list_jiazai;
	private LinearLayout fenlei_ll;

	/**
	 * Paging state: onScroll bumps pageIndex before a next-page request, then jiexijson overwrites
	 * it with the server's value; pageCount stays 0 until a page parses, which keeps onScroll from
	 * requesting anything.
	 */
	private int pageIndex;
	private int pageSize;
	private int total;
	private int pageCount;
	private List<BBXentity> li;
	private BBXentity bbxentity;
	
	// 子线程数据加载完成的消息
	private static final int LOADED = 0;
	private DownloadManager downloadManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baibaoxiang);

		handler = new Handler() {
			// Created on the first successful load and kept, so later pages reuse it instead of
			// replacing the ListView's adapter.
			private BaibaoxiangAdapter adapter;

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case LOADED:
					// Both loading views are hidden on success; onScroll only requests another
					// page while both are GONE.
					fenlei_ll.setVisibility(View.GONE);
					fenlei_list_jiazai.setVisibility(View.GONE);
					if (adapter == null) {
						adapter = new BaibaoxiangAdapter(li,getApplicationContext());
						lv.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged(li);
					}
					break;
				case -1:
					Toast.makeText(Baibaoxiang.this, "加载失败~！", Toast.LENGTH_SHORT).show();
					fenlei_ll.setVisibility(View.GONE);
					// 下一页失败：隐藏但不GONE（GONE会在每次布局时立刻重试），下次滚动时再加载
					if (fenlei_list_jiazai.getVisibility() == View.VISIBLE) {
						// Undo onScroll's increment so the retry asks for the same page, e.g. a
						// failed page 2 sets pageIndex back to 1.
						pageIndex--;
						fenlei_list_jiazai.setVisibility(View.INVISIBLE);
					}
					break;
				}

			}
		};
		// the handler must exist before initView starts the request that posts to it
		initView();
		viewonClick();

	}

	private void initView() {
		downloadManager = DownloadService.getDownloadManager(getApplicationContext());
		fenlei_ll = (LinearLayout) findViewById(R.id.bbx_ll);
		fenlei_list_jiazai = getLayoutInflater().inflate(
				R.layout.liebiao_list_jiazai, null);
		lv = (ListView) findViewById(R.id.bbx_listview);
		// 底部加载视图不可点击
		lv.addFooterView(fenlei_list_jiazai, null, false);
		fenlei_list_jiazai.setVisibility(View.GONE);
		// Page 1 with 10 items; later pages reuse the pageSize the server reports.
		set_url(1, 10);
	}

	private void set_url(final int index,final int size) {
		System.out.println(index+"--"+size);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs off the main thread, and the reply is parsed on this same worker thread.
				String myurl="http://www.appserver.example:8888/ashx/DirectServices.ashx?action=GetAppBox&pageIndex="+index+"&pageSize="+size;
				String json= InternetUtils.executeHttpGet(myurl);
				jiexijson(json);
			}
		}).start();
	}
	/**
	 * Reads the AppBoxItem object: the four paging ints, then each element of item becomes a
	 * BBXentity appended to li. Any exception, such as a missing key or a reply that is not JSON,
	 * is reported with -1 instead of LOADED.
	 */
	private void jiexijson(String json) {
		try {
			JSONObject jsonObject=new JSONObject(json);
			JSONObject appBoxItem=jsonObject.getJSONObject("AppBoxItem");
			pageIndex=appBoxItem.getInt("pageIndex");
			pageSize=appBoxItem.getInt("pageSize");
			total=appBoxItem.getInt("total");
			pageCount=appBoxItem.getInt("pageCount");
			JSONArray array=appBoxItem.getJSONArray("item");
			if(li!=null&&li.size()>0){
				// a copy: the adapter shows the old list until the handler hands it this one
				li = new ArrayList<BBXentity>(li);
				for(int i=0;i<array.length();i++){
					JSONObject json1=array.getJSONObject(i);
					String AppId=json1.getString("AppId");
					String AppName=json1.getString("AppName");
					String AppDescription=json1.getString("AppDescription");
					String AppIoc=json1.getString("AppIoc");
					String AppDownLoadUrl=json1.getString("AppDownLoadUrl");
					String AppDownloadNum=json1.getString("AppDownloadNum");
					bbxentity = new BBXentity(AppId, AppName, AppDescription, AppIoc, AppDownLoadUrl, AppDownloadNum);
					li.add(bbxentity);
				}
			}else{
				// First page, or earlier loads left li empty: start a fresh list.
				li=new ArrayList<BBXentity>();
				for(int i=0;i<array.length();i++){
					JSONObject json1=array.getJSONObject(i);
					String AppId=json1.getString("AppId");
					String AppName=json1.getString("AppName");
					String AppDescription=json1.getString("AppDescription");
					String AppIoc=json1.getString("AppIoc");
					String AppDownLoadUrl=json1.getString("AppDownLoadUrl");
					String AppDownloadNum=json1.getString("AppDownloadNum");
					bbxentity = new BBXentity(AppId, AppName, AppDescription, AppIoc, AppDownLoadUrl, AppDownloadNum);
					li.add(bbxentity);
				}
			}
			Message msg=new Message();
			msg.what=LOADED;
			handler.sendMessage(msg);
			
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(-1);
		}
	}

	private void viewonClick() {
		// 点击下载
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position,
					long id) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Baibaoxiang.this);
				builder.setTitle("下载");
				builder.setMessage("是否下载"+li.get(position).getAppName());
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The millisecond count prefixes both the file name and the download name,
						// so repeated downloads of one app get distinct files: an app named Foo
						// goes to the apk folder as the millis followed by Foo.apk.
						long time=System.currentTimeMillis();
						String apkDir=Environment.getExternalStorageDirectory().getAbsolutePath()+"/nonstop/apk/";
						String target=apkDir+time+li.get(position).getAppName()+".apk";
						// The app name comes from the server; a name containing ../ could resolve
						// outside apkDir, so such targets are refused before queuing.
						if (!isInsideDir(apkDir, target)) {
							Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
							return;
						}
						try {
							downloadManager.addNewDownload(li.get(position).getAppDownLoadUrl(), time+li.get(position).getAppName(), target, true, false, null);
							Toast.makeText(getApplicationContext(), "开始下载"+li.get(position).getAppName(), Toast.LENGTH_SHORT).show();
						} catch (DbException e) {
							LogUtils.e(e.getMessage(), e);
							Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
						}
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					
					}
				});
				
				builder.show();
			}
		});
		
		// 滚动到底部时加载下一页
		lv.setOnScrollListener(new AbsListView.OnScrollListener() {

			// 滚动状态改变时监听 静止 fling（惯性滑动） touch_scroll
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 加载失败的页在用户再次滚动时重新加载
				if (scrollState == SCROLL_STATE_TOUCH_SCROLL
						&& fenlei_list_jiazai.getVisibility() == View.INVISIBLE) {
					fenlei_list_jiazai.setVisibility(View.GONE);
				}
			}

			// 滚动时监听
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True when the last visible row is the last row, counting the footer.
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					// Example: after page 1 of 3 loads, pageIndex 1 < pageCount 3, so page 2 is
					// requested and the footer made VISIBLE, which blocks further requests until
					// the handler hides it.
					if ((fenlei_list_jiazai.getVisibility() == View.GONE)
							&& (fenlei_ll.getVisibility() == View.GONE)
							&& (pageCount > pageIndex)) {
						// 若一直在最底部则会一直开线程，所以当线程结束之前先判断是否已经显示了列表加载试图
						// 小于总页数才添加线程
						// 第一页显示（顶部加载视图隐藏）之后才加载下一页
						pageIndex += 1;
						// 网络请求，更新数据源，发消息
						set_url(pageIndex, pageSize);
						fenlei_list_jiazai.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}
	/**
	 * Canonicalizes both paths, resolving .. segments, and appends a separator to the base so a
	 * sibling such as apk2 does not match apk; an IOException counts as outside.
	 */
	private static boolean isInsideDir(String dir, String path) {
		try {
			String base = new File(dir).getCanonicalPath() + File.separator;
			return new File(path).getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	public void back(View v) {
		this.finish();
	}
}
