/*
 * Binds Mainnonstop records to rows showing an image, a name, a shortened description, a view
 * count, a badge chosen by certification, and per-row buttons. Rows are recycled through a
 * ViewHolder in the view tag, so every visibility and click listener is set again on each getView
 * call. The wxbt button opens a dialog that loads the record's getWeixinCodeUrl image. The dhbt
 * button opens the dialer with the record's telephone, and each button is hidden when its value is
 * null or empty. All images go through one BitmapUtils set to RGB_565.
 */
package com.telretra.nonstop.myAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telretra.nonstop.R;
import com.telretra.nonstop.entity.Mainnonstop;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直买本地商有的适配器
 * 带微信按钮和电话按钮的
 *
 */
public class MainnonstopAdapter extends BaseAdapter {

	private List<Mainnonstop> li;
	private Context context;
	private BitmapUtils bitmapUtils;
	public MainnonstopAdapter(){
		
	}
	/**
	 * Starts with an empty ArrayList, so getCount returns 0 until a list is passed to
	 * notifyDataSetChanged(List).
	 */
	public MainnonstopAdapter(Context context){
		li=new ArrayList<Mainnonstop>();
		this.context=context;
		bitmapUtils = new BitmapUtils(context);
		// RGB_565 stores two bytes per pixel and no alpha, half the memory of ARGB_8888.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}
	public MainnonstopAdapter(List<Mainnonstop> li,Context context){
		this.li=li;
		this.context=context;
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		
	}
	
	
	@Override
	public int getCount() {
		return li.size();
	}

	@Override
	public Object getItem(int position) {
		return li.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView = View.inflate(context, R.layout.liebiao_listview_item, null);
			holder = new ViewHolder();
			holder.ima = (ImageView) convertView.findViewById(R.id.fenlei_item_image);
			holder.name = (TextView) convertView.findViewById(R.id.fenlei_item_name);
			holder.ms = (TextView) convertView.findViewById(R.id.fenlei_item_ms);
			holder.noclick = (TextView) convertView.findViewById(R.id.noclick);
			holder.xqbt = (Button) convertView.findViewById(R.id.xqbt);
			holder.wxbt = (Button) convertView.findViewById(R.id.wxbt);
			holder.dhbt = (Button) convertView.findViewById(R.id.dhbt);
			holder.item_v = (ImageView) convertView.findViewById(R.id.item_v);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		bitmapUtils.display(holder.ima, li.get(position).getDirectNoIoc());
		holder.name.setText(li.get(position).getDirectNoName());
		// Over 26 characters shows the first 20 plus an ellipsis; a description of 21 to 26
		// characters is shown whole.
		if(li.get(position).getDirectNoDescription().length()>26){
			
			holder.ms.setText(li.get(position).getDirectNoDescription().substring(0, 20)+"……");
			}else{
				holder.ms.setText(li.get(position).getDirectNoDescription());
			}
		
		holder.noclick.setText(li.get(position).getDirectNoClick()+"人看过");
		// Only 0 and 1 set the badge; any other value keeps whatever visibility the recycled row
		// last had.
		if(li.get(position).getCertification() == 0){
			holder.item_v.setVisibility(View.GONE);
		}
		else if(li.get(position).getCertification() == 1){
			holder.item_v.setVisibility(View.VISIBLE);
		}
		//详情按钮始终隐藏
		holder.xqbt.setVisibility(View.GONE);
		//判断是否显示  微信按钮
		if(li.get(position).getWeixinCodeUrl()==null||li.get(position).getWeixinCodeUrl().length()==0||li.get(position).getWeixinCodeUrl()==""){
			holder.wxbt.setVisibility(View.GONE);
		}else{
			holder.wxbt.setVisibility(View.VISIBLE);
		}
		//判断是否显示  电话按钮
		if(li.get(position).getTelephone()==null||li.get(position).getTelephone().length()==0||li.get(position).getTelephone()==""){
			holder.dhbt.setVisibility(View.GONE);
		}else{
			holder.dhbt.setVisibility(View.VISIBLE);
		}
		//详情的点击事情
		holder.xqbt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The final position is captured here and the list is read at click time, so after
				// a list swap it names whatever item now sits at that index.
				Toast.makeText(context, li.get(position).getDirectNoName(), Toast.LENGTH_LONG).show();
			}
		});
		//微信点击事件
		holder.wxbt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each tap inflates a new dialog layout and loads the image into its Dialogimg
				// view.
				View imgll = View.inflate(context, R.layout.dialogimg, null);
				imgll.setBackgroundColor(Color.WHITE);
				//利用xutils中的BitmapUtils对象加载网络图片
				
				bitmapUtils.display(imgll.findViewById(R.id.Dialogimg), li.get(position).getWeixinCodeUrl());
				Dialog dialog = new Dialog(context,R.style.Theme_dialog);
				dialog.setContentView(imgll);
				// Touching outside the dialog dismisses it.
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
			}
		});
		//拨打电话
		holder.dhbt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// ACTION_DIAL only opens the dialer with the number filled in; the user still
				// places the call.
				intent.setAction(Intent.ACTION_DIAL);
				// A telephone of 12345 gives the URI tel:12345.
				intent.setData(Uri.parse("tel:"+li.get(position).getTelephone()));
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	
	public void notifyDataSetChanged(List<Mainnonstop> li) {
		// The old list is no longer read once this reference is replaced.
		this.li = li;
		super.notifyDataSetChanged();
	}
	
	/**
	 * Gives callers the same loader the rows use, RGB_565 setting included.
	 */
	public BitmapUtils getbitmap(){
		return bitmapUtils;
	}
	
	public class ViewHolder{
		ImageView ima;
		public TextView name;
		public TextView ms;
		public TextView noclick;
		public Button xqbt;
		public Button wxbt;
		public Button dhbt;
		public ImageView item_v;
	}
}
