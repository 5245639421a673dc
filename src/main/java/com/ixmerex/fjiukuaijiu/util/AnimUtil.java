/*
 * Written just before startActivity and read right after; both ids start at 0 and keep the last
 * pair set.
 */
package com.ixmerex.fjiukuaijiu.util;

/**
 * Keeps the enter and exit animations for the next screen that a tab's screen starts;
 * TabMainActivity applies them.
 */
public class AnimUtil {
	public static int enterAnim;
	public static int exitAnim;

	public static void setTransition(int enter, int exit) {
		enterAnim = enter;
		exitAnim = exit;
	}
}
