/*
 * Same paged category list, but ordered by time.
 */
package com.telretra.nonstop;

/**
 * 分类按发表时间排序
 */
public class FenleiView_time extends FenleiView_hot {
	@Override
	protected String orderType() {
		return "time";
	}
}
