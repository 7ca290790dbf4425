package com.telretra.nonstop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telretra.nonstop.entity.Liulan;
import com.telretra.nonstop.service.SQLiteService;
import com.telretra.nonstop.utils.InternetUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Helpers for the app's tests: the server stand-in runs on 127.0.0.1:8888 (see pom.xml). */
@RunWith(RobolectricTestRunner.class)
public abstract class NonstopTest {
	static final String SERVICE = "http://www.directory.example:8888/ashx/DirectServices.ashx?action=";
	static final String PAGE = "http://www.directory.example:8888/direct/";

	/** Runs the main looper until the app's background work makes the condition true. */
	static void waitUntil(Callable<Boolean> condition) throws Exception {
		// Up to 400 rounds of 20 ms looper time plus 25 ms real sleep, about 18 s in all. The idle
		// runs posted UI work, and the sleep lets the app's background threads move on.
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.call()) {
				return;
			}
			Thread.sleep(25);
		}
		fail("timed out");
	}

	static void waitToast(String text) throws Exception {
		waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		// Cleared so that a later wait for the same text needs a new toast.
		ShadowToast.reset();
	}

	static <T extends Activity> T show(Class<T> activity) {
		return shown(Robolectric.buildActivity(activity).setup().get());
	}

	/** Lays the new screen out at once, as a device does before any answer can arrive. */
	static <T extends Activity> T shown(T activity) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		return activity;
	}

	/** The intent that the activity started last, checked to be for the expected screen. */
	static Intent started(Activity from, Class<? extends Activity> expected) {
		// getNextStartedActivity removes the intent it returns, so each started activity can be
		// checked only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
			fail("expected " + expected.getSimpleName() + " to start, got " + intent);
		}
		return intent;
	}

	/** Creates and shows the activity that the given one started last, as Android would. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		return shown(Robolectric.buildActivity(expected, started(from, expected)).setup().get());
	}

	static void assertNothingStarted(Activity from) {
		assertNull(shadowOf(from).getNextStartedActivity());
	}

	/** ActivityMain with its category types and head ad loaded from the server. */
	static ActivityMain startMain() throws Exception {
		ActivityMain main = show(ActivityMain.class);
		waitUntil(() -> main.findViewById(R.id.gg_1).isEnabled());
		return main;
	}

	static <T extends Activity> T open(ActivityMain main, int entry, Class<T> expected) {
		main.findViewById(entry).performClick();
		return next(main, expected);
	}

	/** Taps the hot or time radio and returns the list of the fragment swapped in. */
	static ListView chooseOrder(FragmentActivity activity, int radio) {
		activity.findViewById(radio).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View v = activity.getSupportFragmentManager().findFragmentById(R.id.changeLayout).getView();
		return (ListView) v.findViewById(R.id.fl_listview);
	}

	static int rows(ListView lv) {
		// Footer rows are not counted, and a list with no adapter counts as empty.
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getFooterViewsCount();
	}

	/** Waits until the list shows at least that many rows. */
	static ListView loaded(ListView lv, int rows) throws Exception {
		waitUntil(() -> rows(lv) >= rows);
		return lv;
	}

	/**
	 * Scrolls to the last row, where the lists ask for their next page, until all rows are in. While
	 * a page arrives, the list is laid out again (as a fling would) before the UI thread hears of it.
	 */
	static void pageThrough(ListView lv, int all) throws Exception {
		// If the server has fewer than all rows, waitUntil times out. More rows fail the final
		// assert.
		while (rows(lv) < all) {
			int before = rows(lv);
			lv.setSelection(rows(lv) - 1);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			// Real time for the app's background request to begin before the relayout.
			Thread.sleep(300);
			// One pixel more height makes this a real layout instead of a no-op.
			lv.layout(lv.getLeft(), lv.getTop(), lv.getRight(), lv.getBottom() + 1);
			waitUntil(() -> rows(lv) > before);
		}
		assertEquals(all, rows(lv));
	}

	/** A finger put on the row's centre, moved up by dy and lifted: a tap for 0, else a scroll. */
	static void touch(ListView lv, View row, int dy) {
		float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - dy, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y - dy, 0));
		// 200 ms of looper time lets the list's delayed press and click callbacks run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	/**
	 * A proxy before the server stand-in, on while it is open: it hands every request on but those
	 * for one page, which it holds unanswered until it is closed, when they fail.
	 */
	static class HeldPage extends Thread implements AutoCloseable {
		private final ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		/**
		 * Written by the proxy thread and read by the test thread.
		 */
		private final List<Socket> held = new CopyOnWriteArrayList<Socket>();
		private final String port = System.getProperty("http.proxyPort");
		private final String page;

		HeldPage(int pageIndex) throws IOException {
			// The trailing & keeps pageIndex=1 from matching pageIndex=10. A request with
			// pageIndex last in its query is not held.
			page = "pageIndex=" + pageIndex + "&";
			System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
			start();
		}

		@Override
		public void run() {
			try {
				while (true) {
					Socket client = proxy.accept();
					ByteArrayOutputStream request = new ByteArrayOutputStream();
					InputStream in = client.getInputStream();
					// Reads byte by byte up to the blank line that ends the headers. A request
					// body is neither read nor forwarded.
					for (int b; !request.toString("UTF-8").endsWith("\r\n\r\n") && (b = in.read()) != -1;) {
						request.write(b);
					}
					if (request.toString("UTF-8").contains(page)) {
						// Left open and unanswered, so the app's request stays pending until
						// close().
						held.add(client);
						continue;
					}
					try (Socket server = new Socket(InetAddress.getLoopbackAddress(), Integer.parseInt(port))) {
						server.getOutputStream().write(request.toByteArray());
						server.getInputStream().transferTo(client.getOutputStream());
					}
					client.close();
				}
			} catch (IOException closed) {
				// the proxy was closed
			}
		}

		/** Waits until that many requests are held. */
		void holding(int requests) throws Exception {
			waitUntil(() -> held.size() >= requests);
		}

		@Override
		public void close() throws IOException {
			System.setProperty("http.proxyPort", port);
			proxy.close();
			for (Socket client : held) {
				client.close();
			}
		}
	}

	/**
	 * Opens a list and pages through it while its last page hangs: a tap on the footer that shows it
	 * loading opens nothing; when the request fails, the list toasts, and the next scroll asks again.
	 */
	static ListView pageThroughAFailure(Callable<ListView> open, int all, String failure) throws Exception {
		// Pages of ten: all = 25 gives last = 3, so pages 1 and 2 load (20 rows) and page 3 hangs.
		// all must exceed 10, or the first page hangs and loading 10 rows times out.
		int last = (all + 9) / 10;
		ListView lv;
		try (HeldPage held = new HeldPage(last)) {
			lv = loaded(open.call(), 10);
			pageThrough(lv, (last - 1) * 10);
			// Reaching the last row asks for the held page.
			lv.setSelection(rows(lv) - 1);
			held.holding(1);
			// The last child is the loading footer, and tapping it must start nothing.
			touch(lv, lv.getChildAt(lv.getChildCount() - 1), 0);
			assertNothingStarted((Activity) lv.getContext());
		}
		waitToast(failure);
		// A 50 px scroll from the top row makes the list ask again for the failed page.
		touch(lv, lv.getChildAt(0), 50);
		pageThrough(lv, all);
		return lv;
	}

	/** Swaps the list fragments while their first pages hang, then fails them all. */
	static void swapWhileLoadingThenFail(FragmentActivity activity) throws Exception {
		// Each fragment's first page is held: three swaps, three requests.
		try (HeldPage held = new HeldPage(1)) {
			chooseOrder(activity, R.id.hot);
			chooseOrder(activity, R.id.time);
			chooseOrder(activity, R.id.hot);
			held.holding(3);
		}
		waitToast("加载失败");
		// The other failures arrive too. The pause and idle run their callbacks before the test
		// ends.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static List<String> names(ListView lv) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
			// Builds a fresh row view for each item rather than reading the rows on screen.
			names.add(text(lv.getAdapter().getView(i, null, lv), R.id.fenlei_item_name));
		}
		return names;
	}

	static List<String> history() {
		List<String> names = new ArrayList<String>();
		for (Liulan l : new SQLiteService(RuntimeEnvironment.getApplication()).myLiulan()) {
			names.add(l.getLljl_name());
		}
		return names;
	}

	static void networkDown() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Asks the server stand-in directly, to see what the app did there. */
	static JSONObject server(String query) throws Exception {
		return new JSONObject(InternetUtils.executeHttpGet(SERVICE + query));
	}

	static int clicks(int directId) throws Exception {
		// With pageSize 1, page N is the Nth item, so clicks(2) reads the second item's
		// DirectNoClick.
		return server("GetIndexItem&pageIndex=" + directId + "&pageSize=1").getJSONObject("index")
				.getJSONArray("item").getJSONObject(0).getInt("DirectNoClick");
	}
}
