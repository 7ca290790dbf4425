package com.telretra.nonstop;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telretra.nonstop.utils.ExitUtils;
import com.telretra.nonstop.utils.InternetUtils;
import com.telretra.nonstop.utils.myUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 意见反馈界面 **/
public class Yijianfk extends Activity {

	private String content;
	private String mail;

	private EditText yjfk_content;// 反馈内容
	private EditText yjfk_mail;// 邮箱
	
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExitUtils.addActivity(this);
		setContentView(R.layout.yijianfk);
		initView();
		
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case -1:
					Toast.makeText(getApplicationContext(), "请填写内容后再提交", 1).show();
					break;
				case 1:
					Toast.makeText(getApplicationContext(), "发送成功，感谢您的宝贵意见", 1).show();
					ExitUtils.Exit();
					break;

				}
				
			}
		};

	}

	private void initView() {
		yjfk_content = (EditText) findViewById(R.id.yjfk_content);
		yjfk_mail = (EditText) findViewById(R.id.yjfk_mail);

	}

	/** 提交 **/
	public void submit(View view) {
		// The network check happens on the UI thread before any worker thread is started.
		Boolean bol = myUtils.ifint(getApplicationContext());
		if(bol){
		new Thread(new Runnable() {

			@Override
			public void run() {
				content = zhuanma(yjfk_content.getText().toString());
				mail = zhuanma(yjfk_mail.getText().toString());
				// The check strips only spaces, after encoding. Tabs or newlines count as content,
				// and encoded Chinese is never empty.
				if ((content.replaceAll(" ", "").length() > 0)
						&& (mail.replaceAll(" ", "").length() > 0)) {
					String myurl = "http://www.directory.example:8888/ashx/DirectServices.ashx?action=AddFeedBack&FBcontent="+content+"&email="+mail;
					InternetUtils.executeHttpGet(myurl);// 提交反馈内容
					// Success is posted whatever the HTTP call returned.
					handler.sendEmptyMessage(1);
				} else {
					handler.sendEmptyMessage(-1);
				}
			}
		}).start();
		}else{
			Toast.makeText(getApplicationContext(), "没有网络连接", 0).show();
		}

	}

	public void back(View view) {
		finish();
	}
	
	
	/**转码：将其中的中文按UTF-8进行URL编码
	 * @param name
	 * @return
	 */
	public String zhuanma(String name){
		List<String> hanziList = new ArrayList<String>();
        Pattern pattern = null;
        Matcher matcher = null;
        
		 // Only runs of characters in U+4E00 to U+9FA5 are percent-encoded. Everything else,
		 // including spaces and '&', is left raw. For example, "你好a" becomes
		 // "%E4%BD%A0%E5%A5%BDa".
		 pattern = Pattern.compile("([\u4E00-\u9FA5]+)");//匹配中文
		   matcher = pattern.matcher(name);
		   while(matcher.find()) {
		    String value = matcher.group(0);
		    hanziList.add(value);
		   }
		  for(String hanzi : hanziList) {
		   try {
			// replace changes every occurrence, so a repeated run is already encoded by the first
			// pass. The later pass finds no raw match because '%' and hex digits fall outside the
			// range.
			name = name.replace(hanzi, URLEncoder.encode(hanzi,"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		  }
		return name;
		
	}

}
