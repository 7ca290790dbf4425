/*
 * Screen with a category dropdown: the spinner lists a prompt entry and five categories, each pick
 * is stored in selectedCategory, and onclick toasts the stored value. Touching the root layout or
 * picking an item moves focus to the layout, pulling it away from any input field.
 */
package com.telretra.nonstop;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

public class Addxj extends Activity {

	private Spinner spinner;
	/**
	 * Index 0 is a prompt entry, yet when selected it is stored like any other choice.
	 */
	private String[] categories = new String[] { "选择分类","电脑", "手机", "家具", "游戏机","厨房用品" };
	private ArrayAdapter<String> adapter;
	private String selectedCategory;
	private LinearLayout layout;
	public static ImageView  imageView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addxj);
		
		spinner = (Spinner) findViewById(R.id.addSp);
		layout=(LinearLayout) findViewById(R.id.addlayout);
		//数据适配器
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,categories);
		//设置下拉列表风格 
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		//添加事件监听器
		spinner.setOnItemSelectedListener(new SpinnerSelectedListener());
		spinner.setSelection(0);// 设置默认选中项
		//触摸布局时让布局获取焦点，使输入框失去焦点
		layout.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				layout.setFocusable(true);
				layout.setFocusableInTouchMode(true);
				layout.requestFocus();
				// Returning false leaves the touch unconsumed, so child views still receive it.
				return false;
			}
		});
	
	}

	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			layout.setFocusable(true);
			layout.setFocusableInTouchMode(true);
			layout.requestFocus();
			// position indexes categories directly because the adapter was built from that same
			// array.
			selectedCategory = categories[position];
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	/**
	 * 显示选中的分类
	 * 
	 * @param v
	 */
	public void onclick(View v) {
		Toast.makeText(this, selectedCategory, Toast.LENGTH_SHORT).show();
	}

	public void back(View v) {
		this.finish();
	}
}
