/*
 * Checks that start-up loads the category types, split into grid pages of eight, and the head ad.
 * It then checks that each entry on the main screen starts its own activity.
 */
package com.telretra.nonstop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.push.example.DemoApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends NonstopTest {

	@Test
	public void startLoadsTypesAndHeadAdAndOpensEveryScreen() throws Exception {
		ActivityMain main = startMain();
		assertTrue(RuntimeEnvironment.getApplication() instanceof DemoApplication);
		// 17 types in groups of eight, one group per grid page
		assertEquals(3, ActivityMain.fllili.size());
		assertEquals(8, ActivityMain.fllili.get(1).size());
		// The second group begins with type id "9", right after the first eight types.
		assertEquals("9", ActivityMain.fllili.get(1).get(0).getTypeId());
		assertEquals(1, ActivityMain.fllili.get(2).size());
		assertEquals("1", ActivityMain.fl_head_id);
		assertEquals("春季美食节", ActivityMain.fl_head_name);
		assertEquals("http://www.directory.example:8888/ad/1.html", ActivityMain.fl_head_url);
		// The third grid page's button is usable only because the single leftover type gave a
		// third group.
		assertTrue(main.findViewById(R.id.fenlei_3).isEnabled());

		// Each open taps an entry on the same main screen and fails unless exactly that activity
		// was the next one started.
		open(main, R.id.main_list, Liebiao.class);
		open(main, R.id.fenlei_ig, Main_fenlei_one.class);
		open(main, R.id.fenlei_1, Main_Fenlei_1.class);
		open(main, R.id.fenlei_2, Main_Fenlei_2.class);
		open(main, R.id.fenlei_3, Main_Fenlei_3.class);
		open(main, R.id.gg_1, FenleiView_head.class);
		open(main, R.id.bbx, Baibaoxiang.class);
		open(main, R.id.collect, MyCollect.class);
		open(main, R.id.lljl, Liulanjl.class);
		open(main, R.id.yjfk, Yijianfk.class);
		open(main, R.id.xj, Addxj.class);
	}
}
