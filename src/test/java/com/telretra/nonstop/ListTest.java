/*
 * Tests the home list, row display and failure toasts on every list screen. The home list must
 * page through a failed load to 25 rows and open row 12 as page 13. Its time button only toasts,
 * while hot reopens the list. Rows show certification, description, view count, and WeChat or
 * phone buttons only where the data has them.
 */
package com.telretra.nonstop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Home list (Liebiao), the directory rows every list shows, and load failures. */
public class ListTest extends NonstopTest {

	@Test
	public void homeListPagesOnScrollAndOpensRow() throws Exception {
		ListView lv = pageThroughAFailure(() -> (ListView) open(startMain(), R.id.main_list, Liebiao.class)
				.findViewById(R.id.fl_listview), 25, "加载失败~！");
		Liebiao liebiao = (Liebiao) lv.getContext();
		// Positions start at 0, so row 12 is the entry whose page is 13.html.
		lv.performItemClick(null, 12, 12);
		assertEquals(PAGE + "13.html", started(liebiao, Webview.class).getStringExtra("uri"));

		liebiao.findViewById(R.id.time).performClick();
		waitToast("最新");
		assertNothingStarted(liebiao);
		liebiao.findViewById(R.id.hot).performClick();
		started(liebiao, Liebiao.class);
	}

	@Test
	public void rowsShowEntryWithWeChatAndPhoneButtonsWhereGiven() throws Exception {
		Liebiao liebiao = show(Liebiao.class);
		ListView lv = loaded((ListView) liebiao.findViewById(R.id.fl_listview), 10);
		// 老街餐厅: certified, QR and phone, a description over 26 characters
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("老街餐厅", text(row, R.id.fenlei_item_name));
		assertEquals("三十年老字号，招牌红烧肉和手工面，老街口……", text(row, R.id.fenlei_item_ms));
		// The view count text is built from the server's current click count for entry 1.
		assertEquals(clicks(1) + "人看过", text(row, R.id.noclick));
		assertEquals(View.VISIBLE, row.findViewById(R.id.item_v).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.xqbt).getVisibility());

		row.findViewById(R.id.wxbt).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(true, dialog.isShowing());
		assertNotNull(dialog.findViewById(R.id.Dialogimg));
		row.findViewById(R.id.dhbt).performClick();
		// The phone button starts a dial intent with the number as a tel: URI.
		Intent dial = shadowOf(liebiao).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0571-88001001", dial.getDataString());

		// 川味餐厅: not certified, no QR; 海鲜餐厅: no phone
		View noQr = lv.getAdapter().getView(1, null, lv);
		assertEquals(View.GONE, noQr.findViewById(R.id.item_v).getVisibility());
		assertEquals(View.GONE, noQr.findViewById(R.id.wxbt).getVisibility());
		assertEquals(View.VISIBLE, noQr.findViewById(R.id.dhbt).getVisibility());
		assertEquals("正宗川菜，麻辣鲜香", text(noQr, R.id.fenlei_item_ms));
		View noPhone = lv.getAdapter().getView(2, null, lv);
		assertEquals(View.VISIBLE, noPhone.findViewById(R.id.wxbt).getVisibility());
		assertEquals(View.GONE, noPhone.findViewById(R.id.dhbt).getVisibility());
	}

	@Test
	public void everyListScreenToastsWhenTheServerIsDown() throws Exception {
		String port = System.getProperty("http.proxyPort");
		// Pointing the HTTP proxy port at 1 is expected to make every request fail; the original
		// value is restored in finally.
		System.setProperty("http.proxyPort", "1");
		try {
			show(ActivityMain.class);
			// Each screen has its own failure text: the main, search and category screens use
			// 加载失败, the home list and app box 加载失败~！.
			waitToast("加载失败");
			show(Liebiao.class);
			waitToast("加载失败~！");
			show(Baibaoxiang.class);
			waitToast("加载失败~！");
			chooseOrder(show(SousuoView.class), R.id.hot);
			waitToast("加载失败");
			chooseOrder(show(FenleiView.class), R.id.time);
			waitToast("加载失败");
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}
}
