/*
 * Shows one category's entries in pages, ordered by the key orderType() returns, and adds the next
 * page when the list is scrolled to its end. Each page is fetched and parsed on a worker thread,
 * which stores the paging numbers from the response. The handler then appends the rows on the main
 * thread and hides the loading views. The footer's visibility is the paging state: VISIBLE means a
 * page is in flight, GONE means the next may load, and INVISIBLE marks a failed page waiting for
 * the next touch scroll. Clicking a row reports the click, records history and opens the page.
 */
package com.telretra.nonstop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.telretra.nonstop.entity.Liulan;
import com.telretra.nonstop.entity.Mainnonstop;
import com.telretra.nonstop.myAdapter.MainnonstopAdapter;
import com.telretra.nonstop.service.SQLiteService;
import com.telretra.nonstop.utils.InternetUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分类热度排序：ActivityMain.classid 分类下的直通车，滚动到底部加载下一页
 */
public class FenleiView_hot extends Fragment {
	/**
	 * Copied from ActivityMain.classid when the view is created, so that field must be set before
	 * this fragment is shown.
	 */
	private String classid;

	/**
	 * pageIndex is the last requested page and stays 0 until a response is parsed; with pageCount
	 * also 0, onScroll stays idle.
	 */
	private int pageIndex;
	private int pageSize;
	private int pageCount;

	private List<Mainnonstop> li = new ArrayList<Mainnonstop>();
	private MainnonstopAdapter adapter;
	private SQLiteService service;
	private Handler handler;
	private static final int LOADED = 0;

	private LinearLayout fenlei_ll;
	private ListView lv;
	private View fenlei_list_jiazai;

