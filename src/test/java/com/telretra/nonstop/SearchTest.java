/*
 * Covers the search flow: a query typed on a loaded main screen is sent by tapping button1, and
 * the returned SousuoView shows the hits in hot or time order through swapped fragments. Tapping a
 * row opens a Webview for that entry, raises its click count on the server and records it in the
 * browsing history.
 */
package com.telretra.nonstop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;

/** Search (SousuoView with SousuoView_hot / SousuoView_time). */
public class SearchTest extends NonstopTest {

	private static SousuoView search(String typed) throws Exception {
		ActivityMain main = startMain();
		((EditText) main.findViewById(R.id.sousuo_name)).setText(typed);
		return open(main, R.id.button1, SousuoView.class);
	}

	@Test
	public void searchOrdersByClicksOrTimeAndRowReportsItsClick() throws Exception {
		// The leading space and trailing newline are typed on purpose; the next assertion shows
		// that only "餐厅" is kept as the query.
		SousuoView sousuo = search(" 餐厅\n");
		assertEquals("餐厅", ActivityMain.name);
		ListView time = loaded(chooseOrder(sousuo, R.id.time), 3);
		assertEquals(Arrays.asList("海鲜餐厅", "川味餐厅", "老街餐厅"), names(time));
		ListView hot = loaded(chooseOrder(sousuo, R.id.hot), 3);
		assertEquals(Arrays.asList("川味餐厅", "老街餐厅", "海鲜餐厅"), names(hot));

		// Read from the server before the tap, so the wait below can look for exactly one more
		// click.
		int before = clicks(2);
		hot.performItemClick(null, 0, 0);
		Intent web = started(sousuo, Webview.class);
		assertEquals("2", web.getStringExtra("id"));
		assertEquals("川味餐厅", web.getStringExtra("name"));
		assertEquals(PAGE + "2.html", web.getStringExtra("uri"));
		waitUntil(() -> clicks(2) == before + 1);
		// A second tap on the same row still leaves a single history entry.
		hot.performItemClick(null, 0, 0);
		assertEquals(Arrays.asList("川味餐厅"), history());
	}

	@Test
	public void searchSendsTheTypedNameWhole() throws Exception {
		// The "+" must reach the server unchanged; otherwise the query would not match this one
		// entry.
		SousuoView sousuo = search("KTV+台球");
		assertEquals(Arrays.asList("欢乐KTV+台球"), names(loaded(chooseOrder(sousuo, R.id.hot), 1)));
		assertEquals(Arrays.asList("欢乐KTV+台球"), names(loaded(chooseOrder(sousuo, R.id.time), 1)));
	}

	@Test
	public void searchPagesOnScrollUntilTheLastPage() throws Exception {
		SousuoView sousuo = search("");
		for (int order : new int[] { R.id.hot, R.id.time }) {
			// With 25 rows, page 3 is held: (25 + 9) / 10 = 3. The first 20 rows load, page 3
			// fails with the toast, and a scroll then brings all 25.
			ListView lv = pageThroughAFailure(() -> chooseOrder(sousuo, order), 25, "加载失败");
			assertEquals(order == R.id.time ? "奶茶店" : "星光电影院", names(lv).get(0));
		}
		swapWhileLoadingThenFail(sousuo);
	}
}
