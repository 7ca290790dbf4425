/*
 * Activity whose radio group swaps the fragment inside R.id.changeLayout: checking hot shows
 * FenleiView_hot and checking time shows FenleiView_time, with a new instance on each change.
 */
package com.telretra.nonstop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

public class FenleiView extends FragmentActivity {
	private RadioGroup rdg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liebiaotwo);
		
		rdg=(RadioGroup) findViewById(R.id.flrdg);
		rdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId==R.id.hot){
					changeLayout(new FenleiView_hot());
				}else if(checkedId==R.id.time){
					changeLayout(new FenleiView_time());
				}
			}
		});
	}
	
	/**
	 * 改变布局;
	 * @param fragment
	 */
	public void changeLayout(Fragment fragment) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// replace removes whatever fragment the container held before adding this one.
		ft.replace(R.id.changeLayout, fragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// Allowing state loss lets the switch commit even after onSaveInstanceState, at the cost
		// of the change not being restored.
		ft.commitAllowingStateLoss();
	}
	
	public void back(View v){
		this.finish();
	}
	
}
