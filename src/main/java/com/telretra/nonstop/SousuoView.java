/*
 * Shows the liebiao layout and swaps a fresh fragment into the changeLayout container whenever the
 * radio group selection changes.
 */
package com.telretra.nonstop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

public class SousuoView extends FragmentActivity {

	private RadioGroup rdg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liebiao);
		rdg= (RadioGroup) findViewById(R.id.flrdg);
		rdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any other id, including -1 after a cleared check, leaves the current fragment in
				// place.
				if(checkedId == R.id.hot){
					changeLayout(new SousuoView_hot());
				}
				else if(checkedId == R.id.time){
					changeLayout(new SousuoView_time());
				}
				
			}

			
		});
	}
	public void changeLayout(Fragment f){
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// replace removes whatever fragment the container holds before adding the new one.
		ft.replace(R.id.changeLayout,f);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// Commits even after state is saved, so this change may be lost on restore.
		ft.commitAllowingStateLoss();
	}
	/**
	 * The View parameter matches what an XML onClick handler requires.
	 */
	public void back(View v){
		finish();
	}
}
