/*
 * Shows the first category group, ActivityMain.fllili.get(0), in a grid. A tapped item opens
 * FenleiView when myUtils.ifint reports true, and otherwise a toast is shown. The chosen item's
 * type id goes into the static ActivityMain.classid before the screen starts, so that field, not
 * the Intent, carries the choice.
 */
package com.telretra.nonstop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.telretra.nonstop.myAdapter.HeadFenleiAdapter;
import com.telretra.nonstop.utils.myUtils;

/**
 * 分类主页面
 * */
public class Main_Fenlei_1 extends Activity {
	private GridView flgv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_fenlei_gv);
		initView();
		ViewonClick();
	}

	private void initView() {
		flgv = (GridView) findViewById(R.id.main_fenlei_gv);
		// A transparent selector hides the grid's press highlight.
		flgv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		HeadFenleiAdapter fenleiAdapter = new HeadFenleiAdapter(this, ActivityMain.fllili.get(0));
		flgv.setAdapter(fenleiAdapter);
	}

	private void ViewonClick() {
		flgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes the same list the adapter was built from.
				ActivityMain.classid = ActivityMain.fllili.get(0).get(position).getTypeId();
				Boolean bol = myUtils.ifint(getApplicationContext());
				if(bol){
					Intent intent = new Intent(getApplicationContext(),FenleiView.class);
					startActivity(intent);
				}else{
					Toast.makeText(getApplicationContext(), "没有网络连接", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
