/*
 * Binds one group of categories to grid cells, each showing the category's icon and name. The icon
 * is loaded by xUtils BitmapUtils from TypeIoc. The list is held as given, so the grid reflects
 * that list's contents.
 */
package com.telretra.nonstop.myAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telretra.nonstop.R;
import com.telretra.nonstop.entity.DirectType;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 分类格子的适配器：图标和名称
 */
public class HeadFenleiAdapter extends BaseAdapter {
	private List<DirectType> li;
	private Context context;
	private BitmapUtils bitmapUtils;

	public HeadFenleiAdapter(Context context, List<DirectType> li) {
		this.context = context;
		this.li = li;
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
		// Item ids are simply positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new cell.
		View v = View.inflate(context, R.layout.main_fenlei_gv_item, null);
		ImageView ima = (ImageView) v.findViewById(R.id.fenlei_ig);
		TextView name = (TextView) v.findViewById(R.id.feilei_text);
		// display loads the icon in the background and sets it on the image view when ready.
		bitmapUtils.display(ima, li.get(position).getTypeIoc());
		name.setText(li.get(position).getTypeName());
		return v;
	}
}
