/*
 * Tests feedback submission. Text containing Chinese, & and = must reach the server unchanged and
 * close the screen. An empty field or no network blocks sending with a toast.
 */
package com.telretra.nonstop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Feedback (Yijianfk). */
public class FeedbackTest extends NonstopTest {

	private static Yijianfk fill(String content, String mail) throws Exception {
		Yijianfk yijianfk = open(startMain(), R.id.yjfk, Yijianfk.class);
		((EditText) yijianfk.findViewById(R.id.yjfk_content)).setText(content);
		((EditText) yijianfk.findViewById(R.id.yjfk_mail)).setText(mail);
		return yijianfk;
	}

	private static JSONArray feedback() throws Exception {
		return server("GetFeedBack").getJSONArray("feedBack");
	}

	@Test
	public void chineseFeedbackReachesTheServerDecodedAndClosesTheScreen() throws Exception {
		// & and = would split a query string unless encoded, and the nanoTime suffix keeps this
		// run's text distinct from earlier records.
		String content = "菜很好吃，服务也好 & 饭=10元 " + System.nanoTime();
		Yijianfk yijianfk = fill(content, "user@example.com");
		yijianfk.submit(null);
		waitToast("发送成功，感谢您的宝贵意见");
		assertEquals(true, yijianfk.isFinishing());
		JSONArray all = feedback();
		JSONObject last = all.getJSONObject(all.length() - 1);
		assertEquals(content, last.getString("FBcontent"));
		assertEquals("user@example.com", last.getString("email"));
		// zhuanma is expected to match UTF-8 URL encoding.
		assertEquals(URLEncoder.encode("好a好吃", "UTF-8"), yijianfk.zhuanma("好a好吃"));
	}

	@Test
	public void feedbackNeedsBothFieldsAndANetwork() throws Exception {
		int before = feedback().length();
		Yijianfk yijianfk = fill("菜很好吃", "");
		yijianfk.submit(null);
		waitToast("请填写内容后再提交");
		assertFalse(yijianfk.isFinishing());

		networkDown();
		yijianfk.submit(null);
		waitToast("没有网络连接");
		// The server's record count must not grow when sending is refused.
		assertEquals(before, feedback().length());
	}
}
