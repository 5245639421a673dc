/*
 * ChaoZhiActivity takes its page count from this array's length, so twelve pages.
 */
package com.ixmerex.fjiukuaijiu.util;

/**
 * Category ids the deals services take, by category index: "0" is all goods and "-1" the
 * ranking.
 */
public class CategoryConfig {
	public static final String[] categoryIds = { "0", "-1", "1", "2", "3", "4", "5", "6", "7",
			"8", "9", "10" };
}
