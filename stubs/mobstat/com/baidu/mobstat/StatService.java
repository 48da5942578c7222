/*
 * Stand-in for the Baidu mobile statistics SDK's StatService, an analytics service that reports
 * to its maker's servers and whose served build the JVM refuses. It keeps the two calls the
 * screens make and reports nothing.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

}
