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
					Toast.makeText(getApplicationContext(), "请填写内容后再提交", Toast.LENGTH_LONG).show();
					break;
				case 1:
					Toast.makeText(getApplicationContext(), "发送成功，感谢您的宝贵意见", Toast.LENGTH_LONG).show();
					ExitUtils.Exit();
					break;
				case 0:
					Toast.makeText(getApplicationContext(), "发送失败", Toast.LENGTH_LONG).show();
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
				// The check is on the typed text: spaces, tabs and line breaks alone are no content.
				if ((myUtils.replaceBlank(yjfk_content.getText().toString()).length() > 0)
						&& (myUtils.replaceBlank(yjfk_mail.getText().toString()).length() > 0)) {
					String myurl = "http://www.directory.example:8888/ashx/DirectServices.ashx?action=AddFeedBack&FBcontent="+content+"&email="+mail;
					// 提交反馈内容; success only when the server answered
					handler.sendEmptyMessage(InternetUtils.executeHttpGet(myurl) != null ? 1 : 0);
				} else {
					handler.sendEmptyMessage(-1);
				}
			}
		}).start();
		}else{
			Toast.makeText(getApplicationContext(), "没有网络连接", Toast.LENGTH_SHORT).show();
		}

	}

	public void back(View view) {
		finish();
	}
	
	
	/**转码：将其中的中文及其他URL中需编码的字符按UTF-8进行URL编码
	 * @param name
	 * @return
	 */
	public String zhuanma(String name){
		List<String> hanziList = new ArrayList<String>();
        Pattern pattern = null;
        Matcher matcher = null;
        
		 // Every run of characters other than letters, digits and . * _ - is percent-encoded as
		 // UTF-8 (a space becomes '+'), so the text can't end its parameter. For example,
		 // "你好 a&b" becomes "%E4%BD%A0%E5%A5%BD+a%26b".
		 pattern = Pattern.compile("([^A-Za-z0-9.*_-]+)");//匹配中文及其他需编码的字符
		   matcher = pattern.matcher(name);
		   while(matcher.find()) {
		    String value = matcher.group(0);
		    hanziList.add(value);
		   }
		  int from = 0;
		  for(String hanzi : hanziList) {
		   try {
			// Each run is encoded where it stands, after those already encoded: replacing every
			// occurrence would also change a later run that this one begins, or an earlier code.
			int at = name.indexOf(hanzi, from);
			String code = URLEncoder.encode(hanzi,"UTF-8");
			name = name.substring(0, at) + code + name.substring(at + hanzi.length());
			from = at + code.length();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		  }
		return name;
		
	}

}