	/** 排序方式 */
	protected String orderType() {
		// Sent as orderType in the request URL; FenleiView_time overrides it to send time.
		return "hot";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		classid = ActivityMain.classid;
		View v = inflater.inflate(R.layout.liebiao_fl, container, false);
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// 数据到达前已被切换掉的fragment不再显示
				if (getActivity() == null) {
					return;
				}
				switch (msg.what) {
				case -1:
					Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
					// On a first-page failure the footer is not VISIBLE, so only this indicator
					// changes.
					fenlei_ll.setVisibility(View.GONE);
					// 下一页失败：隐藏但不GONE（GONE会在每次布局时立刻重试），下次滚动时再加载
					if (fenlei_list_jiazai.getVisibility() == View.VISIBLE) {
						// Undo the increment made in onScroll, e.g. pageIndex 2 back to 1, so the
						// retry asks for page 2 again.
						pageIndex--;
						fenlei_list_jiazai.setVisibility(View.INVISIBLE);
					}
					break;
				case LOADED:
					fenlei_ll.setVisibility(View.GONE);
					fenlei_list_jiazai.setVisibility(View.GONE);
					// msg.obj is the page list built in jiexijson; rows are appended in server
					// order after those already shown.
					li.addAll((List<Mainnonstop>) msg.obj);
					adapter.notifyDataSetChanged(li);
					break;
				}
			}
		};
		initView(v);
		viewonClick();
		return v;
	}

	private void initView(View v) {
		service = new SQLiteService(getActivity());
		fenlei_ll = (LinearLayout) v.findViewById(R.id.fenlei_ll);
		fenlei_list_jiazai = View.inflate(getActivity(), R.layout.liebiao_list_jiazai, null);
		lv = (ListView) v.findViewById(R.id.fl_listview);
		// 底部加载视图不可点击
		lv.addFooterView(fenlei_list_jiazai, null, false);
		adapter = new MainnonstopAdapter(getActivity());
		lv.setAdapter(adapter);
		fenlei_list_jiazai.setVisibility(View.GONE);
		// The first request asks for page 1 with 10 rows; later pages use the pageSize the server
		// returned.
		set_url(1, 10);
	}

	private void set_url(final int index, final int size) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String myurl = "http://www.directory.example:8888/ashx/DirectServices.ashx?action=GetTypeDirect&typeId="
						+ classid + "&orderType=" + orderType() + "&pageIndex=" + index + "&pageSize=" + size;
				jiexijson(InternetUtils.executeHttpGet(myurl));
			}
		}).start();
	}

	/**
	 * 解析一页数据，交给handler在主线程中加入列表
	 */
	private void jiexijson(String json) {
		try {
			JSONObject object = new JSONObject(json).getJSONObject("typeDirect");
			// Written on the worker thread before the page is posted; onScroll reads them on the
			// main thread.
			pageIndex = object.getInt("pageIndex");
			pageSize = object.getInt("pageSize");
			pageCount = object.getInt("pageCount");
			JSONArray array = object.getJSONArray("item");
			List<Mainnonstop> page = new ArrayList<Mainnonstop>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				page.add(new Mainnonstop(obj.getString("DirectNoDescription"),
						obj.getString("WeixinCodeUrl"), obj.getString("WeixinName"),
						obj.getString("Telephone"), obj.getInt("DirectNoId"),
						obj.getString("DirectNoName"), obj.getString("DirectNoUrl"),
						obj.getString("DirectNoIoc"), obj.getInt("DirectNoType"),
						obj.getInt("DirectNoClick"), obj.getInt("DirectNoCollection"),
						obj.getInt("Certification")));
			}
			// The page reaches the main thread as msg.obj, and li is only changed there.
			handler.sendMessage(handler.obtainMessage(LOADED, page));
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(-1);
		}
	}

	private void viewonClick() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The footer sits after all rows and is not selectable, so row positions match
				// indices in li.
				final Mainnonstop item = li.get(position);
				// The click count is reported on its own thread and its result is not awaited.
				new Thread(new Runnable() {
					@Override
					public void run() {
						String myurl = "http://www.directory.example:8888/ashx/DirectServices.ashx?action=UpdateDirectClick&directId=" + item.getDirectNoId();
						InternetUtils.executeHttpGet(myurl);
					}
				}).start();
				// Removing any earlier history row with this name before adding keeps one row per
				// name, carrying the newest time.
				service.deleteLiulan(item.getDirectNoName());
				addlljl(item.getDirectNoName(), item.getDirectNoUrl());
				Intent intent = new Intent(getActivity(), Webview.class);
				intent.putExtra("id", item.getDirectNoId() + "");
				intent.putExtra("name", item.getDirectNoName());
				intent.putExtra("uri", item.getDirectNoUrl());
				startActivity(intent);
			}
		});

		// xUtils listener that pauses image loading during flings but not during plain scrolls,
		// passing each event on to the inner listener.
		lv.setOnScrollListener(new PauseOnScrollListener(adapter.getbitmap(), false, true,
				new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 加载失败的页在用户再次滚动时重新加载
				if (scrollState == SCROLL_STATE_TOUCH_SCROLL
						&& fenlei_list_jiazai.getVisibility() == View.INVISIBLE) {
					// Making a failed footer GONE again re-arms onScroll, so the failed page is
					// requested during this scroll.
					fenlei_list_jiazai.setVisibility(View.GONE);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// 最后一行可见、第一页已显示、没有正在加载且还有下一页时加载
				if ((firstVisibleItem + visibleItemCount) == totalItemCount
						&& fenlei_list_jiazai.getVisibility() == View.GONE
						&& fenlei_ll.getVisibility() == View.GONE
						&& pageCount > pageIndex) {
					// Example: pageIndex 1 and pageCount 3 at the list end request page 2 with the
					// stored pageSize; the footer turns VISIBLE at once so later scroll events do
					// not request it again.
					pageIndex++;
					set_url(pageIndex, pageSize);
					fenlei_list_jiazai.setVisibility(View.VISIBLE);
				}
			}
		}));
	}

	/**
	 * 添加一条历史记录
	 */
	public void addlljl(String title, String url) {
		// Timestamps in this pattern sort as text in time order.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date nowDate = new Date(System.currentTimeMillis());
		Liulan liulan = new Liulan(title, url, formatter.format(nowDate));
		service.addLiulan(liulan);
	}
}
