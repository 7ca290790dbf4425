package com.telretra.nonstop;

import android.content.Intent;
import android.net.Uri;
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
import android.widget.RadioGroup;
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
 * 搜索发表时间排序
 *
 */
public class SousuoView_time extends Fragment {
	private String name;
	private RadioGroup rdg;
	
	private int pageIndex;
	private int pageSize;
	private int total;
	private int pageCount;
	
	private List<Mainnonstop> li;
	private Mainnonstop mainnonstop;
	private MainnonstopAdapter adapter;
	private SQLiteService service;
	private Handler handler;
	private static final int LOADED = 0;
	
	private LinearLayout fenlei_ll;
	private ListView lv;//分类listview
	private View fenlei_list_jiazai;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		name = ActivityMain.name;
		
		View v = inflater.inflate(R.layout.liebiao_fl, container,false);

		// Message -1 means loading failed. LOADED means a page was parsed: both loading indicators
		// are hidden and the adapter gets the whole accumulated list.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// a fragment swapped out before its answer came has no activity left to show it
				if (getActivity() == null) {
					return;
				}
				switch (msg.what) {
				case -1:
					Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
					fenlei_ll.setVisibility(View.GONE);
					// A further page that failed is asked for again on the next scroll: its footer
					// turns INVISIBLE, not GONE, which would ask again at once, at every layout.
					if (fenlei_list_jiazai.getVisibility() == View.VISIBLE) {
						pageIndex--;
						fenlei_list_jiazai.setVisibility(View.INVISIBLE);
					}
					break;
				case LOADED:
					fenlei_ll.setVisibility(View.GONE);
					fenlei_list_jiazai.setVisibility(View.GONE);
					adapter.notifyDataSetChanged(li);
					
					break;
				}

			}
		};
		// the handler must exist before initView starts the request that posts to it
		initView(v);
		viewonClick();

		return v;

	}
	

	private void initView(View v) {
		service = new SQLiteService(getActivity());
		fenlei_ll = (LinearLayout) v.findViewById(R.id.fenlei_ll);//显示加载内容页面
		// This footer doubles as the in-flight flag. While it is VISIBLE, onScroll will not
		// request another page. It is not selectable, so a tap on it opens nothing.
		fenlei_list_jiazai = View.inflate(getActivity(),R.layout.liebiao_list_jiazai, null);//显示滚动到底部的加载gif
		lv = (ListView) v.findViewById(R.id.fl_listview);
		lv.addFooterView(fenlei_list_jiazai, null, false);
		adapter = new MainnonstopAdapter(getActivity());
		lv.setAdapter(adapter);
		fenlei_list_jiazai.setVisibility(View.GONE);//滚动到底部的加载gif
		// The first load always asks for page 1 with 10 items. Later pages reuse the pageSize the
		// server returns.
		set_url(1, 10);

	}

	

	private void set_url(final int index,final int size) {
		System.out.println(index+"--"+size);

		new Thread(new Runnable() {

			@Override
			public void run() {

				// Runs on a worker thread; the result reaches the UI only through handler. The
				// orderType=time parameter is the only difference from the hot-sorted list.
				String myurl = "http://www.directory.example:8888/ashx/DirectServices.ashx?action=SearchDirect&pageIndex="+index+"&pageSize="+size+"&searchName="+Uri.encode(name)+"&orderType=time";
				String json = InternetUtils.executeHttpGet(myurl);
				jiexijson(json);
			}
		}).start();

	}

	/**
	 * Parses one page of search results. A non-empty li gets the page appended; a null or empty li
	 * is replaced by a new list, so the first page starts fresh. Any missing key or malformed JSON
	 * aborts the whole page and posts -1 instead.
	 */
	private void jiexijson(String json) {

		try {
			JSONObject object = new JSONObject(json);
			JSONObject object2 = object.getJSONObject("searchDirect");
			
             // The paging fields are overwritten with the server's values, so pageIndex follows
             // the response and not only the local increment in onScroll.
             pageIndex = object2.getInt("pageIndex");
			 pageSize = object2.getInt("pageSize");
			 total = object2.getInt("total");
			 pageCount = object2.getInt("pageCount");
			 
			JSONArray array = object2.getJSONArray("item");
			 if((li!=null)&&(li.size()>0)){
				 // a copy: the adapter shows the old list until the handler hands it this one
				 li = new ArrayList<Mainnonstop>(li);
				 for (int i = 0; i < array.length(); i++) {
					 JSONObject object3 = array.getJSONObject(i);

						String DirectNoDescription = object3.getString("DirectNoDescription");  //  描述  
						String WeixinCodeUrl = object3.getString("WeixinCodeUrl");  //  微信号二维码  
						String WeixinName = object3.getString("WeixinName");  //  微信号  
						String Telephone = object3.getString("Telephone");  //  电话  
						int DirectNoId = object3.getInt("DirectNoId");
						String DirectNoName = object3.getString("DirectNoName");
						String DirectNoUrl = object3.getString("DirectNoUrl");
						String DirectNoIoc = object3.getString("DirectNoIoc");
						int DirectNoType = object3.getInt("DirectNoType"); //  公众号类型  
						
						int DirectNoClick = object3.getInt("DirectNoClick"); //  公众号点击量 
						int DirectNoCollection = object3.getInt("DirectNoCollection"); 
						int Certification = object3.getInt("Certification"); //  是否认证  
						mainnonstop = new Mainnonstop(DirectNoDescription, WeixinCodeUrl,WeixinName , Telephone, DirectNoId, 
								DirectNoName, DirectNoUrl, DirectNoIoc, DirectNoType, DirectNoClick, DirectNoCollection, Certification);
						li.add(mainnonstop);
				}
			 }else{
			li = new ArrayList<Mainnonstop>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject object3 = array.getJSONObject(i);

		
				String DirectNoDescription = object3.getString("DirectNoDescription");  //  描述  
				String WeixinCodeUrl = object3.getString("WeixinCodeUrl");  //  微信号二维码  
				String WeixinName = object3.getString("WeixinName");  //  微信号  
				String Telephone = object3.getString("Telephone");  //  电话  
				int DirectNoId = object3.getInt("DirectNoId");
				String DirectNoName = object3.getString("DirectNoName");
				String DirectNoUrl = object3.getString("DirectNoUrl");
				String DirectNoIoc = object3.getString("DirectNoIoc");
				int DirectNoType = object3.getInt("DirectNoType"); //  公众号类型  
				
				int DirectNoClick = object3.getInt("DirectNoClick"); //  公众号点击量 
				int DirectNoCollection = object3.getInt("DirectNoCollection"); 
				int Certification = object3.getInt("Certification"); //  是否认证  
				mainnonstop = new Mainnonstop(DirectNoDescription, WeixinCodeUrl,WeixinName , Telephone, DirectNoId, 
						DirectNoName, DirectNoUrl, DirectNoIoc, DirectNoType, DirectNoClick, DirectNoCollection, Certification);
				li.add(mainnonstop);

			}
		}
			 // Both the success and failure paths post to handler, so all view changes happen on
			 // the main thread.
			 Message msg = new Message();
				msg.what = LOADED;
				handler.sendMessage(msg);

		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(-1);
		}
	}

	private void viewonClick() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {

				// Reports the click count to the server without blocking the UI. Its response is
				// ignored.
				new Thread(new Runnable() {

					@Override
					public void run() {
						String myurl = "http://www.directory.example:8888/ashx/DirectServices.ashx?action=UpdateDirectClick&directId="+li.get(position).getDirectNoId();
						InternetUtils.executeHttpGet(myurl);

					}
				}).start();
				// The old history entry with the same name is removed first, so each name keeps
				// one record carrying the latest time.
				service.deleteLiulan("" + li.get(position).getDirectNoName());// 删除原先的

				addlljl(li.get(position).getDirectNoName(), li.get(position)
						.getDirectNoUrl());// 加入一条历史记录

				String url = li.get(position).getDirectNoUrl();
				Intent intent = new Intent(getActivity(), Webview.class);
				intent.putExtra("id",li.get(position).getDirectNoId()+"");
				intent.putExtra("name",li.get(position).getDirectNoName());
				intent.putExtra("uri",url);
				startActivity(intent);
			}
		});

		lv.setOnScrollListener(new PauseOnScrollListener(adapter
				.getbitmap(), false, true, new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// a page that failed is asked for again once the user scrolls
				if (scrollState == SCROLL_STATE_TOUCH_SCROLL
						&& fenlei_list_jiazai.getVisibility() == View.INVISIBLE) {
					fenlei_list_jiazai.setVisibility(View.GONE);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// True when the last row, including the footer, is on screen. A short list that
				// fits on one screen also satisfies it.
				if ((firstVisibleItem + visibleItemCount) == totalItemCount) {

					// Loads only when no request is pending, the first page is shown (fenlei_ll gone)
					// and pages remain. For example, with pageCount 3 after page 1, it fetches page
					// 2, then page 3, then stops.
					if ((fenlei_list_jiazai.getVisibility() == View.GONE)&&(fenlei_ll.getVisibility() == View.GONE)&&(pageCount>pageIndex)) {
						pageIndex++;
						set_url(pageIndex, pageSize);
						fenlei_list_jiazai.setVisibility(View.VISIBLE);

					}

				}
			}
		}));

	}
	
	/**
	 * 添加一条历史记录
	 * 
	 * @param title
	 * @param url
	 */
	public void addlljl(String title, String url) {
		// Stores the visit time as a local "yyyy-MM-dd HH:mm:ss" string, for example "2000-01-02
		// 03:04:05".
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date nowDate = new Date(System.currentTimeMillis());
		String str = formatter.format(nowDate);

		Liulan liulan = new Liulan(title, url, str);
		service.addLiulan(liulan);

	}
	

	
}
