/*
 * Tests that category screens reach a type's entries. On a main grid page, a cell click sets
 * ActivityMain.classid. From Main_fenlei_one, a button leads to FenleiView with time order, paging
 * and clickable rows. Without a network, neither screen opens anything and each shows a toast.
 */
package com.telretra.nonstop;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;

/** Categories: the grid pages and Main_fenlei_one lead through FenleiView to a type's entries. */
public class CategoryTest extends NonstopTest {

	@Test
	public void gridCellOpensItsTypeEntriesByClicks() throws Exception {
		Main_Fenlei_1 grid = open(startMain(), R.id.fenlei_1, Main_Fenlei_1.class);
		GridView gv = (GridView) grid.findViewById(R.id.main_fenlei_gv);
		// The first grid page holds a full group of eight types.
		assertEquals(8, gv.getAdapter().getCount());
		View cell = gv.getAdapter().getView(1, null, gv);
		assertEquals("酒店", text(cell, R.id.feilei_text));
		gv.performItemClick(cell, 1, 1);
		// Clicking the second cell stores its type id, 2, for the list screens to read.
		assertEquals("2", ActivityMain.classid);
		ListView hot = loaded(chooseOrder(next(grid, FenleiView.class), R.id.hot), 2);
		assertEquals(Arrays.asList("湖景酒店", "商务快捷酒店"), names(hot));
	}

	@Test
	public void typeButtonOpensItsEntriesByTimePagedAndClickable() throws Exception {
		Main_fenlei_one one = show(Main_fenlei_one.class);
		one.findViewById(R.id.fenlei_1).performClick();
		FenleiView fenlei = next(one, FenleiView.class);
		// Eleven rows are expected after paging has passed a failed load reported with the toast
		// 加载失败.
		ListView time = pageThroughAFailure(() -> chooseOrder(fenlei, R.id.time), 11, "加载失败");
		assertEquals("奶茶店", names(time).get(0));
		assertEquals("烘焙坊", names(time).get(10));

		// Server click count for entry 24, read before the click so the increment can be checked.
		int before = clicks(24);
		time.performItemClick(null, 0, 0);
		assertEquals(PAGE + "24.html", started(fenlei, Webview.class).getStringExtra("uri"));
		waitUntil(() -> clicks(24) == before + 1);
		assertEquals(Arrays.asList("奶茶店"), history());
		swapWhileLoadingThenFail(fenlei);
	}

	@Test
	public void categoryScreensOpenNothingWithoutANetwork() throws Exception {
		Main_Fenlei_1 grid = open(startMain(), R.id.fenlei_1, Main_Fenlei_1.class);
		Main_fenlei_one one = show(Main_fenlei_one.class);
		networkDown();
		GridView gv = (GridView) grid.findViewById(R.id.main_fenlei_gv);
		gv.performItemClick(null, 0, 0);
		waitToast("没有网络连接");
		assertNothingStarted(grid);
		one.findViewById(R.id.fenlei_7).performClick();
		waitToast("没有网络连接");
		assertNothingStarted(one);
	}
}
