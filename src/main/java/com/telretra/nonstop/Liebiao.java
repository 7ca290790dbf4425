package com.telretra.nonstop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.telretra.nonstop.entity.Mainnonstop;
import com.telretra.nonstop.myAdapter.MainnonstopAdapter;
import com.telretra.nonstop.utils.InternetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 列表
 * */
public class Liebiao extends Activity {
	/**
	 * Radio buttons switch between the "hot" and "newest" views.
	 */
	private RadioGroup rdg;
	private ListView lv;
	private List<Mainnonstop> li;
	private MainnonstopAdapter adapter;
	private Handler handler;
	private static final int LOADED = 0;
	private Mainnonstop mainnonstop;
	private LinearLayout fenlei_ll;
	/**
	 * Footer row shown while a further page loads. Its visibility doubles as the "request in
	 * flight" flag checked in onScroll; INVISIBLE after that page failed, until the next scroll.
	 */
	private View fenlei_list_jiazai;
	//分页
	private int pageIndex;
	private int pageSize;
	private int total;
	private int pageCount;

	/**
	 * Builds the views, starts the first page request and installs the handler that applies
	 * results on the UI thread.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liebiao);
		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// A page was parsed into li. This hides the loading views so the next scroll to
				// the bottom may request again.
				case LOADED:
					fenlei_ll.setVisibility(View.GONE);
					fenlei_list_jiazai.setVisibility(View.GONE);
					// The adapter is created once on the first page. Later pages only refresh it
					// with the grown list.
					if (adapter == null) {
						adapter = new MainnonstopAdapter(li, Liebiao.this);
						lv.setAdapter(adapter);
					}else{
						adapter.notifyDataSetChanged(li);
					}
					break;
				// Sent when fetching or parsing fails. The footer of a further page that failed turns
				// INVISIBLE, not GONE, which would ask again at once, at every layout.
				case -1:
					Toast.makeText(Liebiao.this, "加载失败~！", Toast.LENGTH_SHORT).show();
					fenlei_ll.setVisibility(View.GONE);
					if (fenlei_list_jiazai.getVisibility() == View.VISIBLE) {
						pageIndex--;
						fenlei_list_jiazai.setVisibility(View.INVISIBLE);
					}
					break;
				default:
					break;
				}
			};
		};
		// the handler must exist before initView starts the request that posts to it
		initView();
		viewonClick();
	}

	private void initView() {
		rdg = (RadioGroup) findViewById(R.id.flrdg);
		fenlei_ll = (LinearLayout) findViewById(R.id.fenlei_ll);
		// Inflated with no parent because it is attached as a ListView footer below.
		fenlei_list_jiazai = getLayoutInflater().inflate(R.layout.liebiao_list_jiazai, null);
		rdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Choosing "hot" starts a new instance of this same activity.
				if (checkedId == R.id.hot) {
					Toast.makeText(getApplicationContext(), "热门", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(getApplicationContext(),
							Liebiao.class);
					startActivity(intent);
				} else if (checkedId == R.id.time) {
					Toast.makeText(getApplicationContext(), "最新", Toast.LENGTH_SHORT).show();

				}
			}
		});
		lv = (ListView) findViewById(R.id.fl_listview);
		// The footer must be added before any adapter is set on the ListView. It is not selectable,
		// so a tap on it opens nothing.
		lv.addFooterView(fenlei_list_jiazai, null, false);
		fenlei_list_jiazai.setVisibility(View.GONE);
		// Requests page 1 with 10 items per page.
		set_url(1,10);
	}

	/**
	 * Fetches one page on a new background thread. The network call cannot run on the main thread,
	 * and the parsed result comes back through handler.
	 */
	private void set_url(final int pageIndex,final int pageSize) {
		System.out.println(pageIndex+"--"+pageSize);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String myurl = "http://www.directory.example:8888/ashx/DirectServices.ashx?action=GetIndexItem"
						+ "&pageIndex=" + pageIndex + "&pageSize="+pageSize;
				String json = InternetUtils.executeHttpGet(myurl);
				jiexijson(json);
			}
		}).start();

	}

	/**
	 * Runs on the background thread. It fills li and then signals the handler. Any missing key or
	 * malformed JSON ends in message -1.
	 */
	private void jiexijson(String json) {
		try {
			JSONObject object = new JSONObject(json);
			JSONObject obji = object.getJSONObject("index");
			
			// Takes the server's page values, so the next request continues from what the server
			// actually returned.
			pageIndex = obji.getInt("pageIndex");
			pageSize = obji.getInt("pageSize");
			total = obji.getInt("total");
			pageCount = obji.getInt("pageCount");
			JSONArray array = obji.getJSONArray("item");
			//加载下页数据
			if(null!=li&&li.size()>0){
				// a copy: the adapter shows the old list until the handler hands it this one
				li = new ArrayList<Mainnonstop>(li);
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					String DirectNoDescription = obj
							.getString("DirectNoDescription");
					String WeixinCodeUrl = obj.getString("WeixinCodeUrl");
					String WeixinName = obj.getString("WeixinName");
					String Telephone = obj.getString("Telephone");
					int DirectNoId = obj.getInt("DirectNoId");
					String DirectNoName = obj.getString("DirectNoName");
					String DirectNoUrl = obj.getString("DirectNoUrl");
					String DirectNoIoc = obj.getString("DirectNoIoc");
					int DirectNoType = obj.getInt("DirectNoType");
					int DirectNoClick = obj.getInt("DirectNoClick");
					int DirectNoCollection = obj.getInt("DirectNoCollection");
					int Certification = obj.getInt("Certification");
					mainnonstop = new Mainnonstop(DirectNoDescription,
							WeixinCodeUrl, WeixinName, Telephone, DirectNoId,
							DirectNoName, DirectNoUrl, DirectNoIoc,
							DirectNoType, DirectNoClick, DirectNoCollection,
							Certification);
					li.add(mainnonstop);
				}
				//第一次加载数据
			}else{
				// First load, or the list is still empty: a fresh list is created.
				li = new ArrayList<Mainnonstop>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					String DirectNoDescription = obj
							.getString("DirectNoDescription");
					String WeixinCodeUrl = obj.getString("WeixinCodeUrl");
					String WeixinName = obj.getString("WeixinName");
					String Telephone = obj.getString("Telephone");
					int DirectNoId = obj.getInt("DirectNoId");
					String DirectNoName = obj.getString("DirectNoName");
					String DirectNoUrl = obj.getString("DirectNoUrl");
					String DirectNoIoc = obj.getString("DirectNoIoc");
					int DirectNoType = obj.getInt("DirectNoType");
					int DirectNoClick = obj.getInt("DirectNoClick");
					int DirectNoCollection = obj.getInt("DirectNoCollection");
					int Certification = obj.getInt("Certification");
					mainnonstop = new Mainnonstop(DirectNoDescription,
							WeixinCodeUrl, WeixinName, Telephone, DirectNoId,
							DirectNoName, DirectNoUrl, DirectNoIoc,
							DirectNoType, DirectNoClick, DirectNoCollection,
							Certification);
					li.add(mainnonstop);
				}
			}
			// The list is built here, but the view is touched only in handleMessage on the UI
			// thread.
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
					int position, long id) {
				// The position indexes li directly: the footer row can't be the one clicked.
				String url = li.get(position).getDirectNoUrl();
				Intent intent = new Intent(getApplicationContext(),
						Webview.class);
				intent.putExtra("uri", url);
				startActivity(intent);
			}
		});
		lv.setOnScrollListener(new AbsListView.OnScrollListener() {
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
				// Loads more only when the last row is visible, no load is pending, the first page
				// is shown (fenlei_ll gone) and pages remain. For example, with pageCount 3 and
				// pageIndex 1, pages 2 and 3 can still be requested.
				if(firstVisibleItem + visibleItemCount ==totalItemCount && fenlei_list_jiazai.getVisibility()==View.GONE&&fenlei_ll.getVisibility()==View.GONE&&pageCount>pageIndex){
					// Advances the index before the request. The response then sets it again from
					// the server; a failure steps it back.
					pageIndex += 1;
					set_url(pageIndex, pageSize);
					// Shown right after starting, so further scroll events during the load fail
					// the GONE check.
					fenlei_list_jiazai.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	public void back(View v) {
		finish();
	}
}
