/*
 * Shows each saved Collect by name, with a delete button that removes it through SQLiteService,
 * reloads every record, reverses their order and rebinds the list. Each getView inflates a fresh
 * row and ignores convertView, so no view is reused.
 */
package com.telretra.nonstop.myAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.telretra.nonstop.R;
import com.telretra.nonstop.entity.Collect;
import com.telretra.nonstop.service.SQLiteService;

import java.util.Collections;
import java.util.List;

/**
 * 
 * 我的收藏适配器
 *
 */
public class MyCollectAdapter extends BaseAdapter {
	private SQLiteService service;
	private List<Collect> li;
	private	Context context;
	public MyCollectAdapter(){
		
	}
	public MyCollectAdapter(List<Collect> li,Context context){
		// Each adapter opens its own SQLiteService, which the delete button uses.
		service = new SQLiteService(context);
		this.li=li;
		this.context=context;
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
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		View v = View.inflate(context, R.layout.collect_listview_item, null);
		TextView name = (TextView) v.findViewById(R.id.collect_item_name);
		Button debtn = (Button) v.findViewById(R.id.collect_item_debtn);
		name.setText(li.get(position).getCollect_name());
		debtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Deletes every row with this collect_name, so two entries sharing a name are
				// removed together.
				service.deleteCollect(li.get(position).getCollect_name());
				List<Collect> myCollect = service.myCollect();
				// Flips the query's row order before the new list replaces the old one.
				Collections.reverse(myCollect);
				notifyDataSetChanged(myCollect);
			}
		});
		return v;
	}
	public void notifyDataSetChanged(List<Collect> li) {
		this.li = li;
		super.notifyDataSetChanged();
	}

}
