/*
 * Tests features that need only the device: the web page with favourites, history and the add-item
 * screen. Favourites and history are checked both on screen and through SQLiteService, so each
 * test sees what was stored as well as what is shown.
 */
package com.telretra.nonstop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;

import com.telretra.nonstop.entity.Liulan;
import com.telretra.nonstop.service.SQLiteService;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** What works on the device alone: web page and favourites, history, add item. */
public class LocalTest extends NonstopTest {

	/**
	 * Builds and shows a Webview directly with the name and uri extras that list screens pass.
	 */
	private static Webview page(String name, String uri) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Webview.class);
		intent.putExtra("name", name).putExtra("uri", uri);
		return shown(Robolectric.buildActivity(Webview.class, intent).setup().get());
	}

	@Test
	public void webPageShowsItsUriAndNameAndIsCollectedOnce() throws Exception {
		Webview web = page("老街餐厅", PAGE + "1.html");
		assertEquals(PAGE + "1.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals("老街餐厅", text(web.getWindow().getDecorView(), R.id.nonstopname));
		assertEquals("收藏", text(web.getWindow().getDecorView(), R.id.collectimg));
		web.findViewById(R.id.collectimg).performClick();
		waitToast("收藏成功");
		web.findViewById(R.id.collectimg).performClick();
		waitToast("已收藏");
		// Two collect taps store one favourite, because the second finds the name already saved.
		assertEquals(1, new SQLiteService(web).myCollect().size());
	}

	@Test
	public void favouritesListNewestFirstOpenAndDelete() throws Exception {
		page("老街餐厅", PAGE + "1.html").findViewById(R.id.collectimg).performClick();
		page("湖景酒店", PAGE + "5.html").findViewById(R.id.collectimg).performClick();
		MyCollect collect = open(startMain(), R.id.collect, MyCollect.class);
		ListView lv = (ListView) collect.findViewById(R.id.collect_listview);
		// 湖景酒店 was collected last, so it is expected at the top.
		assertEquals("湖景酒店", text(lv.getAdapter().getView(0, null, lv), R.id.collect_item_name));

		lv.performItemClick(null, 1, 1);
		Intent web = started(collect, Webview.class);
		assertEquals("老街餐厅", web.getStringExtra("name"));
		assertEquals(PAGE + "1.html", web.getStringExtra("uri"));
		// Opening a favourite also adds it to history.
		assertEquals(Arrays.asList("老街餐厅"), history());

		// Deleting the top row must update both the list and the table.
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.collect_item_debtn).performClick();
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("老街餐厅", text(lv.getAdapter().getView(0, null, lv), R.id.collect_item_name));
		assertEquals(1, new SQLiteService(collect).myCollect().size());
	}

	@Test
	public void historyListsNewestFirstReopensOnceAndClears() throws Exception {
		SQLiteService service = new SQLiteService(RuntimeEnvironment.getApplication());
		// Seeded with fixed times a day apart so the order can be checked.
		service.addLiulan(new Liulan("老街餐厅", PAGE + "1.html", "2014-01-01 10:00:00"));
		service.addLiulan(new Liulan("湖景酒店", PAGE + "5.html", "2014-01-02 10:00:00"));
		Liulanjl liulanjl = open(startMain(), R.id.lljl, Liulanjl.class);
		ListView lv = (ListView) liulanjl.findViewById(R.id.liulan_listview);
		assertEquals("湖景酒店", text(lv.getAdapter().getView(0, null, lv), R.id.liulan_item_name));
		assertEquals("2014-01-02 10:00:00", text(lv.getAdapter().getView(0, null, lv), R.id.liulan_item_time));

		lv.performItemClick(null, 1, 1);
		assertEquals(PAGE + "1.html", started(liulanjl, Webview.class).getStringExtra("uri"));
		// Reopening 老街餐厅 replaces its old row, so each name still appears once.
		assertEquals(Arrays.asList("湖景酒店", "老街餐厅"), history());
		// The re-added row carries a time later than the seeded dates; yyyy-MM-dd HH:mm:ss strings
		// compare as text in time order, so compareTo works.
		assertTrue(service.myLiulan().get(1).getLljl_time().compareTo("2014-01-02") > 0);

		// deletell asks first, and only the dialog's positive button clears history; the main
		// looper is idled so the list update runs before the checks.
		liulanjl.deletell(null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, lv.getAdapter().getCount());
		assertEquals(0, history().size());
	}

	@Test
	public void addItemToastsTheChosenCategoryAndBackFinishes() throws Exception {
		Addxj addxj = open(startMain(), R.id.xj, Addxj.class);
		((Spinner) addxj.findViewById(R.id.addSp)).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		addxj.findViewById(R.id.ok_btn).performClick();
		waitToast("手机");
		addxj.back(null);
		assertTrue(addxj.isFinishing());
	}
}
