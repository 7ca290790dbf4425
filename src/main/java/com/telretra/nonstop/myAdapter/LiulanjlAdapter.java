/*
 * Lists history rows with their name and time. notifyDataSetChanged(List) swaps in a new list
 * before the view redraws, so a reloaded list can be passed in whole.
 */
package com.telretra.nonstop.myAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telretra.nonstop.R;
import com.telretra.nonstop.entity.Liulan;

import java.util.List;

/**
 * 浏览记录适配器
 */
public class LiulanjlAdapter extends BaseAdapter {
	private List<Liulan> li;
	private Context context;

	public LiulanjlAdapter(List<Liulan> li, Context context) {
		this.li = li;
		this.context = context;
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
		View v = View.inflate(context, R.layout.liulan_listview_item, null);
		TextView name = (TextView) v.findViewById(R.id.liulan_item_name);
		TextView time = (TextView) v.findViewById(R.id.liulan_item_time);
		name.setText(li.get(position).getLljl_name());
		time.setText(li.get(position).getLljl_time());
		return v;
	}

	/**
	 * Replaces the held list and then refreshes; the list is kept by reference, so later changes
	 * by the caller show on the next redraw.
	 */
	public void notifyDataSetChanged(List<Liulan> li) {
		this.li = li;
		super.notifyDataSetChanged();
	}
}
