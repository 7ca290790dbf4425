/*
 * Binds a list of BBXentity records to list rows. Each row shows an image that xUtils BitmapUtils
 * loads from getAppIoc, a name and a shortened description, with name and description passed
 * through myUtils.replaceBlank. Rows are recycled through a ViewHolder kept in the view tag, and
 * notifyDataSetChanged(List) swaps in a new list before the redraw.
 */
package com.telretra.nonstop.myAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telretra.nonstop.R;
import com.telretra.nonstop.entity.BBXentity;
import com.telretra.nonstop.utils.myUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 百宝箱的适配器
 *
 */
public class BaibaoxiangAdapter extends BaseAdapter {

	private List<BBXentity> li;
	private Context context;
	private BitmapUtils bitmapUtils;
	
	/**
	 * Leaves every field null; only the two-argument constructor sets the list, the context and
	 * the image loader.
	 */
	public BaibaoxiangAdapter(){
		
	}
	public BaibaoxiangAdapter(List<BBXentity> li,Context context){
		this.li=li;
		this.context=context;
		bitmapUtils = new BitmapUtils(context);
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
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		
			//convertView  : 转换视图, 利用缓存机制中的视图
			//convertView  : 转换视图, 虽然是存放视图的容器, 但是该容器在开始时是空的, 必须要填充
			//判断: 如果是空的, 就要填充!
		
		if(convertView==null){
			// Inflating and looking up views happens once per new row; a reused row takes its
			// holder back from the tag.
			convertView = View.inflate(context, R.layout.baibaoxiang_item, null);
			holder = new ViewHolder();
			holder.ima = (ImageView) convertView.findViewById(R.id.bbx_item_image);
			holder.name = (TextView) convertView.findViewById(R.id.bbx_item_name);
			holder.content = (TextView) convertView.findViewById(R.id.bbx_item_content);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		bitmapUtils.display(holder.ima, li.get(position).getAppIoc());
		holder.name.setText(myUtils.replaceBlank(li.get(position).getAppName()));
		// Descriptions over 26 characters become their first 20 plus an ellipsis, so 30 characters
		// show as 20, while 24 show whole.
		if(li.get(position).getAppDescription().length()>26){
			holder.content.setText(myUtils.replaceBlank(li.get(position).getAppDescription().substring(0, 20)+"……"));
		}else{
			holder.content.setText(myUtils.replaceBlank(li.get(position).getAppDescription()));
		}
		return convertView;
	}
	
	public void notifyDataSetChanged(List<BBXentity> li) {
		// The list reference is replaced before the redraw, so getView reads the new data.
		this.li = li;
		super.notifyDataSetChanged();
	}
	
	public class ViewHolder{
		ImageView ima;
		public TextView name;
		public TextView content;
	}

}
