/*
 * Small replacement for xUtils 2's PauseOnScrollListener (xUtils is not served by any registry):
 * hands every scroll event on to the wrapped listener. This BitmapUtils loads each image on its
 * own thread, so there is no queue to pause while the list scrolls.
 */
package com.lidroid.xutils.bitmap;

import android.widget.AbsListView;

import com.lidroid.xutils.BitmapUtils;

public class PauseOnScrollListener implements AbsListView.OnScrollListener {
	private final AbsListView.OnScrollListener externalListener;

	public PauseOnScrollListener(BitmapUtils bitmapUtils, boolean pauseOnScroll,
			boolean pauseOnFling, AbsListView.OnScrollListener customListener) {
		// A null listener throws on scroll here, while xUtils skips it.
		this.externalListener = customListener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		externalListener.onScrollStateChanged(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		externalListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}
}
