/*
 * Shows the third category group, ActivityMain.fllili.get(2), in a grid. A tap writes the item's
 * type id into the static ActivityMain.classid and then opens FenleiView if myUtils.ifint returns
 * true, or shows a no-network toast. The Intent carries no extras, so the static field is the only
 * way the choice reaches the next screen.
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

public class Main_Fenlei_3 extends Activity {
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
		// A transparent selector keeps pressed cells from being tinted.
		flgv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		HeadFenleiAdapter fenleiAdapter = new HeadFenleiAdapter(this, ActivityMain.fllili.get(2));
		flgv.setAdapter(fenleiAdapter);
		
	}

	private void ViewonClick() {
		flgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes fllili.get(2), the same list given to the adapter.
				ActivityMain.classid = ActivityMain.fllili.get(2).get(position).getTypeId();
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
