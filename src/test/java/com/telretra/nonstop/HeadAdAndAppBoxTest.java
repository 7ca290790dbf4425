/*
 * Tests the head ad screen and the app box. Tapping the ad must open its page in Webview, raise
 * the server's click count by one and add one history row. Choosing an app row and confirming must
 * download its file into nonstop/apk in external storage.
 */
package com.telretra.nonstop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The head ad (FenleiView_head) and the app box (Baibaoxiang). */
public class HeadAdAndAppBoxTest extends NonstopTest {

	private static int adClicks() throws Exception {
		// Reads the click count of the first advertising entry, the same entry ActivityMain uses
		// for the head ad.
		return server("GetAdvertising").getJSONArray("advertising").getJSONObject(0).getInt("AdvertisingClick");
	}

	@Test
	public void headAdReportsClickRecordsHistoryAndOpensPage() throws Exception {
		FenleiView_head head = open(startMain(), R.id.gg_1, FenleiView_head.class);
		int before = adClicks();
		head.findViewById(R.id.fl_head_img).performClick();
		Intent web = started(head, Webview.class);
		assertEquals("http://www.directory.example:8888/ad/1.html", web.getStringExtra("uri"));
		assertEquals("春季美食节", web.getStringExtra("name"));
		waitUntil(() -> adClicks() == before + 1);
		assertEquals(Arrays.asList("春季美食节"), history());
	}

	@Test
	public void appRowDownloadsTheApkIntoExternalStorage() throws Exception {
		ListView lv = pageThroughAFailure(() -> (ListView) show(Baibaoxiang.class).findViewById(R.id.bbx_listview),
				15, "加载失败~！");
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("地图导航", text(row, R.id.bbx_item_name));
		assertEquals("离线地图、公交换乘、步行导航，出行必备的……", text(row, R.id.bbx_item_content));

		// Row 2 is the 记账本 app, and the confirm dialog names it.
		lv.performItemClick(null, 2, 2);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否下载记账本", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitToast("开始下载记账本");
		File dir = new File(Environment.getExternalStorageDirectory(), "nonstop/apk");
		// Expected file body: the line "3 记账本" repeated 64 times in UTF-8; the wait ends once
		// exactly one file of that length exists.
		byte[] apk = "3 记账本\n".repeat(64).getBytes(StandardCharsets.UTF_8);
		waitUntil(() -> dir.listFiles() != null && dir.listFiles().length == 1
				&& dir.listFiles()[0].length() == apk.length);
		assertEquals(true, dir.listFiles()[0].getName().endsWith("记账本.apk"));
		assertEquals(Arrays.toString(apk), Arrays.toString(Files.readAllBytes(dir.listFiles()[0].toPath())));
	}
}
