/*
 * Written by TabMainActivity.onCreate; it reads 0 until then.
 */
package com.ixmerex.fjiukuaijiu.util;

public class DisplayUtil {
	/** Display width in pixels, set when the app starts. */
	public static int screenWidth;
}
