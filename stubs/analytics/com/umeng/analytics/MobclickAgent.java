/*
 * Stand-in for the analytics SDK's MobclickAgent (the served SDK lacks the online-config calls).
 * It records no visits, and the online config comes from this app's SharedPreferences file
 * "online_config" instead of the analytics server.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/** There is no server to ask: the values already in "online_config" stay. */
	public static void updateOnlineConfig(Context context) {
	}

	/** The value under key in "online_config", or "" when it has none. */
	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences("online_config", Context.MODE_PRIVATE).getString(key, "");
	}
}
