/*
 * Application subclass that only defers startup to FrontiaApplication's onCreate.
 */
package com.baidu.push.example;

import com.baidu.frontia.FrontiaApplication;

public class DemoApplication extends FrontiaApplication {
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
