/*
 * Stand-in for the Baidu push SDK's FrontiaApplication (not served by any registry): a plain
 * Application, so that the app's DemoApplication can be created. No push service runs.
 */
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
